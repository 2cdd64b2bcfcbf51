/*
 * Activity that lists the school news stored in the local management database. onCreate sets the
 * toolbar and page titles from an optional titlevalue extra, zeroes the admin_school_news badge
 * and builds the list. To build it, each item's dd-MM-yyyy date string is split into day, month
 * name, zero-based month index, year and weekday for the adapter, and the news ids are recorded
 * for badge tracking. The adapter calls back through dialogCreatorInterface with a row position:
 * showDetail opens that item's detail dialog, and showDialog asks before downloading its
 * attachment from the server.
 */
package com.belbevo.tsmmanagement;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.belbevo.Main.R;
import com.belbevo.adapters.CustomListAdapter_SchoolNew;
import com.belbevo.appglobaldata.DownloadAttechmentsynchTask;
import com.belbevo.appglobaldata.HtmlJustifiedText;
import com.belbevo.appglobaldata.ManagementUtilityClass;
import com.belbevo.appglobaldata.ServerData;
import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.beanclasses.BadgeIdBean;
import com.belbevo.beanclassesmanagement.SchoolNewsBean;
import com.belbevo.tsmmanagementdatabase.TSMDBManagerManagent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The school news for the admin, from the stored news (login news_data, or the push fetch): a
 * list of the items, each with a detail dialog and its attachment for download.
 */
public class SchoolNews extends AppCompatActivity implements View.OnTouchListener {

	ImageView imageViewStu, noDataImage;
	ListView listViewNew;
	Button buttonBack;
	TextView pagetitle;
	LinearLayout headerlayout;
	/**
	 * Filled by prepareListDataNew and read by both dialog callbacks, so a position from the
	 * adapter must index this same array; the callbacks rely on it having been loaded first.
	 */
	SchoolNewsBean[] schoolBeansArr;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, because Android rejects it once
		// content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.schoolnews_new);
		View toolbarinclude = findViewById(R.id.toolbarinclude);
		Toolbar toolbar = (Toolbar) toolbarinclude.findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		TextView toolbar_title = (TextView) toolbarinclude.findViewById(R.id.toolbar_title);
		UtilityMethods.textFontsTitle(toolbar_title, SchoolNews.this);
		// The toolbar title falls back to "News" when there are no extras or when the extras lack
		// titlevalue.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			toolbar_title.setText(extras.getString("titlevalue", "News"));
		} else {
			toolbar_title.setText("News");
		}
		getSupportActionBar().setTitle("");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		buttonBack = (Button) findViewById(R.id.Back);
		imageViewStu = (ImageView) findViewById(R.id.stu_img);
		listViewNew = (ListView) findViewById(R.id.lvExp);
		noDataImage = (ImageView) findViewById(R.id.imageViewNodata);
		pagetitle = (TextView) findViewById(R.id.pagetitle);
		headerlayout = (LinearLayout) findViewById(R.id.l2);
		// When no extras were passed, pagetitle keeps its layout text, unlike the toolbar title,
		// which is set to "News".
		if (extras != null) {
			pagetitle.setText(extras.getString("titlevalue", "News"));
		}
		UtilityMethods.textFontsTitle(pagetitle, SchoolNews.this);

		// Both views start in the has-data state; prepareListDataNew swaps them when the table is
		// empty.
		listViewNew.setVisibility(View.VISIBLE);
		noDataImage.setVisibility(View.GONE);
		ManagementUtilityClass.setTeacherImage(imageViewStu, this);
		// The badge count is zeroed on every open, whether or not any news loads.
		UtilityMethods.setBadgeCountZero(SchoolNews.this, "admin_school_news");

		prepareListDataNew();
		// The same button gets both listeners: touches recolor it through onTouch, which returns
		// false, so the click still reaches the listener that finishes the activity.
		buttonBack.setOnTouchListener(this);
		buttonBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void prepareListDataNew() {
		TSMDBManagerManagent dBhandler = new TSMDBManagerManagent(this);
		// .length is read right away, so the fetch must return a non-null array; a length of zero
		// selects the no-data image.
		schoolBeansArr = dBhandler.fetchFromSchoolNewsInfoTable();
		if (schoolBeansArr.length > 0) {
			String newsSubject[] = new String[schoolBeansArr.length];
			String newsDescription[] = new String[schoolBeansArr.length];
			String newsDate[] = new String[schoolBeansArr.length];
			String newsMonth[] = new String[schoolBeansArr.length];
			// newsMonthTwo takes Date.getMonth, which is zero-based: a date in March gives 2, not
			// 3.
			int newsMonthTwo[] = new int[schoolBeansArr.length];
			String newsYear[] = new String[schoolBeansArr.length];
			String newsDay[] = new String[schoolBeansArr.length];
			String newsFilePath[] = new String[schoolBeansArr.length];
			BadgeIdBean arr[] = new BadgeIdBean[schoolBeansArr.length];
			for (int i = 0; i < schoolBeansArr.length; i++) {
				SchoolNewsBean schoolBeansObj = schoolBeansArr[i];
				BadgeIdBean badgeIdBean = new BadgeIdBean();
				newsSubject[i] = schoolBeansObj.getNewsSubject();
				newsDescription[i] = schoolBeansObj.getNewsDescription();
				newsFilePath[i] = schoolBeansObj.getNewsFilePath();
				try {
					// SimpleDateFormat is lenient by default, so a day of 32-01 rolls over to the
					// first of the next month instead of failing; the day is then shown as two
					// digits, the month and weekday as short names in the default locale.
					Date date = new SimpleDateFormat("dd-MM-yyyy").parse(schoolBeansObj.getNewsDate());
					newsDate[i] = new SimpleDateFormat("dd").format(date);
					newsMonth[i] = new SimpleDateFormat("MMM").format(date);
					newsMonthTwo[i] = date.getMonth();
					newsYear[i] = new SimpleDateFormat("yyyy").format(date);
					newsDay[i] = new SimpleDateFormat("EEE").format(date);
				} catch (ParseException e) {
					e.printStackTrace();
				}
				// Each news id goes into arr at the same index as its row, and the whole array is
				// handed over after the loop under the key "Newsid".
				badgeIdBean.setId(schoolBeansObj.getNewsId());
				arr[i] = badgeIdBean;
			}
			UtilityMethods.AddBadgeCountId(SchoolNews.this, "Newsid", arr);
			// The adapter gets parallel arrays, all indexed by row position, plus the callback
			// object it uses to open the dialogs.
			CustomListAdapter_SchoolNew adapt = new CustomListAdapter_SchoolNew(SchoolNews.this,
					newsSubject, newsDate, newsDescription, newsMonth, newsYear, newsDay, newsMonthTwo, newsFilePath, dialogCreatorInterface);
			listViewNew.setAdapter(adapt);
		} else {
			listViewNew.setVisibility(View.GONE);
			noDataImage.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Implements the callback type declared in com.belbevo.Main.SchoolNews; both methods read
	 * schoolBeansArr at the row position they receive.
	 */
	com.belbevo.Main.SchoolNews.DialogCreatorInterface dialogCreatorInterface = new com.belbevo.Main.SchoolNews.DialogCreatorInterface() {
		@Override
		public void showDialog(final int pos) {
			final SchoolNewsBean schoolBeansObj = schoolBeansArr[pos];
			View deleteDialogView = LayoutInflater.from(SchoolNews.this).inflate(R.layout.custom_dialog_attachment, null);
			final AlertDialog deleteDialog = new AlertDialog.Builder(SchoolNews.this, AlertDialog.THEME_HOLO_LIGHT).create();
			deleteDialog.setView(deleteDialogView);
			TextView header = (TextView) deleteDialogView.findViewById(R.id.header);
			TextView btn_no = (TextView) deleteDialogView.findViewById(R.id.btn_no);
			TextView btn_yes = (TextView) deleteDialogView.findViewById(R.id.btn_yes);
			header.setText("Do you want to download the attachment ?");
			UtilityMethods.textFontsHeader(header, SchoolNews.this);
			UtilityMethods.textFonts(btn_no, SchoolNews.this);
			UtilityMethods.textFonts(btn_yes, SchoolNews.this);
			btn_no.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					deleteDialog.dismiss();
				}
			});
			btn_yes.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The download starts only when the connectivity check passes; otherwise a
					// toast is shown, and the dialog closes in both cases.
					if (UtilityMethods._f_chk_internet_conn(SchoolNews.this)) {
						// The URL is the server base, a slash, then the stored relative path: a
						// path of docs/n1.pdf gives serverUrl + "/docs/n1.pdf", saved under the
						// news file name.
						new DownloadAttechmentsynchTask(SchoolNews.this, ServerData.serverUrl + "/" + schoolBeansObj.getNewsFilePath(),
								schoolBeansObj.getNewsFileName()).execute();
					} else {
						Toast.makeText(SchoolNews.this, "Internet/wi-fi not working.", Toast.LENGTH_LONG).show();
					}
					deleteDialog.dismiss();
				}
			});
			deleteDialog.show();
		}

		@Override
		public void showDetail(final int pos) {
			SchoolNewsBean schoolBeansObj = schoolBeansArr[pos];
			// filepath is final so the attachment click listener can test it later; an empty
			// string means there is no attachment.
			final String filepath = schoolBeansObj.getNewsFilePath();
			View deleteDialogView = LayoutInflater.from(SchoolNews.this).inflate(R.layout.news_moredetail, null);
			final AlertDialog deleteDialog = new AlertDialog.Builder(SchoolNews.this, AlertDialog.THEME_HOLO_LIGHT).create();
			deleteDialog.setView(deleteDialogView);
			LinearLayout monthnamelavel = (LinearLayout) deleteDialogView.findViewById(R.id.monthnamelayout);
			GradientDrawable bgShape = (GradientDrawable) monthnamelavel.getBackground();
			bgShape.setColor(Color.parseColor("#6dd4cb"));
			TextView header = (TextView) deleteDialogView.findViewById(R.id.lblsub1);
			WebView webView = (WebView) deleteDialogView.findViewById(R.id.webview);
			TextView monthname = (TextView) deleteDialogView.findViewById(R.id.monthname);
			TextView date = (TextView) deleteDialogView.findViewById(R.id.date);
			TextView desc = (TextView) deleteDialogView.findViewById(R.id.lblListHeader1);
			ImageView attechmentview = (ImageView) deleteDialogView.findViewById(R.id.attechment);
			UtilityMethods.textFontsTitle(header, SchoolNews.this);
			UtilityMethods.textFonts(date, SchoolNews.this);
			UtilityMethods.textFonts(monthname, SchoolNews.this);
			UtilityMethods.textFonts(desc, SchoolNews.this);

			// Resource id 0 sets no image, so the attachment icon appears only when a file path is
			// present.
			attechmentview.setImageResource(filepath.equals("") ? 0 : R.drawable.attch_new);
			// An empty subject shows "N/A"; otherwise the subject is rendered as HTML.
			header.setText(schoolBeansObj.getNewsSubject().equals("") ? "N/A" : Html.fromHtml(schoolBeansObj.getNewsSubject()));
			// A non-empty description goes to the WebView, wrapped in the HtmlJustifiedText prefix
			// and suffix, and desc is hidden though still filled; an empty description hides the
			// WebView and shows "N/A" in desc.
			if (!schoolBeansObj.getNewsDescription().equals("")) {
				webView.setVisibility(View.VISIBLE);
				desc.setVisibility(View.GONE);
				webView.loadDataWithBaseURL("", HtmlJustifiedText.main1 + schoolBeansObj.getNewsDescription() + HtmlJustifiedText.main2,
						"text/html", "utf-8", "");
				desc.setText(Html.fromHtml(schoolBeansObj.getNewsDescription()));
			} else {
				webView.setVisibility(View.GONE);
				desc.setVisibility(View.VISIBLE);
				desc.setText("N/A");
			}
			try {
				// The same dd-MM-yyyy parse as the list; on failure the day and month views keep
				// their layout text.
				Date newsDate = new SimpleDateFormat("dd-MM-yyyy").parse(schoolBeansObj.getNewsDate());
				date.setText(new SimpleDateFormat("dd").format(newsDate));
				monthname.setText(new SimpleDateFormat("MMM").format(newsDate));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			deleteDialogView.findViewById(R.id.closeButton).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					deleteDialog.dismiss();
				}
			});
			deleteDialogView.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					deleteDialog.dismiss();
				}
			});
			attechmentview.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// With no file path, tapping the icon just closes the detail dialog; otherwise
					// the download question opens on top of it for the same position.
					if (filepath.equals("")) {
						deleteDialog.dismiss();
					} else {
						showDialog(pos);
					}
				}
			});
			deleteDialog.show();
		}
	};

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// No items are added; returning true keeps the options menu enabled, though empty.
		return true;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		ManagementUtilityClass.setViewTouchedCOlor(event, v, SchoolNews.this);
		return false;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toolbar's up arrow, enabled in onCreate, closes the screen the same way the Back
		// button does.
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
