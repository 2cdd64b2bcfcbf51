/*
 * Feeds a message list from parallel String arrays indexed by row position, with the row count
 * taken from empName. Each row shows the name, the subject and the creation date, reformatted from
 * "dd-MM-yyyy" to "dd MMM yy". The row also shows either the name's initial on a coloured circle
 * or an image loaded from imagePath, a typeface and mark icon chosen by markStatus, and a download
 * icon when filepath is non-empty. The view holder caches the child views per inflated row.
 * downLoadImage separately fetches a bitmap over HTTP, writes it as a PNG into the app cache
 * directory, and keeps it in the bm field.
 */
package com.belbevo.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belbevo.Main.ImageLoader;
import com.belbevo.Main.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MyCustomCommunicationListAdapter extends BaseAdapter {

	Activity useactivity;
	LayoutInflater inlator;
	public static class ViewHolder {
		TextView textviewEmpName;
		TextView textViewSub, text;
		TextView textViewCreationDate;
		ImageView imageView;
		ImageView markstatusimg;
		ImageView downloadattch;
		RelativeLayout imglayout;
		Layout layout;

	}

	/**
	 * Stored by setSelectedPos and read back by getSelectedPos.
	 */
	private int selectedPos = -1;
	private int cnt = 0;
	/**
	 * All arrays are indexed by the same position and must be at least as long as empName, because
	 * getCount uses its length.
	 */
	String[] usearr1, empName, subject, creationDate,messageFirstLine,imagePath,markStatus,filepath;
	Context c;
	private ImageLoader imgLoader = new ImageLoader(c);
	/**
	 * f steps through palette indices 0 to 10 and then wraps to 0.
	 */
	int f = 0;
	String color[] = new String[] { "#7986cb", "#4dd0e1", "#ffa726",
			"#aed581", "#7986cb", "#9fa8da", "#ff8a65", "#ffa726", "#5e97f6",
			"#aed581", "#7986cb", "#9fa8da" };

	ImageView imageView1;
	Bitmap bm, bm1;


	public MyCustomCommunicationListAdapter(Activity activity,
			String[] empName, String[] subject, String[] creationDate,
			String[] dateArr, String[] messageFirstLine,String[] imagePath, String[] markStatus,
			String[] filepath) {
		super();

		
		this.useactivity = activity;
		this.empName = empName;
		this.subject = subject;
		this.creationDate = creationDate;
		this.messageFirstLine = messageFirstLine;
		this.imagePath = imagePath;
		this.markStatus = markStatus;
		this.filepath = filepath;
		inlator = (LayoutInflater) useactivity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public int getCount() {

		return empName.length;
	}

	@Override
	public Object getItem(int pos) {
		// Rows are identified only by position; getItem and getItemId return no useful value.
		return null;
	}

	@Override
	public long getItemId(int pos) {
		return 0;
	}

	public void setSelectedPos(int pos) {
		selectedPos = pos;
		// Setting the selection forces the list to rebind its visible rows.
		notifyDataSetChanged();
	}

	public int getSelectedPos() {
		return selectedPos;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewholder;
		if (convertView == null) {
			viewholder = new ViewHolder();
			convertView = inlator.inflate(R.layout.mycustom_list_communication,
					null);

			viewholder.textviewEmpName = (TextView) convertView
					.findViewById(R.id.empName);
			viewholder.textViewSub = (TextView) convertView
					.findViewById(R.id.sub);

			viewholder.text = (TextView) convertView.findViewById(R.id.tv);

			viewholder.textViewCreationDate = (TextView) convertView
					.findViewById(R.id.creationDate);
			viewholder.imageView = (ImageView) convertView
					.findViewById(R.id.img1);
			viewholder.markstatusimg = (ImageView) convertView
					.findViewById(R.id.markimg);
			viewholder.downloadattch = (ImageView) convertView
					.findViewById(R.id.downloadattch);
			
			viewholder.imglayout = (RelativeLayout) convertView
					.findViewById(R.id.imageviewlayout);

			// A colour is assigned only when a row is inflated, so a recycled row keeps the colour
			// it got at creation.
			if (f == 11) {
				f = 0;
			}
			// The cast requires the initial view's background to be a shape drawable; any other
			// drawable throws a ClassCastException.
			GradientDrawable bgShape = (GradientDrawable) viewholder.text
					.getBackground();
			bgShape.setColor(Color.parseColor(color[f]));
			f++;

			convertView.setTag(viewholder);
		} else {
			viewholder = (ViewHolder) convertView.getTag();
		}
		
		String monthname = "", dayname = "", yearname = "";
		// The same date string is parsed three times, once for each part; "07-03-2016" gives
		// "Mar", "07" and "2016", and the month name follows the default locale.
		SimpleDateFormat dfmonth = new SimpleDateFormat("dd-MM-yyyy");
		try {
			Date date = dfmonth.parse(creationDate[position]);
			dfmonth.applyPattern("MMM");
			System.out.println("Month name is = " + dfmonth.format(date));
			monthname = dfmonth.format(date);
			
		} catch (ParseException ex) {

			// A parse failure leaves that part as an empty string rather than stopping the row
			// from binding.
			ex.printStackTrace();
		}

		SimpleDateFormat dfday = new SimpleDateFormat("dd-MM-yyyy");
		try {
			Date date = dfday.parse(creationDate[position]);
			dfday.applyPattern("dd");
			System.out.println("Day name is = " + dfday.format(date));
			dayname = dfday.format(date);
			
		} catch (ParseException ex) {

			ex.printStackTrace();
		}

		SimpleDateFormat dfYear = new SimpleDateFormat("dd-MM-yyyy");
		try {
			Date date = dfYear.parse(creationDate[position]);
			dfYear.applyPattern("yyyy");
			System.out.println("Year name is = " + dfYear.format(date));
			yearname = dfYear.format(date);
		} catch (ParseException ex) {

			ex.printStackTrace();
		}
		// If parsing failed, yearname is still empty and the shown date is blank.
		String triString = yearname.substring(Math.max(yearname.length() - 2, 0));
		System.out.println(triString);
		String newdate = dayname + " " + monthname + " " + triString;
		System.out.println("newdate== "+newdate);
		

		viewholder.textviewEmpName.setText(empName[position]);
		viewholder.textViewSub.setText(subject[position]);
		viewholder.textViewCreationDate.setText(newdate);


		if (empName[position].equals("")) {
			viewholder.text.setText("");
		} else {
			String firstchar = empName[position];
			// The circle shows the first character of the name; an empty name leaves it blank.
			viewholder.text.setText(firstchar.substring(0, 1));
		}
		// A null or empty image path shows the initial instead of an image.
		if (imagePath[position] == null || imagePath[position].equals("")) {

			viewholder.text.setVisibility(View.VISIBLE);
			// Resource id 0 clears any image left on a recycled row.
			viewholder.imageView.setImageResource(0);

		} else {
			viewholder.text.setVisibility(View.GONE);
			imgLoader.DisplayImage(imagePath[position], viewholder.imageView);
		}

		// Status "1" uses the bold font; "2" and "3" use the regular font, and only "3" shows the
		// mark icon. Any other value leaves the typefaces and icon as the recycled row had them.
		if (markStatus[position].equals("1")) {

			viewholder.markstatusimg.setVisibility(View.GONE);
			Typeface font = Typeface.createFromAsset(useactivity
					.getResources().getAssets(), "PT_Sans-Web-Bold.ttf");
			viewholder.textviewEmpName.setTypeface(font);
			viewholder.textViewSub.setTypeface(font);
			viewholder.textViewCreationDate.setTypeface(font);

		}

		if (markStatus[position].equals("2")) {

			viewholder.markstatusimg.setVisibility(View.GONE);
			Typeface font = Typeface.createFromAsset(useactivity
					.getResources().getAssets(), "PT_Sans-Web-Regular.ttf");
			viewholder.textviewEmpName.setTypeface(font);
			viewholder.textViewSub.setTypeface(font);
			viewholder.textViewCreationDate.setTypeface(font);

		}

		if (markStatus[position].equals("3")) {

			viewholder.markstatusimg.setVisibility(View.VISIBLE);
			Typeface font = Typeface.createFromAsset(useactivity
					.getResources().getAssets(), "PT_Sans-Web-Regular.ttf");

			viewholder.textviewEmpName.setTypeface(font);
			viewholder.textViewSub.setTypeface(font);
			viewholder.textViewCreationDate.setTypeface(font);

		}

		// The download icon appears only when the row has a non-empty file path.
		if (filepath[position] == null
				|| filepath[position].equals("")) {
			viewholder.downloadattch.setVisibility(View.GONE);
		} else {
			viewholder.downloadattch.setVisibility(View.VISIBLE);
		}

		return convertView;
	}

	/**
	 * Blocking network call: it must run off the main thread. The image is shown only when
	 * imageView1 is assigned.
	 */
	public Bitmap downLoadImage(String myURL) {
		// Runs the HTTP GET with no request body.
		try {
			URL url = new URL(myURL);
			HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
			urlConnection.setRequestMethod("GET");
			urlConnection.setDoOutput(false);
			urlConnection.connect();

			File SDCardRoot = new File(useactivity.getApplicationContext()
					.getCacheDir().getPath().toString());
			// The file name keeps everything from the last "/" on, so "a/b/pic.png" gives
			// "/pic.png", which resolves to pic.png under the cache directory.
			File file = new File(SDCardRoot, myURL.substring(
					myURL.lastIndexOf("/"), myURL.length()));

			FileOutputStream fileOutput = new FileOutputStream(file);

			// The decoded stream is re-encoded as PNG into the cache file; PNG is lossless, so the
			// quality value 90 has no effect.
			bm = BitmapFactory.decodeStream(url.openConnection()
					.getInputStream());

			// A stream that does not decode to a bitmap leaves the cache file empty.
			if (bm != null) {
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
		if (imageView1 != null) {
			imageView1.setImageBitmap(bm);
		}
		// Returns the bm field, so after a failure the result is whatever bm held before, or null
		// if nothing was ever decoded.
		return bm;
	}

}
