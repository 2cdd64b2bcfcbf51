/*
 * Binds HomeItem rows for a list form of the home screen: a title, an image resource, and a count
 * badge that shows only for positive counts. The caller's themeVal decides whether rows get a
 * background color from a fixed table that cycles by position. Each row is inflated once and its
 * views are cached in a RecordHolder. The constructor also loads a ColorBean through
 * CheckUserDBhandler.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belbevo.Main.ImageLoader1;
import com.belbevo.Main.R;
import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.beanclasses.ColorBean;
import com.belbevo.database.CheckUserDBhandler;

import java.util.ArrayList;

public class CustomHomeScreenListAdapterView extends ArrayAdapter<HomeItem> {

	Activity context;
	CheckUserDBhandler checkUserTypeDB;
	ColorBean colorBean ;
	
	Context c;
	/**
	 * The theme selector, compared without regard to case against "1" in getView, so it must not
	 * be null.
	 */
	String themeVal;
	int layoutResourceId, colorcode;
	ArrayList<HomeItem> data = new ArrayList<HomeItem>();
	private ImageLoader1 imgLoader;
	/**
	 * Holds 22 color ints. Because getView indexes them with position modulo the length, any
	 * non-negative position stays in range; for example, position 23 uses index 1.
	 */
	int[] colorcodeArr = { -12670565, -6196152, -6848910, -6751336,
			-7766787, -2130691, -10496, -7733457, -6632142,
			-301496, -1414147, -8585834, -1071820, -2411712, -5117184,
			-301496, -3357412, -91454510, -563147, -3357412, -6196152, -6848910 };
			

	public CustomHomeScreenListAdapterView(Activity context, int layoutResourceId,
			ArrayList<HomeItem> data,String themeVal) {
		super(context, layoutResourceId, data);
		imgLoader = new ImageLoader1(c);
		this.layoutResourceId = layoutResourceId;
		this.context = context;
		this.data = data;
		this.themeVal=themeVal;
		
		
		checkUserTypeDB = new CheckUserDBhandler(context);
		colorBean = new ColorBean();
		colorBean = checkUserTypeDB.fetchColorValue();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		RecordHolder holder = null;
		if (row == null) {
			// The cast needs the context to be an Activity, which the constructor's parameter type
			// already enforces.
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			row = inflater.inflate(layoutResourceId, parent, false);
			holder = new RecordHolder();
			holder.txtTitle = (TextView) row.findViewById(R.id.text1);
			UtilityMethods.textFontsTitle(holder.txtTitle, context);
			holder.imageItem = (ImageView) row.findViewById(R.id.img1);
			// The imglayout1 view in the row layout must be a RelativeLayout, or this cast throws.
			holder.imgLayout = (RelativeLayout) row.findViewById(R.id.imglayout1);
			
			holder.tvbadgecount = (TextView) row.findViewById(R.id.badgecount);
			// The badge uses the title font here, and it is applied only when the row is first
			// inflated.
			UtilityMethods.textFontsTitle(holder.tvbadgecount, context);

			row.setTag(holder);
		} else {
			holder = (RecordHolder) row.getTag();
		}

		int colorpos = position / 3;
		// Theme "1" colors each row individually
		if (themeVal.equalsIgnoreCase("1")) {
			// For any theme other than "1" the background is never set, so rows keep the one their
			// layout defines.
			row.setBackgroundColor(colorcodeArr[position % colorcodeArr.length]);
		}
		
		HomeItem item = data.get(position);

		// Every field is reset in both branches so that a recycled row drops what the previous
		// item showed.
		if (item == null) {
			holder.txtTitle.setText("");
			holder.imageItem.setBackgroundResource(0);
			GradientDrawable bgShape = (GradientDrawable) holder.tvbadgecount
					.getBackground();
			bgShape.setColor(Color.TRANSPARENT);
			holder.tvbadgecount.setTextColor(Color.TRANSPARENT);
		} else {
			holder.txtTitle.setText(item.getTitle());
			holder.imageItem.setBackgroundResource(item.getImage());
			// A count of zero or below makes the badge shape and text transparent; 2, for example,
			// shows white "2" on red.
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
		RelativeLayout imgLayout;
	}
}
