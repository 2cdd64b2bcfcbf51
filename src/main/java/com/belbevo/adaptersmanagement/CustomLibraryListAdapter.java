/*
 * Shows label and count pairs from two parallel arrays as list rows, each with a coloured marker
 * button. The marker gets a new random opaque colour every time a row is bound, so its colour
 * changes whenever the row is redrawn or reused. Views are looked up once per inflated row and
 * kept in a ViewHolder stored as the tag.
 */
package com.belbevo.adaptersmanagement;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.belbevo.Main.R;
import com.belbevo.appglobaldata.UtilityMethods;

import java.util.Random;

public class CustomLibraryListAdapter extends BaseAdapter {

	Activity useactivity;
	LayoutInflater inlator;
	String[] label;
	String[] count;
	Context c;

	Bitmap bm;
	Bitmap bm1;
	ImageView imageView1;

	private int selectedPos = -1;
	private int cnt = 0;

	

	public CustomLibraryListAdapter(Activity activity, String[] label,
			String[] count) {
		useactivity = activity;
		this.label = label;
		this.count = count;
		inlator = (LayoutInflater) useactivity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// The size comes from label, so count must have at least as many entries.
		return label.length;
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
		// Every visible row is rebound, and each marker is given a new random colour.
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

			rowView = inlator.inflate(R.layout.admin_adapter_libraryadapter,
					null);
			viewholder.textviewLabel = (TextView) rowView
					.findViewById(R.id.label);
			UtilityMethods.textFonts( viewholder.textviewLabel, useactivity);
			
			

			viewholder.textViewCount = (TextView) rowView
					.findViewById(R.id.count);
			UtilityMethods.textFonts( viewholder.textViewCount, useactivity);
			
			// The colorButton view in the layout must be a Button for this cast.
			viewholder.colorButton=(Button)rowView.findViewById(R.id.colorButton);
			
			rowView.setTag(viewholder);

			
		} else {
			rowView = convertView;
			viewholder = (ViewHolder) rowView.getTag();

		}
		
		// random opaque colour for the row marker
		 Random rnd = new Random();
	        int color = Color.argb(255, rnd.nextInt(256),
	                rnd.nextInt(256), rnd.nextInt(256));
		viewholder.colorButton.setBackgroundColor(color);
		viewholder.textviewLabel.setText(label[position]);
		viewholder.textViewCount.setText(count[position]);

		return rowView;
	}

	

	public static class ViewHolder {
		TextView textviewLabel;
		
		
		TextView textViewCount;
		Layout layout;
		Button colorButton;
		

	}

	
	

}
