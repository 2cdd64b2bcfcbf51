/*
 * Binds parallel arrays of remark title, date, type and category to rows of the remarkadapter
 * layout, one array index per row. Rows are reused through a ViewHolder kept as the view's tag, so
 * lookups and font setup happen only when a row is first inflated. getView renders the texts as
 * HTML, colours the header strip from the type, and splits the dd-MM-yyyy date into separate day,
 * month and year labels. The title array sets the row count, so the other arrays must be at least
 * as long.
 */
package com.belbevo.adapters;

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
	Context c;
	/**
	 * -1 means no row is selected; getView never reads this value.
	 */
	private int selectedPos = -1;
	private int cnt = 0;
	String[] title; 
	String[] remarkDate;
	String[] retype;
	String[] remarkCategory;
	Activity useactivity;
	private SpannableString spannableString;
	LayoutInflater inlator;
	
	public CustomListAdapter_remarksNew(Activity activity, String[] remarkTitle,
			String[] remarkDate,String[] retype,String[] remarkCategory){
		useactivity = activity;
		this.title = remarkTitle;
		this.remarkDate= remarkDate;
		this.retype= retype;
		this.remarkCategory= remarkCategory;
		inlator = (LayoutInflater) useactivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		

	}
	@Override
	public int getCount()
	{
		// The title array alone sets the row count, so a shorter date, type or category array
		// fails when getView reaches the missing index.
		return title.length;
	}
	@Override
	public Object getItem(int position) {
		// getItem returns null and getItemId returns 0 for every position, so callers get neither
		// an item nor a distinct id from this adapter.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	public void setSelectedPos(int pos)
	{
		selectedPos = pos;
		// Asks the attached list to rebind its visible rows after the selection changes.
		notifyDataSetChanged();
	}
	public int getSelectedPos()
	{
		return selectedPos;
	}
	public static class ViewHolder{
		TextView remarkcategary,remark,remarkDay,remarkMonth,remarkYear;
		RelativeLayout remarkLayoutTitle;
		Layout layout;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		String day="",month="",year="";
		ViewHolder viewholder;
		// A null convertView means there is no recycled row, so the layout is inflated and each
		// text view gets its font once.
		if (convertView == null) {
			viewholder = new ViewHolder();
			convertView = inlator.inflate(
					R.layout.remarkadapter, null);
			viewholder.remarkcategary = (TextView) convertView.findViewById(R.id.remarkcategary);
			UtilityMethods.textFonts(viewholder.remarkcategary, useactivity);
			viewholder.remark = (TextView) convertView.findViewById(R.id.remark);
			UtilityMethods.textFonts(viewholder.remark, useactivity);
			viewholder.remarkDay = (TextView) convertView.findViewById(R.id.remarkDay);
			UtilityMethods.textFonts(viewholder.remarkDay, useactivity);
			viewholder.remarkMonth = (TextView) convertView.findViewById(R.id.remarkMonth);
			UtilityMethods.textFonts(viewholder.remarkMonth, useactivity);
			viewholder.remarkYear = (TextView) convertView.findViewById(R.id.remarkYear);
			UtilityMethods.textFonts(viewholder.remarkYear, useactivity);
			viewholder.remarkLayoutTitle = (RelativeLayout) convertView.findViewById(R.id.remarkLayoutTitle);
			convertView.setTag(viewholder);
		} else {
			viewholder = (ViewHolder) convertView.getTag();
		}
		// The title goes into the remarkcategary view and the category into the remark view; both
		// pass through Html.fromHtml, so markup in the strings is rendered.
		viewholder.remarkcategary.setText(Html.fromHtml(title[position]));
		viewholder.remark.setText(Html.fromHtml(remarkCategory[position]));
		// The match ignores case, so "negative" also gets the first colour; any other type gets
		// the second.
		if(retype[position].equalsIgnoreCase("Negative"))
		{
			viewholder.remarkLayoutTitle.setBackgroundColor(Color.parseColor("#e8704e"));
		}
		else
		{
			viewholder.remarkLayoutTitle.setBackgroundColor(Color.parseColor("#19cc95"));
		}
		// For "05-03-2021" the three passes give "Mar" (in the default locale), "2021" and "05".
		// If parsing fails, the exception is only printed and that label is set to "" rather than
		// keeping the recycled row's text.
		SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
		try {
			Date date = df.parse(remarkDate[position]);
			// Switching the pattern after parsing reuses the same formatter to print only the
			// month of the parsed date.
			df.applyPattern("MMM");
			month="";
			month = df.format(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
			SimpleDateFormat df1 = new SimpleDateFormat("dd-MM-yyyy");
			try {
				Date date = df1.parse(remarkDate[position]);
				df1.applyPattern("yyyy");
				year="";
				year = df1.format(date);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			
			SimpleDateFormat df2 = new SimpleDateFormat("dd-MM-yyyy");
			try {
				Date date = df2.parse(remarkDate[position]);
				df2.applyPattern("dd");
				day="";
				day = df2.format(date);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			viewholder.remarkDay.setText(day);
			viewholder.remarkMonth.setText(month);
			viewholder.remarkYear.setText(year);
			
			 
		return convertView;

	}
}
