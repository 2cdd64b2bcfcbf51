/*
 * Builds observation list rows from two parallel arrays, a name and an inspection type, each with
 * a round badge holding the name's first letter. Each time a row is inflated, the badge background
 * takes the next colour from a fixed palette through the counter f. A recycled row keeps the
 * colour it was given when it was created, and its views come back from the ViewHolder stored as
 * the tag.
 */
package com.belbevo.adaptersmanagement;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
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

public class CustomObservationListAdapter extends BaseAdapter {

	Activity useactivity;
	LayoutInflater inlator;
	String[] empName;
	String[] insptype;
	Context c;
	/**
	 * Read by f, which wraps from 11 back to 0, so indexes 0 to 10 are used in turn.
	 */
	String[] color = { "#7986cb", "#4dd0e1", "#ffa726", "#aed581", "#7986cb",
			"#9fa8da", "#ff8a65", "#ffa726", "#5e97f6", "#aed581", "#7986cb",
			"#9fa8da" };
	int f = 0;
	Bitmap bm;
	Bitmap bm1;
	ImageView imageView1;

	private int selectedPos = -1;
	private int cnt = 0;

	private ImageLoader imgLoader = new ImageLoader(this.c);

	public CustomObservationListAdapter(Activity activity, String[] empName,
			String[] insptype) {
		useactivity = activity;
		this.empName = empName;
		this.insptype = insptype;
		inlator = (LayoutInflater) useactivity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// The size comes from empName; insptype is read at the same positions and must be at least
		// as long.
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
	public View getView(final int position, View convertView, ViewGroup parent) {

		final View rowView;
		ViewHolder viewholder;
		if (convertView == null) {
			viewholder = new ViewHolder();

			rowView = inlator.inflate(R.layout.admin_mycustom_list_observation,
					null);
			viewholder.textviewEmpName = (TextView) rowView
					.findViewById(R.id.empName);
			UtilityMethods.textFonts(viewholder.textviewEmpName, useactivity);

			viewholder.textViewtype = (TextView) rowView.findViewById(R.id.type);
			UtilityMethods.textFonts(viewholder.textViewtype, useactivity);
			
			viewholder.tv = (TextView) rowView.findViewById(R.id.tv);
			UtilityMethods.textFonts(viewholder.tv, useactivity);

			// each newly created row gets the next colour of the list
			if (f == 11) {
				f = 0;
			}
			// The tv view's background must be a shape drawable, or this cast throws
			// ClassCastException.
			GradientDrawable bgShape = (GradientDrawable) viewholder.tv
					.getBackground();
			bgShape.setColor(Color.parseColor(color[f]));
			f = f + 1;

			rowView.setTag(viewholder);
		} else {
			rowView = convertView;
			viewholder = (ViewHolder) rowView.getTag();

		}

		viewholder.textviewEmpName.setText(empName[position]);
		viewholder.textViewtype.setText(insptype[position]);

		// badge shows the first letter of the name
		if (empName[position].equals("")) {

			viewholder.tv.setText("");
		} else {

			String firstchar = empName[position];

			viewholder.tv.setText(firstchar.substring(0, 1));
		}

		return rowView;
	}

	public static class ViewHolder {
		TextView textViewtype;
		TextView textviewEmpName;
		Layout layout;
		TextView tv;

	}

}
