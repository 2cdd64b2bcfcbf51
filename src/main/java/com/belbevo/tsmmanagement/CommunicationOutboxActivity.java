/*
 * Shows the teacher's sent messages as a list, refreshing a local table from the server when a
 * connection exists and otherwise reading only that table. onCreate wires up the toolbar, a
 * floating action menu with a dimming overlay, and navigation to the compose, inbox, profile and
 * per-message detail screens. onCreate and onResume both start the same load. The background task
 * downloads the outbox JSON and replaces the local table with it. When it returns it always
 * redraws the list through fetchCommunicationOutboxData, so the list view is only ever filled from
 * the local database, using parallel string array fields rebuilt on each redraw and handed to the
 * list adapter.
 */
package com.belbevo.tsmmanagement;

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

import com.belbevo.Main.MyProfile;
import com.belbevo.Main.R;
import com.belbevo.adaptersmanagement.CustomCommunicationOutboxListAdapter;
import com.belbevo.appglobaldata.ManagementUtilityClass;
import com.belbevo.appglobaldata.ServerData;
import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.beanclassesmanagement.CommunicationOutboxDataBean;
import com.belbevo.tsmmanagementdatabase.TSMDBManagerManagent;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;

import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The activity registers itself as a click listener, but its onClick body is empty, so all click
 * behaviour comes from the anonymous listeners set in onCreate.
 */
public class CommunicationOutboxActivity extends AppCompatActivity implements View.OnClickListener {
    ListView listViewMsg;
    TSMDBManagerManagent schoolManagerDBhandler;
    /**
     * Parallel arrays indexed by list row: element i of each one is taken from the i-th bean read
     * from the local table.
     */
    String[] messageFirstLine, creationDateArr, empNameArr, subArr, imagePathArr, filepath, dateArr;
    LinearLayout layoutList;
    CommunicationOutboxDataBean[] communicationDataBeansArr;
    CommunicationOutboxDataBean communicationDataBean;
    Button buttonBack;
    CustomCommunicationOutboxListAdapter myCustomCommunicationListAdapter;
    ImageView stuImag, nodataoutbox;
    LinearLayout headerlayout;
    Intent intent;
    View contentlayout;
    TextView pagetitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because requesting a window feature after content is
        // set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.communicationoutboxfab);

        contentlayout = (View) findViewById(R.id.contentlayout);

        View toolbarinclude = (View) contentlayout.findViewById(R.id.toolbarinclude);
        Toolbar toolbar = (Toolbar) toolbarinclude.findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        TextView toolbar_title = (TextView) toolbarinclude.findViewById(R.id.toolbar_title);
        UtilityMethods.textFontsTitle(toolbar_title, this);
        toolbar_title.setText("Outbox");

        // Blanks the action bar title so only the custom toolbar_title text appears; the up arrow
        // enabled here is handled in onOptionsItemSelected.
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        stuImag = (ImageView) contentlayout.findViewById(R.id.stu_img);
        listViewMsg = (ListView) contentlayout.findViewById(R.id.listViewMsg);
        layoutList = (LinearLayout) contentlayout.findViewById(R.id.linearLayoutList);
        nodataoutbox = (ImageView) contentlayout.findViewById(R.id.nodata);
        buttonBack = (Button) contentlayout.findViewById(R.id.Back);
        pagetitle = (TextView) contentlayout.findViewById(R.id.pagetitle);
        pagetitle.setText("Outbox");
        // for register font to textview
        UtilityMethods.textFontsTitle(pagetitle, this);
        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.frame_layout);
        // The overlay starts fully transparent (alpha 0 of 255); expanding the menu raises it to
        // 200 to dim the screen behind.
        frameLayout.getBackground().setAlpha(0);
        final FloatingActionsMenu fabMenu = (FloatingActionsMenu) findViewById(R.id.fab_menu);
        fabMenu.setOnFloatingActionsMenuUpdateListener(new FloatingActionsMenu.OnFloatingActionsMenuUpdateListener() {
            @Override
            public void onMenuExpanded() {
                frameLayout.getBackground().setAlpha(200);
                // While the menu is expanded, any touch on the overlay is consumed (returns true)
                // and collapses the menu, so taps never reach the list underneath.
                frameLayout.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        fabMenu.collapse();
                        return true;
                    }
                });
            }

            @Override
            public void onMenuCollapsed() {
                frameLayout.getBackground().setAlpha(0);
                // Removing the touch listener on collapse lets touches pass through to the content
                // again.
                frameLayout.setOnTouchListener(null);
            }
        });


        final FloatingActionButton fabcomposegetbase = (FloatingActionButton) findViewById(R.id.fabcomposegetbase);
        fabcomposegetbase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(CommunicationOutboxActivity.this,
                        CommunicationWriteToTeacherActivity.class);

                startActivity(intent);
                // Collapsing after starting the compose screen clears the overlay, so it is not
                // still dimmed when the user comes back.
                fabMenu.collapse();

            }
        });
        final FloatingActionButton faboutboxgetbase = (FloatingActionButton) findViewById(R.id.fabinboxgetbase);
        faboutboxgetbase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(CommunicationOutboxActivity.this,
                        CommunicationActivity.class);

                startActivity(intent);
                fabMenu.collapse();

            }
        });

		/*for loading Parent photo*/
        Bitmap bitmap;
        // The profile picture is read from device storage through UtilityMethods, not downloaded.
        bitmap = UtilityMethods.readFileFromMemory(CommunicationOutboxActivity.this);
        stuImag.setImageBitmap(bitmap);
        //  --- Checking internet connection , if its there then  fetching and saving data into local database through method call
        if (UtilityMethods._f_chk_internet_conn(CommunicationOutboxActivity.this)) {
            // Network and database work run off the UI thread; the task redraws the list itself
            // when it finishes.
            new fetchMessageOutboxDataAsynchTask().execute();
            // --- else fetching data from local database
        } else {
            /*fetching all communication message from local backup database*/
            fetchCommunicationOutboxData();
            Toast.makeText(CommunicationOutboxActivity.this, "Internet/wi-fi not available", Toast.LENGTH_LONG).show();
        }
        // --- calling item click  listener

        listViewMsg.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                                    long arg3) {
                // --- sending the selected position to the detail screen

                Bundle bundle = new Bundle();
                // Only the row position is passed, under the key "id"; it indexes the order in
                // which fetchCommunicationOutboxData read the local table.
                bundle.putInt("id", position);

                intent = new Intent(CommunicationOutboxActivity.this,
                        CommunicationOutboxDetail.class);

                intent.putExtras(bundle);
                startActivity(intent);

            }
        });
        buttonBack.setOnClickListener(this);
        // A View keeps a single click listener, so this one replaces the activity set just above;
        // the same holds for stuImag below.
        buttonBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

        // profile image click listener
        stuImag.setOnClickListener(this);
        stuImag.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                Intent it2 = new Intent(CommunicationOutboxActivity.this, MyProfile.class);
                startActivity(it2);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each return to the screen, for example after composing a message, so the list is
        // reloaded; on first launch it also runs right after onCreate.
        if (UtilityMethods._f_chk_internet_conn(CommunicationOutboxActivity.this)) {
            new fetchMessageOutboxDataAsynchTask().execute();
        } else {
            /*fetching all communication message from local backup database*/
            fetchCommunicationOutboxData();
            Toast.makeText(CommunicationOutboxActivity.this, "Internet/wi-fi not available", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onClick(View v) {
    }
    /**
     * Redraws the list from the local table only, copying each bean's fields into the parallel
     * arrays at the same index. With zero rows it shows the placeholder image and makes the list
     * INVISIBLE, which unlike GONE keeps its layout space.
     */
    public void fetchCommunicationOutboxData() {
        schoolManagerDBhandler = new TSMDBManagerManagent(CommunicationOutboxActivity.this);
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
                filepath[i] = communicationDataBean.getFilepath();

            }
            // A fresh adapter is built on every call rather than updating the old one, so arrays
            // from a previous load are simply dropped.
            myCustomCommunicationListAdapter = new CustomCommunicationOutboxListAdapter(CommunicationOutboxActivity.this, empNameArr, subArr, creationDateArr, dateArr, messageFirstLine, imagePathArr, filepath);
            listViewMsg.setAdapter(myCustomCommunicationListAdapter);

        } else {
            nodataoutbox.setVisibility(View.VISIBLE);
            listViewMsg.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * A non-static inner task, so it uses the enclosing activity as context for both the dialog
     * and the database handler.
     */
    public class fetchMessageOutboxDataAsynchTask extends AsyncTask<Void, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // ProgressDialog.show with these arguments gives a non-cancelable dialog; it is kept
            // in the field below so onPostExecute can dismiss it.
            progressDialog = ProgressDialog.show(CommunicationOutboxActivity.this, "Please wait", "Getting your conversation ...");
        }

        ProgressDialog progressDialog;

        @Override
        protected String doInBackground(Void... params) {
            // Runs on a worker thread, and the result string is always either "success" or "fail".
            String responce = fetchMsgData();
            return responce;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The server fetch only reports "success" or "fail"; on any failure the list is drawn
            // from whatever the local table already holds, and the dialog is dismissed in both
            // branches.
            if (result.equals("success")) {
                progressDialog.dismiss();
                /*refreshing the list from local backup database*/
                fetchCommunicationOutboxData();

            } else {
                progressDialog.dismiss();
                fetchCommunicationOutboxData();
                // The toast appears after the list has been drawn from whatever older local data
                // exists.
                Toast.makeText(CommunicationOutboxActivity.this, "Seems internet is too slow or server not available", Toast.LENGTH_LONG).show();
            }
        }

        public String fetchMsgData() {
            schoolManagerDBhandler = new TSMDBManagerManagent(CommunicationOutboxActivity.this);
            // The teacher id comes from the locally stored admin record and is appended unencoded
            // as the teacherid query parameter.
            String empId = schoolManagerDBhandler.fetchAdminInfo().getEmployeeid();
            String URL = ServerData.serverUrl+"/mobapps/teacher/outboxservice?teacherid=" + empId;
            HttpClient Client = new DefaultHttpClient();
            HttpGet httpget = new HttpGet(URL);
            // BasicResponseHandler returns the body as a String and throws for any HTTP status of
            // 300 or above, which the catch turns into "fail".
            ResponseHandler<String> responseHandler = new BasicResponseHandler();
            try {
                String SetServerString = Client.execute(httpget, responseHandler);
                JSONObject jsonobjectForJSON = new JSONObject(SetServerString);
                JSONArray JSONArraybookData = jsonobjectForJSON
                        .optJSONArray("comunicationdata");
                CommunicationOutboxDataBean[] beans = new CommunicationOutboxDataBean[JSONArraybookData.length()];
                // Parsing happens before anything is deleted, so a malformed response leaves the
                // previous local rows in place.
                CommunicationOutboxDataBean[] communicationOutboxDataBeansArr = ManagementUtilityClass.initializeCommunicationOutboxData(JSONArraybookData);
                schoolManagerDBhandler = new TSMDBManagerManagent(CommunicationOutboxActivity.this);
                // Deleting and then inserting replaces the whole outbox table with the server
                // copy, so rows that exist only locally are lost.
                schoolManagerDBhandler.deleteFromCommunicationOutboxTable();
                schoolManagerDBhandler.addCommunicationOutboxDetail(communicationOutboxDataBeansArr);
                return "success";
            } catch (Exception e) {
                e.printStackTrace();
                return "fail";
            }

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        int id = item.getItemId();
        // The toolbar's up arrow closes this screen rather than navigating to a declared parent
        // activity.
        if (id == android.R.id.home) {
            finish();
            result = true;
        } else
            result = super.onOptionsItemSelected(item);
        return result;
    }
}
