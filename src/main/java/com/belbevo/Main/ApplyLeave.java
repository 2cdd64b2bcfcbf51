/*
 * Fragment form for sending a student's leave request, made of a from date, a to date and a
 * reason. Tapping Send checks both dates with UtilityMethods.getDate, runs validate, checks
 * connectivity and then opens a confirmation dialog. Confirming starts postLeaveRequestAsynchTask.
 * That task reads the student record from the local database and posts it, with the form fields,
 * to the server's createstudentleave endpoint off the main thread. On a "successful" reply it
 * reopens ApplyLeaveMainTab1 and closes the host activity; any other reply is shown as a toast.
 */
package com.belbevo.Main;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.belbevo.appglobaldata.MyCalendar;
import com.belbevo.appglobaldata.ServerData;
import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.beanclasses.StudentInfoBean;
import com.belbevo.database.SchoolManagerDBhandler;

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

public class ApplyLeave extends Fragment {

	EditText editText, fromdateEditText, todateEditText;
	Button buttonSend, buttonBack, fromdatebtn, todatebtn;
	/**
	 * Last values read from the form by the Send handler and validate. senddata reads the fields
	 * again for itself.
	 */
	String messagaeData, fromdate, todate;
	ImageView stuImg;
	Context globalContext;
	TextView notetxt;
	TextView reason, fromDate, toDate;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.apply_leave, container,
				false);
		buttonBack = (Button) rootView.findViewById(R.id.Back);
		stuImg = (ImageView) rootView.findViewById(R.id.stuImg);
		buttonSend = (Button) rootView.findViewById(R.id.btnSend);
		editText = (EditText) rootView.findViewById(R.id.textMsgData);
		fromdateEditText = (EditText) rootView.findViewById(R.id.fromdateField);
		todateEditText = (EditText) rootView.findViewById(R.id.todateField);
		fromdatebtn = (Button) rootView.findViewById(R.id.fromdateDialogButton);
		todatebtn = (Button) rootView.findViewById(R.id.todateDialogButton);
		notetxt = (TextView) rootView.findViewById(R.id.textNote);
		reason = (TextView) rootView.findViewById(R.id.reason);
		fromDate = (TextView) rootView.findViewById(R.id.fromdate);
		toDate = (TextView) rootView.findViewById(R.id.todate);
		UtilityMethods.textFontsTitle(reason, getActivity());
		UtilityMethods.textFontsTitle(toDate, getActivity());
		UtilityMethods.textFontsTitle(fromDate, getActivity());
		UtilityMethods.textFontsTitle(fromdateEditText, getActivity());
		UtilityMethods.textFontsTitle(todateEditText, getActivity());
		UtilityMethods.textFontsTitle(editText, getActivity());
		// Lets a long reason scroll inside its field.
		editText.setMovementMethod(new ScrollingMovementMethod());
		// Student photo read through UtilityMethods and shown in the header.
		Bitmap bitmap = UtilityMethods.readFileFromMemory(getActivity());
		globalContext = getActivity();
		stuImg.setImageBitmap(bitmap);

		getResources();
		buttonSend.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				fromdate = fromdateEditText.getText().toString();
				todate = todateEditText.getText().toString();
				// Both dates go through UtilityMethods.getDate before validate runs, and the
				// request goes ahead only if all three checks are true.
				boolean fromyear = UtilityMethods.getDate(fromdate);
				boolean toyear = UtilityMethods.getDate(todate);
				if (validate() && fromyear == true && toyear == true) {
					// Connectivity is checked here and again when the user confirms, since the
					// network can drop while the dialog is open.
					if (UtilityMethods._f_chk_internet_conn(getActivity()))
						alertDialogbox();
					else
						Toast.makeText(getActivity(),
								"Internet/wi-fi not available",
								Toast.LENGTH_LONG).show();
				}
			}

		});
		fromdateEditText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Tapping a date field opens MyCalendar tied to that same field.
				new MyCalendar(getActivity(),fromdateEditText);
			}
		});
		todateEditText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				new MyCalendar(getActivity(),todateEditText);
			}
		});
		buttonBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				getActivity().finish();
			}
		});
		// The note is shown only when this fixed string matches "schoolb", ignoring case;
		// otherwise it is hidden.
		String ssss = "schoola";
		if ((ssss.equalsIgnoreCase("schoolb"))) {
			notetxt.setVisibility(View.VISIBLE);

		} else {
			notetxt.setVisibility(View.GONE);

		}
		return rootView;
	}

	/**
	 * Builds an OK dialog whose button reopens ApplyLeaveMainTab1 and finishes the host, the same
	 * exit the success path takes.
	 */
	private void myTextDialog(Context c, String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setIcon(0);
		builder.setTitle(message);
		builder.setPositiveButton("Ok",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,
										int which) {
						Intent intent = new Intent(getActivity(),ApplyLeaveMainTab1.class);
						startActivity(intent);
						getActivity().finish();
					}
				});
		Dialog dialog = builder.create();
		dialog.show();
	}

	/**
	 * Checks the from date, the to date and then the reason, in that order, and toasts only the
	 * first empty one. Example: from date filled, to date empty and reason filled gives "To date
	 * field is mandatory." and false. Text made only of spaces counts as filled.
	 */
	public boolean validate() {
		messagaeData = editText.getText().toString();
		fromdate = fromdateEditText.getText().toString();
		todate = todateEditText.getText().toString();

		if (fromdate.equals("")) {
			Toast.makeText(getActivity(),
					"From date field is mandatory.",
					Toast.LENGTH_LONG).show();
			return false;
		} else if (todate.equals("")) {
			Toast.makeText(getActivity(), "To date field is mandatory.",
					Toast.LENGTH_LONG).show();
			return false;
		} else if (messagaeData.equals("")) {
			Toast.makeText(getActivity(), "Please enter valid Reason",
					Toast.LENGTH_LONG).show();
			return false;
		}
		return true;

	}

	/**
	 * Confirmation step between validation and sending; nothing is posted unless Yes is tapped.
	 */
	public void alertDialogbox() {

		View deleteDialogView = LayoutInflater.from(getActivity())
				.inflate(R.layout.custom_dialog_attachment, null);
		final AlertDialog deleteDialog = new AlertDialog.Builder(getActivity(), AlertDialog.THEME_HOLO_LIGHT).create();

		deleteDialog.setView(deleteDialogView);
		TextView header = (TextView) deleteDialogView
				.findViewById(R.id.header);
		TextView btn_no = (TextView) deleteDialogView
				.findViewById(R.id.btn_no);
		TextView btn_yes = (TextView) deleteDialogView
				.findViewById(R.id.btn_yes);
		header.setText("Are you sure to Appply leave ?");
		UtilityMethods.textFontsHeader(header, getActivity());
		UtilityMethods.textFonts(btn_no, getActivity());
		UtilityMethods.textFonts(btn_yes, getActivity());
		btn_no.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				deleteDialog.dismiss();

			}
		});
		btn_yes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (UtilityMethods._f_chk_internet_conn(getActivity())) {
					// The task runs and closes the dialog only when a connection exists at the
					// moment of confirming.
					new postLeaveRequestAsynchTask().execute();
					deleteDialog.cancel();


				} else {
					Toast.makeText(getActivity(),
							"Internet/wi-fi not available", Toast.LENGTH_LONG)
							.show();
				}
				// Runs in both branches, so the dialog closes even when there is no connection.
				deleteDialog.dismiss();
			}
		});
		deleteDialog.show();
	}

	/**
	 * Runs senddata on a background thread and turns its reply into feedback for the user, with a
	 * progress dialog covering the request.
	 */
	public class postLeaveRequestAsynchTask extends
			AsyncTask<Void, Void, String> {
		ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Shown over the host activity and dismissed in onPostExecute once a reply arrives.
			progressDialog = ProgressDialog.show(getActivity(),
					"Please wait", "Sending.......");
		}

		@Override
		protected String doInBackground(Void... params) {
			String responce = senddata();

			return responce;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// A fragment detached meanwhile (the phone turned) has no activity to answer on.
			if (getActivity() == null)
				return;
			progressDialog.dismiss();
			// result is either the raw response body or "fail"; only a body that is exactly
			// "successful" counts as success.
			if (result.equals("successful")) {
				Toast.makeText(
						getActivity(),
						"Your Leave Request has been sent successfully.",
						Toast.LENGTH_LONG).show();
				Intent intent = new Intent(getActivity(),
						ApplyLeaveMainTab1.class);
				startActivity(intent);
				getActivity().finish();
				// Plays the push-left animation for the closing activity.
				getActivity().overridePendingTransition(R.anim.push_left_in, 0);
			} else {
				Toast.makeText(getActivity(), result, Toast.LENGTH_LONG)
						.show();

			}

		}

		/**
		 * Builds and posts the request, returning the server's body, or "fail" when building or
		 * sending throws.
		 */
		public String senddata() {
			SchoolManagerDBhandler bhandler = new SchoolManagerDBhandler(getActivity());
			StudentInfoBean stuinfoObj = new StudentInfoBean();
			// Reads the locally stored student record. Its ids give the profile, academic year,
			// student, section and class in the request.
			stuinfoObj = bhandler.fetchStudentInfo();
			// post data
			String stringStuId = stuinfoObj.getStudent_id();
			String sectionID = stuinfoObj.getSectionid();
			String fromdate = fromdateEditText.getText().toString();
			String todate = todateEditText.getText().toString();

			String reasion = editText.getText().toString();
			// Each "/" in the dates becomes "-" before sending, so a value shaped a/b/c goes out
			// as a-b-c.
			fromdate = fromdate.replace("/", "-");
			todate = todate.replace("/", "-");
			String SetServerString = "";
			String URL = ServerData.serverUrl
					+ "/mobapps/createstudentleave";
			URL = UtilityMethods.removeSpaceFromString(URL);

			HttpClient Client = new DefaultHttpClient();
			HttpPost httpPost = new HttpPost(
					URL);
			// Create a response handler
			ResponseHandler<String> responseHandler = new BasicResponseHandler();
			try {
				List<NameValuePair> pairs = new ArrayList<NameValuePair>();
				pairs.add(new BasicNameValuePair("studentprofileid", stuinfoObj.getStudentprofileid()));
				pairs.add(new BasicNameValuePair("academicyearid", stuinfoObj.getAcademciyearid()));
				pairs.add(new BasicNameValuePair("studentid", stringStuId));
				pairs.add(new BasicNameValuePair("sectionid", sectionID));
				pairs.add(new BasicNameValuePair("classid", stuinfoObj.getClassid()));

				pairs.add(new BasicNameValuePair("fromdate", fromdate));
				pairs.add(new BasicNameValuePair("todate", todate));
				pairs.add(new BasicNameValuePair("reason", reasion));

				// The eight pairs are sent as an application/x-www-form-urlencoded body.
				httpPost.setEntity(new UrlEncodedFormEntity(pairs));
				SetServerString = Client.execute(httpPost, responseHandler);
			} catch (Exception e) {
				e.printStackTrace();
				SetServerString = "fail";
			}

			return SetServerString;

		}

	}

}
