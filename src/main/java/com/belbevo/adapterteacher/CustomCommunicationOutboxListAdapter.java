/*
 * Adapts parallel String arrays, one entry per sent message, into outbox rows. getCount takes the
 * row count from empName, and getView reads the same index from subject, creationDate, imagePath
 * and filepath, so those arrays must be at least as long. Each newly inflated row gets a
 * ViewHolder, a font and a badge color chosen by the cycling counter f; recycled rows keep theirs.
 * On each bind, the dd-MM-yyyy creation date becomes day, month abbreviation and two-digit year.
 * The badge shows the sender's first letter unless a logo path is present, and an attachment icon
 * appears when a file path exists.
 */
package com.belbevo.adapterteacher;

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
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

// Custom Adapter for the outbox message list where this adapter override getview and instantiate
// the object by the LayoutInflater class
public class CustomCommunicationOutboxListAdapter extends BaseAdapter {
	LayoutInflater inlator;

	ImageView imageView1;
	Bitmap bm1, bm;

	Activity useactivity;
	private int selectedPos = -1;
	private int cnt = 0;

	Context c;
	String[] usearr1;
	String[] empName, subject, creationDate, imagePath,filepath;
	String[] messageFirstLine;
	/**
	 * Palette for the initial badge, indexed by f.
	 */
	String[] color = { "#7986cb", "#4dd0e1", "#ffa726", "#aed581", "#7986cb",
			"#9fa8da", "#ff8a65", "#ffa726", "#5e97f6", "#aed581", "#7986cb",
			"#9fa8da" };
	/**
	 * Counts inflated rows and wraps so it always stays a valid palette index.
	 */
	int f = 0;

	// Custom Adapter Constructor

	public CustomCommunicationOutboxListAdapter(Activity activity,
			String[] empName, String[] subject, String[] creationDate,
			String[] mesgtype, String[] messageFirstLine, String[] imagePath,String[] filepath) {
		useactivity = activity;

		this.empName = empName;
		this.subject = subject;
		this.creationDate = creationDate;

		this.messageFirstLine = messageFirstLine;
		this.imagePath = imagePath;
		this.filepath =filepath;

		inlator = (LayoutInflater) useactivity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	// Get the count of total number of rows of the listview
	public int getCount() {
		// Row count comes from empName alone; the other arrays are indexed by the same position.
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
		TextView textviewEmpName, textViewSub, text, textViewCreationDate;
		ImageView imageView, downloadattch;
		Layout layout;
		RelativeLayout imglayout;
	}

	// Override the list view function getview and customize the List Item row
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder view;

		if (convertView == null) {
			view = new ViewHolder();
			convertView = inlator.inflate(
					R.layout.mycustom_list_communication_outbox, null);

			view.textviewEmpName = (TextView) convertView
					.findViewById(R.id.empName);
			view.textViewSub = (TextView) convertView.findViewById(R.id.sub);
			view.text= (TextView) convertView.findViewById(R.id.tv);

			view.textViewCreationDate = (TextView) convertView
					.findViewById(R.id.creationDate);

			view.imageView = (ImageView) convertView.findViewById(R.id.img1);
			view.downloadattch = (ImageView) convertView.findViewById(R.id.downloadattch);

			view.imglayout = (RelativeLayout) convertView.findViewById(R.id.imageviewlayout);

			// The typeface is loaded from assets on every inflation, not on rebinds.
			Typeface font = Typeface.createFromAsset(useactivity.getResources().getAssets(), "PT_Sans-Web-Regular.ttf");
			view.textviewEmpName.setTypeface(font);
			view.textviewEmpName.setTextSize(15);
			view.textViewSub.setTypeface(font);
			view.textViewCreationDate.setTypeface(font);

			// Cycle the initial's background color for each new row
			if(f==11){
				f=0;
			}
			// Recolors the badge's background drawable. This happens only at inflation, so a
			// recycled row keeps the color it was first given.
			GradientDrawable bgShape = (GradientDrawable) view.text.getBackground();
			bgShape.setColor(Color.parseColor(color[f]));
			f++;

			convertView.setTag(view);

		} else {
			view = (ViewHolder) convertView.getTag();
		}

		
		String monthname = "",dayname = "",yearname = "";
		
		// Each block parses the dd-MM-yyyy date and extracts one field. On ParseException that
		// part stays an empty string.
		SimpleDateFormat dfmonth = new SimpleDateFormat("dd-MM-yyyy");
		try{
			Date date=dfmonth.parse(creationDate[position]);
			dfmonth.applyPattern("MMM");
			System.out.println("Month name is = " +dfmonth.format(date));
			monthname =dfmonth.format(date);
		}
		catch(ParseException  e){
			e.printStackTrace();
		}
		
		SimpleDateFormat dfday = new SimpleDateFormat("dd-MM-yyyy");
		try{
			Date date=dfday.parse(creationDate[position]);
			dfday.applyPattern("dd");
			System.out.println("Day name is = " +dfday.format(date));
			dayname = dfday.format(date);
		}
		catch(ParseException  e){
			e.printStackTrace();
		}
		
		SimpleDateFormat dfYear = new SimpleDateFormat("dd-MM-yyyy");
		try{
			Date date=dfYear.parse(creationDate[position]);
			dfYear.applyPattern("yyyy");
			System.out.println("Year name is = " +dfYear.format(date));
			yearname =dfYear.format(date);
		}
		catch(ParseException  e){
			e.printStackTrace();
		}
		
		// Keeps the last two characters of the year: a four-character year gives substring(2).
		// Math.max keeps the start at 0 when parsing failed and yearname is empty, yielding an
		// empty suffix instead of an exception.
		String triString = yearname.substring(Math.max(yearname.length() - 2, 0));
		System.out.println(triString);
		
		// Builds a "day month yy" label. When parsing failed, only the separating spaces remain.
		String newdate= dayname + " " + monthname + " " + triString;
		System.out.println("newdate== "+ newdate);
		
		view.textviewEmpName.setText(empName[position]);
		view.textViewSub.setText(subject[position]);
		view.textViewCreationDate.setText(newdate);

		// An empty sender name gives a blank badge; otherwise the badge shows the name's first
		// character.
		if(empName[position].equals("")){
			view.text.setText("");
		}else{
			String firstchar = empName[position];
			view.text.setText(firstchar.substring(0, 1));
		}
		//Logo Image
		if(imagePath[position] == null || imagePath[position].equals("")){
			// Without a logo, the letter badge is shown and the image is cleared with resource 0.
			view.text.setVisibility(View.VISIBLE);
			view.imageView.setImageResource(0);
		}else{
			// With a logo, the badge is hidden and ImageLoader fills the image view from the path.
			view.text.setVisibility(View.GONE);
			imgLoader.DisplayImage(imagePath[position], view.imageView);
		}
		//attachment icon visibility  
		if(filepath[position] != null && !filepath[position].equals("")){
			// The attachment icon is shown only for a non-null, non-empty file path.
			view.downloadattch.setVisibility(View.VISIBLE);
		}else{
			view.downloadattch.setVisibility(View.GONE);
		}
		
		
		return convertView;
	}

	/**
	 * Fetches the URL with GET, decodes the body into a bitmap, writes it as PNG into the app
	 * cache directory and returns it. After any caught exception it returns whatever bm held
	 * before, which is null if it was never set.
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
			// The substring starts at the last "/" itself, so the child name keeps the leading
			// slash. File(parent, child) joins it under the cache directory.
			File file = new File(SDCardRoot, myURL.substring(
			myURL.lastIndexOf("/"), myURL.length()));
			FileOutputStream fileOutput = new FileOutputStream(file);
			InputStream inputStream = url.openConnection()
			.getInputStream();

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

		// The image is pushed into imageView1 only when that view is non-null.
		if (imageView1 != null) {
			imageView1.setImageBitmap(bm);
		}

		return bm;
	}

	/**
	 * Field initializers run during construction before the constructor body, so imgLoader exists
	 * by the time getView uses it, despite being declared last.
	 */
	private ImageLoader imgLoader = new ImageLoader(c);
}
