/*
 * Supplies the rows of a sent-message list from parallel arrays indexed by list position: each row
 * shows a name, a subject line and an attachment icon that appears only when that position has a
 * file path. Rows are reused through a ViewHolder stored as the view tag, so view lookups happen
 * once per inflated row. Tapping the icon checks connectivity with UtilityMethods and then starts
 * a DownloadAttechmentsynchTask for the server URL joined with the row's path and file name, or
 * shows a toast when offline. Separately, downLoadImage fetches a bitmap over HTTP, saves it as
 * PNG in the app cache and shows it in imageView1 when that field is set.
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

public class CustomCommunicationRepOutboxListAdapter extends BaseAdapter {

	Activity useactivity;
	LayoutInflater inlator;
	/**
	 * The string arrays are parallel and read by list position; getCount takes its size from
	 * empName, so messageFirstLine, filepath and filename must be at least as long or getView
	 * throws ArrayIndexOutOfBoundsException.
	 */
	String[] empName;
	String[] messageFirstLine;
	String[] usearr1;
	String[] filepath;
	String[] filename;
	Context c;

	Bitmap bm;
	Bitmap bm1;
	ImageView imageView1;

	/**
	 * -1 means nothing selected; getView never reads this value, it is only stored and returned.
	 */
	private int selectedPos = -1;
	/**
	 * Flips between 0 and 1 for each newly inflated row, but both branches below set the same
	 * white background.
	 */
	private int cnt = 0;

	private ImageLoader imgLoader = new ImageLoader(this.c);

	public CustomCommunicationRepOutboxListAdapter(Activity activity,
			String[] empName, String[] messageFirstLine, String[] filepath, String[] filename) {
		useactivity = activity;
		this.empName = empName;
		this.messageFirstLine = messageFirstLine;
		this.filename = filename;
		this.filepath = filepath;
		inlator = (LayoutInflater) useactivity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return empName.length;
	}

	@Override
	public Object getItem(int position) {
		// Items carry no object or id here, so callers read row data from the arrays they passed
		// in.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	public void setSelectedPos(int pos) {
		selectedPos = pos;
		// Asks the list to rebind its visible rows after the selection changes.
		notifyDataSetChanged();
	}

	public int getSelectedPos() {
		return selectedPos;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		final View rowView;
		ViewHolder viewholder;
		if (convertView == null) {
			viewholder = new ViewHolder();

			rowView = inlator
					.inflate(
							R.layout.admin_mycustom_list_communicationrep_outbox,
							null);
			viewholder.textviewEmpName = (TextView) rowView
					.findViewById(R.id.empName);
			viewholder.textViewSub = (TextView) rowView.findViewById(R.id.sub);
			viewholder.textViewCreationDate = (TextView) rowView
					.findViewById(R.id.creationDate);
			viewholder.textViewMessageFirstLine = (TextView) rowView
					.findViewById(R.id.messageText);
			viewholder.imageView = (ImageView) rowView.findViewById(R.id.img1);
			viewholder.attechbtn = (ImageView) rowView
					.findViewById(R.id.attechbtn);
			rowView.setTag(viewholder);

			if (cnt == 0) {
				cnt = 1;
				rowView.setBackgroundColor(Color.rgb(255, 255, 255));
			} else {
				cnt = 0;
				rowView.setBackgroundColor(Color.rgb(255, 255, 255));
			}
		} else {
			rowView = convertView;
			viewholder = (ViewHolder) rowView.getTag();

		}

		viewholder.textviewEmpName.setText(empName[position]);
		viewholder. textViewSub.setText(messageFirstLine[position]);
		// the attachment button is only shown when the row has a file
		if (filepath[position] == null || filepath[position].equals("")) {
			viewholder.attechbtn.setVisibility(View.GONE);
		} else {
			viewholder.attechbtn.setVisibility(View.VISIBLE);
		}
		// The listener is set again on every bind because a reused row would otherwise keep the
		// listener, and the captured position, of the row it showed before.
		viewholder.attechbtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (UtilityMethods._f_chk_internet_conn(useactivity)) {
					new DownloadAttechmentsynchTask(

					useactivity, ServerData.serverUrl + "/" + filepath[position],
							filename[position])
							.execute();
				} else {
					Toast.makeText(useactivity,
							"Internet/wi-fi not working.", Toast.LENGTH_LONG)
							.show();

				}
			}
		});

		return rowView;
	}

	public static class ViewHolder {
		TextView textviewEmpName;
		TextView textViewCreationDate;
		TextView textViewDate;
		TextView textViewMessageFirstLine;
		ImageView attechbtn;
		Layout layout;
		ImageView imageView;

		TextView textViewSub;
	}

	// Downloads the image, stores it as PNG in the cache dir and shows it in imageView1.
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

			// The name is the URL tail from the last "/", slash included: ".../pics/a.png" gives
			// "/a.png", resolved as a.png inside the cache dir; a URL with no "/" makes
			// substring(-1) throw StringIndexOutOfBoundsException, which none of the catch blocks
			// handles.
			File file = new File(SDCardRoot, myURL.substring(
					myURL.lastIndexOf("/"), myURL.length()));

			FileOutputStream fileOutput = new FileOutputStream(file);

			// The bitmap is read from a second connection opened on the same URL; urlConnection
			// above is connected but its stream is not read.
			bm = BitmapFactory.decodeStream(url.openConnection()
					.getInputStream());

			// decodeStream returns null for data it cannot decode; the file created above then
			// stays empty.
			if (bm != null) {
				// PNG is lossless, so the quality value 90 has no effect.
				bm.compress(Bitmap.CompressFormat.PNG, 90, fileOutput);
			}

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
		// Runs on both success and failure, so imageView1 always ends up showing whatever bm
		// holds.
		if (imageView1 != null) {
			imageView1.setImageBitmap(bm);
		}
		return bm;

	}

}
