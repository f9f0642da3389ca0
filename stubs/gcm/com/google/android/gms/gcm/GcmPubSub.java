// Stand-in for Google's push client (GcmPubSub of play-services-gcm), which no registry serves:
// only what MyRegistrationIntentService calls. Google's push service is not rebuilt, so a
// subscription reaches nothing.
package com.google.android.gms.gcm;

import android.content.Context;
import android.os.Bundle;

public class GcmPubSub {
	private static GcmPubSub instance;

	public static synchronized GcmPubSub getInstance(Context context) {
		if (instance == null) {
			instance = new GcmPubSub();
		}
		return instance;
	}

	public void subscribe(String registrationToken, String topic, Bundle extras) {
	}
}
