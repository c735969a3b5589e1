/*
 * Shows the profile held in conn's fields and sends each edit to its own screen. Nickname, height,
 * weight and birthday open their own activity after this one finishes, while gender is picked here
 * through a two-button dialog. Both onCreate and every gender choice call save(), which rewrites
 * the user info file from conn, so the file follows conn's current values. NicknameActivity
 * returns here by starting this activity again, which reloads the views from conn.
 */
package com.welrovio.Launcher2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raldatix.watch.R;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;

public class SettingPersonInfoActivity extends Activity {
	private ImageView backmagebut;
	private RelativeLayout nicknameLayout, sexLayout, weightLayout,
			birthdayLayout, heightLayout;
	private TextView nicknameView, genderView, weightView, birthdayView,
			heightView;
	private Calendar mCalendar = null;
	private TextView textview;
	HashMap<String, String> hashmap = new HashMap<String, String>();
	private String userInfoPath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Same path as NicknameActivity uses, so both overwrite one file.
		userInfoPath = getFilesDir().getAbsolutePath() + "/" + "rwatchlzj" + "/" + "userInfo.txt";
		setContentView(R.layout.setting_personinfo_activity_layout);

		nicknameView = (TextView) findViewById(R.id.nickname1);
		genderView = (TextView) findViewById(R.id.sex1);
		heightView = (TextView) findViewById(R.id.height1);
		weightView = (TextView) findViewById(R.id.weight1);
		birthdayView = (TextView) findViewById(R.id.birthday1);

		nicknameView.setText(conn.nickname);
		genderView.setText(conn.gender);
		heightView.setText(conn.height);
		weightView.setText(conn.weight);
		birthdayView.setText(conn.birthday);

		// Runs on every creation, so the file is rewritten even when nothing has changed.
		save();

		((TextView) findViewById(R.id.text_back_top_tab))
				.setText(R.string.accessories_leftside_aboutme);
		backmagebut = (ImageView) findViewById(R.id.back_top_tab);
		textview = (LineTextView) findViewById(R.id.texttest);

		mCalendar = Calendar.getInstance();
		// 获取当前时间信息
		mCalendar.get(Calendar.YEAR);
		mCalendar.get(Calendar.MONTH);
		mCalendar.get(Calendar.DAY_OF_MONTH);

		nicknameLayout = (RelativeLayout) findViewById(R.id.nicknameLayout);
		nicknameLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Finishes first so that only one instance stays in the stack. NicknameActivity
				// starts this screen again when it is done.
				finish();
				Intent intent = new Intent(SettingPersonInfoActivity.this,
						NicknameActivity.class);
				startActivity(intent);
			}
		});
		sexLayout = (RelativeLayout) findViewById(R.id.sexLayout);
		sexLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sex();
			}
		});

		heightLayout = (RelativeLayout) findViewById(R.id.heightLayout);
		heightLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				Intent intent = new Intent(SettingPersonInfoActivity.this,
						HeightActivity.class);
				startActivity(intent);
			}
		});
		weightLayout = (RelativeLayout) findViewById(R.id.weightLayout);
		weightLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				Intent intent = new Intent(SettingPersonInfoActivity.this,
						WeightActivity.class);
				startActivity(intent);
			}
		});

		birthdayLayout = (RelativeLayout) findViewById(R.id.birthdayLayout);
		birthdayLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				Intent intent = new Intent(SettingPersonInfoActivity.this,
						BirthdayActivity.class);
				startActivity(intent);
			}
		});

		backmagebut.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Starts the settings screen before finishing, the reverse of the other handlers.
				// Either way this screen does not stay in the stack.
				Intent intent = new Intent(SettingPersonInfoActivity.this,
						LeftsideSettingActivity.class);
				startActivity(intent);
				finish();
			}
		});

	}

	/**
	 * Creates missing parent directories, then overwrites the file through writeFile.
	 */
	@SuppressLint("ShowToast")
	private void saveFile(String content, String filepath) {
		File mFile = new File(filepath);
		File pFile = mFile.getParentFile();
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
			// 创建文件后写入

			writeFile(filepath, content);
		}
	}

	/**
	 * The file always ends up holding data followed by one line separator. Errors are printed and
	 * swallowed.
	 */
	private static void writeFile(String fileName, String data) {
		BufferedWriter writer = null;
		try {
			// writes the file anew, over what it held
			writer = new BufferedWriter(new FileWriter(fileName));
			writer.write(data, 0, data.length());
			writer.newLine();
			writer.flush();

		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (writer != null) {
				try {
					writer.close(); // 关闭io
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Uses the same nine-field order as NicknameActivity.save. A null field is written as the text
	 * "null", for example an unset email makes the line end in ",null".
	 */
	private void save() {
		String userInfo = conn.sessionid + "," + conn.phone + ","
				+ conn.password + "," + conn.nickname + "," + conn.weight + ","
				+ conn.height + "," + conn.gender + "," + conn.birthday + ","
				+ conn.email;
		saveFile(userInfo, userInfoPath);
	}

	// 性别
	private void sex() {
		// The positive button stores the "man" string and the negative button stores the "woman"
		// string, both taken from resources, so conn.gender holds the text of the current locale.
		// Each choice updates the view, conn and the file before closing the dialog. Dismissing
		// the dialog another way leaves gender unchanged.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.SettingPersonInfoActivity_title);
		builder.setMessage(R.string.SettingPersonInfoActivity_msg);
		builder.setPositiveButton(R.string.SettingPersonInfoActivity_man,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						genderView.setText(R.string.SettingPersonInfoActivity_man);
						conn.gender=getString(R.string.SettingPersonInfoActivity_man);
						save();
						dialog.dismiss();
					}

				});
		builder.setNegativeButton(R.string.SettingPersonInfoActivity_woman,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						genderView.setText(R.string.SettingPersonInfoActivity_woman);
						conn.gender=getString(R.string.SettingPersonInfoActivity_woman);
						save();
						dialog.dismiss();
					}

				});
		// The Builder returned by create() is discarded, and show() builds and displays its own
		// dialog.
		builder.create();
		builder.show();
	}

	// 按键监听
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Reopens the settings screen on back, and super.onKeyDown still runs afterwards.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			Intent intent1 = new Intent(SettingPersonInfoActivity.this,
					LeftsideSettingActivity.class);
			startActivity(intent1);
		}
		return super.onKeyDown(keyCode, event);
	}
}
