package com.mtk.btnotification;

/*
 * Stand-in for the watch SDK's SettingActivity (no Bluetooth):
 * the SDK's "Notification settings" screen.
 * It only shows the plain StandInScreen naming the screen and its purpose.
 */
public class SettingActivity extends StandInScreen {
	private static final String LOG_TAG = "SettingActivity";

	public static final String TITLE = "Notification settings";
	public static final String PURPOSE = "Choose how the watch shows the phone's notifications.";

	public SettingActivity() {
		super(LOG_TAG, TITLE, PURPOSE);
	}
}
