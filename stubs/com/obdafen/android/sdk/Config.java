// Stand-in for the EBS card-payment SDK's Config (not served here).
package com.obdafen.android.sdk;

public final class Config {

	// Action of the intent that hands the payment result (extra "payment_id") back to the app.
	public static final String ACTION_PAYMENT_RESULT = "com.obdafen.android.sdk.PAYMENT_RESULT";

	public enum Mode {
		ENV_LIVE
	}

	public enum Encryption {
		ALGORITHM_MD5
	}

	private Config() {
	}
}
