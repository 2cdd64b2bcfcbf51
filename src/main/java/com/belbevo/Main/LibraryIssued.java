/*
 * Lists only the books still out on loan. It reads the same table and builds the same expandable
 * rows as Library, but its query keeps only rows whose return date is a single space. onCreate
 * finds the views, then prepareListData fills the header list and child map before both go to the
 * adapter. Expanding one group collapses the rest.
 */
package com.belbevo.Main;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.belbevo.adapters.ExpandableListAdapterLibrary;
import com.belbevo.beanclasses.BookTypeDataRemaining;
import com.belbevo.database.SchoolManagerDBhandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LibraryIssued extends Activity {

	ExpandableListAdapterLibrary listAdapter;
	ExpandableListView expandableListView;
	List<String> listDataHeader;
	HashMap<String, List<String>> listDataChild;
	TextView textViewNoOfBooks;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.library_issued);

		expandableListView = (ExpandableListView) findViewById(R.id.lvExp);
		// Must be looked up before prepareListData runs, because that method hides this view when
		// no rows come back.
		textViewNoOfBooks = (TextView) findViewById(R.id.issuedBooksMsg);
		// preparing list data
		prepareListData();

		listAdapter = new ExpandableListAdapterLibrary(this, listDataHeader, listDataChild);

		// setting list adapter
		expandableListView.setAdapter(listAdapter);

		// Listview Group expanded listener
		expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

			@Override
			public void onGroupExpand(int groupPosition) {
				// Collapses every group except the one just expanded, so at most one stays open.
				int len = listAdapter.getGroupCount();
				for (int i = 0; i < len; i++) {
					if (i != groupPosition) {
						expandableListView.collapseGroup(i);
					}
				}

			}
		});
	}

	/*
	 * Preparing the list data
	 */
	private void prepareListData() {
		final TextView noMsgBook;

		noMsgBook = (TextView) findViewById(R.id.msgNoBook);

		listDataHeader = new ArrayList<String>();
		listDataChild = new HashMap<String, List<String>>();

		BookTypeDataRemaining[] bookTypeDataRemainingArr;

		SchoolManagerDBhandler schoolManagerDBhandler;

		schoolManagerDBhandler = new SchoolManagerDBhandler(LibraryIssued.this);

		// The ? is bound to a single space, the same marker the loop below reads as "Not returned
		// yet".
		String query = "SELECT  * FROM bookTypeDataRemaining where returnDate=?";

		bookTypeDataRemainingArr = schoolManagerDBhandler.fetchBookTypeRemaining(query, new String[] { " " });

		if (bookTypeDataRemainingArr.length > 0) {

			for (int i = 0; i < bookTypeDataRemainingArr.length; i++) {
				List<String> book = new ArrayList<String>();

				BookTypeDataRemaining bookTypeDataRemaining = new BookTypeDataRemaining();

				bookTypeDataRemaining = bookTypeDataRemainingArr[i];

				// Numbering starts at 0 and keeps each header unique as a map key.
				listDataHeader.add(i + "." + bookTypeDataRemaining.getBookname() + ": Due on " + bookTypeDataRemaining.getDueDate());

				book.add("TITLE: " + bookTypeDataRemaining.getBookname());
				book.add("ISSUE DATE: " + bookTypeDataRemaining.getIssueDate());
				book.add("DUE DATE: " + bookTypeDataRemaining.getDueDate());

				if (bookTypeDataRemaining.getReturnDate().equals(" ")) {
					book.add("Return date: Not returned yet");
				} else {
					book.add("Return date: " + bookTypeDataRemaining.getReturnDate());
				}

				// Keyed by the header just added, so the adapter can pair each group with its four
				// child lines.
				listDataChild.put(listDataHeader.get(i), book); // Header,
																// Child data
			}
		} else {

			// No loans out: hides the count message and the list and shows the noMsgBook text
			// instead.
			textViewNoOfBooks.setVisibility(View.GONE);
			noMsgBook.setVisibility(View.VISIBLE);
			expandableListView.setVisibility(View.GONE);

		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.library_issued, menu);
		// Returning true makes the inflated menu visible.
		return true;
	}

}
