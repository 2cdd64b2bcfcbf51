/*
 * Lets a user write a message to teachers or students and post it to the server's
 * createmessageservice. When the screen is created, setComponent reads class sections,
 * communication types and teacher names from the local database through TSMDBManagerManagent.
 * Choosing a class fetches that section's students over HTTP in FetchStudentNameAsynchTask and
 * loads them into the student spinners. Choices in either multi-selection spinner are written to a
 * local multi-comm table by selectedStrings. The send button reads that table back, joins the ids,
 * validates the form and, after a confirmation dialog, runs sendMessageksAsynchTask. The
 * teacherType field decides which layout is shown, which checks run and which totypeid is sent,
 * and a successful send restarts the activity with an empty form.
 */
package com.belbevo.tsmmanagement;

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
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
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
import com.belbevo.beanclassesmanagement.AdminInfoBean;
import com.belbevo.beanclassesmanagement.ClassNameSectionBean;
import com.belbevo.beanclassesmanagement.CommunicationTypeBean;
import com.belbevo.beanclassesmanagement.TeachersNameBean;
import com.belbevo.beanclassesteacher.CommunicationMultiSelectionBean;
import com.belbevo.customspinner.MultiSelectionSpinner;
import com.belbevo.customspinner.CustomSpinner;
import com.belbevo.tsmmanagementdatabase.TSMDBManagerManagent;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;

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
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Registers itself as the listener of both multi-selection spinners, so every choice in either one
 * arrives at selectedStrings.
 */
public class CommunicationWriteToTeacherActivity extends AppCompatActivity implements MultiSelectionSpinner.OnMultipleItemsSelectedListener{
	View rootView;
	/**
	 * Names and ids are kept as parallel arrays: classSection[i] pairs with classSectionID[i],
	 * communicationTypeStringArr[i] with communicationTypeIdStringArr[i], and
	 * teachersNameStringArrs[i] with teachersNameStringIDArr[i]. When a source is empty, the name
	 * array holds a single placeholder string and the id array is not filled.
	 */
	String classSection[],classSectionID[],communicationTypeStringArr[],communicationTypeIdStringArr[],teachersNameStringArrs[],teachersNameStringIDArr[],messagaeData;
	/**
	 * sectionId, communicationTypId and studenid are set by the matching spinner listeners.
	 * multiCommId and multiCommName are rebuilt from the multi-comm table on each send tap.
	 */
	String  sectionId,communicationTypId,studenid, multiCommName = "", multiCommId = "",subject;
	Spinner classSectionNameSpinner,communicationTypeSpinner,teacherNameSpinner,studentNameSpinner,teacherNames,emailTo;
    MultiSelectionSpinner multiSelectionSpinner,name_teachers_multi;
	EditText teacherText,stdText,subjectEditText,subjectEditTextStd;
	Button buttonSend,buttonBack;
	TextView pagetitle,teachername,to,textTeacherName;
	/**
	 * Index of the latest selection in each spinner, recorded by its listener.
	 */
	int positionClass,positionCommunicationType,positionTeachersName,positionSTudent;
	/**
	 * studentNameArr, studentID and studentProfileIDArr are filled together by
	 * FetchStudentNameAsynchTask. teacherNameID is the id matched for the chosen teacher name.
	 */
	String studentNameArr[],studentProfileIDArr[],studentID[], teacherNameID;
	Intent intent;
	TSMDBManagerManagent tsmdbManager;
	LinearLayout teacherlayout, studentlayout;
	Resources res;
	Context globalContext;
	Boolean FLAG = true;
    List<CommunicationMultiSelectionBean> multiSelectionBeansList;
    /**
     * The teacherType in force when the last multi-selection was made, or null until the first
     * selectedStrings call. The send handler drops the joined ids when this differs from the
     * current teacherType.
     */
    String multiCommType;
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item is the up arrow enabled in onCreate, and it simply closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
	ImageView stuImg;

    private ArrayList<String> dayOfWeekList = new ArrayList<String>();
    /**
     * Appends eight entries per call, starting with "Select All". onCreate calls it once.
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
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this call has to come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.tch_writetoteacher_fab);
		rootView = findViewById(R.id.contentlayout);

        View toolbarinclude = (View) rootView.findViewById(R.id.toolbarinclude);
        Toolbar toolbar = (Toolbar) toolbarinclude.findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        TextView toolbar_title = ((TextView) toolbarinclude.findViewById(R.id.toolbar_title));
        UtilityMethods.textFontsTitle(toolbar_title, this);
        toolbar_title.setText("Compose");
        // The action bar's own title is set empty so that only the custom toolbar_title view shows
        // text.
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        initDayOfWeekList();


		TextView communicationtype=(TextView)rootView.findViewById(R.id.communicationtype);
		UtilityMethods.textFonts(communicationtype, this);
		TextView classtext=(TextView)rootView.findViewById(R.id.classtext);
		UtilityMethods.textFonts(classtext, this);
		TextView stdname=(TextView)rootView.findViewById(R.id.stdname);
		UtilityMethods.textFonts(stdname, this);
		to=(TextView)rootView.findViewById(R.id.to);
		UtilityMethods.textFontsTitle(to, this);
		teachername=(TextView)rootView.findViewById(R.id.teachername);
		UtilityMethods.textFonts(teachername, this);
		pagetitle=(TextView)rootView.findViewById(R.id.pagetitle);
		UtilityMethods.textFontsTitle(pagetitle, this);
		pagetitle.setText("Compose");

		emailTo=	(Spinner)rootView.findViewById(R.id.spinerToName);
		buttonBack=(Button)rootView.findViewById(R.id.Back);
		stuImg=(ImageView)rootView.findViewById(R.id.stuImg);
		buttonSend=(Button)rootView.findViewById(R.id.btnSend);
        teacherText	=(EditText)rootView.findViewById(R.id.teacherMsgData);
        UtilityMethods.textFonts(teacherText, this);
        stdText	=(EditText)rootView.findViewById(R.id.stdMsgData);
        UtilityMethods.textFonts(stdText, this);
        subjectEditText=(EditText)rootView.findViewById(R.id.subEditText);
        UtilityMethods.textFonts(subjectEditText, this);
        subjectEditTextStd=(EditText)rootView.findViewById(R.id.subEditTextstd);
        UtilityMethods.textFonts(subjectEditTextStd, this);

        textTeacherName=(TextView)rootView.findViewById(R.id.textTeacherName);
        UtilityMethods.textFonts(textTeacherName, this);

		communicationTypeSpinner=(Spinner)rootView.findViewById(R.id.categoryName);
		teacherNameSpinner=(Spinner)rootView.findViewById(R.id.name_teachers);
		teacherlayout=(LinearLayout)rootView.findViewById(R.id.teacherlayout);
		studentlayout=(LinearLayout)rootView.findViewById(R.id.stdlayout);


		studentNameSpinner=(Spinner)rootView.findViewById(R.id.studentName);

		classSectionNameSpinner=(Spinner)rootView.findViewById(R.id.classSectionNameSpinner);
		multiSelectionSpinner = (MultiSelectionSpinner)rootView.findViewById(R.id.mySpinner_new);
        name_teachers_multi = (MultiSelectionSpinner) rootView.findViewById(R.id.name_teachers_multi_new);


		// res and tsmdbManager must be assigned before setComponent runs, because it passes res to
		// every CustomSpinner and reads all three lists through tsmdbManager.
		res=getResources();
		teacherText.setMovementMethod(new ScrollingMovementMethod());
		stdText.setMovementMethod(new ScrollingMovementMethod());
		Bitmap bitmap=UtilityClass.readFileFromMemory(this);
		globalContext= this;
		stuImg.setImageBitmap(bitmap);

		tsmdbManager=new TSMDBManagerManagent(this);


		// Fills the class, communication type and teacher spinners. The class spinner's listener
		// also starts the student fetch.
		setComponent();


		// stringTeacherName and teacherType are field initializers, so they already hold their
		// values here even though they are declared further down.
		simpleAdapterteacherSpinner=new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,stringTeacherName);
		emailTo.setAdapter(simpleAdapterteacherSpinner);
		// The label starts as "Teacher", which matches the teacherType default of "teacher".
		textTeacherName.setText(stringTeacherName[0]);

        textTeacherName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the recipient chooser. SingleChoice updates the label, teacherType and the
                // visible layout.
                SingleChoice();
            }
        });

        textTeacherName.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returns false so the touch is not consumed and still reaches the click listener
                // after UtilityClass.setViewTouchedCOlor handles the event.
                UtilityClass.setViewTouchedCOlor(event,v,CommunicationWriteToTeacherActivity.this);
                return false;
            }
        });

		// Maps the chosen label to the lower-case teacherType used everywhere else and shows only
		// that recipient's layout. Both this spinner and the SingleChoice dialog can change
		// teacherType, and whichever fires last decides its value.
		emailTo.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int position,long arg3) {
				teacherType = 	stringTeacherName[position];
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

		studentNameSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent,
									   View arg1, int position, long arg3) {

				positionSTudent =position;
				// The placeholder check keeps the lookup off the one-entry array left by an empty
				// or failed fetch. Matching is by name, so the first student with that name wins.
				// For example, with names {"Ann","Ben"} and ids {"11","12"}, choosing "Ben" sets
				// studenid to "12".
				if(!studentNameArr[0].equals("Student list not available"))
				{
					String	studentNameString = parent.getItemAtPosition(position).toString();

					for(int count=0; count<studentProfileIDArr.length; count++)
					{
						if(studentNameArr[count].equals(studentNameString))
						{
							studenid=studentID[count];

							break;
						}
					}
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});



		buttonSend.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
                // The teacher and student editors are concatenated, so text in either one, or in
                // both, becomes the message.
                messagaeData =  teacherText.getText().toString()+ stdText.getText().toString();
                subject = subjectEditText.getText()+ subjectEditTextStd.getText().toString();
                // Reset on every tap so that ids from an earlier tap are not appended a second
                // time.
                multiCommName = "";
                multiCommId = "";
                tsmdbManager = new TSMDBManagerManagent(CommunicationWriteToTeacherActivity.this);
                multiSelectionBeansList = new LinkedList<CommunicationMultiSelectionBean>();
                // The new LinkedList is replaced at once by the list read from the multi-comm
                // table that selectedStrings last wrote.
                multiSelectionBeansList = tsmdbManager.fetchFromMultiComm();
                // Joins ids and names with commas and no trailing comma. Beans with ids 5, 7 and 9
                // give "5,7,9", and an empty list leaves both strings empty.
                for (int i = 0; i < multiSelectionBeansList.size(); i++) {
                    CommunicationMultiSelectionBean multiSelectionBean = new CommunicationMultiSelectionBean();
                    multiSelectionBean = multiSelectionBeansList.get(i);
                    if (i < multiSelectionBeansList.size() - 1) {
                        multiCommId += multiSelectionBean.getCommunicationStudentId() + ",";
                        multiCommName += multiSelectionBean.getCommunicationStudentName() + ",";
                    } else {
                        multiCommId += multiSelectionBean.getCommunicationStudentId();
                        multiCommName += multiSelectionBean.getCommunicationStudentName();
                    }
                }
                // multiCommType is null before any multi-selection, and equals(null) returns
                // false, so in that case the ids are cleared as well. For example, picking
                // students and then switching to Teacher sends no ids.
                if (!teacherType.equals(multiCommType)) {
                    multiCommId = "";
                    multiCommName = "";
                }
                System.out.println("multiCommId==" + multiCommId);
                System.out.println("multiCommName==" + multiCommName);


                // validationMethod shows its own toast for the failed rule, so only the subject
                // rule needs a message here.
                boolean validationStatus = validationMethod();
                if (validationStatus == true) {

                    // The subject is checked only after the other rules pass. An empty subject
                    // stops the send before the confirmation dialog appears.
                    if (!subject.equals("") && !subject.equals(null)) {
                        createConfirmationAlert();
                    } else {
                        Toast.makeText(CommunicationWriteToTeacherActivity.this, "Subject field is mandatory.", Toast.LENGTH_LONG).show();
                    }
                }

			}
		});

		buttonBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
				finish();

			}
		});



		final FrameLayout frameLayout = (FrameLayout)findViewById(R.id.frame_layout);
		// The overlay starts fully transparent and takes no touches until the menu expands.
		frameLayout.getBackground().setAlpha(0);
		final FloatingActionsMenu fabMenu = (FloatingActionsMenu)findViewById(R.id.fab_menu);
		fabMenu.setOnFloatingActionsMenuUpdateListener(new FloatingActionsMenu.OnFloatingActionsMenuUpdateListener() {
			@Override
			public void onMenuExpanded() {
				// While the menu is open, the overlay dims the form and consumes every touch,
				// using it to collapse the menu, so taps cannot reach the form underneath.
				frameLayout.getBackground().setAlpha(200);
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
				// Removing the listener lets touches pass through the overlay again.
				frameLayout.setOnTouchListener(null);
			}
		});

		FloatingActionButton fabcomposegetbase = (FloatingActionButton)findViewById(R.id.faboutboxgetbase);
		fabcomposegetbase.setOnClickListener(new OnClickListener()	{
			@Override
			public void onClick(View v)
			{
				// Opens CommunicationOutboxActivity and collapses the menu. This screen stays on
				// the back stack.
				intent =new Intent(CommunicationWriteToTeacherActivity.this,CommunicationOutboxActivity.class);
				startActivity(intent);
				fabMenu.collapse();

			}
		});

		FloatingActionButton faboutboxgetbase = (FloatingActionButton)findViewById(R.id.fabinboxgetbase);
		faboutboxgetbase.setOnClickListener(new OnClickListener()	{
			@Override
			public void onClick(View v)
			{
				// Opens CommunicationActivity in the same way, leaving this screen underneath.
				intent =new Intent(CommunicationWriteToTeacherActivity.this,CommunicationActivity.class);
				startActivity(intent);

				fabMenu.collapse();

			}
		});



	}
	/**
	 * Returns true only when the form may be sent. In student mode the class, student list and
	 * communication type must each be real entries rather than placeholders. In teacher mode only
	 * the teacher list is checked, so class or type placeholders do not block the send.
	 */
	public boolean validationMethod()
	{
		boolean flag = false;

		if(teacherType.equalsIgnoreCase("student"))
		{
			if(classSection[0].equals("Classes not defined"))
			{
				Toast.makeText(CommunicationWriteToTeacherActivity.this, "Not a valid class",1).show();
				return flag;
			}
			// studentNameArr stays null until FetchStudentNameAsynchTask finishes with success or
			// NoData. A send in student mode before that, or after a failed fetch, is refused here.
			if(studentNameArr == null || studentNameArr[0].equals("Student list not available"))
			{
				Toast.makeText(CommunicationWriteToTeacherActivity.this, "Not a valid student name",1).show();
				return flag;
			}
			if(communicationTypeStringArr[0].equals("Communication Type not defined"))
			{
				Toast.makeText(CommunicationWriteToTeacherActivity.this, "Not a valid Communication Type",1).show();
				return flag;
			}

		}

		// A student-mode call that reaches this point always takes the else branch, because
		// teacherType is then "student". In teacher mode with the placeholder list, the toast is
		// shown and flag stays false.
		if(teacherType.equalsIgnoreCase("teacher") && teachersNameStringArrs[0].equals("Teacher Name not defined"))
		{
			Toast.makeText(CommunicationWriteToTeacherActivity.this, "Not a valid Teacher Name",1).show();

		}
		else
		{
			flag = true;
		}
		return flag;

	}
	public void createConfirmationAlert()
	{
		new AlertDialog.Builder(this)
				.setTitle("Alert !")
				.setMessage("Are you sure to send this message?")
				.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

						// The connection check runs only after the user confirms, so the dialog
						// appears even without a connection.
						if(UtilityClass._f_chk_internet_conn(CommunicationWriteToTeacherActivity.this))
						{
							// A new task object is created per send, because an AsyncTask instance
							// can execute only once.
							new sendMessageksAsynchTask().execute();
						}
						else
						{

							Toast.makeText(CommunicationWriteToTeacherActivity.this,"Internet/wi-fi not working.", 1).show();
						}
					}
				}).setNegativeButton("No", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		}).show();
	}
	/**
	 * Loads the three local lists in a fixed order: classes, then communication types, then
	 * teacher names. Each loader sets its spinner's adapter and listener again.
	 */
	public void setComponent()
	{
		initializeClassSpinner();

		CommunicationTypeBean bean[] =tsmdbManager.fetchFromCommunicationType();

		initializeCommunicationType(bean);

		TeachersNameBean nameBeans[]=tsmdbManager.fetchFromTeachersName();
		teachersNameSpinner(nameBeans);


	}

	String[]  stringTeacherName= {"Teacher","Student"};
	ArrayAdapter<String>simpleAdapterteacherSpinner;


	String teacherType="teacher";


	/**
	 * The label shows the chosen text with its capital letter, while teacherType is stored in
	 * lower case for the string checks in validationMethod, the send handler and sendMessage.
	 */
	private void SingleChoice() {
		final String[] teachertypearr = { "Teacher", "Student" };

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Select communication to");
		builder.setItems(teachertypearr, new DialogInterface.OnClickListener() {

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

		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Shows message as the dialog title, with a single Ok button that opens HomeScreen and closes
	 * this activity.
	 */
	private void myTextDialog(Context c, String message)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(0);
		builder.setTitle(message);
		builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				Intent intent=new Intent(CommunicationWriteToTeacherActivity.this,HomeScreen.class);
				startActivity(intent);
				finish();
			}

		});

		final Dialog dialog = builder.create();
		dialog.show();
	}

	/**
	 * With rows, copies names and ids into the parallel arrays. With none, makes the spinner
	 * unclickable, shows the placeholder and leaves classSectionID unset.
	 */
	public void initializeClassSpinner()
	{
		ClassNameSectionBean classNameBean[] =tsmdbManager.fetchClassSectionName();
		if(classNameBean.length>0)
		{

			classSectionNameSpinner.setClickable(true);

			classSection=new String[classNameBean.length];
			classSectionID=new String[classNameBean.length];
			for(int count=0;count<classNameBean.length;count++)
			{
				classSectionNameSpinner.setPrompt("Select Class");

				ClassNameSectionBean bean=new ClassNameSectionBean();
				bean=classNameBean[count];
				classSection[count]=bean.getClassSectionName();
				classSectionID[count]=bean.getId();
			}

		}
		else
		{
			classSectionNameSpinner.setClickable(false);
			classSection=new String[]{"Classes not defined"};
		}


		try
		{
			CustomSpinner arrayAdapterClassSectionName=new CustomSpinner(this, res,	R.layout.tch_custom_spinner_row, classSection);
			classSectionNameSpinner.setAdapter(arrayAdapterClassSectionName);
			arrayAdapterClassSectionName.setNotifyOnChange(true);
		}
		catch (Exception e) {

			e.printStackTrace();
		}


		try {
			// A Spinner also reports its first item once the adapter is set and laid out, so the
			// students of the first class are fetched without a tap. Every later class choice
			// starts another fetch.
			classSectionNameSpinner.setOnItemSelectedListener(new OnItemSelectedListener()
			{
				public void onItemSelected(AdapterView<?> parent,
										   View arg1, int position, long arg3) {

					// This placeholder check is what keeps the loop away from classSectionID when
					// it was never filled.
					if(!classSection[0].equals("Classes not defined"))
					{
						positionClass =position;
						String	classSection_string = parent.getItemAtPosition(position).toString();
						int abcount=classSection.length;
						// The first class with matching text wins. With classes {"5A","5B"} and
						// ids {"3","4"}, choosing "5B" sets sectionId to "4".
						for(int count=0; count<classSectionID.length; count++)
						{
							if(classSection[count].equals(classSection_string))
							{
								sectionId=classSectionID[count];

								break;
							}
						}
						// The fetch runs only when _f_chk_internet_conn returns true. Otherwise
						// sectionId is still updated, but the student spinners keep their earlier
						// contents.
						if(UtilityClass._f_chk_internet_conn(CommunicationWriteToTeacherActivity.this))
						{
							new  FetchStudentNameAsynchTask().execute();
						}
						else
						{
							Toast.makeText(CommunicationWriteToTeacherActivity.this,"Unable to fetch student name. Internet/wi-fi not available", 1).show();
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
     * Replaces the whole multi-comm table with the current selection, delete first and then add,
     * so the table always holds exactly the last choice made in either multi-selection spinner
     * (no one, once a spinner's names are loaded).
     * The send handler later reads it back to build the id list.
     */
    @Override
    public void selectedStrings(List<CommunicationMultiSelectionBean> strings) {
        tsmdbManager = new TSMDBManagerManagent(this);
        tsmdbManager.deleteFromMulticommtable();
        tsmdbManager.addMulticomm(strings);
        // Records which recipient type this selection was made under, for the comparison in the
        // send handler.
        multiCommType = teacherType;
    }


    public void initializeCommunicationType(CommunicationTypeBean bean[])
	{
		// Sized before the length check, so with no types the id array is zero-length rather than
		// null.
		communicationTypeIdStringArr=new String[bean.length];
		if(bean.length>0)
		{
			communicationTypeSpinner.setPrompt("Select Communication Type");
			communicationTypeSpinner.setClickable(true);

			communicationTypeStringArr=new String[bean.length];
			communicationTypeIdStringArr=new String[bean.length];
			for(int count=0;count<bean.length;count++)
			{

				CommunicationTypeBean cummunicationTypeBean=new CommunicationTypeBean();
				cummunicationTypeBean=bean[count];

				communicationTypeStringArr[count]=cummunicationTypeBean.getName();
				communicationTypeIdStringArr[count]=cummunicationTypeBean.getId();
			}
		}
		else
		{
			communicationTypeSpinner.setClickable(false);

			communicationTypeStringArr=new String[]{"Communication Type not defined"};

		}


		// Uses the res set in onCreate. The adapter is replaced each time this method runs.
		CustomSpinner arrayAdapterRemarksCategory=new CustomSpinner(this, res,	R.layout.tch_custom_spinner_row, communicationTypeStringArr);
		communicationTypeSpinner.setAdapter(arrayAdapterRemarksCategory);


		communicationTypeSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent,
									   View arg1, int position, long arg3) {

				if(!communicationTypeStringArr[0].equals("Communication Type not defined"))
				{
					positionCommunicationType =position;

					String	categoryNameString = parent.getItemAtPosition(position).toString();

					// The first name match wins. communicationTypId stays null until this listener
					// fires with a real type.
					for(int count=0; count<communicationTypeIdStringArr.length; count++)
					{
						if(communicationTypeStringArr[count].equals(categoryNameString))
						{
							communicationTypId=communicationTypeIdStringArr[count];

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
	 * Fills teacherNameSpinner and the teacher multi-selection spinner from the same name and id
	 * arrays.
	 */
	public void teachersNameSpinner(TeachersNameBean bean[])
	{
        if (bean.length > 0) {
            teacherNameSpinner.setPrompt("Select Teacher Name");
            teacherNameSpinner.setClickable(true);

            teachersNameStringArrs = new String[bean.length];
            teachersNameStringIDArr = new String[bean.length];
            for (int count = 0; count < bean.length; count++) {
                TeachersNameBean nameBean = new TeachersNameBean();
                nameBean = bean[count];
                teachersNameStringArrs[count] = nameBean.getTeacherName();
                teachersNameStringIDArr[count] = nameBean.getId();
            }
        } else {
            teacherNameSpinner.setClickable(false);
            teachersNameStringArrs = new String[]{"Teacher Name not defined"};
            name_teachers_multi.setClickable(false);
            name_teachers_multi.setItems(teachersNameStringArrs, teachersNameStringIDArr);
        }
        // These lines run after both branches. After an empty list, the multi-selection spinner
        // ends up clickable and holding the placeholder with a null id array, as passed in the
        // final setItems.
        name_teachers_multi.setClickable(true);
        name_teachers_multi.setItems(teachersNameStringArrs, teachersNameStringIDArr);
        name_teachers_multi.setListener(this);


        CustomSpinner arrayAdapterRemarksName = new CustomSpinner(this, res, R.layout.tch_custom_spinner_row, teachersNameStringArrs);
        teacherNameSpinner.setAdapter(arrayAdapterRemarksName);


        teacherNameSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent,
                                       View arg1, int position, long arg3) {

                // This compares against the empty-list placeholder "Teacher Name not defined", so
                // the loop never runs over teachersNameStringIDArr while it is null.
                if (!teachersNameStringArrs[0].equals("Teacher Name not defined")) {
                    positionTeachersName = position;
                    String dailyRemarksString = parent.getItemAtPosition(position).toString();

                    // For example, with names {"Alpha","Beta"} and ids {"21","22"}, choosing
                    // "Beta" sets teacherNameID to "22".
                    for (int count = 0; count < teachersNameStringIDArr.length; count++) {
                        if (teachersNameStringArrs[count].equals(dailyRemarksString)) {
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
	 * Loads the students of sectionId for the current academic year from the server into the three
	 * student arrays, then fills the student spinners on the UI thread. Returns "success",
	 * "NoData" or "fail", and onPostExecute branches on that value.
	 */
	class FetchStudentNameAsynchTask extends AsyncTask<Void, String, String>
	{
		ProgressDialog progressDialog;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Dismissed in onPostExecute, whatever the result is.
			progressDialog=ProgressDialog.show(CommunicationWriteToTeacherActivity.this, "Fetching Student Name..", "Please wait..");
		}
		@Override
		protected String doInBackground(Void... params) {
			// The academic year id comes from the locally stored admin record. sectionId is the
			// class matched last by the class spinner.
			AdminInfoBean teacherInfoBean=tsmdbManager.fetchAdminInfo();
			String acadmicYearID=teacherInfoBean.getCurrentacademicyearid();

			String URL = ServerData.serverUrl+"/mobapps/teacher/studentservice?sectionid="+sectionId+"&academicyearid="+acadmicYearID;
			DefaultHttpClient httpClient = new DefaultHttpClient();
			HttpGet httpGet = new HttpGet(URL);
			ResponseHandler<String> responseHandler=new BasicResponseHandler();
			String SetServerString = "";
			JSONObject objectServerString = null;
			JSONArray jsonArray ;
			try
			{
				// BasicResponseHandler returns the body as a string and throws for a status of 300
				// or above, which the catch turns into "fail".
				SetServerString = httpClient.execute(httpGet, responseHandler);
				objectServerString=new JSONObject(SetServerString);

				// optJSONArray returns null when "studentarray" is missing or is not an array. The
				// length() call then throws, so the result is "fail" as well.
				jsonArray=objectServerString.optJSONArray("studentarray");

				if(jsonArray.length()>0)
				{
					System.out.println("jsonArray.length=="+jsonArray.length());
					// The three arrays are sized and filled together, so index i refers to the
					// same student in each. optString gives an empty string for a missing key.
					studentNameArr	=new String[jsonArray.length()];
					studentID=new String[jsonArray.length()];
					studentProfileIDArr=new String[jsonArray.length()];
					for(int count=0;count<jsonArray.length();count++)
					{
						JSONObject jsonObject= jsonArray.optJSONObject(count);

						studentNameArr[count]=jsonObject.optString("name");
						studentID[count]=jsonObject.optString("id");
						studentProfileIDArr[count]=jsonObject.optString("studentprofileid");
					}

				}
				else
				{
					System.out.println("NoData");
					// An empty array returns before any of the three arrays is touched.
					// onPostExecute then replaces the names and ids with the placeholder.
					return "NoData";

				}
			}
			catch(Exception e)
			{
				System.out.println("fail");
				return "fail";
			}
			System.out.println("success");
			return "success";

		}
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			progressDialog.dismiss();
			// Both student spinners get the same name array. The multi-selection spinner also gets
			// the ids, which come back to this activity through selectedStrings.
			if(result.equals("success")){
				studentNameSpinner.setPrompt("Select student");
				studentNameSpinner.setClickable(true);
				CustomSpinner arrayAdapterStudentName=new CustomSpinner(CommunicationWriteToTeacherActivity.this, res,	R.layout.admin_custom_spinner_row, studentNameArr);

				studentNameSpinner.setAdapter(arrayAdapterStudentName);

				multiSelectionSpinner.setClickable(true);
				multiSelectionSpinner.setItems(studentNameArr, studentID);
				multiSelectionSpinner.setListener(CommunicationWriteToTeacherActivity.this);
			}
			if(result.equals("NoData") || result.equals("fail")){
				// The placeholder name and a single empty id replace the arrays, so the student
				// listener and validationMethod can recognise the empty state.
				studentNameArr=new String[]{"Student list not available"};
				studentID=new String[]{""};
				CustomSpinner arrayAdapterStudentName=new CustomSpinner(CommunicationWriteToTeacherActivity.this, res,	R.layout.tch_custom_spinner_row, studentNameArr);
				studentNameSpinner.setAdapter(arrayAdapterStudentName);

				multiSelectionSpinner.setClickable(false);
				multiSelectionSpinner.setItems(studentNameArr, studentID);
				multiSelectionSpinner.setListener(CommunicationWriteToTeacherActivity.this);
			}

			// Only "fail" adds a toast. "NoData" just shows the placeholder.
			if(result.equals("fail")){

				Toast.makeText(CommunicationWriteToTeacherActivity.this, "Seems, server is busy or internet/wi-fi is slow.", 1).show();
			}

		}
	}


	/**
	 * Posts the message in the background. On success it closes and restarts this activity so the
	 * form starts empty; on failure the form is kept with its text.
	 */
	public class sendMessageksAsynchTask extends AsyncTask<Void, String, String>
	{
		ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog=ProgressDialog.show(CommunicationWriteToTeacherActivity.this, "Send Your Message..","Please wait..");
		}


		@Override
		protected String doInBackground(Void... params) {
			String responce = sendMessage();
			return responce;
		}
		@Override
		protected void onPostExecute(String result)
		{
			super.onPostExecute(result);
			progressDialog.dismiss();
			// finish() followed by starting a new instance of this activity gives an empty form.
			// The toast is created before the activity finishes.
			if(result.equals("success")){
				Toast.makeText(CommunicationWriteToTeacherActivity.this, "Message Send successfully.", 1).show();
                finish();
                Intent intent =new Intent(CommunicationWriteToTeacherActivity.this,CommunicationWriteToTeacherActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.push_left_in, 0);
			}

			// sendMessage returns only "success" or "fail", so exactly one of these two branches
			// runs.
			if(result.equals("fail")){
				Toast.makeText(CommunicationWriteToTeacherActivity.this, "Message couldn't be Send. Seems server is busy or internet not available..", 1).show();
			}

		}

		/**
		 * Posts the composed message and returns "success" when a 2xx response arrives; the
		 * response body is never read, so only an exception or another status yields "fail".
		 * Subject and message are re-read from the edit texts here, on the background thread,
		 * rather than taken from the fields set in the send handler.
		 */
		public  String sendMessage() {
			DefaultHttpClient httpClient = new DefaultHttpClient();
			String URL = ServerData.serverUrl + "/mobapps/teacher/createmessageservice";
			HttpClient Client = new DefaultHttpClient();

			// Creating HTTP Post
			HttpPost httpPost = new HttpPost(URL);

			// Building post parameters Data
			List<NameValuePair> pairs ;

			ResponseHandler<String> responseHandler = new BasicResponseHandler();
			try {


				String subject = subjectEditText.getText() + subjectEditTextStd.getText().toString();

				String msgData = teacherText.getText() + stdText.getText().toString();

				// The academic year id and employee id both come from the stored admin record. The
				// employee id is sent as the employeeid parameter.
				AdminInfoBean teacherInfoBean=tsmdbManager.fetchAdminInfo();
				String acadmicYearID=teacherInfoBean.getCurrentacademicyearid();
				String employeeId=teacherInfoBean.getEmployeeid();

				// recipient type: 1 = student, 2 = teacher
				String to_type_id="";
				// Any teacherType other than "student", including "teacher", maps to 2.
				if (teacherType.equalsIgnoreCase("student")) {
					to_type_id = "1";
				} else
					to_type_id = "2";



				// All eight pairs are form-encoded. sectionId and communicationTypId are whatever
				// the class and type spinners last matched, and they are sent in teacher mode too.
				pairs = new ArrayList<NameValuePair>();

				pairs.add(new BasicNameValuePair("subject",subject));
				pairs.add(new BasicNameValuePair("message",msgData));
				pairs.add(new BasicNameValuePair("sectionid", sectionId));
				// multiCommId is already empty here when the last multi-selection was made under
				// the other recipient type.
				pairs.add(new BasicNameValuePair("mul_studentid", multiCommId));
				pairs.add(new BasicNameValuePair("communicationtypeid",communicationTypId));
				pairs.add(new BasicNameValuePair("totypeid",to_type_id));
				// The teacher list is filled from the same comma-joined id string as
				// mul_studentid, because both multi-selection spinners write into the one
				// multi-comm table through selectedStrings; the ids are sent in both fields only
				// when the spinner changed last belongs to the current recipient type.
				pairs.add(new BasicNameValuePair("mul_teacherid",multiCommId));
				pairs.add(new BasicNameValuePair("employeeid",employeeId));


				httpPost.setEntity(new UrlEncodedFormEntity(pairs));

				HttpResponse httpResponse = Client.execute(httpPost);

				// Any status outside 200–299 ends the send as "fail".
				int statusCode = httpResponse.getStatusLine().getStatusCode();
				if (statusCode < 200 || statusCode >= 300) {
					return "fail";
				}

				HttpEntity httpEntity = httpResponse.getEntity();

				InputStream inputStream = httpEntity.getContent();

				Header contentEncoding = httpResponse.getFirstHeader("Content-Encoding");

				if (contentEncoding != null && contentEncoding.getValue().equalsIgnoreCase("gzip"))
				{
					inputStream = new GZIPInputStream(inputStream);
				}
				return "success";
			} catch (Exception e) {
				e.printStackTrace();
				Log.e("Fail", "Error send message " + e.getMessage());
				return "fail";
			}
		}
	}


}
