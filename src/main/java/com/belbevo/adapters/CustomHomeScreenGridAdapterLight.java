/*
 * Binds HomeItem tiles in a home-screen grid: a title in a title font, an image resource, and a
 * count badge in a bold font that shows only for positive counts. Each row is inflated from the
 * given layout once and reused through a RecordHolder kept in the view tag. The constructor also
 * loads a ColorBean through CheckUserDBhandler, so every new adapter does a database fetch.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belbevo.Main.HomeScreenLight1;
import com.belbevo.Main.ImageLoader1;
import com.belbevo.Main.R;
import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.beanclasses.ColorBean;
import com.belbevo.database.CheckUserDBhandler;

import java.util.ArrayList;

public class CustomHomeScreenGridAdapterLight extends ArrayAdapter<HomeItem> {

	/**
	 * Kept as an Activity because getView needs its layout inflater and the font helpers are
	 * passed it.
	 */
	Activity context;

	Context c;
	int layoutResourceId, colorcode;
	ArrayList<HomeItem> data = new ArrayList<HomeItem>();
	private ImageLoader1 imgLoader;
	
	CheckUserDBhandler checkUserTypeDB;
	ColorBean colorBean ;
	HomeScreenLight1.DialogCreatorInterface dialogCreatorInterface;
	int[] colorcodeArr = { -12670565, -6196152, -6848910, -6751336,
			-7766787, -2130691, -10496, -7733457, -6632142,
			-301496, -1414147, -8585834, -1071820, -2411712, -5117184,
			-301496, -3357412, -91454510, -563147 };

	public CustomHomeScreenGridAdapterLight(Activity context, int layoutResourceId,
			ArrayList<HomeItem> data) {
		super(context, layoutResourceId, data);
		imgLoader = new ImageLoader1(c);
		this.layoutResourceId = layoutResourceId;
		this.context = context;
		this.data = data;
		
		checkUserTypeDB = new CheckUserDBhandler(context);
		colorBean = new ColorBean();
		// This replaces the ColorBean built on the line before with whatever fetchColorValue
		// returns.
		colorBean = checkUserTypeDB.fetchColorValue();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		RecordHolder holder = null;
		if (row == null) {
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			row = inflater.inflate(layoutResourceId, parent, false);
			holder = new RecordHolder();
			holder.txtTitle = (TextView) row.findViewById(R.id.text1);
			
			// Fonts are applied only when a row is first inflated, and recycled rows keep them,
			// since no per-position styling is needed.
			UtilityMethods.textFontsTitle(holder.txtTitle, context);
			
			holder.imageItem = (ImageView) row.findViewById(R.id.img1);
			
			holder.tvbadgecount = (TextView) row.findViewById(R.id.badgecount);
			UtilityMethods.textFontsBold(holder.tvbadgecount, context);

			row.setTag(holder);
		} else {
			holder = (RecordHolder) row.getTag();
		}

		int colorpos = position / 3;
		System.out.println("colorpos==" + colorpos);
		
		System.out.println("****==="+Color.rgb(255, 215, 0));

		HomeItem item = data.get(position);

		// A null item clears the title and image and makes the badge transparent, so a recycled
		// row shows nothing left over from its last item.
		if (item == null) {
			holder.txtTitle.setText("");
			holder.imageItem.setBackgroundResource(0);
			GradientDrawable bgShape = (GradientDrawable) holder.tvbadgecount
					.getBackground();
			bgShape.setColor(Color.TRANSPARENT);
			holder.tvbadgecount.setTextColor(Color.TRANSPARENT);
		} else {
			holder.txtTitle.setText(item.getTitle());
			
			// An exception from setting the image resource is printed and then swallowed, so the
			// badge below still gets bound for this tile.
			try {
				holder.imageItem.setBackgroundResource(item.getImage());
			} catch (Exception e) {
				e.printStackTrace();
			}

			// Only a positive count shows the badge, for example 5 as white "5" on red; zero or
			// less hides the shape and text by making them transparent.
			if (item.getBadgecount() > 0) {
				holder.tvbadgecount.setText("" + item.getBadgecount());
				// The badgecount view's background must be a GradientDrawable, or this cast
				// throws.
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
		LinearLayout imgLayout;
		ImageView imageItem;
	}
	
	
}
