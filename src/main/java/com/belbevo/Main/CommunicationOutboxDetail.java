/*
 * Shows one sent message chosen by its position in the outbox list, together with its replies and
 * an optional attachment. It reloads the whole local outbox table and takes the bean at the "id"
 * extra, then fills the header labels from it. It parses the reply JSON stored on the bean into
 * row views that are appended to the main layout. When the bean has a file path, an attachment row
 * appears; tapping it asks for confirmation and then starts a download from the server. A layout
 * listener keeps the scroll view pinned to the top.
 */
package com.belbevo.Main;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.belbevo.adapters.CustomCommunicationRepOutboxListAdapter;
import com.belbevo.appglobaldata.DownloadAttechmentsynchTask;
import com.belbevo.appglobaldata.ServerData;
import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.beanclasses.CommunicationOutboxDataBean;
import com.belbevo.beanclasses.StudentInfoBean;
import com.belbevo.database.SchoolManagerDBhandler;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommunicationOutboxDetail extends AppCompatActivity {
    TextView  from1, fromtext, to1, totext, msgTextView, textViewMsg,
            subTextView, textViewEmpName,datetext,attementfilename;
    SchoolManagerDBhandler schoolManagerDBhandler;
    //ImageLoader
    private ImageLoader imgLoader;
    LinearLayout headerlayout,attachmentlayoutmain,mainlayout;
    CommunicationOutboxDataBean[] communicationDataBeansArr;
    CommunicationOutboxDataBean communicationDataBean;
    String[] replyFrom, replyMsg,repFilename,repFilepath;
    Button buttonBack;
    CustomCommunicationRepOutboxListAdapter myCustomCommunicationRepListAdapter;
    TextView pagetitle;
    ScrollView mainScrollView;
    RelativeLayout attachmentlayoutbtn;
    /**
     * Row index received from the outbox list. It is kept as a field because the attachment dialog
     * later reads the bean chosen with it.
     */
    int pos;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.communicationoutbox_detail);

        View baseView = findViewById(R.id.toolbarinclude);
        Toolbar toolbar = (Toolbar) baseView.findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        TextView toolbar_title = (TextView) baseView.findViewById(R.id.toolbar_title);
        UtilityMethods.textFontsTitle(toolbar_title, this);
        Bundle bundle = this.getIntent().getExtras();
        toolbar_title.setText("My Conversation");
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        pagetitle=(TextView)findViewById(R.id.pagetitle);
        UtilityMethods.textFontsTitle(pagetitle,this);
        headerlayout = (LinearLayout)findViewById(R.id.l2);
        imgLoader = new ImageLoader(CommunicationOutboxDetail.this);
        // getInt returns 0 when the "id" key is absent, which would select the first row.
        pos = getIntent().getExtras().getInt("id");
        from1 = (TextView)findViewById(R.id.from1);
        UtilityMethods.textFonts(from1,this);
        fromtext = (TextView)findViewById(R.id.fromtext);
        UtilityMethods.textFontsBold(fromtext,this);
        to1 = (TextView)findViewById(R.id.to1);
        UtilityMethods.textFonts(to1,this);
        totext = (TextView)findViewById(R.id.totext);
        UtilityMethods.textFontsBold(totext,this);
        datetext = (TextView)findViewById(R.id.datetext);
        UtilityMethods.textFonts(datetext,this);
        textViewMsg = (TextView)findViewById(R.id.textViewMsg);
        UtilityMethods.textFonts(textViewMsg,this);
        msgTextView = (TextView)findViewById(R.id.msgTextView);
        UtilityMethods.textFontsBold(msgTextView,this);
        buttonBack = (Button)findViewById(R.id.Back);
        subTextView = (TextView)findViewById(R.id.subTextView);
        UtilityMethods.textFontsBold(subTextView,this);
        textViewEmpName = (TextView)findViewById(R.id.textViewEmpName);
        UtilityMethods.textFontsBold(textViewEmpName,this);
        textViewMsg.setMovementMethod(new ScrollingMovementMethod());
        mainScrollView = (ScrollView) findViewById(R.id.mainscroll);

        attementfilename = (TextView)findViewById(R.id.attementfilename);
        UtilityMethods.textFonts(attementfilename,this);
        attachmentlayoutmain = (LinearLayout)findViewById(R.id.attechmentlayoutmain);
        attachmentlayoutbtn = (RelativeLayout) findViewById(R.id.attechmentlayout);

        textViewMsg.setMovementMethod(new ScrollingMovementMethod());
        textViewEmpName.setMovementMethod(new ScrollingMovementMethod());
        mainlayout = (LinearLayout)findViewById(R.id.mainlayout);

        schoolManagerDBhandler = new SchoolManagerDBhandler(CommunicationOutboxDetail.this);
        communicationDataBeansArr = schoolManagerDBhandler.fetchCommunicationOutboxData();

        StudentInfoBean studentInfo = new StudentInfoBean();
        studentInfo = schoolManagerDBhandler.fetchStudentInfo();

        communicationDataBean = new CommunicationOutboxDataBean();
        // pos must be below the current row count. If the table has fewer rows than when the list
        // was built, this index is out of range.
        communicationDataBean = communicationDataBeansArr[pos];
        textViewMsg.setText(communicationDataBean.getMessage());

        //set message details
        totext.setText(communicationDataBean.getEmpName() + " : "+ communicationDataBean.getCreationDate());
        // The creation date is shown both here and, joined with the recipient name, in totext
        // above.
        datetext.setText(" : "+communicationDataBean.getCreationDate());
        textViewEmpName.setText("Hi " + studentInfo.getfName() + " Here ..");
        subTextView.setText("Subject : " + communicationDataBean.getSubject());

        // initialise all the reply msg
        if(!communicationDataBean.getReMessage().equals("[]") && !communicationDataBean.getReMessage().equals("")){
            // Replies are stored on the bean as a JSON array string. Both "[]" and "" mean no
            // replies, so parsing is skipped and no reply views are added.
            initializeaReplyCommunicationOutBox(communicationDataBean.getReMessage());
        }else{
            System.out.println("No Reply Msg....");
        }

        if(communicationDataBean.getFilePath().equals(null) || communicationDataBean.getFilePath().equals("")){
            // An empty file path hides the whole attachment block; otherwise the stored file name
            // is shown and the row acts as the download trigger.
            attachmentlayoutmain.setVisibility(View.GONE);
        } else {
            attachmentlayoutmain.setVisibility(View.VISIBLE);
            attementfilename.setText(communicationDataBean.getFilename());
        }
        attachmentlayoutbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                createConfirmationAlert();
            }
        });
        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                finish();
            }
        });

        // The listener is never removed, so it fires after every layout pass, including the one
        // after the reply views are appended. Posting the scroll defers fullScroll until that pass
        // finishes, which brings the view back to the top each time.
        mainScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        mainScrollView.post(new Runnable() {
                            @Override
                            public void run() {
                                mainScrollView.fullScroll(View.FOCUS_UP);
                            }
                        });

                    }
                });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without adding any items, so the toolbar shows no action menu entries, only
        // the up arrow.
        return true;
    }

    // fetch reply message
    public void initializeaReplyCommunicationOutBox(String responseData) {
        // Builds four parallel arrays, one slot per reply. optString yields "" for a missing key,
        // and that empty value is stored as "". If any element is not a JSON object, optJSONObject
        // returns null and the next call throws. The catch then stops the method before any reply
        // view is added.
        try {
            JSONArray JSONArrayReplyMsg = new JSONArray(responseData);
            if (JSONArrayReplyMsg.length() > 0) {
                replyFrom = new String[JSONArrayReplyMsg.length()];
                replyMsg = new String[JSONArrayReplyMsg.length()];
                repFilename = new String [JSONArrayReplyMsg.length()];
                repFilepath = new String[JSONArrayReplyMsg.length()];
                for (int i = 0; i < JSONArrayReplyMsg.length(); i++) {
                    JSONObject jsonObjectData = JSONArrayReplyMsg.optJSONObject(i);
                    if (!jsonObjectData.optString("from").equals("") && !jsonObjectData.optString("from").equals(null)) {
                        replyFrom[i] = jsonObjectData.optString("from");
                    }else{
                        replyFrom[i] = "";
                    }
                    if(!jsonObjectData.optString("message").equals("") && !jsonObjectData.optString("message").equals(null)){
                        replyMsg[i] = jsonObjectData.optString("message");
                    }else{
                        replyMsg[i] = "";
                    }
                    if(!jsonObjectData.optString("filename").equals("") && !jsonObjectData.optString("filename").equals(null)){
                        repFilename[i] = jsonObjectData.optString("filename");
                    }else{
                        repFilename[i] = "";
                    }
                    if(!jsonObjectData.optString("filepath").equals("") && !jsonObjectData.optString("filepath").equals(null)){
                        repFilepath[i] = jsonObjectData.optString("filepath");
                    }else{
                        repFilepath[i] = "";
                    }
                }
                // The adapter is only used as a view factory here; it is never attached to a list.
                myCustomCommunicationRepListAdapter = new CustomCommunicationRepOutboxListAdapter(this, replyFrom, replyMsg,repFilename,repFilepath);

                // Each getView call with a null convertView builds a fresh row, which is appended
                // to mainlayout so replies scroll with the rest of the ScrollView content. For
                // example, two replies add two child views below the existing message views.
                int childsCount = myCustomCommunicationRepListAdapter.getCount();
                for(int j=0; j< childsCount; j++)
                {
                    View childView = myCustomCommunicationRepListAdapter.getView(j,null,null);
                    mainlayout.addView(childView);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Builds a yes/no dialog from a custom layout; only "yes" can start a download, and both
     * buttons close the dialog.
     */
    public void createConfirmationAlert() {
        View deleteDialogView = LayoutInflater.from(this).inflate(R.layout.custom_dialog_attachment, null);
        final AlertDialog deleteDialog = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT).create();
        deleteDialog.setView(deleteDialogView);

        TextView header = (TextView) deleteDialogView.findViewById(R.id.header);
        final TextView btn_no = (TextView) deleteDialogView.findViewById(R.id.btn_no);
        final TextView btn_yes = (TextView) deleteDialogView.findViewById(R.id.btn_yes);
        header.setText("Do you want to download the attachment ?");
        UtilityMethods.textFontsHeader(header, this);
        UtilityMethods.textFonts(btn_no, this);
        UtilityMethods.textFonts(btn_yes, this);

        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.dismiss();
            }
        });
        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The connection is checked at tap time, not when the screen opened, since the
                // network may have changed since then.
                if (UtilityMethods._f_chk_internet_conn(getBaseContext())) {
                    System.out.println("url="+ServerData.serverUrl+"/"+communicationDataBean.getFilePath());
                    System.out.println("File Name="+communicationDataBean.getFilename());
                    // The download URL is serverUrl + "/" + the stored path. For example, a path
                    // of "uploads/a.pdf" gives serverUrl + "/uploads/a.pdf", and the stored file
                    // name is passed along with it.
                    new DownloadAttechmentsynchTask(CommunicationOutboxDetail.this, ServerData.serverUrl+"/"+communicationDataBean.getFilePath(), communicationDataBean.getFilename()).execute();
                } else {
                    Toast.makeText(getApplicationContext(), "Internet/wi-fi not working.", Toast.LENGTH_LONG).show();
                }
                // The dialog closes whether the download started or the no-connection toast was
                // shown.
                deleteDialog.dismiss();
            }

        });
        deleteDialog.show();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle presses on the action bar items
        switch (item.getItemId()) {
            // The toolbar up arrow closes this screen and returns to the outbox list.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
