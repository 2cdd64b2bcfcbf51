/*
 * Shows the gallery's photo groups as a grid read from the local database and opens the chosen
 * group's images in ImageGridFragment. onCreate does all the work in order. It sets the toolbar
 * and page titles from the optional "titlevalue" extra and loads the group rows. It then builds
 * one Item per row with the server URL prefixed to its image path, and wires the grid, back
 * button, logo and student picture to their targets. The grid and the empty-state image swap
 * visibility twice: first on whether rows exist, then again when there is no internet connection.
 */
package com.belbevo.Main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belbevo.adapters.CustomImgGalleryAdapter;
import com.belbevo.adapters.Item;
import com.belbevo.appglobaldata.ServerData;
import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.beanclasses.GalleryGroupImageBean;
import com.belbevo.database.SchoolManagerDBhandler;

import java.util.ArrayList;

/**
 * Registers itself as the touch listener of the student picture and the back button; onTouch lets
 * those touches pass through to their click listeners.
 */
public class ImageGallery extends AppCompatActivity implements View.OnTouchListener {

	Button bacButton;
	SchoolManagerDBhandler schoolManagerDBhandler;
	CustomImgGalleryAdapter customGridAdapter;
	GalleryGroupImageBean gallerygroupimageBean;
	/**
	 * Group rows in the order the database handler returns them; row i becomes item i of
	 * gridArray.
	 */
	GalleryGroupImageBean[] gallerygroupimageBeanArr;

	/**
	 * Backs the grid adapter, and the click handler reads it by position, so its order must match
	 * what the grid shows.
	 */
	ArrayList<Item> gridArray = new ArrayList<Item>();
	ImageView no_item;
	GridView gridView;
	LinearLayout headerlayout;
	TextView pagetitle;
	private ImageView imageViewstudent;
	private ImageView imageViewLogo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because Android rejects window features requested after
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_imagegallery);

		View toolbarinclude = findViewById(R.id.toolbarinclude);
		final Toolbar toolbar = (Toolbar) toolbarinclude.findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		final TextView toolbar_title = (TextView) toolbarinclude.findViewById(R.id.toolbar_title);
		UtilityMethods.textFontsTitle(toolbar_title, this);
		Bundle extras = getIntent().getExtras();


		// getString falls back to "Image Gallery" when the key is missing, and the else branch
		// covers a launch with no extras at all.
		if (extras != null) {

			toolbar_title.setText(extras.getString("titlevalue", "Image Gallery"));

		} else {
			toolbar_title.setText("Image Gallery");
		}

		// Blanks the built-in action bar title so only toolbar_title shows; the up arrow enabled
		// next is handled in onOptionsItemSelected.
		getSupportActionBar().setTitle("");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		bacButton = (Button) findViewById(R.id.Back);

		imageViewLogo = (ImageView) findViewById(R.id.imglogo);
		imageViewstudent = (ImageView) findViewById(R.id.stu_img);

		// The student picture comes from a bitmap UtilityMethods reads from device storage, not
		// from the server.
		Bitmap bitmap = UtilityMethods.readFileFromMemory(ImageGallery.this);
		imageViewstudent.setImageBitmap(bitmap);

		gridView = (GridView) findViewById(R.id.gridView);
		no_item = (ImageView) findViewById(R.id.tv_no_item);
		pagetitle = (TextView) findViewById(R.id.pagetitle);
		UtilityMethods.textFontsTitle(pagetitle, this);
		headerlayout = (LinearLayout) findViewById(R.id.l2);
		if (extras != null) {
			pagetitle.setText(extras.getString("titlevalue", "Image Gallery"));
		}

		imageViewstudent.setOnTouchListener(this);

		bacButton.setOnTouchListener(this);

		// Default state before the data load; the branches below and the internet check at the end
		// may override it.
		gridView.setVisibility(View.VISIBLE);
		no_item.setVisibility(View.GONE);

		schoolManagerDBhandler = new SchoolManagerDBhandler(ImageGallery.this);
		gallerygroupimageBeanArr = schoolManagerDBhandler.fetchFromGalleryGroupImgInfoTable();

		if (gallerygroupimageBeanArr.length > 0) {

			for (int i = 0; i < gallerygroupimageBeanArr.length; i++) {

				gallerygroupimageBean = new GalleryGroupImageBean();

				gallerygroupimageBean = gallerygroupimageBeanArr[i];

				// Each item joins ServerData.serverUrl and the stored relative path, so a path of
				// uploads/g1.jpg becomes serverUrl followed by uploads/g1.jpg; the item also
				// carries the group name and id that a tap passes on.
				gridArray.add(new Item(ServerData.serverUrl + gallerygroupimageBean.getGroupImgPath(), gallerygroupimageBean.getGroupName(), gallerygroupimageBean.getGroupId()));
			}
			String serverUrl = ServerData.serverUrl;
			customGridAdapter = new CustomImgGalleryAdapter(this, R.layout.row_grid_gallery, gridArray, serverUrl);
			gridView.setAdapter(customGridAdapter);

			gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
					// pos indexes gridArray directly, which holds because the adapter was built
					// from this same list.
					Item item = gridArray.get(pos);

					Intent intent = new Intent(getApplicationContext(), ImageGridFragment.class);
					intent.putExtra("id", item.getGroupId());
					// A null or empty group name falls back to "Image Gallery" so the next
					// screen's title is never blank; ImageGridFragment reads both "id" and
					// "groupname".
					if (item.getTitle() == null || item.getTitle().isEmpty()) {
						intent.putExtra("groupname", "Image Gallery");
					} else {
						intent.putExtra("groupname", item.getTitle());
					}

					startActivity(intent);

					// Plays push_left_in for the incoming screen and no exit animation for this
					// one.
					overridePendingTransition(R.anim.push_left_in, 0);


				}
			});

		} else {
			gridView.setVisibility(View.GONE);
			no_item.setVisibility(View.VISIBLE);

		}
		
		/*----------Listener for back button----------*/
		
		bacButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}

		});
		
		
		/*----------Listener for logo----------*/
		
		imageViewLogo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Uri uri = Uri.parse("http://www.school-portal.example/");
				Intent intentLaunchBrowser = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intentLaunchBrowser);
			}
		});
		
		/*----------Listener for student image----------*/
		
		imageViewstudent.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ImageGallery.this, MyProfile.class);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in, 0);
			}
		});


		// Runs after the data load, so with no connection the grid is hidden even when database
		// rows exist, since every item's image URL points at ServerData.serverUrl.
		if(!UtilityMethods._f_chk_internet_conn(ImageGallery.this))
		{
			gridView.setVisibility(View.GONE);
			no_item.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Returning false leaves the touch unconsumed, so the click listeners on the same views still
	 * receive their clicks.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		boolean z = true;

		// android.R.id.home is the up arrow enabled in onCreate; it closes this screen and returns
		// true, while any other item goes to the superclass.
		if (item.getItemId() == android.R.id.home) {
			finish();
		} else {

			z = super.onOptionsItemSelected(item);
		}

		return z;

	}

	}
