/*
 * Shows one achievement as a fragment page with a title, date, level, position, description and
 * image. newInstance packs the text and the image path into the arguments bundle and stores the
 * full-image callback in a static field. onCreateView inflates the page, applies fonts, fills the
 * text views from the bundle and loads the image. When an image path is present, Glide loads it
 * from the server address while a progress bar is shown, and tapping the image hands the path to
 * the callback. With no path, a medal drawable is shown and tapping only shows a toast.
 */
package com.belbevo.adapters;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.belbevo.Main.AchievmentNew;
import com.belbevo.Main.R;
import com.belbevo.appglobaldata.ServerData;
import com.belbevo.appglobaldata.UtilityMethods;

public class SimpleFragmentAchievment extends Fragment {
    View rootView;
    /**
     * View references filled in onCreateView; textStyle dereferences them, so it may run only
     * after they are found.
     */
    TextView textviewtitle, datename, levelname, positionname, textViewdate, textViewdesc, achivdesc, textViewlevel, textViewposision;
    ImageView imageView;
    ProgressBar progressBar;
    /**
     * Static, so every instance shares the callback from the latest newInstance call; it is not
     * restored from the arguments bundle. textStyle uses the fragment's own activity, which a
     * fragment the system recreates also has.
     */
    static AchievmentNew.DialogFullImgInterface usefullimg;

    /**
     * Each value goes into the arguments bundle under its own key, and onCreateView reads it back
     * with the same spelling. The position key is achivPosition, while the other keys start with
     * achive.
     */
    public static SimpleFragmentAchievment newInstance(Activity act, String achiveTitle, String achiveDate, String achiveLevel, String achivePosition, String achiveDesc, String achiveImgPath, AchievmentNew.DialogFullImgInterface fullimg) {
        SimpleFragmentAchievment fragment = new SimpleFragmentAchievment();
        Bundle args = new Bundle();
        usefullimg = fullimg;
        args.putString("achiveTitle", achiveTitle);
        args.putString("achiveDate", achiveDate);
        args.putString("achiveLevel", achiveLevel);
        args.putString("achiveDesc", achiveDesc);
        args.putString("achivPosition", achivePosition);
        args.putString("achiveImgPath", achiveImgPath);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // the container itself.
        rootView = inflater.inflate(
                R.layout.achiv_pageindicator_new, container, false);
        textviewtitle = (TextView) rootView.findViewById(R.id.title);
        datename = (TextView) rootView.findViewById(R.id.datename);
        levelname = (TextView) rootView.findViewById(R.id.levelname);
        positionname = (TextView) rootView.findViewById(R.id.positionname);
        textViewdate = (TextView) rootView.findViewById(R.id.achivdate);
        textViewlevel = (TextView) rootView.findViewById(R.id.level);
        textViewposision = (TextView) rootView.findViewById(R.id.posison);
        textViewdesc = (TextView) rootView.findViewById(R.id.achivdescview);
        achivdesc = (TextView) rootView.findViewById(R.id.achivdesc);
        imageView = (ImageView) rootView.findViewById(R.id.img1);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progress);
        textStyle();
        String path = getArguments().getString("achiveImgPath");
        System.out.println("path= " + path);
        textviewtitle.setText(getArguments().getString("achiveTitle"));
        // The three labels are fixed text; only the values beside them come from the bundle.
        datename.setText("Date : ");
        levelname.setText("Level : ");
        positionname.setText("Position : ");
        textViewdate.setText((getArguments().getString("achiveDate")));
        textViewlevel.setText(getArguments().getString("achiveLevel"));
        // The view found as posison shows the achiveDesc argument, and the view found as
        // achivdescview shows achivPosition.
        textViewposision.setText(getArguments().getString("achiveDesc"));
        textViewdesc.setText(getArguments().getString("achivPosition"));

        textviewtitle.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Reads the title from the arguments at click time rather than keeping a copy.
                Toast.makeText(getActivity(), "Title " + getArguments().getString("achiveTitle") + " Here", Toast.LENGTH_LONG).show();

            }
        });


        imageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // A null path and an empty path both count as no image. Any other string goes to
                // the callback stored by the latest newInstance call.
                if (getArguments().getString("achiveImgPath") == null || getArguments().getString("achiveImgPath").equals("")) {
                    Toast.makeText(getActivity(), "There is no Image", Toast.LENGTH_LONG).show();
                } else {
                    usefullimg.showDialogFullImg1(getArguments().getString("achiveImgPath"));
                }
            }
        });


        // Uses the same null-or-empty test as the click handler, so the image shown and the tap
        // behaviour always agree.
        if (getArguments().getString("achiveImgPath") != null && !getArguments().getString("achiveImgPath").equals("")) {
            progressBar.setVisibility(View.VISIBLE);

            // Glide.with(this) ties the request to this fragment's lifecycle. The URL is the
            // server base, a slash, then the stored path, so a path of img/a.jpg becomes the base
            // followed by /img/a.jpg.
            Glide.with(this)
                    .load(ServerData.serverUrl + "/" + getArguments().getString("achiveImgPath"))

                    .listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {

                            // Returning false lets Glide carry on with its own failure handling;
                            // only onResourceReady hides the progress bar.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {

                            progressBar.setVisibility(View.GONE);
                            // Returning false also lets Glide put the loaded image into imageView
                            // itself.
                            return false;
                        }
                    })
                    .into(imageView);

        } else {
            // With no path, the medal drawable is shown and the progress bar is hidden at once.
            imageView.setImageResource(R.drawable.medal);
            progressBar.setVisibility(View.GONE);
        }

        return rootView;
    }

    /**
     * Uses three font helpers: the title font for the title, the header font for the four value
     * views, and the Snell font for the description and the three label views.
     */
    public void textStyle() {
        UtilityMethods.textFontsTitle(textviewtitle, getActivity());
        UtilityMethods.textFontsHeader(textViewdate, getActivity());
        UtilityMethods.textFontsHeader(textViewlevel, getActivity());
        UtilityMethods.textFontsHeader(textViewposision, getActivity());
        UtilityMethods.textFontsHeader(textViewdesc, getActivity());
        UtilityMethods.textFontsSnell(achivdesc, getActivity());
        UtilityMethods.textFontsSnell(datename, getActivity());
        UtilityMethods.textFontsSnell(levelname, getActivity());
        UtilityMethods.textFontsSnell(positionname, getActivity());
    }
}
