/*
 * Fetches one news item from a remote endpoint and shows it to the user once, in a dialog.
 * bringNews reads the app's version name and starts a BringNewsThread. That thread POSTs the
 * device type and version as form fields, then parses a JSON reply with number, alert and link. A
 * dialog appears only when the number is greater than the "savedNumber" stored in the default
 * SharedPreferences. The new number is saved first, then the dialog is built on the UI thread.
 */
package com.caldarel.library;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.Log;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class BringNews {
	private static final String TAG = "BringNews";
	 // DW PUSH NOTIFICATION COMMONS
	private static final boolean DW_PUSH_NOTI = true; 
	// DW PUSH NOTIFICATION COMMONS 
	
	private static boolean isWebLink(String link) {
		// A Java null and the literal text "null" both count as having no link.
		if (link == null || "null".equals(link))
			return false;
		// Only http and https schemes pass, compared case-insensitively; a link with no scheme
		// yields a null scheme, so it returns false.
		String scheme = Uri.parse(link).getScheme();
		return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
	}
	
	/**
	 * Returns at once; the request and any dialog happen on the new thread. An Activity is
	 * required because the thread needs runOnUiThread and a window for the dialog.
	 */
	public static void bringNews(Activity context){
		PackageInfo packageInfo = null;		
		try {
			// Flags 0 is enough here, since only versionName is read.
			packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		BringNews news = new BringNews();
		// BringNewsThread is a non-static inner class, so it needs an enclosing BringNews instance
		// to be created.
		BringNewsThread newsThread = news.new BringNewsThread(packageInfo.versionName, context);
		newsThread.start();
	}
	
	public class BringNewsThread extends Thread{
		private Activity context;
		private String version;
		
		BringNewsThread(String version, Activity context){
			this.version = version;
			this.context = context;
		}
		
		/**
		 * Runs the blocking HTTP call off the UI thread. If any caught exception occurs, response
		 * stays null, so nothing is stored or shown.
		 */
		public void run(){
		    HttpClient httpClient = new DefaultHttpClient();
		    String urlS = "http://updates.example/api/get_news_test.php";
			String response = null;

			try {
				URI url = new URI(urlS);

                
                HttpPost httpPost = new HttpPost();
				HttpParams httpParams = httpClient.getParams();
				// A 20000 ms limit applies both to connecting and to waiting for data on the
				// socket.
				HttpConnectionParams.setConnectionTimeout(httpParams, 20000);
				HttpConnectionParams.setSoTimeout(httpParams, 20000);
				httpPost.setURI(url);

				// The 7 is only the list's initial capacity; just two pairs are added.
				List<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>(7);
			    nameValuePairs.add(new BasicNameValuePair("device", "android"));
			    // The version is sent with a fixed prefix in front of it.
			    nameValuePairs.add(new BasicNameValuePair("appver", "pravis_d_" + this.version));
			    
			    httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			    Log.d(TAG, "bring news request:(version:" + version + ")");

				HttpResponse httpResponse = httpClient.execute(httpPost);
				response = EntityUtils.toString(httpResponse.getEntity(), "UTF-8");
				Log.d(TAG, "bring news response:" + response);
			} catch (URISyntaxException e) {
			    Log.e(TAG, e.getLocalizedMessage());
				e.printStackTrace();
			} catch (ClientProtocolException e) {
			    Log.e(TAG, e.getLocalizedMessage());
				e.printStackTrace();
			} catch (IOException e) {
			    Log.e(TAG, e.getLocalizedMessage());
				e.printStackTrace();
			}
			// This runs after both a successful request and a caught failure, releasing the
			// client's connections before the reply is parsed.
			httpClient.getConnectionManager().shutdown();
			
			if(response != null){
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this.context);
                // Defaults to 0 on first run, so any positive number from the server is shown.
                int savedNumber = preferences.getInt("savedNumber", 0);
                Log.i(TAG, "savedNumber:" + savedNumber);

                try {
					JSONObject newsJSON = new JSONObject(response);
					final int number;
					final String message;
					final String link;
					
					// The number arrives as a JSON string and is parsed to int. A missing key
					// throws JSONException, which skips the dialog and leaves savedNumber
					// unchanged.
					number = Integer.parseInt(newsJSON.getString("number"));
					message = newsJSON.getString("alert");
					link = newsJSON.getString("link");

                     Log.i(TAG, "number:" + number);
                     Log.i(TAG, "alert:" + message);
                     Log.i(TAG, "link:" + link);
					// Only show news newer than the last one shown
					if(number > savedNumber){
						// Saved before the dialog is shown, so the item will not reappear even if
						// the dialog is dismissed; apply writes asynchronously.
						preferences.edit().putInt("savedNumber", number).apply();

						// Dialogs must be created and shown on the UI thread, so this is posted
						// there from the worker thread.
						context.runOnUiThread(new Runnable() {
						     public void run() {
						    	AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);
						    	alertBuilder.setMessage(message)
						    	       .setCancelable(true)
						    	       .setPositiveButton("OK", new DialogInterface.OnClickListener() {
						    	           // Empty handler; pressing the button just closes the
						    	           // dialog.
						    	           public void onClick(DialogInterface dialog, int id) {
						    	           }
						    	       })
						    	       .setNeutralButton("Website", new DialogInterface.OnClickListener() {
						    	           public void onClick(DialogInterface dialog, int id) {
						    	        	   // Re-checks the link so the browser is only started
						    	        	   // for an http or https address.
						    	        	   if(isWebLink(link)){
						    	        		   Intent browseIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
						    	        		   context.startActivity(browseIntent);
					    	        		   }
						    	           }
						    	       });
								AlertDialog alertDlg = alertBuilder.create();
								alertDlg.show();
								// The button is looked up after show(), once the dialog has
								// created its buttons. BUTTON3 is the neutral slot, i.e. the
								// Website button, which is disabled when the link is not a web
								// link.
								if(!isWebLink(link))
									alertDlg.getButton(AlertDialog.BUTTON3).setEnabled(false);
						     }
						});
					}
				} catch (JSONException e) {
					// Bad JSON only prints a stack trace; no dialog appears and savedNumber keeps
					// its old value.
					e.printStackTrace();
				}


				
			}
		}
	}
}
