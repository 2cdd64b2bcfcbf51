/*
 * Supplies homework list rows from parallel arrays: each row shows the class name, the subject and
 * the homework id, plus a round badge holding the subject's first letter. Each time a row is
 * inflated, the badge background takes the next colour from a fixed palette through the counter f,
 * and views are cached in a ViewHolder kept as the row tag. downLoadImage fetches a bitmap over
 * HTTP, stores it as PNG in the app cache and shows it in imageView1 when that field is set.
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

public class CustomHomeWorkListAdapter extends BaseAdapter {

	Activity useactivity;
	LayoutInflater inlator;
	String[] className;
	String[] homeworkId;
	String[] subj;
	String[] createdate;
	String[] usearr1;
	Context c;

	Bitmap bm;
	Bitmap bm1;
	ImageView imageView1;
	/**
	 * f runs from 0 to 10 and wraps back to 0 when it reaches 11, so the first eleven entries are
	 * used in turn.
	 */
	String[] color={"#7986cb","#4dd0e1","#ffa726","#aed581","#7986cb","#9fa8da","#ff8a65","#ffa726","#5e97f6","#aed581","#7986cb","#9fa8da"};
	private int selectedPos = -1;
	private int cnt = 0;
	int f=0;

	private ImageLoader imgLoader = new ImageLoader(this.c);

	public CustomHomeWorkListAdapter(Activity activity, String[] className,
			String[] homeworkId, String[] subj, String[] createDate) {
		useactivity = activity;
		this.className = className;
		this.homeworkId = homeworkId;
		this.subj = subj;
		this.createdate=createDate;
		inlator = (LayoutInflater) useactivity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// The size comes from className; homeworkId and subj are read at the same positions and
		// must be at least as long.
		return className.length;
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
	public View getView(final int position, View convertView, ViewGroup parent) {

		final View rowView;
		ViewHolder viewholder;
		if (convertView == null) {
			viewholder = new ViewHolder();

			rowView = inlator
					.inflate(R.layout.admin_mycustom_list_homework, null);
			viewholder.textviewEmpName = (TextView) rowView
					.findViewById(R.id.empName);
			UtilityMethods.textFonts(viewholder.textviewEmpName, useactivity);

			viewholder.textViewdesig = (TextView) rowView
					.findViewById(R.id.desig);
			UtilityMethods.textFonts(viewholder.textViewdesig, useactivity);
			viewholder.textViewCreationDate = (TextView) rowView
					.findViewById(R.id.creationDate);
			viewholder.textViewMessageFirstLine = (TextView) rowView
					.findViewById(R.id.messageText);
			viewholder.imageView = (ImageView) rowView.findViewById(R.id.img1);
			viewholder.text=(TextView)rowView.findViewById(R.id.tvdate);
			UtilityMethods.textFonts( viewholder.text, useactivity);

			// each newly created row gets the next colour of the list
			if(f==11){
				f=0;
				}
				// The badge's layout background must be a shape drawable; anything else makes this
				// cast throw ClassCastException.
				GradientDrawable bgShape = (GradientDrawable)viewholder.text.getBackground();
				bgShape.setColor(Color.parseColor(color[f]));
				f=f+1;
			
			rowView.setTag(viewholder);
		} else {
			rowView = convertView;
			viewholder = (ViewHolder) rowView.getTag();

		}

		viewholder.textviewEmpName.setText(className[position]);
		viewholder.textViewdesig.setText(subj[position]);
		// The homework id goes into the messageText view.
		viewholder.textViewMessageFirstLine.setText(homeworkId[position]);

		// badge shows the first letter of the subject
		if (subj[position] == null || subj[position].equals("")) {

			viewholder.text.setText("");
		} else {

			String firstchar = subj[position];

			viewholder.text.setText(firstchar.substring(0, 1));
		}

		return rowView;
	}

	public static class ViewHolder {
		TextView textviewEmpName;
		TextView text;
		TextView textViewCreationDate;
		TextView textViewDate;
		TextView textViewMessageFirstLine;
		Layout layout;
		ImageView imageView;
		TextView textViewdesig;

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

			// From a URL ending "/img/b.png" the saved file is b.png in the cache dir; a URL
			// without "/" throws StringIndexOutOfBoundsException, which is not caught.
			File file = new File(SDCardRoot, myURL.substring(
					myURL.lastIndexOf("/"), myURL.length()));

			FileOutputStream fileOutput = new FileOutputStream(file);

			// The image is decoded from a new connection to the same URL, not from urlConnection.
			bm = BitmapFactory.decodeStream(url.openConnection()
					.getInputStream());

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
		return bm;

	}

}
