/*
 * Binds circular entries to list rows that show a subject, a description, an attachment marker and
 * the date split into day, month and year. The adapter displays the very list the caller passes in
 * and keeps a private copy taken at construction. filter() rebuilds the displayed list from that
 * copy, so the caller's list changes too. Taps on a row's attachment area or its read-more link
 * hand the displayed list and the row position to the dialog callback.
 */
package com.belbevo.adaptersmanagement;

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

import com.belbevo.Main.ImageLoader;
import com.belbevo.Main.R;
import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.beanclassesmanagement.CircularBean;
import com.belbevo.tsmmanagement.Circular;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class CustomCircularListAdapter extends BaseAdapter 
{
	/**
	 * Holds a row's view references and is stored as the row's tag, so a recycled row skips the
	 * findViewById lookups and the font setup.
	 */
	public static class ViewHolder
	{
		TextView monthName, yearName, dayName, circularSub, circularDesc, readMore;
		LinearLayout attachImage;
		ImageView ovalImage;
	}
	Context c;
	LayoutInflater inlator;
	Activity useactivity;
	Bitmap bm;
	String filedownload="",title="",disc="",showdate="";
	ImageView imageView1;
	/**
	 * -1 means no row is selected; setSelectedPos stores the value and redraws.
	 */
	private int selectedPos = -1;
	private int cnt=0;
	Bitmap bm1;
	private ImageLoader imgLoader = new ImageLoader(c);
	/**
	 * This is the same list object the caller passed and the one every row reads; filter() clears
	 * and refills it in place.
	 */
	private ArrayList<CircularBean> circularSearches = null;
	private ArrayList<CircularBean> arraylist;
	Circular.DialogCreatorInterface dialogCreatorInterface;
	

	public CustomCircularListAdapter(Activity appactivity,ArrayList<CircularBean> circularEvents,Circular.DialogCreatorInterface CallBackDialog) 
	{
		useactivity = appactivity;
		this.circularSearches = circularEvents;
		// Snapshot of the entries at construction. filter() always searches this copy, so entries
		// added to the caller's list afterwards drop out at the next filter call.
		arraylist = new ArrayList<CircularBean>();	
		arraylist.addAll(circularEvents);
		dialogCreatorInterface = CallBackDialog;	
		inlator = (LayoutInflater) useactivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount()
	{
		return circularSearches.size();


	}

	@Override
	public CircularBean getItem(int position) {
		return circularSearches.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	public void setSelectedPos( int pos )
	{
		selectedPos = pos;

		this.notifyDataSetChanged();
	}
	public int getSelectedPos()
	{
		return selectedPos;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		ViewHolder viewholder;


		if( convertView == null )
		{

			viewholder = new ViewHolder();
			convertView  = inlator.inflate(R.layout.list_group_circular, null);
			viewholder.dayName = (TextView)convertView.findViewById(R.id.dayName);
			viewholder.monthName = (TextView)convertView.findViewById(R.id.monthName);
			viewholder.yearName = (TextView)convertView.findViewById(R.id.yearName);
			viewholder.circularSub = (TextView)convertView.findViewById(R.id.circularSub);
			viewholder.circularDesc = (TextView)convertView.findViewById(R.id.circularDesc);
			viewholder.readMore = (TextView)convertView.findViewById(R.id.readMore);
			viewholder.attachImage = (LinearLayout)convertView.findViewById(R.id.attachImage);
			viewholder.ovalImage = (ImageView)convertView.findViewById(R.id.ovalImage);

			UtilityMethods.textFontsHeader(viewholder.dayName, useactivity);
			UtilityMethods.textFontsTitle(viewholder.monthName, useactivity);
			UtilityMethods.textFontsTitle(viewholder.yearName, useactivity);
			UtilityMethods.textFontsTitle(viewholder.readMore, useactivity);
			UtilityMethods.textFontsHeader(viewholder.circularSub, useactivity);
			UtilityMethods.textFontsTitle(viewholder.circularDesc, useactivity);

			convertView.setTag(viewholder);

		}
		else 
		{
			viewholder  = (ViewHolder)convertView.getTag();
		}
		String month = "";
		String year = "";
		String day = "";
		// These are instance fields reset on each bind, so after a call they hold only the values
		// of the row bound last.
		filedownload ="";
		title ="";
		disc = "";
		showdate="";

		filedownload = circularSearches.get(position).getPathCirular();
		title = circularSearches.get(position).getNameCircular();
		disc = circularSearches.get(position).getDescriptionCircular();
		showdate = circularSearches.get(position).getDateCircular();

		// A null or empty path means the circular has no attachment.
		if(filedownload != null && !filedownload.equals(""))
		{
			// Attachment rows show the area that opens the file dialog and use the red oval; other
			// rows hide that area and use the yellow oval.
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
		if(title != null && !title.equalsIgnoreCase(""))
		{
			// Html.fromHtml renders any markup in the subject instead of showing the tags.
			viewholder.circularSub.setText(Html.fromHtml(title));
		}
		else
		{
			viewholder.circularSub.setText("N/A");
		}

		if(disc != null && !disc.equalsIgnoreCase(""))
		{


			viewholder.circularDesc.setText(Html.fromHtml(disc));



			viewholder.readMore.setVisibility(View.VISIBLE);
		}
		else
		{
			viewholder.circularDesc.setText(" N/A ");
			viewholder.readMore.setVisibility(View.GONE);
		}

		// This check overrides the visibility set just above: read-more appears only for
		// descriptions longer than 80 characters. A description of exactly 80 characters hides it
		// and one of 81 shows it; null or empty descriptions hide it in both checks.
		if(disc == null || disc.length()<=80)
		{
			viewholder.readMore.setVisibility(View.GONE);

		}
		else
		{

			viewholder.readMore.setVisibility(View.VISIBLE);
		}

		// Listeners are set on every bind and replace those of a recycled row, so the captured
		// position always belongs to the entry now shown. That position indexes circularSearches,
		// the filtered list, which is why that list is passed along.
		viewholder.attachImage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) 
			{

				dialogCreatorInterface.showDialog(circularSearches,position);

			}
		});


		viewholder.readMore.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) 
			{
				dialogCreatorInterface.showDetail(circularSearches,position);

			}
		});

		// The stored date is read as dd-MM-yyyy, then applyPattern reuses the parsed value to
		// format one part. Day 07 and month 11 give "07" and, in an English default locale, "Nov",
		// plus the four-digit year. A string that fails to parse leaves that part empty.
		SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
		try
		{
			Date date = df.parse(showdate);             
			df.applyPattern("MMM");								
			month = "";
			month = df.format(date);
			System.out.println("Month Name======="+month); 
		}
		catch (ParseException e)
		{
			e.printStackTrace();
		} 

		SimpleDateFormat df1 = new SimpleDateFormat("dd-MM-yyyy");
		try
		{
			Date date = df1.parse(showdate);             
			df1.applyPattern("yyyy");								
			year = "";
			year = df1.format(date);
			System.out.println("Year Name======="+year); 
		}
		catch (ParseException e) 
		{
			e.printStackTrace();
		} 


		SimpleDateFormat df2 = new SimpleDateFormat("dd-MM-yyyy");
		try
		{
			Date date = df2.parse(showdate);             
			df2.applyPattern("dd");								
			day = "";
			day = df2.format(date);
			System.out.println("Day Name======="+day); 
		}
		catch (ParseException e)
		{
			e.printStackTrace();
		} 
		viewholder.dayName.setText(day);
		viewholder.monthName.setText(month);
		viewholder.yearName.setText(year);
		return convertView;
	}



	public void filter(String charText) 
	{
		// Lower-casing both sides with the default locale makes the search case-insensitive; an
		// empty string restores every entry from the snapshot.
		charText = charText.toLowerCase(Locale.getDefault());
		circularSearches.clear();

		if (charText.length() == 0) 
		{
			circularSearches.addAll(arraylist);
		}
		else 
		{
			// Matches anywhere in the text: "fee" selects an entry titled "School Fee Notice" as
			// well as one whose description mentions fees.
			for (CircularBean wp : arraylist) 
			{
				// Substring match on title or description; a null field does not match.
				if ((wp.getNameCircular() != null && wp.getNameCircular().toLowerCase(Locale.getDefault()).contains(charText)) || (wp.getDescriptionCircular() != null && wp.getDescriptionCircular().toLowerCase(Locale.getDefault()).contains(charText))) {
					circularSearches.add(wp);
				}
			}
		}
		// Redraws so that getCount and getView pick up the refilled list.
		notifyDataSetChanged();
	}



}
