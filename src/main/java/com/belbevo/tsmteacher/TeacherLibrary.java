/*
 * Lists the books held in the local bookTypeDataRemaining table, with due, return and issue dates,
 * reading only the device database. onCreate sets up the custom toolbar, whose title comes from
 * the "titlevalue" intent extra or defaults to "Library", and then calls prepareListData.
 * prepareListData copies each stored LibraryBean into four parallel arrays that libraryListAdapter
 * reads by index. The search button swaps this screen for SearchBooks, and the Back button,
 * toolbar home arrow and system back all close it.
 */
package com.belbevo.tsmteacher;

import android.content.Intent;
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

import com.belbevo.Main.R;
import com.belbevo.adapters.libraryListAdapter;
import com.belbevo.appglobaldata.UtilityClass;
import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.beanclassesteacher.LibraryBean;
import com.belbevo.tsmteacherdatabase.TSMDBManager;

public class TeacherLibrary extends AppCompatActivity implements View.OnTouchListener {

    LinearLayout headerlayout;
    ListView expListView;
    libraryListAdapter listAdapter;
    ImageView imageViewStudent;
    Intent intentAll, intentIssued, intentReturned;
    Button buttonSearch,btnBack;
    /**
     * Rows read from the table; the four String arrays below are filled from it, index for index.
     */
    LibraryBean[] bookTypeDataRemainingArr = null;
    String[] bookname, duedate, returndate,issuedate;
    /**
     * True when rows were found and the adapter can be built; prepareListData sets it false when
     * the table is empty.
     */
    boolean flag = true;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.teacher_library);

        View inc = findViewById(R.id.toolbarinclude);
        Toolbar toolbar = (Toolbar) inc.findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        TextView title = (TextView) inc.findViewById(R.id.toolbar_title);
        UtilityMethods.textFontsTitle(title, this);
        Bundle b = getIntent().getExtras();
        if(b!=null){
            title.setText(b.getString("titlevalue", "Library"));
        }else {
            title.setText("Library");
        }
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        imageViewStudent = (ImageView) findViewById(R.id.imgStu);
        buttonSearch = (Button) findViewById(R.id.searchBtn);
        btnBack = (Button) findViewById(R.id.Back);

        expListView = (ListView) findViewById(R.id.lvExp);

        TextView pagetitle = (TextView) findViewById(R.id.pagetitle);

        headerlayout = (LinearLayout)findViewById(R.id.l2);

        if(b!=null){
            pagetitle.setText(b.getString("titlevalue","Library"));
        }

        // The header title gets the header font, while the toolbar title above uses the title
        // font.
        UtilityMethods.textFontsHeader((TextView) pagetitle, this);
        UtilityMethods.readFileFromMemory(TeacherLibrary.this);
        // The header picture is set by UtilityClass.setTeacherImage.
        UtilityClass.setTeacherImage(imageViewStudent, this);

        // Both views use onTouch below to change colour while pressed.
        imageViewStudent.setOnTouchListener(this);
        btnBack.setOnTouchListener(this);

        prepareListData();
        // An empty table leaves the list without an adapter, and the no-data image is shown
        // instead.
        if (flag) {
            listAdapter = new libraryListAdapter(TeacherLibrary.this, duedate, returndate, bookname,issuedate);
            expListView.setAdapter(listAdapter);
        }

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                finish();
            }
        });

        buttonSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search screen replaces this one: finish removes it from the back stack, so
                // leaving SearchBooks does not return here.
                Intent intent = new Intent(TeacherLibrary.this, SearchBooks.class);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                startActivity(intent);
                finish();
            }
        });
        imageViewStudent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                overridePendingTransition(R.anim.push_left_in, 0);
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false lets the touch carry on to the view's click listener after the colour
        // change.
        UtilityMethods.setViewTouchedCOlor(event, v, TeacherLibrary.this);
        return false;
    }

    private void prepareListData() {
        // Visibility is reset to list-shown first, so each run starts from the same state before
        // the table is checked.
        ImageView nodata = (ImageView) findViewById(R.id.nodata);
        expListView.setVisibility(View.VISIBLE);
        nodata.setVisibility(View.GONE);
        TSMDBManager checkUserType = new TSMDBManager(TeacherLibrary.this);
        // Raw query for every row, with no selection arguments.
        bookTypeDataRemainingArr = checkUserType.fetchBookTypeRemaining("SELECT  * FROM bookTypeDataRemaining", null);
        checkUserType.close();

        if (bookTypeDataRemainingArr.length > 0) {
            bookname = new String[bookTypeDataRemainingArr.length];
            duedate = new String[bookTypeDataRemainingArr.length];
            returndate = new String[bookTypeDataRemainingArr.length];
            issuedate = new String[bookTypeDataRemainingArr.length];
            
            flag = true;

            for (int i = 0; i < bookTypeDataRemainingArr.length; i++) {
                LibraryBean bookTypeDataRemaining = new LibraryBean();
                bookTypeDataRemaining = bookTypeDataRemainingArr[i];

                bookname[i] = bookTypeDataRemaining.getBookname();
                duedate[i] = bookTypeDataRemaining.getDueDate();
                returndate[i] = bookTypeDataRemaining.getReturnDate();
                issuedate[i] = bookTypeDataRemaining.getIssueDate();
            }

        } else {
            expListView.setVisibility(View.GONE);
            nodata.setVisibility(View.VISIBLE);
            flag = false;
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isDone = false;
        int id = item.getItemId();
        // The toolbar's up arrow closes the screen, and other items go to the default handling.
        if (id == android.R.id.home) {
            finish();
            isDone = true;
        } else {
            isDone = super.onOptionsItemSelected(item);
        }
        return isDone;
    }
}
