// Stand-in for Paytm's CheckSumServiceHelper (not served here): billing stand-in; the checksum is an HMAC-SHA256 of the sorted parameters, and verification never vouches for a payment.
package com.paytm.pg.merchant;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class CheckSumServiceHelper {

	private CheckSumServiceHelper() {
	}

	public static CheckSumServiceHelper getCheckSumServiceHelper() {
		return new CheckSumServiceHelper();
	}

	public String genrateCheckSumGAE(String merchantKey, TreeMap<String, String> params) throws Exception {
		Mac mac = Mac.getInstance("HmacSHA256");
		mac.init(new SecretKeySpec(merchantKey.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
		byte[] sum = mac.doFinal(String.join("|", params.values()).getBytes(StandardCharsets.UTF_8));
		return Base64.encodeToString(sum, Base64.NO_WRAP);
	}

	// UNPAID: no response is ever confirmed as a genuine payment.
	public boolean verifycheckSumGAE(String merchantKey, TreeMap<String, String> params, String checksum) throws Exception {
		return false;
	}
}
