/*
 * Shows one stored leave request in full: the index passed in the launching intent picks a row
 * from the local student-leave table, and that row's reason, status, approver, dates and rejection
 * remark fill the screen. The approver block and the remark block are hidden first when they have
 * nothing to show. The back button and the system back key both close the screen, and a layout
 * listener keeps the scroll view at its top.
 */
package com.belbevo.Main;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.Menu;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.beanclasses.StudentLeavesBean;
import com.belbevo.database.SchoolManagerDBhandler;

public class MyLeavesDetail extends Activity
{

	TextView textViewEmpName;
	TextView textViewMsg;
	TextView textViewSubT;
	TextView remark;
	TextView fromdate;
	TextView todate;

	Button buttonBack;
	ListView listViewRepMsg;
	ScrollView mainScrollView;

	ImageView imageViewStu;
	private ImageLoader imgLoader;
	ImageView imgmsg;

	SchoolManagerDBhandler schoolManagerDBhandler;
	StudentLeavesBean[] studentLeavesBeansArr;
	StudentLeavesBean studentLeavesBeansBean;
	int id;
	LinearLayout aprovedlayout,comtlayout;
	LinearLayout mainlayout,headerlayout;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.myleaves_detail);

		imgLoader = new ImageLoader(this);

		Bundle b = getIntent().getExtras();
		// getInt yields 0 when the "id" extra is absent, so such a launch opens the first stored
		// leave; a launch with no extras at all leaves b null and fails here.
		id = b.getInt("id");

		textViewMsg = (TextView) findViewById(R.id.textViewMsg);
		UtilityMethods.textFontsTitle(textViewMsg, this);
		buttonBack = (Button) findViewById(R.id.Back);
		imageViewStu = (ImageView) findViewById(R.id.stu_img);

		textViewSubT = (TextView) findViewById(R.id.subTextView);
		UtilityMethods.textFontsTitle(textViewSubT, this);
		textViewEmpName = (TextView) findViewById(R.id.textViewEmpName);
		UtilityMethods.textFontsTitle(textViewEmpName, this);
		fromdate = (TextView) findViewById(R.id.textViewfromdate);
		UtilityMethods.textFontsTitle(fromdate, this);
		
		todate = (TextView) findViewById(R.id.textViewtodate);
		UtilityMethods.textFontsTitle(todate, this);
		
		remark = (TextView) findViewById(R.id.textViewremark);
		UtilityMethods.textFontsTitle(remark, this);
		aprovedlayout = (LinearLayout) findViewById(R.id.aprovedlayout);
		comtlayout = (LinearLayout) findViewById(R.id.comentlayout);
		imgmsg = (ImageView) findViewById(R.id.img1);
		mainScrollView = (ScrollView) findViewById(R.id.mainscroll);
		mainlayout = (LinearLayout) findViewById(R.id.replyLayout);
		
		TextView pagetitle = (TextView) findViewById(R.id.pagetitle);
		UtilityMethods.textFontsTitle(pagetitle, this);
		headerlayout = (LinearLayout) findViewById(R.id.l2);
		
	
		TextView ftom = (TextView) findViewById(R.id.ftom);
		UtilityMethods.textFontsBold(ftom, this);
		TextView totext = (TextView) findViewById(R.id.totext);
		UtilityMethods.textFontsBold(totext, this);
		TextView status = (TextView) findViewById(R.id.status);
		UtilityMethods.textFontsBold(status, this);
		TextView text12 = (TextView) findViewById(R.id.text12);
		UtilityMethods.textFontsBold(text12, this);
		
		TextView approve = (TextView) findViewById(R.id.approve);
		UtilityMethods.textFontsBold(approve, this);
		TextView text1 = (TextView) findViewById(R.id.text1);
		UtilityMethods.textFontsBold(text1, this);
		
		// Lets these three texts scroll inside their own bounds when their content is longer than
		// the view.
		textViewMsg.setMovementMethod(new ScrollingMovementMethod());
		textViewSubT.setMovementMethod(new ScrollingMovementMethod());
		textViewEmpName.setMovementMethod(new ScrollingMovementMethod());

		Bitmap bitmap = UtilityMethods.readFileFromMemory(this);
		imageViewStu.setImageBitmap(bitmap);
		

		schoolManagerDBhandler = new SchoolManagerDBhandler(this);

		// The whole table is loaded and id is used as a position in it, so id must match the row
		// order this query returns; an id of 3 with only two rows throws
		// ArrayIndexOutOfBoundsException.
		studentLeavesBeansArr = schoolManagerDBhandler.fetchFromStudentLeaveInfoTable();
		studentLeavesBeansBean = new StudentLeavesBean();
		studentLeavesBeansBean = studentLeavesBeansArr[id];
		// With no approver name the approved-by block has nothing to show, so GONE removes it and
		// its space from the layout instead of leaving it blank.
		if(studentLeavesBeansBean.getLeaveAprovedBy().equals("") 
				|| studentLeavesBeansBean.getLeaveAprovedBy().equals(null))
		{
			aprovedlayout.setVisibility(View.GONE);
		}
		// The remark block stays only when a rejection remark is present; an empty remark takes
		// the else branch and removes it.
		if(!studentLeavesBeansBean.getLeaveRejectedReasion().equals("")
				&& !studentLeavesBeansBean.getLeaveRejectedReasion().equals(null))
		{
			
		}
		else
		{
			comtlayout.setVisibility(View.GONE);
		}

        // Texts are set even for hidden blocks; a GONE view keeps its text but takes no space.
        textViewMsg.setText(studentLeavesBeansBean.getLeaveReasion());
        textViewSubT.setText(studentLeavesBeansBean.getLeaveStatus());
		textViewEmpName.setText(studentLeavesBeansBean.getLeaveAprovedBy());
		// Dates are shown as stored, each prefixed with its label, e.g. "From: " followed by the
		// from date.
		fromdate.setText("From: "+studentLeavesBeansBean.getLeaveFromDate());
		todate.setText("To: "+studentLeavesBeansBean.getLeaveToDate());
		remark.setText(studentLeavesBeansBean.getLeaveRejectedReasion());

		buttonBack.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// Slides the screen out with the left-push animations as it closes.
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				finish();
			}
		});

		// Keep the detail view scrolled to the top after each layout pass
		mainScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
		{
			public void onGlobalLayout()
			{
				// Posting defers the scroll until the current layout pass has finished, so
				// fullScroll works on the final content height.
				mainScrollView.post(new Runnable()
				{
					public void run()
					{
						mainScrollView.fullScroll(mainScrollView.FOCUS_UP);
					}
				});

			}
		});

		
		
	}

	/**
	 * Builds the options menu from the communication_detail menu resource; returning true lets it
	 * be shown.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.communication_detail, menu);
		return true;
	}

	@Override
	public void onBackPressed()
	{

		super.onBackPressed();
		finish();
	}

}
