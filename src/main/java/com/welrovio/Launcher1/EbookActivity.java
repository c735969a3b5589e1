/*
 * Shows a screen made only of the static ebook_activity_layout under the ebook_preference_title
 * title; it reads no intent extras and keeps no state of its own.
 */
package com.welrovio.Launcher1;

import android.app.Activity;
import android.os.Bundle;

import com.mtk.data.Log;
import com.raldatix.watch.R;

/**
 * The recommended e-book reader, opened from RecommendedAppActivity's ebook_preference.
 */
public class EbookActivity extends Activity {

	private static final String LOG_TAG = "EbookActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i(LOG_TAG, "onCreate(), EbookActivity UI");
		setTitle(R.string.ebook_preference_title);
		setContentView(R.layout.ebook_activity_layout);
	}
}
