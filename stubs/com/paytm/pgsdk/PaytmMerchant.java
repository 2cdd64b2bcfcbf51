// Stand-in for Paytm pgsdk's PaytmMerchant (not served here): the merchant's checksum URLs, which the stand-in never calls.
package com.paytm.pgsdk;

public class PaytmMerchant {

	public PaytmMerchant(String checksumGenerationURL, String checksumVerificationURL) {
	}
}
