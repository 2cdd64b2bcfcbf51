/*
 * Shows every image of one gallery group in a grid and opens a tapped image in SingleImgActivity.
 * onCreate reads the "groupname" and "id" extras that ImageGallery sends and loads that group's
 * detail rows from the local database. It then copies each row's relative path and title into
 * parallel arrays. The inner ImageAdapter sizes the grid from the path array and, for each cell,
 * has Universal Image Loader fetch serverUrl plus the path while that cell's progress bar tracks
 * the download. A tap forwards the same group id along with the tapped position.
 */
package com.belbevo.Main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belbevo.appglobaldata.ServerData;
import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.beanclasses.GalleryDetailImageBean;
import com.belbevo.database.SchoolManagerDBhandler;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class ImageGridFragment extends AppCompatActivity {
	public static final int INDEX = 1;
	Button bacButton;
	/**
	 * Relative image paths, one per detail row, in database order; getCount and getView read this
	 * array, so its length is the number of cells.
	 */
	String[] thum1;
	/**
	 * Image titles, held in the same order as thum1.
	 */
	String[] thumTitle1;

	Integer[] imgIndex;
	GridView listView;
	com.nostra13.universalimageloader.core.ImageLoader imageLoader;
	SchoolManagerDBhandler schoolManagerDBhandler;
	GalleryDetailImageBean gallerydetailimageBean;
	GalleryDetailImageBean[] gallerydetailimageBeanArr;
	TextView groupname;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.fr_image_grid);

		View toolbarinclude = findViewById(R.id.toolbarinclude);
		final Toolbar toolbar = (Toolbar) toolbarinclude.findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		final TextView toolbar_title = (TextView) toolbarinclude.findViewById(R.id.toolbar_title);
		UtilityMethods.textFontsTitle(toolbar_title, this);

		// Declared final so the item click listener can still read the group id from it.
		final Bundle extras = getIntent().getExtras();

		if (extras != null) {

			toolbar_title.setText(extras.getString("groupname"));
		} else {
			toolbar_title.setText("Image Gallery");
		}

		getSupportActionBar().setTitle("");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		listView = (GridView) findViewById(R.id.grid);
		groupname = (TextView) findViewById(R.id.group_name);
		UtilityMethods.textFontsTitle(groupname, this);
		bacButton = (Button) findViewById(R.id.Back);

		groupname.setText(extras.getString("groupname"));


		schoolManagerDBhandler = new SchoolManagerDBhandler(ImageGridFragment.this);
		// The group id from the extra selects which detail rows are fetched; an empty result gives
		// zero-length arrays and an empty grid.
		gallerydetailimageBeanArr = schoolManagerDBhandler.fetchFromGalleryDetailImgInfoTable(extras.getString("id"));


		// All three arrays take the row count, so index i refers to the same row in each.
		thum1 = new String[gallerydetailimageBeanArr.length];
		thumTitle1 = new String[gallerydetailimageBeanArr.length];
		imgIndex = new Integer[gallerydetailimageBeanArr.length];

		for (int i = 0; i < gallerydetailimageBeanArr.length; i++) {

			gallerydetailimageBean = new GalleryDetailImageBean();

			gallerydetailimageBean = gallerydetailimageBeanArr[i];

			thum1[i] = gallerydetailimageBean.getDetailImgPath();
			System.out.println("Path== " + thum1[i]);
			thumTitle1[i] = gallerydetailimageBean.getDetailImgTitle();

		}

		listView.setAdapter(new ImageAdapter(this));

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(getApplicationContext(), SingleImgActivity.class);


				// Passes the group id on with the grid position, which equals the index into
				// thum1, so the next screen can look up the same rows and start at the tapped
				// image.
				intent.putExtra("id", extras.getString("id"));
				intent.putExtra("position", position);
				startActivity(intent);

				overridePendingTransition(R.anim.push_left_in, 0);

			}
		});


		//-----------on Back button click---------
		bacButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The transition is set before finish so it applies to this screen's close.
				overridePendingTransition(R.anim.push_left_in, 0);
				finish();

			}
		});


	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		boolean z = true;

		if (item.getItemId() == android.R.id.home) {
			finish();
		} else {

			z = super.onOptionsItemSelected(item);
		}

		return z;

	}

	/**
	 * Holds a cell's views and is stored on the cell through setTag, so a recycled cell skips
	 * findViewById.
	 */
	static class ViewHolder {
		ImageView imageView;
		ProgressBar progressBar;
	}

	class ImageAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private DisplayImageOptions options;

		ImageAdapter(Context context) {
			inflater = LayoutInflater.from(context);

			// Shows ic_stub while loading, ic_empty for an empty URI and ic_error on failure,
			// caches in memory and on disk, honours EXIF orientation and decodes in RGB_565 at two
			// bytes per pixel.
			options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ic_stub).showImageForEmptyUri(R.drawable.ic_empty).showImageOnFail(R.drawable.ic_error).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();
		}

		@Override
		public int getCount() {
			return thum1.length;
		}

		@Override
		public Object getItem(int position) {
			// No item object is exposed; the click handler works from the position alone.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final ViewHolder holder;
			View view = convertView;
			// A null convertView means no recycled cell is available, so a new one is inflated and
			// its holder kept as the tag; otherwise the stored holder is reused.
			if (view == null) {
				view = inflater.inflate(R.layout.item_grid_image, parent, false);
				holder = new ViewHolder();
				assert view != null;
				holder.imageView = (ImageView) view.findViewById(R.id.image);
				holder.progressBar = (ProgressBar) view.findViewById(R.id.progress);
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}
			com.nostra13.universalimageloader.core.ImageLoader imageLoader;

			// Uses the library's shared loader singleton, configured with its default settings for
			// the application context.
			imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
			imageLoader.init(ImageLoaderConfiguration.createDefault(ImageGridFragment.this.getApplicationContext()));

			// holder is final so these callbacks reach this cell's own progress bar: reset to 0
			// and shown when loading starts, hidden on both failure and completion.
			imageLoader.displayImage(ServerData.serverUrl + thum1[position], holder.imageView, options, new SimpleImageLoadingListener() {
				@Override
				public void onLoadingStarted(String imageUri, View view) {
					holder.progressBar.setProgress(0);
					holder.progressBar.setVisibility(View.VISIBLE);
				}

				@Override
				public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
					holder.progressBar.setVisibility(View.GONE);
				}

				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
					holder.progressBar.setVisibility(View.GONE);
				}
			}, new ImageLoadingProgressListener() {
				@Override
				public void onProgressUpdate(String imageUri, View view, int current, int total) {
					// Turns the amount loaded into a percent, e.g. 512 of 2048 gives round(25.0) =
					// 25; the float multiply keeps integer division from truncating every partial
					// value to 0.
					holder.progressBar.setProgress(Math.round(100.0f * current / total));
				}
			});
			return view;
		}
	}
}
