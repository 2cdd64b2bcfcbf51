/*
 * Shows a single visitor record on a read-only detail screen. onCreate reads the launch extras:
 * openval picks either the student-visitor or the parent-visitor table from TSMDBManagerManagent,
 * and id is the position in the fetched array. That record is passed to addData. addData builds
 * one two-cell row per field and adds them in a fixed order to the main table. The purpose text
 * goes into a separate sub table. Tapping the mobile row opens the phone dialer with that number,
 * and the Back button, the toolbar home arrow and the system back key all close the activity.
 */
package com.belbevo.tsmmanagement;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.belbevo.Main.R;
import com.belbevo.appglobaldata.ManagementUtilityClass;
import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.beanclassesmanagement.ParentVisitorBean;
import com.belbevo.tsmmanagementdatabase.TSMDBManagerManagent;

/**
 * Also acts as the touch listener for the Back button, so pressed-state colouring and the click
 * handler both run on the same view.
 */
public class ParentVisitorDetail extends AppCompatActivity implements
        View.OnTouchListener {

	TextView pagetitle, textViewName, textViewClassName, nosubject;
	ImageView teacheImage;
	Bitmap bitmap = null;
	ParentVisitorBean parentVisitorBean;
	/**
	 * Holds the whole table fetched in onCreate; only the element at index id is displayed.
	 */
	ParentVisitorBean[] parentVisitorkBeanArr;
	TSMDBManagerManagent tsmDBManager;
	String[] subNameArr = null;
	String[] classSectionArr = null;
	/**
	 * tl receives the labelled field rows and tl_sub receives only the purpose row; both tables
	 * come from the inflated layout.
	 */
	TableLayout tl, tl_sub;
	Button back;
	TableRow tr1, tr2, tr3, tr4, tr5,tr6,tr7,tr8, trdetail;
	/**
	 * Fixed pixel sizes are assigned in addData before any row is built, and every row in the
	 * tables takes its widths and heights from them.
	 */
	int tableRowItemWidth, tableRowItemWidth1, tableRowItemWidth2,
			tableRowItemHeight, tableRowItemHeight1;
	TextView label;
	Bundle extras;
	LinearLayout headerlayout;
	private ImageLoader imgLoader;
	TextView downloadfile;
	private String fileExtension;
	private String mimetype;
	private String pathToDownloadFile;
	/**
	 * Position in parentVisitorkBeanArr, read from the intent extras in onCreate.
	 */
	int id;
	/**
	 * font is the regular face used for values and font1 is the bold face used for labels; both
	 * are loaded in onCreate before addData runs.
	 */
	Typeface font, font1;
	private SpannableString spannableString;
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Removes the window title bar; Android only honours this when it is requested before
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.admin_parentvisitor_detail);
		View includeView = findViewById(R.id.toolbarinclude);
		Toolbar mToolbar = (Toolbar) includeView.findViewById(R.id.toolbar);
		// Installs the toolbar from the included layout as the action bar, so the home arrow and
		// options callbacks come through it.
		this.setSupportActionBar(mToolbar);
		TextView toolbarTitle = (TextView) includeView
				.findViewById(R.id.toolbar_title);
		UtilityMethods.textFontsTitle(toolbarTitle, this);

		// A local that shadows the extras field; the field itself is never assigned here.
		Bundle extras = getIntent().getExtras();
		// Without extras, or without a titlevalue key, the toolbar shows the default text "Visitor
		// Detail".
		if (extras != null)
			toolbarTitle.setText(extras.getString("titlevalue",
					"Visitor Detail"));
		else
			toolbarTitle.setText("Visitor Detail");
		// Blanks the action bar's own title so that only the custom toolbar_title text view shows
		// the heading.
		getSupportActionBar().setTitle("");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		teacheImage = (ImageView) findViewById(R.id.teacheImage);

		textViewName = (TextView) findViewById(R.id.nameTextView);
		UtilityMethods.textFontsBold(textViewName, this);
		textViewClassName = (TextView) findViewById(R.id.classTextView);
		UtilityMethods.textFontsTitle(textViewClassName, this);
		nosubject = (TextView) findViewById(R.id.noSub);
		downloadfile=(TextView)findViewById(R.id.donloadfile);
		tl = (TableLayout) findViewById(R.id.maintable);
		tl_sub = (TableLayout) findViewById(R.id.subtable);
		back = (Button) findViewById(R.id.Back);
		pagetitle=(TextView)findViewById(R.id.pagetitle);
		UtilityMethods.textFontsTitle(pagetitle, this);
		headerlayout = (LinearLayout) findViewById(R.id.l2);
		TextView purpose=(TextView)findViewById(R.id.purpose);
		UtilityMethods.textFontsBold(purpose, this);
		TextView visitordetail=(TextView)findViewById(R.id.visitordetail);
		UtilityMethods.textFontsBold(visitordetail, this);
		
		imgLoader = new ImageLoader(this);
		// Underlines the whole download prompt by spanning from index 0 to the string's full
		// length; a fixed RGB colour is then applied.
		spannableString= new SpannableString("Click to download the attachment");
        spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 0);
        downloadfile.setText(spannableString);
        downloadfile.setTextColor(Color.rgb(31, 43, 209));
		// Both typefaces must be loaded before addData, because every cell it creates calls
		// setTypeface with font or font1.
		font = Typeface.createFromAsset(getResources().getAssets(),
				"PT_Sans-Narrow-Web-Regular.ttf");
		
		font1 = Typeface.createFromAsset(getResources().getAssets(),
				"PT_Sans-Narrow-Web-Bold.ttf");
		ManagementUtilityClass.setTeacherImage(teacheImage, this);
		// Precondition: the launching intent must carry extras. getInt returns 0 when the id key
		// is absent, which selects the first record.
		id = getIntent().getExtras().getInt("id");
		// openval defaults to "admin". Only a case-insensitive "std" selects the student-visitor
		// table; any other value selects the parent-visitor table.
		String openval=getIntent().getExtras().getString("openval","admin");
		tsmDBManager = new TSMDBManagerManagent(this);
		if(openval.equalsIgnoreCase("std"))
		parentVisitorkBeanArr = tsmDBManager.fetchFromStdVisitorTable();
		else
		parentVisitorkBeanArr = tsmDBManager.fetchFromParentVisitorTable();
		
			parentVisitorBean = new ParentVisitorBean();
			// id is used directly as an array position, not matched against a field of the record,
			// so it has to agree with the order in which the caller saw the same table.
			parentVisitorBean = parentVisitorkBeanArr[id];
			// Rows are built only for a non-null element; otherwise the tables keep only what the
			// layout inflated.
			if (parentVisitorBean != null)
				addData(parentVisitorBean);
				
		

		back.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				finish();
			}
		});
		// onTouch returns false, so the click listener registered above still receives the tap
		// after the touch colouring runs.
		back.setOnTouchListener(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		
		return true;
	}

	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	/**
	 * Builds every detail cell in code for one record. Each row pairs a bold label cell with a
	 * regular value cell, and each cell is wrapped in its own nested TableRow. The rows are
	 * created in one order but displayed in the order of the tl.addView calls near the end.
	 * Calling this twice would append a second copy of every row, because the tables are never
	 * cleared.
	 */
	public void addData(final ParentVisitorBean parentVisitorsBean) {
		
		Display display = getWindowManager().getDefaultDisplay();
		int width = display.getWidth() / 3;
		int height = display.getHeight() / 15;
		int subTableWidth;
		// Android 5.x reports a RELEASE like "5.1". On that release the purpose cell is 600 px
		// wide; otherwise it is 400 px. Label and value widths are the same in both branches.
		if (Build.VERSION.RELEASE.startsWith("5."))
		{
			subTableWidth=600;
			tableRowItemWidth = 350;
			// Mobile, times, student and relation values use WRAP_CONTENT width so long text sets
			// its own width. Pass number and address values instead share the fixed 350 px label
			// width.
			tableRowItemWidth2 = LayoutParams.WRAP_CONTENT;
			
		} else {
			subTableWidth=400;
			tableRowItemWidth = 350;
			tableRowItemWidth2 = LayoutParams.WRAP_CONTENT;
		}
		// Most cells are a fixed 70 px tall. Only the address label and value use WRAP_CONTENT
		// height, so a multi-line address can grow its row.
		tableRowItemHeight = 70;
		tableRowItemHeight1 = 100;
		// An empty staff name (case-insensitive compare against "") shows a bare "N/A" without the
		// "Meeting To:" prefix; the visitor name below follows the same rule.
		if (!parentVisitorsBean.getStaffFullName().equalsIgnoreCase("")
				&& !parentVisitorsBean.getStaffFullName().equalsIgnoreCase(null))
			textViewName
					.setText("Meeting To: " + parentVisitorsBean.getStaffFullName());
		else
			textViewName.setText("N/A");
		if (!parentVisitorsBean.getName().equalsIgnoreCase("")
				&& !parentVisitorsBean.getName().equalsIgnoreCase(null))
			textViewClassName.setText("Visitor Name: "
					+ parentVisitorsBean.getName());
		else
			textViewClassName.setText("N/A");
		// Visitor pass row: its label cell has margins 2,2,2,0 and its value cell has 0,2,2,0.
		// This left-margin difference is repeated in every row so labels sit slightly inset from
		// the edge.
		tr5 = new TableRow(getApplicationContext());
		label = new TextView(getApplicationContext());
		label.setText("Visitor Pass");
		label.setTypeface(font1);
		label.setTextSize(13);
		label.setTextColor(getResources().getColor(R.color.tableheader_black));
		label.setGravity(Gravity.LEFT);
		label.setPadding(0, 0, 0, 0);
		TableRow tableRowForm = new TableRow(getApplicationContext());
		TableRow.LayoutParams tableRowPrams = new TableRow.LayoutParams(
				tableRowItemWidth, tableRowItemHeight);
		tableRowPrams.setMargins(2, 2, 2, 0);
		tableRowForm.addView(label, tableRowPrams);
		tr5.addView(tableRowForm);
		
		TextView textSchoolName = new TextView(getApplicationContext());
		// Every value cell uses this pattern: the bean text is shown as-is unless it is an empty
		// string, in which case "N/A" is shown.
		if (!parentVisitorsBean.getPassno().equalsIgnoreCase("")
				&& !parentVisitorsBean.getPassno().equalsIgnoreCase(null))
			textSchoolName.setText(parentVisitorsBean.getPassno());
		else
			textSchoolName.setText("N/A");
		textSchoolName.setTypeface(font);
		textSchoolName.setGravity(Gravity.LEFT);
		textSchoolName.setTextSize(13);
		textSchoolName.setTextColor(getResources().getColor(
				R.color.tableheader_black));
		textSchoolName.setPadding(0, 0, 0, 0);
		TableRow tableRowToForm = new TableRow(getApplicationContext());
		TableRow.LayoutParams tableRowPrams2 = new TableRow.LayoutParams(
				tableRowItemWidth, tableRowItemHeight);
		tableRowPrams2.setMargins(0, 2, 2, 0);
		tableRowToForm.addView(textSchoolName, tableRowPrams2);
		tr5.addView(tableRowToForm);
		
		
		// Address row. Unlike the other rows, both cells use WRAP_CONTENT height instead of
		// tableRowItemHeight.
		tr6 = new TableRow(getApplicationContext());
		TextView Address = new TextView(getApplicationContext());
		Address.setText("Address:");
		Address.setTypeface(font1);
		Address.setGravity(Gravity.LEFT);
		Address.setTextSize(13);
		Address.setTextColor(getResources().getColor(R.color.tableheader_black));
		Address.setPadding(0, 0, 0, 0);
		TableRow tableRowAddress = new TableRow(getApplicationContext());
		TableRow.LayoutParams tableRowPramsAddress = new TableRow.LayoutParams(
				tableRowItemWidth, TableRow.LayoutParams.WRAP_CONTENT);
		tableRowPramsAddress.setMargins(2, 2, 2, 0);
		tableRowAddress.addView(Address, tableRowPramsAddress);
		tr6.addView(tableRowAddress);
		TextView textAddress = new TextView(getApplicationContext());
		if (!parentVisitorsBean.getAddress().equalsIgnoreCase("")
				&& !parentVisitorsBean.getAddress().equalsIgnoreCase(null))
			textAddress.setText(parentVisitorsBean.getAddress());
		else
			textAddress.setText("N/A");
		textAddress.setTypeface(font);
		textAddress.setGravity(Gravity.LEFT);
		textAddress.setTextSize(13);
		textAddress.setTextColor(getResources().getColor(
				R.color.tableheader_black));
		textAddress.setPadding(0, 0, 0, 0);
		TableRow tableRowToAddress = new TableRow(getApplicationContext());
		TableRow.LayoutParams tableRowPramsAddress2 = new TableRow.LayoutParams(
				tableRowItemWidth, TableRow.LayoutParams.WRAP_CONTENT);
		tableRowPramsAddress2.setMargins(0, 2, 2, 0);
		tableRowToAddress.addView(textAddress, tableRowPramsAddress2);
		tr6.addView(tableRowToAddress);
		
		
		
		
		// Mobile row; tr2 is also given the click listener that opens the dialer, so the whole
		// row, not just the number, is tappable.
		tr2 = new TableRow(getApplicationContext());
		TextView editTitle = new TextView(getApplicationContext());
		editTitle.setText("Mobile No.");
		editTitle.setTypeface(font1);
		editTitle.setGravity(Gravity.LEFT);
		editTitle.setTextSize(13);
		editTitle.setTextColor(getResources().getColor(R.color.tableheader_black));
		editTitle.setPadding(0, 0, 0, 0);
		TableRow tableRowEdit = new TableRow(getApplicationContext());
		TableRow.LayoutParams tableRowPramsEdit = new TableRow.LayoutParams(
				tableRowItemWidth, tableRowItemHeight);
		tableRowPramsEdit.setMargins(2, 2, 2, 0);
		tableRowEdit.addView(editTitle, tableRowPramsEdit);
		tr2.addView(tableRowEdit);
		TextView editTitle2 = new TextView(getApplicationContext());
		if (!parentVisitorsBean.getMobileno().equalsIgnoreCase("")
				&& !parentVisitorsBean.getMobileno().equalsIgnoreCase(null))
			editTitle2.setText(parentVisitorsBean.getMobileno());
		else
			editTitle2.setText("N/A");
		editTitle2.setTypeface(font);
		editTitle2.setGravity(Gravity.LEFT);
		editTitle2.setTextSize(13);
		editTitle2.setTextColor(getResources().getColor(
				R.color.tableheader_black));
		editTitle2.setPadding(0, 0, 0, 0);
		TableRow tableRowToEdit = new TableRow(getApplicationContext());
		TableRow.LayoutParams tableRowPramsEdit2 = new TableRow.LayoutParams(
				tableRowItemWidth2, tableRowItemHeight);
		tableRowPramsEdit2.setMargins(0, 2, 2, 0);
		tableRowToEdit.addView(editTitle2, tableRowPramsEdit2);
		tr2.addView(tableRowToEdit);

		// In-time and out-time rows show the bean's strings unchanged; no time parsing or
		// formatting happens here.
		tr7 = new TableRow(getApplicationContext());
		TextView intime = new TextView(getApplicationContext());
		intime.setText("In time");
		intime.setTypeface(font1);
		intime.setGravity(Gravity.LEFT);
		intime.setTextSize(13);
		intime.setTextColor(getResources().getColor(R.color.tableheader_black));
		intime.setPadding(0, 0, 0, 0);
		TableRow tableRowintime = new TableRow(getApplicationContext());
		TableRow.LayoutParams tableRowPramsintime = new TableRow.LayoutParams(
				tableRowItemWidth, tableRowItemHeight);
		tableRowPramsintime.setMargins(2, 2, 2, 0);
		tableRowintime.addView(intime, tableRowPramsintime);
		tr7.addView(tableRowintime);
		
		
		
		TextView intime2 = new TextView(getApplicationContext());
		if (!parentVisitorsBean.getIntime().equalsIgnoreCase("")
				&& !parentVisitorsBean.getIntime().equalsIgnoreCase(null))
			intime2.setText(parentVisitorsBean.getIntime());
		else
			intime2.setText("N/A");
		intime2.setTypeface(font);
		intime2.setGravity(Gravity.LEFT);
		intime2.setTextSize(13);
		intime2.setTextColor(getResources().getColor(
				R.color.tableheader_black));
		intime2.setPadding(0, 0, 0, 0);
		TableRow tableRowTointime2 = new TableRow(getApplicationContext());
		TableRow.LayoutParams tableRowPramsintime2 = new TableRow.LayoutParams(
				tableRowItemWidth2, tableRowItemHeight);
		tableRowPramsintime2.setMargins(0, 2, 2, 0);
		tableRowTointime2.addView(intime2, tableRowPramsintime2);
		tr7.addView(tableRowTointime2);
		
		
		tr1 = new TableRow(getApplicationContext());
		TextView outtime = new TextView(getApplicationContext());
		outtime.setText("Out Time");
		outtime.setTypeface(font1);
		outtime.setGravity(Gravity.LEFT);
		outtime.setTextSize(13);
		outtime.setTextColor(getResources().getColor(R.color.tableheader_black));
		outtime.setPadding(0, 0, 0, 0);
		TableRow tableRowouttime = new TableRow(getApplicationContext());
		TableRow.LayoutParams tableRowPramsouttime = new TableRow.LayoutParams(
				tableRowItemWidth, tableRowItemHeight);
		tableRowPramsouttime.setMargins(2, 2, 2, 0);
		tableRowouttime.addView(outtime, tableRowPramsouttime);
		tr1.addView(tableRowouttime);
		
		
		
		TextView outtime2 = new TextView(getApplicationContext());
		if (!parentVisitorsBean.getOuttime().equalsIgnoreCase("")
				&& !parentVisitorsBean.getOuttime().equalsIgnoreCase(null))
			outtime2.setText(parentVisitorsBean.getOuttime());
		else
			outtime2.setText("N/A");
		outtime2.setTypeface(font);
		outtime2.setGravity(Gravity.LEFT);
		outtime2.setTextSize(13);
		outtime2.setTextColor(getResources().getColor(
				R.color.tableheader_black));
		outtime2.setPadding(0, 0, 0, 0);
		TableRow tableRowToouttime2 = new TableRow(getApplicationContext());
		TableRow.LayoutParams tableRowPramsouttime2 = new TableRow.LayoutParams(
				tableRowItemWidth2, tableRowItemHeight);
		tableRowPramsouttime2.setMargins(0, 2, 2, 0);
		tableRowToouttime2.addView(outtime2, tableRowPramsouttime2);
		tr1.addView(tableRowToouttime2);
		// tr4 holds only the purpose value with no label cell and is placed in tl_sub, apart from
		// the labelled rows in tl.
		tr4 = new TableRow(getApplicationContext());

		

		TextView tvInvigelatorSubjectName = new TextView(
				getApplicationContext());
		
		if (!parentVisitorsBean.getPurpose().equalsIgnoreCase("")
				&& !parentVisitorsBean.getPurpose().equalsIgnoreCase(null))
			tvInvigelatorSubjectName.setText(parentVisitorsBean.getPurpose());
		else
			tvInvigelatorSubjectName.setText("N/A");
		tvInvigelatorSubjectName.setTypeface(font);
		tvInvigelatorSubjectName.setGravity(Gravity.LEFT);
		tvInvigelatorSubjectName.setTextSize(13);
		tvInvigelatorSubjectName.setTextColor(getResources().getColor(
				R.color.tableheader_black));
		tvInvigelatorSubjectName.setPadding(0, 0, 0, 0);
		TableRow tableRowInvJobTitle = new TableRow(getApplicationContext());
		
		// The purpose cell is subTableWidth wide (600 or 400 px from the release check) and fills
		// the parent's height.
		TableRow.LayoutParams tableRowtvInvigelatorSubjectName = new TableRow.LayoutParams(
				subTableWidth, LayoutParams.MATCH_PARENT);
		tableRowtvInvigelatorSubjectName.setMargins(0, 2, 2, 0);
		tableRowInvJobTitle.addView(tvInvigelatorSubjectName,
				tableRowtvInvigelatorSubjectName);
		tr4.addView(tableRowInvJobTitle);
		
		
		tr3 = new TableRow(getApplicationContext());
		TextView st = new TextView(getApplicationContext());
		st.setText("Student Name");
		st.setTypeface(font1);
		st.setGravity(Gravity.LEFT);
		st.setTextSize(13);
		// setLines(10) reserves ten lines of height on the label view, but the fixed 70 px cell
		// height limits how much of it shows; the relation label does the same.
		st.setLines(10);
		st.setTextColor(getResources().getColor(R.color.tableheader_black));
		st.setPadding(0, 0, 0, 0);
		TableRow tableRowst = new TableRow(getApplicationContext());
		TableRow.LayoutParams tableRowPramsst = new TableRow.LayoutParams(
				tableRowItemWidth, tableRowItemHeight);
		tableRowPramsst.setMargins(2, 2, 2, 0);
		tableRowst.addView(st, tableRowPramsst);
		tr3.addView(tableRowst);
		// student Name
		TextView st2 = new TextView(getApplicationContext());
		if (!parentVisitorsBean.getStudentFullName().equalsIgnoreCase("")
				&& !parentVisitorsBean.getStudentFullName().equalsIgnoreCase(null))
			st2.setText(parentVisitorsBean.getStudentFullName());
		else
			st2.setText("N/A");
		st2.setTypeface(font);
		st2.setGravity(Gravity.LEFT);
		st2.setTextSize(13);
		st2.setTextColor(getResources().getColor(R.color.tableheader_black));
		st2.setPadding(0, 0, 0, 0);
		TableRow tableRowst2 = new TableRow(getApplicationContext());
		TableRow.LayoutParams tableRowst2Prams = new TableRow.LayoutParams(
				tableRowItemWidth2, tableRowItemHeight);
		// The student and relation value cells add a 2 px bottom margin that the other value cells
		// do not have.
		tableRowst2Prams.setMargins(0, 2, 2, 2);
		tableRowst2.addView(st2, tableRowst2Prams);
		tr3.addView(tableRowst2);
		
		tr8 = new TableRow(getApplicationContext());
		TextView rel = new TextView(getApplicationContext());
		rel.setText("Relation");
		rel.setTypeface(font1);
		rel.setGravity(Gravity.LEFT);
		rel.setTextSize(13);
		rel.setLines(10);
		rel.setTextColor(getResources().getColor(R.color.tableheader_black));
		rel.setPadding(0, 0, 0, 0);
		TableRow tableRowrel = new TableRow(getApplicationContext());
		TableRow.LayoutParams tableRowPramsrel = new TableRow.LayoutParams(
				tableRowItemWidth, tableRowItemHeight);
		tableRowPramsrel.setMargins(2, 2, 2, 0);
		tableRowrel.addView(rel, tableRowPramsrel);
		tr8.addView(tableRowrel);
		TextView rel2 = new TextView(getApplicationContext());
		if (!parentVisitorsBean.getRelation().equalsIgnoreCase("")
				&& !parentVisitorsBean.getRelation().equalsIgnoreCase(null))
			rel2.setText(parentVisitorsBean.getRelation());
		else
			rel2.setText("N/A");
		rel2.setTypeface(font);
		rel2.setGravity(Gravity.LEFT);
		rel2.setTextSize(13);
		rel2.setTextColor(getResources().getColor(R.color.tableheader_black));
		rel2.setPadding(0, 0, 0, 0);
		TableRow tableRowrel2 = new TableRow(getApplicationContext());
		TableRow.LayoutParams tableRowrel2Prams = new TableRow.LayoutParams(
				tableRowItemWidth2, tableRowItemHeight);
		tableRowrel2Prams.setMargins(0, 2, 2, 2);
		tableRowrel2.addView(rel2, tableRowrel2Prams);
		tr8.addView(tableRowrel2);
		
		
		// Display order in tl: pass, student, relation, address, mobile, in time, out time. This
		// differs from the order the rows were built, so reordering the screen means moving these
		// calls.
		tl.addView(tr5, new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));
		tl.addView(tr3, new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));
		tl.addView(tr8, new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));
		tl.addView(tr6, new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));
		
		tl.addView(tr2, new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));
		tl.addView(tr7, new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));
		tl.addView(tr1, new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));
		
		tl_sub.addView(tr4, new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));
		
			// The listener captures the final parameter, so it reads the mobile number at tap time
			// from the same bean that was displayed.
			tr2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					
					// Only a non-empty number leads to a dial. The stored text, including any
					// spaces or symbols, is appended after the "tel:" scheme.
					if(!parentVisitorsBean.getMobileno().equals("")
							&& !parentVisitorsBean.getMobileno().equals(null))
					{
						// ACTION_DIAL opens the dialer with the number filled in but does not
						// place the call, so no call permission is needed.
						Intent intentservice = new Intent(android.content.Intent.ACTION_DIAL);
				        intentservice.setData(Uri.parse("tel:" +parentVisitorsBean.getMobileno() ));
				        startActivity(intentservice); 
					}
				}	
			});
				
		
			}
	

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// The helper is given the raw MotionEvent so the Back button's colour can follow the touch
		// state.
		ManagementUtilityClass.setViewTouchedCOlor(event, v, this);
		// Returning false leaves the event unconsumed, so the button's normal press and click
		// handling still happen.
		return false;

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// android.R.id.home is the toolbar up arrow enabled in onCreate; it closes this screen
		// rather than navigating to a parent activity.
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}

		// Any other item goes to the default handling; the empty menu from onCreateOptionsMenu
		// means only home is expected.
		return super.onOptionsItemSelected(item);
	}

}
