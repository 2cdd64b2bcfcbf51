/*
 * Shows a year-wise event list from parallel arrays sharing a row position, with the count taken
 * from date. Each row is compared with the row above it. A month header appears at the first row
 * and wherever the month number changes. The date and weekday appear only when fullDate differs
 * from the previous row, ignoring case. Holiday rows get a different background. Grouping
 * therefore depends on the caller supplying rows sorted so that equal months and equal days sit
 * next to each other.
 */
package com.belbevo.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belbevo.Main.R;

public class CustomListAdapter_eventYearW extends BaseAdapter
{

	private SpannableString spannableString;
	private int selectedPos = -1;
	Context c;
	Activity useactivity;
	LayoutInflater inlator;
	private int cnt = 0;
	String[] date;
	String[] day;
	String[] eventName;
	String[] isHoliday;
	/**
	 * Indexed by month[position], so month values must run 0 to 11: 0 picks the first drawable, 11
	 * the last, and anything else throws ArrayIndexOutOfBoundsException.
	 */
	int monthNameImages[]={R.drawable.january,R.drawable.february,R.drawable.march,R.drawable.april,R.drawable.may,R.drawable.june,R.drawable.july,R.drawable.august,R.drawable.september,R.drawable.october,R.drawable.november,R.drawable.december};
	int[] month;
	String[] year;
	String[] fullDate;

	String[] monthName;

	public CustomListAdapter_eventYearW(Activity eventNew,
			String[] date, String[] day,
			String[] eventName, String[] isHoliday,
			int[] month, String[] year,String[] fullDate, String[] monthname) {
		this.useactivity = eventNew;
		this.date = date;
		this.day = day;
		this.eventName = eventName;
		this.isHoliday = isHoliday;
		this.month= month;
		this.year = year;
		this.fullDate= fullDate;
		this.monthName = monthname;

		this.inlator = (LayoutInflater) useactivity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public int getCount()
	{
		// All other arrays are read at the same position, so each must be at least as long as
		// date.
		int count = date.length;
		return count;
	}

	@Override
	public Object getItem(int position)
	{		
		return null;
	}

	@Override
	public long getItemId(int position)
	{

		return 0;
	}

	public void setSelectedPos(int pos)
	{
		this.selectedPos = pos;
		notifyDataSetChanged();
	}

	public int getSelectedPos()
	{
		return this.selectedPos;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		final ViewHolder viewholder;

		if (convertView == null)
		{

			viewholder = new ViewHolder();

			LayoutInflater layoutInflater=inlator;
			convertView = layoutInflater.inflate( R.layout.eventadapter_yearwise, null);
			// The font is loaded once per inflated row and applied to the four text views before
			// the holder is stored.
			Typeface font = Typeface.createFromAsset(this.useactivity.getResources().getAssets(), "PT_Sans-Web-Regular.ttf");
			viewholder.monthname= (LinearLayout) convertView.findViewById(R.id.monthname);
			viewholder.eventlayout= (LinearLayout) convertView.findViewById(R.id.eventlayout);
			viewholder.mainlayout= (LinearLayout) convertView.findViewById(R.id.mainlayout);
			viewholder.date = (TextView) convertView.findViewById(R.id.date);
			viewholder.date.setTypeface(font);
			viewholder.yearname=(TextView) convertView.findViewById(R.id.yearname);
			viewholder.yearname.setTypeface(font);
			viewholder.day = (TextView) convertView.findViewById(R.id.day);
			viewholder.day.setTypeface(font);
			viewholder.view=(View) convertView.findViewById(R.id.endline);
			viewholder.eventName = (TextView) convertView.findViewById(R.id.eventname);
			viewholder.eventName.setTypeface(font);



			convertView.setTag(viewholder);

		}
		else
		{
			viewholder = (ViewHolder) convertView.getTag();
		}

		// The first row has no row above it to compare, so it always shows the month header and
		// the date, hides the end line, and sets zero margins on the header and a -20 bottom
		// margin on the main layout.
		if(position==0){

			viewholder.monthname.setVisibility(View.VISIBLE);
			viewholder.view.setVisibility(View.GONE);
			viewholder.monthname.setBackgroundResource(this.monthNameImages[this.month[position]]);
			viewholder.yearname.setText(this.monthName[position]+" "+year[position]);
			viewholder.date.setText(date[position]);
			viewholder.day.setText(day[position]);
			// setMargins changes the layout params object the view already holds, rather than
			// setting a new one.
			LinearLayout.MarginLayoutParams mlp1 = (LinearLayout.MarginLayoutParams) viewholder.monthname.getLayoutParams();
			mlp1.setMargins(0, 0, 0, 0);
			LinearLayout.MarginLayoutParams mlp = (LinearLayout.MarginLayoutParams) viewholder.mainlayout.getLayoutParams();

			mlp.setMargins(0, 0, 0, -20);
		}
		else{

			// Show the month header only where the month changes
			if(month[position]==month[position-1]){
				viewholder.monthname.setVisibility(View.GONE);
				viewholder.view.setVisibility(View.GONE);
			}else
			{

				viewholder.monthname.setVisibility(View.VISIBLE);
				viewholder.view.setVisibility(View.VISIBLE);
				// A header below earlier rows gets a top margin of 40 to separate it from the
				// previous group, and the end line is shown, unlike at the first row.
				viewholder.monthname.setBackgroundResource(this.monthNameImages[this.month[position]]);
				viewholder.yearname.setText(this.monthName[position]+" "+year[position]);
				LinearLayout.MarginLayoutParams mlp = (LinearLayout.MarginLayoutParams) viewholder.monthname.getLayoutParams();

				mlp.setMargins(0, 40, 0, -20);

			}
			// Events on the same day as the previous row are grouped without repeating the date
			if(fullDate[position].equalsIgnoreCase(fullDate[position-1])){
				LinearLayout.MarginLayoutParams mlp = (LinearLayout.MarginLayoutParams) viewholder.mainlayout.getLayoutParams();
				mlp.setMargins(0, -10, 0, -10);
				viewholder.date.setText("");
				viewholder.day.setText("");

			}else{
				viewholder.date.setText(date[position]);
				viewholder.day.setText(day[position]);
				LinearLayout.MarginLayoutParams mlp = (LinearLayout.MarginLayoutParams) viewholder.mainlayout.getLayoutParams();
				mlp.setMargins(0, 20, 0, -20);

			}
		}

		viewholder.eventName.setText(eventName[position]);
		// Only the text "true", ignoring case, marks a holiday; any other value gets the second
		// background.
		if(isHoliday[position].equalsIgnoreCase("true"))
		{
			viewholder.eventlayout.setBackgroundColor(Color.parseColor("#ef4a4a"));
		}
		else
		{
			viewholder.eventlayout.setBackgroundColor(Color.parseColor("#4bc1d2"));
		}

		return convertView;
	}



	public static class ViewHolder
	{
		TextView date;
		TextView day;
		TextView eventName;
		LinearLayout monthname;
		LinearLayout eventlayout;
		LinearLayout mainlayout;
		TextView yearname;
		View view;

	}

}
