/*
 * Builds reply-outbox rows from parallel String arrays indexed by position. empName sets the row
 * count and the sender label, messageFirstLine fills the second line, and filepath and filename
 * drive the attachment button. getView inflates and caches a ViewHolder for new rows and rebinds
 * the text and button on every call. Tapping the button checks connectivity through
 * UtilityMethods; if connected it starts a DownloadAttechmentsynchTask for the server URL joined
 * with the row's file path, otherwise it shows a toast. downLoadImage is a separate helper that
 * fetches a bitmap into the cache directory.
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
import android.widget.Toast;

import com.belbevo.Main.R;
import com.belbevo.appglobaldata.DownloadAttechmentsynchTask;
import com.belbevo.appglobaldata.ServerData;
import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.tsmteacher.ImageLoader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

// Custom Adapter for the reply outbox list where this adapter override getview and instantiate
// the object by the LayoutInflater class
// download the attachment when user click the attachment button
public class CustomCommunicationRepOutboxListAdapter extends BaseAdapter {
	LayoutInflater inlator;

	ImageView imageView1;
	Bitmap bm1, bm;

	Activity useactivity;
	private int selectedPos = -1;
	private int cnt = 0;

	Context c;
	String[] usearr1;
	String[] empName, messageFirstLine,filepath,filename;

	// Custom Adapter Constructor

	public CustomCommunicationRepOutboxListAdapter(Activity activity,
			String[] empName,
			String[] messageFirstLine, String[] filepath,String[] filename) {
		useactivity = activity;

		this.empName = empName;
		this.messageFirstLine = messageFirstLine; 
		this.filepath =filepath;
		this.filename =filename;

		inlator = (LayoutInflater) useactivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	// Get the count of total number of rows of the listview
	public int getCount() {
		// Row count comes from empName; messageFirstLine, filepath and filename are read at the
		// same index.
		return empName.length;
	}

	// Items are not exposed, always null
	public Object getItem(int position) {
		return null;
	}

	// Row ids are not used, always 0
	public long getItemId(int position) {
		return 0;
	}

	public void setSelectedPos(int pos) {
		selectedPos = pos;
		notifyDataSetChanged();
	}

	public int getSelectedPos() {
		return selectedPos;
	}

	public static class ViewHolder {
		TextView textviewEmpName, textViewSub, textViewCreationDate,
				textViewDate, textViewMessageFirstLine; 
		ImageView imageView, attechbtn;
		Layout layout;
	}

	// Override the list view function getview and customize the List Item row
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder view;

		if (convertView == null) {
			view = new ViewHolder();
			convertView = inlator.inflate(
					R.layout.tch_mycustom_list_communicationrep_outbox, null);

			view.textviewEmpName = (TextView) convertView
					.findViewById(R.id.empName);
			view.textViewSub = (TextView) convertView.findViewById(R.id.sub);
			view.textViewCreationDate = (TextView) convertView
					.findViewById(R.id.creationDate);
			view.textViewMessageFirstLine = (TextView) convertView
					.findViewById(R.id.messageText);
			view.imageView = (ImageView) convertView.findViewById(R.id.img1);
			 view.attechbtn =(ImageView)convertView.findViewById(R.id.attechbtn);

			convertView.setTag(view);

			// cnt flips between 0 and 1 for each newly inflated row, but both branches apply the
			// same white background, so every row looks alike.
			if (cnt == 0) {
				cnt = 1;
				convertView.setBackgroundColor(Color.rgb(255, 255, 255));
			} else {
				cnt = 0;
				convertView.setBackgroundColor(Color.rgb(255, 255, 255));
			}

		} else {
			view = (ViewHolder) convertView.getTag();
		}

		// Text is rebound on every call, so recycled rows show the current position's data.
		view.textviewEmpName.setText(empName[position]);
		view.textViewSub.setText(messageFirstLine[position]);
		
		//attachment button visibility  
		if(filepath[position] != null && !filepath[position].equals("")){
			// The button appears only for a non-null, non-empty file path. Hiding it otherwise
			// keeps a recycled row from offering a stale download.
			view.attechbtn.setVisibility(View.VISIBLE);
		}else{
			view.attechbtn.setVisibility(View.GONE);
		}
		
		
		// The listener is replaced on every bind, so it captures the position the row currently
		// shows.
		view.attechbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {						
				 // The download starts only when UtilityMethods reports a working connection;
				 // otherwise the user gets a long toast.
				 if (UtilityMethods._f_chk_internet_conn(useactivity)) {
					 // The URL is the server base, a "/" and the row's stored path; for example, a
					 // path of files/a.pdf becomes serverUrl/files/a.pdf. filename[position] is
					 // handed to the task alongside it.
					 DownloadAttechmentsynchTask download = new DownloadAttechmentsynchTask(useactivity, ServerData.serverUrl+"/"+filepath[position],filename[position]);
						download.execute();
				 } else {
					  Toast.makeText(useactivity, "Internet/wi-fi not working.", Toast.LENGTH_LONG).show();
				}
			}
		});

		return convertView;
	}

	/**
	 * Fetches the URL with GET, decodes the body into a bitmap, writes it as PNG into the app
	 * cache directory under the name taken from the last "/" onward, and returns it. After a
	 * caught exception it returns the previous bm value.
	 */
	public Bitmap downLoadImage(String myURL) {
		try {
			URL url = new URL(myURL);
			HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
			urlConnection.setRequestMethod("GET");
			urlConnection.setDoOutput(false);
			urlConnection.connect();

			File SDCardRoot = new File(useactivity.getApplicationContext().getCacheDir().getPath().toString());
			File file = new File(SDCardRoot, myURL.substring(
			myURL.lastIndexOf("/"), myURL.length()));
			FileOutputStream fileOutput = new FileOutputStream(file);
			InputStream inputStream = url.openConnection().getInputStream();

			bm = BitmapFactory.decodeStream(inputStream);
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

		// The bitmap is pushed into imageView1 only when that view is non-null.
		if (imageView1 != null) {
			imageView1.setImageBitmap(bm);
		}

		return bm;
	}

	/**
	 * Initialized during construction before the constructor body runs, even though it is declared
	 * last.
	 */
	private ImageLoader imgLoader = new ImageLoader(c);
}
