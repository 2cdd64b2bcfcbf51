/*
 * Lists leave requests from parallel arrays. Each row shows the from and to dates, the leave
 * reason, and a status icon chosen from the status id. The status array sets the row count, and
 * the date, reason and status-id arrays are read at the same index. downLoadImage works apart from
 * getView: it fetches a bitmap over HTTP, writes a PNG copy into the app's cache directory, shows
 * it in imageView1 when that field is set, and returns it.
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

public class CustomMyLeavesListAdapter extends BaseAdapter {
	Context c;
	private int selectedPos = -1;
	private int cnt = 0;
	private ImageLoader imgLoader = new ImageLoader(c);
	String[] usearr1; String[] status;
	ImageView imageView1;
	Bitmap bm, bm1;
	Activity useactivity;
	LayoutInflater inlator;
	String[] fromDate;
	String[] toDate;
	String[] leaveaprovedby;
	String[] statusId;
	String[] leavereasion;
	String[] rejectedreasion;
	
	public CustomMyLeavesListAdapter(Activity useActivity, String[] leaveAprovedBy,String[] leaveFromDate,
			String[] leaveStatus,String[] leaveToDate,String[] leaveReasion,String[] leaveRejectedReasion,String[] statusID) {
		
		this.useactivity = useActivity;
		this.status = leaveStatus;
		this.fromDate = leaveFromDate;
		this.toDate = leaveToDate;
		this.leaveaprovedby = leaveAprovedBy;
		this.statusId = statusID;
		this.leavereasion = leaveReasion;
		this.rejectedreasion = leaveRejectedReasion;
		inlator = (LayoutInflater) useactivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}
	@Override
	public int getCount()
	{
		// The row count comes from the status array, so each array read in getView needs at least
		// that many entries.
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
	public void setSelectedPos(int pos)
	{
		selectedPos = pos;
		notifyDataSetChanged();
	}
	public int getSelectedPos()
	{
		return selectedPos;
	}
	public static class ViewHolder{
		TextView textViewFromDate;
		TextView textViewtoDate;
		TextView textViewMessageFirstLine;
		 
		ImageView imageView;
		Layout layout;
	}
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewholder;
		if (convertView == null) {
			viewholder = new ViewHolder();
			convertView = inlator.inflate(
					R.layout.mycustom_list_myleaves, null);
			viewholder.textViewFromDate = (TextView) convertView.findViewById(R.id.fromdate);
			UtilityMethods.textFonts(viewholder.textViewFromDate, useactivity);
			viewholder.textViewtoDate = (TextView) convertView.findViewById(R.id.toDate);
			UtilityMethods.textFonts(viewholder.textViewtoDate, useactivity);
			viewholder.textViewMessageFirstLine = (TextView) convertView.findViewById(R.id.messageText);
			UtilityMethods.textFonts(viewholder.textViewMessageFirstLine, useactivity);			
			viewholder.imageView = (ImageView) convertView.findViewById(R.id.img1);			
			convertView.setTag(viewholder);
			// The white background is set only when a row is first inflated; recycled rows already
			// carry it.
			convertView.setBackgroundColor(Color.rgb(255, 255, 255));
		} else {
			viewholder = (ViewHolder) convertView.getTag();
		}
		viewholder.textViewFromDate.setText("From Date : "+fromDate[position]);
		viewholder.textViewMessageFirstLine.setText(leavereasion[position]);
		viewholder.textViewtoDate.setText("To Date : "+toDate[position]);
		
		// Status id "1" picks the new-request drawable, "2" approved and "3" rejected. For any
		// other id no branch runs, so a recycled row keeps the icon it was last given.
		if (statusId[position].equals("1")) {
			viewholder.imageView.setBackgroundResource(R.drawable.lnew_request);
		}
		if (statusId[position].equals("2")) {
			viewholder.imageView.setBackgroundResource(R.drawable.lapproved);
		}
		if (statusId[position].equals("3")) {
			viewholder.imageView.setBackgroundResource(R.drawable.lrejected);
		}
     return convertView;
	}
	/**
	 * The connection, download and file write all run on the calling thread, so the call blocks
	 * until they finish or fail.
	 */
	public Bitmap downLoadImage(String myURL) {
		try {
			URL url = new URL(myURL);

			HttpURLConnection urlConnection = (HttpURLConnection) url
					.openConnection();
			urlConnection.setRequestMethod("GET");
			// Output stays disabled, so the request is sent as a GET with no body.
			urlConnection.setDoOutput(false);
			urlConnection.connect();
			File SDCardRoot;
			SDCardRoot = new File(useactivity.getApplicationContext()
					.getCacheDir().getPath().toString());
			// The file name is the URL's tail from its last slash, so ".../img/pic.png" becomes
			// "/pic.png", resolved inside the cache directory and overwritten by a later download
			// with the same name.
			File file = new File(SDCardRoot, myURL.substring(
					myURL.lastIndexOf("/"), myURL.length()));
			FileOutputStream fileOutput = new FileOutputStream(file);

			// Decoding opens a second connection on the same URL instead of reading from the
			// connection opened above.
			bm = BitmapFactory.decodeStream(url.openConnection()
					.getInputStream());

			// PNG is lossless, so the quality argument of 90 has no effect on the output.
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
}
