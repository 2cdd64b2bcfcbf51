/*
 * Builds and shows a month calendar dialog when constructed. It wires the header views, the
 * weekday header grid and the day grid, then writes today's weekday, month abbreviation, day and
 * year into the header. The month and year fields are the shared state: the previous and next
 * buttons and swipe gestures step them with year rollover. Each step builds a fresh
 * CalendarGridCellAdapter, which receives the dialog and the target EditText.
 */
package com.belbevo.appglobaldata;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.gesture.Gesture;
import android.gesture.GestureLibraries;
import android.gesture.GestureLibrary;
import android.gesture.GestureOverlayView;
import android.gesture.GestureOverlayView.OnGesturePerformedListener;
import android.gesture.Prediction;
import android.text.format.DateFormat;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.belbevo.Main.R;
import com.belbevo.adapters.CalendarGridCellAdapter;
import com.belbevo.adapters.CalenderHeader_Adapter_Event;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class MyCalendar implements OnGesturePerformedListener {

	private static final String dateTemplate = "MMMM yyyy";
	private Calendar _calendar;

	private final DateFormat dateFormatter = new DateFormat();
	/**
	 * The month is kept 1-based (1 to 12), unlike Calendar.MONTH.
	 */
	private int month, year;
	Activity context;
	Button prevMonthBtn;
	Button nextMonthBtn;
	TextView showMonth;
	GridView myCalenderGrid;
	CalendarGridCellAdapter adapter;
	Dialog dialog;
	GestureLibrary mLibrary;
	GestureOverlayView gestureOverlayView;
	EditText editTextDateField;
	TextView monthName;
	TextView yearName;

	public MyCalendar(Activity c, EditText editText) {
		context = c;
		editTextDateField = editText;
		createCalendar();
		// This must run after createCalendar, because it writes into monthName and yearName, which
		// are only looked up there.
		getCurrentMonth();
	}

	public void createCalendar() {
		_calendar = Calendar.getInstance(Locale.getDefault());
		// Calendar.MONTH counts from 0, so adding 1 turns January (0) into 1.
		month = _calendar.get(Calendar.MONTH) + 1;
		year = _calendar.get(Calendar.YEAR);

		dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.calenderdialog);
		try {

			dialog.show();
			Button btnAlert = (Button) dialog.findViewById(R.id.buttonAlert);
			GridView calenderHeaderGrid = (GridView) dialog
					.findViewById(R.id.calenderHeaderGrid);
			prevMonthBtn = (Button) dialog.findViewById(R.id.backBtn);
			nextMonthBtn = (Button) dialog.findViewById(R.id.nextBtn);
			showMonth = (TextView) dialog.findViewById(R.id.textViewMonth);
			monthName = (TextView) dialog.findViewById(R.id.monthName);
			yearName = (TextView) dialog.findViewById(R.id.yearName);

			CalenderHeader_Adapter_Event adapter_Attendence = new CalenderHeader_Adapter_Event(
					context);
			calenderHeaderGrid.setAdapter(adapter_Attendence);

			myCalenderGrid = (GridView) dialog.findViewById(R.id.myCalenderGrid);

			setGridCellAdapterToDate(month, year);

			mLibrary = GestureLibraries.fromRawResource(context,
					R.raw.gestures);
			// If the gesture set cannot be loaded from the raw resource, the hosting activity is
			// finished.
			if (!mLibrary.load()) {
				context.finish();
			}
			GestureOverlayView gestureOverlayView = (GestureOverlayView) dialog
					.findViewById(R.id.gestures);
			// Both stroke colors are transparent, so swipes are still recognised but never drawn
			// over the grid.
			gestureOverlayView
					.setUncertainGestureColor(android.graphics.Color.TRANSPARENT);
			gestureOverlayView.setGestureColor(android.graphics.Color.TRANSPARENT);
			gestureOverlayView.addOnGesturePerformedListener(this);

			btnAlert.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
		nextMonthBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				nextmonths();
			}
		});
		prevMonthBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				previousmonth();
			}
		});
	}

	public void previousmonth() {
		// Month 1 wraps to month 12 of the previous year. Any other month simply decreases, for
		// example 5 becomes 4.
		if (month <= 1) {
			month = 12;
			year--;
		} else {
			month--;
		}
		setGridCellAdapterToDate(month, year);
	}

	public void nextmonths() {
		// Month 12 wraps to month 1 of the next year. For example, 11 becomes 12, and 12 in year Y
		// becomes 1 in year Y+1.
		if (month > 11) {
			month = 1;
			year++;
		} else {
			month++;
		}
		setGridCellAdapterToDate(month, year);
	}

	private void setGridCellAdapterToDate(int month, int year) {

		// A new adapter is built on every step rather than refilling the old one. The grid then
		// gets this adapter, holding the requested month and year.
		adapter = new CalendarGridCellAdapter(context,
				R.id.calendar_day_gridcell, month, year, dialog,
				editTextDateField);
		// Uses the first day of the month so the lenient Calendar never rolls into the next month.
		_calendar.set(year, month - 1, 1);
		// The "MMMM yyyy" pattern gives the full month name and a four-digit year.
		showMonth.setText(DateFormat.format(dateTemplate,
				_calendar.getTime()));
		adapter.notifyDataSetChanged();
		myCalenderGrid.setAdapter(adapter);

	}

	@Override
	public void onGesturePerformed(GestureOverlayView overlay, Gesture gesture) {
		ArrayList<Prediction> predictions = mLibrary.recognize(gesture);
		if (predictions.size() > 0) {
			Prediction prediction = predictions.get(0);
			// Only the best prediction is used, and only when its score is above 1.0. Weaker or
			// unknown gestures do nothing.
			if (prediction.score > 1.0) {
				if(prediction.name.equals("previousanil"))
				{
					nextmonths();
				}
				if(prediction.name.equals("nextanil"))
				{
					previousmonth();
				}
			}
		}
	}

	@SuppressLint("SimpleDateFormat")
    public void getCurrentMonth() {
		java.util.Calendar cal = java.util.Calendar.getInstance();
		// This local year shadows the field, so the header always shows the current year, not the
		// navigated one.
		int year = cal.get(java.util.Calendar.YEAR);

		String getDay; // day example : Fri
		Date getday = null;
		SimpleDateFormat dayFormate = new SimpleDateFormat("dd-MM-yyyy");
		// Formatting to "dd-MM-yyyy" and parsing back gives a Date for today at midnight. It is
		// then reformatted with "EEE" to get the weekday abbreviation in the default locale.
		String millisInString = dayFormate.format(cal.getTime());
		try {
			getday = dayFormate.parse(millisInString);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		dayFormate.applyPattern("EEE");
		getDay = dayFormate.format(getday);

		String getmonth; // month name example : Nov
		Date getdate = null;
		SimpleDateFormat monthFormat = new SimpleDateFormat(
				"dd-MM-yyyy");
		String millisInString1 = monthFormat.format(cal.getTime());
		try {
			getdate = monthFormat.parse(millisInString1);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		monthFormat.applyPattern("MMM");
		getmonth = monthFormat.format(getdate);

		// The day of the month comes straight from the Calendar, without any formatting.
		int todaydate = cal.get(java.util.Calendar.DATE);

		yearName.setText("" + year);
		// The header reads as the weekday abbreviation, a comma, the month abbreviation and then
		// the day number.
		monthName.setText(getDay + ", " + getmonth + " " + todaydate);

	}

}
