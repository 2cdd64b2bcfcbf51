/*
 * Shows a fee-cycle table built from a JSON array string passed in the launching intent. onCreate
 * reads that string, loads the fonts and calls addTableData, which turns the array into beans and
 * then calls addHeader to clear the table and add a header row before appending one three-column
 * row per bean. addHeader also sets the shared cell width and height, so it must run before any
 * data row is built. Text that is not a JSON array, or an empty bean list, leaves the table blank.
 */
package com.belbevo.Main;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TableRow.LayoutParams;
import android.widget.TextView;

import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.beanclasses.OnlineFeeCycleBean;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class OnlineFeeCycle extends Activity implements OnTouchListener {

	Typeface font, font1;

	TextView label;
	
	String feeCycleData;

	/**
	 * Cell size shared by the header and data rows; set only in addHeader, so both stay 0 until
	 * the header has been built.
	 */
	int tableRowItemWidth, tableRowItemHeight;
	TableLayout tl;
	/**
	 * Row currently being built; it is reassigned for each row, so it only refers to the most
	 * recent one.
	 */
	TableRow tr;
	TextView tvcharth;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.online_fee_cycle);

		tl = (TableLayout) findViewById(R.id.tavleviewdata);

		font = Typeface.createFromAsset(getResources().getAssets(),
				"Typedepot - CentraleSans-Light.otf");

		font1 = Typeface.createFromAsset(getResources().getAssets(),
				"Typedepot - CentraleSans-Bold.otf");

		Bundle extras = getIntent().getExtras();

		if (extras != null)
		{
			// The key matches the one OnlineFeePayment.showFeeCycle writes. The "nodata" default
			// is not a JSON array, so addTableData takes its JSONException branch and the table
			// stays empty.
			feeCycleData = extras.getString("feeCyclrData", "nodata");
		}	

		addTableData(feeCycleData);
	}

	void addHeader() {

		// Clears earlier rows so the header is always the first row.
		tl.removeAllViews();

		Display display = getWindowManager().getDefaultDisplay();

		// Three equal columns across the screen, e.g. a 720-pixel-wide display gives 240-pixel
		// cells.
		int width = display.getWidth() / 3;

		display.getHeight();

		tableRowItemWidth = width;
		tableRowItemHeight = 50;

		/** Create a TableRow dynamically **/
		tr = new TableRow(getApplicationContext());

		label = new TextView(getApplicationContext());

		label.setText("Fee Head");
		label.setTypeface(font1);

		label.setTextSize(9);
		label.setGravity(Gravity.CENTER);

		label.setPadding(0, 0, 0, 0);
		label.setTextColor(getResources().getColor(R.color.tableheader_orange));
		label.setBackgroundColor(Color.DKGRAY);

		TableRow trl = new TableRow(getApplicationContext());

		// Each cell sits in its own inner TableRow so it can take a fixed width and height; only
		// the first column gets a 5-pixel left margin.
		LayoutParams llp = new LayoutParams(tableRowItemWidth, tableRowItemHeight);

		llp.setMargins(5, 2, 2, 2);

		trl.addView(label, llp);

		tr.addView(trl);

		TextView feename1 = new TextView(getApplicationContext());

		feename1.setText("For the Period");

		feename1.setTypeface(font1);
		feename1.setGravity(Gravity.CENTER);
		System.out.println("height: "+feename1.getHeight());
		feename1.setTextSize(9);
		feename1.setTextColor(getResources().getColor(R.color.tableheader_orange));
		feename1.setBackgroundColor(Color.DKGRAY);

		feename1.setPadding(0, 0, 0, 0);

		TableRow trl1 = new TableRow(getApplicationContext());

		LayoutParams llp1 = new LayoutParams(tableRowItemWidth,tableRowItemHeight);

		llp1.setMargins(0, 2, 2, 2);

		trl1.addView(feename1, llp1);

		tr.addView(trl1);

		feename1 = new TextView(getApplicationContext());
		feename1.setText("Payable Amount");
		feename1.setTypeface(font1);
		feename1.setGravity(Gravity.CENTER_VERTICAL);
		System.out.println("height: "+feename1.getHeight());
		feename1.setTextSize(9);
		feename1.setPadding(0, 0, 0, 0);
		feename1.setTextColor(getResources().getColor(R.color.tableheader_orange));
		feename1.setBackgroundColor(Color.DKGRAY);

		TableRow trl12 = new TableRow(getApplicationContext());

		LayoutParams llp2 = new LayoutParams(tableRowItemWidth,	tableRowItemHeight);

		llp2.setMargins(0, 2, 2, 2);

		trl12.addView(feename1, llp2);

		tr.addView(trl12);

		/** Add TableRow to TableLayout **/
		tl.addView(tr, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
	}

	public void addTableData(String feeCycleData) {
		
		try {
			
			// Throws JSONException unless the text is a JSON array, which skips all row building
			// below.
			JSONArray jsonArray = new JSONArray(feeCycleData);

			List<OnlineFeeCycleBean> feeFineBean = UtilityMethods.initializeFeeCycle(jsonArray);

			// No header is drawn when the list is null or empty, so the table stays blank rather
			// than showing headings alone.
			if (feeFineBean != null && feeFineBean.size() > 0) {

				// Must come before the loop because it sets the width and height used by every
				// data cell.
				addHeader();

				for (int i = 0; i < feeFineBean.size(); i++) {

					/** Create a TableRow dynamically **/
					tr = new TableRow(getApplicationContext());

					/** Creating a TextView to add to the row **/
					label = new TextView(getApplicationContext());

					label.setText(feeFineBean.get(i).getFeecomponentname());

					label.setTextSize(10);
					label.setTextColor(getResources().getColor(R.color.tableheader_black));
					label.setBackgroundColor(Color.WHITE);
					label.setGravity(Gravity.CENTER);

					label.setPadding(0, 0, 0, 0);

					TableRow trl = new TableRow(getApplicationContext());

					LayoutParams llp3 = new LayoutParams(tableRowItemWidth,	tableRowItemHeight);

					// Data cells use a top margin of 0, unlike the header's 2, so rows are
					// separated only by the 2-pixel bottom gap.
					llp3.setMargins(5, 0, 2, 2);

					trl.addView(label, llp3);

					tr.addView(trl);

					/** Creating a TextView to add to the row **/
					TextView feename1 = new TextView(getApplicationContext());
					feename1.setText(feeFineBean.get(i).getFeeperiodname());
					feename1.setGravity(Gravity.CENTER);
					feename1.setTextSize(10);
					feename1.setTextColor(getResources().getColor(R.color.tableheader_black));
					feename1.setPadding(0, 0, 0, 0);
					feename1.setBackgroundColor(Color.WHITE);

					TableRow trl1 = new TableRow(getApplicationContext());

					LayoutParams llp4 = new LayoutParams(tableRowItemWidth,	tableRowItemHeight);

					llp4.setMargins(0, 0, 2, 2);

					trl1.addView(feename1, llp4);

					tr.addView(trl1);

					/** Creating a TextView to add to the row **/
					feename1 = new TextView(getApplicationContext());
					// The amount is shown as text exactly as the bean holds it; nothing is parsed
					// or summed on this screen.
					feename1.setText(feeFineBean.get(i).getActualfeeamount());
					feename1.setGravity(Gravity.CENTER);
					feename1.setTextSize(10);
					feename1.setTextColor(getResources().getColor(R.color.tableheader_black));
					feename1.setPadding(0, 0, 0, 0);
					feename1.setBackgroundColor(Color.WHITE);

					TableRow trl12 = new TableRow(getApplicationContext());

					LayoutParams llp5 = new LayoutParams(tableRowItemWidth,	tableRowItemHeight);

					llp5.setMargins(0, 0, 2, 2);

					trl12.addView(feename1, llp5);

					tr.addView(trl12);

					/** Add TableRow to TableLayout **/
					tl.addView(tr, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
				}
			}
			
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
		
	
   }

	/**
	 * Returning false leaves touch events unconsumed, so normal view handling still runs.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {

		return false;
	}
}
