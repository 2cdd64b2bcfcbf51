/*
 * Shows two parallel string lists, frequency and meal menu, as one pair of labels per row of the
 * mycustom_list_mealmenu layout. A recycled row keeps its ViewHolder in the view tag, so views are
 * looked up and given fonts only on first inflation. The frequency list sets the row count, so the
 * menu list needs at least that many entries.
 */
package com.belbevo.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belbevo.Main.ImageLoader;
import com.belbevo.Main.R;
import com.belbevo.appglobaldata.UtilityMethods;

import java.util.List;

public class CustomMealMenuListAdapter extends BaseAdapter {
	Context c;
	private int selectedPos = -1;
	private int cnt = 0;
	private ImageLoader imgLoader = new ImageLoader(c);
	ImageView imageView1;
	Bitmap bm, bm1;
	Activity useactivity;
	List<String> frequency;
	List<String> mealmenu;
	LayoutInflater inlator;
	
	public CustomMealMenuListAdapter(Activity activity, List<String> freq,
			List<String> menu) {
		useactivity = activity;
		this.frequency = freq;
		this.mealmenu = menu;
		inlator = (LayoutInflater) useactivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}
	@Override
	public int getCount()
	{
		// A menu list shorter than the frequency list fails at mealmenu.get in getView.
		return frequency.size();
	}
	public Object getItem(int position) {
		return null;
	}
	public long getItemId(int position) {
		return 0;
	}
	public void setSelectedPos(int pos)
	{
		selectedPos = pos;
		// Makes the list rebind its visible rows after the stored position changes.
		notifyDataSetChanged();
	}
	public int getSelectedPos()
	{
		return selectedPos;
	}
	public static class ViewHolder{ 
		TextView textviewfrequency;
		TextView textViewmealmenu; 
		ImageView imageView;
		Layout layout;
	}
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewholder;
		// Only a new row needs inflation and font setup; a recycled row brings its holder in the
		// tag.
		if (convertView == null) {
			viewholder = new ViewHolder();
			convertView = inlator.inflate(
					R.layout.mycustom_list_mealmenu, null);
			viewholder.textviewfrequency = (TextView) convertView.findViewById(R.id.frequencyview);
			viewholder.textViewmealmenu = (TextView) convertView.findViewById(R.id.mealmenuview);
			UtilityMethods.textFonts(viewholder.textviewfrequency, useactivity);
			UtilityMethods.textFonts(viewholder.textViewmealmenu, useactivity);
			viewholder.imageView = (ImageView) convertView.findViewById(R.id.img1);			
			convertView.setTag(viewholder);
		} else {
			viewholder = (ViewHolder) convertView.getTag();
		}
		// Both labels are overwritten on every bind, so a recycled row never shows another row's
		// text.
		viewholder.textviewfrequency.setText(frequency.get(position));
		viewholder.textViewmealmenu.setText(mealmenu.get(position));
		return convertView;
	}
}
