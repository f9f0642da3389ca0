// Stand-in for Google's push client (GcmPubSub of play-services-gcm), which no registry serves:
// only what MyRegistrationIntentService calls. It keeps the topics it is given and reaches no Google service.
package com.google.android.gms.gcm;

import android.content.Context;
import android.os.Bundle;

import java.util.HashSet;
import java.util.Set;

public class GcmPubSub {
	private static GcmPubSub instance;
	public final Set<String> topics = new HashSet<String>();

	public static synchronized GcmPubSub getInstance(Context context) {
		if (instance == null) {
			instance = new GcmPubSub();
		}
		return instance;
	}

	public void subscribe(String registrationToken, String topic, Bundle extras) {
		topics.add(topic);
	}
}
