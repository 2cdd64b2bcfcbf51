/*
 * Shows one attender's details together with a header describing the student. The "pos" extra, set
 * by the list screen, picks which stored attender row to show. prepareListData reloads the whole
 * attender table and indexes it by pos. It then fills the student header from the stored student
 * info and shows each attender field, using "N/A" for null or empty values. It also loads the
 * attender image or a placeholder. onCreate must look up every view before calling
 * prepareListData, because textStyle and the setText calls use those fields.
 */
package com.belbevo.Main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.beanclasses.StudentAttendarBean;
import com.belbevo.beanclasses.StudentInfoBean;
import com.belbevo.database.SchoolManagerDBhandler;

@SuppressWarnings("deprecation")
public class StudentAttenderDetails extends AppCompatActivity implements OnTouchListener
{

	LinearLayout headerlayout;
	Button buttonbck;
	ImageView imgImageViewStu, imageViewLogo, attenderImage;
	/**
	 * Stays 0 when there are no extras or no "pos" key, because getInt defaults to 0; in that case
	 * the first stored row is shown.
	 */
	int pos;
	TextView relationType, attenderName, attenderMobile, attenderEmail,
			pagetitle, id, toolbar_title;
	/**
	 * Set to true when stored rows exist and to false otherwise; nothing in this class reads it.
	 */
	boolean flag = true;
	StudentAttendarBean studentAttendarBeanArr[] = null;

	@SuppressLint("ClickableViewAccessibility") @Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.student_attender_details);

		final View toolbarinclude = findViewById(R.id.toolbarinclude);
		Toolbar toolbar = (Toolbar) toolbarinclude.findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		toolbar_title = (TextView) toolbarinclude.findViewById(R.id.toolbar_title);
		UtilityMethods.textFontsTitle(toolbar_title, this);
		final Bundle extras = getIntent().getExtras();
		if (extras != null)
		{
			toolbar_title.setText(extras.getString("titlevalue", "Attender"));
		} else
		{
			toolbar_title.setText("Attender");
		}
		getSupportActionBar().setTitle("");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);		
		relationType = (TextView) findViewById(R.id.attenderrelation);
		attenderName = (TextView) findViewById(R.id.attenderName);
		attenderMobile = (TextView) findViewById(R.id.attenderMobile);
		attenderEmail = (TextView) findViewById(R.id.attenderEmail);
		attenderImage = (ImageView) findViewById(R.id.attenderImage);

		imageViewLogo = (ImageView) findViewById(R.id.comp_logo);
		imgImageViewStu = (ImageView) findViewById(R.id.imgStu);
		buttonbck = (Button) findViewById(R.id.Back);
		pagetitle = (TextView) findViewById(R.id.pagetitle);
		headerlayout = (LinearLayout) findViewById(R.id.l2);

		if (extras != null)
		{
			pagetitle.setText(extras.getString("titlevalue", "Attender"));
			pos = extras.getInt("pos");
		}

		// Runs after every findViewById so the fields are not null. It also overwrites the page
		// and toolbar titles set above with the student's first name.
		prepareListData();

		Bitmap bitmap = UtilityMethods.readFileFromMemory(this);
		imgImageViewStu.setImageBitmap(bitmap);

		imageViewLogo.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{

				Uri uri = Uri.parse("http://www.schoolsoftware.example/");
				Intent intentLaunchBrowser = new Intent(
						Intent.ACTION_VIEW, uri);
				startActivity(intentLaunchBrowser);

			}
		});

		buttonbck.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
				finish();
			}
		});

		imgImageViewStu.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				Intent it = new Intent(StudentAttenderDetails.this,MyProfile.class);
				startActivity(it);
				// Unlike the list screen, this screen finishes after opening the profile, so going
				// back from the profile skips it.
				overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
				finish();
			}
		});

	}

	@Override
	public boolean onTouch(View arg0, MotionEvent arg1)
	{
		return false;
	}

	/** Fetch data from database to populate views */
	private void prepareListData()
	{
		textStyle();

		SchoolManagerDBhandler dBhandler = new SchoolManagerDBhandler(
				StudentAttenderDetails.this);
		studentAttendarBeanArr = dBhandler
				.fetchFromStudentAttenderInfoTable();

		// Reads the same stored image that onCreate puts in the header view.
		Bitmap bitmap1 = UtilityMethods.readFileFromMemory(this);

		new SchoolManagerDBhandler(StudentAttenderDetails.this);
		StudentInfoBean studInfoBean = new StudentInfoBean();
		studInfoBean = dBhandler.fetchStudentInfo();

		ImageView imageButton = (ImageView) findViewById(R.id.stu_img);
		final TextView admitionTextView = (TextView) findViewById(R.id.admitionNo);
		final TextView classNameTextView = (TextView) findViewById(R.id.class_sec);
		
		UtilityMethods.textFontsHeader(admitionTextView, StudentAttenderDetails.this);
		UtilityMethods.textFontsHeader(classNameTextView, StudentAttenderDetails.this);

		imageButton.setImageBitmap(bitmap1);
		pagetitle.setText(studInfoBean.getfName());
		toolbar_title.setText(studInfoBean.getfName());
		admitionTextView.setText("Admission No: "+ studInfoBean.getAdmissionNo());
		// For example, class "5" and section "A" produce "Class : 5-A".
		classNameTextView.setText("Class : "+ studInfoBean.getClassName() + "-"+ studInfoBean.getSectionName());

		int length = studentAttendarBeanArr.length;
		// Indexing by pos assumes pos is less than length. This holds when pos came from a list
		// row built from the same table.
		if (studentAttendarBeanArr.length > 0)
		{
			flag = true;
			
				StudentAttendarBean stuAttendarBean = new StudentAttendarBean();
				stuAttendarBean = studentAttendarBeanArr[pos];

				// Each field follows the same rule: null or "" shows "N/A", and any other value is
				// shown after its label.
				if (stuAttendarBean.getAttendarRelationTypeName() == null || stuAttendarBean.getAttendarRelationTypeName().equals(""))
					relationType.setText("Relation : N/A");
				else
					relationType.setText("Relation : "+ stuAttendarBean.getAttendarRelationTypeName());
				
				if (stuAttendarBean.getAttendarName() == null || stuAttendarBean.getAttendarName().equals(""))
					attenderName.setText("Name : N/A");
				else
					attenderName.setText("Name : "+ stuAttendarBean.getAttendarName());
				
				if (stuAttendarBean.getAttendarMobileNo() == null || stuAttendarBean.getAttendarMobileNo().equals(""))
					attenderMobile.setText("Mobile   : N/A");
				else
					attenderMobile.setText("Mobile   : "+ stuAttendarBean.getAttendarMobileNo());
				
				if (stuAttendarBean.getAttendarEmailId() == null || stuAttendarBean.getAttendarEmailId().equals(""))
					attenderEmail.setText("EmailId  : N/A");
				else
					attenderEmail.setText("EmailId  : "+ stuAttendarBean.getAttendarEmailId());
				
				// An empty path shows the blank_user drawable; any other path is passed with the
				// view to ImageLoader1.DisplayImage.
				if (stuAttendarBean.getAttendarImage() == null || stuAttendarBean.getAttendarImage().equals(""))
					attenderImage.setImageResource(R.drawable.blank_user);
				else
				{
					ImageLoader1 imageLoader1 = new ImageLoader1(StudentAttenderDetails.this);
					imageLoader1.DisplayImage(stuAttendarBean.getAttendarImage(),attenderImage);
				}

			

		} else
		{
			// With no stored rows, the attender views keep their layout defaults.
			flag = false;
		}

	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		finish();
	}

	/**
	 * Applies the header font to five views; it must run after onCreate has assigned them.
	 */
	public void textStyle()
	{

		UtilityMethods.textFontsHeader(relationType, this);
		UtilityMethods.textFontsHeader(attenderEmail, this);
		UtilityMethods.textFontsHeader(attenderMobile, this);
		UtilityMethods.textFontsHeader(attenderName, this);
		UtilityMethods.textFontsHeader(pagetitle, this);

	}

	/**
	 * The home item is the up arrow enabled in onCreate; tapping it closes this screen.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		int id = item.getItemId();

		if (id == android.R.id.home)
		{
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

}
