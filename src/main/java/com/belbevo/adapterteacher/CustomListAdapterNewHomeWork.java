/*
 * Backs a strip of date cells for one month. Each entry of the date array becomes a cell showing
 * that text, with a dot when the day, the month field and the year compose a string found in the
 * homework list. getView rebuilds that string for each cell and compares it by exact equality. It
 * also shows the cell at index selectedItem larger and on its own background. setSelectedItem only
 * stores that index, while setSelectedPos stores a separate index and triggers a redraw; the
 * highlight in getView reads selectedItem.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belbevo.Main.R;
import com.belbevo.appglobaldata.UtilityMethods;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class CustomListAdapterNewHomeWork extends BaseAdapter {
    Context context;
    String[] date;
    int month,year;
    List<String> homeworkdateList;
    String currentDate;
    LayoutInflater inlator;
    int pos;

    private int selectedItem;
  Activity useactivity;
   private int selectedPos = -1;

    public CustomListAdapterNewHomeWork(Activity androidDetector,
                                        String[] dateArr, int mnth, int year, List<String> hmdateList, int pos2) {
        useactivity = androidDetector;
        date = dateArr;
        month=mnth;
        this.year=year;
        this.pos=pos2;
        homeworkdateList=hmdateList;
        inlator = (LayoutInflater) useactivity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);


    }

    /**
     * The row count equals the date array length; getItem and getItemId carry no data, so callers
     * must index the arrays they passed in.
     */
    public int getCount() {
        return  date.length;
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public void setSelectedPos(int pos) {
        selectedPos = pos;
        notifyDataSetChanged();
    }

    public int getSelectedPos() {
        return selectedPos;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewholder;
        if (convertView == null) {
            viewholder = new ViewHolder();

            // Inflating with a null parent means the root's layout_ attributes in the XML are not
            // applied against the list.
            convertView = inlator.inflate(R.layout.homework_new_adapter, null);
            viewholder.mainlayout=(RelativeLayout)convertView.findViewById(R.id.mainlayout);
            viewholder.homeworkDate=(TextView)convertView.findViewById(R.id.homeworkdate);
            UtilityMethods.textFontsHeader(viewholder.homeworkDate,useactivity);
            viewholder.homeworkdot=(ImageView)convertView.findViewById(R.id.homeworkdot);
            UtilityMethods.textFontsHeader(viewholder.homeworkDate,useactivity);


            // The holder rides on the view's tag, so a recycled view skips the findViewById
            // lookups in the else branch.
            convertView.setTag(viewholder);
        } else {
            viewholder = (ViewHolder) convertView.getTag();

        }
        viewholder.homeworkDate.setText(date[position]);
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf;
        String homeDate;
         // Gives today's day of month as two digits, so a cell whose text is "5" never matches
         // "05".
         sdf = new SimpleDateFormat("dd");
         homeDate = sdf.format(calendar.getTime());
        int monthhh =calendar.get(Calendar.MONTH);
        if(homeDate.equalsIgnoreCase(date[position]) && monthhh==month){
            viewholder.homeworkDate.setTextColor(Color.parseColor("#ffffff"));
        }else{
            viewholder.homeworkDate.setTextColor(Color.parseColor("#ffffff"));
        }

            // month is zero-based; build "dd-MM-yyyy" with a two-digit month
            if(month>=9){
                currentDate=date[position]+"-"+(month+1)+"-"+year;
            }
            else {
                // Example: month 8 takes this branch and yields "-09-", while month 9 takes the
                // branch above and yields "-10-"; the day text is used exactly as given.
                currentDate =  date[position]+"-0"+(month+1)+"-"+year;
            }

        // With a null or empty list the dot's background is not touched, so a recycled cell keeps
        // whatever it showed for its earlier position.
        if(homeworkdateList!=null && homeworkdateList.size()>0){
           // Entries must match the composed string exactly, including the two-digit month and the
           // day text as it appears in the date array.
           if(homeworkdateList.contains(currentDate)){
                viewholder.homeworkdot.setBackgroundResource(R.drawable.white_20);
            }else
            {
                viewholder.homeworkdot.setBackgroundResource(0);
            }
        }
        // selectedItem starts at 0, so the first cell is highlighted until setSelectedItem is
        // called.
        if (position == selectedItem) {
            viewholder.homeworkDate.setTextSize(30);
            viewholder.mainlayout.setBackgroundColor(Color.parseColor("#f5706c"));
        } else {
            viewholder.homeworkDate.setTextSize(20);
            viewholder.mainlayout.setBackgroundColor(Color.parseColor("#26646f"));
        }
        return convertView;
    }

    /**
     * Only records the index; cells restyle when the list next calls getView, and nothing here
     * triggers that.
     */
    public void setSelectedItem(final int pos){
        selectedItem=pos;
    }


    public static class ViewHolder {
        TextView homeworkDate;
        TextView homeworkDay;
        RelativeLayout mainlayout;
        ImageView homeworkdot;
        Layout layout;


    }
}
