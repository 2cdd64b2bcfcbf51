/*
 * Lets a user pick a fee installment, see the total including fines, accept the payment terms and
 * go on to payment. onCreate wires the views and listeners, then displayListView fills the
 * installment list from the local database and addTableData fills the fine table while summing the
 * fines into fine_amount. The list adapter receives totalAmountInterface: its setTotalAmount
 * callback rebuilds jsonArray_feedetail and shows the installment total plus fine_amount, and
 * showFeeCycle opens OnlineFeeCycle. The proceed button forwards jsonArray_feedetail to
 * PaymentDetailInformation only once that array holds something, and the terms radio group enables
 * or disables that button.
 */
package com.belbevo.Main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TableRow.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.belbevo.adapters.OnlineFeePaymentAdapter;
import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.beanclasses.OnlineFeeFineBean;
import com.belbevo.beanclasses.OnlineFeeInstallmentBean;
import com.belbevo.database.SchoolManagerDBhandler;

import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OnlineFeePayment extends Activity implements OnTouchListener
{

	ImageView imageViewStudent;
	Button btnBack,proceed_bt;		
	TextView pagetitle,label,total_amount,nodata,disclaimer_text,disclaimer_title;
	Typeface font,font1;
	/**
	 * Fee detail rows for the chosen installment, rebuilt by setTotalAmount; it stays null until
	 * that first runs, which blocks the proceed button.
	 */
	JSONArray jsonArray_feedetail;
	LinearLayout headerlayout;
	ListView installment_list;
	int tableRowItemWidth, tableRowItemHeight;
	TableLayout tl;
	TableRow tr;
	TextView tvcharth;
	/**
	 * Sum of all fine amounts from the fine table, added to every installment total reported
	 * through setTotalAmount.
	 */
	float fine_amount=0;
	/**
	 * Index of the checked child within the terms radio group, not its view id.
	 */
	int radioSelected;
	private RadioGroup disclaimer;
	private SpannableString spannableString,spannableString1;
	/**
	 * Installment number from the last setTotalAmount call; -1 means none has been reported yet.
	 */
	private int selectedInstallment=-1;


	/**
	 * Callback handed to OnlineFeePaymentAdapter so that it can report back to this activity.
	 */
	TotalAmountInterface totalAmountInterface= new TotalAmountInterface() 
	{		
		@Override
		public void setTotalAmount(float total_amount1, int installment, JSONObject jsonObject) 
		{

			Iterator<?> keys = jsonObject.keys();

			// A fresh array on each call, so only the latest selection's details are kept.
			jsonArray_feedetail = new JSONArray();

			while( keys.hasNext() )
			{
				String key = (String)keys.next();

				try 
				{
					// Each key's value must be a string holding a JSON array; a value that does
					// not parse is logged and skipped, while the remaining keys are still
					// collected.
					JSONArray jsonArray1 = new JSONArray(jsonObject.optString(key));
					jsonArray_feedetail.put(jsonArray1);

				} 
				catch (JSONException e) 
				{					
					e.printStackTrace();
				}		
			}

			selectedInstallment = installment;

			// Fines are added to the installment figure, e.g. 1500.0 plus fines of 200.0 shows
			// "Total Payable Amount :1700.0".
			total_amount1=total_amount1+fine_amount;

			total_amount.setText("Total Payable Amount :"+total_amount1);
			Toast.makeText(OnlineFeePayment.this, "Total Amount="+total_amount1, Toast.LENGTH_LONG).show();

			System.out.println("jsonObject=="+jsonObject);
			System.out.println("jsonArray_feedetail=="+jsonArray_feedetail);

		}

		@Override
		public void showFeeCycle(String feeCyclrData) 
		{
			try
			{
				JSONArray jsonArray = new JSONArray(feeCyclrData);

				// An empty array opens nothing and shows a toast instead; text that is not a JSON
				// array is only logged.
				if (jsonArray.length() > 0) 
				{
					Intent intent = new Intent(OnlineFeePayment.this, OnlineFeeCycle.class);

					// The key must match the one OnlineFeeCycle.onCreate reads.
					intent.putExtra("feeCyclrData", feeCyclrData);

					startActivity(intent);
				} 
				else 
				{
					Toast.makeText(OnlineFeePayment.this, "No Fee Cycle Info", Toast.LENGTH_LONG).show();
				}
			}
			catch(JSONException e)
			{
				e.printStackTrace();
			}

		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);	
		setContentView(R.layout.online_fee_payment);

		imageViewStudent = (ImageView) findViewById(R.id.stu_img);
		btnBack = (Button) findViewById(R.id.Back);     			

		Bitmap image = UtilityMethods.readFileFromMemory(this);

		pagetitle=(TextView) findViewById(R.id.pagetitle);
		headerlayout=(LinearLayout) findViewById(R.id.l2);
		installment_list=(ListView) findViewById(R.id.installment_list);
		proceed_bt=(Button) findViewById(R.id.proceed);
		tl = (TableLayout) findViewById(R.id.tavleviewdata);
		total_amount=(TextView) findViewById(R.id.total_amount);
		nodata=(TextView) findViewById(R.id.tvnodata);
		disclaimer_text=(TextView) findViewById(R.id.disclaimer_text);
		disclaimer_title=(TextView) findViewById(R.id.disclaimer_title);
		disclaimer=(RadioGroup) findViewById(R.id.disclaimer);


		font = Typeface.createFromAsset(getResources().getAssets(),"Typedepot - CentraleSans-Light.otf");
		font1 = Typeface.createFromAsset(getResources().getAssets(),"Typedepot - CentraleSans-Bold.otf");


		spannableString = new SpannableString("It is mandatory to read the Terms and Conditions for Online Payment of Fee before proceeding to make payment. Clicking on Agree will imply your acceptance of these  Terms and Conditions.");
		// Underlines the whole sentence so the full text reads as a link to the terms page.
		spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 0);

		spannableString1 = new SpannableString(" Terms and Conditions.");
		spannableString1.setSpan(new UnderlineSpan(), 0, spannableString1.length(), 0);


		disclaimer_text.setText(spannableString);
		disclaimer_text.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {


				// The browser is launched only when a connection is available; otherwise a toast
				// explains why nothing opened.
				if(UtilityMethods._f_chk_internet_conn(OnlineFeePayment.this))
				{
					Uri uri =  Uri.parse("http://www.school.example/online-fee-payment.php"); 
					Intent intentLaunchBrowser = new Intent("android.intent.action.VIEW", uri);
					startActivity(intentLaunchBrowser);
					overridePendingTransition(R.anim.push_left_in, 0);
				}
				else
				{
					Toast.makeText(OnlineFeePayment.this, "internet/wi-fi not available", 3000).show();
				}

			}
		});


		Bundle extras=getIntent().getExtras();
		System.out.println("extras=="+extras);
		if(extras !=null)
		{
			// Caller-supplied title, falling back to the default text when the extra is missing.
			String titlevalue=extras.getString("titlevalue", "Online Fee Payment");
			pagetitle.setText(titlevalue);
		}

		UtilityMethods.textFontsHeader(pagetitle,this);

		imageViewStudent.setImageBitmap(image);
		imageViewStudent.setOnTouchListener(this);

		btnBack.setOnTouchListener(this);

		btnBack.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				finish();
			}
		});


		disclaimer.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {


				// This is a position within the group, so the result depends on the order of the
				// radio buttons in the layout: index 1 disables proceeding, and any other checked
				// index enables it.
				radioSelected = disclaimer.indexOfChild(findViewById(checkedId));

				System.out.println("radioSelected=="+radioSelected);

				if(radioSelected==1)
				{
					proceed_bt.setEnabled(false);
				}
				else
				{
					proceed_bt.setEnabled(true);
				}

			}

		});


		proceed_bt.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				System.out.println("selectedInstallment="+selectedInstallment);


				// Only setTotalAmount fills this array, so an installment must have been chosen
				// before moving on.
				if(jsonArray_feedetail  !=null && jsonArray_feedetail.length() >0)
				{


					Intent intent=new Intent(OnlineFeePayment.this,PaymentDetailInformation.class);

					// Sent as JSON text, because the intent carries a string rather than the array
					// object.
					intent.putExtra("jsonArray_feedetail", jsonArray_feedetail.toString());

					startActivity(intent);

					overridePendingTransition(R.anim.push_left_in,0);

					// Finishing removes this screen from the back stack, so returning from the
					// payment details does not land here.
					finish();

				}
				else
				{

					Toast.makeText(OnlineFeePayment.this, "Please select Fee Installment", Toast.LENGTH_LONG).show();
				}				


			}
		});


		imageViewStudent.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent(OnlineFeePayment.this, MyProfile.class);
				startActivity(intent);

				overridePendingTransition(R.anim.push_left_in,0);

			}
		});


		//Generate list View from ArrayList
		displayListView();

		addTableData();

	}
	
	@Override
	public void onBackPressed() {
		
		super.onBackPressed();
		OnlineFeePayment.this.finish();
	}

	private void displayListView()
	{
		SchoolManagerDBhandler dbHandler=new SchoolManagerDBhandler(this);
		List<OnlineFeeInstallmentBean> feePaymentBeanList;

		// Installments come from the local database.
		feePaymentBeanList=dbHandler.fetchFromFeeInstallment();

		ListView listView = (ListView) findViewById(R.id.installment_list);



		// Without installments there is nothing to accept, so the terms title, text and radio
		// group are hidden along with the list, and the no-data message is shown.
		if(feePaymentBeanList !=null && feePaymentBeanList.size()>0)
		{
			listView.setVisibility(View.VISIBLE);
			nodata.setVisibility(View.GONE);

			// The adapter gets totalAmountInterface so that it can call setTotalAmount and
			// showFeeCycle on this activity.
			OnlineFeePaymentAdapter dataAdapter = new OnlineFeePaymentAdapter(this, R.layout.online_fee_payment_adapter, feePaymentBeanList,totalAmountInterface);

			listView.setAdapter(dataAdapter);

		}
		else
		{
			disclaimer.setVisibility(View.GONE);
			disclaimer_text.setVisibility(View.GONE);
			disclaimer_title.setVisibility(View.GONE);

			nodata.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		}

	}


	void addHeader() {
		// Clears the table so the header is the first row. It also sets the shared cell size, so
		// it must run before any fine row is built.
		tl.removeAllViews();

		Display display = getWindowManager().getDefaultDisplay();

		// Three equal columns, e.g. a 1080-pixel-wide display gives 360-pixel cells; the height is
		// fixed at 50.
		int width = display.getWidth() / 3;

		display.getHeight();

		tableRowItemWidth = width;
		tableRowItemHeight = 50;

		/** Create a TableRow dynamically **/
		tr = new TableRow(getApplicationContext());

		label = new TextView(getApplicationContext());

		label.setText("Fine Name");
		label.setTypeface(font1);

		label.setTextSize(9);
		label.setGravity(Gravity.CENTER);

		label.setPadding(0, 0, 0, 0);
		label.setTextColor(getResources().getColor(R.color.tableheader_orange));
		label.setBackgroundColor(Color.DKGRAY);

		TableRow trl = new TableRow(getApplicationContext());

		LayoutParams llp = new LayoutParams(tableRowItemWidth, tableRowItemHeight);

		llp.setMargins(5, 2, 2, 2);

		trl.addView(label, llp);

		tr.addView(trl);

		TextView feename1 = new TextView(getApplicationContext());

		feename1.setText("Due Days");

		feename1.setTypeface(font1);
		feename1.setGravity(Gravity.CENTER);
		System.out.println("height: "+feename1.getHeight());
		feename1.setTextSize(9);
		feename1.setTextColor(getResources().getColor(R.color.tableheader_orange));
		feename1.setBackgroundColor(Color.DKGRAY);

		feename1.setPadding(0, 0, 0, 0);

		TableRow trl1 = new TableRow(getApplicationContext());

		LayoutParams llp1 = new LayoutParams(tableRowItemWidth,	tableRowItemHeight);

		llp1.setMargins(0, 2, 2, 2);

		trl1.addView(feename1, llp1);

		tr.addView(trl1);

		feename1 = new TextView(getApplicationContext());

		feename1.setText("Amount");

		feename1.setTypeface(font1);
		feename1.setGravity(Gravity.CENTER);
		System.out.println("height: "+feename1.getHeight());
		feename1.setTextSize(9);

		feename1.setPadding(0, 0, 0, 0);
		feename1.setTextColor(getResources().getColor(R.color.tableheader_orange));
		feename1.setBackgroundColor(Color.DKGRAY);

		TableRow trl12 = new TableRow(getApplicationContext());

		LayoutParams llp2 = new LayoutParams(tableRowItemWidth, tableRowItemHeight);

		llp2.setMargins(0, 2, 2, 2);

		trl12.addView(feename1, llp2);

		tr.addView(trl12);

		/** Add TableRow to TableLayout **/
		tl.addView(tr, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));

	}

	public void addTableData() {

		SchoolManagerDBhandler dbHandler = new SchoolManagerDBhandler(OnlineFeePayment.this);

		List<OnlineFeeFineBean> feeFineBean = dbHandler.fetchFromFeeFine();

		if (feeFineBean != null && feeFineBean.size() > 0) {

			// Called before the loop because the loop's cells use the size it sets.
			addHeader();

			for (int i = 0; i < feeFineBean.size(); i++) {

				/** Create a TableRow dynamically **/
				tr = new TableRow(getApplicationContext());

				/** Creating a TextView to add to the row **/
				label = new TextView(getApplicationContext());

				label.setText(feeFineBean.get(i).getFinename());

				label.setTextSize(10);
				label.setTextColor(getResources().getColor(R.color.tableheader_black));
				label.setBackgroundColor(Color.WHITE);
				label.setGravity(Gravity.CENTER);

				label.setPadding(0, 0, 0, 0);

				TableRow trl = new TableRow(getApplicationContext());
	
				LayoutParams llp3 = new LayoutParams(tableRowItemWidth,	tableRowItemHeight);

				llp3.setMargins(5, 0, 2, 2);

				trl.addView(label, llp3);

				tr.addView(trl);

				/** Creating a TextView to add to the row **/
				TextView feename1 = new TextView(getApplicationContext());
				feename1.setText(feeFineBean.get(i).getDuedays());
				feename1.setGravity(Gravity.CENTER);
				feename1.setTextSize(10);
				feename1.setTextColor(getResources().getColor(R.color.tableheader_black));
				feename1.setPadding(0, 0, 0, 0);
				feename1.setBackgroundColor(Color.WHITE);

				TableRow trl1 = new TableRow(getApplicationContext());

				LayoutParams llp4 = new LayoutParams(tableRowItemWidth,	tableRowItemHeight);

				llp4.setMargins(0, 0, 2, 2);

				trl1.addView(feename1, llp4);

				tr.addView(trl1);

				/** Creating a TextView to add to the row **/
				feename1 = new TextView(getApplicationContext());
				feename1.setText(feeFineBean.get(i).getFinapayable());

				// The payable text must parse as a float; it is shown as it is, and its parsed
				// value is added to the running fine total.
				float fine_amount1=Float.parseFloat(feeFineBean.get(i)
						.getFinapayable());

				feename1.setGravity(Gravity.CENTER);
				feename1.setTextSize(10);
				feename1.setTextColor(getResources().getColor(R.color.tableheader_black));
				feename1.setPadding(0, 0, 0, 0);
				feename1.setBackgroundColor(Color.WHITE);

				TableRow trl12 = new TableRow(getApplicationContext());

				LayoutParams llp5 = new LayoutParams(tableRowItemWidth,tableRowItemHeight);

				llp5.setMargins(0, 0, 2, 2);

				trl12.addView(feename1, llp5);

				tr.addView(trl12);

				/** Add TableRow to TableLayout **/
				tl.addView(tr, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));

				// Accumulates into the field rather than a local variable, so setTotalAmount later
				// sees the full fine sum.
				fine_amount=fine_amount+fine_amount1;

			}

			// Shows the fines alone until an installment is chosen and setTotalAmount replaces
			// this text.
			total_amount.setText("Total Payable Amount :"+ fine_amount);
		}
	}

	/**
	 * Contract between the installment adapter and this activity: one method reports the chosen
	 * total and its details, and the other passes fee-cycle data to display.
	 */
	public	interface TotalAmountInterface
	{
		public void setTotalAmount(float total_amount1, int installments,JSONObject jsonObject);

		public void showFeeCycle(String feeCyclrData);
	}

	/**
	 * Returning false lets the back button and the student image still receive their click events.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {

		return false;
	}
}
