/*
 * Binds five parallel string arrays, one entry per visitor, to list rows using the
 * admin_mycustom_list_parentvisitor layout. getView inflates a row only when none is offered for
 * reuse, stores that row's views in a ViewHolder tag, and then sets the meeting, purpose, date and
 * visitor labels for the position. A round badge carries the first character of the empName entry,
 * colored from a palette in creation order. setSelectedPos stores a position and redraws the list,
 * while downLoadImage, used on its own, fetches an image over HTTP and caches it as a PNG.
 */
package com.belbevo.adaptersmanagement;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belbevo.Main.R;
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

public class CustomParentVisitorListAdapter extends BaseAdapter  {
	
	/**
	 * Parallel arrays indexed by position. getCount follows empName, so the arrays read in getView
	 * must be at least as long as it.
	 */
	String[] empName,purpose,inTime,visitorName,mobileno;
	
	Bitmap bm,bm1;
	Context c;
	ImageView imageView1;
	String[] usearr1;

	Activity useactivity;
	LayoutInflater inlator;
	private int selectedPos = -1;
    private int cnt = 0;
	/**
	 * Badge colors in #RRGGBB form, parsed by Color.parseColor.
	 */
	String[] color = {"#7986cb" , "#4dd0e1" , "#ffa726" , "#aed581" , "#7986cb" , "#9fa8da" , "#ff8a65" , "#ffa726" , "#5e97f6" , "#aed581" , "#7986cb" , "#9fa8da"};
	/**
	 * Cursor into the color array. It is incremented per inflated row and reset once it reaches
	 * 11, which keeps it in the range 0 to 10.
	 */
	int f =0;

	private ImageLoader imgLoader = new ImageLoader(c);

	/**
	 * Stores the arrays by reference and obtains the LayoutInflater that getView needs to create
	 * rows.
	 */
	public CustomParentVisitorListAdapter(Activity activity, String[] empName, String[] purpose, String[] inTime, String[] visitorName, String[] mobileno) {

		this.useactivity = activity;
		this.empName = empName;
		this.purpose = purpose;
		this.inTime = inTime;
		this.visitorName = visitorName;
		this.mobileno = mobileno;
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
	 * Saves the selected position and triggers notifyDataSetChanged so the list rebinds its
	 * visible rows.
	 */
	public void setSelectedPos(int pos){
        selectedPos = pos;
        notifyDataSetChanged();
    }
    
    public int getSelectedPos(){
        return selectedPos;
    }
	/**
	 * Kept as the row's tag so recycled rows can find their child views without searching again.
	 */
	public static class ViewHolder {
		TextView textviewEmpName,textViewDate,textViewMessageFirstLine,textViewSub,textViewCreationDate;
		Layout layout;
		ImageView imageView;
		TextView text;
	}
	@Override
	public View getView( final int position, View convertView, final ViewGroup parent) {
		
		ViewHolder viewholder;
		// Fonts and the badge color are applied only when a row is first inflated. A recycled row
		// therefore keeps its original badge color whatever position it now shows.
		if (convertView == null) {
			viewholder = new ViewHolder();
			convertView = inlator.inflate(R.layout.admin_mycustom_list_parentvisitor,null);
			viewholder.textviewEmpName = (TextView) convertView.findViewById(R.id.empName);

			UtilityMethods.textFontsBold(viewholder.textviewEmpName , useactivity);
			viewholder.textViewSub = (TextView) convertView.findViewById(R.id.sub);

			UtilityMethods.textFonts(viewholder.textViewSub , useactivity);
			viewholder.textViewCreationDate =  (TextView) convertView.findViewById(R.id.creationDate);

			UtilityMethods.textFonts(viewholder.textViewCreationDate , useactivity);
			viewholder.textViewMessageFirstLine =  (TextView) convertView.findViewById(R.id.messageText);

			UtilityMethods.textFontsBold(viewholder.textViewMessageFirstLine , useactivity);
			viewholder.imageView = (ImageView) convertView.findViewById(R.id.img1);

			viewholder.text = (TextView) convertView.findViewById(R.id.tv);

			UtilityMethods.textFonts(viewholder.text , useactivity);
			// Example: after eleven new rows f equals 11, so the twelfth row resets it and is
			// colored with color[0].
			if(f == 11)
    			f = 0;

    		// This cast only works if the tv view's background in the layout is a
    		// GradientDrawable.
    		GradientDrawable bgShape = (GradientDrawable)viewholder.text.getBackground();
    		bgShape.setColor(Color.parseColor(color[f]));
    		f++;


			convertView.setTag(viewholder);
		} else {
			viewholder = (ViewHolder) convertView.getTag();
		}

		// Text is refreshed on every call, whether the row is new or recycled.
		viewholder.textViewMessageFirstLine.setText("Meeting To : "+empName[position]);
		viewholder.textViewSub.setText("Purpose : "+purpose[position]);
		viewholder.textViewCreationDate.setText("Date : "+inTime[position]);
		viewholder.textviewEmpName.setText("Visitor : "+visitorName[position]);

		// An empty name gives an empty badge; any other name shows its first character, so a name
		// beginning with M shows M.
		if(empName[position].equals("")){
			viewholder.text.setText("");
		}else{
			String firstchar = empName[position];
			viewholder.text.setText(firstchar.substring(0,1));
		}

		
		return convertView;
	}
	
	/**
	 * Connects with GET, decodes the bitmap from a second stream opened on the URL, and stores it
	 * as PNG under the cache directory. On a caught exception it prints the trace and returns bm
	 * unchanged, which is null if no download has succeeded yet.
	 */
	public Bitmap downLoadImage(String myURL) {

		try {
			URL url = new URL(myURL);

			HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
			urlConnection.setRequestMethod("GET");
			urlConnection.setDoOutput(false);

			urlConnection.connect();

			File SDCardRoot = new File(useactivity.getApplicationContext().getCacheDir().getPath().toString());
			// The URL text from the last '/' onward names the file, so a URL ending in /b.png is
			// saved as b.png in the cache directory.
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
        // Reached after both success and caught failure, so imageView1, when set, ends up showing
        // the current bm.
        if (imageView1 != null) {
            imageView1.setImageBitmap(bm);
        }

		return bm;

	}

}
