/*
 * Builds a new map on each call, from a school client key to the name of its online fee payment
 * gateway. An unknown key returns null.
 */
package com.belbevo.appglobaldata;

import java.util.HashMap;
import java.util.Map;

public class OnlineFeePaymentInfo {
	
	public static Map<String, String> onlineFeeClient() {

		Map<String, String> onlineFeeClient = new HashMap<>();
		onlineFeeClient.put("demo", "EBS");
		onlineFeeClient.put("jsb", "EBS");
		onlineFeeClient.put("manthan", "paytm");

        return onlineFeeClient;
	}

}
