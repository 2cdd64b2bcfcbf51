/*
 * Lets a teacher record a daily remark about one student, with the class, remark category and
 * remark type lists read from the local database through TSMDBManager and the student list fetched
 * from the server whenever a class is selected. Each spinner listener turns the shown name back
 * into an ID by matching the selected text against parallel name and ID arrays, and stores it in
 * sectionId, categoryId, dailyRemarksID or studentprofileid. Submitting runs validationMethod,
 * then a confirmation dialog, then SaveRemarksAsynchTask, which posts those IDs with the date and
 * text as form fields. An empty list is replaced by a one-element placeholder string, and
 * validation and listeners detect that case by comparing the first element with that string.
 */
package com.belbevo.tsmteacher;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.belbevo.Main.R;
import com.belbevo.appglobaldata.MyCalendar;
import com.belbevo.appglobaldata.ServerData;
import com.belbevo.appglobaldata.UtilityClass;
import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.beanclassesteacher.ClassNameSectionBean;
import com.belbevo.beanclassesteacher.DailyRemarksBean;
import com.belbevo.beanclassesteacher.RemarksCategoryBean;
import com.belbevo.beanclassesteacher.TeacherInfoBean;
import com.belbevo.customspinner.CustomSpinner;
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
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class RemarksCreateNew extends Fragment{
	
	Spinner classSectionNameSpinner;
	Spinner categoryNameSpinner;
	Spinner remarkTypeSpinner;
	Spinner studentNameSpinner;

	EditText remarksContent;
	Resources res;	
	View rootView;
	TSMDBManager tsmdbManager;
	EditText dateField;
	EditText noDataEditText;
	
	/**
	 * Parallel arrays: classSection[i] is the shown name and classSectionID[i] its ID. When no
	 * classes exist, classSection holds only the placeholder and classSectionID is not assigned.
	 */
	String[] classSection,classSectionID;
	/**
	 * The three student arrays are filled in the same order from the server response, so index i
	 * of each describes the same student. The two category arrays are filled the same way from the
	 * database.
	 */
	String[] studentProfileIDArr,studentNameArr,studentID,remarksCategoryStringArr,remarksCategoryIdStringArr;
	/**
	 * Parallel name and ID arrays for remark types. A placeholder replaces the names when the
	 * database has none.
	 */
	String[] dailyRmarksStringArrs,dailRemarksStringIDArr,string;
	
	// position variable
	int positionClass,positionCategory,positionRemarks,positionSTudent;
	
	/**
	 * Set by the student spinner listener from the selected name, and cleared to null when a
	 * student fetch fails.
	 */
	String studentprofileid;
	/**
	 * IDs chosen in the spinners and posted by saveRemarks. sectionId is also the query parameter
	 * for the student fetch.
	 */
	String sectionId,categoryId,dailyRemarksID;

	/**
	 * Inflates the form, prefills today's date and fills the spinners before wiring the buttons.
	 * tsmdbManager and res must be assigned before setComponent, because the spinner setup reads
	 * the database through the one and passes the other to each CustomSpinner adapter.
	 */
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		
		rootView = inflater.inflate(R.layout.tch_remarks_create_new, container, false);
		
		Button submitButton  = (Button) rootView.findViewById(R.id.submit);
		dateField        = (EditText) rootView.findViewById(R.id.dateField);
		UtilityMethods.textFonts(dateField, getActivity());
		remarksContent   = (EditText) rootView.findViewById(R.id.remarksContent);
		UtilityMethods.textFonts(remarksContent, getActivity());
		classSectionNameSpinner = (Spinner) rootView.findViewById(R.id.classSectionNameSpinner);
		categoryNameSpinner     = (Spinner) rootView.findViewById(R.id.categoryName);
		remarkTypeSpinner       = (Spinner) rootView.findViewById(R.id.remarkType);
		studentNameSpinner      = (Spinner) rootView.findViewById(R.id.studentName);
		res = this.getResources();
		// This text is posted later with every "/" replaced by "-".
		dateField.setText(UtilityClass.extractCurrentDate());

		tsmdbManager = new TSMDBManager(getActivity());

		setComponent();
		textStyle();
		dateField.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping the date field opens MyCalendar bound to dateField, so the chosen date
				// is written straight into that field.
				new MyCalendar(getActivity(), dateField);
			}
		});
		
		submitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Saving never starts here: a valid form only opens the confirmation dialog, and
				// only its yes button sends the remark.
				boolean validationStatus = validationMethod();
				if(validationStatus)
				{
					createConfirmationAlert();
				}
				
			}
		});
		
		
		// Maps the selected student name back to its profile ID by searching the name array.
		// Example: names {"Asha","Ravi"} with IDs {"p1","p2"}; selecting "Ravi" sets
		// studentprofileid to "p2". With duplicate names the first match wins. The placeholder
		// list is skipped, so no ID is set.
		studentNameSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {

				positionSTudent = position;
				if(!studentNameArr[0].equals("Student list not available"))
				{
					String studentNameString = parent.getItemAtPosition(position).toString();
					for(int i = 0; i< studentProfileIDArr.length;i++)
					{
						if(studentNameArr[i].equals(studentNameString))
						{
							studentprofileid = studentProfileIDArr[i];
							break;
						}
					}
				}


			}
			public void onNothingSelected(AdapterView<?> arg0) {
			}

		});

		
		return rootView;
	}
	
	/**
	 * Applies the app font to the six static labels of the form.
	 */
	public void textStyle()
	{
		TextView textclass = (TextView) rootView.findViewById(R.id.textclass);
		
		TextView textstudent = (TextView) rootView.findViewById(R.id.textstudent);
		TextView  textcategary = (TextView) rootView.findViewById(R.id.textcategary);
		TextView  textremarktype = (TextView) rootView.findViewById(R.id.textremarktype);
		TextView  textremark = (TextView) rootView.findViewById(R.id.textremark);
		TextView  remarkdate = (TextView) rootView.findViewById(R.id.remarkdate);
		
		UtilityMethods.textFonts( textclass, getActivity());
		UtilityMethods.textFonts( remarkdate, getActivity());
		UtilityMethods.textFonts( textstudent, getActivity());
		UtilityMethods.textFonts( textcategary, getActivity());
		UtilityMethods.textFonts( textremarktype, getActivity());
		UtilityMethods.textFonts( textremark, getActivity());
			
		
	}
	
	/**
	 * Checks the four lists in order and shows a toast for the first one that holds only its
	 * placeholder, returning true only when all four hold real entries. The remark text is not
	 * checked here, and the date is checked later in the confirmation dialog.
	 */
	public boolean validationMethod()
	{
		boolean flag = false;
		if(classSection[0].equals("Classes not defined"))
		{
			Toast.makeText(getActivity(), "Not a valid class", Toast.LENGTH_SHORT).show();
		}
		// the student list is still null until it has been fetched successfully
		else if(studentNameArr == null || studentNameArr[0].equals("Student list not available"))
		{
			Toast.makeText(getActivity(), "Not a valid student name", Toast.LENGTH_SHORT).show();
		}
		else if(remarksCategoryStringArr[0].equals("Remarks Category not defined"))
		{
			Toast.makeText(getActivity(), "Not a valid category", Toast.LENGTH_SHORT).show();
		}
		else if(dailyRmarksStringArrs[0].equals("Remark type not defined"))
		{
			Toast.makeText(getActivity(), "Not a valid remark", Toast.LENGTH_SHORT).show();
		}
	
		else
		{
			flag = true;
		}
		
		return flag;
	}

	/**
	 * Builds a custom yes/no dialog that repeats the chosen date. Yes checks the date and network
	 * and then starts the save, and both buttons close the dialog.
	 */
	public void createConfirmationAlert()
	{
		LayoutInflater li = LayoutInflater.from(getActivity());
		View deleteDialogView = li.inflate(R.layout.custom_dialog_attachment, null);
		final AlertDialog deleteDialog = new AlertDialog.Builder(getActivity(),3).create();
		deleteDialog.setView(deleteDialogView);
		
		TextView header = (TextView) deleteDialogView.findViewById(R.id.header);
		TextView btn_no = (TextView) deleteDialogView.findViewById(R.id.btn_no);
		TextView btn_yes = (TextView) deleteDialogView.findViewById(R.id.btn_yes);
		
		header.setText("Do you really want to save the remark for "+dateField.getText().toString()+" ?");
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
				// An empty date field stops the save with a toast. The dialog still closes below,
				// so the user must press submit again.
				if(UtilityClass.isStringNullOrEmpty(dateField.getText().toString()))
				{
					Toast.makeText(getActivity(), "Please select a date.", Toast.LENGTH_LONG).show();
				}
				else
				{
					// Without a connection, nothing is sent and the toast is the only feedback.
					boolean networkStatus = UtilityClass._f_chk_internet_conn(getActivity());
					if(networkStatus)
					{
						SaveRemarksAsynchTask saveRemarksAsynchTask = new SaveRemarksAsynchTask();
						saveRemarksAsynchTask.execute();
					}
					else
					{
						Toast.makeText(getActivity(), "Internet/wi-fi not working.", Toast.LENGTH_LONG).show();
					}
				}
			
			// Runs in every branch, so the dialog closes whether or not a save was started.
			deleteDialog.dismiss();	
			}
		});
		deleteDialog.show();
	}

	/**
	 * Shows a progress dialog, runs saveRemarks off the UI thread, then dismisses the dialog and
	 * reports the outcome as a toast.
	 */
	public class SaveRemarksAsynchTask extends AsyncTask<Void, String,String>
	{
		ProgressDialog progressDialog;
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(getActivity(), "Please wait", "Getting data .....");
		}
		@Override
		protected String doInBackground(Void... params) {
			
		String responce = saveRemarks();
		
		return responce;
		}
		/**
		 * saveRemarks returns only "success" or "fail", so exactly one of the two toasts below is
		 * shown.
		 */
		protected void onPostExecute(String result) {
			
			super.onPostExecute(result);
			// A fragment detached meanwhile (the phone turned) has no activity to answer on.
			if (getActivity() == null)
				return;
			progressDialog.dismiss();
			
			if(result.equals("success"))
			{
				Toast.makeText(getActivity(), "Remark successfully saved.", Toast.LENGTH_SHORT).show();
			}
			
			if(result.equals("fail"))
			{
				Toast.makeText(getActivity(), "Remark couldn't be saved. Seems server is busy or internet not available..", Toast.LENGTH_LONG).show();
			}
		
		}
		
		/**
		 * Builds a form-encoded POST from the selected IDs, the date, the remark text and the
		 * teacher's academic year and employee ID read from the local database. It returns
		 * "success" or "fail" and catches every exception rather than passing it on.
		 */
		public String saveRemarks()
		{
			
			String responce = "";
			HttpClient httpClientPost11 = new DefaultHttpClient();
			String URL = ServerData.serverUrl+"/mobapps/teacher/createdailyremarkservices";
			HttpClient Client = new DefaultHttpClient();  
			HttpPost  httpPost = new HttpPost(URL);
			ResponseHandler<String> responseHandler = new BasicResponseHandler();
			try{
				
				String remarksDate =dateField.getText().toString();
				// Each "/" in the shown date becomes "-" before posting, so a date typed as
				// dd/mm/yyyy is sent as dd-mm-yyyy.
				remarksDate = remarksDate.replace("/", "-");
				String remarksData =remarksContent.getText().toString();
				// If this lookup or any later step throws, for example on a missing teacher
				// record, the catch below turns it into "fail".
				TeacherInfoBean teacherInfoBean = tsmdbManager.fetchTeachersInfo();
				String academicYearID = teacherInfoBean.getCurrentacademicyearid();
				String employeeid = teacherInfoBean.getEmployeeid();
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
				// These keys are the form field names the server endpoint reads, each paired with
				// the value chosen in the spinners or typed in the form.
				nameValuePairs.add(new BasicNameValuePair("categoryid",categoryId));
				nameValuePairs.add(new BasicNameValuePair("remarktypeid", dailyRemarksID));
				nameValuePairs.add(new BasicNameValuePair("remarks", remarksData));
				nameValuePairs.add(new BasicNameValuePair("remarkdate", remarksDate));
				nameValuePairs.add(new BasicNameValuePair("academicyearid", academicYearID));
				nameValuePairs.add(new BasicNameValuePair("sectionid", sectionId));
				nameValuePairs.add(new BasicNameValuePair("studentprofileid",studentprofileid));
				nameValuePairs.add(new BasicNameValuePair("employeeid", employeeid));
				httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));  
				// Without a response handler, execute returns the response whatever its status, so
				// an error status is judged below instead of throwing.
				HttpResponse response = Client.execute(httpPost); 

				InputStream instream = response.getEntity().getContent();
				Header contentEncoding = response.getFirstHeader("Content-Encoding");
				if (contentEncoding != null && contentEncoding.getValue().equalsIgnoreCase("gzip"))
				{
					GZIPInputStream gis = new GZIPInputStream(instream);
				}
				// Only a 2xx HTTP status counts as success; the body is not examined.
				int statusCode = response.getStatusLine().getStatusCode();
				if(statusCode >= 200 && statusCode < 300)
				{
					responce = "success";
				}
				else
				{
					responce = "fail";
				}
			}
			catch(Exception e)
			{
				responce = "fail";
				e.printStackTrace();
				Log.e("Fail","Error saving remarks "+e.getMessage());
			}
			
			return responce;
		}
		
		/**
		 * Installs a listener that does the same name-to-ID mapping as the one set in onCreateView
		 * but does not record positionSTudent. Calling it replaces that listener.
		 */
		public void getStudentProfileId()
		{
			studentNameSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
	
					if(!studentNameArr[0].equals("Student list not available"))
					{
						String studentNameString = parent.getItemAtPosition(position).toString();
						for(int i = 0; i< studentProfileIDArr.length;i++)
						{
							if(studentNameArr[i].equals(studentNameString))
							{
								studentprofileid = studentProfileIDArr[i];
								break;
							}
						}
					}
				}
				public void onNothingSelected(AdapterView<?> arg0) {
				}
			});
		}
		
	}

	/**
	 * Fills the class spinner and the category and remark type spinners, all three from local
	 * database tables.
	 */
	public void setComponent()
	{
		initializeClassSpinner();
		
		RemarksCategoryBean remarksCategoryBeans[] = tsmdbManager.fetchFromRemarksCategory();
		initializeRemarskCategory(remarksCategoryBeans);
		DailyRemarksBean dailyRemarksBeans[] = tsmdbManager.fetchFromDailyRemarks();
		initializeDailyRemarksSpinner(dailyRemarksBeans);
		
	}
	
	/**
	 * Builds the class spinner from the database. With no rows it shows a non-clickable
	 * placeholder, and otherwise each selection maps the name to sectionId and starts a student
	 * fetch.
	 */
	public void initializeClassSpinner()
	{
		
		ClassNameSectionBean classNameSectionBeans[] = tsmdbManager.fetchClassSectionName();
		
		// An empty table leaves classSectionID unassigned, which is why the listener below checks
		// for the placeholder before indexing it.
		if(classNameSectionBeans.length>0)
		{
			classSectionNameSpinner.setClickable(true);
			classSection = new String[classNameSectionBeans.length];
			classSectionID = new String[classNameSectionBeans.length];
			for(int i = 0; i< classNameSectionBeans.length;i++)
			{
				classSectionNameSpinner.setPrompt("Select Class");
				ClassNameSectionBean classNameSectionBean = new ClassNameSectionBean();
				classNameSectionBean = classNameSectionBeans[i];
				classSection[i]=classNameSectionBean.getClassSectionName();
				classSectionID[i] = classNameSectionBean.getId();
			}
		}
		else
		{
			classSectionNameSpinner.setClickable(false);
			classSection = new String[]{"Classes not defined"};
		}
		
		try
		{
			// Adapter errors are only printed, leaving the spinner without items.
			CustomSpinner arrayAdapterClassSectionName = new CustomSpinner(getActivity(),res, R.layout.tch_custom_spinner_row,classSection);
			classSectionNameSpinner.setAdapter(arrayAdapterClassSectionName);

			
		}catch(Exception e)
		{
			e.printStackTrace();
		}
		try
		{
			// Android also reports the spinner's initial selection, so the students of the first
			// class are fetched as soon as the form appears.
			classSectionNameSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
				
					if(!classSection[0].equals("Classes not defined"))
					{
					positionClass = position;
					String classNameSection = parent.getItemAtPosition(position).toString();
				
					// Example: classSection {"5 A","5 B"} with IDs {"11","12"}; selecting "5 B"
					// sets sectionId to "12" before the fetch reads it.
					for(int i = 0; i< classSection.length;i++)
					{
						if(classSection[i].equals(classNameSection))
						{
							sectionId = classSectionID[i];
							break;
						}
					}
					// Without a connection the student spinner keeps whatever list it showed
					// before and only a toast is shown.
					boolean networkStatus = UtilityClass._f_chk_internet_conn(getActivity());
					if(networkStatus)
					{
					FetchStudentNameAsynchTask fetchStudentNameAsynch = new FetchStudentNameAsynchTask();
					fetchStudentNameAsynch.execute();
					}
					else
					{
						Toast.makeText(getActivity(), "Unable to get student name. Internet/wi-fi not available", Toast.LENGTH_LONG).show();
					}
					}
		     	
				}
				public void onNothingSelected(AdapterView<?> arg0) {
				}
	
			});
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	
		
	
	}
	
	
/**
 * Fills the category spinner and maps each selected category name to categoryId. With no
 * categories it shows a non-clickable placeholder.
 */
public void initializeRemarskCategory(RemarksCategoryBean remarksCategoryBeans[])
{
	
	// Allocated before the length check, so with no categories the ID array is empty rather than
	// null.
	remarksCategoryIdStringArr = new String[remarksCategoryBeans.length];
	if(remarksCategoryBeans.length>0)
	{
		categoryNameSpinner.setPrompt("Select category");
		categoryNameSpinner.setClickable(true);
		remarksCategoryStringArr = new String[remarksCategoryBeans.length];
		remarksCategoryIdStringArr = new String[remarksCategoryBeans.length];
		for(int i = 0; i< remarksCategoryBeans.length;i++)
		{
				RemarksCategoryBean remarksCategoryBean = new RemarksCategoryBean();
				remarksCategoryBean = remarksCategoryBeans[i];
				remarksCategoryStringArr[i]=remarksCategoryBean.getName();
				remarksCategoryIdStringArr[i] = remarksCategoryBean.getId();
		}
	}
	else
	{
		categoryNameSpinner.setClickable(false);
		remarksCategoryStringArr = new String[]{"Remarks Category not defined"};
	}
	CustomSpinner arrayAdapterRemarksCategory = new CustomSpinner(getActivity(),res, R.layout.tch_custom_spinner_row,remarksCategoryStringArr);
	categoryNameSpinner.setAdapter(arrayAdapterRemarksCategory);


	categoryNameSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
		public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
			// The placeholder is skipped, so categoryId keeps its previous value, null at first.
			if(!remarksCategoryStringArr[0].equals("Remarks Category not defined"))
		{
			positionCategory = position;
			String categoryNameString = parent.getItemAtPosition(position).toString();
			for(int i = 0; i< remarksCategoryIdStringArr.length;i++)
			{
				if(remarksCategoryStringArr[i].equals(categoryNameString))
				{
					categoryId = remarksCategoryIdStringArr[i];
					break;
				}
			}
			
			}
		}
		public void onNothingSelected(AdapterView<?> arg0) {
		}

	});
	


}

/**
 * Same pattern for remark types: a non-clickable placeholder when the table is empty, and
 * otherwise each selection maps the name to dailyRemarksID.
 */
public void initializeDailyRemarksSpinner(DailyRemarksBean[] dailyRemarksBeans) {
	
	if(dailyRemarksBeans.length>0)
	{
	
		remarkTypeSpinner.setPrompt("Select remarks type");
		remarkTypeSpinner.setClickable(true);
		dailyRmarksStringArrs = new String[dailyRemarksBeans.length];
		dailRemarksStringIDArr = new String[dailyRemarksBeans.length];
		for(int i = 0; i< dailyRemarksBeans.length;i++)
		{
				DailyRemarksBean dailyRemarksBean = new DailyRemarksBean();
				dailyRemarksBean = dailyRemarksBeans[i];
				dailyRmarksStringArrs[i]=dailyRemarksBean.getName();
				dailRemarksStringIDArr[i] = dailyRemarksBean.getId();
			
		}
	}
	else
	{
		remarkTypeSpinner.setClickable(false);
		dailyRmarksStringArrs = new String[]{"Remark type not defined"};
	}

	CustomSpinner arrayAdapterRemarksName = new CustomSpinner(getActivity(),res, R.layout.tch_custom_spinner_row,dailyRmarksStringArrs);
	remarkTypeSpinner.setAdapter(arrayAdapterRemarksName);
	remarkTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
		public void onItemSelected(AdapterView<?> parent, View view,int position, long id) 
		{
			// The placeholder list leaves dailRemarksStringIDArr unassigned, so it must not be
			// indexed in that case.
			if(!dailyRmarksStringArrs[0].equals("Remark type not defined"))
		{
			positionRemarks = position;
			String dailyRemarksString = parent.getItemAtPosition(position).toString();
			for(int i = 0; i< dailRemarksStringIDArr.length;i++)
			{
				if(dailyRmarksStringArrs[i].equals(dailyRemarksString))
				{
					dailyRemarksID = dailRemarksStringIDArr[i];
					break;
				}
			}
			}
		}
		public void onNothingSelected(AdapterView<?> arg0) {
		}

	});


}
	
	/**
	 * Fetches the students of the selected section for the current academic year, fills the three
	 * student arrays in the background and then rebuilds the student spinner. Its result is
	 * "success", "NoData" or "fail".
	 */
	class FetchStudentNameAsynchTask extends AsyncTask<Void, String,String>
	{
		
		ProgressDialog progressDialog;
		protected void onPreExecute() {
			super.onPreExecute();
		
		}
		@Override
		protected String doInBackground(Void... params) {
			String remarksContentJson = "";
			
			// The academic year comes from the locally stored teacher record, and sectionId from
			// the last class selection.
			TeacherInfoBean teacherInfoBean = tsmdbManager.fetchTeachersInfo();
			String acadmicYearID = teacherInfoBean.getCurrentacademicyearid();
			
			System.out.println("sectionId== "+sectionId);
			System.out.println("acadmicYearID== "+acadmicYearID);
						
			String URL = ServerData.serverUrl+"/mobapps/teacher/studentservice?sectionid="+sectionId+"&academicyearid="+acadmicYearID;
			DefaultHttpClient httpClient = new DefaultHttpClient();
			HttpGet httpGet = new HttpGet(URL);
			ResponseHandler<String> responseHandler = new BasicResponseHandler();
			String SetServerString = "";
			try
			{
				// BasicResponseHandler throws for any status of 300 or above, which lands in the
				// catch as "fail".
				SetServerString = httpClient.execute(httpGet, responseHandler);
				
				JSONObject object = new JSONObject(SetServerString);
				// optJSONArray returns null when the key is missing, and the length call then
				// throws, so a reply without "studentarray" also ends as "fail".
				JSONArray array = object.optJSONArray("studentarray");
				
				if(array.length()>0)
				{
					studentNameArr = new String[array.length()];
					studentID      = new String[array.length()];
					studentProfileIDArr = new String[array.length()];
					for(int i = 0;i<array.length();i++)
					{
						JSONObject object1 = array.optJSONObject(i);
						// optString yields an empty string for a missing key, so a student without
						// a name still gets an entry.
						studentNameArr[i] = object1.optString("name");
						studentID[i] = object1.optString("id");
						studentProfileIDArr[i] = object1.optString("studentprofileid");
						
					}
					remarksContentJson = "success";
				}
				else
				{
					// A reply with an empty array is not an error but shows the placeholder, so
					// validation refuses to save.
					remarksContentJson = "NoData";
				}
			}
			
			catch(Exception e) 
			{
				remarksContentJson = "fail";
			}
			
		
			
			return remarksContentJson;
	
			
		}
		/**
		 * Rebuilds the student spinner for the result. Only a successful fetch makes it clickable
		 * with the new names, and the student listener then maps the selected name to a profile
		 * ID.
		 */
		protected void onPostExecute(String result) {
			
			super.onPostExecute(result);
			// A fragment detached meanwhile (the phone turned, or the screen left) has no activity;
			// a new fragment fetches for the new screen.
			if (getActivity() == null)
				return;
			
			if(result.equals("success"))
			{
				studentNameSpinner.setPrompt("Select student");
				studentNameSpinner.setClickable(true);
				Spinner studentNameSpinner = (Spinner) rootView.findViewById(R.id.studentName);
				CustomSpinner arrayAdapterStudentName = new CustomSpinner(getActivity(),res, R.layout.tch_custom_spinner_row,studentNameArr);
				studentNameSpinner.setAdapter(arrayAdapterStudentName);
			}
			
			// The placeholder makes validationMethod reject the form, and the listener skips it,
			// so no new profile ID is chosen.
			if(result.equals("NoData"))
			{
				studentNameSpinner.setClickable(false);
				 studentNameArr = new String[]{"Student list not available"};
				CustomSpinner arrayAdapterStudentName = new CustomSpinner(getActivity(),res, R.layout.tch_custom_spinner_row,studentNameArr);
				studentNameSpinner.setAdapter(arrayAdapterStudentName);
				
			}
			// On failure the spinner shows the placeholder, so validation blocks the previous
			// class's students.
			if(result.equals("fail"))
			{
				studentNameSpinner.setClickable(false);
				studentNameArr = new String[]{"Student list not available"};
				studentprofileid = null;
				CustomSpinner arrayAdapterStudentName = new CustomSpinner(getActivity(),res, R.layout.tch_custom_spinner_row,studentNameArr);
				studentNameSpinner.setAdapter(arrayAdapterStudentName);
				Toast.makeText(getActivity(), "Seems, server is busy or internet/wi-fi is slow.", Toast.LENGTH_SHORT).show();
			}
			
		}
		
	}
}
