/*
 * Shows the school news list stored in a local database table and lets the user open an item's
 * details or download its attachment. onCreate sets up the toolbar and views, clears the news
 * badge count and calls prepareListDataNew, which turns each stored record into parallel arrays
 * for the list adapter. The adapter is given dialogCreatorInterface: showDetail opens a detail
 * dialog, and showDialog asks whether to download. A confirmed download runs
 * DownloadAttechmentsynchTask, whose Download call fills the shared fields mimetype and
 * fileExtension; showContent then reads those fields to find and open the saved file, so
 * showDialog must set pathToDownloadFile before the task starts.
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

import com.belbevo.adapters.CustomListAdapter_SchoolNew;
import com.belbevo.adapters.ExpandableListAdapter_schoolnews;
import com.belbevo.appglobaldata.HtmlJustifiedText;
import com.belbevo.appglobaldata.ServerData;
import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.beanclasses.BadgeIdBean;
import com.belbevo.beanclasses.HomeWorkBean;
import com.belbevo.beanclasses.SchoolNewsBean;
import com.belbevo.database.CheckUserDBhandler;
import com.belbevo.database.SchoolManagerDBhandler;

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

public class SchoolNews  extends AppCompatActivity implements View.OnTouchListener
{
	TextView pagetitle;
	
	String themeVal;
	
	/**
	 * True when the last load found at least one news record and false when the table was empty;
	 * prepareListDataNew sets it.
	 */
	boolean flag = true;
	
	/**
	 * Full attachment URL, or an empty string when the news has no file. showDialog writes it and
	 * the background task reads it.
	 */
	private String	pathToDownloadFile;
	/**
	 * Content-Type header of the last download response; showContent passes it as the intent type
	 * so a viewer app can be chosen.
	 */
	private String	mimetype;
	/**
	 * Derived from mimetype by UtilityMethods.splitString; it names the saved file and later lets
	 * showContent find that file again.
	 */
	private String	fileExtension;
	ImageView noDataImage;
	ImageView nodatanews;
	CheckUserDBhandler checkUserType ;
	
	/**
	 * Both hold this activity; gobobalContext is the one passed to the connectivity check in
	 * myTextDialog.
	 */
	Context globalContext , gobobalContext;
	/**
	 * Stored file name of the selected news, set in showDialog only when the news has a file path.
	 */
	String circularFileName;

	ExpandableListAdapter_schoolnews listAdapter;
	
	ExpandableListView expListView;
	
	List<String> listDataHeader;
	LinkedHashMap<String, List<String>> listDataChild;
	
	/** UI resources **/
	LinearLayout headerlayout;
	
	ImageView imageViewStu;
	ImageView imageViewLogo;
	HomeWorkBean bean;
	Button buttonBack;
	/**
	 * Latest result of fetchFromSchoolNewsInfoTable. The list positions index into it, so a pos
	 * from the adapter must be within its length.
	 */
	SchoolNewsBean schoolBeansArr[];
	
	ListView listViewNew;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// requestWindowFeature has to run before setContentView; Android throws if it is called
		// after content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		checkUserType = new CheckUserDBhandler(this);
		globalContext = this;
		setContentView(R.layout.schoolnews_new);
		
		View toolbarinclude = (View) findViewById(R.id.toolbarinclude);
		Toolbar toolbar = (Toolbar) toolbarinclude.findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		TextView toolbar_title = (TextView) toolbarinclude.findViewById(R.id.toolbar_title);
		UtilityMethods.textFontsTitle(toolbar_title, SchoolNews.this);
		// The title comes from the "titlevalue" extra and falls back to "News" when the extras
		// bundle or the key is absent.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			toolbar_title.setText(extras.getString("titlevalue", "News"));
		} else {
			toolbar_title.setText("News");
		}


		// The action bar title is emptied so only the custom toolbar_title view shows text.
		getSupportActionBar().setTitle("");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		buttonBack = (Button) findViewById(R.id.Back);
		imageViewLogo = (ImageView) findViewById(R.id.comp_logo);
		imageViewStu = (ImageView) findViewById(R.id.stu_img);
		listViewNew = (ListView) findViewById(R.id.lvExp);
		
		noDataImage = (ImageView) findViewById(R.id.imageViewNodata);
		
		pagetitle = (TextView) findViewById(R.id.pagetitle);

		headerlayout = (LinearLayout) findViewById(R.id.l2);
		
		// The list starts visible; prepareListDataNew switches to noDataImage when the table is
		// empty.
		listViewNew.setVisibility(View.VISIBLE);
		noDataImage.setVisibility(View.GONE);

		if (extras != null) {
			pagetitle.setText(extras.getString("titlevalue", "News"));
		}
		UtilityMethods.textFontsTitle(pagetitle, SchoolNews.this);
		
		gobobalContext = SchoolNews.this;
		Bitmap bitmap = UtilityMethods.readFileFromMemory(SchoolNews.this);
		imageViewStu.setImageBitmap(bitmap);

		// Opening this screen resets the "school_news" badge counter.
		UtilityMethods.setBadgeCountZero(this, "school_news");

		// prepareListDataNew uses listViewNew and noDataImage, so it must run after those views
		// are looked up.
		prepareListDataNew();

		// The shared onTouch only recolours the touched view and returns false, so the click
		// listeners below still receive the tap.
		imageViewStu.setOnTouchListener(this);
		buttonBack.setOnTouchListener(this);
		
		imageViewStu.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View arg0) {
				Intent in = new Intent(SchoolNews.this, MyProfile.class);
				startActivity(in);
				overridePendingTransition(R.anim.push_left_in, 0);
			}
		});
		imageViewLogo.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View arg0) {
				// open the company site in the browser
				Uri uri = Uri.parse("http://www.schoolapp-vendor.example/");
				Intent intentLaunchBrowser = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intentLaunchBrowser);
			}
		});
		
		imageViewLogo.setOnTouchListener(new View.OnTouchListener() {
			
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
				switch (action) {
				case MotionEvent.ACTION_DOWN:
					imageViewLogo
							.setBackgroundColor(Color.rgb(214, 79, 91));

				case MotionEvent.ACTION_UP:
					imageViewLogo.setBackgroundColor(Color.rgb(0, 0, 0));

					break;

				default:
					break;
				}
				// Returning false leaves the touch unconsumed, so the logo's click listener still
				// opens the browser.
				return false;
			}
		});
		
		buttonBack.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				overridePendingTransition(R.anim.push_left_in, 0);
				finish();
			}
		});
		
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Returning true without inflating any items gives an empty menu; the toolbar's up arrow
		// is still handled in onOptionsItemSelected.
		return true;
	}
	
	
	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		finish();
	}
	/**
	 * Fetches Url with a GET and names the file "schoolnews." plus the extension taken from the
	 * Content-Type. It writes to external storage when checkExternalMeomorySpace reports more than
	 * 500, otherwise to an app-private directory when checkinternalMeomorySpace does. It returns
	 * "fail" on low space, a malformed URL or any IO error, and "success" otherwise. Each download
	 * overwrites an earlier file with the same extension.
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
			// These are kept in fields because showContent rebuilds the file name from them after
			// the task has ended.
			mimetype = urlConnection.getContentType();
			fileExtension = UtilityMethods.splitString(mimetype);
			File file = null;
			String filename = "schoolnews." + fileExtension;

			if (UtilityMethods.checkExternalMeomorySpace() > 500) {
				File SDCardRoot = Environment.getExternalStorageDirectory();
				File dir = new File(SDCardRoot.getAbsolutePath(),
						ServerData.SchoolNameDir);
				// mkdir creates only the last directory level and does nothing when that directory
				// already exists.
				dir.mkdir();
				file = new File(dir, filename);
				file.createNewFile();
			} else if (UtilityMethods.checkinternalMeomorySpace() > 500) {
				// getDir creates the private directory when it does not exist yet.
				File mydir = getApplicationContext().getDir(
						ServerData.SchoolNameDir, Context.MODE_PRIVATE);
				file = new File(mydir, filename);
			} else {
				// Download runs from doInBackground, so the Toast has to be posted to the UI
				// thread.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(
								getApplicationContext(),
								"Seems, you don't have sufficient storage to download.view this file.",
								Toast.LENGTH_LONG).show();
					}
				});
				return "fail";
			}

			FileOutputStream fileOutput = new FileOutputStream(file);
			InputStream inputStream = urlConnection.getInputStream();
			// getContentLength returns -1 when the response has no Content-Length. In that case
			// the size check below never matches and filepath stays null, which only affects the
			// log line.
			int totalSize = urlConnection.getContentLength();
			int downloadedSize = 0;
			byte[] buffer = new byte[1024];
			int bufferLength = 0; // used to store a temporary size of the
									// buffer

			while ((bufferLength = inputStream.read(buffer)) > 0) {
				fileOutput.write(buffer, 0, bufferLength);
				downloadedSize += bufferLength;

				Log.i("Progress:", "downloadedSize:" + downloadedSize
						+ "totalSize:" + totalSize);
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
	 * Confirmation dialog built on the stock AlertDialog. Yes starts the download only when
	 * _f_chk_internet_conn reports a connection; otherwise it shows a Toast.
	 */
	private void myTextDialog(Context c) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(0);

		builder.setTitle("Do you want to download the attachment?");
		builder.setPositiveButton("Yes",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if (UtilityMethods
								._f_chk_internet_conn(gobobalContext)) {
							new DownloadAttechmentsynchTask().execute();
							dialog.dismiss();
						} else {
							dialog.dismiss();
							Toast.makeText(SchoolNews.this,
									"Internet/wi-fi not working.",
									Toast.LENGTH_LONG).show();
						}

					}
				});
		builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		Dialog dialog = builder.create();

		dialog.show();
	}
	/**
	 * Shows a blocking progress dialog, runs Download on a background thread, then reports the
	 * result on the UI thread and opens the file when the download succeeded.
	 */
	public class DownloadAttechmentsynchTask extends AsyncTask<Void, Void, String> {
		ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(SchoolNews.this,
					"Please Wait!", "Downloading file..");
		}

		@Override
		protected String doInBackground(Void... params) {
			// pathToDownloadFile is read when the task runs, so it holds whatever showDialog set
			// last.
			String reponce = Download(pathToDownloadFile);
			return reponce;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (result.equals("success")) {
				progressDialog.dismiss();
				Toast.makeText(getApplicationContext(),
						"Download  successfully completed.", Toast.LENGTH_LONG)
						.show();
				showContent(SchoolNews.this);
			} else {
				// Download returns only "success" or "fail", so this check holds for every result
				// that reaches this branch.
				if (result.equals("fail")) {
					progressDialog.dismiss();
				}
				Toast.makeText(getApplicationContext(),
						"Error Occured.", Toast.LENGTH_LONG).show();
			}

		}

		/**
		 * Looks for the file first at the fixed /sdcard path under ServerData.SchoolNameDir, then
		 * in the private getDir directory; these are the two places Download can write. If
		 * fileExtension is "pdf", the name tried in both places is schoolnews.pdf. A file found in
		 * neither place ends in the unsupported-type Toast.
		 */
		private void showContent(Activity activity) {
			String filename = "/schoolnews." + fileExtension;
			String filePath = "/sdcard/" + ServerData.SchoolNameDir + filename;
			File file = new File(filePath);

			if (file.exists()) {
				try {
					// Uri.fromFile gives a plain file URI, which is enough for a file on shared
					// storage.
					Uri path = Uri.fromFile(file);
					Intent intent = new Intent();
					intent.setAction(android.content.Intent.ACTION_VIEW);
					intent.setDataAndType(path, mimetype);
					startActivity(intent);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(
							SchoolNews.this,
							"No Application Available to View this content",
							Toast.LENGTH_SHORT).show();
				}
			} else {
				File dir1 = activity.getApplicationContext().getDir(
						ServerData.SchoolNameDir, Context.MODE_PRIVATE);
				File file1 = new File(dir1, "schoolnews." + fileExtension);

				if (file1.exists()) {
					try {
						// A private file cannot be opened by another app through its path, so it
						// is exposed through UtilityMethods.privateFileUri and the intent grants
						// read permission.
						Uri path = UtilityMethods.privateFileUri(activity, file1);
						Intent intent = new Intent();
						intent.setAction(android.content.Intent.ACTION_VIEW);
						intent.setDataAndType(path, mimetype);
						intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
						startActivity(intent);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					} catch (ActivityNotFoundException e) {
						Toast.makeText(
								SchoolNews.this,
								"No Application Available to View this content",
								Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(activity,
							"Seems, file type is not supported in this phone",
							Toast.LENGTH_LONG).show();
				}
			}
		}
	}
		/**
		 * Handed to the list adapter so that rows can open these dialogs by position.
		 */
		DialogCreatorInterface dialogCreatorInterface = new DialogCreatorInterface() {

			@Override
			public void showDialog(final int pos) {
				SchoolManagerDBhandler dBhandler = new SchoolManagerDBhandler(
						SchoolNews.this);
				schoolBeansArr = dBhandler.fetchFromSchoolNewsInfoTable();
				SchoolNewsBean schoolBean = schoolBeansArr[pos];

				pathToDownloadFile = schoolBean.getNewsFilePath();
				System.out.println("pathToDownloadFile" + pathToDownloadFile);
				if (!pathToDownloadFile.equals("")) {
					pathToDownloadFile = ServerData.serverUrl + "/"
							+ pathToDownloadFile;
					circularFileName = schoolBean.getNewsFileName();
				}

				LayoutInflater factory = LayoutInflater.from(SchoolNews.this);
				final View deleteDialogView = factory.inflate(
						R.layout.custom_dialog_attachment, null);
				final AlertDialog deleteDialog = new AlertDialog.Builder(
						SchoolNews.this, AlertDialog.THEME_HOLO_LIGHT).create();
				deleteDialog.setView(deleteDialogView);
				TextView header;
				TextView btn_no;
				TextView btn_yes;

				header = (TextView) deleteDialogView.findViewById(R.id.header);
				btn_no = (TextView) deleteDialogView.findViewById(R.id.btn_no);
				btn_yes = (TextView) deleteDialogView.findViewById(R.id.btn_yes);

				header.setText("Do you want to download the attachment ?");
				UtilityMethods.textFontsHeader(header, SchoolNews.this);
				UtilityMethods.textFonts(btn_no, SchoolNews.this);
				UtilityMethods.textFonts(btn_yes, SchoolNews.this);

				btn_no.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						deleteDialog.dismiss();
					}
				});
				// The dialog closes in both cases; the started task keeps running with its own
				// progress dialog.
				btn_yes.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						if (UtilityMethods._f_chk_internet_conn(SchoolNews.this)) {
							new DownloadAttechmentsynchTask().execute();
						} else {
							Toast.makeText(SchoolNews.this,
									"Internet/wi-fi not working.",
									Toast.LENGTH_LONG).show();
						}
						deleteDialog.dismiss();
					}
				});
				deleteDialog.show();
			}

			@Override
			public void showDetail(int pos) {

				SpannableString spanstring1 = new SpannableString("Click to download the attachment");
				SpannableString spanstring2 = new SpannableString("click here to close");
				spanstring1.setSpan(new UnderlineSpan(), 0, spanstring1.length(), 0);
				spanstring2.setSpan(new UnderlineSpan(), 0, spanstring2.length(), 0);


				SchoolManagerDBhandler bhandler = new SchoolManagerDBhandler(SchoolNews.this);
				schoolBeansArr = bhandler.fetchFromSchoolNewsInfoTable();
				SchoolNewsBean bean2 = new SchoolNewsBean();
				bean2 = schoolBeansArr[pos];
				// filepath is final so the attachment click listener below can read it.
				final String filepath = bean2.getNewsFilePath();

				LayoutInflater factory = LayoutInflater.from(SchoolNews.this);
				final View deleteDialogView = factory.inflate(R.layout.news_moredetail, null);
				final AlertDialog deleteDialog = new AlertDialog.Builder(SchoolNews.this, AlertDialog.THEME_HOLO_LIGHT).create();
				deleteDialog.setView(deleteDialogView);
				TextView header;
				final TextView desc;
				ImageView attechmentview;

				header = (TextView) deleteDialogView.findViewById(R.id.lblsub1);

				WebView webView = (WebView) deleteDialogView.findViewById(R.id.webview);
				try
				{
					WebSettings webSettings = webView.getSettings();
					// Pick the default font size by Android version.
					Resources res = getResources();
					// The font size is chosen by the start of the release string: "6." uses
					// txtSizeMarshMallow, "5." uses txtSize and "4." uses txtSizeKitKat. Any other
					// release, such as "7.0" or "10", falls back to txtSizeMarshMallow.
					// getDimension returns pixels and the int cast truncates them, so 14.7 becomes
					// 14.
					float dimen = 0;
					if (Build.VERSION.RELEASE.startsWith("6.")) {
						dimen = res.getDimension(R.dimen.txtSizeMarshMallow);
					} else if (Build.VERSION.RELEASE.startsWith("5.")) {
						dimen = res.getDimension(R.dimen.txtSize);
					} else if (Build.VERSION.RELEASE.startsWith("4.")) {
						dimen = res.getDimension(R.dimen.txtSizeKitKat);
					}
					else{
						dimen = res.getDimension(R.dimen.txtSizeMarshMallow);
					}
					webSettings.setDefaultFontSize((int)dimen);
				}
				catch (NullPointerException n){
					n.printStackTrace();
				}

				// The description is inserted as-is between the two HtmlJustifiedText fragments.
				String mainWeb = HtmlJustifiedText.main1 + bean2.getNewsDescription()
						+ HtmlJustifiedText.main2;
				// The assembled HTML is loaded as UTF-8 text/html with empty base and history
				// URLs.
				webView.loadDataWithBaseURL("", mainWeb, "text/html", "utf-8", "");

				LinearLayout monthnamelayout = (LinearLayout) deleteDialogView.findViewById(R.id.monthnamelayout);
				TextView monthname = (TextView) deleteDialogView.findViewById(R.id.monthname);
				TextView date = (TextView) deleteDialogView.findViewById(R.id.date);


				UtilityMethods.textFontsTitle(header, SchoolNews.this);
				UtilityMethods.textFonts(date, SchoolNews.this);
				UtilityMethods.textFonts(monthname, SchoolNews.this);
				// The cast works only while the layout gives monthnamelayout a GradientDrawable
				// background; any other drawable type throws ClassCastException here.
				GradientDrawable bgShape = (GradientDrawable)monthnamelayout.getBackground();
				bgShape.setColor(Color.parseColor("#6dd4cb"));

				desc = (TextView) deleteDialogView.findViewById(R.id.lblListHeader1);
				UtilityMethods.textFonts(desc, SchoolNews.this);

				/*Attachment icon, shown only when the news has a file*/
				attechmentview = (ImageView) deleteDialogView.findViewById(R.id.attechment);


				if(bean2.getNewsFilePath().equals("") || bean2.getNewsFilePath().equals(null))
				{
					// Resource id 0 clears the icon when the news has no file path.
					attechmentview.setImageResource(0);
				}
				else
				{
					attechmentview.setImageResource(R.drawable.attch_new);
				}


				if (bean2.getNewsSubject().equals("") || bean2.getNewsSubject().equals(null)) {
					header.setText("N/A");
				} else {
					header.setText(Html.fromHtml(bean2.getNewsSubject()));
				}

				// An empty description hides the WebView and shows "N/A" in the plain text view.
				// Otherwise the WebView shows the description, and desc is also filled but stays
				// hidden.
				if (bean2.getNewsDescription().equals("") || bean2.getNewsDescription().equals(null)) {
					webView.setVisibility(View.GONE);
					desc.setVisibility(View.VISIBLE);
					desc.setText("N/A");
				} else {
					webView.setVisibility(View.VISIBLE);
					desc.setVisibility(View.GONE);
					desc.setMovementMethod(new ScrollingMovementMethod());
					desc.setText(Html.fromHtml(bean2.getNewsDescription()));
				}


				/*
				 * Converting Date To perticular format date to show
				 * */

				SimpleDateFormat dfDay = new SimpleDateFormat("dd-MM-yyyy");
				Date date1;
				try {
					// The same formatter parses with dd-MM-yyyy and is then switched to "dd" to
					// print the two-digit day. If parsing fails, the date view keeps its layout
					// text.
					date1 = dfDay.parse(bean2.getNewsDate());
					dfDay.applyPattern("dd");
					System.out.println("Date is = "+ dfDay.format(date1));
					String daten =  dfDay.format(date1);
					date.setText(daten);

				} catch (ParseException e) {
					e.printStackTrace();
				}



				SimpleDateFormat dfMonth = new SimpleDateFormat("dd-MM-yyyy");
				Date date2;
				try {
					date2 = dfMonth.parse(bean2.getNewsDate());
					// "MMM" prints the short month name in the default locale, for example "Mar"
					// for month 03.
					dfMonth.applyPattern("MMM");
					System.out.println("Month is = "+ dfMonth.format(date2));
					String month =  dfMonth.format(date2);
					monthname.setText(month);


				} catch (ParseException e) {
					e.printStackTrace();
				}

				deleteDialogView.findViewById(R.id.closeButton).setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						deleteDialog.dismiss();
					}
				});
				deleteDialogView.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						deleteDialog.dismiss();
					}
				});
				// With no file path, a tap on the attachment icon just closes the dialog.
				// Otherwise it opens the download confirmation for the same pos, on top of this
				// dialog, which stays open.
				deleteDialogView.findViewById(R.id.attechment).setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						if (filepath.equals("") || filepath.equals(null)) {
							deleteDialog.dismiss();
						} else {
							dialogCreatorInterface.showDialog(pos);
						}
					}
				});
				deleteDialog.show();

			}
		};
		/**
		 * Reads every news record and fills parallel arrays, so index i in each array describes
		 * schoolBeansArr[i]. It registers the record ids under "Newsid" with AddBadgeCountId and
		 * then installs the adapter. An empty table hides the list and shows noDataImage instead.
		 */
		private void prepareListDataNew() {
			// load news from database

			SchoolManagerDBhandler dBhandler = new SchoolManagerDBhandler(
					SchoolNews.this);

			schoolBeansArr = dBhandler.fetchFromSchoolNewsInfoTable();
			System.out.println("PrepareListData=====");
			if (schoolBeansArr.length > 0) {
				String[] newsSubject = new String[schoolBeansArr.length];
				String[] newsFullDate = new String[schoolBeansArr.length];
				String[] newsDescription = new String[schoolBeansArr.length];
				String[] newsDate = new String[schoolBeansArr.length];
				String[] newsMonth = new String[schoolBeansArr.length];
				int[] newsMonthTwo = new int[schoolBeansArr.length];
				String[] newsYear = new String[schoolBeansArr.length];
				String[] newsDay = new String[schoolBeansArr.length];
				String[] newsFilePath = new String[schoolBeansArr.length];

				BadgeIdBean[] badgeIdBeanArr = new BadgeIdBean[schoolBeansArr.length];


				flag = true;
				for (int i = 0; i < schoolBeansArr.length; i++) {
					SchoolNewsBean schoolBean = new SchoolNewsBean();
					BadgeIdBean badgeIdBean = new BadgeIdBean();
					schoolBean = schoolBeansArr[i];
					newsSubject[i] = schoolBean.getNewsSubject();
					newsFullDate[i] = schoolBean.getNewsDate();
					newsDescription[i] = schoolBean.getNewsDescription();
					newsFilePath[i] = schoolBean.getNewsFilePath();
					System.out.println("newsFilePath==" + newsFilePath[i]);

					// Each field gets its own formatter because applyPattern changes the pattern
					// in place; a formatter switched to "dd" could no longer parse the full date.
					// A parse failure leaves that slot null, or 0 in newsMonthTwo.
					SimpleDateFormat dfDate = new SimpleDateFormat("dd-MM-yyyy");
					try {
						Date newsDateChange = dfDate.parse(newsFullDate[i]);
						dfDate.applyPattern("dd");
						newsDate[i] = dfDate.format(newsDateChange);
					} catch (ParseException e) {
						e.printStackTrace();
					}


					SimpleDateFormat dfMonth = new SimpleDateFormat("dd-MM-yyyy");
					try {
						Date newsDateChange = dfMonth.parse(newsFullDate[i]);
						dfMonth.applyPattern("MMM");
						newsMonth[i] = dfMonth.format(newsDateChange);
					} catch (ParseException e) {
						e.printStackTrace();
					}

					SimpleDateFormat dfMonthTwo = new SimpleDateFormat("dd-MM-yyyy");
					try {
						Date newsDateChange = dfMonthTwo.parse(newsFullDate[i]);
						// Date.getMonth is zero-based, so a date in March gives 2.
						newsMonthTwo[i] = newsDateChange.getMonth();
					} catch (ParseException e) {
						e.printStackTrace();
					}

					SimpleDateFormat dfYear= new SimpleDateFormat("dd-MM-yyyy");
					Date date1;
					try {
						date1 = dfYear.parse(newsFullDate[i]);
						dfYear.applyPattern("yyyy");
						newsYear[i] = dfYear.format(date1);
					} catch (ParseException e) {
						e.printStackTrace();
					}

					SimpleDateFormat dfDay = new SimpleDateFormat("dd-MM-yyyy");
					Date date2;
					try {
						date2 = dfDay.parse(newsFullDate[i]);
						// "EEE" prints the short weekday name in the default locale, such as
						// "Mon".
						dfDay.applyPattern("EEE");
						System.out.println("Day is = "+ dfDay.format(date2));
						newsDay[i] =  dfDay.format(date2);
					} catch (ParseException e) {
						e.printStackTrace();
					}

					// One BadgeIdBean is created per news record, carrying that record's id.
					badgeIdBean.setId(schoolBean.getNewsId());
					badgeIdBeanArr[i] = badgeIdBean;
				}
				UtilityMethods.AddBadgeCountId(SchoolNews.this,
						"Newsid", badgeIdBeanArr);

				// The adapter receives the arrays in this order together with
				// dialogCreatorInterface, which it can use to call back into showDetail and
				// showDialog.
				CustomListAdapter_SchoolNew adapter_SchoolNew = new CustomListAdapter_SchoolNew(SchoolNews.this
						, newsSubject, newsDate, newsDescription, newsMonth, newsYear, newsDay, newsMonthTwo, newsFilePath,dialogCreatorInterface);
				listViewNew.setAdapter(adapter_SchoolNew);
			} else {
				flag = false;
				listViewNew.setVisibility(View.GONE);
				noDataImage.setVisibility(View.VISIBLE);
			}

		}
	
	
	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		// Delegates the touch colour change to UtilityMethods.setViewTouchedCOlor; returning false
		// lets the view's click listener still run.
		UtilityMethods.setViewTouchedCOlor(event, v, this);
		return false;
	}
	
	
	/**
	 * Position-based callbacks, where pos indexes the array returned by
	 * fetchFromSchoolNewsInfoTable.
	 */
	public interface DialogCreatorInterface {
		void showDialog(int pos);
		void showDetail(int pos);
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		boolean retValue = false;

		switch (item.getItemId()) {

			// android.R.id.home is the toolbar up arrow enabled in onCreate; finishing the
			// activity returns to the previous screen.
			case android.R.id.home:
				finish();
				retValue = true;
				break;

			default:
				// Any other item falls through to the default handling.
				retValue = super.onOptionsItemSelected(item);
				break;
		}

		return retValue;
	}
	
}
