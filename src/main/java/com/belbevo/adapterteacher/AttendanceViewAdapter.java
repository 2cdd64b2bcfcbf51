/*
 * Shows saved attendance read-only: each row gives a student's roll number, name and status name,
 * colored by the record's type id. Row views are inflated once, cached in a ViewHolder tag, and
 * rebound for each position.
 */
package com.belbevo.adapterteacher;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belbevo.Main.R;
import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.beanclassesteacher.StudentAttendanceInfoBean;

import java.util.ArrayList;

public class AttendanceViewAdapter extends BaseAdapter {
    Activity mContext;
    ArrayList<StudentAttendanceInfoBean> studentAttendanceInfoBeenList;
    LayoutInflater layoutInflater;
    int cnt=0;

    public AttendanceViewAdapter(Activity context, ArrayList<StudentAttendanceInfoBean> studentAttendanceInfoBeenList) {
        this.studentAttendanceInfoBeenList = studentAttendanceInfoBeenList;
        this.mContext=context;
        layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return studentAttendanceInfoBeenList.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem and getItemId return null and 0 for every position, so rows are reached only
        // through getView.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Fonts are applied only when a row is inflated, and recycled rows keep them.
        if(convertView==null) {
            holder=new ViewHolder();
            convertView=layoutInflater.inflate(R.layout.tch_mycustomlistattendancedataview,null);
            holder.textViewRollNo=(TextView)convertView.findViewById(R.id.rollNo);
            UtilityMethods.textFonts(holder.textViewRollNo,mContext);
            holder.textViewName=(TextView)convertView.findViewById(R.id.Name);
            UtilityMethods.textFonts(holder.textViewName,mContext);
            holder.textViewStatus=(TextView)convertView.findViewById(R.id.textViewStatus);
            UtilityMethods.textFonts(holder.textViewStatus,mContext);
            convertView.setTag(holder);
        }else{
            holder=(ViewHolder)convertView.getTag();
        }

        // Type id "2" shows red, "3" orange, "1" green and any other value black, applied to all
        // three texts. Every branch sets a color, so a reused row never keeps the last student's
        // color; getTypeId must not be null here.
        if(studentAttendanceInfoBeenList.get(position).getTypeId().equalsIgnoreCase("2")){

            holder.textViewRollNo.setTextColor(Color.RED);
            holder.textViewName.setTextColor(Color.RED);
            holder.textViewStatus.setTextColor(Color.RED);
        }else if(studentAttendanceInfoBeenList.get(position).getTypeId().equalsIgnoreCase("3")){
            holder.textViewRollNo.setTextColor(Color.parseColor("#FFE99103"));
            holder.textViewName.setTextColor(Color.parseColor("#FFE99103"));
            holder.textViewStatus.setTextColor(Color.parseColor("#FFE99103"));

        }else if(studentAttendanceInfoBeenList.get(position).getTypeId().equalsIgnoreCase("1")){
            holder.textViewRollNo.setTextColor(Color.parseColor("#009900"));
            holder.textViewName.setTextColor(Color.parseColor("#009900"));
            holder.textViewStatus.setTextColor(Color.parseColor("#009900"));

        }else{
            holder.textViewRollNo.setTextColor(Color.parseColor("#000000"));
            holder.textViewName.setTextColor(Color.parseColor("#000000"));
            holder.textViewStatus.setTextColor(Color.parseColor("#000000"));
        }
        // The texts come from the same list entry as the color, looked up by position.
        holder.textViewRollNo.setText(studentAttendanceInfoBeenList.get(position).getRollNumber());
        holder.textViewName.setText(studentAttendanceInfoBeenList.get(position).getName());
        holder.textViewStatus.setText(studentAttendanceInfoBeenList.get(position).getStatusName());
        return convertView;
    }
    /**
     * Stored as each row's tag; layout is never assigned.
     */
    public static class ViewHolder{
        TextView textViewRollNo,textViewName,textViewStatus;
        Layout layout;
    }
}
