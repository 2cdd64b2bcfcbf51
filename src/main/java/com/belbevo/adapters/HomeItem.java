/*
 * Carries one dashboard tile's data. The image and title have setters, while the key and badge
 * count are set only through the constructor.
 */
package com.belbevo.adapters;

/**
 * One dashboard tile: its image, title, key (a DashboardData.Homeitems name) and badge count.
 */
public class HomeItem {
	/**
	 * A boxed Integer, so it can be null, unlike badgecount.
	 */
	Integer image;
	String title;
	String itemId;
	int badgecount;

	public HomeItem(Integer image, String title, String itemId, int badgecount) {
		this.image = image;
		this.title = title;
		this.itemId = itemId;
		this.badgecount = badgecount;
	}

	public Integer getImage() {
		return image;
	}

	public void setImage(Integer image) {
		this.image = image;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getItemId() {
		return itemId;
	}

	public int getBadgecount() {
		return badgecount;
	}
}
