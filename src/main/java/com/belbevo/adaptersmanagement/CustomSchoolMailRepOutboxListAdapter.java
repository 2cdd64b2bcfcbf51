/*
 * Binds parallel string arrays of sender names, first message lines, attachment paths and
 * attachment names to the rows of an outbox list, with one row per entry of the name array.
 * getView inflates a row layout only when no recycled view is given and caches its child views in
 * a ViewHolder stored as the view's tag. On every bind it fills the texts, shows the attachment
 * icon only when a path is present, and wires that icon to start a DownloadAttechmentsynchTask.
 * setSelectedPos stores a position and asks the list to redraw. downLoadImage is a separate
 * blocking helper that fetches a URL, decodes it as a bitmap, writes it as a PNG into the app
 * cache directory and returns it.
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
import android.widget.Toast;

import com.belbevo.Main.R;
import com.belbevo.appglobaldata.DownloadAttechmentsynchTask;
import com.belbevo.appglobaldata.ServerData;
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

public class CustomSchoolMailRepOutboxListAdapter extends BaseAdapter
{
	Activity useactivity;
	LayoutInflater inlator;
	Context c;
	/**
	 * These are parallel arrays indexed by row position; getCount uses empName, so each of the
	 * other arrays must have at least as many entries or getView throws
	 * ArrayIndexOutOfBoundsException.
	 */
	String[] empName,messageFirstLine, filepath,filename;
	
	/**
	 * The value -1 means no row is selected until setSelectedPos is called.
	 */
	private int selectedPos = -1;
	/**
	 * It flips between 0 and 1 each time a new row view is inflated; binding a recycled row leaves
	 * it unchanged.
	 */
	private int cnt=0;
	private ImageLoader imgLoader 										= new ImageLoader(c);
	  
	/**
	 * Keeps references to the caller's arrays, so later edits to them show up on the next redraw;
	 * the inflater is fetched once here for every later getView call.
	 */
	public CustomSchoolMailRepOutboxListAdapter(Activity act,String[] empNameArr,String[] messageFirst,String[] filePath,String[] filenames)
	{
		useactivity											    		   = act;
		empName															   = empNameArr;
		messageFirstLine															   = messageFirst;

		filename															   = filenames;
		filepath															   = filePath;
		inlator 												 		   = (LayoutInflater) useactivity.getSystemService(act.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public int getCount() 
	{
		return empName.length;
	}

	@Override
	public Object getItem(int position) {
		// Rows expose no backing object and every id is 0, so callers must read the arrays by
		// position.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	/**
	 * Records the selection and calls notifyDataSetChanged so the attached list rebinds its
	 * visible rows.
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
		TextView textViewSub;
		Layout layout;
		TextView textViewMessageFirstLine;
		ImageView imageView; 
		ImageView attechbtn;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) 
	{
		ViewHolder viewholder;
		// A null convertView means no recycled row is available, so a new one is inflated and its
		// holder is attached with setTag; otherwise the holder is read back from the tag.
		if (convertView == null) 
		{
			viewholder									   		= new ViewHolder();
			convertView									   		= inlator.inflate(R.layout.admin_mycustom_list_schoolmailrep_outbox, null);
			viewholder.textviewEmpName					   		= (TextView)    convertView.findViewById(R.id.empName);
			
			
			viewholder.textViewSub					   		= (TextView)    convertView.findViewById(R.id.sub);
			
			viewholder.textViewCreationDate				   		= (TextView)    convertView.findViewById(R.id.creationDate);
			
			
			viewholder.textViewMessageFirstLine					   		= (TextView)    convertView.findViewById(R.id.messageText);
			
			viewholder.imageView						   		= (ImageView) 	convertView.findViewById(R.id.img1);
			
			viewholder.attechbtn						   		= (ImageView) 	convertView.findViewById(R.id.attechbtn);
			convertView.setTag(viewholder);
			// Either branch paints the fresh row white, so the toggle changes only cnt itself.
			if (cnt == 0) 
			{
				cnt 								 		= 1;
				convertView.setBackgroundColor(Color.rgb(255, 255, 255));

			} else 
			{
				cnt 										= 0;
				convertView.setBackgroundColor(Color.rgb(255, 255, 255));

			}
		}
		else 
		{
			viewholder = (ViewHolder) convertView.getTag();
		}
		
		viewholder.textviewEmpName.setText(empName[position]);
		
		// The subject view shows the message's first line for this position.
		viewholder.textViewSub.setText(messageFirstLine[position]);


		// Visibility is set in both branches because a recycled row may still carry the icon state
		// of an earlier position.
		if(filepath [position] != null && !filepath [position].equals(""))
		{
			viewholder.attechbtn.setVisibility(View.VISIBLE);
		}
		else
		{
			viewholder.attechbtn.setVisibility(View.GONE);
			
		}
		
		// A new listener is attached on each bind so the captured position matches the row now
		// shown, not the one the recycled view held before.
		viewholder.attechbtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				// Connectivity is checked at click time, not at bind time.
				boolean internet_flag 											= UtilityMethods._f_chk_internet_conn(useactivity);
				if(internet_flag)
				{
					// The download URL is the server base, a slash and the stored path; with base
					// S and path docs/a.pdf it becomes S/docs/a.pdf, and it is saved under the
					// filename at the same position.
					new DownloadAttechmentsynchTask(useactivity, ServerData.serverUrl + "/" + filepath [position], filename[position]).execute();
				}
				else
				{
					Toast.makeText(useactivity, "Internet/wi-fi not working.", Toast.LENGTH_LONG).show();
				}
				
			}
		});
		
		return convertView;
	}
	/**
	 * These fields are shared with downLoadImage: bm holds the last decoded bitmap, and imageView1
	 * receives it when it is non-null.
	 */
	Bitmap bm,bm1;
	ImageView imageView1;
	String []usearr1;

	// for Download the image from server
	public   Bitmap downLoadImage(String myURL)
	{
		// Performs blocking network and file I/O, so it cannot run on the main thread; each listed
		// exception is printed and swallowed, and bm is returned as it stands, possibly null or
		// left over from an earlier call.
		try
		{
			URL url = new URL(myURL) ; 
			final HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection() ;  
			urlConnection.setRequestMethod("GET");
			urlConnection.setDoOutput(false);
			urlConnection.connect();
				
			final File SDCardRoot = new File(useactivity.getApplicationContext().getCacheDir().getPath().toString());
			// The cache file name is the URL from its last slash onward; for a URL ending in
			// img/p7.png that is /p7.png, which File resolves inside the cache directory as
			// p7.png.
			final File file = new File(SDCardRoot, myURL.substring(myURL.lastIndexOf("/"),  myURL.length()));


			final FileOutputStream fileOutput = new FileOutputStream(file);
			
			// The bitmap is decoded from a fresh connection opened on the same URL.
			bm = BitmapFactory.decodeStream(url.openConnection().getInputStream()) ; 

			// decodeStream returns null when the data is not an image; in that case nothing is
			// compressed and the file stays empty.
			if (bm != null)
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
		// This runs after the try as well, so the view is updated even when an exception skipped
		// the assignment inside it.
		if (imageView1 != null) {
			imageView1.setImageBitmap(bm);
		}
		return bm; 
	}
}
