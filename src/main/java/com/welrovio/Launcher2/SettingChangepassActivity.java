/*
 * Changes the account password using three fields: old, new and confirm. The click handler checks,
 * in order, connectivity, a non-empty old password, a non-empty new password, a confirm value
 * equal to the new one, and an old value equal to conn.password. Only when all checks pass does it
 * show a progress dialog and post mRunnable to a background HandlerThread. changepassword repeats
 * the old-password check, sends the old password, the new password and the session id, and on
 * state "1" stores the new password in conn and returns to LeftsideSettingActivity. The focus
 * listeners only warn about blank fields and never block submitting.
 */
package com.welrovio.Launcher2;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.raldatix.watch.R;
import com.welrovio.Launcher1.HttpRequester;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingChangepassActivity extends Activity {
	private ImageView backimagebut;
	private EditText oldPasswordEdit;
	private EditText newPasswordEdit;
	private EditText confirmPasswordEdit;
	private Button btn;
	/**
	 * Refilled from the old-password field each time changepassword runs.
	 */
	private String oldpassword;

	private ProgressDialog pDialog = null;
	/**
	 * Reused across submits. Every run overwrites the same three keys, so earlier values never
	 * linger.
	 */
	HashMap<String, String> hashmap = new HashMap<String, String>();
	private Handler mHandler;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_changepass_activity_layout);

		((TextView) findViewById(R.id.text_back_top_tab))
				.setText(R.string.accessories_leftside_changepassword);

		backimagebut = (ImageView) findViewById(R.id.back_top_tab);
		oldPasswordEdit = (LineEditText) findViewById(R.id.e1);
		newPasswordEdit = (LineEditText) findViewById(R.id.e2);
		confirmPasswordEdit = (LineEditText) findViewById(R.id.e3);
		btn = (Button) findViewById(R.id.btn);

		// Requests run on this thread's looper, one at a time, away from the UI thread.
		HandlerThread mThread = new HandlerThread("mythread");
		mThread.start();
		mHandler = new Handler(mThread.getLooper());
		backimagebut.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
				Intent intent1 = new Intent(SettingChangepassActivity.this,
						LeftsideSettingActivity.class);
				startActivity(intent1);
			}
		});

		btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				boolean network = Network
						.isConnect(SettingChangepassActivity.this);
				if (!network) {
					Toast.makeText(SettingChangepassActivity.this,
							R.string.SettingChangepassActivity_inter,
							Toast.LENGTH_SHORT).show();

				} else {
					String newPwd = newPasswordEdit.getText().toString();
					// Only the first failing check is reported. For example, if both old and new
					// are empty, only the old-password message shows. These checks use the raw
					// text, so a value of spaces passes here even though the focus listeners warn
					// about it.
					if (oldPasswordEdit.getText().toString().equals("")) {
						Toast.makeText(SettingChangepassActivity.this,
								R.string.SettingChangepassActivity_oldpwd,
								Toast.LENGTH_SHORT).show();
					} else if (newPwd.equals("")) {
						Toast.makeText(SettingChangepassActivity.this,
								R.string.SettingChangepassActivity_newpwd,
								Toast.LENGTH_SHORT).show();
					} else if (!confirmPasswordEdit.getText().toString()
							.equals(newPwd)) {
						Toast.makeText(SettingChangepassActivity.this,
								R.string.SettingChangepassActivity_newpwds,
								Toast.LENGTH_SHORT).show();
					} else {
						String password = conn.password;
						// The old password is compared locally first, so a wrong one never reaches
						// the server.
						if (oldPasswordEdit.getText().toString().equals(
								password)) {
							pDialog = ProgressDialog.show(
									SettingChangepassActivity.this,
									"",
									getString(R.string.SettingChangepassActivity_loading),
									true);
							mHandler.post(mRunnable);
						} else {
							Toast.makeText(
									SettingChangepassActivity.this,
									R.string.SettingChangepassActivity_oldpwd_error,
									Toast.LENGTH_SHORT).show();
						}
					}
				}
			}
		});
		oldPasswordEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Fires only when focus leaves the field, and trims first so whitespace-only text
				// counts as blank. All three fields use the same message resource.
				if (!hasFocus) {
					String oldpwd = oldPasswordEdit.getText().toString();
					if (oldpwd.trim().equals("")) {
						Toast.makeText(SettingChangepassActivity.this,
								R.string.SettingChangepassActivity_newpwd_no_null,
								Toast.LENGTH_SHORT).show();
					}

				}

			}
		});
		newPasswordEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
					String newpwd = newPasswordEdit.getText().toString();
					if (newpwd.trim().equals("")) {
						Toast.makeText(SettingChangepassActivity.this,
								R.string.SettingChangepassActivity_newpwd_no_null,
								Toast.LENGTH_SHORT).show();
					}

				}

			}
		});
		confirmPasswordEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
					String confirmpwd = confirmPasswordEdit.getText().toString();
					if (confirmpwd.trim().equals("")) {
						Toast.makeText(SettingChangepassActivity.this,
								R.string.SettingChangepassActivity_newpwd_no_null,
								Toast.LENGTH_SHORT).show();
					}

				}

			}
		});
	}

	private static final String LOG_TAG = "SettingChangepassActivity";

	/**
	 * Runs changepassword on mThread, not on the UI thread.
	 */
	Runnable mRunnable = new Runnable() {
		@Override
		public void run() {
			changepassword();
		}
	};

	/**
	 * Reads the fields when it runs, not when the button was clicked.
	 */
	public void changepassword() {
		String sessionId = conn.sessionid;
		String pwd = conn.password;
		oldpassword = oldPasswordEdit.getText().toString();
		String newpassword = newPasswordEdit.getText().toString();// 从控件中拿到用户输入的密码
		hashmap.put("oldPassword", oldpassword);
		hashmap.put("newPassword", newpassword);
		hashmap.put("z", sessionId);
		// Matches the click-time check, so it is false only if the field or conn.password changed
		// between the click and the run.
		if (oldpassword.equals(pwd)) {
			String path = "http://203.0.113.10:8080/c/changePassword";
			String result = HttpRequester.sendCustomDataByHttpClientPost(path,
					hashmap);
			JSONObject json;
			try {
				json = new JSONObject(result);
				if (json.getString("state").equals("1")) {
					// conn.password changes only after the server reports state "1".
					conn.password = newpassword;
					Toast.makeText(SettingChangepassActivity.this,
							R.string.SettingChangepassActivity_xgOK,
							Toast.LENGTH_SHORT).show();
					finish();
					pDialog.dismiss();
					// Opens the settings screen as a new instance, since this one has already
					// finished.
					Intent intent = new Intent(SettingChangepassActivity.this,
							LeftsideSettingActivity.class);
					startActivity(intent);

				} else {
					pDialog.dismiss();
					String msg = json.getString("msg");
					Toast.makeText(SettingChangepassActivity.this, msg,
							Toast.LENGTH_SHORT).show();
				}
			} catch (JSONException e) {
				// A reply that cannot be parsed only closes the dialog, and no message is shown.
				pDialog.dismiss();
				e.printStackTrace();
			}

		} else {
			Toast.makeText(SettingChangepassActivity.this,
					R.string.SettingChangepassActivity_oldpwd_error,
					Toast.LENGTH_SHORT).show();
		}
	}

	// 按键监听
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// super.onKeyDown is still called after the custom back handling, so the default back
		// behaviour also applies.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			Intent intent1 = new Intent(SettingChangepassActivity.this,
					LeftsideSettingActivity.class);
			startActivity(intent1);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		// Queued work is removed before the looper quits, and both steps happen before
		// super.onDestroy.
		mHandler.removeCallbacks(mRunnable);
		mHandler.getLooper().quit();
		super.onDestroy();
	}
}
