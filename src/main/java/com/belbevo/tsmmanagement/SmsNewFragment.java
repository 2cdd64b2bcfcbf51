/*
 * Lets an admin write a text message, store it in the local database, then send it by HTTP form
 * POST either to a chosen class or, with an empty class id, to the admin's own number. The screen
 * has two stages: the first layout holds the text box and the save button, and saving reveals the
 * second layout with the class spinner and the two send buttons. Fragment fields carry state
 * between callbacks: save sets message and adminMobile, the spinner sets classidMain and
 * ClassNameMain, and a send button copies them into classid and className. The confirmation dialog
 * and the background task then read those fields.
 */
package com.belbevo.tsmmanagement;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.belbevo.Main.R;
import com.belbevo.appglobaldata.ServerData;
import com.belbevo.appglobaldata.UtilityClass;
import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.beanclassesmanagement.AdminInfoBean;
import com.belbevo.beanclassesteacher.ClassNameBean;
import com.belbevo.customviews.CustomSpinnerSMS;
import com.belbevo.tsmmanagementdatabase.TSMDBManagerManagent;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class SmsNewFragment extends Fragment implements View.OnTouchListener{
	EditText inputmsg;
	Button next,sendsms,sendsmstoself;
	LinearLayout firstlayout,secondlayout;
	Spinner spinner;
	TSMDBManagerManagent tsmdbManagerManagent;
	List<String> classNameList;
	List<String> classIdList;
	Resources res;
	Animation shake;
	/**
	 * classid and className are what the dialog and the POST read; classidMain and ClassNameMain
	 * keep the spinner's last pick, so a send-to-self, which overwrites classid and className,
	 * does not lose it.
	 */
	String classid,className,message,adminMobile,classidMain,ClassNameMain;
	Button save;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.admin_newsms1, container, false);
		TextView textView=(TextView)rootView.findViewById(R.id.textView);
		UtilityMethods.textFonts(textView, getActivity());
		inputmsg=(EditText)rootView.findViewById(R.id.editText1);
		UtilityMethods.textFonts(inputmsg, getActivity());
		save=(Button)rootView.findViewById(R.id.save);
		UtilityMethods.textFonts(save, getActivity());
		next=(Button)rootView.findViewById(R.id.next);
		UtilityMethods.textFonts(next, getActivity());
		sendsms=(Button)rootView.findViewById(R.id.sendsms);
		UtilityMethods.textFonts(sendsms, getActivity());
		sendsmstoself=(Button)rootView.findViewById(R.id.sendsmstoself);
		UtilityMethods.textFonts(sendsmstoself, getActivity());
		spinner=(Spinner)rootView.findViewById(R.id.classSpinner);
		firstlayout=(LinearLayout)rootView.findViewById(R.id.firstlayout);
		secondlayout=(LinearLayout)rootView.findViewById(R.id.secondlayout);
		
		save.setEnabled(true);
		// The next button starts disabled; only the save button moves the screen to the second
		// stage.
		next.setEnabled(false);
		
		res = getResources();
		
		// Start on the compose stage; the class picker stays hidden until a message has been
		// saved.
		firstlayout.setVisibility(View.VISIBLE);
		secondlayout.setVisibility(View.GONE);
		
		save.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				message=inputmsg.getText().toString();
				// An empty text box shakes the field and shows a hint instead of saving, and the
				// screen stays on the first stage.
				if(message.equals(null)||message.equals("")){
					shake=AnimationUtils.loadAnimation(getActivity(), R.anim.anim_valid);
					inputmsg.setHint("Pls Write Something..!!");
					inputmsg.startAnimation(shake);
					save.setEnabled(true);
				}else
				{
				tsmdbManagerManagent=new TSMDBManagerManagent(getActivity());
				System.out.println("message=="+message);
				Toast.makeText(getActivity(), "Message Saved", Toast.LENGTH_LONG).show();
				// The text is stored before the admin lookup and the switch to the second stage,
				// so it is kept even if the send is later cancelled.
				tsmdbManagerManagent.addSaveSms(message);
				
				AdminInfoBean adminInfoBeans=new AdminInfoBean();
				
				tsmdbManagerManagent=new TSMDBManagerManagent(getActivity());
				AdminInfoBean adminInfoBean=tsmdbManagerManagent.fetchAdminInfo();
				// Kept in a field because the background POST sends it as admin_mobileno.
				adminMobile=adminInfoBean.getMobileNo();
				
				// Must run before the second stage is shown so that the spinner already has items
				// to pick.
				prepareListData();
				
				firstlayout.setVisibility(View.GONE);
				secondlayout.setVisibility(View.VISIBLE);
				}
			}
		}); 
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				
				int pos=arg2;
				
				classid="";
				// Positions line up with both lists because prepareListData fills classNameList
				// and classIdList in the same loop; for example, position 2 gives the third
				// record's id and name.
				classid=classIdList.get(pos);
				System.out.println("classid=="+classid);
				classidMain=classid;
				
				className="";
				className=classNameList.get(pos);
				System.out.println("className=="+className);
				ClassNameMain="";
				// The prefix only affects the confirmation text: a class named 5A appears as
				// "Class 5A" in the dialog header.
				ClassNameMain="Class "+className;
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
			
		});
		
		sendsms.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Restores the spinner's pick, since an earlier send-to-self may have overwritten
				// classid and className.
				classid=classidMain;
				className=ClassNameMain;
				System.out.println("classidSendSMS=="+classid);
				createConfirmationAlert();
			}
		});
		sendsmstoself.setOnClickListener(new View.OnClickListener() {
			
			
			
			@Override
			public void onClick(View v)
			{
				// An empty class id together with the name You marks the send-to-self path; the
				// POST then carries an empty classid alongside the admin mobile number.
				classid="";
				className="You";
				
				System.out.println("classidSendSMSSELF=="+classid);
				createConfirmationAlert();
				
			}
		});
		
		return rootView;
	}
	
	/**
	 * Builds parallel name and id lists from the class records and binds the names to the spinner;
	 * with zero records the lists and the adapter are left as they were, so the spinner has
	 * nothing new to select.
	 */
	private void prepareListData() {
		
		tsmdbManagerManagent=new TSMDBManagerManagent(getActivity());
		ClassNameBean[] beansArr=tsmdbManagerManagent.fetchClassName();
		System.out.println("beanArr== "+beansArr.length);
		
		if (beansArr.length > 0){
						classNameList = new LinkedList<String>();
						classIdList = new LinkedList<String>();

						for (int i = 0; i < beansArr.length; i++) {
							ClassNameBean bean = new ClassNameBean();
							bean = beansArr[i];
					
							classNameList.add(bean.getClassName());
							classIdList.add(bean.getId());
							
							
						}
			
			System.out.println("classNameList=="+classNameList.toString());
			System.out.println("adminMobile=="+adminMobile.toString());
			
			spinner.setClickable(true);
			spinner.setPrompt("Select Class");
			CustomSpinnerSMS arrayAdapterClass =new CustomSpinnerSMS(getActivity(), res, R.layout.tch_custom_spinner_row, classNameList);
			spinner.setAdapter(arrayAdapterClass);
			arrayAdapterClass.notifyDataSetChanged();
			
		}
	}
	
	/**
	 * Builds a yes/no dialog whose header names className; only yes, with a working connection,
	 * starts the send task, and either button closes the dialog.
	 */
	public void createConfirmationAlert() {
		LayoutInflater inflater1 = LayoutInflater.from(getActivity());
		View deleteDialogView = inflater1.inflate(R.layout.custom_dialog_attachment, null);
		AlertDialog deleteDialog = new AlertDialog.Builder(getActivity(), AlertDialog.THEME_HOLO_LIGHT).create();
		
		deleteDialog.setView(deleteDialogView);
		final TextView header = (TextView) deleteDialogView
				.findViewById(R.id.header);

		final TextView btn_no = (TextView) deleteDialogView
				.findViewById(R.id.btn_no);
		final TextView btn_yes = (TextView) deleteDialogView
				.findViewById(R.id.btn_yes);
		header.setText("Are you sure to send this message to " + className+" ...?");

		UtilityMethods.textFontsHeader(header, getActivity());
		UtilityMethods.textFonts(btn_no, getActivity());
		UtilityMethods.textFonts(btn_yes, getActivity());
		btn_no.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				deleteDialog.dismiss();
			}
		});
		btn_yes.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v) {
				// The connection is checked before the task is created, so an offline tap shows a
				// toast and no request is made.
				if (UtilityClass._f_chk_internet_conn(getActivity()))
				{
					new sendMessageksAsynchTask().execute();
				} else {
					Toast.makeText(getActivity(),
							"Internet/wi-fi not working.", Toast.LENGTH_LONG)
							.show();
				}
				deleteDialog.dismiss();

			}
		});
		deleteDialog.show();

	}
	
	/**
	 * Runs the POST off the UI thread and shows a progress dialog from the start until the result
	 * comes back.
	 */
	public class sendMessageksAsynchTask extends AsyncTask<Void, String, String>
	{
		ProgressDialog progressDialog;
		
			   @Override
			   protected void onPreExecute(){
			      super.onPreExecute();
			      // before making http calls  
			      
			      progressDialog=ProgressDialog.show(getActivity(), "Send Your Message..", "Please wait..");  
			   }

			   @Override
			   protected String doInBackground(Void... arg0){
				   String responce=sendMessage();
				 
			      return responce;
			   }

			   @Override
			   protected void onPostExecute(String result){
			      super.onPostExecute(result);
			      // A fragment detached meanwhile (the phone turned) has no activity to answer on.
			      if (getActivity() == null)
			      	return;
			      
			      progressDialog.dismiss();
				   // sendMessage returns only "success" or "fail", so exactly one of the two
				   // toasts shows while the fragment is attached.
				   if (result.equals("success")) {
					   Toast.makeText(getActivity(), "Message Send successfully.", Toast.LENGTH_LONG).show();
						
					   }
					   if (result.equals("fail"))
					   {
						   Toast.makeText(getActivity(), "Message couldn't be Send. Seems server is busy or internet not available..", Toast.LENGTH_LONG).show();
						   
					   }
			   }
			   /**
			    * Posts classid, message and admin_mobileno as a URL-encoded form to the admin SMS
			    * service and maps the outcome to a status word; any exception, including a network
			    * failure, yields "fail".
			    */
			   public String sendMessage()
			    {
			    	DefaultHttpClient Client = new DefaultHttpClient();
					String URL = ServerData.serverUrl+"/mobapps/management/AdminSMSService";
					 HttpClient Client1 = new DefaultHttpClient();
					 HttpPost httpPost = new HttpPost(URL);
					 List<NameValuePair> nameValuePairs;
					 String responseText="";
					 BasicResponseHandler responseHandler=new BasicResponseHandler();
					
					 
						try {
							nameValuePairs =new ArrayList<NameValuePair>();
							
							// These fields were set on the UI thread before execute() was called.
							nameValuePairs.add(new BasicNameValuePair("classid",classid));
							nameValuePairs.add(new BasicNameValuePair("message",message));
							nameValuePairs.add(new BasicNameValuePair("admin_mobileno",adminMobile));
							
							httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
							HttpResponse httpResponse = Client1.execute(httpPost);
							InputStream inputStream = null;
							HttpEntity httpEntity = null;
							httpEntity = httpResponse.getEntity();
							inputStream = httpEntity.getContent();
							
							Header contentEncoding = httpResponse.getFirstHeader("Content-Encoding");
			   	        // A body sent with gzip Content-Encoding is wrapped in a GZIPInputStream;
			   	        // the header value is matched without regard to case.
			   	        if (contentEncoding != null && contentEncoding.getValue().equalsIgnoreCase("gzip")) {
			   	            inputStream = new GZIPInputStream(inputStream);
			   	            }
			   	       
			   	  // "success" means the request completed without an exception and with a 2xx HTTP
			   	  // status; the response body is not checked.
			   	  int statusCode=httpResponse.getStatusLine().getStatusCode();
			   	  responseText=(statusCode>=200&&statusCode<300)?"success":"fail";
						
						} catch (Exception e) {
							e.printStackTrace();
							Log.e("Fail", "Error send message "+e.getMessage());
							responseText="fail";
						}
						
						return responseText;
			    }
	}


	/**
	 * Returning false leaves any touch passed here to the view's own handling.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}
	

}
