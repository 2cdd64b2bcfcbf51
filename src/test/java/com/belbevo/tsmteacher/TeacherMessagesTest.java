/*
 * Exercises the teacher's messaging screens: the inbox and its read flags, replying, the outbox
 * and composing to other teachers. Tests sign in as a teacher, open the teacher_communicate tile
 * and reach each next screen through AppSession.next. They then check both the app's local tables,
 * read through TSMDBManager, and the ErpServer's tables. openMessage and outboxPosition turn a
 * subject into a list position by scanning the local rows in stored order, so they rely on each
 * list showing its rows in the order TSMDBManager returns them. pickTeacher likewise takes the
 * dialog's item index from the stored teacher list.
 */
package com.belbevo.tsmteacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.belbevo.Main.MainActivity;
import com.belbevo.Main.R;
import com.belbevo.beanclassesteacher.CommunicationDataBean;
import com.belbevo.beanclassesteacher.CommunicationOutboxDataBean;
import com.belbevo.beanclassesteacher.TeachersNameBean;
import com.belbevo.testsupport.AppSession;
import com.belbevo.tsmteacher.CommunicationActivity;
import com.belbevo.tsmteacher.CommunicationDetail;
import com.belbevo.tsmteacher.CommunicationOutboxActivity;
import com.belbevo.tsmteacher.CommunicationOutboxDetail;
import com.belbevo.tsmteacher.CommunicationWriteToTeacherActivity;
import com.belbevo.tsmteacherdatabase.TSMDBManager;

import erpserver.ErpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Teacher jobs: inbox and read flags, reply, outbox, compose */
@RunWith(RobolectricTestRunner.class)
public class TeacherMessagesTest {

	@Test
	public void openingAnUnreadMessageMarksItReadOnTheServer() {
		ErpServer s = AppSession.server();
		MainActivity home = AppSession.login("anita.verma", "teach@123");
		// Opening the message is enough to flag it; no button is pressed on the detail screen.
		CommunicationDetail detail = openMessage(AppSession.openTile(home, "teacher_communicate"), "Science Exhibition");
		assertEquals("Suresh Nair", text(detail, R.id.fromtext));
		assertEquals("Subject : Science Exhibition", text(detail, R.id.subTextView));
		// Recipient row 901 on the server and the local inbox row both move to status "2" from
		// this one open.
		assertEquals("2", s.row("communication_recipients", "id", 901).optString("statusid"));
		assertEquals("2", inboxRow(detail, "Science Exhibition").getStatus());
	}

	@Test
	public void readFlagsMadeOfflineAreSentWhenTheInboxOpensAgain() {
		ErpServer s = AppSession.server();
		MainActivity home = AppSession.login("anita.verma", "teach@123");
		Activity inbox = AppSession.openTile(home, "teacher_communicate");
		// The active network is kept so it can be put back; setting it to null makes the app
		// believe it is offline.
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		android.net.NetworkInfo network = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		openMessage(inbox, "Annual Day Duties");
		// Offline, the read flag is only kept locally as offline status "2" while the server row
		// stays at "1".
		assertEquals("2", inboxRow(inbox, "Annual Day Duties").getOffLineStatus());
		assertEquals("1", s.row("communication_recipients", "id", 3).optString("statusid"));

		// With the network back, opening the inbox again must push the pending flag, turning the
		// server's status to "2".
		shadowOf(cm).setActiveNetworkInfo(network);
		AppSession.openTile(home, "teacher_communicate");
		assertEquals("2", s.row("communication_recipients", "id", 3).optString("statusid"));
	}

	@Test
	public void aReplyIsStoredAndClosesTheMessage() {
		ErpServer s = AppSession.server();
		MainActivity home = AppSession.login("anita.verma", "teach@123");
		CommunicationDetail detail = openMessage(AppSession.openTile(home, "teacher_communicate"), "Science Exhibition");
		// The count before sending is also the index the new reply should take, since the check
		// reads it at position before.
		int before = s.table("communication_replies").length();
		((EditText) detail.findViewById(R.id.teacherReply)).setText("Riya and Kabir will take part.");
		detail.findViewById(R.id.btnSend).performClick();
		AppSession.idle();
		assertEquals("Message Send successfully.", ShadowToast.getTextOfLatestToast());
		// A successful send closes the detail screen, which shows as isFinishing.
		assertTrue(detail.isFinishing());
		JSONArray replies = s.table("communication_replies");
		assertEquals(before + 1, replies.length());
		JSONObject reply = replies.optJSONObject(before);
		assertEquals("Riya and Kabir will take part.", reply.optString("message"));
		// The reply carries the sender's user id 301 and recipient row 901, the same row the
		// read-flag test checks for this message.
		assertEquals("301", reply.optString("from_userid"));
		assertEquals("901", reply.optString("recipientid"));
	}

	@Test
	public void aReplyWithoutTextIsNotSent() {
		ErpServer s = AppSession.server();
		MainActivity home = AppSession.login("anita.verma", "teach@123");
		CommunicationDetail detail = openMessage(AppSession.openTile(home, "teacher_communicate"), "Science Exhibition");
		int before = s.table("communication_replies").length();
		// Send is pressed with the reply box empty, so only the toast appears and the reply table
		// keeps its size.
		detail.findViewById(R.id.btnSend).performClick();
		AppSession.idle();
		assertEquals("Please Enter Message.", ShadowToast.getTextOfLatestToast());
		assertEquals(before, s.table("communication_replies").length());
	}

	@Test
	public void theOutboxShowsASentMessageWithItsReplies() {
		MainActivity home = AppSession.login("anita.verma", "teach@123");
		Activity inbox = AppSession.openTile(home, "teacher_communicate");
		inbox.findViewById(R.id.faboutboxgetbase).performClick();
		CommunicationOutboxActivity outbox = (CommunicationOutboxActivity) AppSession.next();
		AdapterView<?> list = (AdapterView<?>) outbox.findViewById(R.id.listViewMsg);
		// performItemClick accepts a null view; the position comes from the stored outbox order
		// that outboxPosition scans.
		list.performItemClick(null, outboxPosition(outbox, "Parent-Teacher Meeting"), 0);
		CommunicationOutboxDetail detail = (CommunicationOutboxDetail) AppSession.next();
		// Replies sit in child rows of mainlayout, so every text under it is gathered and the
		// subject and the reply are looked up among them.
		List<String> texts = texts(detail.findViewById(R.id.mainlayout));
		assertTrue(texts.contains("Subject : Parent-Teacher Meeting"));
		assertTrue(texts.contains("Thank you, we will attend."));
	}

	@Test
	public void aMessageComposedToATeacherReachesTheServerAndTheOutbox() {
		ErpServer s = AppSession.server();
		MainActivity home = AppSession.login("anita.verma", "teach@123");
		Activity inbox = AppSession.openTile(home, "teacher_communicate");
		inbox.findViewById(R.id.fabcomposegetbase).performClick();
		CommunicationWriteToTeacherActivity compose = (CommunicationWriteToTeacherActivity) AppSession.next();
		// Sending takes a ticked teacher, subject and message, then Send, idle for the dialog,
		// yes, and idle again for the request.
		pickTeacher(compose, "Suresh Nair");
		((EditText) compose.findViewById(R.id.subEditText)).setText("Timetable change");
		((EditText) compose.findViewById(R.id.teacherMsgData)).setText("Please take my class on Friday.");
		compose.findViewById(R.id.btnSend).performClick();
		AppSession.idle();
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_yes).performClick();
		AppSession.idle();
		assertEquals("Message Send successfully.", ShadowToast.getTextOfLatestToast());

		// The new communication is found by subject, and its recipient row is linked to it through
		// communicationid.
		JSONObject sent = s.row("communications", "subject", "Timetable change");
		assertEquals("Please take my class on Friday.", sent.optString("message"));
		JSONObject to = s.row("communication_recipients", "communicationid", sent.opt("id"));
		assertEquals("teacher", to.optString("recipient_type"));
		// Suresh Nair is stored as recipient 32 of type teacher, matching the "[32]" expected in
		// the compose-anew test.
		assertEquals("32", to.optString("recipient_id"));

		// The compose screen has its own outbox button, and the outbox's stored rows must now
		// include the new subject.
		compose.findViewById(R.id.faboutboxgetbase).performClick();
		CommunicationOutboxActivity outbox = (CommunicationOutboxActivity) AppSession.next();
		assertTrue(outboxPosition(outbox, "Timetable change") >= 0);
	}

	@Test
	public void composingWithoutASubjectSaysItIsMandatory() {
		ErpServer s = AppSession.server();
		MainActivity home = AppSession.login("anita.verma", "teach@123");
		Activity inbox = AppSession.openTile(home, "teacher_communicate");
		inbox.findViewById(R.id.fabcomposegetbase).performClick();
		CommunicationWriteToTeacherActivity compose = (CommunicationWriteToTeacherActivity) AppSession.next();
		pickTeacher(compose, "Suresh Nair");
		int before = s.table("communications").length();
		// No subject is typed, so Send stops at the toast and the server's communications table
		// keeps its size.
		compose.findViewById(R.id.btnSend).performClick();
		AppSession.idle();
		assertEquals("Subject field is mandatory.", ShadowToast.getTextOfLatestToast());
		assertEquals(before, s.table("communications").length());
	}

	@Test
	public void aComposeOpenedAnewSendsOnlyToWhomItTicks() {
		ErpServer s = AppSession.server();
		MainActivity home = AppSession.login("anita.verma", "teach@123");
		// Each compose call reopens the inbox tile and a fresh compose screen, so the second
		// screen must start with no one ticked.
		CommunicationWriteToTeacherActivity first = compose(home);
		pickTeacher(first, "Suresh Nair");
		send(first, "Bus duty");
		CommunicationWriteToTeacherActivity second = compose(home);
		// With nobody ticked on the new screen nothing is stored; row returning null for the
		// subject shows it.
		send(second, "Library duty");
		assertEquals(null, s.row("communications", "subject", "Library duty"));
		pickTeacher(second, "Anita Verma");
		send(second, "Library duty");
		// Bus duty went only to 32 and Library duty only to 31, so the first screen's choice did
		// not carry into the second.
		assertEquals("[32]", recipients(s, "Bus duty"));
		assertEquals("[31]", recipients(s, "Library duty"));
	}

	/** The compose screen opened from the inbox's compose button. */
	static CommunicationWriteToTeacherActivity compose(MainActivity home) {
		// Reopening the tile each time gives a new inbox, whose compose button starts the compose
		// screen read back through next.
		AppSession.openTile(home, "teacher_communicate").findViewById(R.id.fabcomposegetbase).performClick();
		return (CommunicationWriteToTeacherActivity) AppSession.next();
	}

	/** Types a subject and a message, presses Send and confirms. */
	static void send(Activity compose, String subject) {
		((EditText) compose.findViewById(R.id.subEditText)).setText(subject);
		((EditText) compose.findViewById(R.id.teacherMsgData)).setText("Please see the notice board.");
		compose.findViewById(R.id.btnSend).performClick();
		// The first idle lets the confirmation dialog appear, the yes click starts the send, and
		// the second idle lets it finish.
		AppSession.idle();
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_yes).performClick();
		AppSession.idle();
	}

	/** The recipient ids the server stored for the message of that subject. */
	static String recipients(ErpServer s, String subject) {
		List<String> ids = new ArrayList<String>();
		// Collects recipient_id from every recipient row of the message, so one recipient 32
		// prints as "[32]" and none as "[]".
		for (JSONObject to : s.rows("communication_recipients", "communicationid", s.row("communications", "subject", subject).opt("id")))
			ids.add(to.optString("recipient_id"));
		return ids.toString();
	}

	/** Taps the inbox row of that subject; the detail screen it opens. */
	static CommunicationDetail openMessage(Activity inbox, String subject) {
		// The index in the stored inbox doubles as the list position, and the same value is passed
		// as the row id.
		CommunicationDataBean[] rows = new TSMDBManager(inbox).fetchCommunicationData();
		for (int i = 0; i < rows.length; i++) {
			if (rows[i].getSubject().equals(subject)) {
				((AdapterView<?>) inbox.findViewById(R.id.listViewMsg)).performItemClick(null, i, i);
				AppSession.idle();
				return (CommunicationDetail) AppSession.next();
			}
		}
		throw new AssertionError("no message " + subject);
	}

	static CommunicationDataBean inboxRow(Context c, String subject) {
		// Reads the local table afresh on each call, so it reflects flags changed after the inbox
		// was opened.
		for (CommunicationDataBean row : new TSMDBManager(c).fetchCommunicationData())
			if (row.getSubject().equals(subject))
				return row;
		throw new AssertionError("no message " + subject);
	}

	/** Position of the outbox row of that subject in the stored outbox (the list's order), -1 if none. */
	static int outboxPosition(Context c, String subject) {
		// Returns the first matching index in stored order, or -1, which the compose test checks
		// for with >= 0.
		CommunicationOutboxDataBean[] rows = new TSMDBManager(c).fetchCommunicationOutboxData();
		for (int i = 0; i < rows.length; i++)
			if (rows[i].getSubject().equals(subject))
				return i;
		return -1;
	}

	/** Opens the teachers' multi-selection, ticks that teacher, presses OK. */
	static void pickTeacher(Activity compose, String name) {
		// The dialog's item i is taken to be the stored teacher i; every teacher with that name is
		// ticked before OK is pressed and the looper is run.
		TeachersNameBean[] teachers = new TSMDBManager(compose).fetchFromTeachersName();
		compose.findViewById(R.id.name_teachers_multi_new).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		for (int i = 0; i < teachers.length; i++)
			if (teachers[i].getTeacherName().equals(name))
				shadowOf(dialog).clickOnItem(i);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AppSession.idle();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Every text shown in the view and below it. */
	static List<String> texts(View v) {
		List<String> out = new ArrayList<String>();
		if (v instanceof TextView)
			out.add(((TextView) v).getText().toString());
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				out.addAll(texts(((ViewGroup) v).getChildAt(i)));
		return out;
	}
}
