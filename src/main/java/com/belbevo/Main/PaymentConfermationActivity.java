/*
 * Shows the result of an online fee payment and reports it to the school server. onCreate reads
 * the gateway result from the launching intent: for EBS it parses a JSON string passed as
 * "payment_id", and for paytm it reads separate extras. If the device is online, an AsyncTask then
 * posts the amount, response code, order id and message to the server and parses the JSON reply.
 * On success, setdata fills the receipt views and turns the returned redirect_path into a tappable
 * receipt link.
 */
package com.belbevo.Main;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belbevo.appglobaldata.OnlineFeePaymentInfo;
import com.belbevo.appglobaldata.ServerData;
import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.beanclasses.StudentInfoBean;
import com.belbevo.database.SchoolManagerDBhandler;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class PaymentConfermationActivity extends Activity implements OnTouchListener {


	ImageView imageViewStudent;
	Button btnBack;
	TextView pagetitle;
	LinearLayout headerlayout; 
	TextView txt_number,amount,date_time,payment_shlip,date_txt;
	/**
	 * These fields are filled in onCreate or getJsonReport, then read by the background task and
	 * by setdata. ResponseMessage is set only on the EBS path, so for paytm it is posted as null.
	 */
	String payment_id,orderid = null,txt_amount = null,response_code = null,date_time_val = null,ResponseMessage=null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);

		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.payment_confermation_activity);

		imageViewStudent = (ImageView)findViewById(R.id.stu_img);
		btnBack = (Button)findViewById(R.id.Back);
		
		Bitmap bt = UtilityMethods.readFileFromMemory(this);
		
		pagetitle=(TextView)findViewById(R.id.pagetitle);
		 pagetitle=(TextView)findViewById(R.id.pagetitle);
		headerlayout=(LinearLayout)findViewById(R.id.l2);
		Button okbtn=(Button)findViewById(R.id.okbtn_ok);
		
		
	//ebs
if("EBS".equalsIgnoreCase((String)OnlineFeePaymentInfo.onlineFeeClient().get("dpsbal"))){
	
	// The gateway is chosen by the "dpsbal" entry of OnlineFeePaymentInfo.onlineFeeClient(),
	// compared ignoring case. EBS delivers its whole result as one JSON string in the "payment_id"
	// extra.
	Bundle extras = getIntent().getExtras();
    if (extras != null){
        String valueln=extras.getString("titlevalue", "Receipt Information");
    	pagetitle.setText(valueln);
    }
	
	payment_id=getIntent().getStringExtra("payment_id");
	System.out.println("Success and Failure response to merchant app... " + payment_id);
	

	 // Copies ResponseCode, Amount, MerchantRefNo and ResponseMessage from the JSON into the
	 // shared fields before the upload task reads them.
	 getJsonReport();
	
	
} //PayTm
else if("paytm".equalsIgnoreCase((String)OnlineFeePaymentInfo.onlineFeeClient().get("dpsbal"))){
	
	
	 Bundle extras = getIntent().getExtras();
	    if (extras != null){
	        String valueln=extras.getString("titlevalue", "Receipt Information");
	    	pagetitle.setText(valueln);
	    	// Each paytm value defaults to "" when its extra is missing, so the form fields are
	    	// empty strings rather than null.
	    	response_code= extras.getString("RESPCODE","");
	    	txt_amount= extras.getString("TXNAMOUNT","");
	    	orderid= extras.getString("ORDERID","");
	    	date_time_val= extras.getString("TXNDATE","");
	    	
	    
	    }
		
}else{
	// With neither gateway matched, the shared fields stay null, yet the upload task below still
	// runs with them.
	Toast.makeText(this, "Payment Get Way not selected.", Toast.LENGTH_LONG).show();
}


		
		UtilityMethods.textFontsHeader(pagetitle, this);
		imageViewStudent.setImageBitmap(bt);
		imageViewStudent.setOnTouchListener(this);
		btnBack.setOnTouchListener(this);
		getWindow().setSoftInputMode(LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		
		// The task starts only when a connection is detected; otherwise setdata is never called
		// and the receipt views stay empty.
		if (UtilityMethods._f_chk_internet_conn(this)) {
			 new onTransectStartAsynchTsk ().execute();
				
			 } else {
				 Toast.makeText(this, "internet/wi-fi not available", Toast.LENGTH_SHORT).show();
			 }
			
		btnBack.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
				finish();				
			}
		});
		imageViewStudent.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(PaymentConfermationActivity.this, MyProfile.class);
				startActivity(i);
				overridePendingTransition(R.anim.push_left_in,0);
				 
			}
		});
		okbtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {

				overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
				finish();
			}
		});
		
			}
	@Override
	public void onBackPressed(){
		super.onBackPressed();
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		finish();
	}
@Override
protected void onStart(){
	super.onStart();
	new ServerData(this);
}
	/**
	 * Runs on the UI thread from onPostExecute. The receipt URL is serverUrl + "/" +
	 * download_link; for example, the link "fees/r1.pdf" opens serverUrl/fees/r1.pdf.
	 */
	public void setdata(final String download_link){
		try {
			
			
			txt_number=(TextView)findViewById(R.id.tran_no);
			amount=(TextView)findViewById(R.id.amount);
			date_time=(TextView)findViewById(R.id.datetimeval);
			payment_shlip=(TextView)findViewById(R.id.payment_shlip);
			date_txt=(TextView)findViewById(R.id.date_txt);
			
			SpannableString spanString = new SpannableString("Click here to open fee receipt");
			spanString.setSpan(new UnderlineSpan(), 0, spanString.length(), 0);
		//ebs
if("EBS".equalsIgnoreCase((String)OnlineFeePaymentInfo.onlineFeeClient().get("dpsbal"))){
	
	// The EBS path sets date_time_val to "", so the date label and value are hidden instead of
	// showing a blank.
	date_time.setVisibility(View.GONE);
	date_txt.setVisibility(View.GONE);
			
		}else{
			
	date_time.setVisibility(View.VISIBLE);
	date_txt.setVisibility(View.VISIBLE);
}
            amount.setText(txt_amount);
			txt_number.setText(orderid);			
			date_time.setText(date_time_val);
			payment_shlip.setText(spanString);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Opens the receipt in whatever app handles ACTION_VIEW for the URL. If none is installed,
		// ActivityNotFoundException is caught and a toast is shown instead.
		payment_shlip.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent myIntent = null;
				
				try {
					 myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(ServerData.serverUrl+	"/"+download_link));
					 System.out.println("fee reciept==="+ ServerData.serverUrl+download_link);
					 startActivity(myIntent);
				} catch (ActivityNotFoundException e) {
					Toast.makeText (PaymentConfermationActivity.this, "No application can handle this request. Please install a webbrowser",  Toast.LENGTH_LONG).show();
					e.printStackTrace();
				}
				
				
			}
		});
			
	
		
		
		
		
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning false leaves the touch unconsumed, so the click listeners on the same views
		// still fire.
		return false;
	}
	/**
	 * doInBackground returns "success" or "fail". downloadLink is written on the worker thread and
	 * read in onPostExecute, which AsyncTask runs only after doInBackground completes.
	 */
	class onTransectStartAsynchTsk extends AsyncTask<Void, Void, String>{	
		String downloadLink;
		ProgressDialog progressDialog;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(PaymentConfermationActivity.this, "Please wait" , "fetching fees info");
		}
		@Override
		protected String doInBackground(Void... params) {
			String responce = getData();

			return responce;
		}
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// getData always returns one of these two strings, so the progress dialog is dismissed
			// in either branch.
			if (result.equals("success")) {
				progressDialog.dismiss();
				
				setdata(downloadLink);
			} else if (result.equals("fail")) {
				progressDialog.dismiss();
				Toast.makeText(PaymentConfermationActivity.this,"Seems internet is too slow or not available.",
						Toast.LENGTH_LONG).show();
			}
		}
		JSONObject JsonObj;
		public String getData() {
			
			String status = "";
			StudentInfoBean studentInfo = new StudentInfoBean();
			try {

				//Get Bean Object
				 SchoolManagerDBhandler SchoolManagerDBhandler = new SchoolManagerDBhandler(PaymentConfermationActivity.this);
						 studentInfo = SchoolManagerDBhandler.fetchStudentInfo();
						 SchoolManagerDBhandler.fetchFromFeeFine();
				// The payment result is sent as a URL-encoded form POST to this endpoint under the
				// server base URL.
				String URL = ServerData.serverUrl + "/mobapps/UpdateMobileOnlineFeePayment";
										
				HttpClient Client = new DefaultHttpClient();

				HttpPost httpPost = new HttpPost(URL);
				ResponseHandler<String> handler = new BasicResponseHandler();

				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
				nameValuePairs.add(new BasicNameValuePair("TXNAMOUNT", txt_amount));
				nameValuePairs.add(new BasicNameValuePair("RESPCODE", response_code));
				nameValuePairs.add(new BasicNameValuePair("ORDERID",orderid));
				nameValuePairs.add(new BasicNameValuePair("ResponseMessage",ResponseMessage));

				
				httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

				HttpResponse httpResponse = Client.execute(httpPost);
				
				InputStream inputStream = httpResponse.getEntity().getContent();
				Header contentEncoding = httpResponse.getFirstHeader("Content-Encoding");
				// The body is decompressed only when the server declares gzip Content-Encoding;
				// otherwise the raw stream is read.
				if (contentEncoding != null && contentEncoding.getValue().equalsIgnoreCase("gzip")) {
					inputStream = new GZIPInputStream(inputStream);
				}
				System.out.println("inputStream==" + inputStream);
				String SetServerString = convertStreamToString(inputStream);
				System.out.println("SetServerString==" + SetServerString);
				// A reply that is not a JSON object throws here, so status becomes "fail" and the
				// receipt is not shown. The response status code is not checked, so an error page
				// fails only through this parse.
				JsonObj = new JSONObject(SetServerString);
                System.out.println("SetServerString==" + SetServerString);
                status="success";
                JSONObject jsonObj = JsonObj;
                // optString returns "" when redirect_path is absent, which makes the receipt link
                // point at serverUrl + "/".
                downloadLink = jsonObj.optString("redirect_path");

			} catch (Exception e) {
				e.printStackTrace();
				status = "fail";
			}
			return status;

		}
	}
	
	/**
	 * Reads the stream line by line, appending "\n" after each line, including the last. The
	 * platform default charset is used. On a read error, the text gathered so far is returned, and
	 * the stream is closed in every case.
	 */
	public static String convertStreamToString(InputStream is) {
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
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		Log.i("Response", sb.toString());
		return sb.toString();
	}
	
	
	
	/**
	 * Fills the shared fields from the EBS JSON. Missing keys become "". If the string is not
	 * valid JSON, the JSONException is printed and the fields keep their previous values, which
	 * are null on first use.
	 */
	private void getJsonReport(){
		
		String payment_id=this.payment_id;
		System.out.println("payment_id=="+payment_id);
		try {
			JSONObject jObject=new JSONObject(payment_id.toString());
			response_code= jObject.optString("ResponseCode");
			txt_amount=jObject.optString("Amount");
			orderid=jObject.optString("MerchantRefNo");
			orderid=jObject.optString("MerchantRefNo");
			ResponseMessage= jObject.optString("ResponseMessage");
			// EBS supplies no transaction date here, which is why setdata hides the date row for
			// this gateway.
			date_time_val="";
			
	
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}
	
}
