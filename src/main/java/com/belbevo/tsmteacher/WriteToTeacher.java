/*
 * Fragment screen that composes a message to either teachers or students and posts it to the
 * server. On creation it fills the class-section, communication-type and teacher-name spinners
 * from the local database. Choosing a class starts a background GET that loads that section's
 * students into the single-choice and multi-selection student spinners. The send button joins the
 * recipients stored in the database's multi-selection table into comma-separated ids, checks the
 * chosen mode, asks for confirmation and then posts the form in a background task. Shared fields
 * carry state between these steps: teacherType picks the mode, and sectionId, communicationTypId
 * and multiCommId are set earlier and read when posting.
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
import android.support.v4.app.Fragment;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.belbevo.Main.HomeScreen;
import com.belbevo.Main.R;
import com.belbevo.appglobaldata.ServerData;
import com.belbevo.appglobaldata.UtilityClass;
import com.belbevo.beanclassesteacher.ClassNameSectionBean;
import com.belbevo.beanclassesteacher.CommunicationMultiSelectionBean;
import com.belbevo.beanclassesteacher.CommunicationTypeBean;
import com.belbevo.beanclassesteacher.TeacherInfoBean;
import com.belbevo.beanclassesteacher.TeachersNameBean;
import com.belbevo.customspinner.MultiSelectionSpinner;
import com.belbevo.customspinner.CustomSpinner;
import com.belbevo.tsmteacherdatabase.TSMDBManager;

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

    /**
     * Inflated layout for this fragment; every view lookup in onCreateView goes through it, so it
     * must be assigned before any findViewById call.
     */
    View rootView;
    MultiSelectionSpinner multiSelectionSpinner;
    MultiSelectionSpinner name_teachers_multi;
    Resources res;
    Context globalContext;
    /**
     * studenid, sectionId, communicationTypId and teacherNameID are set by the spinner listeners,
     * which match the selected label back to its parallel id array; sectionId and
     * communicationTypId are later sent with the message, while messagaeData and subject are
     * refilled on each send click.
     */
    String studenid, sectionId, communicationTypId, teacherNameID, messagaeData,
            subject;
    /**
     * Name and id arrays run in parallel, index by index: classSection with classSectionID,
     * communicationTypeStringArr with communicationTypeIdStringArr, teachersNameStringArrs with
     * teachersNameStringIDArr, and studentNameArr with studentID and studentProfileIDArr. When a
     * source is empty, the name array holds one placeholder text, and the listeners and
     * validationMethod test index 0 for it.
     */
    String[] studentNameArr, studentProfileIDArr, classSection, classSectionID,
            communicationTypeStringArr, teachersNameStringArrs,
            teachersNameStringIDArr, communicationTypeIdStringArr, studentID;
    /**
     * After one call to initDayOfWeekList it holds eight entries: "Select All" at index 0, then
     * the seven days from Sunday.
     */
    private ArrayList<String> dayOfWeekList = new ArrayList<String>();

    /**
     * Spinner positions last chosen by the user, recorded by the matching listeners.
     */
    int positionCommunicationType, positionTeachersName, positionClass, positionSTudent;

    Spinner teacherNames;
    Spinner studentName;
    TextView textTeacherName;
    /**
     * Recipient mode, kept in lowercase as "teacher" or "student"; it selects the validation
     * branch and the totypeid sent to the server. The default "teacher" agrees with index 0 of
     * stringTeacherName, which emailTo shows first.
     */
    String teacherType = "teacher";
    /**
     * Comma-joined recipient names and ids, rebuilt on every send click; sendMessage reads
     * multiCommId, which is already built because the click assembles it before the confirmation
     * dialog opens.
     */
    String multiCommName = "";
    String multiCommId = "";
    Boolean FLAG = true;


    Spinner studentNameSpinner, classSectionNameSpinner, communicationTypeSpinner, teacherNameSpinner;
    ArrayAdapter<String> simpleAdapterteacherSpinner;
    ImageView stuImg;


    EditText subjectEditText, subjectEditTextStd;
    EditText stdText, teacherText;

    Spinner emailTo;
    Button buttonSend, buttonBack;

    String[] array = {"one", "two", "three", "four", "five", "six", "seven",
            "eight", "nine", "ten"};
    /**
     * The order of this array fixes the emailTo positions: 0 means Teacher and 1 means Student,
     * and the item listener indexes this array with the reported position.
     */
    String[] stringTeacherName = {"Teacher", "Student"};

    LinearLayout teacherlayout, studentlayout;

    TSMDBManager tsmdbManager;

    List<CommunicationMultiSelectionBean> multiSelectionBeansList;


    /**
     * Appends the list entries in display order; each call adds eight more, because nothing clears
     * the list first.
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the Fragment adds the returned view to the container
        // itself.
        rootView = inflater.inflate(R.layout.tch_write_to_teacher, container, false);
        initDayOfWeekList();

        emailTo = (Spinner) this.rootView.findViewById(R.id.spinerToName);
        buttonBack = (Button) this.rootView.findViewById(R.id.Back);
        stuImg = (ImageView) this.rootView.findViewById(R.id.stuImg);
        buttonSend = (Button) this.rootView.findViewById(R.id.btnSend);
        teacherText = (EditText) this.rootView.findViewById(R.id.teacherMsgData);
        stdText = (EditText) this.rootView.findViewById(R.id.stdMsgData);
        subjectEditText = (EditText) this.rootView.findViewById(R.id.subEditText);
        subjectEditTextStd = (EditText) this.rootView.findViewById(R.id.subEditTextstd);
        textTeacherName = (TextView) this.rootView.findViewById(R.id.textTeacherName);
        communicationTypeSpinner = (Spinner) this.rootView.findViewById(R.id.categoryName);
        teacherNameSpinner = (Spinner) this.rootView.findViewById(R.id.name_teachers);
        teacherlayout = (LinearLayout) this.rootView.findViewById(R.id.teacherlayout);
        studentlayout = (LinearLayout) this.rootView.findViewById(R.id.stdlayout);
        studentNameSpinner = (Spinner) this.rootView.findViewById(R.id.studentName);
        classSectionNameSpinner = (Spinner) this.rootView.findViewById(R.id.classSectionNameSpinner);

        multiSelectionSpinner = (MultiSelectionSpinner) rootView.findViewById(R.id.mySpinner);
        name_teachers_multi = (MultiSelectionSpinner) rootView.findViewById(R.id.name_teachers_multi);
        res = getResources();


        // Lets long text scroll inside each message box rather than growing it without limit.
        this.teacherText.setMovementMethod(new ScrollingMovementMethod());
        this.stdText.setMovementMethod(new ScrollingMovementMethod());
        Bitmap bitmap = UtilityClass.readFileFromMemory(getActivity());
        globalContext = getActivity();
        this.stuImg.setImageBitmap(bitmap);
        // The database manager must exist before setComponent, which reads every spinner's data
        // through it.
        tsmdbManager = new TSMDBManager(getActivity());
        // Fills the class, communication-type and teacher spinners and attaches their listeners,
        // before the emailTo and student listeners below are set.
        setComponent();


        // The adapter is built over stringTeacherName itself, so a position reported by emailTo
        // indexes that array directly.
        simpleAdapterteacherSpinner = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_list_item_1, stringTeacherName);
        emailTo.setAdapter(simpleAdapterteacherSpinner);
        // Tapping the label opens SingleChoice, a second way to choose the mode, which also writes
        // the choice into the label.
        textTeacherName.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                SingleChoice();
            }
        });
        // Returning false leaves the event unconsumed, so the click listener above still fires
        // after the touch colour is applied.
        textTeacherName.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                UtilityClass.setViewTouchedCOlor(event, v, getActivity());
                return false;
            }
        });
        // Maps the chosen label to its lowercase mode and shows only the matching layout. Example:
        // position 1 gives "Student", which becomes "student", hides the teacher layout and shows
        // the student layout. The second test sees the value already lowered by the first, so only
        // one branch runs.
        emailTo.setOnItemSelectedListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> av, View arg1,
                                       int position, long arg3) {
                teacherType = stringTeacherName[position];
                if (teacherType.equalsIgnoreCase("Teacher")) {
                    teacherType = "teacher";
                    studentlayout.setVisibility(View.GONE);
                    teacherlayout.setVisibility(View.VISIBLE);
                }
                if (teacherType.equalsIgnoreCase("Student")) {
                    teacherType = "student";
                    teacherlayout.setVisibility(View.GONE);
                    studentlayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });


        // Ignores the placeholder entry. Otherwise it finds the first index whose name equals the
        // selected label and takes the id at that same index, so two students with the same name
        // both resolve to the first one. The loop runs to studentProfileIDArr.length, which the
        // fetch task sizes the same as studentNameArr.
        studentNameSpinner
                .setOnItemSelectedListener(new OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> parent,
                                               View view, int pos, long id) {
                        positionSTudent = pos;
                        if (studentNameArr[0].equals("Student list not available")) {

                        } else {
                            String studentNameString = parent.getItemAtPosition(
                                    pos).toString();
                            for (int l = 0; l < studentProfileIDArr.length; l++) {
                                if (studentNameArr[l]
                                        .equals(studentNameString)) {
                                    studenid = studentID[l];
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
            public void onClick(View arg0) {

                // Both layouts' fields are joined, so the hidden layout adds whatever text it
                // still holds. Example: "Hi" in the teacher box and an empty student box give
                // "Hi".
                messagaeData = teacherText.getText().toString() + stdText.getText().toString();
                subject = subjectEditText.getText() + subjectEditTextStd.getText().toString();

                // Cleared first so ids from an earlier click are not appended again.
                multiCommName = "";
                multiCommId = "";

                // Build comma-separated id and name lists from the stored multi-selection
                tsmdbManager = new TSMDBManager(getActivity());
                multiSelectionBeansList = new LinkedList<CommunicationMultiSelectionBean>();
                // The fetched list replaces the empty LinkedList created on the line before.
                multiSelectionBeansList = tsmdbManager.fetchFromMultiComm();
                for (int j = 0; j < multiSelectionBeansList.size(); j++) {
                    CommunicationMultiSelectionBean multiSelectionBean = new CommunicationMultiSelectionBean();
                    multiSelectionBean = multiSelectionBeansList.get(j);

                    // A comma follows every entry except the last. Example: ids 11, 12 and 13 give
                    // "11,12,13"; one entry gives "11"; an empty list leaves "".
                    if (j < multiSelectionBeansList.size() - 1) {
                        multiCommId = multiCommId + multiSelectionBean.getCommunicationStudentId() + ",";
                        multiCommName = multiCommName + multiSelectionBean.getCommunicationStudentName() + ",";
                    } else {
                        multiCommId = multiCommId + multiSelectionBean.getCommunicationStudentId();
                        multiCommName = multiCommName + multiSelectionBean.getCommunicationStudentName();
                    }

                }

                System.out.println("multiCommId==" + multiCommId);
                System.out.println("multiCommName==" + multiCommName);


                // The confirmation dialog opens only when the mode check passes and the joined
                // subject is non-empty; an empty subject shows a toast instead.
                boolean validationStatus = validationMethod();
                if (validationStatus) {
                    if (subject.equals("") || subject.equals(null)) {
                        Toast.makeText(getActivity(),
                                "Subject field is mandatory.", Toast.LENGTH_LONG)
                                .show();
                    } else {
                        createConfirmationAlert();
                    }
                }
            }
        });

        buttonBack.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Sets the exit animation and then finishes the host activity, which closes this
                // screen.
                getActivity().overridePendingTransition(R.anim.push_left_in,
                        R.anim.push_left_out);

                getActivity().finish();
            }
        });
        return rootView;
    }


    /**
     * Returns true only when every check for the current mode passes, and shows a toast for the
     * first check that fails. Student mode checks, in order, the class placeholder, a null or
     * placeholder student list (null before any fetch has finished) and the communication-type
     * placeholder. Teacher mode checks only the teacher-name placeholder. Any other teacherType
     * value returns false.
     */
    public boolean validationMethod() {
        boolean flag = false;
        if (teacherType.equalsIgnoreCase("student")) {
            if (classSection[0].equals("Classes not defined")) {
                Toast.makeText(getActivity(),
                        "Not a valid class",
                        Toast.LENGTH_LONG).show();
            } else if (studentNameArr == null || studentNameArr[0].equals("Student list not available")) {
                Toast.makeText(getActivity(),
                        "Not a valid student name",
                        Toast.LENGTH_LONG).show();
            } else if (communicationTypeStringArr[0]
                    .equals("Communication Type not defined")) {
                Toast.makeText(
                        getActivity(),
                        "Not a valid Communication Type",
                        Toast.LENGTH_LONG).show();
            } else {
                flag = true;
            }
        }
        if (teacherType.equalsIgnoreCase("teacher")) {
            if (teachersNameStringArrs[0]
                    .equals("Teacher Name not defined")) {
                Toast.makeText(getActivity(),
                        "Not a valid Teacher Name",
                        Toast.LENGTH_LONG).show();
            } else {
                flag = true;
            }
        }
        return flag;

    }

    @SuppressWarnings("deprecation")
    public void createConfirmationAlert() {

        // Yes checks connectivity and only then starts the send task; No just closes the dialog.
        new AlertDialog.Builder(getActivity())
                .setTitle("Alert !")
                .setMessage("Are you sure to send this message?")
                .setPositiveButton("Yes",
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                if (UtilityClass
                                        ._f_chk_internet_conn(getActivity())) {
                                    // A new task is built for each send, because an AsyncTask
                                    // instance can execute only once.
                                    new sendMessageksAsynchTask()
                                            .execute();
                                } else {
                                    Toast.makeText(
                                            getActivity(),
                                            "Internet/wi-fi not working.",
                                            Toast.LENGTH_LONG).show();
                                }
                            }
                        })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();
                    }
                }).show();

    }

    /**
     * Runs the three setups in order: class sections, then communication types, then teacher
     * names, all read from the local database through tsmdbManager.
     */
    public void setComponent() {

        initializeClassSpinner();

        CommunicationTypeBean[] communicationTypeBeansArr = tsmdbManager
                .fetchFromCommunicationType();
        initializeCommunicationType(communicationTypeBeansArr);

        TeachersNameBean[] teachersNameBeans = tsmdbManager
                .fetchFromTeachersName();
        teachersNameSpinner(teachersNameBeans);
    }


    /**
     * Dialog form of the mode choice. The tapped index picks from teachertypearr; the label shows
     * the capitalised text and teacherType keeps the lowercase form. It shows the same layout as
     * the emailTo listener does but leaves that spinner's selection as it was.
     */
    private void SingleChoice() {
        final String[] teachertypearr = {"Teacher", "Student"};

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Select communication to");
        builder.setItems(teachertypearr, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                teacherType = teachertypearr[which];
                textTeacherName.setText(teacherType);
                if (teacherType.equalsIgnoreCase("Teacher")) {
                    teacherType = "teacher";
                    studentlayout.setVisibility(View.GONE);
                    teacherlayout.setVisibility(View.VISIBLE);
                }
                if (teacherType.equalsIgnoreCase("Student")) {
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
     * Shows a one-button dialog whose title is the given message; Ok starts HomeScreen and
     * finishes the host activity.
     */
    private void myTextDialog(Context c, String message) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setIcon(0);
        builder.setTitle(message);

        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int whichButton) {
                Intent intent = new Intent(getActivity(), HomeScreen.class);
                startActivity(intent);
                getActivity().finish();

            }
        });
        final Dialog dialog = builder.create();
        dialog.show();

    }

    /**
     * Builds the class name and id arrays from the database. With no rows the spinner is made
     * unclickable and classSection holds a single placeholder, while classSectionID keeps its
     * earlier value, which is null on the first run. Errors from building the adapter or attaching
     * the listener are printed, not thrown.
     */
    public void initializeClassSpinner() {
        ClassNameSectionBean[] classNameSectionBeansArr = tsmdbManager
                .fetchClassSectionName();

        if (classNameSectionBeansArr.length > 0) {
            classSectionNameSpinner.setClickable(true);
            classSection = new String[classNameSectionBeansArr.length];
            classSectionID = new String[classNameSectionBeansArr.length];

            for (int i = 0; i < classNameSectionBeansArr.length; i++) {

                this.classSectionNameSpinner.setPrompt("Select Class");
                ClassNameSectionBean classNameSectionBean = new ClassNameSectionBean();
                classNameSectionBean = classNameSectionBeansArr[i];

                classSection[i] = classNameSectionBean.getClassSectionName();
                classSectionID[i] = classNameSectionBean.getId();
            }

        } else {
            classSectionNameSpinner.setClickable(false);
            classSection = new String[]{"Classes not defined"};
        }
        try {
            CustomSpinner arrayAdapterClassSectionName = new CustomSpinner(
                    getActivity(), res, R.layout.tch_custom_spinner_row,
                    classSection);
            classSectionNameSpinner.setAdapter(arrayAdapterClassSectionName);
            arrayAdapterClassSectionName.setNotifyOnChange(true);
        } catch (Exception e) {

            e.printStackTrace();
        }

        // Choosing a class resolves its sectionId and reloads that section's students, so the
        // student lists always follow the selected class.
        try {
            classSectionNameSpinner
                    .setOnItemSelectedListener(new OnItemSelectedListener() {

                        @Override
                        public void onItemSelected(AdapterView<?> parent,
                                                   View view, int pos, long id) {
                            if (classSection[0]
                                    .equals("Classes not defined")) {

                            } else {
                                positionClass = pos;
                                String classNameSection = parent
                                        .getItemAtPosition(pos).toString();
                                int size = classSection.length;
                                // Same first-match lookup by label as the other spinners, here
                                // turning the class label into its section id.
                                for (int k = 0; k < classSectionID.length; k++) {
                                    if (classSection[k]
                                            .equals(classNameSection)) {
                                        sectionId = classSectionID[k];
                                        break;
                                    }
                                }

                                // When offline, only a toast appears, and the student arrays keep
                                // whatever the last fetch left in them.
                                if (UtilityClass
                                        ._f_chk_internet_conn(getActivity())) {
                                    new FetchStudentNameAsynchTask()
                                            .execute();
                                } else {
                                    Toast.makeText(
                                            getActivity(),
                                            "Unable to fetch student name. Internet/wi-fi not available",
                                            Toast.LENGTH_LONG).show();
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

    /**
     * The id array is allocated at the bean count before the branch, so with no rows it is a
     * zero-length array rather than null; the name array then holds the placeholder, and the
     * listener returns early on it.
     */
    public void initializeCommunicationType(
            CommunicationTypeBean[] communicationTypeBeansArr) {

        communicationTypeIdStringArr = new String[communicationTypeBeansArr.length];
        if (communicationTypeBeansArr.length > 0) {
            this.communicationTypeSpinner.setPrompt("Select Communication Type");
            communicationTypeSpinner.setClickable(true);
            communicationTypeStringArr = new String[communicationTypeBeansArr.length];
            communicationTypeIdStringArr = new String[communicationTypeBeansArr.length];
            for (int i = 0; i < communicationTypeBeansArr.length; i++) {
                CommunicationTypeBean cummunicationTypeBean = new CommunicationTypeBean();

                cummunicationTypeBean = communicationTypeBeansArr[i];

                communicationTypeStringArr[i] = cummunicationTypeBean.getName();

                communicationTypeIdStringArr[i] = cummunicationTypeBean
                        .getId();
            }
        } else {
            communicationTypeSpinner.setClickable(false);
            communicationTypeStringArr = new String[]{
                    "Communication Type not defined"};
        }
        CustomSpinner arrayAdapterRemarksCategory = new CustomSpinner(
                getActivity(), res, R.layout.tch_custom_spinner_row,
                communicationTypeStringArr);
        communicationTypeSpinner.setAdapter(arrayAdapterRemarksCategory);
        communicationTypeSpinner
                .setOnItemSelectedListener(new OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> parent,
                                               View view, int pos, long id) {
                        if (communicationTypeStringArr[0]
                                .equals("Communication Type not defined")) {

                        } else {
                            positionCommunicationType = pos;
                            String categoryNameString = parent
                                    .getItemAtPosition(pos).toString();
                            // Loop to check the position
                            for (int l = 0; l < communicationTypeIdStringArr.length; l++) {
                                if (communicationTypeStringArr[l]
                                        .equals(categoryNameString)) {
                                    communicationTypId = communicationTypeIdStringArr[l];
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
     * Builds teacher name and id arrays for the single-choice spinner and for name_teachers_multi.
     * With no rows the name array becomes the placeholder and the id array is not rebuilt, so it
     * keeps its earlier value.
     */
    public void teachersNameSpinner(TeachersNameBean[] teachersNameBeansArr) {

        if (teachersNameBeansArr.length > 0) {
            this.teacherNameSpinner.setPrompt("Select Teacher Name");
            teacherNameSpinner.setClickable(true);
            teachersNameStringArrs = new String[teachersNameBeansArr.length];
            teachersNameStringIDArr = new String[teachersNameBeansArr.length];
            for (int i = 0; i < teachersNameBeansArr.length; i++) {
                TeachersNameBean teachersNameBean = new TeachersNameBean();
                teachersNameBean = teachersNameBeansArr[i];
                teachersNameStringArrs[i] = teachersNameBean.getTeacherName();

                teachersNameStringIDArr[i] = teachersNameBean.getId();
            }
        } else {
            teacherNameSpinner.setClickable(false);
            teachersNameStringArrs = new String[]{"Teacher Name not defined"};

            name_teachers_multi.setClickable(false);
            name_teachers_multi.setItems(teachersNameStringArrs, teachersNameStringIDArr);

        }
        name_teachers_multi.setClickable(true);
        name_teachers_multi.setItems(teachersNameStringArrs, teachersNameStringIDArr);
        // The host activity is cast to MultiSelectionSpinner.OnMultipleItemsSelectedListener, so
        // any activity hosting this fragment must implement that interface or a ClassCastException
        // is thrown here.
        name_teachers_multi.setListener((MultiSelectionSpinner.OnMultipleItemsSelectedListener) getActivity());


        CustomSpinner arrayAdapterRemarksName = new CustomSpinner(
                getActivity(), res, R.layout.tch_custom_spinner_row,
                teachersNameStringArrs);

        teacherNameSpinner.setAdapter(arrayAdapterRemarksName);

        teacherNameSpinner
                .setOnItemSelectedListener(new OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> parent,
                                               View view, int pos, long id) {
                        if (teachersNameStringArrs[0]
                                .equals("Teacher Name not defined")) {

                        } else {
                            positionTeachersName = pos;
                            String dailyRemarksString = parent
                                    .getItemAtPosition(pos).toString();
                            // First-match lookup from the chosen teacher label to its id.
                            for (int l = 0; l < teachersNameStringIDArr.length; l++) {
                                if (teachersNameStringArrs[l]
                                        .equals(dailyRemarksString)) {
                                    teacherNameID = teachersNameStringIDArr[l];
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
     * Send task: onPreExecute shows a progress dialog on the UI thread, doInBackground runs
     * sendMessage on a worker thread, and onPostExecute closes the dialog and shows a toast for
     * "success" or "fail".
     */
    public class sendMessageksAsynchTask extends
            AsyncTask<Void, String, String> {
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {

            super.onPreExecute();

            progressDialog = ProgressDialog.show(getActivity(),
                    "Send Your Message..", "Please wait..");
        }

        @Override
        protected String doInBackground(Void... sUrl) {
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
            // sendMessage returns only "success" or "fail", so exactly one of the two toasts
            // appears.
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
         * Posts the message form to the server's createmessageservice path. It reads the EditTexts
         * again rather than using the fields set on click, and takes employeeid from the stored
         * teacher info. Any exception, such as a failed connection or a null from the database, is
         * logged and returned as "fail".
         */
        public String sendMessage() {

            HttpClient httpclient = new DefaultHttpClient();
            String URL = ServerData.serverUrl + "/mobapps/teacher/createmessageservice";

            HttpClient Client = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(URL);
            ResponseHandler responseHandler = new BasicResponseHandler();
            try {

                String subject = subjectEditText.getText() + subjectEditTextStd.getText().toString();
                String msgData = teacherText.getText() + stdText.getText().toString();

                TeacherInfoBean teacherInfoBean = tsmdbManager.fetchTeachersInfo();
                String academicYearID = teacherInfoBean.getCurrentacademicyearid();
                String employeeid = teacherInfoBean.getEmployeeid();


                String to_type_id = "";

                // "1" addresses students, "2" addresses teachers
                if (teacherType.equalsIgnoreCase("student")) {
                    to_type_id = "1";
                } else {
                    to_type_id = "2";
                }

                // Form fields sent: subject, message, sectionid, mul_studentid,
                // communicationtypeid, totypeid, mul_teacherid and employeeid. The same
                // multiCommId string fills both mul_studentid and mul_teacherid in either mode.
                List<NameValuePair> kvp = new ArrayList<NameValuePair>();
                kvp.add(new BasicNameValuePair("subject", subject));
                kvp.add(new BasicNameValuePair("message", msgData));
                kvp.add(new BasicNameValuePair("sectionid", sectionId));
                kvp.add(new BasicNameValuePair("mul_studentid", multiCommId));
                kvp.add(new BasicNameValuePair("communicationtypeid", communicationTypId));
                kvp.add(new BasicNameValuePair("totypeid", to_type_id));

                if (teacherType.equalsIgnoreCase("student")) {
                    kvp.add(new BasicNameValuePair("mul_teacherid", multiCommId));
                } else {
                    kvp.add(new BasicNameValuePair("mul_teacherid", multiCommId));
                }

                kvp.add(new BasicNameValuePair("employeeid", employeeid));

                // UrlEncodedFormEntity encodes the pairs as an application/x-www-form-urlencoded
                // request body.
                httpPost.setEntity(new UrlEncodedFormEntity(kvp));

                // Unlike a call with a ResponseHandler, this execute does not throw on an error
                // status, so the status is checked below.
                HttpResponse response = Client.execute(httpPost);
                InputStream instream = response.getEntity().getContent();
                Header contentEncoding = response
                        .getFirstHeader("Content-Encoding");
                // A gzip-encoded body is wrapped for decompression, but the stream is never read.
                // "success" here means that execute returned a 2xx status; the body is not
                // inspected.
                if (contentEncoding != null
                        && contentEncoding.getValue().equalsIgnoreCase("gzip")) {
                    instream = new GZIPInputStream(instream);
                }
                int statusCode = response.getStatusLine().getStatusCode();
                // Any status outside 200 to 299, for example 500, returns "fail".
                if (statusCode < 200 || statusCode >= 300) {
                    return "fail";
                }
                return "success";

            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Fail", "Error send message " + e.getMessage());
                return "fail";
            }
        }
    }

    /**
     * Loads the students of the selected section. doInBackground sends a GET with sectionId and
     * the current academic year and fills the three parallel student arrays, returning "success",
     * "NoData" or "fail"; onPostExecute then updates both student spinners on the UI thread.
     */
    class FetchStudentNameAsynchTask extends AsyncTask<Void, String, String> {
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = ProgressDialog.show(getActivity(),
                    "Fetching Student Name..", "Please wait..");
        }

        @Override
        protected String doInBackground(Void... arg0) {

            TeacherInfoBean teacherInfoBean = tsmdbManager.fetchTeachersInfo();
            String academicYearID = teacherInfoBean.getCurrentacademicyearid();

            String URL = ServerData.serverUrl + "/mobapps/teacher/studentservice?sectionid="
                    + sectionId + "&academicyearid=" + academicYearID;
            DefaultHttpClient defaultHttpClient = new DefaultHttpClient();
            HttpGet httpGet = new HttpGet(URL);
            // BasicResponseHandler returns the body as a string and throws HttpResponseException
            // for a status of 300 or above; that lands in the catch below and becomes "fail".
            ResponseHandler<String> responseHandler = new BasicResponseHandler();
            try {
                String SetServerString = defaultHttpClient.execute(httpGet,
                        responseHandler);
                JSONObject jsonObj = new JSONObject(SetServerString);
                // optJSONArray returns null when "studentarray" is missing or is not an array; the
                // length call then throws, and the catch turns that into "fail".
                JSONArray jsonArray = jsonObj.optJSONArray("studentarray");

                if (jsonArray.length() > 0) {
                    System.out.println("jsonArray.length==" + jsonArray.length());
                    // All three arrays are resized together so one index names the same student in
                    // each.
                    studentNameArr = new String[jsonArray.length()];
                    studentID = new String[jsonArray.length()];
                    studentProfileIDArr = new String[jsonArray.length()];
                    JSONObject innerJsonObj;
                    for (int i = 0; i < jsonArray.length(); i++) {
                        innerJsonObj = jsonArray.optJSONObject(i);
                        // optString yields "" for a missing key, so a student object without
                        // "studentprofileid" keeps the slot with an empty string rather than
                        // failing.
                        studentNameArr[i] = innerJsonObj.optString("name");
                        studentID[i] = innerJsonObj.optString("id");
                        studentProfileIDArr[i] = innerJsonObj
                                .optString("studentprofileid");
                    }
                } else {
                    System.out.println("NoData");
                    return "NoData";
                }

            } catch (Exception e) {
                System.out.println("fail");
                return "fail";

            }
            System.out.println("success");
            return "success";

        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // A fragment detached meanwhile (the phone turned) has no activity to answer on.
            if (getActivity() == null)
                return;
            progressDialog.dismiss();
            // On success the single-choice spinner and the multi-selection spinner both receive
            // the fetched names, and the multi-selection one also receives the matching ids.
            if (result.equals("success")) {
                studentNameSpinner.setPrompt("Select student");
                studentNameSpinner.setClickable(true);
                CustomSpinner arrayAdapterStudentName = new CustomSpinner(getActivity(), res,
                        R.layout.admin_custom_spinner_row, studentNameArr);
                studentNameSpinner.setAdapter(arrayAdapterStudentName);

                multiSelectionSpinner.setClickable(true);
                multiSelectionSpinner.setItems(studentNameArr, studentID);
                multiSelectionSpinner.setListener((MultiSelectionSpinner.OnMultipleItemsSelectedListener) getActivity());
            }
            // For "NoData" and "fail" the names become one placeholder with an empty id, which
            // makes validationMethod block sending in student mode. A "fail" result also reaches
            // the toast below.
            if (result.equals("NoData") || result.equals("fail")) {
                studentNameArr = new String[]{"Student list not available"};
                studentID = new String[]{""};
                CustomSpinner arrayAdapterStudentName = new CustomSpinner(getActivity(), res,
                        R.layout.tch_custom_spinner_row,
                        studentNameArr);
                studentNameSpinner.setAdapter(arrayAdapterStudentName);

                multiSelectionSpinner.setClickable(false);
                multiSelectionSpinner.setItems(studentNameArr, studentID);
                multiSelectionSpinner.setListener((MultiSelectionSpinner.OnMultipleItemsSelectedListener) getActivity());
            }
            if (result.equals("fail")) {
                Toast.makeText(getActivity(),
                        "Seems, server is busy or internet/wi-fi is slow.",
                        Toast.LENGTH_LONG).show();
            }
        }
    }

}
