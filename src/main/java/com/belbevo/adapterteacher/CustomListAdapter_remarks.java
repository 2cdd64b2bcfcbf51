/*
 * Lists remarks from three parallel arrays, one row per entry of title. getView writes the date
 * and title joined by a colon and shows exactly one of two type labels. The row count comes from
 * title alone, so remarkDate and retype must have at least as many entries, or getView throws
 * ArrayIndexOutOfBoundsException.
 */
package com.belbevo.adapterteacher;

import android.app.Activity;
import android.content.Context;
import android.text.Layout;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belbevo.Main.R;

public class CustomListAdapter_remarks extends BaseAdapter {
    Context context;
    String[] title;
    String[] remarkDate;
    String[] retype ;
    LayoutInflater inlator;

   Activity useactivity;
    private int selectedPos = -1;
    private SpannableString spannableString;
    private int cnt = 0;

    public CustomListAdapter_remarks(Activity androidDetector,
                                     String[] title2, String[] remarkDateArr, String[] retype2) {
        useactivity = androidDetector;
        title = title2;
        remarkDate=remarkDateArr;
        retype=retype2;
        inlator = (LayoutInflater) useactivity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);


    }

    /**
     * The count follows title only; the other arrays are indexed by the same position.
     */
    public int getCount() {
        return  title.length;
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    /**
     * Stores the index and calls notifyDataSetChanged so the list rebinds its rows; getView here
     * does not read it.
     */
    public void setSelectedPos(int pos) {
        selectedPos = pos;
        notifyDataSetChanged();
    }

    public int getSelectedPos() {
        return selectedPos;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewholder;
        // A view is inflated only when the list has none to recycle; otherwise the holder saved in
        // its tag supplies the three text views.
        if (convertView == null) {
            viewholder = new ViewHolder();

            convertView = inlator.inflate(R.layout.tch_list_view_remarks, null);
            viewholder.textViewReDate=(TextView)convertView.findViewById(R.id.reDate_title);
            viewholder.retypeviewpositive=(TextView)convertView.findViewById(R.id.retypepositive);
            viewholder.retypeviewneative=(TextView)convertView.findViewById(R.id.retypenegatives);
            convertView.setTag(viewholder);
        } else {
            viewholder = (ViewHolder) convertView.getTag();
        }
            // A date D and a title T produce the text "D:T".
            viewholder.textViewReDate.setText(remarkDate[position] + ":" + title[position]);

            // The match ignores case, so "negative" also counts; any other value, empty included,
            // shows the positive label, and a null entry throws NullPointerException.
            if(retype[position].equalsIgnoreCase("Negative")){
                // Both labels are set on every bind because a recycled row may carry the other
                // state.
                viewholder.retypeviewneative.setVisibility(View.VISIBLE);
                viewholder.retypeviewpositive.setVisibility(View.GONE);
            }
            else {
                viewholder.retypeviewneative.setVisibility(View.GONE);
                viewholder.retypeviewpositive.setVisibility(View.VISIBLE);
            }

        return convertView;
    }


    public static class ViewHolder {
        TextView textViewReDate;
        TextView retypeviewpositive;
        TextView retypeviewneative;
        Layout layout;


    }
}
