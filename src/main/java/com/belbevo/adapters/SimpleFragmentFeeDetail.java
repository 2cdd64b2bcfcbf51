/*
 * Shows the fee breakdown of one installment as a fragment page. newInstance puts the installment
 * name, amounts, dates and a JSON array of fee components into the arguments bundle, and keeps the
 * activity in a static field used for fonts. onCreateView fills in the name and three two-decimal
 * totals and labels the fee due or upcoming by comparing the today date with the intimation date.
 * prepareListData then sums the components by name and sets a CustomListAdapter_FeesNew_Fragment
 * on the list view. onCreateView catches and ignores any exception from prepareListData.
 */
package com.belbevo.adapters;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.belbevo.Main.R;
import com.belbevo.appglobaldata.UtilityMethods;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SimpleFragmentFeeDetail extends Fragment {
    TextView installmentname, totalfee, paidfee, duefee, duefeeamount, paidfeeamount, totalfeeamount, prevpending;
    LinearLayout prevpendinglayout;
    ListView lvExpFee;
    /**
     * Static, so every instance shares the activity from the latest newInstance call, and it is
     * not restored from the bundle. textStyle needs it set before onCreateView runs.
     */
    static Activity useactivity;

    /**
     * Always two decimals and at least one integer digit, with no grouping: 1234.5 becomes 1234.50
     * and 0.5 becomes 0.50.
     */
    DecimalFormat formatter = new DecimalFormat("#0.00");
    /**
     * Every component name in JSON order, duplicates kept. It stays null until prepareListData
     * reaches a non-empty array.
     */
    List<String> comparr = null;


    /**
     * Amounts are stored as floats and dates as strings. getDate later parses the dates with the
     * pattern dd-MM-yyyy.
     */
    public static SimpleFragmentFeeDetail newInstance(Activity act, String installment_name, float total_paid_fee, float payable_fee, float totalpayablefee, String installment_intimate_date, String fee_installment_array, String todayDate, float totalpendingfee) {
        SimpleFragmentFeeDetail fragment = new SimpleFragmentFeeDetail();
        Bundle args = new Bundle();
        useactivity = act;
        args.putString("installmentname", installment_name);
        args.putFloat("totalpaidfee", total_paid_fee);
        args.putFloat("payablefee", payable_fee);
        args.putFloat("totalpayablefee", totalpayablefee);
        args.putFloat("totalpendingfee", totalpendingfee);
        args.putString("installment_intimate_date", installment_intimate_date);
        args.putString("fee_installment_array", fee_installment_array);
        args.putString("todayDate", todayDate);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.fee_pageindicator_new, container, false);
        installmentname = (TextView) rootView.findViewById(R.id.installmentname);
        totalfeeamount = (TextView) rootView.findViewById(R.id.totalfeeamount);
        totalfee = (TextView) rootView.findViewById(R.id.totalfee);
        paidfeeamount = (TextView) rootView.findViewById(R.id.paidfeeamount);
        paidfee = (TextView) rootView.findViewById(R.id.paidfee);
        duefeeamount = (TextView) rootView.findViewById(R.id.duefeeamount);
        duefee = (TextView) rootView.findViewById(R.id.duefee);
        prevpending = (TextView) rootView.findViewById(R.id.prevpending);
        prevpendinglayout = (LinearLayout) rootView.findViewById(R.id.prevpendinglayout);

        lvExpFee = (ListView) rootView.findViewById(R.id.lvExpFee);
        textStyle();

        installmentname.setText(getArguments().getString("installmentname"));
        // The total row shows totalpayablefee, the paid row totalpaidfee and the due row
        // payablefee, each through the two-decimal formatter.
        totalfeeamount.setText(formatter.format(getArguments().getFloat("totalpayablefee")) + "");
        paidfeeamount.setText(formatter.format(getArguments().getFloat("totalpaidfee")) + "");
        duefeeamount.setText(formatter.format(getArguments().getFloat("payablefee")) + "");


        Date currentDate = getDate(getArguments().getString("todayDate"));
        Date instalmentDate = getDate(getArguments().getString("installment_intimate_date"));
        // Either date is null when it fails to parse, and the fee is then labelled upcoming. A today
        // date past the intimation date labels the fee due; the same day or earlier labels it upcoming.
        if (currentDate != null && instalmentDate != null && currentDate.compareTo(instalmentDate) > 0) {
            duefee.setText("Due Fee ");
            duefee.setTextColor(Color.parseColor("#ef4a4a"));


        } else {
            duefee.setText("Upcoming Fee ");
            duefee.setTextColor(Color.parseColor("#19cc95"));
        }

        // prepareListData can throw JSONException for a malformed array or a missing
        // componentname, NullPointerException for a missing amount key, or NumberFormatException
        // for a non-numeric amount. All of these are ignored here, and the page still shows its
        // totals and label.
        try {
            prepareListData();
        } catch (Exception e) {
        }


        return rootView;
    }

    public void textStyle() {
        UtilityMethods.textFontsTitle(installmentname, useactivity);
        // The font is loaded from assets through the static activity on each call, so useactivity
        // must be non-null here.
        Typeface font = Typeface.createFromAsset(useactivity.getResources().getAssets(), "PT_Sans-Web-Regular.ttf");
        totalfeeamount.setTypeface(font);
        totalfee.setTypeface(font);
        duefee.setTypeface(font);
        duefeeamount.setTypeface(font);
        paidfee.setTypeface(font);
        paidfeeamount.setTypeface(font);
        prevpending.setTypeface(font);


    }

    private void prepareListData() throws JSONException {


        // getArguments is null only for an instance built without arguments; in that case neither
        // the previous-fee row nor the list is filled.
        if (getArguments() != null) {

            float totalpendingfee = getArguments().getFloat("totalpendingfee");
            // Only exactly zero hides the previous-fee row. Any other value, negative included, is
            // shown formatted, so 250 appears as Previous Fee : 250.00.
            if (totalpendingfee != 0) {
                System.out.println("totalpendingfee= " + totalpendingfee);
                prevpending.setText("Previous Fee : " + formatter.format(totalpendingfee));
                prevpendinglayout.setVisibility(View.VISIBLE);
            } else {
                prevpendinglayout.setVisibility(View.GONE);
            }

            String intimatedate = getArguments().getString("installment_intimate_date");
            String todayDate = getArguments().getString("todayDate");
            // A null or empty array string shows a toast. A valid but empty array sets no adapter
            // and shows nothing.
            if (getArguments().getString("fee_installment_array") != null && !getArguments().getString("fee_installment_array").equals("")) {
                String installmentString = getArguments().getString("fee_installment_array");
                JSONArray jsonArray = new JSONArray(installmentString);
                if (jsonArray.length() > 0) {
                    System.out.println("Heloooo");
                    // mainmap maps each component name to its three running sums. As a
                    // LinkedHashMap, it keeps components in first-seen order for the adapter.
                    HashMap<String, HashMap<String, Float>> mainmap = new LinkedHashMap<>();
                    HashMap<String, Float> amount_map = new LinkedHashMap<>();
                    comparr = new LinkedList<String>();
                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject obj = jsonArray.getJSONObject(i);
                        String componentName = (String) obj.get("componentname");
                        comparr.add(componentName);
                        // The map for an already seen component is fetched and updated in place,
                        // so repeated names add up rather than replace each other. For example,
                        // two Tuition rows with totalpayableamount 1000 and 500 end with
                        // totalpayable 1500.
                        amount_map = mainmap.get(obj.get("componentname"));


                        if (amount_map == null) {
                            amount_map = new LinkedHashMap<>();
                        }

                        Float totalpaybleamt = amount_map.get("totalpayable");
                        Float totalpaidamt = amount_map.get("totalpaid");
                        Float totaldueamt = amount_map.get("totaldue");

                        if (totalpaybleamt == null) {
                            totalpaybleamt = 0f;
                        }
                        if (totalpaidamt == null) {
                            totalpaidamt = 0f;
                        }
                        if (totaldueamt == null) {
                            totaldueamt = 0f;
                        }
                        // Each amount is read with opt and converted through its string form, so
                        // JSON numbers and numeric strings both parse. A missing key gives null,
                        // and toString fails here.
                        totalpaybleamt = (totalpaybleamt + Float.parseFloat(obj.opt("totalpayableamount").toString()));
                        totalpaidamt = (totalpaidamt + Float.parseFloat(obj.opt("totalpaidamount").toString()));
                        totaldueamt = (totaldueamt + Float.parseFloat(obj.opt("payableamount").toString()));

                        amount_map.put("totalpayable", totalpaybleamt);
                        amount_map.put("totalpaid", totalpaidamt);
                        amount_map.put("totaldue", totaldueamt);

                        // Putting the same map back under the same name keeps the component's
                        // first-seen position in the LinkedHashMap.
                        mainmap.put(componentName, amount_map);
                    }

                    CustomListAdapter_FeesNew_Fragment adapterFeesNewFragment = new CustomListAdapter_FeesNew_Fragment(getActivity(), mainmap, comparr, intimatedate, todayDate);
                    lvExpFee.setAdapter(adapterFeesNewFragment);
                    adapterFeesNewFragment.notifyDataSetChanged();

                }
            } else {
                Toast.makeText(getActivity(), "Nothing to Show", Toast.LENGTH_LONG).show();
            }
        }


    }

    /**
     * Parses with the pattern dd-MM-yyyy and returns null after printing the stack trace when
     * parsing fails. onCreateView relies on that null to choose the upcoming label.
     */
    public Date getDate(String date)
    {
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
        Date currentDate = null;
        try
        {
             currentDate = df.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return currentDate;
    }
}
