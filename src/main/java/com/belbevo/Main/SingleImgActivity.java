/*
 * Displays a swipeable set of images for one gallery entry, opened at a chosen image. onCreate
 * takes the gallery id and start position from the Intent extras and loads the matching image rows
 * from the local database. It collects each row's detail image path in row order and hands that
 * list to ViewPagerAdapter. The pager then jumps to the given position and animates page changes
 * with ZoomOutSlideTransformer.
 */
package com.belbevo.Main;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

import com.belbevo.adapters.ViewPagerAdapter;
import com.belbevo.beanclasses.GalleryDetailImageBean;
import com.belbevo.database.SchoolManagerDBhandler;
import com.eftimoff.viewpagertransformers.ZoomOutSlideTransformer;

import java.util.ArrayList;

public class SingleImgActivity extends Activity implements View.OnClickListener, View.OnTouchListener {


    private ArrayList<String> mArrayListID = new ArrayList<>();
    /**
     * Page order follows the order of the rows the database returns, and the "position" extra
     * indexes into this list.
     */
    private ArrayList<String> mArrayListUrl = new ArrayList<String>();
    private Context mContext;
    SchoolManagerDBhandler schoolManagerDBhandler;
    ViewPager viewPager;
    GalleryDetailImageBean gallerydetailimageBean;
    GalleryDetailImageBean[] gallerydetailimageBeanArr;
    PagerAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.viewpager_main);

        mContext = getApplicationContext();
        getWindowManager().getDefaultDisplay();
        final Bundle bundle = getIntent().getExtras();
        schoolManagerDBhandler = new SchoolManagerDBhandler(SingleImgActivity.this);
        // The launching Intent must carry extras with an "id" string; only rows fetched for that
        // id become pages.
        gallerydetailimageBeanArr = schoolManagerDBhandler.fetchFromGalleryDetailImgInfoTable(bundle.getString("id"));
        for (int i = 0; i < gallerydetailimageBeanArr.length; i++) {
            gallerydetailimageBean = new GalleryDetailImageBean();
            gallerydetailimageBean = gallerydetailimageBeanArr[i];
            mArrayListUrl.add(gallerydetailimageBean.getDetailImgPath());
        }
        viewPager = (ViewPager) findViewById(R.id.pager);
        adapter = new ViewPagerAdapter(SingleImgActivity.this, mArrayListUrl);
        viewPager.setAdapter(adapter);
        // The position is a zero-based page index, so 0 opens the first image; true asks for a
        // smooth scroll to it.
        viewPager.setCurrentItem(bundle.getInt("position"), true);
        // The first argument draws pages in reverse order, as ZoomOutSlideTransformer expects when
        // overlapping pages scale.
        viewPager.setPageTransformer(true, new ZoomOutSlideTransformer());


    }

    /**
     * Returning false leaves every touch unconsumed, so the pager's own swipe handling still
     * applies.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    @Override
    public void onClick(View arg0) {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

}
