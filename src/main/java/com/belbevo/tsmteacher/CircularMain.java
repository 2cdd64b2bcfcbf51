/*
 * Shows the teacher's circulars from the local database in a searchable list, with a fallback
 * message when none are stored. prepareListData reads the circular table and fills arrayList. It
 * also sets flag, which decides whether a CustomCircularListAdapter is built and attached. The
 * adapter receives dialogCreatorInterface and calls back into it to open a detail dialog or a
 * download-confirmation dialog for a chosen item. fetchCircularFromServer runs
 * fetchCurcularAsynchTask to request circulars for the current academic year, then rebuilds the
 * list through prepareListData.
 */
package com.belbevo.tsmteacher;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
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
import com.belbevo.adapterteacher.CustomCircularListAdapter;
import com.belbevo.appglobaldata.DownloadAttechmentsynchTask;
import com.belbevo.appglobaldata.HtmlJustifiedText;
import com.belbevo.appglobaldata.ServerData;
import com.belbevo.appglobaldata.UtilityClass;
import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.beanclasses.BadgeIdBean;
import com.belbevo.beanclassesteacher.CircularBean;
import com.belbevo.beanclassesteacher.TeacherInfoBean;
import com.belbevo.tsmteacherdatabase.TSMDBManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Suppresses lint warnings about platform calls newer than the minimum SDK, such as the themed
 * AlertDialog.Builder constructor used in the dialogs below.
 */
@SuppressLint("NewApi")
public class CircularMain extends AppCompatActivity implements OnTouchListener 
{
	TextView noCircularMsg;
	ListView lvExp;
	TSMDBManager tsmdbManager;
	/**
	 * Holds the rows last read from the circular table; the fetch task also assigns it from JSON,
	 * but prepareListData replaces it with a fresh database read.
	 */
	CircularBean[] circularBeansArray;
	CustomCircularListAdapter listAdapter;
	Handler handler;
	LinearLayout headerlayout;
	/**
	 * Attachment URL and file name of the item picked in showDialog; they are stored as fields so
	 * the "yes" click listener reads the values for the dialog currently shown.
	 */
	String pathToDownloadFile;
	String circularFileName;
	EditText editsearch;
	/**
	 * Backing list handed to the adapter; prepareListData replaces it with a new list on each call
	 * that finds rows.
	 */
	ArrayList<CircularBean> arrayList;
	/**
	 * True only when the last prepareListData call found at least one circular; it gates adapter
	 * creation both here and after a server fetch.
	 */
	boolean flag;


	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.tch_circular_main);

		// get the toolbar
		View toolbarinclude = (View) findViewById(R.id.toolbarinclude);

		// set the toolbar
		Toolbar toolbar = (Toolbar) toolbarinclude.findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		// set title to toolbar
		final TextView toolbar_title = (TextView) toolbarinclude.findViewById(R.id.toolbar_title);
		UtilityMethods.textFontsTitle(toolbar_title, CircularMain.this);
		// The screen title comes from the "titlevalue" extra, falling back to "Circular" when
		// there are no extras or the key is absent.
		Bundle extras = getIntent().getExtras();
		if(extras!=null)
			toolbar_title.setText(extras.getString("titlevalue", "Circular"));
		else
			toolbar_title.setText("Circular");


		// Clears the action bar title so only the custom toolbar_title text appears next to the up
		// arrow.
		getSupportActionBar().setTitle("");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);	// show back icon


		Button bacButton = (Button) findViewById(R.id.Back);
		ImageView imageViewTeacher = (ImageView) findViewById(R.id.teacher_img);
		noCircularMsg = (TextView) findViewById(R.id.noCircularMsg);
		TextView pagetitle = (TextView) findViewById(R.id.pagetitle);
		UtilityMethods.textFontsHeader(pagetitle, CircularMain.this);
		editsearch = (EditText) findViewById(R.id.search);
		UtilityMethods.textFontsTitle(editsearch, CircularMain.this);
		headerlayout= (LinearLayout) findViewById(R.id.l2);
		if(extras!=null)
			pagetitle.setText(extras.getString("titlevalue", "Circular"));
		else
			pagetitle.setText("Circular");

		// Set teacher image to image view
		UtilityClass.setTeacherImage(imageViewTeacher, CircularMain.this);

		lvExp = (ListView)findViewById(R.id.lvExp);
		tsmdbManager = new TSMDBManager(CircularMain.this);

		// Set on touch listener(Change the color of layout on touch)
		bacButton.setOnTouchListener(this);

		// set badge count zero
		UtilityMethods.setBadgeCountZero(this,"teacher_circulars");

		// this method prepares the list data and show it to desired view
		prepareListData();

		// With no circulars the adapter is never created, so listAdapter stays null and the list
		// stays hidden.
		if(flag)
		{
			 listAdapter = new CustomCircularListAdapter(CircularMain.this, arrayList,dialogCreatorInterface);
			 lvExp.setAdapter(listAdapter);
		}

		editsearch.addTextChangedListener(new TextWatcher()
		{

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2,int arg3) { }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,int arg3) { }

            @Override
            public void afterTextChanged(Editable arg0) {
                // Every edit passes the whole query, lowercased with the default locale, to the
                // adapter's filter; typing "Exam" filters with "exam".
                String text = editsearch.getText().toString().toLowerCase(Locale.getDefault());
                listAdapter.filter(text);
            }
        });
		/*===================Back Button===================*/
		bacButton.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});

	}

	
	/*--------------fetch circular from server by calling webservice-----------*/
	public void fetchCircularFromServer()
	{
		// Starts the background fetch only when the connectivity check passes; otherwise hides the
		// list and shows an offline message in the empty-list text view.
		if(UtilityClass._f_chk_internet_conn(getBaseContext()))
		{
			new fetchCurcularAsynchTask().execute();
		}
		else
		{
			noCircularMsg.setVisibility(View.VISIBLE);
			lvExp.setVisibility(View.GONE);
			noCircularMsg.setText("internet/wi-fi not available");
		}


	}


	
	/*---------------------*Fetch circular asynchronous task*--------------------*/
	class fetchCurcularAsynchTask extends AsyncTask<Void, String, String>
	{
		/**
		 * Modal progress dialog created in onPreExecute and dismissed in onPostExecute on both
		 * success and failure.
		 */
		ProgressDialog progressDialog;
		@Override
		protected void onPreExecute() 
		{
			super.onPreExecute();
			progressDialog = ProgressDialog.show(CircularMain.this, "Please wait !",
					"Fetching circulars...");
		}

		@Override
		protected String doInBackground(Void... params)
		{
			// The academic year id comes from the stored teacher info and is appended as a query
			// parameter. For example, id 7 yields serverUrl +
			// "/mobapps/teacher/circularservices?academicyearid=7".
			TeacherInfoBean teacherInfoBean = tsmdbManager.fetchTeachersInfo();
			String acadmicYearID = teacherInfoBean.getCurrentacademicyearid();
			String URI = ServerData.serverUrl+"/mobapps/teacher/circularservices?academicyearid="+acadmicYearID;
			HttpClient httpClient = new DefaultHttpClient();
			HttpGet httpGet = new HttpGet(URI);
			// BasicResponseHandler returns the body as a string and throws for non-2xx statuses.
			// That exception, a JSON parse error or any other exception all end in the "fail"
			// result.
			ResponseHandler<String> responseHandler = new BasicResponseHandler();
			String SetServerString = "";
			try
			{
				SetServerString = httpClient.execute(httpGet, responseHandler);
				JSONObject jsonObject= new JSONObject(SetServerString);
				// optJSONArray returns null instead of throwing when the "studentcircular" key is
				// missing or is not an array.
				JSONArray jsonArray=jsonObject.optJSONArray("studentcircular");
				circularBeansArray = UtilityClass.initializeCirculars(jsonArray);
				// The body is replaced by a sentinel so onPostExecute compares only "success"
				// against "fail".
				SetServerString = "success";
			}
			catch (Exception e)
			{
				SetServerString = "fail";
				e.printStackTrace();
			}
			return SetServerString;
		}
		
		@Override
		protected void onPostExecute(String result) 
		{
			super.onPostExecute(result);
			progressDialog.dismiss();
			// On success the list is rebuilt from the database and a new adapter is attached only
			// if rows exist. On failure a toast appears and the current list stays.
			if(result.equals("success"))
			{
				prepareListData();
				if(flag){
					listAdapter = new CustomCircularListAdapter(CircularMain.this, arrayList,dialogCreatorInterface);
					lvExp.setAdapter(listAdapter);
				}

			}
			else
			{
				Toast.makeText(CircularMain.this, "Seems server is busy or internet is slow", Toast.LENGTH_LONG).show();
			}
		}
	}

	/*=================================
	*   This method prepares data for the list
	*=================================*/
	private void prepareListData()
	{
		editsearch.setVisibility(View.VISIBLE);
		TextView noCircularMsg = (TextView) findViewById(R.id.noCircularMsg);
		// Creates a new database manager with the application context on every call rather than
		// reusing the one built in onCreate.
		tsmdbManager = new TSMDBManager(getApplicationContext());
		circularBeansArray = tsmdbManager.fetchFromCircularTable();
		
		if(circularBeansArray.length > 0)
		{
			arrayList=new ArrayList<CircularBean>();
			// Parallel array of badge ids: index i holds the id of circularBeansArray[i], so 3
			// circulars produce 3 BadgeIdBeans.
			BadgeIdBean[] badgeIdBeanArr = new BadgeIdBean[circularBeansArray.length];
			flag=true;
			for(int i = 0; i < circularBeansArray.length; i++)
			{
				CircularBean circularBean = new CircularBean();
				BadgeIdBean badgeIdBean = new BadgeIdBean();
				CircularBean circularBeanObject = circularBeansArray[i];
				arrayList.add(circularBeanObject);
				badgeIdBean.setId(circularBeanObject.getId());
				badgeIdBeanArr[i] = badgeIdBean;
			}
			String icon = "Circularid";
			// Registers every listed circular id under the "Circularid" badge key.
			UtilityMethods.AddBadgeCountId(this, icon, badgeIdBeanArr);
		}
		else
		{
			// Empty table: hides the list and search box, shows the no-circular message and clears
			// flag.
			lvExp.setVisibility(View.GONE);
			noCircularMsg.setVisibility(View.VISIBLE);
			editsearch.setVisibility(View.GONE);
			flag=false;
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) 
	{
		UtilityClass.setViewTouchedCOlor(event, v, getBaseContext());
		// Returning false leaves the event unconsumed, so the back button's click listener still
		// fires after the touch colour changes.
		return false;
	}




	 /**
	  * Passed to the adapter, which calls these methods with its current, possibly filtered, list
	  * and the tapped position. The position therefore indexes that list, not arrayList.
	  */
	 DialogCreatorInterface dialogCreatorInterface = new DialogCreatorInterface() {
		public void showDialog(List<CircularBean> circularSearches, int pos) {

			CircularBean instance=new  CircularBean();
			instance=circularSearches.get(pos);
			pathToDownloadFile = instance.getPath();
			circularFileName = instance.getCircularFileName();
			System.out.println("pathToDownloadFile"+circularFileName);
			// A non-empty relative path becomes an absolute URL, so "files/a.pdf" turns into
			// serverUrl + "/files/a.pdf"; an empty path stays empty.
			if(!pathToDownloadFile.equals(""))
			{
				pathToDownloadFile = ServerData.serverUrl+"/"+pathToDownloadFile;
			}
			LayoutInflater inflater = LayoutInflater.from(CircularMain.this);
			View deleteDialogView =  inflater.inflate(R.layout.custom_dialog_attachment, null);
			final AlertDialog deleteDialog = new AlertDialog.Builder(CircularMain.this,AlertDialog.THEME_HOLO_LIGHT).create();
			deleteDialog.setView(deleteDialogView);

			TextView header = (TextView) deleteDialogView.findViewById(R.id.header);
			TextView btn_no = (TextView) deleteDialogView.findViewById(R.id.btn_no);
			TextView btn_yes = (TextView) deleteDialogView.findViewById(R.id.btn_yes);
			header.setText("Do you want to download the attachment ?");


			UtilityMethods.textFontsHeader(header, CircularMain.this);
			UtilityMethods.textFonts(btn_no, CircularMain.this);
			UtilityMethods.textFonts(btn_yes, CircularMain.this);


			btn_no.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					deleteDialog.dismiss();
				}
			});


			btn_yes.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
                    // Connectivity is checked at click time. The download task receives the URL
                    // and file name fields, and the dialog is dismissed whether or not the
                    // download starts.
                    if(UtilityMethods._f_chk_internet_conn(CircularMain.this))
                    {
                        // download attached file using async task
                        new DownloadAttechmentsynchTask(CircularMain.this,pathToDownloadFile,circularFileName).execute();
                    }
                    else
                    {
                        Toast.makeText(CircularMain.this, "Internet/wi-fi not working.", Toast.LENGTH_LONG).show();
                    }

					deleteDialog.dismiss();
				}
			});

			deleteDialog.show();
		}//END of showDialog
		 public  void showDetail(List<CircularBean> circularSearches, int pos) {
			 final SpannableString aContent = new SpannableString("Click to download the attachment");
			 final  SpannableString bContent = new SpannableString("click here to close");
			 aContent.setSpan(new UnderlineSpan(), 0,aContent.length(), 0);
			 bContent.setSpan(new UnderlineSpan(), 0,bContent.length(), 0);

			 CircularBean instance=new  CircularBean();
			 instance=circularSearches.get(pos);
			 final String filepath = instance.getPath();




			 LayoutInflater inflater = LayoutInflater.from(CircularMain.this);
			 View deleteDialogView =  inflater.inflate(R.layout.circular_moredetail, null);
			 final AlertDialog deleteDialog = new AlertDialog.Builder(CircularMain.this,AlertDialog.THEME_HOLO_LIGHT).create();
			 deleteDialog.setView(deleteDialogView);
			 WebView card = (WebView) deleteDialogView.findViewById(R.id.webview);
			try {
				WebSettings wvSettings = card.getSettings();
				float s;
				Resources r=getResources();
				// Picks the WebView font size from the Android release string prefix: "6." and any
				// unmatched release, such as "7.0", use the Marshmallow dimension, "5." uses
				// txtSize, and "4." uses the KitKat dimension.
				if (Build.VERSION.RELEASE.startsWith("6."))
				{

					s= r.getDimension(R.dimen.txtSizeMarshMallow);
				}
				else if (Build.VERSION.RELEASE.startsWith("5."))
				{
					s= r.getDimension(R.dimen.txtSize);
				}
				else if (Build.VERSION.RELEASE.startsWith("4."))
				{
					s=  r.getDimension(R.dimen.txtSizeKitKat);
				}
				else {
					s=r.getDimension(R.dimen.txtSizeMarshMallow);
				}

				// getDimension returns pixels as a float, which the cast truncates, so 15.75
				// becomes 15.
				wvSettings.setDefaultFontSize((int) s);
			} catch (NullPointerException e) {

				// A NullPointerException here only skips the font-size setting, leaving the
				// WebView default.
				e.printStackTrace();
			}
			 // The circular's description is wrapped between two HTML fragments and loaded as
			 // UTF-8 text/html with an empty base URL.
			 String mainWeb = HtmlJustifiedText.main1
					 + instance.getDesc()
					 + HtmlJustifiedText.main2;


			 card.loadDataWithBaseURL( "", mainWeb, "text/html", "utf-8", "");
			 TextView header = (TextView) deleteDialogView.findViewById(R.id.lblsub1);
			 UtilityMethods.textFontsTitle(header,CircularMain.this);
			 TextView desc = (TextView) deleteDialogView.findViewById(R.id.lblListHeader1);
			 UtilityMethods.textFonts(desc, CircularMain.this);

			 ImageView attechmentview=(ImageView)deleteDialogView.findViewById(R.id.attechment);

			 // The attachment icon appears only when the path is non-empty; setImageResource(0)
			 // clears the image otherwise.
			 if(!instance.getPath().equals(null)&&!instance.getPath().equals("")) {

				 attechmentview.setImageResource(R.drawable.attch_new);

			 }
			 else
			 {
				 attechmentview.setImageResource(0);
			 }

			 if(!instance.getName().equals(null)&&!instance.getName().equals(""))
			 {
				 // The name is rendered as HTML, with "N/A" shown for an empty name.
				 header.setText(Html.fromHtml(instance.getName()));
			 }
			 else
			 {
				 header.setText("N/A");
			 }
			 if(!instance.getDesc().equals(null)&&!instance.getDesc().equals(""))
			 {
				 desc.setMovementMethod(new ScrollingMovementMethod());
			 }
			 else
			 {
				 desc.setText("N/A");
			 }

			 // The final description text always comes from this line. The "" concatenation turns
			 // the Spanned result into a plain String, which drops any HTML styling.
			 desc.setText(Html.fromHtml(instance.getDesc())+"");

			 // Both close controls dismiss the detail dialog.
			 deleteDialogView.findViewById(R.id.closeButton).setOnClickListener(new OnClickListener() {
				 public void onClick(View v) {
					 deleteDialog.dismiss();
				 }
			 });

			 deleteDialogView.findViewById(R.id.close).setOnClickListener(new OnClickListener() {
				 public void onClick(View v) {
					 deleteDialog.dismiss();
				 }
			 });
			 // With an attachment path, tapping the icon opens the download confirmation on top of
			 // the still-open detail dialog for the same list and position. Without one, it just
			 // closes the detail dialog.
			 deleteDialogView.findViewById(R.id.attechment).setOnClickListener(new OnClickListener() {
				 public void onClick(View v) {
					 if(!filepath.equals("")&&!filepath.equals(null)) {
						 dialogCreatorInterface.showDialog(circularSearches, pos);
					 }
					 else
					 {
						 deleteDialog.dismiss();
					 }

				 }
			 });

			 deleteDialog.show();
		 }
	};//END of DialogCreatorInterface

	/**
	 * Callbacks the list adapter uses to open this activity's dialogs; both take the adapter's
	 * list and an index into it.
	 */
	public interface DialogCreatorInterface {
		void showDialog(List<CircularBean> circularSearches, int pos);
		void showDetail(List<CircularBean> circularSearches, int pos);

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		boolean result;
		// The toolbar's home (up) arrow closes this screen; any other item falls through to the
		// default handling.
		if (item.getItemId() == android.R.id.home) {
			finish();
			result = true;

		} else {
			result = super.onOptionsItemSelected(item);
		}

		return result;

	}

}
