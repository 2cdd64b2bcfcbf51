/*
 * Shows the stored achievements as a swipeable pager, one page per achievement, or a no-data image
 * when there are none. onCreate sets up the toolbar and views, then prepareListData reads the
 * achievement table and splits each record into parallel per-field arrays. onCreate turns those
 * arrays into SimpleFragmentAchievment pages. Each page also receives the fullimg callback, which
 * opens a dialog that loads an achievement image from the server with Glide. The views must be
 * bound before prepareListData runs, because it switches their visibility.
 */
package com.belbevo.Main;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.belbevo.adapters.SimpleFragmentAchievment;
import com.belbevo.adapters.SimpleFragmentAdapter;
import com.belbevo.appglobaldata.CustomCircleIndicator;
import com.belbevo.appglobaldata.ServerData;
import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.beanclasses.AchievementBean;
import com.belbevo.beanclasses.BadgeIdBean;
import com.belbevo.database.SchoolManagerDBhandler;
import com.eftimoff.viewpagertransformers.ZoomOutSlideTransformer;

public class AchievmentNew extends AppCompatActivity {

    private ViewPager mViewPager;
    SimpleFragmentAdapter mSimpleFragmentAdapter;
    private CustomCircleIndicator extensiblePageIndicator;
    Button bacButton;
    FrameLayout frameLayout;
    ImageView noDataAchievment;
    TextView pagetitle;
    boolean flag = true;
    String[] strings = {"Alex", "Morgan", "Reed",};
    /**
     * Parallel arrays filled by prepareListData: index i of each holds one field of
     * achivmentBeansArray[i], and all of them share its length.
     */
    String achiveTitle[];
    String achiveDate[];
    String achiveLevel[];
    String achiveDesc[];
    String achivPosition[];
    String achiveImgPath[];
    /**
     * Rows read from the achievement table. Their count decides between the pager and the no-data
     * image, and showDialogFullImg1 replaces this array with a fresh read.
     */
    AchievementBean achivmentBeansArray[];

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window features requested after
        // the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.achievment_new);
        View toolbarinclude = findViewById(R.id.toolbarinclude);
        Toolbar toolbar = (Toolbar) toolbarinclude.findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        TextView toolbar_title = (TextView) toolbarinclude.findViewById(R.id.toolbar_title);
        UtilityMethods.textFontsTitle(toolbar_title, AchievmentNew.this);
        // The caller may pass a "titlevalue" extra. With no extras, or no such key, the title
        // falls back to "Achievements".
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            toolbar_title.setText(extras.getString("titlevalue", "Achievements"));
        } else {
            toolbar_title.setText("Achievements");
        }
        // Blanks the action bar's own title so only the custom toolbar_title text shows, while the
        // up arrow stays on for onOptionsItemSelected.
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        extensiblePageIndicator = (CustomCircleIndicator) findViewById(R.id.flexibleIndicator);
        frameLayout = (FrameLayout) findViewById(R.id.main_content);
        mSimpleFragmentAdapter = new SimpleFragmentAdapter(getSupportFragmentManager());
        bacButton = (Button) findViewById(R.id.Back);
        noDataAchievment = (ImageView) findViewById(R.id.noDataAchievment);
        pagetitle = (TextView) findViewById(R.id.pagetitle);
        UtilityMethods.textFontsTitle(pagetitle, AchievmentNew.this);
        // Without extras, pagetitle keeps the text from its layout.
        if (extras != null) {
            pagetitle.setText(extras.getString("titlevalue", "Achievements"));
        }
        UtilityMethods.setBadgeCountZero(AchievmentNew.this, "achievements");
        // Fills achivmentBeansArray and the field arrays. It must run after the views above are
        // found, because it shows or hides frameLayout and noDataAchievment.
        prepareListData();
        // With zero rows the pager is never given an adapter, and only the no-data image set by
        // prepareListData is visible.
        if (achivmentBeansArray.length > 0) {
            System.out.println("achivmentBeansArray.length= " + achivmentBeansArray.length);
            for (int i = 0; i < achivmentBeansArray.length; i++) {
                System.out.println("strings.length= " + achivmentBeansArray.length);
                // fullimg is a field initializer, so it is already set when onCreate runs, and
                // every page gets the same callback. Example: three rows give three pages in table
                // order, with page i built from index i of each field array.
                mSimpleFragmentAdapter.addFragment(SimpleFragmentAchievment.newInstance(this,
                        achiveTitle[i], achiveDate[i], achiveLevel[i], achiveDesc[i], achivPosition[i],
                        achiveImgPath[i], fullimg));
            }
            mViewPager = (ViewPager) findViewById(R.id.container);
            mViewPager.setAdapter(mSimpleFragmentAdapter);
            extensiblePageIndicator.setViewPager(mViewPager);
            mViewPager.setPageTransformer(true, new ZoomOutSlideTransformer());
        }
        bacButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Chooses the push-left animations for leaving, then closes the screen.
                AchievmentNew.this.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                AchievmentNew.this.finish();
            }
        });
    }

    /**
     * Preparing the list data
     */
    private void prepareListData() {
        // Starts in the has-data state; the else branch below swaps both views when the table is
        // empty.
        frameLayout.setVisibility(View.VISIBLE);
        noDataAchievment.setVisibility(View.GONE);
        SchoolManagerDBhandler bhandler = new SchoolManagerDBhandler(AchievmentNew.this);
        achivmentBeansArray = bhandler.fetchFromAchievementInfoTable();
        // The database connection can close here because every field is copied out of the beans
        // before use.
        bhandler.close();
        if (achivmentBeansArray.length > 0) {
            flag = true;
            achiveTitle = new String[achivmentBeansArray.length];
            achiveDate = new String[achivmentBeansArray.length];
            achiveLevel = new String[achivmentBeansArray.length];
            achiveDesc = new String[achivmentBeansArray.length];
            achivPosition = new String[achivmentBeansArray.length];
            achiveImgPath = new String[achivmentBeansArray.length];
            BadgeIdBean[] badgeIdBeanArr = new BadgeIdBean[achivmentBeansArray.length];

            for (int i = 0; i < achivmentBeansArray.length; i++) {
                AchievementBean achievementBean = new AchievementBean();
                BadgeIdBean badgeIdBean = new BadgeIdBean();
                achievementBean = achivmentBeansArray[i];
                achiveTitle[i] = achievementBean.getAchievementName();
                achiveDate[i] = achievementBean.getAchievementDate();
                achiveLevel[i] = achievementBean.getAchievementLevel();
                achiveDesc[i] = achievementBean.getAchievementDescription();
                achivPosition[i] = achievementBean.getPosition();
                achiveImgPath[i] = achievementBean.getAchievementImage();
                // Only the achievement id is carried into each BadgeIdBean, kept in the same order
                // as the rows.
                badgeIdBean.setId(achievementBean.getId());
                badgeIdBeanArr[i] = badgeIdBean;
            }

            // Passes the ids of all shown achievements to UtilityMethods under the "Achieveid"
            // key. This follows onCreate's setBadgeCountZero call for "achievements".
            UtilityMethods.AddBadgeCountId(AchievmentNew.this, "Achieveid", badgeIdBeanArr);
        } else {
            frameLayout.setVisibility(View.GONE);
            noDataAchievment.setVisibility(View.VISIBLE);
            flag = false;
        }
    }


    /**
     * Callback handed to every achievement page. A page calls it with an image path relative to
     * ServerData.serverUrl.
     */
    DialogFullImgInterface fullimg = new DialogFullImgInterface() {
        @Override
        public void showDialogFullImg1(String imgpath) {
            ImageLoader1 imageLoader1 = new ImageLoader1(AchievmentNew.this);
            SchoolManagerDBhandler bhandler = new SchoolManagerDBhandler(AchievmentNew.this);
            // Reads the achievement table again into achivmentBeansArray. The field arrays and the
            // pages built in onCreate stay as they were.
            achivmentBeansArray = bhandler.fetchFromAchievementInfoTable();
            View deleteDialogView = LayoutInflater.from(AchievmentNew.this)
                    .inflate(R.layout.view_fullimg_achive, null);
            final AlertDialog deleteDialog = new AlertDialog.Builder(AchievmentNew.this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT).create();
            deleteDialog.setView(deleteDialogView);
            final ImageView img = (ImageView) deleteDialogView.findViewById(R.id.img1);
            // The progress bar is looked up in the activity's layout and stays visible until Glide
            // reports the image ready.
            final ProgressBar progressBar = (ProgressBar) AchievmentNew.this.findViewById(R.id.progress);
            progressBar.setVisibility(View.VISIBLE);
            // Example: the path "img/a.png" is loaded from serverUrl followed by "/img/a.png".
            Glide.with(AchievmentNew.this)
                    .load(ServerData.serverUrl + "/" + imgpath)
                    .listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                            // Returning false lets Glide carry on with its default failure
                            // handling for the target.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            progressBar.setVisibility(View.GONE);
                            // Returning false lets Glide still put the drawable into img itself.
                            return false;
                        }
                    })
                    .into(img);
            // The dialog opens at once, while the image is still loading.
            deleteDialog.show();
        }
    };

    /**
     * Contract through which pages ask this activity to show a full image. The argument is the
     * server-relative image path.
     */
    public interface DialogFullImgInterface {
        public void showDialogFullImg1(String url);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        // The toolbar's up arrow arrives as android.R.id.home and closes the screen. Other items
        // go to the default handling.
        if (item.getItemId() == android.R.id.home) {
            AchievmentNew.this.finish();
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }
}
