/*
 * Shows the full record of one visitor, picked by an index passed in the launching intent.
 * onCreate binds and styles the layout views and loads two typefaces. It then reads the visitor
 * table and passes the bean at that index to addData. addData fills the two header lines and
 * builds label/value rows at run time for pass number, address, mobile number, in time and out
 * time in the main table, plus a purpose row with no label in a second table. Empty fields show
 * "N/A", and tapping the mobile row opens the phone dialer.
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
import com.belbevo.beanclassesmanagement.OtherVisitorBean;
import com.belbevo.tsmmanagementdatabase.TSMDBManagerManagent;

/**
 * Acts as its own touch listener for the back button, so the shared setViewTouchedCOlor utility
 * receives each touch on it.
 */
public class OtherVisitorDetail extends AppCompatActivity implements View.OnTouchListener{
	
	Typeface font,font1; 
	TextView textViewName,textViewClassName,pagetitle,nosubject,label;
	TableLayout tl,tl_sub; 
	TableRow tr1,tr2,tr3,tr4,tr5,trdetail,tr6,tr7;
	TSMDBManagerManagent tsmDBManager;
	Button back;
	ImageView teacheImage,frontImage;
	Bitmap bitmap=null; 
	LinearLayout headerlayout;
	private ImageLoader imgLoader; 
	String[] subNameArr=null,classSectionArr=null;
	private String fileExtension,pathToDownloadFile,mimetype;
	TextView downloadfile;
	private SpannableString spannableString;
	
	/**
	 * Sizes for the generated cells are assigned at the start of addData. tableRowItemWidth2 is a
	 * fixed 300 px label column, and tableRowItemWidth and tableRowItemHeight are WRAP_CONTENT. id
	 * is the index of the shown bean in otherVisitorBeanArr.
	 */
	int tableRowItemWidth2,tableRowItemWidth1,tableRowItemWidth,tableRowItemHeight,tableRowItemHeight1,id;
	Bundle extras;
	OtherVisitorBean otherVisitorBean;
	/**
	 * The whole visitor table as returned by the database manager; only the element at id is
	 * displayed.
	 */
	OtherVisitorBean[] otherVisitorBeanArr;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); 
		// Must run before setContentView, because Android rejects window feature requests once
		// content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.admin_othervisitor_detail);
		View viewtoolbar = findViewById(R.id.toolbarinclude);
		Toolbar toolbar = (Toolbar) viewtoolbar.findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		TextView toolbar_title= (TextView) viewtoolbar.findViewById(R.id.toolbar_title);
		UtilityMethods.textFontsTitle(toolbar_title, OtherVisitorDetail.this);
		// The launcher may supply a custom heading under "titlevalue". Without that key, or with
		// no extras at all, the heading falls back to "Visitor Detail".
		Bundle bundle = getIntent().getExtras();
		if(bundle!=null){
			toolbar_title.setText(bundle.getString("titlevalue", "Visitor Detail"));
		}
		else
			toolbar_title.setText("Visitor Detail");
		// Clears the action bar's own title so only the custom toolbar_title text shows; the up
		// arrow enabled next is handled in onOptionsItemSelected.
		getSupportActionBar().setTitle("");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		teacheImage=(ImageView)findViewById(R.id.teacheImage);
		frontImage=(ImageView)findViewById(R.id.imageTeachFront);
		textViewName=(TextView)findViewById(R.id.nameTextView);
		UtilityMethods.textFontsBold(textViewName, OtherVisitorDetail.this);
		textViewClassName=(TextView)findViewById(R.id.classTextView);
		UtilityMethods.textFontsTitle(textViewClassName, OtherVisitorDetail.this);
		nosubject=(TextView)findViewById(R.id.noSub);
		downloadfile=(TextView)findViewById(R.id.donloadfile);
		TextView purpose=(TextView)findViewById(R.id.purpose);
		UtilityMethods.textFontsBold(purpose, OtherVisitorDetail.this);
		TextView visitordetail=(TextView)findViewById(R.id.visitordetail);
		UtilityMethods.textFontsBold(visitordetail, OtherVisitorDetail.this);
		tl = (TableLayout) findViewById(R.id.maintable);
		tl_sub =(TableLayout)findViewById(R.id.subtable);
		back=(Button)findViewById(R.id.Back);
		pagetitle = (TextView)findViewById(R.id.pagetitle);
		UtilityMethods.textFontsTitle(pagetitle, OtherVisitorDetail.this);
		headerlayout = (LinearLayout)findViewById(R.id.l2);
		imgLoader = new ImageLoader(OtherVisitorDetail.this);
		
		spannableString=new SpannableString("Click to download the attachment");
		// The UnderlineSpan runs from 0 to the full length, so the whole sentence is underlined
		// and, with the blue color set below, looks like a link.
		spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 0);
		
		downloadfile.setText(spannableString);
		UtilityMethods.textFontsTitle(downloadfile, OtherVisitorDetail.this);
		downloadfile.setTextColor(Color.rgb(31, 43, 209));
		
		 // These must load before addData runs, because every generated cell uses font (values) or
		 // font1 (labels). Moving them below the addData call would leave both null when the cells
		 // are styled.
		 font = Typeface.createFromAsset(getResources().getAssets(), "PT_Sans-Narrow-Web-Regular.ttf");
		 font1 = Typeface.createFromAsset(getResources().getAssets(), "PT_Sans-Narrow-Web-Bold.ttf");
		  
		 ManagementUtilityClass.setTeacherImage(teacheImage, OtherVisitorDetail.this);
		 // id is the list position sent by the OtherVisitors screen, and getInt returns 0 if the
		 // key is absent. It indexes a fresh read of the table, so this read must return rows in
		 // the same order as the read that filled the list, and id must be below the array length.
		 id = getIntent().getExtras().getInt("id");
		 tsmDBManager=new TSMDBManagerManagent(this);
		 otherVisitorBeanArr =tsmDBManager.fetchFromOtherVisitorTable();
		 otherVisitorBean = new OtherVisitorBean();
		 otherVisitorBean = otherVisitorBeanArr[id];
		 // addData runs only for a non-null bean; otherwise both tables stay empty.
		 if(otherVisitorBean!=null)
			 addData(otherVisitorBean);
		
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				OtherVisitorDetail.this.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				OtherVisitorDetail.this.finish();
				
			}
		});
		// onTouch returns false, so the click listener above still receives the tap.
		back.setOnTouchListener(this); 
	}
	/**
	 * Returns true without adding any items, so the menu is empty and the toolbar shows only the
	 * up arrow.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}
	 
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
	
	/**
	 * Fills the header lines and appends the generated rows to tl and tl_sub. It never clears the
	 * tables first, so calling it twice would show every row twice.
	 */
	public void addData(final OtherVisitorBean otherVisitorBean) { 
		int teacherTableUserNameViewLabelHeight,screenWidth,screenHeight;
		 
		Display display = getWindowManager().getDefaultDisplay(); 
		 screenWidth = display.getWidth();
		 screenHeight = display.getHeight();
		 teacherTableUserNameViewLabelHeight=screenHeight/15;
		 screenWidth = screenWidth/3;

		 //android version which started with 5./Lollipop version
	 int subtableWidth=400;
		// Only releases whose version string starts with "5." get the wider purpose column:
		// "5.1.1" gives 600 px, while "6.0" or "10" keeps 400 px. Both branches set the same
		// widths for the main table cells.
		if(Build.VERSION.RELEASE.startsWith("5.")) {
		 tableRowItemWidth=LayoutParams.WRAP_CONTENT;	
		 tableRowItemWidth2=300;
		 subtableWidth=600;
		 }
		else{
			
			tableRowItemWidth=LayoutParams.WRAP_CONTENT;	
			tableRowItemWidth2=300;
			subtableWidth=400;
		 } 
		tableRowItemHeight=LayoutParams.WRAP_CONTENT;
		
		// A non-empty value gets a prefix, e.g. "Meeting To: " plus the staff name; an empty one
		// shows a bare "N/A" with no prefix. Every field below follows the same empty-to-"N/A"
		// rule.
		if(!otherVisitorBean.getStaffFullName().equalsIgnoreCase("")&&!otherVisitorBean.getStaffFullName().equalsIgnoreCase(null))
			textViewName.setText("Meeting To: "+otherVisitorBean.getStaffFullName());
		 else
				textViewName.setText("N/A");
		
		if(!otherVisitorBean.getName().equalsIgnoreCase("")&&!otherVisitorBean.getName().equalsIgnoreCase(null))
	     textViewClassName.setText("Visitor Name: "+otherVisitorBean.getName());
				 else
					textViewClassName.setText("N/A");
			
				 // Each detail row holds two cells, each wrapped in its own inner TableRow. The
				 // first is a bold label in the fixed 300 px column with a 2 px left margin. The
				 // second is a regular-weight value sized to its content with no left margin, so
				 // all values start right after the label column.
				 tr5 = new TableRow(getApplicationContext());
						label = new TextView(getApplicationContext());
					 	label.setText("Visitor Pass");
					 	label.setTypeface(font1);
					 	label.setTextSize(15);
					 	label.setTextColor(getResources().getColor(R.color.tableheader_black));	
					 	label.setGravity(Gravity.LEFT);
					 	label.setPadding(0, 0, 0, 0);
					 	TableRow Ll = new TableRow(getApplicationContext());
					 	TableRow.LayoutParams params = new TableRow.LayoutParams(tableRowItemWidth2,tableRowItemHeight);
					 	params.setMargins(2, 2, 2, 0);
					 	Ll.addView(label,params);
						tr5.addView(Ll);
						
						
						TextView place = new TextView(getApplicationContext());
					 	if(!otherVisitorBean.getPassno().equalsIgnoreCase("")&&!otherVisitorBean.getPassno().equalsIgnoreCase(null))
					 	    place.setText(otherVisitorBean.getPassno());
						 else
					 	place.setText("N/A");
						
					 	
					 	place.setTypeface(font);
					 	place.setGravity(Gravity.LEFT);
					 	place.setTextSize(15);
					 	place.setTextColor(getResources().getColor(R.color.tableheader_black));
					 	place.setPadding(0, 0, 0, 0);
					 	TableRow Ll1 = new TableRow(getApplicationContext());
					 	TableRow.LayoutParams params1 = new TableRow.LayoutParams(tableRowItemWidth,tableRowItemHeight);
					 	params1.setMargins(0, 2, 2, 0);
					 	Ll1.addView(place,params1);
						tr5.addView(Ll1);
						
						tr6 = new TableRow(getApplicationContext());
							TextView place6 = new TextView(getApplicationContext());
						 	place6.setText("Address:");
						 	place6.setTypeface(font1);
						 	place6.setGravity(Gravity.LEFT);
						 	place6.setTextSize(15);
						 	place6.setTextColor(getResources().getColor(R.color.tableheader_black));
						 	place6.setPadding(0, 0, 0, 0);
						 	TableRow Ll6 = new TableRow(getApplicationContext());
						 	TableRow.LayoutParams params6 = new TableRow.LayoutParams(tableRowItemWidth2,tableRowItemHeight);
						 	params6.setMargins(2, 2, 2, 0);
						 	Ll6.addView(place6,params6);
							tr6.addView(Ll6);
						 	
						 	
							
							TextView place2 = new TextView(getApplicationContext());
							
						 	if(!otherVisitorBean.getAddress().equalsIgnoreCase("")&&!otherVisitorBean.getAddress().equalsIgnoreCase(null))
						 		place2.setText(otherVisitorBean.getAddress());
						 	else
						 		place2.setText("N/A");
						 	
						 	
						 	place2.setTypeface(font);
						 	place2.setGravity(Gravity.LEFT);
						 	place2.setTextSize(15);
						 	place2.setTextColor(getResources().getColor(R.color.tableheader_black));
						 	place2.setPadding(0, 0, 0, 0);
						 	TableRow Ll2 = new TableRow(getApplicationContext());
						 	// Unlike the other value cells, the address gets the fixed 300 px
						 	// width and MATCH_PARENT height, so a long address wraps inside that
						 	// column.
						 	TableRow.LayoutParams params2 = new TableRow.LayoutParams(tableRowItemWidth2,LayoutParams.MATCH_PARENT);
						 	params2.setMargins(0, 2, 2, 0);
						 	Ll2.addView(place2,params2);
							tr6.addView(Ll2);

						
						
						
							tr2 = new TableRow(getApplicationContext());
								TextView place4 = new TextView(getApplicationContext());
							 	place4.setText("Mobile No.");
							 	place4.setTypeface(font1);
							 	place4.setGravity(Gravity.LEFT);
							 	place4.setTextSize(15);
							 	place4.setTextColor(getResources().getColor(R.color.tableheader_black));
							 	place4.setPadding(0, 0, 0, 0);
							 	TableRow Ll4 = new TableRow(getApplicationContext());
							 	TableRow.LayoutParams params4 = new TableRow.LayoutParams(tableRowItemWidth2,tableRowItemHeight);
							 	params4.setMargins(2, 2, 2, 0);
							 	Ll4.addView(place4,params4);
								tr2.addView(Ll4);
							 	
								
								
								TextView place5 = new TextView(getApplicationContext());
								
							 	if(!otherVisitorBean.getMobileno().equalsIgnoreCase("")&&!otherVisitorBean.getMobileno().equalsIgnoreCase(null))
							 		place5.setText(otherVisitorBean.getMobileno());
							 	else
							 		place5.setText("N/A");
							 	
							 
							 	
							 	place5.setTypeface(font);
							 	place5.setGravity(Gravity.LEFT);
							 	place5.setTextSize(15);
							 	place5.setTextColor(getResources().getColor(R.color.tableheader_black));
							 	place5.setPadding(0, 0, 0, 0);
							 	TableRow Ll5 = new TableRow(getApplicationContext());
							 	TableRow.LayoutParams params5 = new TableRow.LayoutParams(tableRowItemWidth,tableRowItemHeight);
							 	params5.setMargins(0, 2, 2, 0);
							 	Ll5.addView(place5,params5);
								tr2.addView(Ll5);

							tr7 = new TableRow(getApplicationContext());
								TextView place7 = new TextView(getApplicationContext());
							 	place7.setText("In time");
							 	place7.setTypeface(font1);
							 	place7.setGravity(Gravity.LEFT);
							 	place7.setTextSize(15);
							 	place7.setTextColor(getResources().getColor(R.color.tableheader_black));
							 	place7.setPadding(0, 0, 0, 0);
							 	TableRow Ll7 = new TableRow(getApplicationContext());
							 	TableRow.LayoutParams params7 = new TableRow.LayoutParams(tableRowItemWidth2,tableRowItemHeight);
							 	params7.setMargins(2, 2, 2, 0);
							 	Ll7.addView(place7,params7);
								tr7.addView(Ll7);
							 	
								
								TextView place8 = new TextView(getApplicationContext());
								
							 	if(!otherVisitorBean.getIntime().equalsIgnoreCase("")&&!otherVisitorBean.getIntime().equalsIgnoreCase(null))
							 		place8.setText(otherVisitorBean.getIntime());
							 	else
							 		place8.setText("N/A");
							 	
							 
							 	
							 	place8.setTypeface(font);
							 	place8.setGravity(Gravity.LEFT);
							 	place8.setTextSize(15);
							 	place8.setTextColor(getResources().getColor(R.color.tableheader_black));
							 	place8.setPadding(0, 0, 0, 0);
							 	TableRow Ll8 = new TableRow(getApplicationContext());
							 	TableRow.LayoutParams params8 = new TableRow.LayoutParams(tableRowItemWidth,tableRowItemHeight);
							 	params8.setMargins(0, 2, 2, 0);
							 	Ll8.addView(place8,params8);
								tr7.addView(Ll8);
								
								tr1 = new TableRow(getApplicationContext());
									TextView place9 = new TextView(getApplicationContext());
								 	place9.setText("Out Time");
								 	place9.setTypeface(font1);
								 	place9.setGravity(Gravity.LEFT);
								 	place9.setTextSize(15);
								 	place9.setTextColor(getResources().getColor(R.color.tableheader_black));
								 	place9.setPadding(0, 0, 0, 0);
								 	TableRow Ll9 = new TableRow(getApplicationContext());
								 	TableRow.LayoutParams params9 = new TableRow.LayoutParams(tableRowItemWidth2,tableRowItemHeight);
								 	params9.setMargins(2, 2, 2, 0);
								 	Ll9.addView(place9,params9);
									tr1.addView(Ll9);
								 	
									
									TextView place10 = new TextView(getApplicationContext());
									
								 	if(!otherVisitorBean.getOuttime().equalsIgnoreCase("")&&!otherVisitorBean.getOuttime().equalsIgnoreCase(null))
								 	place10.setText(otherVisitorBean.getOuttime());
								 	else
								 		place10.setText("N/A");
								 	
								 
								 	
								 	place10.setTypeface(font);
								 	place10.setGravity(Gravity.LEFT);
								 	place10.setTextSize(15);
								 	place10.setTextColor(getResources().getColor(R.color.tableheader_black));
								 	place10.setPadding(0, 0, 0, 0);
								 	TableRow Ll10 = new TableRow(getApplicationContext());
								 	TableRow.LayoutParams params10 = new TableRow.LayoutParams(tableRowItemWidth,tableRowItemHeight);
								 	params10.setMargins(0, 2, 2, 0);
								 	Ll10.addView(place10,params10);
									tr1.addView(Ll10);
									
		 

			// The purpose row has no label cell. Its single value goes into tl_sub, with the
			// release-based subtableWidth from above, so long text wraps at 400 or 600 px.
			tr4 = new TableRow(getApplicationContext());  	
		
			
			TextView place13 = new TextView(getApplicationContext());
			
		 	if(!otherVisitorBean.getPurpose().equalsIgnoreCase("")&&!otherVisitorBean.getPurpose().equalsIgnoreCase(null))
		place13.setText(otherVisitorBean.getPurpose());
		 else
		place13.setText("N/A");
		place13.setTypeface(font);
		place13.setGravity(Gravity.LEFT);
		place13.setTextSize(15);
		place13.setTextColor(getResources().getColor(R.color.tableheader_black));
		place13.setPadding(0, 0, 0, 0);
		TableRow Ll13 = new TableRow(getApplicationContext());
		TableRow.LayoutParams params13 = new TableRow.LayoutParams(subtableWidth,LayoutParams.MATCH_PARENT);
		params13.setMargins(0, 2, 2, 0);
		Ll13.addView(place13,params13);
		tr4.addView(Ll13);
		
		// The order of these addView calls sets the on-screen order: pass, address, mobile, in
		// time, out time. Purpose goes to the separate tl_sub.
		tl.addView(tr5, new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		
		tl.addView(tr6, new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	    tl.addView(tr2, new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	    tl.addView(tr7, new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	    tl.addView(tr1, new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	     tl_sub.addView(tr4, new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		  // Only the mobile row reacts to taps. ACTION_DIAL opens the dialer with the number
		  // filled in and leaves placing the call to the user, so no call permission is needed. An
		  // empty number does nothing.
		  tr2.setOnClickListener(new View.OnClickListener() {
	          @Override
	          public void onClick(View v) {
	        	  if(!otherVisitorBean.getMobileno().equals("")&&!otherVisitorBean.getMobileno().equals(null))
	        	  {
	        		 Intent callIntent = new Intent(Intent.ACTION_DIAL);
			          callIntent.setData(Uri.parse("tel:"+otherVisitorBean.getMobileno()));
			          startActivity(callIntent);
	        	  }
	          }
	      });

		
	} 
	/**
	 * Hands each touch on the back button to the shared utility and returns false, so the event is
	 * not consumed and the click still fires.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		ManagementUtilityClass.setViewTouchedCOlor(event, v, OtherVisitorDetail.this);
		return false;
	}
	/**
	 * The home item is the up arrow enabled in onCreate; it closes the screen like the back
	 * button. Other items get the default handling.
	 */
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean consumed=true;
        if (item.getItemId() == android.R.id.home) {
        	 finish();
        } else {
            consumed= super.onOptionsItemSelected(item);
        }
        return consumed;
    }

}
