// Stand-in for Paytm pgsdk's PaytmOrder (not served here): the order parameters.
package com.paytm.pgsdk;

import java.util.Map;

public class PaytmOrder {

	private final Map<String, String> requestParamMap;

	public PaytmOrder(Map<String, String> requestParamMap) {
		this.requestParamMap = requestParamMap;
	}

	public Map<String, String> getRequestParamMap() {
		return requestParamMap;
	}
}
