/*
 * Binds parallel arrays of sender names, message first lines, attachment names and attachment
 * paths to reply-outbox rows. Each row has an attachment button that starts a download. The row
 * count comes from empName, so the other arrays must be aligned by index and at least as long. On
 * a tap the button checks connectivity through UtilityMethods, then either starts
 * DownloadAttechmentsynchTask with a URL built from ServerData.serverUrl and the row's path, or
 * shows a toast.
 */
package com.belbevo.adapters;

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

import com.belbevo.Main.ImageLoader;
import com.belbevo.Main.R;
import com.belbevo.appglobaldata.DownloadAttechmentsynchTask;
import com.belbevo.appglobaldata.ServerData;
import com.belbevo.appglobaldata.UtilityMethods;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

public class CustomCommunicationRepOutboxListAdapter extends BaseAdapter {

	String[] empName;
	String[] messageFirstLine;
	private int selectedPos = -1;
	LayoutInflater inlator;
	private int cnt = 0;
	Activity useactivity;
	String[] usearr1;
	Context c;
	Bitmap bm;
	ImageView imageView1;
	Bitmap bm1;
	String[] filepath;
	String[] filename;

	private ImageLoader imgLoader = new ImageLoader(c); 


	public CustomCommunicationRepOutboxListAdapter(Activity activity, String[] empName,
			String[] messageFirstLine,String[] filename
			,String[] filepath) {

		this.useactivity = activity;
		this.empName = empName;
		this.messageFirstLine = messageFirstLine;
		this.filename=filename;
		this.filepath=filepath;
		inlator = (LayoutInflater) useactivity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// Each position also indexes messageFirstLine, filepath and filename.
		return empName.length;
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
		// inform the view of this change
		notifyDataSetChanged();
	}

	public int getSelectedPos() {
		return selectedPos;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder viewholder;
		// New rows are inflated once, with fonts applied and views cached in the tag; recycled
		// rows skip all of that.
		if (convertView == null) {
			viewholder = new ViewHolder();
			convertView = inlator.inflate(R.layout.mycustom_list_communicationrep_outbox, null);
			viewholder.textviewEmpName = (TextView) convertView.findViewById(R.id.empName);
			UtilityMethods.textFonts(viewholder.textviewEmpName, useactivity);
			viewholder.textViewSub = (TextView) convertView.findViewById(R.id.sub);
			UtilityMethods.textFonts(viewholder.textViewSub, useactivity);
			viewholder.textViewCreationDate = (TextView) convertView.findViewById(R.id.creationDate);
			UtilityMethods.textFonts(viewholder.textViewCreationDate, useactivity);
			viewholder.textViewMessageFirstLine = (TextView) convertView.findViewById(R.id.messageText);
			UtilityMethods.textFonts(viewholder.textViewMessageFirstLine, useactivity);
			viewholder.imageView = (ImageView) convertView.findViewById(R.id.img1);
			viewholder.attechbtn=(ImageView) convertView.findViewById(R.id.attechbtn);
			convertView.setTag(viewholder);
			// cnt flips between 0 and 1 on each newly inflated row; both branches set the same
			// white background.
			if (cnt == 0) {
				cnt = 1;
				convertView.setBackgroundColor(Color.rgb(255, 255, 255));
			} else {
				cnt = 0;

				convertView.setBackgroundColor(Color.rgb(255, 255, 255));
			}
		} else {
			viewholder = (ViewHolder) convertView.getTag();
		}

		viewholder.textviewEmpName.setText(empName[position]);
		// The sub view shows the message's first line rather than a subject.
		viewholder.textViewSub.setText(messageFirstLine[position]);
// A null path is checked before equals is called.
if(filepath[position]!=null&&!filepath[position].equals(""))
{
	viewholder.attechbtn.setVisibility(View.VISIBLE);
}
else
{
	viewholder.attechbtn.setVisibility(View.GONE);
}
		
		
		// The listener is set on every bind so that the captured position matches the row now
		// shown. The URL is the server base, a slash, then the stored relative path, and the file
		// name comes from the same index of filename.
		viewholder.attechbtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Without a connection no task is created and only a long toast appears.
				if (UtilityMethods._f_chk_internet_conn(useactivity)) 
				{
					new DownloadAttechmentsynchTask(useactivity,ServerData.serverUrl+"/"+filepath[position],filename[position]).execute();
				} else 
				{
					Toast.makeText(
							useactivity,
							"Internet/wi-fi not working.", Toast.LENGTH_LONG)
							.show();
				}
				
				
			}
		});
		
		
		return convertView;
	}


	/**
	 * Uses the same flow as the outbox helper: a GET connection, a cache file named from the last
	 * path segment, and a bitmap decoded from a second connection and written as PNG.
	 */
	public Bitmap downLoadImage(String myURL) {

		try {
			URL url = new URL(myURL);
			HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
			urlConnection.setRequestMethod("GET");
			urlConnection.setDoOutput(false); 
			urlConnection.connect();      
			File SDCardRoot = new File(useactivity.getApplicationContext().getCacheDir().
					getPath().
					toString());   
			// The name keeps its leading slash and is resolved as a child of the cache directory.
			File file = new File(SDCardRoot, myURL.substring(myURL.lastIndexOf("/"), myURL.length()));
			FileOutputStream fileOutput = new FileOutputStream(file);


			bm = BitmapFactory.decodeStream(url.openConnection().getInputStream());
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

		// bm is a field, so after a caught exception this returns the bitmap from an earlier call,
		// or null.
		if (imageView1 != null) {
			imageView1.setImageBitmap(bm);
		}

		return bm;
	}
	
	/**
	 * Caches a row's views so they are looked up only when the row is inflated.
	 */
	public static class ViewHolder {
		TextView textViewDate,textViewSub,textviewEmpName,textViewCreationDate,textViewMessageFirstLine;
		Layout layout;
		ImageView imageView,attechbtn;
	}
}
