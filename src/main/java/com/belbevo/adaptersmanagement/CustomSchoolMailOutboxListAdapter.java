/*
 * Binds parallel string arrays describing sent mail to rows built from
 * mycustom_list_communication_outbox. getView inflates and fully sets up a row only when none is
 * offered for reuse, and keeps its child views in a ViewHolder tag. On every call it fills the
 * name and subject, and rewrites the creation date as day, short month and two-digit year. Each
 * row shows either a picture loaded through ImageLoader.DisplayImage or a colored badge with the
 * name's first character, and an attachment icon appears when a file path is present.
 * setSelectedPos stores a position and redraws the list, while downLoadImage separately fetches an
 * image over HTTP and saves a PNG copy in the cache directory.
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

public class CustomSchoolMailOutboxListAdapter extends BaseAdapter  {
	
	/**
	 * Parallel arrays indexed by position. getView reads empName, subject, creationDate, imagePath
	 * and filepath, so each of these must be at least as long as empName, which sets getCount.
	 */
	String[] empName,subject,creationDate,messageFirstLine,imagePath,filepath;
	
	Bitmap bm,bm1;
	Context c;
	ImageView imageView1;
	String[] usearr1;

	Activity useactivity;
	LayoutInflater inlator;
	private int selectedPos = -1;
    private int cnt = 0;
    /**
     * Badge colors as #RRGGBB strings for Color.parseColor.
     */
    String[] color = {"#7986cb" , "#4dd0e1" , "#ffa726" , "#aed581" , "#7986cb" , "#9fa8da" , "#ff8a65" , "#ffa726" , "#5e97f6" , "#aed581" , "#7986cb" , "#9fa8da"};
    /**
     * Next palette index. It advances per inflated row and is reset after reaching 11, so only
     * indices 0 to 10 are used.
     */
    int f =0;

	/**
	 * getView uses this loader to put a row's picture into its ImageView.
	 */
	private ImageLoader imgLoader = new ImageLoader(c);

	/**
	 * Stores references to the arrays it keeps and gets the inflater from the activity for use in
	 * getView.
	 */
	public CustomSchoolMailOutboxListAdapter(Activity activity, String[] empName, String[] subject, String[] creationDate,
					   String[] dateArr, String[] messageFirstLine, String[] imagePath,
					   String[] filepath) {

		this.useactivity = activity;
		this.empName = empName;
		this.subject = subject;
		this.creationDate = creationDate;
		this.messageFirstLine = messageFirstLine;
		this.imagePath = imagePath;
		this.filepath = filepath;

		inlator = (LayoutInflater) useactivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);


	}
	@Override
	public int getCount() {
		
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
	
	/**
	 * Saves the chosen position and calls notifyDataSetChanged so visible rows are bound again.
	 */
	public void setSelectedPos(int pos){
        selectedPos = pos;
        notifyDataSetChanged();
    }
    
    public int getSelectedPos(){
        return selectedPos;
    }
	/**
	 * Stored as the row's tag so recycled rows reuse their looked-up child views.
	 */
	public static class ViewHolder {
		ImageView imageView,downloadattch;
		TextView textviewEmpName,textViewSub,textViewCreationDate;
		RelativeLayout imglayout;
		TextView text;
		Layout layout;
	}
	@Override
	public View getView( final int position, View convertView, final ViewGroup parent) {
		
		ViewHolder viewholder;
		if (convertView == null) {
			viewholder = new ViewHolder();
			convertView = inlator.inflate(R.layout.mycustom_list_communication_outbox,null);
			viewholder.textviewEmpName = (TextView) convertView.findViewById(R.id.empName);
			viewholder.textViewSub = (TextView) convertView.findViewById(R.id.sub);
			viewholder.text = (TextView) convertView.findViewById(R.id.tv);
			viewholder.textViewCreationDate =  (TextView) convertView.findViewById(R.id.creationDate);
			viewholder.imageView = (ImageView) convertView.findViewById(R.id.img1);
			viewholder.downloadattch = (ImageView) convertView.findViewById(R.id.downloadattch);
			viewholder.imglayout = (RelativeLayout) convertView.findViewById(R.id.imageviewlayout);

			// The font is loaded from assets once for each newly inflated row and applied to three
			// labels. The name label is also fixed at size 15, in TextView's default sp unit.
			Typeface font = Typeface.createFromAsset(useactivity.getResources().getAssets(), "PT_Sans-Web-Regular.ttf");
			viewholder.textviewEmpName.setTypeface(font);
			viewholder.textviewEmpName.setTextSize(15);
			viewholder.textViewSub.setTypeface(font);
			viewholder.textViewCreationDate.setTypeface(font);

			// Example: the twelfth new row finds f at 11, resets it, and gets color[0] again.
			// Recycled rows keep the color they were inflated with.
			if(f == 11)
    			f = 0;

    		GradientDrawable bgShape = (GradientDrawable)viewholder.text.getBackground();
    		bgShape.setColor(Color.parseColor(color[f]));
    		f++;
			
			convertView.setTag(viewholder);
		} else {
			viewholder = (ViewHolder) convertView.getTag();
		}

		
		// Each block parses creationDate as dd-MM-yyyy and then switches that formatter's pattern
		// to print a single field. MMM gives the locale's short month name, dd the two-digit day
		// and yyyy the year; a fifth day in March, for example, gives 05 and, in an English
		// locale, Mar.
		String monthname = null,dayname = null,yearname = null;
		SimpleDateFormat dfmonth = new SimpleDateFormat("dd-MM-yyyy");
		try {
			Date date = dfmonth.parse(creationDate[position]);
			dfmonth.applyPattern("MMM");
			System.out.println ("Month name is = " + dfmonth.format(date));
			monthname=dfmonth.format(date);
		} catch (ParseException e){
			e.printStackTrace();
		}
		SimpleDateFormat dfday = new SimpleDateFormat("dd-MM-yyyy");
		try {
            Date date = dfday.parse(creationDate[position]);
            dfday.applyPattern("dd");
            System.out.println ("Day name is = " + dfday.format(date));
            dayname=dfday.format(date);
        }
		catch (ParseException e) {
			e.printStackTrace();
		}
		SimpleDateFormat dfYear = new SimpleDateFormat("dd-MM-yyyy");
		try {
            Date date = dfYear.parse(creationDate[position]);
            dfYear.applyPattern("yyyy");
            System.out.println ("Year name is = " + dfYear.format(date));
            yearname=dfYear.format(date);
        }
		catch (ParseException e) {
			e.printStackTrace();
		}
		// yearname stays null when the date could not be parsed
		String triString = yearname == null ? "" : yearname.substring( Math.max( yearname.length() - 2, 0 ) );
		System.out.println(triString);
		// If parsing failed, dayname and monthname are still null and concatenation writes them as
		// the text null, while the year part is empty.
		String newdate = dayname+" "+monthname+" "+triString;
		System.out.println("newdate== "+newdate);
	      
		viewholder.textviewEmpName.setText(empName[position]);
		viewholder.textViewSub.setText(subject[position]);
		viewholder.textViewCreationDate.setText(newdate);

		// An empty name gives an empty badge; otherwise the badge shows the first character.
		if(empName[position].equals("")){
			viewholder.text.setText("");
		}else{
			String firstchar = empName[position];
			viewholder.text.setText(firstchar.substring(0,1));
		}

		// A non-empty image path hides the badge and loads the picture. Otherwise the badge is
		// shown, and image resource 0 clears the view so a recycled row drops the previous row's
		// picture.
		if(imagePath[position] != null && !imagePath[position].equals("")) {
			viewholder.text.setVisibility(View.GONE);
			imgLoader.DisplayImage(imagePath[position], viewholder.imageView);
		}
		else{
			viewholder.text.setVisibility(View.VISIBLE);
			viewholder.imageView.setImageResource(0);
		}

		// The attachment icon is shown only for a non-null, non-empty file path. It is hidden
		// explicitly so recycled rows do not keep it.
		if(filepath[position] != null && !filepath[position].equals("")){
			viewholder.downloadattch.setVisibility(View.VISIBLE);
		}
		else{
			viewholder.downloadattch.setVisibility(View.GONE);
		}
		
		return convertView;
	}
	
	/**
	 * Issues a GET, decodes the image from a second stream on the URL, and saves it as PNG in the
	 * cache directory. Caught exceptions are printed, and bm is returned as it then stands,
	 * possibly null or an earlier image.
	 */
	public Bitmap downLoadImage(String myURL) {

		try {
			URL url = new URL(myURL);

			HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
			urlConnection.setRequestMethod("GET");
			urlConnection.setDoOutput(false);

			urlConnection.connect();

			File SDCardRoot = new File(useactivity.getApplicationContext().getCacheDir().getPath().toString());
			// The file is named after the URL text from the last '/' onward, so a URL ending in
			// /c.jpg is saved as c.jpg in the cache directory.
			File file = new File(SDCardRoot,myURL.substring(myURL.lastIndexOf("/"), myURL.length()));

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
        // Runs after success and after a caught failure alike, so imageView1, when set, displays
        // the current bm.
        if (imageView1 != null) {
            imageView1.setImageBitmap(bm);
        }

		return bm;

	}

}
