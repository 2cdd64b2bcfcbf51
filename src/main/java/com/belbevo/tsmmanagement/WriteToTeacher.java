/*
 * Lets an admin write a message to teachers or students and post it to the server. On creation it
 * reads class sections, communication types and teacher names from the local database into
 * parallel name and id arrays that back the spinners. Choosing a class starts a background GET
 * that fills the student arrays. The recipient-type spinner or dialog sets teacherType and shows
 * one of two layouts. Send joins the ids from fetchFromMultiComm, checks the arrays for
 * placeholder text, asks for confirmation and posts the form on a background task. Listeners and
 * both tasks share the fragment's fields, so each array must be filled before a listener or task
 * reads it.
 */
package com.belbevo.tsmmanagement;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.belbevo.Main.R;
import com.belbevo.appglobaldata.ManagementUtilityClass;
import com.belbevo.appglobaldata.ServerData;
import com.belbevo.beanclassesmanagement.AdminInfoBean;
import com.belbevo.beanclassesmanagement.ClassNameSectionBean;
import com.belbevo.beanclassesmanagement.CommunicationTypeBean;
import com.belbevo.beanclassesmanagement.TeachersNameBean;
import com.belbevo.beanclassesteacher.CommunicationMultiSelectionBean;
import com.belbevo.customspinner.CustomSpinner;
import com.belbevo.customspinner.MultiSelectionSpinner;
import com.belbevo.tsmmanagementdatabase.TSMDBManagerManagent;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedList;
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

public class WriteToTeacher extends Fragment {
	Button buttonBack, buttonSend;
	EditText teacherText, stdText,subjectEditText,subjectEditTextStd;
	TextView textTeacherName;
	ImageView stuImg;
	Spinner emailTo, teacherNames,communicationTypeSpinner,teacherNameSpinner,studentNameSpinner,classSectionNameSpinner;
	ArrayAdapter<String> simpleAdapterteacherSpinner;
	View rootView;
	MultiSelectionSpinner multiSelectionSpinner,name_teachers_multi;
	LinearLayout	teacherlayout,studentlayout;
	/**
	 * Arrays that share an index: classSection with classSectionID, studentNameArr with studentID
	 * and studentProfileIDArr, the two communication type arrays, and the two teacher arrays. When
	 * a source is empty, the name array becomes a one-element placeholder, and listeners and
	 * validation test element 0 for it.
	 */
	String[] classSection,classSectionID,studentNameArr,studentProfileIDArr,studentID,communicationTypeIdStringArr,communicationTypeStringArr,teachersNameStringIDArr,teachersNameStringArrs;
	TSMDBManagerManagent tsmdbManager;
	String[] stringTeacherName = { "Teacher", "Student" };
	/**
	 * teacherType starts as "teacher" and is later set only to "teacher" or "student" in
	 * lowercase. sectionId, studenid, communicationTypId and teacherNameID are written by spinner
	 * listeners and read by the tasks.
	 */
	String teacherType = "teacher",subject,sectionId,studenid,messagaeData,communicationTypId,teacherNameID;
	String multiCommName = "";
	String multiCommId = "";
	Context globalContext;
	Resources res;
	List<CommunicationMultiSelectionBean> multiSelectionBeansList ;
	int positionClass,positionSTudent,positionCommunicationType,positionTeachersName;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.admin_write_to_teacher, container,
				false);
		emailTo = (Spinner) rootView.findViewById(R.id.spinerToName);
		buttonBack = (Button) rootView.findViewById(R.id.Back);
		stuImg = (ImageView) rootView.findViewById(R.id.stuImg);
		buttonSend = (Button) rootView.findViewById(R.id.btnSend);
		teacherText = (EditText) rootView.findViewById(R.id.teacherMsgData);
		stdText = (EditText) rootView.findViewById(R.id.stdMsgData);
		subjectEditText= (EditText) rootView.findViewById(R.id.subEditText);
		subjectEditTextStd= (EditText) rootView.findViewById(R.id.subEditTextstd);
		textTeacherName = (TextView) rootView.findViewById(R.id.textTeacherName);
		communicationTypeSpinner = (Spinner) rootView.findViewById(R.id.categoryName);
		teacherNameSpinner = (Spinner) rootView.findViewById(R.id.name_teachers);
		teacherlayout= (LinearLayout) rootView.findViewById(R.id.teacherlayout);
		studentlayout= (LinearLayout) rootView.findViewById(R.id.stdlayout);
		studentNameSpinner = (Spinner) rootView.findViewById(R.id.studentName);
		classSectionNameSpinner = (Spinner) rootView.findViewById(R.id.classSectionNameSpinner);
		multiSelectionSpinner = (MultiSelectionSpinner) rootView.findViewById(R.id.mySpinner);
		name_teachers_multi = (MultiSelectionSpinner) rootView.findViewById(R.id.name_teachers_multi);
		

		// res, the context and tsmdbManager must be assigned before setComponent(), which queries
		// the database and builds CustomSpinner adapters with res.
		res = getResources();
		teacherText.setMovementMethod(new ScrollingMovementMethod());
		stdText.setMovementMethod(new ScrollingMovementMethod());
		Bitmap bitmap = ManagementUtilityClass
				.readFileFromMemory(getActivity());
		globalContext = getActivity();
		stuImg.setImageBitmap(bitmap);
		tsmdbManager = new TSMDBManagerManagent(getActivity());
		setComponent();

		// The adapter shows stringTeacherName, so a selected position indexes that same array in
		// the listener below.
		simpleAdapterteacherSpinner = new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_list_item_1, stringTeacherName);
		emailTo.setAdapter(simpleAdapterteacherSpinner);

		

		textTeacherName.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				SingleChoice();
			}
		});

		// Returning false leaves the event unconsumed, so the click listener above still runs
		// after the touch colour changes.
		textTeacherName.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				ManagementUtilityClass
						.setViewTouchedCOlor(event, v, getActivity());
				return false;
			}
		});

		emailTo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int position, long arg3) {

				// Turns the label into the lowercase token that sendMessage and validationMethod
				// compare against. For example, position 1 gives "Student", which becomes
				// "student" and shows only the student layout. After the first branch sets
				// "teacher", the second test is false, so only one branch runs.
				teacherType = stringTeacherName[position];
				if(teacherType.equalsIgnoreCase("Teacher"))
				{
					teacherType = "teacher";
					studentlayout.setVisibility(View.GONE);
					teacherlayout.setVisibility(View.VISIBLE);
				}
				if(teacherType.equalsIgnoreCase("Student"))
				{
					teacherType = "student";
					teacherlayout.setVisibility(View.GONE);
					studentlayout.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

		studentNameSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View arg1,
					int position, long arg3) {
				positionSTudent = position;
				// Skips the lookup while the placeholder list is shown. The loop is bounded by
				// studentProfileIDArr.length, which the fetch task gives the same length as
				// studentNameArr, and a name listed twice resolves to the first id.
				if(!studentNameArr[0].equals("Student list not available"))
				{
				String studentNameString = parent.getItemAtPosition(position).toString();
				int len = studentProfileIDArr.length;
				for(int count=0;count<len;count++)
				{
					if(studentNameArr[count].equals(studentNameString))
					{
						studenid = studentID[count];
						break;
					}
				}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});	
		
		buttonSend.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				// Both layouts' message and subject fields are joined, so text left in the hidden
				// layout is sent as well.
				messagaeData = teacherText.getText().toString()+stdText.getText().toString();
				subject = subjectEditText.getText()+subjectEditTextStd.getText().toString();
				
				// Cleared on every press so that a second send does not append to the previous
				// recipient string.
				multiCommName = "";
				multiCommId = "";
				
				// Build comma separated ids and names of the selected recipients
				tsmdbManager = new TSMDBManagerManagent(getActivity());
				multiSelectionBeansList = new LinkedList<CommunicationMultiSelectionBean>();
				multiSelectionBeansList = tsmdbManager.fetchFromMultiComm();
				// Builds comma-separated strings from the rows returned by fetchFromMultiComm,
				// with a comma after every entry except the last. Ids 5, 9 and 12 give "5,9,12",
				// and an empty list leaves both strings "".
				for (int i = 0; i < multiSelectionBeansList.size(); i++) {
					CommunicationMultiSelectionBean bean = new CommunicationMultiSelectionBean();
					bean = multiSelectionBeansList.get(i);

					if (i < multiSelectionBeansList.size() - 1) {
						multiCommId = multiCommId + bean.getCommunicationStudentId() + ",";
						multiCommName = multiCommName + bean.getCommunicationStudentName() + ",";
					} else {
						multiCommId = multiCommId + bean.getCommunicationStudentId();
						multiCommName = multiCommName + bean.getCommunicationStudentName();
					}
				}
				System.out.println("multiCommId=="+multiCommId);
				System.out.println("multiCommName=="+multiCommName);
				
				// The confirmation dialog opens only if validation passes and the subject is not
				// empty. Each failed check shows its own toast and stops.
				boolean validationStatus = validationMethod();
				
				if(validationStatus == true)
				{
				if (subject.equals("") || subject.equals(null)) {
					Toast.makeText(getActivity(), "Subject field is mandatory.", Toast.LENGTH_LONG).show();
				} else {
					createConfirmationAlert();

				}
				}
				
			}
		});
		
		buttonBack.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		        getActivity().finish();
			}
		});
		return rootView;
	}

	

	/**
	 * Returns false at the first placeholder it finds and shows a toast for it. Student mode
	 * checks class, student list (null or placeholder) and communication type, while teacher mode
	 * checks only the teacher list. For example, student mode with no classes defined shows "Not a
	 * valid class" and returns false. When no check fails, the method falls through and returns
	 * true.
	 */
	public boolean validationMethod() {
		boolean flag = false;
		
		if (teacherType.equalsIgnoreCase("student")) {
			if (classSection[0].equals("Classes not defined")) {
				Toast.makeText(getActivity(), "Not a valid class", 2000).show();
				return flag;
			} else if (studentNameArr == null || studentNameArr[0].equals("Student list not available")) {
				Toast.makeText(getActivity(), "Not a valid student name", 2000).show();
				return flag;
			}
			else if (communicationTypeStringArr[0].equals("Communication Type not defined")) {
				Toast.makeText(getActivity(), "Not a valid Communication Type", 2000).show();
				return flag;
			}
			
		} 
		if (teacherType.equalsIgnoreCase("teacher")) {
			if (teachersNameStringArrs[0].equals("Teacher Name not defined")) {
				Toast.makeText(getActivity(), "Not a valid Teacher Name", 2000).show();
				return flag;
			}
				
			
		}
		flag = true;
		return flag;
	}

	

	/**
	 * Yes checks connectivity before starting the send task, so the task never starts without a
	 * connection, and No only closes the dialog.
	 */
	public void createConfirmationAlert() {

		new AlertDialog.Builder(getActivity())
				.setTitle("Alert !")
				.setMessage("Are you sure to send this message?")
				.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {

								if (ManagementUtilityClass._f_chk_internet_conn(getActivity())) {
									new sendMessageksAsynchTask().execute();
									
								} else {
									Toast.makeText(
											getActivity(),
											"Internet/wi-fi not working.", Toast.LENGTH_LONG).show();
								}

							}
						})
				.setNegativeButton("No", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).show();
	}
	
	/**
	 * onPreExecute shows the progress dialog on the UI thread, doInBackground runs sendMessage off
	 * it, and onPostExecute dismisses the dialog and shows a toast for the result.
	 */
	public class sendMessageksAsynchTask extends AsyncTask<Void, String, String> {
		ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog
					.show(getActivity(), "Send Your Message..",
							"Please wait..");
		}

		@Override
		protected String doInBackground(Void... arg0) {

			String responce = null;
			responce = sendMessage();
			return responce;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// A fragment detached meanwhile (the phone turned) has no activity to answer on.
			if (getActivity() == null)
				return;
			progressDialog.dismiss();
			// sendMessage returns only "success" or "fail", so exactly one toast is shown.
			if (result.equals("success")) 
				Toast.makeText(getActivity(),"Message Send successfully.", 2000).show();				
			if (result.equals("fail")) 
				Toast.makeText(getActivity(),"Message couldn't be Send. Seems server is busy or internet not available..", 2000).show();
			
		}

		/**
		 * Reads the subject and message text again from the fields, looks up the employee id, and
		 * posts a URL-encoded form. The status starts as "fail" and becomes "success" only for a
		 * 2xx reply, and any exception, including one from the database lookup, also ends as
		 * "fail".
		 */
		public String sendMessage() {
			
			HttpClient Client = new DefaultHttpClient();
			String URL;
			String responceStatus = "fail";
			URL = ServerData.serverUrl + "/mobapps/teacher/createmessageservice";

			HttpPost httpPost = new HttpPost(URL);

			try {
				
				String subject = subjectEditText.getText()+subjectEditTextStd.getText().toString();
				String msgData = teacherText.getText()+stdText.getText().toString();
				
				
				// The admin record supplies the employeeid sent with the form.
				AdminInfoBean adminInfoBean = tsmdbManager.fetchAdminInfo();
				adminInfoBean.getCurrentacademicyearid();
				String empId = adminInfoBean.getEmployeeid();
				String toTypeID = "1";
				
				// The recipient type is sent as a code: "1" when teacherType is "student",
				// otherwise "2".
				if (teacherType.equalsIgnoreCase("student"))
					toTypeID = "1";
				else
					toTypeID = "2";
				
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(); 
				   
				nameValuePairs.add(new BasicNameValuePair("subject",subject));
				nameValuePairs.add(new BasicNameValuePair("message",msgData));
				nameValuePairs.add(new BasicNameValuePair("sectionid",sectionId));
				// The same comma-separated multiCommId string is sent under both the mul_studentid
				// and mul_teacherid keys.
				nameValuePairs.add(new BasicNameValuePair("mul_studentid",multiCommId));
				nameValuePairs.add(new BasicNameValuePair("communicationtypeid",communicationTypId));
				nameValuePairs.add(new BasicNameValuePair("totypeid",toTypeID));
				nameValuePairs.add(new BasicNameValuePair("mul_teacherid",multiCommId));
				nameValuePairs.add(new BasicNameValuePair("employeeid",empId));
				// UrlEncodedFormEntity encodes the pairs as an application/x-www-form-urlencoded
				// request body.
				httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				
				HttpResponse httpResponse = Client.execute(httpPost);
     			InputStream inputStream = httpResponse.getEntity().getContent();
     			
     			// The stream is wrapped only when the server declares gzip Content-Encoding.
     			Header contentEncoding = httpResponse.getFirstHeader("Content-Encoding");
     			if (contentEncoding != null&& contentEncoding.getValue().equalsIgnoreCase("gzip")) {
     				inputStream = new GZIPInputStream(inputStream);
     			}
				// Success is set only for a 2xx status code; the body is never read.
				int statusCode = httpResponse.getStatusLine().getStatusCode();
				if (statusCode >= 200 && statusCode < 300)
					responceStatus = "success";
		
			} catch (Exception ex) {
				ex.printStackTrace();
				Log.e("Fail", "Error send message " + ex.getMessage());
				responceStatus = "fail";
			}
			return responceStatus;
		}

		/**
		 * Installs the same name-to-id lookup as the listener set in onCreateView, replacing it,
		 * except that it does not record positionSTudent.
		 */
		public void getStudentProfileId()
		{
			studentNameSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parent, View arg1,
						int position, long arg3) {
					if(!studentNameArr[0].equals("Student list not available"))
					{
					String studentNameString = parent.getItemAtPosition(position).toString();
					int len = studentProfileIDArr.length;
					for(int count=0;count<len;count++)
					{
						if(studentNameArr[count].equals(studentNameString))
						{
							studenid = studentID[count];
							break;
						}
					}
					}
				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {
				}
			});	
		}
		
	}
	
	/**
	 * Fills three controls in order, each from its own database query: class sections (whose
	 * listener then loads students), communication types and teacher names.
	 */
	public void setComponent() {
		initializeClassSpinner();
		CommunicationTypeBean[] communicationTypeBeansArr = tsmdbManager.fetchFromCommunicationType();
		initializeCommunicationType(communicationTypeBeansArr);
		TeachersNameBean[] teachersNameBeans = tsmdbManager.fetchFromTeachersName();
		teachersNameSpinner(teachersNameBeans);
	}
	
	/**
	 * Does the same job as the emailTo spinner, but from a list dialog. It also writes the chosen
	 * label into textTeacherName before the label is turned into the lowercase token.
	 */
	private void SingleChoice() {
		final String[] teachertypearr = { "Teacher", "Student" };
		AlertDialog.Builder b = new AlertDialog.Builder(getActivity());
		b.setTitle("Select communication to");

		b.setItems(teachertypearr, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				teacherType = teachertypearr[which];
				textTeacherName.setText(teacherType);
				if(teacherType.equalsIgnoreCase("Teacher"))
				{
					teacherType = "teacher";
					studentlayout.setVisibility(View.GONE);
					teacherlayout.setVisibility(View.VISIBLE);
				}
				if(teacherType.equalsIgnoreCase("Student"))
				{
					teacherType = "student";
					teacherlayout.setVisibility(View.GONE);
					studentlayout.setVisibility(View.VISIBLE);
				}
				
				dialog.dismiss();

			}
		});
		AlertDialog alert = b.create();
		alert.show();
	}
	
	/**
	 * Shows message as the dialog title, and its Ok button finishes the host activity with a
	 * slide-in animation.
	 */
	private void myTextDialog(Context c, String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setIcon(0);
		builder.setTitle(message);

		builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {

				getActivity().overridePendingTransition(R.anim.push_left_in, 0);
		        getActivity().finish();
			}
		});
		Dialog dialog = builder.create();
		dialog.show();
	}
	
	
	/***************************************************************************************************************
	 * Fills the class section spinner from the database and sets its listener, which looks up the section id of 
	 * the selected class and fetches its students.
	 ****************************************************************************************************************/
	public void initializeClassSpinner() {
		// With no rows, the spinner gets the "Classes not defined" placeholder and is made
		// unclickable. classSectionID is then left as it was, which the listener's placeholder
		// guard never reads.
		ClassNameSectionBean[] classNameSectionBeansArr= tsmdbManager.fetchClassSectionName();
		if(classNameSectionBeansArr.length>0)
		{
			classSectionNameSpinner.setClickable(true);
			classSection = new String[classNameSectionBeansArr.length];
			classSectionID = new String[classNameSectionBeansArr.length];
			for (int count = 0; count < classNameSectionBeansArr.length; count++) {
				classSectionNameSpinner.setPrompt("Select Class");
				 ClassNameSectionBean classNameSectionBean = new ClassNameSectionBean();
				 classNameSectionBean = classNameSectionBeansArr[count];
				classSection[count] = classNameSectionBean.getClassSectionName();				
				classSectionID[count] = classNameSectionBean.getId();
				
				}
		}else
		{
			classSectionNameSpinner.setClickable(false);
			classSection = new String[]{"Classes not defined"};
		}
		
		try {
			// If building the adapter throws, the trace is printed and the spinner keeps whatever
			// adapter it had before.
			CustomSpinner arrayAdapterClassSectionName = new CustomSpinner(getActivity(), res, R.layout.admin_custom_spinner_row,classSection);
			classSectionNameSpinner.setAdapter(arrayAdapterClassSectionName);
		} catch (Exception e) {
			e.printStackTrace();
		}

		/****
		 * In following spinner call listener of class section name , the class section name is compair with other class section name array element and the assign corrosponding id of class from 
		 * a section id array element
		 ****/
		try {
			classSectionNameSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parent, View arg1,
						int position, long arg3) {

					// Android spinners report their initial selection once laid out, so this also
					// runs for the first class when the screen opens. It finds the section id
					// whose name matches the selected text, then starts a new student fetch for
					// that section.
					if(!classSection[0].equals("Classes not defined"))
					{
					positionClass = position;
					String classNameSection = parent.getItemAtPosition(position).toString();
					int len = classSection.length;
					for(int count=0;count< classSectionID.length;count++)
					{
					
					if(classSection[count].equals(classNameSection))
					{
					sectionId = classSectionID[count];
					
					break;
					}
					}
										
					// Without a connection only a toast is shown, and the student arrays keep
					// whatever the previous fetch left.
					if (ManagementUtilityClass._f_chk_internet_conn(getActivity())) {
						new FetchStudentNameAsynchTask().execute();

					} else {
						Toast.makeText(getActivity(),"Unable to fetch student name. Internet/wi-fi not available", 3000).show();
					}
					}
				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {
				}
			});
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}
	
	public void initializeCommunicationType(CommunicationTypeBean[] communicationTypeBeansArr)
	{
		// Allocated before the branch, so with no rows the id array has length 0. The listener's
		// guard keeps the lookup loop from indexing into it.
		communicationTypeIdStringArr = new String[communicationTypeBeansArr.length];
		if(communicationTypeBeansArr.length>0)
		{			
			communicationTypeSpinner.setPrompt("Select Communication Type");
			communicationTypeSpinner.setClickable(true);
			communicationTypeStringArr = new String[communicationTypeBeansArr.length];
			communicationTypeIdStringArr = new String[communicationTypeBeansArr.length];
			
			CommunicationTypeBean cummunicationTypeBean;
			for(int count=0; count<communicationTypeBeansArr.length;count++)
			{
				cummunicationTypeBean = new CommunicationTypeBean();
				cummunicationTypeBean = (CommunicationTypeBean) communicationTypeBeansArr[count];				
				communicationTypeStringArr[count] = cummunicationTypeBean.getName();
				communicationTypeIdStringArr[count] = cummunicationTypeBean.getId();
			}
		}else
		{
			communicationTypeSpinner.setClickable(false);
			communicationTypeStringArr = new String[]{"Communication Type not defined"};
		}
		
		CustomSpinner arrayAdapterRemarksCategory = new CustomSpinner(getActivity(), res, R.layout.admin_custom_spinner_row, communicationTypeStringArr);
		communicationTypeSpinner.setAdapter(arrayAdapterRemarksCategory);
		

		communicationTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View arg1,
					int position, long arg3) {
				// Looks up the id whose name matches the selected text and stores it in
				// communicationTypId for the form's communicationtypeid field.
				if(!communicationTypeStringArr[0].equals("Communication Type not defined"))
				{
				positionCommunicationType = position;
				String categoryNameString = parent.getItemAtPosition(position).toString();
				for(int count=0;count< communicationTypeIdStringArr.length;count++)
				{
					
					if(communicationTypeStringArr[count].equals(categoryNameString))
					{
						communicationTypId = communicationTypeIdStringArr[count];
						
						break;
					}
				}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

				
			}
		});
	}
	
	/**
	 * Loads teacher names and ids into the single-select spinner and the multi-select spinner.
	 * With no rows, the name array becomes the "Teacher Name not defined" placeholder and the id
	 * array keeps its earlier value, null on first use.
	 */
	public void teachersNameSpinner(TeachersNameBean[] teachersNameBeansArr)
	{

		if(teachersNameBeansArr.length>0)
		{			
			teacherNameSpinner.setPrompt("Select Teacher Name");
			teacherNameSpinner.setClickable(true);
			teachersNameStringArrs = new String[teachersNameBeansArr.length];
			teachersNameStringIDArr = new String[teachersNameBeansArr.length];
			
			TeachersNameBean teachersNameBean;
			for(int count=0; count<teachersNameBeansArr.length;count++)
			{
				teachersNameBean = new TeachersNameBean();
				teachersNameBean = (TeachersNameBean) teachersNameBeansArr[count];				
				teachersNameStringArrs[count] = teachersNameBean.getTeacherName();
				teachersNameStringIDArr[count] = teachersNameBean.getId();
			}
		}else
		{
			teacherNameSpinner.setClickable(false);
			teachersNameStringArrs = new String[]{"Teacher Name not defined"};
			name_teachers_multi.setClickable(false);
			name_teachers_multi.setItems(teachersNameStringArrs, teachersNameStringIDArr);
		}
		// These lines follow the if/else, so in both cases the multi-select spinner ends up
		// clickable and loaded with the current arrays.
		name_teachers_multi.setClickable(true);
		name_teachers_multi.setItems(teachersNameStringArrs, teachersNameStringIDArr);
		// The host activity must implement MultiSelectionSpinner.OnMultipleItemsSelectedListener,
		// or this cast throws ClassCastException.
		name_teachers_multi.setListener((MultiSelectionSpinner.OnMultipleItemsSelectedListener) getActivity());

		CustomSpinner arrayAdapterRemarksName = new CustomSpinner(getActivity(), res, R.layout.admin_custom_spinner_row, teachersNameStringArrs);
		teacherNameSpinner.setAdapter(arrayAdapterRemarksName);
		
		teacherNameSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View arg1,
					int position, long arg3) {

				// Finds the id whose name matches the selected text and stores it in
				// teacherNameID.
				if(!teachersNameStringArrs[0].equals("Teacher Name not defined"))
				{
				positionTeachersName = position;
				String dailyRemarksString = parent.getItemAtPosition(position).toString();
				for(int count=0;count< teachersNameStringIDArr.length;count++)
				{
					
					if(teachersNameStringArrs[count].equals(dailyRemarksString))
					{
						teacherNameID = teachersNameStringIDArr[count];
						
						break;
					}
				}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

				
			}
		});
	}
	/**
	 * Loads the students of the section in sectionId for the current academic year. The background
	 * step returns "success", "NoData" or "fail", and onPostExecute rebuilds both student spinners
	 * from that result.
	 */
	class FetchStudentNameAsynchTask extends
	AsyncTask<Void, String, String> {
	ProgressDialog progressDialog;

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		progressDialog = ProgressDialog.show(getActivity(),
				"Fetching Student Name..", "Please wait..");
	}

	@Override
	protected String doInBackground(Void... arg0) {
		AdminInfoBean adminInfoBean = tsmdbManager.fetchAdminInfo();
		String acadmicYearID = adminInfoBean.getCurrentacademicyearid();
		String SetServerString = "";
		String URL;
		String responceStatus = "fail";
		// For example, sectionId "7" and academic year "3" give a URL ending in
		// /mobapps/teacher/studentservice?sectionid=7&academicyearid=3.
		URL = ServerData.serverUrl + "/mobapps/teacher/studentservice?sectionid="+sectionId+"&academicyearid="+acadmicYearID;

		DefaultHttpClient httpClient = new DefaultHttpClient();
		HttpGet loginGet = new HttpGet(URL);

		// BasicResponseHandler returns the body as a String and throws for a status of 300 or
		// above, which the catch below turns into "fail".
		ResponseHandler<String> res = new BasicResponseHandler();

		try {
			SetServerString = httpClient.execute(loginGet, res);

			JSONObject jsnobjt = new JSONObject(SetServerString);
			// optJSONArray returns null when "studentarray" is absent, so length() then throws,
			// and the catch turns that into "fail".
			JSONArray jArray = jsnobjt.optJSONArray("studentarray");
			if (jArray.length() > 0) {

				// The three arrays are replaced only when the reply has students, and they are
				// filled together so that index i describes the same student in each.
				studentNameArr = new String[jArray.length()];
				studentID = new String[jArray.length()];
				studentProfileIDArr = new String[jArray.length()];
				for (int i = 0; i < jArray.length(); i++) {
					JSONObject json_data = jArray.optJSONObject(i);
					studentNameArr[i] = json_data.optString("name");
					studentID[i] = json_data.optString("id");
					studentProfileIDArr[i] = json_data.optString("studentprofileid");

				}

				responceStatus = "success";

			} else {
				responceStatus = "NoData";
			}
		} catch (Exception ex) {
			responceStatus = "fail";
		}
		return responceStatus;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		// A fragment detached meanwhile (the phone turned) has no activity to answer on.
		if (getActivity() == null)
			return;
		progressDialog.dismiss();

		// On success, the single spinner gets a new adapter over studentNameArr, and the
		// multi-select spinner gets the names paired with studentID.
		if (result.equals("success")) {
			studentNameSpinner.setPrompt("Select student");
			studentNameSpinner.setClickable(true);
			Spinner studentName = (Spinner) rootView.findViewById(R.id.studentName);
			CustomSpinner arrayAdapterStudentName = new CustomSpinner(getActivity(), res, R.layout.admin_custom_spinner_row, studentNameArr);
			studentName.setAdapter(arrayAdapterStudentName);

			multiSelectionSpinner.setClickable(true);
			multiSelectionSpinner.setItems(studentNameArr, studentID);
			// Relies on the host activity implementing
			// MultiSelectionSpinner.OnMultipleItemsSelectedListener, as in teachersNameSpinner.
			multiSelectionSpinner.setListener((MultiSelectionSpinner.OnMultipleItemsSelectedListener) getActivity());
		}
		// studentID is not reset here, so the multi-select spinner receives the placeholder name
		// with whatever ids the last successful fetch left, or null if there was none.
		if (result.equals("NoData") || result.equals("fail")) {
			studentNameSpinner.setClickable(false);
			studentNameArr =  new String[] {  "Student list not available" };
			CustomSpinner arrayAdapterStudentName = new CustomSpinner(getActivity(), res, R.layout.admin_custom_spinner_row, studentNameArr);
			studentNameSpinner.setAdapter(arrayAdapterStudentName);

			multiSelectionSpinner.setClickable(false);
			multiSelectionSpinner.setItems(studentNameArr, studentID);
			multiSelectionSpinner.setListener((MultiSelectionSpinner.OnMultipleItemsSelectedListener) getActivity());
			

		}

		// On failure the placeholder above replaces the previous class's students.
		if (result.equals("fail")) {
			Toast.makeText(getActivity(),
					"Seems, server is busy or internet/wi-fi is slow.",
					2000).show();
		}
		
	}
	
	}
}
