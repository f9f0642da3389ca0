// Stand-in for Google's push client (InstanceID of play-services-gcm), which no registry serves:
// only what MyRegistrationIntentService calls. It reaches no Google service.
package com.google.android.gms.iid;

import android.content.Context;
import android.os.Bundle;

import java.util.UUID;

public class InstanceID {
	private static InstanceID instance;
	private final String token = UUID.randomUUID().toString();

	public static synchronized InstanceID getInstance(Context context) {
		if (instance == null) {
			instance = new InstanceID();
		}
		return instance;
	}

	public String getToken(String authorizedEntity, String scope, Bundle extras) {
		return token;
	}
}
