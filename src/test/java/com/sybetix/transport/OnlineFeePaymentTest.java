/*
 * Logs in as a student, opens the fee screen by clicking the drawer header's online_fee_pay view
 * directly, and checks the unpaid installment list, one installment's breakdown screen, the checks
 * on the payer form and the order the server records. chooseFirstAndProceed ticks the first
 * installment on a freshly built row view and presses Proceed, so the tick must reach the screen's
 * own selection state, not just the view; the form screen it returns is where Payment is pressed.
 */
package com.sybetix.transport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.belbevo.Main.MainActivity;
import com.belbevo.Main.OnlineFeeCycle;
import com.belbevo.Main.OnlineFeePayment;
import com.belbevo.Main.PaymentDetailInformation;
import com.belbevo.Main.R;
import com.belbevo.testsupport.AppSession;

import erpserver.ErpServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Online fee payment: the unpaid installments, the choice, the payer's form and the order. The drawer
 * hides the row for this school (OnlineFeePaymentInfo names no gateway for "dpsbal"); the row's own
 * handler is what the tests tap.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlineFeePaymentTest {

	private static OnlineFeePayment installments() {
		MainActivity home = AppSession.login("aarav.sharma", "aarav@123");
		((NavigationView) home.findViewById(R.id.nav_view)).getHeaderView(0).findViewById(R.id.online_fee_pay).performClick();
		// Runs the click's pending work so the next screen has started.
		AppSession.idle();
		return (OnlineFeePayment) AppSession.next();
	}

	private static Activity chooseFirstAndProceed(OnlineFeePayment fees) {
		ListView list = (ListView) fees.findViewById(R.id.installment_list);
		// This row is not attached to the list, so only the adapter's stored choice carries the
		// tick to Proceed.
		list.getAdapter().getView(0, null, list).findViewById(R.id.checkBox1).performClick();
		fees.findViewById(R.id.proceed).performClick();
		return AppSession.next();
	}

	@Test
	public void aRowReusedForAnotherInstallmentShowsThatOnesChoice() {
		ListView list = (ListView) installments().findViewById(R.id.installment_list);
		View first = list.getAdapter().getView(0, null, list);
		first.findViewById(R.id.checkBox1).performClick();
		// Passing the first row back as convertView for position 1 makes the adapter reuse it; its
		// checkbox must show installment 1's own state, unticked, not the tick set above.
		assertTrue(!((CheckBox) list.getAdapter().getView(1, first, list).findViewById(R.id.checkBox1)).isChecked());
	}

	@Test
	public void chosenInstallmentIsOrderedAndTheGatewayLeavesItUnpaid() {
		ErpServer server = AppSession.server();
		OnlineFeePayment fees = installments();
		ListView list = (ListView) fees.findViewById(R.id.installment_list);
		assertEquals(2, list.getCount()); // Quarter 2 is paid already
		assertEquals(2, ((TableLayout) fees.findViewById(R.id.tavleviewdata)).getChildCount()); // header + the late fee

		// A tap on the installment's name opens its breakdown screen rather than ticking it.
		list.getAdapter().getView(0, null, list).findViewById(R.id.fee_installment).performClick();
		OnlineFeeCycle cycle = (OnlineFeeCycle) AppSession.next();
		assertEquals(3, ((TableLayout) cycle.findViewById(R.id.tavleviewdata)).getChildCount());

		// The fee list is still used after the breakdown screen opened: the first installment is
		// chosen and Proceed opens the payer form.
		PaymentDetailInformation form = (PaymentDetailInformation) chooseFirstAndProceed(fees);
		// The screen shows the total as a double, 6250.0, while the order below stores it with two
		// decimals, 6250.00.
		assertEquals("Total Payable Amount :6250.0", ((TextView) fees.findViewById(R.id.total_amount)).getText().toString());
		// The form comes filled from the student's record.
		assertEquals("9810000011", ((EditText) form.findViewById(R.id.mob_no)).getText().toString());
		form.findViewById(R.id.payment).performClick();
		AppSession.idle();

		JSONObject order = server.row("online_fee_orders", "studentid", 1001);
		assertEquals("6250.00", order.optString("amount"));
		assertEquals("initiated", order.optString("status"));
		// With no gateway named for the school, the order is still created as initiated and the
		// app stops with this toast, so the installment stays unpaid.
		assertEquals("Payment Get Way not selected.", ShadowToast.getTextOfLatestToast());
		assertEquals("unpaid", server.row("online_fee_installments", "installmentname", "Quarter 3").optString("status"));
	}

	@Test
	public void installmentAndFormAreCheckedBeforeAnOrder() {
		ErpServer server = AppSession.server();
		OnlineFeePayment fees = installments();
		// Proceed with nothing ticked must toast and open no screen.
		fees.findViewById(R.id.proceed).performClick();
		assertEquals("Please select Fee Installment", ShadowToast.getTextOfLatestToast());
		assertNull(AppSession.next());

		Activity form = chooseFirstAndProceed(fees);
		int[] fields = {R.id.mob_no, R.id.bill_add, R.id.city, R.id.pin, R.id.name, R.id.emai_id, R.id.state};
		// messages[i] is the toast for fields[i]; the two arrays must stay in the same order.
		String[] messages = {"Not a valid Mobile No.", "Not a valid Address", "Not a valid City", "Not a valid Pin", "Not a valid Name",
				"Not a valid Email Id", "Not a valid State"};
		for (int i = 0; i < fields.length; i++) {
			EditText field = (EditText) form.findViewById(fields[i]);
			// Kept so the field can be restored after its check.
			String value = field.getText().toString();
			// the address check refuses the text the form shows when the student's record has none
			field.setText(fields[i] == R.id.bill_add ? "Student list not available" : "");
			form.findViewById(R.id.payment).performClick();
			AppSession.idle();
			assertEquals(messages[i], ShadowToast.getTextOfLatestToast());
			// Restoring each field leaves only one invalid field per pass, so each toast belongs
			// to the field just cleared.
			field.setText(value);
		}
		// No failed check may create an order.
		assertTrue(server.table("online_fee_orders").length() == 0);
	}
}
