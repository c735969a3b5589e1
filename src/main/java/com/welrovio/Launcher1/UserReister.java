/*
 * Registers a new account from a phone number or email, a nickname and a password typed twice.
 * Focus listeners give early toasts about phone format (only for CN or TW locales), password
 * length and confirmation mismatch. When the network is available, the register button shows a
 * progress dialog and posts mRunnable to a background handler thread. That thread checks the
 * version and calls registermsg, which validates the form and calls registerLogin. registerLogin
 * posts a pipe-separated registration record, logs in with the same credentials and opens Ziliao
 * with the collected session values.
 */
package com.welrovio.Launcher1;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.raldatix.watch.R;
import com.welrovio.Launcher2.Network;
import com.welrovio.Launcher2.conn;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class UserReister extends Activity {


	private static final String LOG_TAG = "UserReister";
	private EditText registerUser;
	private EditText users;
	private EditText registerPwd;
	private EditText reregisterPwd;
	private ImageButton backButton;
	private Button registerBtn;

	private ProgressDialog pDialog;
	/**
	 * Collects registration and login results under the keys "userName", "name", "pass",
	 * "s_userid", "s_username" and "s_sessionid". The whole map is passed to Ziliao as a
	 * serializable in a Bundle under "sessionid".
	 */
	private HashMap<String, String> session = new HashMap<String, String>();
	/**
	 * Untrimmed texts of the phone or email field and the password field, captured in
	 * registerLogin and reused for the follow-up login.
	 */
	String name, pass;
	private Handler mHandler;
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.zhuce_main);

		/** Background thread that runs the registration requests */

		HandlerThread mThread = new HandlerThread("MyHandlerThread");
		mThread.start();
		mHandler = new Handler(mThread.getLooper());

		// All four fields are cast to LoginEditText, so the layout must declare these ids with
		// that type or the cast throws ClassCastException.
		registerUser = (LoginEditText) findViewById(R.id.registerUser);
		registerPwd = (LoginEditText) findViewById(R.id.registerPwd);
		users = (LoginEditText) findViewById(R.id.users);
		reregisterPwd = (LoginEditText) findViewById(R.id.reregisterPwd);
		backButton = (ImageButton) findViewById(R.id.backBtn);
		registerBtn = (Button) findViewById(R.id.register_btn);

		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View paramView) {
				finish();
				Intent intent = new Intent(UserReister.this, LoginActivity.class);
				startActivity(intent);
			}
		});

		// Shows back4 while the button is pressed and back3 on release. Returning false lets the
		// click listener still run finish and open LoginActivity.
		backButton.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View paramView, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					((ImageButton) paramView)
							.setImageDrawable(getResources().getDrawable(
									R.drawable.back4));
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					((ImageButton) paramView)
							.setImageDrawable(getResources().getDrawable(
									R.drawable.back3));
				}
				return false;
			}
		});

		registerUser.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View paramView, boolean hasFocus) {
				if (hasFocus == false) {
					Log.i(LOG_TAG, "dbg>>>getResources().getConfiguration().locale.getCountry()="
							+ getResources().getConfiguration().locale.getCountry());
					// The format check applies only when the locale country is CN or TW; in other
					// locales any value passes here.
					if (getResources().getConfiguration().locale.getCountry().equals("CN") || getResources().getConfiguration().locale.getCountry().equals("TW")) {
						String phone = registerUser.getText().toString();

						if (phoneEmail(phone)) {

							System.out.println("必须进来的啊");

							if (phone.trim().length() != 11) {
								Toast.makeText(UserReister.this,
										R.string.UserReister_phone_unmber,
										Toast.LENGTH_SHORT).show();
							}
						} else {

							Toast.makeText(UserReister.this,
									R.string.UserReister_phone_unmber,
									Toast.LENGTH_SHORT).show();
						}

					} 

				}

			}
		});

		registerPwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View paramView, boolean hasFocus) {

				if (hasFocus == false) {
					// Warns only when the trimmed password is shorter than 6 characters and the
					// field is not empty. "abc" warns, while an empty field stays silent until
					// checkEdit reports it on submit.
					if (registerPwd.getText().toString().trim().length() < 6
							&& registerPwd.getText().toString().length() > 0) {
						Toast.makeText(UserReister.this,
								R.string.UserReister_passwork,
								Toast.LENGTH_SHORT).show();

					}
				}

			}
		});

		reregisterPwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View paramView, boolean hasFocus) {
				if (hasFocus == false) {
					// Compares trimmed texts. An empty confirmation is not flagged here.
					if (!reregisterPwd.getText().toString().trim()
							.equals(registerPwd.getText().toString().trim())
							&& reregisterPwd.getText().toString().length() > 0) {

						Toast.makeText(UserReister.this,
								R.string.UserReister_passworks,
								Toast.LENGTH_SHORT).show();
					}
				}
			}
		});

		registerBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View paramView) {

				if (networkIsConnect()) {

					// The dialog is dismissed later from the worker paths in registermsg,
					// createAlertDialog and registerLogin.
					pDialog = ProgressDialog.show(UserReister.this, "",
							getString(R.string.UserReister_loadings), true);
					pDialog.setCancelable(true);
					mHandler.post(mRunnable);

				} else {
					Toast.makeText(UserReister.this, R.string.UserReister_inter,
							Toast.LENGTH_SHORT).show();
				}

			}
		});

	}

	/**
	 * 验证输入内容并调用注册方法
	 */

	public void registermsg() {
		// Runs on the handler thread through mRunnable. In CN or TW locales the user text must
		// match phoneEmail and the password must be at least 6 characters, or the alert is shown.
		// Other locales go straight to registerLogin. When checkEdit fails, its toast is already
		// shown and only the dialog is dismissed.
		if (checkEdit()) {
			String user = registerUser.getText().toString().trim();
			if (getResources().getConfiguration().locale.getCountry().equals("CN") || getResources().getConfiguration().locale.getCountry().equals("TW")) {
				// registerPwd.length() is the untrimmed character count, unlike the trimmed checks
				// elsewhere, so "12345 " with a trailing space counts as 6.
				if (phoneEmail(user) && registerPwd.length() >= 6) {
					registerLogin();
				} else {
					createAlertDialog();
				}
			} else {
				registerLogin();
			}
		} else {
			pDialog.dismiss();
		}

	}

	/**
	 * 提示注册时输入内容不合法的合法对话框
	 */
	public void createAlertDialog() {

		// Both buttons only dismiss the progress dialog, leaving the form filled in for
		// correction.
		AlertDialog.Builder builder = new AlertDialog.Builder(UserReister.this);
		builder.setTitle(R.string.UserReister_title);
		builder.setMessage(R.string.UserReister_msg);
		builder.setPositiveButton(R.string.UserReister_OK,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						pDialog.dismiss();
					}
				});
		builder.setNegativeButton(R.string.UserReister_cancel,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						pDialog.dismiss();

					}
				});

		builder.create();

		builder.show();
	}

	/** 正则表达式判定用户输入的内容 */
	public static boolean phoneEmail(String str) {
		// The first pattern accepts an email address: word characters with optional -, + or .
		// parts, then @, then a domain ending in a dot and a suffix. The second accepts 11 digits
		// starting with 13, with 15 followed by any digit but 4, or with 18 followed by 0 or 5 to
		// 9. For example, "15912345678" matches while "15412345678" does not.
		String strPattern = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";
		String strPattern1 = "^((13[0-9])|(15[^4,\\D])|(18[0,5-9]))\\d{8}$";
		Pattern p = Pattern.compile(strPattern);
		Pattern p1 = Pattern.compile(strPattern1);
		Matcher m = p.matcher(str);
		Matcher m1 = p1.matcher(str);
		// matches() tests the whole string, and the method returns true when either pattern
		// matches.
		if (!(m.matches())) {
			if (!(m1.matches())) {
				return false;
			}
		}
		return true;
	}

	/**
	 * 判断输入内容是否合法
	 */

	private boolean checkEdit() {
		// Checks the fields in a fixed order: phone, nickname and password must be non-empty after
		// trimming, and the trimmed confirmation must equal the password. Only the first failure's
		// toast is shown, and the method returns true only when every check passes.
		boolean flag = false;

		if (registerUser.getText().toString().trim().equals("")) {
			Toast.makeText(UserReister.this,
					R.string.UserReister_phonenumber_no_null,
					Toast.LENGTH_SHORT).show();
		} else if (users.getText().toString().trim().equals("")) {
			Toast.makeText(UserReister.this,
					R.string.UserReister_nickname_no_null, Toast.LENGTH_SHORT)
					.show();

		} else if (registerPwd.getText().toString().trim().equals("")) {
			Toast.makeText(UserReister.this,
					R.string.UserReister_passwork_no_null, Toast.LENGTH_SHORT)
					.show();
		} else if (!reregisterPwd.getText().toString().trim()
				.equals(registerPwd.getText().toString().trim())) {
			Toast.makeText(UserReister.this,
					R.string.UserReister_passwork_no, Toast.LENGTH_SHORT).show();
		} else {
			flag = true;
		}
		return flag;
	}

	/**
	 * 手机注册
	 */

	public void registerLogin() {
		String path;
		String result = null;
		TelephonyManager mTelephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		String imsi = mTelephonyManager.getSubscriberId();
		String imei = mTelephonyManager.getDeviceId();

		WifiManager wifi = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
		// The address is the decimal text of getIpAddress's int, not dotted form. When no Wi-Fi
		// info is available, ip is null and the concatenation below writes "null".
		String ip = info == null ? null : Integer
				.toString(info.getIpAddress());
		name = registerUser.getText().toString();
		pass = registerPwd.getText().toString();

		path = "http://203.0.113.10:8080/c/reg";

		// Pipe-separated record of fixed values, ip, imei, imsi, the untrimmed user text and
		// password, in this exact order.
		String reg = "23|12345|" + ip + "|" + imei + "|" + imsi + "|1|" + name
				+ "|1248|" + pass + "|321";
		try {
			result = HttpRequester.sendRegDataByHttpClientPost(path, reg);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// state starts as "" so a reply that fails to parse takes the failure branch and its
		// toast.
		String state = "";
		String phone = "";
		String userid = "";
		try {
			JSONObject jsonObject = new JSONObject(result);
			state = jsonObject.getString("state");

			if (state.equals("1")) {
				String results = jsonObject.getString("results");
				JSONObject resultsJsonObject = new JSONObject(results);
				phone = resultsJsonObject.getString("phone");
				userid = resultsJsonObject.getString("uid");
				resultsJsonObject.getString("session");
			} else {
				jsonObject.getString("msg");
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		// On success the map is filled and a login is made with the same untrimmed name and
		// password. The session id from the login reply goes into both session and conn.
		if (state.equals("1")) {

			String userName = users.getText().toString();
			conn.nickname = userName;
			session.put("userName", userName);

			session.put("name", name);
			session.put("pass", pass);
			session.put("s_userid", userid);
			session.put("s_username", phone);

			Intent intent = new Intent(UserReister.this, Ziliao.class);
			String path1 = "http://203.0.113.10:8080/c/login";
			String result1 = HttpRequester.sendDataByHttpClientPost(path1,
					name, pass);
			try {
				JSONObject js = new JSONObject(result1);
				String state1 = js.getString("state");
				String loginResults = js.getString("results");
				JSONObject loginResultsJson = new JSONObject(loginResults);
				String sessionId = loginResultsJson.getString("session");
				session.put("s_sessionid", sessionId);
				conn.sessionid = sessionId;
				conn.password = pass;
				conn.phone = name;
				// Only a login state of "1" opens Ziliao: the Bundle holds the map under
				// "sessionid" and is put on the intent as extra "session". This runs on the
				// handler thread.
				if (state1.equals("1")) {
					Bundle map = new Bundle();
					map.putSerializable("sessionid", session);
					intent.putExtra("session", map);
					pDialog.dismiss();
					finish();
					startActivity(intent);

				} else {
					pDialog.dismiss();
					Toast.makeText(UserReister.this, "", Toast.LENGTH_SHORT)
							.show();

				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		} else {
			pDialog.dismiss();
			Toast.makeText(getApplicationContext(),
					R.string.UserReister_mobile_phone, Toast.LENGTH_SHORT)
					.show();

		}
	}

	/**
	 * The back key returns to LoginActivity, and the event still passes to the default handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			Intent intent = new Intent(UserReister.this, LoginActivity.class);
			startActivity(intent);
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 注册基本信息的线程
	 */

	Runnable mRunnable = new Runnable() {
		// Version check, then validation and registration, all on the handler thread. onDestroy
		// removes a pending post but does not stop a run already under way.
		public void run() {

			getverson1();
			registermsg();
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mHandler.removeCallbacks(mRunnable);
	}

	private boolean networkIsConnect() {
		return Network.isConnect(this);
	}

	/**
	 * Same version check as in SplashActivity, except that it builds a fresh map for each call.
	 */
	private void getverson1() {

		PackageManager mPackageManager = this.getPackageManager();
		PackageInfo mPackageInfo = null;
		try {
			mPackageInfo = mPackageManager.getPackageInfo(
					this.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		HashMap<String, String> hm = new HashMap<String, String>();
		String version = mPackageInfo.versionName;// 获取软件的版本号
		String m_type = getString(R.string.app_name_on_service);

		String path = "http://203.0.113.10:8080/c/update";
		hm.put("version", version);
		hm.put("m_type", m_type);
		String result = HttpRequester.sendCustomDataByHttpClientPost(path, hm);

		try {
			JSONObject jsonObject = new JSONObject(result);
			String state = jsonObject.getString("state");

			if (state.equals("1")) {

				conn.eit = "0";
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
