package com.belbevo.adapters;

/** One gallery album cell: its cover image URL, title and group id. */
public class Item {
	String image;
	String title;
	String groupId;

	/**
	 * All three values are fixed at construction. There are no setters.
	 */
	public Item(String image, String title, String groupId) {
		this.image = image;
		this.title = title;
		this.groupId = groupId;
	}

	public String getImage() {
		return image;
	}

	public String getTitle() {
		return title;
	}

	public String getGroupId() {
		return groupId;
	}
}
