/*
 * Hosts the SybeTix fragment in the frame container and routes the menu's logout item to that
 * fragment's dialog.
 */
package com.sybetix.sybetix;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.belbevo.Main.R;
import com.belbevo.appglobaldata.ServerData;

/**
 * Bus attendant's main screen: hosts the SybeTix fragment (route, vehicle, pickup/drop, start trip)
 * and offers its logout in the menu.
 */
public class MainActivitySybeTix extends AppCompatActivity {

	SybeTix sybeTix;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The instance is discarded, so it is created only for what its constructor does, and this
		// happens before the layout and fragment are set up.
		new ServerData(MainActivitySybeTix.this);
		setContentView(R.layout.busatt_main_activity);
		// On first creation a new fragment is added. After recreation the fragment manager has
		// already restored it, so it is looked up instead, which avoids adding a second one.
		if (savedInstanceState == null) {
			sybeTix = new SybeTix();
			getFragmentManager().beginTransaction().replace(R.id.frame_container, sybeTix).commit();
		} else {
			sybeTix = (SybeTix) getFragmentManager().findFragmentById(R.id.frame_container);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.busatt_main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.logout) {
			// Relies on sybeTix having been set in onCreate by one of the two branches.
			sybeTix.studentLogOutDialog();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
