/*
 * Binds parallel message arrays into rows of a communication list: sender name, subject, a short
 * creation date, an avatar image or the sender's initial on a coloured circle, a typeface and
 * marker chosen by read state, and a download icon when a file path exists. getView creates a
 * ViewHolder only for fresh rows, and the circle colour is picked from a rotating palette at that
 * moment, so a colour stays with the inflated view, not with a message. getCount comes from
 * empName, and every other array is read at the same index. Dates arriving as dd-MM-yyyy are shown
 * as "dd MMM yy". downLoadImage fetches a bitmap, saves it as PNG in the cache directory and shows
 * it in imageView1 when set.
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
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MyCustomCommunicationListAdapter extends BaseAdapter {

	/**
	 * -1 means no row is selected; the value is only stored and returned.
	 */
	private int selectedPos = -1;
	private int cnt=0; 
	 ImageView imageView1; 
	 Bitmap bm,bm1; 
	 Context context;
	 String usearr1[];
	 /**
	  * Next palette index; it advances only when a row is inflated, never when one is rebound.
	  */
	 int colorIndex=0;
	 String[] color={"#7986cb","#4dd0e1","#ffa726","#aed581","#7986cb","#9fa8da","#ff8a65","#ffa726","#5e97f6","#aed581","#7986cb","#9fa8da"};
	 private ImageLoader imgLoader = new ImageLoader(context);  
	

	String[] empName, creationDate, messageFirstLine, subject, markStatus, imagePath,filepath;

	LayoutInflater inlator;
	Activity useactivity;

	/**
	 * Keeps references to the caller's arrays; dateArr is accepted but not stored.
	 */
	public MyCustomCommunicationListAdapter(Activity activity, String[] empName,String[] subject,
			
			String[] creationDate, String[] dateArr, String[] messageFirstLine,
			String[] imagePath, String[] markStatus,String[] filepath) {
		useactivity = activity;
		
		this.empName = empName;
		this.subject = subject;
		this.creationDate = creationDate;
		this.messageFirstLine = messageFirstLine;
		this.imagePath = imagePath;
		this.markStatus = markStatus;
		this.filepath=filepath;
		
		inlator = (LayoutInflater) useactivity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
	}

	@Override
	public int getCount() {
		// The row count is empName.length, so every other array must be at least that long.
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
			convertView = inlator.inflate(R.layout.mycustom_list_communication, null);

			viewholder.textviewEmpName = (TextView) convertView.findViewById(R.id.empName);
			viewholder.textViewSub = (TextView) convertView.findViewById(R.id.sub);
			viewholder.text = (TextView) convertView.findViewById(R.id.tv);
			viewholder.textViewCreationDate = (TextView) convertView.findViewById(R.id.creationDate);
			
			viewholder.imageView = (ImageView) convertView.findViewById(R.id.img1);

			viewholder.markstatusimg = (ImageView) convertView.findViewById(R.id.markimg);
			viewholder.downloadattch = (ImageView) convertView.findViewById(R.id.downloadattch);
			
			viewholder.imglayout=(RelativeLayout) convertView.findViewById(R.id.imageviewlayout);
			
			// The index wraps to 0 on reaching 11, so successive inflations use palette entries 0
			// through 10 in turn.
			if(colorIndex==11)
			{
				
				colorIndex=0;
			}
			 // The initial view's background must be a GradientDrawable shape for this cast;
			 // setColor recolours it with the current palette entry.
			 GradientDrawable bgShape = (GradientDrawable) viewholder.text
		                .getBackground();
			 bgShape.setColor(Color.parseColor(color[colorIndex]));
			 colorIndex++;
				

			convertView.setTag(viewholder);
		} else {
			viewholder = (ViewHolder) convertView.getTag();
		}
		
		// Each part stays empty if parsing fails, so a bad date shows as blanks rather than an
		// error.
		String monthname = "",dayname="",yearname="";
		
		 // The creation date must be in dd-MM-yyyy form; each part below stays empty on parse
		 // failure.
		 SimpleDateFormat dfmonth = new SimpleDateFormat("dd-MM-yyyy");
	        // Each formatter parses the date, then applyPattern switches it to output one part,
	        // e.g. "05-03-2017" gives "Mar", with month names from the default locale.
	        try {
	            Date date = dfmonth.parse(creationDate[position]);
	            dfmonth.applyPattern("MMM");
	            System.out.println("Month name is = "+dfmonth.format(date));
	            monthname=dfmonth.format(date);
	        } catch (ParseException e) {
	            e.printStackTrace();
	        }
	        
	        
	       SimpleDateFormat dfday = new SimpleDateFormat("dd-MM-yyyy");
	        try {
	            // For "05-03-2017" this gives "05".
	            Date date = dfday.parse(creationDate[position]);
	            dfday.applyPattern("dd");
	            System.out.println("Day name is = "+dfday.format(date));
	            dayname=dfday.format(date);
	        } catch (ParseException e) {
	            e.printStackTrace();
	        }
	        
	         SimpleDateFormat dfYear = new SimpleDateFormat("dd-MM-yyyy");
	        try {
	            // For "05-03-2017" this gives "2017", which is trimmed to two digits below.
	            Date date = dfYear.parse(creationDate[position]);
	            dfYear.applyPattern("yyyy");
	            System.out.println("Year name is = "+dfYear.format(date));
	            yearname=dfYear.format(date);
	        } catch (ParseException e) {
	            e.printStackTrace();
	        }
	        
	        // Keeps the last two digits of the year, e.g. "2017" becomes "17"; an unparsed year
	        // stays empty, so the shown date is blank.
	        String triString = yearname.substring(Math.max(yearname.length() - 2, 0));
	        System.out.println(triString);
	        
	        // For "05-03-2017" the result is "05 Mar 17"; an unparsable date leaves only the two
	        // spaces.
	        String newdate = dayname + " " + monthname + " " + triString;
	        System.out.println("newdate== " + newdate);
		
		
		
		viewholder.textviewEmpName.setText(empName[position]);
		viewholder.textViewSub.setText(subject[position]);
		
		viewholder.textViewCreationDate.setText(newdate);
	
		// An empty name clears the initial; otherwise its first character is shown, e.g. "Ravi"
		// gives "R".
		if (empName[position].equals("")) {

			viewholder.text.setText("");

		} else {
			String firstchar = (empName[position]);

			viewholder.text.setText(firstchar.substring(0, 1));

		}
		
		

		// A null or empty image path shows the initial instead of an image.
		if (imagePath[position] != null
				&& (!imagePath[position].equals(""))) {
			
			viewholder.text.setVisibility(View.GONE);
			// With an image path the initial is hidden and the ImageLoader is given the path and
			// the row's ImageView.
			imgLoader.DisplayImage(imagePath[position], viewholder.imageView);
			
		} else {
			viewholder.text.setVisibility(View.VISIBLE);
			// Clears any image left on a recycled row, so the coloured initial shows instead.
			viewholder.imageView.setImageResource(0);
		}
		
		// "1" shows bold text with no marker, "2" regular text with no marker and "3" regular text
		// with the marker; any other value changes nothing, so a recycled row keeps its previous
		// styling. Each match loads the font from assets again on every bind.
		if (markStatus[position].equals("1")) {
			viewholder.markstatusimg.setVisibility(View.GONE);
			Typeface font=Typeface.createFromAsset(useactivity.getResources().getAssets(), "PT_Sans-Web-Bold.ttf");

			viewholder.textviewEmpName.setTypeface(font);
			viewholder.textViewSub.setTypeface(font);
			viewholder.textViewCreationDate.setTypeface(font);
			
			
			
		
		}
		
		if (markStatus[position].equals("2")) {
			viewholder.markstatusimg.setVisibility(View.GONE);
			Typeface font=Typeface.createFromAsset(useactivity.getResources().getAssets(), "PT_Sans-Web-Regular.ttf");

			viewholder.textviewEmpName.setTypeface(font);
			viewholder.textViewSub.setTypeface(font);
			viewholder.textViewCreationDate.setTypeface(font);
		
		}
		
		if (markStatus[position].equals("3")) {
			viewholder.markstatusimg.setVisibility(View.VISIBLE);
			Typeface font=Typeface.createFromAsset(useactivity.getResources().getAssets(), "PT_Sans-Web-Regular.ttf");

			viewholder.textviewEmpName.setTypeface(font);
			viewholder.textViewSub.setTypeface(font);
			viewholder.textViewCreationDate.setTypeface(font);
		
		}

		// The download icon appears only when a file path is present; a null or empty path hides it.
		if(filepath[position] == null || filepath[position].equals(""))
		{
			
			viewholder.downloadattch.setVisibility(View.GONE);
			
		}
		else
		{
			viewholder.downloadattch.setVisibility(View.VISIBLE);
		}
		
		
		return convertView;
	}

	/**
	 * Same flow as the leave list's download: GET connect, cache file named from the URL's last
	 * segment, decode from a fresh stream on the same URL, PNG write, then close.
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
			File file = new File(SDCardRoot, myURL.substring(
					myURL.lastIndexOf("/"), myURL.length()));
			FileOutputStream fileOutput = new FileOutputStream(file);
			bm = BitmapFactory.decodeStream(url.openConnection()
					.getInputStream());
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

	/**
	 * Holds a row's subviews so that rebinding a recycled row needs no findViewById lookups.
	 */
	public static class ViewHolder {
		TextView textviewEmpName,textViewSub,text,textViewCreationDate;
		
		
		RelativeLayout imglayout;
		ImageView markstatusimg,imageView,downloadattch;
		Layout layout;
	}
}
