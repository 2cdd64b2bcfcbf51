/*
 * Binds parallel arrays of staff names, ids, designations and image paths to list rows, with the
 * row count taken from the name array. getView inflates the staff row layout for each new view,
 * applies fonts from UtilityMethods to the name and designation, and stores the views in a
 * ViewHolder tag. On each bind it sets the name, designation and id, and asks ImageLoader to show
 * the photo when a path exists and a connection is up. setSelectedPos records a position and
 * triggers a redraw. downLoadImage is a standalone blocking fetch that decodes a URL into a bitmap
 * and caches it as a PNG.
 */
package com.belbevo.adaptersmanagement;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belbevo.Main.R;
import com.belbevo.appglobaldata.ManagementUtilityClass;
import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.tsmmanagement.ImageLoader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

public class CustomStaffListAdapter extends BaseAdapter
{
	Activity useactivity;
	LayoutInflater inlator;
	Context c;
	/**
	 * The arrays are indexed by row position; each must be at least as long as empName, which sets
	 * getCount.
	 */
	String[] empName, empId,discription,imagePath;
	
	
	/**
	 * Stays -1 until setSelectedPos is called.
	 */
	private int selectedPos = -1;
	private int cnt=0;
	private ImageLoader imgLoader 										= new ImageLoader(c);
	  
	/**
	 * Stores the caller's arrays by reference, so changes to them appear after the next
	 * notifyDataSetChanged.
	 */
	public CustomStaffListAdapter(Activity act,String[] empNameArr,String[] empIdArr,String[] desig,String []path)
	{
		useactivity											    		   = act;
		empName															   = empNameArr;
		empId															   = empIdArr;
		discription														   = desig;
		imagePath														   = path;
		inlator 												 		   = (LayoutInflater) useactivity.getSystemService(act.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public int getCount() 
	{
		return empName.length;
	}

	
	@Override
	public Object getItem(int position) {
		// No item object or distinct id is provided; every id is 0.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	/**
	 * Saves the position and forces the list to rebind its visible rows.
	 */
	public void setSelectedPos(int position){

		this.selectedPos = position;
		this.notifyDataSetChanged();

	}
	
	public int getSelectedPos(){
		return selectedPos;
	}

	public static class ViewHolder
	{
		TextView textviewEmpName;
		TextView textViewDate;
		TextView textViewCreationDate;
		TextView textViewdesig;
		Layout layout;
		TextView textViewMessageFirstLine;
		ImageView imageView; 
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) 
	{
		ViewHolder viewholder;
		// Fonts are applied only when a row is first inflated, because recycled rows keep them and
		// get their holder back from the tag.
		if (convertView == null) 
		{
			viewholder									   		= new ViewHolder();
			convertView									   		= inlator.inflate(R.layout.admin_mycustom_list_staff, null);
			viewholder.textviewEmpName					   		= (TextView)    convertView.findViewById(R.id.empName);
			
			UtilityMethods.textFontsBold(viewholder.textviewEmpName, useactivity);
			
			viewholder.textViewdesig					   		= (TextView)    convertView.findViewById(R.id.desig);
			
			UtilityMethods.textFonts(viewholder.textViewdesig, useactivity);
			
			viewholder.textViewCreationDate				   		= (TextView)    convertView.findViewById(R.id.creationDate);
			
			
			viewholder.textViewMessageFirstLine					   		= (TextView)    convertView.findViewById(R.id.messageText);
			
			viewholder.imageView						   		= (ImageView) 	convertView.findViewById(R.id.img1);
			convertView.setTag(viewholder);
		}
		else 
		{
			
			viewholder = (ViewHolder) convertView.getTag();
		}
		
		viewholder.textviewEmpName.setText(empName[position]);
		
		viewholder.textViewdesig.setText(discription[position]);
	
		// The view named for a message line shows the staff id here.
		viewholder.textViewMessageFirstLine.setText(empId[position]);
	
		// The image is loaded only for a non-empty path while a connection is available.
		if(imagePath[position]!=null && !imagePath[position].equals("") && ManagementUtilityClass._f_chk_internet_conn(useactivity) )
		{
			
			// ImageLoader receives the path and the target view; when the condition fails, the
			// image view is left untouched for this bind.
			imgLoader.DisplayImage(imagePath[position], viewholder.imageView);
		}
		return convertView;
	}
	/**
	 * This is state for downLoadImage: bm keeps the last decoded bitmap, and imageView1 is updated
	 * when it is non-null.
	 */
	Bitmap bm,bm1;
	ImageView imageView1;
	String []usearr1;

	// for Download the image from server
	public   Bitmap downLoadImage(String myURL)
	{
		// Does blocking network and disk work; on a caught exception it prints the trace and still
		// returns bm, which may be null or from an earlier call.
		try
		{
			URL url = new URL(myURL) ; 
			final HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection() ;  
			urlConnection.setRequestMethod("GET");
			urlConnection.setDoOutput(false);
			urlConnection.connect();
				
			final File SDCardRoot = new File(useactivity.getApplicationContext().getCacheDir().getPath().toString());
			// The file name is the URL tail from the last slash, for example /photo.jpg, placed
			// inside the app cache directory.
			final File file = new File(SDCardRoot, myURL.substring(myURL.lastIndexOf("/"),  myURL.length()));


			final FileOutputStream fileOutput = new FileOutputStream(file);
			
			// The bitmap is decoded from a second connection opened on the same URL.
			bm = BitmapFactory.decodeStream(url.openConnection().getInputStream()) ; 

			// Writes a PNG to the cache file; PNG is lossless, so the quality value 90 has no
			// effect.
			bm.compress(Bitmap.CompressFormat.PNG, 90, fileOutput); 

			if (imageView1 != null) {
				imageView1.setImageBitmap(bm);
			}
			fileOutput.close(); 
		} 
		catch (MalformedURLException e) {
			e.printStackTrace();
		} 
		catch (ProtocolException e) {
			e.printStackTrace();
		} 
		catch (FileNotFoundException e) {
			e.printStackTrace();
		} 
		catch (IOException e) {
			e.printStackTrace();
		}
		// Repeated after the try so the view is set even when the block exited early.
		if (imageView1 != null) {
			imageView1.setImageBitmap(bm);
		}
		return bm; 
	}

}
