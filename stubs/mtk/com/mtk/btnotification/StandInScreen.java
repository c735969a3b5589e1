package com.mtk.btnotification;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.mtk.data.Log;

/*
 * Part of the watch SDK's stand-in (no Bluetooth): the plain screen that SettingActivity,
 * SelectNotifiActivity and SelectBlocksAppActivity show, built in code, naming the screen and its
 * purpose; nothing is stored or sent to the watch.
 */
abstract class StandInScreen extends Activity {
	private final String mLogTag;
	private final String mTitle;
	private final String mPurpose;

	StandInScreen(String logTag, String title, String purpose) {
		mLogTag = logTag;
		mTitle = title;
		mPurpose = purpose;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i(mLogTag, "onCreate(), stand-in screen");
		setTitle(mTitle);

		TextView text = new TextView(this);
		int padding = (int) (16 * getResources().getDisplayMetrics().density);
		text.setPadding(padding, padding, padding, padding);
		text.setText(mTitle + "\n\n" + mPurpose);
		setContentView(text);
	}
}
