/*
 * Collects the payer's billing details for an online fee payment and then hands the payment to one
 * of two gateway SDKs. onCreate fills the form from the locally stored student record and shows a
 * generated transaction number. The proceed button checks connectivity and validationMethod, then
 * runs onTransectStartAsynchTsk. That task posts the student id, fee and fine arrays and contact
 * fields to the server's OnlineFeeInitiate endpoint and builds an OnlineFeeInitiateBean from the
 * reply. Its onPostExecute reads the configured gateway, calls callEbsKit or
 * onStartTransactionPaytm, and finishes the activity; a successful Paytm transaction opens
 * PaymentConfermationActivity with the transaction fields.
 */
package com.belbevo.Main;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obdafen.android.sdk.Config;
import com.obdafen.android.sdk.EBSPayment;
import com.obdafen.android.sdk.PaymentRequest;
import com.belbevo.appglobaldata.OnlineFeePaymentInfo;
import com.belbevo.appglobaldata.ServerData;
import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.beanclasses.OnlineFeeFineBean;
import com.belbevo.beanclasses.OnlineFeeInitiateBean;
import com.belbevo.beanclasses.StudentInfoBean;
import com.belbevo.database.SchoolManagerDBhandler;
import com.paytm.pg.merchant.CheckSumServiceHelper;
import com.paytm.pgsdk.Log;
import com.paytm.pgsdk.PaytmMerchant;
import com.paytm.pgsdk.PaytmOrder;
import com.paytm.pgsdk.PaytmPGService;
import com.paytm.pgsdk.PaytmPaymentTransactionCallback;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.TreeMap;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements OnTouchListener so the student image and back button can use this activity as their
 * touch listener; onTouch never consumes events, so their click listeners still fire.
 */
public class PaymentDetailInformation extends Activity implements View.OnTouchListener {

	ImageView imageViewStudent;
	Button btnBack, proceed_bt;
	TextView pagetitle;
	LinearLayout headerlayout;
	EditText std_name, std_mobile, std_address, std_city, std_state, std_email,
			std_pin;
	/**
	 * feeDetailArray holds the JSON text of the jsonArray_feedetail extra and is read later by
	 * getData; it stays null when the activity starts without extras, which makes getData return
	 * "fail".
	 */
	String payment_id, feeDetailArray;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.payment_detail_information);

		imageViewStudent = (ImageView) findViewById(R.id.stu_img);
		btnBack = (Button) findViewById(R.id.Back);
		Bitmap bit = UtilityMethods.readFileFromMemory(this);
		pagetitle = (TextView) findViewById(R.id.pagetitle);

		/*******************
		 * Form Validation layout
		 **************/
		pagetitle = (TextView) findViewById(R.id.pagetitle);
		headerlayout = (LinearLayout) findViewById(R.id.l2);
		proceed_bt = (Button) findViewById(R.id.payment);
		std_mobile = (EditText) findViewById(R.id.mob_no);
		std_address = (EditText) findViewById(R.id.bill_add);
		std_city = (EditText) findViewById(R.id.city);
		std_pin = (EditText) findViewById(R.id.pin);
		std_name = (EditText) findViewById(R.id.name);
		std_email = (EditText) findViewById(R.id.emai_id);
		std_state = (EditText) findViewById(R.id.state);

		// Without extras, the title keeps the layout's own text and no fee details are loaded.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			pagetitle.setText(extras.getString("titlevalue",
					"Online Fee Payment"));

			feeDetailArray = extras.getString("jsonArray_feedetail", "");

		}
		UtilityMethods.textFontsHeader(pagetitle, this);
		imageViewStudent.setImageBitmap(bit);
		imageViewStudent.setOnTouchListener(this);
		btnBack.setOnTouchListener(this);

		// Must run after the EditText fields are looked up, because initOrderId writes into them.
		initOrderId();

		// Keeps the soft keyboard hidden on entry even though the form is full of EditText fields;
		// onStart repeats this each time the activity becomes visible.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		// ********************* Form Validation **********************//
		proceed_bt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (UtilityMethods
						._f_chk_internet_conn(PaymentDetailInformation.this)) {

					// validationMethod shows its own toast naming the first field that failed, so
					// nothing else is shown here on failure.
					if (validationMethod() == true) {

						new onTransectStartAsynchTsk().execute();

					}

				} else {

					Toast.makeText(PaymentDetailInformation.this,
							"internet/wi-fi not available", Toast.LENGTH_SHORT).show();

				}
			}
		});

		// ************* Back Button ************************//

		btnBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				PaymentDetailInformation.this.overridePendingTransition(
						R.anim.push_left_in, R.anim.push_left_out);
				finish();
			}
		});

		// ************* Profile image ************************//

		imageViewStudent.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent(PaymentDetailInformation.this,
						MyProfile.class);
				startActivity(intent);
				PaymentDetailInformation.this.overridePendingTransition(
						R.anim.push_left_in, 0);

			}
		});
		// Runs initOrderId a second time, so the number on screen comes from this call and the
		// form fields are reloaded from the database.
		initOrderId();
	}

	@Override
	protected void onStart() {

		super.onStart();
		// The instance is not kept, so only the work done by the ServerData constructor matters
		// here.
		new ServerData(PaymentDetailInformation.this);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
	}

	/**
	 * The transaction number built here is only displayed; the order id sent to either gateway
	 * comes from the server reply held in OnlineFeeInitiateBean.
	 */
	private void initOrderId() {

		SchoolManagerDBhandler obj = new SchoolManagerDBhandler(
				PaymentDetailInformation.this);
		StudentInfoBean bean = obj.fetchStudentInfo();

		Random r = new Random(System.currentTimeMillis());
		// The + operators concatenate strings left to right, so the numbers are not added: with
		// nextInt(2)=1 and nextInt(10000)=345 the text is "System Transaction No." + "20000" +
		// "345", giving "System Transaction No.20000345".
		String orderId = "System Transaction No."
				+ (1 + r.nextInt(2)) * 10000 + r.nextInt(10000);

		TextView orderIdEditText = (TextView) findViewById(R.id.transection_no);

		orderIdEditText.setText(orderId);

		// These calls assume fetchStudentInfo returned a bean; each stored value replaces whatever
		// the field held.
		std_mobile.setText(bean.getContactNo());
		std_email.setText(bean.getEmail());
		std_address.setText(bean.getStreetAdd());
		std_city.setText(bean.getCityName());
		std_name.setText(bean.getfName());
		std_pin.setText(bean.getPin());
		std_state.setText(bean.getStateName());
	}

	/**
	 * Starts a Paytm production transaction built entirely from the server-supplied bean, and
	 * reports the result through the anonymous callback below.
	 */
	public void onStartTransactionPaytm(final OnlineFeeInitiateBean bean) {
		PaytmPGService Service = PaytmPGService.getProductionService();
		// A TreeMap keeps the parameter keys sorted, so the order in the map does not depend on
		// the order of the put calls.
		TreeMap<String, String> paramMap = new TreeMap<String, String>();
		paramMap.put("ORDER_ID", bean.getOrderId());
		paramMap.put("MID", bean.getMid());
		paramMap.put("CUST_ID", bean.getCustId());
		paramMap.put("CHANNEL_ID", bean.getChannelId());
		paramMap.put("INDUSTRY_TYPE_ID", bean.getIndustryTypeId());
		paramMap.put("WEBSITE", bean.getWebSite());
		paramMap.put("TXN_AMOUNT", bean.getTxnAmount());
		paramMap.put("THEME", bean.getTheme());
		paramMap.put("EMAIL", bean.getEmail());
		paramMap.put("MOBILE_NO", bean.getMobileNo());
		System.out.println("paramMap size==" + paramMap.size());
		// The merchant object points at the server's checksum generation and verification
		// endpoints, so no merchant key is needed on the device for this flow.
		PaytmMerchant Merchant = new PaytmMerchant(
				"https://demo.school-portal.example/mobapps/PaytmCheckSumGenerator",
				"https://demo.school-portal.example/mobapps/PaytmCheckSumVerify");
		PaytmOrder Order = new PaytmOrder(paramMap);

		Service.initialize(Order, Merchant, null);
		Service.startPaymentTransaction(this, true, true,
				new PaytmPaymentTransactionCallback() {
					@Override
					public void someUIErrorOccurred(String inErrorMessage) {
					}

					@Override
					public void onTransactionSuccess(Bundle inResponse) {
						String orderid = null;
						String txt_amount = null;
						String response_code = null;
						String date_time = null;
						try {

							// If the SDK passes a null bundle, all four values stay null and are
							// forwarded as null extras; missing keys in a non-null bundle become
							// empty strings.
							if (inResponse != null) {
								orderid = inResponse.getString("ORDERID", "");
								txt_amount = inResponse.getString("TXNAMOUNT",
										"");
								response_code = inResponse.getString(
										"RESPCODE", "");
								date_time = inResponse.getString("TXNDATE", "");
							}

							// The confirmation screen opens only when the device is online;
							// otherwise a toast is shown and the activity stays.
							if (UtilityMethods
									._f_chk_internet_conn(PaymentDetailInformation.this)) {

								Intent trasection_detail = new Intent(
										PaymentDetailInformation.this,
										PaymentConfermationActivity.class);
								trasection_detail.putExtra("ORDERID", orderid);
								trasection_detail.putExtra("TXNAMOUNT",
										txt_amount);
								trasection_detail
										.putExtra("RESPCODE", response_code);
								trasection_detail.putExtra("TXNDATE", date_time);
								startActivity(trasection_detail);
								PaymentDetailInformation.this
										.overridePendingTransition(
												R.anim.push_left_in, 0);
								finish();

							} else {

								Toast.makeText(PaymentDetailInformation.this,
										"internet/wi-fi not available",
										Toast.LENGTH_SHORT).show();

							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						// These logs and the success toast run after the try block, so they appear
						// even when the confirmation screen was not opened or an exception was
						// caught.
						Log.d("LOG", "Payment Transaction is successful "
								+ inResponse);
						Log.d("LOG", "orderid " + orderid);
						Log.d("LOG", "txt_amount " + txt_amount);
						Log.d("LOG", "response_code " + response_code);
						Toast.makeText(getApplicationContext(),
								"Payment Transaction is successful ",
								Toast.LENGTH_LONG).show();

					}

					// A failure only logs and shows a toast; nothing else is shown or opened.
					@Override
					public void onTransactionFailure(String inErrorMessage,
							Bundle inResponse) {
						Log.d("LOG", "Payment Transaction Failed "
								+ inErrorMessage);
						Toast.makeText(getBaseContext(),
								"Payment Transaction Failed ",
								Toast.LENGTH_LONG).show();

					}

					// This and the remaining callbacks are empty, so a lost network, an
					// authentication failure, a page load error or a back-press cancel give the
					// user no message.
					@Override
					public void networkNotAvailable() {
					}

					@Override
					public void clientAuthenticationFailed(String inErrorMessage) {
					}

					@Override
					public void onErrorLoadingWebPage(int iniErrorCode,
							String inErrorMessage, String inFailingUrl) {
					}

					@Override
					public void onBackPressedCancelTransaction() {
					}

				});

	}

	/**
	 * Fills the shared PaymentRequest instance with the amount, the account, billing and shipping
	 * details, then starts the EBSPayment kit with the same account id and secret key.
	 */
	private void callEbsKit(PaymentDetailInformation activity,
			OnlineFeeInitiateBean bean) {

		SchoolManagerDBhandler obj = new SchoolManagerDBhandler(
				PaymentDetailInformation.this);
		// The stored student record is overwritten in memory with the current form values, so
		// billing and shipping use what the user typed; the changed bean is only read below.
		StudentInfoBean studentbean = obj.fetchStudentInfo();

		studentbean.setContactNo(std_mobile.getText().toString());

		studentbean.setEmail(std_email.getText().toString());
		studentbean.setStreetAdd(std_address.getText().toString());
		studentbean.setCityName(std_city.getText().toString());
		studentbean.setfName(std_name.getText().toString());
		studentbean.setPin(std_pin.getText().toString());
		studentbean.setStateName(std_state.getText().toString());

		// The amount text is reformatted to two decimals, for example "1500" becomes "1500.00";
		// text that is not a number throws NumberFormatException here.
		PaymentRequest
				.getInstance()
				.setTransactionAmount(
						String.format("%.2f",
								Double.parseDouble(bean.getTxnAmount())));
		// ACC_ID must be an integer string; a non-numeric value throws NumberFormatException,
		// which nothing in this method catches.
		PaymentRequest.getInstance().setAccountId(
				Integer.parseInt(bean.getACC_ID()));
		PaymentRequest.getInstance().setSecureKey(bean.getSECRET_KEY());
		PaymentRequest.getInstance().setReferenceNo(bean.getOrderId());
		PaymentRequest.getInstance().setBillingEmail(bean.getEmail());
		PaymentRequest.getInstance().setFailureid("1");
		PaymentRequest.getInstance().setCurrency(bean.getCurrency());
		PaymentRequest.getInstance().setTransactionDescription("Student Fee");
		PaymentRequest.getInstance().setBillingName(studentbean.getfName());
		PaymentRequest.getInstance().setBillingAddress(
				studentbean.getStreetAdd());
		PaymentRequest.getInstance().setBillingCity(studentbean.getCityName());
		PaymentRequest.getInstance().setBillingPostalCode(studentbean.getPin());
		PaymentRequest.getInstance()
				.setBillingState(studentbean.getStateName());

		// A null or empty country name falls back to "IND"; the same rule is applied again below
		// for the shipping country.
		if ((bean.getCountryName() != null) && !bean.getCountryName().isEmpty()) {
			System.out.println("bean.getCountryName()not blank===="
					+ bean.getCountryName());
			PaymentRequest.getInstance().setBillingCountry(
					bean.getCountryName()); // CountryName

		} else {
			System.out.println("bean.getCountryName() blank===="
					+ bean.getCountryName());
			PaymentRequest.getInstance().setBillingCountry("IND");

		}

		// Phone and email come from the server-derived bean, not from the form fields used for the
		// other billing details.
		PaymentRequest.getInstance().setBillingPhone(bean.getMobileNo());
		PaymentRequest.getInstance().setShippingName(studentbean.getfName());
		PaymentRequest.getInstance().setShippingAddress(
				studentbean.getStreetAdd());
		PaymentRequest.getInstance().setShippingCity(studentbean.getCityName());
		PaymentRequest.getInstance().setShippingPostalCode(
				studentbean.getPin());
		PaymentRequest.getInstance().setShippingState(
				studentbean.getStateName());

		if ((bean.getCountryName() != null) && !bean.getCountryName().isEmpty()) {
			PaymentRequest.getInstance().setShippingCountry(
					bean.getCountryName());
		} else {

			PaymentRequest.getInstance().setShippingCountry("IND");
		}

		PaymentRequest.getInstance().setShippingEmail(bean.getEmail());
		PaymentRequest.getInstance().setShippingPhone(bean.getMobileNo());

		// All hide flags are false, so no payment option is hidden.
		PaymentRequest.getInstance().setLogEnabled("1");
		PaymentRequest.getInstance().setHidePaymentOption(false);
		PaymentRequest.getInstance().setHideCashCardOption(false);
		PaymentRequest.getInstance().setHideCreditCardOption(false);
		PaymentRequest.getInstance().setHideDebitCardOption(false);
		PaymentRequest.getInstance().setHideNetBankingOption(false);
		PaymentRequest.getInstance().setHideStoredCardOption(false);

		// One map holding two fixed key pairs is wrapped in a list and passed as the custom post
		// values.
		ArrayList<HashMap<String, String>> custom_post_parameters = new ArrayList<HashMap<String, String>>();
		HashMap<String, String> hashpostvalues = new HashMap<String, String>();
		hashpostvalues.put("account_details", "saving");
		hashpostvalues.put("merchant_type", "gold");
		custom_post_parameters.add(hashpostvalues);
		PaymentRequest.getInstance()
				.setCustomPostValues(custom_post_parameters);

		// Runs after every PaymentRequest field is set, in live mode with MD5, using the host name
		// from the server reply.
		EBSPayment.getInstance().init(activity,
				Integer.parseInt(bean.getACC_ID()), bean.getSECRET_KEY(),
				Config.Mode.ENV_LIVE, Config.Encryption.ALGORITHM_MD5,
				bean.getHOST_NAME());

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		return false;
	}

	@Override
	public void onBackPressed() {

		super.onBackPressed();
		finish();
	}

	/**************** for Form Validation ********************/

	public boolean validationMethod() {
		// Checks the fields in a fixed order and stops at the first failure with a toast. Only
		// exact empty strings fail, so whitespace passes. The address is rejected only when it
		// equals "Student list not available"; an empty address passes.
		boolean validationflag = false;
		if ((std_mobile.getText().toString()).equals("")) {
			Toast.makeText(PaymentDetailInformation.this,
					"Not a valid Mobile No.", Toast.LENGTH_LONG).show();

		} else if ((std_address.getText().toString())
				.equals("Student list not available")) {
			Toast.makeText(PaymentDetailInformation.this,
					"Not a valid Address", Toast.LENGTH_LONG).show();
		} else if ((std_city.getText().toString()).equals("")) {
			Toast.makeText(PaymentDetailInformation.this, "Not a valid City",
					Toast.LENGTH_LONG).show();
		} else if ((std_pin.getText().toString()).equals("")) {
			Toast.makeText(PaymentDetailInformation.this, "Not a valid Pin",
					Toast.LENGTH_LONG).show();
		} else if ((std_name.getText().toString()).equals("")) {
			Toast.makeText(PaymentDetailInformation.this, "Not a valid Name",
					Toast.LENGTH_LONG).show();
		} else if ((std_email.getText().toString()).equals("")) {
			Toast.makeText(PaymentDetailInformation.this,
					"Not a valid Email Id", Toast.LENGTH_LONG).show();
		} else if ((std_state.getText().toString()).equals("")) {
			Toast.makeText(PaymentDetailInformation.this, "Not a valid State",
					Toast.LENGTH_LONG).show();
		} else {

			validationflag = true;

		}
		return validationflag;
	}

	/**
	 * Runs the OnlineFeeInitiate request off the UI thread with a progress dialog, then picks the
	 * gateway on the UI thread.
	 */
	class onTransectStartAsynchTsk extends
			AsyncTask<Void, Void, String> {
		ProgressDialog progressDialog;
		/**
		 * Set in doInBackground and read in onPostExecute; it is filled only when getData returns
		 * "success".
		 */
		OnlineFeeInitiateBean onlineFeeInitiateBean;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(
					PaymentDetailInformation.this, "Please wait",
					"fetching fees info");

		}

		@Override
		protected String doInBackground(Void... params) {

			String responce = getData();
			return responce;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// getData returns only "success" or "fail", so the dialog is dismissed on every path.
			if (result.equals("success")) {
				progressDialog.dismiss();

				// The gateway name under key "dpsbal" is compared ignoring case; a missing entry
				// yields null, which equalsIgnoreCase treats as no match, so the "not selected"
				// toast is shown and the activity stays open.
				if ("EBS".equalsIgnoreCase(OnlineFeePaymentInfo.onlineFeeClient()
						.get("dpsbal"))) {

					callEbsKit(PaymentDetailInformation.this,
							onlineFeeInitiateBean);
					// The activity finishes right after handing off to the gateway, so the user
					// does not return to this form.
					finish();
				} else if ("paytm".equalsIgnoreCase(OnlineFeePaymentInfo.onlineFeeClient()
						.get("dpsbal"))) {

					onStartTransactionPaytm(onlineFeeInitiateBean);
					finish();

				} else {

					Toast.makeText(
							PaymentDetailInformation.this,
							"Payment Get Way not selected.",
							Toast.LENGTH_LONG).show();
				}

			} else if (result.equals("fail")) {
				progressDialog.dismiss();
				Toast.makeText(PaymentDetailInformation.this,
						"Seems internet is too slow or not available.",
						Toast.LENGTH_LONG).show();
			}
		}

		/**
		 * Builds the request JSON, posts it, parses the reply into onlineFeeInitiateBean and
		 * returns "success"; any exception, including a null or malformed feeDetailArray, a
		 * network error or a bad reply, returns "fail".
		 */
		public String getData() {

			StudentInfoBean studentbean = new StudentInfoBean();

			String SetServerString = "";

			try {

				SchoolManagerDBhandler obj = new SchoolManagerDBhandler(
						PaymentDetailInformation.this);

				StudentInfoBean studentInfoBean = obj.fetchStudentInfo();

				// Only the first stored fine entry is sent; with no entries an empty JSON array is
				// sent instead.
				List<OnlineFeeFineBean> finelist = obj.fetchFromFeeFine();

				String URL = ServerData.serverUrl
						+ "/mobapps/OnlineFeeInitiate";

				HttpClient Client = new DefaultHttpClient();
				final HttpPost httpPost = new HttpPost(URL);

				new BasicResponseHandler();

				JSONObject jsonObject2 = new JSONObject();

				// Drops the first and last character of the extra before parsing; the rest must
				// parse as a JSON array, and text shorter than two characters makes substring
				// throw.
				String feeDetailArray1 = feeDetailArray.substring(1,
						feeDetailArray.length() - 1);

				JSONArray jsonfeedetailarray = new JSONArray(feeDetailArray1);
				JSONArray jsonfinearray;
				if (finelist != null && finelist.size() > 0) {
					jsonfinearray = new JSONArray(finelist.get(0).getFinearray());
				} else {
					jsonfinearray = new JSONArray();
				}

				// The body is one form field named "data" holding an object like {"studentid":…,
				// "feedetailarray":[…], "finearray":[…], "mobileno":…, "address":…, "emailid":…}.
				jsonObject2.putOpt("studentid",
						studentInfoBean.getStudent_id());

				jsonObject2.putOpt("feedetailarray", jsonfeedetailarray);
				jsonObject2.putOpt("finearray", jsonfinearray);

				jsonObject2.putOpt("mobileno", std_mobile.getText().toString());
				jsonObject2.putOpt("address", std_address.getText().toString());
				jsonObject2.putOpt("emailid", std_email.getText().toString());

				List<NameValuePair> pairs = new ArrayList<NameValuePair>();
				pairs.add(new BasicNameValuePair("data", jsonObject2
						.toString()));
				httpPost.setEntity(new UrlEncodedFormEntity(pairs));

				HttpResponse httpResponse = Client
						.execute(httpPost);

				InputStream inputStream = httpResponse.getEntity().getContent();
				Header contentEncoding = httpResponse
						.getFirstHeader("Content-Encoding");

				// A gzip Content-Encoding header makes the body be unzipped before reading; any
				// other encoding is read as is.
				if (contentEncoding != null
						&& contentEncoding.getValue().equalsIgnoreCase("gzip")) {
					inputStream = new GZIPInputStream(inputStream);
				}

				SetServerString = convertStreamToString(inputStream);
				JSONObject JsonObj = new JSONObject(SetServerString);

				// The bean combines the server reply with the mobile number and email typed into
				// the form.
				onlineFeeInitiateBean = UtilityMethods
						.initializeOnlineFeeInitiate(JsonObj,
								std_mobile.getText().toString(),
								std_email.getText().toString());

				System.out.println("SetServerString length==" + SetServerString.length());
				System.out.println("jsonObject length==" + jsonObject2.length());

				return "success";
			} catch (Exception e) {
				e.printStackTrace();
				return "fail";
			}

		}

	}

	// ****************** Payment ***************************//

	private String getCheckSum() {
		// Builds a fixed parameter set whose ORDER_ID is the current time in milliseconds and asks
		// CheckSumServiceHelper to generate a checksum with the merchant key; any exception is
		// rethrown wrapped in a RuntimeException.
		try {

			CheckSumServiceHelper sh = CheckSumServiceHelper
					.getCheckSumServiceHelper();
			TreeMap<String, String> paramMap = new TreeMap<String, String>();
			String merchantKey = "YOUR_MERCHANT_KEY"; // Key Provided by Paytm

			long time = System.currentTimeMillis();
			System.out.print("time==" + time);

			paramMap.put("ORDER_ID", Long.toString(time));
			paramMap.put("MID", "YOUR_MERCHANT_ID"); // Merchant Id Provided
														// by Paytm
			paramMap.put("CUST_ID", "9000000000");
			paramMap.put("CHANNEL_ID", "WAP");
			paramMap.put("INDUSTRY_TYPE_ID", "Retail");
			paramMap.put("WEBSITE", "YOUR_WEBSITE_NAME");
			paramMap.put("TXN_AMOUNT", "1000"); // Transaction Amount

			paramMap.put("THEME", "");
			paramMap.put("EMAIL", "payments@school-portal.example");
			paramMap.put("MOBILE_NO", "9000000000");

			System.err.println(paramMap);

			return sh.genrateCheckSumGAE(merchantKey, paramMap);

		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Builds a second fixed parameter set with ORDER_ID "123456" and checks it against a checksum
	 * from getCheckSum.
	 */
	public Boolean isValidCheckSum() {

		CheckSumServiceHelper sh = CheckSumServiceHelper
				.getCheckSumServiceHelper();
		TreeMap<String, String> paramMap = new TreeMap<String, String>();
		String merchantKey = "YOUR_MERCHANT_KEY"; // Provided BY PayTM

		paramMap.put("ORDER_ID", "123456");
		paramMap.put("MID", "YOUR_MERCHANT_ID");
		paramMap.put("CUST_ID", "9000000000");
		paramMap.put("CHANNEL_ID", "WAP");
		paramMap.put("INDUSTRY_TYPE_ID", "Retail");
		paramMap.put("WEBSITE", "YOUR_WEBSITE_NAME");
		paramMap.put("TXN_AMOUNT", "1000");

		paramMap.put("THEME", "");
		paramMap.put("EMAIL", "payments@school-portal.example");
		paramMap.put("MOBILE_NO", "9000000000");

		Boolean b = false;
		// getCheckSum is called inside this try, so its RuntimeException is caught, printed and
		// the result stays false.
		try {
			b = sh.verifycheckSumGAE(merchantKey, paramMap, getCheckSum());
		} catch (Exception e) {
			System.err.println(e);
		}
		return b;

	}

	// ******* Reads the whole stream into a string ****************//
	public static String convertStreamToString(InputStream is) {
		// Decodes with the platform default charset and adds "\n" after every line, including the
		// last, so the result ends with a newline.
		BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		StringBuilder sb = new StringBuilder();
		String line = null;
		try {
			while ((line = reader.readLine()) != null) {
				sb.append(line + "\n");
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// The input stream is closed here in every case, so callers must not read it again.
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		android.util.Log.i("Response", "length " + sb.length());
		return sb.toString();
	}

}
