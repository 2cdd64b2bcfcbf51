/*
 * Lets the user search the library by title, author, publisher and a book type picked from a
 * spinner, then opens a results screen. onCreate fills the spinner from the book types stored in
 * the local database and wires the buttons. A search click copies the three text fields into
 * activity fields, which the background task reads when it builds its request. SearchAsynchTask
 * sends them in one GET request and parses the "bookdata" array into three parallel arrays. On its
 * "success" result it hands the arrays to SearchedBookData; "empty" and "fail" only show a toast.
 */
package com.belbevo.tsmteacher;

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

import com.belbevo.Main.R;
import com.belbevo.Main.SearchedBookData;
import com.belbevo.appglobaldata.ServerData;
import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.beanclasses.BookTypeBean;
import com.belbevo.tsmteacherdatabase.TSMDBManager;

import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

public class SearchBooks extends AppCompatActivity{
    
    TextView textViewmsg,or,pagetitle, title, author, publisher, selectbooktype;
    Button buttonSearch,buttonBack;
	/**
	 * Written on the UI thread by the search click and the spinner listener, and read by
	 * searchBook on the background thread; each click sets the three text values before the task
	 * starts, so a request always carries the text visible at that moment.
	 */
	String bookTitle1,authorString,bookTypeSelected,publisherString;
    Spinner listViewBookType;
	EditText editTextBookTitle, editTextAuthor, editTextPublisher;
	LinearLayout linearLayoutmain,headerlayout;
    TSMDBManager tsmdbManager;
    BookTypeBean bookTypeBean,bookTypeBeansArr[];
	/**
	 * Parallel to bookTypeBeansArr: the spinner shows these strings, and a spinner position
	 * indexes this array directly.
	 */
	String[] bookType;
	Intent intent;
	ProgressDialog progressDialog;	
	ArrayAdapter<String> arrayAdapter;
	Bitmap bitmap;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);            
        requestWindowFeature(Window.FEATURE_NO_TITLE);        
        setContentView(R.layout.search_books);

		View view = findViewById(R.id.toolbarinclude);
		Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
		setSupportActionBar(toolbar); //set this toolbar as default.

		TextView toolbar_title = (TextView) view.findViewById(R.id.toolbar_title);
		UtilityMethods.textFontsTitle(toolbar_title,this);
		Bundle bundle_title = getIntent().getExtras();
		if(bundle_title!=null){
			toolbar_title.setText(bundle_title.getString("titlevalue","Search Books"));
		}else{
			toolbar_title.setText("Search Books");
		}

		getSupportActionBar().setTitle("");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true); //show back button
        
        buttonSearch = (Button)findViewById(R.id.searchBtn);
        listViewBookType = (Spinner)findViewById(R.id.bookTypeListView);        
        buttonBack=(Button)findViewById(R.id.Back);        
        linearLayoutmain=(LinearLayout)findViewById(R.id.mainLinearLayout);
        textViewmsg=(TextView)findViewById(R.id.message);
        selectbooktype=(TextView)findViewById(R.id.selectbooktype);
        title=(TextView)findViewById(R.id.title);
        author=(TextView)findViewById(R.id.author);
        or=(TextView)findViewById(R.id.or);
        publisher=(TextView)findViewById(R.id.publisher);
        
        pagetitle=(TextView)findViewById(R.id.pagetitle);
        headerlayout=(LinearLayout)findViewById(R.id.l2);
        editTextAuthor=(EditText)findViewById(R.id.authorEditText);
        editTextBookTitle=(EditText)findViewById(R.id.bookTitleEditText);
        editTextPublisher=(EditText)findViewById(R.id.publisherEdittext);
        
        textStyle();
        
        tsmdbManager = new TSMDBManager(this);
        // With three stored types, bookType gets length 3 and bookType[i] holds the type of
        // bookTypeBeansArr[i], so spinner position 1 selects the second stored type.
        bookTypeBeansArr = tsmdbManager.fetchBookType();
        bookType = new String[bookTypeBeansArr.length];
        if(bookTypeBeansArr.length > 0){
            linearLayoutmain.setVisibility(LinearLayout.VISIBLE);
            textViewmsg.setVisibility(TextView.GONE);      
            for (int i = 0; i < bookTypeBeansArr.length; i++) {
                bookTypeBean = bookTypeBeansArr[i];
                bookType[i] = bookTypeBean.getBookType();              
            }
        }
        else{
            textViewmsg.setVisibility(TextView.VISIBLE);
            textViewmsg.setText("No book in library");
            linearLayoutmain.setVisibility(LinearLayout.INVISIBLE);
        }
        // The adapter is built even when bookType is empty, leaving the spinner with no items.
        arrayAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_expandable_list_item_1,bookType);
        listViewBookType.setAdapter(arrayAdapter);
        
        
        listViewBookType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                    int position, long arg3) {
                // onNothingSelected leaves bookTypeSelected as it was, so the last chosen type is
                // kept.
                bookTypeSelected=(String) bookType[position];                
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
                
            }                   
        });
        buttonBack.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View arg0) {
                finish();
                
            }
        });
        buttonSearch.setOnClickListener(new View.OnClickListener() {
		
			@Override
			public void onClick(View arg0) {
				authorString=editTextAuthor.getText().toString();
				bookTitle1=editTextBookTitle.getText().toString();
				publisherString=editTextPublisher.getText().toString();
				  // The task is started only when a connection check passes; otherwise nothing is
				  // sent and the fields just keep the values read above.
				  if (UtilityMethods._f_chk_internet_conn(SearchBooks.this)) {
					new SearchAsynchTask().execute();
				}else{
					Toast.makeText(getApplicationContext(), "Internet/wi-fi not available", Toast.LENGTH_SHORT).show();
				}

				
			}
		});
    }
	
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
    
    /**
     * Returns true without inflating anything, so the toolbar carries no menu items, only the home
     * arrow handled in onOptionsItemSelected.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }
	   
	/**
	 * Applies the shared fonts to the form labels; pagetitle goes through both helpers, title
	 * first and header last, so the header call runs after the title call.
	 */
	public void textStyle(){
		UtilityMethods.textFontsHeader(selectbooktype, this);
		UtilityMethods.textFontsHeader(title, this);
		
		UtilityMethods.textFontsHeader(publisher, this);
		UtilityMethods.textFontsHeader(or, this);
		UtilityMethods.textFontsHeader(author, this);
		
		UtilityMethods.textFontsHeader(textViewmsg, this);
		UtilityMethods.textFontsTitle(pagetitle,this);
		UtilityMethods.textFontsHeader(pagetitle, this);
		
	}

    @Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean b;
		int itemid = item.getItemId();
		// The toolbar's up arrow closes the screen the same way the Back button does.
		if (itemid == android.R.id.home) {
			finish();
			b = true;
		} else {
			b = super.onOptionsItemSelected(item);
		}
		return b;
	}

	/**
	 * Runs searchBook off the main thread and turns its "success", "empty" or "fail" result into
	 * navigation or a toast.
	 */
	public class SearchAsynchTask extends AsyncTask<Void, Void, String> {
		ProgressDialog progressDialog;
		/**
		 * Filled by searchBook on the background thread and read in onPostExecute; index i of all
		 * three arrays describes the same book.
		 */
		String[] stringsAccessionNo,bookTitle,issueType;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Shown before the request starts and dismissed first thing in onPostExecute, whatever
			// the result.
			progressDialog = ProgressDialog.show(SearchBooks.this, "Please wait", "searching.......");
		}

		@Override
		protected String doInBackground(Void... params) {
			String responce =searchBook();
			return responce;
		}

		@Override
		protected void onPostExecute(String result) {			
			super.onPostExecute(result);
			progressDialog.dismiss();
			if (result.equals("success")) {
			    	Bundle bundle=new Bundle();
			    	bundle.putStringArray("issuTypeArr", issueType);
			    	bundle.putStringArray("bookTitleArr", bookTitle);
			    	bundle.putStringArray("accessionNoArr", stringsAccessionNo);			    	
					// The three arrays travel under the keys "issuTypeArr", "bookTitleArr" and
					// "accessionNoArr", which the results screen must read by the same names.
					intent=new Intent(SearchBooks. this,SearchedBookData.class);		
					overridePendingTransition(R.anim.push_left_in, 0);
					intent.putExtras(bundle);
					startActivity(intent);		

			} else if (result.equals("fail")) {
				Toast.makeText(getApplicationContext(), "Request can't be processed. Try again!", Toast.LENGTH_LONG).show();
			}
			// Each result string matches only one branch, so exactly one of the three outcomes is
			// handled per search.
			if(result.equals("empty")){
			    Toast.makeText(getApplicationContext(), "No match found!", Toast.LENGTH_LONG).show();
			}	
		}

		public String searchBook() {
			// The values are URL-encoded, so spaces and reserved characters reach the server as
			// typed; if no spinner item has been selected yet, bookTypeSelected is null and is sent
			// as the text "null". The publisher goes with title and author.
			String URL = ServerData.serverUrl +"/mobapps/searchbook?title="+ Uri.encode(bookTitle1) + "&booktype=" + Uri.encode(bookTypeSelected)+"&author="+Uri.encode(authorString)+"&publisher="+Uri.encode(publisherString);
			
			// Spaces would make HttpGet reject the URL, so any left become "+" before the request
			// is built.
			URL = UtilityMethods.removeSpaceFromString(URL);		
			
			HttpClient Client = new DefaultHttpClient();
			HttpGet httpget = new HttpGet(URL);
			ResponseHandler<String> responseHandler = new BasicResponseHandler();
			String SetServerString;
			try {
			    // BasicResponseHandler returns the body as a string and throws for an HTTP error
			    // status, which the catch below turns into "fail".
			    SetServerString = Client.execute(httpget, responseHandler);
				JSONObject jsonObject = new JSONObject(SetServerString);
				// optJSONArray returns null when "bookdata" is absent or not an array; the
				// following length() call then throws and the search ends as "fail".
				JSONArray jSONArraybookData=jsonObject.optJSONArray("bookdata");
				JSONObject jsonObjectdata;
				// All three arrays get the server's row count, so they stay the same length and
				// line up by index.
				stringsAccessionNo=new String[jSONArraybookData.length()];
				bookTitle=new String[jSONArraybookData.length()];
				issueType=new String[jSONArraybookData.length()];
				if(jSONArraybookData.length() > 0){
				    for(int i=0; i< jSONArraybookData.length(); i++){
				        // optString yields an empty string for a missing key, so a book without
				        // "booktitle" or "issuetypes" still produces a row with blank fields.
				        jsonObjectdata=jSONArraybookData.optJSONObject(i);
				        stringsAccessionNo[i]=jsonObjectdata.optString("");
				        bookTitle[i]=jsonObjectdata.optString("booktitle");
				        issueType[i]=jsonObjectdata.optString("issuetypes");
				        stringsAccessionNo[i]=jsonObjectdata.optString("accession");
				    }
				    return "success";
				}else{
				    return "empty";
				}				
			} catch (Exception e) {				
				e.printStackTrace();
				return "fail";
			}

		}

	}

	
}
