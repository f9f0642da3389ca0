/*
 * Registers the device for push messages. Each handled intent gets a GCM instance-ID token,
 * subscribes it to every topic in TOPICS, clears the sent flag in default shared preferences and
 * starts RegisterThread. That thread posts the token and app version as a form to the registration
 * URL and sets the flag true once any response arrives. The completion broadcast is sent after the
 * handler body whether or not it failed, and normally before the thread has finished.
 */
package macs.app.vmax;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.google.android.gms.gcm.GcmPubSub;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class MyRegistrationIntentService extends IntentService {

    private static final String TAG = "MyRegistrationIntentService";

    /**
     * Each name is subscribed as /topics/<name>.
     */
    private static final String[] TOPICS = {"global"};

    public MyRegistrationIntentService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        try {
            // Ensure that concurrent refresh operations are processed sequentially.
            synchronized (TAG) {
                InstanceID instanceID = InstanceID.getInstance(this);
                // This is a blocking network call; IntentService runs this handler on a worker
                // thread, and an IOException here jumps to the outer catch.
                String token = instanceID.getToken("YOUR_GCM_SENDER_ID", GoogleCloudMessaging.INSTANCE_ID_SCOPE, null);
                Log.i(TAG, " GCM Registration Token received");

                // Subscribe to topic channels
                subscribeTopics(token);

                // RegisterThread sets it true once the registration server has answered.
                sharedPreferences.edit().putBoolean(SENT_TOKEN_TO_SERVER, false).apply();

                PackageInfo pi = null;
                try {
                    // If this lookup fails, pi stays null, the version read below throws, and the
                    // outer catch clears the flag without starting the thread.
                    pi = getPackageManager().getPackageInfo(getPackageName(), 0);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                // Send the token and app version to the registration server in the background.
                RegisterThread regThread = new RegisterThread(token, pi.versionName);
                // start returns at once, so the broadcast below does not wait for the server.
                regThread.start();
            }
        } catch (Exception e) {
            Log.d(TAG, " Failed to complete token refresh", e);
            // Any failure in the block, including a topic subscription, leaves the flag false.
            sharedPreferences.edit().putBoolean(SENT_TOKEN_TO_SERVER, false).apply();
        }
        // Notify that registration has completed.
        Intent registrationComplete = new Intent(REGISTRATION_COMPLETE);
        // Sent on both the success and the failure path, so it carries no success status.
        LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);
    }

    /**
     * Subscribe to any GCM topics of interest, as defined by the TOPICS constant.
     *
     * @param token GCM token
     * @throws IOException if unable to reach the GCM PubSub service
     */
    private void subscribeTopics(String token) throws IOException {
        for (String topic : TOPICS) {
            GcmPubSub pubSub = GcmPubSub.getInstance(this);
            // A subscribe IOException propagates, which skips the remaining topics and the server
            // registration.
            pubSub.subscribe(token, "/topics/" + topic, null);
        }
    }

    /**
     * Inner, non-static class, so it can reach the service's shared preferences once the post
     * completes.
     */
    public class RegisterThread extends Thread
    {
        private String token;
        private String version;

        RegisterThread(String token, String version)
        {
            this.token = token;
            this.version = version;
        }

        public void run()
        {
            HttpClient httpClient = new DefaultHttpClient();
            String regUrlBase = "http://push.example/api/reg_device.php";
            try
            {
                URI pushUri = new URI(regUrlBase);
                HttpPost httpPost = new HttpPost();
                httpPost.setURI(pushUri);
                // Capacity 7 matches the seven form fields added below.
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(7);
                nameValuePairs.add(new BasicNameValuePair("device", "android"));
                nameValuePairs.add(new BasicNameValuePair("regId", token));
                // The version is followed directly by the token; for example, version 1.2 and
                // token abc give sample_d_1.2abc.
                nameValuePairs.add(new BasicNameValuePair("UUID", "sample_d_" + version + token));
                nameValuePairs.add(new BasicNameValuePair("push", "1"));
                nameValuePairs.add(new BasicNameValuePair("email", "0"));
                nameValuePairs.add(new BasicNameValuePair("email_addr", "no@mail.example"));
                nameValuePairs.add(new BasicNameValuePair("appver", "sample_d_" + version));


                // Sent as an application/x-www-form-urlencoded body.
                httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                Log.d(TAG, "register request:(version:" + version + ")");
                HttpResponse response = httpClient.execute(httpPost);
                // The body is only logged; the flag below is set for any HTTP status, since
                // execute does not throw on error codes.
                String responseString = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
                Log.d(TAG, "register response:" + responseString);
                PreferenceManager.getDefaultSharedPreferences(MyRegistrationIntentService.this).edit().putBoolean(SENT_TOKEN_TO_SERVER, true).apply();
            }
            catch (URISyntaxException e)
            {
                Log.e(TAG, e.getLocalizedMessage());
                e.printStackTrace();
            }
            catch (ClientProtocolException e)
            {
                Log.e(TAG, e.getLocalizedMessage());
                e.printStackTrace();
            }
            catch (IOException e)
            {
                Log.e(TAG, e.getLocalizedMessage());
                e.printStackTrace();
            }
            // Reached after success or after any of the three caught exceptions, releasing the
            // client's connections.
            httpClient.getConnectionManager().shutdown();
        }
    }

    /**
     * Preference key written false by the handler and true by RegisterThread.
     */
    private static final String SENT_TOKEN_TO_SERVER = "sentTokenToServer";
    /**
     * Local broadcast action sent at the end of each handled intent.
     */
    private static final String REGISTRATION_COMPLETE = "registrationComplete";

}
