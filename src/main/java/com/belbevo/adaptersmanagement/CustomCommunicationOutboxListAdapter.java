/*
 * Renders outbox messages held in parallel arrays. Every array is read at the same row position,
 * and empName's length sets the row count, so each array must be at least that long. A row shows a
 * name, a subject and a compact creation date. It also shows either a one-letter badge or a loaded
 * image, plus an attachment icon when a file path exists. downLoadImage is a separate helper that
 * fetches a URL into the app's cache directory and returns the decoded bitmap.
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

public class CustomCommunicationOutboxListAdapter extends BaseAdapter 
{
	public static class ViewHolder
	{
		TextView textviewEmpName;
		ImageView imageView,downloadattch;
		TextView textViewSub;
		TextView text;
		TextView textViewCreationDate;
		RelativeLayout imglayout;
		Layout layout;
	}
	Context c;
	LayoutInflater inlator;
	Activity useactivity;
	Bitmap bm;
	ImageView imageView1;
	private int selectedPos = -1;
	private int cnt=0;
	String[] usearr1;
	/**
	 * Badge palette; f picks the next entry each time a row is inflated and wraps from 11 back to
	 * 0, so indices 0 to 10 are used.
	 */
	String[] color ={"#7986cb","#4dd0e1","#ffa726","#aed581","#7986cb","#9fa8da","#ff8a65","#ffa726","#5e97f6","#aed581","#7986cb","#9fa8da"};
	/**
	 * Counts inflations, not positions, so a badge's colour stays with the recycled row view
	 * rather than with a particular message.
	 */
	int f = 0;
	Bitmap bm1;
	private ImageLoader imgLoader = new ImageLoader(c);
	String[] empName,subject,messageFirstLine,imagePath,filepath;
	String[] creationDate;

	public CustomCommunicationOutboxListAdapter(Activity applicationactivitiy,String[] EmpName,String[] Subject,String[] CreationDate,String[] CreationTime,String[] MessageFirstLine,String[] ImagePath,String[] FilePath)
	{
		useactivity = applicationactivitiy;
		this.empName = EmpName;
		this.subject=Subject;
		this.creationDate = CreationDate;
		this.messageFirstLine = MessageFirstLine;
		this.imagePath=ImagePath;
		this.filepath= FilePath;
		inlator = (LayoutInflater) useactivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() 
	{
		return empName.length;
	}

	@Override
	public Object getItem(int position) 
	{
		return null;
	}

	@Override
	public long getItemId(int position) 
	{
		return 0;
	}
	public void setSelectedPos( int pos )
	{
		selectedPos = pos;

		this.notifyDataSetChanged();
	}
	public int getSelectedPos()
	{
		return selectedPos;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		ViewHolder viewholder;

		if( convertView == null )
		{
			viewholder = new ViewHolder();
			convertView  = inlator.inflate(R.layout.mycustom_list_communication_outbox, null);

			viewholder.textviewEmpName = (TextView)convertView.findViewById(R.id.empName);
			viewholder.textViewSub = (TextView)convertView.findViewById(R.id.sub);
			viewholder.text = (TextView)convertView.findViewById(R.id.tv);
			viewholder.textViewCreationDate = (TextView)convertView.findViewById(R.id.creationDate);
			viewholder.imageView = (ImageView)convertView.findViewById(R.id.img1);
			viewholder.downloadattch = (ImageView)convertView.findViewById(R.id.downloadattch);
			viewholder.imglayout = (RelativeLayout)convertView.findViewById(R.id.imageviewlayout);

			// The font is loaded from assets each time a new row is inflated; recycled rows keep
			// the typeface already set.
			Typeface font = Typeface.createFromAsset(useactivity.getResources().getAssets(), "PT_Sans-Web-Regular.ttf");
			viewholder.textviewEmpName.setTypeface(font);
			viewholder.textviewEmpName.setTextSize(15);
			viewholder.textViewSub.setTypeface(font);
			viewholder.textViewCreationDate.setTypeface(font);
			// After eleven inflations f reaches 11 and is reset, so the twelfth new row gets
			// color[0] again.
			if(f==11)
				f=0;


			// The badge background must be a GradientDrawable for this cast; its colour is set
			// once here and not when the row is bound again.
			GradientDrawable bgShape = (GradientDrawable)viewholder.text.getBackground();
			bgShape.setColor(Color.parseColor(color[f]));

			f++;

			convertView.setTag(viewholder);
		}
		else 
		{
			viewholder  = (ViewHolder)convertView.getTag();
		}
		// If parsing fails these stay null and the creation date is shown as given.
		String monthname=null,dayname = null,yearname = null;
		SimpleDateFormat dfmonth = new SimpleDateFormat("dd-MM-yyyy");
		try 
		{
			Date date = dfmonth.parse(creationDate[position]);
			dfmonth.applyPattern("MMM");
			System.out.println("Month name is = "+dfmonth.format(date));
			monthname =dfmonth.format(date);
		} 
		catch (ParseException e)
		{
			e.printStackTrace();
		}

		SimpleDateFormat dfday = new SimpleDateFormat("dd-MM-yyyy");
		try 
		{
			Date date = dfday.parse(creationDate[position]);
			dfday.applyPattern("dd");
			System.out.println("Day name is = "+dfday.format(date));
			dayname = dfday.format(date);
		} 
		catch (ParseException e)
		{
			e.printStackTrace();
		}

		SimpleDateFormat dfYear = new SimpleDateFormat("dd-MM-yyyy");
		try 
		{
			Date date = dfYear.parse(creationDate[position]);
			dfYear.applyPattern("yyyy");
			System.out.println("Year name is = "+dfYear.format(date));
			yearname = dfYear.format(date);
		} 
		catch (ParseException e)
		{
			e.printStackTrace();
		}
		// Keeps the last two characters of the year, so a four-digit year ending in 24 becomes
		// "24"; Math.max keeps a shorter string whole rather than passing a negative index.
		String triString = yearname == null ? "" : yearname.substring(Math.max(yearname.length() - 2, 0));
		System.out.println(triString);
		// All three parses read the same string, so they fail together. A null year therefore
		// means the raw creation date is shown; otherwise the result reads like "07 Nov 24".
		String newdate = yearname == null ? creationDate[position] : dayname+" "+monthname+" "+triString;
		System.out.println("newdate== "+newdate);

		viewholder.textviewEmpName.setText(empName[position]);
		viewholder.textViewSub.setText(subject[position]);
		viewholder.textViewCreationDate.setText(newdate);

		// The badge shows the name's first character, or nothing for an empty name.
		if(empName[position].equals(""))
		{
			viewholder.text.setText("");

		}
		else
		{
			String firstchar=empName[position];
			viewholder.text.setText(firstchar.substring(0,1));
		}


		// A null or empty path counts as having no image.
		if(imagePath[position] == null || imagePath[position].equals(""))
		{
			viewholder.text.setVisibility(View.VISIBLE);
			// setImageResource(0) clears any picture left over from the recycled row's previous
			// message.
			viewholder.imageView.setImageResource(0);
		}
		else
		{
			viewholder.text.setVisibility(View.GONE);
			imgLoader.DisplayImage(imagePath[position],viewholder.imageView);
		}


		// The attachment icon is shown only for a non-empty file path.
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
	 * Fetches the image at myURL, writes it as PNG into the cache directory and returns it. On any
	 * caught exception it returns whatever bm already held, which is null only if no earlier
	 * download succeeded.
	 */
	public Bitmap downLoadImage(String myURL)
	{	
		try
		{
			URL url = new URL(myURL);
			HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
			urlConnection.setRequestMethod("GET");
			// Output stays disabled on this GET request; the response is then read through a
			// second connection opened on the next lines.
			urlConnection.setDoOutput(false);
			urlConnection.connect();
			File SDCardRoot = new File(useactivity.getApplicationContext().getCacheDir().getPath().toString());
			// The file name is the URL's last path segment including its slash: a URL ending
			// "/pic.png" gives "/pic.png", which File resolves inside the cache directory.
			File file = new File(SDCardRoot,myURL.substring(myURL.lastIndexOf("/"),myURL.length()));
			FileOutputStream fileOutput = new FileOutputStream(file);
			bm = BitmapFactory.decodeStream(url.openConnection().getInputStream());
			// PNG is lossless, so the quality value 90 is ignored; the file holds the decoded
			// bitmap re-encoded, not the original bytes.
			bm.compress(Bitmap.CompressFormat.PNG, 90, fileOutput);
			// imageView1 is never assigned in this class, so the bitmap is shown only if it is set
			// elsewhere.
			if (imageView1 != null) {
				imageView1.setImageBitmap(bm);
			}
			fileOutput.close();
		}

		catch(MalformedURLException e)
		{
			e.printStackTrace();		
		}
		catch(ProtocolException e)
		{
			e.printStackTrace();		
		}
		catch(FileNotFoundException e)
		{
			e.printStackTrace();		
		}
		catch(IOException e)
		{
			e.printStackTrace();		
		}
		if (imageView1 != null) {
			imageView1.setImageBitmap(bm);
		}
		// bm is a field, so the returned bitmap also stays on the adapter until the next call
		// replaces it.
		return bm;
	}

}
