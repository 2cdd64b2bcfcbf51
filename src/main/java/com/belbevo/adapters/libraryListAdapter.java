/*
 * Adapter showing one library loan per row from four parallel string arrays holding book name,
 * issue date, due date and return date. A row with a return date is shown as returned in green.
 * Otherwise the due date is compared with today, and the row is shown as overdue in red or still
 * issued in orange. Rows are recycled through a ViewHolder kept in the view tag.
 */
package com.belbevo.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Html;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belbevo.Main.ImageLoader;
import com.belbevo.Main.R;
import com.belbevo.appglobaldata.UtilityMethods;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class libraryListAdapter extends BaseAdapter {
	Activity useactivity;
	LayoutInflater inlator;
	Bitmap bm;
	/**
	 * Parallel arrays indexed by the same position; the count comes from str_bookname, so the
	 * others must be at least as long.
	 */
	String[] str_issuedate, str_duedate, str_returndate, str_bookname;

	private int selectedPos = -1;
	ImageView imageView1;

	Bitmap bm1;

	private int cnt = 0;
	Context c;
	private ImageLoader imgLoader = new ImageLoader(c);

	public static class ViewHolder {
		TextView bookname, issuedate, duedate, returndate;
		ImageView statusicon;
		RelativeLayout colorlayout;
		Layout layout;
	}

	/**
	 * Parameters arrive in the order due, return, book name, issue, which differs from the field
	 * order; callers passing them in another order put dates under the wrong labels.
	 */
	public libraryListAdapter(Activity activity, String[] str_duedate,
			String[] str_returndate, String[] str_bookname,
			String[] str_issuedate) {
		this.useactivity = activity;
		this.str_duedate = str_duedate;
		this.str_returndate = str_returndate;
		this.str_bookname = str_bookname;
		this.str_issuedate = str_issuedate;

		inlator = (LayoutInflater) useactivity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return str_bookname.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	public void setSelectedPos(int pos) {
		selectedPos = pos;
		// inform the view of this change
		notifyDataSetChanged();
	}

	public int getSelectedPos() {
		return selectedPos;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		final ViewHolder viewholder;
		if (convertView == null) {
			viewholder = new ViewHolder();
			convertView = inlator.inflate(R.layout.list_item_library_new, null);
			viewholder.duedate = (TextView) convertView
					.findViewById(R.id.duedate);
			viewholder.bookname = (TextView) convertView
					.findViewById(R.id.bookname);
			viewholder.statusicon = (ImageView)convertView.findViewById(R.id.statusicon);
			viewholder.returndate = (TextView) convertView
					.findViewById(R.id.returndate);
			viewholder.issuedate = (TextView) convertView
					.findViewById(R.id.issuedate);
			viewholder.colorlayout = (RelativeLayout) convertView
					.findViewById(R.id.colorlayout);
			UtilityMethods.textFonts(viewholder.duedate, useactivity);
			UtilityMethods.textFontsHeader(viewholder.bookname, useactivity);
			UtilityMethods.textFonts(viewholder.returndate, useactivity);
			UtilityMethods.textFonts(viewholder.issuedate, useactivity);
			convertView.setTag(viewholder);
		} else {
			viewholder = (ViewHolder) convertView.getTag();
		}
		try {
			DateFormat df = new SimpleDateFormat("dd/MM/yyyy");

			System.out.println("str_returndate[position]=="+ str_returndate[position].trim().length());

			// A return date that is not blank after trimming marks the book as returned; an empty
			// or whitespace-only value falls through to the due date check.
			if (str_returndate[position].trim().equals("") == false
					&& str_returndate[position].trim().equals(null) == false ) {
				viewholder.colorlayout
						.setBackgroundColor(Color.parseColor("#00d2a1"));
				viewholder.returndate.setText("Return Date: "
						+ str_returndate[position]);
				viewholder.statusicon.setBackgroundResource(R.drawable.returned_new);
			} else {
				viewholder.returndate.setText("Return Date: Not yet returned");

				// Dashes are replaced so that due dates written with '-' or '/' both parse with
				// the dd/MM/yyyy pattern.
				String strdatedue = str_duedate[position].replace('-', '/');

				Date duedate = df.parse(strdatedue);

				// Today is formatted and parsed again through the same pattern to drop the time of
				// day, so a book due today compares equal (0) and counts as issued, not overdue.
				String date = new SimpleDateFormat("dd/MM/yyyy")
						.format(new Date());
				// current date
				Date currentdate = df.parse(date);

				int comparedate = currentdate.compareTo(duedate);

				// overdue books are red, still issued books are orange
				if (comparedate > 0) {
					viewholder.colorlayout
							.setBackgroundColor(Color.parseColor("#f5706c"));	
					viewholder.statusicon.setBackgroundResource(R.drawable.overdue_new);
				} 
				if (comparedate < 0 || comparedate == 0) {
					viewholder.colorlayout
							.setBackgroundColor(Color.parseColor("#ffbb50"));
					viewholder.statusicon.setBackgroundResource(R.drawable.issued_new);
				}
			}

			// Html.fromHtml decodes markup and entities, and the string concatenation keeps only
			// the resulting text.
			viewholder.bookname.setText("Book Name: "
					+ Html.fromHtml(str_bookname[position]));
			System.out.println("str_bookname= " + str_bookname[position]);

			viewholder.duedate.setText("Due Date: " + str_duedate[position]);
			viewholder.issuedate.setText("Issue Date: "
					+ str_issuedate[position]);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return convertView;
	}
}
