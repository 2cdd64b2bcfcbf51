/*
 * Shows the student's sent messages as a list and keeps a local copy of them in the database. On
 * creation and on each resume, a connection check decides the path: with a connection, a
 * background task downloads the outbox for the stored student id, replaces the local outbox table
 * with it, and redraws the list from that table; without one, the list is drawn straight from the
 * table and a toast is shown. Rows are bound through parallel string arrays filled in table order.
 * A tapped row passes only its position to the detail screen, which reloads the same table and
 * indexes it, so both screens rely on the table order matching between them.
 */
package com.belbevo.Main;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.belbevo.adapters.CustomCommunicationOutboxListAdapter;
import com.belbevo.appglobaldata.ServerData;
import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.beanclasses.CommunicationOutboxDataBean;
import com.belbevo.database.SchoolManagerDBhandler;

import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

public class CommunicationOutboxActivity extends AppCompatActivity implements View.OnClickListener {

    ListView listViewMsg;
    Intent intent;
    SchoolManagerDBhandler schoolManagerDBhandler;
    /**
     * Parallel arrays with one slot per outbox row, all rebuilt together in
     * fetchCommunicationOutboxData; index i in each array belongs to the same message and to list
     * position i.
     */
    String[] empNameArr, subArr, creationDateArr, messageFirstLine, imagePathArr, dateArr, filepath;
    LinearLayout layoutList;
    Button buttonBack;
    CommunicationOutboxDataBean[] communicationDataBeansArr;
    CustomCommunicationOutboxListAdapter myCustomCommunicationListAdapter;
    CommunicationOutboxDataBean communicationDataBean;
    ImageView nodataoutbox, stuImag;
    View contentlayout;
    TextView pagetitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.communicationoutboxfab);

        contentlayout = findViewById(R.id.contentlayout);
        View baseView = contentlayout.findViewById(R.id.toolbarinclude);
        Toolbar toolbar = (Toolbar) baseView.findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        TextView toolbar_title = (TextView) baseView.findViewById(R.id.toolbar_title);
        UtilityMethods.textFontsTitle(toolbar_title, this);
        toolbar_title.setText("Outbox");
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        stuImag = (ImageView) contentlayout.findViewById(R.id.stu_img);
        listViewMsg = (ListView) contentlayout.findViewById(R.id.listViewMsg);
        layoutList = (LinearLayout) contentlayout.findViewById(R.id.linearLayoutList);
        nodataoutbox = (ImageView)contentlayout.findViewById(R.id.nodata);
        buttonBack = (Button)contentlayout.findViewById(R.id.Back);
        pagetitle = (TextView)contentlayout.findViewById(R.id.pagetitle);
        pagetitle.setText("Outbox");
        UtilityMethods.textFontsTitle(pagetitle, this);

        final FrameLayout frameLayout = (FrameLayout) findViewById(R.id.frame_layout);
        // The overlay frame starts fully transparent and only dims while the floating menu is
        // open.
        frameLayout.getBackground().setAlpha(0);
        final com.getbase.floatingactionbutton.FloatingActionsMenu fabMenu = (com.getbase.floatingactionbutton.FloatingActionsMenu) findViewById(R.id.fab_menu);
        fabMenu.setOnFloatingActionsMenuUpdateListener(new com.getbase.floatingactionbutton.FloatingActionsMenu.OnFloatingActionsMenuUpdateListener() {
            @Override
            public void onMenuExpanded() {
                // An alpha of 200 out of 255 dims the content behind the menu; the touch listener
                // returns true, so a touch on the dimmed area collapses the menu instead of
                // reaching the list underneath.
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
                // Clearing the listener lets touches pass through the overlay again once the menu
                // is closed.
                frameLayout.setOnTouchListener(null);
            }
        });
        com.getbase.floatingactionbutton.FloatingActionButton fabcomposegetbase = (com.getbase.floatingactionbutton.FloatingActionButton) findViewById(R.id.fabcomposegetbase);
        fabcomposegetbase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent = new Intent(CommunicationOutboxActivity.this, CommunicationWriteToTeacherActivity.class);
                startActivity(intent);
                fabMenu.collapse();
            }
        });
        com.getbase.floatingactionbutton.FloatingActionButton faboutboxgetbase = (com.getbase.floatingactionbutton.FloatingActionButton) findViewById(R.id.fabinboxgetbase);
        faboutboxgetbase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent = new Intent(CommunicationOutboxActivity.this, CommunicationActivity.class);
                startActivity(intent);
                fabMenu.collapse();
            }
        });

        // The profile picture is read from app storage, not fetched from the server, so it shows
        // even when offline.
        Bitmap bitmap = UtilityMethods.readFileFromMemory(this);
        stuImag.setImageBitmap(bitmap);

        //call asynch task for data fetch
        if (UtilityMethods._f_chk_internet_conn(CommunicationOutboxActivity.this)) {
            // The task ends by calling fetchCommunicationOutboxData on both its success and fail
            // paths, so the list is drawn from the table either way.
            new fetchMessageOutboxDataAsynchTask().execute();
        }// fetch data from database if no internet/wi-fi
        else {
            fetchCommunicationOutboxData();
            Toast.makeText(this, "Internet/wi-fi not available", Toast.LENGTH_LONG).show();
        }

        listViewMsg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int postion, long arg3) {

                Bundle bundle = new Bundle();
                // The value sent under "id" is the list position, not a message id; the detail
                // screen uses it as an index into the outbox table it reloads.
                bundle.putInt("id", postion);

                intent = new Intent(CommunicationOutboxActivity.this, CommunicationOutboxDetail.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        // A view holds a single click listener, so the anonymous listener set just below replaces
        // this one and is the one that runs.
        buttonBack.setOnClickListener(this);

        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                finish();
            }
        });
        stuImag.setOnClickListener(this);
        stuImag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CommunicationOutboxActivity.this, MyProfile.class);
                startActivity(intent);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (UtilityMethods._f_chk_internet_conn(CommunicationOutboxActivity.this)) {
            new fetchMessageOutboxDataAsynchTask().execute();
        }// fetch data from database if no internet/wi-fi
        else {
            fetchCommunicationOutboxData();
            Toast.makeText(this, "Internet/wi-fi not available", Toast.LENGTH_LONG).show();
        }
    }

    // fetch communication data from local database
    public void fetchCommunicationOutboxData() {
        // Reads every outbox row from the local table and rebuilds the arrays and adapter from
        // scratch. For example, three rows give arrays of length three and a three-row list. With
        // no rows, it shows the no-data image and leaves the adapter as it was.
        schoolManagerDBhandler = new SchoolManagerDBhandler(this);
        communicationDataBeansArr = schoolManagerDBhandler.fetchCommunicationOutboxData();
        if (communicationDataBeansArr.length > 0) {
            listViewMsg.setVisibility(View.VISIBLE);
            nodataoutbox.setVisibility(View.GONE);
            empNameArr = new String[communicationDataBeansArr.length];
            subArr = new String[communicationDataBeansArr.length];
            creationDateArr = new String[communicationDataBeansArr.length];
            messageFirstLine = new String[communicationDataBeansArr.length];
            imagePathArr = new String[communicationDataBeansArr.length];
            filepath = new String[communicationDataBeansArr.length];
            for (int i = 0; i < communicationDataBeansArr.length; i++) {
                communicationDataBean = new CommunicationOutboxDataBean();
                communicationDataBean = communicationDataBeansArr[i];
                empNameArr[i] = communicationDataBean.getEmpName();
                subArr[i] = communicationDataBean.getSubject();
                messageFirstLine[i] = communicationDataBean.getMessage();
                creationDateArr[i] = communicationDataBean.getCreationDate();
                imagePathArr[i] = communicationDataBean.getImagePath();
                filepath[i] = communicationDataBean.getFilePath();
            }
            myCustomCommunicationListAdapter = new CustomCommunicationOutboxListAdapter(this, empNameArr, subArr, creationDateArr, dateArr, messageFirstLine,imagePathArr,filepath);
            listViewMsg.setAdapter(myCustomCommunicationListAdapter);

        }else {
            nodataoutbox.setVisibility(View.VISIBLE);
            // INVISIBLE hides the list but keeps its space in the layout, unlike GONE used for the
            // no-data image above.
            listViewMsg.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }

    }

    //background data fetch
    public class fetchMessageOutboxDataAsynchTask extends AsyncTask<Void, Void, String> {
        /**
         * Shown in onPreExecute on the UI thread and dismissed on every branch of onPostExecute,
         * so the dialog never stays open after the task ends.
         */
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // ProgressDialog.show both creates and displays the dialog, so it is already visible
            // while doInBackground runs.
            progressDialog = ProgressDialog.show(CommunicationOutboxActivity.this, "Please wait", "Getting your conversation ....");
        }

        @Override
        protected String doInBackground(Void... voids) {
            //call background http message for fetch message and save in local database
            String responce = fetchMsgData();
            return responce;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Only "success" refreshes the local table; on "fail" the dialog closes and the list
            // is drawn from whatever the local table already holds.
            if (result.equals("success")) {
                progressDialog.dismiss();
                if (result.equals("success")) {
                    progressDialog.dismiss();
                    //fetch message from local database
                    fetchCommunicationOutboxData();
                }// data not fetched admin or server is not working
                else {
                    progressDialog.dismiss();
                    Toast.makeText(CommunicationOutboxActivity.this, "Seems internet is too slow or server not available", Toast.LENGTH_LONG).show();
                }
            }
            else {
                progressDialog.dismiss();
                fetchCommunicationOutboxData();
            }
        }

        /**
         * Runs on the background thread. It reads the student id from the local student record,
         * sends a GET to the outbox endpoint, and parses the body as a JSON object.
         * BasicResponseHandler throws for HTTP status 300 and above, and a missing
         * "comunicationdata" key makes optJSONArray return null, which then throws on length().
         * Any exception yields "fail" before the delete runs, so on a failed request or parse the
         * table still holds the previous rows.
         */
        public String fetchMsgData() {
            schoolManagerDBhandler = new SchoolManagerDBhandler(CommunicationOutboxActivity.this);
            String studentId = schoolManagerDBhandler.fetchStudentInfo().getStudent_id();

            // The request URL has the form serverUrl + "/mobapps/studentoutbox?studentid=" + id.
            // For example, id 42 gives ".../mobapps/studentoutbox?studentid=42".
            String URL = ServerData.serverUrl + "/mobapps/studentoutbox?studentid=" + studentId;
            HttpClient Client = new DefaultHttpClient();// assigning a new client
            HttpGet httpget = new HttpGet(URL);
            ResponseHandler<String> responseHandler = new BasicResponseHandler();
            String SetServerString = "";
            String resMsg = "";

            try {
                SetServerString = Client.execute(httpget, responseHandler);
                JSONObject jsonObject = new JSONObject(SetServerString);
                //fetch json array for  messagedata
                JSONArray JSONArraybookData = jsonObject.optJSONArray("comunicationdata");
                CommunicationOutboxDataBean[] communicationDataBeansArr = new CommunicationOutboxDataBean[JSONArraybookData.length()];
                //call intialise outbox method
                communicationDataBeansArr = UtilityMethods.initializeCommunicationOutboxData(JSONArraybookData);
                //delete data from database for refresh and update
                schoolManagerDBhandler = new SchoolManagerDBhandler(CommunicationOutboxActivity.this);
                // Deleting before inserting means the table mirrors only the latest server
                // response, so repeated refreshes do not stack duplicate rows.
                schoolManagerDBhandler.deleteFromCommunicationOutboxTable();
                //Add fetched data from server to the database
                schoolManagerDBhandler.addCommunicationOutboxDetail(communicationDataBeansArr);

                resMsg = "success";

            } catch (Exception exception) {
                exception.printStackTrace();
                resMsg = "fail";
            }
            return resMsg;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle presses on the action bar items
        switch (item.getItemId()) {
            // The toolbar up arrow closes this screen in the same way as the back button.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
