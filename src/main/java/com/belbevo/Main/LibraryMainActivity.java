/*
 * Shows the user's library book records, each with its name, issue date, due date and return date,
 * read from the local bookTypeDataRemaining table. onCreate sets up the toolbar and header, then
 * calls prepareListData. That method splits the fetched records into four parallel arrays and sets
 * flag, and onCreate builds the list adapter only while flag is still true. The search button is
 * hidden for "admin" logins; for other logins it opens SearchBooks and closes this screen. The
 * back button, the toolbar up arrow and the hardware back key each finish the activity.
 */
package com.belbevo.Main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belbevo.adapters.libraryListAdapter;
import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.beanclasses.BookTypeDataRemaining;
import com.belbevo.beanclasses.LoginCredentials;
import com.belbevo.database.CheckUserDBhandler;
import com.belbevo.database.SchoolManagerDBhandler;

public class LibraryMainActivity extends AppCompatActivity implements View.OnTouchListener {
    ListView expListView;
    libraryListAdapter listAdapter;
    Intent intentAll;
    /**
     * Parallel arrays: index i of bookname, duedate, returndate and issuedate all come from
     * bookTypeDataRemainingArr[i]; they stay null when no rows are found.
     */
    String[] bookname;
    String[] duedate;
    String[] returndate;
    String[] issuedate;
    BookTypeDataRemaining[] bookTypeDataRemainingArr = null;
    ImageView imageViewStudent;
    LinearLayout headerlayout;
    TextView pagetitle;
    Button btnBack;
    /**
     * Starts true; prepareListData sets it false on an empty table, which stops onCreate from
     * building an adapter over the null arrays.
     */
    boolean flag = true;
    Intent intentReturned;
    Intent intentIssued;
    Button buttonSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be requested before setContentView, or Android throws when the feature is requested
        // after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.library_main);

        // layout header
        View appBarLayout = (View) findViewById(R.id.toolbarinclude);
        Toolbar toolbar = (Toolbar) appBarLayout.findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        TextView toolbar_title = (TextView) appBarLayout.findViewById(R.id.toolbar_title);
        UtilityMethods.textFontsTitle(toolbar_title, this);
        // The "titlevalue" extra sets the title; "Library" is used both when there are no extras
        // and when that key is absent.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            toolbar_title.setText(bundle.getString("titlevalue", "Library"));

        } else {
            toolbar_title.setText("Library");
        }

        // An empty action bar title leaves only the custom toolbar_title text visible.
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        imageViewStudent = (ImageView) findViewById(R.id.imgStu);
        buttonSearch = (Button) findViewById(R.id.searchBtn);
        btnBack = (Button) findViewById(R.id.Back);
        expListView = (ListView) findViewById(R.id.lvExp);
        pagetitle = (TextView) findViewById(R.id.pagetitle);
        headerlayout = (LinearLayout) findViewById(R.id.l2);
        // With no extras, pagetitle keeps its layout text, while the toolbar title falls back to
        // "Library".
        if (bundle != null) {
            pagetitle.setText(bundle.getString("titlevalue", "Library"));

        }
        UtilityMethods.textFontsHeader(pagetitle, this);
        Bitmap bitmap = UtilityMethods.readFileFromMemory(this);
        imageViewStudent.setImageBitmap(bitmap);
        // onTouch only tints the touched view and returns false, so the click listeners set below
        // still receive the click.
        imageViewStudent.setOnTouchListener(this);
        btnBack.setOnTouchListener(this);


        // preparing list data
        prepareListData();
        if (flag) {
            // The constructor arguments run due, return, name, issue, which is not the field
            // order; keep them matching libraryListAdapter.
            listAdapter = new libraryListAdapter(LibraryMainActivity.this, duedate, returndate, bookname, issuedate);
            // setting list adapter
            expListView.setAdapter(listAdapter);
        }


        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        CheckUserDBhandler userDB = new CheckUserDBhandler(getApplicationContext());
        new LoginCredentials();
        // The login type is read statically just below, so this fetch has to come first.
        userDB.fetchLoginCredential();
        String userType = LoginCredentials.getLoginType();
        // The compare ignores case, so "Admin" or "ADMIN" also hides the search button.
        if (userType.equalsIgnoreCase("admin")) {
            buttonSearch.setVisibility(View.GONE);
        } else {
            buttonSearch.setVisibility(View.VISIBLE);
        }
        buttonSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentSearch = new Intent(LibraryMainActivity.this, SearchBooks.class);
                overridePendingTransition(R.anim.push_left_in, 0);
                startActivity(intentSearch);
                // Finishing after starting SearchBooks means that going back from the search
                // screen does not return here.
                finish();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No menu is inflated, so the toolbar shows only the up arrow.
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        UtilityMethods.setViewTouchedCOlor(event, v, LibraryMainActivity.this);
        return false;
    }

    /**
     * Preparing the list data
     */
    private void prepareListData() {
        ImageView noDataMsg = (ImageView) findViewById(R.id.nodatalibrary);

        SchoolManagerDBhandler schoolManagerDBhandler = new SchoolManagerDBhandler(LibraryMainActivity.this);
        // Every row is read with no filter; the handler is closed right away because the values
        // are copied into the arrays below.
        bookTypeDataRemainingArr = schoolManagerDBhandler.fetchBookTypeRemaining(
                "SELECT  * FROM bookTypeDataRemaining", null);
        schoolManagerDBhandler.close();
        // Example: 3 rows give four arrays of length 3, and bookname[2] holds the third row's
        // name. With 0 rows, the list is hidden, the no-data image is shown and flag becomes
        // false.
        if (bookTypeDataRemainingArr.length > 0) {
            bookname = new String[bookTypeDataRemainingArr.length];
            duedate = new String[bookTypeDataRemainingArr.length];
            returndate = new String[bookTypeDataRemainingArr.length];
            issuedate = new String[bookTypeDataRemainingArr.length];
            flag = true;
            for (int i = 0; i < bookTypeDataRemainingArr.length; i++) {

                // The new instance is replaced at once by the array element; only the element's
                // values are used.
                BookTypeDataRemaining bookTypeDataRemaining = new BookTypeDataRemaining();
                bookTypeDataRemaining = bookTypeDataRemainingArr[i];
                bookname[i] = bookTypeDataRemaining.getBookname();
                duedate[i] = bookTypeDataRemaining.getDueDate();
                returndate[i] = bookTypeDataRemaining.getReturnDate();
                issuedate[i] = bookTypeDataRemaining.getIssueDate();

            }
        } else {
            expListView.setVisibility(View.GONE);
            noDataMsg.setVisibility(View.VISIBLE);
            flag = false;
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // The up arrow enabled in onCreate finishes the activity, the same as the back button.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }
}
