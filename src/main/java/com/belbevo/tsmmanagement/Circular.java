/*
 * Shows the circulars stored in the local database as a searchable list, and lets the user open a
 * detail dialog and download and open a circular's attachment. onCreate calls prepareListData,
 * which loads the circular table into arrayList and records the badge ids, then hands that list
 * and dialogCreatorInterface to the list adapter. showDetail renders the HTML description in a
 * WebView, and its attachment icon opens showDialog. showDialog stores the server URL and file
 * name in the pathToDownloadFile and circularFileName fields, then starts
 * DownloadAttechmentsynchTask. That task runs Download off the UI thread to save the file, then
 * showContent opens it with an installed viewer, reading the same fields, so they must be set
 * before the task starts.
 */
package com.belbevo.tsmmanagement;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.belbevo.Main.R;
import com.belbevo.adaptersmanagement.CustomCircularListAdapter;
import com.belbevo.appglobaldata.HtmlJustifiedText;
import com.belbevo.appglobaldata.ManagementUtilityClass;
import com.belbevo.appglobaldata.ServerData;
import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.beanclasses.BadgeIdBean;
import com.belbevo.beanclassesmanagement.CircularBean;
import com.belbevo.tsmmanagementdatabase.TSMDBManagerManagent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Suppresses lint's API-level warnings for the whole class, such as the AlertDialog theme constant
 * passed to the Builder.
 */
@SuppressLint("NewApi")
public class Circular extends AppCompatActivity implements View.OnTouchListener {
    CircularBean[] circularBeansArray;
    ListView expListView;
    Context globalContext;
    /**
     * Filled in by showDialog and read later by Download and showContent on the async task; only
     * one pending download is tracked at a time.
     */
    String pathToDownloadFile, circularFileName;
    LinearLayout headerlayout;
    private ImageView imageViewLogo;
    private ImageView imageViewstudent;
    EditText editsearch;
    TextView millstone;
    Button bacButton;
    /**
     * Set by prepareListData: true when the circular table returned rows, false when it was empty;
     * onCreate creates the adapter only when this is true.
     */
    boolean flag = true;
    /**
     * Rebuilt by each prepareListData call and passed to the adapter as the list it shows.
     */
    ArrayList<CircularBean> arrayList = null;
    /**
     * mimetype is first set from the HTTP Content-Type in Download and later replaced in
     * showContent with the type guessed for the saved file; fileExtension is derived from the HTTP
     * type.
     */
    String mimetype, fileExtension;
    CustomCircularListAdapter listAdapter;
    int _childClickedGlobalVar;

    /**
     * Callback handed to CustomCircularListAdapter together with the circular list; both methods
     * take the list and the index of the chosen circular.
     */
    public interface DialogCreatorInterface {
        public void showDialog(ArrayList<CircularBean> circularlist, int pos);
        public void showDetail(ArrayList<CircularBean> circularlist, int pos);
    }

    DialogCreatorInterface dialogCreatorInterface = new DialogCreatorInterface() {

        @Override
        public void showDialog( final ArrayList<CircularBean> circularlist, final int pos) {
            CircularBean bean = new CircularBean();
            bean = (CircularBean) circularlist.get(pos);
            pathToDownloadFile = bean.getPathCirular();
            System.out.println("pathToDownloadFile" + pathToDownloadFile);
            // Only a non-empty stored path is prefixed with ServerData.serverUrl, and only in that
            // case is circularFileName replaced. For example, a stored path "uploads/a.pdf"
            // becomes serverUrl + "/uploads/a.pdf".
            if (!pathToDownloadFile.equals("")) {
                pathToDownloadFile = ServerData.serverUrl + "/" + pathToDownloadFile;
                circularFileName = bean.getCirularFileName();
            }
            LayoutInflater adbInflater = LayoutInflater.from(Circular.this);
            View deleteDialogView = adbInflater.inflate(R.layout.custom_dialog_attachment, null);
            final AlertDialog deleteDialog = new AlertDialog.Builder(Circular.this, AlertDialog.THEME_HOLO_LIGHT)
                    .create();
            deleteDialog.setView(deleteDialogView);


            TextView header = (TextView) deleteDialogView.findViewById(R.id.header);
            TextView btn_no = (TextView) deleteDialogView.findViewById(R.id.btn_no);
            TextView btn_yes = (TextView) deleteDialogView.findViewById(R.id.btn_yes);

            header.setText("Do you want to download the attachment ?");

            UtilityMethods.textFontsHeader(header, Circular.this);
            UtilityMethods.textFonts(btn_no, Circular.this);
            UtilityMethods.textFonts(btn_yes, Circular.this);


            btn_no.setOnClickListener(new View.OnClickListener() {
                public void onClick(final View v) {

                    deleteDialog.dismiss();

                }
            });
            btn_yes.setOnClickListener(new View.OnClickListener() {
                public void onClick(final View v) {

                    // The task is created fresh on each tap because an AsyncTask instance can be
                    // executed only once.
                    if (UtilityMethods._f_chk_internet_conn(Circular.this)) {

                        DownloadAttechmentsynchTask saveTask = new DownloadAttechmentsynchTask();
                        saveTask.execute();
                    } else {

                        Toast toast = Toast.makeText(Circular.this, "Internet/wi-fi not working.", Toast.LENGTH_LONG);
                        toast.show();

                    }
                    deleteDialog.dismiss();

                }
            });
            deleteDialog.show();
        }

        @Override
        public void showDetail(final ArrayList<CircularBean> circularlist, final int pos) {

            SpannableString downloadContent = new SpannableString("Click to download the attachment");
            SpannableString closeContent = new SpannableString("click here to close");

            // Underline spans cover each whole string, from index 0 to its length.
            downloadContent.setSpan(new UnderlineSpan(), 0, downloadContent.length(), 0);
            closeContent.setSpan(new UnderlineSpan(), 0, closeContent.length(), 0);

            CircularBean bean = new CircularBean();
            bean = (CircularBean) circularlist.get(pos);
            // Captured as a final local variable so the attachment click listener below can test
            // it after this method returns.
            final String filepath = bean.getPathCirular();
            LayoutInflater adbInflater = LayoutInflater.from(Circular.this);
            View deleteDialogView = adbInflater.inflate(R.layout.circular_moredetail, null);
            final AlertDialog deleteDialog = new AlertDialog.Builder(Circular.this, AlertDialog.THEME_HOLO_LIGHT)
                    .create();
            deleteDialog.setView(deleteDialogView);

            TextView header = (TextView) deleteDialogView.findViewById(R.id.lblsub1);
            UtilityMethods.textFontsTitle(header, Circular.this);

            TextView desc = (TextView) deleteDialogView.findViewById(R.id.lblListHeader1);
            UtilityMethods.textFonts(desc, Circular.this);
            ImageView attechmentview = (ImageView) deleteDialogView.findViewById(R.id.attechment);
            WebView webView = (WebView) deleteDialogView.findViewById(R.id.webview);


            try {
                WebSettings webSettings = webView.getSettings();


                Resources res = getResources();
                float txtSize;

                // Pick the web view font size by Android release
                if (Build.VERSION.RELEASE.startsWith("6.")) {
                    txtSize = res.getDimension(R.dimen.txtSizeMarshMallow);
                } else if (Build.VERSION.RELEASE.startsWith("5.")) {
                    txtSize = res.getDimension(R.dimen.txtSize);
                } else if (Build.VERSION.RELEASE.startsWith("4.")) {
                    txtSize = res.getDimension(R.dimen.txtSizeKitKat);
                } else {
                    txtSize = res.getDimension(R.dimen.txtSizeMarshMallow);
                }


                // getDimension returns pixels as a float, and the cast truncates it to the whole
                // number that setDefaultFontSize needs.
                webSettings.setDefaultFontSize((int) txtSize);


            } catch (NullPointerException e) {
                e.printStackTrace();

            }
            // The description is wrapped between the two HtmlJustifiedText fragments to form one
            // HTML page, then loaded with an empty base URL and UTF-8 encoding.
            String mainWeb = HtmlJustifiedText.main1 + bean.getDescriptionCircular() + HtmlJustifiedText.main2;
            webView.loadDataWithBaseURL("", mainWeb, "text/html", "utf-8", "");
            if (!bean.getPathCirular().equals("") && !bean.getPathCirular().equals(null)) {
                // The attachment icon appears only when the circular has a path;
                // setImageResource(0) leaves the view with no image.
                attechmentview.setImageResource(R.drawable.attch_new);
            } else {
                attechmentview.setImageResource(0);

            }
            if (!bean.getNameCircular().equals("") && !bean.getNameCircular().equals(null)) {
                // Html.fromHtml turns any markup in the title into styled text instead of showing
                // raw tags.
                header.setText(Html.fromHtml(bean.getNameCircular()));
            } else {
                header.setText("N/A");

            }

            if (!bean.getDescriptionCircular().equals("") && !bean.getDescriptionCircular().equals(null)) {
                desc.setMovementMethod(new ScrollingMovementMethod());
            } else {

                desc.setText("N/A");
            }
            desc.setText(Html.fromHtml(bean.getDescriptionCircular()));

            deleteDialogView.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                public void onClick(final View v) {
                    deleteDialog.dismiss();
                }
            });
            deleteDialogView.findViewById(R.id.closeButton).setOnClickListener(new View.OnClickListener() {
                public void onClick(final View v) {
                    deleteDialog.dismiss();
                }
            });

            deleteDialogView.findViewById(R.id.attechment).setOnClickListener(new View.OnClickListener() {
                public void onClick(final View v) {

                    if (!filepath.equals("") && !filepath.equals(null)) {
                        // Opens the download confirmation on top of this detail dialog, which
                        // stays open behind it.
                        dialogCreatorInterface.showDialog(circularlist, pos);
                    } else {
                        deleteDialog.dismiss();
                    }


                }
            });
            deleteDialog.show();
        }


    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.admin_activity_circuler);

        View toolbarinclude = findViewById(R.id.toolbarinclude);

        Toolbar toolbar=(Toolbar)toolbarinclude.findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        TextView toolbar_title=(TextView)toolbarinclude.findViewById(R.id.toolbar_title);
        UtilityMethods.textFontsTitle(toolbar_title, this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The two-argument getString falls back to "Circular" when the extras exist but have
            // no "titlevalue" key.
            toolbar_title.setText(extras.getString("titlevalue","Circular"));
        } else {
            toolbar_title.setText("Circular");
        }

        // The title text shown is in the custom toolbar_title view, so the action bar's own title
        // is blanked to avoid showing it twice.
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        bacButton = (Button) findViewById(R.id.Back);
        expListView = (ListView) findViewById(R.id.lvExp);
        globalContext = this;

        imageViewLogo = (ImageView) findViewById(R.id.imglogo);
        imageViewstudent = (ImageView) findViewById(R.id.stu_img);
        editsearch = (EditText) findViewById(R.id.search);
        UtilityMethods.textFontsTitle(editsearch, this);
        TextView pagetitle=(TextView)findViewById(R.id.pagetitle);
        UtilityMethods.textFontsTitle(pagetitle, this);
        headerlayout = (LinearLayout) findViewById(R.id.l2);
        if (extras != null) {
            pagetitle.setText(extras.getString("titlevalue", "Circulars"));
        }
        ManagementUtilityClass.setTeacherImage(imageViewstudent, this);
        UtilityMethods.setBadgeCountZero(this, "admin_circular");

        imageViewstudent.setOnTouchListener(this);
        bacButton.setOnTouchListener(this);
        // Must run before the adapter is built, because it fills arrayList and sets flag.
        prepareListData();
        // When the table is empty, listAdapter stays null; prepareListData hides the search box in
        // that case, so the watcher below cannot reach the null adapter through user typing.
        if (flag) {
            listAdapter = new CustomCircularListAdapter(Circular.this, arrayList, dialogCreatorInterface);
            expListView.setAdapter(listAdapter);
        }
        editsearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {
                // Each edit lowercases the whole query with the device locale and passes it to the
                // adapter's filter, so filtering is redone on every keystroke.
                String text = editsearch.getText().toString().toLowerCase(Locale.getDefault());
                listAdapter.filter(text);
            }
        });
        bacButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The slide-out animation is set before finish so it is used for this activity's
                // exit.
                Circular.this.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                finish();
            }
        });

        imageViewLogo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Tapping the logo opens a fixed web address in whichever browser handles
                // ACTION_VIEW.
                Uri uri = Uri.parse("http://www.vendor.example/");
                Intent intentLaunchBrowser = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intentLaunchBrowser);
            }
        });

        imageViewstudent.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });
    }

    /*
     * Preparing the list data
     */
    private void prepareListData() {

        // Restores the visible state first, so the empty-table branch below is the only path that
        // hides the list and search box.
        ImageView noCircularMsg = (ImageView) findViewById(R.id.noCircularMsg);
        noCircularMsg.setVisibility(View.GONE);

        editsearch.setVisibility(View.VISIBLE);
        expListView.setVisibility(View.VISIBLE);

        arrayList = new ArrayList<CircularBean>();

		/* Getting beans array from circular table */
        TSMDBManagerManagent bhandler = new TSMDBManagerManagent(this);
        // The database manager is closed as soon as the array is fetched; the beans stay usable
        // afterwards.
        circularBeansArray = bhandler.fetchFromCircularTable();
        bhandler.close();
		/* Setting values to list */
        if (circularBeansArray.length > 0) {
            // Holds one BadgeIdBean per circular in table order; the full set is registered under
            // the "Circularid" key after the loop.
            BadgeIdBean[] badgeids = new BadgeIdBean[circularBeansArray.length];
            flag = true;
            for (int i = 0; i < circularBeansArray.length; i++) {
                CircularBean circularBeanObject = new CircularBean();
                BadgeIdBean beanIdBean = new BadgeIdBean();
                circularBeanObject = circularBeansArray[i];
                arrayList.add(circularBeanObject);
                beanIdBean.setId(circularBeanObject.getId());
                badgeids[i] = beanIdBean;
            }
            UtilityMethods.AddBadgeCountId(this, "Circularid", badgeids);
        } else {
            // Empty table: the list and search box are hidden, the no-circular image is shown, and
            // flag tells onCreate not to build an adapter.
            expListView.setVisibility(View.GONE);
            noCircularMsg.setVisibility(View.VISIBLE);

            editsearch.setVisibility(View.GONE);

            flag = false;
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without adding any items, so the options menu has no entries; only the home
        // button is handled in onOptionsItemSelected.
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Resolves both paths canonically, which collapses any ".." segments and links, then checks
     * the target is under dir. The separator is appended so that, for dir "/a/b", a file resolving
     * to "/a/bc" does not match. A file name "../c" resolves to "/a/c", which fails the check.
     */
    private static boolean isInsideDir(File dir, File file) throws IOException {
        String base = dir.getCanonicalPath();
        String target = file.getCanonicalPath();
        return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
    }

    /**
     * Runs on the task's worker thread. It opens a GET connection, chooses a save location, and
     * streams the body into circularFileName. It returns "fail" on a bad URL, on I/O errors, or
     * when there is too little space, and "success" otherwise.
     */
    public String Download(String Url) {
        String filepath = null;
        File file = null;
        try {

            URL url = new URL(Url);
            // create the new connection
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            // set up some things on the connection
            urlConnection.setRequestMethod("GET");
            // A GET with no request body, so output on the connection is turned off.
            urlConnection.setDoOutput(false);
            // and connect!
            urlConnection.connect();
            // Stored in fields rather than locals, so the values outlive this call.
            mimetype = urlConnection.getContentType();
            fileExtension = ManagementUtilityClass.splitString(mimetype);
            String filename = circularFileName;
            // create a new file in the school directory on external storage,
            // or in internal storage when external space is short


            if (ManagementUtilityClass.checkExternalMeomorySpace() > 500) {
                File SDCardRoot = Environment.getExternalStorageDirectory();
                File dir = new File(SDCardRoot.getAbsolutePath(), ServerData.SchoolNameDir);
                // mkdir's result is ignored, so an existing directory is fine; file creation below
                // throws an IOException if the directory is still missing.
                dir.mkdir();
                file = new File(dir, filename);
                // The file name comes from the circular data, so it is checked to stay inside the
                // target directory before anything is written.
                if (!isInsideDir(dir, file)) {
                    throw new IOException("Invalid file name: " + filename);
                }
                file.createNewFile();

            } else if (ManagementUtilityClass.checkinternalMeomorySpace() > 500) {

                File mydir = this.getApplicationContext().getDir(ServerData.SchoolNameDir, Context.MODE_PRIVATE);
                file = new File(mydir, filename);
                if (!isInsideDir(mydir, file)) {
                    throw new IOException("Invalid file name: " + filename);
                }
            } else {
                // Toasts must be shown on the UI thread, and this method runs on the AsyncTask's
                // background thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getApplicationContext(), "Seems, you don't have sufficient storage to download/view this file.", Toast.LENGTH_LONG)
                                .show();
                    }
                });
                return "fail";
            }

            // this will be used to write the downloaded data into the file we
            // created
            FileOutputStream fileOutput = new FileOutputStream(file);
            // this will be used in reading the data from the internet
            InputStream inputStream = urlConnection.getInputStream();
            // this is the total size of the file
            int totalSize = urlConnection.getContentLength();
            // variable to store total downloaded bytes
            int downloadedSize = 0;
            // create a buffer...
            byte[] buffer = new byte[1024];
            // read returns -1 at end of stream, which ends the loop together with any zero-length
            // read.
            int bufferLength = 0; // used to store a temporary size of the
            // buffer

            // now, read through the input buffer and write the contents to
            // the file
            while ((bufferLength = inputStream.read(buffer)) > 0) {
                // add the data in the buffer to the file in the file output
                // stream
                fileOutput.write(buffer, 0, bufferLength);
                // add up the size so we know how much is downloaded
                downloadedSize += bufferLength;
                // report the progress
                Log.i("Progress:", "downloadedSize:" + downloadedSize + "totalSize:" + totalSize);

            }
            // close the output stream when done
            fileOutput.close();

            // check the total size with the size that is downloaded
            if (downloadedSize == totalSize)
                filepath = file.getPath();

        } catch (MalformedURLException e) {
            e.printStackTrace();
            return "fail";
        } catch (IOException e) {
            e.printStackTrace();
            return "fail";
        }

        Log.i("filepath:", " " + filepath);
        return "success";
    }

    // DownloadAttechmentsynchTask
    public class DownloadAttechmentsynchTask extends AsyncTask<Void, Void, String> {
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = ProgressDialog.show(Circular.this, "Please Wait!", "Downloading file..");
        }

        @Override
        protected String doInBackground(Void... params) {
            // Reads the pathToDownloadFile field at run time, so it uses whatever showDialog
            // stored last.
            String reponce = Download(pathToDownloadFile);
            return reponce;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Download returns only "success" or "fail"; any other value would keep the progress
            // dialog open while the failure toast still shows.
            if (result.equals("success")) {
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(), "Download  successfully completed.", Toast.LENGTH_LONG).show();

                showContent(Circular.this);

            } else {
                if (result.equals("fail")) {
                    progressDialog.dismiss();
                }
                Toast.makeText(getApplicationContext(), "Seems, there is some problem with the network or with the server.", Toast.LENGTH_LONG).show();
            }

        }

        /**
         * Looks for the saved file under the external school directory first, then in the
         * app-private directory, in the same order Download chose them. It then asks the system
         * for an app to view it.
         */
        private void showContent(Activity context) {

            String filename = "/" + circularFileName;
            String filePath = "/sdcard/" + ServerData.SchoolNameDir + filename;
            File file = new File(filePath);

            if (file.exists()) {
                try {
                    Uri path = Uri.fromFile(file);
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    try {
                        // For a file URL, getContentType gives a type guessed from the file name;
                        // if the lookup throws, mimetype keeps the value set by Download.
                        mimetype = file.toURL().openConnection().getContentType();
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    intent.setDataAndType(path, mimetype);
                    startActivity(intent);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                } catch (ActivityNotFoundException e) {
                    // Thrown by startActivity when no installed app handles ACTION_VIEW for this
                    // data and type.
                    Toast.makeText(Circular.this, "No Application Available to View this content", Toast.LENGTH_SHORT)
                            .show();
                }
            } else {
                File dir1 = context.getApplicationContext().getDir(ServerData.SchoolNameDir, Context.MODE_PRIVATE);
                File file1 = new File(dir1, circularFileName);

                if (file1.exists()) {
                    try {
                        // A file in the app-private directory cannot be read by other apps through
                        // a plain file URI, so a URI from UtilityMethods.privateFileUri is used,
                        // with a read grant flag added before launch.
                        Uri path = UtilityMethods.privateFileUri(context, file1);
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        try {
                            mimetype = file1.toURL().openConnection().getContentType();
                        } catch (MalformedURLException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        intent.setDataAndType(path, mimetype);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivity(intent);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(Circular.this, "No Application Available to View this content",
                                Toast.LENGTH_SHORT).show();
                    }

                } else {
                    // Reached when the file exists in neither location.
                    Toast.makeText(context, "Seems, file type is not supported in this phone", Toast.LENGTH_LONG)
                            .show();
                }

            }

        }

        /**
         * Downloads a URL into "xyz.pdf" under "schoolAppData" on external storage, replacing any
         * earlier file. It returns "success" or, on any exception, "fail".
         */
        public String downloadPdfContent(String urlToDownload) {

            try {
                String fileName = "xyz";
                String fileExtension = ".pdf";
                URL url = new URL(urlToDownload);
                HttpURLConnection c = (HttpURLConnection) url.openConnection();
                c.setRequestMethod("GET");
                c.setDoOutput(false);
                c.connect();

                String PATH = Environment.getExternalStorageDirectory() + "/schoolAppData/";
                File file = new File(PATH);
                // mkdirs also creates missing parent directories and does nothing when the folder
                // already exists.
                file.mkdirs();
                File outputFile = new File(file, fileName + fileExtension);
                FileOutputStream fos = new FileOutputStream(outputFile);

                InputStream is = c.getInputStream();

                byte[] buffer = new byte[1024];
                int len1 = 0;
                // Unlike Download, this loop stops only at the -1 end-of-stream value.
                while ((len1 = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, len1);
                }
                fos.close();
                is.close();
                System.out.println("--pdf downloaded--ok--" + urlToDownload);
                return "success";
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "fail";

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean result;
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        ManagementUtilityClass.setViewTouchedCOlor(event, v, this);

        return false;
    }

}
