/*
 * Shows one team leave request taken from the cached team leave table and, while its status is
 * "New", lets the reviewer approve or reject it with a remark that must not be empty. onCreate
 * reads the whole table again and picks the row at the position passed in the "id" extra, then
 * fills the text views and sets which controls are visible. The approve and reject buttons set
 * statusId to "2" or "3", capture the remark and start updateLeaveStatusAsynchTask. Its
 * updateStatus posts the reviewer's employee id, the remark, statusId and the leave's id. On
 * success the screen opens ApplyLeaveMain and finishes; on failure it stays and shows a toast.
 */
package com.belbevo.tsmteacher;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.method.ScrollingMovementMethod;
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
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.belbevo.Main.R;
import com.belbevo.appglobaldata.ServerData;
import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.beanclassesteacher.TchLeavesBean;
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

public class MyTeamLeavesDetail extends AppCompatActivity {

    int id;
    TextView textViewMsg, textViewSubT, textViewEmpName, approve;
    TextView fromdate, todate, remark, text12, empName, ftom, totext, status, text1;
    Button buttonBack;
    TchLeavesBean[] studentLeavesBeansArr;
    TchLeavesBean studentleavesBean;
    ListView listViewRepMsg;
    ImageView imgmsg, approveimg, rejectimg;
    LinearLayout mainlayout, comtlayout, aprovedlayout, headerlayout;
    ScrollView mainScrollView;
    TSMDBManager tsmdbManager;
    private com.belbevo.Main.ImageLoader imgLoader;
    EditText remarkEditText;

    /**
     * Set on the main thread by onCreate and the click handlers and read by updateStatus on the
     * worker thread; StringId holds the chosen leave's own id from the table, unlike id, which
     * holds the list position.
     */
    String remarkStr, statusId, StringId, empId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.tch_myteam_leavesdetails);

        View toolbarinclude = findViewById(R.id.toolbarinclude);
        Toolbar toolbar = (Toolbar) toolbarinclude.findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        TextView toolbar_title = (TextView) toolbarinclude.findViewById(R.id.toolbar_title);
        UtilityMethods.textFontsTitle(toolbar_title, this);

        // The title falls back to "Leave Details" both when there are no extras and when the
        // extras lack "titlevalue".
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            toolbar_title.setText(bundle.getString("titlevalue", "Leave Details"));
        } else {
            toolbar_title.setText("Leave Details");
        }

        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ftom = (TextView) findViewById(R.id.ftom);
        totext = (TextView) findViewById(R.id.totext);
        status = (TextView) findViewById(R.id.status);
        text12 = (TextView) findViewById(R.id.text12);
        approve = (TextView) findViewById(R.id.approve);
        text1 = (TextView) findViewById(R.id.text1);

        UtilityMethods.textFontsBold(ftom, this);
        UtilityMethods.textFontsBold(totext, this);
        UtilityMethods.textFontsBold(status, this);
        UtilityMethods.textFontsBold(text12, this);
        UtilityMethods.textFontsBold(approve, this);
        UtilityMethods.textFontsBold(text1, this);

        imgLoader = new com.belbevo.Main.ImageLoader(this);

        // This is the list position sent by MyTeamLeaves, not a leave id; it indexes the array
        // read from the table below.
        id = getIntent().getExtras().getInt("id");

        textViewMsg = (TextView) findViewById(R.id.textViewMsg);
        UtilityMethods.textFonts(textViewMsg, this);

        buttonBack = (Button) findViewById(R.id.Back);

        textViewSubT = (TextView) findViewById(R.id.subTextView);
        UtilityMethods.textFonts(textViewSubT, this);

        textViewEmpName = (TextView) findViewById(R.id.textViewEmpName);
        UtilityMethods.textFonts(textViewEmpName, this);

        fromdate = (TextView) findViewById(R.id.textViewfromdate);
        UtilityMethods.textFonts(fromdate, this);

        empName = (TextView) findViewById(R.id.empName);
        UtilityMethods.textFonts(empName, this);

        todate = (TextView) findViewById(R.id.textViewtodate);
        UtilityMethods.textFonts(todate, this);

        remark = (TextView) findViewById(R.id.textViewremark);
        UtilityMethods.textFonts(remark, this);

        approveimg = (ImageView) findViewById(R.id.approveimg);
        rejectimg = (ImageView) findViewById(R.id.rejectimg);


        remarkEditText = (EditText) findViewById(R.id.remarkEditText);
        UtilityMethods.textFonts(remarkEditText, this);

        aprovedlayout = (LinearLayout) findViewById(R.id.aprovedlayout);
        comtlayout = (LinearLayout) findViewById(R.id.comentlayout);

        imgmsg = (ImageView) findViewById(R.id.img1);
        mainScrollView = (ScrollView) findViewById(R.id.mainscroll);
        mainlayout = (LinearLayout) findViewById(R.id.replyLayout);

        TextView pagetitle = (TextView) findViewById(R.id.pagetitle);
        UtilityMethods.textFonts(pagetitle, this);

        headerlayout = (LinearLayout) findViewById(R.id.l2);


        // A scrolling movement method lets long reason, status and approver text scroll inside its
        // own view.
        textViewMsg.setMovementMethod(new ScrollingMovementMethod());
        textViewSubT.setMovementMethod(new ScrollingMovementMethod());
        textViewEmpName.setMovementMethod(new ScrollingMovementMethod());

        tsmdbManager = new TSMDBManager(this);
        // Indexing by position works only while this read returns the rows in the same order and
        // number as the read that built the list; a position at or past the array length throws
        // ArrayIndexOutOfBoundsException.
        studentLeavesBeansArr = tsmdbManager.fetchFromEmployeeTeamLeaveInfoTable();


        studentleavesBean = new TchLeavesBean();
        studentleavesBean = studentLeavesBeansArr[id];

        StringId = "";
        // This server-side leave id is what updateStatus sends as the "id" field.
        StringId = studentleavesBean.getId();

        // only pending leaves can be approved or rejected
        if (studentleavesBean.getStatus().equals("New")) {
            approveimg.setVisibility(View.VISIBLE);
            rejectimg.setVisibility(View.VISIBLE);
            remarkEditText.setVisibility(View.VISIBLE);
        } else {
            // Any status other than "New" hides the approve, reject and remark controls, so no
            // update can be sent from this screen for that leave.
            approveimg.setVisibility(View.GONE);
            rejectimg.setVisibility(View.GONE);
            remarkEditText.setVisibility(View.GONE);
        }

        if (!(studentleavesBean.getApproval_name().equals(null) || studentleavesBean.getApproval_name().equals(""))) {
            textViewEmpName.setText(studentleavesBean.getApproval_name());
        } else {
            textViewEmpName.setText("N/A ");
        }

        if (!(studentleavesBean.getRemark().equals(null) || studentleavesBean.getRemark().equals(""))) {
            remark.setText(studentleavesBean.getRemark());
        } else {
            remark.setText("N/A");
        }

        empName.setText(studentleavesBean.getEmployee_name());
        textViewMsg.setText(studentleavesBean.getReason());
        textViewSubT.setText(studentleavesBean.getStatus());
        fromdate.setText("From: " + studentleavesBean.getFromdate());
        todate.setText("To: " + studentleavesBean.getTodate());
        // The approve and reject handlers follow the same path and differ only in statusId:
        // approve sends "2" and reject sends "3".
        approveimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // statusId and remarkStr are fields, so they must be set before execute();
                // updateStatus reads them later on the worker thread.
                statusId = new String();
                statusId = "2";
                remarkStr = "";
                remarkStr = remarkEditText.getText().toString();
                System.out.println("remark== " + remark);
                // An empty remark blocks the request: the field plays anim_valid, its hint asks
                // for text, and nothing is sent.
                if (!(remarkStr.equals(null) || remarkStr.equals(""))) {
                    new updateLeaveStatusAsynchTask().execute();
                } else {
                    Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_valid);
                    remarkEditText.setHint("Pls Write Something..!!");
                    remarkEditText.startAnimation(anim);
                }

            }
        });
        rejectimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                statusId = new String();
                statusId = "3";
                remarkStr = "";
                remarkStr = remarkEditText.getText().toString();
                System.out.println("remark== " + remark);
                // The same check applies to a rejection, so a remark is required either way.
                if (!(remarkStr.equals(null) || remarkStr.equals(""))) {
                    new updateLeaveStatusAsynchTask().execute();
                } else {
                    Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_valid);
                    remarkEditText.setHint("Pls Write Something..!!");
                    remarkEditText.startAnimation(anim);

                }

            }
        });


        buttonBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The exit animation is set before finish(), so closing the screen plays
                // push_left_in and push_left_out.
                MyTeamLeavesDetail.this.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                finish();
            }
        });

        // The listener stays registered, so every layout pass posts another scroll to the top;
        // posting delays fullScroll until the current layout pass has finished, when the final
        // content height is known.
        mainScrollView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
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

    /**
     * Returns true without inflating a menu, so the toolbar shows no items apart from the up arrow
     * enabled above.
     */
    public boolean onCreateOptionsMenu(Menu paramMenu) {
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // handle arrow click here
        if (menuItem.getItemId() == android.R.id.home) {
            finish(); // close this activity and return to preview activity (if
            // there is any)
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }


    /**
     * Runs updateStatus on a worker thread behind a modal progress dialog; the result string
     * decides whether the screen moves on or stays so the user can try again.
     */
    public class updateLeaveStatusAsynchTask extends AsyncTask<Void, String, String> {

        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = ProgressDialog.show(MyTeamLeavesDetail.this, "Update Leave...", "Please wait...");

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

            // On success this screen is replaced by a new ApplyLeaveMain instead of going back to
            // the screen that opened it.
            if (result.equals("success")) {
                Toast.makeText(MyTeamLeavesDetail.this, "Leave Update successfully.", Toast.LENGTH_LONG).show();

                Intent intent = new Intent(MyTeamLeavesDetail.this, ApplyLeaveMain.class);
                startActivity(intent);
                MyTeamLeavesDetail.this.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                finish();
            }
            // On "fail" the screen stays open with the remark still typed, so the reviewer can tap
            // approve or reject again.
            if (result.equals("fail")) {
                Toast.makeText(MyTeamLeavesDetail.this, "Seems server is busy or internet not available..", Toast.LENGTH_LONG).show();

            }


        }

        /**
         * The four fields are sent form-encoded in the POST body. The result is "success" whenever
         * execute() completes without throwing and the HTTP status is 2xx; the response body is not
         * examined.
         */
        public String updateStatus() {
            // The employee id sent is the reviewer's own, taken from the stored teacher record,
            // not the employee named on the leave.
            empId = "";
            tsmdbManager = new TSMDBManager(getApplicationContext());
            TeacherInfoBean teacherInfoBean = new TeacherInfoBean();
            teacherInfoBean = tsmdbManager.fetchTeachersInfo();
            empId = teacherInfoBean.getEmployeeid();
            HttpClient httpClient = new DefaultHttpClient();

            String URL = ServerData.serverUrl + "/mobapps/teacher/UpdateStaffLeaveStatus";
            HttpClient Client = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(URL);
            ResponseHandler<String> responseHandler = new BasicResponseHandler();
            try {
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

                // The fields go in the form-encoded body; approving leave 57 with remark "ok" by
                // employee 12 sends employeeid=12&remarks=ok&statusid=2&id=57.
                nameValuePairs.add(new BasicNameValuePair("employeeid", empId));
                nameValuePairs.add(new BasicNameValuePair("remarks", remarkStr));
                nameValuePairs.add(new BasicNameValuePair("statusid", statusId));
                nameValuePairs.add(new BasicNameValuePair("id", StringId));
                httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));


                HttpResponse httpResponse = Client.execute(httpPost);
                int statusCode = httpResponse.getStatusLine().getStatusCode();
                // A status outside 200 to 299 returns "fail" before the body is opened; a 500, for
                // example, logs "status 500" and leads to the failure toast.
                if (statusCode < 200 || statusCode >= 300) {
                    Log.e("Fail", "Error send message, status " + statusCode);
                    return "fail";
                }

                InputStream inputStream = null;

                inputStream = httpResponse.getEntity().getContent();
                final Header contentEncoding = httpResponse.getFirstHeader("Content-Encoding");
                if (contentEncoding != null && contentEncoding.getValue().equalsIgnoreCase("gzip")) {
                    inputStream = new GZIPInputStream(inputStream);
                }

            } catch (Exception e) {
                // Any exception also ends as "fail", whether the host cannot be reached or the
                // form entity cannot be encoded.
                e.printStackTrace();
                Log.e("Fail", "Error send message " + e.getMessage());
                return "fail";
            }
            return "success";

        }

    }
}
