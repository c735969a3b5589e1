/*
 * Lets the user edit their nickname, send it to the server, and then store the updated profile in
 * a local comma-separated file. onCreate fills the field from conn.nickname and starts a
 * background HandlerThread. The submit button checks connectivity, shows a progress dialog and
 * posts mRunnable to that thread, which sends the form and parses the JSON reply. When the state
 * is "1", the new nickname goes into conn.nickname and save() rewrites the whole user file from
 * conn's fields. The back button and the back key both finish this screen and reopen
 * SettingPersonInfoActivity, and onDestroy drops pending work and quits the thread's looper.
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

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class NicknameActivity extends Activity {
	private ImageView backButton;
	private Button submitButton;
	private EditText edittext;
	private Handler handler;
	private ProgressDialog pDialog = null;
	private String userInfoPath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The path is under app-private internal storage. SettingPersonInfoActivity builds the
		// same path, so both screens overwrite one shared file.
		userInfoPath = getFilesDir().getAbsolutePath() + "/" + "rwatchlzj" + "/" + "userInfo.txt";
		System.out.println("debug3");
		setContentView(R.layout.nickname);

		// The handler is bound to this thread's looper, so anything posted to it runs off the main
		// thread, one task at a time, in the order it was posted.
		HandlerThread ht = new HandlerThread("ssss");
		ht.start();
		handler = new Handler(ht.getLooper());

		((TextView) findViewById(R.id.text_back_top_tab))
				.setText(R.string.register_hint2);
		System.out.println("debug");
		edittext = (LineEditText) findViewById(R.id.nickname_edittext);
		System.out.println("debug1");
		edittext.setText(conn.nickname);
		// Puts the cursor after the prefilled text. For example, a 5-character nickname puts the
		// caret at index 5.
		edittext.setSelection(edittext.getText().length());
		System.out.println("debug2");
		backButton = (ImageView) findViewById(R.id.back_top_tab);
		System.out.println("debug3");
		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Finishing first and then starting the settings screen rebuilds it, and its
				// onCreate reads the current conn values.
				finish();
				Intent intent = new Intent(NicknameActivity.this,
						SettingPersonInfoActivity.class);
				startActivity(intent);
			}
		});
		System.out.println("debug4");
		submitButton = (Button) findViewById(R.id.btn);
		System.out.println("debug5");
		submitButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// With no connection only a toast appears, and no request is queued.
				boolean network = Network.isConnect(NicknameActivity.this);
				if (!network) {
					Toast.makeText(NicknameActivity.this,
							R.string.Ziliao1_inter, Toast.LENGTH_SHORT).show();
				} else {
					pDialog = ProgressDialog.show(NicknameActivity.this, "",
							NicknameActivity.this
									.getString(R.string.Ziliao1_loading), true);
					// Cancelling only closes the dialog, and the posted mRunnable still runs.
					pDialog.setCancelable(true);
					handler.post(mRunnable);
				}

			}
		});
	}

	// 按键监听
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			Intent intent2 = new Intent(NicknameActivity.this,
					SettingPersonInfoActivity.class);
			startActivity(intent2);
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Reads the field when it runs, not when the button was clicked. The session id is sent under
	 * key "z". The reply must be JSON with a string "state", where "1" means success and any other
	 * value shows the server's "msg". A reply that is not JSON or has no "state" takes the
	 * JSONException branch, which shows the same toast as being offline.
	 */
	Runnable mRunnable = new Runnable() {

		@Override
		public void run() {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("nickname", edittext.getText().toString());
			params.put("z", conn.sessionid);
			String path = "http://203.0.113.10:8080/c/updateCustomerInfo";
			String result = HttpRequester.sendCustomDataByHttpClientPost(path,
					params);
			JSONObject object = null;

			try {
				object = new JSONObject(result);
				if (object.getString("state").equals("1")) {
					pDialog.dismiss();
					Toast.makeText(NicknameActivity.this,
							R.string.SettingPersonInfoActivity_bcOK,
							Toast.LENGTH_SHORT).show();
					// conn is updated only after the server accepts, so the cached file follows
					// the server's value.
					conn.nickname = edittext.getText().toString();
					save();
				} else {
					pDialog.dismiss();
					Toast.makeText(NicknameActivity.this, object.getString("msg"),
							Toast.LENGTH_SHORT).show();
				}

			} catch (JSONException e) {
				pDialog.dismiss();
				Toast.makeText(NicknameActivity.this,
						R.string.Ziliao1_inter, Toast.LENGTH_SHORT).show();
				e.printStackTrace();
			}
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// removeCallbacks drops a request that is queued but not yet started, and quit lets the
		// thread end. A run already in progress continues.
		handler.removeCallbacks(mRunnable);
		handler.getLooper().quit();
	}

	/**
	 * Always nine fields in this order: sessionid, phone, password, nickname, weight, height,
	 * gender, birthday, email. Values are joined as they are, so a comma inside a value adds an
	 * extra separator, and a null field is written as the text "null".
	 */
	private void save() {
		String userInfo = conn.sessionid + "," + conn.phone + ","
				+ conn.password + "," + conn.nickname + "," + conn.weight + ","
				+ conn.height + "," + conn.gender + "," + conn.birthday + ","
				+ conn.email;
		saveFile(userInfo, userInfoPath);
	}

	// Creates the file if it does not exist yet and writes the content over it
	private void saveFile(String content, String filepath) {
		File mFile = new File(filepath);
		File pFile = mFile.getParentFile();
		// Parent directories are created first so the file can be opened at this path.
		if (pFile != null && !pFile.exists()) {
			pFile.mkdirs();
		}
		if (mFile.isFile() || mFile.exists())
			writeFile(filepath, content);
		else {
			{
				try {
					mFile.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}

			}
			writeFile(filepath, content);
		}
	}

	/**
	 * FileWriter without the append flag truncates the file, so it always ends up holding data
	 * followed by one line separator. IOExceptions are printed and swallowed, and the caller is
	 * never told.
	 */
	private static void writeFile(String fileName, String data) {
		BufferedWriter writer = null;
		try {
			writer = new BufferedWriter(new FileWriter(fileName));
			writer.write(data, 0, data.length());

			writer.newLine();

			writer.flush();

		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// The writer is closed in finally, whether or not the write succeeded.
			if (writer != null) {
				try {
					writer.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
