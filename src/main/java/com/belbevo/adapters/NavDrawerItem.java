package com.belbevo.adapters;

/**
 * One drawer entry: title, icon and key (a DashboardData.DrawerHomeitems name).
 */
public class NavDrawerItem {
	String title;
	int icon;
	String itemId;

	/**
	 * Title, icon and key are set once here and never changed.
	 */
	public NavDrawerItem(String title, int icon, String itemId) {
		this.title = title;
		this.icon = icon;
		this.itemId = itemId;
	}

	public String getTitle() {
		return title;
	}

	public int getIcon() {
		return icon;
	}

	public String getItemId() {
		return itemId;
	}
}
