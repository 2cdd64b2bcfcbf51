/*
 * Shows one horizontal row per attendance status loaded from the local database, each labelled
 * with the status short name and the count for that status id in the supplied map. The status list
 * is fetched once in the constructor. Item count and every bind index into that same list. The
 * count map is kept by reference, so changes the caller makes to it show up on the next rebind.
 * Text color follows the status type id.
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

public class RecycleViewAdapter extends RecyclerView.Adapter<RecycleViewAdapter.MyViewHolder> {
    TSMDBManager tsmdbManager;

    private Map<String, Integer> status_count_map;

    Activity activity;


    ArrayList<AttendanceStatusBean> statusArray;

    String color[] = {"#4dd0e1", "#ffa726", "#aed581", "#9fa8da", "#ff8a65", "#5e97f6"};
    int counter = 0;


    public RecycleViewAdapter(Activity activity, Map<String, Integer> status_count_map) {
        this.status_count_map = status_count_map;
        this.activity = activity;
        // The query runs on the thread that builds the adapter, and the size of the list it
        // returns fixes getItemCount until a new adapter is made.
        tsmdbManager = new TSMDBManager(activity);
        statusArray = tsmdbManager.fetchFromAttandanceStatus();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.horizontal_item_view_attendance, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // A status id that is not in the map is shown as zero rather than "null". For example, an
        // id missing from the map renders as "shortName: 0".
        if (status_count_map.get(statusArray.get(position).getId()) == null) {
            holder.txtView.setText((statusArray.get(position).getShortName() + ": " + "0"));
            // Type ids are compared as strings, ignoring case. "1", "2" and "3" each get their own
            // color, and any other value, including an empty string, takes the last fallback
            // color.
            if (statusArray.get(position).getTypeid().equalsIgnoreCase("1")) {
                holder.txtView.setTextColor(Color.parseColor("#009900"));
            } else if (statusArray.get(position).getTypeid().equalsIgnoreCase("2")) {
                holder.txtView.setTextColor(Color.RED);
            } else if (statusArray.get(position).getTypeid().equalsIgnoreCase("3")) {
                // This color string has eight hex digits, which Color.parseColor reads as an alpha
                // byte followed by red, green and blue.
                holder.txtView.setTextColor(Color.parseColor("#FFE99103"));
            } else {
                holder.txtView.setTextColor(Color.parseColor("#000000"));
            }
        } else {
            // The Integer from the map is turned into text with String.valueOf. For example, an id
            // mapped to 12 renders as "shortName: 12".
            holder.txtView.setText((statusArray.get(position).getShortName() + ": " + String.valueOf(status_count_map.get(statusArray.get(position).getId()))));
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
            // The bold font helper needs the outer adapter's activity, which is why the holder is
            // an inner, non-static class.
            UtilityMethods.textFontsBold(txtView, activity);
        }
    }
}
