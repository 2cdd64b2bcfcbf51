/*
 * Backs a ListView in which a teacher sets each student's attendance status through a Spinner on
 * every row. The constructor loads the status list from the local database, counts students per
 * status id, and saves each student's status id in the default SharedPreferences, keyed by student
 * id. When a row's spinner selection changes, the listener moves one count from the old status to
 * the new one and passes the whole count map to the AttendanceCreateInterface callback. It also
 * updates the caller-supplied maps myMap (list position to status id) and myMapStatustype (student
 * id to type id). getView reads those two maps to restore each row's selection and text color, and
 * since they are the caller's own objects, the caller sees every change.
 */
package com.belbevo.adapterteacher;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.belbevo.Main.R;
import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.beanclassesteacher.AttendanceStatusBean;
import com.belbevo.beanclassesteacher.StudentAttendanceInfoBean;
import com.belbevo.tsmteacher.AttendanceTeacherCreate;
import com.belbevo.tsmteacherdatabase.TSMDBManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AttendanceCreateAdapter extends BaseAdapter {
    Activity mContext, activity;
    ArrayList<StudentAttendanceInfoBean> studentAttendanceInfoBeenList;
    List statusArray;
    int presentstudent = 0, leavestudent = 0, absentstudent = 0;
    LayoutInflater layoutInflater;
    ListView listViewAttendanceView;
    AttendanceTeacherCreate.AttendanceCreateInterface attendanceCreateInterface;
    Resources res;
    /**
     * Maps a list position to its selected status id. getView reads it to restore a row's spinner
     * selection, and the listener reads it to find the status a change moves away from.
     */
    Map<Integer, String> myMap;
    /**
     * Maps a student id to the type id of the chosen status. getView colors each row from it, so
     * it needs an entry for every student shown.
     */
    Map<String, String> myMapStatustype;
    String currentAttendanceStatus;
    TSMDBManager tsmdbManager;
    ArrayList<AttendanceStatusBean> statusArray1;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    /**
     * Maps a status id to the number of students currently holding it; for example, ids "5", "5",
     * "7" give {5=2, 7=1}. The whole map is sent to updateTextView on every selection.
     */
    Map<String, Integer> status_count_map;
    /**
     * Holds status ids in database order, which is also the order of the spinner items, so indexOf
     * turns a status id into a spinner position.
     */
    private ArrayList<String> status_index;
    int positionView;

    @SuppressWarnings("unchecked")
    public AttendanceCreateAdapter(Activity context, ArrayList<StudentAttendanceInfoBean> studentAttendanceInfoBeenlist, ListView listViewAttendanceView, Resources res, AttendanceTeacherCreate.AttendanceCreateInterface attendanceCreateInterface, Map<Integer, String> myMap, Map<String, String> myMapStatusType) {
        tsmdbManager = new TSMDBManager(context);
        this.studentAttendanceInfoBeenList = studentAttendanceInfoBeenlist;
        this.mContext = context;
        this.activity = context;
        this.listViewAttendanceView = listViewAttendanceView;
        this.attendanceCreateInterface = attendanceCreateInterface;
        this.res = res;
        this.myMap = myMap;
        this.myMapStatustype = myMapStatusType;
        layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Supplies the spinner items for every row, and its order defines status_index.
        statusArray1 = tsmdbManager.fetchFromAttandanceStatus();

        status_index = new ArrayList<String>();
        status_count_map = new HashMap<String, Integer>();
        for (int i = 0; i < statusArray1.size(); i++) {
            status_index.add(statusArray1.get(i).getId());

            System.out.println("type id===" + statusArray1.get(i).getId());
        }
        // Count students per attendance status and store each student's status in preferences
        for (int i = 0; i < studentAttendanceInfoBeenlist.size(); i++) {

            Integer status_count = 0;

            // The first student with a given status starts that count at 1; each later one adds 1
            // to the stored count.
            if (status_count_map.containsKey(studentAttendanceInfoBeenlist.get(i).getAttStatusId())) {

                status_count = status_count_map.get(studentAttendanceInfoBeenlist.get(i).getAttStatusId());
                status_count++;
                status_count_map.put(studentAttendanceInfoBeenlist.get(i).getAttStatusId(), status_count);
            } else {
                status_count++;

                status_count_map.put(studentAttendanceInfoBeenlist.get(i).getAttStatusId(), status_count);
            }
            // Each student id is written with its status id and committed one at a time, so the
            // preferences hold the starting status of every listed student before any row is
            // shown.
            sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
            editor = sharedPreferences.edit();

            editor.putString(studentAttendanceInfoBeenlist.get(i).getStudentId(), studentAttendanceInfoBeenlist.get(i).getAttStatusId());

            editor.commit();

        }
    }

    @Override
    public int getCount() {
        return studentAttendanceInfoBeenList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        positionView = position;

        // A new spinner adapter is built on every call; it is set here for new rows and again
        // below for recycled ones.
        CustomSpinnerAdapter adapter = new CustomSpinnerAdapter(activity, android.R.layout.simple_list_item_1, statusArray1);

        if (convertView == null) {
            holder = new ViewHolder();

            convertView = layoutInflater.inflate(R.layout.tch_mycustomlistattendancedata, null);
            holder.textViewRollNo = (TextView) convertView.findViewById(R.id.rollNo);
            UtilityMethods.textFontsTitle(holder.textViewRollNo, mContext);
            holder.textViewName = (TextView) convertView.findViewById(R.id.Name);
            UtilityMethods.textFontsTitle(holder.textViewName, mContext);
            holder.listViewStatus = (Spinner) convertView.findViewById(R.id.listViewStatus);
            holder.listViewStatus.setAdapter(adapter);
            convertView.setTag(holder);

            // The listener is attached only when a row is inflated and captures this holder, so
            // the colors it sets go to this row's views whichever student the recycled row later
            // shows.
            holder.listViewStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int spinnerposition, long id) {
                    try {

                        // The student is found by asking the list for the position of the passed
                        // view, not from the position given to getView, because a recycled row
                        // serves many positions.
                        int currentPosition = listViewAttendanceView.getPositionForView((View) view);

                        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
                        editor = sharedPreferences.edit();

                        Integer count_status_on_click = 0;

                        AttendanceStatusBean descBean = (AttendanceStatusBean) parent.getItemAtPosition(spinnerposition);


                        // Overwrites the student's stored status with the newly chosen status id.
                        editor.putString(studentAttendanceInfoBeenList.get(currentPosition).getStudentId(), descBean.getId());

                        editor.commit();

                        holder.listViewStatus.setTag(currentPosition);

                        // Gets the status this row held before the change, as last recorded in
                        // myMap.
                        String pre_selected_type = myMap.get(currentPosition);

                        // Moving a student from "5" to "7" with counts {5=2, 7=1} leaves {5=1,
                        // 7=2}; a new status that is not yet counted starts at 1.
                        if (status_count_map.containsKey(pre_selected_type)) {

                            Integer previous_status_count = status_count_map.get(pre_selected_type);

                            status_count_map.put(pre_selected_type, (previous_status_count - 1));

                            if (status_count_map.containsKey(descBean.getId())) {

                                Integer _status_count = status_count_map.get(descBean.getId());

                                status_count_map.put(descBean.getId(), ++_status_count);
                            } else {
                                status_count_map.put(descBean.getId(), ++count_status_on_click);
                            }
                        } else {
                            status_count_map.put(pre_selected_type, ++count_status_on_click);
                        }

                        // Counts are pushed before myMap is updated, using the map as just changed
                        // above.
                        attendanceCreateInterface.updateTextView(status_count_map);

                        // Records the new choice so the next change subtracts from it and getView
                        // can restore it.
                        myMap.put(currentPosition, descBean.getId());
                        myMapStatustype.put(studentAttendanceInfoBeenList.get(currentPosition).getStudentId(), descBean.getTypeid());

                        // Type id "1" shows green, "2" red, "3" orange and any other value black;
                        // getView uses the same mapping.
                        if (descBean.getTypeid().equalsIgnoreCase("1")) {
                            holder.textViewName.setTextColor(Color.parseColor("#009900"));
                            holder.textViewRollNo.setTextColor(Color.parseColor("#009900"));
                        } else if (descBean.getTypeid().equalsIgnoreCase("2")) {
                            // Color Should be Red
                            holder.textViewName.setTextColor(Color.RED);
                            holder.textViewRollNo.setTextColor(Color.RED);
                        } else if (descBean.getTypeid().equalsIgnoreCase("3")) {
                            holder.textViewName.setTextColor(Color.parseColor("#FFE99103"));

                            holder.textViewRollNo.setTextColor(Color.parseColor("#FFE99103"));
                        } else {
                            holder.textViewName.setTextColor(Color.parseColor("#000000"));
                            holder.textViewRollNo.setTextColor(Color.parseColor("#000000"));
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        // Recycled rows get the adapter set again before their selection is restored.
        holder.listViewStatus.setAdapter(adapter);
        holder.textViewRollNo.setText(studentAttendanceInfoBeenList.get(position).getRollNumber());
        holder.textViewName.setText(studentAttendanceInfoBeenList.get(position).getName());
        // indexOf gives -1 when the row's status id is not in the database list or when myMap has
        // no entry for the position.
        int status_id_index = status_index.indexOf(myMap.get(position));
        holder.listViewStatus.setSelection(status_id_index);
        // The color is set on every bind because a recycled row keeps the previous student's
        // color.
        if (myMapStatustype.get(studentAttendanceInfoBeenList.get(position).getStudentId()).equalsIgnoreCase("1")) {

            holder.textViewName.setTextColor(Color.parseColor("#009900"));
            holder.textViewRollNo.setTextColor(Color.parseColor("#009900"));
        } else if (myMapStatustype.get(studentAttendanceInfoBeenList.get(position).getStudentId()).equalsIgnoreCase("2")) {
            // Color Should be Red
            holder.textViewName.setTextColor(Color.RED);
            holder.textViewRollNo.setTextColor(Color.RED);
        } else if (myMapStatustype.get(studentAttendanceInfoBeenList.get(position).getStudentId()).equalsIgnoreCase("3")) {
            holder.textViewName.setTextColor(Color.parseColor("#FFE99103"));

            holder.textViewRollNo.setTextColor(Color.parseColor("#FFE99103"));
        } else {
            holder.textViewName.setTextColor(Color.parseColor("#000000"));
            holder.textViewRollNo.setTextColor(Color.parseColor("#000000"));
        }
        return convertView;
    }

    /**
     * Caches a row's views in the row's tag so recycled rows skip findViewById; layout is never
     * assigned.
     */
    public static class ViewHolder {
        TextView textViewRollNo;
        TextView textViewName;
        Spinner listViewStatus;
        Layout layout;


    }
}
