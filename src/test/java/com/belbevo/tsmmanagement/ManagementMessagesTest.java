/*
 * Robolectric tests of the admin's Communicate screens: composing to teachers, the inbox with its
 * read flag and reply, and the outbox. Each test keeps the ErpServer from AppSession.server() and
 * checks the rows the app wrote into communications, communication_recipients and
 * communication_replies, along with toasts and the local badge store. The helpers act as a user
 * would: compose opens the tile and its compose button, pick ticks a name in the multi-select
 * dialog, and send and yes fill in and confirm. rows and texts flatten views into their visible
 * strings. Each step that starts work ends in AppSession.idle() before anything is read.
 */
package com.belbevo.tsmmanagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belbevo.Main.MainActivity;
import com.belbevo.Main.R;
import com.belbevo.beanclasses.BadgeCountBean;
import com.belbevo.database.CheckUserDBhandler;
import com.belbevo.testsupport.AppSession;
import com.belbevo.tsmmanagement.CommunicationActivity;
import com.belbevo.tsmmanagement.CommunicationDetail;
import com.belbevo.tsmmanagement.CommunicationOutboxActivity;
import com.belbevo.tsmmanagement.CommunicationOutboxDetail;
import com.belbevo.tsmmanagement.CommunicationWriteToTeacherActivity;

import erpserver.ErpServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Management jobs from the admin's Communicate tile: compose, inbox with read flag and reply, outbox. */
@RunWith(RobolectricTestRunner.class)
public class ManagementMessagesTest {

	@Test
	public void messageToATeacherIsSentAndShowsInTheOutbox() {
		// Kept to read back what the app stores; the login below resets to the seed once more
		// before anything is sent.
		ErpServer s = AppSession.server();
		CommunicationWriteToTeacherActivity compose = compose(AppSession.login("principal", "admin@123"));
		// Index 1 of the teacher dialog; the recipient_id 32 checked below belongs to the teacher
		// at that position.
		pick(compose, R.id.name_teachers_multi_new, 1);
		((EditText) compose.findViewById(R.id.subEditText)).setText("Timetable Change");
		((EditText) compose.findViewById(R.id.teacherMsgData)).setText("Your Friday periods move to Monday.");
		compose.findViewById(R.id.btnSend).performClick();
		yes();

		// The message row is found by its subject, and its id links it to the recipient row
		// checked next.
		JSONObject sent = s.row("communications", "subject", "Timetable Change");
		assertEquals("Your Friday periods move to Monday.", sent.optString("message"));
		JSONObject to = s.row("communication_recipients", "communicationid", sent.opt("id"));
		assertEquals("teacher", to.optString("recipient_type"));
		assertEquals("32", to.optString("recipient_id"));

		// After the send the app starts another screen; it is built here and its outbox button is
		// used.
		Activity again = AppSession.next();
		again.findViewById(R.id.faboutboxgetbase).performClick();
		AppSession.idle();
		CommunicationOutboxActivity outbox = (CommunicationOutboxActivity) AppSession.next();
		// Each row's texts are joined into one string, so the subject is found wherever it appears
		// in the row.
		assertTrue(rows(outbox, R.id.listViewMsg).toString().contains("Timetable Change"));
	}

	@Test
	public void openingAnInboxMessageMarksItReadAndTheReplyIsKept() {
		ErpServer s = AppSession.server();
		CommunicationActivity inbox = (CommunicationActivity) AppSession.openTile(
				AppSession.login("principal", "admin@123"), "admin_communication");
		List<String> rows = rows(inbox, R.id.listViewMsg);
		// The seeded inbox holds one unread message, and the stored badge for the tile is 1.
		assertEquals(1, rows.size());
		assertTrue(rows.get(0).contains("Lab Equipment"));
		assertEquals(1, badge(inbox, "admin_communication"));

		((ListView) inbox.findViewById(R.id.listViewMsg)).performItemClick(null, 0, 0);
		AppSession.idle();
		// Opening the message sets the recipient row's statusid to 2 on the server and clears the
		// local badge.
		assertEquals("2", s.row("communication_recipients", "id", 5).optString("statusid"));
		assertEquals(0, badge(inbox, "admin_communication"));
		CommunicationDetail detail = (CommunicationDetail) AppSession.next();
		assertEquals("The English lab needs two new headsets.", text(detail, R.id.textViewMsg));

		((EditText) detail.findViewById(R.id.teacherReply)).setText("Approved, order them this week.");
		detail.findViewById(R.id.btnSend).performClick();
		AppSession.idle();
		JSONObject reply = s.row("communication_replies", "message", "Approved, order them this week.");
		// The reply row carries the opened message's id, 3, and the sender id 401.
		assertEquals("3", reply.optString("communicationid"));
		assertEquals("401", reply.optString("from_userid"));
		// A sent reply closes the detail screen.
		assertTrue(detail.isFinishing());
	}

	@Test
	public void theOutboxShowsASentMessageWithItsReplies() {
		// Only resets the records; this test reads the seeded sent message.
		AppSession.server();
		CommunicationActivity inbox = (CommunicationActivity) AppSession.openTile(
				AppSession.login("principal", "admin@123"), "admin_communication");
		inbox.findViewById(R.id.faboutboxgetbase).performClick();
		AppSession.idle();
		CommunicationOutboxActivity outbox = (CommunicationOutboxActivity) AppSession.next();
		List<String> rows = rows(outbox, R.id.listViewMsg);
		assertEquals(1, rows.size());
		assertTrue(rows.get(0).contains("Annual Day Duties"));

		((ListView) outbox.findViewById(R.id.listViewMsg)).performItemClick(null, 0, 0);
		// No idle() is needed here, because next() starts the detail screen through
		// AppSession.start, which settles it.
		CommunicationOutboxDetail detail = (CommunicationOutboxDetail) AppSession.next();
		assertEquals("Please see the duty chart in the staff room.", text(detail, R.id.textViewMsg));
		// The replies are gathered from the whole main layout, not from a list.
		assertTrue(texts(detail.findViewById(R.id.mainlayout)).toString().contains("Noted, I have seen the duty chart."));
	}

	@Test
	public void aMessageWithoutSubjectOrAnEmptyReplyIsNotSent() {
		ErpServer s = AppSession.server();
		MainActivity home = AppSession.login("principal", "admin@123");
		// The message count before the attempt, used to show that a refused send adds no row.
		int messages = s.table("communications").length();
		CommunicationWriteToTeacherActivity compose = compose(home);
		pick(compose, R.id.name_teachers_multi_new, 0);
		((EditText) compose.findViewById(R.id.teacherMsgData)).setText("No subject here.");
		compose.findViewById(R.id.btnSend).performClick();
		// The missing subject is refused straight on Send, with no confirmation step before the
		// toast.
		assertEquals("Subject field is mandatory.", ShadowToast.getTextOfLatestToast());
		assertEquals(messages, s.table("communications").length());

		CommunicationActivity inbox = (CommunicationActivity) AppSession.openTile(home, "admin_communication");
		((ListView) inbox.findViewById(R.id.listViewMsg)).performItemClick(null, 0, 0);
		AppSession.idle();
		CommunicationDetail detail = (CommunicationDetail) AppSession.next();
		int replies = s.table("communication_replies").length();
		// Presses Send with the reply box left empty.
		detail.findViewById(R.id.btnSend).performClick();
		AppSession.idle();
		assertEquals("Please Enter Message.", ShadowToast.getTextOfLatestToast());
		assertEquals(replies, s.table("communication_replies").length());
		// A refused reply leaves the detail screen open.
		assertFalse(detail.isFinishing());
	}

	@Test
	public void theComposeOpenedAnewAfterASendTicksNoOneFromTheLast() {
		ErpServer s = AppSession.server();
		CommunicationWriteToTeacherActivity compose = compose(AppSession.login("principal", "admin@123"));
		pick(compose, R.id.name_teachers_multi_new, 1);
		// Sending starts a fresh compose screen, which next() picks up.
		send(compose, "Bus duty");
		// No name is ticked on the fresh compose screen, so nothing is stored for this subject;
		// the earlier pick does not carry over.
		send(AppSession.next(), "Library duty");
		assertEquals(null, s.row("communications", "subject", "Library duty"));
		// The screen started after the refused send; a name is ticked there and the same subject
		// is sent again.
		Activity again = AppSession.next();
		pick(again, R.id.name_teachers_multi_new, 0);
		send(again, "Library duty");
		// Index 1 gave teacher 32 and index 0 gave teacher 31, with one recipient each.
		assertEquals("[32]", recipients(s, "Bus duty"));
		assertEquals("[31]", recipients(s, "Library duty"));
	}

	/** Types a subject and a message, presses Send and confirms. */
	static void send(Activity compose, String subject) {
		((EditText) compose.findViewById(R.id.subEditText)).setText(subject);
		((EditText) compose.findViewById(R.id.teacherMsgData)).setText("Please see the notice board.");
		// The message body is fixed; only the subject changes between calls.
		compose.findViewById(R.id.btnSend).performClick();
		yes();
	}

	/** The recipient ids the server stored for the message of that subject. */
	static String recipients(ErpServer s, String subject) {
		List<String> ids = new ArrayList<String>();
		// Recipient ids in the order the server returns the rows; List.toString gives a form such
		// as [32].
		for (JSONObject to : s.rows("communication_recipients", "communicationid", s.row("communications", "subject", subject).opt("id")))
			ids.add(to.optString("recipient_id"));
		return ids.toString();
	}

	/** The dashboard badge count stored under that item id. */
	static int badge(Activity a, String itemId) {
		// Reads the app's local badge table; a missing entry fails the test rather than reading as
		// 0.
		for (BadgeCountBean b : new CheckUserDBhandler(a).fetchBadgeCount())
			if (itemId.equals(b.getName()))
				return b.getCount();
		throw new AssertionError("no badge " + itemId);
	}

	/** Communicate tile, then the compose button of the inbox. */
	static CommunicationWriteToTeacherActivity compose(MainActivity home) {
		Activity inbox = AppSession.openTile(home, "admin_communication");
		// The compose button is on the inbox screen, so the tile is opened first.
		inbox.findViewById(R.id.fabcomposegetbase).performClick();
		AppSession.idle();
		return (CommunicationWriteToTeacherActivity) AppSession.next();
	}

	/** Ticks one name in a multi-selection spinner's dialog and confirms it. */
	static void pick(Activity a, int spinner, int index) {
		a.findViewById(spinner).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Ticks the item through the dialog's shadow, then the positive button confirms the
		// choice.
		shadowOf(dialog).clickOnItem(index);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AppSession.idle();
	}

	/** Confirms the latest alert ("Yes"). */
	static void yes() {
		// Confirms whichever dialog was shown last, then lets the work it starts finish.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AppSession.idle();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The texts of each row of a list, one string per row. */
	static List<String> rows(Activity a, int id) {
		return rows(a.getWindow().getDecorView(), id);
	}

	static List<String> rows(View root, int id) {
		ListView list = (ListView) root.findViewById(id);
		List<String> out = new ArrayList<String>();
		// A list with no adapter, or one that is not VISIBLE, yields no rows, so a hidden list
		// counts as empty.
		if (list.getAdapter() == null || list.getVisibility() != View.VISIBLE)
			return out;
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			out.add(texts(list.getAdapter().getView(i, null, list)).toString());
		return out;
	}

	static List<String> texts(View v) {
		List<String> out = new ArrayList<String>();
		// TextView subclasses such as buttons and edit fields count too; children are read depth
		// first, in layout order.
		if (v instanceof TextView)
			out.add(((TextView) v).getText().toString());
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				out.addAll(texts(((ViewGroup) v).getChildAt(i)));
		return out;
	}
}
