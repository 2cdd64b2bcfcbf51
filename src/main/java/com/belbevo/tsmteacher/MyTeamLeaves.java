/*
 * Shows the signed-in employee's team leave requests in a list, backed by a local database table
 * that acts as a cache. With a connection, an AsyncTask posts the employee id to the server,
 * parses the employee_leaves array and replaces the cached rows, and then the list is rebuilt from
 * the table. Offline, the list is built straight from the cached rows. Tapping a row opens
 * MyTeamLeavesDetail with the row position, which that screen uses as an index into its own read
 * of the same table, so both reads must return the rows in the same order.
 */
package com.belbevo.tsmteacher;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.belbevo.Main.R;
import com.belbevo.adapterteacher.CustomTchMyTeamLeavesListAdapter;
import com.belbevo.appglobaldata.ServerData;
import com.belbevo.appglobaldata.UtilityClass;
import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.beanclassesteacher.TchLeavesBean;
import com.belbevo.beanclassesteacher.TeacherInfoBean;
import com.belbevo.tsmteacherdatabase.TSMDBManager;

import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

public class MyTeamLeaves extends Fragment implements View.OnTouchListener {

    ListView listViewMsg;
    CustomTchMyTeamLeavesListAdapter myLeavesListAdapter;
    TchLeavesBean[] studentLeavesBeansArr;
    TchLeavesBean studentleavesBean;
    /**
     * Parallel arrays filled by fetchStudentLeavesData: slot i of each holds one field of the i-th
     * cached leave, and the adapter reads them by that same index.
     */
    String[] leaveAprovedByArr;
    String[] leaveFromDateArr;
    String[] leaveStatusArr;
    String[] leaveToDateArr;
    String[] leaveReasionArr;
    String[] leaveRejectedReasionArr;
    String[] leaveStatusIdArr;
    String[] empNameArr;
    ImageView nodataleaves;

    Intent intent;

    String[] dateArr;

    TSMDBManager tsmdbManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.tch_myteam_leaves, container, false);

        listViewMsg = (ListView) rootView.findViewById(R.id.listViewMsg);
        nodataleaves = (ImageView) rootView.findViewById(R.id.nodataleaves);

        // Either branch ends in fetchStudentLeavesData: online it runs from onPostExecute after
        // the download, offline it runs at once on whatever the table last held.
        if (UtilityMethods._f_chk_internet_conn(getActivity())) {
            new fetchMyLeavesDataAsynchTask().execute();
        } else {
            fetchStudentLeavesData();
            Toast.makeText(getActivity(), "Internet/wi-fi not available", Toast.LENGTH_LONG).show();
        }

        listViewMsg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // The list position becomes the "id" extra; MyTeamLeavesDetail reads it with
                // getInt and uses it as an index into a fresh read of the table, not as a leave
                // id.
                bundle.putInt("id", position);

                intent = new Intent(getActivity(), MyTeamLeavesDetail.class);
                intent.putExtras(bundle);
                startActivity(intent);

            }
        });


        return rootView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returning false leaves the event unconsumed, so the view's own click handling still runs
        // after the colour change.
        UtilityMethods.setViewTouchedCOlor(motionEvent, view, getActivity());
        return false;
    }

    /**
     * Reads every cached team leave and builds a new adapter each time, so each call fully
     * replaces what was shown; with zero rows it hides the list and shows the empty-state image
     * instead.
     */
    public void fetchStudentLeavesData() {
        tsmdbManager = new TSMDBManager(getActivity());
        studentLeavesBeansArr = tsmdbManager.fetchFromEmployeeTeamLeaveInfoTable();

        if (studentLeavesBeansArr.length > 0) {
            listViewMsg.setVisibility(View.VISIBLE);
            nodataleaves.setVisibility(View.GONE);

            leaveAprovedByArr = new String[studentLeavesBeansArr.length];
            leaveFromDateArr = new String[studentLeavesBeansArr.length];
            leaveStatusArr = new String[studentLeavesBeansArr.length];
            leaveToDateArr = new String[studentLeavesBeansArr.length];
            leaveReasionArr = new String[studentLeavesBeansArr.length];
            leaveRejectedReasionArr = new String[studentLeavesBeansArr.length];
            leaveStatusIdArr = new String[studentLeavesBeansArr.length];
            empNameArr = new String[studentLeavesBeansArr.length];

            // Slot i mirrors row i, so adapter position 2 is the third row, which is also the
            // element the detail screen picks for id 2.
            for (int i = 0; i < studentLeavesBeansArr.length; i++) {
                studentleavesBean = new TchLeavesBean();
                studentleavesBean = studentLeavesBeansArr[i];
                leaveAprovedByArr[i] = studentleavesBean.getApproval_name();
                leaveFromDateArr[i] = studentleavesBean.getFromdate();
                leaveToDateArr[i] = studentleavesBean.getTodate();
                leaveStatusArr[i] = studentleavesBean.getStatus();
                leaveReasionArr[i] = studentleavesBean.getReason();
                leaveStatusIdArr[i] = studentleavesBean.getId();
                empNameArr[i] = studentleavesBean.getEmployee_name();


            }
            // The arguments are positional, so their order (approver, from, status, to, reason,
            // id, name) must match the adapter constructor's parameters.
            myLeavesListAdapter = new CustomTchMyTeamLeavesListAdapter(getActivity(), leaveAprovedByArr, leaveFromDateArr, leaveStatusArr, leaveToDateArr, leaveReasionArr, leaveStatusIdArr,
                    empNameArr
            );

            listViewMsg.setAdapter(myLeavesListAdapter);
        } else {
            nodataleaves.setVisibility(View.VISIBLE);
            listViewMsg.setVisibility(View.GONE);


        }

    }

    /**
     * Runs fetchMsgData off the main thread between a progress dialog shown in onPreExecute and
     * dismissed in onPostExecute; the result is the literal "success" or "fail".
     */
    public class fetchMyLeavesDataAsynchTask extends AsyncTask<Void, Void, String> {
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = ProgressDialog.show(getActivity(), "Please wait", "Getting your leaves data.......");
        }

        @Override
        protected String doInBackground(Void... voids) {
            String responce = fetchMsgData();
            return responce;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // A fragment detached meanwhile (the phone turned, or the screen left) has no activity:
            // its dialog's window is gone, and a new fragment fetches for the new screen.
            if (getActivity() == null)
            	return;
            // Both outcomes refresh from the table; after a failure the rows cached earlier are
            // still there and are shown under the toast.
            if (result.equals("success")) {
                progressDialog.dismiss();
                fetchStudentLeavesData();
            } else {
                progressDialog.dismiss();
                Toast.makeText(getActivity(), "Seems internet is too slow or server not available", Toast.LENGTH_LONG).show();
                fetchStudentLeavesData();
            }
        }

        /**
         * Takes the employee id from the stored teacher record, appends it as the employeeid query
         * parameter and sends a POST with no body.
         */
        public String fetchMsgData() {

            tsmdbManager = new TSMDBManager(getActivity());
            final TeacherInfoBean teacherInfoBean = tsmdbManager.fetchTeachersInfo();

            String URL = ServerData.serverUrl + "/mobapps/teacher/EmployeeMyTeamLeaves?" + "employeeid=" + teacherInfoBean.getEmployeeid();
            HttpClient Client = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(URL);
            ResponseHandler<String> responseHandler = new BasicResponseHandler();

            try {

                HttpResponse httpResponse = Client.execute(httpPost);
                InputStream inputStream = null;
                inputStream = httpResponse.getEntity().getContent();
                final Header contentEncoding = httpResponse.getFirstHeader("Content-Encoding");
                if (contentEncoding != null && contentEncoding.getValue().equalsIgnoreCase("gzip")) {
                    inputStream = new GZIPInputStream(inputStream);
                }

                // The JSON parsed here comes from a second execute of the same request through
                // BasicResponseHandler, which returns the body as a string and throws for a status
                // of 300 or above, which lands in the catch.
                String SetServerString = Client.execute(httpPost, responseHandler);
                JSONObject jsonObjectBook = new JSONObject(SetServerString);
                // optJSONArray returns null when the key is missing or is not an array; the length
                // call below then throws and the method returns "fail" before the cache is
                // touched.
                JSONArray JSONArraystudentleaves = jsonObjectBook.optJSONArray("employee_leaves");
                TchLeavesBean[] empLeavesBeansArr = new TchLeavesBean[JSONArraystudentleaves.length()];
                empLeavesBeansArr = UtilityClass.initializEmployeeLeavesData(JSONArraystudentleaves);

                // replace the cached team leaves with the fresh server data
                tsmdbManager = new TSMDBManager(getActivity());
                // The delete and add run only after parsing succeeded, so a malformed response
                // leaves the old cached rows in place.
                tsmdbManager.deleteFromEmployeeTeamLeaveTable();
                tsmdbManager.addEmployeeTeamLeavesInfo(empLeavesBeansArr);


            } catch (Exception e) {
                // Any exception, whether from the network, the JSON or the database, is reduced to
                // "fail".
                e.printStackTrace();
                return "fail";
            }
            return "success";

        }
    }
}
