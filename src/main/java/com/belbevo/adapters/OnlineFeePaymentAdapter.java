/*
 * Lists fee installments as rows with a checkbox, a name and an amount, and keeps a running total
 * of the checked rows. getView binds each row through a ViewHolder and gives each checkbox its own
 * click listener. That listener adds or subtracts the row's amount, records or drops the row's fee
 * cycle in a shared JSONObject keyed by position, reports both through
 * TotalAmountInterface.setTotalAmount and redraws the list. Each row's checked state is read back
 * from that same JSONObject, so the ticks and the total change only through checkbox clicks.
 */
package com.belbevo.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.belbevo.Main.OnlineFeePayment;
import com.belbevo.Main.R;
import com.belbevo.beanclasses.OnlineFeeInstallmentBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OnlineFeePaymentAdapter extends ArrayAdapter<OnlineFeeInstallmentBean> {

    LayoutInflater inlator;

    /**
     * Copy of the list given at construction. Rows are read from here, so adding to or removing
     * from the caller's list later does not reach getView.
     */
    private ArrayList<OnlineFeeInstallmentBean> feeInstallmentList = new ArrayList<OnlineFeeInstallmentBean>();
    /**
     * Running sum of the amounts of the checked rows, starting at 0. For example, checking rows of
     * 1500 and 2500 gives 4000, and unchecking the first leaves 2500.
     */
    float amount;

    /**
     * Holds one entry per checked row, keyed by the row position as a string, whose value is that
     * row's fee cycle parsed as a JSONArray.
     */
    JSONObject jsonObject;
    OnlineFeePayment.TotalAmountInterface totalAmountInterface;
    /**
     * Position of the most recently checked row, or -1 after any row is unchecked, even if other
     * rows stay checked.
     */
    private int selectedPosition = -1;

    public OnlineFeePaymentAdapter(Context context, int textViewResourceId, List<OnlineFeeInstallmentBean> feePaymentBeanList, OnlineFeePayment.TotalAmountInterface totalamountinterface) {
        super(context, textViewResourceId, feePaymentBeanList);
        feeInstallmentList.addAll(feePaymentBeanList);
        this.totalAmountInterface = totalamountinterface;
        inlator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        jsonObject = new JSONObject();


    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        Log.v("ConvertView", String.valueOf(position));
        if (convertView == null) {
            // Inflated only for a new row; recycled rows reuse the views stored in the tag below.
            convertView = inlator.inflate(R.layout.online_fee_payment_adapter, null);
            holder = new ViewHolder();
            holder.installment = (TextView) convertView.findViewById(R.id.fee_installment);
            holder.name_cb = (CheckBox) convertView.findViewById(R.id.checkBox1);
            holder.total_amount = (TextView) convertView.findViewById(R.id.total_amount);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.name_cb.setTag(position);
        // Checked state follows the rows held in jsonObject, so a recycled row shows its own state.
        holder.name_cb.setChecked(jsonObject.has(String.valueOf(position)));
        holder.name_cb.setOnClickListener(onStateChangedListener(holder.name_cb, position));

        OnlineFeeInstallmentBean feePaymentBean = feeInstallmentList.get(position);
        holder.installment.setText(" (" + feePaymentBean.getInstallmentName() + ")");
        holder.total_amount.setText(feePaymentBean.getTotalPaidamount());
        // The click listener casts the checkbox tag to the bean, so this must be the last setTag
        // on the checkbox in this method.
        holder.name_cb.setTag(feePaymentBean);
        // Tapping the installment's name shows its fee cycle.
        holder.installment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                totalAmountInterface.showFeeCycle(feeInstallmentList.get(position).getFeecycle());
            }
        });


        return convertView;

    }

    private View.OnClickListener onStateChangedListener(final CheckBox checkBox, final int position) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // A CheckBox toggles itself before its click listener runs, so isChecked here
                    // is the state the user just chose.
                    if (checkBox.isChecked()) {
                        selectedPosition = position;
                        OnlineFeeInstallmentBean feePaymentBean = (OnlineFeeInstallmentBean) checkBox.getTag();
                        amount = amount + Float.parseFloat(feePaymentBean.getTotalPaidamount());
                        System.out.println(amount);
                        JSONArray jsonObjectFeecycle = new JSONArray(feePaymentBean.getFeecycle());
                        jsonObject.putOpt(String.valueOf(position), jsonObjectFeecycle);
                        totalAmountInterface.setTotalAmount(amount, selectedPosition, jsonObject);
                    } else {
                        OnlineFeeInstallmentBean feePaymentBean = (OnlineFeeInstallmentBean) checkBox.getTag();
                        selectedPosition = -1;
                        // Subtracts the same parsed amount that checking added, so the total goes
                        // back to its earlier value, give or take float rounding.
                        amount = amount - Float.parseFloat(feePaymentBean.getTotalPaidamount());
                        jsonObject.remove(String.valueOf(position));
                        totalAmountInterface.setTotalAmount(amount, selectedPosition, jsonObject);
                    }
                    // Redraws every row, so each checkbox is set again from jsonObject.
                    notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
    }

    private class ViewHolder {
        TextView installment;
        CheckBox name_cb;
        TextView total_amount;
    }

}
