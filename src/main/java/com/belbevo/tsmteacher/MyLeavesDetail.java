/*
 * Shows one leave from the local employee-leave table in detail. onCreate reads the integer "id"
 * extra, loads the whole table and takes the bean at that index. It fills the approver, remark,
 * reason, status and date views from that bean, showing "N/A" for an empty or null approver or
 * remark. The id is the row position sent by MyLeaves, so it must fall inside the array read here.
 * A global-layout listener keeps the page scrolled to the top, and the up arrow, back key and Back
 * button all finish the activity.
 */
package com.belbevo.tsmteacher;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.method.ScrollingMovementMethod;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.belbevo.Main.R;
import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.beanclassesteacher.TchLeavesBean;
import com.belbevo.tsmteacherdatabase.TSMDBManager;

public class MyLeavesDetail extends AppCompatActivity  {
	TextView textViewMsg, textViewSubT,status,fromdate,todate,remark,text1,text12,approve;
	TextView ftom ,totext;
	int id;
	ListView listViewRepMsg;
	private com.belbevo.Main.ImageLoader imgLoader;
	Button buttonBack;
	TchLeavesBean studentleavesBean;
	TchLeavesBean[] studentLeavesBeansArr;
	TSMDBManager tsmdbManager;
	ScrollView mainScrollView;
	TextView textViewEmpName;
	ImageView imgmsg;
	LinearLayout aprovedlayout, comtlayout,headerlayout,mainlayout ;
	 @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Must precede setContentView, because Android rejects window features requested after
		// content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.myleaves_detail);
		 
		View toolbarinclude = findViewById(R.id.toolbarinclude);
		Toolbar toolbar = (Toolbar) toolbarinclude.findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		TextView toolbar_title = (TextView) toolbarinclude.findViewById(R.id.toolbar_title);
		UtilityMethods.textFontsTitle(toolbar_title, MyLeavesDetail.this);
		Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
        	toolbar_title.setText(bundle.getString("titlevalue", "Leave Details"));
        } else {
        	toolbar_title.setText("Leave Details");
        }
		getSupportActionBar().setTitle("");
		// Shows the up arrow that onOptionsItemSelected handles as android.R.id.home.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
 
		
		ftom = (TextView) findViewById(R.id.ftom);
		totext = (TextView) findViewById(R.id.totext);
		status = (TextView) findViewById(R.id.status);
		text12 = (TextView) findViewById(R.id.text12);
		approve = (TextView) findViewById(R.id.approve);
		text1 = (TextView) findViewById(R.id.text1);
		
		UtilityMethods.textFontsBold(ftom, MyLeavesDetail.this);
		UtilityMethods.textFontsBold(totext, MyLeavesDetail.this);
		UtilityMethods.textFontsBold(status, MyLeavesDetail.this);
		UtilityMethods.textFontsBold(text12, MyLeavesDetail.this);
		UtilityMethods.textFontsBold(approve, MyLeavesDetail.this);
		UtilityMethods.textFontsBold(text1, MyLeavesDetail.this);
		imgLoader = new com.belbevo.Main.ImageLoader(MyLeavesDetail.this);
		Intent intent = getIntent();
		// getExtras() must be non-null here or this throws; a missing "id" key yields 0, which
		// selects the first row.
		id = intent.getExtras().getInt("id");
		
		textViewMsg = (TextView) findViewById(R.id.textViewMsg);
		UtilityMethods.textFonts(textViewMsg, MyLeavesDetail.this);
		buttonBack = (Button) findViewById(R.id.Back);
		textViewSubT = (TextView) findViewById(R.id.subTextView);
		UtilityMethods.textFonts(textViewSubT, MyLeavesDetail.this);
		textViewEmpName = (TextView) findViewById(R.id.textViewEmpName);
		UtilityMethods.textFonts(textViewEmpName, MyLeavesDetail.this);
		fromdate = (TextView) findViewById(R.id.textViewfromdate);
		UtilityMethods.textFonts(fromdate, MyLeavesDetail.this);
		todate = (TextView) findViewById(R.id.textViewtodate);
		UtilityMethods.textFonts(todate, MyLeavesDetail.this);
		remark = (TextView) findViewById(R.id.textViewremark);
		UtilityMethods.textFonts(remark, MyLeavesDetail.this);
		aprovedlayout= (LinearLayout) findViewById(R.id.aprovedlayout);
		comtlayout = (LinearLayout) findViewById(R.id.comentlayout);
		imgmsg = (ImageView) findViewById(R.id.img1);
		mainScrollView = (ScrollView) findViewById(R.id.mainscroll);
		mainlayout = (LinearLayout) findViewById(R.id.replyLayout);
		TextView pagetitle = (TextView) findViewById(R.id.pagetitle);
		UtilityMethods.textFontsTitle(pagetitle, MyLeavesDetail.this);
		headerlayout = (LinearLayout) findViewById(R.id.l2);
 
		// to make the text view scrollable
		textViewMsg.setMovementMethod(new ScrollingMovementMethod());
		textViewSubT.setMovementMethod(new ScrollingMovementMethod());
		textViewEmpName.setMovementMethod(new ScrollingMovementMethod());

		 
		tsmdbManager = new TSMDBManager(MyLeavesDetail.this);
		studentLeavesBeansArr = tsmdbManager.fetchFromEmployeeLeaveInfoTable();

		studentleavesBean = new TchLeavesBean();
		// If the table now has fewer rows than id + 1 this throws; for example, with 3 rows
		// stored, id 3 is out of range.
		studentleavesBean = (TchLeavesBean) studentLeavesBeansArr[id];
		 

		// The null check comes first so equals is never called on null; an empty or null approver
		// becomes "N/A " with a trailing space, unlike the remark fallback.
		if (studentleavesBean.getApproval_name() != null && !studentleavesBean.getApproval_name().equals("")) {
			textViewEmpName.setText(studentleavesBean.getApproval_name());
		} else {
			textViewEmpName.setText("N/A ");
		}
		
		if (studentleavesBean.getRemark() != null && !studentleavesBean.getRemark().equals("")) {
			remark.setText(studentleavesBean.getRemark());
		} else {
			remark.setText("N/A");
		}
		// Reason, status and dates have no fallback and are shown exactly as stored in the bean.
		textViewMsg.setText(studentleavesBean.getReason());
		textViewSubT.setText(studentleavesBean.getStatus());
		System.out.println("studentleavesBean.getStatus()== " + studentleavesBean.getStatus());
		fromdate.setText(studentleavesBean.getFromdate());
		todate.setText(studentleavesBean.getTodate());
		buttonBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The transition is set before finish so the closing animation uses these push
				// animations.
				MyLeavesDetail.this.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				finish();

			}
		});


		// this is used to place the cursor on the top of scrool view
		mainScrollView.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					// Fires after every layout pass and is never removed, so each relayout scrolls
					// back to the top; posting defers the scroll until the pass that measured the
					// content has finished.
					public void onGlobalLayout() {
						mainScrollView.post(new Runnable() {
							@Override
							public void run() {
								mainScrollView.fullScroll(View.FOCUS_UP);
							}
						});
					}
				});
	}
 
 
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}
 
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
 
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		// Consumes the up-arrow press by closing the activity; other items go to the default
		// handling.
		if (item.getItemId() == android.R.id.home) {
			finish();
		} else {
			result = super.onOptionsItemSelected(item);
		}
		return result;
	}
}
