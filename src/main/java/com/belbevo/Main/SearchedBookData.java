/*
 * Shows the results of a book search started from SearchBooks. onCreate reads three parallel
 * string arrays from the launching Intent's extras under the keys SearchBooks writes, and gives
 * them to MyCustomListAdapterSearchedData for the list. It then shows how many results arrived and
 * puts the bitmap returned by UtilityMethods.readFileFromMemory into the header image. The back
 * button, the toolbar home arrow and the system back key all close the screen.
 */
package com.belbevo.Main;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belbevo.adapters.MyCustomListAdapterSearchedData;
import com.belbevo.appglobaldata.UtilityMethods;

public class SearchedBookData extends AppCompatActivity {

    ListView listViewCutsom;
    TextView textViewResultFoundMsg;
    /**
     * Parallel arrays where index i in each describes one book; SearchBooks fills them to the same
     * length.
     */
    String[] issueTypeArr, accessionNoArr, bookTitleArr;
    MyCustomListAdapterSearchedData myCustomListAdapterSearchedData;
    ImageView imageViewstu;
    Button buttonBack;
    TextView pagetitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.searched_book_data);

        View layout_toolbar = (View) findViewById(R.id.toolbarinclude);
        Toolbar toolbar = (Toolbar) layout_toolbar.findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        TextView toolbaritextViewTitle = (TextView) layout_toolbar.findViewById(R.id.toolbar_title);
        UtilityMethods.textFontsTitle(toolbaritextViewTitle, this);
        toolbaritextViewTitle.setText("Searched Books");
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The extras must be present, and the keys below must match those SearchBooks uses,
        // including the spelling "issuTypeArr".
        Bundle bundle = getIntent().getExtras();
        buttonBack = (Button) findViewById(R.id.Back);
        accessionNoArr = bundle.getStringArray("accessionNoArr");
        issueTypeArr = bundle.getStringArray("issuTypeArr");
        bookTitleArr = bundle.getStringArray("bookTitleArr");
        listViewCutsom = (ListView) findViewById(R.id.listViewSearchedData);
        imageViewstu = (ImageView) findViewById(R.id.stuImg);
        textViewResultFoundMsg = (TextView) findViewById(R.id.noOfResultTextView);
        pagetitle = (TextView) findViewById(R.id.pagetitle);
        UtilityMethods.textFontsTitle(pagetitle,this);
        UtilityMethods.textFonts(textViewResultFoundMsg,this);
        Bitmap bitmap = UtilityMethods.readFileFromMemory(this);
        imageViewstu.setImageBitmap(bitmap);
        // The adapter takes the arrays in the order accession numbers, titles, issue types.
        myCustomListAdapterSearchedData = new MyCustomListAdapterSearchedData(this, accessionNoArr, bookTitleArr, issueTypeArr);
        listViewCutsom.setAdapter(myCustomListAdapterSearchedData);
        // The count comes from the accession array's length, so four entries read "4 result(s)
        // found based on your search."; SearchBooks opens this screen only for a non-empty result.
        textViewResultFoundMsg.setText(Html.fromHtml(accessionNoArr.length + " result(s) found based on your search."));

        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets the animation for this screen's exit before finish closes it.
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                finish();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * The home arrow enabled in onCreate finishes the activity and returns true to mark the item
     * handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret;
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else {
            ret = super.onOptionsItemSelected(item);
        }
        return ret;
    }
}
