/*
 * Shows a screen of report links read from the local database, and holds a background task that
 * downloads a single result file and opens it. setRsult asks
 * SchoolManagerDBhandler.fetchResultDataOnline for OnlineReportBean rows and hands them to
 * createDnamicTextField. That method adds one heading button per group and one link button per
 * entry in the group's JSON report array. Tapping a link passes the report path to an ACTION_VIEW
 * intent. DownloadPDFAsynchTask reads the result row at index tag, saves the file to external or
 * internal storage, then opens it; the fields resultUrlLink, mimetype and fileExtension carry
 * state from Download to showContent, so Download must run first. onDestroy empties the online
 * report table.
 */
package com.belbevo.Main;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belbevo.appglobaldata.ServerData;
import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.beanclasses.OnlineReportBean;
import com.belbevo.beanclasses.ResultBean;
import com.belbevo.database.SchoolManagerDBhandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own touch listener for the profile image and the back button, so both get
 * the same touched colour feedback.
 */
public class OnlineReports extends AppCompatActivity implements View.OnTouchListener {

    private Button buttonBack;
    private ImageView imageViewLogo, imageViewStu;
    ImageView nodataresult;
    Button button;
    private Bitmap bitmap;
    /**
     * Index of the chosen result row, set in myTextDialog and read in doInBackground as
     * resultBean[tag].
     */
    int tag;
    Context globalContext;
    SchoolManagerDBhandler schoolManagerDBhandler;
    SpannableString spannableString;
    /**
     * Download writes these on the worker thread and showContent reads them in onPostExecute; they
     * keep only the most recent download.
     */
    private String resultUrlLink, mimetype, fileExtension;
    /**
     * Points at a new row layout for each heading and each link, so once the build finishes it
     * refers only to the last row added.
     */
    LinearLayout linearLayoutresultOuterLayout, mainLayoutResult;
    TextView pagetitle, textView;
    LinearLayout headerlayout;


    /**
     * Sets up the toolbar and page title, loads the profile bitmap and wires listeners, then
     * builds the report list through setRsult.
     */
    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView; requesting one after content
        // has been added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.online_report);

        View toolbarinclude = (View) findViewById(R.id.toolbarinclude);
        Toolbar toolbar = (Toolbar) toolbarinclude.findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        TextView toolbar_title =  (TextView) toolbarinclude.findViewById(R.id.toolbar_title);
        UtilityMethods.textFontsTitle(toolbar_title, this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The same "titlevalue" extra feeds both titles, with "Other Reports" as the default
            // when the key is missing.
            toolbar_title.setText(extras.getString("titlevalue", "Other Reports"));
        }
        else {
            toolbar_title.setText("Other Reports");
        }

        // The action bar's own title is blanked because the custom toolbar_title TextView shows
        // it; the up arrow is handled in onOptionsItemSelected.
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        globalContext = this;
        buttonBack = (Button) findViewById(R.id.Back);
        imageViewLogo = (ImageView) findViewById(R.id.comp_logo);
        nodataresult = (ImageView) findViewById(R.id.noResultMsg);
        imageViewStu = (ImageView) findViewById(R.id.imgStu);
        pagetitle = (TextView) findViewById(R.id.pagetitle);
        headerlayout = (LinearLayout)findViewById(R.id.l2);
        mainLayoutResult = (LinearLayout) findViewById(R.id.mainLayoutResult);

        if (extras != null) {
            // pagetitle is set only when extras exist; otherwise it keeps whatever text the layout
            // gives it.
            pagetitle.setText(extras.getString("titlevalue", "Other Reports"));
            UtilityMethods.textFonts(pagetitle,this);
        }


        bitmap = UtilityMethods.readFileFromMemory(this);
        imageViewStu.setImageBitmap(bitmap);

        // onTouch returns false, so these touch listeners do not block the click listeners set
        // below.
        imageViewStu.setOnTouchListener(this);
        buttonBack.setOnTouchListener(this);

        // Hidden at first; setRsult shows it only when no report rows are found.
        nodataresult.setVisibility(View.GONE);

        setRsult();

        imageViewLogo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Uri uri = Uri.parse("http://www.vendor-site.example/");
                Intent intentLaunchBrowser = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intentLaunchBrowser);

            }
        });


        buttonBack.setOnClickListener(new View.OnClickListener() {
            private Intent intent;

            @Override
            public void onClick(View v) {
                overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
                finish();
            }
        });

        imageViewStu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Tapping the profile image opens MyProfile and leaves this screen on the back
                // stack.
                Intent intent = new Intent(OnlineReports.this, MyProfile.class);
                startActivity(intent);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
        });

    }


    /**
     * Loads the online report rows and builds the list, or shows the no-data image on a white
     * background when there are none.
     */
    public void setRsult() {
        OnlineReportBean resultBeans[] = null;
        OnlineReportBean resultBean = new OnlineReportBean();
        schoolManagerDBhandler = new SchoolManagerDBhandler(this);
        try {
            resultBeans = schoolManagerDBhandler.fetchResultDataOnline();
        }
        catch (Exception e) {
            // A failed fetch leaves resultBeans null, which the check below treats the same as an
            // empty array.
            System.out.println();
        }
        if (resultBeans != null && resultBeans.length>0) {
            createDnamicTextField(resultBeans);
        }
        else {
            nodataresult.setVisibility(View.VISIBLE);
            mainLayoutResult.setBackgroundColor(Color.parseColor("#ffffff"));
        }
    }



    /**
     * Each bean becomes a centred, full-width heading button with the group name, followed by link
     * rows parsed from getReport_array. For example, the array [{"reportname":"Term
     * 1","report":"r1.pdf"}] adds one link labelled "Click here to view the Term 1", whose tap
     * opens "r1.pdf".
     */
    public void createDnamicTextField(OnlineReportBean[] resultsArr) {
        LinearLayout linearLayoutMain = (LinearLayout) findViewById(R.id.ll);
        for (int i=0; i<resultsArr.length; i++) {
            OnlineReportBean resultBean = resultsArr[i];
            linearLayoutresultOuterLayout = new LinearLayout(getApplicationContext());
            linearLayoutresultOuterLayout.removeAllViews();
            linearLayoutresultOuterLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayoutresultOuterLayout.setGravity(Gravity.CENTER);
            linearLayoutresultOuterLayout.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            button = new Button(getApplicationContext());
            button.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // Every button gets the tag "-"; only link buttons get a listener, and it checks this
            // tag before opening.
            button.setTag("-");
            // Headings take the group index and links take their index inside the group, so ids
            // repeat; the first heading and the first link of each group all have id 0.
            button.setId(i);
            button.setText(resultBean.getReport_group_name());
            button.setTextSize(18);
            UtilityMethods.textFontsBold(button,this);
            linearLayoutresultOuterLayout.addView(button);
            linearLayoutMain.addView(linearLayoutresultOuterLayout);

            try {
                JSONArray jsonArray = new JSONArray(resultBean.getReport_array());
                String[] arraReportValue = new String[jsonArray.length()];
                String[] arraReportPath = new String[jsonArray.length()];
                for (int f=0; f<jsonArray.length(); f++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(f);
                    // optString returns "" for a missing key, so an entry without "reportname"
                    // still adds a link with the label "Click here to view the ".
                    String reportName = jsonObject.optString("reportname");
                    String reportPath = jsonObject.optString("report");

                    linearLayoutresultOuterLayout = new LinearLayout(getApplicationContext());
                    linearLayoutresultOuterLayout.removeAllViews();
                    linearLayoutresultOuterLayout.setOrientation(LinearLayout.HORIZONTAL);
                    linearLayoutresultOuterLayout.setGravity(Gravity.LEFT);
                    linearLayoutresultOuterLayout.setLayoutParams(new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                    button = new Button(getApplicationContext());
                    button.setGravity(Gravity.LEFT);
                    button.setLayoutParams(new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                    button.setTag("-");
                    button.setId(f);
                    button.setClickable(true);
                    button.setTextColor(Color.BLUE);
                    // Removing the background, together with the blue colour and underline, makes
                    // the button look like a text link.
                    button.setBackgroundResource(0);
                    button.setTextSize(13);
                    UtilityMethods.textFontsBold(button, this);
                    arraReportValue[f] = "Click here to view the "+reportName;
                    button.setText(arraReportValue[f]);
                    button.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
                    linearLayoutresultOuterLayout.addView(button);
                    linearLayoutMain.addView(linearLayoutresultOuterLayout);
                    arraReportPath[f] = reportPath;

                    // A final local is needed for capture by the anonymous listener, and it gives
                    // each link its own path.
                    final String path = arraReportPath[f];
                    button.setOnClickListener(new View.OnClickListener(){
                        @Override
                        public void onClick(View v) {
                            if(v.getTag().equals("-")){
                                Uri uri = Uri.parse(path);
                                Intent intentLaunchBrowser = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(intentLaunchBrowser);
                            }
                        }});
                }
            }
            catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so the options menu is empty; the up arrow
        // still works.
        return true;
    }

    /**
     * Shows a yes/no dialog after storing the row index in tag. "Yes" only checks the connection;
     * it dismisses the dialog, and when there is no connection it also shows a toast.
     */
    private void myTextDialog(Context c, int id) {

        tag = id;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setIcon(0);
        builder.setTitle("Do you want to download the attachment?");

        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,
                                int which) {

                if (UtilityMethods._f_chk_internet_conn(globalContext)) {
                    dialog.dismiss();

                } else {
                    dialog.dismiss();
                    Toast.makeText(OnlineReports.this, "Internet/wi-fi not working.", Toast.LENGTH_LONG).show();

                }
            }

        });

        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,
                                int which) {
                dialog.dismiss();
            }

        });
        Dialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * The handler exists only after setRsult or doInBackground has created it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // The online report table is emptied whenever this screen is destroyed, so the data
            // lives only as long as this activity. If setRsult never ran, the handler is null and
            // the exception is swallowed.
            schoolManagerDBhandler.deleteFromResultTableOnline();
            schoolManagerDBhandler.close();
        }
        catch (Exception e) {
            System.out.println();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        View v1 = v;
        UtilityMethods.setViewTouchedCOlor(event, v1, this);
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean flag = true;
        // The toolbar's up arrow finishes the screen; other items go to the default handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else {
            flag = super.onOptionsItemSelected(item);
        }
        return flag;
    }

    /**
     * Downloads the result file to a storage device and opens it
     * with an installed application.
     */
    public class DownloadPDFAsynchTask extends AsyncTask<Void, Void, String> {
        /**
         * Shown in onPreExecute and dismissed in onPostExecute, both on the UI thread.
         */
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = ProgressDialog.show(OnlineReports.this, "Please Wait!",
                    "Downloading file..");

        }


        @Override
        protected String doInBackground(Void... params) {
            // This replaces the activity's handler field, so onDestroy deletes and closes through
            // this instance.
            schoolManagerDBhandler = new SchoolManagerDBhandler(getApplicationContext());
            ResultBean resultBean[] = schoolManagerDBhandler.fetchResultData();
            schoolManagerDBhandler.fetchStudentInfo();

            // tag must be a valid index into the fetched rows, otherwise this throws on the worker
            // thread.
            String stringResultPath = resultBean[tag].getResultPath();
            // The URL is the server base, a slash and the stored path; for a path "files/r.pdf" it
            // becomes serverUrl + "/files/r.pdf".
            String rlString = ServerData.serverUrl+"/"+stringResultPath;
            // Kept so showContent can open the remote URL in a browser when the saved file is
            // HTML.
            resultUrlLink = rlString;
            System.out.println("resultUrlLink=="+resultUrlLink);
            String reponce;

            if(!UtilityMethods.isStringNullorEmpty(rlString)){
                reponce= Download(rlString);
            }else {
                reponce ="noFilePath";
            }
            return reponce;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            // Download returns "success" or "fail", and doInBackground adds "noFilePath"; each one
            // maps to its own toast.
            if (result.equals("success")) {
                Toast.makeText(getApplicationContext(), "Download  successfully completed.", Toast.LENGTH_LONG).show();
                showContent(OnlineReports.this);
            } else if(result.equals("noFilePath")){
                Toast.makeText(getApplicationContext(), " There is no file to download.", Toast.LENGTH_LONG).show();
            } else if (result.equals("fail")) {
                Toast.makeText(getApplicationContext(), "Error Occured.", Toast.LENGTH_LONG).show();
            }
            //here you receive your result on the basis of that you will show the message

        }

        /**
         * Removes spaces from the URL, sends a GET, and takes the file extension from the response
         * content type. The file goes to external storage when checkExternalMeomorySpace reports
         * more than 500; if not, to a private app directory when checkinternalMeomorySpace does;
         * otherwise the method returns "fail".
         */
        public String Download(String Url) {
            File file = null;
            String filepath = null;
            String s= UtilityMethods.removeSpaceFromString(Url);
            try {
                URL url = new URL(s);

                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestMethod("GET");
                urlConnection.setDoOutput(false);

                // connect
                urlConnection.connect();
                // Saved for setDataAndType in showContent, so the viewer app gets the server's
                // content type.
                mimetype = urlConnection.getContentType();

                fileExtension = UtilityMethods.splitString(mimetype);
                // When splitString yields "pdf", the name is "result.pdf"; each download with the
                // same extension overwrites the one before.
                String filename = "result."+fileExtension;

                if(UtilityMethods.checkExternalMeomorySpace()>500) {
                    File SDCardRoot = Environment.getExternalStorageDirectory();
// create a File object for the parent directory
                    File dir = new File(SDCardRoot.getAbsolutePath(), ServerData.SchoolNameDir);
// have the object build the directory structure, if needed.
                    dir.mkdir();

                    file = new File(dir, filename);

                    // createNewFile returns false for an existing file, but the FileOutputStream
                    // below truncates it either way.
                    file.createNewFile();

                }else if(UtilityMethods.checkinternalMeomorySpace()>500){

                    // getDir creates the private directory when needed and returns it.
                    File mydir = getApplicationContext().getDir(ServerData.SchoolNameDir, Context.MODE_PRIVATE); //Creating an internal dir;

                    file = new File(mydir, filename); //Getting a file within the dir.
                }else{
                    // Download runs inside doInBackground, so the toast has to be posted to the UI
                    // thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getApplicationContext(), "Seems, you don't have sufficient storage to download.view this file.", Toast.LENGTH_LONG).show();
                        }
                    });
                    return "fail";
                }



                FileOutputStream fileOutput = new FileOutputStream(file);

                // Stream used for reading the data from the internet
                InputStream inputStream = urlConnection.getInputStream();

                // this is the total size of the file which we are downloading
                int totalSize = urlConnection.getContentLength();

                // variable to store total downloaded bytes
                int downloadedSize = 0;

                // create a buffer...
                byte[] buffer = new byte[1024];
                int bufferLength = 0;

                // The loop ends at end of stream (-1) and also on any zero-length read.
                while ((bufferLength = inputStream.read(buffer)) > 0) {
                    fileOutput.write(buffer, 0, bufferLength);
                    downloadedSize += bufferLength;
                    // log the progress //
                    Log.i("Progress:", "downloadedSize:" + downloadedSize
                            + "totalSize:" + totalSize);
                }

                //close the output stream when complete //
                fileOutput.close();
                // filepath is set only when the byte count matches Content-Length, which is -1
                // when unknown; it is only logged, so the status returned does not depend on it.
                if (downloadedSize == totalSize)
                    filepath = file.getPath();

                //catch some possible errors...
            } catch (MalformedURLException e) {
                e.printStackTrace();
                // Both exception paths return "fail", which onPostExecute reports as "Error
                // Occured.".
                return "fail";
            } catch (IOException e) {
                e.printStackTrace();
                return "fail";
            }
            Log.i("filepath:", " " + filepath);

            return "success";

        }

        /**
         * Looks for result.<ext> first under /sdcard and then in the private app directory, and
         * opens whichever exists; if neither is there, it shows a toast.
         */
        private void showContent(Activity activity) {

            String filename = "/result."+fileExtension;
            String filePath = "/sdcard/"+ServerData.SchoolNameDir+filename;

            File file = new File(filePath);

            if (file.exists()) {

                try {
                    Uri path = Uri.fromFile(file);

                    // With an extension of "html", the local path ends in ".html", so the remote
                    // resultUrlLink is opened in a browser instead of the saved copy.
                    if(filePath.contains(".html")){
                        Uri uri = Uri.parse(resultUrlLink);
                        Intent intentLaunchBrowser = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intentLaunchBrowser);
                        overridePendingTransition(R.anim.push_left_in, 0);
                    }
                    else {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        // The local file is opened by a file URI with the content type that
                        // Download recorded.
                        intent.setDataAndType(path, mimetype);
                        startActivity(intent);
                        intent.setFlags(intent.FLAG_ACTIVITY_CLEAR_TOP);
                    }
                }
                catch (ActivityNotFoundException e) {
                    Toast.makeText(OnlineReports.this, "No Application Available to View this content",
                            Toast.LENGTH_SHORT).show();
                }

            } else {
                File dir = activity.getApplicationContext().getDir(ServerData.SchoolNameDir, Context.MODE_PRIVATE); //Creating an internal dir;
                File file1 = new File(dir, "result."+fileExtension);
                if (file1.exists()) {
                    try {
                        // The private file is passed through UtilityMethods.privateFileUri, and
                        // the read grant below lets the viewer app open it.
                        Uri path = UtilityMethods.privateFileUri(activity, file1);
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setDataAndType(path, mimetype);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivity(intent);
                        intent.setFlags(intent.FLAG_ACTIVITY_CLEAR_TOP);

                    }
                    catch (ActivityNotFoundException e) {
                        Toast.makeText(OnlineReports.this, "No Application Available to View this content",
                                Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(activity, "Seems, file type is not supported in this phone", Toast.LENGTH_LONG).show();
                }
            }

        }


        /**
         * This writes to "belbeVoData/1.pdf" under the external storage root and reads until end
         * of stream. Any exception yields "fail". Each call replaces the same file.
         */
        public String downloadPdfContent(String urlToDownload) {
            try {

                String fileName = "1";
                String fileExtension = ".pdf";

                URL url = new URL(urlToDownload);
                HttpURLConnection c = (HttpURLConnection) url.openConnection();
                c.setRequestMethod("GET");
                c.setDoOutput(false);
                c.connect();

                // This folder is built from the external root as a string and is separate from the
                // ServerData.SchoolNameDir folder that Download uses, so showContent never looks
                // here.
                String PATH = Environment.getExternalStorageDirectory() + "/belbeVoData/";
                File file = new File(PATH);
                // mkdirs creates the whole folder chain when it is missing.
                file.mkdirs();
                File outputFile = new File(file, fileName + fileExtension);
                FileOutputStream fos = new FileOutputStream(outputFile);

                InputStream is = c.getInputStream();

                byte[] buffer = new byte[1024];
                int len1 = 0;
                while ((len1 = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, len1);
                }
                fos.close();
                is.close();

                System.out.println("--pdf downloaded--ok--"+urlToDownload);
                return "success";


            } catch (Exception e) {
                e.printStackTrace();
                return "fail";
            }
        }
    }

}
