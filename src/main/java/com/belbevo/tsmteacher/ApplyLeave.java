/*
 * Collects a leave request, made up of a from date, a to date and a reason, and posts it to the
 * server. The date fields open a MyCalendar bound to the tapped field. Send runs validate, checks
 * connectivity, then shows a yes/no dialog from alertDialogbox. Choosing yes starts
 * postLeaveRequestAsynchTask, which shows a progress dialog, posts the form in senddata off the UI
 * thread and, on the reply "successful", opens ApplyLeaveMain and finishes; any other reply is
 * shown as a toast.
 */
package com.belbevo.tsmteacher;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.belbevo.Main.ApplyLeaveMainTab1;
import com.belbevo.Main.R;
import com.belbevo.appglobaldata.MyCalendar;
import com.belbevo.appglobaldata.ServerData;
import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.beanclassesteacher.TeacherInfoBean;
import com.belbevo.tsmteacherdatabase.TSMDBManager;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class ApplyLeave extends Activity{
	Button buttonBack, buttonSend;
	EditText fromdateEditText, todateEditText, editText;
	TextView reason,fromDate,toDate,notetxt;
	/**
	 * validate fills these from the edit fields, but senddata reads the fields again into its own
	 * locals with the same names.
	 */
	String messagaeData,fromdate,todate,teacherType;
	Context globalContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.tch_applyleave);
		buttonBack = (Button) findViewById(R.id.Back);
		buttonSend = (Button) findViewById(R.id.btnSend);
		TextView pagetitle = (TextView) findViewById(R.id.pagetitle);
		UtilityMethods.textFontsTitle(pagetitle, ApplyLeave.this);
		editText = (EditText) findViewById(R.id.textMsgData);
		fromdateEditText = (EditText) findViewById(R.id.fromdateField);
		todateEditText = (EditText) findViewById(R.id.todateField);
		notetxt = (TextView) findViewById(R.id.textNote);
		editText.setMovementMethod(new ScrollingMovementMethod());
		reason = (TextView) findViewById(R.id.reason);
		fromDate = (TextView) findViewById(R.id.fromdate);
		toDate = (TextView) findViewById(R.id.todate);
		UtilityMethods.textFontsTitle(reason, ApplyLeave.this);
		UtilityMethods.textFontsTitle(toDate, ApplyLeave.this);
		UtilityMethods.textFontsTitle(fromDate, ApplyLeave.this);
		UtilityMethods.textFontsTitle(fromdateEditText, ApplyLeave.this);
		UtilityMethods.textFontsTitle(todateEditText, ApplyLeave.this);
		UtilityMethods.textFontsTitle(editText, ApplyLeave.this);
		UtilityMethods.readFileFromMemory(ApplyLeave.this);
		globalContext = this;
		Resources res = getResources();

		buttonSend.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Connectivity is checked here before the dialog opens, and again when yes is
				// tapped, because the connection can drop while the dialog is open.
				if (validate()) {
					if (UtilityMethods._f_chk_internet_conn(
							ApplyLeave.this)) {
						alertDialogbox();
					}else{
						Toast.makeText(ApplyLeave.this,"Internet/wi-fi not available", Toast.LENGTH_LONG).show();
					}
				}
			}
		});

		fromdateEditText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each tap creates a new MyCalendar bound to the tapped field; the object is not
				// kept.
				MyCalendar dateCalender = new MyCalendar(ApplyLeave.this, fromdateEditText);

			}
		});

		todateEditText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				MyCalendar dateCalender = new MyCalendar(ApplyLeave.this, todateEditText);

			}
		});
		buttonBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				finish();
			}
		});
		// Both sides are fixed literals that differ, so this test is false and the note is hidden.
		if ("dpsbal".equalsIgnoreCase("dpssirsa")) {
			notetxt.setVisibility(View.VISIBLE);
		}else {
			notetxt.setVisibility(View.GONE);
		}
	}

	/**
	 *Alert dialog that returns to the leave screen
	 */
	private void myTextDialog(Context c,String exception) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(0);
		builder.setTitle(exception);
		builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				Intent homescreen = new Intent(ApplyLeave.this, ApplyLeaveMainTab1.class);
				startActivity(homescreen);
				finish();
			}
		});
		Dialog dialog = builder.create();
		dialog.show();
	}

	/**
	 * Checks the from date, the to date and the reason in that order, and stops at the first empty
	 * one with its own toast. For example, a filled from date with an empty to date shows only the
	 * to-date message and returns false. Only the exact empty string fails, so a reason of spaces
	 * passes, and the two dates are never compared with each other.
	 */
	public boolean validate(){
		boolean valid = false;

		messagaeData = editText.getText().toString();
		fromdate = fromdateEditText.getText().toString();
		todate =todateEditText.getText().toString();
		if(fromdate.equals("")){
			valid = false;
			Toast.makeText(ApplyLeave.this, "From date field is mandatory.",Toast.LENGTH_LONG).show();
		}else if(todate.equals("")){
			valid = false;
			Toast.makeText(ApplyLeave.this, "To date field is mandatory.",Toast.LENGTH_LONG).show();
		}
		else if(messagaeData.equals("")){
			valid = false;
			Toast.makeText(ApplyLeave.this, "Please enter valid Reason",Toast.LENGTH_LONG).show();
		}
		else{
			valid = true;
		}
		return valid;
	}

	/**
	 *Alert Dialog for send
	 */

	public void alertDialogbox(){
		// The header, yes and no views are looked up in this inflated layout, not in the
		// activity's own layout.
		final LayoutInflater factory = LayoutInflater.from(ApplyLeave.this);
		final View deleteDialogView = factory.inflate(R.layout.custom_dialog_attachment,null);
		final AlertDialog deleteDialog = new AlertDialog.Builder(ApplyLeave.this,AlertDialog.THEME_HOLO_LIGHT).create();
		deleteDialog.setView(deleteDialogView);
		TextView header=(TextView)deleteDialogView.findViewById(R.id.header);
		TextView btn_no=(TextView)deleteDialogView.findViewById(R.id.btn_no);
		TextView btn_yes=(TextView)deleteDialogView.findViewById(R.id.btn_yes);
		header.setText("Are you sure to Appply leave ?");
		UtilityMethods.textFontsHeader(header, ApplyLeave.this);
		UtilityMethods.textFonts(btn_no, ApplyLeave.this);
		UtilityMethods.textFonts(btn_yes, ApplyLeave.this);
		btn_no.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				deleteDialog.dismiss();
			}
		});
		btn_yes.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// On the no-connection branch only a toast is shown; the dismiss call below closes
				// the dialog in both branches.
				if (UtilityMethods._f_chk_internet_conn(ApplyLeave.this)) {
// calling AsyncTask
					new postLeaveRequestAsynchTask().execute();
					deleteDialog.cancel();
				} else {
					Toast.makeText(ApplyLeave.this,
							"Internet/wi-fi not available", Toast.LENGTH_LONG).show();

				}
				deleteDialog.dismiss();
			}
		});


		deleteDialog.show();
	}


	/**
	 * Async Task to send the leave request
	 * */
	public class postLeaveRequestAsynchTask extends AsyncTask<Void, Void, String> {
		ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Shown on the UI thread before doInBackground starts, and kept in a field so
			// onPostExecute can close it.
			progressDialog = ProgressDialog.show(ApplyLeave.this, "Please wait", "Sending.......");
		}

		@Override
		protected String doInBackground(Void... params) {

			String responce = senddata();
			return responce;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			progressDialog.dismiss();
			// Only the exact reply "successful" counts as success; "fail" from senddata or any
			// other server body is shown word for word in the toast.
			if(result.equals("successful")) {
				Toast.makeText(ApplyLeave.this, "Your Leave Request has been sent successfully.",
						Toast.LENGTH_LONG).show();
				Intent intent = new Intent(ApplyLeave.this, ApplyLeaveMain.class);
				startActivity(intent);
				// Finishing after starting ApplyLeaveMain keeps this form off the back stack.
				finish();
				overridePendingTransition(R.anim.push_left_in, 0);
			}
			else{
				Toast.makeText(ApplyLeave.this,result,Toast.LENGTH_LONG).show();
			}
		}

		/**
		 * Reads the employee id from the teacher record in the local database and reads the three
		 * fields again. It replaces each "/" in both dates with "-", so a/b/c becomes a-b-c, then
		 * posts employeeid, fromdate, todate and reason as a URL-encoded form to the
		 * CreateStaffLeave path. It returns the response body as text, or "fail" when any
		 * exception is thrown; with BasicResponseHandler, that includes a reply status of 300 or
		 * above.
		 */
		public String senddata() {
			TSMDBManager bhandler =new TSMDBManager(ApplyLeave.this);
			TeacherInfoBean tchinfobean = new TeacherInfoBean();
			tchinfobean=bhandler.fetchTeachersInfo();
			String stringStuId = tchinfobean.getEmployeeid();
			String fromdate = fromdateEditText.getText().toString();
			System.out.println("fromdate= "+fromdate);
			String todate = todateEditText.getText().toString();
			System.out.println("todate= "+todate);
			String reasion = editText.getText().toString();
			System.out.println("reasion= "+reasion);

			fromdate = fromdate.replace("/", "-");
			todate = todate.replace("/", "-");
			String SetServerString="";
			String URL = ServerData.serverUrl+"/mobapps/teacher/CreateStaffLeave";
			URL = UtilityMethods.removeSpaceFromString(URL);
			// Create Request to server and get response
			HttpClient Client  = new DefaultHttpClient();
			HttpPost httpPost = new HttpPost(URL);
			ResponseHandler<String> responseHandler = new BasicResponseHandler();

			try {
				// Add data
				List<NameValuePair> pairs = new ArrayList<NameValuePair>();
				pairs.add(new BasicNameValuePair("employeeid", stringStuId));
				pairs.add(new BasicNameValuePair("fromdate",fromdate));
				pairs.add(new BasicNameValuePair("todate",todate));
				pairs.add(new BasicNameValuePair("reason",reasion));
				httpPost.setEntity(new UrlEncodedFormEntity(pairs));
				// execute blocks until the reply arrives, which is why senddata is called from
				// doInBackground.
				SetServerString = Client.execute(httpPost,responseHandler);
			} catch (Exception e) {
				e.printStackTrace();

				SetServerString = "fail";
			}
			return SetServerString;
		}
	}

}
