/*
 * Backs a mail inbox ListView with parallel string arrays, one row per entry of empName, and
 * reuses the communication row layout. When no recycled view is offered, getView inflates a row,
 * tints its letter badge from the shared palette cursor f and stores a ViewHolder as its tag. On
 * every call it refills the name, subject, short date, badge or picture, status styling and
 * attachment icon for the position. downLoadImage is a standalone helper: it downloads a bitmap,
 * caches it as PNG in the cache directory and returns it through the field bm.
 */
package com.belbevo.adaptersmanagement;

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

public class MyCustomSchoolMailInboxListAdapter extends BaseAdapter {
	
	Context c;
	Activity useactivity;
	LayoutInflater inlator;
	
	ImageView imageView1;
     String[] usearr1;
	 Bitmap bm, bm1;
	 
	/**
	 * Parallel arrays read at the row position; every array that getView reads must be at least as
	 * long as empName.
	 */
	String empName[], subject[], creationDate[], messageFirstLine[], imagePath[], markStatus[],filepath[];
	/**
	 * Stays -1 until setSelectedPos assigns a row.
	 */
	private int selectedPos = -1; 
	private int cnt = 0;
	
	/**
	 * Caches one row's widgets. Stored with setTag and read back with getTag when the list
	 * recycles the view.
	 */
	public static class ViewHolder {
		TextView textviewEmpName, textViewSub, textViewCreationDate, text;
		ImageView   imageView, markstatusimg,downloadattch;
		RelativeLayout imglayout;
		Layout layout;
	}
	
	
	
	/**
	 * Badge colors. The reset of f at 11 limits the used indexes to 0 through 10.
	 */
	String color[] = { "#7986cb", "#4dd0e1", "#ffa726", "#aed581",
	                   "#7986cb", "#9fa8da", "#ff8a65", "#ffa726",
	                   "#5e97f6", "#aed581","#7986cb", "#9fa8da"};
	         
	/**
	 * Shared across rows and advanced only on inflation, so a row's badge color is fixed when it
	 * is first created and survives recycling.
	 */
	int f = 0;
	private ImageLoader imgLoader = new ImageLoader(c);

	/**
	 * Keeps the activity for the inflater, font assets and cache directory, and keeps the arrays
	 * by reference.
	 */
	public MyCustomSchoolMailInboxListAdapter(Activity act, String empName[], String subject[],
			String[] creationDate, String date[], String msg[], String path[],String markstat[],String fpath[]) {

		
		this.useactivity = act;
		this.empName = empName;
		this.subject = subject;
		this.creationDate = creationDate;
		this.messageFirstLine = msg;
		this.imagePath = path;
		this.markStatus = markstat;
		this.filepath=fpath;
		
		inlator = (LayoutInflater) useactivity
		.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
	}

	/**
	 * The list length comes from empName only.
	 */
	public int getCount() {
		return empName.length;

	}

	/**
	 * Both return fixed values: null for any item and 0 for any id.
	 */
	public Object getItem(int pos) {
		return null;
	}

	public long getItemId(int pos) {
		return 0;
	}

	
	/**
	 * Saves the position and asks the list to redraw its rows through notifyDataSetChanged.
	 */
	public void setSelectedPos(int pos) { 
	       selectedPos = pos; 
	       // inform the view of this change 
	       notifyDataSetChanged(); 
	   } 
	 
	   public int getSelectedPos() { 
	       return selectedPos; 
	   } 
	   
	   
	   
	   
	public View getView(final int pos, View child, ViewGroup parent) {

		final ViewHolder vh;
		// Inflation and widget lookup happen only for a fresh row; a recycled child reuses the
		// holder in its tag.
		if (child == null) {

			vh = new ViewHolder();
			
				child = inlator.inflate(R.layout.mycustom_list_communication,
						null);

				vh.textviewEmpName = (TextView) child.findViewById(R.id.empName);
				vh.textViewSub = (TextView) child.findViewById(R.id.sub);
				vh.text = (TextView) child.findViewById(R.id.tv);
				vh.textViewCreationDate = (TextView) child.findViewById(R.id.creationDate);
				vh.imageView = (ImageView) child.findViewById(R.id.img1);
				vh.markstatusimg = (ImageView) child.findViewById(R.id.markimg);
				vh.downloadattch = (ImageView) child.findViewById(R.id.downloadattch);
				vh.imglayout = (RelativeLayout) child.findViewById(R.id.imageviewlayout);
				
				
				
				// After eleven inflated rows have taken colors 0 to 10, f returns to 0, so the
				// twelfth row repeats color[0].
				if(f == 11)
				{
					f = 0;
				}
				 // Works only if the badge background is a GradientDrawable; its fill color
				 // becomes the palette entry.
				 GradientDrawable bgShape = (GradientDrawable)vh.text.getBackground();
	             bgShape.setColor(Color.parseColor(color[f]));	
	             f++;
			
			child.setTag(vh);

		} else {

			vh = (ViewHolder) child.getTag();

		}
		
		
		// The creation date is parsed as dd-MM-yyyy three times, taking the day, the short month
		// name and the four-digit year. A ParseException leaves that part empty.
		String monthname = "",dayname = "",yearname="";   

		SimpleDateFormat dfmonth = new SimpleDateFormat("dd-MM-yyyy");
	    try {
	        Date date = dfmonth.parse(creationDate[pos]);
	        dfmonth.applyPattern("MMM"); // the month abbreviated
	        System.out.println("Month name is = " + dfmonth.format(date));
	        monthname = dfmonth.format(date);
	    } catch (ParseException e) {
	        e.printStackTrace();
	    }
	    
	    SimpleDateFormat dfday = new SimpleDateFormat("dd-MM-yyyy");
	    try {
	        Date date = dfday.parse(creationDate[pos]);
	        dfday.applyPattern("dd"); // the day of the month
	        System.out.println("Day name is = " + dfday.format(date));
	        dayname = dfday.format(date);
	    } catch (ParseException e) {
	        e.printStackTrace();
	    }
	    
	    SimpleDateFormat dfYear = new SimpleDateFormat("dd-MM-yyyy");
	    try {
	        Date date = dfYear.parse(creationDate[pos]);
	        dfYear.applyPattern("yyyy"); // the full year
	        System.out.println("Year name is = " + dfYear.format(date));
	        yearname = dfYear.format(date);
	    } catch (ParseException e) {
	        e.printStackTrace();
	    }
	   
	    
	    
	 // Last two year characters. For an empty year the start index is max(-2, 0) = 0, so the
	 // result is empty and no exception is thrown.
	 String triString = yearname.substring( Math.max(yearname.length() - 2, 0));
     System.out.println(triString);
		
	 // Joins day, month and two-digit year with spaces. A failed parse leaves only the two spaces.
	 String newdate = dayname+" "+monthname+" "+triString;
	 System.out.println("newdate== "+newdate);

		
		vh.textviewEmpName.setText(empName[pos]);
		vh.textViewSub.setText(subject[pos]);
		vh.textViewCreationDate.setText(newdate);
		
		// The empty-name check keeps substring(0, 1) from throwing; otherwise the badge shows the
		// first character.
		if(empName[pos].equals(""))
		{
			vh.text.setText("");	
		}
		else
		{
			String firstchar = empName[pos];
			vh.text.setText(firstchar.substring(0, 1));
		}
		
		
	   
		
		
		// With a non-empty path the badge is hidden and the image loader fills the picture.
		// Without one the badge returns and setImageResource(0) clears any picture left by a
		// recycled row.
		if(imagePath[pos] != null && !imagePath[pos].equals(""))
		{
			
			vh.text.setVisibility(View.GONE);
			imgLoader.DisplayImage(imagePath[pos], vh.imageView);
		}
		else
		{
			vh.text.setVisibility(View.VISIBLE);
			vh.imageView.setImageResource(0);
		}
		
		// Code 1 gives the bold font with no marker, 2 the regular font with no marker, 3 the
		// regular font with the marker visible. Other codes change nothing, so a recycled row
		// keeps its earlier styling.
		if(markStatus[pos].equals("1"))
		{
			vh.markstatusimg.setVisibility(View.GONE);
			
			Typeface font = Typeface.createFromAsset(useactivity.getResources().getAssets(),"PT_Sans-Web-Bold.ttf");
			vh.textviewEmpName.setTypeface(font);
			vh.textViewSub.setTypeface(font);
			vh.textViewCreationDate.setTypeface(font);
			
		}
		if(markStatus[pos].equals("2"))
		{
			vh.markstatusimg.setVisibility(View.GONE);
			
			Typeface font = Typeface.createFromAsset(useactivity.getResources().getAssets(),"PT_Sans-Web-Regular.ttf");
			vh.textviewEmpName.setTypeface(font);
			vh.textViewSub.setTypeface(font);
			vh.textViewCreationDate.setTypeface(font);
			
			
		}
		if(markStatus[pos].equals("3"))
		{
			vh.markstatusimg.setVisibility(View.VISIBLE);
			
			Typeface font = Typeface.createFromAsset(useactivity.getResources().getAssets(),"PT_Sans-Web-Regular.ttf");
			vh.textviewEmpName.setTypeface(font);
			vh.textViewSub.setTypeface(font);
			vh.textViewCreationDate.setTypeface(font);
			
		}
		// The attachment icon is visible only for a non-empty file path, and hidden otherwise so
		// recycled rows reset.
		if(filepath[pos] != null && !filepath[pos].equals(""))
		{
			vh.downloadattch.setVisibility(View.VISIBLE);
			
			
			
		}
		else
		{
			vh.downloadattch.setVisibility(View.GONE);
			
		}

		

 return child;
	}

	/**
	 * One connection is opened and connected; a second supplies the stream that is decoded. The
	 * bitmap is saved as PNG under the cache directory, named by the URL part from its last slash,
	 * and is set on imageView1 when present.
	 */
	public Bitmap downLoadImage(String myURL) {
		URL url;
		
		try {
			url = new URL(myURL);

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
			
			// Every exception is printed and then ignored. The method still returns bm, which is
			// the previous successful bitmap or null.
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
