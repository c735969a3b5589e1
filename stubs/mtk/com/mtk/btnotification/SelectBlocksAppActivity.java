package com.mtk.btnotification;

/*
 * Stand-in for the watch SDK's SelectBlocksAppActivity (no Bluetooth):
 * the SDK's "Blocked apps" screen.
 * It only shows the plain StandInScreen naming the screen and its purpose.
 */
public class SelectBlocksAppActivity extends StandInScreen {
	private static final String LOG_TAG = "SelectBlocksAppActivity";

	public static final String TITLE = "Blocked apps";
	public static final String PURPOSE = "Choose the apps whose notifications are never sent to the watch.";

	public SelectBlocksAppActivity() {
		super(LOG_TAG, TITLE, PURPOSE);
	}
}
