/*
 * A form for giving homework to one section of a class, posted to the server. The class and
 * homework-type spinners are filled from the local database when the view is created. Choosing a
 * class fills the section spinner with the sections whose names begin with that class. Choosing a
 * section or type stores its id in sectionId or homeworkTypeId, which the post sends.
 * validationMethod must pass before SaveHomeworkAsynchTask runs. The task reads the fields on the
 * UI thread, posts them with the teacher's ids, and on success restarts the hosting activity.
 */
package com.belbevo.tsmteacher;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.belbevo.Main.R;
import com.belbevo.appglobaldata.MyCalendar;
import com.belbevo.appglobaldata.ServerData;
import com.belbevo.appglobaldata.UtilityClass;
import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.beanclassesteacher.ClassNameBean;
import com.belbevo.beanclassesteacher.ClassNameSectionBean;
import com.belbevo.beanclassesteacher.HomeWorkTypeBean;
import com.belbevo.beanclassesteacher.TeacherInfoBean;
import com.belbevo.customspinner.CustomSpinner;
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
import org.json.JSONObject;

/**
 * CREATE tab of HomeworkMain: gives homework to a section of one of the teacher's classes (class,
 * section and homework type from the tables the login fills), with subject, date, due date and
 * description, and posts it to the server as the remark form posts a remark. As there, a spinner
 * with no data holds one placeholder string, which the checks compare against.
 */
public class HomeworkForm extends Fragment {

	Spinner classNameSpinner, sectionNameSpinner, homeworkTypeSpinner;
	EditText subjectField, dateField, deadlineField, descriptionField;
	Resources res;
	View rootView;
	TSMDBManager tsmdbManager;
	/**
	 * sectionID[i] is the id of sectionName[i], and homeworkTypeID[i] of homeworkType[i].
	 * sectionName stays null until a class selection fills it.
	 */
	String[] className, sectionName, sectionID, homeworkType, homeworkTypeID;
	/**
	 * Written only by the spinner listeners; a placeholder selection leaves the previous value.
	 */
	String sectionId, homeworkTypeId;

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.tch_homework_form, container, false);

		Button submitButton = (Button) rootView.findViewById(R.id.submit);
		classNameSpinner = (Spinner) rootView.findViewById(R.id.className);
		sectionNameSpinner = (Spinner) rootView.findViewById(R.id.sectionName);
		homeworkTypeSpinner = (Spinner) rootView.findViewById(R.id.homeworkType);
		subjectField = (EditText) rootView.findViewById(R.id.subject);
		dateField = (EditText) rootView.findViewById(R.id.dateField);
		deadlineField = (EditText) rootView.findViewById(R.id.deadlineField);
		descriptionField = (EditText) rootView.findViewById(R.id.description);
		UtilityMethods.textFonts(subjectField, getActivity());
		UtilityMethods.textFonts(dateField, getActivity());
		UtilityMethods.textFonts(deadlineField, getActivity());
		UtilityMethods.textFonts(descriptionField, getActivity());
		res = this.getResources();
		// The date starts as today; the due date starts empty and must be picked.
		dateField.setText(UtilityClass.extractCurrentDate());

		tsmdbManager = new TSMDBManager(getActivity());
		// The section spinner is not filled here but by the class spinner's listener.
		initializeClassSpinner();
		initializeHomeworkTypeSpinner();

		dateField.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new MyCalendar(getActivity(), dateField);
			}
		});
		deadlineField.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new MyCalendar(getActivity(), deadlineField);
			}
		});

		submitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Validation runs first, then the connection check, so an offline tap with bad
				// fields only shows the field message.
				if (validationMethod()) {
					if (UtilityClass._f_chk_internet_conn(getActivity())) {
						new SaveHomeworkAsynchTask().execute();
					} else {
						Toast.makeText(getActivity(), "Internet/wi-fi not working.", Toast.LENGTH_LONG).show();
					}
				}
			}
		});
		return rootView;
	}

	/** Returns true when every mandatory field is filled; only the first failure is reported. */
	public boolean validationMethod() {
		// className and homeworkType are never null after onCreateView, because they hold either
		// names or a placeholder. sectionName can still be null, hence its extra check. Subject
		// and description are trimmed so a blank-only value fails; the date fields are not
		// trimmed.
		boolean flag = false;
		if (className[0].equals("Classes not defined")) {
			Toast.makeText(getActivity(), "Not a valid class", Toast.LENGTH_SHORT).show();
		} else if (sectionName == null || sectionName[0].equals("Sections not defined")) {
			Toast.makeText(getActivity(), "Not a valid section", Toast.LENGTH_SHORT).show();
		} else if (homeworkType[0].equals("Homework type not defined")) {
			Toast.makeText(getActivity(), "Not a valid homework type", Toast.LENGTH_SHORT).show();
		} else if (UtilityClass.isStringNullOrEmpty(subjectField.getText().toString().trim())) {
			Toast.makeText(getActivity(), "Subject field is mandatory.", Toast.LENGTH_SHORT).show();
		} else if (UtilityClass.isStringNullOrEmpty(dateField.getText().toString())) {
			Toast.makeText(getActivity(), "Please select a date.", Toast.LENGTH_SHORT).show();
		} else if (UtilityClass.isStringNullOrEmpty(deadlineField.getText().toString())) {
			Toast.makeText(getActivity(), "Please select a due date.", Toast.LENGTH_SHORT).show();
		} else if (UtilityClass.isStringNullOrEmpty(descriptionField.getText().toString().trim())) {
			Toast.makeText(getActivity(), "Description field is mandatory.", Toast.LENGTH_SHORT).show();
		} else {
			flag = true;
		}
		return flag;
	}

	/** The classes of the teacher; choosing one lists its sections ("class-section" names). */
	public void initializeClassSpinner() {
		ClassNameBean classNameBeans[] = tsmdbManager.fetchClassName();
		if (classNameBeans.length > 0) {
			className = new String[classNameBeans.length];
			for (int i = 0; i < classNameBeans.length; i++)
				className[i] = classNameBeans[i].getClassName();
		} else {
			classNameSpinner.setClickable(false);
			className = new String[]{"Classes not defined"};
		}
		classNameSpinner.setPrompt("Select Class");
		classNameSpinner.setAdapter(new CustomSpinner(getActivity(), res, R.layout.tch_custom_spinner_row, className));
		classNameSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// With the placeholder, the class spinner still fires for position 0; the guard
				// keeps "Classes not defined" from being used as a class name.
				if (!className[0].equals("Classes not defined"))
					initializeSectionSpinner(className[position]);
			}

			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
	}

	public void initializeSectionSpinner(String classNameString) {
		List<ClassNameSectionBean> sections = new ArrayList<ClassNameSectionBean>();
		// The "-" in the prefix matters: class "1" matches "1-A" but not "10-A".
		for (ClassNameSectionBean classNameSectionBean : tsmdbManager.fetchClassSectionName())
			if (classNameSectionBean.getClassSectionName().startsWith(classNameString + "-"))
				sections.add(classNameSectionBean);
		if (sections.size() > 0) {
			sectionName = new String[sections.size()];
			sectionID = new String[sections.size()];
			for (int i = 0; i < sections.size(); i++) {
				sectionName[i] = sections.get(i).getClassSectionName();
				sectionID[i] = sections.get(i).getId();
			}
		} else {
			sectionNameSpinner.setClickable(false);
			sectionName = new String[]{"Sections not defined"};
		}
		sectionNameSpinner.setPrompt("Select Section");
		// A new adapter and listener are set on each class change, so the section list restarts at
		// its first entry.
		sectionNameSpinner.setAdapter(new CustomSpinner(getActivity(), res, R.layout.tch_custom_spinner_row, sectionName));
		sectionNameSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				if (!sectionName[0].equals("Sections not defined"))
					sectionId = sectionID[position];
			}

			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
	}

	public void initializeHomeworkTypeSpinner() {
		HomeWorkTypeBean homeWorkTypeBeans[] = tsmdbManager.fetchHomeWorkTypeName();
		if (homeWorkTypeBeans.length > 0) {
			homeworkType = new String[homeWorkTypeBeans.length];
			homeworkTypeID = new String[homeWorkTypeBeans.length];
			for (int i = 0; i < homeWorkTypeBeans.length; i++) {
				homeworkType[i] = homeWorkTypeBeans[i].getHomeWorkType();
				homeworkTypeID[i] = homeWorkTypeBeans[i].getId();
			}
		} else {
			homeworkTypeSpinner.setClickable(false);
			homeworkType = new String[]{"Homework type not defined"};
		}
		homeworkTypeSpinner.setPrompt("Select homework type");
		homeworkTypeSpinner.setAdapter(new CustomSpinner(getActivity(), res, R.layout.tch_custom_spinner_row, homeworkType));
		homeworkTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				if (!homeworkType[0].equals("Homework type not defined"))
					homeworkTypeId = homeworkTypeID[position];
			}

			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
	}

	/** Posts the homework; on success HomeworkMain opens again, so its VIEW tab shows it. */
	public class SaveHomeworkAsynchTask extends AsyncTask<Void, String, String> {
		ProgressDialog progressDialog;
		/**
		 * Shown on failure; replaced by the server's "message" only when a JSON reply is not
		 * "success", while exceptions keep this text.
		 */
		String message = "Homework couldn't be saved. Seems server is busy or internet not available..";
		String subject, date, deadline, description;

		protected void onPreExecute() {
			super.onPreExecute();
			// Field values are copied here on the UI thread because doInBackground must not touch
			// views.
			subject = subjectField.getText().toString().trim();
			// Each "/" in the picked dates becomes "-" before posting.
			date = dateField.getText().toString().replace("/", "-");
			deadline = deadlineField.getText().toString().replace("/", "-");
			description = descriptionField.getText().toString().trim();
			progressDialog = ProgressDialog.show(getActivity(), "Please wait", "Saving homework .....");
		}

		@Override
		protected String doInBackground(Void... params) {
			String responce;
			HttpClient client = new DefaultHttpClient();
			HttpPost httpPost = new HttpPost(ServerData.serverUrl + "/mobapps/teacher/createhomeworkservices");
			ResponseHandler<String> responseHandler = new BasicResponseHandler();
			try {
				// A missing teacher row makes the getters below throw, which the catch turns into
				// "fail".
				TeacherInfoBean teacherInfoBean = tsmdbManager.fetchTeachersInfo();
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
				nameValuePairs.add(new BasicNameValuePair("sectionid", sectionId));
				nameValuePairs.add(new BasicNameValuePair("assignmenttypeid", homeworkTypeId));
				nameValuePairs.add(new BasicNameValuePair("subject", subject));
				nameValuePairs.add(new BasicNameValuePair("date", date));
				nameValuePairs.add(new BasicNameValuePair("deadlinedate", deadline));
				nameValuePairs.add(new BasicNameValuePair("description", description));
				nameValuePairs.add(new BasicNameValuePair("academicyearid", teacherInfoBean.getCurrentacademicyearid()));
				nameValuePairs.add(new BasicNameValuePair("employeeid", teacherInfoBean.getEmployeeid()));
				httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				// BasicResponseHandler throws for a status of 300 or more, so only a successful
				// reply is parsed.
				JSONObject jsonObject = new JSONObject(client.execute(httpPost, responseHandler));
				// optString gives "" when "valid" is absent, which counts as failure.
				responce = jsonObject.optString("valid");
				if (!responce.equals("success"))
					message = jsonObject.optString("message", message);
			} catch (Exception e) {
				e.printStackTrace();
				responce = "fail";
			}
			return responce;
		}

		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// A fragment detached meanwhile (the phone turned, or the screen left) has no activity,
			// and its dialog's window is gone.
			if (getActivity() == null)
				return;
			progressDialog.dismiss();
			if (result.equals("success")) {
				Toast.makeText(getActivity(), "Homework successfully saved.", Toast.LENGTH_SHORT).show();
				// Starts the same activity again with its own intent and closes this one, so the
				// reloaded screen includes the new homework.
				startActivity(new Intent(getActivity().getIntent()));
				getActivity().finish();
			} else {
				Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
			}
		}
	}
}
