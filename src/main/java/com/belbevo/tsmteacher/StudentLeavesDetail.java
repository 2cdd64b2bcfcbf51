/*
 * Shows one student leave request from the local database and lets the teacher approve or reject
 * it with a remark. onCreate binds and styles the views, then prepareListData picks the record at
 * the position given by the "id" extra and fills the screen; only a record whose status is "New"
 * shows the update button. Pressing it swaps the detail panel for a remark panel, where approve or
 * reject stores a status code and the remark in fields and starts updateLeaveStatusAsynchTask.
 * That task posts the change to the server off the main thread and, on success, reopens the
 * StudentLeaves list.
 */
package com.belbevo.tsmteacher;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.belbevo.Main.R;
import com.belbevo.appglobaldata.ServerData;
import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.beanclassesteacher.StudentLeavesBean;
import com.belbevo.beanclassesteacher.TeacherInfoBean;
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
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class StudentLeavesDetail extends AppCompatActivity {


    TextView studentName, classsection, textViewfromdate, textViewtodate, textViewReason, textViewStatus, textViewEmpName,
            textViewDate, textViewremark;
    /**
     * Server-side id of the shown record, copied from the bean in prepareListData and sent as the
     * "id" form field.
     */
    String StringId;

    EditText remarkEditText;
    Button buttonBack, updateStatus;
    ImageView imageViewStu, backimg, approveimg, rejectimg, imgmsg;

    TSMDBManager tsmdbManager;
    /**
     * All leave rows from the local table; the record on screen is the one at index id.
     */
    StudentLeavesBean[] studentLeavesBeansArr;
    StudentLeavesBean studentLeavesBeansBean;

    LinearLayout firstlayout, secondlayout, aprovedlayout, aprovedlayoutRemark, aprovedlayoutOn, mainlayout, headerlayout;
    ScrollView mainScrollView;

    /**
     * Position in studentLeavesBeansArr read from the "id" extra; it must be a valid index into
     * that array and is not the record's own id.
     */
    int id;
    /**
     * Set by the approve and reject handlers on the main thread just before the task starts, then
     * read by updateStatus on the background thread; statusId is "2" for approve and "3" for
     * reject.
     */
    String statusId, remark;

    /**
     * Filled inside updateStatus from the locally stored teacher info and sent as "employeeid".
     */
    String empId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.tch_student_leaves_detail);
        View toolbarinclude = findViewById(R.id.toolbarinclude);
        Toolbar toolbar = (Toolbar) toolbarinclude.findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        TextView toolbar_title = (TextView) toolbarinclude.findViewById(R.id.toolbar_title);


        UtilityMethods.textFontsTitle(toolbar_title, this);

        // With no extras, or no "titlevalue" key, the title falls back to "Leave Details".
        Bundle extras = getIntent().getExtras();

        if (extras != null) {

            toolbar_title.setText(extras.getString("titlevalue", "Leave Details"));
        } else {

            toolbar_title.setText("Leave Details");
        }

        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        textStyle();

        // Unlike the title lookup above, this read expects extras to be present; if the "id" key
        // alone is missing, getInt gives 0 and the first row is shown.
        id = getIntent().getExtras().getInt("id");

        studentName = (TextView) findViewById(R.id.studentName);
        UtilityMethods.textFonts(studentName, this);

        classsection = (TextView) findViewById(R.id.classsection);
        UtilityMethods.textFonts(classsection, this);

        textViewfromdate = (TextView) findViewById(R.id.textViewfromdate);
        UtilityMethods.textFonts(textViewfromdate, this);

        textViewtodate = (TextView) findViewById(R.id.textViewtodate);
        UtilityMethods.textFonts(textViewtodate, this);

        textViewReason = (TextView) findViewById(R.id.textViewReason);
        UtilityMethods.textFonts(textViewReason, this);

        textViewStatus = (TextView) findViewById(R.id.textViewStatus);
        UtilityMethods.textFonts(textViewStatus, this);

        textViewEmpName = (TextView) findViewById(R.id.textViewEmpName);
        UtilityMethods.textFonts(textViewEmpName, this);

        textViewDate = (TextView) findViewById(R.id.textViewDate);
        UtilityMethods.textFonts(textViewDate, this);

        textViewremark = (TextView) findViewById(R.id.textViewremark);
        UtilityMethods.textFonts(textViewremark, this);

        remarkEditText = (EditText) findViewById(R.id.remarkEditText);
        UtilityMethods.textFonts(remarkEditText, this);

        buttonBack = (Button) findViewById(R.id.Back);
        imageViewStu = (ImageView) findViewById(R.id.stu_img);
        approveimg = (ImageView) findViewById(R.id.approveimg);
        backimg = (ImageView) findViewById(R.id.backimg);
        rejectimg = (ImageView) findViewById(R.id.rejectimg);

        updateStatus = (Button) findViewById(R.id.updateStatus);

        firstlayout = (LinearLayout) findViewById(R.id.firstlayout);
        secondlayout = (LinearLayout) findViewById(R.id.secondlayout);

        aprovedlayout = (LinearLayout) findViewById(R.id.aprovedlayout);

        aprovedlayoutRemark = (LinearLayout) findViewById(R.id.aprovedlayoutRemark);
        aprovedlayoutOn = (LinearLayout) findViewById(R.id.aprovedlayoutOn);

        imgmsg = (ImageView) findViewById(R.id.img1);

        mainScrollView = (ScrollView) findViewById(R.id.mainscroll);

        mainlayout = (LinearLayout) findViewById(R.id.replyLayout);


        TextView pagetitle = (TextView) findViewById(R.id.pagetitle);
        UtilityMethods.textFontsTitle(pagetitle, this);

        headerlayout = (LinearLayout) findViewById(R.id.l2);

        // Must run after every findViewById above, since it writes text and visibility into those
        // views; it also sets studentLeavesBeansBean, which the status check below reads.
        prepareListData();

        // Only a leave still in status "New" can be decided, so any other status hides the button
        // that leads to the approve and reject panel.
        if (studentLeavesBeansBean.getStatusname().equals("New")) {

            updateStatus.setVisibility(View.VISIBLE);
        } else {
            updateStatus.setVisibility(View.GONE);
        }

        // The photo comes from UtilityMethods.readFileFromMemory with only the context, so it does
        // not depend on which leave is shown.
        Bitmap bitmap = UtilityMethods.readFileFromMemory(this);
        imageViewStu.setImageBitmap(bitmap);

        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Starts a fresh StudentLeaves screen and finishes this one, so the list is
                // rebuilt rather than resumed from the back stack.
                Intent intent = new Intent(StudentLeavesDetail.this, StudentLeaves.class);
                startActivity(intent);
                finish();
            }
        });

        updateStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Swaps the read-only details for the remark panel; backimg below swaps them back
                // without clearing the remark text.
                firstlayout.setVisibility(View.GONE);
                secondlayout.setVisibility(View.VISIBLE);
            }
        });

        backimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                firstlayout.setVisibility(View.VISIBLE);
                secondlayout.setVisibility(View.GONE);
            }
        });


        approveimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {



                // Approve sends status code "2"; the remark is read at click time so the task
                // sends whatever the field holds now.
                statusId = new String();
                statusId = "2";
                remark = "";
                remark = remarkEditText.getText().toString();

                System.out.println("remark== " + remark);

                // Only an exactly empty remark blocks the request; a remark of a single space has
                // length 1 and is sent.
                if (!remark.equals(null) && !remark.equals("")) {


                    updateLeaveStatusAsynchTask sendMsgToServerAsynchTask = new updateLeaveStatusAsynchTask();
                    sendMsgToServerAsynchTask.execute();


                } else {

                    // The hint is visible here because the field is empty, and the animation draws
                    // attention to it; no request is sent.
                    Animation animRotate = AnimationUtils.loadAnimation(getApplicationContext(),
                            R.anim.anim_valid);
                    remarkEditText.setHint("Pls Write Something..!!");
                    remarkEditText.startAnimation(animRotate);

                }


            }
        });

        rejectimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                statusId = new String();
                // Reject follows the same path as approve but with status code "3".
                statusId = "3";

                remark = "";
                remark = remarkEditText.getText().toString();

                System.out.println("remark== " + remark);

                if (!remark.equals(null) && !remark.equals("")) {


                    updateLeaveStatusAsynchTask sendMsgToServerAsynchTask = new updateLeaveStatusAsynchTask();
                    sendMsgToServerAsynchTask.execute();


                } else {

                    Animation animRotate = AnimationUtils.loadAnimation(getApplicationContext(),
                            R.anim.anim_valid);
                    remarkEditText.setHint("Pls Write Something..!!");
                    remarkEditText.startAnimation(animRotate);

                }


            }
        });

        // The listener stays registered, so each layout pass posts a scroll back to the top;
        // posting defers fullScroll until the pass has finished and the content size is final.
        mainScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mainScrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        mainScrollView.fullScroll(ScrollView.FOCUS_UP);
                    }
                });
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true without adding items shows an empty options menu.
        return true;
    }

    @Override
    public void onBackPressed() {
        // super finishes this activity, then a new StudentLeaves screen is started so the list
        // reloads.
        super.onBackPressed();

        Intent intent = new Intent(this, StudentLeaves.class);
        startActivity(intent);
        finish();
    }

    /**
     * Loads every leave from the local table, selects the one at index id, hides approval rows
     * that have no value and fills the detail views.
     */
    public void prepareListData() {
        tsmdbManager = new TSMDBManager(this);
        studentLeavesBeansArr = tsmdbManager.fetchFromStudentLeaveInfoTable();

        studentLeavesBeansBean = new StudentLeavesBean();
        StringId = "";
        studentLeavesBeansBean = studentLeavesBeansArr[id];

        StringId = studentLeavesBeansBean.getId();

        System.out.println();

        // Each of the three approval rows is hidden on its own when its value is an empty string,
        // so a "New" leave with no decision yet shows none of them.
        if (studentLeavesBeansBean.getApprove_reject_by().equals("") || studentLeavesBeansBean.getApprove_reject_by().equals(null)) {

            aprovedlayout.setVisibility(View.GONE);
        }

        if (studentLeavesBeansBean.getApprove_reject_remarks().equals("") || studentLeavesBeansBean.getApprove_reject_remarks().equals(null)) {

            aprovedlayoutRemark.setVisibility(View.GONE);
        }

        if (studentLeavesBeansBean.getApprove_reject_on().equals("") || studentLeavesBeansBean.getApprove_reject_on().equals(null)) {

            aprovedlayoutOn.setVisibility(View.GONE);
        }
        studentName.setText(studentLeavesBeansBean.getStudentname());
        // Class and section are joined with a dash; class "5" and section "A" display as "5-A".
        classsection.setText(studentLeavesBeansBean.getClassname() + "-" + studentLeavesBeansBean.getSectionname());
        textViewfromdate.setText(studentLeavesBeansBean.getFromdate());
        textViewtodate.setText(studentLeavesBeansBean.getTodate());
        textViewReason.setText(studentLeavesBeansBean.getReason());
        textViewStatus.setText(studentLeavesBeansBean.getStatusname());
        textViewEmpName.setText(studentLeavesBeansBean.getApprove_reject_by());
        textViewDate.setText(studentLeavesBeansBean.getApprove_reject_on());
        textViewremark.setText(studentLeavesBeansBean.getApprove_reject_remarks());

        // The screen always opens on the detail panel with the remark panel hidden.
        firstlayout.setVisibility(View.VISIBLE);
        secondlayout.setVisibility(View.GONE);


    }


    /**
     * Applies the bold font to the fixed label views; it touches no record data, so onCreate can
     * call it before the record is loaded.
     */
    public void textStyle() {

        TextView name = (TextView) findViewById(R.id.name);
        UtilityMethods.textFontsBold(name, this);


        TextView classec = (TextView) findViewById(R.id.classec);
        UtilityMethods.textFontsBold(classec, this);

        TextView ftom = (TextView) findViewById(R.id.ftom);
        UtilityMethods.textFontsBold(ftom, this);

        TextView to = (TextView) findViewById(R.id.to);
        UtilityMethods.textFontsBold(to, this);

        TextView status = (TextView) findViewById(R.id.status);
        UtilityMethods.textFontsBold(status, this);

        TextView text1 = (TextView) findViewById(R.id.text1);
        UtilityMethods.textFontsBold(text1, this);

        TextView approvedby = (TextView) findViewById(R.id.approvedby);
        UtilityMethods.textFontsBold(approvedby, this);

        TextView approvedon = (TextView) findViewById(R.id.approvedon);
        UtilityMethods.textFontsBold(approvedon, this);

        TextView remark = (TextView) findViewById(R.id.remark);
        UtilityMethods.textFontsBold(remark, this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean bol = false;

        // The toolbar up arrow only finishes this activity, while the Back button and system back
        // also start a new StudentLeaves screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            bol = true;
        } else {
            bol = super.onOptionsItemSelected(item);
        }

        return bol;
    }

    /**
     * Runs the status update request: shows a progress dialog, calls updateStatus on a background
     * thread, then reports the result and navigates on the main thread.
     */
    public class updateLeaveStatusAsynchTask extends AsyncTask<Void, String, String> {

        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shown on the main thread before the request starts; onPostExecute dismisses it for
            // both outcomes.
            progressDialog = ProgressDialog.show(StudentLeavesDetail.this, "Update Leave...", "Please wait...");
        }

        @Override
        protected String doInBackground(Void... params) {
            String responce = updateStatus();

            return responce;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressDialog.dismiss();

            // updateStatus returns only "success" or "fail"; on success the list reopens with a
            // slide-in animation, on fail this screen stays with the remark still typed so the
            // user can retry.
            if (result.equals("success")) {
                Toast.makeText(StudentLeavesDetail.this, "Leave Update successfully.", Toast.LENGTH_LONG).show();

                Intent intent = new Intent(StudentLeavesDetail.this, StudentLeaves.class);
                startActivity(intent);
                overridePendingTransition(R.anim.push_left_in, 0);
                finish();
            }
            if (result.equals("fail")) {
                Toast.makeText(StudentLeavesDetail.this, "Seems server is busy or internet not available..", Toast.LENGTH_LONG).show();
            }

        }

        /**
         * Builds and sends the form POST with the teacher's employee id, the remark, the status
         * code and the record id, and reduces the outcome to "success" or "fail".
         */
        public String updateStatus() {


            empId = "";
            tsmdbManager = new TSMDBManager(getApplicationContext());
            TeacherInfoBean teacherInfoBean = new TeacherInfoBean();

            // The employee id comes from the teacher info stored in the local database, not from
            // the leave record.
            teacherInfoBean = tsmdbManager.fetchTeachersInfo();
            empId = teacherInfoBean.getEmployeeid();

            String responce = "";
            HttpClient httpClient = new DefaultHttpClient();
            // Endpoint is the configured server base URL plus the fixed update path.
            String URL = ServerData.serverUrl + "/mobapps/teacher/updatemyclassleave";
            HttpClient Client = new DefaultHttpClient();
            HttpPost httppost = new HttpPost(URL);
            ResponseHandler<String> responseHandler = new BasicResponseHandler();
            try {
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

                // Field names are the ones the endpoint reads; remark and statusId are the values
                // the click handler stored before execute.
                nameValuePairs.add(new BasicNameValuePair("employeeid", empId));
                nameValuePairs.add(new BasicNameValuePair("remarks", remark));
                nameValuePairs.add(new BasicNameValuePair("statusid", statusId));
                nameValuePairs.add(new BasicNameValuePair("id", StringId));
                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                HttpResponse execute = Client.execute(httppost);

                InputStream instream = execute.getEntity().getContent();
                Header contentEncoding = execute.getFirstHeader("Content-Encoding");
                // When the server marks the body as gzip, the stream is wrapped so it could be
                // read as plain data.
                if (contentEncoding != null && contentEncoding.getValue().equalsIgnoreCase("gzip")) {
                    instream = new GZIPInputStream(instream);
                }
                // The reply body is not read or checked, so "success" means only that the request
                // completed without throwing and with a 2xx HTTP status; any server message counts
                // the same way.
                int statusCode = execute.getStatusLine().getStatusCode();
                // A 200 or 204 reply gives "success"; a 404 or 500 reply gives "fail".
                responce = (statusCode >= 200 && statusCode < 300) ? "success" : "fail";

            } catch (Exception e) {
                // Any exception, such as no network or a refused connection, is logged and
                // reported to the user as "fail".
                e.printStackTrace();
                Log.e("Fail", "Error send message " + e.getMessage());
                responce = "fail";
            }
            return responce;

        }
    }
}
