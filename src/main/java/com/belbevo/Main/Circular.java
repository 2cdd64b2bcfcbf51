/*
 * Shows the circulars stored in the local database as a searchable list and lets the user read one
 * in a dialog or download its attachment. onCreate builds the screen and clears badge counts.
 * prepareListData then fills arraylistBean and records the circular ids for badges, and only after
 * that is the adapter created. The adapter calls back through dialogCreatorInterface. showDetail
 * can chain to showDialog, which stores the attachment URL and file name in fields that
 * DownloadAttechmentsynchTask reads on its background thread. Download writes the file to external
 * or app-private storage, and showContent looks in those same places to hand the file to a viewer
 * app.
 */
package com.belbevo.Main;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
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

import com.belbevo.adapters.CustomCircularListAdapter;
import com.belbevo.appglobaldata.HtmlJustifiedText;
import com.belbevo.appglobaldata.ServerData;
import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.beanclasses.BadgeIdBean;
import com.belbevo.beanclasses.CircularBean;
import com.belbevo.database.SchoolManagerDBhandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

/**
 * Implements OnTouchListener so the back button and the student image share one touch handler that
 * recolors the touched view.
 */
public class Circular extends AppCompatActivity implements View.OnTouchListener {
    LinearLayout headerlayout;
    Button bacButton;
    TextView pagetitle;
    /**
     * Set by prepareListData: true when at least one circular was fetched, false otherwise.
     * onCreate creates and attaches the adapter only while it is true.
     */
    boolean flag = true;
    /**
     * Filled by prepareListData and handed to the adapter. Entries are appended without clearing,
     * so another call to prepareListData would add each circular a second time.
     */
    ArrayList<CircularBean> arraylistBean = new ArrayList<CircularBean>();
    CustomCircularListAdapter listAdapter;
    ListView expListView;
    List<String> listDataHeader;
    /**
     * pathToDownloadFile and circularFileName are written by showDialog on the UI thread and read
     * later by Download and showContent, so they must be set before the download task starts.
     */
    String pathToDownloadFile, circularFileName, mimetype, fileExtension;
    LinkedHashMap<String, List<String>> listDataChild;
    CircularBean[] circularBeansArray;
    EditText editsearch;
    Context globalContext;
    private ImageView imageViewLogo;
    private ImageView imageViewstudent;
    /**
     * Passed to the adapter so list rows can open dialogs. showDetail's attachment icon calls
     * showDialog on this same object.
     */
    DialogCreatorInterface dialogCreatorInterface = new DialogCreatorInterface() {

        @Override
        public void showDialog(final List<CircularBean> circularSearches, final int pos) {
            CircularBean circularBean = new CircularBean();
            circularBean = circularSearches.get(pos);
            pathToDownloadFile = circularBean.getPathCirular();
            System.out.println("pathToDownloadFile" + pathToDownloadFile);
            // Only a non-empty path is prefixed with the server URL, so "uploads/a.pdf" becomes
            // ServerData.serverUrl + "/uploads/a.pdf". An empty path stays "" and circularFileName
            // keeps its previous value; Download then gets "" as its URL, which throws
            // MalformedURLException and yields "fail".
            if (!pathToDownloadFile.equals("")) {
                pathToDownloadFile = ServerData.serverUrl + "/" + pathToDownloadFile;
                circularFileName = circularBean.getCirularFileName();
            }
            final View deleteDialogView = LayoutInflater.from(Circular.this).inflate(R.layout.custom_dialog_attachment, null);
            final AlertDialog deleteDialog = new AlertDialog.Builder(Circular.this, 3).create();
            deleteDialog.setView(deleteDialogView);
            TextView header = (TextView) deleteDialogView.findViewById(R.id.header);
            TextView btn_no = (TextView) deleteDialogView.findViewById(R.id.btn_no);
            TextView btn_yes = (TextView) deleteDialogView.findViewById(R.id.btn_yes);
            header.setText("Do you want to download the attachment ?");
            UtilityMethods.textFontsHeader(header, Circular.this);
            UtilityMethods.textFonts(btn_no, Circular.this);
            UtilityMethods.textFonts(btn_yes, Circular.this);
            btn_no.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    deleteDialog.dismiss();
                }
            });
            btn_yes.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Connectivity is checked before starting the task. The prompt is dismissed in
                    // both branches, so a failed check only shows the toast.
                    if (UtilityMethods._f_chk_internet_conn(Circular.this)) {
                        // A fresh task is built on each tap because an AsyncTask instance can be
                        // executed only once.
                        DownloadAttechmentsynchTask synchTask = new DownloadAttechmentsynchTask();
                        synchTask.execute();
                    } else {
                        Toast.makeText(Circular.this, "Internet/wi-fi not working.", Toast.LENGTH_LONG).show();
                    }

                    deleteDialog.dismiss();
                }
            });
            deleteDialog.show();
        }

        @Override
        public void showDetail(final List<CircularBean> circularSearches, final int pos) {
            SpannableString content = new SpannableString(
                    "Click to download the attachment");
            SpannableString content1 = new SpannableString(
                    "click here to close");
            content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
            content1.setSpan(new UnderlineSpan(), 0, content1.length(), 0);
            CircularBean circularBean = new CircularBean();
            circularBean = circularSearches.get(pos);
            // Captured as final so the attachment click listener below can test it after this
            // method returns.
            final String filepath = circularBean.getPathCirular();

            final View deleteDialogView = LayoutInflater.from(Circular.this).inflate(R.layout.circular_moredetail, null);
            final AlertDialog deleteDialog = new AlertDialog.Builder(Circular.this, 3).create();
            deleteDialog.setView(deleteDialogView);
            WebView webView = (WebView) deleteDialogView.findViewById(R.id.webview);
            try {
                WebSettings webSettings = webView.getSettings();

                Resources res = getResources();
                float fontSize;
                // Picks a dimension by the release string's major-version prefix. For example,
                // "6.0.1" uses the Marshmallow size, and "7.0" or any other unmatched prefix also
                // falls to the Marshmallow size. getDimension returns pixels, and the cast
                // truncates any fraction.
                if (Build.VERSION.RELEASE.startsWith("6.")) {
                    fontSize = res.getDimension(R.dimen.txtSizeMarshMallow);
                } else if (Build.VERSION.RELEASE.startsWith("5.")) {
                    fontSize = res.getDimension(R.dimen.txtSize);
                } else if (Build.VERSION.RELEASE.startsWith("4.")) {
                    fontSize = res.getDimension(R.dimen.txtSizeKitKat);
                } else {
                    fontSize = res.getDimension(R.dimen.txtSizeMarshMallow);
                }
                webSettings.setDefaultFontSize((int) (fontSize));
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            // Wraps the raw description between the fixed HtmlJustifiedText prefix and suffix so
            // the web view renders it as a full HTML document.
            String mainWeb = HtmlJustifiedText.main1
                    + circularBean.getDescriptionCircular()
                    + HtmlJustifiedText.main2;
            webView.loadDataWithBaseURL("", mainWeb, "text/html", "utf-8", "");
            TextView header = (TextView) deleteDialogView.findViewById(R.id.lblsub1);
            UtilityMethods.textFontsTitle(header, Circular.this);
            TextView desc = (TextView) deleteDialogView.findViewById(R.id.lblListHeader1);
            UtilityMethods.textFonts(desc, Circular.this);
            ImageView attechmentview = (ImageView) deleteDialogView.findViewById(R.id.attechment);
            // The attachment icon is shown only when the circular has a path. Resource 0 clears
            // the image, although the view still receives clicks.
            if (circularBean.getPathCirular().equals("") || circularBean.getPathCirular().equals(null)) {
                attechmentview.setImageResource(0);
            } else {
                attechmentview.setImageResource(R.drawable.attch_new);
            }
            if (circularBean.getNameCircular().equals("") || circularBean.getNameCircular().equals(null)) {
                header.setText("N/A");
            } else {
                header.setText(Html.fromHtml(circularBean.getNameCircular()));
            }
            if (circularBean.getDescriptionCircular().equals("") || circularBean.getDescriptionCircular().equals(null)) {
                desc.setText("N/A");
            } else {
                desc.setMovementMethod(new ScrollingMovementMethod());
            }

            // Runs for every item after the branch above, so the text view ends with the
            // description's text, with HTML tags stripped by fromHtml and spans lost through
            // string concatenation. For an empty description this is an empty string.
            desc.setText("" + Html.fromHtml(circularBean.getDescriptionCircular()));
            // The layout has two close controls, and both just dismiss the dialog.
            deleteDialogView.findViewById(R.id.closeButton).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    deleteDialog.dismiss();
                }

            });
            deleteDialogView.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    deleteDialog.dismiss();
                }

            });

            deleteDialogView.findViewById(R.id.attechment).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // When a path exists, the download prompt opens on top of this detail dialog,
                    // which stays open. Without a path, a click on the icon closes the detail
                    // dialog.
                    if (!(filepath.equals("")) && !(filepath.equals(null))) {
                        dialogCreatorInterface.showDialog(circularSearches, pos);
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
        // Must run before setContentView; window features can't be requested once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_circuler);
        final View toolbarinclude = findViewById(R.id.toolbarinclude);
        final Toolbar toolbar = (Toolbar) toolbarinclude.findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        TextView toolbar_title = (TextView) toolbarinclude.findViewById(R.id.toolbar_title);
        UtilityMethods.textFontsTitle(toolbar_title, this);
        // The launching intent may supply "titlevalue"; without extras or that key, the title is
        // "Circular".
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            toolbar_title.setText(extras.getString("titlevalue", "Circular"));
        } else {
            toolbar_title.setText("Circular");
        }
        // The title is cleared on the action bar because the toolbar's own TextView shows it.
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        bacButton = (Button) findViewById(R.id.Back);
        expListView = (ListView) findViewById(R.id.lvExp);
        globalContext = this;
        this.imageViewLogo = (ImageView) findViewById(R.id.imglogo);
        this.imageViewstudent = (ImageView) findViewById(R.id.stu_img);
        Bitmap bitmap = UtilityMethods.readFileFromMemory(this);
        imageViewstudent.setImageBitmap(bitmap);
        pagetitle = (TextView) findViewById(R.id.pagetitle);
        editsearch = (EditText) findViewById(R.id.search);
        UtilityMethods.textFontsTitle(editsearch, this);
        headerlayout = (LinearLayout) findViewById(R.id.l2);
        // Resets the stored badge rows and the launcher badge, then zeroes the "circulars" badge
        // count through UtilityMethods.
        clearBadge(
                getApplicationContext());
        if (extras != null) {
            pagetitle.setText(extras.getString("titlevalue", "Circular"));
            UtilityMethods.textFontsHeader(pagetitle, this);
        }
        UtilityMethods.setBadgeCountZero(this,"circulars");
        imageViewstudent.setOnTouchListener(this);
        bacButton.setOnTouchListener(this);
        // Must run before the adapter block, because it fills arraylistBean and sets flag.
        prepareListData();
        if (flag) {

            listAdapter = new CustomCircularListAdapter(this, arraylistBean, dialogCreatorInterface);//adapter class with argumetns
            expListView.setAdapter(listAdapter);

        }

        editsearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable arg0) {

                // The query is lower-cased with the default locale before filtering; the adapter
                // does the matching itself.
                String text = editsearch.getText().toString().toLowerCase(Locale.getDefault());
                listAdapter.filter(text);

            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {
            }

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                                      int arg3) {
            }
        });


        bacButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Opens a fixed web page in whatever app handles ACTION_VIEW for that URI.
        this.imageViewLogo.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                Uri localUri = Uri
                        .parse("http://www.vendor-site.example/");
                Intent localIntent = new Intent("android.intent.action.VIEW",
                        localUri);
                startActivity(localIntent);
            }
        });
        // Opens the profile screen with a slide-in animation for the new screen and none for the
        // old one.
        this.imageViewstudent.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                Intent localIntent = new Intent(Circular.this, MyProfile.class);
                startActivity(localIntent);
                overridePendingTransition(R.anim.push_left_in, 0);
            }
        });
    }

    /**
     * Resets the views to the list-shown state, then reads every circular from the database. Each
     * bean is copied into arraylistBean, and a parallel BadgeIdBean array of the same length holds
     * their ids, saved under the key "Circularid". With zero rows, the list and the search box are
     * hidden and the no-circulars image is shown instead.
     */
    private void prepareListData() {

        editsearch.setVisibility(View.VISIBLE);
        ImageView noCircularMsg = (ImageView) findViewById(R.id.noCircularMsg);
        expListView.setVisibility(View.VISIBLE);
        noCircularMsg.setVisibility(View.GONE);
        listDataHeader = new LinkedList<>();
        listDataChild = new LinkedHashMap<>();
        SchoolManagerDBhandler bhandler = new SchoolManagerDBhandler(this);

        circularBeansArray = bhandler.fetchFromCircularTable();
        // The database handle is closed right after the fetch; the beans stay in memory for the
        // rest of the screen's life.
        bhandler.close();
        if (circularBeansArray.length > 0) {
            // Sized to the fetched count so index i in this array matches index i in
            // circularBeansArray.
            BadgeIdBean[] circularIdBeans = new BadgeIdBean[circularBeansArray.length];
            flag = true;
            for (int i = 0; i < circularBeansArray.length; i++) {
                CircularBean CircularBean = new CircularBean();
                BadgeIdBean CircularIdBean = new BadgeIdBean();
                CircularBean = circularBeansArray[i];
                arraylistBean.add(CircularBean);
                CircularIdBean.setId(CircularBean.getId());
                circularIdBeans[i] = CircularIdBean;

            }
            UtilityMethods.AddBadgeCountId(this, "Circularid", circularIdBeans);
        } else {
            expListView.setVisibility(View.GONE);
            noCircularMsg.setVisibility(View.VISIBLE);
            editsearch.setVisibility(View.GONE);
            flag = false;
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating a menu, so the toolbar shows only the home arrow handled
        // in onOptionsItemSelected.
        return true;
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
        finish();

    }

    /**
     * Both methods receive the list the adapter passes and a position in that list, so pos indexes
     * circularSearches and not necessarily arraylistBean.
     */
    public interface DialogCreatorInterface {
        void showDialog(final List<CircularBean> circularSearches, final int pos);

        void showDetail(final List<CircularBean> circularSearches, final int pos);
    }

    /**
     * Downloads the URL into the circular's file name under the school folder, preferring external
     * storage and falling back to app-private storage. Returns "fail" on a malformed URL, an I/O
     * error or no room and otherwise "success", even when the byte count differs from the announced
     * length.
     */
    public String Download(String Url) {

        String filepath = null;
        try {
            URL url = new URL(Url);

            HttpURLConnection urlConnection = (HttpURLConnection) url
                    .openConnection();
            urlConnection.setRequestMethod("GET");
            urlConnection.setDoOutput(false);
            urlConnection.connect();
            File file = null;
            // The server's Content-Type is kept in the shared mimetype field and fileExtension is
            // derived from it, but the saved file name comes only from circularFileName.
            mimetype = urlConnection.getContentType();
            fileExtension = UtilityMethods.splitString(mimetype);
            String fileName = circularFileName.trim();
            // External storage is used whenever its free space reported by UtilityMethods exceeds
            // 500. Internal space is checked only when that test fails, and when neither passes
            // the download stops before reading any data.
            if (UtilityMethods.checkExternalMeomorySpace() > 500) {

                File SDCardRoot = Environment.getExternalStorageDirectory();
                File dir = new File(SDCardRoot.getAbsolutePath(), ServerData.SchoolNameDir);
                // Creates only the last folder level; the result is ignored because the folder may
                // already exist.
                dir.mkdir();


                // Rejects names such as "../x" that would resolve outside the school folder; the
                // IOException is caught below and turned into "fail".
                file = resolveInside(dir, fileName);
                file.createNewFile();

            } else if (UtilityMethods.checkinternalMeomorySpace() > 500) {
                File mydir = getApplicationContext().getDir(ServerData.SchoolNameDir, Context.MODE_PRIVATE); //Creating an internal dir;
                file = resolveInside(mydir, fileName);

            } else {
                // Download runs from doInBackground, so the toast has to be posted to the UI
                // thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getApplicationContext(), "Seems, you don't have sufficient storage to download/view this file.", Toast.LENGTH_LONG).show();
                    }
                });
                return "fail";
            }

            FileOutputStream fileOutput = new FileOutputStream(file);
            InputStream inputStream = urlConnection.getInputStream();
            // getContentLength is -1 when the server sends no length, and in that case the
            // comparison below never matches.
            int totalSize = urlConnection.getContentLength();//this is the total size of the file which we are downloading
            int downloadedSize = 0;

            byte[] buffer = new byte[1024];
            int bufferLength = 0;// used to store a temporary size of the buffer
            // read returns -1 at end of stream, and the loop stops on any value not above zero.
            while ((bufferLength = inputStream.read(buffer)) > 0) {
                fileOutput.write(buffer, 0, bufferLength);
                downloadedSize += bufferLength;// adding the bufferLength to the downloadedSize
                Log.i("Progress:", "downloadedSize:" + downloadedSize + "totalSize:" + totalSize);
            }
            //close the output stream when completed //
            fileOutput.close();

            // filepath is set only when the byte count equals the announced length. It is only
            // logged; the return value doesn't depend on it.
            if (downloadedSize == totalSize) {
                filepath = file.getPath();
            }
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

    /**
     * Canonical paths resolve ".." and symbolic links before comparing. For example, dir /data/x
     * with name "../y" resolves to /data/y, which doesn't start with "/data/x/", so an IOException
     * is thrown. Appending the separator stops a sibling such as /data/xyz from matching base
     * /data/x. A name that resolves to the folder itself, such as ".", is rejected as well.
     */
    private static File resolveInside(File dir, String name) throws IOException {
        File file = new File(dir, name);
        String base = dir.getCanonicalPath();
        String target = file.getCanonicalPath();
        if (!target.startsWith(base + File.separator)) {
            throw new IOException("Invalid file name: " + name);
        }
        return file;
    }


    @Override
    public boolean onTouch(View view, MotionEvent motionevent) {
        UtilityMethods.setViewTouchedCOlor(motionevent, view, this);
        return false;
    }


    /**
     * onPreExecute shows a blocking progress dialog on the UI thread, doInBackground calls
     * Download with the stored URL, and onPostExecute dismisses the dialog and either opens the
     * file or reports the error.
     */
    public class DownloadAttechmentsynchTask extends AsyncTask<Void, Void, String> {
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = ProgressDialog.show(Circular.this, "Please Wait!", "Downloading file..");

        }

        @Override
        protected String doInBackground(Void... params) {


            String reponce = Download(pathToDownloadFile);

            return reponce;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // Download returns only "success" or "fail", so any failure reaches the else branch,
            // which dismisses the progress dialog and shows the network toast.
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
         * Looks first for the file under the school folder on the external card and then in the
         * app-private folder, matching the two places Download can write to. For each location,
         * the MIME type comes from the file: URL connection. If that lookup throws, the value
         * Download read from the server's Content-Type stays in use.
         */
        private void showContent(Activity activity) {

            String filename = "/" + circularFileName.trim();
            String filnewLoc = "/sdcard/" + ServerData.SchoolNameDir + filename.trim();
            File file = new File(filnewLoc);
            if (file.exists()) {
                try {
                    // Uri.fromFile is used for the external copy, which other apps can read
                    // directly.
                    Uri path = Uri.fromFile(file);
                    try {
                        mimetype = file.toURL().openConnection().getContentType();

                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setDataAndType(path, mimetype);
                    startActivity(intent);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(Circular.this,
                            "No Application Available to View this content",
                            Toast.LENGTH_SHORT).show();
                }
            } else {


                File mydir = activity.getApplicationContext().getDir(ServerData.SchoolNameDir, Context.MODE_PRIVATE); //Creating an internal dir;
                File file1 = new File(mydir, circularFileName);
                if (file1.exists()) {
                    try {
                        // The private copy is exposed through UtilityMethods.privateFileUri, and
                        // the read grant below lets the viewer app open it.
                        Uri path = UtilityMethods.privateFileUri(activity, file1);
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        try {
                            mimetype = file1.toURL().openConnection()
                                    .getContentType();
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
                        Toast.makeText(Circular.this,
                                "No Application Available to View this content",
                                Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Reached when the file is in neither location, for example after a download
                    // reported success but wrote under another root.
                    Toast.makeText(activity, "Seems, file type is not supported in this phone", Toast.LENGTH_LONG).show();
                }
            }
        }


        /**
         * Writes into a fixed "belbeVoData" folder on external storage. resolveInside keeps
         * circularFileName from naming a file outside that folder, and any exception leaves the
         * result as "fail".
         */
        public String downloadPdfContent(String urlToDownload) {
            String result = "fail";
            try {
                URL url = new URL(urlToDownload);
                HttpURLConnection c = (HttpURLConnection) url.openConnection();
                c.setRequestMethod("GET");
                c.setDoOutput(false);
                c.connect();

                String PATH = Environment.getExternalStorageDirectory() + "/belbeVoData/";
                File file = new File(PATH);
                // mkdirs creates every missing parent folder, and its result is ignored when the
                // folder already exists.
                file.mkdirs();
                File outputFile = resolveInside(file, circularFileName);
                FileOutputStream fos = new FileOutputStream(outputFile);

                InputStream is = c.getInputStream();

                byte[] buffer = new byte[1024];
                int len1 = 0;
                // Copies in 1 KB chunks until read returns -1; each chunk's data goes to the file
                // before the next read.
                while ((len1 = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, len1);
                }
                fos.close();
                is.close();
                System.out.println("--pdf downloaded--ok--" + urlToDownload);
                result = "success";
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }
    }

    /**
     * Deletes the stored badge-count rows through deleteFromBadgeCount1, then sets the badge to 0
     * through a new Splash instance's addBadge.
     */
    public void clearBadge(Context context) {
        SchoolManagerDBhandler dBhandler = new SchoolManagerDBhandler(getApplicationContext());
        dBhandler.deleteFromBadgeCount1();
        Splash splashObject = new Splash();
        splashObject.addBadge(context, 0);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean value;
        // The home arrow enabled in onCreate closes this screen; every other item is passed to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
            value = true;
        } else {
            value = super.onOptionsItemSelected(item);
        }
        return value;
    }
}
