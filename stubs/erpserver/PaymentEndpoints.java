// Stand-in for the school's ERP server (not served here): the endpoints of one part of the app.
package erpserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;

import static erpserver.ErpServer.obj;
import static erpserver.ErpServer.put;
import static erpserver.ErpServer.same;

/**
 * Online fee payment: a student's unpaid installments and fines (online_fee_installments, online_fee_fines),
 * the order started before the gateway (online_fee_orders, with the gateway's settings from payment_gateway),
 * and the gateway's answer as the app reports it. Only the gateway's success code marks an order paid; the
 * gateway stand-ins answer unpaid.
 */
final class PaymentEndpoints {
	private PaymentEndpoints() {
	}

	static void register(ErpServer s) {
		s.on("/mobapps/MobileOnlineFeePayment", r -> fees(s, r));
		s.on("/mobapps/OnlineFeeInitiate", r -> initiate(s, r));
		s.on("/mobapps/UpdateMobileOnlineFeePayment", r -> update(s, r));
		s.on("/mobapps/OnlineFeeReceipt", r -> receipt(s, r));
	}

	/** GET MobileOnlineFeePayment?studentid&studentprofileid&academicyearid : unpaid installments (amount = sum of the fee cycle) and their fines. */
	static JSONObject fees(ErpServer s, Request r) {
		JSONObject installments = new JSONObject();
		JSONArray fines = new JSONArray();
		for (JSONObject i : s.rows("online_fee_installments", "studentid", r.param("studentid"))) {
			if (!same(i.opt("academicyearid"), r.param("academicyearid")) || !i.optString("status").equals("unpaid"))
				continue;
			JSONArray cycle = i.optJSONArray("feecycle");
			put(installments, i.optString("installmentname"), obj("paidamount", sum(cycle, "actualfeeamount").toPlainString(), "feecycle", cycle));
			for (JSONObject f : s.rows("online_fee_fines", "installmentid", i.opt("id")))
				fines.put(ErpServer.pick(f, "duedays", "finapayable", "finepaid", "finename"));
		}
		return obj("fee_json", obj("finearray", fines), "installment_data", installments);
	}

	/**
	 * POST OnlineFeeInitiate (data = {studentid, feedetailarray, finearray, mobileno, address, emailid}) : stores
	 * an order for the sent fee cycle entries and fines and answers its id, amount and the gateway's settings.
	 */
	static Object initiate(ErpServer s, Request r) throws Exception {
		JSONObject data = new JSONObject(r.param("data"));
		JSONObject student = s.row("students", "id", data.optString("studentid"));
		JSONArray feeDetail = data.optJSONArray("feedetailarray");
		if (student == null || feeDetail == null || feeDetail.length() == 0)
			return new ErpServer.Reply(404, "application/json; charset=utf-8",
					obj("valid", "fail", "message", "Unknown student or no fee selected").toString().getBytes(StandardCharsets.UTF_8));
		JSONArray fines = data.optJSONArray("finearray") == null ? new JSONArray() : data.optJSONArray("finearray");
		BigDecimal amount = sum(feeDetail, "actualfeeamount").add(sum(fines, "finapayable")).subtract(sum(fines, "finepaid"));
		JSONObject order = s.insert("online_fee_orders", obj("studentid", student.opt("id"), "amount", amount.toPlainString(),
				"feedetailarray", feeDetail, "finearray", fines, "mobileno", data.optString("mobileno"),
				"address", data.optString("address"), "emailid", data.optString("emailid"), "status", "initiated",
				"date", CommonEndpoints.now()));
		put(order, "ORDER_ID", "GPS" + order.opt("id"));
		JSONObject gateway = s.table("payment_gateway").optJSONObject(0);
		return obj("ORDER_ID", order.optString("ORDER_ID"), "CUST_ID", "STU" + student.opt("id"),
				"TXN_AMOUNT", amount.toPlainString(), "feedatajson", gateway == null ? new JSONObject() : gateway);
	}

	/**
	 * POST UpdateMobileOnlineFeePayment (TXNAMOUNT, RESPCODE, ORDERID, ResponseMessage) : the gateway's answer for
	 * an order. Paid only with the gateway's success code ("0" card SDK, "01" Paytm) for the order's amount; then
	 * its installments are paid. Answers the receipt's path.
	 */
	static Object update(ErpServer s, Request r) {
		JSONObject order = s.row("online_fee_orders", "ORDER_ID", r.param("ORDERID"));
		if (order == null)
			return new ErpServer.Reply(404, "application/json; charset=utf-8",
					obj("valid", "fail", "message", "Unknown order " + r.param("ORDERID")).toString().getBytes(StandardCharsets.UTF_8));
		String code = r.param("RESPCODE");
		boolean paid = (code.equals("0") || code.equals("01")) && amountOf(r.param("TXNAMOUNT")).compareTo(amountOf(order.optString("amount"))) == 0;
		put(order, "RESPCODE", code);
		put(order, "TXNAMOUNT", r.param("TXNAMOUNT"));
		put(order, "ResponseMessage", r.param("ResponseMessage"));
		put(order, "status", paid ? "paid" : "failed");
		if (paid)
			for (JSONObject cycle : ErpServer.list(order.optJSONArray("feedetailarray")))
				for (JSONObject i : ErpServer.list(s.table("online_fee_installments")))
					for (JSONObject c : ErpServer.list(i.optJSONArray("feecycle")))
						if (same(c.opt("id"), cycle.opt("id")))
							put(i, "status", "paid");
		return obj("valid", "success", "status", order.optString("status"), "redirect_path", "mobapps/OnlineFeeReceipt?orderid=" + order.optString("ORDER_ID"));
	}

	/** GET OnlineFeeReceipt?orderid : the order's receipt as a page. */
	static Object receipt(ErpServer s, Request r) {
		JSONObject order = s.row("online_fee_orders", "ORDER_ID", r.param("orderid"));
		if (order == null)
			return new ErpServer.Reply(404, "text/html; charset=utf-8", "<p>No such order</p>".getBytes(StandardCharsets.UTF_8));
		String html = "<h1>" + CommonEndpoints.str(s.school(), "school_name") + "</h1><p>Order " + order.optString("ORDER_ID")
				+ "</p><p>Amount " + order.optString("amount") + "</p><p>Status " + order.optString("status") + "</p>";
		return new ErpServer.Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
	}

	static BigDecimal sum(JSONArray rows, String key) {
		BigDecimal total = BigDecimal.ZERO;
		if (rows != null)
			for (JSONObject row : ErpServer.list(rows))
				total = total.add(amountOf(row.optString(key)));
		return total;
	}

	static BigDecimal amountOf(String text) {
		try {
			return new BigDecimal(text.trim());
		} catch (NumberFormatException e) {
			return BigDecimal.ZERO;
		}
	}
}
