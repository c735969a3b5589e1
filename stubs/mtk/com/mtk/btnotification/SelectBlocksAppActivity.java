package com.mtk.btnotification;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.mtk.data.Log;

/*
 * Stand-in for the watch SDK's SelectBlocksAppActivity (no Bluetooth):
 * the SDK's "Blocked apps" screen.
 * It only shows a plain screen built in code naming the screen and its purpose; nothing is
 * stored or sent to the watch.
 */
public class SelectBlocksAppActivity extends Activity {
	private static final String LOG_TAG = "SelectBlocksAppActivity";

	public static final String TITLE = "Blocked apps";
	public static final String PURPOSE = "Choose the apps whose notifications are never sent to the watch.";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i(LOG_TAG, "onCreate(), stand-in screen");
		setTitle(TITLE);

		TextView text = new TextView(this);
		int padding = (int) (16 * getResources().getDisplayMetrics().density);
		text.setPadding(padding, padding, padding, padding);
		text.setText(TITLE + "\n\n" + PURPOSE);
		setContentView(text);
	}
}
