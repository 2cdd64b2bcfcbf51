/*
 * Loads the school's web address from ServerData into a WebView that keeps links inside itself and
 * shows a progress dialog while pages load. Back steps through the WebView history before leaving
 * the screen. onCreate sets up the toolbar, shows a stored student image that opens MyProfile when
 * tapped, and calls startWebView. The activity is also the touch listener for the image and the
 * Back button, passing each event to a helper that changes the touched view's color.
 */
package com.belbevo.Main;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belbevo.appglobaldata.ServerData;
import com.belbevo.appglobaldata.UtilityMethods;

/**
 * This class is used to show School Website according to it's URL.
 *
 */


public class SchoolWeb extends AppCompatActivity implements View.OnTouchListener {
    ImageView imageViewStudent;
    Button buttonSearch, btnBack;
    Intent intentAll, intentIssued, intentReturned;
    private WebView webView;
    TextView pagetitle;
    LinearLayout headerlayout;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.school_web);

        View inc2 = findViewById(R.id.toolbarinclude);
        Toolbar toolbar = (Toolbar) inc2.findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        TextView toolbar_title = (TextView) inc2.findViewById(R.id.toolbar_title);
        UtilityMethods.textFontsTitle(toolbar_title, SchoolWeb.this);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            toolbar_title.setText(extras.getString("titlevalue", "WWW"));
        } else {
            toolbar_title.setText("WWW");
        }
        getSupportActionBar().setTitle("");

        // Display back button in logo
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        imageViewStudent = (ImageView) findViewById(R.id.stu_img);
        buttonSearch = (Button) findViewById(R.id.searchBtn);
        btnBack = (Button) findViewById(R.id.Back);

        // The image is read once here, before the views are bound, and set directly on the image
        // view below.
        final Bitmap bitmap = UtilityMethods.readFileFromMemory(SchoolWeb.this);
        pagetitle = (TextView) findViewById(R.id.pagetitle);
        UtilityMethods.textFontsTitle(pagetitle, SchoolWeb.this);
        headerlayout = (LinearLayout) findViewById(R.id.l2);

        if (extras != null) {
            pagetitle.setText(extras.getString("titlevalue", "WWW"));
        }


        imageViewStudent.setImageBitmap(bitmap);
        // onTouch returns false, so these touch listeners never consume events and the click
        // listeners set below still fire.
        imageViewStudent.setOnTouchListener(this);
        btnBack.setOnTouchListener(this);

        webView = (WebView) findViewById(R.id.schoolwebView);
        // The client and settings are applied inside startWebView before the first load.
        startWebView(ServerData.SCHOOL_URL);

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                finish();
            }
        });

        imageViewStudent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(SchoolWeb.this,MyProfile.class);
                startActivity(intent);
                overridePendingTransition(R.anim.push_left_in, 0);
            }
        });

    }

    /**
     * This method will set settings to WebView.
     */

    private void startWebView(String url) {
        // The dialog is created lazily: the first resource load of a page shows it and
        // onPageFinished dismisses it. The next onPageStarted then drops the dismissed instance,
        // so a new dialog is made for that page.
        webView.setWebViewClient(new WebViewClient() {
            ProgressDialog progressDialog;

            // Loading the URL here and returning true keeps navigation in this WebView instead of
            // handing links to another app.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (progressDialog != null && !progressDialog.isShowing()) {
                    progressDialog = null;
                }
            }

            public void onLoadResource(WebView view, String url) {
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(SchoolWeb.this);
                    progressDialog.setMessage("Loading...");
                    progressDialog.show();
                }
            }

            public void onPageFinished(WebView view, String url) {
                try {
                    // If no resource has loaded yet, progressDialog is null and the resulting
                    // exception is caught and printed below.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        });
        // JavaScript is enabled for the site; overview mode with a wide viewport fits the page to
        // the screen width, and zoom is allowed with built-in controls.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(false);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setSupportZoom(true);
        webView.loadUrl(url);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true without inflating anything gives an empty options menu.
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back walks the WebView history first and leaves only when there is no earlier page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
            finish();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        UtilityMethods.setViewTouchedCOlor(event, v, SchoolWeb.this);
        // Returning false leaves the event unconsumed after the color change, so clicks still
        // reach the views' click listeners.
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            this.finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
