/*
 * Full-screen chooser that asks whether the home screen should use a list or a grid. Each choice
 * saves its word, "list" or "grid", through CheckUserDBhandler, then starts HomeScreenLight with a
 * slide animation. It then finishes, so the chooser is not left on the back stack.
 */
package com.belbevo.Main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.belbevo.database.CheckUserDBhandler;

public class ViewTypeDialogActivity extends Activity {
	// Textview as button
	TextView listview;
	TextView gridview;

	// CheckUserDBhandler class instance
	CheckUserDBhandler checkViewType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both window calls come before setContentView, which requesting a window feature
		// requires.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.view_type_dialog);
		// TextView initialization
		listview = (TextView) findViewById(R.id.listview);
		gridview = (TextView) findViewById(R.id.gridview);

		checkViewType = new CheckUserDBhandler(getApplicationContext());

		// set onClickListener on gridview TextView
		gridview.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// saving the chosen view type
				checkViewType.updateViewType("grid");
				// The choice is saved before the home screen is started.
				Intent intent = new Intent(ViewTypeDialogActivity.this,
						HomeScreenLight.class);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
				// Finishing removes the chooser, so going back from the home screen does not
				// return here.
				finish();
			}
		});

		// set onClickListener on listview TextView
		listview.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// saving the chosen view type
				checkViewType.updateViewType("list");
				Intent intent = new Intent(ViewTypeDialogActivity.this,
						HomeScreenLight.class);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
				finish();
			}
		});
	}

}
