/*
 * Shows one homework record read from the local homework table and lets the user download and open
 * its attachment. onCreate sets up the toolbar and views, loads every homework row, picks the one
 * at the "id" extra, and addData turns it into label/value table rows. Tapping the download link
 * builds a full URL into pathToDownloadFile, and a confirmation dialog then starts
 * DownloadAttechmentsynchTask. Its background Download call saves the file to external or private
 * storage and records mimetype and fileExtension. On "success", showContent finds that file by the
 * same fixed name and hands it to a viewer app through ACTION_VIEW.
 */
package com.belbevo.tsmmanagement;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.belbevo.Main.R;
import com.belbevo.appglobaldata.ManagementUtilityClass;
import com.belbevo.appglobaldata.ServerData;
import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.beanclassesmanagement.HomeWorkBean;
import com.belbevo.tsmmanagementdatabase.TSMDBManagerManagent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Implements OnTouchListener so the activity itself can recolor the Back button while it is
 * pressed; onCreate registers this same instance on the button.
 */
public class HomeworkDetail extends AppCompatActivity implements OnTouchListener{
	Bitmap bitmap = null;
	ImageView teacheImage,frontImage;
	Button  back;
	private ImageLoader imgLoader;
	TSMDBManagerManagent tsmDBManager;
	LinearLayout headerlayout;
	String[] subNameArr = null;
	String[] classSectionArr = null;
	TableLayout tl,tl_sub;
	TableRow tr_address,tr_empsub,tr_employee_code,tr_phonono,tr_mobileno,tr_personalemailid,tr_joiningdate,tr_dob;
	private SpannableString spannableString;
	TextView label,hmdesc,hmdetails,textViewName,textViewClassName,downloadfile,nosubject;
	Typeface font,font1;
  /**
   * Filled in by addData from the display size and the platform release string, and shared by
   * every cell addData creates.
   */
  int tableRowItemWidth,tableRowItemWidth1,tableRowItemWidth2,tableRowItemHeight,tableRowItemHeight1;
	 /**
	  * These fields pass state between steps. The click handler sets pathToDownloadFile before the
	  * task starts. Download sets mimetype and fileExtension on the background thread, and
	  * showContent reads them afterwards to rebuild the file name and the intent type.
	  */
	 private String pathToDownloadFile,fileExtension,mimetype;
	/**
	 * Holds every row of the homework table. onCreate indexes it with the "id" extra.
	 */
	HomeWorkBean[] homeworkBeanArr;
	HomeWorkBean homeworkBean;
	Bundle extras;
	/**
	 * Position of the chosen homework in homeworkBeanArr, taken from the intent extras.
	 */
	int id;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features have to be requested before setContentView installs the content.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.admin_homework_detail);
		View toolbarinclude = (View) findViewById(R.id.toolbarinclude);
		Toolbar toolbar = (Toolbar) toolbarinclude.findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		TextView toolbar_title=(TextView) toolbarinclude.findViewById(R.id.toolbar_title);
		UtilityMethods.textFontsTitle(toolbar_title, this);
		Bundle extras = getIntent().getExtras(); 

		if(extras !=null)
		{ 
			// The title falls back to "Homework Detail" both when the key is missing and when the
			// intent has no extras at all.
			String value = extras.getString("titlevalue","Homework Detail"); 
			//set text of the TextView 
			toolbar_title.setText(value); 
		}else{
			toolbar_title.setText("Homework Detail"); 
		}
		// Clears the built-in title so only the custom toolbar_title text shows; the home arrow
		// enabled next is handled in onOptionsItemSelected.
		getSupportActionBar().setTitle("");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		teacheImage=(ImageView) findViewById(R.id.teacheImage);
		frontImage=(ImageView) findViewById(R.id.imageTeachFront);
		hmdesc = (TextView) findViewById(R.id.hmdesc);
		UtilityMethods.textFontsBold(hmdesc, this);
		hmdetails = (TextView) findViewById(R.id.hmdetails);
		UtilityMethods.textFontsBold(hmdetails, this);
		textViewName = (TextView) findViewById(R.id.nameTextView);
		UtilityMethods.textFontsTitle(textViewName, this);
		textViewClassName = (TextView) findViewById(R.id.classTextView);
		UtilityMethods.textFontsTitle(textViewClassName, this);
		nosubject = (TextView) findViewById(R.id.noSub);
		UtilityMethods.textFontsTitle(nosubject, this);
		downloadfile = (TextView) findViewById(R.id.donloadfile);
		UtilityMethods.textFontsTitle(downloadfile, this);
		tl = (TableLayout) findViewById(R.id.maintable);
		tl_sub = (TableLayout) findViewById(R.id.subtable);
		
		back = (Button) findViewById(R.id.Back);
		TextView pagetitle=(TextView) findViewById(R.id.pagetitle);
		UtilityMethods.textFontsTitle(pagetitle, this);
		headerlayout=(LinearLayout) findViewById(R.id.l2);
		imgLoader = new ImageLoader(this);
		// The underline spans the whole text, from 0 to its length, and with the blue color set
		// below the TextView reads as a link.
		spannableString = new SpannableString("Click to download the attachment");  
		spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 0);
		
		downloadfile.setText(spannableString);
		downloadfile.setTextColor(Color.rgb(31, 43, 209));
	 // Both faces are loaded before addData runs, because addData puts font on every value cell
	 // and font1 on every label cell.
	 font=Typeface.createFromAsset(getResources().getAssets(), "PT_Sans-Narrow-Web-Regular.ttf");
	 font1=Typeface.createFromAsset(getResources().getAssets(), "PT_Sans-Narrow-Web-Bold.ttf");
	 ManagementUtilityClass.setTeacherImage(teacheImage,this);
	 id=getIntent().getExtras().getInt("id");
	 tsmDBManager=new TSMDBManagerManagent(this);
	 // Loads all homework rows. The "id" extra is then used directly as an array index, so it must
	 // lie between 0 and the array length minus 1.
	 homeworkBeanArr = tsmDBManager.fetchFromHomeworkTable();
	// getting the selected List item
	 homeworkBean = new HomeWorkBean();
	 // Replaces the bean created just above, so only the entry stored at position id is used from
	 // here on.
	 homeworkBean = homeworkBeanArr[id];
	 // addData runs only for a non-null entry; with a null entry both tables stay empty.
	 if(homeworkBean !=null)
		{
		  addData(homeworkBean);
		}
		
		
		
		back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		downloadfile.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The path is read at click time. An empty path gives a toast. Otherwise the
				// server base URL and a slash are prefixed, so "files/hw1.pdf" becomes serverUrl +
				// "/files/hw1.pdf", and that string is left in pathToDownloadFile for the
				// background task.
				pathToDownloadFile = homeworkBean.getPath();
				if(pathToDownloadFile.equals(""))
				{
					Toast.makeText(getApplicationContext(), "Sorry! Nothing to download.", Toast.LENGTH_LONG).show(); 
				}else{
					pathToDownloadFile = ServerData.serverUrl + "/" + pathToDownloadFile;
					myTextDialog(getBaseContext());			
					
				}
			}
		});
		// Because onTouch returns false, the touch is not consumed and the click listener above
		// still finishes the activity.
		back.setOnTouchListener(this);
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning true lets the menu show, but no items are inflated into it.
		return true;
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
	 /**
	  * Builds six label/value rows into tl and one description-only row into tl_sub. Each value
	  * falls back to "N/A" when the bean's string is empty. Rows are appended, not replaced, so
	  * each call adds another copy of every row.
	  */
	 public void addData(HomeWorkBean staffProfileBean) {
		  Display display = getWindowManager().getDefaultDisplay();
		  // The row height is the display height divided by 18 with integer division. For example,
		  // a 1920-pixel-high display gives 1920 / 18 = 106 pixels per row.
		  int Tableheight = display.getHeight();
		  int Tablewidth = display.getWidth();
		  int screenwidth = Tablewidth / 3;
		  int tableRowLabelHeight = (Tableheight / 18);
		  int subtablewidth;
		  
		   // Chooses widths by release string. Releases starting with "5." or "6." get 400-pixel
		   // labels and values of width Tablewidth minus 550, so a 1080-wide screen gives 530. Any
		   // other release, such as "7.0" or "4.4", gets fixed 250-pixel labels and values and a
		   // 450-pixel description.
		   if (Build.VERSION.RELEASE.startsWith("5."))
		    {
		      tableRowItemWidth = 400;
		      tableRowItemWidth2 =((Tablewidth-550));
		      
		      // The description column is 600 pixels on 5.x and 700 on 6.x.
		      subtablewidth=600;
		      
		    }
		    else if (Build.VERSION.RELEASE.startsWith("6.")) {
		      tableRowItemWidth = 400;
		      tableRowItemWidth2 =((Tablewidth-550));
		      
		     subtablewidth=700;
		    }
		    else {
		      tableRowItemWidth = 250;
		      tableRowItemWidth2 =250;
		      subtablewidth=450;
		    }
		   
		    // Every label and value cell below shares this one height.
		    tableRowItemHeight = tableRowLabelHeight;
		    
		    // The download link is shown only when the bean has a non-empty path. The click
		    // handler checks the path again before building the URL.
		    if(!staffProfileBean.getPath().equals("") && !staffProfileBean.getPath().equals(null))
			{
		    	downloadfile.setVisibility(View.VISIBLE);
			}else{
				downloadfile.setVisibility(View.GONE);
		    }
		    
		    // The creator and subject header lines get a prefix only when a value is present; an
		    // empty value shows bare "N/A" with no prefix.
		    if(!staffProfileBean.getCreatedByName().equalsIgnoreCase("") && !staffProfileBean.getCreatedByName().equalsIgnoreCase(null))
		    {
		    	textViewName.setText("Created by: "+staffProfileBean.getCreatedByName());
		    }
		    else
		    {
		    	textViewName.setText("N/A");
		    }
		    
		    if(!staffProfileBean.getSubjectName().equalsIgnoreCase("") && !staffProfileBean.getSubjectName().equalsIgnoreCase(null))
		    {
		    	textViewClassName.setText("Subject: "+staffProfileBean.getSubjectName());
		    }
		    else
		    {
		    	textViewClassName.setText("N/A");
		    }
		    
		    // tr_employee_code holds the section-name row.
		    tr_employee_code = new TableRow(getApplicationContext());

			// LABEL FOR SECTION NAME
			label = new TextView(getApplicationContext());
			label.setText("Section Name");
			label.setTypeface(font1);
			label.setTextSize(12);
			label.setTextColor(getResources().getColor(R.color.tableheader_black));
			label.setGravity(Gravity.LEFT);
			label.setPadding(0, 0, 0, 0);
			
			// Each cell is wrapped in its own TableRow so that its LayoutParams can fix the cell's
			// width and height. Label cells use tableRowItemWidth with a 2-pixel left margin.
			// Value cells use tableRowItemWidth2 with no left margin.
			TableRow Ll = new TableRow(getApplicationContext());
			TableRow.LayoutParams params = new TableRow.LayoutParams(tableRowItemWidth, tableRowItemHeight);
			params.setMargins(2, 2, 2, 0);
			Ll.addView(label,params);
			tr_employee_code.addView(Ll);
			
			TextView place = new TextView(getApplicationContext());
			// SHOWING VALUE OF THE SECTION NAME
			if(!staffProfileBean.getSectionName().equalsIgnoreCase("") && !staffProfileBean.getSectionName().equalsIgnoreCase(null)){
				
				place.setText(staffProfileBean.getSectionName());
			}else{
				place.setText("N/A");
			}
			place.setTypeface(font);
			place.setGravity(Gravity.LEFT);
			place.setTextSize(10);
			place.setTextColor(getResources().getColor(R.color.tableheader_black));
			place.setPadding(0, 0, 0, 0);
			
			TableRow Ll1 = new TableRow(getApplicationContext());
			TableRow.LayoutParams params1 = new TableRow.LayoutParams(tableRowItemWidth2, tableRowItemHeight);
			params1.setMargins(0, 2, 2, 0);
			Ll1.addView(place,params1);
			tr_employee_code.addView(Ll1);
		    
								// ASSIGNMENT NAME
									tr_personalemailid = new TableRow(
											getApplicationContext());

									// LABEL FOR ASSIGNMENT NAME
									TextView place2 = new TextView(
											getApplicationContext());
									place2.setText("Assignment Name");
									place2.setTypeface(font1);
									place2.setGravity(Gravity.LEFT);
									place2.setTextSize(12);
									place2.setTextColor(getResources().getColor(R.color.tableheader_black));
									place2.setPadding(0, 0, 0, 0);
									
									TableRow Ll2 = new TableRow(getApplicationContext());
									TableRow.LayoutParams params2 = new TableRow.LayoutParams(tableRowItemWidth, tableRowItemHeight);
									params2.setMargins(2, 2, 2, 0);
									Ll2.addView(place2,params2);
									tr_personalemailid.addView(Ll2);
									TextView place3 = new TextView(getApplicationContext());
									if(!staffProfileBean.getHomeworkname().equalsIgnoreCase("") && !staffProfileBean.getHomeworkname().equalsIgnoreCase(null)){
										place3.setText(staffProfileBean.getHomeworkname());
									}else{
										place3.setText("N/A");
									}
									place3.setTypeface(font);
									place3.setGravity(Gravity.LEFT);
									place3.setTextSize(10);
									place3.setTextColor(getResources().getColor(R.color.tableheader_black));
									place3.setPadding(0, 0, 0, 0);
									
									TableRow Ll3 = new TableRow(getApplicationContext());
									TableRow.LayoutParams params3 = new TableRow.LayoutParams(tableRowItemWidth2, tableRowItemHeight);
									params3.setMargins(0, 2, 2, 0);
									Ll3.addView(place3,params3);
									tr_personalemailid.addView(Ll3);

									// ASSIGNMENT TYPE
									tr_phonono = new TableRow(
											getApplicationContext());

									// LABEL FOR ASSIGNMENT TYPE
									TextView place4 = new TextView(
											getApplicationContext());
									place4.setText("Assignment Type");
									place4.setTypeface(font1);
									place4.setGravity(Gravity.LEFT);
									place4.setTextSize(12);
									place4.setTextColor(getResources().getColor(R.color.tableheader_black));
									place4.setPadding(0, 0, 0, 0);
									
									TableRow Ll4 = new TableRow(getApplicationContext());
									TableRow.LayoutParams params4 = new TableRow.LayoutParams(tableRowItemWidth, tableRowItemHeight);
									params4.setMargins(2, 2, 2, 0);
									Ll4.addView(place4,params4);
									tr_phonono.addView(Ll4);
									
									TextView place5 = new TextView(getApplicationContext());
									if(!staffProfileBean.getAssignmentType().equalsIgnoreCase("") && !staffProfileBean.getAssignmentType().equalsIgnoreCase(null)){
										place5.setText(staffProfileBean.getAssignmentType());
									}else{
										place5.setText("N/A");
									}
									place5.setTypeface(font);
									place5.setGravity(Gravity.LEFT);
									place5.setTextSize(10);
									place5.setTextColor(getResources().getColor(R.color.tableheader_black));
									place5.setPadding(0, 0, 0, 0);
									
									TableRow Ll5 = new TableRow(getApplicationContext());
									TableRow.LayoutParams params5 = new TableRow.LayoutParams(tableRowItemWidth2, tableRowItemHeight);
									params5.setMargins(0, 2, 2, 0);
									Ll5.addView(place5,params5);
									tr_phonono.addView(Ll5);

									// DEADLINE DATE
									tr_mobileno = new TableRow(getApplicationContext());

									// LABEL FOR DEADLINE DATE
									TextView place6 = new TextView(getApplicationContext());
									place6.setText("Date");
									place6.setTypeface(font1);
									place6.setGravity(Gravity.LEFT);
									place6.setTextSize(12);
									place6.setTextColor(getResources().getColor(R.color.tableheader_black));
									place6.setPadding(0, 0, 0, 0);
									
									TableRow Ll6 = new TableRow(getApplicationContext());
									TableRow.LayoutParams params6 = new TableRow.LayoutParams(tableRowItemWidth, tableRowItemHeight);
									params6.setMargins(2, 2, 2, 0);
									Ll6.addView(place6,params6);
									tr_mobileno.addView(Ll6);
									
									TextView place7 = new TextView(getApplicationContext());
									if(!staffProfileBean.getHomeworkDeadline().equalsIgnoreCase("") && !staffProfileBean.getHomeworkDeadline().equalsIgnoreCase(null)){
										place7.setText(staffProfileBean.getHomeworkDeadline());
									}else{
										place7.setText("N/A");
									}
									place7.setTypeface(font);
									place7.setGravity(Gravity.LEFT);
									place7.setTextSize(10);
									place7.setTextColor(getResources().getColor(R.color.tableheader_black));
									place7.setPadding(0, 0, 0, 0);
									
									TableRow Ll7 = new TableRow(getApplicationContext());
									TableRow.LayoutParams params7 = new TableRow.LayoutParams(tableRowItemWidth2, tableRowItemHeight);
									params7.setMargins(0, 2, 2, 0);
									Ll7.addView(place7,params7);
									tr_mobileno.addView(Ll7);

									// CREATION DATE
									tr_joiningdate = new TableRow(getApplicationContext());

									// LABEL FOR CREATION DATE
									TextView place8 = new TextView(getApplicationContext());
									place8.setText("Created on");
									place8.setTypeface(font1);
									place8.setGravity(Gravity.LEFT);
									place8.setTextSize(12);
									place8.setTextColor(getResources().getColor(R.color.tableheader_black));
									place8.setPadding(0, 0, 0, 0);
									
									TableRow Ll8 = new TableRow(getApplicationContext());
									TableRow.LayoutParams params8 = new TableRow.LayoutParams(tableRowItemWidth, tableRowItemHeight);
									params8.setMargins(2, 2, 2, 0);
									Ll8.addView(place8, params8);
									tr_joiningdate.addView(Ll8);
									
									TextView place9 = new TextView(getApplicationContext());
									if(!staffProfileBean.getCreateDate().equalsIgnoreCase("") && !staffProfileBean.getCreateDate().equalsIgnoreCase(null)){
										place9.setText(staffProfileBean.getCreateDate());
									}else{
										place9.setText("N/A");
									}
									place9.setTypeface(font);
									place9.setGravity(Gravity.LEFT);
									place9.setTextSize(10);
									place9.setTextColor(getResources().getColor(R.color.tableheader_black));
									place9.setPadding(0, 0, 0, 0);
									
									TableRow Ll9 = new TableRow(getApplicationContext());
									TableRow.LayoutParams params9 = new TableRow.LayoutParams(tableRowItemWidth2, tableRowItemHeight);
									params9.setMargins(0, 2, 2, 0);
									Ll9.addView(place9,params9);
									tr_joiningdate.addView(Ll9);

								
									// Sub Table Fields
									// Description
									
									tr_dob = new TableRow(getApplicationContext());
									TextView place11 = new TextView(getApplicationContext());
									if(!staffProfileBean.getDescription().equalsIgnoreCase("") && !staffProfileBean.getDescription().equalsIgnoreCase(null)){
										// The description is parsed as HTML, so markup in the
										// stored text renders as formatting instead of showing raw
										// tags.
										place11.setText(Html.fromHtml(staffProfileBean.getDescription()));
									}else{
										place11.setText("N/A");
									}
									place11.setTypeface(font);
									place11.setGravity(Gravity.LEFT);
									place11.setTextSize(15);
									place11.setTextColor(getResources().getColor(R.color.tableheader_black));
									place11.setPadding(0, 0, 0, 0);
									
									TableRow Ll10 = new TableRow(getApplicationContext());
									TableRow.LayoutParams params10 = new TableRow.LayoutParams(subtablewidth, TableRow.LayoutParams.MATCH_PARENT);
									params10.setMargins(0, 2, 2, 0);
									Ll10.addView(place11,params10);
									tr_dob.addView(Ll10);
				
								// CLASS NAME
								tr_address = new TableRow(getApplicationContext());

								// LABEL FOR CLASS NAME
								TextView place12 = new TextView(getApplicationContext());
								place12.setText("Class Name");
								place12.setTypeface(font1);
								place12.setGravity(Gravity.LEFT);
								place12.setTextSize(12);
								place12.setLines(10);
								place12.setTextColor(getResources().getColor(R.color.tableheader_black));
								place12.setPadding(0, 0, 0, 0);
								
								TableRow Ll11 = new TableRow(getApplicationContext());
								// In this row both the label cell and the value cell use
								// tableRowItemWidth2, unlike the other rows, whose label cell uses
								// tableRowItemWidth.
								TableRow.LayoutParams params11 = new TableRow.LayoutParams(tableRowItemWidth2, tableRowItemHeight);
								params11.setMargins(2, 2, 2, 0);
								Ll11.addView(place12,params11);
								tr_address.addView(Ll11);
								
								TextView place13 = new TextView(getApplicationContext());
								if(!staffProfileBean.getClassName().equalsIgnoreCase("") && !staffProfileBean.getClassName().equalsIgnoreCase(null)){
									place13.setText(staffProfileBean.getClassName());
								}else{
									place13.setText("N/A");
								}
								place13.setTypeface(font);
								place13.setGravity(Gravity.LEFT);
								place13.setTextSize(10);
								place13.setTextColor(getResources().getColor(R.color.tableheader_black));
								place13.setPadding(0, 0, 0, 0);
								
								TableRow Ll12 = new TableRow(getApplicationContext());
								TableRow.LayoutParams params12 = new TableRow.LayoutParams(tableRowItemWidth2, tableRowItemHeight);
								params12.setMargins(0, 2, 2, 2);
								Ll12.addView(place13,params12);
								tr_address.addView(Ll12);


				// The insertion order sets the display order: class name, section, assignment
				// name, type, date, created on. tl_sub receives only the description row.
				tl.addView(tr_address, new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				tl.addView(tr_employee_code, new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				tl.addView(tr_personalemailid, new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				tl.addView(tr_phonono, new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				tl.addView(tr_mobileno, new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				tl.addView(tr_joiningdate, new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				tl_sub.addView(tr_dob, new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}
	
	/**
	 * Inflates custom_dialog_attachment into a Yes/No dialog built on this activity. Both buttons
	 * dismiss the dialog; Yes also decides whether the download starts.
	 */
	private void myTextDialog(Context c) {

		final View deleteDialogView = LayoutInflater.from(this).inflate(
				R.layout.custom_dialog_attachment, null);
		final AlertDialog deleteDialog = new AlertDialog.Builder(this,AlertDialog.THEME_HOLO_LIGHT).create();
		deleteDialog.setView(deleteDialogView);
		TextView header = (TextView) deleteDialogView.findViewById(R.id.header);
		TextView btn_no = (TextView) deleteDialogView.findViewById(R.id.btn_no);
		TextView btn_yes = (TextView) deleteDialogView.findViewById(R.id.btn_yes);
		header.setText("Do you want to download the attachment ?");
		UtilityMethods.textFontsHeader(header,this);
		UtilityMethods.textFonts(btn_no,this);
		UtilityMethods.textFonts(btn_yes,this);

		btn_no.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				deleteDialog.dismiss();
			}
		});
		btn_yes.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Connectivity is checked before the task starts. Without a connection only a
				// toast appears, and pathToDownloadFile stays set for the next attempt.
				if (UtilityMethods._f_chk_internet_conn(HomeworkDetail.this)) {
					new DownloadAttechmentsynchTask().execute();
				} else {
					Toast.makeText(HomeworkDetail.this, "Internet/wi-fi not working.", Toast.LENGTH_LONG).show();
				}
				// The dialog is dismissed in both branches. When the task starts, it shows its own
				// progress dialog from onPreExecute.
				deleteDialog.dismiss();
			}
		});
		deleteDialog.show();
	}
	
	/* AsyncTask for downloading the attachment */
	public class DownloadAttechmentsynchTask extends
			AsyncTask<Void, Void, String> {
		/**
		 * Created in onPreExecute on the UI thread and dismissed in onPostExecute.
		 */
		ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(HomeworkDetail.this,
					"Please Wait!", "Downloading file..");
		}

		@Override
		protected String doInBackground(Void... params) {
			// Runs off the main thread. Download returns only the strings "success" or "fail".
			String reponce = Download(pathToDownloadFile);
			return reponce;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// On "success" the progress dialog is dismissed, a toast is shown and showContent
			// opens the saved file. Because Download returns only "success" or "fail", the else
			// branch always dismisses the progress dialog before the error toast.
			if (result.equals("success")) {
				progressDialog.dismiss();
				Toast.makeText(getApplicationContext(),
						"Download  successfully completed.",
						Toast.LENGTH_LONG).show();
				showContent(HomeworkDetail.this);
			} else {
				if (result.equals("fail")) {
					progressDialog.dismiss();
				}
				Toast.makeText(getApplicationContext(), "Error Occured.",
						Toast.LENGTH_LONG).show();
			}
		}
	}
	
	
	/* Method for get the file from server */
	public String Download(String Url) {
		// Opens a GET connection, names the file "homework." plus an extension taken from the
		// response content type, picks a storage location and streams the body in 1 KB chunks.
		String filepath = null;
		File file = null;
		try {
			URL url = new URL(Url);
			HttpURLConnection urlConnection = (HttpURLConnection) url
					.openConnection();
			urlConnection.setRequestMethod("GET");
			// Output stays disabled so the request is sent as a GET with no body.
			urlConnection.setDoOutput(false);
			urlConnection.connect();
			// The content type serves twice: it supplies the file extension here, and showContent
			// later uses it as the intent MIME type.
			mimetype = urlConnection.getContentType();
			fileExtension = ManagementUtilityClass.splitString(mimetype);
			// The fixed name means each download overwrites any earlier attachment with the same
			// extension in the same folder.
			String filename = "homework." + fileExtension;
			long external_memory =ManagementUtilityClass.checkExternalMeomorySpace();
			// External storage is used when the helper reports more than 500 free. Otherwise the
			// app's private directory is used when internal space exceeds 500. If neither does,
			// the method toasts and returns "fail". Both figures are in whatever units the helpers
			// return.
			if(external_memory > 500L)
			{
				File SDCardRoot = Environment.getExternalStorageDirectory();
				File dir = new File(SDCardRoot.getAbsolutePath(), ServerData.SchoolNameDir);
				// The folder is created under the external storage root, and an existing folder is
				// reused.
				dir.mkdir();
				file = new File(dir, filename);
				file.createNewFile();
			}else if(ManagementUtilityClass.checkinternalMeomorySpace() > 500L)
			{
				ContextWrapper contweapPro =new ContextWrapper(getApplicationContext());
				// getDir creates the folder inside the app's private data area if it does not
				// exist. No createNewFile is needed, because FileOutputStream creates the file.
				File mydir = contweapPro.getDir(ServerData.SchoolNameDir, Context.MODE_PRIVATE); //Creating an internal dir;
				file = new File(mydir, filename);	//Getting a file within the dir.
			}else
			{
				// The toast is posted to the UI thread because Download runs inside
				// doInBackground.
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
			// this is the total size of the file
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
			// close the output stream when complete //
			fileOutput.close();
			// filepath is set only when the byte count matches the header, and it is only logged.
			// The method returns "success" whenever no exception is thrown, whatever this
			// comparison gives.
			if (downloadedSize == totalSize)
				filepath = file.getPath();
		}
		catch (MalformedURLException e) {
			// A malformed URL or any I/O error while connecting, creating the file or streaming
			// returns "fail". The task then shows the error toast.
			e.printStackTrace();
		return "fail";
	} catch (IOException e) {
		e.printStackTrace();
		return "fail";
	}
	Log.i("filepath:", " " + filepath);
	return "success";
}
	
	
// For show the downloaded content //
	private void showContent(Activity activity)
	{
		// Rebuilds the file name from fileExtension, so it must run after Download has set
		// fileExtension and mimetype. It looks first at /sdcard/ followed by the school folder,
		// then at the private app folder.
		File file = null;
		String filename = "/homework."+fileExtension;
		String filePath = "/sdcard/"+ServerData.SchoolNameDir+filename;
		File checkFilePathfile = new File(filePath);
		if(checkFilePathfile.exists()){
			Uri path;
			try {
				path = Uri.fromFile(checkFilePathfile);
				Intent intent = new Intent();
				intent.setAction(android.content.Intent.ACTION_VIEW);
				intent.setDataAndType(path,mimetype);
				startActivity(intent);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			} catch (ActivityNotFoundException e) {
				Toast.makeText(this, "No Application Available to View this content", Toast.LENGTH_SHORT).show();
			}
		}else{
			ContextWrapper contws = new ContextWrapper(activity.getApplicationContext());
			File dir = contws.getDir(ServerData.SchoolNameDir, Context.MODE_PRIVATE);
	        file = new File(dir ,"homework."+fileExtension);
			if(file.exists()){
				Uri path;
				try {
					// The private copy goes through UtilityMethods.privateFileUri and gets
					// FLAG_GRANT_READ_URI_PERMISSION, so the viewer app is allowed to read a file
					// inside this app's private storage.
					path = UtilityMethods.privateFileUri(activity, file);
					Intent intent = new Intent();
					intent.setAction(android.content.Intent.ACTION_VIEW);
					intent.setDataAndType(path,mimetype);
					intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					startActivity(intent);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(this, "No Application Available to View this content", Toast.LENGTH_SHORT).show();
				}
			}else{
				// Reached when neither location holds the file.
				Toast.makeText(activity, "Seems, file type is not supported in this phone", Toast.LENGTH_LONG).show();
			}
		}
	}
		
	// ontouch listener for changing the view color //
	@Override
	public boolean onTouch(View view, MotionEvent motionevent) {
		// Only recolors the view. Returning false leaves the event unconsumed, so the click
		// listeners still fire.
		ManagementUtilityClass.setViewTouchedCOlor(motionevent, view,this);
		return false;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		boolean retValue;
	    switch (item.getItemId()) {
	        // The toolbar's up arrow closes the activity, just as the Back button does; any other
	        // item goes to the default handling.
	        case android.R.id.home: finish();
				    retValue = true;
			break;
			default: retValue = super.onOptionsItemSelected(item);
			    break;
	    }
	    return retValue;
	}
}
