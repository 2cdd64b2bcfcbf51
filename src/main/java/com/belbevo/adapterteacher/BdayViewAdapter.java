/*
 * Builds list rows that pair a name with a class name, read from two arrays at the same index. Row
 * views are inflated once, given fonts, cached in a ViewHolder tag, and rebound for each position.
 */
package com.belbevo.adapterteacher;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belbevo.Main.R;
import com.belbevo.appglobaldata.UtilityMethods;

public class BdayViewAdapter extends BaseAdapter {
    Activity activity;
    String[] nameArr;
    String[] classNameArr;
    int cnt;
    LayoutInflater inflater;

    public BdayViewAdapter(Activity activity, String[] nameArr, String[] classArr) {
        this.activity = activity;
        this.nameArr = nameArr;
        this.classNameArr = classArr;
        inflater = (LayoutInflater) activity.getSystemService(activity.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // The row count comes from nameArr alone, so classNameArr needs at least as many entries.
        return nameArr.length;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.tch_bdaycustomlistviewnew, null);

            holder.nameTextView = (TextView) convertView.findViewById(R.id.nameFieldbDay);
            UtilityMethods.textFonts(holder.nameTextView,activity);
            holder.classTextView = (TextView) convertView.findViewById(R.id.classFieldBday);
            UtilityMethods.textFonts(holder.classTextView,activity);
            // classt and name get a bold font here, but this adapter never sets their text.
            holder.classt=(TextView)convertView.findViewById(R.id.classt);
            UtilityMethods.textFontsBold(holder.classt,activity);
            holder.name = (TextView)convertView.findViewById(R.id.name);
            UtilityMethods.textFontsBold(holder.name,activity);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Any exception while binding, such as classNameArr being shorter than nameArr, is printed
        // and the row is still returned.
        try {
            holder.nameTextView.setText(nameArr[position]);
            holder.classTextView.setText(classNameArr[position]);

        } catch (Exception e){e.printStackTrace();}

        return convertView;
    }

    /**
     * A non-static inner holder stored in each row's tag; layout is never assigned.
     */
    class ViewHolder {
        LinearLayout layout;
        TextView nameTextView, classTextView,classt,name;

    }
}
