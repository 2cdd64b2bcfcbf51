/*
 * Feeds a list of school names into rows of the schoolconfig_spinner layout, one name per row. A
 * recycled row keeps its ViewHolder in the view tag, so the two text views are looked up and given
 * fonts only once. Only the name view is filled on each bind, and the list's size sets the row
 * count.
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

public class CustomSchoolConfigAdapter extends BaseAdapter {
	Context c;
	private int selectedPos = -1;
	private int cnt = 0;
	private ImageLoader imgLoader = new ImageLoader(c);
	ImageView imageView1;
	Bitmap bm, bm1;
	Activity useactivity;
	LayoutInflater inlator;
	List<String> schoolName;
	
	public CustomSchoolConfigAdapter(Activity activity,List<String> schName) {
		useactivity = activity;
		this.schoolName = schName;
		inlator = (LayoutInflater) useactivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}
	@Override
	public int getCount() {
	// The count follows the list's current size, so changes to the list made elsewhere appear
	// after the next rebind.
	return schoolName.size();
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
		// Triggers a rebind of the visible rows after the stored position changes.
		notifyDataSetChanged();
	}
	public int getSelectedPos()
	{
		return selectedPos;
	}
	public static class ViewHolder{ 
		TextView schoolnametv;
		TextView erpUrltv; 
		Layout layout;
	}
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewholder;
		if (convertView == null) {
			viewholder = new ViewHolder();
			convertView = inlator.inflate(
					R.layout.schoolconfig_spinner, null);
			viewholder.schoolnametv = (TextView) convertView.findViewById(R.id.schoolname);
			viewholder.erpUrltv = (TextView) convertView.findViewById(R.id.sub);
			UtilityMethods.textFonts(viewholder.schoolnametv, useactivity);
			UtilityMethods.textFonts(viewholder.erpUrltv, useactivity);
			convertView.setTag(viewholder);
		} else {
			viewholder = (ViewHolder) convertView.getTag();
		}
		// Only the name is set here; the erpUrltv view keeps whatever text the layout gives it.
		viewholder.schoolnametv.setText(schoolName.get(position));
		return convertView;
	}
}
