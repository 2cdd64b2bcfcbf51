/*
 * Shows a student's attenders from parallel arrays. Each row shows the relation, name and mobile
 * number, falling back to "N/A" when the number is missing. The photo is loaded through Glide, or
 * a placeholder is used when there is no path. The name array sets the row count, and a Glide
 * listener hides the row's progress bar once the photo is ready. Rows are reused through a
 * ViewHolder kept in the view tag.
 */
package com.belbevo.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.belbevo.Main.ImageLoader1;
import com.belbevo.Main.R;
import com.belbevo.appglobaldata.UtilityMethods;

public class CustomStudentAttenderListAdapter extends BaseAdapter {
	Context c;
	private int selectedPos = -1;
	private int cnt = 0;
	private ImageLoader1 imgLoader = new ImageLoader1(c);
	ImageLoader1 imageLoader1 = new ImageLoader1(c);
	ImageView imageView1;
	Bitmap bm, bm1;
	Activity useactivity;
	String[] id;LayoutInflater inlator;
	String[] imagePath,name,relationType,mobileNo,emailId;
	ProgressBar progressBar;
	public CustomStudentAttenderListAdapter(Activity activity, String[] attenderId,String[] attenderImagePath, String[] attenderName,
			String[] attenderRelation, String[] attenderMobile, String[] attenderEmail) {
		useactivity = activity;
		this.id = attenderId;
		this.imagePath = attenderImagePath;
		this.name=attenderName;
		this.relationType=attenderRelation;
		this.mobileNo=attenderMobile;
		this.emailId=attenderEmail;
		
		inlator = (LayoutInflater) useactivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}
	@Override
	public int getCount()
	{
		// The name array sets the row count, so the relation, mobile and image-path arrays must be
		// at least as long.
		return name.length;
	}
	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	public void setSelectedPos(int pos)
	{
		selectedPos = pos;
		// Asks the list to rebind its visible rows after the stored position changes.
		notifyDataSetChanged();
	}
	public int getSelectedPos()
	{
		return selectedPos;
	}
	public static class ViewHolder{
		TextView attenderName,attenderMobile,attenderEmail,attenderId,relationType;
		ImageView attenderImage;
		
	}
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewholder;
		if (convertView == null) {
			viewholder = new ViewHolder();
			convertView = inlator.inflate(
					R.layout.list_view_student_attender, null);
			viewholder.relationType = (TextView) convertView.findViewById(R.id.relationType);
			viewholder.attenderName = (TextView) convertView.findViewById(R.id.attenderName);
			viewholder.attenderMobile = (TextView) convertView.findViewById(R.id.attenderMobile);
			viewholder.attenderEmail = (TextView) convertView.findViewById(R.id.attenderEmail);
			UtilityMethods.textFontsTitle(viewholder.relationType, useactivity);
			UtilityMethods.textFonts(viewholder.attenderName, useactivity);
			UtilityMethods.textFonts(viewholder.attenderMobile, useactivity);
			UtilityMethods.textFonts(viewholder.attenderEmail, useactivity);
			viewholder.attenderImage = (ImageView) convertView.findViewById(R.id.attenderImage);	
			// progressBar is a single field overwritten whenever a new row is inflated; the
			// Glide callback uses the bar looked up from the row being bound instead.
			progressBar = (ProgressBar) convertView.findViewById(R.id.progress);
			convertView.setTag(viewholder);
		} else {
			viewholder = (ViewHolder) convertView.getTag();
		}
		// Looked up from this row's own view on every bind and captured as final, so the Glide
		// callback reaches this row's bar.
		final ProgressBar rowProgressBar = (ProgressBar) convertView.findViewById(R.id.progress);
		viewholder.relationType.setText("Relation : " + relationType[position]);
		viewholder.attenderName.setText("Name : " + name[position]);
		// A null or empty number shows "Mobile : N/A" instead of the raw value.
		if(mobileNo[position]!=null && mobileNo[position].length()>0) {
			viewholder.attenderMobile.setText("Mobile : " + mobileNo[position]);
		}else{
			viewholder.attenderMobile.setText("Mobile : N/A" );
		}

		// A null or empty path skips Glide and shows the blank_user placeholder.
		if(imagePath[position] != null && !imagePath[position].equals("")){
			Glide.with(useactivity)
					.load(imagePath[position])
					.listener(new RequestListener<String, GlideDrawable>() {
						@Override
						public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
							// Returning false leaves failure handling to Glide, and the progress
							// bar stays visible.
							return false;
						}
						@Override
						public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
							// Returning false after hiding the bar still lets Glide put the
							// drawable into the image view.
							rowProgressBar.setVisibility(View.GONE);
							return false;
						}
					})
					.into(viewholder.attenderImage);
		}else{
			// This branch leaves the progress bar's visibility unchanged.
			viewholder.attenderImage.setImageResource(R.drawable.blank_user);
		}


		return convertView;
	}
}
