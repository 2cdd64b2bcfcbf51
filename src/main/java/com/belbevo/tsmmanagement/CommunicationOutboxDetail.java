/*
 * Shows one sent message from the local outbox and its replies. onCreate takes the "id" extra as
 * an index into the array that fetchCommunicationOutboxData returns and fills the header views
 * from that bean. When the bean's reMessage holds JSON, initializeaReplyCommunicationOutBox parses
 * it into four parallel arrays and appends one adapter-built row per reply to mainlayout. The
 * attachment row and the yes button of createConfirmationAlert both start
 * DownloadAttechmentsynchTask, using the server URL joined to the bean's filepath, but only after
 * the connectivity check passes.
 */
package com.belbevo.tsmmanagement;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.belbevo.Main.R;
import com.belbevo.adapters.CustomCommunicationRepOutboxListAdapter;
import com.belbevo.appglobaldata.DownloadAttechmentsynchTask;
import com.belbevo.appglobaldata.ServerData;
import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.beanclassesmanagement.AdminInfoBean;
import com.belbevo.beanclassesmanagement.CommunicationOutboxDataBean;
import com.belbevo.tsmmanagementdatabase.TSMDBManagerManagent;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommunicationOutboxDetail extends AppCompatActivity {
	TextView pagetitle,to1,fromtext,totext,from1,textViewEmpName,attementfilename,subTextView,datetext,textViewMsg;
	Button buttonBack;
	ScrollView mainScrollView;
	RelativeLayout attachmentlayoutbtn;
	LinearLayout headerlayout,attachmentlayoutmain,mainlayout;
	/**
	 * Parallel arrays filled by initializeaReplyCommunicationOutBox: index i in each holds the
	 * sender, text, file name and file path of the same reply.
	 */
	String replyFrom[],replyMsg[],repFilename[],repFilepath[];
	TSMDBManagerManagent schoolManagerDBhandler;
	/**
	 * communicationDataBean is the selected message; the click listeners read its filepath and
	 * filename when tapped, not when set up.
	 */
	CommunicationOutboxDataBean communicationDataBeansArr[], communicationDataBean;
	int id;
	CustomCommunicationRepOutboxListAdapter myCustomCommunicationRepListAdapter;
	private ImageLoader imgLoader;

	@SuppressLint("InlinedApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// A window feature must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.communicationoutbox_detail);
		View header=findViewById(R.id.toolbarinclude);

		Toolbar toolbar = (Toolbar) header.findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		final TextView toolbar_title = (TextView) header.findViewById(R.id.toolbar_title);
		UtilityMethods.textFontsTitle(toolbar_title, this);

		Bundle extras = getIntent().getExtras();
		toolbar_title.setText("My Conversation");
		getSupportActionBar().setTitle("");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);


		pagetitle = (TextView)findViewById(R.id.pagetitle);
		UtilityMethods.textFontsTitle(pagetitle, this);
		headerlayout = (LinearLayout)findViewById(R.id.l2);
		imgLoader = new ImageLoader(this);


		from1=(TextView)findViewById(R.id.from1);
		UtilityMethods.textFonts(from1, this);
		fromtext=(TextView)findViewById(R.id.fromtext);

		UtilityMethods.textFontsBold(fromtext, this);
		to1 = (TextView)findViewById(R.id.to1);
		UtilityMethods.textFonts(to1, this);
		totext=(TextView)findViewById(R.id.totext);
		UtilityMethods.textFontsBold(totext, this);
		datetext=(TextView)findViewById(R.id.datetext);
		UtilityMethods.textFonts(datetext, this);
		textViewMsg=(TextView)findViewById(R.id.textViewMsg);
		UtilityMethods.textFonts(textViewMsg, this);

		TextView msgTextView = (TextView)findViewById(R.id.msgTextView);
		UtilityMethods.textFontsBold(msgTextView, this);
		buttonBack = (Button)findViewById(R.id.Back);
		subTextView = (TextView)findViewById(R.id.subTextView);
		UtilityMethods.textFontsBold(subTextView, this);
		textViewEmpName = (TextView)findViewById(R.id.textViewEmpName);
		UtilityMethods.textFontsBold(textViewEmpName, this);
		textViewMsg.setMovementMethod(new ScrollingMovementMethod());
		mainScrollView = (ScrollView)findViewById(R.id.mainscroll);

		attementfilename = (TextView)findViewById(R.id.attementfilename);
		UtilityMethods.textFonts(attementfilename, this);
		attachmentlayoutmain = (LinearLayout)findViewById(R.id.attechmentlayoutmain);
		attachmentlayoutbtn = (RelativeLayout)findViewById(R.id.attechmentlayout);
		textViewMsg.setMovementMethod(new ScrollingMovementMethod());
		textViewEmpName.setMovementMethod(new ScrollingMovementMethod());
		mainlayout = (LinearLayout)findViewById(R.id.mainlayout);
	    // The launching Intent must carry extras; Bundle.getInt gives 0 when the key is absent,
	    // which selects the first outbox row.
	    id =getIntent().getExtras().getInt("id");
		schoolManagerDBhandler = new TSMDBManagerManagent(CommunicationOutboxDetail.this);
		communicationDataBeansArr = schoolManagerDBhandler
				.fetchCommunicationOutboxData();
		AdminInfoBean adminInfoBean= new AdminInfoBean();
		adminInfoBean = schoolManagerDBhandler.fetchAdminInfo();
		communicationDataBean = new CommunicationOutboxDataBean();
		// The bean made on the line above is replaced at once; id must lie between 0 and the array
		// length minus one.
		communicationDataBean = communicationDataBeansArr[id];
		textViewMsg.setText(communicationDataBean.getMessage());
		totext.setText(communicationDataBean.getEmpName()+" : "+communicationDataBean.getCreationDate());
		datetext.setText(" : "+communicationDataBean.getCreationDate());
		textViewEmpName.setText("Hi "+adminInfoBean.getEmployeeName()+" Here ..");
		subTextView.setText("Subject : "+communicationDataBean.getSubject());
		// "[]" is the text of an empty JSON array, so both it and "" skip parsing and no reply
		// rows are added.
		if(!communicationDataBean.getReMessage().equals("[]") && !communicationDataBean.getReMessage().equals("")){
			initializeaReplyCommunicationOutBox(communicationDataBean.getReMessage());
		}else{
			System.out.println("No Reply Msg....");
		}
		// A non-empty filepath shows the attachment block with the file name; otherwise the block
		// is removed from layout with GONE.
		if(!communicationDataBean.getFilepath().equals(null)&& !communicationDataBean.getFilepath().equals("")){
			attachmentlayoutmain.setVisibility(View.VISIBLE);
			attementfilename.setText(communicationDataBean.getFilename());
		}else{
			attachmentlayoutmain.setVisibility(View.GONE);
		}
		attachmentlayoutbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Without a connection only a toast is shown and no download starts.
				if (UtilityMethods._f_chk_internet_conn(getBaseContext())) {
					System.out.println("url="+ ServerData.serverUrl+"/"+communicationDataBean.getFilepath());
					System.out.println("File Name="+communicationDataBean.getFilename());
					// With serverUrl "S" and filepath "f/a.pdf" the URL becomes "S/f/a.pdf"; the
					// filename is passed separately to the task.
					new DownloadAttechmentsynchTask(CommunicationOutboxDetail.this,ServerData.serverUrl+"/"+communicationDataBean.getFilepath(),communicationDataBean.getFilename()).execute();
					} else {
						Toast.makeText(getApplicationContext(),"Internet/wi-fi not working.",Toast.LENGTH_LONG).show();
					}
			}
		});
		buttonBack.setOnClickListener(new View.OnClickListener() {

			@SuppressLint("InlinedApi")
			@Override
			public void onClick(View v) {
					// Plays the slide-out animation as the screen closes.
					overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				    finish();

			}
		});
		// The listener is never removed, so every layout pass, including the one after reply rows
		// are added, scrolls back to the top. post runs the scroll after the current layout
		// finishes.
		mainScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {

				mainScrollView.post(new Runnable() {
					@Override
					public void run() {
						mainScrollView.fullScroll(ScrollView.FOCUS_UP);
					}
				});

			}
		});


	}

	/**
	 * Leaves this screen; finish after super closes the activity even if the superclass does not.
	 */
	public void onBackPressed(){
    	super.onBackPressed();
    	  	finish();
    }
	/**
	 * Returns true without adding items, so the toolbar shows only the Up arrow.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		return true;
	}
	/**
	 * Parses the reply JSON array and adds one view per reply. Example:
	 * [{"from":"A","message":"ok"}] gives replyFrom {"A"}, replyMsg {"ok"}, and "" for both file
	 * fields, since optString returns "" for missing keys. Any parse error, including an element
	 * that is not an object, goes to the catch block. Views are only added after the loop, so in
	 * that case no rows appear.
	 */
	public void initializeaReplyCommunicationOutBox(String response){
		try {
			JSONArray JSONArrayReplyMsg = new JSONArray(response);
			// A zero-length array leaves the four arrays unset and adds nothing.
			if (JSONArrayReplyMsg!=null && JSONArrayReplyMsg.length() > 0) {
				this.replyFrom = new String[JSONArrayReplyMsg.length()];
				this.replyMsg = new String[JSONArrayReplyMsg.length()];
				this.repFilename = new String[JSONArrayReplyMsg.length()];
				this.repFilepath = new String[JSONArrayReplyMsg.length()];
				for (int i = 0; i < JSONArrayReplyMsg.length(); i++) {
					JSONObject jsonObjectData = JSONArrayReplyMsg.optJSONObject(i);

					if (!jsonObjectData.optString("from").equals("")
							&& !jsonObjectData.optString("from").equals(null)) {
						replyFrom[i] = jsonObjectData.optString("from");
					} else {
						replyFrom[i] = "";
					}
					if (!jsonObjectData.optString("message").equals("")
							&& !jsonObjectData.optString("message").equals(null)) {
						replyMsg[i] = jsonObjectData.optString("message");
					} else {
						replyMsg[i] = "";
					}
					if (!jsonObjectData.optString("filename").equals("")
							&& !jsonObjectData.optString("filename").equals(null)) {
						repFilename[i] = jsonObjectData.optString("filename");
					} else {
						repFilename[i] = "";
					}
					if (!jsonObjectData.optString("filepath").equals("")
							&& !jsonObjectData.optString("filepath").equals(null)) {
						repFilepath[i] = jsonObjectData.optString("filepath");
					} else {
						repFilepath[i] = "";
					}
				}

				 // The adapter gets the four arrays at the same length, so row i matches reply i.
				 myCustomCommunicationRepListAdapter =new CustomCommunicationRepOutboxListAdapter(CommunicationOutboxDetail.this, replyFrom,replyMsg,repFilename,repFilepath);
				// Each row is built with getView using no recycled view and no parent, then added
				// straight into mainlayout. All replies therefore sit inside the outer ScrollView
				// and scroll with the message instead of in a list of their own.
				for (int i = 0; i < myCustomCommunicationRepListAdapter.getCount(); i++) {
					 View item = myCustomCommunicationRepListAdapter.getView(i, null, null);
					mainlayout.addView(item);
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * Builds and shows a yes/no dialog from custom_dialog_attachment. Yes runs the same
	 * connectivity check and download as tapping the attachment row, then closes the dialog
	 * whatever the outcome. No only closes it.
	 */
	public void createConfirmationAlert() {
		LayoutInflater inflater = LayoutInflater.from(this);
		final View deleteDialogView = inflater
				.inflate(R.layout.custom_dialog_attachment, null);

		// The dialog uses the Holo light theme, passed as the Builder's theme argument.
		final AlertDialog deleteDialog = new AlertDialog.Builder(this,android.app.AlertDialog.THEME_HOLO_LIGHT)
				.create();

		deleteDialog.setView(deleteDialogView);
		TextView header =(TextView)deleteDialogView.findViewById(R.id.header);
		TextView btn_no =(TextView)deleteDialogView.findViewById(R.id.btn_no);
		TextView btn_yes =(TextView) deleteDialogView.findViewById(R.id.btn_yes);
		header.setText("Do you want to download the attachment ?");
		UtilityMethods.textFontsHeader(header,this);
		UtilityMethods.textFonts(btn_no,this);
		UtilityMethods.textFonts(btn_yes,this);
		btn_no.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				deleteDialog.dismiss();
				}
		});
		btn_yes.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (UtilityMethods._f_chk_internet_conn(getBaseContext())) {
					System.out.println("url="+ ServerData.serverUrl+"/"+communicationDataBean.getFilepath());
					System.out.println("File Name="+communicationDataBean.getFilename());
					new DownloadAttechmentsynchTask(CommunicationOutboxDetail.this,ServerData.serverUrl+"/"+communicationDataBean.getFilepath(),communicationDataBean.getFilename()).execute();
					} else {
						Toast.makeText(getApplicationContext(),"Internet/wi-fi not working.",Toast.LENGTH_LONG).show();
					}
				// Dismissed after the download starts or the toast shows, so the dialog never
				// stays open after yes.
				deleteDialog.dismiss();
			}
		});
		deleteDialog.show();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toolbar's Up arrow, enabled in onCreate, closes the screen; every other item goes to
		// the superclass.
		switch (item.getItemId()) {
			case android.R.id.home:
				// Respond to the action bar's Up/Home button
				finish();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
