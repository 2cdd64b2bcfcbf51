/*
 * Shows the school news stored in the local TSMDBManager table as a list and lets the user
 * download and open a news item's attachment. onCreate sets up the toolbar and header, then
 * prepareListDataNew turns each stored row into parallel arrays of subject, date parts and file
 * path and hands them, with dialogCreatorInterface, to CustomListAdapter_SchoolNew. showDetail
 * opens a detail dialog for a row, and showDialog asks whether to download that row's attachment.
 * A yes starts DownloadAttechmentsynchTask, whose background Download writes the file and whose
 * showContent opens it. The fields pathToDownloadFile, mimetype and fileExtension carry state
 * between these steps, so showDialog must run before the task and Download before showContent.
 */
package com.belbevo.tsmteacher;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.SpannableString;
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
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.belbevo.Main.MyProfile;
import com.belbevo.Main.R;
import com.belbevo.adapters.CustomListAdapter_SchoolNew;
import com.belbevo.adapters.ExpandableListAdapter_schoolnews;
import com.belbevo.appglobaldata.HtmlJustifiedText;
import com.belbevo.appglobaldata.ServerData;
import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.beanclasses.BadgeIdBean;
import com.belbevo.beanclasses.HomeWorkBean;
import com.belbevo.beanclasses.ThemeDataBean;
import com.belbevo.beanclassesteacher.SchoolNewsBean;
import com.belbevo.database.CheckUserDBhandler;
import com.belbevo.tsmteacherdatabase.TSMDBManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

public class SchoolNews extends AppCompatActivity implements View.OnTouchListener{

	ImageView imageViewLogo,imageViewStu,noDataImage,nodatanews;
	ListView listViewNew;
	Button buttonBack,buttonDetailview;
	/**
	 * True while the news table has rows; prepareListDataNew sets it to false when the table is
	 * empty.
	 */
	boolean flag=true;
	TextView homeWorknameTextView,homeWorkdateTextView,homeWorkSubjectTextView;
	TextView pagetitle;
	Context globalContext;
	CheckUserDBhandler checkUserType;
	LinearLayout headerlayout;
	HomeWorkBean bean;
	/**
	 * Reloaded from the database in prepareListDataNew and again in each dialog callback, so a
	 * list position indexes the table as it is at that moment.
	 */
	SchoolNewsBean[] schoolBeansArr;
	ExpandableListView expListView;
	List<String> listDataHeader;
	LinkedHashMap<String, List<String>> listDataChild;
	ExpandableListAdapter_schoolnews listAdapter;
	ThemeDataBean themeDataBean;
	String themeVal;

	Context gobobalContext;

	@Override
	protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window features requested after
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);


        checkUserType=new CheckUserDBhandler(SchoolNews.this);
        globalContext=this;

        themeDataBean=new ThemeDataBean();
        themeDataBean=checkUserType.fetchThemeValue();

        setContentView(R.layout.schoolnews_new);
        View toolbarinclude = findViewById(R.id.toolbarinclude);
        Toolbar toolbar = (Toolbar) toolbarinclude.findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        TextView toolbar_title=(TextView) toolbarinclude.findViewById(R.id.toolbar_title);
        UtilityMethods.textFontsTitle(toolbar_title,SchoolNews.this);

        // A missing or null extras bundle, or a missing "titlevalue" key, gives the default title
        // "News".
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            toolbar_title.setText(extras.getString("titlevalue", "News"));
        }else{
            toolbar_title.setText("News");
        }

        // Blanked so that only the custom toolbar_title text shows in the action bar.
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		buttonBack=(Button)findViewById(R.id.Back);
		imageViewLogo=(ImageView)findViewById(R.id.comp_logo);
		imageViewStu=(ImageView)findViewById(R.id.stu_img);
		listViewNew=(ListView)findViewById(R.id.lvExp);
		noDataImage=(ImageView)findViewById(R.id.imageViewNodata);
		pagetitle=(TextView)findViewById(R.id.pagetitle);
		headerlayout=(LinearLayout)findViewById(R.id.l2);

		// The list starts out visible; prepareListDataNew swaps it for noDataImage when the table
		// has no rows.
		listViewNew.setVisibility(View.VISIBLE);
		noDataImage.setVisibility(View.GONE);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String titlevalue = bundle.getString("titlevalue", "News");
            pagetitle.setText(titlevalue);
        }
        UtilityMethods.textFontsTitle(pagetitle,SchoolNews.this);

		gobobalContext=SchoolNews.this;

		// The profile picture comes from UtilityMethods.readFileFromMemory, and tapping it opens
		// MyProfile.
		Bitmap bitmap=UtilityMethods.readFileFromMemory(SchoolNews.this);
		imageViewStu.setImageBitmap(bitmap);
		UtilityMethods.setBadgeCountZero(SchoolNews.this,"teacher_news");
		
		// Runs only after the list and no-data views are bound, because it sets their adapter and
		// visibility.
		prepareListDataNew();
		// The shared onTouch returns false, so these views still get their click listeners after
		// the touch colour is applied.
		imageViewStu.setOnTouchListener(this);
		buttonBack.setOnTouchListener(this);
		
		imageViewStu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(SchoolNews.this,MyProfile.class);
			    startActivity(intent);
			    overridePendingTransition(R.anim.push_left_in,0);
			}
		});
		
		imageViewLogo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Uri uri = Uri.parse("http://www.newsportal.example/");
				Intent intentLaunchBrowser = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intentLaunchBrowser);
			}
		});
			
		// Returning false leaves the event unconsumed, so the logo's click listener above still
		// runs.
		imageViewLogo.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
		        switch (action)
		        {
			        case MotionEvent.ACTION_DOWN: 
			        {
			        	imageViewLogo.setBackgroundColor(Color.rgb(214, 79, 91));
			        }
		            case MotionEvent.ACTION_UP: 
		        	{
		            	imageViewLogo.setBackgroundColor(Color.rgb(000, 00, 00));
		            	break;
		        	}
		        }
				return false;
			}
		});

		buttonBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
				
			}
		});
	}
	
	/**
	 * Returns true without inflating any menu; the toolbar's up arrow is still handled in
	 * onOptionsItemSelected.
	 */
	public boolean onCreateOptionsMenu(Menu menu)
	{
		return true;
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		finish();
	}
	
	/*
	 * Downloads the school news attachment in the background and opens it when done.
	 */
	
	public class DownloadAttechmentsynchTask extends AsyncTask<Void,Void,String>{
		
		/**
		 * Shown in onPreExecute on the UI thread and dismissed in onPostExecute once Download has
		 * returned.
		 */
		ProgressDialog progressDialog;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(SchoolNews.this,"Please Wait!","Downloading file..");
			
		}
		
		@Override
		protected String doInBackground(Void... params) {
			// Reads pathToDownloadFile when the task runs, so it downloads whatever showDialog
			// last stored there.
			String reponce=Download(pathToDownloadFile);
			return reponce;
		}
		
		@Override
		protected void onPostExecute(String result) {
		super.onPostExecute(result);
			// Download returns only "success" or "fail". On "fail" the progress dialog is
			// dismissed and an error toast is shown.
			if(result.equals("success")){
				progressDialog.dismiss();
				Toast.makeText(getApplicationContext(), "Download  successfully completed.", Toast.LENGTH_LONG).show();
				showContent(SchoolNews.this);
			}else{
				if(result.equals("fail")){
					progressDialog.dismiss();
				}
				Toast.makeText(getApplicationContext(), "Error Occured.", Toast.LENGTH_LONG).show();
			}
		}

		/**
		 * Checks the external location first and then the private directory. It rebuilds the file
		 * name from fileExtension, so it depends on the mimetype and fileExtension that the last
		 * Download left behind. For example, an extension of pdf is looked for as
		 * /sdcard/<SchoolNameDir>/schoolnews.pdf.
		 */
		private void showContent(Activity activity)
		{
			String filename = "/schoolnews" + "." + fileExtension;
			String filePath = "/sdcard/" +ServerData.SchoolNameDir + filename;
			File file = new File(filePath);
			if (file.exists())
			{
			  try
			  {
					Uri path = Uri.fromFile(file);
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_VIEW);
					intent.setDataAndType(path, mimetype);
					startActivity(intent);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			  }
			  catch (ActivityNotFoundException e)
			  {	
				Toast.makeText(SchoolNews.this, "No Application Available to View this content", Toast.LENGTH_SHORT).show();
			  }
			}
			else
			{
			
				File dir = activity.getApplicationContext().getDir(ServerData.SchoolNameDir, Context.MODE_PRIVATE);
			    File file1 = new File(dir, "schoolnews" + "." + fileExtension);
			    
				if (file1.exists())
				{
				  try
				  {
						// A private-directory file goes through UtilityMethods.privateFileUri with
						// a read grant, so the external viewer app can open a file it could not
						// reach by path.
						Uri path = UtilityMethods.privateFileUri(activity, file1);
						Intent intent = new Intent();
						intent.setAction(Intent.ACTION_VIEW);
						intent.setDataAndType(path, mimetype);
						intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
						startActivity(intent);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				  }
				  catch (ActivityNotFoundException e)
				  {	
						Toast.makeText(SchoolNews.this, "No Application Available to View this content", Toast.LENGTH_SHORT).show();
				  }
				}
				else
				{
					Toast.makeText(activity, "Seems, file type is not supported in this phone", Toast.LENGTH_LONG).show();
				}
			}
		}
	}
	
	/*
	 * Downloads the file at the given URL into the school directory, naming it after its content type.
	 */
	public String Download(String Url){

		// Set only when the whole body arrives, and used only in the log line before the return.
		String filepath = null;
		HttpURLConnection urlConnection = null;
		try {
			URL url = new URL(Url);
			urlConnection = (HttpURLConnection) url.openConnection();
			urlConnection.setRequestMethod("GET");
			urlConnection.setDoOutput(false);
			urlConnection.connect();
			// Kept in a field so that showContent can pass the same MIME type to the viewer
			// intent.
			mimetype =urlConnection.getContentType();
			fileExtension = UtilityMethods.splitString(mimetype);
			String filename = "schoolnews"  + "." + fileExtension;
			File file =null;
			// External storage is preferred when its reported free space passes 500. Otherwise
			// private storage is used when its free space passes 500, and if neither does the
			// download is refused.
			if(UtilityMethods.checkExternalMeomorySpace()>500L){
				File SDCardRoot = Environment.getExternalStorageDirectory();
				File dir = new File(SDCardRoot.getAbsolutePath(), ServerData.SchoolNameDir);
				// The result is ignored because an existing directory is just as usable.
				dir.mkdir();
				file = new File(dir, filename);
				// Every attachment uses the fixed name schoolnews.<ext>, so a new download with
				// the same extension overwrites the previous one.
				file.createNewFile();
			}else if(UtilityMethods.checkinternalMeomorySpace()>500L){
				File mydir = getApplicationContext().getDir(ServerData.SchoolNameDir, Context.MODE_PRIVATE);
				file=new File(mydir, filename);
			}else{
				// This runs on the background thread, so the toast is posted to the UI thread,
				// and nothing is written.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(getApplicationContext(), "Seems, you don't have sufficient storage to download.view this file.", Toast.LENGTH_LONG).show();
					}
				});
				return "fail";
			}
			FileOutputStream fileOutput = new FileOutputStream(file);
			InputStream inputStream = urlConnection.getInputStream();
			// Is -1 when the server sends no length; the byte count then never matches, and
			// filepath stays null.
			int totalSize = urlConnection.getContentLength();
			int downloadedSize = 0;
			byte[] buffer = new byte[1024];
			int bufferLength = 0;
			// read returns -1 at end of stream, which ends the loop. Each pass writes only the
			// bytesRead bytes actually filled.
			while ((bufferLength = inputStream.read(buffer)) > 0) {
			fileOutput.write(buffer, 0, bufferLength);
			downloadedSize += bufferLength;
			Log.i("Progress:", "downloadedSize:" + downloadedSize + "totalSize:" + totalSize);
			}
			fileOutput.close();
			if(downloadedSize==totalSize){  
				filepath=file.getPath();
			}
		}catch (MalformedURLException e) {
			e.printStackTrace();
			return "fail";
		} catch (IOException e) {
			e.printStackTrace();
			return "fail";
		}
		Log.i("filepath:"," "+filepath) ;
		return "success";
	}
	
	
	/**
	 * Asks for confirmation and starts DownloadAttechmentsynchTask only if the connectivity check
	 * on gobobalContext passes; the dialog closes either way.
	 */
	private void myTextDialog(final Context c) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(0);
        builder.setTitle("Do you want to download the attachment?");
        builder.setPositiveButton("Yes",
        new DialogInterface.OnClickListener() {
               public void onClick(DialogInterface dialog, int which) {
            	   
            	   	if(UtilityMethods._f_chk_internet_conn(gobobalContext)){
            	   		new DownloadAttechmentsynchTask().execute();
            	   		dialog.dismiss();
                    }else{
                            	                            	   
                    dialog.dismiss();
              		Toast.makeText(SchoolNews.this, "Internet/wi-fi not working.", Toast.LENGTH_LONG).show();
              		}
                    
               }
        });

        builder.setNegativeButton("No",new DialogInterface.OnClickListener() {
              public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
               }
        });
        Dialog dialog = builder.create();
        dialog.show();
	
	}

	/**
	 * Builds one array per column, indexed by row, for the adapter. Each stored date in dd-MM-yyyy
	 * form is parsed separately into two-digit day, short month name, four-digit year, short
	 * weekday and a zero-based month index. If a date fails to parse, that row's string entries
	 * stay null and its month index stays 0.
	 */
	private void prepareListDataNew() {
		TSMDBManager dBhandler=new TSMDBManager(this);
		schoolBeansArr=dBhandler.fetchFromSchoolNewsInfoTable();
	
		System.out.println("PrepareListData=====");
		if(schoolBeansArr.length>0){
			String newsSubject[]= new String[schoolBeansArr.length];
			String newsFullDate[]= new String[schoolBeansArr.length];
			String newsDescription[]= new String[schoolBeansArr.length];
			String newsDate[]= new String[schoolBeansArr.length];
			String newsMonth[]= new String[schoolBeansArr.length];
			int newsMonthTwo[]=new int[schoolBeansArr.length];
			String newsYear[]= new String[schoolBeansArr.length];
			String newsDay[]= new String[schoolBeansArr.length];
			String newsFilePath[]= new String[schoolBeansArr.length];
			// Collects each row's news id so the ids can be recorded under the "Newsid" key after
			// the loop.
			BadgeIdBean arr[] = new BadgeIdBean[schoolBeansArr.length];
			flag = true;
			
			for(int i=0;i<schoolBeansArr.length;i++){
				
				SchoolNewsBean schoolBeansObj=new SchoolNewsBean();
				BadgeIdBean badgeIdBean = new BadgeIdBean();
				schoolBeansObj=schoolBeansArr[i];
				
				newsSubject[i]=schoolBeansObj.getNewsSubject();
				newsFullDate[i]=schoolBeansObj.getNewsDate();
				newsDescription[i]=schoolBeansObj.getNewsDescription();
				newsFilePath[i]=schoolBeansObj.getNewsFilePath();
				System.out.println("newsFilePath=="+newsFilePath[i]);
				
				// A new SimpleDateFormat per field is needed because applyPattern changes the
				// formatter after parsing.
				SimpleDateFormat dfDate = new SimpleDateFormat("dd-MM-yyyy");
				Date newsDateChange;
				try {
					newsDateChange = dfDate.parse(newsFullDate[i]);
					dfDate.applyPattern("dd");
					newsDate[i]= dfDate.format(newsDateChange);
				} catch (ParseException e) {
					e.printStackTrace();
				}
				
				SimpleDateFormat dfMonth = new SimpleDateFormat("dd-MM-yyyy");
				Date newsDateChange1;
				try {
					newsDateChange1 = dfMonth.parse(newsFullDate[i]);
					dfMonth.applyPattern("MMM");
					newsMonth[i]= dfMonth.format(newsDateChange1);
				} catch (ParseException e) {
					e.printStackTrace();
				}
				
				SimpleDateFormat dfMonthTwo = new SimpleDateFormat("dd-MM-yyyy");
				Date newsDateChangeMonth;
				try {
					newsDateChangeMonth = dfMonthTwo.parse(newsFullDate[i]);
					// Date.getMonth is zero-based, so March gives 2 and December gives 11.
					newsMonthTwo[i]=newsDateChangeMonth.getMonth();
				} catch (ParseException e) {
					e.printStackTrace();
				}
								
				SimpleDateFormat dfYear = new SimpleDateFormat("dd-MM-yyyy");
				Date newsDateChange3;
				try {
					newsDateChange3 = dfYear.parse(newsFullDate[i]);
					dfYear.applyPattern("yyyy");
					newsYear[i]= dfYear.format(newsDateChange3);
				} catch (ParseException e) {
					e.printStackTrace();
				}
				
				SimpleDateFormat dfDay = new SimpleDateFormat("dd-MM-yyyy");
				Date newsDateChange4;
				try {
					newsDateChange4 = dfDay.parse(newsFullDate[i]);
					dfDay.applyPattern("EEE");
					System.out.println("Day is = " + dfDay.format(newsDateChange4));
					newsDay[i]= dfDay.format(newsDateChange4);
				} catch (ParseException e) {
					e.printStackTrace();
				}
				
				badgeIdBean.setId(schoolBeansObj.getNewsId());
				arr[i] = badgeIdBean;
			}
	  	
			UtilityMethods.AddBadgeCountId(SchoolNews.this, "Newsid", arr);
			CustomListAdapter_SchoolNew adapt =new CustomListAdapter_SchoolNew(SchoolNews.this,
					newsSubject,newsDate,newsDescription,newsMonth,newsYear,newsDay,newsMonthTwo,newsFilePath,dialogCreatorInterface);
			// The adapter receives the arrays in a fixed order together with
			// dialogCreatorInterface, which is how the rows reach showDialog and showDetail.
			listViewNew.setAdapter(adapt);		
			
		}else{
			// With no rows, the list is hidden and only the no-data image is shown.
			flag=false;
			listViewNew.setVisibility(View.GONE);
			noDataImage.setVisibility(View.VISIBLE);
		}
	}
	
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Applies the shared touch colour and returns false so that clicks are not swallowed.
		UtilityMethods.setViewTouchedCOlor(event, v,SchoolNews.this);
		return false;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean b;
		// The toolbar's up arrow closes the activity; every other item goes to the default
		// handling.
		if (item.getItemId() == android.R.id.home)
		{
			finish();
			return true;
		}
		else
		{
			b = super.onOptionsItemSelected(item);
		}
		return b;
	}
	
	
	
	/*
	 * Callbacks used by the list adapter to open the download and detail dialogs.
	 */
	
	private String pathToDownloadFile;
	String circularFileName;
	private String mimetype,fileExtension;

	/**
	 * Callbacks for the adapter's rows. Each one re-queries the news table and takes the row at
	 * pos, so pos must lie within the current row count.
	 */
	com.belbevo.Main.SchoolNews.DialogCreatorInterface dialogCreatorInterface = new com.belbevo.Main.SchoolNews.DialogCreatorInterface() {
		@Override
		public void showDialog(final int pos) {
			TSMDBManager dBhandler=new TSMDBManager(SchoolNews.this);
			schoolBeansArr=dBhandler.fetchFromSchoolNewsInfoTable();
			SchoolNewsBean schoolBeansObj=schoolBeansArr[pos];
			pathToDownloadFile=schoolBeansObj.getNewsFilePath();
			System.out.println("pathToDownloadFile"+pathToDownloadFile);
			
			// An empty stored path is left as it is. A non-empty relative path is made absolute,
			// so "files/a.pdf" becomes ServerData.serverUrl + "/files/a.pdf".
			if(pathToDownloadFile.equals("")){
				
			}else{
				pathToDownloadFile=ServerData.serverUrl+"/"+pathToDownloadFile;
				circularFileName=schoolBeansObj.getNewsFileName();
			}
			LayoutInflater factory = LayoutInflater.from(SchoolNews.this);
            final View deleteDialogView = factory.inflate(R.layout.custom_dialog_attachment, null);
            // Built from the custom_dialog_attachment layout, whose yes and no text views act as
            // the buttons.
            final AlertDialog deleteDialog = new AlertDialog.Builder(SchoolNews.this,AlertDialog.THEME_HOLO_LIGHT).create();
            deleteDialog.setView(deleteDialogView);

			TextView header = (TextView) deleteDialogView.findViewById(R.id.header);
			TextView btn_no = (TextView) deleteDialogView.findViewById(R.id.btn_no);
			TextView btn_yes = (TextView) deleteDialogView.findViewById(R.id.btn_yes);

			header.setText("Do you want to download the attachment ?");
			UtilityMethods.textFontsHeader(header,SchoolNews.this);
			UtilityMethods.textFonts(btn_no,SchoolNews.this);
			UtilityMethods.textFonts(btn_yes,SchoolNews.this);

			btn_no.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					deleteDialog.dismiss();
				}
			});

			btn_yes.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The task is started only when the connectivity check passes; the dialog is
					// dismissed in both cases.
					if(UtilityMethods._f_chk_internet_conn(SchoolNews.this)){
						new DownloadAttechmentsynchTask().execute();
					}else{
						Toast.makeText(SchoolNews.this, "Internet/wi-fi not working.", Toast.LENGTH_LONG).show();
					}
					deleteDialog.dismiss();
				}
			});
            deleteDialog.show();

		}
		
		/*
		 * Method defines body of the detail dialog which will appear if users wants to see the entire detail of the news
		 */
		
		public void showDetail(final int pos){
			
			SpannableString newsSpannable = new SpannableString("Click to download the attachment");
            SpannableString closeSpannable = new SpannableString("click here to close");
            
            newsSpannable.setSpan(new UnderlineSpan(), 0, newsSpannable.length(), 0);
            closeSpannable.setSpan(new UnderlineSpan(), 0, closeSpannable.length(), 0);
			
            
            TSMDBManager bhandler=new TSMDBManager(SchoolNews.this);
            schoolBeansArr=bhandler.fetchFromSchoolNewsInfoTable();
            
            SchoolNewsBean schoolBeansObj=new SchoolNewsBean();
            schoolBeansObj=schoolBeansArr[pos];
            // Captured as final so that the attachment click listener further down can read it.
            final String filepath=schoolBeansObj.getNewsFilePath();
            
            LayoutInflater factory = LayoutInflater.from(SchoolNews.this);
            final View deleteDialogView = factory.inflate(R.layout.news_moredetail, null);
            final AlertDialog deleteDialog = new AlertDialog.Builder(SchoolNews.this,AlertDialog.THEME_HOLO_LIGHT).create();
            deleteDialog.setView(deleteDialogView);
            
            LinearLayout monthnamelavel=(LinearLayout)deleteDialogView.findViewById(R.id.monthnamelayout);
            // The cast assumes the month layout's background is a GradientDrawable; only its fill
            // colour is changed.
            GradientDrawable bgShape = (GradientDrawable)monthnamelavel.getBackground();
            bgShape.setColor(Color.parseColor("#6dd4cb"));
           
            
            TextView header=(TextView)deleteDialogView.findViewById(R.id.lblsub1); 
            WebView webView=(WebView)deleteDialogView.findViewById(R.id.webview);
            try{
                WebSettings settings = webView.getSettings();
                Resources res = getResources();
                float fontSize = 0;
                
                // Chooses the WebView font size from the prefix of the release string. For
                // example, "5.1.1" uses txtSize, "4.4" uses txtSizeKitKat, and 6.x or any other
                // prefix uses txtSizeMarshMallow. getDimension returns pixels, and the int cast
                // truncates the fraction.
                if (Build.VERSION.RELEASE.startsWith("6.")) {
                	fontSize = res.getDimension(R.dimen.txtSizeMarshMallow);
                } else if (Build.VERSION.RELEASE.startsWith("5.")) {
                	fontSize = res.getDimension(R.dimen.txtSize);
                } else if (Build.VERSION.RELEASE.startsWith("4.")) {
                	fontSize = res.getDimension(R.dimen.txtSizeKitKat);
                }	        	 
                else {
                	fontSize = res.getDimension(R.dimen.txtSizeMarshMallow);
                }
                
                settings.setDefaultFontSize((int) fontSize);
                
            }catch(NullPointerException e){
                e.printStackTrace();
            }
            // The description is inserted as-is before the HTML wrapper is added.
            String mainWeb = HtmlJustifiedText.main1+ schoolBeansObj.getNewsDescription() + HtmlJustifiedText.main2;
            // The HTML is loaded with an empty base URL and no history URL.
            webView.loadDataWithBaseURL("", mainWeb, "text/html", "utf-8","");
          
            TextView monthname =(TextView)deleteDialogView.findViewById(R.id.monthname);
            TextView date=(TextView)deleteDialogView.findViewById(R.id.date);
            
            UtilityMethods.textFontsTitle(header,SchoolNews.this);
            UtilityMethods.textFonts(date, SchoolNews.this);
            UtilityMethods.textFonts(monthname, SchoolNews.this);
            
            TextView desc=(TextView)deleteDialogView.findViewById(R.id.lblListHeader1);
            UtilityMethods.textFonts(desc, SchoolNews.this);
            ImageView attechmentview=(ImageView)deleteDialogView.findViewById(R.id.attechment);
            
            // The attachment icon appears only when the row has a file path; resource 0 clears the
            // image.
            if(!schoolBeansObj.getNewsFilePath().equals("") && !schoolBeansObj.getNewsFilePath().equals(null)) {
                attechmentview.setImageResource(R.drawable.attch_new);
            }else{
            	attechmentview.setImageResource(0);
            }
            if(!schoolBeansObj.getNewsSubject().equals("") && !schoolBeansObj.getNewsSubject().equals(null)) {
            	header.setText(Html.fromHtml(schoolBeansObj.getNewsSubject()));
            }else{
            	header.setText("N/A");
                
            }
            // With a description, the WebView shows it and the plain text view is hidden, even
            // though it is still filled. With no description, the text view shows "N/A" instead.
            if(!schoolBeansObj.getNewsDescription().equals("") && !schoolBeansObj.getNewsDescription().equals(null)) {
         webView.setVisibility(View.VISIBLE);
         desc.setVisibility(View.GONE);
            	desc.setMovementMethod(new ScrollingMovementMethod());
            	desc.setText(Html.fromHtml(schoolBeansObj.getNewsDescription()));
            }else{
            	webView.setVisibility(View.GONE);
                desc.setVisibility(View.VISIBLE);
            	desc.setText("N/A");
            }
            		
            // Shows the two-digit day; a parse failure leaves the date view empty.
            SimpleDateFormat dfDay = new SimpleDateFormat("dd-MM-yyyy");
            Date newsDateChange4;
			try {
				newsDateChange4 = dfDay.parse(schoolBeansObj.getNewsDate());
				dfDay.applyPattern("dd");
				System.out.println("Date is = " + dfDay.format(newsDateChange4));
				String daten=dfDay.format(newsDateChange4);
				date.setText(daten);
			} catch (ParseException e) {
				e.printStackTrace();
			}
            
            SimpleDateFormat dfMonth = new SimpleDateFormat("dd-MM-yyyy");
            Date newsDateChange;
			try {
				newsDateChange = dfMonth.parse(schoolBeansObj.getNewsDate());
				// dfMonth only parses, while dfDay is switched to the short month name to format
				// the result.
				dfDay.applyPattern("MMM");
				System.out.println("Month is = " + dfDay.format(newsDateChange));
				String month=dfDay.format(newsDateChange);
				monthname.setText(month);
			} catch (ParseException e) {
				e.printStackTrace();
			}
            
			 // Both the close button and the "close" view just dismiss the dialog.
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
			 
			 // With a file path, this opens the download confirmation from showDialog on top of
			 // the detail dialog, which stays open; with no path it closes the detail dialog.
			 deleteDialogView.findViewById(R.id.attechment).setOnClickListener(new View.OnClickListener() {
		            @Override
		            public void onClick(View v) {
		               
		            	if(filepath.equals("") || filepath.equals(null)){
		                	deleteDialog.dismiss();
						}else{
							    dialogCreatorInterface.showDialog(pos);
			            }
		                
		            }
		        });
            deleteDialog.show();

		}
	};

}
