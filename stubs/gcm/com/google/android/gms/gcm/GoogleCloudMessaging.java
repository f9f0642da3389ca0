// Stand-in for Google's push client (GoogleCloudMessaging of play-services-gcm), which no registry
// serves: only the constant that MyRegistrationIntentService reads.
package com.google.android.gms.gcm;

public class GoogleCloudMessaging {
	public static final String INSTANCE_ID_SCOPE = "GCM";
}
