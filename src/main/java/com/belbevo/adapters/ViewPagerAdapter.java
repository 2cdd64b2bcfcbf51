/*
 * Makes a fresh ImageView for each page when the pager asks for it and removes it when the pager
 * drops the page. The page object is the view itself, which is what isViewFromObject compares.
 * Images come through the ImageLoader1 built in the constructor, so a page stays blank until its
 * image arrives and stays blank if the load fails.
 */
package com.belbevo.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belbevo.Main.ImageLoader1;
import com.belbevo.appglobaldata.ServerData;

import java.util.ArrayList;

/** One full-size image per page; the paths are the gallery's server paths. */
public class ViewPagerAdapter extends PagerAdapter {

	Context context;
	ArrayList<String> imagePaths;
	ImageLoader1 imgLoader;

	public ViewPagerAdapter(Context context, ArrayList<String> imagePaths) {
		this.context = context;
		this.imagePaths = imagePaths;
		imgLoader = new ImageLoader1(context);
	}

	@Override
	public int getCount() {
		return imagePaths.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Works because instantiateItem returns the very view it added.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		// Gallery paths are joined to the server URL without a "/", as ImageGridFragment does.
		imgLoader.DisplayImage(ServerData.serverUrl + imagePaths.get(position), imageView);
		// The view must be in the container before it is returned so the pager can match and lay
		// it out.
		container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The object is the ImageView from instantiateItem, so the cast holds.
		container.removeView((View) object);
	}
}
