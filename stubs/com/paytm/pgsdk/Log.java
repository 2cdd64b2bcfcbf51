// Stand-in for Paytm pgsdk's Log (not served here): writes to the Android log.
package com.paytm.pgsdk;

public final class Log {

	private Log() {
	}

	public static void d(String tag, String message) {
		android.util.Log.d(tag, message);
	}
}
