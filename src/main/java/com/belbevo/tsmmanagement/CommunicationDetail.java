/*
 * Shows one cached communication and lets the user reply to it or download its attachment. The
 * record is chosen by an int "id" extra, used as an index into the array read from the local
 * management database. onCreate binds the views, fills them from that record and wires the
 * buttons. It stores the record in communicationDataBean, which the reply task and the download
 * dialog read later, so both depend on onCreate having run. A reply goes through an AsyncTask that
 * posts form fields to the server and closes the screen on a 2xx answer, while the attachment row
 * opens a yes/no dialog that starts a download task.
 */
package com.belbevo.tsmmanagement;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.belbevo.Main.R;
import com.belbevo.appglobaldata.DownloadAttechmentsynchTask;
import com.belbevo.appglobaldata.ServerData;
import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.beanclasses.LoginCredentials;
import com.belbevo.beanclassesmanagement.AdminInfoBean;
import com.belbevo.beanclassesmanagement.CommunicationDataBean;
import com.belbevo.database.CheckUserDBhandler;
import com.belbevo.tsmmanagementdatabase.TSMDBManagerManagent;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class CommunicationDetail extends AppCompatActivity {

	TextView subTextView, textViewMsg, textViewEmpName;
	Button buttonBack;
	ScrollView mainScrollView;
	EditText replyText;
	TextView totext;
	TextView fromtext;
	LinearLayout headerlayout;
	TextView from1;
	TextView to1;
	TextView datetext;
	RelativeLayout attachmentlayoutbtn;
	private ImageLoader imgLoader = null;

	TSMDBManagerManagent schoolManagerDBhandler;
	/**
	 * The record on screen; assigned once in onCreate and read again later by sendMessage and by
	 * the download dialog to build the request and the file URL.
	 */
	CommunicationDataBean communicationDataBean;
	CommunicationDataBean[] communicationDataBeansArr;
	/**
	 * Position of the record in the cached array, taken from the launching intent.
	 */
	int id;
	Button btnSend;
	LinearLayout replyLayout;
	LinearLayout attachmentlayoutmain;

	TextView pagetitle, attementfilename;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Window features must be requested before content is set, so this call has to stay ahead
		// of setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.communication_detail);

		View toolbarinclude = findViewById(R.id.toolbarinclude);
		Toolbar toolbar = (Toolbar) toolbarinclude.findViewById(R.id.toolbar);
		// The custom toolbar becomes the action bar here; the getSupportActionBar calls below act
		// on it, so they must come after this line.
		setSupportActionBar(toolbar);

		TextView toolbar_title = (TextView) toolbarinclude.findViewById(R.id.toolbar_title);
		UtilityMethods.textFontsTitle(toolbar_title, CommunicationDetail.this);

		Bundle extras = getIntent().getExtras();
		toolbar_title.setText("My Conversation");

		// The built-in title is blanked so only the custom toolbar_title text shows; the up arrow
		// enabled next is handled in onOptionsItemSelected.
		getSupportActionBar().setTitle("");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		pagetitle = (TextView) findViewById(R.id.pagetitle);
		UtilityMethods.textFontsTitle(pagetitle, this);

		headerlayout = (LinearLayout) findViewById(R.id.l2);

		from1 = (TextView) findViewById(R.id.from1);
		UtilityMethods.textFonts(from1, this);

		fromtext = (TextView) findViewById(R.id.fromtext);
		UtilityMethods.textFontsBold(fromtext, this);

		to1 = (TextView) findViewById(R.id.to1);
		UtilityMethods.textFonts(to1, this);

		totext = (TextView) findViewById(R.id.totext);
		UtilityMethods.textFontsBold(totext, this);

		datetext = (TextView) findViewById(R.id.datetext);
		UtilityMethods.textFonts(datetext, this);

		imgLoader = new ImageLoader(this);

		// Bundle.getInt returns 0 when the key is absent, so a missing extra shows the first
		// cached record.
		id = getIntent().getExtras().getInt("id");

		textViewMsg = (TextView) findViewById(R.id.textViewMsg);
		UtilityMethods.textFonts(textViewMsg, this);

		TextView msgTextView = (TextView) findViewById(R.id.msgTextView);
		UtilityMethods.textFontsBold(msgTextView, this);

		buttonBack = (Button) findViewById(R.id.Back);
		subTextView = (TextView) findViewById(R.id.subTextView);
		UtilityMethods.textFontsBold(subTextView, this);

		textViewEmpName = (TextView) findViewById(R.id.textViewEmpName);
		UtilityMethods.textFontsBold(textViewEmpName, this);
		textViewMsg.setMovementMethod(new ScrollingMovementMethod());

		replyLayout = (LinearLayout) findViewById(R.id.replyLayout);

		btnSend = (Button) findViewById(R.id.btnSend);
		UtilityMethods.textFonts(btnSend, this);
		replyText = (EditText) findViewById(R.id.teacherReply);
		mainScrollView = (ScrollView) findViewById(R.id.mainscroll);

		attementfilename = (TextView) findViewById(R.id.attementfilename);
		UtilityMethods.textFonts(attementfilename, this);

		attachmentlayoutmain = (LinearLayout) findViewById(R.id.attechmentlayoutmain);
		attachmentlayoutbtn = (RelativeLayout) findViewById(R.id.attechmentlayout);

		textViewMsg.setMovementMethod(new ScrollingMovementMethod());
		textViewEmpName.setMovementMethod(new ScrollingMovementMethod());
		replyText.setMovementMethod(new ScrollingMovementMethod());

		CheckUserDBhandler checkUserType = new CheckUserDBhandler(
				getApplicationContext());
		LoginCredentials log = new LoginCredentials();
		log = checkUserType.fetchLoginCredential();

		schoolManagerDBhandler = new TSMDBManagerManagent(
				CommunicationDetail.this);

		// The id indexes this array directly, so the screen that launched this one must list rows
		// in the same order fetchCommunicationData returns them, and the id must be below the
		// array length or the lookup throws ArrayIndexOutOfBoundsException.
		communicationDataBeansArr = schoolManagerDBhandler
				.fetchCommunicationData();

		communicationDataBean = new CommunicationDataBean();

		AdminInfoBean classTeacherToclass = new AdminInfoBean();
		classTeacherToclass = schoolManagerDBhandler.fetchAdminInfo();

		communicationDataBean = communicationDataBeansArr[id];

		textViewMsg.setText(communicationDataBean.getMessage());
		fromtext.setText(communicationDataBean.getEmpName());
		datetext.setText(". " + communicationDataBean.getCreationDate());
		textViewEmpName.setText("Hi " + communicationDataBean.getEmpName()
				+ " Here ..");
		subTextView.setText("Subject : "
				+ communicationDataBean.getSubject());

		// The attachment row appears only for a non-null, non-empty file path; when the row is
		// gone, its click listener below can never fire.
		if (communicationDataBean.getFilepath() != null && !communicationDataBean.getFilepath().equals("")) {
			attachmentlayoutmain.setVisibility(View.VISIBLE);
			attementfilename.setText(communicationDataBean.getFilename());
		} else {
			attachmentlayoutmain.setVisibility(View.GONE);
		}


		attachmentlayoutbtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				createConfirmationAlert();
			}
		});


		buttonBack.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				CommunicationDetail.this.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				finish();
			}
		});

		btnSend.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Connectivity is checked first, so a tap while offline only shows a toast and
				// never starts the task.
				if (UtilityMethods._f_chk_internet_conn(getBaseContext())) {
					// send reply message
					String replysms = replyText.getText().toString();

					// Only a field that is exactly empty is rejected; text made only of spaces
					// passes this check and is sent.
					if (replysms.equals("") || replysms.equals(null)) {
						Toast.makeText(getApplicationContext(),
								"Please Enter Message.",
								Toast.LENGTH_LONG).show();
					} else {
						// The task rereads the reply field itself when it builds the request,
						// rather than taking this string.
						new sendReplyMessageksAsynchTask().execute();
					}
				} else {
					Toast.makeText(getApplicationContext(),
							"Internet/wi-fi not working.",
							Toast.LENGTH_LONG).show();
				}
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning true with no inflated items leaves the toolbar with just the up arrow.
		return true;
	}
	/**
	 * onPreExecute shows a progress dialog on the UI thread, doInBackground makes the network call
	 * off it, and onPostExecute dismisses the dialog and reports; the result is only ever
	 * "success" or "fail".
	 */
	public class sendReplyMessageksAsynchTask extends
			AsyncTask<Void, String, String> {
		ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(CommunicationDetail.this,
					"Please wait..", "Sending Your Message..");
		}

		@Override
		protected String doInBackground(Void... params) {

			String responce = sendMessage();

			return responce;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			progressDialog.dismiss();

			// On success the screen closes and returns to whatever launched it; on failure it
			// stays open with the typed reply still in the field, so the user can try again.
			if (result.equals("success")) {
				Toast.makeText(getBaseContext(),
						"Message Send successfully.",
						Toast.LENGTH_LONG).show();
				CommunicationDetail.this.overridePendingTransition(R.anim.push_left_in, 0);
				finish();
			}
			if (result.equals("fail")) {
				Toast.makeText(getBaseContext(),
						"Message couldn't be Send. Seems server is busy or internet not available..",
						Toast.LENGTH_LONG).show();
			}
		}

		/**
		 * Builds a form-encoded POST to the reply endpoint and maps the outcome to "success" or
		 * "fail". The request uses the shown record's two ids, the employee id from the local
		 * admin record and the typed reply.
		 */
		public String sendMessage() {
			HttpClient httpClient = new DefaultHttpClient();

			String URL = ServerData.serverUrl
					+ "/mobapps/teacher/replycommunication";

			HttpClient Client = new DefaultHttpClient();

			HttpPost httpPost = new HttpPost(URL);
			ResponseHandler<String> responseHandler = new BasicResponseHandler();

			try {
				// Read inside the try, so a null admin record fails at getEmployeeid and ends as
				// "fail" rather than a crash.
				AdminInfoBean teacherInfoBean = schoolManagerDBhandler.fetchAdminInfo();

				String communicationId = communicationDataBean
						.getCommunicationId();
				String communicationTeacherId = communicationDataBean
						.getCommunicationTeacherId();
				String employeeid = teacherInfoBean.getEmployeeid();
				String replyData = replyText.getText().toString();

				List<NameValuePair> pairs = new ArrayList<NameValuePair>();
				// These four form fields make up the whole request body.
				pairs.add(new BasicNameValuePair("id", communicationId));
				pairs.add(new BasicNameValuePair("communicationteacherid",
						communicationTeacherId));
				pairs.add(new BasicNameValuePair("teacherid", employeeid));
				pairs.add(new BasicNameValuePair("reply", replyData));

				// UrlEncodedFormEntity percent-encodes each name/value pair into an
				// application/x-www-form-urlencoded body.
				httpPost.setEntity(new UrlEncodedFormEntity(pairs));

				// Only a 2xx status counts as delivered; the body is never checked before
				// "success" is returned.
				HttpResponse httpResponse = Client.execute(httpPost);
				int statusCode = httpResponse.getStatusLine().getStatusCode();
				// For example a 404 or 500 returns "fail" here, while a 200 with a body falls
				// through to "success".
				if (statusCode < 200 || statusCode >= 300) {
					Log.e("Fail", "Error send message, status " + statusCode);
					return "fail";
				}
				InputStream inputStream = null;
				inputStream = httpResponse.getEntity().getContent();

				Header contentEncoding = httpResponse
						.getFirstHeader("Content-Encoding");
				if (contentEncoding != null
						&& contentEncoding.getValue().equalsIgnoreCase("gzip")) {
					inputStream = new GZIPInputStream(inputStream);
				}

				return "success";

			} catch (Exception e) {
				// Any exception here, such as no network route, a timeout or a response without an
				// entity (getEntity then yields null), becomes "fail".
				e.printStackTrace();
				Log.e("Fail", "Error send message " + e.getMessage());
				return "fail";
			}
		}
	}

	//show the confimation dialog
	public void createConfirmationAlert() {
		// Inflates the custom yes/no layout into an AlertDialog. "No" only dismisses it, while
		// "yes" checks connectivity and starts the download, and both close the dialog.
		LayoutInflater linf = LayoutInflater.from(CommunicationDetail.this);

		View deleteDialogView = linf.inflate(
				R.layout.custom_dialog_attachment, null);

		final AlertDialog deleteDialog = new AlertDialog.Builder(
				CommunicationDetail.this, 3).create();
		deleteDialog.setView(deleteDialogView);

		TextView header = (TextView) deleteDialogView
				.findViewById(R.id.header);
		TextView btn_no = (TextView) deleteDialogView
				.findViewById(R.id.btn_no);
		TextView btn_yes = (TextView) deleteDialogView
				.findViewById(R.id.btn_yes);

		header.setText("Do you want to download the attachment ?");
		UtilityMethods.textFontsHeader(header, CommunicationDetail.this);
		UtilityMethods.textFonts(btn_no, CommunicationDetail.this);
		UtilityMethods.textFonts(btn_yes, CommunicationDetail.this);

		btn_no.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				deleteDialog.dismiss();
			}
		});

		btn_yes.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (UtilityMethods._f_chk_internet_conn(getBaseContext())) {
					// download the attachment from the server
					System.out.println("url=" +ServerData.serverUrl+"/"+communicationDataBean.getFilepath());
					System.out.println("File Name="+communicationDataBean.getFilename());
					// The download URL is the server base, a slash and the stored relative path,
					// so a path of files/a.pdf gives serverUrl + "/files/a.pdf". The stored file
					// name is passed to the download task with it.
					new DownloadAttechmentsynchTask(CommunicationDetail.this,ServerData.serverUrl+"/"+communicationDataBean.getFilepath(),communicationDataBean.getFilename()).execute();

				} else {
					Toast.makeText(getApplicationContext(),
							"Internet/wi-fi not working.",
							Toast.LENGTH_LONG).show();
				}
				deleteDialog.dismiss();
			}
		});
		deleteDialog.show();
	}

	public void onBackPressed() {
		super.onBackPressed();
		CommunicationDetail.this.finish();
	}

	/**
	 * The toolbar's up arrow arrives as android.R.id.home and closes the screen; any other item
	 * goes to the default handling.
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean returnVal = true;
		if (item.getItemId() == android.R.id.home) {
			finish();
		} else {
			returnVal = super.onOptionsItemSelected(item);
		}

		return returnVal;
	}
}
