/*
 * Binds parallel string arrays about team members' leave requests into list rows, one row per
 * index, each showing the employee name, from and to dates, reason, and a status icon with a
 * coloured bar. getView inflates a row and caches its subviews in a ViewHolder only when no
 * recycled view is offered, then rebinds every text and the status styling on each call. Every
 * array is read at the same position, and getCount takes its length from the status array, so the
 * others must be at least as long. downLoadImage separately fetches a bitmap over HTTP, saves it
 * as PNG in the app cache directory and shows it in imageView1 when that field is set.
 */
package com.belbevo.adapterteacher;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belbevo.Main.ImageLoader;
import com.belbevo.Main.R;
import com.belbevo.appglobaldata.UtilityMethods;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

public class CustomTchMyTeamLeavesListAdapter extends BaseAdapter {

	/**
	 * -1 means no row is selected; the value is only stored and returned, and getView does not
	 * read it.
	 */
	private int selectedPos = -1;
	private int cnt=0; 
	 ImageView imageView1; 
	 Bitmap bm,bm1; 
	Context context;
	 private ImageLoader imgLoader = new ImageLoader(context);  
	

	String[] status,fromDate,toDate,leaveaprovedby,statusId,leavereasion,empName;

	LayoutInflater inlator;
	Activity useactivity;

	/**
	 * Stores references to the caller's arrays; the parameter order differs from the field order,
	 * so leaveStatus lands in status and leaveAprovedBy in leaveaprovedby.
	 */
	public CustomTchMyTeamLeavesListAdapter(Activity activity,
			String[] leaveAprovedBy, String[] fromDate,
			String[] leaveStatus, String[] toDate, String[] leaveReasion,
			String[] statusId,String[] empName) {
		useactivity = activity;
	
		this.status = leaveStatus;
		this.fromDate = fromDate;
		this.toDate = toDate;
	
		this.leaveaprovedby = leaveAprovedBy;
		this.statusId = statusId;
		this.leavereasion = leaveReasion;
		this.empName = empName; 
		inlator = (LayoutInflater) useactivity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// The row count comes from status alone; a shorter name, date or reason array fails with
		// ArrayIndexOutOfBoundsException once getView reaches its end.
		return status.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	public void setSelectedPos(int pos) {
		selectedPos = pos;
		// Asks the attached list to redraw its rows after the selection changes.
		notifyDataSetChanged();
	}

	public int getSelectedPos() {
		return selectedPos;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewholder;

		// Inflation, view lookup and font setup happen only for a fresh row; a recycled row gets
		// its holder back from the tag set below.
		if (convertView == null) {
			viewholder = new ViewHolder();
			convertView = inlator.inflate(R.layout.tch_myteamleave_adapter,
					null);

			viewholder.line=(TextView) convertView.findViewById(R.id.line);
			
			
	
			viewholder.textViewFromDate = (TextView) convertView
					.findViewById(R.id.fromdate);
			  UtilityMethods.textFonts(viewholder.textViewFromDate, useactivity);
			 
		    viewholder.empName = (TextView) convertView
					.findViewById(R.id.empName);
	UtilityMethods.textFonts(viewholder.empName, useactivity);
			viewholder.textViewtoDate= (TextView) convertView
					.findViewById(R.id.toDate);
		UtilityMethods.textFonts(viewholder.textViewtoDate, useactivity);

			viewholder.textViewMessageFirstLine = (TextView) convertView
					.findViewById(R.id.messageText);
			  UtilityMethods.textFonts(viewholder.textViewMessageFirstLine, useactivity);

			viewholder.imageView = (ImageView) convertView.findViewById(R.id.img1);
		
			

			convertView.setTag(viewholder);
			// The white background is set once at inflation and stays on the view through
			// recycling.
			convertView.setBackgroundColor(Color.rgb(255, 255, 255));
		} else {
			viewholder = (ViewHolder) convertView.getTag();
		}

				
		
		viewholder.empName.setText(empName[position]);
			
	
		viewholder.textViewFromDate.setText("From Date : "+fromDate[position]);
		
		viewholder.textViewMessageFirstLine.setText("Reason :  "+leavereasion[position]);
		viewholder.textViewtoDate.setText("To Date :  "+toDate[position]);
		
		
		

	// The status must match "New", "Approved" or "Rejected" exactly, case included; any other
	// value sets nothing, so a recycled row keeps the icon and bar colour of whichever row it last
	// showed.
	if(status[position].equals("New"))	{
		
		viewholder.imageView.setBackgroundResource(R.drawable.lnew_request);
		viewholder.line.setBackgroundColor(Color.parseColor("#ffcc00"));

}
	if(status[position].equals("Approved"))
	{
		
		viewholder.imageView.setBackgroundResource(R.drawable.lapproved);
		viewholder.line.setBackgroundColor(Color.parseColor("#4bc1d2"));

		
	}
	
	if(status[position].equals("Rejected"))
	{
		
		viewholder.imageView.setBackgroundResource(R.drawable.lrejected);
		viewholder.line.setBackgroundColor(Color.parseColor("#ef4a4a"));

	}
		
	
		return convertView;
	}

	/**
	 * Opens a GET connection, builds a cache file named from the URL's last segment, decodes the
	 * image from a fresh stream on the same URL, and writes it as PNG before closing the file.
	 */
	public Bitmap downLoadImage(String myURL) {

		try {
			URL url = new URL(myURL);
			HttpURLConnection urlConnection = (HttpURLConnection) url
					.openConnection();
			urlConnection.setRequestMethod("GET");
			urlConnection.setDoOutput(false);
			urlConnection.connect();
			File SDCardRoot = new File(useactivity.getApplicationContext()
					.getCacheDir().getPath().toString());
			File file = new File(SDCardRoot, myURL.substring(
					myURL.lastIndexOf("/"), myURL.length()));
			FileOutputStream fileOutput = new FileOutputStream(file);
			bm = BitmapFactory.decodeStream(url.openConnection()
					.getInputStream());
			// PNG is lossless, so the quality value of 90 has no effect on the output.
			bm.compress(Bitmap.CompressFormat.PNG, 90, fileOutput);
			if (imageView1 != null) {
				imageView1.setImageBitmap(bm);
			}
			fileOutput.close();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (ProtocolException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		if (imageView1 != null) {
			imageView1.setImageBitmap(bm);
		}
		return bm;
	}

	/**
	 * Holds a row's subviews so that rebinding a recycled row needs no findViewById lookups.
	 */
	public static class ViewHolder {
		TextView textViewFromDate,empName,textViewtoDate;
		TextView textViewMessageFirstLine;
		TextView line;


		ImageView imageView;
		Layout layout;
	}
}
