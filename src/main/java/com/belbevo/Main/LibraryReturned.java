/*
 * Lists library records whose return date is not a single space, in an expandable list with one
 * group per book and four detail lines under each. prepareListData queries the local table and
 * builds the header strings and a map from each header to its lines. onCreate then passes both to
 * ExpandableListAdapterLibrary. An expand listener collapses every other group, so only one stays
 * open at a time. When no rows match, the list and the issued-books label are hidden and the
 * no-book message is shown.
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

public class LibraryReturned extends Activity{
	ExpandableListView expandableListView;
	ExpandableListAdapterLibrary listAdapter;
	List<String> listDataHeader;
	/**
	 * Keys are the exact strings in listDataHeader; each header starts with its index, so two
	 * copies of one book still get separate keys.
	 */
	HashMap<String, List<String>> listDataChild;
	TextView noBookMsg;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.library_returned);
        
        expandableListView = (ExpandableListView) findViewById(R.id.lvExp);
        noBookMsg = (TextView) findViewById(R.id.msgNoBook);
 
        // preparing list data
        prepareListData();
 
        listAdapter = new ExpandableListAdapterLibrary(this, listDataHeader, listDataChild);
 
        // setting list adapter
        expandableListView.setAdapter(listAdapter);
        
        // Listview Group expanded listener
        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
 
            @Override
            public void onGroupExpand(int groupPosition) {
                // Example: with 4 groups, expanding group 2 collapses groups 0, 1 and 3.
                int len = listAdapter.getGroupCount();
                for (int i = 0; i < len; i++) {
                    if (i != groupPosition) {
                    	expandableListView.collapseGroup(i);
                    }
                }
            }
        });
    }

	/**
	 * Preparing the list data
	 */
	private void prepareListData() {
		TextView bookavail=(TextView)findViewById(R.id.issuedBooksMsg);
		
		listDataHeader = new ArrayList<String>();
		listDataChild = new HashMap<String, List<String>>();
		
		SchoolManagerDBhandler schoolManagerDBhandler = new SchoolManagerDBhandler(LibraryReturned.this);
		// The bound " " parameter leaves out rows whose returnDate is the single space that marks
		// a book not yet returned.
		BookTypeDataRemaining bookTypeDataRemainingArr[] = schoolManagerDBhandler.fetchBookTypeRemaining(
				"SELECT  * FROM bookTypeDataRemaining where returnDate!=?", new String[]{" "});
		
		if (bookTypeDataRemainingArr.length > 0) {
			for (int i = 0; i < bookTypeDataRemainingArr.length; i++) {
				
				List<String> book = new ArrayList<String>();
				
				BookTypeDataRemaining bookTypeDataRemaining = new BookTypeDataRemaining();
				bookTypeDataRemaining = bookTypeDataRemainingArr[i];
				// Example: index 0 and book "Atlas" give a header starting "0.Atlas: Due on ",
				// followed by the due date.
				listDataHeader.add(i+"."+bookTypeDataRemaining.getBookname()+": Due on "+bookTypeDataRemaining.getDueDate());
				book.add("TITLE: "+bookTypeDataRemaining.getBookname());
				book.add("ISSUE DATE: "+bookTypeDataRemaining.getIssueDate());
				book.add("DUE DATE: "+bookTypeDataRemaining.getDueDate());
				
				if (bookTypeDataRemaining.getReturnDate().equals(" ")) {
					book.add("Return date: "+"Not returned yet");
				}
				else {
					book.add("Return date:"+bookTypeDataRemaining.getReturnDate());
				}
				// Keyed by the header just added, so child list i pairs with group i in the
				// adapter.
				listDataChild.put(listDataHeader.get(i), book);
			}
		}
		else{
			noBookMsg.setVisibility(View.VISIBLE);
			// The issued-books label is hidden together with the list, leaving only the no-book
			// message.
			bookavail.setVisibility(View.GONE);
			expandableListView.setVisibility(View.GONE);
		}
		
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.library_returned, menu);
		// Returning true shows the menu inflated from library_returned.
		return true;
	}
	
}
