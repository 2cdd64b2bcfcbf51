/*
 * Binds gallery cells, each showing an item's title, its first character as an initial, and an
 * image loaded through ImageLoader1 from the item's image URL. An item whose image string equals
 * the serverUrl given to the constructor counts as having no image, and every view in its cell is
 * set to GONE. Each cell is inflated from the given layout once and reused through a RecordHolder.
 */
package com.belbevo.adapters;

import android.app.Activity;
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

import java.util.ArrayList;

public class CustomImgGalleryAdapter extends ArrayAdapter<Item> {
	Activity activity;
	int layoutResourceId;
	ArrayList<Item> data = new ArrayList<Item>();
	private ImageLoader1 imgLoader;
	/**
	 * The base URL; an item whose image value equals it has no picture of its own.
	 */
	String serverUrl;

	public CustomImgGalleryAdapter(Activity activity, int layoutResourceId,
			ArrayList<Item> data,String serverUrl) {
		super(activity, layoutResourceId, data);
		imgLoader = new ImageLoader1(this.activity);
		
		this.layoutResourceId = layoutResourceId;
		this.activity = activity;
		this.data = data;
		this.serverUrl = serverUrl;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		RecordHolder holder = null;
		if (row == null) {
			LayoutInflater inflater = activity.getLayoutInflater();
			row = inflater.inflate(layoutResourceId, parent, false);
			holder = new RecordHolder();
			holder.txtTitle = (TextView) row.findViewById(R.id.item_text);
			holder.txtTitle1 = (TextView) row.findViewById(R.id.item_text1);
			holder.mainlayout = (RelativeLayout) row.findViewById(R.id.mainlayout);
			holder.imageItem = (ImageView) row.findViewById(R.id.item_image);
			
			row.setTag(holder);
		} else {
			holder = (RecordHolder) row.getTag();
		}

		
		Item item = data.get(position);
		holder.txtTitle.setText(item.getTitle());
		
		// Unlike the view lookups, fonts are applied on every bind, not only when a cell is
		// inflated.
		UtilityMethods.textFontsTitle(holder.txtTitle, activity);
		
		String studentName = item.getTitle();
		// substring(0, 1) needs a non-empty title: "Alpha" gives "A", while an empty title throws.
		String studentNameAbrivation = studentName.substring(0, 1);
		holder.txtTitle1.setText(studentNameAbrivation);
		UtilityMethods.textFonts(holder.txtTitle1, activity);
		// An image equal to the bare server URL means there is no image
		if (item.getImage().equals(serverUrl) || item.getImage().equals(serverUrl)) {
			
			// GONE takes these views out of layout instead of only making them invisible.
			holder.txtTitle.setVisibility(View.GONE);
			holder.txtTitle1.setVisibility(View.GONE);
			holder.imageItem.setVisibility(View.GONE);
			holder.mainlayout.setVisibility(View.GONE);
			System.out.println("ImageIff= " + item.getImage());
			
		}
		else {
			
			// Visibility is set back to VISIBLE each time because a recycled cell may have been
			// hidden by a no-image item.
			holder.txtTitle.setVisibility(View.VISIBLE);
			holder.txtTitle1.setVisibility(View.VISIBLE);
			holder.imageItem.setVisibility(View.VISIBLE);
			holder.mainlayout.setVisibility(View.VISIBLE);
			
			System.out.println("ImageElse= "+item.getImage());

			// Only items with an image URL other than the base one reach the loader.
			imgLoader.DisplayImage(item.getImage(), holder.imageItem);
		}

		return row;
	}

	static class RecordHolder {
		TextView txtTitle,txtTitle1;
		ImageView imageItem;
		RelativeLayout mainlayout;
	}

}
