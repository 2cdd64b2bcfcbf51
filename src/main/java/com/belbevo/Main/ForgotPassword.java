/*
 * Sends a password reset request. The user picks Student or Staff, enters an identifier and a
 * mobile number, and taps send. The send handler checks connectivity and that both fields are
 * non-empty, then starts ForgotPasswordAsynchTask. That task shows a progress dialog, posts the
 * identifier, user type id and mobile number as a form to the server's forget-password service,
 * and reads is_valid and message from the JSON reply. The spinner listener keeps usertypeid and
 * the identifier hint in step with the selection, and the message field carries the server text
 * from the worker thread to onPostExecute.
 */
package com.belbevo.Main;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.belbevo.appglobaldata.ServerData;
import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.customviews.CustomSpinnerSMS;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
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
import org.json.JSONObject;

public class ForgotPassword extends Activity
{
    Button buttonBack;
    Button send;

    /**
     * Written by sendMessage on the worker thread and shown in onPostExecute, which AsyncTask runs
     * after doInBackground returns. After any failure it holds Server error.
     */
    String message;

    EditText admnumber,mobileno;

    List<String> userTypeList;

    Spinner usertype;

    Resources res;

    TextView pagetitle;
    TextView textadm;
    TextView textmobile;
    TextView textuser;
    TextView textnote;

    /**
     * Sent as the usertypeid form field. It starts at 1 to match Student, the spinner's first
     * entry, and the selection listener switches it.
     */
    String usertypeid="1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.forgot_password);

        buttonBack = (Button) findViewById(R.id.Back);
        send=(Button) findViewById(R.id.send);
        UtilityMethods.textFontsTitle(send, ForgotPassword.this);

        pagetitle=(TextView)findViewById(R.id.pagetitle);
        UtilityMethods.textFontsTitle(pagetitle, ForgotPassword.this);



        // Kept for the spinner adapter built in prepareListData.
        res = getResources();

        usertype=(Spinner) findViewById(R.id.usertype);


        admnumber = (EditText) findViewById(R.id.admnumber);
        UtilityMethods.textFonts(admnumber,this);

        mobileno = (EditText) findViewById(R.id.mobileno);
        UtilityMethods.textFonts(mobileno,this);


        textadm=(TextView) findViewById(R.id.textadm);
        UtilityMethods.textFonts(textadm,this);

        textmobile=(TextView) findViewById(R.id.textmobile);
        UtilityMethods.textFonts(textmobile,this);

        textuser=(TextView) findViewById(R.id.textuser);
        UtilityMethods.textFonts(textuser,this);

        textnote=(TextView) findViewById(R.id.textnote);
        UtilityMethods.textFonts(textnote,this);


        admnumber.setHint("Enter Admission No.");

        //prepare user type list
        prepareListData();

        // Position 1 is Staff because prepareListData adds Student first and Staff second; any
        // other position, including the initial 0, means Student and resets the hint and id.
        usertype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                if(position==1) {
                    admnumber.setHint("Enter Staff Code");
                    usertypeid="2";
                }
                else
                {
                    admnumber.setHint("Enter Admission No.");
                    usertypeid="1";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });


        // Back starts LoginInfo and finishes this screen, the same as onBackPressed.
        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //To close current activity and start new
                Intent intent = new Intent(ForgotPassword.this, LoginInfo.class);
                startActivity(intent);
                finish();
            }
        });

        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                //Check internet connectivity
                boolean internetStatus=UtilityMethods._f_chk_internet_conn(ForgotPassword.this);

                if (internetStatus==true) {
                    // equalsIgnoreCase(null) returns false for any string, so only empty text in
                    // either box blocks the request; a value made only of spaces counts as filled.
                    if ((!admnumber.getText().toString().equalsIgnoreCase(null)) && (!admnumber.getText().toString().equalsIgnoreCase("")) && (!mobileno.getText().toString().equalsIgnoreCase(null)) && (!mobileno.getText().toString().equalsIgnoreCase("")))
                    {
                        //Calling Asynch class to send the forgot password request
                        new ForgotPasswordAsynchTask().execute();

                    } else {
                        Toast.makeText(ForgotPassword.this, "Enter mandatory fields", Toast.LENGTH_SHORT).show();
                    }
                }
                else
                {
                    Toast.makeText(ForgotPassword.this, "Internet/Wifi not working", Toast.LENGTH_SHORT).show();
                }

            }
        });

    }
    @Override
    public void onBackPressed()
    {
        // super.onBackPressed finishes the activity by default; LoginInfo is then started so the
        // user lands on the login screen.
        super.onBackPressed();

        //To close current activity and start new
        Intent intent = new Intent(ForgotPassword.this,LoginInfo.class);
        startActivity(intent);
        finish();

    }

    private void prepareListData()
    {
        // The order matters: spinner positions follow this list, and the selection listener treats
        // position 1 as staff.
        userTypeList=new LinkedList<String>();

        //Prepare data and add to List
        userTypeList.add("Student");
        userTypeList.add("Staff");

        CustomSpinnerSMS arrayAdapterClass ;
        if (userTypeList.size()>0)
        {
            //Define Object to add data to Spinner via Custom Adapter
            arrayAdapterClass= new CustomSpinnerSMS(ForgotPassword.this,res,R.layout.tch_custom_spinner_row,userTypeList);
            usertype.setAdapter(arrayAdapterClass);
            arrayAdapterClass.notifyDataSetChanged();
        }
    }


    /**
     * Reads the reply line by line. readLine drops line breaks, so the lines are joined with no
     * separators, which leaves JSON intact. A read error ends the loop, and whatever text was read
     * so far is returned.
     */
    private String convertStreamToString(InputStream is) {
        BufferedReader rd = new BufferedReader(new InputStreamReader(is));
        StringBuilder total = new StringBuilder() ;
        String line;
        try {
            while ((line = rd.readLine()) != null) {
                total.append(line);
            }
        } catch (Exception e) {
            Toast.makeText(this, "Stream Exception", Toast.LENGTH_SHORT).show();
        }
        return total.toString();
    }

    // AsynchTask to send the forgot password request to web server
    public class ForgotPasswordAsynchTask extends AsyncTask<Void,String,String>
    {
        //Initialize objects
        int pos;
        /**
         * Created in onPreExecute on the UI thread and dismissed in onPostExecute.
         */
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            //Show progress dialog while calling service

            progressDialog = ProgressDialog.show(ForgotPassword.this, "Please wait....", "Sending credentials..");
        }

        @Override
        protected String doInBackground(Void... params)
        {
            // Runs the blocking HTTP call off the UI thread. The returned string is the server's
            // is_valid value, or No after any failure.
            String responce = sendMessage();
            return responce;
        }

        @Override
        protected void onPostExecute(String result)
        {
            // A result that is neither Yes nor No, such as the empty string optString gives for a
            // missing is_valid key, only dismisses the dialog and shows no toast.
            super.onPostExecute(result);

            //Cancel progress dialog; its window is gone if the activity was destroyed meanwhile
            try {
                progressDialog.dismiss();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }


            //For valid credentials
            if(result.equalsIgnoreCase("Yes"))
            {
                //Display message
                Toast.makeText(getBaseContext(),message, Toast.LENGTH_LONG).show();

                //Start new activity and close current activity
                Intent intent = new Intent(ForgotPassword.this, LoginInfo.class);
                // On Yes, in any letter case, the server message has been shown; LoginInfo then
                // opens with a slide-in animation and this screen closes.
                startActivity(intent);
                overridePendingTransition(R.anim.push_left_in, 0);
                finish();
            }

            //For invalid credentials and network condition
            if(result.equalsIgnoreCase("No"))
            {
                //Display message
                Toast.makeText(getBaseContext(), message, Toast.LENGTH_LONG).show();
            }

        }

        /**
         * Builds a form-encoded POST with enrollmentno, usertypeid and mobileno, sends it to
         * serverUrl plus the forget-password path, stores the reply's message in the outer field
         * and returns its is_valid string.
         */
        public String sendMessage()
        {
            String  responceType="";
            DefaultHttpClient httpClient = new DefaultHttpClient();
            String URL = ServerData.serverUrl + "/mobapps/common/forgetpasswordservice";
            HttpClient Client = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(URL);
            BasicResponseHandler responseHandler = new BasicResponseHandler();
            try {
                String enrolnum = admnumber.getText().toString();
                String mob = mobileno.getText().toString();

                List<NameValuePair> pairs = new ArrayList<NameValuePair>();
                pairs.add(new BasicNameValuePair("enrollmentno",enrolnum));
                pairs.add(new BasicNameValuePair("usertypeid",usertypeid));
                pairs.add(new BasicNameValuePair("mobileno", mob));

                httpPost.setEntity(new UrlEncodedFormEntity(pairs));
                HttpResponse httpResponse = Client.execute(httpPost);
                InputStream inputStream = httpResponse.getEntity().getContent();

                Header contentEncoding = httpResponse.getFirstHeader("Content-Encoding");

                // The stream is wrapped in a GZIPInputStream only when the Content-Encoding header
                // equals gzip, ignoring case; any other encoding is read as plain text.
                if (contentEncoding != null && contentEncoding.getValue().equalsIgnoreCase("gzip"))
                {
                    inputStream = new GZIPInputStream(inputStream);
                }
                String response = convertStreamToString(inputStream);

                JSONObject jsonObj = new JSONObject(response);

                // optString returns an empty string for a missing key, so a reply without is_valid
                // or message yields empty values instead of throwing.
                responceType=jsonObj.optString("is_valid");
                message = jsonObj.optString("message");


            } catch (Exception e) {
                // Any failure, from network errors to a body that is not JSON, becomes No with the
                // generic Server error message, so onPostExecute still shows a toast.
                e.printStackTrace();
                message="Server error";
                responceType="No";
            }
            return responceType;

        }

    }

}
