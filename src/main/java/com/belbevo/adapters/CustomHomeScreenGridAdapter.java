/*
 * Fills a home-screen grid with HomeItem tiles, each with a title, an image resource and a count
 * badge. A tile's background comes from a fixed color table, with one color for each group of
 * three positions. A null item blanks its tile; otherwise the badge shows white text on a red
 * shape only when its count is above zero. Tiles are recycled through a RecordHolder stored in the
 * row's tag.
 */
package com.belbevo.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belbevo.Main.ImageLoader1;
import com.belbevo.Main.R;

import java.util.ArrayList;

public class CustomHomeScreenGridAdapter extends ArrayAdapter<HomeItem> {

	Context context, c;
	int layoutResourceId, colorcode;
	ArrayList<HomeItem> data = new ArrayList<HomeItem>();
	private ImageLoader1 imgLoader;
	/**
	 * Color ints as taken by setBackgroundColor. There are 19 entries and three positions per
	 * entry, so only positions 0 to 56 map to a valid index.
	 */
	int[] colorcodeArr = { -12670565, -6196152, -6848910, -6751336,
			-7766787, -2130691, -10496, -7733457, -6632142,
			-301496, -1414147, -8585834, -1071820, -2411712, -5117184,
			-301496, -3357412, -91454510, -563147 };

	public CustomHomeScreenGridAdapter(Context context, int layoutResourceId,
			ArrayList<HomeItem> data) {
		super(context, layoutResourceId, data);
		imgLoader = new ImageLoader1(c);
		this.layoutResourceId = layoutResourceId;
		this.context = context;
		this.data = data;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		RecordHolder holder = null;
		if (row == null) {
			// The context is cast to Activity to reach its inflater, so this adapter must be built
			// with an Activity.
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			// Passing the parent with attachToRoot false lets the grid's layout params apply
			// without adding the view to the grid here.
			row = inflater.inflate(layoutResourceId, parent, false);
			holder = new RecordHolder();
			holder.txtTitle = (TextView) row.findViewById(R.id.text1);
			holder.imageItem = (ImageView) row.findViewById(R.id.img1);
			holder.tvbadgecount = (TextView) row.findViewById(R.id.badgecount);

			row.setTag(holder);
		} else {
			holder = (RecordHolder) row.getTag();
		}

		// Every three items share one background color
		int colorpos = position / 3;
		System.out.println("colorpos==" + colorpos);
		// For example, position 7 gives 7 / 3 = 2, which is the third color.
		row.setBackgroundColor(colorcodeArr[colorpos]);

		HomeItem item = data.get(position);

		// Every field is reset in both branches because a recycled row may still show the values
		// of an earlier item.
		if (item == null) {
			holder.txtTitle.setText("");
			holder.imageItem.setBackgroundResource(0);
			// The badge's background must be a GradientDrawable, or this cast throws.
			GradientDrawable bgShape = (GradientDrawable) holder.tvbadgecount
					.getBackground();
			bgShape.setColor(Color.TRANSPARENT);
			holder.tvbadgecount.setTextColor(Color.TRANSPARENT);
		} else {
			holder.txtTitle.setText(item.getTitle());
			holder.imageItem.setBackgroundResource(item.getImage());
			// A count of zero or below hides the badge by making its shape and text transparent; a
			// count of 3 shows "3" in white on red.
			if (item.getBadgecount() > 0) {
				holder.tvbadgecount.setText("" + item.getBadgecount());
				GradientDrawable bgShape = (GradientDrawable) holder.tvbadgecount
						.getBackground();
				bgShape.setColor(Color.RED);
				holder.tvbadgecount.setTextColor(Color.WHITE);
			} else {
				GradientDrawable bgShape = (GradientDrawable) holder.tvbadgecount
						.getBackground();
				bgShape.setColor(Color.TRANSPARENT);
				holder.tvbadgecount.setTextColor(Color.TRANSPARENT);
			}

		}

		return row;
	}

	static class RecordHolder {
		TextView txtTitle, tvbadgecount;
		ImageView imageItem;
	}
}
