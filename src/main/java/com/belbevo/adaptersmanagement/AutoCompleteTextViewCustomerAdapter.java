/*
 * Feeds an AutoCompleteTextView with staff rows and narrows them by name prefix. The constructor
 * keeps the given list as the adapter's live data and a shallow clone of it as the full set. The
 * custom filter scans that clone in a background pass, and publishResults rewrites the live list
 * through clear() and add(); getView then reads that list by position. Picking a suggestion writes
 * the entry's name into the text box.
 */
package com.belbevo.adaptersmanagement;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belbevo.Main.R;
import com.belbevo.beanclassesmanagement.StaffSearchList;
import com.belbevo.tsmmanagement.ImageLoader;

import java.util.ArrayList;

public class AutoCompleteTextViewCustomerAdapter extends ArrayAdapter<StaffSearchList> {
    private final String MY_DEBUG_TAG = "CustomerAdapter";
    private ArrayList<StaffSearchList> items;
    private ArrayList<StaffSearchList> itemsAll;
    private ArrayList<StaffSearchList> suggestions;
    private int viewResourceId;
	Context c;
	private ImageLoader imgLoader = new ImageLoader(c);

    public AutoCompleteTextViewCustomerAdapter(Activity context, int viewResourceId, ArrayList<StaffSearchList> items) {
        super(context, viewResourceId, items);
        this.items = items;
        // Shallow copy taken once: later clear() calls empty items but leave this full set intact,
        // so every filter pass can search all entries present at construction.
        this.itemsAll = (ArrayList<StaffSearchList>) items.clone();
        this.suggestions = new ArrayList<StaffSearchList>();
        this.viewResourceId = viewResourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated once per new row; a recycled convertView is reused as is, and only its
            // texts and image are bound again.
            v = vi.inflate(viewResourceId, null);
        }
        StaffSearchList customer = items.get(position);
        if (customer != null) {
            TextView customerNameLabel = (TextView) v.findViewById(R.id.empName);
            TextView customerEmpCodeLabel = (TextView) v.findViewById(R.id.type);
            ImageView customerEmpimgLabel = (ImageView)v.findViewById(R.id.img1);
            if (customerNameLabel != null) {
                
                customerNameLabel.setText(customer.getName());
                customerEmpCodeLabel.setText(("Emp Code: " + customer.getEmp_code()));
                imgLoader.DisplayImage(customer.getImgUrl(),customerEmpimgLabel);
                
            }
        }
        return v;
    }

    @Override
    public Filter getFilter() {
        return nameFilter;
    }

    Filter nameFilter = new Filter() {
        @Override
        public String convertResultToString(Object resultValue) {
            // Called when a suggestion is chosen, so the text box receives the name rather than
            // the object's toString().
            String str = ((StaffSearchList) (resultValue)).getName();
            return str;
        }
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();
            if (constraint != null) {
                // Each pass builds its own suggestions list and hands it out as the result, so a
                // later pass never touches a list still being published.
                ArrayList<StaffSearchList> suggestions = new ArrayList<StaffSearchList>();
                for (StaffSearchList customer : itemsAll) {
                    // Case-insensitive prefix test: typing "an" matches a name beginning "An" or
                    // "an", but not one that only contains "an" further in.
                    if (customer.getName().toLowerCase().startsWith(constraint.toString().toLowerCase())) {
                        suggestions.add(customer);
                    }
                }
                filterResults.values = suggestions;
                filterResults.count = suggestions.size();
                return filterResults;
            } else {
            	// A null constraint yields empty results with count 0, which publishResults treats
            	// as nothing to change.
            	FilterResults filterResults1 = new FilterResults();
                return filterResults1;
            }
        }
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            ArrayList<StaffSearchList> filteredList = (ArrayList<StaffSearchList>) results.values;
            // A pass with no matches skips the update, so the rows from the last non-empty pass
            // stay shown.
            if (results != null && results.count > 0) {
                // clear() and add() act on the list passed to the super constructor, which is the
                // same items list getView indexes, so the shown rows become exactly the matches.
                clear();
                for (StaffSearchList c : filteredList) {
                    add(c);
                }
                // One notify after the loop redraws the dropdown once for the whole new set.
                notifyDataSetChanged();
            }
        }
    };
}
