/*
 * Shows downloads read from the local database as an expandable list: one group per download, with
 * child rows for the description, an optional web-link row and an attachment marker row. onCreate
 * sets up the toolbar and header, then calls prepareListData to fill downloadBeanArr,
 * listDataHeader and listDataChild, and wires the list only while flag stays true. Tapping a child
 * row either opens the download's web link in a browser or asks through myTextDialog whether to
 * fetch the attachment. A yes starts DownloadAttechmentsynchTask, which runs Download off the UI
 * thread and then opens the saved file in showContent. The fields pathToDownloadFile, mimetype and
 * fileExtension carry state between these steps, so Download must finish before showContent reads
 * them.
 */
package com.belbevo.Main;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;
import android.widget.ExpandableListView.OnGroupClickListener;
import android.widget.ExpandableListView.OnGroupExpandListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.belbevo.adapters.ExpandableListAdapter_downloads;
import com.belbevo.appglobaldata.ServerData;
import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.beanclasses.BadgeIdBean;
import com.belbevo.beanclasses.DownloasDataBean;
import com.belbevo.beanclasses.HomeWorkBean;
import com.belbevo.database.SchoolManagerDBhandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

public class DownloadsActivity  extends AppCompatActivity implements View.OnTouchListener{

	LinearLayout headerlayout;	
	ImageView imageViewLogo;
	ImageView imageViewStu;

	ImageView nodatadownloads;
	Button buttonBack;
	Button bacButton;
	Button buttonDetailview;
	TableRow tableRow;
	TableLayout tableLayoutHomework;
	HomeWorkBean bean;
	/**
	 * Set by prepareListData. It is false only when the database returns no downloads, which makes
	 * onCreate skip the adapter and all list listeners.
	 */
	boolean flag=true;


	ExpandableListView expListView;

	LinkedHashMap<String, List<String>> listDataChild;
	List<String> listDataHeader;
	TextView pagetitle;
	TextView homeWorkSubjectTextView,homeWorknameTextView,homeWorkdateTextView;
	/**
	 * Filled by prepareListData in the same loop order as the headers, so element i backs group i
	 * of the list.
	 */
	DownloasDataBean downloadBeanArr[];
	Context gobobalContext;
	ExpandableListAdapter_downloads listAdapter;
	/**
	 * Written by Download on the background thread and read later by showContent from
	 * onPostExecute. fileExtension also names the saved file.
	 */
	private String mimetype;
	private String fileExtension;
	/**
	 * Set by the child click handler and prefixed with ServerData.serverUrl before the confirm
	 * dialog opens. The async task then downloads whatever value this field holds when it runs.
	 */
	private String pathToDownloadFile;
	private String pathToViewLink;
	private SpannableString spannableString;
	Intent intent;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);       
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_downloads);

		View topbar = findViewById(R.id.toolbarinclude);
		Toolbar toolbar = (Toolbar) topbar.findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		TextView toolbar_title = (TextView) topbar.findViewById(R.id.toolbar_title);
		UtilityMethods.textFontsTitle(toolbar_title,this);

		// The caller may pass "titlevalue" to rename the screen. Without extras, the toolbar falls
		// back to "Downloads" and pagetitle keeps its layout text.
		Bundle bundle = getIntent().getExtras();
		if(bundle != null){
			toolbar_title.setText(bundle.getString("titlevalue", "Downloads"));
		}else{
			toolbar_title.setText("Downloads");
		}

		getSupportActionBar().setTitle("");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		buttonBack = (Button)findViewById(R.id.Back);
		imageViewLogo=(ImageView) findViewById(R.id.comp_logo);
		imageViewStu=(ImageView) findViewById(R.id.stu_img);
		expListView =(ExpandableListView) findViewById(R.id.lvExp);
		nodatadownloads=(ImageView) findViewById(R.id.nodatadownloads);
		pagetitle=(TextView) findViewById(R.id.pagetitle);
		headerlayout=(LinearLayout) findViewById(R.id.l2);

		UtilityMethods.textFontsTitle(pagetitle,this);

		if(bundle!=null)
		{
			pagetitle.setText(bundle.getString("titlevalue", "Downloads"));
		}

		gobobalContext=DownloadsActivity.this;
		Bitmap bitmap=UtilityMethods.readFileFromMemory(DownloadsActivity.this);
		imageViewStu.setImageBitmap(bitmap);
		
		UtilityMethods.setBadgeCountZero(this, "downloads");

		imageViewStu.setOnTouchListener(this);		
		buttonBack.setOnTouchListener(this);

		// Any exception while loading or wiring the list is only printed. The screen still opens,
		// but with no list listeners attached.
		try
		{			
			// preparing list data
			prepareListData();

			if(flag)
			{
				listAdapter = new ExpandableListAdapter_downloads(DownloadsActivity.this, listDataHeader, listDataChild);

				// setting list adapter
				expListView.setAdapter(listAdapter);

				expListView.setOnGroupClickListener(new OnGroupClickListener() 
				{
					@Override
					public boolean onGroupClick(ExpandableListView parent, View v,int groupPosition, long id) 
					{            
						return false;
					}
				});

				// Safe because flag is true only when at least one group was added. The expand
				// listener is registered after this call, so this first expansion does not trigger
				// it.
				expListView.expandGroup(0);

				// Listview Group expanded listener
				expListView.setOnGroupExpandListener(new OnGroupExpandListener() {

					@Override
					public void onGroupExpand(int groupPosition) {
						// Keeps one group open at a time. For example, expanding group 2 of 4
						// collapses groups 0, 1 and 3.
						int len = listAdapter.getGroupCount();
						for (int i = 0; i < len; i++) {
							if (i != groupPosition) {
								expListView.collapseGroup(i);
							}
						}
					}
				});


				// The tapped child index picks the action. Rows are built as description at 0,
				// then the link row at 1 when a web URL exists, then the attachment marker. With
				// no link, the attachment row is at 1; with a link, the link is at 1 and the
				// attachment is at 2.
				expListView.setOnChildClickListener(new OnChildClickListener() 
				{
					private int _childClickedGlobalVar;
					@SuppressWarnings("static-access")
					@Override
					public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,int childPosition, long id) 
					{	
						// Only the group index is used to pick the bean; which child was tapped
						// matters only for the checks below.
						_childClickedGlobalVar=groupPosition;

						DownloasDataBean downloasDataBean=new DownloasDataBean();
						downloasDataBean=downloadBeanArr[_childClickedGlobalVar];


						pathToDownloadFile=downloasDataBean.getDownloadPath();
						pathToViewLink=downloasDataBean.getWebUrl();

						// An empty download path means the download has no attachment, so no
						// download dialog is offered.
						if(!pathToDownloadFile.equals(""))
						{
							if(pathToViewLink.equals(""))
							{
								if(childPosition==1){
									// Builds an absolute URL from the stored relative path before
									// the dialog opens, because the task started from the dialog
									// reads this field.
									pathToDownloadFile=ServerData.serverUrl+"/"+pathToDownloadFile;
									myTextDialog(gobobalContext);
								}	
							}
							else{
								if(childPosition==2){
									pathToDownloadFile=ServerData.serverUrl+"/"+pathToDownloadFile;
									myTextDialog(gobobalContext);
								}}
						}
						if(!pathToViewLink.equals(""))
						{
							if(childPosition==1){
								// The browser opens only when the connectivity check passes;
								// otherwise a toast is shown and nothing is launched.
								if(UtilityMethods._f_chk_internet_conn(gobobalContext))
								{
									Uri resulturi = Uri.parse(pathToViewLink); 
									Intent intentLaunchBrowser = new Intent(Intent.ACTION_VIEW, resulturi);
									startActivity(intentLaunchBrowser);
									overridePendingTransition(R.anim.push_left_in, 0);}
								else{
									Toast.makeText(DownloadsActivity.this,"Internet/wi-fi not working.", Toast.LENGTH_LONG).show();
								}}
						}
						// Returning false leaves the click unconsumed by this handler.
						return false;
					}					
				});
			}

		}catch(Exception e)
		{
			e.printStackTrace();
		}


		imageViewStu.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent=new Intent(DownloadsActivity.this,MyProfile.class);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in, 0);

			}
		});

		imageViewLogo.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Uri uri = Uri.parse("http://www.vendor-site.example/");				
				Intent intentLaunchBrowser = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intentLaunchBrowser);
			}
		});


		// Shows a red background while the logo is pressed and black on release. Returning false
		// lets the click listener above still open the browser.
		imageViewLogo.setOnTouchListener(new View.OnTouchListener() 
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				int action = event.getAction();
				switch (action)
				{
				case MotionEvent.ACTION_DOWN:
					imageViewLogo.setBackgroundColor(Color.rgb(214, 79, 91));
					break;

				case MotionEvent.ACTION_UP:
					imageViewLogo.setBackgroundColor(Color.rgb(0, 0, 0));                	
				}
				return false;
			}
		});


		// The transition is set before finish() so the closing animation uses the push-left pair.
		buttonBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
				finish();
			}
		});
	}

	// preparing list data
	private void prepareListData() 
	{

		// Only the text of this underlined string reaches the list, through toString() at the link
		// row.
		spannableString = new SpannableString("Click To View Link");
		spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 0);

		SchoolManagerDBhandler schoolManagerDBhandler=new SchoolManagerDBhandler(DownloadsActivity.this);                        
		// Reloads every download from the local table each time the screen is created.
		downloadBeanArr=schoolManagerDBhandler.fetchFromDownloadDataInfoTable();                                

		List<String> childlist=new LinkedList<String>();

		// With no downloads, the list is hidden and the empty-state image is shown instead;
		// flag=false stops onCreate from touching the adapter.
		if(downloadBeanArr.length>0)
		{
			listDataHeader = new LinkedList<String>();
			listDataChild = new LinkedHashMap<String, List<String>>();

			// Kept parallel to downloadBeanArr so that every listed download's id is handed on
			// after the loop.
			BadgeIdBean badgeIdBeanArray[]=new BadgeIdBean[downloadBeanArr.length];
			BadgeIdBean badgeIdBean;

			flag=true;
			for(int i=0;i<downloadBeanArr.length;i++)
			{    

				DownloasDataBean downloasDataBean=new DownloasDataBean();
				badgeIdBean=new BadgeIdBean();

				downloasDataBean=downloadBeanArr[i];
				childlist = new LinkedList<String>();

				// Groups that have an attachment get " /attachment" appended to their header text.
				if(UtilityMethods.isStringNullorEmpty(downloasDataBean.getDownloadPath()))
				{
					listDataHeader.add("Date : "+downloasDataBean.getDownloadDate()+"   Download: "+ downloasDataBean.getDownloadName());
				}else{

					listDataHeader.add("Date : "+downloasDataBean.getDownloadDate()+"   Download: "+ downloasDataBean.getDownloadName()+ " /attachment"  );}

				childlist.add("DESCRIPTION: "+ downloasDataBean.getDownloadDesc());

				// A download without a web URL gets no link row, which shifts the attachment
				// marker from index 2 to index 1.
				if(UtilityMethods.isStringNullorEmpty(downloasDataBean.getWebUrl())){
					System.out.println("downloadBean.getWebUrl()");
				}else{
					childlist.add(spannableString.toString());
				}

				// The last child is "N" when an attachment exists and "" otherwise, so each group
				// has 2 or 3 children.
				if(UtilityMethods.isStringNullorEmpty(downloasDataBean.getDownloadPath()))
				{
					childlist.add("");                    
				}else{
					childlist.add("N");
				}
				// Header text is the map key. Two downloads with the same date and name share one
				// key, and the later child list replaces the earlier one.
				listDataChild.put(listDataHeader.get(i), childlist);

				badgeIdBean.setId(downloasDataBean.getDownloadId());
				badgeIdBeanArray[i]=badgeIdBean;
			}
			
			// Passes the ids of all downloads just listed to UtilityMethods under the "Downloadid"
			// key.
			UtilityMethods.AddBadgeCountId(this, "Downloadid", badgeIdBeanArray);
		}else{

			flag=false;
			expListView.setVisibility(View.GONE);
			nodatadownloads.setVisibility(View.VISIBLE);
		}
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		// Returns true without inflating anything, so the action bar shows no menu items.
		return true;
	}

	@Override
	public void onBackPressed() 
	{        
		super.onBackPressed();
		finish();
	}

	/**
	 * Fetches Url into a fixed file name, "downloadsfile." plus an extension taken from the
	 * response content type. Each download therefore replaces the previous one with the same
	 * extension. Returns "fail" on a malformed URL, any I/O error or no room, otherwise "success".
	 */
	public String Download(String Url)
	{
		String filepath = null;
		try 
		{
			URL url = new URL(Url);	        
			HttpURLConnection c = (HttpURLConnection) url.openConnection();
			c.setRequestMethod("GET");
			c.setDoOutput(false);
			c.connect();   
			mimetype=c.getContentType();
			// The file extension comes from the response's Content-Type through
			// UtilityMethods.splitString. showContent later reuses it both to find the file and to
			// choose how to show it.
			fileExtension =UtilityMethods.splitString(mimetype);
			String filename ="downloadsfile"+"."+fileExtension;
			File file = null;
			long memory=UtilityMethods.checkExternalMeomorySpace();
			// Storage is tried in order: the external directory first, then the app's private
			// directory, and only if both report 500 or less does the download give up.
			if(memory>500){
				File SDCardRoot = Environment.getExternalStorageDirectory();
				File dir = new File(SDCardRoot.getAbsolutePath(),ServerData.SchoolNameDir);
				dir.mkdir();
				File outputFile = new File(dir,filename);
				outputFile.createNewFile();
				file=outputFile;
			}
			else if(UtilityMethods.checkinternalMeomorySpace()>500)
			{
				File mydir = getApplicationContext().getDir(ServerData.SchoolNameDir, Context.MODE_PRIVATE); //Creating an internal dir;
				File outputFile = new File(mydir, filename);
				file=outputFile;
			}	
			else
			{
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

			FileOutputStream fos = new FileOutputStream(file);	        
			InputStream is = c.getInputStream();       
			int totalSize = c.getContentLength();
			int downloadedSize = 0;   
			byte[] buffer = new byte[1024];
			int bufferLength = 0; //used to store a temporary size of the buffer    
			// Copies the body in 1024-byte chunks until read returns -1 (or 0).
			while ( (bufferLength = is.read(buffer)) > 0 ) 
			{                 
				fos.write(buffer, 0, bufferLength);
				downloadedSize += bufferLength;    
				Log.i("Progress:","downloadedSize:"+downloadedSize+"totalSize:"+totalSize);
			}
			fos.close();

			// filepath is set only when the byte count matches Content-Length. It is used only in
			// the log below, and the method returns "success" either way.
			if(downloadedSize==totalSize)
			{
				filepath=file.getPath();
			}
		} 
		catch (MalformedURLException e)
		{           
			e.printStackTrace();
			return "fail";
		} 
		catch (IOException e)
		{            
			e.printStackTrace();
			return "fail";
		}
		Log.i("filepath:"," "+filepath) ;

		return "success";      
	}

	/**
	 * Shows a blocking progress dialog, downloads pathToDownloadFile on a worker thread, then
	 * reports the result and opens the file on the UI thread.
	 */
	public class DownloadAttechmentsynchTask extends AsyncTask<Void,Void,String>
	{
		ProgressDialog progressDialog;

		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog=ProgressDialog.show(DownloadsActivity.this, "Please Wait!", "Downloading file..");
		}

		@Override
		protected String doInBackground(Void... arg0) 
		{
			String reponce = Download(pathToDownloadFile);
			return reponce;
		}

		protected void onPostExecute(String result)
		{
			super.onPostExecute(result);
			// Download returns only "success" or "fail", so the else branch always dismisses the
			// dialog before showing the error toast.
			if(result.equals("success"))
			{
				progressDialog.dismiss();
				Toast.makeText(getApplicationContext(), "Download  successfully completed.", Toast.LENGTH_LONG).show();
				showContent(DownloadsActivity.this);		
			}
			else
			{
				if(result.equals("fail"))
				{
					progressDialog.dismiss();
				}
				Toast.makeText(getApplicationContext(), "Error Occured." , Toast.LENGTH_LONG).show();
			}
		}


		@SuppressWarnings("deprecation")
		private  void showContent(Activity activity) {
			String filename = "/"+"downloadsfile" + "." + fileExtension;
			String filePath = "/sdcard/" +ServerData.SchoolNameDir+ filename;
			File file = new File(filePath);
			if (file.exists()) {
				Uri path;

				try {
					path = Uri.fromFile(file);

					if (fileExtension.contains("msword"))
					{
						AlertDialog.Builder dialogBuilder=new AlertDialog.Builder(DownloadsActivity.this,AlertDialog.THEME_HOLO_DARK);
						View dialogView = getLayoutInflater().inflate(R.layout.custom_showdownloads_dialog, null);

						dialogBuilder.setView(dialogView);
						WebView webView =(WebView) dialogView.findViewById(R.id.webview);

						webView.getSettings().setJavaScriptEnabled(true);
						webView.setWebViewClient(new WebViewClient());
						webView.getSettings().setLoadWithOverviewMode(true);
						webView.getSettings().setUseWideViewPort(true);

						webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
						webView.setScrollbarFadingEnabled(false);
						webView.getSettings().setBuiltInZoomControls(true);
						webView.getSettings().setSupportZoom(true);
						webView.getSettings().setUseWideViewPort(true);

						webView.loadUrl(path.toString());

						AlertDialog alertDialog = dialogBuilder.create();
						alertDialog.show();

					}
					else
					{
						// Hands the external file to any app that handles the MIME type; if none
						// exists, the catch below shows a toast.
						Intent intent = new Intent();
						intent.setAction(android.content.Intent.ACTION_VIEW);
						intent.setDataAndType(path, mimetype);
						startActivity(intent);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					}



				} catch (ActivityNotFoundException e) {
					Toast.makeText(DownloadsActivity.this,
							"No Application Available to View this content", 0).show();
				}

			} else {
				File mydir = activity.getApplicationContext().getDir(ServerData.SchoolNameDir, Context.MODE_PRIVATE); //Creating an internal dir;
				File outputFile = new File(mydir,"downloadsfile" + "." + fileExtension);
				if (outputFile.exists()) {
					Uri path;
					try {
						path = Uri.fromFile(outputFile);

						if (fileExtension.contains("msword"))
						{
							AlertDialog.Builder dialogBuilder=new AlertDialog.Builder(DownloadsActivity.this,AlertDialog.THEME_HOLO_DARK);
							View dialogView = getLayoutInflater().inflate(R.layout.custom_showdownloads_dialog, null);

							dialogBuilder.setView(dialogView);
							WebView webView =(WebView) dialogView.findViewById(R.id.webview);

							webView.getSettings().setJavaScriptEnabled(true);
							webView.setWebViewClient(new WebViewClient());
							webView.getSettings().setLoadWithOverviewMode(true);
							webView.getSettings().setUseWideViewPort(true);

							webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
							webView.setScrollbarFadingEnabled(false);
							webView.getSettings().setBuiltInZoomControls(true);
							webView.getSettings().setSupportZoom(true);
							webView.getSettings().setUseWideViewPort(true);

							webView.loadUrl(path.toString());

							AlertDialog alertDialog = dialogBuilder.create();
							alertDialog.show();

						}
						else{
							// A file in the app's private directory is passed through
							// UtilityMethods.privateFileUri together with a read grant, so the
							// viewing app can open it.
							Intent intent = new Intent();
							intent.setAction(android.content.Intent.ACTION_VIEW);
							intent.setDataAndType(UtilityMethods.privateFileUri(activity, outputFile), mimetype);
							intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
							startActivity(intent);
							intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);}

					} catch (ActivityNotFoundException e) {
						Toast.makeText(DownloadsActivity.this,
								"No Application Available to View this content", 0).show();
					}
				} else {
					Toast.makeText(activity,"Seems, file type is not supported in this phone", Toast.LENGTH_LONG).show();
				}
			}
		}

	}

	/**
	 * Asks for confirmation before fetching the attachment. Yes starts the download task only when
	 * the connectivity check passes, and either button closes the dialog.
	 */
	private void myTextDialog(Context c) {
		LayoutInflater deleteDialogInflator = LayoutInflater.from(DownloadsActivity.this);
		View deleteDialogView = deleteDialogInflator.inflate(R.layout.custom_dialog_attachment, null);
		final AlertDialog.Builder deleteDialogBuilder = new AlertDialog.Builder(DownloadsActivity.this,3);
		final AlertDialog deleteDialog = deleteDialogBuilder.create();
		deleteDialog.setView(deleteDialogView);
		TextView header,btn_no,btn_yes;

		header=(TextView) deleteDialogView.findViewById(R.id.header);
		btn_no=(TextView) deleteDialogView.findViewById(R.id.btn_no);
		btn_yes=(TextView) deleteDialogView.findViewById(R.id.btn_yes);

		header.setText("Do you want to download the attachment ?");
		UtilityMethods.textFontsHeader(header,this);
		UtilityMethods.textFonts(btn_no,DownloadsActivity.this);
		UtilityMethods.textFonts(btn_yes, DownloadsActivity.this);

		btn_no.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				deleteDialog.dismiss();
			}
		});

		btn_yes.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(UtilityMethods._f_chk_internet_conn(DownloadsActivity.this))
				{

					new DownloadAttechmentsynchTask().execute();				
				}
				else{
					Toast.makeText(DownloadsActivity.this,"Internet/wi-fi not working.", Toast.LENGTH_LONG).show();
				}

				deleteDialog.dismiss();
			}
		});
		deleteDialog.show();
	}


	/**
	 * Shared by the profile image and the back button to give visual touch feedback. Returning
	 * false lets their click listeners still run.
	 */
	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) 
	{
		UtilityMethods.setViewTouchedCOlor(motionEvent, view, DownloadsActivity.this);
		return false;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toolbar's up arrow closes the screen, just like the back button.
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	
}
