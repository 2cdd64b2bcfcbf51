// Stand-in for com.ftinc.scoop's Scoop (not served here): keeps the theme flavors added with addFlavor, remembers the chosen one and applies it to activities.
package com.ftinc.scoop;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public final class Scoop {

	private static final Scoop INSTANCE = new Scoop();
	private static final String PREF_FLAVOR = "scoop_flavor";

	private final LinkedHashMap<String, Integer> flavors = new LinkedHashMap<String, Integer>();
	private final List<Activity> bound = new ArrayList<Activity>();
	private String defaultFlavor;

	private Scoop() {
	}

	public static Scoop getInstance() {
		return INSTANCE;
	}

	public Scoop addFlavor(String name, int styleResId, boolean isDefault) {
		flavors.put(name, styleResId);
		if (isDefault || defaultFlavor == null)
			defaultFlavor = name;
		return this;
	}

	public List<String> getFlavors() {
		return new ArrayList<String>(flavors.keySet());
	}

	// The chosen flavor, else the default one; null while no flavor is added.
	public String getCurrentFlavor(Context context) {
		String name = prefs(context).getString(PREF_FLAVOR, null);
		return flavors.containsKey(name) ? name : defaultFlavor;
	}

	// Call before setContentView.
	public void apply(Activity activity) {
		String name = getCurrentFlavor(activity);
		if (name != null)
			activity.setTheme(flavors.get(name));
	}

	// A bound activity is recreated, so re-themed, when another flavor is chosen.
	public void bind(Activity activity) {
		if (!bound.contains(activity))
			bound.add(activity);
	}

	public void unbind(Activity activity) {
		bound.remove(activity);
	}

	public void choose(Context context, String name) {
		prefs(context).edit().putString(PREF_FLAVOR, name).apply();
		for (Activity activity : new ArrayList<Activity>(bound))
			activity.recreate();
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("scoop", Context.MODE_PRIVATE);
	}
}
