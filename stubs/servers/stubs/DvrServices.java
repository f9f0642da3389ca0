// Stand-in for the news server (updates.example) and the push registration server (push.example),
// which can't be had here: one HTTP server on 127.0.0.1:80, which stubs/hosts points both names at.
// It answers the news that its user gives it and keeps the registrations it receives.
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class DvrServices {
	private final HttpServer server;
	private volatile String news = "{}";
	public final List<Map<String, String>> registrations = new CopyOnWriteArrayList<Map<String, String>>();

	public DvrServices() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext("/api/get_news_test.php", exchange -> answer(exchange, news));
		server.createContext("/api/reg_device.php", exchange -> {
			registrations.add(form(exchange));
			answer(exchange, "{\"result\":\"ok\"}");
		});
		server.start();
	}

	/// The news answered from now on: a JSON object with number, alert and link.
	public void setNews(String json) {
		news = json;
	}

	public void stop() {
		server.stop(0);
	}

	private static Map<String, String> form(HttpExchange exchange) throws IOException {
		Map<String, String> fields = new HashMap<String, String>();
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return fields;
	}

	private static void answer(HttpExchange exchange, String body) throws IOException {
		exchange.getRequestBody().readAllBytes();
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
