/*
 * Lists the teacher's own leave requests. Each row shows the from date, reason and to date with
 * labels, plus a status icon and a coloured line picked from three exact status strings. The
 * arrays are parallel and read by position, and the count comes from the status array.
 * downLoadImage is separate from binding: it fetches an image over HTTP on the calling thread,
 * saves it as PNG in the app cache directory, shows it in imageView1 when that field is set and
 * returns it.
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
import android.widget.TextView;

import com.belbevo.Main.ImageLoader;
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

public class CustomTchMyLeavesListAdapter extends BaseAdapter {
    Context context;

    String[] status;
    String[] fromDate;
    String[] usearr1;
    String[] toDate;
    String[] leaveaprovedby;
    String[] statusId;
    String[] leavereasion;
    LayoutInflater inlator;
    Activity useactivity;
    private int selectedPos = -1;
    private int cnt = 0;
    Bitmap bm;
    ImageView imageView1;
    Bitmap bm1;
    /**
     * Field initializers run before the constructor body, so this uses the context field as it
     * stands at that point.
     */
    private ImageLoader imgLoader = new ImageLoader(context);

    /**
     * The argument order differs from the field order: approver, from date, status, to date,
     * reason, status id.
     */
    public CustomTchMyLeavesListAdapter(Activity androidDetector,
                                     String[] leaveAprovedByArr, String[] fromDateArr, String[] leaveStatusString, String[] toDateString, String[] leaveReasionString, String[] leaveStatusIdString) {
        useactivity = androidDetector;
       status = leaveStatusString;
       fromDate=fromDateArr;
       toDate=toDateString;
       leaveaprovedby=leaveAprovedByArr;
       statusId=leaveStatusIdString;
        leavereasion=leaveReasionString;

        inlator = (LayoutInflater) useactivity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);


    }

    /**
     * The count follows status; fromDate, toDate and leavereasion must be at least as long.
     */
    public int getCount() {
        return  status.length;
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

            convertView = inlator.inflate(R.layout.mycustom_list_myleaves, null);
            viewholder.textViewFromDate=(TextView)convertView.findViewById(R.id.fromdate);
            // This TextView serves only as a coloured bar and gets no font call.
            viewholder.line=(TextView)convertView.findViewById(R.id.line);
            UtilityMethods.textFonts(viewholder.textViewFromDate,useactivity);
            viewholder.textViewtoDate=(TextView)convertView.findViewById(R.id.toDate);
            UtilityMethods.textFonts(viewholder.textViewtoDate,useactivity);
            viewholder.textViewMessageFirstLine=(TextView)convertView.findViewById(R.id.messageText);
            UtilityMethods.textFonts(viewholder.textViewMessageFirstLine,useactivity);
            viewholder.imageView=(ImageView)convertView.findViewById(R.id.img1);
            convertView.setTag(viewholder);
            // The white background is set once at creation; recycled rows keep it.
            convertView.setBackgroundColor(Color.rgb(255, 255, 255));
        } else {
            viewholder = (ViewHolder) convertView.getTag();

        }
        viewholder.textViewFromDate.setText("From Date :  "+fromDate[position]);
        viewholder.textViewMessageFirstLine.setText("Reason :  " + leavereasion[position]);
        viewholder.textViewtoDate.setText("To Date :  "+toDate[position]);

        // The match is case-sensitive; an unrecognised status leaves the icon and line colour of
        // the recycled row.
        if(status[position].equals("New")){
            viewholder.imageView.setBackgroundResource(R.drawable.lnew_request);
            viewholder.line.setBackgroundColor(Color.parseColor("#ffcc00"));
        }

        if(status[position].equals("Approved")){
            viewholder.imageView.setBackgroundResource(R.drawable.lapproved);
            viewholder.line.setBackgroundColor(Color.parseColor("#4bc1d2"));
        }
        if(status[position].equals("Rejected")){
            viewholder.imageView.setBackgroundResource(R.drawable.lrejected);
            viewholder.line.setBackgroundColor(Color.parseColor("#ef4a4a"));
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
            File SDCardRoot = new File(useactivity
                    .getApplicationContext().getCacheDir().getPath().toString());
            // The file name is the URL text from the last slash, slash included, joined under the
            // cache directory. A URL without a slash makes substring throw
            // StringIndexOutOfBoundsException, which no catch below handles.
            File file = new File(SDCardRoot, imageUrl.substring(imageUrl.lastIndexOf("/"), imageUrl.length()));
            FileOutputStream fileOutput = new FileOutputStream(file);
            // The bitmap is read from a second connection to the same URL; a null result from
            // decodeStream makes compress throw NullPointerException.
            bm = BitmapFactory.decodeStream(url.openConnection().getInputStream());
            // PNG is lossless, so the quality value 90 is ignored.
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
        // Also runs after a caught failure, so imageView1 then receives the previous bitmap or
        // null.
        if (imageView1 != null) {
            imageView1.setImageBitmap(bm);
        }
        // Returns the field, so after a failed download the caller gets the previous bitmap or
        // null.
        return bm;
    }


    public static class ViewHolder {
        TextView textViewFromDate;
        TextView textViewtoDate;
        TextView textViewMessageFirstLine;

        ImageView imageView;
        TextView line;
        Layout layout;


    }
}
