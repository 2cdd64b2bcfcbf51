/*
 * Shows one stored communication chosen by the "id" extra, which indexes the array read from the
 * local database, and fills the sender, date, subject, message and attachment views from that
 * entry. The user can download the entry's attachment or send a reply. A download asks for
 * confirmation first and then hands the server URL plus the entry's file path to a background
 * download task. A reply runs on an AsyncTask that shows a progress dialog, posts form fields
 * built from the selected entry and the stored student info, and finishes the activity on
 * "success". The selected entry is held in a field that the dialog and the reply task both read,
 * so onCreate must set it before either can run.
 */
package com.belbevo.Main;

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

import com.belbevo.appglobaldata.DownloadAttechmentsynchTask;
import com.belbevo.appglobaldata.ServerData;
import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.beanclasses.CommunicationDataBean;
import com.belbevo.beanclasses.LoginCredentials;
import com.belbevo.beanclasses.StudentInfoBean;
import com.belbevo.database.CheckUserDBhandler;
import com.belbevo.database.SchoolManagerDBhandler;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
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

	Button buttonBack,btnSend;
	TextView datetext,fromtext,totext,textViewMsg, subTextView, textViewEmpName,from1,to1,attementfilename,pagetitle;
	SchoolManagerDBhandler schoolManagerDBhandler;
	/**
	 * Every communication row from the local database; the list screen's row position picks one of
	 * them.
	 */
	CommunicationDataBean communicationDataBeansArr[];
	/**
	 * The entry on screen; createConfirmationAlert and sendMessage both read its ids and file
	 * fields.
	 */
	CommunicationDataBean communicationDataBean;
	EditText replyText;
	LinearLayout replyLayout,headerlayout,attachmentlayoutmain;
	RelativeLayout attachmentlayoutbtn;
	private ImageLoader imgLoader = null;
	ScrollView mainScrollView;
	/**
	 * Index into communicationDataBeansArr taken from the launching intent.
	 */
	int id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android rejects window features requested after
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.communication_detail);
		
		/**Changing app title, action bar nd giving back button*/
		View toolbarinclude = (View)findViewById(R.id.toolbarinclude);
		Toolbar toolbar = (Toolbar)toolbarinclude.findViewById(R.id.toolbar);
		// Installs the toolbar as the action bar, so getSupportActionBar below returns it.
		setSupportActionBar(toolbar);

		TextView toolbar_title=(TextView) toolbarinclude.findViewById(R.id.toolbar_title);
		UtilityMethods.textFontsTitle(toolbar_title, this);

		Bundle extras = getIntent().getExtras();

		toolbar_title.setText("My Conversation");

		// Empties the built-in title so only the custom toolbar_title text shows.
		getSupportActionBar().setTitle("");
		// The up arrow arrives in onOptionsItemSelected as android.R.id.home.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		pagetitle=(TextView)findViewById(R.id.pagetitle);
		UtilityMethods.textFontsTitle(pagetitle, this);

		//layout
		headerlayout = (LinearLayout) findViewById(R.id.l2);

		from1=(TextView)findViewById(R.id.from1);
		UtilityMethods.textFonts(from1,this);

		fromtext=(TextView)findViewById(R.id.fromtext);
		UtilityMethods.textFontsBold(fromtext,this);
		
		to1=(TextView)findViewById(R.id.to1);
		UtilityMethods.textFonts(to1,this);
		
		
		totext=(TextView)findViewById(R.id.totext);
		UtilityMethods.textFontsBold(totext,this);
		
		
		datetext=(TextView)findViewById(R.id.datetext);
		UtilityMethods.textFonts(datetext,this);
		
		 imgLoader = new ImageLoader(this);

		// Bundle.getInt returns 0 when the key is absent, so a missing "id" shows the first stored
		// entry.
		id = getIntent().getExtras().getInt("id");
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

		replyLayout = (LinearLayout) findViewById(R.id.replyLayout);

		btnSend = (Button) findViewById(R.id.btnSend);
		UtilityMethods.textFonts(btnSend,this);
		

		replyText = (EditText) findViewById(R.id.teacherReply);
		
		
		mainScrollView = (ScrollView) findViewById(R.id.mainscroll);
		
		attementfilename=(TextView)findViewById(R.id.attementfilename);
		UtilityMethods.textFonts(attementfilename,this);

		attachmentlayoutmain=(LinearLayout)findViewById(R.id.attechmentlayoutmain);
		attachmentlayoutbtn=(RelativeLayout)findViewById(R.id.attechmentlayout);

		textViewMsg.setMovementMethod(new ScrollingMovementMethod());
		textViewEmpName.setMovementMethod(new ScrollingMovementMethod());
		
		replyText.setMovementMethod(new ScrollingMovementMethod());
		

		CheckUserDBhandler checkUserType = new CheckUserDBhandler(getApplicationContext());
		LoginCredentials checkCredentialsBean = new LoginCredentials();
		checkCredentialsBean = checkUserType.fetchLoginCredential();

		schoolManagerDBhandler = new SchoolManagerDBhandler(this);
		communicationDataBeansArr = schoolManagerDBhandler.fetchCommunicationData();
		communicationDataBean = new CommunicationDataBean();
		StudentInfoBean studentInfoBean = new StudentInfoBean();
		studentInfoBean = schoolManagerDBhandler.fetchStudentInfo();

		// Picks the entry at the passed position; an id outside the array bounds stops onCreate
		// here with an exception.
		communicationDataBean = communicationDataBeansArr[id];

		textViewMsg.setText(communicationDataBean.getMessage());
		fromtext.setText(communicationDataBean.getEmpName());
		// The ". " prefix makes the date read as a trailer to the sender line.
		datetext.setText(". "+ communicationDataBean.getCreationDate());
		textViewEmpName.setText("Hi " + communicationDataBean.getEmpName() + " Here ..");
		subTextView.setText("Subject : " + communicationDataBean.getSubject());
		// The null test comes first so equals is never called on null; the attachment block is
		// shown, with its file name, only for a non-empty path.
		if (communicationDataBean.getFilePath() == null || communicationDataBean.getFilePath().equals("")) {

			attachmentlayoutmain.setVisibility(View.GONE);
		}else
		{
			attachmentlayoutmain.setVisibility(View.VISIBLE);
			attementfilename.setText(communicationDataBean.getFileName());
		}
		
		// Tapping the attachment row only opens the confirmation dialog; the download starts from
		// its yes button.
		attachmentlayoutbtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				createConfirmationAlert();
			}
		});
		/**
		 * go to before activity when back button is clicked
		 */
		buttonBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The transition is set before finish so the closing animation slides left.
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				finish();
			}
		});

		/**
		 * when "send" button is clicked
		 */
		btnSend.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Connectivity is checked first, then the typed text; a reply is sent only when
				// the box is not empty.
				if (UtilityMethods._f_chk_internet_conn(getBaseContext())) {
					String replysms = replyText.getText().toString();
					if (!replysms.equals("") && !replysms.equals(null)) {
						// A fresh task is built on each click because an AsyncTask instance can
						// execute only once.
						new sendReplyMessageksAsynchTask().execute();
					}else {
						Toast.makeText(getApplicationContext(), "Please Enter Message.", Toast.LENGTH_LONG).show();
					}
				}else {
					Toast.makeText(getApplicationContext(), "Internet/wi-fi not working.", Toast.LENGTH_LONG).show();
				}
			}
		});
		
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without inflating anything, so the action bar carries no menu items.
		return true;
	}

	/**
	 * when we are back button of mobile
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}


	/**
	 * Builds a Holo-light dialog from custom_dialog_attachment. "No" only dismisses it. "Yes"
	 * starts DownloadAttechmentsynchTask with serverUrl + "/" + filePath and the file name, but
	 * only while a connection is available. Both buttons close the dialog.
	 */
	public void createConfirmationAlert() {


		View deleteDialogView = LayoutInflater.from(CommunicationDetail.this).inflate(R.layout.custom_dialog_attachment, null);

		final AlertDialog deleteDialog = new AlertDialog.Builder(CommunicationDetail.this,android.app.AlertDialog.THEME_HOLO_LIGHT).create();

		deleteDialog.setView(deleteDialogView);

		// Setting Dialog Title
		TextView header = (TextView) deleteDialogView.findViewById(R.id.header);
		TextView btn_no = (TextView) deleteDialogView.findViewById(R.id.btn_no);
		TextView btn_yes = (TextView) deleteDialogView.findViewById(R.id.btn_yes);

		header.setText("Do you want to download the attachment ?");
		UtilityMethods.textFontsHeader(header,CommunicationDetail.this);
		UtilityMethods.textFonts(btn_no,CommunicationDetail.this);
		UtilityMethods.textFonts(btn_yes,CommunicationDetail.this);

		btn_no.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				deleteDialog.dismiss();
			}

		});

		btn_yes.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (UtilityMethods._f_chk_internet_conn(getBaseContext())) {

					System.out.println("url="+ServerData.serverUrl+"/"+communicationDataBean.getFilePath());
					System.out.println("File Name="+communicationDataBean.getFileName());
					new DownloadAttechmentsynchTask(CommunicationDetail.this,ServerData.serverUrl+"/" +
							communicationDataBean.getFilePath(), communicationDataBean.getFileName()).execute();


				} else {
					Toast.makeText(getApplicationContext(), "Internet/wi-fi not working.", Toast.LENGTH_LONG).show();
				}

				// Runs whether or not a download started, so the dialog never stays open after
				// "yes".
				deleteDialog.dismiss();
			}

		});

		deleteDialog.show();


	}

	
	
	/**When user click back button from actionbar*/
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The home (up) item closes the screen; every other item goes to the superclass.
		boolean result=false;
		if (item.getItemId()==android.R.id.home) {
			finish();
			result=true;
		}else {
			result = super.onOptionsItemSelected(item);
		}
		return result;
	}
	
	
	/**
	 * Posts the reply off the UI thread; the result string is "success" or "fail", and
	 * onPostExecute compares it to those literals.
	 */
	public class sendReplyMessageksAsynchTask extends AsyncTask<Void, String, String> {

		ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Shown on the UI thread before doInBackground starts, and dismissed first thing in
			// onPostExecute.
			progressDialog = ProgressDialog.show(CommunicationDetail.this, "Please wait..", "Sending Your Message..");
		}

		@Override
		protected String doInBackground(Void... arg0) {

			// sendMessage runs on the worker thread and reads replyText and the selected entry
			// from the activity's fields.
			String responce = sendMessage();

			return responce;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			progressDialog.dismiss();
			// result is never null, because every path in sendMessage assigns one of the two
			// literals.
			if (result.equals("success")) {

				Toast.makeText(getBaseContext(), "Message Send successfully.", Toast.LENGTH_LONG).show();
				// On success the activity closes and returns to the previous screen; on failure it
				// stays open with the typed reply intact.
				overridePendingTransition(R.anim.push_left_in, 0);
				finish();

			}
			if (result.equals("fail")) {
				Toast.makeText(getBaseContext(),
						"Message couldn't be Send. Seems server is busy or internet not available..",
						Toast.LENGTH_LONG).show();
			}
		}

		/**
		 * Returns "success" once the POST executes without throwing and the server answers with a
		 * 2xx status, regardless of the response body; "fail" otherwise.
		 */
		public String sendMessage() {
			// Stays "fail" unless the status check below is reached.
			String result = "fail";
			HttpResponse response;
			DefaultHttpClient httpClient = new DefaultHttpClient();
			// The reply endpoint is relative to ServerData.serverUrl.
			String URL = ServerData.serverUrl + "/mobapps/teacher/replycommunication";
			HttpClient Client = new DefaultHttpClient();
			HttpPost httpPost = new HttpPost(URL);

			ResponseHandler<String> responseHandler = new BasicResponseHandler();
			try {

				StudentInfoBean studentInfoBean = new StudentInfoBean();
				// The stored student info supplies the profile id and student id sent with the
				// reply.
				studentInfoBean = schoolManagerDBhandler.fetchStudentInfo();

				String communicationId = communicationDataBean.getCommunicationId();
				String communicationStudentId = communicationDataBean.getCommunicationStudentId();
				String stdprofileid = studentInfoBean.getStudentprofileid();
				String studentId = studentInfoBean.getStudent_id();
				String replyData = replyText.getText().toString();

				List<NameValuePair> pairs = new ArrayList<NameValuePair>();
				// Five form fields (entry id, communication-student id, student profile id,
				// student id and reply text) are URL-encoded into the POST body by
				// UrlEncodedFormEntity.
				pairs.add(new BasicNameValuePair("id", communicationId));
				pairs.add(new BasicNameValuePair("communicationstudentid", communicationStudentId));
				pairs.add(new BasicNameValuePair("studentprofileid", stdprofileid));
				pairs.add(new BasicNameValuePair("studentid", studentId));
				pairs.add(new BasicNameValuePair("reply", replyData));

				UrlEncodedFormEntity entity = new UrlEncodedFormEntity(pairs);
				httpPost.setEntity(entity);

				response = Client.execute(httpPost);

				HttpEntity entity1 = response.getEntity();
				InputStream instream = entity1.getContent();
				GZIPInputStream gunzip;

				Header contentEncoding = response.getFirstHeader("Content-Encoding");

				if (contentEncoding != null && contentEncoding.getValue().equalsIgnoreCase("gzip")) {
					gunzip = new GZIPInputStream(instream);
				} else {
					gunzip = null;
				}

				// Integer division keeps the status class: 201/100 = 2 gives "success", while
				// 404/100 = 4 or 500/100 = 5 gives "fail".
				result = (response.getStatusLine().getStatusCode() / 100 == 2) ? "success" : "fail";

			} catch (Exception e) {

				// Any exception, from the network, a missing entity or the database lookup, leaves
				// the result at "fail".
				e.printStackTrace();
				Log.e("Fail", "Error send message " + e.getMessage());
				result = "fail";
			}
			return result;
		}
	}
	
	
	
	
	
	

}
