/*
 * Binds parallel string arrays of outbox messages to rows. Each row shows a sender name, a
 * subject, a compact date, a letter or picture avatar and an attachment icon. The row count comes
 * from empName, so every array read in getView must be at least that long and aligned with it by
 * index. Each newly inflated row gets a badge colour from a rotating palette, while the text,
 * avatar and icon are set on every bind. downLoadImage is a separate helper that fetches a bitmap
 * over HTTP and writes it into the app cache directory.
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

public class CustomCommunicationOutboxListAdapter extends BaseAdapter {

	String[] empName;
	String[] subject;
	String[] creationDate;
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
	String imagePath[];
	String[] filepath;

	String[] color={"#7986cb","#4dd0e1","#ffa726","#aed581","#7986cb","#9fa8da","#ff8a65","#ffa726","#5e97f6","#aed581","#7986cb","#9fa8da"};
	/**
	 * This index into color for the next inflated row persists across calls, so a badge colour
	 * depends on the order of inflation, not on the row position.
	 */
	int f=0;

	private ImageLoader imgLoader = new ImageLoader(c); 


	public CustomCommunicationOutboxListAdapter(Activity activity, String[] empName,
			String[] subject,String[] creationDate,String[] dateArr,String[] messageFirstLine,String[] imagePath,String[] filepath) {

		this.useactivity = activity;
		this.empName = empName;
		this.subject = subject;
		this.creationDate = creationDate;
		this.messageFirstLine = messageFirstLine;
		this.imagePath=imagePath;
		this.filepath=filepath;

		inlator = (LayoutInflater) useactivity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// Each position also indexes subject, creationDate, imagePath and filepath.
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
		// New rows are inflated once and their views are cached in the tag; recycled rows only get
		// their data rebound.
		if (convertView == null) {
			viewholder = new ViewHolder();
			convertView = inlator.inflate(R.layout.mycustom_list_communication_outbox, null);
			viewholder.textviewEmpName = (TextView) convertView.findViewById(R.id.empName);
			viewholder.textViewSub = (TextView) convertView.findViewById(R.id.sub);
			viewholder.text= (TextView) convertView.findViewById(R.id.tv);
			viewholder.textViewCreationDate = (TextView) convertView.findViewById(R.id.creationDate);
			viewholder.imageView = (ImageView) convertView.findViewById(R.id.img1);
			viewholder.downloadattch=(ImageView) convertView.findViewById(R.id.downloadattch);
			viewholder.imglayout =(RelativeLayout) convertView.findViewById(R.id.imageviewlayout);

			// The font asset is loaded for each newly inflated row but not for recycled ones.
			Typeface font = Typeface.createFromAsset(useactivity.getResources().getAssets(), "PT_Sans-Web-Regular.ttf" );

			viewholder.textviewEmpName.setTypeface(font);
			viewholder.textViewSub.setTypeface(font);

			viewholder.textViewCreationDate.setTypeface(font);

			// cycle through the badge colours
			if (f==11) {
				// Resetting at 11 before indexing means only indices 0 to 10 are used, so the
				// twelfth inflated row gets color[0] again.
				f=0;
			}

			// The cast requires the badge view's background to be a GradientDrawable. A recycled
			// row keeps the colour it got when it was inflated.
			GradientDrawable bgShape = (GradientDrawable) viewholder.text.getBackground();
			bgShape.setColor(Color.parseColor(color[f]));
			f++;

			convertView.setTag(viewholder);
		} else {
			viewholder = (ViewHolder) convertView.getTag();
		}

		// These stay empty if parsing fails, so the shown date is then blank.
		String monthname = "",dayname = "",yearname = "";

		SimpleDateFormat dfmonth=new SimpleDateFormat("dd-MM-yyyy");
		try {
			// creationDate entries must match dd-MM-yyyy, and all three parses read the same
			// string, so they succeed or fail together.
			Date date=dfmonth.parse(creationDate[position]);
			dfmonth.applyPattern("MMM");
			System.out.println(""+"Month name is = "+dfmonth.format(date));
			monthname=dfmonth.format(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		SimpleDateFormat dfday=new SimpleDateFormat("dd-MM-yyyy");
		try {
			Date date=dfday.parse(creationDate[position]);
			dfday.applyPattern("dd");
			System.out.println(""+"Day name is = "+dfday.format(date));
			dayname=dfday.format(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		SimpleDateFormat dfYear=new SimpleDateFormat("dd-MM-yyyy");
		try {
			Date date=dfYear.parse(creationDate[position]);
			dfYear.applyPattern("yyyy");
			System.out.println(""+"Year name is = "+dfYear.format(date));
			yearname=dfYear.format(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// two-digit year
		String triString=yearname.substring(Math.max(yearname.length() - 2, 0));
		System.out.println(triString);

		// The result is the day, short month and two-digit year joined by spaces; if parsing
		// failed it is just two spaces.
		String newdate=dayname+" "+monthname+" "+triString;
		System.out.println("newdate== "+newdate);

		viewholder.textviewEmpName.setText(empName[position]);
		viewholder.textViewSub.setText(subject[position]);


		viewholder.textViewCreationDate.setText(newdate);

		// An empty name blanks the avatar letter; otherwise the letter is the first character of
		// the name, with its case unchanged.
		if(empName[position].equals(""))
		{

			viewholder.text.setText("");
		}
		else
		{

			String firstchar=empName[position];
			viewholder.text.setText(firstchar.substring(0,1));


		}

		// With a picture path the letter badge is hidden and ImageLoader fills the image view.
		// Without one the badge shows and setImageResource(0) clears any picture left on a
		// recycled row.
		if(imagePath[position]!=null&&  !imagePath[position].equals(""))
		{
			viewholder.text.setVisibility(View.GONE);
			imgLoader.DisplayImage(imagePath[position], viewholder.imageView);
		}
		else
		{
			viewholder.text.setVisibility(View.VISIBLE);
			viewholder.imageView.setImageResource(0);
		}

		// An empty or null path hides the attachment icon.
		if(filepath[position]!=null&&!filepath[position].equals(""))
		{
			viewholder.downloadattch.setVisibility(View.VISIBLE);
		}
		else
		{
			viewholder.downloadattch.setVisibility(View.GONE);
		}

		return convertView;
	}




	/**
	 * Opens a GET connection and creates a cache file named after the last path segment of the
	 * URL. It then decodes the bitmap from a second connection on the same URL and writes it as
	 * PNG into that file.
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
			// The substring starts at the last slash, so the name includes it; File resolves it as
			// a child of the cache directory.
			File file = new File(SDCardRoot, myURL.substring(myURL.lastIndexOf("/"), myURL.length()));
			FileOutputStream fileOutput = new FileOutputStream(file);


			bm = BitmapFactory.decodeStream(url.openConnection().getInputStream());
			// When decoding returns null nothing is written and the cache file is left empty.
			if (bm != null) bm.compress(Bitmap.CompressFormat.PNG, 90, fileOutput);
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

		// bm is a field, so after a caught exception the method returns the bitmap from an earlier
		// call, or null if there was none.
		if (imageView1 != null) {
			imageView1.setImageBitmap(bm);
		}

		return bm;
	}


	/**
	 * Holds a row's views, found once when the row is inflated.
	 */
	public static class ViewHolder {
		TextView textViewSub,textviewEmpName,textViewCreationDate,text;
		Layout layout;
		ImageView imageView,downloadattch;
		RelativeLayout imglayout;


	}


}
