/*
 * Holds one int that the side menu's adapter reads to pick a row's title and icon.
 */
package com.welrovio.Launcher2;

/**
 * One row of the side menu. The image type is the row's position and selects its title and icon
 * in LeftsideListViewAdapter.
 */
public class ListItem {

	private static final String LOG_TAG = "ListItem";

	private int mImageType;

	public void setImageType(int imageType) {
		mImageType = imageType;
	}

	public int getImageType() {
		return mImageType;
	}
}
