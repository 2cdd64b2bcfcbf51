/*
 * Lets the user search the library by book type, title, author and publisher, then hands the
 * matches to SearchedBookData. onCreate loads the book types from the local SchoolManagerDBhandler
 * database into a spinner; when there are none it hides the form and shows a message instead.
 * Pressing search copies the three text fields into activity fields, checks connectivity and
 * starts SearchAsynchTask. On a background thread that task reads those fields and the spinner
 * selection, issues an HTTP GET and fills three parallel arrays. onPostExecute turns the returned
 * status string into either a new activity carrying the arrays in a Bundle or a toast.
 */
package com.belbevo.Main;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.belbevo.appglobaldata.ServerData;
import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.beanclasses.BookTypeBean;
import com.belbevo.database.SchoolManagerDBhandler;

import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

public class SearchBooks extends AppCompatActivity {

    /**
     * Spinner labels, one per entry of bookTypeBeansArr at the same index, so a spinner position
     * maps straight back into this array.
     */
    String[] bookType;
    Spinner listViewBookType;
    ArrayAdapter<String> arrayAdapter;
    Button buttonSearch, buttonBack;
    SchoolManagerDBhandler schoolManagerDBhandler;
    BookTypeBean bookTypeBean;
    BookTypeBean[] bookTypeBeansArr;
    /**
     * Set only by the spinner listener and null until a selection event fires; searchBook reads it
     * on the background thread.
     */
    String bookTypeSelected;
    /**
     * Snapshots of the three text fields, taken on the UI thread at each search click so the
     * background task reads plain strings instead of the EditText views.
     */
    String bookTitle1, authorString, publisherString;
    TextView title, author, publisher;
    EditText editTextPublisher;
    EditText editTextAuthor;
    EditText editTextBookTitle;
    ProgressDialog progressDialog;
    Intent intent;
    LinearLayout linearLayoutmain, headerlayout;
    Bitmap bitmap;
    TextView or, selectbooktype, textViewmsg;
    TextView pagetitle;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.search_books);

        View layout_toolbar = (View) findViewById(R.id.toolbarinclude);
        Toolbar toolbar = (Toolbar) layout_toolbar.findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        TextView toolbaritextViewTitle = (TextView) layout_toolbar.findViewById(R.id.toolbar_title);
        UtilityMethods.textFontsTitle(toolbaritextViewTitle, this);
        toolbaritextViewTitle.setText("Search Book");

        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        buttonSearch = (Button) findViewById(R.id.searchBtn);
        listViewBookType = (Spinner) findViewById(R.id.bookTypeListView);
        buttonBack = (Button) findViewById(R.id.Back);
        linearLayoutmain = (LinearLayout) findViewById(R.id.mainLinearLayout);
        textViewmsg = (TextView) findViewById(R.id.message);
        selectbooktype = (TextView) findViewById(R.id.selectbooktype);
        title = (TextView) findViewById(R.id.title);
        author = (TextView) findViewById(R.id.author);
        or = (TextView) findViewById(R.id.or);
        publisher = (TextView) findViewById(R.id.publisher);
        pagetitle = (TextView) findViewById(R.id.pagetitle);
        headerlayout = (LinearLayout) findViewById(R.id.l2);
        editTextAuthor = (EditText) findViewById(R.id.authorEditText);
        editTextBookTitle = (EditText) findViewById(R.id.bookTitleEditText);
        editTextPublisher = (EditText) findViewById(R.id.publisherEdittext);

        textStyle();

        schoolManagerDBhandler = new SchoolManagerDBhandler(this);

        // The labels array is sized from the fetched beans, so with zero beans it is a valid
        // zero-length array and the adapter below still gets built.
        bookTypeBeansArr = schoolManagerDBhandler.fetchBookType();
        bookType = new String[bookTypeBeansArr.length];

        // With at least one type the form is shown; otherwise the form becomes INVISIBLE, which
        // keeps its space in the layout, and the message view takes over.
        if (bookTypeBeansArr.length > 0) {
            linearLayoutmain.setVisibility(View.VISIBLE);
            textViewmsg.setVisibility(View.GONE);
            for (int j = 0; j < bookTypeBeansArr.length; j++) {
                bookTypeBean = bookTypeBeansArr[j];
                bookType[j] = bookTypeBean.getBookType();
            }
        } else {
            textViewmsg.setVisibility(View.VISIBLE);
            textViewmsg.setText("No book in library");
            linearLayoutmain.setVisibility(View.INVISIBLE);
        }


        arrayAdapter = new ArrayAdapter<String>(SearchBooks.this, android.R.layout.simple_expandable_list_item_1, bookType);

        listViewBookType.setAdapter(arrayAdapter);

        listViewBookType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The adapter was built from bookType itself, so position indexes it directly; for
                // example position 2 selects the third type fetched from the database.
                bookTypeSelected = bookType[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        buttonSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fields are read before the connectivity check, so they are overwritten on
                // every click even when no request is sent.
                authorString = editTextAuthor.getText().toString();
                bookTitle1 = editTextBookTitle.getText().toString();
                publisherString = editTextPublisher.getText().toString();
             // A task is started only when a connection is reported; otherwise the user gets a
             // toast and nothing is requested.
             if(UtilityMethods._f_chk_internet_conn(SearchBooks.this)) {

                 new SearchAsynchTask().execute();
             }
             else {
                 Toast.makeText(getApplicationContext(), "Internet/wi-fi not available",Toast.LENGTH_SHORT).show();
             }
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
        return true;
    }

    /**
     * Non-static inner class so it can read the activity's search fields and start the next
     * activity; its three arrays are written in doInBackground and read in onPostExecute, which
     * AsyncTask runs afterwards on the UI thread.
     */
    public class SearchAsynchTask extends AsyncTask<Void, Void, String> {

        String[] issueType, bookTitle;
        ProgressDialog progressDialog;
        String[] stringsAccessionNo;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shown on the UI thread before doInBackground runs, and dismissed at the start of
            // onPostExecute whatever the outcome.
            progressDialog = ProgressDialog.show(SearchBooks.this, "Please wait", "searching.......");
        }

        @Override
        protected String doInBackground(Void... params) {
            String responce = searchBook();
            return responce;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressDialog.dismiss();

            // searchBook returns only "success", "empty" or "fail", so exactly one branch below
            // reacts; only "success" navigates to the results screen.
            if (result.equals("success")) {
                Bundle bundle = new Bundle();
                bundle.putStringArray("issuTypeArr", issueType);
                bundle.putStringArray("bookTitleArr", bookTitle);
                bundle.putStringArray("accessionNoArr", stringsAccessionNo);
                intent = new Intent(SearchBooks.this, SearchedBookData.class);
                overridePendingTransition(R.anim.push_left_in, 0);
                intent.putExtras(bundle);
                startActivity(intent);

            } else if (result.equals("fail")) {
                Toast.makeText(getApplicationContext(), "Request can't be processed. Try again!", Toast.LENGTH_LONG).show();
            }
            if(result.equals("empty")) {
                Toast.makeText(getApplicationContext(), "No match found!", Toast.LENGTH_LONG).show();
            }
        }

        /**
         * Runs on the background thread and returns a status string rather than data; the results
         * travel through the task's array fields.
         */
        public String searchBook() {

            String status = "";
            // Values are URL-encoded before concatenation, so for example a title "Data Base" is
            // sent as "Data%20Base"; the publisher goes with them.
            String URL = ServerData.serverUrl + "/mobapps/searchbook?title=" + Uri.encode(bookTitle1) + "&booktype=" + Uri.encode(bookTypeSelected) + "&author=" + Uri.encode(authorString) + "&publisher=" + Uri.encode(publisherString);
            URL = UtilityMethods.removeSpaceFromString(URL);
            HttpClient Client = new DefaultHttpClient();
            String SetServerString = "";
            HttpGet httpget = new HttpGet(URL);
            ResponseHandler<String> responseHandler = new BasicResponseHandler();

            try {
                // BasicResponseHandler throws for a non-2xx HTTP status, so a server error ends in
                // the catch block below as "fail".
                SetServerString = Client.execute(httpget, responseHandler);
                JSONObject jsonObject = new JSONObject(SetServerString);

                // optJSONArray yields null when "bookdata" is missing or not an array; the
                // length() call below then throws and the search reports "fail".
                JSONArray jSONArraybookData = jsonObject.optJSONArray("bookdata");
                // The three arrays share one length, and index i in each describes the same book.
                stringsAccessionNo = new String[jSONArraybookData.length()];
                bookTitle = new String[jSONArraybookData.length()];
                issueType = new String[jSONArraybookData.length()];
                JSONObject jsonObjectdata;
                // A zero-length "bookdata" array gives "empty", so the user sees "No match found!"
                // rather than an empty results screen.
                if(jSONArraybookData.length()>0) {
                    for (int i = 0; i < jSONArraybookData.length(); i++) {
                        jsonObjectdata = jSONArraybookData.optJSONObject(i);
                        stringsAccessionNo[i] = jsonObjectdata.optString("");
                        bookTitle[i] = jsonObjectdata.optString("booktitle");
                        issueType[i] = jsonObjectdata.optString("issuetypes");
                        // This assignment comes last, so the "accession" value is what stays in
                        // stringsAccessionNo[i].
                        stringsAccessionNo[i] = jsonObjectdata.optString("accession");
                    }
                    status = "success";
                }
                else  {
                    status = "empty";
                }

            } catch (Exception e) {

                // Any network, HTTP or JSON failure lands here and maps to "fail", which the UI
                // reports as a retry message.
                e.printStackTrace();
                status = "fail";
            }
            return status;
        }
    }

    /**
     * Applies fonts to views bound in onCreate, so it must run only after those findViewById
     * calls, as it does there.
     */
    public  void textStyle(){
        UtilityMethods.textFontsHeader(selectbooktype,this);
        UtilityMethods.textFontsHeader(title,this);
        UtilityMethods.textFontsHeader(publisher, this);
        UtilityMethods.textFontsHeader(or,this);
        UtilityMethods.textFontsHeader(author,this);
        UtilityMethods.textFontsHeader(textViewmsg,this);
        UtilityMethods.textFontsTitle(pagetitle,this);
        UtilityMethods.textFontsHeader(pagetitle,this);
    }

    /**
     * The home arrow enabled in onCreate closes this screen; every other item goes to the default
     * handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret;
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else {
            ret = super.onOptionsItemSelected(item);
        }
        return ret;
    }
}
