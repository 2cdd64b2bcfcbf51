/*
 * Builds a compose screen where the logged-in teacher writes a subject and message to either
 * teachers or students, then posts it to the server. On creation it loads class sections,
 * communication types and teacher names from the local TSMDBManager database into spinners. When
 * one of these tables is empty, that spinner gets a single placeholder string instead. Choosing a
 * class starts a background HTTP fetch of that section's students. Multi-selection spinners report
 * chosen recipients through selectedStrings, which rewrites a local table; the send button reads
 * that table back, joins the ids with commas, validates the form and, after a confirmation dialog,
 * starts a second background task that posts the fields. Listeners and tasks share state through
 * fields such as teacherType, sectionId, communicationTypId, multiCommType and multiCommId.
 */
package com.belbevo.tsmteacher;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.belbevo.Main.HomeScreen;
import com.belbevo.Main.R;
import com.belbevo.appglobaldata.ServerData;
import com.belbevo.appglobaldata.UtilityClass;
import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.beanclassesteacher.ClassNameSectionBean;
import com.belbevo.beanclassesteacher.CommunicationMultiSelectionBean;
import com.belbevo.beanclassesteacher.CommunicationTypeBean;
import com.belbevo.beanclassesteacher.TeacherInfoBean;
import com.belbevo.beanclassesteacher.TeachersNameBean;
import com.belbevo.customspinner.MultiSelectionSpinner;
import com.belbevo.customspinner.CustomSpinner;
import com.belbevo.tsmteacherdatabase.TSMDBManager;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;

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

/*
 * 
 * ********* This Activity file is for Composing a New Message ************
 * 
 */
public class CommunicationWriteToTeacherActivity extends AppCompatActivity implements
		MultiSelectionSpinner.OnMultipleItemsSelectedListener
{
	/**
	 * Id of the chosen communication type, written by the communication type spinner listener and
	 * posted as communicationtypeid; it stays null until a real type has been selected.
	 */
	String communicationTypId;
	/**
	 * Last positions picked in the teacher, class, student and communication type spinners,
	 * written by their item-selected listeners.
	 */
	int positionTeachersName, positionClass, positionSTudent, positionCommunicationType;
	TextView textTeacherName, pagetitle, to, teachername;
	ImageView stuImg;
	Button buttonBack, buttonSend;
	Spinner teacherNames, emailTo, communicationTypeSpinner, teacherNameSpinner, classSectionNameSpinner,
	studentNameSpinner, studentName;

	Resources res;

	/**
	 * The send click handler builds messagaeData and subject by appending the student field to the
	 * teacher field, so text left in the hidden layout is included too.
	 */
	String messagaeData, subject, studenid;
	EditText stdText, teacherText, subjectEditText, subjectEditTextStd;
	LinearLayout teacherlayout, studentlayout;

	Context globalContext;

	/**
	 * sectionId comes from the class spinner listener and feeds both the student fetch URL and the
	 * posted form; teacherNameID comes from the single teacher spinner.
	 */
	String sectionId, teacherNameID;

	ArrayAdapter<String> simpleAdapterteacherSpinner;
	/**
	 * After any recipient choice, teacherType is the lowercase "teacher" or "student", matching
	 * its default. multiCommName and multiCommId are rebuilt on every send press.
	 */
	String teacherType = "teacher", multiCommName = "", multiCommId = "";
	/**
	 * Holds the teacherType in force when selectedStrings last stored a selection. It is null
	 * until the first selection, which makes the send handler discard the stored ids.
	 */
	String multiCommType;
	
	/**
	 * Parallel arrays: index i of a name array matches index i of its id array. In the placeholder
	 * case only the name array is replaced, with a single element.
	 */
	String[] classSection, classSectionID, studentNameArr, studentID, studentProfileIDArr;
	/**
	 * Same pairing as above for teacher names and communication types. Each name is matched back
	 * to its id by string equality in the spinner listeners.
	 */
	String[] teachersNameStringArrs, teachersNameStringIDArr, communicationTypeStringArr,
			communicationTypeIdStringArr;

	/**
	 * multiSelectionSpinner holds students and name_teachers_multi holds teachers. Both report
	 * back to this activity through selectedStrings.
	 */
	MultiSelectionSpinner multiSelectionSpinner, name_teachers_multi;
	List<CommunicationMultiSelectionBean> multiSelectionBeansList;

	/**
	 * Database Object
	 * **/
	TSMDBManager tsmdbManager;

	Intent intent;
	View rootView;

	Boolean FLAG = true;

	/**
	 * Filled by initDayOfWeekList during onCreate.
	 */
	private ArrayList<String> dayOfWeekList = new ArrayList<String>();

	String[] array = { "one", "two", "three", "four", "five", "six", "seven", "eight", "nine", "ten" };

	/**
	 * Order matters: the emailTo spinner position indexes this array, so 0 is "Teacher" and 1 is
	 * "Student".
	 */
	String[] stringTeacherName = new String[] { "Teacher", "Student" };

	/**
	 * Appends eight entries on every call, "Select All" followed by Sunday through Saturday.
	 * onCreate calls it once, so the list ends with exactly eight items.
	 */
	private void initDayOfWeekList() {
		dayOfWeekList.add("Select All");
        dayOfWeekList.add("Sunday");
		dayOfWeekList.add("Monday");
		dayOfWeekList.add("Tuesday");
		dayOfWeekList.add("Wednesday");
		dayOfWeekList.add("Thursday");
		dayOfWeekList.add("Friday");
        dayOfWeekList.add("Saturday");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{

		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before content is set, so this has to
		// precede setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.tch_writetoteacher_fab);
		
		// The remaining views are looked up under this content layout.
		rootView = findViewById(R.id.contentlayout);
		View toolbarinclude = rootView.findViewById(R.id.toolbarinclude);
		Toolbar toolbar = (Toolbar) toolbarinclude.findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		TextView toolbar_title = (TextView) toolbarinclude.findViewById(R.id.toolbar_title);
		UtilityMethods.textFontsTitle(toolbar_title,this);

		getIntent().getExtras();

		toolbar_title.setText("Compose");
		getSupportActionBar().setTitle("");
		// The up arrow arrives as android.R.id.home, which onOptionsItemSelected handles by
		// finishing the activity.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		initDayOfWeekList();

		TextView communicationtype = (TextView) rootView.findViewById(R.id.communicationtype);
		UtilityMethods.textFonts(communicationtype, this);
		TextView classtext = (TextView) rootView.findViewById(R.id.classtext);
		UtilityMethods.textFonts(classtext, this);
		TextView stdname = (TextView) rootView.findViewById(R.id.stdname);
		UtilityMethods.textFonts(stdname, this);
		to = (TextView) rootView.findViewById(R.id.to);
		UtilityMethods.textFontsTitle(to, this);
		teachername = (TextView) rootView.findViewById(R.id.teachername);
		UtilityMethods.textFonts(teachername, this);
		pagetitle = (TextView) rootView.findViewById(R.id.pagetitle);
		UtilityMethods.textFontsTitle(pagetitle, this);
		pagetitle.setText("Compose");


		emailTo = (Spinner) rootView.findViewById(R.id.spinerToName);
		buttonBack = (Button) rootView.findViewById(R.id.Back);
		stuImg = (ImageView) rootView.findViewById(R.id.stuImg);
		buttonSend = (Button) rootView.findViewById(R.id.btnSend);
		teacherText = (EditText) rootView.findViewById(R.id.teacherMsgData);
		UtilityMethods.textFonts(teacherText, this);
		stdText = (EditText) rootView.findViewById(R.id.stdMsgData);
		UtilityMethods.textFonts(stdText, this);
		subjectEditText = (EditText) rootView.findViewById(R.id.subEditText);
		UtilityMethods.textFonts(subjectEditText, this);
		subjectEditTextStd = (EditText) rootView.findViewById(R.id.subEditTextstd);
		UtilityMethods.textFonts(subjectEditTextStd, this);
		textTeacherName = (TextView) rootView.findViewById(R.id.textTeacherName);
		UtilityMethods.textFonts(textTeacherName, this);
		communicationTypeSpinner = (Spinner) rootView.findViewById(R.id.categoryName);
		teacherNameSpinner = (Spinner) rootView.findViewById(R.id.name_teachers);
		teacherlayout = (LinearLayout) rootView.findViewById(R.id.teacherlayout);
		studentlayout = (LinearLayout) rootView.findViewById(R.id.stdlayout);
		studentNameSpinner = (Spinner) rootView.findViewById(R.id.studentName);
		classSectionNameSpinner = (Spinner) rootView.findViewById(R.id.classSectionNameSpinner);
		multiSelectionSpinner = (MultiSelectionSpinner) rootView.findViewById(R.id.mySpinner_new);
		name_teachers_multi = (MultiSelectionSpinner) rootView.findViewById(R.id.name_teachers_multi_new);

		res = getResources();

		// Lets long message text scroll inside each EditText.
		teacherText.setMovementMethod(new ScrollingMovementMethod());
		stdText.setMovementMethod(new ScrollingMovementMethod());

		// Read the stored image bitmap from memory
		Bitmap bitmap = UtilityClass.readFileFromMemory(this);
		globalContext = this;
		stuImg.setImageBitmap(bitmap);

		// Intialize Database instance
		tsmdbManager = new TSMDBManager(this);

		// Must run after tsmdbManager is created and res is assigned. setComponent reads the
		// database and builds CustomSpinner adapters with res.
		setComponent();

		// The adapter wraps stringTeacherName, so emailTo starts on position 0 ("Teacher"),
		// consistent with teacherType's default.
		simpleAdapterteacherSpinner = new ArrayAdapter<String>(
				this,android.R.layout.simple_list_item_1, stringTeacherName);

		emailTo.setAdapter(simpleAdapterteacherSpinner);

		// The label shows the current recipient type and starts as "Teacher" to match the default
		// layout choice.
		textTeacherName.setText(stringTeacherName[0]);

		// Tapping the label opens SingleChoice, a second way to pick the recipient type besides
		// the emailTo spinner.
		textTeacherName.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SingleChoice();
			}
		});

		textTeacherName.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning false leaves the touch unconsumed, so the click listener above still
				// fires after the touch colour is applied.
				UtilityClass.setViewTouchedCOlor(event,v,CommunicationWriteToTeacherActivity.this);
				return false;
			}
		});


		emailTo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id)
			{
				// The capitalised label is normalised to lowercase. This matters because the send
				// handler compares teacherType with multiCommType using case-sensitive equals.
				teacherType = stringTeacherName[position];
				if(teacherType.equalsIgnoreCase("Teacher"))
				{
					teacherType = "teacher";
					// Only one of the two input layouts is visible at a time: teacher inputs for
					// "teacher", student inputs for "student".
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
			public void onNothingSelected(AdapterView<?> parent)
			{
			}
		});

		studentNameSpinner
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
				{

					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id)
					{
						positionSTudent = position;
						
						// Skips the id lookup when the student fetch failed and left only the
						// placeholder entry.
						if(!studentNameArr[0].equals("Student list not available"))
						{
							String studentNameString = parent.getItemAtPosition(position).toString();
	
							// Finds the first student whose name equals the selected text, so
							// duplicate names resolve to the earliest id. For example, names
							// {"Ann","Ben"} with ids {"4","9"} and "Ben" selected set studenid to
							// "9". All three arrays share one length after a successful fetch.
							for (int count = 0; count < studentProfileIDArr.length; count++)
							{
								if (studentNameArr[count].equals(studentNameString))
								{
									studenid = studentID[count];
									break;
								}
							}
						}
						
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent)
					{
					}
				});


		buttonSend.setOnClickListener(new View.OnClickListener() {


			@Override
			public void onClick(View arg0) {
				messagaeData = teacherText.getText().toString()
						+ stdText.getText().toString();

				subject = subjectEditText.getText()
						+ subjectEditTextStd.getText().toString();

				// Reset before rebuilding so that pressing send again does not append to the
				// previous list.
				multiCommName = "";
				multiCommId = "";

				tsmdbManager = new TSMDBManager(CommunicationWriteToTeacherActivity.this);
				multiSelectionBeansList = new LinkedList<CommunicationMultiSelectionBean>();
				// Reads back whatever selectedStrings last stored, which may come from either
				// multi-selection spinner.
				multiSelectionBeansList = tsmdbManager.fetchFromMultiComm();


				// Joins with commas and no trailing separator. Ids "12", "15", "20" give
				// "12,15,20", a single row gives "12", and an empty table leaves "".
				for (int i = 0; i < multiSelectionBeansList.size(); i++) {

					CommunicationMultiSelectionBean multiSelectionBean = new CommunicationMultiSelectionBean();
					multiSelectionBean = multiSelectionBeansList.get(i);

					if (i < multiSelectionBeansList.size() - 1)

					{

						multiCommId = multiCommId + multiSelectionBean.getCommunicationStudentId() + ",";

						multiCommName = multiCommName + multiSelectionBean.getCommunicationStudentName() + ",";

					}

					else

					{

						multiCommId = multiCommId + multiSelectionBean.getCommunicationStudentId();

						multiCommName = multiCommName + multiSelectionBean.getCommunicationStudentName();

					}

				}

				// Drops the ids when they were chosen under the other recipient type, or when
				// nothing was ever selected (multiCommType is still null). Example: students
				// picked, then recipient switched to teacher, so multiCommType "student" differs
				// and the ids are cleared.
				if (!teacherType.equals(multiCommType)) {
					multiCommId = "";
					multiCommName = "";
				}
				System.out.println("multiCommId==" + multiCommId);
				System.out.println("multiCommName==" + multiCommName);
				boolean validationStatus;
				// On failure validationMethod has already shown its own toast, so nothing more is
				// done here.
				validationStatus = validationMethod();
				if(validationStatus == true)
				{
					if (subject.equals("") || subject.equals(null))
					{

						Toast.makeText(CommunicationWriteToTeacherActivity.this,
								"Subject field is mandatory.", Toast.LENGTH_LONG)
								.show();

					}

					else
					{
						// Sending happens only after the user confirms in this dialog.
						createConfirmationAlert();
					}

				}
			}
		});

		buttonBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();

			}
		});

		final FrameLayout frameLayout = (FrameLayout) findViewById(R.id.frame_layout);
		// The frame's background starts fully transparent and is used as a dimming overlay while
		// the floating menu is open.
		frameLayout.getBackground().setAlpha(0);

		final FloatingActionsMenu fabMenu = (FloatingActionsMenu) findViewById(R.id.fab_menu);

		fabMenu.setOnFloatingActionsMenuUpdateListener(new FloatingActionsMenu.OnFloatingActionsMenuUpdateListener()
		{
			@Override
			public void onMenuExpanded() {
				// 200 out of 255 alpha dims the screen behind the expanded menu.
				frameLayout.getBackground().setAlpha(200);
				// While expanded, any touch on the overlay collapses the menu and returns true, so
				// the touch never reaches the form underneath.
				frameLayout.setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						fabMenu.collapse();
						return true;
					}
				});
			}

			@Override
			public void onMenuCollapsed() {
				frameLayout.getBackground().setAlpha(0);
				// Removing the listener on collapse lets touches reach the form again.
				frameLayout.setOnTouchListener(null);
			}

		});

		FloatingActionButton fabcomposegetbase,faboutboxgetbase;

		fabcomposegetbase = (FloatingActionButton) findViewById(R.id.faboutboxgetbase);
		fabcomposegetbase.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens CommunicationOutboxActivity and collapses the menu so it is closed when
				// the user comes back.
				intent = new Intent(CommunicationWriteToTeacherActivity.this, CommunicationOutboxActivity.class);
				startActivity(intent);
				fabMenu.collapse();
			}
		});

		faboutboxgetbase = (FloatingActionButton) findViewById(R.id.fabinboxgetbase);
		faboutboxgetbase.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens CommunicationActivity and collapses the menu the same way.
				intent = new Intent(CommunicationWriteToTeacherActivity.this, CommunicationActivity.class);
				startActivity(intent);
				fabMenu.collapse();
			}
		});

	}
	
	
    /**
     * Returns false at the first failing check after showing a toast, otherwise true. For
     * "student" it checks, in order, the class list placeholder, a missing or placeholder student
     * list, and the communication type placeholder. For "teacher" it checks only the teacher name
     * placeholder.
     */
    public boolean validationMethod()
    {
    	boolean flag = false;
    	
		if(teacherType.equalsIgnoreCase("student"))
        {
     	   if(classSection[0].equals("Classes not defined"))
     	   {
     		   Toast.makeText(CommunicationWriteToTeacherActivity.this, "Not a valid class", Toast.LENGTH_LONG).show();
     		   return flag; 
     	   }
     	   
     	   else if(studentNameArr == null || studentNameArr[0].equals("Student list not available"))
     	   {
     		  Toast.makeText(CommunicationWriteToTeacherActivity.this, "Not a valid student name", Toast.LENGTH_LONG).show();
     		  return flag;
     	   }
     	   
     	   else if(communicationTypeStringArr[0].equals("Communication Type not defined"))
     	   {
     		  Toast.makeText(CommunicationWriteToTeacherActivity.this, "Not a valid Communication Type", Toast.LENGTH_LONG).show();
     		  return flag;
     	   }
        }
     
        if(teacherType.equalsIgnoreCase("teacher"))
        {
    	   if(teachersNameStringArrs[0].equals("Teacher Name not defined"))
    	   {
    		   Toast.makeText(CommunicationWriteToTeacherActivity.this, "Not a valid Teacher Name", Toast.LENGTH_LONG).show();
    		  return flag; 
    	   }
     	   
        }
        
        flag = true;
    	
    	return flag;
    }
	
	
	
	/**
	 * Builds a custom two-button dialog from custom_dialog_attachment. "No" only dismisses it;
	 * "yes" starts the send task when a connection is available, or shows a toast when there is
	 * none.
	 */
	public void createConfirmationAlert() {

		// Create custom dialog object
		final AlertDialog deleteDialog;
		LayoutInflater li = LayoutInflater.from(this);
		View deleteDialogView = li.inflate(
				R.layout.custom_dialog_attachment, null);

		deleteDialog = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT)
				.create();
		// Set the custom layout to the dialog object
		deleteDialog.setView(deleteDialogView);

		// Show the alert text, yes and no button on the screen
		TextView header = (TextView) deleteDialogView.findViewById(R.id.header);
		TextView btn_no = (TextView) deleteDialogView.findViewById(R.id.btn_no);
		TextView btn_yes = (TextView) deleteDialogView
				.findViewById(R.id.btn_yes);

		header.setText("Do you want to download the attachment ?"); 
		// Make all the UI field as per applications theme
		UtilityMethods.textFontsHeader(header,this);
		UtilityMethods.textFonts(btn_no, this);
		UtilityMethods.textFonts(btn_yes, this);

		// Set OnClickListener for the button object
		btn_no.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				deleteDialog.dismiss();
			}
		});
		// Set OnClickListener for the button object
		btn_yes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Send the message if an internet connection is available
				if (UtilityClass._f_chk_internet_conn(CommunicationWriteToTeacherActivity.this))
				{
					// An AsyncTask instance can be executed only once, so each confirmation
					// creates a new one.
					new sendMessageksAsynchTask().execute();
				}

				else
				{
					// If no internet connection, show toast message
					Toast.makeText(CommunicationWriteToTeacherActivity.this, "Internet/wi-fi not working.",
							Toast.LENGTH_LONG).show();
				}
				// The dialog closes whether or not the send was started.
				deleteDialog.dismiss();
			}
		});
		// Show the dialog on the android screen phone
		deleteDialog.show();
	}

	/**
	 * *************set Default component to spinner enter text field
	 * **************
	 * */

	public void setComponent() {
		// Initialize class and section name spinner widget
		initializeClassSpinner();
		// Get communication type from the database
		CommunicationTypeBean[] communicationTypeBeansArr = tsmdbManager
				.fetchFromCommunicationType();
		initializeCommunicationType(communicationTypeBeansArr);

		// Get teacher name from the database
		TeachersNameBean[] teachersNameBeans = tsmdbManager
				.fetchFromTeachersName();
		teachersNameSpinner(teachersNameBeans);

	}

	/**
	 * Applies the same recipient-type switch as the emailTo listener and also writes the chosen
	 * label to textTeacherName. The emailTo spinner's own selection is not changed.
	 */
	private void SingleChoice()
	{
		final String[] teachertypearr = new String[] { "Teacher", "Student" };
		// Show the dialog to select the recipient type
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Select communication to")
				.setItems(teachertypearr, new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int which) {
						 // The raw label ("Teacher" or "Student") is shown first, then normalised
						 // to lowercase below.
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
		AlertDialog alert = builder.create();
		alert.show();
	}

	// Display a message with an OK button that returns to the home screen
	private void myTextDialog(Context c, String message) {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// An icon id of 0 leaves the dialog without an icon.
		builder.setIcon(0);
		builder.setTitle(message);
		builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {

				Intent intent = new Intent(CommunicationWriteToTeacherActivity.this,
						HomeScreen.class);
				startActivity(intent);
				// Finishing after starting HomeScreen removes this screen from the back stack.
				finish();
			}
		});
		Dialog dialog = builder.create();
		dialog.show();
	}

	/*
	 * Initialize Class and Section Name spinner widget
	 */
	public void initializeClassSpinner() {
		// Get class section from the database
		ClassNameSectionBean[] classNameSectionBeansArr = tsmdbManager.fetchClassSectionName();
		// An empty result disables the spinner; a non-empty one copies each row's name and id at
		// the same index.
		if (classNameSectionBeansArr.length > 0) {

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
		} else {
			classSectionNameSpinner.setClickable(false);
			classSection = new String[] { "Classes not defined" };
		}
		// Set data to the class section spinner
		try {
			// If adapter creation throws, the exception is printed and the spinner is left without
			// this adapter.
			CustomSpinner arrayAdapterClassSectionName = new CustomSpinner(this, res,R.layout.tch_custom_spinner_row, classSection);
			classSectionNameSpinner.setAdapter(arrayAdapterClassSectionName);
			arrayAdapterClassSectionName.setNotifyOnChange(true);
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			// Set OnItemSelectedListener for the class section spinner
			classSectionNameSpinner
					.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

						@Override
						public void onItemSelected(AdapterView<?> listView,
								View view, int position, long id) {

							// With the placeholder in place there is no section id, so no student
							// fetch is started.
							if (!classSection[0]
									.equals("Classes not defined")) {
								positionClass = position;
								String classNameSection = listView
										.getItemAtPosition(position)
										.toString();

								int length = classSection.length;

								// Find the section id of the selected class
								for (int count = 0; count < classSectionID.length; count++) {
									if (classSection[count]
											.equals(classNameSection)) {
										sectionId = classSectionID[count];
										break;
									}
								}

								// Fetching student name
								if (UtilityClass._f_chk_internet_conn(CommunicationWriteToTeacherActivity.this)) {
									new FetchStudentNameAsynchTask()
											.execute();

								} else {

									// Without a connection the student arrays keep whatever the
									// previous fetch left, or stay null.
									Toast.makeText(CommunicationWriteToTeacherActivity.this,
											"Unable to fetch student name. Internet/wi-fi not available", Toast.LENGTH_LONG).show();

								}
							}

						}

						@Override
						public void onNothingSelected(AdapterView<?> arg0) {
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void selectedIndices(List<Integer> indices) {

	}

	/**
	 * Deletes the shared multi-selection table and writes the current selection, so the table only
	 * ever holds the latest pick. Both multi spinners feed it. Recording teacherType lets the send
	 * handler discard ids that belong to the other recipient type.
	 */
	@Override
	public void selectedStrings(List<CommunicationMultiSelectionBean> strings)
	{
		tsmdbManager = new TSMDBManager(this);
		tsmdbManager.deleteFromMulticommtable();
		tsmdbManager.addMulticomm(strings);
		multiCommType = teacherType;
	}

		// set data to the communication type spinner widget
	public void initializeCommunicationType(
			CommunicationTypeBean[] communicationTypeBeansArr) {
		// Allocated before the length check, so with zero types the id array is empty rather than
		// null, while the name array gets the placeholder.
		communicationTypeIdStringArr = new String[communicationTypeBeansArr.length];
		if (communicationTypeBeansArr.length > 0) {
			communicationTypeSpinner.setPrompt("Select Communication Type");
			communicationTypeSpinner.setClickable(true);
			communicationTypeStringArr = new String[communicationTypeBeansArr.length];
			communicationTypeIdStringArr = new String[communicationTypeBeansArr.length];

			for (int count = 0; count < communicationTypeBeansArr.length; count++) {
				CommunicationTypeBean cummunicationTypeBean = new CommunicationTypeBean();
				cummunicationTypeBean = communicationTypeBeansArr[count];
				communicationTypeStringArr[count] = cummunicationTypeBean
						.getName();
				communicationTypeIdStringArr[count] = cummunicationTypeBean
						.getId();

			}
		} else {
			communicationTypeSpinner.setClickable(false);
			communicationTypeStringArr = new String[] { "Communication Type not defined" };
		}

		// Set data to the communication type spinner
		CustomSpinner arrayAdapterRemarksCategory = new CustomSpinner(
				this, res, R.layout.tch_custom_spinner_row,
				communicationTypeStringArr);
		communicationTypeSpinner.setAdapter(arrayAdapterRemarksCategory);

		// Set OnItemSelectedListener for the communication type spinner
		communicationTypeSpinner
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> listView,
							View view, int position, long id) {

						// Skips the lookup when only the placeholder is shown, leaving
						// communicationTypId unchanged.
						if (!communicationTypeStringArr[0]
								.equals("Communication Type not defined"))
						{
							positionCommunicationType = position;
							String categoryNameString = listView
									.getItemAtPosition(position).toString();

							// Looks up the selected name and takes the id at the same index; the
							// first match wins.
							for (int count = 0; count < communicationTypeIdStringArr.length; count++)
							{
								if (communicationTypeStringArr[count]
										.equals(categoryNameString)) {
									// Set id of communication type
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

	// set data to Name of the teacher spinner widget
	public void teachersNameSpinner(TeachersNameBean[] teachersNameBeansArr) {

		if (teachersNameBeansArr.length > 0) {
			teacherNameSpinner.setPrompt("Select Teacher Name");
			teacherNameSpinner.setClickable(true);
			teachersNameStringArrs = new String[teachersNameBeansArr.length];
			teachersNameStringIDArr = new String[teachersNameBeansArr.length];
			for (int count = 0; count < teachersNameBeansArr.length; count++)
			{
				TeachersNameBean teachersNameBean = new TeachersNameBean();
				teachersNameBean = teachersNameBeansArr[count];
				teachersNameStringArrs[count] = teachersNameBean.getTeacherName();
				teachersNameStringIDArr[count] = teachersNameBean.getId();
			}
		} else
		{
			// In the empty case teachersNameStringIDArr is not reassigned here, so it keeps its
			// earlier value.
			teacherNameSpinner.setClickable(false);
			teachersNameStringArrs = new String[] { "Teacher Name not defined" };
			name_teachers_multi.setClickable(false);
			name_teachers_multi.setItems(teachersNameStringArrs, teachersNameStringIDArr);
		}

		// Runs after either branch, so the multi spinner ends up clickable and receives the items
		// in both cases.
		name_teachers_multi.setClickable(true);
		name_teachers_multi.setItems(teachersNameStringArrs, teachersNameStringIDArr);
		//set listener for the name teacher
		name_teachers_multi.setListener(this);

		// Set data to the teacher name spinner
		CustomSpinner arrayAdapterRemarksName = new CustomSpinner(
				this, res, R.layout.tch_custom_spinner_row,
				teachersNameStringArrs);
		teacherNameSpinner.setAdapter(arrayAdapterRemarksName);

		// Set OnItemSelectedListener for the teacher name spinner
		teacherNameSpinner
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> listView,
											   View view, int position, long id)
					{
						// Skips the lookup for the placeholder entry, leaving teacherNameID
						// unchanged.
						if (!teachersNameStringArrs[0]
								.equals("Teacher Name not defined"))
						{
							positionTeachersName = position;
							String dailyRemarksString = listView
									.getItemAtPosition(position).toString();

							// Resolves the selected name to its id at the same index; the first
							// match wins.
							for (int count = 0; count < teachersNameStringIDArr.length; count++)
							{
								if (teachersNameStringArrs[count]
										.equals(dailyRemarksString)) {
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


	// Get student name by running sync task
	class FetchStudentNameAsynchTask extends AsyncTask<Void, String, String> {

		/**
		 * The dialog is shown in onPreExecute on the UI thread and dismissed in onPostExecute.
		 */
		ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// Set text and started the progress bar
			progressDialog = ProgressDialog.show(CommunicationWriteToTeacherActivity.this,
					"Fetching Student Name..", "Please wait..");

		}

		@Override
		protected String doInBackground(Void... params) {

			// Reads the current academic year id from the local database on the background thread.
			TeacherInfoBean teacherInfoBean = tsmdbManager.fetchTeachersInfo();
			String acadmicYearID = teacherInfoBean.getCurrentacademicyearid();

			/*
			 * Prepare URL for the students of the selected section
			 */
			String URL = ServerData.serverUrl + "/mobapps/teacher/"
					+ "studentservice?sectionid=" + sectionId
					+ "&academicyearid=" + acadmicYearID;


			/*
			 * Create default HTTP object
			 */
			DefaultHttpClient defaultHttpClient = new DefaultHttpClient();

			/*
			 * Create HTTP get object to get data from Server
			 */
			HttpGet httpGet = new HttpGet(URL);

			/*
			 * Create a response handler to store the JSON response
			 */
			ResponseHandler<String> responseHandler = new BasicResponseHandler();

			// Any exception here returns "fail". BasicResponseHandler throws for a status of 300
			// or above. A missing "studentarray" key makes optJSONArray return null, and the
			// length call then throws into this catch.
			try
			{
				String SetServerString = "";

				/*
				 * Execute the BasicResponseHandler to the url and get the
				 * response data
				 */
				SetServerString = defaultHttpClient.execute(httpGet,
						responseHandler);
				/*
				 * Create a JSON object and pass into JSON object
				 */
				JSONObject object = new JSONObject(SetServerString);

				/*
				 * Get the JSON Array from JSON object according to paramter
				 * which is passed from the JSON object
				 */
				JSONArray jsonArray = object.optJSONArray("studentarray");

				// An empty array returns "NoData" and leaves the existing student arrays
				// unchanged.
				if (jsonArray.length() > 0) {

					System.out.println("jsonArray.length==" + jsonArray.length());

					// The three arrays are replaced together so that index i refers to the same
					// student in each. optString yields "" for a missing key.
					studentNameArr = new String[jsonArray.length()];
					studentID = new String[jsonArray.length()];
					studentProfileIDArr = new String[jsonArray.length()];

					for (int count = 0; count < jsonArray.length(); count++) {
						JSONObject object1 = jsonArray.optJSONObject(count);

						studentNameArr[count] = object1.optString("name");
						studentID[count] = object1.optString("id");
						studentProfileIDArr[count] = object1
								.optString("studentprofileid");

					}

				} else {
					System.out.println("NoData");
					return "NoData";
				}

			}

			catch (Exception e) {
				System.out.println("fail");
				return "fail";
			}
			System.out.println("success");
			return "success";
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			/*
			 * Dismiss the progress dialog
			 */
			progressDialog.dismiss();

			// Only a successful fetch installs the real names and ids in both the single and
			// multi-selection student spinners.
			if (result.equals("success")) {

				studentNameSpinner.setPrompt("Select student");
				studentNameSpinner.setClickable(true);
				/*
				 * Create custom spinner object and set data to the spinner
				 */
				CustomSpinner arrayAdaptertStudentName = new CustomSpinner(
						CommunicationWriteToTeacherActivity.this, res, R.layout.admin_custom_spinner_row,
						studentNameArr);
				studentNameSpinner.setAdapter(arrayAdaptertStudentName);

				// Set to multi selection spinner
				multiSelectionSpinner.setClickable(true);
				multiSelectionSpinner.setItems(studentNameArr, studentID);
				multiSelectionSpinner.setListener(CommunicationWriteToTeacherActivity.this);

			}


			// On "NoData" or "fail" the student id becomes "", so a later send posts no usable
			// student. The placeholder also makes validationMethod reject student sends.
			if (result.equals("NoData") || result.equals("fail"))

			{

				// Set particular message
				studentNameArr = new String[] { "Student list not available" };
				studentID = new String[] { "" };

				CustomSpinner arrayAdaptertStudentName = new CustomSpinner(
						CommunicationWriteToTeacherActivity.this, res, R.layout.tch_custom_spinner_row,
						studentNameArr);
				studentNameSpinner.setAdapter(arrayAdaptertStudentName);

				// Set to multi selection spinner
				multiSelectionSpinner.setClickable(false);
				multiSelectionSpinner.setItems(studentNameArr, studentID);
				multiSelectionSpinner.setListener(CommunicationWriteToTeacherActivity.this);

			}

			// A failure gets this toast on top of the placeholder; "NoData" shows only the
			// placeholder.
			if (result.equals("fail")) {
				// Set the toast message
				Toast.makeText(CommunicationWriteToTeacherActivity.this,
						"Seems, server is busy or internet/wi-fi is slow.",
						Toast.LENGTH_LONG).show();

			}
		}

	}

	/*
	 * Run sync task in order to send the composed message to the
	 * webservice
	 */
	public class sendMessageksAsynchTask extends
			AsyncTask<Void, String, String>
	{

		// Declare ProgressDialog object
		ProgressDialog progressDialog;

		@Override
		protected void onPreExecute()

		{
			super.onPreExecute();
			// Set Message and start the ProgressDialog object
			progressDialog = ProgressDialog.show(
					CommunicationWriteToTeacherActivity.this,
					"Send Your Message..", "Please wait..");
		}

		@Override
		protected String doInBackground(Void... arg0)
		{
			// Returns exactly "success" or "fail", which onPostExecute maps to a toast.
			String responce = sendMessage();
			return responce;
		}

		@Override
		protected void onPostExecute(String result)
		{
			super.onPostExecute(result);
			// Dimiss the progress dialog object
			progressDialog.dismiss();
			// Because sendMessage returns only these two values, exactly one toast appears per
			// send.
			if (result.equals("success"))
			{
				Toast.makeText(CommunicationWriteToTeacherActivity.this,
						"Message Send successfully.", Toast.LENGTH_LONG)
						.show();

			}

			if (result.equals("fail"))

			{
				Toast.makeText(
						CommunicationWriteToTeacherActivity.this,
						"Message couldn't be Send. Seems server is busy or internet not available..",
						Toast.LENGTH_LONG).show();

			}

		}

		/**
		 * Send the composed message to the server
		 *
		 * @return "success" or "fail"
		 */
		public String sendMessage()

		{

			new DefaultHttpClient();

			String URL = ServerData.serverUrl + "/mobapps/teacher/"
					+ "createmessageservice";

			HttpClient Client = new DefaultHttpClient();
			String SetServerString = "";
			// Create Request to server and get response
			new BasicResponseHandler();
			HttpPost httpPost = new HttpPost(URL);

			try
			{

				String subject, msgData;

				// Subject and message are rebuilt here from the fields in the same
				// teacher-then-student order used by the send handler.
				subject = subjectEditText.getText()
						+ subjectEditTextStd.getText().toString();

				msgData = teacherText.getText() + stdText.getText().toString();

				TeacherInfoBean teacherInfoBean = tsmdbManager
						.fetchTeachersInfo();
				teacherInfoBean.getCurrentacademicyearid();
				// The logged-in teacher's employee id from the local database is posted as the
				// sender.
				String employeeId = teacherInfoBean.getEmployeeid();

				String type;
				if (teacherType.equalsIgnoreCase("student"))
				{
					type = "1";
				}

				else
				{
					type = "2";
				}

				List<NameValuePair> list = new ArrayList<NameValuePair>();
				list.add(new BasicNameValuePair("subject", subject));
				// Send message data to teacher
				list.add(new BasicNameValuePair("message", msgData));

				// Send student section name
				list.add(new BasicNameValuePair("sectionid", sectionId));
				// Send multiple id
				list.add(new BasicNameValuePair("mul_studentid",
						multiCommId));
				// Send id of the communication category
				list.add(new BasicNameValuePair("communicationtypeid",
						communicationTypId));
				// Sending type of the teacher student or teacher
				list.add(new BasicNameValuePair("totypeid", type));
				// Send multiple teacher
				list.add(new BasicNameValuePair("mul_teacherid", multiCommId));
				// Currently loggedin teacher
				list.add(new BasicNameValuePair("employeeid", employeeId));

				// The form carries multiCommId under both mul_studentid and mul_teacherid; the ids
				// come from the multi-selection table last written by selectedStrings, and only
				// when that spinner belongs to the chosen recipient type. totypeid tells the two
				// apart: "1" for student, "2" for anything else.
				httpPost.setEntity(new UrlEncodedFormEntity(list));
				// Execute Post Method
				HttpResponse httpResponse = Client.execute(httpPost);
				InputStream inputStream = null;
				// The entity's content stream is opened here.
				inputStream = httpResponse.getEntity().getContent();

				Header contentEncoding = httpResponse
						.getFirstHeader("Content-Encoding");

				// The stream is wrapped for decompression only when the server declares gzip
				// encoding.
				if (contentEncoding != null
						&& contentEncoding.getValue().equalsIgnoreCase("gzip"))

				{
					inputStream = new GZIPInputStream(inputStream);
				}

				// The result is "success" only when the server answers with a 2xx status. The
				// response body is never read.
				if (httpResponse.getStatusLine().getStatusCode() / 100 == 2)
				{
					SetServerString = "success";
				}
				else
				{
					SetServerString = "fail";
				}

			}
			catch (Exception e)
			{
				// Any exception, including a network failure, becomes "fail" and is logged.
				SetServerString = "fail";
				e.printStackTrace();
				Log.e("Fail", "Error send message " + e.getMessage());
			}

			return SetServerString;
		}
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		finish();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		boolean flag = true;
		// The toolbar up arrow closes this screen and returns true; every other item is passed to
		// the superclass, whose result is returned.
		if(item.getItemId() == android.R.id.home)
		{
			finish();
		}
		else
		{
			flag =super.onOptionsItemSelected(item);
		}
		return flag;
	}

}
