/*
 * Binds circular records to rows. Each row shows the date split into day, short month and year, a
 * subject, a description preview, an attachment area and a read-more link. Rows come from
 * circularSearches, the displayed list, while arraylist holds a copy of every record passed in so
 * that filter can rebuild the displayed list from it. Taps on the attachment area or on read-more
 * go to the Circular.DialogCreatorInterface with the displayed list and the row position, so the
 * receiver must index that same list.
 */
package com.belbevo.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belbevo.Main.Circular;
import com.belbevo.Main.ImageLoader;
import com.belbevo.Main.R;
import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.beanclasses.CircularBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class CustomCircularListAdapter extends BaseAdapter {

	private int selectedPos = -1;
	LayoutInflater inlator;
	private int cnt = 0;
	Activity useactivity;
	Context c;
	String filedownload;
	String title;
	String disc;
	String showdate;
	Bitmap bm;
	ImageView imageView1;
	Bitmap bm1;
	/**
	 * This is the displayed list and the same object the caller passed in, so filter also changes
	 * the caller's list.
	 */
	private ArrayList<CircularBean> circularSearches = null;
	/**
	 * This full copy is taken at construction; filter reads it but never changes it.
	 */
	private ArrayList<CircularBean> arraylist;
	Circular.DialogCreatorInterface dialogCreatorInterface;
	private ImageLoader imgLoader = new ImageLoader(c);
	
	public CustomCircularListAdapter(Activity activity,ArrayList<CircularBean> circularSearches,Circular.DialogCreatorInterface dialogCreatorInterface) {

		this.useactivity = activity;
		this.circularSearches = circularSearches;
		this.arraylist = new ArrayList<CircularBean>();
		// addAll copies the references held at this moment, so records the caller adds to its list
		// later never reach the filter source.
		this.arraylist.addAll(circularSearches);
		this.dialogCreatorInterface = dialogCreatorInterface;

		inlator = (LayoutInflater) useactivity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// The count follows the filtered list, so after filter it equals the number of matches.
		return circularSearches.size();
	}

	@Override
	public CircularBean getItem(int position) {
		// Positions refer to the current filter result, not to the full list.
		return circularSearches.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Stores a selected row index, where -1 means none, and asks the list to redraw.
	 */
	public void setSelectedPos(int pos) {
		selectedPos = pos;
		// inform the view of this change
		notifyDataSetChanged();
	}

	public int getSelectedPos() {
		return selectedPos;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {

		
		String month = "";
		String year="";
		String day="";
		ViewHolder viewholder;
		
		
		// New rows are inflated once and their child views cached in a ViewHolder tag. Recycled
		// rows reuse those views, so every value below is set again on each bind.
		if (convertView == null) {
			viewholder = new ViewHolder();
			convertView = inlator.inflate(R.layout.list_group_circular, null);
			viewholder.dayName = (TextView) convertView.findViewById(R.id.dayName);
			viewholder.monthName = (TextView) convertView.findViewById(R.id.monthName);
			viewholder.yearName = (TextView) convertView.findViewById(R.id.yearName);
			viewholder.circularSub = (TextView) convertView.findViewById(R.id.circularSub);
			viewholder.circularDesc = (TextView) convertView.findViewById(R.id.circularDesc);
			viewholder.readMore = (TextView) convertView.findViewById(R.id.readMore);
			viewholder.attachImage = (LinearLayout) convertView.findViewById(R.id.attachImage);
			viewholder.ovalImage = (ImageView) convertView.findViewById(R.id.ovalImage);
			UtilityMethods.textFontsHeader(viewholder.dayName, useactivity);
			UtilityMethods.textFontsTitle(viewholder.monthName, useactivity);
			UtilityMethods.textFontsTitle(viewholder.yearName, useactivity);
			UtilityMethods.textFontsTitle(viewholder.readMore, useactivity);
			UtilityMethods.textFontsHeader(viewholder.circularSub, useactivity);
			UtilityMethods.textFontsTitle(viewholder.circularDesc, useactivity);
			

			convertView.setTag(viewholder);
			
		} else {
			viewholder = (ViewHolder) convertView.getTag();
		}

		

			// These fields are overwritten on each bind and hold only the values of the most
			// recently bound row.
			filedownload="";
			title="";
			disc="";
			showdate="";

			filedownload=circularSearches.get(position).getPathCirular();
			title=circularSearches.get(position).getNameCircular();
			disc=circularSearches.get(position).getDescriptionCircular();
			showdate=circularSearches.get(position).getDateCircular();


			// A null or empty path means the circular has no attachment.
			if(filedownload!=null && !filedownload.equals(""))
			{
				// The marker drawable and the read-more colour switch between two styles depending
				// on whether the row has an attachment path.
				viewholder.attachImage.setVisibility(View.VISIBLE);
				viewholder.ovalImage.setImageResource(R.drawable.red_oval);
				viewholder.readMore.setTextColor(Color.parseColor("#ff2800"));
			}
			else
			{
				viewholder.attachImage.setVisibility(View.GONE);
				viewholder.ovalImage.setImageResource(R.drawable.yellow_oval);
				viewholder.readMore.setTextColor(Color.parseColor("#ffbb50"));
			}

			// A null or empty title or description shows "N/A".
			if(title!=null && !title.equalsIgnoreCase(""))
			{
				viewholder.circularSub.setText(Html.fromHtml(title));
			}
			else
			{
				viewholder.circularSub.setText("N/A");
			}

			if(( disc!=null) && !disc.equalsIgnoreCase(""))
			{
				viewholder.circularDesc.setText(Html.fromHtml(disc));
				viewholder.readMore.setVisibility(View.VISIBLE);
			}
			else
			{
				viewholder.circularDesc.setText(" N/A ");
				viewholder.readMore.setVisibility(View.GONE);
			}

			// This check runs after the previous one, so it decides the final read-more
			// visibility. A null description or one of 80 characters or fewer hides it: 50
			// characters hides it and 120 shows it. The length is measured on the raw string
			// before Html.fromHtml, so markup counts toward it.
			if (disc == null || disc.length() <=80) {

				viewholder.readMore.setVisibility(View.GONE);
			}
			else
			{
				viewholder.readMore.setVisibility(View.VISIBLE);
			}

			// Listeners are set on every bind, not only at inflation, so a recycled row reports
			// its current position rather than the one it was first built for.
			viewholder.attachImage.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dialogCreatorInterface.showDialog(circularSearches, position);


				}
			});

			viewholder.readMore.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dialogCreatorInterface.showDetail(circularSearches, position);


				}
			});

			// The stored date is parsed with the dd-MM-yyyy pattern, then the same formatter is
			// switched to MMM to render a short month name in the default locale.
			SimpleDateFormat df=new SimpleDateFormat("dd-MM-yyyy");
			try {
				Date date=df.parse(showdate);
				df.applyPattern("MMM");
				month="";
				month=df.format(date);

				System.out.println("Month Name======="+month);
			} catch (ParseException e) {
				// On a parse failure month stays empty, so the month view is cleared rather than
				// keeping a recycled row's text.
				e.printStackTrace();
			}

			SimpleDateFormat df1=new SimpleDateFormat("dd-MM-yyyy");
			try {
				Date date=df1.parse(showdate);
				df1.applyPattern("yyyy");
				year="";
				year=df1.format(date);
				System.out.println("Year Name======="+year);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			
			// Day name
			SimpleDateFormat df2=new SimpleDateFormat("dd-MM-yyyy");
			// Day and year are each parsed again with their own formatter, so all three parts
			// succeed or fail together on the same input.
			try {
				Date date=df2.parse(showdate);
				df2.applyPattern("dd");
				day="";
				day=df2.format(date);
				System.out.println("Day Name======="+day);
			} catch (ParseException e) {
				e.printStackTrace();
			}

			// Each part is empty when its parse failed.
			viewholder.dayName.setText(day);
			viewholder.monthName.setText(month);
			viewholder.yearName.setText(year);


		return convertView;
	}



	// Filters the list by circular name or description
	public void filter(String charText) {
		// Lowercasing both the query and the fields in the default locale makes the match ignore
		// case.
		charText = charText.toLowerCase(Locale.getDefault());
		circularSearches.clear();
		// An empty query restores every record in its original order.
		if (charText.length() == 0) 
		{
			circularSearches.addAll(arraylist);
		} 
		else 	
		{

			for (CircularBean wp : arraylist) 
			{  
					// A record matches when its name or its description contains the query; a null
					// field never matches. For example, the query exam matches the name Exam
					// Schedule.
					if ( (wp.getNameCircular() != null && wp.getNameCircular().toLowerCase(Locale.getDefault())
							.contains(charText) ) || ( wp.getDescriptionCircular() != null && wp.getDescriptionCircular().toLowerCase(Locale.getDefault())
							.contains(charText) ))

				    {

					circularSearches.add(wp);
					}

			}

		}
		// Redraws the list so it shows the new filtered contents.
		notifyDataSetChanged();
	}

	
	
	
	/**
	 * Caches a row's child views so findViewById runs only once per inflated row.
	 */
	public static class ViewHolder {
		TextView dayName;
		TextView monthName,yearName, circularDesc, circularSub, readMore;
	LinearLayout attachImage;
	ImageView ovalImage;
		
	}
	  




}
