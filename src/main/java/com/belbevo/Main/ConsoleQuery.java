/*
 * Lets the user browse the app's four local SQLite databases and run typed SQL against them,
 * showing each result as a grid of text cells. Picking a database calls getData, which opens that
 * database, lists its tables in the second spinner and makes the first table current;
 * fetchDatabase then runs either the typed SQL or "select *" on the current table. The shared
 * fields sqLiteDatabase, query and queryUser carry state between these steps, so getData must run
 * before fetchDatabase has a database to query. fetchDatabase flattens the cursor into column
 * names and row-major cell values, and addTableView rebuilds the grid from them.
 */
package com.belbevo.Main;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.customviews.CustomSpinnerSMS;
import com.belbevo.database.CheckUserDBhandler;
import com.belbevo.database.SchoolManagerDBhandler;
import com.belbevo.tsmmanagementdatabase.TSMDBManagerManagent;
import com.belbevo.tsmteacherdatabase.TSMDBManager;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ConsoleQuery extends AppCompatActivity {

    EditText querydatabase;
    TextView textView3;
    TSMDBManager tsmdbManager;
    Typeface font, font1;
    /**
     * Handle to whichever database was picked last; getData replaces it on each database
     * selection, and fetchDatabase reads through it.
     */
    SQLiteDatabase sqLiteDatabase;
    SchoolManagerDBhandler bhandler;
    Button button;
    CheckUserDBhandler userDBhandler;
    /**
     * Name of the current table, used by fetchDatabase when no SQL was typed.
     */
    String query = "";
    /**
     * SQL typed by the user; fetchDatabase resets it to empty after each run, so later spinner
     * picks go back to showing whole tables.
     */
    String queryUser = "";
    Spinner databaseSpinner;
    /**
     * Must match one of the labels in spinnerData exactly (ignoring case), or getData opens no
     * database.
     */
    String databaseTypeString = "Student Database";
    List<String> dbnamelist;
    Spinner databaseTable;
    List<String> tableNameList;
    TableLayout scrollable_part;
    TSMDBManagerManagent managerManagent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_console_query);

        querydatabase = (EditText) findViewById(R.id.querydatabase);
        UtilityMethods.textFontsTitle(querydatabase, this);
        textView3 = (TextView) findViewById(R.id.textView3);
        UtilityMethods.textFontsTitle(textView3, this);
        button = (Button) findViewById(R.id.button);
        UtilityMethods.textFontsTitle(button, this);
        databaseTable = (Spinner) findViewById(R.id.databaseTable);
        databaseSpinner = (Spinner) findViewById(R.id.databaseSpinner);
        scrollable_part = (TableLayout) findViewById(R.id.scrollable_part);
        // font (light) is loaded here but not used by this class's methods; font1 (bold) styles
        // every header and data cell.
        font = Typeface.createFromAsset(getResources().getAssets(), "Typedepot - CentraleSans-Light.otf");
        font1 = Typeface.createFromAsset(getResources().getAssets(), "Typedepot - CentraleSans-Bold.otf");
        spinnerData();
        databaseSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
                                       long arg3) {

                // getData runs first so that sqLiteDatabase, the table spinner and query all refer
                // to the new database before fetchDatabase reads them.
                databaseTypeString = "";
                databaseTypeString = dbnamelist.get(arg2);

                getData();
                fetchDatabase();

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        databaseTable.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
                                       long arg3) {


                // Choosing a table only changes query; the database opened by the last getData
                // stays in use.
                query = "";
                query = tableNameList.get(arg2);
                fetchDatabase();

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });


        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                queryUser = "";
                queryUser = querydatabase.getText().toString();
                if (queryUser != null || !queryUser.isEmpty()) {
                    fetchDatabase();
                }
            }
        });
    }


    /**
     * The labels added here are the strings getData compares against to choose a database handler,
     * so any rename must be made in both places.
     */
    public void spinnerData() {
        dbnamelist = new LinkedList<String>();

        dbnamelist.add("Student Database");
        dbnamelist.add("Check User Database");
        dbnamelist.add("Teacher Database");
        dbnamelist.add("Management Database");

        CustomSpinnerSMS arrayAdapterClass = new CustomSpinnerSMS(ConsoleQuery.this,
                getResources(), R.layout.tch_custom_spinner_row, dbnamelist);
        databaseSpinner.setAdapter(arrayAdapterClass);
        arrayAdapterClass.notifyDataSetChanged();

    }

    /**
     * Column names go into list, cell values go into listIndex row by row, and map keeps column
     * name to value. Because map is a LinkedHashMap, its keys stay in column order and drive the
     * header row. For 2 rows of 3 columns, listIndex holds 6 values ordered row 0 then row 1,
     * while map ends up with the last row's values.
     */
    public void fetchDatabase() {


        Cursor cursor = null;

        try {


            List<String> list = new LinkedList<String>();
            List<String> listIndex = new LinkedList<String>();
            HashMap<String, String> map = new LinkedHashMap<String, String>();
            // a typed query takes precedence over the selected table
            if (queryUser.equalsIgnoreCase(null)
                    || queryUser.isEmpty()) {

                cursor = sqLiteDatabase.rawQuery("select * from " + query, null);
            } else {

                // The typed SQL is copied before queryUser is cleared, so only this call uses it.
                String userQuery = queryUser;
                queryUser = "";
                cursor = sqLiteDatabase.rawQuery(userQuery, null);
            }

            queryUser = "";
            if (cursor != null) {
                // Puts the cursor on the first row; the row loop below then advances once per row
                // with moveToNext.
                cursor.moveToFirst();
                int colCount = cursor.getColumnNames().length;
                System.out.println("colCount== " + colCount);
                for (int i = 0; i < colCount; i++) {
                    list.add(cursor.getColumnName(i));
                }

                for (int i = 0; i < cursor.getCount(); i++) {
                    for (int j = 0; j < list.size(); j++) {
                        // Prefixing "" turns a NULL column (getString returns null) into the text
                        // "null" rather than a null element.
                        listIndex.add("" + cursor.getString(j));
                        // Duplicate column names share one map key, so the header row shows that
                        // name only once; with zero result rows the map stays empty and no header
                        // cells appear.
                        map.put(list.get(j), "" + cursor.getString(j));

                    }
                    cursor.moveToNext();
                }

                // The toast shows only the column names, not the data.
                Toast.makeText(getApplicationContext(), "List " + list, Toast.LENGTH_LONG).show();
                System.out.println("list==" + list);
                System.out.println("listIndex==" + listIndex);

                addTableView(map, list, listIndex);


            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        }

    }

    /**
     * Opens a readable database through the handler matching databaseTypeString, then reads
     * sqlite_master for every table name. It fills the table spinner with those names and makes
     * the first one current. If no table is found, get(0) throws IndexOutOfBoundsException, which
     * the SQLiteException catch does not handle.
     */
    public void getData() {
        try {

            if (databaseTypeString.equalsIgnoreCase("Student Database")) {
                sqLiteDatabase = null;
                bhandler = new SchoolManagerDBhandler(getApplicationContext());
                sqLiteDatabase = bhandler.getReadableDatabase();
            } else if (databaseTypeString.equalsIgnoreCase("Check User Database")) {
                sqLiteDatabase = null;
                userDBhandler = new CheckUserDBhandler(getApplicationContext());
                sqLiteDatabase = userDBhandler.getReadableDatabase();
            } else if (databaseTypeString.equalsIgnoreCase("Teacher Database")) {
                sqLiteDatabase = null;
                tsmdbManager = new TSMDBManager(getApplicationContext());
                sqLiteDatabase = tsmdbManager.getReadableDatabase();
            } else if (databaseTypeString.equalsIgnoreCase("Management Database")) {
                sqLiteDatabase = null;
                managerManagent = new TSMDBManagerManagent(getApplicationContext());
                sqLiteDatabase = managerManagent.getReadableDatabase();
            }

            // sqlite_master lists the schema objects in the open database; filtering on
            // type='table' leaves out indexes, views and triggers.
            Cursor c = sqLiteDatabase.rawQuery("SELECT name FROM sqlite_master WHERE type='table'", null);
            tableNameList = new LinkedList<String>();

            if (c.moveToFirst()) {
                while (!c.isAfterLast()) {
                    tableNameList.add(c.getString(0));
                    c.moveToNext();
                }
                System.out.println("tableNameList= " + tableNameList);
            }

            CustomSpinnerSMS arrayAdapterClass = new CustomSpinnerSMS(ConsoleQuery.this,
                    getResources(), R.layout.tch_custom_spinner_row, tableNameList);
            databaseTable.setAdapter(arrayAdapterClass);
            arrayAdapterClass.notifyDataSetChanged();

            query = "";
            // Makes the first table the current one, so the fetchDatabase that follows in the
            // database listener shows it without a separate table pick.
            query = tableNameList.get(0);
        } catch (SQLiteException e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds one row of header cells, one for each map key in insertion order. Each cell is a
     * fixed 300x130 pixel TextView with a 2 pixel margin, wrapped in its own TableRow.
     */
    void addHeaderTableView(HashMap<String, String> map) {
        if (map != null) {
            TextView textview;
            Display display = getWindowManager().getDefaultDisplay();
            int width = display.getWidth();
            int numCols = width / 4;
            int height = display.getHeight();
            int tablerowitemheight = 130;
            int tablerowitemwidth = 300;
            TableRow tableRow = new TableRow(getApplicationContext());
            for (Map.Entry<String, String> entry : map.entrySet()) {

                textview = new TextView(getApplicationContext());
                textview.setText("" + entry.getKey());
                textview.setTypeface(font1);
                textview.setTextSize(12);
                textview.setGravity(Gravity.CENTER);
                textview.setPadding(0, 0, 0, 0);
                textview.setTextColor(getResources().getColor(R.color.tableheader_white));
                textview.setBackgroundColor(getResources().getColor(R.color.tableheader_background));


                // add the textview to the row
                TableRow cell = new TableRow(getApplicationContext());

                // Fixed pixel sizes rather than sizes measured from the content, so long names are
                // laid out inside the 300 pixel width.
                TableRow.LayoutParams params = new TableRow.LayoutParams(tablerowitemwidth, tablerowitemheight);
                params.setMargins(2, 2, 2, 2);

                cell.addView(textview, params);
                tableRow.addView(cell);
            }
            scrollable_part.addView(tableRow, new TableLayout.LayoutParams(
                    TableLayout.LayoutParams.MATCH_PARENT,
                    TableLayout.LayoutParams.WRAP_CONTENT));
        }


    }


    /**
     * Clears the grid, adds the header row, then lays out the data rows. comentry walks listIndex
     * across all rows, taking list.size() values for each row. With 3 columns and 6 values, row 0
     * gets values 0 to 2 and row 1 gets values 3 to 5.
     */
    void addTableView(HashMap<String, String> map, List<String> list, List<String> listIndex) {
        // Removing the old views first makes each fetch replace the previous grid instead of
        // adding rows under it.
        scrollable_part.removeAllViews();
        addHeaderTableView(map);
        int comentry = 0;
        if (listIndex != null) {

            Display display = getWindowManager().getDefaultDisplay();
            int width = display.getWidth();
            int numCols = width / 4;
            int height = display.getHeight();
            int tablerowitemheight = 200;
            int tablerowitemwidth = 300;

            // Runs once per value rather than once per result row; after comentry reaches
            // listIndex.size(), the remaining passes add rows with no cells.
            for (int i = 0; i < listIndex.size(); i++) {
                TextView textview;
                TableRow tableRow = new TableRow(getApplicationContext());
                for (int k = 0; k < list.size(); k++) {
                    if (comentry < listIndex.size() || comentry != listIndex.size()) {

                        textview = new TextView(getApplicationContext());
                        textview.setText(listIndex.get(comentry));

                        textview.setTypeface(font1);
                        textview.setTextSize(12);
                        textview.setGravity(Gravity.CENTER);
                        textview.setPadding(0, 0, 0, 0);
                        textview.setTextColor(getResources().getColor(R.color.new_text_color_title));
                        textview.setBackgroundColor(getResources().getColor(R.color.white));


                        // add the textview to the row
                        TableRow cell = new TableRow(getApplicationContext());

                        // Data cells are taller than header cells (200 versus 130 pixels) but
                        // share the 300 pixel width, so the columns line up with the header.
                        TableRow.LayoutParams params = new TableRow.LayoutParams(tablerowitemwidth, tablerowitemheight);
                        params.setMargins(2, 2, 2, 2);

                        cell.addView(textview, params);
                        tableRow.addView(cell);

                        // Advancing only when a cell is added keeps comentry pointing at the next
                        // value to display.
                        comentry++;
                    }
                }
                scrollable_part.addView(tableRow, new TableLayout.LayoutParams(
                        TableLayout.LayoutParams.MATCH_PARENT,
                        TableLayout.LayoutParams.WRAP_CONTENT));
            }
        }

    }
}
