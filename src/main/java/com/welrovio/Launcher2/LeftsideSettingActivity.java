/*
 * Shows a settings screen whose header label and list rows open the login, personal info, password
 * change or sports goal screens, and whose button logs out by deleting a stored user file. Login
 * state is read from conn.sessionid, where an empty string means no session, and the header, the
 * password row and logout all branch on it. List rows come from getData and are matched by their
 * text on each click. A unit choice dialog keeps its selection in shared preferences.
 */
package com.welrovio.Launcher2;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.mtk.data.Log;
import com.raldatix.watch.R;
import com.welrovio.Launcher1.LoginActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LeftsideSettingActivity extends BaseActivity {
	private final static String LOG_TAG = "LeftsideSettingActivity";
	private TextView mTitleText;
	private ListView mListView;
	/**
	 * The user file, in the app's private storage; set in onCreate.
	 */
	private String userInfoPath;
	/**
	 * Index of the unit option read when the dialog opens, 0 when nothing was saved; dialog taps
	 * store a new index but leave this field unchanged.
	 */
	public int unitselect = 0;

	public void onCreate(Bundle savedInstanceState) {
		Log.i(LOG_TAG, "wwj>>>onCreate()--11");
		super.onCreate(savedInstanceState);
		// The logout handler checks and deletes this exact path.
		userInfoPath = getFilesDir().getAbsolutePath() + "/" + "rwatchlzj" + "/" + "userInfo.txt";
		setContentView(R.layout.leftside_setting_fragment);
		Log.i(LOG_TAG, "wwj>>>onCreate()--22");
		mTitleText = (TextView) findViewById(R.id.titleText);
		mTitleText.setText(getText(R.string.accessories_leftside_setting));
		TextView tt = (TextView) findViewById(R.id.main_btn_below);
		// With an empty sessionid the label invites login, otherwise it shows the nickname; the
		// click handler repeats the test to pick the target screen and finishes this activity
		// either way.
		if (conn.sessionid.equals("")) {
			tt.setText(R.string.lgoin_or_register);
		} else {
			tt.setText(conn.nickname);
		}
		tt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (conn.sessionid.equals("")) {
					Intent intent = new Intent(LeftsideSettingActivity.this,
							LoginActivity.class);
					startActivity(intent);
					finish();
				} else {
					Intent intent = new Intent(LeftsideSettingActivity.this,
							SettingPersonInfoActivity.class);
					startActivity(intent);
					finish();
				}
			}
		});
		mListView = (ListView) findViewById(R.id.setting_list_id);
		ListViewAdapter Adapter = new ListViewAdapter(this,
				android.R.layout.simple_list_item_1, getData());
		mListView.setAdapter(Adapter);

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos,
					long id) {
				// getData is rebuilt on each click and the tapped row's text is compared with
				// every label, so a row opens a screen only while its text matches; e.g. pos 1
				// yields the change password label and hits only the second branch.
				if (getData().get(pos)
						.equals(getString(R.string.accessories_leftside_aboutme))) {
					Intent personinfoIntent = new Intent(
							LeftsideSettingActivity.this,
							SettingPersonInfoActivity.class);
					finish();
					startActivity(personinfoIntent);
				}
				if (getData()
						.get(pos)
						.equals(getString(R.string.accessories_leftside_changepassword))) {
					// Without a session the password screen is not opened; a toast is shown and
					// this activity stays.
					if (conn.sessionid.equals("")) {
						Toast.makeText(LeftsideSettingActivity.this,
								R.string.LeftsideListViewAdapter_login,
								Toast.LENGTH_SHORT).show();
					} else {
						finish();
						Intent changpasswordIntent = new Intent(
								LeftsideSettingActivity.this,
								SettingChangepassActivity.class);
						startActivity(changpasswordIntent);
					}
				}
				if (getData()
						.get(pos)
						.equals(getString(R.string.accessories_leftside_sportsgoal))) {
					finish();
					Intent sportsgoalIntent = new Intent(
							LeftsideSettingActivity.this,
							SettingSportsgoalActivity.class);
					startActivity(sportsgoalIntent);
				}
			}
		});

		Button btn = (Button) findViewById(R.id.login_out_btn);
		btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				File file = new File(userInfoPath);
				// If the file is missing nothing is cleared and a toast appears instead of the
				// login screen.
				if (file.exists()) {
					file.delete();
					// The session is cleared once deletion is attempted, but the screen only moves
					// to login if the file is really gone; if delete fails the user stays here
					// with an empty sessionid.
					conn.sessionid = "";
					if (!file.exists()) {
						finish();
						Intent intent = new Intent(LeftsideSettingActivity.this,
								LoginActivity.class);
						startActivity(intent);
					}
				} else {
					Toast.makeText(LeftsideSettingActivity.this,
							R.string.SettingPersonInfoActivity_lgion,
							Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	// 数据源
	private List<String> getData() {
		// Row order is fixed here: 0 about me, 1 change password, 2 sports goal.
		List<String> data = new ArrayList<String>();
		data.add(getString(R.string.accessories_leftside_aboutme));
		data.add(getString(R.string.accessories_leftside_changepassword));
		data.add(getString(R.string.accessories_leftside_sportsgoal));
		return data;
	}

	private void showUnitSettingPrompt() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("请选择");
		SharedPreferences preferences = getSharedPreferences("unitselect", 1);
		// With no saved value the first option is preselected.
		unitselect = preferences.getInt("unitcheckedItem", 0);
		Log.i(LOG_TAG, "wwj>>>showUnitSettingPrompt()--unitselect ="
				+ unitselect);
		/* check_list所要填充的数据 */
		String[] check_list = { "公制单位", "英制单位" };
		/* check_list填充setSingleChoiceItems，并设置默认选项 */
		builder.setSingleChoiceItems(check_list, unitselect,

				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						Log.i(LOG_TAG, "wwj>>>showUnitSettingPrompt()-11-which ="
								+ which);
						SharedPreferences preferences = getSharedPreferences(
								"unitselect", 1);
						SharedPreferences.Editor editor = preferences.edit();
						// Each tap saves the index at once, so it persists even without pressing
						// OK; the later log still prints the value read at open.
						editor.putInt("unitcheckedItem", which);
						editor.commit();
						Log.i(LOG_TAG,
								"wwj>>>showUnitSettingPrompt()--unitselect ="
										+ unitselect);
					}
				});
		builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// OK only closes the dialog, since the choice is already stored.
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

	public boolean OnLeftSliderLayoutInterceptTouch(MotionEvent event) {
		// Returns true for every event, whatever its content.
		return true;
	}

}
