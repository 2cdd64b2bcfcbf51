/*
 * Feeds a ListView with one row per route entry, pairing the name at each index of rootname with
 * the time at the same index of roottime. getView inflates the row layout only when it has no row
 * to recycle, keeps the two text views in a ViewHolder stored as the row's tag, and reuses that
 * holder on recycled rows instead of searching the layout again. A null or empty value is shown as
 * "N/A". The selected position is held apart from the row data, and setting it asks the list to
 * redraw.
 */
package com.sybetix.adapterbusattendence;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belbevo.Main.R;
import com.belbevo.appglobaldata.UtilityMethods;

import java.util.List;

public class MyCustomRootListAdapter extends BaseAdapter {

    LayoutInflater inlator;
    /**
     * Both lists are read with the same index, so roottime must hold at least as many entries as
     * rootname, because only rootname's size sets the row count.
     */
    List<String> rootname, roottime;
    Activity useactivity;  //context we get from Activity onCreate Method( Passed in Constructor)
    /**
     * Stays -1 until setSelectedPos is first called.
     */
    private int selectedPos = -1;//to check whether a item is selected or not in the listview
    Bitmap bm, bm1;
    ImageView imageView1;
    Context c;

    private int cnt = 0;


    public MyCustomRootListAdapter(Activity a, List<String> rootname, List<String> roottime) {
        super();
        this.useactivity = a;
        this.rootname = rootname;
        this.roottime = roottime;
        inlator = (LayoutInflater) useactivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE); //Inflater used to inflate xml file in listview
    }

    @Override
    public int getCount() {
        return rootname.size();
    }

    @Override
    public Object getItem(int position) {

        return null;
    }

    @Override
    public long getItemId(int position) {

        return 0;
    }


    /**
     * Any int is accepted without a range check, and notifyDataSetChanged then makes the list
     * rebind its visible rows.
     */
    public void setSelectedPos(int pos) {
        selectedPos = pos;
        // inform the view of this change
        notifyDataSetChanged();
    }

    public int getSelectedPos() {
        return selectedPos;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder viewholder;
        ;
        // A null convertView means there is no spare row to recycle, so a new one is inflated and
        // its views are looked up and given the bold font once; otherwise the holder saved in the
        // tag is reused as is.
        if (convertView == null) {
            viewholder = new ViewHolder();
            convertView = inlator.inflate(R.layout.busatt_mycustom_list_root, null);

            viewholder.textviewrootName = (TextView) convertView.findViewById(R.id.rootName);
            UtilityMethods.textFontsBold(viewholder.textviewrootName,useactivity);;

            viewholder.textViewroottime = (TextView) convertView.findViewById(R.id.roottime);
            UtilityMethods.textFontsBold(viewholder.textViewroottime,useactivity);;


            convertView.setTag(viewholder);

        } else {
            viewholder = (ViewHolder) convertView.getTag();
        }

        // Both texts are set on every call, including the "N/A" fallback, so a recycled row never
        // keeps the previous entry's text; for example, an entry of "" or null shows N/A.
        if (rootname.get(position) != null && !rootname.get(position).equals("")) {
            viewholder.textviewrootName.setText(rootname.get(position));
        } else {
            viewholder.textviewrootName.setText("N/A");
        }

        if (roottime.get(position) != null && !roottime.get(position).equals("")) {
            viewholder.textViewroottime.setText(roottime.get(position));
        } else {
            viewholder.textViewroottime.setText("N/A");
        }


        return convertView;

    }

    public static class ViewHolder {
        TextView textviewrootName;
        TextView textViewroottime;
    }

}
