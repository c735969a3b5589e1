/*
 * Decides, one second after the splash layout appears, whether to open the login screen or the
 * home screen. A launch counter kept in shared preferences triggers deletion of the saved
 * user-info file on the very first launch. Otherwise that file's comma-separated fields are copied
 * into the static fields of conn. With a network connection, mRunnable is posted to a background
 * handler thread, which checks the app version, logs in again with the stored phone and password,
 * and on success refreshes the profile before opening the home screen. Without a connection the
 * home screen opens at once.
 */
package com.welrovio.Launcher1;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;

import com.mtk.data.Log;
import com.raldatix.watch.R;
import com.welrovio.Launcher2.LeftsideHomepageActivity;
import com.welrovio.Launcher2.Network;
import com.welrovio.Launcher2.conn;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends Activity {

	private static final String LOG_TAG = "SplashActivity";

	SharedPreferences sharePreferences;
	SharedPreferences.Editor editor;
	boolean isFirstIn = false;
	private Handler mHandler;
	private int launchCount;
	private String userInfoPath;
	HashMap<String, String> versionParams = new HashMap<String, String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The file holds one record whose comma-separated fields are, in order, session id, phone,
		// password, nickname, weight, height, gender, birthday and email, as read back in inits.
		userInfoPath = getFilesDir().getAbsolutePath() + "/" + "rwatchlzj" + "/" + "userInfo.txt";
		setContentView(R.layout.splash);
		HandlerThread ht = new HandlerThread("sdsd");
		ht.start();
		// Work posted to mHandler runs on the looper of this separate thread, so the HTTP calls in
		// mRunnable stay off the main thread.
		mHandler = new Handler(ht.getLooper());
		sharePreferences = getSharedPreferences((String) null, MODE_PRIVATE);
		editor = sharePreferences.edit();
		// counter must run after the preferences and editor are set up. launchCount is 1 only when
		// no count was stored yet, which drives the delete below.
		counter();

		// On the first launch, discard any stored user info
		if (launchCount == 1) {
			File userInfoFile = new File(userInfoPath);
			if (userInfoFile.exists()) {
				userInfoFile.delete();
			}
		}

		final Timer timer = new Timer();
		final TimerTask task = new TimerTask() {

			@Override
			public void run() {

				inits();
			}

		};
		// The task runs once after 1000 ms on the Timer's own thread, so inits and the activity
		// starts it triggers happen there rather than on the main thread.
		timer.schedule(task, 1000);
	}

	/**
	 * Reads the stored count (0 when absent), adds one and writes it back with commit, which
	 * stores it before returning. The first launch therefore sees 1 and the second sees 2.
	 */
	private void counter() {
		launchCount = sharePreferences.getInt("record_key", 0);
		launchCount++;
		editor.putInt("record_key", launchCount);
		editor.commit();
	}

	private void inits() {

		File userInfoFile = new File(userInfoPath);
		System.out.println("jinlailao");
		if (!userInfoFile.exists()) {
			logins();
		} else {
			String str = loadFile(userInfoPath);

			// loadFile returns "" when the file is missing or unreadable, which routes the user to
			// login.
			if (!str.equals("") && str != null) {
				// A limit of -1 keeps trailing empty fields, so "a,b,c,d,e,f,g,h," still yields
				// nine entries with an empty email. The indexing below needs at least nine
				// entries.
				String[] commands = str.split(",", -1);
				for (int i = 0; i < commands.length; i++) {
					// session id and password are not written to the log
					Log.i(LOG_TAG, "dbg>>>commands[" + i + "] = "
							+ ((i == 0 || i == 2) ? "***" : commands[i]));
				}
				conn.sessionid = commands[0];
				conn.phone = commands[1];
				conn.password = commands[2];
				conn.nickname = commands[3];
				conn.weight = commands[4];
				conn.height = commands[5];
				conn.gender = commands[6];
				conn.birthday = commands[7];
				conn.email = commands[8];
				System.out.println("email============" + conn.email);
				if (networkIsConnect()) {
					System.out.println("inters========有网");
					mHandler.post(mRunnable);

				} else {
					System.out.println("inters========没网");
					Intent intent = new Intent(this,
							LeftsideHomepageActivity.class);
					startActivity(intent);
					finish();

				}

			} else {
				logins();
			}
		}
	}

	private void logins() {
		Intent intent = new Intent(this, LoginActivity.class);
		startActivity(intent);
		finish();
	}

	/**
	 * readLine strips line breaks and the lines are appended with no separator, so a two-line file
	 * "a" and "b" yields "ab". Returns "" when the file is missing or reading fails.
	 */
	private static String loadFile(String filepath) {
		File file = new File(filepath);
		if (!file.exists()) {
			return "";
		}

		StringBuffer sbb = new StringBuffer();
		try {
			BufferedReader reader = new BufferedReader(new FileReader(file));
			String line = null;
			while ((line = reader.readLine()) != null) {
				sbb.append(line);
			}
			reader.close();
			return sbb.toString();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return "";
	}

	private boolean networkIsConnect() {
		return Network.isConnect(this);
	}

	/**
	 * Runs on the handler thread. The version check comes first, then the login. Every outcome
	 * opens the home screen: a state of "1" refreshes the profile first, while another state or a
	 * JSON error goes straight there.
	 */
	Runnable mRunnable = new Runnable() {
		public void run() {

			getverson1();
			String path = "http://203.0.113.10:8080/c/login";
			String result = HttpRequester.sendDataByHttpClientPost(path,
					conn.phone, conn.password);
			try {
				JSONObject jsonObject = new JSONObject(result);
				String state = jsonObject.getString("state");
				if (state.equals("1")) {
					
					fetchCustomerInfo();
					Intent intent = new Intent(SplashActivity.this, LeftsideHomepageActivity.class);
					startActivity(intent);
					finish();

				} else {
					Intent intent = new Intent(SplashActivity.this, LeftsideHomepageActivity.class);
					startActivity(intent);
					finish();
				}
			} catch (JSONException e) {
				e.printStackTrace();
				startActivity(new Intent(SplashActivity.this, LeftsideHomepageActivity.class));
				finish();
			}

		}
	};

	/**
	 * Posts the stored session id under key "z". On state "1" it copies the profile into conn,
	 * replacing gender code "0" or "1" with localized text and leaving other codes as they are.
	 * Every field is read before any is assigned, so a missing key leaves conn holding the values
	 * from the user-info file.
	 */
	private void fetchCustomerInfo() {
		HashMap<String, String> hashmap = new HashMap<String, String>();
		String path = "http://203.0.113.10:8080/c/getCustomerInfo";
		hashmap.put("z", conn.sessionid);
		String result = HttpRequester.sendCustomDataByHttpClientPost(path,
				hashmap);

		try {
			JSONObject jo = new JSONObject(result);
			String state = jo.getString("state");
			// results is read and parsed before state is checked, so a reply lacking it ends in
			// the catch without updating conn.
			String results = jo.getString("results");
			JSONObject j = new JSONObject(results);
			String gender;
			if (state.equals("1")) {
				gender = j.getString("gender");

				String height = j.getString("height");
				String weight = j.getString("weight");
				String nickname = j.getString("nickname");
				String birthday = j.getString("birthday");
				String phonenumber = j.getString("phonenumber");
				String email = j.getString("email");
				if (gender.equals("0")) {
					gender = getString(R.string.ziliao_man);
				} else if (gender.equals("1")) {
					gender = getString(R.string.ziliao_woman);
				}

				conn.phone = phonenumber;
				conn.email = email;
				conn.gender = gender;
				conn.height = height;
				conn.weight = weight;
				conn.nickname = nickname;
				conn.birthday = birthday;

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Posts the installed version name and the app_name_on_service string to the update endpoint.
	 * A state of "1" sets conn.eit to "0", and any other state leaves it unchanged. versionParams
	 * is a field, so repeated calls overwrite the same two keys.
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

		String version = mPackageInfo.versionName;// 获取软件的版本号
		String m_type = getString(R.string.app_name_on_service);

		String path = "http://203.0.113.10:8080/c/update";
		versionParams.put("version", version);
		versionParams.put("m_type", m_type);
		String result = HttpRequester.sendCustomDataByHttpClientPost(path,
				versionParams);

		try {
			JSONObject jsonObject = new JSONObject(result);
			String state = jsonObject.getString("state");
			System.out
					.println("2222222222222222222222222222222222222222222222222");
			if (state.equals("1")) {
				System.out
						.println("00000000000000000000000000000000000000000");
				conn.eit = "0";
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
