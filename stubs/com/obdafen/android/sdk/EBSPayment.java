// Stand-in for the EBS card-payment SDK's EBSPayment (not served here): a billing stand-in that makes no network call and answers UNPAID.
// The result goes back as an intent with action Config.ACTION_PAYMENT_RESULT to the app's own package, extra "payment_id" =
// JSON {ResponseCode, Amount, MerchantRefNo, ResponseMessage}; ResponseCode "0" is a payment, anything else is not.
package com.obdafen.android.sdk;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

public final class EBSPayment {

	private static final EBSPayment INSTANCE = new EBSPayment();
	private static boolean paidForTest;

	private EBSPayment() {
	}

	public static EBSPayment getInstance() {
		return INSTANCE;
	}

	// Test hook, for tests only: the next payment succeeds.
	public static void payNextTransactionForTest() {
		paidForTest = true;
	}

	public void init(Activity activity, int accountId, String secretKey, Config.Mode mode, Config.Encryption encryption, String hostName) {
		boolean paid = paidForTest;
		paidForTest = false;
		PaymentRequest request = PaymentRequest.getInstance();
		JSONObject result = new JSONObject();
		try {
			result.put("ResponseCode", paid ? "0" : "1");
			result.put("Amount", request.get("TransactionAmount"));
			result.put("MerchantRefNo", request.get("ReferenceNo"));
			result.put("ResponseMessage", paid ? "Transaction Successful" : "Payment not made");
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		Intent intent = new Intent(Config.ACTION_PAYMENT_RESULT).setPackage(activity.getPackageName()).putExtra("payment_id", result.toString());
		if (intent.resolveActivity(activity.getPackageManager()) != null)
			activity.startActivity(intent);
	}
}
