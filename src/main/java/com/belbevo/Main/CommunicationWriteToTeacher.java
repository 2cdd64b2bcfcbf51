/*
 * Lets a student choose a recipient from entries stored in the local database, enter a subject and
 * message, confirm, and send them to the server as query parameters of an HTTP GET request.
 * onCreateView fills parallel name and key arrays from the stored entries, and the recipient
 * dialog indexes back into them to set teacherType. The send button copies the typed text into
 * fields that postMessageAsynchTask reads on its worker thread. That task only starts from the
 * confirmation dialog. Afterwards myTextDialog reports the outcome and its Ok button opens
 * HomeScreen.
 */
package com.belbevo.Main;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.belbevo.appglobaldata.ServerData;
import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.beanclasses.CommunicationToMapBean;
import com.belbevo.beanclasses.StudentInfoBean;
import com.belbevo.database.SchoolManagerDBhandler;

import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class CommunicationWriteToTeacher extends Fragment {
	Button buttonBack,buttonSend;
	EditText editText,subjectEditText;
	TextView textTeacherName;
    Context globalContext;
	/**
	 * Written by the send click on the UI thread before the task starts, then read by senddata on
	 * the worker thread; the same holds for subject.
	 */
	String messagaeData;
	Spinner teacherName;
	ImageView stuImg;
	String subject;
	/**
	 * Key of the selected recipient, sent as the teachertype parameter; it stays null when no
	 * recipient entries were loaded.
	 */
	String teacherType;
	SchoolManagerDBhandler schoolmanagerdb;	
	ArrayAdapter<String> simpleAdapterteacherSpinner;
	/**
	 * Parallel to stringTeacherNameKey and communicationToMapBeanArr: position i in each refers to
	 * the same entry.
	 */
	String [] stringTeacherName=null;	 
	String [] stringTeacherNameKey;
	CommunicationToMapBean communicationToMapBean;
	CommunicationToMapBean[] communicationToMapBeanArr; 	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.write_to_teacher, container,
				false);
		super.onCreate(savedInstanceState);		 
		teacherName=(Spinner)rootView.findViewById(R.id.spinerTeacherName);
		buttonBack=(Button)rootView.findViewById(R.id.Back);
		stuImg=(ImageView)rootView.findViewById(R.id.stuImg);
		buttonSend=(Button)rootView.findViewById(R.id.btnSend);
    	editText=(EditText)rootView.findViewById(R.id.textMsgData);
		subjectEditText=(EditText)rootView.findViewById(R.id.subEditText);
		textTeacherName=(TextView)rootView.findViewById(R.id.textTeacherName);
        editText.setMovementMethod(new ScrollingMovementMethod());     
		Bitmap bitmap=UtilityMethods.readFileFromMemory(getActivity());
		globalContext=getActivity();
		stuImg.setImageBitmap(bitmap);	
		getResources();
		schoolmanagerdb=new SchoolManagerDBhandler(getActivity());   
		// Loaded on each view creation; the recipient dialog and the teacherType default both
		// depend on this array and its order.
		communicationToMapBeanArr=schoolmanagerdb.fetchFromCommunicationToMapInfoTable();
		  	// teacherType is set only when at least one recipient exists; with none it stays null
		  	// and sending is blocked.
		  	if(communicationToMapBeanArr.length>0)
				{ 
				  // Both arrays are sized to the entry count and filled in the same loop, so a
				  // dialog index maps to the same name and key.
				  stringTeacherName=new String[communicationToMapBeanArr.length];
				  stringTeacherNameKey=new String[communicationToMapBeanArr.length];
					  for(int i=0;i<communicationToMapBeanArr.length;i++)
				  	{
					  communicationToMapBean=	communicationToMapBeanArr[i];   
					  stringTeacherName[i]=communicationToMapBean.getCommunicationToMapValue();
					  stringTeacherNameKey[i]=communicationToMapBean.getCommunicationToMapKey();
				  	}  
					// The spinner shows the names, but teacherType changes only here and in
					// SingleChoice, never from a spinner selection.
					simpleAdapterteacherSpinner=new ArrayAdapter<String>(getActivity(),android.R.layout.simple_list_item_1,stringTeacherName);
				  	teacherName.setAdapter(simpleAdapterteacherSpinner);
					textTeacherName.setText(stringTeacherName[0]);
					// the first recipient is shown preselected, so its key is the default
					teacherType=stringTeacherNameKey[0];
				}		
			  else
			  	{
				  	System.out.println("you can not communicate");
			  	}	  
		  textTeacherName.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// With no entries stringTeacherName is still null, so the dialog is opened
					// only when names exist.
					if(communicationToMapBeanArr.length>0)
					{	  
						SingleChoice();
					}  
				}
			  });	
		  	textTeacherName.setOnTouchListener(new View.OnTouchListener() {
				
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// Returning false leaves the event unconsumed, so the click listener still
					// runs after the touch colouring.
					UtilityMethods.setViewTouchedCOlor(event, v, getActivity());
					return false;
				}
			});  
		buttonSend.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
                // Text is read here on the UI thread because the background task must not touch
                // the views.
                messagaeData=editText.getText().toString();
				subject=subjectEditText.getText().toString();
				  // Only the subject is required; an empty message body passes through.
				  if(subject.equals(""))
				  {
					  Toast.makeText(getActivity(),
								"Subject field is mandatory.", 3000).show();
				   }
				  else
				   {
					   if(subject.equals(""))
					   {
					   			
					   }
					      // teacherType is null only when no entries were loaded.
					      if(teacherType==null)
					      {
					    	  Toast.makeText(getActivity(),
									"No recipient available.", 3000).show();
					    	  return;
					      }
					      // Connectivity is checked before confirmation; nothing is sent until the
					      // user picks Yes.
					      if(UtilityMethods._f_chk_internet_conn(getActivity()) )
					      {
					    	  new AlertDialog.Builder(getActivity())
					           .setMessage("Are you sure to send this message?")
					           .setCancelable(false)
					           .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					   			    @Override
					   			    public void onClick(DialogInterface dialog, int which) {
					   			    	 // The task is started before the dialog closes; its
					   			    	 // progress and result dialogs come from onPreExecute and
					   			    	 // onPostExecute.
					   			    	 new postMessageAsynchTask().execute();
					   			    	 
					   			    	 dialog.cancel();
					   			    }
							   })
					           .setNegativeButton("No", new DialogInterface.OnClickListener() {
					   			                @Override
					   			                public void onClick(DialogInterface dialog, int which) {
					   			                         dialog.cancel();                  
					   			                }
					                             }).show();
					     	 
					     	}  
					     	else
					     	{
					     		Toast.makeText(getActivity(),
									"Internet/wi-fi not available", 3000).show();
					     	}  
				   	}
			  }
		});
		buttonBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// The transition is set before finish so the closing activity uses the push-left
				// animation.
				getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				getActivity().finish();
			}
		});
		return rootView;
	}
	
	/* Alert Dialog Code Start*/
	private void SingleChoice() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
      
        builder.setTitle("Select communication to");     
         
        builder.setItems(stringTeacherName, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				                     communicationToMapBean=new CommunicationToMapBean();
				                     // which follows the order used to build stringTeacherName, so
				                     // this entry matches the tapped name.
				                     communicationToMapBean=communicationToMapBeanArr[which];
				                     teacherType=communicationToMapBean.getCommunicationToMapKey();
									 textTeacherName.setText(communicationToMapBean.getCommunicationToMapValue());
									 dialog.dismiss();
							         }
		 	});
        
        AlertDialog alert = builder.create();
        alert.show();
	}
	
	/****************************** My Text Dialog ***********************************/
		private void myTextDialog(Context c, String message) {
			
			AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity());
			builder1.setIcon(0);
			builder1.setTitle(message);
			builder1.setPositiveButton("Ok",
					new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent(getActivity(),HomeScreen.class);
						startActivity(intent);
						getActivity().finish();
						}	

			});
			Dialog dialog = builder1.create();
			dialog.show();
		}
		
		/********** Post call ***********/
		 public class postMessageAsynchTask extends AsyncTask<Void, Void, String>
			{
				/**
				 * Created in onPreExecute on the UI thread and dismissed in onPostExecute once the
				 * request ends.
				 */
				ProgressDialog progressDialog;
				@Override
				protected void onPreExecute() {
					super.onPreExecute();
					progressDialog = ProgressDialog.show(getActivity(), "Please wait", "Sending.......");
				}
				@Override
				protected String doInBackground(Void... params) {
					// Runs off the UI thread, so the blocking network call in senddata does not
					// freeze the screen.
					String responce=senddata();
					return responce;
				}
				@Override
				protected void onPostExecute(String result) {
					super.onPostExecute(result);
					// A fragment detached meanwhile (the phone turned) has no activity to answer on.
					if (getActivity() == null)
						return;
					progressDialog.dismiss();
					// senddata returns only "success" or "fail", so any other result is reported
					// as a failure.
					if(result.equals("success"))
					{	
						myTextDialog(getActivity(),"Your message has been sent.");
					}
					else
					{
						myTextDialog(getActivity(),"Message was not sent successfully");	
					}
				}
				public String senddata()
				{
					// Student and section ids come from the locally stored student record, not
					// from this screen.
					SchoolManagerDBhandler	bhandler=new SchoolManagerDBhandler(getActivity());			
					StudentInfoBean studentInfoBean=new StudentInfoBean();
					studentInfoBean=bhandler.fetchStudentInfo();
					String stringStuId = studentInfoBean.getStudent_id();	
					String sectionID=studentInfoBean.getSectionid();

					// Starts as success. It becomes fail only if the server replies exactly "data
					// not saved" or the request throws. BasicResponseHandler throws for status
					// codes of 300 and above, so any other reply body counts as success.
					String sss="success";    
					// Only message and subject are URL-encoded; the ids and teacherType are
					// inserted as they are. For example, the subject "Math test" becomes
					// "Math+test".
					String URL=ServerData.serverUrl+"/mobapps/studentcreatecomunicationdata?studentid="+stringStuId+"&teachertype="+teacherType+"&message="+encode(messagaeData)+"&subject="+encode(subject)+"&sectionid="+sectionID;
					// Runs after encoding, so spaces in message and subject have already become
					// "+" and are not affected here.
					URL=	UtilityMethods.removeSpaceFromString(URL);
					HttpClient Client = new DefaultHttpClient();
					HttpGet httpget = new HttpGet(URL);   
					ResponseHandler<String> responseHandler = new BasicResponseHandler();

					try {
				
						// Blocks this worker thread until the response body arrives or an
						// exception is raised.
						String SetServerString = Client.execute(httpget,responseHandler);     
						if(SetServerString.equals("data not saved"))
						{
					   sss="fail";	
						}
					}
					catch (Exception e) 
					{
					e.printStackTrace();
					sss="fail";			
					}
					
					return sss;
				}

				// escapes user text so it stays a single query parameter
				private String encode(String value)
				{
					try {
						// Encodes in form style, turning spaces into "+" and escaping characters
						// such as "&" and "=". Without this they would split or end the parameter.
						return URLEncoder.encode(value, "UTF-8");
					}
					catch (UnsupportedEncodingException e)
					{
						// UTF-8 is always available in Java, so in practice this fallback is not
						// reached.
						return value;
					}
				}
			}
}
