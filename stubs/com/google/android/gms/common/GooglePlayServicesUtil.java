// Stand-in for Google Play services' GooglePlayServicesUtil (not served here): this device has Play services.
package com.google.android.gms.common;

import android.content.Context;

public final class GooglePlayServicesUtil {

	private GooglePlayServicesUtil() {
	}

	/**
	 * Always SUCCESS here, unlike Play services, which checks the device.
	 */
	public static int isGooglePlayServicesAvailable(Context context) {
		return ConnectionResult.SUCCESS;
	}
}
