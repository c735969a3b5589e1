/*
 * Lets the user edit one text value kept under the key "keyname" in the private SharedPreferences
 * file "filename", falling back to "10000" when nothing has been saved yet. onCreate loads that
 * value into the EditText. The OK button writes the field's text back, then finishes and starts
 * LeftsideSettingActivity. The back arrow and the back key also finish and start
 * LeftsideSettingActivity, but they do not save. A touch-down anywhere the activity receives the
 * touch hides the soft keyboard.
 */
package com.welrovio.Launcher2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mtk.data.Log;
import com.raldatix.watch.R;

public class SettingSportsgoalActivity extends Activity {
	private TextView mTitleText;
	private ImageView backimagebut;
	private static final String LOG_TAG = "SettingSportsgoalActivity";
	/**
	 * SharedPreferences file name used by both the load in onCreate and the save in the OK
	 * handler; both must use it, together with the key "keyname", for the saved value to be read
	 * back.
	 */
	private static final String FILENAME = "filename"; 
	private EditText editText;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_sportgoal_activity_layout);

		mTitleText = (TextView) findViewById(R.id.text_back_top_tab);
		mTitleText.setText(R.string.accessories_leftside_sportsgoal);

		backimagebut = (ImageView) findViewById(R.id.back_top_tab);
		backimagebut.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				finish();
				Intent intent = new Intent(SettingSportsgoalActivity.this,
						LeftsideSettingActivity.class);
				startActivity(intent);
			}
		});

		SharedPreferences preferences = getSharedPreferences(FILENAME,
				MODE_PRIVATE);
		// The "10000" default is returned only when the key was never written; once any string has
		// been saved, even an empty one, that string is returned instead.
		String content = preferences.getString("keyname", "10000");
		Log.i(LOG_TAG, "wwj>>> onCreate() content = " + content);
	
		
		editText = (EditText) findViewById(R.id.editText1);
		editText.setText(content);
		// Moves the cursor after the last character so that typing appends to the loaded value.
		editText.setSelection(editText.length());
		
		Button OK_setting_button=(Button)findViewById(R.id.OK_setting_button);
		OK_setting_button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				Log.i(LOG_TAG, "wwj>>> onClick()");
				SharedPreferences.Editor editor = getSharedPreferences(FILENAME,MODE_PRIVATE).edit();
				Log.i(LOG_TAG, "wwj>>> onClick() content = " + editText.getText().toString());
				 // The text is stored exactly as typed, with no parsing or range check, so an
				 // empty field saves an empty string.
				 editor.putString("keyname", editText.getText().toString());
				 // commit writes synchronously, so the value is stored before the activity
				 // finishes and the next screen is started.
				 editor.commit();
				 finish();
					Intent intent = new Intent(SettingSportsgoalActivity.this,LeftsideSettingActivity.class);
					startActivity(intent);

				}

			});
	}
	// 点击屏幕其他位置隐藏输入法键盘
	@Override
    public boolean onTouchEvent(MotionEvent event) {
		// Only ACTION_DOWN hides the keyboard; moves and ups go straight to the default handling.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			System.out.println("down");
			if (getCurrentFocus() != null) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				// The keyboard is hidden only when the focused view is attached to a window;
				// HIDE_NOT_ALWAYS leaves it open if it was shown with SHOW_FORCED.
				if (getCurrentFocus().getWindowToken() != null) {
					imm.hideSoftInputFromWindow(getCurrentFocus()
							.getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
				}
			}
		}
		return super.onTouchEvent(event);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		// On this path the edited text is not saved; only the OK button writes it.
		case KeyEvent.KEYCODE_BACK:
			finish();
			Intent intent = new Intent(SettingSportsgoalActivity.this,
					LeftsideSettingActivity.class);
			startActivity(intent);
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

}
