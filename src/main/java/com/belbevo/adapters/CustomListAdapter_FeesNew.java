/*
 * Shows one row per fee instalment from parallel arrays that share a row position: names, paid
 * amounts, due amounts, total payable amounts and intimation date strings. Rows are recycled
 * through a ViewHolder kept in each view's tag. Each bind parses today's date and the row's date,
 * writes the three amounts with two decimals, and colours a marker view from the due amount and
 * the dates. setSelectedPos stores a position and redraws the list, but getView never reads it.
 */
package com.belbevo.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belbevo.Main.R;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CustomListAdapter_FeesNew extends BaseAdapter
{

	private SpannableString spannableString;
	private int selectedPos = -1;
	Context c;
	Activity useactivity;
	LayoutInflater inlator;
	private int cnt = 0;
	int[] newsMonthTwo;
	/**
	 * The "#0.00" pattern always prints two decimals and at least one integer digit, so 1500.5f
	 * shows as "1500.50" and 0.25f as "0.25".
	 */
	DecimalFormat formatter = new DecimalFormat("#0.00");
	String []installmentName;
	float []totalPaidFee;	
	float []payableFee;
	float []totalPaybleFee;
	String []installment_intimate_date;
	String todayDate;
	public CustomListAdapter_FeesNew(Activity installmentAndFeesNew, String []installmentName, float []totalPaidFee, float []payableFee, float []totalPaybleFee, String []installment_intimate_date, String todayDate)
	{
		this.useactivity = installmentAndFeesNew;
		this.installmentName=installmentName;
		this.totalPaidFee=totalPaidFee;
		this.payableFee=payableFee;
		this.totalPaybleFee=totalPaybleFee;
		this.installment_intimate_date=installment_intimate_date;
		this.todayDate=todayDate;
		this.inlator = (LayoutInflater) useactivity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public int getCount()
	{
		// The row count comes from totalPaidFee alone, yet every array is read at the same
		// position, so a shorter array throws ArrayIndexOutOfBoundsException.
		int count = totalPaidFee.length;
		return count;
	}

	@Override
	public Object getItem(int position)
	{		
		// getItem gives null and getItemId gives 0 for every row, so callers cannot look up items
		// or ids through the adapter.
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
		// Redraws the visible rows so they can reflect the new selection.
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

		// Only a row built for the first time is inflated and searched for its child views; a
		// recycled row brings its holder back through the tag.
		if (convertView == null)
		{

			viewholder = new ViewHolder();

			LayoutInflater layoutInflater=inlator;
			convertView = layoutInflater.inflate( R.layout.feesadapter_new, null);


			viewholder.installment = (TextView) convertView.findViewById(R.id.installmentname);
			viewholder.totalpaidFee = (TextView) convertView.findViewById(R.id.totalpaidfee);
			viewholder.textcolor = (TextView) convertView.findViewById(R.id.textcolor);
			viewholder.totalfee = (TextView) convertView.findViewById(R.id.totalfee);
			viewholder.payablefee = (TextView) convertView.findViewById(R.id.payablefee);
			

			// The tag is what the else branch casts back, so only views inflated here can be
			// passed in as convertView.
			convertView.setTag(viewholder);

		}
		else
		{
			viewholder = (ViewHolder) convertView.getTag();
		}

		Date currentDate = null;
		Date instalmentDate = null;
		// Both strings must be day-month-year with dashes; a string that does not match leaves its
		// Date null.
		SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
		try {
			currentDate = df.parse(todayDate);
			instalmentDate = df.parse(installment_intimate_date[position]);
			System.out.println("currentDate= "+currentDate);
			System.out.println("instalmentDate= "+instalmentDate);
		} catch (ParseException e) {
			// A parse failure is only printed, and the null dates it leaves send the row past the
			// overdue test to the last colour.
			e.printStackTrace();
		}
		
		
		
		viewholder.installment.setText(installmentName[position]);
		viewholder.totalpaidFee.setText("Paid Fee: "+formatter.format(totalPaidFee[position]));
		viewholder.totalfee.setText("Total Fee: "+formatter.format(totalPaybleFee[position]));
		viewholder.payablefee.setText("Due Fee: "+formatter.format(payableFee[position]));
		
		// Blue when fully paid, red when overdue, green when still upcoming
		if(payableFee[position]==0){
			viewholder.textcolor.setBackgroundColor(Color.parseColor("#4285F4"));
		}
		else if(currentDate != null && instalmentDate != null && currentDate.compareTo(instalmentDate) > 0)
		{
			viewholder.textcolor.setBackgroundColor(Color.parseColor("#D81B60"));
		}else
		{
			viewholder.textcolor.setBackgroundColor(Color.parseColor("#009688"));
		}

		return convertView;
	}



	public static class ViewHolder
	{
		TextView installment;
	    TextView totalpaidFee;
	    ImageView news_attechment;
	    TextView totalfee;
	    TextView payablefee;
	    TextView textcolor;
	}

}
