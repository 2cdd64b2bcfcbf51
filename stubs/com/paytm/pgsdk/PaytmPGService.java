// Stand-in for Paytm pgsdk's PaytmPGService (not served here): a billing stand-in that makes no network call and answers UNPAID.
package com.paytm.pgsdk;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class PaytmPGService {

	private static Bundle paidResponseForTest;

	private PaytmOrder order;

	public static PaytmPGService getProductionService() {
		return new PaytmPGService();
	}

	// Test hook, for tests only: the next transaction succeeds with this response (ORDERID, TXNAMOUNT, RESPCODE, TXNDATE...).
	public static void payNextTransactionForTest(Bundle response) {
		paidResponseForTest = response;
	}

	public void initialize(PaytmOrder order, PaytmMerchant merchant, Object clientCertificate) {
		this.order = order;
	}

	// Reports the outcome on the main thread, as the gateway screen would when it closes.
	public void startPaymentTransaction(Context context, boolean hideHeader, boolean sendAllChecksumResponseParamsToPG, final PaytmPaymentTransactionCallback callback) {
		final Bundle paid = paidResponseForTest;
		paidResponseForTest = null;
		final Bundle failed = new Bundle();
		if (order != null) {
			failed.putString("ORDERID", order.getRequestParamMap().get("ORDER_ID"));
			failed.putString("TXNAMOUNT", order.getRequestParamMap().get("TXN_AMOUNT"));
		}
		failed.putString("STATUS", "TXN_FAILURE");
		failed.putString("RESPMSG", "Payment not made");
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (paid != null)
					callback.onTransactionSuccess(paid);
				else
					callback.onTransactionFailure("Payment not made", failed);
			}
		});
	}
}
