/*
 * Shows one received message, picked by the integer "id" extra as an index into the communication
 * rows stored locally, and lets the teacher post a reply or download the message's attachment.
 * onCreate reads that row, fills the header, subject, message and attachment views, and wires the
 * buttons. The send button starts an AsyncTask whose background step posts the reply form to the
 * server and whose UI step closes the screen on success. Both the reply flow and the attachment
 * flow check connectivity first and read the communicationDataBean field that onCreate set, so
 * they depend on onCreate having completed.
 */
package com.belbevo.tsmteacher;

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
import com.belbevo.beanclassesteacher.CommunicationDataBean;
import com.belbevo.beanclassesteacher.TeacherInfoBean;
import com.belbevo.database.CheckUserDBhandler;
import com.belbevo.tsmteacherdatabase.TSMDBManager;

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

	ScrollView mainScrollView;
	EditText replyText;
	Button btnSend, buttonBack;
	LinearLayout replyLayout, headerlayout;
	TextView pagetitle;
	LinearLayout attachmentlayoutmain;
	RelativeLayout attachmentlayoutbtn;

	/**
	 * Position of the shown message in communicationDataBeansArr, taken from the launching intent.
	 */
	int id;
	CommunicationDataBean[] communicationDataBeansArr;
	/**
	 * The displayed row; sendMessage reads it on the background thread and the attachment dialog
	 * reads its file path and name.
	 */
	CommunicationDataBean communicationDataBean;
	TSMDBManager schoolManagerDBhandler;

	TextView textViewMsg, subTextView, textViewEmpName, attementfilename, fromtext, totext, datetext, from1, to1;

	private ImageLoader imgLoader = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		(this).requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.communication_detail);
		View toolbarinclude = findViewById(R.id.toolbarinclude);
		Toolbar toolbar = (Toolbar) toolbarinclude.findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		TextView toolbar_title = (TextView) toolbarinclude.findViewById(R.id.toolbar_title);
		UtilityMethods.textFontsTitle(toolbar_title, this);
		getIntent().getExtras();
		toolbar_title.setText("My Conversation");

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
		// Bundle.getInt returns 0 when the key is absent, so a launch without "id" shows the first
		// stored row; getExtras() itself must be non-null.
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
		CheckUserDBhandler checkUserType = new CheckUserDBhandler(getApplicationContext());
		LoginCredentials loginBean = new LoginCredentials();
		loginBean = checkUserType.fetchLoginCredential();
		schoolManagerDBhandler = new TSMDBManager(this);

		communicationDataBeansArr = schoolManagerDBhandler.fetchCommunicationData();
		communicationDataBean = new CommunicationDataBean();
		TeacherInfoBean teacherInfoBean = new TeacherInfoBean();
		teacherInfoBean = schoolManagerDBhandler.fetchTeachersInfo();
		// The index must lie in 0..length-1 of the freshly fetched array, and the sender must have
		// used the same row order; an out-of-range id throws ArrayIndexOutOfBoundsException and
		// onCreate stops here.
		communicationDataBean = communicationDataBeansArr[id];
		textViewMsg.setText(communicationDataBean.getMessage());

		fromtext.setText(communicationDataBean.getEmpName());
		// The ". " prefix makes the date read as a continuation after the sender's name on the
		// header line.
		datetext.setText(". " + communicationDataBean.getCreationDate());

		textViewEmpName.setText("Hi " + communicationDataBean.getEmpName() + " Here ..");
		subTextView.setText("Subject : " + communicationDataBean.getSubject());

		// The attachment row is shown only when a non-empty file path is stored; a null or "" path
		// hides it with GONE, so it takes no space.
		if (communicationDataBean.getFilepath() != null && !communicationDataBean.getFilepath().equals("")) {
			attachmentlayoutmain.setVisibility(View.VISIBLE);
			attementfilename.setText(communicationDataBean.getFilename());
		} else {
			attachmentlayoutmain.setVisibility(View.GONE);
		}

		// Tapping the attachment only opens a yes/no dialog; the download starts from that
		// dialog's yes button.
		attachmentlayoutbtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				createConfirmationAlert();

			}
		});

		buttonBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The transition is set before finish so the closing animation uses the push-left
				// pair.
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

				finish();

			}
		});

		btnSend.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// Connectivity is checked before the text, so offline the user sees the network
				// toast even when the reply box is empty.
				if(UtilityMethods._f_chk_internet_conn(getBaseContext())){

				String replysms;
				replysms = replyText.getText().toString();
				// Only an exactly empty string is blocked; a reply of spaces still starts the send
				// task.
				if (!replysms.equals("") && !replysms.equals(null)) {
					sendReplyMessageksAsynchTask AsynchTask = new sendReplyMessageksAsynchTask();
					AsynchTask.execute();
				} else {
					Toast.makeText(getApplicationContext(), "Please Enter Message.", Toast.LENGTH_LONG).show();

				}
				}else{
					Toast.makeText(getApplicationContext(),"Internet/wi-fi not working." , Toast.LENGTH_LONG).show();

				}

			}
		});

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	/**
	 * Sends the typed reply off the UI thread: a progress dialog is shown first, sendMessage runs
	 * in the background, and the result string decides whether the screen closes or a failure
	 * toast appears.
	 */
	public class sendReplyMessageksAsynchTask extends AsyncTask<Void, String, String> {

		ProgressDialog progressDialog;

		protected void onPreExecute() {
			super.onPreExecute();
			// ProgressDialog.show is static, so calling it through the not yet assigned field
			// works; the returned dialog is kept so onPostExecute can dismiss it.
			progressDialog = progressDialog.show(CommunicationDetail.this, "Please wait..", "Sending Your Message..");
		}

		@Override
		protected String doInBackground(Void... arg0) {
			String responce = sendMessage();
			return responce;
		}

		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			progressDialog.dismiss();
			// sendMessage returns only "success" or "fail", so exactly one of these two branches
			// runs; success finishes the activity and returns to the previous screen.
			if (result.equals("success")) {

				Toast.makeText(getBaseContext(), "Message Send successfully.", Toast.LENGTH_LONG).show();

				overridePendingTransition(R.anim.push_left_in, 0);
				finish();
			}

			if (result.equals("fail")) {

				Toast.makeText(getBaseContext(), "Message couldn't be Send. Seems server is busy or internet not available..", Toast.LENGTH_LONG).show();

			}

		}

		/**
		 * Builds a URL-encoded form POST to the reply endpoint and returns "success" when it
		 * completes with a status below 400, otherwise "fail"; every exception (no network, DB
		 * read, encoding) is caught and mapped to "fail".
		 */
		public String sendMessage() {

			DefaultHttpClient Client = new DefaultHttpClient();

			// Create Request to server and get response

			String URL = ServerData.serverUrl + "/mobapps/teacher/replycommunication";
			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost(URL);
			ResponseHandler<String> responseHandler = new BasicResponseHandler();

			try {

				TeacherInfoBean teacherInfoBean = new TeacherInfoBean();
				// The teacher's employee id comes from the local teacher table, so it reflects
				// whoever is stored there at send time.
				teacherInfoBean = schoolManagerDBhandler.fetchTeachersInfo();
				String id = communicationDataBean.getCommunicationId();
				String communicationteacherid = communicationDataBean.getCommunicationTeacherId();
				String teacherid = teacherInfoBean.getEmployeeid();
				// The reply text is read here, on the background thread, not when Send was
				// pressed.
				String reply = replyText.getText().toString();

				// Four form fields: the communication id, the communication-teacher id of this
				// row, the sender's employee id and the reply body.
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
				nameValuePairs.add(new BasicNameValuePair("id", id));
				nameValuePairs.add(new BasicNameValuePair("communicationteacherid", communicationteacherid));
				nameValuePairs.add(new BasicNameValuePair("teacherid", teacherid));
				nameValuePairs.add(new BasicNameValuePair("reply", reply));

				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				// Runs synchronously on the background thread; connection or I/O errors throw and
				// are turned into "fail" by the catch below.
				HttpResponse response = Client.execute(httppost);
				// For example a 500 reply yields "fail" and a 200 reply continues toward
				// "success".
				if (response.getStatusLine().getStatusCode() >= 400) {
					Log.e("Fail", "Error send message, status " + response.getStatusLine().getStatusCode());
					return "fail";
				}
				InputStream inputStream = response.getEntity().getContent();

				Header contentEncoding = response.getFirstHeader("Content-Encoding");
				// The body is wrapped for gzip only when the server declares that encoding. The
				// stream is never read, so any response that does not throw and has no error HTTP
				// status counts as "success".
				if (contentEncoding != null && contentEncoding.getValue().equalsIgnoreCase("gzip")) {
					inputStream = new GZIPInputStream(inputStream);
				}
				// Reaching this line means the POST completed without an exception or an error
				// HTTP status. The server's
				// reply content is not inspected.
				return "success";
			} catch (Exception e) {
				e.printStackTrace();
				Log.e("Fail", "Error send message " + e.getMessage());
				return "fail";
			}

		}

	}

	/**
	 * Asks for confirmation before downloading the message's attachment with a custom two-button
	 * dialog; "no" only closes it, "yes" starts the download when online and closes it either way.
	 */
	public void createConfirmationAlert() {
		View deleteDialogView = LayoutInflater.from(this).inflate(R.layout.custom_dialog_attachment, null);
		// Held in a final local so the button listeners below can dismiss this same dialog.
		final AlertDialog deleteDialog = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT).create();
		deleteDialog.setView(deleteDialogView);

		TextView header = (TextView) deleteDialogView.findViewById(R.id.header);
		TextView btn_no = (TextView) deleteDialogView.findViewById(R.id.btn_no);
		TextView btn_yes = (TextView) deleteDialogView.findViewById(R.id.btn_yes);
		header.setText("Do you want to download the attachment ?");

		UtilityMethods.textFontsHeader(header, this);
		UtilityMethods.textFonts(btn_no, this);
		UtilityMethods.textFonts(btn_yes, this);
		btn_no.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				deleteDialog.dismiss();

			}
		});

		btn_yes.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// The download URL is the server base, a "/", then the stored relative path; for
				// example a path "files/a.pdf" becomes serverUrl + "/files/a.pdf", saved under the
				// stored file name.
				if (UtilityMethods._f_chk_internet_conn(getBaseContext())) {
	            System.out.println("url="+ServerData.serverUrl+"/"+communicationDataBean.getFilepath());
	            System.out.println("File Name="+communicationDataBean.getFilename());
				DownloadAttechmentsynchTask asynchTask=new DownloadAttechmentsynchTask(CommunicationDetail.this,ServerData.serverUrl+"/"+communicationDataBean.getFilepath(),communicationDataBean.getFilename());
                asynchTask.execute();
				} else {
					Toast.makeText(getApplicationContext(), "Internet/wi-fi not working." , Toast.LENGTH_LONG).show();

				} deleteDialog.dismiss();

			}
		});

		deleteDialog.show();

	}

	

	

	@Override
	public void onBackPressed() {
		super.onBackPressed();
        finish();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

        boolean message=false;
        // The toolbar's up arrow closes this screen and reports the item as handled; other items
        // go to the default handling.
        if(item.getItemId() == android.R.id.home){
            finish();
            message=true;
        }else{
            message=super.onOptionsItemSelected(item);
        }
		return message;
	}
}
