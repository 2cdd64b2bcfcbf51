/*
 * Lists the result entries stored in the local database as items of a cover-flow carousel,
 * downloads the file behind a chosen item, and hands that file to another app for viewing.
 * onCreate binds the views and calls prepareListData, which copies each ResultBean's name and path
 * into two parallel arrays shared by the adapter and the download task. Tapping an item's text
 * calls DialogCreatorInterface.showDetail, which stores the index in position. If the user
 * confirms and a connection check passes, it starts DownloadPDFAsynchTask. That task reads
 * resultPath[position] and saves the response under a name built from its content type. On success
 * it calls showContent, which depends on the mimetype and fileExtension fields the download set.
 */
package com.belbevo.Main;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.ActionBarActivity;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belbevo.appglobaldata.CoverFlowCarousel;
import com.belbevo.appglobaldata.ServerData;
import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.beanclasses.ResultBean;
import com.belbevo.database.SchoolManagerDBhandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * This class is used to show Student's Result List.
 *
 */

public class ResultCarousel extends ActionBarActivity {


    CoverFlowCarousel carousel;
    /**
     * Parallel arrays: index i of resultName and resultPath comes from the same ResultBean, and
     * both stay null when the database returns no rows.
     */
    String[] resultName;
    String[] resultPath;
    /**
     * Index of the item whose download was last confirmed; showDetail writes it on the UI thread
     * and doInBackground reads it.
     */
    int position = 0;
    /**
     * Full download URL, kept so showContent can open HTML results in a browser from the server
     * instead of from the saved copy.
     */
    private String resultUrlLink;
    /**
     * Set from the response's Content-Type in Download; showContent passes it as the intent type,
     * so it only holds a usable value after a download has connected.
     */
    private String mimetype;
    /**
     * Derived from mimetype in Download; showContent rebuilds the saved file name
     * result.<fileExtension> from it to find the file again.
     */
    private String fileExtension;

    TextView pagetitle;
    Button bacButton;
    ImageView noDataAchievment;
    /**
     * True when the database returned at least one result; set by prepareListData.
     */
    boolean flag = true;


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to be called before setContentView, so the title removal and
        // full-screen flag come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.result_carousel);


        bacButton = (Button) findViewById(R.id.Back);
        noDataAchievment = (ImageView) findViewById(R.id.noResult);
        pagetitle = (TextView) findViewById(R.id.pagetitle);
        carousel = (CoverFlowCarousel) findViewById(R.id.carousel);
        UtilityMethods.textFontsTitle(pagetitle, ResultCarousel.this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // An absent titlevalue extra falls back to "Result"; with no extras at all the
            // layout's own title text stays.
            pagetitle.setText(extras.getString("titlevalue", "Result"));
        }

        //Initializing the list which containing the Result Items
        prepareListData();

        bacButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Sets the push-left animation pair for the transition that finish starts.
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                finish();
            }
        });


    }


    /**
     * This method will get Result List data from database and put it in the adapter.
     */

    private void prepareListData() {

        // Both views are reset to the has-data state first, so only the empty branch below has to
        // swap them.
        carousel.setVisibility(View.VISIBLE);
        noDataAchievment.setVisibility(View.GONE);

        SchoolManagerDBhandler SchoolManagerDBhandlerObj = new SchoolManagerDBhandler(this);
        // The handler is closed as soon as the rows are fetched, since nothing later in this
        // method uses it.
        ResultBean[] resultBeen = SchoolManagerDBhandlerObj.fetchResultData();
        SchoolManagerDBhandlerObj.close();

        // A zero-length array shows the placeholder image and leaves the carousel hidden with no
        // adapter.
        if (resultBeen.length > 0) {
            flag = true;
            resultName = new String[resultBeen.length];
            resultPath = new String[resultBeen.length];

            for (int i = 0; i < resultBeen.length; i++) {
                ResultBean resultBeanObject = new ResultBean();
                resultBeanObject = resultBeen[i];
                resultName[i] = resultBeanObject.getResultName();
                resultPath[i] = resultBeanObject.getResultPath();
            }

            carousel = (CoverFlowCarousel) findViewById(R.id.carousel);
            // The adapter receives the same array references, so its click check and the download
            // task see the same path at each index.
            CustomListAdapter_Result adapter = new CustomListAdapter_Result(ResultCarousel.this, resultName, resultPath, dialogCreatorInterface);
            carousel.setAdapter(adapter);
            carousel.setSpacing(0.5f);

        } else {
            noDataAchievment.setVisibility(View.VISIBLE);
            carousel.setVisibility(View.GONE);
            flag = false;
        }
    }


    /**
     * Callback the adapter invokes with a tapped item's index; it asks for confirmation and starts
     * a download only when the user agrees and a connection is available.
     */
    DialogCreatorInterface dialogCreatorInterface = new DialogCreatorInterface() {
        @Override
        public void showDetail(int pos) {

            position = pos;
            AlertDialog.Builder alert = new AlertDialog.Builder(ResultCarousel.this);
            // A resource id of 0 gives the dialog no icon.
            alert.setIcon(0);
            alert.setTitle("Do you want to download the attachment?");

            alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    // With no connection the dialog closes and a toast explains why; no task is
                    // created.
                    if (UtilityMethods._f_chk_internet_conn(ResultCarousel.this)) {
                        new DownloadPDFAsynchTask().execute();
                        dialog.dismiss();
                    } else {
                        dialog.dismiss();
                        Toast.makeText(ResultCarousel.this, "Internet/wi-fi not working.", Toast.LENGTH_LONG).show();

                    }
                }
            });
            alert.setNegativeButton("No", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.dismiss();
                }
            });

            AlertDialog dialog = alert.create();
            dialog.show();

        }
    };


    /*
         This method is used to download and show the Downloaded file in another application *
     */

    public class DownloadPDFAsynchTask extends AsyncTask<Void, Void, String> {

        /**
         * Shown in onPreExecute and dismissed in onPostExecute, both on the UI thread, so it stays
         * up for the whole background download.
         */
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            progressDialog = ProgressDialog.show(ResultCarousel.this, "Please Wait!", "Downloading file..");
        }

        @Override
        protected String doInBackground(Void... params) {
            String reponce = "";


            SchoolManagerDBhandler schoolManagerDBhandler = new SchoolManagerDBhandler(ResultCarousel.this);
            schoolManagerDBhandler.fetchStudentInfo();

            String stringResultPath = resultPath[position];

            // For example, a stored path of results/term1.pdf becomes the server base URL, a
            // slash, then results/term1.pdf.
            String rlString = ServerData.serverUrl + "/" + stringResultPath;
            resultUrlLink = rlString;

            System.out.println("resultUrlLink==" + resultUrlLink);


            if (!UtilityMethods.isStringNullorEmpty(resultUrlLink)) {
                // Download returns only "success" or "fail", and "noFilePath" comes only from the
                // else branch, so onPostExecute's three branches cover every value this method
                // yields.
                reponce = Download(resultUrlLink);
            } else {
                reponce = "noFilePath";
            }


            return reponce;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            progressDialog.dismiss();

            // Only a success opens the file; showContent relies on the mimetype and fileExtension
            // values Download just stored.
            if (result.equals("success")) {
                Toast.makeText(ResultCarousel.this, "Download  successfully completed.", Toast.LENGTH_LONG).show();

                showContent(ResultCarousel.this);

            } else if (result.equals("noFilePath")) {
                Toast.makeText(ResultCarousel.this, " There is no file to download.", Toast.LENGTH_LONG).show();
            } else if (result.equals("fail")) {
                Toast.makeText(ResultCarousel.this, "Error Occured.", Toast.LENGTH_LONG).show();
            }
        }

        /**
         * Fetches the URL with a GET and names the file result.<extension> from the Content-Type.
         * It uses external storage when that free-space check exceeds 500, otherwise app-private
         * storage when that check exceeds 500. The body is then streamed into the file in
         * 1024-byte chunks. Returns "fail" on a malformed URL, an I/O error or when neither store
         * qualifies, and "success" otherwise.
         */
        public String Download(String Url) {
            String filepath = null;
            File file = null;
            int totalSize = 0;

            Url = UtilityMethods.removeSpaceFromString(Url);

            try {

                URL url = new URL(Url);
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestMethod("GET");
                urlConnection.setDoOutput(false);
                urlConnection.connect();

                // The content type is read after connect and before the body; each download
                // overwrites these shared fields, so the latest download decides what showContent
                // looks for.
                mimetype = urlConnection.getContentType();
                fileExtension = UtilityMethods.splitString(mimetype);
                // Every download uses the base name result, so a new file of the same type
                // replaces the previous one.
                String filename = "result." + fileExtension;

                if (UtilityMethods.checkExternalMeomorySpace() > 500) {
                    File SDCardRoot = Environment.getExternalStorageDirectory();
                    File dir = new File(SDCardRoot.getAbsolutePath(), ServerData.SchoolNameDir);
                    // mkdir creates only the last directory level and its result is ignored; an
                    // existing directory is simply reused.
                    dir.mkdir();
                    file = new File(dir, filename);
                    // An existing file is kept here and then truncated when FileOutputStream opens
                    // it below.
                    file.createNewFile();

                } else if (UtilityMethods.checkinternalMeomorySpace() > 500) {
                    // getDir creates the private directory if needed, so this branch needs no
                    // mkdir.
                    File mydir = getDir(ServerData.SchoolNameDir, MODE_PRIVATE);
                    file = new File(mydir, filename);
                } else {
                    // This runs on a background thread, so the toast is posted to the UI thread,
                    // and nothing is written.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(ResultCarousel.this, "Seems, you don't have sufficient storage to download.view this file.", Toast.LENGTH_LONG).show();
                        }
                    });
                    // Returning here skips the write entirely, and onPostExecute shows its generic
                    // error toast after this storage toast.
                    return "fail";
                }

                FileOutputStream fileOutput = new FileOutputStream(file);
                InputStream inputStream = urlConnection.getInputStream();
                // getContentLength returns -1 when the server omits the length; then
                // downloadedSize never equals it and filepath, which is only logged, stays null.
                totalSize = urlConnection.getContentLength();
                int downloadedSize = 0;
                byte[] buffer = new byte[1024];
                int bufferLength = 0;

                // The loop ends on a read of 0 or -1, where -1 marks the end of the stream.
                while ((bufferLength = inputStream.read(buffer)) > 0) {
                    fileOutput.write(buffer, 0, bufferLength);
                    downloadedSize += bufferLength;
                    Log.i("Progress:", "downloadedSize:" + downloadedSize + "totalSize:" + totalSize);
                }

                fileOutput.close();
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

        /**
         * Looks for the downloaded file first at /sdcard/<dir>/result.<ext>, then in the
         * app-private directory, and opens whichever exists with ACTION_VIEW using the stored
         * mimetype.
         */
        private void showContent(Activity activity) {

            String filename = "/result." + fileExtension;

            String filePath = "/sdcard/" + ServerData.SchoolNameDir + filename;
            File file = new File(filePath);

            if (file.exists()) {

                try {
                    Uri path = Uri.fromFile(file);

                    // HTML results open resultUrlLink in a browser rather than the saved copy; the
                    // test is on the file name, so it matches when fileExtension begins with html.
                    if (filePath.contains(".html")) {
                        Uri resulturi = Uri.parse(resultUrlLink);
                        Intent intentLaunchBrowser = new Intent(Intent.ACTION_VIEW, resulturi);
                        startActivity(intentLaunchBrowser);
                        overridePendingTransition(R.anim.push_left_in, 0);
                    } else {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setDataAndType(path, mimetype);
                        startActivity(intent);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    }

                } catch (ActivityNotFoundException e) {
                    // Thrown when no installed app handles the view intent for this data and type.
                    Toast.makeText(ResultCarousel.this, "No Application Available to View this content", Toast.LENGTH_SHORT).show();
                }


            } else {

                ContextWrapper contextWrapper = new ContextWrapper(activity.getApplicationContext());
                File dir = contextWrapper.getDir(ServerData.SchoolNameDir, MODE_PRIVATE);
                File file1 = new File(dir, "result." + fileExtension);

                if (file1.exists()) {
                    try {
                        // The Uri comes from privateFileUri, and FLAG_GRANT_READ_URI_PERMISSION
                        // below gives the receiving app read access to it.
                        Uri path = UtilityMethods.privateFileUri(activity, file1);
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setDataAndType(path, mimetype);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivity(intent);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(ResultCarousel.this, "No Application Available to View this content", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Reached when result.<ext> exists in neither location.
                    Toast.makeText(activity, "Seems, file type is not supported in this phone", Toast.LENGTH_LONG).show();
                }
            }
        }


        /**
         * Separate downloader that saves to belbeVoData/1.pdf on external storage. Nothing in this
         * class calls it.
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

                // mkdirs creates any missing folders, and the fixed file name means each call
                // overwrites the previous download.
                String PATH = Environment.getExternalStorageDirectory() + "/belbeVoData/";
                File file = new File(PATH);
                file.mkdirs();
                File outputFile = new File(file, fileName + fileExtension);
                FileOutputStream fos = new FileOutputStream(outputFile);

                InputStream is = c.getInputStream();

                byte[] buffer = new byte[1024];
                int len1 = 0;
                // This loop ends only on -1 and keeps no size count.
                while ((len1 = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, len1);
                }
                fos.close();
                is.close();

                System.out.println("--pdf downloaded--ok--" + urlToDownload);

                return "success";

            } catch (Exception e) {
                e.printStackTrace();
                return "fail";
            }
        }
    }

    /**
     * Lets the adapter report a tapped item by index alone; the activity decides what a tap does.
     */
    public interface DialogCreatorInterface {
        void showDetail(int pos);
    }


    /* Custom Adapter which is used for the List item */

    public class CustomListAdapter_Result extends BaseAdapter {
        Activity useactivity;
        String[] resultName, resultPath;
        /**
         * Selection index read from the carousel whenever a view is recycled; it is only printed.
         */
        int listPosition;
        DialogCreatorInterface dialogCreatorInterface;
        private int selectedPos = -1;        // init value for not-selected
        LayoutInflater inlator;

        public CustomListAdapter_Result(Activity activity, String[] resultName, String[] resultPath, DialogCreatorInterface dialogCreatorInterface) {
            super();
            this.useactivity = activity;
            this.resultName = resultName;
            this.resultPath = resultPath;
            this.dialogCreatorInterface = dialogCreatorInterface;
            inlator = (LayoutInflater) useactivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            // The count follows resultName; resultPath has the same length because both arrays are
            // sized from the same bean array.
            return resultName.length;
        }

        @Override
        public Object getItem(int position) {
            // getItem and getItemId return fixed placeholders, so item data is reached only by
            // indexing the arrays with position.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }


        public void setSelectedPos(int pos) {
            selectedPos = pos;
            // inform the view of this change
            notifyDataSetChanged();
        }

        public int getSelectedPos() {
            return selectedPos;
        }

        private int cnt = 0;

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // The parent is cast to CoverFlowCarousel, so this adapter only works inside that
            // view.
            if (convertView != null) {
                listPosition = ((CoverFlowCarousel) parent).getSelection();
                System.out.println("getSelection= " + listPosition);
            }

            ViewHolder viewholder;

            // View-holder pattern: lookups and font setup run once per inflated view, and recycled
            // views reuse the holder stored in their tag.
            if (convertView == null) {
                viewholder = new ViewHolder();
                convertView = inlator.inflate(R.layout.result_carousel_adapter, null);
                viewholder.mainlayout = (LinearLayout) convertView.findViewById(R.id.mainlayout);
                viewholder.resultnametext = (TextView) convertView.findViewById(R.id.resultname);
                viewholder.text = (TextView) convertView.findViewById(R.id.text);

                UtilityMethods.textFonts(viewholder.resultnametext, useactivity);
                UtilityMethods.textFonts(viewholder.text, useactivity);

                convertView.setTag(viewholder);

            } else {
                viewholder = (ViewHolder) convertView.getTag();
            }

            // The text is rebuilt on every bind so a recycled view shows the current position's
            // name; for example, a name of Term 1 gives "Click here to view your result for Term
            // 1", underlined end to end.
            SpannableString content = new SpannableString("Click here to view your result for " + resultName[position]);
            content.setSpan(new UnderlineSpan(), 0, content.length(), 0);

            viewholder.resultnametext.setText(content);

            // A new listener is set on every bind, replacing the one left from the view's previous
            // position; the final position parameter captures this row's index.
            viewholder.resultnametext.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Rows with a null or empty path never open the dialog, so the download task
                    // is not started for an entry without a file.
                    if (resultPath[position] != null && !resultPath[position].equals("")) {
                        dialogCreatorInterface.showDetail(position);
                    } else {
                        Toast.makeText(useactivity, "Nothing to Download", Toast.LENGTH_LONG).show();
                    }
                }
            });

            return convertView;
        }

        public class ViewHolder {
            LinearLayout mainlayout;
            TextView resultnametext;
            TextView text;
        }
    }


}
