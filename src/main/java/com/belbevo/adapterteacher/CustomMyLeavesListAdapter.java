/*
 * Lists leave requests for students. Each row shows the student name, the from and to dates with
 * labels, and a status icon and colour chosen from three exact status strings. The row count comes
 * from the status array, and the other arrays are read at the same position. downLoadImage is
 * separate from binding: it fetches an image over HTTP, writes it as PNG into the app cache
 * directory, puts it into imageView1 when that field is set and returns it. It runs network work
 * on the calling thread, so Android refuses it on the main thread.
 */
package com.belbevo.adapterteacher;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belbevo.Main.R;
import com.belbevo.appglobaldata.UtilityMethods;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

public class CustomMyLeavesListAdapter extends BaseAdapter {
    Context context;
    String[] statusname;
    String[] classname;
    String[] sectionname;
    String[] studentname;
    String[] fromdate;
    String[] todate;
    String[] reason;
    LayoutInflater inlator;
    Activity useactivity;
    private int selectedPos = -1;
    private int cnt = 0;
    /**
     * Holds the last decoded bitmap; downLoadImage returns it even when a later download fails.
     */
    Bitmap bm;
   ImageView imageView1;
    Bitmap bm1;


    /**
     * Argument order maps to statusname, classname, sectionname, studentname, fromdate, todate and
     * reason in turn.
     */
    public CustomMyLeavesListAdapter(Activity androidDetector,
                                     String[] statusname2, String[] classnameArr, String[] sectionnameArr, String[] studentnameArr, String[] fromDateArr, String[] todatestring, String[] leavereasionstring) {
        useactivity = androidDetector;
        statusname = statusname2;
        classname=classnameArr;
        sectionname=sectionnameArr;
        studentname=studentnameArr;
        fromdate=fromDateArr;
        todate=todatestring;
        reason=leavereasionstring;
        inlator = (LayoutInflater) useactivity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);


    }

    public int getCount() {
        return  statusname.length;
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public void setSelectedPos(int pos) {
        selectedPos = pos;
        notifyDataSetChanged();
    }

    public int getSelectedPos() {
        return selectedPos;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewholder;
        if (convertView == null) {
            viewholder = new ViewHolder();

            convertView = inlator.inflate(R.layout.mycustom_list_student_leaves, null);
            viewholder.textViewFromDate=(TextView)convertView.findViewById(R.id.fromdate);
            UtilityMethods.textFonts(viewholder.textViewFromDate,useactivity);
           viewholder.textViewtoDate=(TextView)convertView.findViewById(R.id.toDate);
            UtilityMethods.textFonts(viewholder.textViewtoDate,useactivity);
            viewholder.studentname=(TextView)convertView.findViewById(R.id.studentname);
            UtilityMethods.textFontsBold(viewholder.studentname,useactivity);
           viewholder.statustext=(TextView)convertView.findViewById(R.id.statustext);
            viewholder.imageView=(ImageView)convertView.findViewById(R.id.img1);
            viewholder.l2=(LinearLayout)convertView.findViewById(R.id.l2);
            convertView.setTag(viewholder);
            // The white background is set only when the row is first created; recycled rows keep
            // it.
            convertView.setBackgroundColor(Color.rgb(255, 255, 255));
        } else {
            viewholder = (ViewHolder) convertView.getTag();

        }
        viewholder.studentname.setText(studentname[position]);
        // The labels carry their own spacing, so the dates line up only as the layout's font
        // allows.
        viewholder.textViewFromDate.setText("From Date : "+fromdate[position]);
        viewholder.textViewtoDate.setText("To Date      : "+ todate[position]);

        // Matching is case-sensitive; a status other than New, Approved or Rejected leaves the
        // icon and colour from whatever row this view showed before.
        if(statusname[position].equals("New")){
            viewholder.imageView.setBackgroundResource(R.drawable.lnew_request);
            viewholder.statustext.setBackgroundColor(Color.parseColor("#4285F4"));
        }

        if(statusname[position].equals("Approved")){
            viewholder.imageView.setBackgroundResource(R.drawable.lapproved);
            viewholder.statustext.setBackgroundColor(Color.parseColor("#009688"));
        }
        if(statusname[position].equals("Rejected")){
            viewholder.imageView.setBackgroundResource(R.drawable.lrejected);
            viewholder.statustext.setBackgroundColor(Color.parseColor("#D81B60"));
        }
        return convertView;
    }

    // Downloads the image, caches it as PNG in the cache dir and shows it in imageView1
    public Bitmap downLoadImage(String imageUrl) {
        try {
            URL url = new URL(imageUrl);
            HttpURLConnection urlConnection = (HttpURLConnection) url
                    .openConnection();
            urlConnection.setRequestMethod("GET");
            urlConnection.setDoOutput(false);
            urlConnection.connect();
            // The cache directory belongs to the application context, and Android may clear it
            // when storage runs low.
            File SDCardRoot = new File(useactivity
                    .getApplicationContext().getCacheDir().getPath().toString());
            // The name is the URL text from the last slash on, slash included, and File(parent,
            // child) joins it under the cache directory. A URL with no slash makes substring throw
            // StringIndexOutOfBoundsException, which none of the catch clauses below handles.
            File file = new File(SDCardRoot, imageUrl.substring(imageUrl.lastIndexOf("/"), imageUrl.length()));
            FileOutputStream fileOutput = new FileOutputStream(file);
            // The image bytes come from a second openConnection on the same URL, not from
            // urlConnection. decodeStream returns null for undecodable data, and compress on null
            // then throws NullPointerException.
            bm = BitmapFactory.decodeStream(url.openConnection().getInputStream());
            // PNG is lossless, so the quality value 90 has no effect.
            bm.compress(Bitmap.CompressFormat.PNG, 90, fileOutput);
            if (imageView1 != null) {
                imageView1.setImageBitmap(bm);
            }
            fileOutput.close();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (ProtocolException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Runs after any caught failure too, setting imageView1 to the previous bitmap or to null.
        if (imageView1 != null) {
            imageView1.setImageBitmap(bm);
        }
        return bm;
    }


    public static class ViewHolder {
        TextView textViewFromDate;
       TextView textViewtoDate;
        TextView studentname;
        TextView statustext;
        ImageView imageView;
        LinearLayout l2;
        Layout layout;


    }
}
