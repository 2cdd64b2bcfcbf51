// Stand-in for GCM's GoogleCloudMessaging (not served here): hands out a registration id derived from the sender id and the app package; no network.
package com.google.android.gms.gcm;

import android.content.Context;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class GoogleCloudMessaging {

	private final Context context;

	private GoogleCloudMessaging(Context context) {
		this.context = context;
	}

	public static GoogleCloudMessaging getInstance(Context context) {
		return new GoogleCloudMessaging(context.getApplicationContext());
	}

	/**
	 * Unlike GCM, this never uses the network or throws; the same package and sender ids give the
	 * same id.
	 */
	public String register(String... senderIds) throws IOException {
		String key = context.getPackageName() + "/" + String.join(",", senderIds);
		return UUID.nameUUIDFromBytes(key.getBytes(StandardCharsets.UTF_8)).toString();
	}
}
