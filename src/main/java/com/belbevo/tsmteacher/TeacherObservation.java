/*
 * Shows the teacher's inspection records as an expandable list, and can fetch an attachment over
 * HTTP and hand it to a viewer app. onCreate sets up the toolbar and takes its title from the
 * "titlevalue" extra. prepareListData then reads the records through TSMDBManager and fills the
 * header list and child map that the adapter displays; when no records come back, it hides the
 * list and shows the empty-state text instead. A download starts in myTextDialog after an internet
 * check and runs in DownloadAttechmentsynchTask, whose background step calls Download and whose
 * result step opens the saved file through showContent. Download stores the content type and
 * derived extension in fields that showContent reads to rebuild the file name, so Download must
 * run first.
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
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belbevo.Main.R;
import com.belbevo.adapterteacher.ExpandableListAdapter_TeacherObservation;
import com.belbevo.appglobaldata.ServerData;
import com.belbevo.appglobaldata.UtilityClass;
import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.beanclassesteacher.TeacherObservationBean;
import com.belbevo.tsmteacherdatabase.TSMDBManager;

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

public class TeacherObservation extends AppCompatActivity
		implements View.OnTouchListener {
	/**
	 * Group titles, one per record in record order; each title is also the key into listDataChild.
	 */
	List<String> listDataHeader;
	/**
	 * Maps each group title to its child lines; the LinkedHashMap keeps insertion order, matching
	 * the order of listDataHeader.
	 */
	LinkedHashMap<String, List<String>> listDataChild;
	ExpandableListView expListView;
	ExpandableListAdapter_TeacherObservation listAdapter;
	Button buttonBack;
	ImageView imageViewStu;
	ImageView imageViewLogo;
	Intent intent;
	TextView homeWorkNo;
	/**
	 * Records loaded by the last prepareListData call; each call replaces the array.
	 */
	TeacherObservationBean[] obsevationBeansArr;
	LinearLayout headerlayout;
	Context gobobalContext;
	/**
	 * URL that the async task passes to Download.
	 */
	private String pathToDownloadFile = null;
	/**
	 * Set by prepareListData: true when at least one record was loaded, false otherwise; onCreate
	 * builds the adapter only while it is true.
	 */
	boolean flag = true;
	/**
	 * Extension derived from the response content type in Download; showContent reuses it to
	 * rebuild the file name.
	 */
	private String fileExtension;
	/**
	 * Content type of the last Download response; showContent passes it as the type of the viewer
	 * intent.
	 */
	private String mimetype;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.tch_teacherobservation);
		View toolbarview=findViewById(R.id.toolbarinclude);
		Toolbar toolbar=(Toolbar)toolbarview.findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		TextView toolbar_title=(TextView)toolbarview.findViewById(R.id.toolbar_title);

		UtilityMethods.textFontsTitle(toolbar_title,this);
		// Extras may be absent; both branches then fall back to "Inspection" as the title.
		Bundle b = getIntent().getExtras();
		if (b != null) {
			toolbar_title.setText(b.getString("titlevalue", "Inspection"));
		} else {
			toolbar_title.setText("Inspection");
		}

		// Blanks the action bar's own title so that only the custom toolbar_title text shows.
		getSupportActionBar().setTitle("");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		
		buttonBack = (Button) findViewById(R.id.Back);
		imageViewLogo = (ImageView) findViewById(R.id.comp_logo);
		imageViewStu = (ImageView) findViewById(R.id.stu_img);

		expListView = (ExpandableListView) findViewById(R.id.lvExp);
		homeWorkNo = (TextView) findViewById(R.id.textNoHomework);
		TextView pagetitle = (TextView) findViewById(R.id.pagetitle);
		UtilityMethods.textFontsTitle(pagetitle, this);
		
		headerlayout = (LinearLayout) findViewById(R.id.l2);
		
		
		
		// Without extras, pagetitle keeps the text set in the layout.
		if (b != null) {
			pagetitle.setText(b.getString("titlevalue", "Inspection"));
			
		}


		gobobalContext = this;
		UtilityClass.readFileFromMemory(TeacherObservation.this);
		UtilityClass.setTeacherImage(imageViewStu, TeacherObservation.this);
		// The shared onTouch below colours the photo and the back button while pressed; it returns
		// false, so their click listeners still fire.
		imageViewStu.setOnTouchListener(this);
		buttonBack.setOnTouchListener(this);
		
		try {
			// Must run before the adapter is built: it sets flag and the header and child lists,
			// or hides the list when there are no records.
			prepareListData();
			if (flag) {
				listAdapter = new ExpandableListAdapter_TeacherObservation(
						TeacherObservation.this, listDataHeader, listDataChild);

				expListView.setAdapter(listAdapter);
				expListView
						.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

							@Override
							public boolean onGroupClick(
									ExpandableListView parent, View v,
									int groupPosition, long id) {
								// Returning false lets the list do its default expand or collapse
								// when a header is tapped.
								return false;
							}

						});

				// Group 0 exists here, because flag is true only when at least one record was
				// loaded.
				expListView.expandGroup(0);

				expListView
						.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

							@Override
							public void onGroupExpand(int groupPosition) {
								// Collapses every other group so that at most one record is open;
								// e.g. expanding group 2 of 4 collapses groups 0, 1 and 3.
								int len = listAdapter.getGroupCount();
								for (int i = 0; i < len; i++) {
									if (i != groupPosition) {
										expListView.collapseGroup(i);
									}
								}
							}
						});

				expListView
						.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

							private int _childClickedGlobalVar;

							@Override
							public boolean onChildClick(
									ExpandableListView parent, View v,
									int groupPosition, int childPosition,
									long id) {

								return false;
							}
						});

			}
		} catch (Exception e) {
			// Any failure while loading or binding is only logged, and the screen is left without
			// a populated list.
			e.printStackTrace();
		}

		imageViewStu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				TeacherObservation.this.overridePendingTransition(
						R.anim.push_left_in, 0);
			}
		});

		imageViewLogo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Tapping the logo opens a fixed web page in the default browser.
				Uri url = Uri.parse("http://www.schoolvendor.example/");
				Intent launchBrowser = new Intent(Intent.ACTION_VIEW, url);
				startActivity(launchBrowser);
			}
		});

		imageViewLogo.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				// ACTION_DOWN tints the logo red and ACTION_UP resets it to black; returning false
				// passes the event on, so the click listener still fires.
				int action = motionEvent.getAction();
				switch (action) {
				case MotionEvent.ACTION_DOWN:
					imageViewLogo.setBackgroundColor(Color.rgb(214, 79, 91));
					break;
				case MotionEvent.ACTION_UP:
					imageViewLogo.setBackgroundColor(Color.rgb(0, 0, 0));
					break;
				}
				return false;
			}
		});

		buttonBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Requests the left-push animation pair, then closes the screen.
				TeacherObservation.this.overridePendingTransition(
						R.anim.push_left_in, R.anim.push_left_out);
				finish();
			}
		});

	}

	/*
	 * Preparing the list data
	 */
	private void prepareListData() {
		// Loads every observation record from the local database and builds one group per record.
		TSMDBManager dBhandler = new TSMDBManager(TeacherObservation.this);
		obsevationBeansArr = dBhandler.fetchFromObservationInfoTable();
		List<String> prepareInnerItemValue = new LinkedList<String>();
		List<String> prepareInnerItemName = new LinkedList<String>();
		TeacherObservationBean observaationBean;
		// An empty array takes the else branch, leaving listDataHeader and listDataChild
		// unassigned.
		if (obsevationBeansArr.length > 0) {
			listDataHeader = new LinkedList<String>();
			listDataChild = new LinkedHashMap<String, List<String>>();
			flag = true;
			for (int i = 0; i < obsevationBeansArr.length; i++) {
				
				observaationBean = new TeacherObservationBean();
				observaationBean = obsevationBeansArr[i];
				
				
				List<String> innerItem1 = new LinkedList<String>() ;
				
				// Adding child data
				listDataHeader.add(i + "." + observaationBean.getInspectionDate());
				// Each group gets exactly two children: the inspection type and the inspector.
				innerItem1.add("INSPECTION TYPE: "
						+ observaationBean.getInspectionType());
				innerItem1.add("INSPECTED BY: "
						+ observaationBean.getInspectionBy());
				
				listDataChild.put(listDataHeader.get(i), innerItem1); // Header,
																			// Child
																			// data
			}
		} else {
			// No records: a false flag stops onCreate from building the adapter, and the
			// empty-state text takes the list's place.
			flag = false;
			expListView.setVisibility(View.GONE);
			homeWorkNo.setVisibility(View.VISIBLE);
		}
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Returns true without inflating anything, so the options menu has no items.
		return true;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
	
	/**
	 * Downloads Url to "schoolnews.<ext>" in the storage chosen below. The extension comes from
	 * the response content type. The method returns "fail" on URL or IO exceptions or with no room; any
	 * completed read returns "success", even when the size check fails.
	 */
	public String Download(String Url) {
		// Assigned only when the byte count matches the reported length; it is logged but not
		// returned.
		String filepath = null;
		File file = null;
		try {
			URL url = new URL(Url);
			HttpURLConnection urlConnection = (HttpURLConnection) url
					.openConnection();
			urlConnection.setRequestMethod("GET");

			// Output stays disabled, so the request is sent as the GET set above.
			urlConnection.setDoOutput(false);

			// connect
			urlConnection.connect();

			// The content type and the extension that UtilityClass.splitString derives from it are
			// both kept in fields for showContent.
			mimetype=urlConnection.getContentType();
			
			fileExtension=UtilityClass.splitString(mimetype);
			
			
			
			String filename="schoolnews."+fileExtension;

			// set the path where we want to save the file in SD card

			if (UtilityClass.checkExternalMeomorySpace() > 500) {
				// Reached when the external free-space check reports more than 500; the file goes
				// in the ServerData.SchoolNameDir folder under the external storage root.
				File SDCardRoot = Environment.getExternalStorageDirectory();
				File dir = new File(SDCardRoot.getAbsolutePath(),
						ServerData.SchoolNameDir);
				dir.mkdir();
				// create a new file, to save the downloaded file
				file = new File(dir, filename);
				file.createNewFile();
			} else if (UtilityClass.checkinternalMeomorySpace() > 500) {
				// Otherwise uses the app-private directory of the same name, when the internal
				// check reports more than 500.
				File mydir = getApplicationContext().getDir(ServerData.SchoolNameDir,
						Context.MODE_PRIVATE); // Creating
				// an
				// internal
				// dir;
				file = new File(mydir, filename);
			} else {
				// Neither store has room. Download runs on the background thread, so the toast is
				// posted to the UI thread before "fail" is returned.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(
								getApplicationContext(),
								"Seems, you don't have sufficient storage "
										+ "to download."
										+ "" + "view this file.",
								Toast.LENGTH_LONG).show();
					}
				});
				return "fail";
			}
			// Open a stream to write the file
			FileOutputStream fileOutput = new FileOutputStream(file);
			
			// Stream used for reading the data from the internet
			InputStream inputStream = urlConnection.getInputStream();

			// this is the total size of the file which we are
			// downloading
			int totalSize = urlConnection.getContentLength();

			// create a buffer...
			int downloadedSize = 0;
			// Copies at most 1024 bytes per read; e.g. a 2500-byte body may arrive as reads of
			// 1024, 1024 and 452, giving downloadedSize 2500.
			byte[] buffer = new byte[1024];
			int bufferLength = 0;

			// now, read through the input buffer
			// write the contents to the file
			while ((bufferLength = inputStream.read(buffer)) > 0) {

				fileOutput.write(buffer, 0, bufferLength);

				downloadedSize += bufferLength;

				Log.i("Progress:", "downloadedSize:" + downloadedSize
						+ "totalSize:" + totalSize);
			}

			// close the output stream when complete //
			fileOutput.close();

			// getContentLength returns -1 when the server sends no length; filepath then stays
			// null, yet "success" is still returned.
			if (downloadedSize == totalSize) {
				filepath = file.getPath();
			}

		} catch (final MalformedURLException e) {
			e.printStackTrace();
			return "fail";
		} catch (final IOException e) {
			e.printStackTrace();
			return "fail";
		}
		Log.i("filepath:", " " + filepath);
		return "success";
	}
	
	/**
	 * Asks before downloading. Yes starts DownloadAttechmentsynchTask only when
	 * _f_chk_internet_conn reports a connection; otherwise it closes the dialog and shows a toast.
	 */
	private void myTextDialog(Context c) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		
		builder.setIcon(0);
		builder.setTitle("Do you want to download the attachment?");
		builder.setPositiveButton("Yes",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if (UtilityClass
								._f_chk_internet_conn(gobobalContext)) {
							
							// Async task object to download file
							// from server
							DownloadAttechmentsynchTask downloadtask = new DownloadAttechmentsynchTask();
							// execute runs doInBackground off the UI thread; this dialog closes
							// right away, and the progress dialog from onPreExecute takes over.
							downloadtask.execute();
							dialog.dismiss();
						} else {
							dialog.dismiss();
							Toast.makeText(
									TeacherObservation.this,
									"Internet/wi-fi not working.",
									Toast.LENGTH_LONG)
									.show();
						}
					}
				});

		builder.setNegativeButton("No",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog,
							int which) {
						
						dialog.dismiss();
					}
				});
		Dialog dialog = builder.create();

		dialog.show();
	}
	
	/**
	 * Runs Download off the UI thread behind a progress dialog, then opens the file through
	 * showContent on success.
	 */
	public class DownloadAttechmentsynchTask extends AsyncTask<Void, Void, String> {
		ProgressDialog progressDialog;
		protected void onPreExecute() {
			super.onPreExecute();

			progressDialog = ProgressDialog.show(
					TeacherObservation.this, "Please Wait!",
					"Downloading file..");

		}

		@Override
		protected String doInBackground(Void... params) {

			String reponce = Download(pathToDownloadFile);
			return reponce;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			

			// On "success" the progress dialog is closed and the file opened. Any other result
			// shows the error toast, and the dialog is closed only for "fail".
			if (result.equals("success")) {
				progressDialog.dismiss();
				Toast.makeText(getApplicationContext(),
						"Download  successfully completed.",
						Toast.LENGTH_LONG).show();

				showContent(TeacherObservation.this);
			}

			else {
				if (result.equals("fail")) {
					progressDialog.dismiss();

				}

				Toast.makeText(
						getApplicationContext(),
						"Error Occured.",
						Toast.LENGTH_LONG).show();
			}

		}
		// to show downloaded content at the same place
		private void showContent(Activity activity) {
			// Looks first under /sdcard/ in the school folder, then in the app-private folder of
			// the same name, matching the two storage branches of Download; the name is rebuilt
			// from fileExtension.
			File file = null;
			String filename="schoolnews."+fileExtension;

			String filePath = "/sdcard/"+ServerData.SchoolNameDir+"/"+filename;
			file = new File(filePath);

			if (file.exists()) {
				try {
					// A plain file URI is used here. Another app can't open a file in this app's
					// private folder by path, so the second branch gets its URI from
					// UtilityMethods.privateFileUri and adds FLAG_GRANT_READ_URI_PERMISSION.
					Uri path = Uri.fromFile(file);
					Intent intent = new Intent();
					intent.setAction(android.content.Intent.ACTION_VIEW);
					intent.setDataAndType(path, mimetype);
					startActivity(intent);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

				} catch (ActivityNotFoundException e) {
					// startActivity throws this when no installed app handles the type.
					Toast.makeText(
							TeacherObservation.this,
							"No Application Available to View this content",
							Toast.LENGTH_SHORT).show();
				}
			} else {
				File mydir = activity.getApplicationContext().getDir(ServerData.SchoolNameDir,
						Context.MODE_PRIVATE); // Creating
				// an
				// internal
				// dir;
				file = new File(mydir, "schoolnews."+fileExtension);

				if (file.exists()) {

					try {
						Uri path = UtilityMethods.privateFileUri(activity, file);
						Intent intent = new Intent();
						intent.setAction(android.content.Intent.ACTION_VIEW);
						intent.setDataAndType(path, mimetype);
						intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
						startActivity(intent);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

					} catch (ActivityNotFoundException e) {
						Toast.makeText(
								TeacherObservation.this,
								"No Application Available to View this content",
								Toast.LENGTH_SHORT).show();
					}
				} else {
					// Neither location holds the file.
					Toast.makeText(activity,
							"Seems, file type is not supported in this phone",
							Toast.LENGTH_LONG).show();

				}
			}

		}

	}


	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Delegates the pressed-state colouring; returning false lets the view's click listener
		// still run.
		UtilityClass.setViewTouchedCOlor(event, v, this);
		return false;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		// The toolbar's up arrow, enabled in onCreate, closes the screen; other items get the
		// default handling.
		if(item.getItemId()==android.R.id.home)
		{
			finish();
		}
		else
			result =super.onOptionsItemSelected(item);
		return result;
	}
}
