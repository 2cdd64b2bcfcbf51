/*
 * Shows the downloads stored in the teacher database as an expandable list, and lets the teacher
 * open a download's web link or fetch its attachment. onCreate sets up the toolbar and views, then
 * calls prepareListData. That method fills downloadBeanArr, the group headers and the child lists
 * in the same order, so a group position indexes the bean array directly. The child click handler
 * reads the tapped group's bean and either opens its link in a browser or stores the attachment's
 * URL and file name in fields that myTextDialog's Yes button hands to DownloadAttechmentsynchTask.
 * When no rows are stored, flag is set false and the list gets no adapter or listeners.
 */
package com.belbevo.tsmteacher;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;
import android.widget.ExpandableListView.OnGroupExpandListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belbevo.Main.R;
import com.belbevo.adapters.ExpandableListAdapter_downloads;
import com.belbevo.appglobaldata.DownloadAttechmentsynchTask;
import com.belbevo.appglobaldata.ServerData;
import com.belbevo.appglobaldata.UtilityClass;
import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.beanclasses.BadgeIdBean;
import com.belbevo.beanclasses.DownloasDataBean;
import com.belbevo.tsmteacherdatabase.TSMDBManager;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * The teacher's downloads (filled by HomeScreenLight1.fetchTeacherDownloadDataAsynchTask into the teacher
 * database), as an expandable list, one group per stored row, on the pattern of Main.DownloadsActivity.
 */
public class TeacherDownloadsActivity extends AppCompatActivity implements View.OnTouchListener {

	LinearLayout headerlayout;
	ImageView imageViewStu;
	ImageView nodatadownloads;
	Button buttonBack;
	/**
	 * Set by prepareListData: true only when at least one row was read; onCreate builds the
	 * adapter and list listeners only in that case.
	 */
	boolean flag = true;
	ExpandableListView expListView;
	LinkedHashMap<String, List<String>> listDataChild;
	List<String> listDataHeader;
	TextView pagetitle;
	/**
	 * Kept in the same order as the groups, so downloadBeanArr[groupPosition] is the tapped row's
	 * bean.
	 */
	DownloasDataBean downloadBeanArr[];
	Context gobobalContext;
	ExpandableListAdapter_downloads listAdapter;
	/**
	 * These three are written by the child click handler and read later by the dialog's Yes
	 * button: the attachment's full server URL, its file name, and the row's web URL.
	 */
	private String pathToDownloadFile;
	private String downloadFileName;
	private String pathToViewLink;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_downloads);

		View topbar = findViewById(R.id.toolbarinclude);
		Toolbar toolbar = (Toolbar) topbar.findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		TextView toolbar_title = (TextView) topbar.findViewById(R.id.toolbar_title);
		UtilityMethods.textFontsTitle(toolbar_title, this);

		// The toolbar title comes from the "titlevalue" extra and falls back to "Downloads" when
		// the extra or the whole bundle is missing; the page title below is set only when a bundle
		// exists, and otherwise keeps the layout's text.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			toolbar_title.setText(bundle.getString("titlevalue", "Downloads"));
		} else {
			toolbar_title.setText("Downloads");
		}
		getSupportActionBar().setTitle("");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		buttonBack = (Button) findViewById(R.id.Back);
		imageViewStu = (ImageView) findViewById(R.id.stu_img);
		expListView = (ExpandableListView) findViewById(R.id.lvExp);
		nodatadownloads = (ImageView) findViewById(R.id.nodatadownloads);
		pagetitle = (TextView) findViewById(R.id.pagetitle);
		headerlayout = (LinearLayout) findViewById(R.id.l2);
		UtilityMethods.textFontsTitle(pagetitle, this);
		if (bundle != null) {
			pagetitle.setText(bundle.getString("titlevalue", "Downloads"));
		}

		gobobalContext = TeacherDownloadsActivity.this;
		UtilityClass.setTeacherImage(imageViewStu, this);
		// Opening the screen resets the "teacher_downloads" badge count to zero.
		UtilityMethods.setBadgeCountZero(this, "teacher_downloads");

		// The touch listeners only color the touched view, and onTouch returns false, so the click
		// listeners set below still fire.
		imageViewStu.setOnTouchListener(this);
		buttonBack.setOnTouchListener(this);

		// Must run before the adapter is built, because it fills listDataHeader, listDataChild and
		// downloadBeanArr and sets flag.
		prepareListData();
		if (flag) {
			listAdapter = new ExpandableListAdapter_downloads(TeacherDownloadsActivity.this, listDataHeader, listDataChild);
			expListView.setAdapter(listAdapter);
			// Group 0 exists here, because flag is true only when rows were read.
			expListView.expandGroup(0);
			// Collapses every other group when one expands, so at most one group is open at a
			// time.
			expListView.setOnGroupExpandListener(new OnGroupExpandListener() {
				@Override
				public void onGroupExpand(int groupPosition) {
					int len = listAdapter.getGroupCount();
					for (int i = 0; i < len; i++) {
						if (i != groupPosition) {
							expListView.collapseGroup(i);
						}
					}
				}
			});
			expListView.setOnChildClickListener(new OnChildClickListener() {
				@Override
				public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
					DownloasDataBean downloasDataBean = downloadBeanArr[groupPosition];
					pathToDownloadFile = downloasDataBean.getDownloadPath();
					pathToViewLink = downloasDataBean.getWebUrl();
					// children: description, the link (only with a web url), the attachment ("N" or "")
					if (!pathToDownloadFile.equals("") && childPosition == (pathToViewLink.equals("") ? 1 : 2)) {
						// For a stored path "uploads/notes.pdf", the name becomes "notes.pdf" and
						// the URL becomes the server URL followed by "/uploads/notes.pdf".
						downloadFileName = pathToDownloadFile.substring(pathToDownloadFile.lastIndexOf("/") + 1);
						pathToDownloadFile = ServerData.serverUrl + "/" + pathToDownloadFile;
						myTextDialog();
					}
					// The link opens only when a connection is detected; otherwise a toast is
					// shown and nothing starts.
					if (!pathToViewLink.equals("") && childPosition == 1) {
						if (UtilityMethods._f_chk_internet_conn(gobobalContext)) {
							startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(pathToViewLink)));
							overridePendingTransition(R.anim.push_left_in, 0);
						} else {
							Toast.makeText(TeacherDownloadsActivity.this, "Internet/wi-fi not working.", Toast.LENGTH_LONG).show();
						}
					}
					// Returns false, so the click is reported to the list as not handled.
					return false;
				}
			});
		}

		imageViewStu.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(TeacherDownloadsActivity.this, ProfileTeacher.class));
				overridePendingTransition(R.anim.push_left_in, 0);
			}
		});
		buttonBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Sets the exit animation and closes the screen, returning to the one that started
				// it.
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				finish();
			}
		});
	}

	/** One group per stored download: header "Date : .. Download: ..", children description, link, attachment. */
	private void prepareListData() {
		SpannableString spannableString = new SpannableString("Click To View Link");
		spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 0);

		// Reads every stored download row; an empty result hides the list and shows the no-data
		// image instead.
		TSMDBManager tsmdbManager = new TSMDBManager(TeacherDownloadsActivity.this);
		downloadBeanArr = tsmdbManager.fetchFromDownloadDataInfoTable();

		if (downloadBeanArr.length > 0) {
			listDataHeader = new LinkedList<String>();
			listDataChild = new LinkedHashMap<String, List<String>>();
			BadgeIdBean badgeIdBeanArray[] = new BadgeIdBean[downloadBeanArr.length];
			flag = true;
			for (int i = 0; i < downloadBeanArr.length; i++) {
				DownloasDataBean downloasDataBean = downloadBeanArr[i];
				List<String> childlist = new LinkedList<String>();
				// A row with an attachment path gets " /attachment" appended to its header.
				if (UtilityMethods.isStringNullorEmpty(downloasDataBean.getDownloadPath())) {
					listDataHeader.add("Date : " + downloasDataBean.getDownloadDate() + "   Download: " + downloasDataBean.getDownloadName());
				} else {
					listDataHeader.add("Date : " + downloasDataBean.getDownloadDate() + "   Download: " + downloasDataBean.getDownloadName() + " /attachment");
				}
				childlist.add("DESCRIPTION: " + downloasDataBean.getDownloadDesc());
				if (!UtilityMethods.isStringNullorEmpty(downloasDataBean.getWebUrl())) {
					// The link child is the text "Click To View Link". It is added only when a web
					// URL is stored, which moves the attachment child from index 1 to index 2.
					childlist.add(spannableString.toString());
				}
				// "N" marks a row with an attachment and "" a row without one; this child is
				// always the last in the list.
				if (UtilityMethods.isStringNullorEmpty(downloasDataBean.getDownloadPath())) {
					childlist.add("");
				} else {
					childlist.add("N");
				}
				// Keyed by the header text. Two rows with the same date and name give the same
				// key, so the later child list replaces the earlier one, while both headers stay
				// in the list.
				listDataChild.put(listDataHeader.get(i), childlist);

				// Collects each shown row's download id for the badge call after the loop.
				BadgeIdBean badgeIdBean = new BadgeIdBean();
				badgeIdBean.setId(downloasDataBean.getDownloadId());
				badgeIdBeanArray[i] = badgeIdBean;
			}
			// Passes all collected ids at once under the key "Downloadid".
			UtilityMethods.AddBadgeCountId(this, "Downloadid", badgeIdBeanArray);
		} else {
			flag = false;
			// Empty case: the list is hidden and flag stays false, so onCreate never touches the
			// adapter.
			expListView.setVisibility(View.GONE);
			nodatadownloads.setVisibility(View.VISIBLE);
		}
	}

	/** Asks before downloading; "Yes" downloads (when online) through DownloadAttechmentsynchTask. */
	private void myTextDialog() {
		View deleteDialogView = LayoutInflater.from(this).inflate(R.layout.custom_dialog_attachment, null);
		// A plain dialog in the Holo light theme; the layout supplies the header and the Yes/No
		// texts.
		final AlertDialog deleteDialog = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT).create();
		deleteDialog.setView(deleteDialogView);
		TextView header = (TextView) deleteDialogView.findViewById(R.id.header);
		TextView btn_no = (TextView) deleteDialogView.findViewById(R.id.btn_no);
		TextView btn_yes = (TextView) deleteDialogView.findViewById(R.id.btn_yes);
		header.setText("Do you want to download the attachment ?");
		UtilityMethods.textFontsHeader(header, this);
		UtilityMethods.textFonts(btn_no, this);
		UtilityMethods.textFonts(btn_yes, this);
		btn_no.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				deleteDialog.dismiss();
			}
		});
		btn_yes.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Uses the URL and file name set by the most recent attachment click; the dialog
				// closes whether or not the download starts.
				if (UtilityMethods._f_chk_internet_conn(TeacherDownloadsActivity.this)) {
					new DownloadAttechmentsynchTask(TeacherDownloadsActivity.this, pathToDownloadFile, downloadFileName).execute();
				} else {
					Toast.makeText(TeacherDownloadsActivity.this, "Internet/wi-fi not working.", Toast.LENGTH_LONG).show();
				}
				deleteDialog.dismiss();
			}
		});
		deleteDialog.show();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Adds no menu items.
		return true;
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		UtilityMethods.setViewTouchedCOlor(motionEvent, view, TeacherDownloadsActivity.this);
		// Returning false leaves the event unconsumed, so the view's click listener still runs.
		return false;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toolbar's up arrow closes the screen just as the Back button does.
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
