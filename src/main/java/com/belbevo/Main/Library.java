/*
 * Lists the student's library loans from the local bookTypeDataRemaining table as an expandable
 * list, one group per book with four detail lines as its children. onCreate loads the stored
 * student picture first. prepareListData then builds the headers and the header-to-children map,
 * and it must run before the adapter is created from them. Expanding a group collapses every other
 * group, so at most one is open. With no rows the list is hidden and a no-book image is shown
 * instead.
 */
package com.belbevo.Main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.belbevo.adapters.ExpandableListAdapterLibrary;
import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.beanclasses.BookTypeDataRemaining;
import com.belbevo.database.SchoolManagerDBhandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Library extends Activity {
	ExpandableListView expListView;
	/**
	 * Group labels in display order; each label is also the key into listDataChild.
	 */
	List<String> listDataHeader;
	HashMap<String, List<String>> listDataChild;
	ExpandableListAdapterLibrary listAdapter;
	TextView issueDate, returndate, bookname;
	Button buttonSearch;
	private ImageView imageViewLogo;
	ImageView imageViewStu;
	Bitmap bitmap;
	TableLayout tableLayoutLibrary, tableLayoutLib;
	private Button buttonBack;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Like the title feature, the fullscreen flag is set before setContentView so the layout
		// is created without a title bar or status bar.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.library);

		buttonBack = (Button) findViewById(R.id.Back);

		imageViewLogo = (ImageView) findViewById(R.id.comp_logo);
		imageViewStu = (ImageView) findViewById(R.id.stuImg);

		bitmap = UtilityMethods.readFileFromMemory(Library.this);
		imageViewStu.setImageBitmap(bitmap);

		// get the listview
		expListView = (ExpandableListView) findViewById(R.id.lvExp);
		expListView = (ExpandableListView) findViewById(R.id.lvExp);

		// preparing list data
		prepareListData();

		// Built after prepareListData so it receives the filled header list and child map.
		listAdapter = new ExpandableListAdapterLibrary(this, listDataHeader, listDataChild);

		// setting list adapter
		expListView.setAdapter(listAdapter);

		// Listview Group click listener
		expListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

			@Override
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
				// Returning false lets the list perform its default expand or collapse when a
				// header is tapped.
				return false;
			}
		});

		// Listview Group expanded listener
		expListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

			@Override
			public void onGroupExpand(int groupPosition) {
				// Collapses every group but the one just expanded, so expanding group 2 while
				// group 0 is open closes group 0.
				int len = listAdapter.getGroupCount();
				for (int i = 0; i < len; i++) {
					if (i != groupPosition) {
						expListView.collapseGroup(i);
					}
				}

			}
		});

		// Listview Group collasped listener
		expListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {

			@Override
			public void onGroupCollapse(int groupPosition) {

			}
		});

		// Listview on child click listener
		expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
				// Returning false leaves child taps unhandled; the rows only display text.
				return false;
			}
		});

		buttonBack.setOnClickListener(new View.OnClickListener() {
			private Intent intent;

			@Override
			public void onClick(View v) {
				// The transition is set before finish so it applies to this screen's close.
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				finish();
			}

		});

		imageViewLogo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Uri uri = Uri.parse("http://www.school-portal.example/");
				Intent intentLaunchBrowser = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intentLaunchBrowser);
			}
		});

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		finish();
	}

	/*
	 * Preparing the list data
	 */
	private void prepareListData() {
		final TextView textViewNoOfBooks;
		final ImageView imgViewMsgNoBook;

		textViewNoOfBooks = (TextView) findViewById(R.id.issuedBooksMsg);
		imgViewMsgNoBook = (ImageView) findViewById(R.id.msgNoBook);

		listDataHeader = new ArrayList<String>();
		listDataChild = new HashMap<String, List<String>>();

		BookTypeDataRemaining[] bookTypeDataRemainingArr = null;

		SchoolManagerDBhandler schoolmgrDBhandler = null;

		schoolmgrDBhandler = new SchoolManagerDBhandler(Library.this);

		// No WHERE clause and no bound arguments, so every stored loan is listed, whether returned
		// or not.
		String query = "SELECT  * FROM bookTypeDataRemaining";

		bookTypeDataRemainingArr = schoolmgrDBhandler.fetchBookTypeRemaining(query, null);

		if (bookTypeDataRemainingArr.length > 0) {

			for (int i = 0; i < bookTypeDataRemainingArr.length; i++) {
				List<String> book = new ArrayList<String>();

				BookTypeDataRemaining bookTypeDataRemaining = new BookTypeDataRemaining();

				bookTypeDataRemaining = bookTypeDataRemainingArr[i];

				// The index prefix starts at 0 and keeps keys distinct, e.g. the first row gives
				// "0.<book name>: Due on <due date>", so two loans of the same book with the same
				// due date still get separate map entries.
				listDataHeader.add(i + "." + bookTypeDataRemaining.getBookname() + ": Due on " + bookTypeDataRemaining.getDueDate());

				book.add("TITLE: " + bookTypeDataRemaining.getBookname());
				book.add("ISSUE DATE: " + bookTypeDataRemaining.getIssueDate());
				book.add("DUE DATE: " + bookTypeDataRemaining.getDueDate());

				// A single space in the return date marks a book not yet returned; any other value
				// is shown as stored.
				if (bookTypeDataRemaining.getReturnDate().equals(" ")) {
					book.add("Return date: Not returned yet");
				} else {
					book.add("Return date: " + bookTypeDataRemaining.getReturnDate());
				}

				// Keyed by the header just added, which is how the adapter pairs each group with
				// its child lines.
				listDataChild.put(listDataHeader.get(i), book); // Header,
																// Child data
			}
		} else {

			// Empty result: hides the issued-books message and the list and shows the no-book
			// image, while the adapter still receives empty lists.
			textViewNoOfBooks.setVisibility(View.GONE);
			imgViewMsgNoBook.setVisibility(View.VISIBLE);
			expListView.setVisibility(View.GONE);

		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.library, menu);
		// Returning true makes the inflated menu visible.
		return true;
	}

}
