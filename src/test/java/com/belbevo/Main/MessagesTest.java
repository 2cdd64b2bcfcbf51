/*
 * Drives the student app under Robolectric. AppSession logs in or launches the app, opens
 * dashboard tiles and returns each newly started activity. ErpServer.start() exposes the server
 * tables the app reads and writes. Tests that need extra data first launch the login screen,
 * insert rows into the server, then type the login so the app fetches those rows. AppSession.idle
 * lets background work finish before toasts, dialogs or stored data are checked. The helpers below
 * shorten opening an inbox row and reading badges and view text.
 */
package com.belbevo.Main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belbevo.Main.CommunicationActivity;
import com.belbevo.Main.CommunicationDetail;
import com.belbevo.Main.CommunicationOutboxActivity;
import com.belbevo.Main.CommunicationOutboxDetail;
import com.belbevo.Main.CommunicationWriteToTeacherActivity;
import com.belbevo.Main.LoginInfo;
import com.belbevo.Main.MainActivity;
import com.belbevo.Main.R;
import com.belbevo.beanclasses.BadgeCountBean;
import com.belbevo.database.CheckUserDBhandler;
import com.belbevo.database.SchoolManagerDBhandler;
import com.belbevo.testsupport.AppSession;

import erpserver.ErpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowTypeface;

import java.io.File;
import java.nio.file.Files;

/** Messages: inbox and read flags, reply and attachment, outbox thread, writing to a teacher. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

	/** The unread message is marked, opening it sends its read flag, and the "communication" badge drops. */
	@Test
	public void openingAnUnreadMessageSendsItsReadFlagAndClearsTheBadge() throws Exception {
		MainActivity home = AppSession.login("aarav.sharma", "aarav@123");
		// Before opening, the seeded unread message counts as one on the "communication" badge.
		assertEquals(1, badge("communication"));
		// Passing the bold font makes openMessage check that the unread row's sender is shown in
		// bold.
		CommunicationDetail detail = openMessage(home, 0, "PT_Sans-Web-Bold.ttf");

		assertEquals("The PTM of Class V-A is on Saturday at 10 AM.", text(detail, R.id.textViewMsg));
		// Status "2" must reach both the server's recipient row (id 1) and the local copy of the
		// message.
		assertEquals("2", ErpServer.start().row("communication_recipients", "id", 1).optString("statusid"));
		assertEquals("2", new SchoolManagerDBhandler(detail).fetchCommunicationData()[0].getStatus());
		assertEquals(0, badge("communication"));
	}

	/** A reply is sent with replycommunication and stored; an empty one is refused on the screen. */
	@Test
	public void aReplyIsStoredButAnEmptyOneIsNotSent() throws Exception {
		// A null font skips the typeface check.
		CommunicationDetail detail = openMessage(AppSession.login("aarav.sharma", "aarav@123"), 0, null);
		JSONArray replies = ErpServer.start().table("communication_replies");
		// The same replies array is read again after the send without fetching it again, so the
		// new reply is expected at index "before".
		int before = replies.length();

		// With the reply field empty, the screen shows a toast and nothing is added on the server.
		detail.findViewById(R.id.btnSend).performClick();
		AppSession.idle();
		assertEquals("Please Enter Message.", ShadowToast.getTextOfLatestToast());
		assertEquals(before, replies.length());

		((EditText) detail.findViewById(R.id.teacherReply)).setText("We will come at 10.");
		detail.findViewById(R.id.btnSend).performClick();
		AppSession.idle();
		assertEquals("Message Send successfully.", ShadowToast.getTextOfLatestToast());
		// A successful send closes the detail screen.
		assertTrue(detail.isFinishing());
		JSONObject reply = replies.getJSONObject(before);
		assertEquals("We will come at 10.", reply.optString("message"));
		// The reply is linked to message 1 and sent from user 101.
		assertEquals("1", reply.optString("communicationid"));
		assertEquals("101", reply.optString("from_userid"));
	}

	/** The attachment of a message is downloaded (DownloadAttechmentsynchTask) and handed to a viewer. */
	@Test
	public void anAttachmentIsDownloadedAndOpened() throws Exception {
		// Launching shows the login screen first, so the message below is on the server before the
		// login fetches messages.
		LoginInfo login = (LoginInfo) AppSession.launch();
		ErpServer server = ErpServer.start();
		server.insert("communications", ErpServer.obj("id", 950, "from_userid", 301, "subject", "PTM Agenda",
				"message", "The agenda is attached.", "date", "12-12-2026", "creationdatetime", "12-12-2026 08:00:00",
				"filepath", "communication/ptm-agenda.pdf", "filename", "ptm-agenda.pdf"));
		// Status "1" makes the message unread for student recipient 1001.
		server.insert("communication_recipients", ErpServer.obj("communicationid", 950, "recipient_type", "student",
				"recipient_id", 1001, "statusid", "1"));
		CommunicationDetail detail = openMessage((MainActivity) AppSession.typeLogin(login, "aarav.sharma", "aarav@123"), 0, null);
		assertEquals("ptm-agenda.pdf", text(detail, R.id.attementfilename));

		// Tapping the attachment shows the confirm dialog, and Yes starts the download; idle lets
		// it finish before the view intent is checked.
		detail.findViewById(R.id.attechmentlayout).performClick();
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_yes).performClick();
		AppSession.idle();
		Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		File file = new File(view.getData().getPath());
		assertEquals("ptm-agenda.pdf", file.getName());
		// The downloaded file is named after the attachment and its content begins with "%PDF".
		assertTrue(new String(Files.readAllBytes(file.toPath()), "UTF-8").startsWith("%PDF"));
	}

	/** The outbox (from the inbox's button) lists what the student sent; its detail shows the replies. */
	@Test
	public void theOutboxShowsASentMessageWithItsReplies() throws Exception {
		LoginInfo login = (LoginInfo) AppSession.launch();
		ErpServer server = ErpServer.start();
		// This message comes from user 101, the logged-in student, so it belongs in the outbox;
		// the reply below comes from user 301.
		server.insert("communications", ErpServer.obj("id", 951, "from_userid", 101, "subject", "Bus pass",
				"message", "I lost my bus pass.", "date", "10-12-2026", "creationdatetime", "10-12-2026 07:45:00",
				"filepath", "", "filename", ""));
		server.insert("communication_recipients", ErpServer.obj("communicationid", 951, "recipient_type", "teacher",
				"recipient_id", 31, "statusid", "2"));
		server.insert("communication_replies", ErpServer.obj("communicationid", 951, "from_userid", 301,
				"message", "Please collect a new one from the office.", "date", "10-12-2026", "filename", "", "filepath", ""));
		MainActivity home = (MainActivity) AppSession.typeLogin(login, "aarav.sharma", "aarav@123");
		Activity inbox = AppSession.openTile(home, "communication");
		inbox.findViewById(R.id.faboutboxgetbase).performClick();
		CommunicationOutboxActivity outbox = (CommunicationOutboxActivity) AppSession.next();

		ListView list = (ListView) outbox.findViewById(R.id.listViewMsg);
		// Only the student's own sent message is listed.
		assertEquals(1, list.getAdapter().getCount());
		list.performItemClick(null, 0, 0);
		CommunicationOutboxDetail detail = (CommunicationOutboxDetail) AppSession.next();
		assertEquals("Subject : Bus pass", text(detail, R.id.subTextView));
		LinearLayout thread = (LinearLayout) detail.findViewById(R.id.mainlayout);
		// The last child of the thread layout is expected to be the reply, with its sender name
		// and text.
		View reply = thread.getChildAt(thread.getChildCount() - 1);
		assertEquals("Anita Verma", ((TextView) reply.findViewById(R.id.empName)).getText().toString());
		assertEquals("Please collect a new one from the office.", ((TextView) reply.findViewById(R.id.sub)).getText().toString());
	}

	/** Writing to the class teacher needs a subject; the message is stored and the outbox shows it. */
	@Test
	public void aMessageToTheClassTeacherNeedsASubjectAndReachesTheOutbox() throws Exception {
		Activity inbox = AppSession.openTile(AppSession.login("aarav.sharma", "aarav@123"), "communication");
		inbox.findViewById(R.id.fabcomposegetbase).performClick();
		CommunicationWriteToTeacherActivity write = (CommunicationWriteToTeacherActivity) AppSession.next();
		// The compose screen addresses the class teacher by default.
		assertEquals("Class Teacher", text(write, R.id.textTeacherName));
		int before = ErpServer.start().table("communications").length();

		((EditText) write.findViewById(R.id.textMsgData)).setText("I lost my bus pass.");
		write.findViewById(R.id.btnSend).performClick();
		// Without a subject the send is refused with a toast, and no dialog appears.
		assertEquals("Subject field is mandatory.", ShadowToast.getTextOfLatestToast());

		((EditText) write.findViewById(R.id.subEditText)).setText("Bus pass");
		write.findViewById(R.id.btnSend).performClick();
		// The first dialog confirms the send; after idle the latest dialog is the one confirming
		// that it was sent.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppSession.idle();
		AlertDialog sent = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Your message has been sent.", shadowOf(sent).getTitle().toString());
		ErpServer server = ErpServer.start();
		JSONObject message = server.table("communications").getJSONObject(before);
		assertEquals("101", message.optString("from_userid"));
		assertEquals("Bus pass", message.optString("subject"));
		// The recipient row for the new message points to teacher 31.
		assertEquals("31", server.row("communication_recipients", "communicationid", message.opt("id")).optString("recipient_id"));

		// Confirming the sent dialog opens the inbox again, and its outbox then lists only the new
		// message.
		sent.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppSession.idle();
		Activity inboxAgain = AppSession.next();
		assertTrue(inboxAgain instanceof CommunicationActivity);
		inboxAgain.findViewById(R.id.faboutboxgetbase).performClick();
		ListView outbox = (ListView) AppSession.next().findViewById(R.id.listViewMsg);
		assertEquals(1, outbox.getAdapter().getCount());
		assertEquals("Bus pass", ((TextView) outbox.getAdapter().getView(0, null, outbox).findViewById(R.id.sub)).getText().toString());
	}

	/** Taps the dashboard's Communicate tile, checks the row's font (unread bold) and opens its message. */
	static CommunicationDetail openMessage(MainActivity home, int row, String font) {
		// The row view is built here, apart from the list, so its sender font can be checked
		// before the click.
		CommunicationActivity inbox = (CommunicationActivity) AppSession.openTile(home, "communication");
		ListView list = (ListView) inbox.findViewById(R.id.listViewMsg);
		View rowView = list.getAdapter().getView(row, null, list);
		if (font != null) {
			TextView from = (TextView) rowView.findViewById(R.id.empName);
			// The family name reported by Robolectric's shadow typeface is the font file's name.
			assertEquals(font, ((ShadowTypeface) Shadow.extract(from.getTypeface())).getFontDescription().getFamilyName());
		}
		// Clicking passes the built row view; the detail screen is the next activity started.
		list.performItemClick(rowView, row, 0);
		return (CommunicationDetail) AppSession.next();
	}

	static int badge(String name) {
		// Scans the stored badge counts for the given name; a missing name fails the test instead
		// of counting as zero.
		for (BadgeCountBean b : new CheckUserDBhandler(RuntimeEnvironment.getApplication()).fetchBadgeCount())
			if (name.equals(b.getName()))
				return b.getCount();
		throw new AssertionError("no badge " + name);
	}

	static String text(Activity screen, int id) {
		// Reads the text of a TextView on the given screen.
		return ((TextView) screen.findViewById(id)).getText().toString();
	}
}
