/*
 * Lists remarks as cards built from five parallel arrays indexed by position, with the count taken
 * from title. Each bind renders the title, student name and category through Html.fromHtml and
 * tints the header by remark type. It then splits the remark date, expected as dd-MM-yyyy, into
 * separate day, short month and year texts. Views are inflated once and their holders are reused
 * through the view tag when the list recycles a row.
 */
package com.belbevo.adapterteacher;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.Layout;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belbevo.Main.R;
import com.belbevo.appglobaldata.UtilityMethods;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CustomListAdapter_remarksNew extends BaseAdapter {
    Context context;
    String[] title;
    String[] remarkDate;
    String[] retype ;
    String[] remarkCategory;
    String[] studentname;
    LayoutInflater inlator;

   Activity useactivity;
    private int selectedPos = -1;
    private SpannableString spannableString;
    private int cnt = 0;

    public CustomListAdapter_remarksNew(Activity androidDetector,
                                        String[] title2, String[] remarkDateArr, String[] retypearr, String[] remarkCategoryarr, String[] studentnamearr) {
        useactivity = androidDetector;
        title = title2;
        remarkDate=remarkDateArr;
        retype=retypearr;
        remarkCategory=remarkCategoryarr;
        studentname=studentnamearr;
        inlator = (LayoutInflater) useactivity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);


    }

    /**
     * The count follows title; studentname, remarkCategory, retype and remarkDate must be at least
     * as long.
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

    public void setSelectedPos(int pos) {
        selectedPos = pos;
        notifyDataSetChanged();
    }

    public int getSelectedPos() {
        return selectedPos;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewholder;
        // The empty defaults mean a date that fails to parse clears the day, month and year texts
        // instead of leaving a recycled row's values.
        String day="";
        String month="";
        String year="";
        if (convertView == null) {
            viewholder = new ViewHolder();

            convertView = inlator.inflate(R.layout.tch_remarkadapter, null);
            viewholder.remarkcategary=(TextView)convertView.findViewById(R.id.remarkcategary);
                                    // Fonts are applied only at inflation; recycled views keep
                                    // them, so binding doesn't repeat the calls.
                                    UtilityMethods.textFonts(viewholder.remarkcategary,useactivity);
            viewholder.studentName=(TextView)convertView.findViewById(R.id.studentName);
                                    UtilityMethods.textFonts(viewholder.studentName,useactivity);
            viewholder.remark=(TextView)convertView.findViewById(R.id.remark);
                                    UtilityMethods.textFonts(viewholder.remark,useactivity);
            viewholder.remarkDay=(TextView)convertView.findViewById(R.id.remarkDay);
                                    UtilityMethods.textFonts(viewholder.remarkDay,useactivity);
            viewholder.remarkMonth=(TextView)convertView.findViewById(R.id.remarkMonth);
                                    UtilityMethods.textFonts(viewholder.remarkMonth,useactivity);
            viewholder.remarkYear=(TextView)convertView.findViewById(R.id.remarkYear);
                                    UtilityMethods.textFonts(viewholder.remarkYear,useactivity);
            viewholder.remarkLayoutTitle=(RelativeLayout)convertView.findViewById(R.id.remarkLayoutTitle);
            convertView.setTag(viewholder);
        } else {
            viewholder = (ViewHolder) convertView.getTag();
        }
        // The view named remarkcategary receives title, and the view named remark receives
        // remarkCategory; HTML tags become styled spans rather than literal text.
        viewholder.remarkcategary.setText((Html.fromHtml(title[position])));
        viewholder.studentName.setText((Html.fromHtml(studentname[position])));
        viewholder.remark.setText((Html.fromHtml(remarkCategory[position])));

            // The test ignores case; any type other than Negative gets the second colour. Both
            // branches set a colour, so a recycled header never keeps the old one.
            if(retype[position].equalsIgnoreCase("Negative")){
                viewholder.remarkLayoutTitle.setBackgroundColor(Color.parseColor("#FFE8704E"));

            }
            else {
                viewholder.remarkLayoutTitle.setBackgroundColor(Color.parseColor("#21beb5"));


            }
//get the month
        SimpleDateFormat df=new SimpleDateFormat("dd-MM-yyyy");
        Date date;
        try {
            // The same text is parsed three times with separate formatters, each then switched by
            // applyPattern to its output field. SimpleDateFormat is lenient by default, so a day
            // of 32 rolls into the next month rather than failing.
            date = df.parse(remarkDate[position]);
            df.applyPattern("MMM");
             // MMM gives the short month name in the default locale, for example "Mar" for month
             // 03 in English.
             month=df.format(date);
        } catch (ParseException e) {
            // A failed parse is only logged; the matching text stays empty.
            e.printStackTrace();
        }

//get the year
        SimpleDateFormat df2=new SimpleDateFormat("dd-MM-yyyy");
        Date date2;
        try {
            date2 = df2.parse(remarkDate[position]);
            df2.applyPattern("yyyy");
            year=df2.format(date2);
        } catch (ParseException e) {
            e.printStackTrace();
        }
//get the day
        SimpleDateFormat df1=new SimpleDateFormat("dd-MM-yyyy");
        Date date1;
        try {
            date1 = df1.parse(remarkDate[position]);
            df1.applyPattern("dd");
            // The day keeps two digits: an input beginning "07-" yields "07".
            day=df1.format(date1);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        viewholder.remarkDay.setText(day);


        viewholder.remarkMonth.setText(month);
        viewholder.remarkYear.setText(year);

        return convertView;
    }


    public static class ViewHolder {
        TextView remarkDay,remarkMonth,remarkYear;
        TextView remark,remarkcategary,studentName;
        RelativeLayout remarkLayoutTitle;
        Layout layout;


    }
}
