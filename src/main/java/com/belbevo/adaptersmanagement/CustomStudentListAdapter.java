/*
 * Shows a list of StudentDetailBean records, one row per element, each with a name, a
 * class-section line, an enrollment number and a photo. getView inflates the student row layout
 * only when no recycled view is given, applies fonts and stores the child views in a ViewHolder
 * tag. Every bind then recolors the row, fills the texts from the bean at that position, and asks
 * ImageLoader for the photo when a path exists and the device is online. setSelectedPos saves a
 * position and triggers a redraw. downLoadImage separately fetches a URL, decodes it into a
 * bitmap, writes a PNG copy to the cache directory and returns it.
 */
package com.belbevo.adaptersmanagement;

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

import com.belbevo.Main.R;
import com.belbevo.appglobaldata.ManagementUtilityClass;
import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.beanclassesmanagement.StudentDetailBean;
import com.belbevo.tsmmanagement.ImageLoader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.ArrayList;

public class CustomStudentListAdapter extends BaseAdapter
{
	Activity useactivity;
	LayoutInflater inlator;
	Context c;
	
	/**
	 * The list is held by reference, so adding or removing beans changes getCount;
	 * notifyDataSetChanged has to follow such changes for the list to stay consistent.
	 */
	ArrayList<StudentDetailBean> studentDetailBeanArr;
	/**
	 * The value -1 means nothing is selected.
	 */
	private int selectedPos = -1;
	private int cnt=0;
	private ImageLoader imgLoader 										= new ImageLoader(c);
	  
	/**
	 * The inflater is fetched once from the activity for later getView calls.
	 */
	public CustomStudentListAdapter(Activity act,ArrayList<StudentDetailBean> studentList1)
	{
		useactivity											    		   = act;
		this.studentDetailBeanArr										   = studentList1;
		
		inlator 												 		   = (LayoutInflater) useactivity.getSystemService(act.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public int getCount() 
	{
		return studentDetailBeanArr.size();
	}

	
	@Override
	public Object getItem(int position) {
		// No backing object or distinct id is exposed; every id is 0.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	/**
	 * Records the position and notifies the list to rebind its rows.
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
		Layout layout;
		TextView textViewclass;
		TextView textViewenroll;
		TextView textViewMessageFirstLine;
		ImageView imageView; 
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) 
	{
		ViewHolder viewholder;
		// Fonts are set only on first inflation; a recycled row keeps them, and its holder comes
		// back from the tag.
		if (convertView == null) 
		{
			viewholder									   		= new ViewHolder();
			convertView									   		= inlator.inflate(R.layout.admin_mycustom_list_student, null);
			viewholder.textviewEmpName					   		= (TextView)    convertView.findViewById(R.id.empName);
			
			UtilityMethods.textFontsBold(viewholder.textviewEmpName, useactivity);
			
			viewholder.textViewclass					   		= (TextView)    convertView.findViewById(R.id.classname);
			
			UtilityMethods.textFonts(viewholder.textViewclass, useactivity);
			viewholder.textViewenroll					   		= (TextView)    convertView.findViewById(R.id.enrollno);
			
			UtilityMethods.textFonts(viewholder.textViewenroll, useactivity);
			viewholder.textViewMessageFirstLine					   		= (TextView)    convertView.findViewById(R.id.messageText);
			
			UtilityMethods.textFonts(viewholder.textViewMessageFirstLine, useactivity);
			viewholder.imageView						   		= (ImageView) 	convertView.findViewById(R.id.img1);
			convertView.setTag(viewholder);
			
		}
		else 
		{
			
			viewholder = (ViewHolder) convertView.getTag();
		}
		// Set on every bind, so new and recycled rows get the same background.
		convertView.setBackgroundColor(Color.rgb(237, 236, 235));
		viewholder.textviewEmpName.setText(studentDetailBeanArr.get(position).getName());
		
		// Joins class and section with a hyphen; class 5 and section A give "Class: 5-A".
		viewholder.textViewclass.setText("Class: "+studentDetailBeanArr.get(position).getClassname()+"-"+studentDetailBeanArr.get(position).getSectionname());
	
		// An enrollment number of 1234 shows as "Enroll No: 1234".
		viewholder.textViewenroll.setText("Enroll No: "+studentDetailBeanArr.get(position).getEnrollmentno());
	
		// The image is loaded only for a non-empty path and when a connection is available.
		if(studentDetailBeanArr.get(position).getImage_path()!=null && !studentDetailBeanArr.get(position).getImage_path().equals("") && ManagementUtilityClass._f_chk_internet_conn(useactivity) )
		{
			
			// The bean is fetched again by position for the path; the view is untouched when the
			// path is empty or the device is offline.
			imgLoader.DisplayImage(studentDetailBeanArr.get(position).getImage_path(), viewholder.imageView);
		}
		return convertView;
	}
	/**
	 * Shared with downLoadImage: bm is the last decoded bitmap, and imageView1 shows it when it is
	 * non-null.
	 */
	Bitmap bm,bm1;
	ImageView imageView1;

	// for Download the image from server
	public   Bitmap downLoadImage(String myURL)
	{
		// Runs network and file I/O on the calling thread; caught exceptions are printed and bm is
		// returned as is.
		try
		{
			URL url = new URL(myURL) ; 
			final HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection() ;  
			urlConnection.setRequestMethod("GET");
			urlConnection.setDoOutput(false);
			urlConnection.connect();
				
			final File SDCardRoot = new File(useactivity.getApplicationContext().getCacheDir().getPath().toString());
			// The cache file name is the URL from its last slash onward, so a URL ending in
			// s/12.png is stored as 12.png in the cache directory.
			final File file = new File(SDCardRoot, myURL.substring(myURL.lastIndexOf("/"),  myURL.length()));


			final FileOutputStream fileOutput = new FileOutputStream(file);
			
			// Decodes from a new connection opened on the same URL rather than from the one
			// configured above.
			bm = BitmapFactory.decodeStream(url.openConnection().getInputStream()) ; 

			// Stored as a PNG at quality 90, a value that lossless PNG ignores.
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
		// Repeated after the try so the view is updated even when an exception skipped the
		// assignment inside it.
		if (imageView1 != null) {
			imageView1.setImageBitmap(bm);
		}
		return bm; 
	}

}
