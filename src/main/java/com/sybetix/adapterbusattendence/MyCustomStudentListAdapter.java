/*
 * Feeds a ListView with one row per student, reading name, class, image path and route-attendance
 * id from four lists by the same index. On each getView call it loads the attendance status
 * records for combinedVal from SybeTixDBhandler and finds the record for the row's
 * route-attendance id with SybeTixUtilityMethods.getIndexOfVal. The row shows Present with the
 * switch on only when that record's status id is "1" and its id matches; every other case shows
 * Absent with the switch off. Student photos load through Glide, and a progress bar is hidden once
 * the image is ready. A switch tap changes no adapter state; it passes the row position to the
 * ToggleButtonInterface.
 */
package com.sybetix.adapterbusattendence;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.sybetix.beanclassesbusattendance.PickupDropBean;
import com.sybetix.beanclassesbusattendance.StudentAttStatusListBean;
import com.sybetix.sybetix.SybeTixDetails;
import com.sybetix.sybetix.SybeTixUtilityMethods;
import com.sybetix.database.SybeTixDBhandler;
import com.belbevo.Main.R;
import com.belbevo.appglobaldata.UtilityMethods;

import java.util.List;

public class MyCustomStudentListAdapter extends BaseAdapter {

    LayoutInflater inlator;
    List<String> stdname, stdclass, stdimg;
    /**
     * Matched against each status record's studentRouteAttId, and indexed with the same positions
     * as stdname, so it must be at least as long as stdname.
     */
    List<String> stdRouteAttId;
    Activity useactivity;  //context we get from Activity onCreate Method( Passed in Constructor)
    private int selectedPos = -1;//to check whether a item is selected or not in the listview
    Bitmap bm, bm1;
    ImageView imageView1;
    Context c;
    SybeTixDBhandler sybeTixDBhandler;
    private int cnt = 0;
    /**
     * Key used to load the status records on every bind; it is fixed at construction, so a
     * different key needs a new adapter.
     */
    String combinedVal;
    StudentAttStatusListBean stdAttStatusBean, studentAttStatusBeansArr[];
    StudentAttStatusListBean stdAttStatusBean1;
    PickupDropBean pickupDroup1;
    /**
     * Receives the row position each time a row's switch is clicked.
     */
    SybeTixDetails.ToggleButtonInterface toggleButtonInterface;

    /**
     * The lists are kept by reference, so later changes to them show on the next redraw. One
     * database handler is created here and shared by every getView call.
     */
    public MyCustomStudentListAdapter(Activity a, List<String> stdname, List<String> stdclass, List<String> stdimg,List<String> stdRouteAttId,String combinedVal,SybeTixDetails.ToggleButtonInterface toggleButtonInterface) {
        super();
        this.useactivity = a;
        this.stdname = stdname;
        this.toggleButtonInterface=toggleButtonInterface;
        this.stdclass = stdclass;
        this.stdimg = stdimg;
        this.stdRouteAttId=stdRouteAttId;
        this.combinedVal=combinedVal;
        inlator = (LayoutInflater) useactivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE); //Inflater used to inflate xml file in listview
        sybeTixDBhandler=new SybeTixDBhandler(useactivity);
        stdAttStatusBean1=new StudentAttStatusListBean();
        pickupDroup1=new PickupDropBean();
    }

    @Override
    public int getCount() {
        // Only stdname sets the row count; stdclass, stdimg and stdRouteAttId are read at the same
        // positions.
        return stdname.size();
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
        ;
        // A new row is inflated and its views are looked up only when there is nothing to recycle;
        // a recycled row gives back its holder from the tag.
        if (convertView == null) {
            viewholder = new ViewHolder();
            convertView = inlator.inflate(R.layout.busatt_mycustom_list_student, null);

            viewholder.textviewstdName = (TextView) convertView.findViewById(R.id.stdName);
            UtilityMethods.textFontsBold(viewholder.textviewstdName,useactivity);;
            viewholder.status= (TextView) convertView.findViewById(R.id.status);
            UtilityMethods.textFontsBold(viewholder.status,useactivity);;
            viewholder.textViewstdclass = (TextView) convertView.findViewById(R.id.stdclass);
            UtilityMethods.textFontsBold(viewholder.textViewstdclass,useactivity);;

            viewholder.stdimg = (ImageView) convertView.findViewById(R.id.stdimg1);
            viewholder.mainlayout=(RelativeLayout) convertView.findViewById(R.id.imageviewlayout);
            viewholder.progressBar=(ProgressBar) convertView.findViewById(R.id.progress);
            // The bar stays visible until an image finishes loading or the blank placeholder is
            // set.
            viewholder.progressBar.setVisibility(View.VISIBLE);

            viewholder.toggleButton=(Switch) convertView.findViewById(R.id.toggleButton);


            convertView.setTag(viewholder);

        } else {
            viewholder = (ViewHolder) convertView.getTag();
        }

        // look up the saved attendance status of this student for the current stop
        studentAttStatusBeansArr = sybeTixDBhandler.fetchStopWiseStdAttSatusInfo(combinedVal);
        // The records are read again on every bind, so a status saved elsewhere shows the next
        // time the row is drawn.
        int pos = SybeTixUtilityMethods.getIndexOfVal(studentAttStatusBeansArr,stdRouteAttId.get(position));

        // A null array or a negative index counts as no record, and the row falls to the Absent
        // branch.
        if(studentAttStatusBeansArr!=null && pos>=0){
            stdAttStatusBean1=studentAttStatusBeansArr[pos];
            stdAttStatusBean1.getStatusId();

            System.out.print("stdAttStatusBean $$$$$$$="+pos);
            // Both tests must pass. For example, a record with status "0" for this id, or status
            // "1" for another id, lands in the Absent branch.
            if(stdAttStatusBean1.getStatusId().equals("1") &&
                    stdAttStatusBean1.getStudentRouteAttId().equals(stdRouteAttId.get(position))){
                // Every branch sets the background, switch, text and color, so a recycled row
                // keeps none of its earlier attendance state.
                viewholder.mainlayout.setBackgroundResource(R.drawable.busatt_rootname_list_rounded_edge);
                viewholder.toggleButton.setChecked(true);
                viewholder.status.setText("Present");
                viewholder.status.setTextColor(Color.parseColor("#4bc1d2"));
            }else{
                viewholder.mainlayout.setBackgroundResource(R.drawable.busatt_rootname_list_rounded_edge_red);
                viewholder.toggleButton.setChecked(false);
                viewholder.status.setText("Absent");
                viewholder.status.setTextColor(Color.parseColor("#ef4a4a"));
            }
            }else{
            // This branch also clears the switch, so a recycled row does not keep its earlier checked
            // state.
            viewholder.toggleButton.setChecked(false);
            viewholder.status.setText("Absent");
            viewholder.status.setTextColor(Color.parseColor("#ef4a4a"));
            viewholder.mainlayout.setBackgroundResource(R.drawable.busatt_rootname_list_rounded_edge_red);
        }

        // The fallback is written too, so a recycled row never keeps the earlier student's name; a
        // null or "" name shows N/A.
        if (stdname.get(position) != null && !stdname.get(position).equals("")) {
            viewholder.textviewstdName.setText(stdname.get(position));
        } else {
            viewholder.textviewstdName.setText("N/A");
        }

        if (stdclass.get(position) != null && !stdclass.get(position).equals("")) {
            viewholder.textViewstdclass.setText(stdclass.get(position));
        } else {
            viewholder.textViewstdclass.setText("N/A");
        }

        try {
            // Only a non-empty path starts a Glide request; a null or "" path shows blank_user and
            // hides the bar straight away.
            if (stdimg.get(position) != null && !stdimg.get(position).equals("")) {
                viewholder.progressBar.setVisibility(View.VISIBLE);
                // A final copy lets the anonymous listener reach the holder.
                final ViewHolder holder=viewholder;

                Glide.with(useactivity).load(stdimg.get(position)).listener(new RequestListener<String, GlideDrawable>() {
                    // Returning false leaves the failure to Glide's normal handling, and the
                    // progress bar is not hidden on this path.
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        //loading error
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        // Returning false lets Glide put the image into the view itself; the bar
                        // is hidden only after that point.
                        holder.progressBar.setVisibility(View.GONE);
                        return false;
                    }
                }).into(viewholder.stdimg);
            } else {
                viewholder.stdimg.setImageResource(R.drawable.blank_user);
                viewholder.progressBar.setVisibility(View.GONE);
            }

        } catch (NullPointerException e) {
            e.printStackTrace();
        }


        // A new listener is set on every bind, so a recycled switch reports the position it now
        // shows, not the one it was created for.
        viewholder.toggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleButtonInterface.changeAttendanceStatus(position);
            }
        });
        return convertView;

    }


    /**
     * Cached on each row through setTag, so a recycled row skips findViewById.
     */
    public static class ViewHolder {
        TextView textviewstdName;
        TextView textViewstdclass;
        ImageView stdimg;
        ProgressBar progressBar;
        TextView status;
        RelativeLayout mainlayout;
        Switch toggleButton;
    }

}
