package com.mtk.btnotification;

/*
 * Stand-in for the watch SDK's SelectNotifiActivity (no Bluetooth):
 * the SDK's "Select notification apps" screen.
 * It only shows the plain StandInScreen naming the screen and its purpose.
 */
public class SelectNotifiActivity extends StandInScreen {
	private static final String LOG_TAG = "SelectNotifiActivity";

	public static final String TITLE = "Select notification apps";
	public static final String PURPOSE = "Choose the apps whose notifications are sent to the watch.";

	public SelectNotifiActivity() {
		super(LOG_TAG, TITLE, PURPOSE);
	}
}
