/*
 * Shows an admin table of student counts per class, built from one record read from the local
 * database. onCreate binds the views, fonts and back button, then calls addHeader once. addHeader
 * either builds the table or replaces it with a no-data image. The table is split across two
 * TableLayouts filled in step: fixedtl holds the class-name column and tl holds the count columns.
 * Each header, class and total line adds one row to each table. Per-type column totals are summed
 * in a map while class rows are built, then read back for the final row.
 */
package com.belbevo.tsmmanagement;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.belbevo.Main.R;
import com.belbevo.appglobaldata.ManagementUtilityClass;
import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.beanclassesmanagement.AdminStudentInfoBean;
import com.belbevo.tsmmanagementdatabase.TSMDBManagerManagent;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StudentInfoAdminTableView extends Activity{
    TSMDBManagerManagent tsmdbManager;
    TextView tvtableh;
    TextView label;
    /**
     * tl receives the count cells and fixedtl the first-column cells; every row added to one gets
     * a matching row in the other, so the two tables line up row by row.
     */
    TableLayout tl,fixedtl;
    TableRow tr,trh;
    /**
     * Cell size in pixels for every TableRow.LayoutParams built in addHeader, set there to 170 by
     * 90 before any cell exists; one shared height keeps the rows of both tables aligned.
     */
    int tableRowItemWidth,tableRowItemHeight;

    Typeface font, font1;
    LinearLayout tablelayout, headerlayout;
    ImageView nodata, imageViewadmin;
    Button back;
    /**
     * tStudent starts at 0 for each Activity instance; addHeader adds each class's student_count
     * to it and shows the sum in the Total row.
     */
    int count = 0, tStudent = 0;
    TextView inactive_students, total_students;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, since Android accepts window feature requests only
        // before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.admin_activity_studentinfoadmin_tableview);
        tl = (TableLayout) findViewById(R.id.tavleviewdata);
        fixedtl = (TableLayout)findViewById(R.id.fixed_column);

        tablelayout = (LinearLayout) findViewById(R.id.tablelayout);
        nodata = (ImageView) findViewById(R.id.noDataImage);
        back = (Button) findViewById(R.id.Back);
        imageViewadmin = (ImageView) findViewById(R.id.teacheImage);
        TextView pagetitle = (TextView) findViewById(R.id.pagetitle);
        UtilityMethods.textFontsTitle(pagetitle,this);
        inactive_students = (TextView) findViewById(R.id.inactive_students);
        UtilityMethods.textFontsBold(inactive_students,this);
        total_students = (TextView) findViewById(R.id.total_students);
        UtilityMethods.textFontsBold(total_students,this);
        headerlayout = (LinearLayout) findViewById(R.id.l2);

        ManagementUtilityClass.setTeacherImage(imageViewadmin,this);
        // The launching Intent may pass titlevalue; extras without that key give Student Info, and
        // no extras at all leave the layout's own title text.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            pagetitle.setText(extras.getString("titlevalue", "Student Info"));
        }
        // Both fonts are loaded before addHeader runs, because every cell it builds applies font1.
        font = Typeface.createFromAsset(this.getResources().getAssets(),
                "Typedepot - CentraleSans-Light.otf");

        font1 = Typeface.createFromAsset(this.getResources().getAssets(),
                "Typedepot - CentraleSans-Bold.otf");
        // A JSONException from a malformed type or class array is only logged, and rows added
        // before the failure stay on screen.
        try {
            addHeader();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                overridePendingTransition(R.anim.push_left_in,
                        R.anim.push_left_out);
                finish();
            }

        });
    }
    /**
     * Builds the whole table from the stored record. It first shows the table and hides the
     * no-data image, and a null record later reverses that. Otherwise it adds a header row, one
     * row per object in class_array, then a Total row, each as a pair across fixedtl and tl. Every
     * row walks typeArray in the same order, so cells stay under their headers. Throws
     * JSONException if either stored string is not a JSON array of objects.
     */
    void addHeader() throws JSONException {

        tablelayout.setVisibility(View.VISIBLE);
        nodata.setVisibility(View.GONE);
        // Maps key + "_count" of each type to its running sum over all classes; lookups go by key,
        // so insertion order only affects the debug print.
        HashMap<String, Integer> hasmap=new LinkedHashMap<String,Integer>();
        JSONObject jobj;
        tsmdbManager = new TSMDBManagerManagent(this);

        AdminStudentInfoBean infoBean = new AdminStudentInfoBean();
        // Replaces the bean created above; a null result means there is no record and leads to the
        // else branch at the end.
        infoBean = tsmdbManager.fetchStudentInfoData();
        if (infoBean != null) {
            String totalstu = infoBean.getTotal_student_count();
            String inactivestu = infoBean.getInactive_student_count();
            // The two summary counts are shown as the stored strings, with no parsing.
            inactive_students.setText("Inactive Students : " + inactivestu);
            total_students.setText("Total Students : " + totalstu);
            String typeString = infoBean.getType_array();
            String classString = infoBean.getClass_array();

            // Each type object gives label for a header cell and key, which names the per-class
            // field key_count. Each class object gives classname, student_count and those
            // key_count fields.
            JSONArray typeArray = new JSONArray(typeString);
            JSONArray classArray = new JSONArray(classString);

                    int k;

            // Raw pixels, because TableRow.LayoutParams takes pixel sizes; the same 170 by 90 is
            // used for every cell in both tables.
            tableRowItemWidth=170;
            tableRowItemHeight=90;
                    // Each cell is wrapped in its own TableRow, so the outer row holds one child
                    // per column with the given size and margins.
                    tr = new TableRow(this.getApplicationContext());
                    label = new TextView(this.getApplicationContext());
                    label.setText("Class");
                    label.setTypeface(font1);
                    label.setTextSize(12);
                    label.setGravity(Gravity.CENTER);
                    label.setPadding(0, 0, 0, 0);
                    label.setTextColor(getResources().getColor(R.color.tableheader_white));
                    label.setBackgroundColor(getResources().getColor(R.color.tableheader_background));
                    TableRow tr1 = new TableRow(this.getApplicationContext());
            TableRow.LayoutParams params = new TableRow.LayoutParams(tableRowItemWidth, tableRowItemHeight);
            // Header cells use a top margin of 2; class and total cells below use 0 on top and 2
            // at the bottom.
            params.setMargins(3, 2, 2, 2);
            tr1.addView(label, params);
                    tr.addView(tr1);
                    fixedtl.addView(tr, new TableLayout.LayoutParams(
                    LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

                    tr = new TableRow(this.getApplicationContext());
                    TextView place = new TextView(this.getApplicationContext());
                    place.setText("Students");
                    place.setTypeface(font1);
                    place.setGravity(Gravity.CENTER);
                    place.setTextSize(12);
                    place.setTextColor(getResources().getColor(R.color.tableheader_white));
                    place.setBackgroundColor(getResources().getColor(R.color.tableheader_background));
                    place.setPadding(0, 0, 0, 0);
            TableRow tr12 = new TableRow(this.getApplicationContext());
            TableRow.LayoutParams params1 = new TableRow.LayoutParams(tableRowItemWidth, tableRowItemHeight);
            params1.setMargins(0, 2, 2, 2);
            tr12.addView(place, params1);
                    tr.addView(tr12);
                    // One header cell per type in array order; a type without label gets an empty
                    // header, since optString returns an empty string for a missing key.
                    for (k = 0; k < typeArray.length(); k++) {
                        JSONObject jsontype = typeArray.getJSONObject(k);
                        String type = jsontype.optString("label");
                place = new TextView(this.getApplicationContext());
                        place.setText(type);
                place.setTypeface(font1);
                        place.setGravity(Gravity.CENTER);
                        place.setTextSize(12);
                        place.setPadding(0, 0, 0, 0);
                        place.setTextColor(getResources().getColor(R.color.tableheader_white));
                        place.setBackgroundColor(getResources().getColor(R.color.tableheader_background));
                tr12 = new TableRow(this.getApplicationContext());
                params1 = new TableRow.LayoutParams(tableRowItemWidth,tableRowItemHeight);
                params1.setMargins(0, 2, 2, 2);
                tr12.addView(place,params1);
                        tr.addView(tr12);
                    }
                    // Added only after all type headers, so this row has 1 + typeArray.length()
                    // cells, the same count each class row and the Total row get.
                    tl.addView(tr, new TableLayout.LayoutParams(
                            LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

            // Adding Dynamic Data from Local to table Row
            for (k = 0; k < classArray.length(); k++) {
                jobj = new JSONObject();
                jobj = classArray.getJSONObject(k);
                // optString yields an empty string for a missing student_count. That case is left
                // out of tStudent and shown as 0 below. A present value must be a decimal integer
                // string for parseInt.
                String count = jobj.optString("student_count");
                        if (count != null && !count.isEmpty()) {
                    tStudent += Integer.parseInt(count);
                }
                String clname = jobj.optString("classname");

                // The fixed-column cell for this class goes into fixedtl before the matching tl
                // row is built, so each iteration grows both tables by exactly one row.
                tr = new TableRow(this.getApplicationContext());
                            label = new TextView(this.getApplicationContext());
                    label.setText(clname);
                    label.setTypeface(font1);
                    label.setTextSize(9);
                    label.setGravity(Gravity.CENTER);
                    label.setPadding(0, 0, 0, 0);
                    label.setTextColor(getResources().getColor(R.color.tableheader_white));
                    label.setBackgroundColor(getResources().getColor(R.color.tableheader_background));
                tr12 = new TableRow(this.getApplicationContext());
                params = new TableRow.LayoutParams(tableRowItemWidth, tableRowItemHeight);
                params.setMargins(3, 0, 2, 2);
                tr12.addView(label, params);
                    tr.addView(tr12);
                fixedtl.addView(tr, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

                tr = new TableRow(this.getApplicationContext());
                TextView place1 = new TextView(this.getApplicationContext());
                if (count != null && !count.isEmpty()) {
                    place1.setText(count);
                } else {
                    place1.setText("0");
                }
                place1.setTypeface(font1);
                place1.setGravity(Gravity.CENTER);
                place1.setTextSize(9);
                place1.setTextColor(getResources().getColor(R.color.tableheader_black));
                place1.setBackgroundColor(Color.WHITE);
                place1.setPadding(0, 0, 0, 0);
                tr12 = new TableRow(this.getApplicationContext());
                TableRow.LayoutParams params2 = new TableRow.LayoutParams(tableRowItemWidth, tableRowItemHeight);
                params2.setMargins(0, 0, 2, 2);
                tr12.addView(place1, params2);
                tr.addView(tr12);

                // Walks typeArray again in header order, so this class's per-type cells sit under
                // the right header cells.
                for (int m = 0; m < typeArray.length(); m++) {

                    JSONObject jobj1 = new JSONObject();
                    jobj1 = typeArray.getJSONObject(m);
                    String key = jobj1.optString("key");
                    String labelKeyCount = key + "_count";
                    System.out.println("labelKeyCount==" + labelKeyCount);


                    JSONObject jobj2 = new JSONObject();
                    // Re-reads the same class object as jobj, at index k.
                    jobj2 = classArray.getJSONObject(k);
                    int value = 0;
                    String textSet = jobj2.optString(labelKeyCount);

                    // Example with one type key x and two classes, the first with x_count 20 and
                    // the second without it. Class one has no prior entry and stores 20. Class two
                    // finds empty text and keeps 20 + 0, so the Total row later shows 20.
                    if(textSet!=null&&!textSet.isEmpty())
                    {
                        if(hasmap.containsKey(labelKeyCount))
                        {
                            value = hasmap.get(labelKeyCount) + Integer.parseInt(textSet);
                        }else
                        {
                            value=   Integer.parseInt(textSet);
                        }
                    }else
                    {
                        if(hasmap.containsKey(labelKeyCount))
                        {
                            value = hasmap.get(labelKeyCount) + 0;
                        }else
                        {
                            value=    0;
                        }
                    }


                    // Stored even when the sum is 0, so after the first class every type key has
                    // an entry.
                    hasmap.put(labelKeyCount,value);
                         label = new TextView(this.getApplicationContext());

                    // The cell shows this class's own value, not the running sum kept in value.
                    if (textSet != null && !textSet.isEmpty()) {
                        label.setText(textSet);
                    } else {
                        label.setText("0");
                    }
                    label.setTextSize(9);
                            label.setTextColor(getResources().getColor(R.color.tableheader_black));
                    label.setBackgroundColor(Color.WHITE);

                    label.setGravity(Gravity.CENTER);
                    label.setPadding(0, 0, 0, 0);
                    tr12 = new TableRow(this.getApplicationContext());
                    TableRow.LayoutParams params21 = new TableRow.LayoutParams(tableRowItemWidth, tableRowItemHeight);
                    params21.setMargins(0, 0, 2, 2);
                    tr12.addView(label, params21);
                    tr.addView(tr12);
                }

                tl.addView(tr, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
            }
            System.out.println("hasmap== "+hasmap);
            // Total row: a fixed cell reading Total, then tStudent under Students, then the
            // per-type sums from hasmap in typeArray order.
            tr = new TableRow(this.getApplicationContext());
            label = new TextView(this.getApplicationContext());
                    label.setText("Total");
                    label.setTypeface(font1);
                    label.setTextSize(12);
                    label.setGravity(Gravity.CENTER);
                    label.setPadding(0, 0, 0, 0);
                    label.setTextColor(getResources().getColor(R.color.tableheader_white));
                    label.setBackgroundColor(getResources().getColor(R.color.tableheader_background));

            tr12 = new TableRow(this.getApplicationContext());
            params = new TableRow.LayoutParams(tableRowItemWidth, tableRowItemHeight);
            params.setMargins(3, 0, 2, 2);
            tr12.addView(label, params);
                    tr.addView(tr12);
                    fixedtl.addView(tr, new TableLayout.LayoutParams(
                            LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

            tr = new TableRow(this.getApplicationContext());
            TextView place2 = new TextView(this.getApplicationContext());
            // tStudent counts only classes with a non-empty student_count; for example, classes
            // with 30, 25 and a missing count give 55.
            place2.setText(""+tStudent);
                    place2.setTypeface(font1);
                    place2.setGravity(Gravity.CENTER);
                    place2.setTextSize(12);
                    place2.setTextColor(getResources().getColor(R.color.tableheader_white));
                    place2.setBackgroundColor(getResources().getColor(R.color.tableheader_background));
                    place2.setPadding(0, 0, 0, 0);
            tr12 = new TableRow(this.getApplicationContext());
            params = new TableRow.LayoutParams(tableRowItemWidth, tableRowItemHeight);
            params.setMargins(0, 0, 2, 2);
            tr12.addView(place2, params);
                tr.addView(tr12);

            for (int m = 0; m < typeArray.length(); m++) {

                JSONObject jobj1 = new JSONObject();
                jobj1 = typeArray.getJSONObject(m);
                String key = jobj1.optString("key");
                String labelKeyCount = key + "_count";


                // Every key reached here was put into hasmap by the class loop above while
                // classArray is non-empty; with zero classes hasmap is empty and the total shows 0.
                int textset = hasmap.containsKey(labelKeyCount) ? hasmap.get(labelKeyCount) : 0;
                System.out.println("textset"+textset);
                TextView place1 = new TextView(this.getApplicationContext());
                place1.setText(""+textset);
                place1.setTypeface(font1);
                place1.setGravity(Gravity.CENTER);
                place1.setTextSize(12);
                place1.setTextColor(getResources().getColor(R.color.tableheader_white));
                place1.setBackgroundColor(getResources().getColor(R.color.tableheader_background));

                place1.setPadding(0, 0, 0, 0);

                tr12 = new TableRow(this.getApplicationContext());
                TableRow.LayoutParams params3 = new TableRow.LayoutParams(tableRowItemWidth, tableRowItemHeight);
                params3.setMargins(0, 0, 2, 2);
                tr12.addView(place1, params3);
                tr.addView(tr12);
            }

            // Last tl row, matching the Total row already added to fixedtl.
            tl.addView(tr, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
        }else
        {
            // Reached only when fetchStudentInfoData returns null; it undoes the visibility set at
            // the top of addHeader.
            tablelayout.setVisibility(View.GONE);
            nodata.setVisibility(View.VISIBLE);
        }

    }




}
