/*
 * Lets an admin pick a previously saved message and a class, then send it by HTTP form POST to
 * that class or, with an empty class id, to the admin's own number. On creation it loads the saved
 * messages, the admin's mobile number and the class list from the local database into two
 * spinners, and it enables the send buttons only when at least one saved message exists.
 * Selections are kept in fragment fields: the message spinner sets message, the class spinner sets
 * classidMain and ClassNameMain, and a send button copies those into classid and className. The
 * confirmation dialog and the background task read those fields.
 */
package com.belbevo.tsmmanagement;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.belbevo.Main.R;
import com.belbevo.appglobaldata.ServerData;
import com.belbevo.appglobaldata.UtilityClass;
import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.beanclassesmanagement.AdminInfoBean;
import com.belbevo.beanclassesteacher.ClassNameBean;
import com.belbevo.customviews.CustomSpinnerSMS;
import com.belbevo.tsmmanagementdatabase.TSMDBManagerManagent;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class SmsSavedFragment extends Fragment implements View.OnTouchListener {

	Spinner smsSpinner, spinner;
	TSMDBManagerManagent tsmdbManagerManagent;
	List<String> classNameList;
	List<String> classIdList;
	Resources res;
	Animation shake;
	/**
	 * Saved message texts; spinner positions index into this list, so it must stay the same list
	 * that is handed to the message spinner's adapter.
	 */
	List<String> list;
	String message, adminMobile;
	Button sendsms, sendsmstoself;
	LinearLayout secondlayout;
	String classid, className,classidMain,ClassNameMain;
	boolean flag = true;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.admin_savesms1, container,
				false);

		spinner = (Spinner) rootView.findViewById(R.id.classSpinner);

		smsSpinner = (Spinner) rootView.findViewById(R.id.smsSpinner);
		sendsms = (Button) rootView.findViewById(R.id.sendsms);
		UtilityMethods.textFonts(sendsms, getActivity());
		sendsmstoself = (Button) rootView.findViewById(R.id.sendsmstoself);
		UtilityMethods.textFonts(sendsmstoself, getActivity());

		secondlayout = (LinearLayout) rootView.findViewById(R.id.secondlayout);
		res = getResources();
		// Must run before the check below, because it replaces list with the database result.
		prepareListData();
		// Both buttons are enabled or disabled together: a null or empty list means there is
		// nothing to send, while for example three saved texts enable both.
		if (list != null && !list.isEmpty()) {
			sendsms.setEnabled(true);
			sendsmstoself.setEnabled(true);
		} else {
			sendsms.setEnabled(false);
			sendsmstoself.setEnabled(false);
		}

		smsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				int pos = arg2;
				message = "";
				// The position maps straight into list because the same list backs the spinner's
				// adapter.
				message = list.get(pos);
				System.out.println("message==" + message);
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {

				int pos = arg2;

				classid = "";
				classid = classIdList.get(pos);
				System.out.println("classid==" + classid);
				// classidMain keeps the pick so that sendsmstoself, which blanks classid, does not
				// erase it.
				classidMain="";
				classidMain=classid;

				className = "";
				className = classNameList.get(pos);
				System.out.println("className==" + className);
				ClassNameMain="";
				// The prefix only shapes the dialog header, e.g. "Class 5A".
				ClassNameMain = "Class " + className;
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}

		});

		sendsms.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Restores the last class pick after a possible send-to-self overwrite.
				classid=classidMain;
				className=ClassNameMain;
				System.out.println("classidSendSMS==" + classid);
				createConfirmationAlert();
			}
		});
		sendsmstoself.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// An empty classid with the display name You selects the send-to-self path.
				classid = "";
				className = "You";
				System.out.println("classidSendSMSSELF==" + classid);
				createConfirmationAlert();

			}
		});

		return rootView;
	}

	/**
	 * Loads three things in order: the saved texts into the message spinner, the admin mobile
	 * number for the POST, and parallel class name and id lists for the class spinner.
	 */
	private void prepareListData() {

		list = new LinkedList<String>();
		tsmdbManagerManagent = new TSMDBManagerManagent(getActivity());
		// The fetched result replaces the empty list just created, so list is whatever
		// fetchSaveSmsData returns; onCreateView checks it for null and empty.
		list = tsmdbManagerManagent.fetchSaveSmsData();

		System.out.println("list==" + list);
		CustomSpinnerSMS arrayAdapterClassSms = new CustomSpinnerSMS(
				getActivity(), res, R.layout.tch_custom_spinner_row, list);

		smsSpinner.setAdapter(arrayAdapterClassSms);
		arrayAdapterClassSms.notifyDataSetChanged();

		AdminInfoBean adminInfoBeans = new AdminInfoBean();

		tsmdbManagerManagent = new TSMDBManagerManagent(getActivity());
		AdminInfoBean adminInfoBean = tsmdbManagerManagent.fetchAdminInfo();
		adminMobile = adminInfoBean.getMobileNo();

		tsmdbManagerManagent = new TSMDBManagerManagent(getActivity());
		ClassNameBean[] beansArr = tsmdbManagerManagent.fetchClassName();
		System.out.println("beanArr== " + beansArr.length);

		// With no class records the class spinner gets no adapter, and classNameList and
		// classIdList keep their earlier values.
		if (beansArr.length > 0) {
			classNameList = new LinkedList<String>();
			classIdList = new LinkedList<String>();

			for (int i = 0; i < beansArr.length; i++) {
				ClassNameBean bean = new ClassNameBean();
				bean = beansArr[i];

				classNameList.add(bean.getClassName());
				classIdList.add(bean.getId());

			}

			System.out.println("classNameList==" + classNameList.toString());
			System.out.println("adminMobile==" + adminMobile.toString());

			spinner.setClickable(true);
			spinner.setPrompt("Select Class");
			CustomSpinnerSMS arrayAdapterClass = new CustomSpinnerSMS(
					getActivity(), res, R.layout.tch_custom_spinner_row,
					classNameList);
			spinner.setAdapter(arrayAdapterClass);
			arrayAdapterClass.notifyDataSetChanged();

		}

	}

	/**
	 * Shows a yes/no dialog naming className; only yes, with a working connection, starts the
	 * send, and either button closes the dialog.
	 */
	public void createConfirmationAlert() {
		LayoutInflater inflater1 = LayoutInflater.from(getActivity());
		View deleteDialogView = inflater1.inflate(
				R.layout.custom_dialog_attachment, null);
		AlertDialog deleteDialog = new AlertDialog.Builder(getActivity(),
				AlertDialog.THEME_HOLO_LIGHT).create();

		deleteDialog.setView(deleteDialogView);
		final TextView header = (TextView) deleteDialogView
				.findViewById(R.id.header);

		final TextView btn_no = (TextView) deleteDialogView
				.findViewById(R.id.btn_no);
		final TextView btn_yes = (TextView) deleteDialogView
				.findViewById(R.id.btn_yes);
		header.setText("Are you sure to send this message to " + className
				+ " ...?");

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
				// The connection is checked before the task is created, so an offline tap only
				// shows a toast.
				if (UtilityClass._f_chk_internet_conn(getActivity())) {
					new sendMessageksAsynchTask().execute();
				} else {
					Toast.makeText(getActivity(),
							"Internet/wi-fi not working.", Toast.LENGTH_LONG)
							.show();
				}
				deleteDialog.dismiss();

			}
		});
		deleteDialog.show();

	}

	/**
	 * Runs the POST off the UI thread behind a progress dialog that opens in onPreExecute.
	 */
	public class sendMessageksAsynchTask extends
			AsyncTask<Void, String, String> {
		ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// before making http calls

			progressDialog = ProgressDialog.show(getActivity(),
					"Send Your Message..", "Please wait..");
		}

		@Override
		protected String doInBackground(Void... arg0) {
			String responce = sendMessage();

			return responce;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// A fragment detached meanwhile (the phone turned) has no activity to answer on.
			if (getActivity() == null)
				return;

			progressDialog.dismiss();
			// sendMessage returns only "success" or "fail", so exactly one toast shows while the
			// fragment is attached.
			if (result.equals("success")) {
				Toast.makeText(getActivity(), "Message Send successfully.",
						Toast.LENGTH_LONG).show();
			}
			if (result.equals("fail")) {
				Toast.makeText(
						getActivity(),
						"Message couldn't be Send. Seems server is busy or internet not available..",
						Toast.LENGTH_LONG).show();

			}
		}

		/**
		 * Posts classid, message and admin_mobileno as a URL-encoded form to the admin SMS
		 * service; any exception, such as a network failure, turns into "fail".
		 */
		public String sendMessage() {
			DefaultHttpClient Client = new DefaultHttpClient();
			String URL = ServerData.serverUrl
					+ "/mobapps/management/AdminSMSService";
			HttpClient Client1 = new DefaultHttpClient();
			HttpPost httpPost = new HttpPost(URL);
			List<NameValuePair> nameValuePairs;
			String responseText = "";
			BasicResponseHandler responseHandler = new BasicResponseHandler();

			try {
				nameValuePairs = new ArrayList<NameValuePair>();

				// classid, message and adminMobile were all set on the UI thread before execute()
				// was called.
				nameValuePairs.add(new BasicNameValuePair("classid", classid));
				nameValuePairs.add(new BasicNameValuePair("message", message));
				nameValuePairs.add(new BasicNameValuePair("admin_mobileno",
						adminMobile));

				httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				HttpResponse httpResponse = Client1.execute(httpPost);
				InputStream inputStream = null;
				HttpEntity httpEntity = null;
				httpEntity = httpResponse.getEntity();
				inputStream = httpEntity.getContent();

				Header contentEncoding = httpResponse
						.getFirstHeader("Content-Encoding");
				// A gzip Content-Encoding, matched without regard to case, wraps the stream in a
				// GZIPInputStream.
				if (contentEncoding != null
						&& contentEncoding.getValue().equalsIgnoreCase("gzip")) {
					inputStream = new GZIPInputStream(inputStream);
				}

				// Success is reported only when the server answers with a 2xx status.
				int statusCode = httpResponse.getStatusLine().getStatusCode();
				responseText = (statusCode >= 200 && statusCode < 300) ? "success" : "fail";

			} catch (Exception e) {
				e.printStackTrace();
				Log.e("Fail", "Error send message " + e.getMessage());
				responseText = "fail";
			}

			return responseText;
		}
	}

	/**
	 * Returning false leaves any touch passed here to the view's own handling.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}

}
