package com.belbevo.Main;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.belbevo.appglobaldata.UtilityMethods;

/**
 * Opened from the birthday notification of MyScheduledReceiver: wishes the user named in the
 * "name" extra a happy birthday.
 */
public class DobAlertActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must come before setContentView, as the framework requires.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dob_alert);

		TextView wishText = (TextView) findViewById(R.id.wishText);
		UtilityMethods.textFontsSnell(wishText, this);
		String name = getIntent().getStringExtra("name");
		// A missing extra gives the plain wish. An empty name still gets the trailing space.
		wishText.setText(name == null ? "Happy Birthday" : "Happy Birthday " + name);
	}
}
