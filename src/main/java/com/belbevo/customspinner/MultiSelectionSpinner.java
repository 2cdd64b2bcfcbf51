package com.belbevo.customspinner;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.belbevo.beanclassesteacher.CommunicationMultiSelectionBean;

import java.util.LinkedList;
import java.util.List;

/**
 * Spinner whose tap opens a dialog of check boxes over the names given to setItems; on OK (and when
 * the listener is set) it shows the checked names joined by commas and hands the listener the
 * checked indices and name/id pairs.
 */
public class MultiSelectionSpinner extends Spinner implements DialogInterface.OnMultiChoiceClickListener {

	public interface OnMultipleItemsSelectedListener {
		void selectedIndices(List<Integer> indices);

		void selectedStrings(List<CommunicationMultiSelectionBean> strings);
	}

	String[] items;
	String[] ids;
	boolean[] selection;
	ArrayAdapter<String> simpleAdapter;
	OnMultipleItemsSelectedListener listener;

	public MultiSelectionSpinner(Context context) {
		super(context);
		init(context);
	}

	public MultiSelectionSpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public MultiSelectionSpinner(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		simpleAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item);
		super.setAdapter(simpleAdapter);
	}

	/** Set after setItems: the listener is told at once what the spinner shows (no one ticked). */
	public void setListener(OnMultipleItemsSelectedListener listener) {
		this.listener = listener;
		report();
	}

	public void setItems(String[] items, String[] ids) {
		this.items = items;
		this.ids = ids;
		// A fresh array per setItems clears every earlier tick; items must not be null here.
		selection = new boolean[items.length];
		simpleAdapter.clear();
		// One empty entry makes the spinner show a blank row until report writes the names.
		simpleAdapter.add("");
	}

	@Override
	public void onClick(DialogInterface dialog, int which, boolean isChecked) {
		// which is the dialog row, which is the same index into items and selection.
		selection[which] = isChecked;
	}

	@Override
	public boolean performClick() {
		// Returning true marks the tap as handled, so the normal dropdown never opens.
		if (items == null || !isClickable()) {
			return true;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
		// Passing selection makes the dialog open with earlier ticks. onClick writes into it at
		// once, so ticks made before Cancel stay set but are not reported.
		builder.setMultiChoiceItems(items, selection, this);
		builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				report();
			}
		});
		builder.setNegativeButton("Cancel", null);
		builder.show();
		return true;
	}

	/** Shows the checked names joined by commas and hands the listener the checked indices and name/id pairs. */
	private void report() {
		// Both lists follow the order of items, so the indices and beans line up one to one.
		List<Integer> indices = new LinkedList<Integer>();
		List<CommunicationMultiSelectionBean> beans = new LinkedList<CommunicationMultiSelectionBean>();
		StringBuilder names = new StringBuilder();
		for (int i = 0; i < items.length; i++) {
			if (selection[i]) {
				indices.add(i);
				CommunicationMultiSelectionBean bean = new CommunicationMultiSelectionBean();
				bean.setCommunicationStudentName(items[i]);
				// ids may be null or shorter than items; a missing id becomes null instead of
				// throwing.
				bean.setCommunicationStudentId(ids != null && i < ids.length ? ids[i] : null);
				beans.add(bean);
				if (names.length() > 0) {
					names.append(", ");
				}
				names.append(items[i]);
			}
		}
		simpleAdapter.clear();
		simpleAdapter.add(names.toString());
		if (listener != null) {
			listener.selectedIndices(indices);
			listener.selectedStrings(beans);
		}
	}
}
