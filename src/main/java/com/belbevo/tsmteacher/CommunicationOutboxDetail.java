/*
 * Shows one sent message together with its replies. The row position comes in through the "id"
 * extra; the whole outbox table is reloaded and the bean at that position is picked, so the table
 * must keep the order the list showed. Header texts are filled from that bean. The reply JSON
 * stored on it is parsed into parallel arrays, and each reply row is inflated by the adapter and
 * added straight into the page layout. When the message has a file path, an attachment row
 * appears, and a confirmation dialog starts a download from the server URL joined with that path.
 */
package com.belbevo.tsmteacher;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.belbevo.Main.R;
import com.belbevo.adapters.CustomCommunicationRepOutboxListAdapter;
import com.belbevo.appglobaldata.DownloadAttechmentsynchTask;
import com.belbevo.appglobaldata.ServerData;
import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.beanclassesteacher.CommunicationOutboxDataBean;
import com.belbevo.beanclassesteacher.TeacherInfoBean;
import com.belbevo.tsmteacherdatabase.TSMDBManager;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommunicationOutboxDetail extends AppCompatActivity {
	private ImageLoader imgLoader;
	TextView textViewMsg, subTextView, textViewEmpName, totext, fromtext,
			to1, from1, datetext, attementfilename;
	Button buttonBack;
	LinearLayout headerlayout;
	CommunicationOutboxDataBean[] communicationDataBeansArr;
	CommunicationOutboxDataBean communicationDataBean;
	ScrollView mainScrollView;
	RelativeLayout attachmentlayoutbtn;
	LinearLayout attachmentlayoutmain;
	TSMDBManager schoolManagerDBhandler;
	CustomCommunicationRepOutboxListAdapter myCustomCommunicationRepListAdapter;
	String[] replyFrom, replyMsg, repFilename, repFilepath;
	/**
	 * Index into the array returned by fetchCommunicationOutboxData, as sent by the outbox list.
	 */
	int id;
	TextView pagetitle;
	LinearLayout mainlayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.communicationoutbox_detail);

		View toolbarinclude = (View)findViewById(R.id.toolbarinclude);
		Toolbar toolbar = (Toolbar) toolbarinclude.findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		TextView toolbar_title = (TextView) toolbarinclude
				.findViewById(R.id.toolbar_title);
        UtilityMethods.textFontsTitle(toolbar_title,this);
		getIntent().getExtras();
		String homeworkTittle = "My Conversation";
		toolbar_title.setText(homeworkTittle);
		getSupportActionBar().setTitle("");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
        pagetitle = (TextView)findViewById(R.id.pagetitle);
        UtilityMethods.textFontsTitle(pagetitle, this);
		headerlayout = (LinearLayout) findViewById(R.id.l2);
		imgLoader = new ImageLoader(CommunicationOutboxDetail.this);
		from1 = (TextView)findViewById(R.id.from1);
		UtilityMethods.textFonts(from1,this);
		fromtext = (TextView)findViewById(R.id.fromtext);
		UtilityMethods.textFontsBold(fromtext,this);
		to1 = (TextView)findViewById(R.id.to1);
		UtilityMethods.textFonts(to1, this);
		totext = (TextView) findViewById(R.id.totext);
		UtilityMethods.textFontsBold(totext,this);
		datetext=(TextView) findViewById(R.id.datetext);
		UtilityMethods.textFonts(datetext,this);
		textViewMsg = (TextView) findViewById(R.id.textViewMsg);
		UtilityMethods.textFonts(textViewMsg,this);
		TextView msgTextView = (TextView) findViewById(R.id.msgTextView);
		UtilityMethods.textFontsBold(msgTextView,this);
		buttonBack = (Button) findViewById(R.id.Back);
		subTextView = (TextView) findViewById(R.id.subTextView);
		UtilityMethods.textFontsBold(subTextView,this);
		textViewEmpName = (TextView) findViewById(R.id.textViewEmpName);
		UtilityMethods.textFontsBold(textViewEmpName,this);
		textViewMsg.setMovementMethod(new ScrollingMovementMethod());
		mainScrollView = (ScrollView) findViewById(R.id.mainscroll);
		attementfilename = (TextView) findViewById(R.id.attementfilename);
		UtilityMethods.textFonts(attementfilename,this);
		attachmentlayoutmain = (LinearLayout) findViewById(R.id.attechmentlayoutmain);
		attachmentlayoutbtn = (RelativeLayout) findViewById(R.id.attechmentlayout);
		textViewMsg.setMovementMethod(new ScrollingMovementMethod());
		textViewEmpName.setMovementMethod(new ScrollingMovementMethod());
		mainlayout = (LinearLayout)findViewById(R.id.mainlayout);
		
		Bundle bundle = getIntent().getExtras();
		// getInt returns 0 when the key is absent, which selects the first stored message.
		id = bundle.getInt("id");
		
		schoolManagerDBhandler = new TSMDBManager(this);
		communicationDataBeansArr = schoolManagerDBhandler
				.fetchCommunicationOutboxData();
		TeacherInfoBean studentInfoBean = new TeacherInfoBean();
		studentInfoBean = schoolManagerDBhandler.fetchTeachersInfo();
		communicationDataBean = new CommunicationOutboxDataBean();
		// If the table now holds no more rows than this position, this throws
		// ArrayIndexOutOfBoundsException. That can happen if a sync has shrunk the table since the
		// list was drawn.
		communicationDataBean = communicationDataBeansArr[id];

		textViewMsg.setText(communicationDataBean.getMessage());
		// The creation date appears here after the name and again in datetext.
		totext.setText(communicationDataBean.getEmpName()+" : "+communicationDataBean.getCreationDate());
		datetext.setText(" : " + communicationDataBean.getCreationDate());
		textViewEmpName.setText("Hi " + studentInfoBean.getEmployeeName()
				+ " Here ..");
		subTextView.setText("Subject : " + communicationDataBean.getSubject());

		// The stored reply field is a JSON array string, so "[]" and "" both mean no replies and
		// skip parsing.
		if (communicationDataBean.getReMessage().equals("[]")
				|| communicationDataBean.getReMessage().equals("")) {
			System.out.println("No Reply Msg....");
		} else {

			initializeaReplyCommunicationOutBox(communicationDataBean
					.getReMessage());
		}

		if ((communicationDataBean.getFilepath().equals(null))
				|| (communicationDataBean.getFilepath().equals(""))) {
			// The attachment section is shown only when a file path is present, labelled with the
			// stored file name.
			attachmentlayoutmain.setVisibility(LinearLayout.GONE);
		} else {
			attachmentlayoutmain.setVisibility(LinearLayout.VISIBLE);
			attementfilename.setText(communicationDataBean.getFilename());
		}
		// Tapping the attachment row asks for confirmation before any download starts.
		attachmentlayoutbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				createConfirmationAlert();

			}
		});
		buttonBack.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
				finish();
			}
		});

		// This fires on every layout pass and is never removed, so each pass, including those
		// after the reply rows are added, posts a scroll back to the top. The post defers the
		// scroll until the current layout has finished.
		mainScrollView.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					public void onGlobalLayout() {
						mainScrollView.post(new Runnable() {

							@Override
							public void run() {
								mainScrollView
										.fullScroll(ScrollView.FOCUS_UP);

							}
						});
					}
				});

	}

	@Override
	public void onBackPressed() {

		super.onBackPressed();
		finish();

	}

	/**
	 * No menu resource is inflated, so the options menu has no items; the toolbar's up arrow is
	 * handled separately.
	 */
	public boolean onCreateOptionsMenu(Menu menu) {

		return true;
	}

	/**
	 * Parses the reply array and fills four parallel arrays at the same index i. For example,
	 * [{"from":"A","message":"Hi"}] gives replyFrom {"A"}, replyMsg {"Hi"}, repFilename {""} and
	 * repFilepath {""}. Each row comes from the adapter's getView with no parent and is added to
	 * mainlayout, not to a ListView, so the replies scroll with the rest of the page. An empty
	 * array adds nothing. A non-object element makes optJSONObject return null, and the resulting
	 * exception is caught before any rows are added.
	 */
	public void initializeaReplyCommunicationOutBox(String serverResponse) {
		int i;

		JSONArray JSONArrayReplyMsg;

		try {
			// Parsing the reply messages JSON array
			JSONArrayReplyMsg = new JSONArray(serverResponse);

			if (JSONArrayReplyMsg.length() > 0) {
				replyFrom = new String[JSONArrayReplyMsg.length()];
				replyMsg = new String[JSONArrayReplyMsg.length()];
				repFilename = new String[JSONArrayReplyMsg.length()];
				repFilepath = new String[JSONArrayReplyMsg.length()];
				for (i = 0; i < JSONArrayReplyMsg.length(); i++) {
					JSONObject jsonObjectData = JSONArrayReplyMsg
							.optJSONObject(i);

					// optString returns "" for a missing key, so a missing field ends up as ""
					// just like an empty one.
					if (!(jsonObjectData.optString("from").equals(""))
							&& !(jsonObjectData.optString("from")
									.equals(null))) {

						replyFrom[i] = jsonObjectData.optString("from");
					} else
						replyFrom[i] = "";

					if (!(jsonObjectData.optString("message").equals(""))
							&& !(jsonObjectData.optString("message")
									.equals(null))) {

						replyMsg[i] = jsonObjectData.optString("message");
					} else
						replyMsg[i] = "";

					if (!(jsonObjectData.optString("filename").equals(""))
							&& !(jsonObjectData.optString("filename")
									.equals(null))) {

						repFilename[i] = jsonObjectData.optString("filename");
					} else
						repFilename[i] = "";

					if (!(jsonObjectData.optString("filepath").equals(""))
							&& !(jsonObjectData.optString("filepath")
									.equals(null))) {

						repFilepath[i] = jsonObjectData.optString("filepath");
					} else
						repFilepath[i] = "";
				}

				myCustomCommunicationRepListAdapter = new CustomCommunicationRepOutboxListAdapter(
						CommunicationOutboxDetail.this, replyFrom, replyMsg,
						repFilename, repFilepath);
				// One view is built per reply, so count equals the length of the parsed array.
				int count = myCustomCommunicationRepListAdapter.getCount();
				for (int x = 0; x < count; x++) {
					View item = myCustomCommunicationRepListAdapter.getView(x,
							null, null);
					mainlayout.addView(item);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();

		}

	}
	/**
	 * Builds a dialog from a custom layout. No just dismisses it. Yes starts a
	 * DownloadAttechmentsynchTask when a connection exists, using ServerData.serverUrl + "/" + the
	 * stored file path and the stored file name. For example, the path "files/a.pdf" becomes
	 * serverUrl/files/a.pdf.
	 */
	public void createConfirmationAlert() {

		LayoutInflater li = LayoutInflater.from(CommunicationOutboxDetail.this);
		View deleteDialogView = li.inflate(R.layout.custom_dialog_attachment,
				null);

		final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
				CommunicationOutboxDetail.this,
				AlertDialog.THEME_HOLO_LIGHT);
		final AlertDialog deleteDialog = alertDialogBuilder.create();
		deleteDialog.setView(deleteDialogView);

		TextView header = (TextView) deleteDialogView.findViewById(R.id.header);
		TextView btn_no = (TextView) deleteDialogView.findViewById(R.id.btn_no);
		TextView btn_yes = (TextView) deleteDialogView.findViewById(R.id.btn_yes);
        header.setText("Do you want to download the attachment ?");
        UtilityMethods.textFontsHeader(header,this);
        UtilityMethods.textFonts(btn_no,this);
        UtilityMethods.textFonts(btn_yes,this);

		btn_no.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				deleteDialog.dismiss();
			}
		});

		// On pressing Yes button
		btn_yes.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				if (UtilityMethods
						._f_chk_internet_conn(getBaseContext())) {

					// A separate task class downloads the attachment from the server url
					System.out.println("url="+ServerData.serverUrl+"/"+communicationDataBean.getFilepath());
					System.out.println("File Name="+communicationDataBean.getFilename());
					new DownloadAttechmentsynchTask(
							CommunicationOutboxDetail.this, ServerData.serverUrl+"/"
									+ communicationDataBean.getFilepath(),
									communicationDataBean.getFilename()).execute();
				} else {
					Toast.makeText(getApplicationContext(),
							"Internet/wi-fi not working.", Toast.LENGTH_LONG)
							.show();
				}

				// The dialog closes whether the download started or the no-connection toast was
				// shown.
				deleteDialog.dismiss();
			}

		});

		deleteDialog.show();
	}
	/**
	 * The up arrow closes this screen and returns to the outbox list, which resyncs in its
	 * onResume.
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;

        switch (item.getItemId()) {
            case android.R.id.home:

                finish();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }

        return result;
	}
}
