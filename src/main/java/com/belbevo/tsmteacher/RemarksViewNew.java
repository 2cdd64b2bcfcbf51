/*
 * Shows a teacher's remarks as a list filtered by type, and opens a detail dialog for a tapped
 * row. When the view is created, it refreshes the local remark table from the server if a
 * connection exists; otherwise it lists the stored rows straight away. Either way, setMyList fills
 * the list from TSMDBManager for the current type. The spinner's choice is kept in the shared
 * field type, so a download that finishes later still applies the filter picked meanwhile. The
 * array remarksBeansArr is shared state: setMyList replaces it and builds the adapter rows in its
 * order, so showDetail can index it directly with a clicked position.
 */
package com.belbevo.tsmteacher;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.belbevo.Main.R;
import com.belbevo.adapterteacher.CustomListAdapter_remarksNew;
import com.belbevo.appglobaldata.HtmlJustifiedText;
import com.belbevo.appglobaldata.ServerData;
import com.belbevo.appglobaldata.UtilityClass;
import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.beanclassesteacher.RemarksBean;
import com.belbevo.beanclassesteacher.TeacherInfoBean;
import com.belbevo.customviews.CustomSpinnerRemark;
import com.belbevo.tsmteacherdatabase.TSMDBManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

public class RemarksViewNew extends Fragment {
	// Declaration of objects and variables
	EditText dateField;
	ListView expViewRemarks;
	ImageView noDataTextView;
	CustomListAdapter_remarksNew listAdapter_remarks;
	DialogCreatorInterface dialogCreatorInterface;
	TSMDBManager tsmdbManager;
	/**
	 * Rows currently listed, in list order; replaced on every setMyList call and read by position
	 * in showDetail.
	 */
	RemarksBean[] remarksBeansArr;
	List<String> remarkTypeList;
	/**
	 * Current remark-type filter, one of the spinner's strings; starts as "All" and is passed to
	 * fetchRemarksData.
	 */
	String type;
	Spinner remarkTypeSpinner;
	TextView positive, negetive;
	Handler handler;
	LinearLayout linearLayout;
	/**
	 * Parallel arrays handed to the adapter; index i in each holds one field of
	 * remarksBeansArr[i].
	 */
	String[] title, remarkDate, retype, remarkCategory, studentName;
	public RemarksViewNew() {
		super();
		type = "All";
		// Built once per fragment instance. The anonymous class uses getActivity(), getResources()
		// and remarksBeansArr of this fragment, so it may only run while the fragment is attached
		// and after setMyList has filled the array.
		dialogCreatorInterface = new DialogCreatorInterface() {

			@SuppressLint("SimpleDateFormat")
			@SuppressWarnings("deprecation")
			@Override
			public void showDetail(int pos) {
				// pos is a list position; it matches the array index because setMyList builds the
				// adapter rows in array order.
				RemarksBean remarksBean = remarksBeansArr[pos];
				LayoutInflater factory = LayoutInflater.from(getActivity());
				final View deleteDialogView = factory.inflate(
						R.layout.tch_remark_moredetail, null);
				final AlertDialog deleteDialog = new AlertDialog.Builder(
						getActivity(), AlertDialog.THEME_HOLO_LIGHT).create();
				deleteDialog.setView(deleteDialogView);
				LinearLayout remarkLayoutContent = (LinearLayout) deleteDialogView
						.findViewById(R.id.remarkLayoutContent);
				TextView remarkDay1 = (TextView) deleteDialogView
						.findViewById(R.id.remarkDay1);
				TextView remarkMonth1 = (TextView) deleteDialogView
						.findViewById(R.id.remarkMonth1);
				TextView remarkYear1 = (TextView) deleteDialogView
						.findViewById(R.id.remarkYear1);
				TextView remarkcategary = (TextView) deleteDialogView
						.findViewById(R.id.remarkcategary);
				TextView enrollno = (TextView) deleteDialogView
						.findViewById(R.id.enrollno);
				TextView classname = (TextView) deleteDialogView
						.findViewById(R.id.classname);
				TextView studentname = (TextView) deleteDialogView
						.findViewById(R.id.studentname);
				TextView remark = (TextView) deleteDialogView
						.findViewById(R.id.remark);
				UtilityMethods.textFontsTitle(remarkcategary, getActivity());
				UtilityMethods.textFonts(classname, getActivity());
				UtilityMethods.textFonts(enrollno, getActivity());
				UtilityMethods.textFonts(studentname, getActivity());
				UtilityMethods.textFonts(remark, getActivity());
				UtilityMethods.textFonts(remarkDay1, getActivity());
				UtilityMethods.textFonts(remarkMonth1, getActivity());
				UtilityMethods.textFonts(remarkYear1, getActivity());
				WebView webView = (WebView) deleteDialogView
						.findViewById(R.id.webview); 
				// A missing WebView makes getSettings throw; the exception is caught here so the
				// rest of the dialog is still filled.
				try {
					WebSettings webSettings = webView.getSettings();
					Resources res = getResources();  
						
					float fontSize=0;
					// Picks the text size by the prefix of the Android release string: for example
					// "6.0.1" uses txtSizeMarshMallow, "5.1" txtSize and "4.4.2" txtSizeKitKat.
					// Any other release, such as "7.0", falls back to txtSizeMarshMallow.
					if (Build.VERSION.RELEASE.startsWith("6.")) {
						fontSize = res
								.getDimension(R.dimen.txtSizeMarshMallow);
					} else if (Build.VERSION.RELEASE.startsWith("5.")) {
						fontSize = res
								.getDimension(R.dimen.txtSize);
					} else if (Build.VERSION.RELEASE.startsWith("4.")) {
						fontSize = res
								.getDimension(R.dimen.txtSizeKitKat);
					} else {
						fontSize = res
								.getDimension(R.dimen.txtSizeMarshMallow);
					}
					// getDimension returns pixels as a float; the cast truncates, so 15.75 becomes
					// 15.
					webSettings.setDefaultFontSize((int) fontSize);
				} catch (NullPointerException e) {
					e.printStackTrace();
				}
				// htmlEncode turns characters such as < and & into entities, so a remark
				// containing markup is shown as text instead of altering the page built between
				// main1 and main2.
				String mainWeb = HtmlJustifiedText.main1
						+ String.format("Remark : %s",
								TextUtils.htmlEncode(remarksBean.getRemarks()))
						+ HtmlJustifiedText.main2;
				webView.loadDataWithBaseURL("", mainWeb, "text/html",
						"utf-8", "");
				// Any type other than "Negative" (case ignored) gets the second background,
				// including "Positive" and empty values.
				if (remarksBean.getRemarkType().equalsIgnoreCase("Negative")) {
					remarkLayoutContent.setBackgroundColor(Color
							.parseColor("#FFE8704E"));
				} else {
					remarkLayoutContent.setBackgroundColor(Color
							.parseColor("#21beb5"));
				}
				// An empty category shows "N/A" instead of a blank header.
				if(!remarksBean.getCategory().equals("")&&!remarksBean.getCategory().equals(null))
				{				
					remarkcategary.setText(remarksBean.getCategory());
				}
				else
				{
					remarkcategary.setText("N/A");
				}								
				if(!remarksBean.getRemarks().equals("")&&!remarksBean.getRemarks().equals(null))
				{				
					// The scrolling movement method lets a long remark scroll inside its TextView.
					remark.setMovementMethod(new ScrollingMovementMethod());
					remark.setText("Remark : "+remarksBean.getRemarks());
				}
				else
				{
					remark.setText("N/A");
				}
				studentname.setText("Name : "+remarksBean.getStudentName());
                classname.setText("Class : "+remarksBean.getClassName());
                enrollno.setText("Enroll No : " +remarksBean.getEnrollnmentNo());
				// Each of the three blocks parses the stored date as day-month-year, then switches
				// that formatter's pattern to print one part: two-digit day, short month name in
				// the default locale, or four-digit year. A date in another shape throws
				// ParseException, which leaves that TextView at its layout text while the dialog
				// still opens.
				SimpleDateFormat dfDay = new SimpleDateFormat("dd-MM-yyyy");
				try {
					Date date1 = dfDay.parse(remarksBean.getRemarksDate());
					dfDay.applyPattern("dd");
					System.out.println("Date is = " + dfDay.format(date1));
					String daten = dfDay.format(date1);
					remarkDay1.setText(daten);
				} catch (ParseException e) {
					e.printStackTrace();
				}

				SimpleDateFormat dfMonth = new SimpleDateFormat("dd-MM-yyyy");
				try {

					Date date1 = dfMonth.parse(remarksBean.getRemarksDate());
					dfMonth.applyPattern("MMM");

					String month = dfMonth.format(date1);
					remarkMonth1.setText(month);
				} catch (ParseException e) {
					e.printStackTrace();
				}

				SimpleDateFormat dfYear = new SimpleDateFormat("dd-MM-yyyy");
				try {
					Date date1 = dfYear.parse(remarksBean.getRemarksDate());
					dfYear.applyPattern("yyyy");
					String year = dfYear.format(date1);
					remarkYear1.setText(year);

				} catch (ParseException e) {
					e.printStackTrace();
				}
				// The close icon and the close button both dismiss the same dialog.
				deleteDialogView.findViewById(R.id.close).setOnClickListener(
						new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								deleteDialog.dismiss();
							}
						});
				deleteDialogView.findViewById(R.id.closeButton)
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								deleteDialog.dismiss();
							}
						});
				deleteDialog.show();
			}
		};
	}

	
	

	

	/**
	 * Lets the list click handler open a remark's details by list position.
	 */
	public interface DialogCreatorInterface {
		public void showDetail(int pos);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.tch_remarks_view_new,
				container, false);
		noDataTextView = (ImageView) rootView.findViewById(R.id.noRemarks);
		positive = (TextView) rootView.findViewById(R.id.positive);
		UtilityMethods.textFonts(positive, getActivity());
		negetive = (TextView) rootView.findViewById(R.id.negetive);
		UtilityMethods.textFonts(negetive, getActivity());
		linearLayout=(LinearLayout)rootView.findViewById(R.id.linearLayout);
		expViewRemarks = (ListView) rootView.findViewById(R.id.expViewHomework);
		// Created before viewRemarks so the background task can read the teacher info and rewrite
		// the remark table.
		tsmdbManager = new TSMDBManager(getActivity());

		// This order fixes the spinner positions: 0 All, 1 Positive, 2 Negative. onItemSelected
		// maps a position back to its string.
		remarkTypeList = new LinkedList<>();
		remarkTypeList.add("All");
		remarkTypeList.add("Positive");
		remarkTypeList.add("Negative");
		remarkTypeSpinner = (Spinner) rootView
				.findViewById(R.id.remarkTypeSpinner);
		CustomSpinnerRemark arrayAdapterClass = new CustomSpinnerRemark(
				getActivity(), getResources(),
				R.layout.custom_spinner_row_remark, remarkTypeList);
		remarkTypeSpinner.setAdapter(arrayAdapterClass);

		// Starts loading before the spinner listener is attached; the listener then filters
		// whatever rows are stored locally.
		viewRemarks();

		remarkTypeSpinner
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {

						// Records the filter so a download finishing later lists the same type.
						type = "";
						type = remarkTypeList.get(position);
						setMyList(type);

					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}

				});

		expViewRemarks.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Opens the detail dialog for the tapped row.
				dialogCreatorInterface.showDetail(position);
				RemarksBean remarksBean = new RemarksBean();
				remarksBean = remarksBeansArr[position];
				Bundle bundle = new Bundle();
				bundle.putString("title", remarksBean.getCategory());
				bundle.putString("redate", remarksBean.getRemarksDate());
				bundle.putString("retype", remarksBean.getRemarkType());
				bundle.putString("desc", remarksBean.getRemarks());
				bundle.putString("stdname", remarksBean.getStudentName());
				bundle.putString("stdenroll", remarksBean.getEnrollnmentNo());
				bundle.putString("stdsection", remarksBean.getSectionName());
				bundle.putString("stdclass", remarksBean.getClassName());				
			}
		});
		return rootView;
	}

	/**
	 * Reads rows of the given type from the local database and rebinds the list. With no rows, it
	 * shows the empty-state image and hides the list, leaving the previous adapter attached but
	 * unseen. With rows, it builds new parallel arrays and a new adapter.
	 */
	public void setMyList(String type) {
		remarksBeansArr=null;
		
		boolean flag = false;
		// A new manager is made on every call, so getActivity() must be non-null here.
		tsmdbManager = new TSMDBManager(getActivity());
		remarksBeansArr = tsmdbManager.fetchRemarksData(type);
		linearLayout.setVisibility(View.VISIBLE);
		if (remarksBeansArr.length > 0) {
			flag = true;
			noDataTextView.setVisibility(View.GONE);
			expViewRemarks.setVisibility(View.VISIBLE);
			title = new String[remarksBeansArr.length];
			remarkDate = new String[remarksBeansArr.length];
			retype = new String[remarksBeansArr.length];
			remarkCategory = new String[remarksBeansArr.length];
			studentName = new String[remarksBeansArr.length];
			// Copies each bean's fields into the parallel arrays at the same index; the remark
			// text goes into remarkCategory, matching the adapter's argument order.
			for (int count = 0; count < remarksBeansArr.length; count++) {
				RemarksBean remarksBean = new RemarksBean();
				remarksBean = remarksBeansArr[count];
				title[count] = remarksBean.getCategory();
				remarkDate[count] = remarksBean.getRemarksDate();
				retype[count] = remarksBean.getRemarkType();
				remarkCategory[count] = remarksBean.getRemarks();
				studentName[count] = remarksBean.getStudentName();

			}
		} else {
			flag = false;
			noDataTextView.setVisibility(View.VISIBLE);
			linearLayout.setVisibility(View.VISIBLE);
			expViewRemarks.setVisibility(View.GONE);
		}
		if (flag) {

			listAdapter_remarks = new CustomListAdapter_remarksNew(
					getActivity(), title, remarkDate, retype, remarkCategory,
					studentName);
			expViewRemarks.setAdapter(listAdapter_remarks);

			listAdapter_remarks.notifyDataSetChanged();
		}
	}

	/**
	 * With a connection, the task downloads remarks and calls setMyList on success. Without one,
	 * the stored rows are listed at once with the current filter.
	 */
	public void viewRemarks() {
		if (UtilityClass._f_chk_internet_conn(getActivity())) {
			FetchRemarksData timelineFetchTask = new FetchRemarksData();
			timelineFetchTask.execute();

		} else {
			setMyList(type);
		}
	}

	/**
	 * Downloads the teacher's daily remarks, replaces the local remark table with them and reports
	 * "success" or "fail" to the UI thread. Its progress dialog covers the screen from
	 * onPreExecute until onPostExecute.
	 */
	public class FetchRemarksData extends AsyncTask<Void, String, String> {
		ProgressDialog progressDialog;
		RemarksBean[] remarksBeansArr1 = null;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(getActivity(),
					"Please wait", "Getting your remark data...");

		}

		@Override
		protected String doInBackground(Void... params) {
			String statusFlag = "";
			String SetServerString = "";
			JSONArray jsonArrayResponceData = new JSONArray();

			TeacherInfoBean teacherInfoBean = new TeacherInfoBean();
			// The academic year and employee ids come from the locally stored teacher record and
			// form the query string.
			teacherInfoBean = tsmdbManager.fetchTeachersInfo();
			String URL = ServerData.serverUrl + "/mobapps/teacher/dailyremarkservices?academicyearid="+teacherInfoBean.getCurrentacademicyearid()+"&employeeid="+ teacherInfoBean.getEmployeeid();
			DefaultHttpClient defaultHttpClient = new DefaultHttpClient();
			HttpGet httpGet = new HttpGet(URL);
			// BasicResponseHandler returns the body as a string and throws for a status of 300 or
			// above, which lands in the catch below.
			ResponseHandler<String> responseHandler = new BasicResponseHandler();
			try {
				SetServerString = defaultHttpClient.execute(httpGet,
						responseHandler);
				JSONObject jsonObject = new JSONObject(SetServerString);
				// optJSONArray returns null when the key is missing or not an array. The length()
				// call that follows then throws, so such a response counts as a failure.
				jsonArrayResponceData = jsonObject
						.optJSONArray("teacherdailyremarks");
				remarksBeansArr1 = new RemarksBean[jsonArrayResponceData
						.length()];
				remarksBeansArr1 = UtilityClass
						.initializeRemarks(jsonArrayResponceData);


				// The old rows are deleted only after the whole response has parsed, so a failed
				// request or parse keeps the previous rows.
				tsmdbManager.deleteFromRemarksTable();               
				tsmdbManager.addRemarksData(remarksBeansArr1);
				statusFlag = "success";
			}

			catch (Exception e) {
				e.printStackTrace();
				// Any failure, network or parsing, is reduced to "fail"; the stack trace is only
				// printed.
				statusFlag = "fail";
			}
			return statusFlag;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// A fragment detached meanwhile (the phone turned, or the screen left) has no activity:
			// its dialog's window is gone, and a new fragment fetches for the new screen.
			if (getActivity() == null)
				return;
			progressDialog.dismiss();
			// On success, the list is rebuilt from the refreshed table using the filter current
			// now, not the one at launch.
			if (result.equals("success")) {
				setMyList(type);
			} else {
				// On failure only a toast appears; nothing is reloaded here.
				Toast.makeText(getActivity(),
						"Seems, server is busy or your internet/wi-fi  is slow", Toast.LENGTH_LONG)
						.show();
			}
		}
	}
}
