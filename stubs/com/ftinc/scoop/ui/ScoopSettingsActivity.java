// Stand-in for com.ftinc.scoop's ScoopSettingsActivity (not served here): lists the flavors; a tap chooses one and closes with RESULT_OK.
package com.ftinc.scoop.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.ftinc.scoop.Scoop;

import java.util.List;

public class ScoopSettingsActivity extends Activity {

	public static Intent createIntent(Context context) {
		return new Intent(context, ScoopSettingsActivity.class);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final List<String> flavors = Scoop.getInstance().getFlavors();
		ListView list = new ListView(this);
		list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_single_choice, flavors));
		list.setItemChecked(flavors.indexOf(Scoop.getInstance().getCurrentFlavor(this)), true);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Scoop.getInstance().choose(ScoopSettingsActivity.this, flavors.get(position));
				setResult(RESULT_OK);
				finish();
			}
		});
		setContentView(list);
	}
}
