/*
 * Same binding as the horizontal attendance adapter, but it inflates the dialog item layout and
 * labels each row with the status full name instead of the short name. The status list comes from
 * the database once in the constructor, counts are looked up per status id in the caller's map,
 * and the color is chosen by the type id string.
 */
package com.belbevo.adapterteacher;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belbevo.Main.R;
import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.beanclassesteacher.AttendanceStatusBean;
import com.belbevo.tsmteacherdatabase.TSMDBManager;

import java.util.ArrayList;
import java.util.Map;

public class RecycleViewAdapterAttendanceAlert extends RecyclerView.Adapter<RecycleViewAdapterAttendanceAlert.MyViewHolder> {
    TSMDBManager tsmdbManager;

    private Map<String, Integer> status_count_map;

    Activity activity;


    ArrayList<AttendanceStatusBean> statusArray;

    public RecycleViewAdapterAttendanceAlert(Activity activity, Map<String, Integer> status_count_map) {
        this.status_count_map = status_count_map;
        this.activity = activity;
        tsmdbManager = new TSMDBManager(activity);
        // This list decides both the row count and the order of rows. Statuses absent from the
        // count map still get a row.
        statusArray = tsmdbManager.fetchFromAttandanceStatus();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.horizontal_item_view_attendance_dialog, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // A missing map entry is shown as zero. For example, a status whose id has no count
        // renders as "name: 0".
        if (status_count_map.get(statusArray.get(position).getId()) == null) {
            holder.txtView.setText((statusArray.get(position).getName() + ": " + "0"));
            // Matching ignores case. Only "1", "2" and "3" get distinct colors, and any other type
            // id falls through to the final color.
            if (statusArray.get(position).getTypeid().equalsIgnoreCase("1")) {
                holder.txtView.setTextColor(Color.parseColor("#009900"));
            } else if (statusArray.get(position).getTypeid().equalsIgnoreCase("2")) {
                holder.txtView.setTextColor(Color.RED);
            } else if (statusArray.get(position).getTypeid().equalsIgnoreCase("3")) {
                holder.txtView.setTextColor(Color.parseColor("#FFE99103"));
            } else {
                holder.txtView.setTextColor(Color.parseColor("#000000"));
            }
        } else {
            // For example, a status whose id maps to 7 renders as "name: 7".
            holder.txtView.setText((statusArray.get(position).getName() + ": " + String.valueOf(status_count_map.get(statusArray.get(position).getId()))));
            if (statusArray.get(position).getTypeid().equalsIgnoreCase("1")) {
                holder.txtView.setTextColor(Color.parseColor("#009900"));
            } else if (statusArray.get(position).getTypeid().equalsIgnoreCase("2")) {
                holder.txtView.setTextColor(Color.RED);
            } else if (statusArray.get(position).getTypeid().equalsIgnoreCase("3")) {
                holder.txtView.setTextColor(Color.parseColor("#FFE99103"));
            } else {
                holder.txtView.setTextColor(Color.parseColor("#000000"));
            }
        }
    }

    @Override
    public int getItemCount() {
        return statusArray.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txtView;

        public MyViewHolder(View view) {
            super(view);
            txtView = (TextView) view.findViewById(R.id.txtView);
            // This reaches the enclosing adapter's activity, so the holder cannot be made static
            // without passing that activity in.
            UtilityMethods.textFontsBold(txtView, activity);
        }
    }
}
