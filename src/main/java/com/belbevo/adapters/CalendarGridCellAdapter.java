/*
 * Builds the list of encoded day cells once, in the constructor, then shows each cell as a
 * coloured TextView and turns a tap back into a date. The "day-COLOR-month-year" string ties
 * printMonth, getView and onClick together: the first writes it, and the other two split it on "-"
 * and read fields by index, so a change to the format must be made in all three. Every cell is
 * clickable and writes its own month and year, including the grey padding days.
 */
package com.belbevo.adapters;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.belbevo.Main.R;
import com.belbevo.appglobaldata.UtilityMethods;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * Day cells of the MyCalendar dialog for a 1-based month, Sunday first, padded with the days of
 * the neighbouring months (grey). Tapping a day writes it into the date field as dd/MM/yyyy and
 * closes the dialog.
 */
public class CalendarGridCellAdapter extends BaseAdapter implements View.OnClickListener {

	private final Activity _context;
	private final Dialog dialog;
	private final EditText editTextDateField;
	/** Each cell is "day-COLOR-month-year", month 1-based; COLOR is GREY, BLUE (today) or WHITE. */
	private final List<String> list = new ArrayList<String>();

	/**
	 * The list is filled here and nowhere else, so showing another month needs a new adapter.
	 */
	public CalendarGridCellAdapter(Activity context, int textViewResourceId, int month, int year,
			Dialog dialog, EditText editTextDateField) {
		this._context = context;
		this.dialog = dialog;
		this.editTextDateField = editTextDateField;
		printMonth(month, year);
	}

	private void printMonth(int mm, int yy) {
		Calendar today = Calendar.getInstance();
		// The month parameter is 1-based and GregorianCalendar's month is 0-based, hence mm - 1.
		GregorianCalendar cal = new GregorianCalendar(yy, mm - 1, 1);
		int daysInMonth = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
		// DAY_OF_WEEK is 1 for Sunday, so a month starting on a Wednesday (4) gets 3 leading cells
		// from the previous month.
		int trailingSpaces = cal.get(Calendar.DAY_OF_WEEK) - 1;

		// For January, mm - 2 is -1, which the lenient GregorianCalendar rolls over to December of
		// the year before, so month and year are read back from prev and not computed here.
		GregorianCalendar prev = new GregorianCalendar(yy, mm - 2, 1);
		int daysInPrevMonth = prev.getActualMaximum(Calendar.DAY_OF_MONTH);
		for (int i = 0; i < trailingSpaces; i++) {
			// With a 30-day previous month and 3 leading cells, this adds days 28, 29 and 30.
			list.add((daysInPrevMonth - trailingSpaces + 1 + i) + "-GREY-" + (prev.get(Calendar.MONTH) + 1) + "-" + prev.get(Calendar.YEAR));
		}
		for (int i = 1; i <= daysInMonth; i++) {
			// Compares against the 0-based month from Calendar, so mm is shifted the same way as
			// above.
			boolean isToday = i == today.get(Calendar.DAY_OF_MONTH) && mm - 1 == today.get(Calendar.MONTH)
					&& yy == today.get(Calendar.YEAR);
			list.add(i + (isToday ? "-BLUE-" : "-WHITE-") + mm + "-" + yy);
		}
		// Month mm is 0-based here, so this is the following month, and December rolls over to
		// January of the next year.
		GregorianCalendar next = new GregorianCalendar(yy, mm, 1);
		// Adds next-month days until the count is a multiple of 7, so the last row is full: 3
		// leading + 31 days = 34 cells gets one extra day. A count that already fills its last row
		// adds none.
		for (int i = 1; list.size() % 7 != 0; i++) {
			list.add(i + "-GREY-" + (next.get(Calendar.MONTH) + 1) + "-" + next.get(Calendar.YEAR));
		}
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public String getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		if (row == null) {
			LayoutInflater inflater = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			row = inflater.inflate(R.layout.calander_day_gridcell, parent, false);
		}
		TextView gridcell = (TextView) row.findViewById(R.id.calendar_day_gridcell);
		UtilityMethods.textFonts(gridcell, _context);
		// Fields are 0 day, 1 colour, 2 month, 3 year.
		String[] day_color = list.get(position).split("-");
		gridcell.setText(day_color[0]);
		gridcell.setTag(list.get(position));
		gridcell.setOnClickListener(this);
		if (day_color[1].equals("GREY")) {
			gridcell.setTextColor(Color.LTGRAY);
		} else if (day_color[1].equals("BLUE")) {
			gridcell.setTextColor(Color.BLUE);
		} else {
			gridcell.setTextColor(Color.BLACK);
		}
		return row;
	}

	@Override
	public void onClick(View view) {
		String[] day_color = ((String) view.getTag()).split("-");
		// The day and month are padded to two digits and the year goes in as text, so day 7 of
		// month 6 is written as "07/06/" followed by the year.
		editTextDateField.setText(String.format("%02d/%02d/%s", Integer.parseInt(day_color[0]),
				Integer.parseInt(day_color[2]), day_color[3]));
		// The dialog closes only after the field is set.
		dialog.dismiss();
	}
}
