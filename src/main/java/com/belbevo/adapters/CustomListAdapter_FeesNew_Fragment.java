/*
 * Shows fee totals per fee component. mainmap maps a component name to an inner map with the keys
 * "totalpayable", "totalpaid" and "totaldue", and comparr gives the order, so a row position
 * resolves to a name and then to its three amounts. Every row shares one intimation date and
 * today's date, both day-month-year strings. The due line reads "Due Fee" in one colour when today
 * is past that date and "Upcoming Fee" in another otherwise.
 */
package com.belbevo.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belbevo.Main.R;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class CustomListAdapter_FeesNew_Fragment extends BaseAdapter
{

	private int selectedPos = -1;
	Context c;
	Activity useactivity;
	LayoutInflater inlator;
	private int cnt = 0;
	DecimalFormat formatter = new DecimalFormat("#0.00");
	HashMap<String, Float> map;
	HashMap<String, HashMap<String, Float>> mainmap;
	List<String> comparr;
	String intimatedate;
	String todaydate;

	public CustomListAdapter_FeesNew_Fragment(Activity activity, HashMap<String, HashMap<String, Float>> mainmap, List<String> comparr,
			String intimate_date, String todaydate)
	{
		this.useactivity = activity;
		this.mainmap=mainmap;
		this.comparr=comparr;
		this.intimatedate=intimate_date;
		this.todaydate=todaydate;
		this.inlator = (LayoutInflater) useactivity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public int getCount()
	{
		// The count comes from mainmap while rows read comparr.get(position), so comparr needs at
		// least as many names as the map has entries, and each name must be a key of mainmap.
		int count = mainmap.size();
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
			convertView = layoutInflater.inflate( R.layout.feesadapter_new_fragment, null);
			viewholder.date = (TextView) convertView.findViewById(R.id.date);
			viewholder.totalpaidFee = (TextView) convertView.findViewById(R.id.totalpaidfee);
			viewholder.totalfee = (TextView) convertView.findViewById(R.id.totalfee);
			viewholder.payablefee = (TextView) convertView.findViewById(R.id.payablefee);
			viewholder.comopnentname = (TextView) convertView.findViewById(R.id.componentname);
			convertView.setTag(viewholder);
		}
		else
		{
			viewholder = (ViewHolder) convertView.getTag();
		}
		// Both fonts are loaded from assets by file name on every bind. This regular font reaches
		// all five views, but the three amount views are switched to font1 below, so only the
		// component name and date keep it.
		Typeface font = Typeface.createFromAsset(this.useactivity.getResources().getAssets(), "PT_Sans-Web-Regular.ttf");
		viewholder.comopnentname.setTypeface(font);
		viewholder.totalpaidFee.setTypeface(font);
		viewholder.payablefee.setTypeface(font);
		viewholder.totalfee.setTypeface(font);
		viewholder.date.setTypeface(font);
		map=new HashMap<String,Float>();
		// If the name is not a key, map is null and the next line throws a NullPointerException; a
		// missing inner key makes the unboxing of a null Float throw as well.
		map=mainmap.get(comparr.get(position));
		float total=map.get("totalpayable");
		float paid=map.get("totalpaid");
		float due=map.get("totaldue");

		// This font renders the backtick as the rupee sign
		Typeface font1 = Typeface.createFromAsset(useactivity.getAssets(), "Rupee_Foradian.ttf");
		viewholder.totalfee.setTypeface(font1);
		viewholder.payablefee.setTypeface(font1);
		viewholder.totalpaidFee.setTypeface(font1);

		// Only the total goes through Html.fromHtml; the paid line is plain text. Both print the
		// backtick and then the amount, so 2500f becomes "` 2500.00".
		viewholder.totalfee.setText(Html.fromHtml("Total Fee : "+"` "+formatter.format(total)));
		viewholder.totalpaidFee.setText("Paid Fee : "+"` "+formatter.format(paid));
		Date currentDate = getDate(todaydate);
		Date instalmentDate = getDate(intimatedate);
		// If either date fails to parse, getDate returns null and the row shows as Upcoming.
		// Because the test is strictly after, the intimation date itself also counts as Upcoming.
		if(currentDate != null && instalmentDate != null && currentDate.compareTo(instalmentDate) > 0)
		{

			viewholder.payablefee.setText("Due Fee : "+"` "+formatter.format(due));
			viewholder.payablefee.setTextColor(Color.parseColor("#ef4a4a"));
		}else
		{

			viewholder.payablefee.setText("Upcoming Fee : "+"` "+formatter.format(due));
			viewholder.payablefee.setTextColor(Color.parseColor("#19cc95"));

		}
		// Concatenating with "" turns a null name or date into the text "null" instead of
		// throwing.
		viewholder.comopnentname.setText(""+comparr.get(position));
		viewholder.date.setText(""+intimatedate);
		
		return convertView;
	}

	/**
	 * Parses with the day-month-year pattern using a new formatter on each call, and returns null
	 * after printing the stack trace when the text does not match.
	 */
	public Date getDate(String date) {

		 Date currentDate = null;
		 SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
		 try {
			currentDate = df.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return currentDate;
	}


	public static class ViewHolder
	{
		TextView comopnentname;
	    TextView totalpaidFee;
	    TextView totalfee;
	    TextView payablefee;
	    TextView date;
	}

}
