/*
 * Supplies a grid header of seven weekday abbreviations, Sunday first. The cell count comes from
 * the label array. Each new cell is inflated from the header layout and coloured by whether its
 * label is Sat or Sun. The cell's title font then comes from UtilityMethods.
 */
package com.belbevo.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belbevo.Main.R;
import com.belbevo.appglobaldata.UtilityMethods;

public class CalenderHeader_Adapter_Event  extends BaseAdapter {
    /** Context DECLARATION */
    private Activity mContext;

    /** label DECLARATION */

    public String[] label = { "Sun", "Mon", "Tue", "Wed", "Thu", "Fri",
            "Sat" };

    /** Declaration of Layout inflator. */
    LayoutInflater inflater;

    /**
     * The activity is kept because getView needs it for inflation and for the font helper.
     */
    public CalenderHeader_Adapter_Event(Activity c) {
        mContext = c;

        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // This is seven with the default array, one cell per label entry, so editing label changes
        // the number of header cells.
        return label.length;
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View gridView;
        if (convertView == null) { // if it's not recycled, initialize some
            // attributes
            gridView = new View(mContext);
            // The cell is inflated with no parent, so its root layout parameters are not tied to
            // the grid here.
            gridView = inflater.inflate(R.layout.calenderheader_event, null);
            TextView tv = (TextView) gridView.findViewById((R.id.text1));

            // weekend days get a different colour
            if (!label[position].equalsIgnoreCase("Sun")  &&  !label[position].equalsIgnoreCase("Sat") )
            {
                // Any label other than Sun or Sat, compared ignoring case, takes this colour; with
                // the default array that means Mon through Fri.
                tv.setTextColor(Color.parseColor("#4bc1d2"));
            }
            else
            {
                tv.setTextColor(Color.parseColor("#ef4a4a"));
            }

            tv.setText(label[position]);

            // The font is applied after the text is set, with the activity as context.
            UtilityMethods.textFontsTitle(tv, mContext);

        } else {
            gridView = (View) convertView;
        }

        return gridView;

    }

}
