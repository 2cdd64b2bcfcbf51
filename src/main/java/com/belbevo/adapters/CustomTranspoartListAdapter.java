/*
 * Shows exactly one list row as a detail card, whose layout, labels and visible rows depend on a
 * case-insensitive match of the title against "Bus Stop Details", "Driver & Conductor Details" or
 * "Bus Incharge Detail". The constructor stores the title and eight value strings. getView reads
 * them on every bind: it inflates the layout for the title once, caches its views in a ViewHolder
 * kept as the view's tag, and then fills labels and values. Empty values show "N/A" or hide their
 * row, and in the two contact modes tapping a number opens the dialer. The selected position is
 * only stored and read back; getView does not use it.
 */
package com.belbevo.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belbevo.Main.R;
import com.belbevo.appglobaldata.UtilityMethods;

public class CustomTranspoartListAdapter extends BaseAdapter
{

	LayoutInflater inlator;
	Context c;
	/**
	 * -1 means no row is selected; setSelectedPos is the only writer.
	 */
	private int selectedPos=-1;
	Activity useactivity;

	String title,value1,value2,value3,value4,value5,value6,value7,value8;
	private int cnt=0;

	Bitmap bm,bm1;
	ImageView  imageView1;	


	/**
	 * The meaning of value1–value8 depends on the title. For "Bus Stop Details" they are pickup
	 * route, pickup stop, drop route, drop stop, pickup time, drop time, seat number and remarks.
	 * The other two titles show only value1–value4. Every value must be non-null, because getView
	 * calls equals("") on each value it shows.
	 */
	public  CustomTranspoartListAdapter(Activity activity, String title,
			String value1, String value2, String value3, String value4,
			String value5, String value6, String value7, String value8) 
	{
		useactivity=activity;
		
		this.title=title;
		this.value1=value1;
		this.value2=value2;
		this.value3=value3;
		this.value4=value4;
		this.value5=value5;
		this.value6=value6;
		this.value7=value7;
		this.value8=value8;

		// The inflater is taken from the activity once, so getView reuses it for each inflation.
		inlator=(LayoutInflater)useactivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * The adapter has no backing collection, so it always reports a single row, and getView's
	 * position is always 0 and ignored.
	 */
	public int getCount( ) {
		return 1;
	}
	/**
	 * With no item objects, getItem returns null and every id is 0.
	 */
	public Object getItem(int position) {
		return null;
	}
	public long getItemId(int position) {
		return 0;
	}
	/**
	 * Redrawing after the change lets the list rebind, although getView does not read selectedPos.
	 */
	public void setSelectedPos(int pos) {
		selectedPos = pos;
		notifyDataSetChanged();
	}
	public int getSelectedPos() {
		return selectedPos;
	}

	public View getView(final int position, View convertView, ViewGroup parent) 
	{
		final ViewHolder viewholder;


		// Views are looked up only when a fresh row is inflated. A recycled row gets its holder
		// back from the tag instead.
		if(convertView==null)
		{
			viewholder =new  ViewHolder();
			// The title must match one of the three strings. Otherwise convertView stays null and
			// the lookups below fail. Bus stop and incharge cards share list_view_transport1,
			// while the driver card uses list_view_transport.
			if(title.equalsIgnoreCase("Bus Stop Details"))
			{
				convertView=inlator.inflate(R.layout.list_view_transport1, null);
			}
			if(title.equalsIgnoreCase("Driver & Conductor Details"))
			{
				convertView=inlator.inflate(R.layout.list_view_transport, null);
			}
			if(title.equalsIgnoreCase("Bus Incharge Detail"))
			{
				convertView=inlator.inflate(R.layout.list_view_transport1, null);
			}

			// Every id is looked up whatever the layout, and the fill steps call methods on all
			// key and value views. Each layout therefore needs lbltitle, key1–key8 and
			// value1–value8.
			viewholder.titleview=(TextView)convertView.findViewById(R.id.lbltitle);
			UtilityMethods.textFonts(viewholder.titleview,useactivity);

			{
				viewholder.value1_tv=(TextView)convertView.findViewById(R.id.value1);
				UtilityMethods.textFonts(viewholder.value1_tv,useactivity);

				viewholder.value2_tv=(TextView)convertView.findViewById(R.id.value2);
				UtilityMethods.textFonts(viewholder.value2_tv,useactivity);

				viewholder.value3_tv=(TextView)convertView.findViewById(R.id.value3);
				UtilityMethods.textFonts(viewholder.value3_tv,useactivity);

				viewholder.value4_tv=(TextView)convertView.findViewById(R.id.value4);
				UtilityMethods.textFonts(viewholder.value4_tv,useactivity);

				viewholder.value5_tv=(TextView)convertView.findViewById(R.id.value5);
				UtilityMethods.textFonts(viewholder.value5_tv,useactivity);

				viewholder.value6_tv=(TextView)convertView.findViewById(R.id.value6);
				UtilityMethods.textFonts(viewholder.value6_tv,useactivity);

				viewholder.value7_tv=(TextView)convertView.findViewById(R.id.value7);
				UtilityMethods.textFonts(viewholder.value7_tv,useactivity);

				viewholder.value8_tv=(TextView)convertView.findViewById(R.id.value8);
				UtilityMethods.textFonts(viewholder.value8_tv,useactivity);

				viewholder.key1=(TextView)convertView.findViewById(R.id.key1);
				UtilityMethods.textFonts(viewholder.key1,useactivity);

				viewholder.key2=(TextView)convertView.findViewById(R.id.key2);
				UtilityMethods.textFonts(viewholder.key2,useactivity);

				viewholder.key3=(TextView)convertView.findViewById(R.id.key3);
				UtilityMethods.textFonts(viewholder.key3,useactivity);

				viewholder.key4=(TextView)convertView.findViewById(R.id.key4);
				UtilityMethods.textFonts(viewholder.key4,useactivity);

				viewholder.key5=(TextView)convertView.findViewById(R.id.key5);
				UtilityMethods.textFonts(viewholder.key5,useactivity);

				viewholder.key6=(TextView)convertView.findViewById(R.id.key6);
				UtilityMethods.textFonts(viewholder.key6,useactivity);

				viewholder.key7=(TextView)convertView.findViewById(R.id.key7);
				UtilityMethods.textFonts(viewholder.key7,useactivity);

				viewholder.key8=(TextView)convertView.findViewById(R.id.key8);
				UtilityMethods.textFonts(viewholder.key8,useactivity);

				viewholder.lblsublayout=(RelativeLayout)convertView.findViewById(R.id.lblsublayout);

			}

			// Storing the holder as the tag is what lets the else branch skip all findViewById
			// calls on reuse.
			convertView.setTag(viewholder);

		}
		else
		{
			viewholder=(ViewHolder) convertView.getTag();
		}




		// All eight labels are used here. Values 1–6 show "N/A" when empty, while empty seat
		// number and remarks hide their whole row instead. Their text is still set to "N/A" before
		// hiding.
		if(title.equalsIgnoreCase("Bus Stop Details"))
		{
			viewholder.key1.setText("Pickup Route : ");
			viewholder.key2.setText("Pickup Stop : ");
			viewholder.key3.setText("Drop Route : ");
			viewholder.key4.setText("Drop Stop : ");
			viewholder.key5.setText("Pickup Time : ");
			viewholder.key6.setText("Drop Time : ");
			viewholder.key7.setText("Seat No. : ");
			viewholder.key8.setText("Remarks : ");

			viewholder.titleview.setText(title);


			if(value1.equals("")) {viewholder.value1_tv.setText("N/A");} else{	viewholder.value1_tv.setText(value1);}
			if(value2.equals("")) {viewholder.value2_tv.setText("N/A");} else{	viewholder.value2_tv.setText(value2);}
			if(value3.equals("")) {viewholder.value3_tv.setText("N/A");} else{	viewholder.value3_tv.setText(value3);}
			if(value4.equals("")) {viewholder.value4_tv.setText("N/A");} else{	viewholder.value4_tv.setText(value4);}	
			if(value5.equals("")) {viewholder.value5_tv.setText("N/A");} else{	viewholder.value5_tv.setText(value5);}	
			if(value6.equals("")) {viewholder.value6_tv.setText("N/A");} else{	viewholder.value6_tv.setText(value6);}	
			if(value7.equals("")) 
			{
				viewholder.value7_tv.setText("N/A");
				viewholder.key7.setVisibility(View.GONE);
				viewholder.value7_tv.setVisibility(View.GONE);
			} 
			else
			{	
				viewholder.value7_tv.setText(value7);
			}	
			if(value8.equals("")) 
			{
				viewholder.value8_tv.setText("N/A");
				viewholder.value8_tv.setVisibility(View.GONE);
				viewholder.key8.setVisibility(View.GONE);
			} 
			else
			{
				viewholder.value8_tv.setText(value8);
			}
		}


		// Only four rows are labelled, and rows 5 and 6 are hidden. Rows 7 and 8 are not touched,
		// so their visibility comes from the layout.
		if(title.equalsIgnoreCase("Driver & Conductor Details"))
		{
			viewholder.key1.setText("Driver Name : ");
			viewholder.key2.setText("Driver Mob No : ");
			viewholder.key3.setText("Conductor Name : ");
			viewholder.key4.setText("Conductor Mob No: ");
			viewholder.key5.setVisibility(View.GONE);
			viewholder.key6.setVisibility(View.GONE);

			viewholder.value5_tv.setVisibility(View.GONE);
			viewholder.value6_tv.setVisibility(View.GONE);


			viewholder.titleview.setText(title);


			if(value1.equals("")) {viewholder.value1_tv.setText("N/A");} else{	viewholder.value1_tv.setText(value1);}
			if(value2.equals("")) {viewholder.value2_tv.setText("N/A");} else{	viewholder.value2_tv.setText(value2);}
			if(value3.equals("")) {viewholder.value3_tv.setText("N/A");} else{	viewholder.value3_tv.setText(value3);}
			if(value4.equals("")) {viewholder.value4_tv.setText("N/A");} else{	viewholder.value4_tv.setText(value4);}	

			// Tapping a mobile number opens the dialer with it
			viewholder.value4_tv.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) 
				{
					// The field is read when the click happens, and an empty value does nothing.
					// ACTION_DIAL only opens the dialer with the number filled in, so no call is
					// placed. For example, "9876543210" becomes the URI "tel:9876543210".
					if(!value4.equals("") && !value4.equals(null))
					{
						Intent callIntent = new Intent(Intent.ACTION_DIAL);
						callIntent.setData(Uri.parse("tel:"+value4));
						useactivity.startActivity(callIntent);
					}

				} 
			});

			// Same dial behaviour for the driver's number in value2.
			viewholder.value2_tv.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) 
				{
					if(!value2.equals("") && !value2.equals(null))
					{
						Intent callIntent = new Intent(Intent.ACTION_DIAL);
						callIntent.setData(Uri.parse("tel:"+value2));
						useactivity.startActivity(callIntent);
					}

				} 
			});

		}

		// Here value1 and value3 are the two incharge names, and value2 and value4 are their
		// contact numbers. Rows 5–8 are all hidden.
		if(title.equalsIgnoreCase("Bus Incharge Detail"))
		{
			viewholder.key3.setText("IInd Incharge :");
			viewholder.key1.setText("Ist Incharge : ");
			viewholder.key2.setText("Contact No :");
			viewholder.key4.setText("Contact No :");

			viewholder.titleview.setText(title);

			viewholder.key5.setVisibility(View.GONE);
			viewholder.key6.setVisibility(View.GONE);

			viewholder.value5_tv.setVisibility(View.GONE);
			viewholder.value6_tv.setVisibility(View.GONE);
			viewholder.key7.setVisibility(View.GONE);
			viewholder.key8.setVisibility(View.GONE);
			viewholder.value7_tv.setVisibility(View.GONE);
			viewholder.value8_tv.setVisibility(View.GONE);

			if(value1.equals("")) {viewholder.value1_tv.setText("N/A");} else{	viewholder.value1_tv.setText(value1);}
			if(value2.equals("")) {viewholder.value2_tv.setText("N/A");} else{	viewholder.value2_tv.setText(value2);}
			if(value3.equals("")) {viewholder.value3_tv.setText("N/A");} else{	viewholder.value3_tv.setText(value3);}
			if(value4.equals("")) {viewholder.value4_tv.setText("N/A");} else{	viewholder.value4_tv.setText(value4);}	


			// The first incharge's contact number opens the dialer when tapped and is non-empty.
			viewholder.value2_tv.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) 
				{
					if(!value2.equals("") && !value2.equals(null))
					{
						Intent callIntent = new Intent(Intent.ACTION_DIAL);
						callIntent.setData(Uri.parse("tel:"+value2));
						useactivity.startActivity(callIntent);
					}

				} 
			});


			// Same for the second incharge's number in value4.
			viewholder.value4_tv.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) 
				{
					if(!value4.equals("") && !value4.equals(null))
					{
						Intent callIntent = new Intent(Intent.ACTION_DIAL);
						callIntent.setData(Uri.parse("tel:"+value4));
						useactivity.startActivity(callIntent);
					}

				} 
			});





		}

		// Returns the inflated or recycled row with the labels, values and visibility set above.
		return convertView;
	}




	/**
	 * Holds the views found when a row is inflated, so later binds of a recycled row reach them
	 * without searching the view tree.
	 */
	public static class ViewHolder
	{
		TextView key1,key2,key3,key4,key5,key6,key7,key8,value1_tv,titleview,value2_tv,value3_tv,value4_tv,value5_tv,value6_tv,value7_tv,value8_tv;
		Button readmore;
		ImageView imageView;
		Layout layout;	
		RelativeLayout lblsublayout;



	}


}
