/*
 * Runs BringNews and MyRegistrationIntentService against DvrServices, an HTTP server started
 * before and stopped after each test. The server answers the news set per test and records posted
 * registration forms. Both do their work on their own threads, so each test waits for those
 * threads and idles the main looper before checking dialogs, preferences, started activities and
 * broadcasts.
 */
package macs.app.vmax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;

import com.caldarel.library.BringNews;
import com.google.android.gms.iid.InstanceID;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.DvrServices;

@RunWith(RobolectricTestRunner.class)
public class ServersTest {
	private DvrServices server;

	@Before
	public void startServer() throws Exception {
		server = new DvrServices();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Waits for the app's own threads of this type, then runs what they posted to the UI thread. */
	private static void finish(Class<? extends Thread> type) throws InterruptedException {
		// Joins every live thread of the given type, up to ten seconds each; a thread that has
		// already ended is not listed and needs no wait.
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (type.isInstance(thread)) {
				thread.join(10000);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Serves the news, brings it into a new activity and waits for its dialog. */
	private Activity bringNews(String news) throws InterruptedException {
		server.setNews(news);
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		BringNews.bringNews(activity);
		finish(BringNews.BringNewsThread.class);
		return activity;
	}

	@Test
	public void newerNewsShowsOnceAndItsWebsiteOpens() throws Exception {
		// Nothing has been saved yet, so news number 5 shows its alert and 5 becomes savedNumber.
		Activity activity = bringNews("{\"number\":\"5\",\"alert\":\"New firmware\",\"link\":\"http://updates.example/fw\"}");

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("New firmware", shadowOf(dialog).getMessage());
		assertEquals(5, PreferenceManager.getDefaultSharedPreferences(activity).getInt("savedNumber", 0));
		// The neutral button opens the link through ACTION_VIEW.
		dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent browse = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browse.getAction());
		assertEquals("http://updates.example/fw", browse.getDataString());

		// The same news again: with 5 already saved no new dialog appears, so the latest is still
		// the first.
		BringNews.bringNews(activity);
		finish(BringNews.BringNewsThread.class);
		assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void websiteIsDisabledForALinkThatIsNotWeb() throws Exception {
		bringNews("{\"number\":\"1\",\"alert\":\"Maintenance\",\"link\":\"ftp://updates.example/fw\"}");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// With an ftp link the dialog still shows, but its neutral button is disabled.
		assertFalse(dialog.getButton(AlertDialog.BUTTON_NEUTRAL).isEnabled());
	}

	@Test
	public void registrationReachesTheServerAndIsBroadcast() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		final List<Intent> completed = new ArrayList<Intent>();
		// Registered before the service runs so the completion broadcast cannot be missed.
		LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				completed.add(intent);
			}
		}, new IntentFilter("registrationComplete"));

		MyRegistrationIntentService service = Robolectric.buildService(MyRegistrationIntentService.class).create().get();
		// onHandleIntent is called directly; the request itself runs on a RegisterThread that
		// finish waits for.
		service.onHandleIntent(new Intent(app, MyRegistrationIntentService.class));
		finish(MyRegistrationIntentService.RegisterThread.class);

		Map<String, String> registration = server.registrations.get(0);
		// The token posted as regId must be the one InstanceID hands out in this process.
		assertEquals(InstanceID.getInstance(app).getToken(null, null, null), registration.get("regId"));
		assertEquals("sample_d_1.0", registration.get("appver"));
		// Success is also recorded in the sentTokenToServer preference, and exactly one
		// registrationComplete broadcast follows.
		assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("sentTokenToServer", false));
		assertEquals(1, completed.size());
	}
}
