// Stand-in for the EBS card-payment SDK's PaymentRequest (not served here): keeps the payment details the app sets, readable with get(name).
package com.obdafen.android.sdk;

import java.util.ArrayList;
import java.util.HashMap;

public final class PaymentRequest {

	private static final PaymentRequest INSTANCE = new PaymentRequest();

	private final HashMap<String, Object> values = new HashMap<String, Object>();

	private PaymentRequest() {
	}

	public static PaymentRequest getInstance() {
		return INSTANCE;
	}

	public Object get(String name) {
		return values.get(name);
	}

	public void setTransactionAmount(String v) { values.put("TransactionAmount", v); }
	public void setAccountId(int v) { values.put("AccountId", v); }
	public void setSecureKey(String v) { values.put("SecureKey", v); }
	public void setReferenceNo(String v) { values.put("ReferenceNo", v); }
	public void setFailureid(String v) { values.put("Failureid", v); }
	public void setCurrency(String v) { values.put("Currency", v); }
	public void setTransactionDescription(String v) { values.put("TransactionDescription", v); }
	public void setBillingName(String v) { values.put("BillingName", v); }
	public void setBillingAddress(String v) { values.put("BillingAddress", v); }
	public void setBillingCity(String v) { values.put("BillingCity", v); }
	public void setBillingPostalCode(String v) { values.put("BillingPostalCode", v); }
	public void setBillingState(String v) { values.put("BillingState", v); }
	public void setBillingCountry(String v) { values.put("BillingCountry", v); }
	public void setBillingEmail(String v) { values.put("BillingEmail", v); }
	public void setBillingPhone(String v) { values.put("BillingPhone", v); }
	public void setShippingName(String v) { values.put("ShippingName", v); }
	public void setShippingAddress(String v) { values.put("ShippingAddress", v); }
	public void setShippingCity(String v) { values.put("ShippingCity", v); }
	public void setShippingPostalCode(String v) { values.put("ShippingPostalCode", v); }
	public void setShippingState(String v) { values.put("ShippingState", v); }
	public void setShippingCountry(String v) { values.put("ShippingCountry", v); }
	public void setShippingEmail(String v) { values.put("ShippingEmail", v); }
	public void setShippingPhone(String v) { values.put("ShippingPhone", v); }
	public void setLogEnabled(String v) { values.put("LogEnabled", v); }
	public void setHidePaymentOption(boolean v) { values.put("HidePaymentOption", v); }
	public void setHideCashCardOption(boolean v) { values.put("HideCashCardOption", v); }
	public void setHideCreditCardOption(boolean v) { values.put("HideCreditCardOption", v); }
	public void setHideDebitCardOption(boolean v) { values.put("HideDebitCardOption", v); }
	public void setHideNetBankingOption(boolean v) { values.put("HideNetBankingOption", v); }
	public void setHideStoredCardOption(boolean v) { values.put("HideStoredCardOption", v); }
	public void setCustomPostValues(ArrayList<HashMap<String, String>> v) { values.put("CustomPostValues", v); }
}
