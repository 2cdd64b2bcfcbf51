/*
 * Supplies the teacher home screen grid with nine fixed cells, pairing each label with the
 * drawable at the same index of gridThumbIds.
 */
package com.belbevo.adapterteacher;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belbevo.Main.R;

public class HomeScreenGridAdapterTeacher extends BaseAdapter {
	private Context mContext;
	/**
	 * Must stay the same length and order as labels; getCount uses labels.length, so an extra
	 * label would fail here with ArrayIndexOutOfBoundsException.
	 */
	private Integer[] gridThumbIds = { R.drawable.about_icon,R.drawable.attendance_icon, R.drawable.homework_icon,
			R.drawable.circular_icon, R.drawable.remarks_1_icon,
			R.drawable.calendar_icon_1,R.drawable.bday,R.drawable.communicationicon,R.drawable.news_icon};
	private String[] labels = { "My Profile","Attendance","Homework", "Circulars", "Remarks", "Calendar","Birthday","Communicate","News" };
	LayoutInflater layoutInflater;


	public HomeScreenGridAdapterTeacher(Context c) {
		mContext = c;
		layoutInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() {
		// Nine cells, one per label.
		return labels.length;
	}

	public Object getItem(int position) {
		// No item object or id is provided, so callers identify a cell by its position alone.
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	// inflates a grid cell with the label and icon for the position
	public View getView(int position, View convertView, ViewGroup parent) {
		View gridView;

		// A cell is inflated once and recycled; the label and icon are bound for the position on
		// every call.
		if (convertView == null) {
			gridView = new View(mContext);
			gridView = (View) layoutInflater.inflate(
					R.layout.tch_homescreengridview, null);
		} else {
			gridView = (View) convertView;
		}

		TextView textViewTeachlabel = (TextView) gridView
				.findViewById(R.id.teachlabel);

		textViewTeachlabel.setText(labels[position]);

		ImageView imageViewTeach = (ImageView) gridView
				.findViewById(R.id.teachImage);
		// The icon is applied as the view's background, not its image source.
		imageViewTeach.setBackgroundResource(gridThumbIds[position]);

		return gridView;
	}

}
