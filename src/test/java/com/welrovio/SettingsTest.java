/*
 * Walks the settings screens as a signed-in user, with the session and stored user that signIn
 * sets up against the WatchServer. It checks both what the screens show and what they leave on the
 * backend and in the user file. The editors save through a worker, so save waits for the expected
 * toast and stored waits for the file to change. The change-password and about tests also query
 * the server directly. The about test switches watch.server between the class server, a second
 * server with its own update catalogue and a stopped one, and restores it in a finally block.
 */
package com.welrovio;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.mtk.service.MainService;
import com.raldatix.watch.R;
import com.welrovio.Launcher1.GsensorSettingActivity;
import com.welrovio.Launcher1.LoginActivity;
import com.welrovio.Launcher2.BirthdayActivity;
import com.welrovio.Launcher2.HeightActivity;
import com.welrovio.Launcher2.LeftsideAboutmeActivity;
import com.welrovio.Launcher2.LeftsideHomepageActivity;
import com.welrovio.Launcher2.LeftsideSettingActivity;
import com.welrovio.Launcher2.NicknameActivity;
import com.welrovio.Launcher2.SettingChangepassActivity;
import com.welrovio.Launcher2.SettingPersonInfoActivity;
import com.welrovio.Launcher2.SettingSportsgoalActivity;
import com.welrovio.Launcher2.WeightActivity;
import com.welrovio.Launcher2.conn;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubs.server.WatchServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Settings, personal info and its editors, change password, step goal, about. */
public class SettingsTest extends AppTest {

	@Test
	public void settingsRowsNeedASignInForThePasswordAndSignOutOpensLogin() throws Exception {
		LeftsideSettingActivity settings = start(LeftsideSettingActivity.class);
		// Row 1 is change password: without a session it toasts a login prompt and starts nothing.
		row(settings, 1);
		assertEquals(settings.getString(R.string.LeftsideListViewAdapter_login), ShadowToast.getTextOfLatestToast());
		assertNull(Shadows.shadowOf(app()).getNextStartedActivity());

		signIn("set@example.com", "secret");
		Class<?>[] screens = { SettingPersonInfoActivity.class, SettingChangepassActivity.class, SettingSportsgoalActivity.class };
		for (int i = 0; i < screens.length; i++) {
			// A new settings screen for each row, since each click leaves the last one; rows 0 to
			// 2 map to the three screens in order.
			row(start(LeftsideSettingActivity.class), i);
			assertEquals(screens[i].getName(), nextScreen().getComponent().getClassName());
		}
		start(LeftsideSettingActivity.class).findViewById(R.id.login_out_btn).performClick();
		assertEquals(LoginActivity.class.getName(), nextScreen().getComponent().getClassName());
		// Signing out deletes the user file and clears the session.
		assertFalse(userFile().exists());
		assertEquals("", conn.sessionid);
	}

	@Test
	public void personInfoGenderDialogAndTheFourEditorsSaveOnTheBackend() throws Exception {
		signIn("me@example.com", "secret");
		SettingPersonInfoActivity info = start(SettingPersonInfoActivity.class);
		// signIn sets the nickname to the account name, which the page shows.
		assertEquals("me@example.com", ((TextView) info.findViewById(R.id.nickname1)).getText().toString());
		info.findViewById(R.id.sexLayout).performClick();
		// The negative button picks woman, and the choice is written to the user file as Female.
		click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
		assertEquals(info.getString(R.string.SettingPersonInfoActivity_woman), ((TextView) info.findViewById(R.id.sex1)).getText().toString());
		stored(",Female,");
		int[] rows = { R.id.nicknameLayout, R.id.heightLayout, R.id.weightLayout, R.id.birthdayLayout };
		Class<?>[] editors = { NicknameActivity.class, HeightActivity.class, WeightActivity.class, BirthdayActivity.class };
		for (int i = 0; i < rows.length; i++) {
			start(SettingPersonInfoActivity.class).findViewById(rows[i]).performClick();
			assertEquals(editors[i].getName(), nextScreen().getComponent().getClassName());
		}

		// All four editors answer a successful save with this toast.
		String saved = info.getString(R.string.SettingPersonInfoActivity_bcOK);
		save(start(NicknameActivity.class), R.id.nickname_edittext, "Nicky", R.id.btn, saved);
		stored(",Nicky,");
		save(start(HeightActivity.class), R.id.height_edittext, "181", R.id.btn, saved);
		stored(",181,");
		save(start(WeightActivity.class), R.id.weight_edittext, "72", R.id.btn, saved);
		stored(",72,");
		BirthdayActivity birthday = start(BirthdayActivity.class);
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePickerDialog months start at 0, so month 0 is written as 1 in 1985-1-2.
		picker.updateDate(1985, 0, 2);
		click(picker, DialogInterface.BUTTON_POSITIVE);
		// There is no field to fill: the date comes from the picker.
		save(birthday, 0, null, R.id.birbtn, saved);
		stored(",1985-1-2,");
		// Weight 72 comes before height 181, in the order storeUser writes.
		assertEquals(conn.sessionid + ",me@example.com,secret,Nicky,72,181,Female,1985-1-2,", Files.readString(userFile().toPath()).trim());
		Map<String, String> profile = server.profile("me@example.com");
		assertEquals("Nicky,181,72,1985-1-2", profile.get("nickname") + "," + profile.get("height") + ","
				+ profile.get("weight") + "," + profile.get("birthday"));
		assertEquals("Nicky,72,181,1985-1-2", conn.nickname + "," + conn.weight + "," + conn.height + "," + conn.birthday);

		// A session the server does not know: each editor must show the server's refusal text.
		// Passing null leaves the fields as they are.
		conn.sessionid = "expired";
		String refused = "invalid session, please sign in again";
		save(start(NicknameActivity.class), 0, null, R.id.btn, refused);
		save(start(HeightActivity.class), 0, null, R.id.btn, refused);
		save(start(WeightActivity.class), 0, null, R.id.btn, refused);
		save(start(BirthdayActivity.class), 0, null, R.id.birbtn, refused);
	}

	@Test
	public void changePasswordChecksTheOldOne() throws Exception {
		signIn("pw@example.com", "secret");
		SettingChangepassActivity change = start(SettingChangepassActivity.class);
		// A wrong old password toasts, and the page stays open.
		passwords(change, "wrong", "fresh1");
		assertEquals(change.getString(R.string.SettingChangepassActivity_oldpwd_error), ShadowToast.getTextOfLatestToast());
		// The right one returns to settings with a success toast, after which the backend accepts
		// only the new password.
		passwords(change, "secret", "fresh1");
		assertEquals(LeftsideSettingActivity.class.getName(), nextScreen().getComponent().getClassName());
		assertEquals(change.getString(R.string.SettingChangepassActivity_xgOK), ShadowToast.getTextOfLatestToast());
		assertNull(server.signIn("pw@example.com", "secret"));
		assertNotNull(server.signIn("pw@example.com", "fresh1"));
		// The new password is now the one checked as old.
		passwords(start(SettingChangepassActivity.class), "fresh1", "fresh2");
		assertEquals(LeftsideSettingActivity.class.getName(), nextScreen().getComponent().getClassName());
		assertNotNull(server.signIn("pw@example.com", "fresh2"));
	}

	@Test
	public void theStepGoalDrivesTheHomepagePercent() throws Exception {
		SettingSportsgoalActivity goal = start(SettingSportsgoalActivity.class);
		// The goal starts at 10000 when none has been stored.
		assertEquals("10000", ((EditText) goal.findViewById(R.id.editText1)).getText().toString());
		((EditText) goal.findViewById(R.id.editText1)).setText("4000");
		goal.findViewById(R.id.OK_setting_button).performClick();
		assertEquals(LeftsideSettingActivity.class.getName(), nextScreen().getComponent().getClassName());
		GsensorSettingActivity gsensor = start(GsensorSettingActivity.class);
		// Both screens edit one goal: the gsensor screen shows the 4000 just saved.
		assertEquals("4000", ((EditText) gsensor.findViewById(R.id.editText1)).getText().toString());
		((EditText) gsensor.findViewById(R.id.editText1)).setText("5000");
		gsensor.findViewById(R.id.itemImage1).performClick();

		MainService.getInstance().mBluetoothManager.connect("Watch");
		LeftsideHomepageActivity home = start(LeftsideHomepageActivity.class);
		TextView percent = (TextView) home.findViewById(R.id.text_spotspercentage);
		assertEquals("0%", percent.getText().toString());
		assertTrue(MainService.getInstance().receiveFromWatch("gsensor_data watch 0 0 1000 0.7 30"));
		ShadowLooper.idleMainLooper();
		// 1000 steps of the 5000 goal saved through the gsensor screen give 20%.
		assertEquals("20%", percent.getText().toString());
	}

	@Test
	public void aboutShowsTheVersionAndOffersANewerOneElseToasts() throws Exception {
		LeftsideAboutmeActivity about = start(LeftsideAboutmeActivity.class);
		assertEquals("Raldatix Watch 1.0", ((TextView) about.findViewById(R.id.text_3)).getText().toString());
		about.findViewById(R.id.relative_new).performClick();
		// The check runs on a worker behind a progress dialog; the offer is the first alert dialog
		// that is not that one.
		waitFor("the update dialog", () -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(about.getString(R.string.UpdateManager_version_update), Shadows.shadowOf(offer).getTitle().toString());
		click(offer, DialogInterface.BUTTON_POSITIVE);
		Intent install = nextScreen();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		File apk = new File(install.getData().getPath());
		// The download lands as a non-empty file at the path the install intent points to.
		assertTrue(apk.getPath(), apk.isFile() && apk.length() > 0);

		File data = Files.createTempDirectory("catalogue").toFile();
		// A catalogue whose version equals the installed 1.0, so a server built on it offers no
		// update.
		Files.writeString(new File(data, "update.properties").toPath(), "version=1.0\n");
		WatchServer same = new WatchServer(0, data);
		System.setProperty("watch.server", same.url());
		try {
			about.findViewById(R.id.relative_new).performClick();
			waitFor("the latest-version toast", () -> about.getString(R.string.AboutMe_version).equals(ShadowToast.getTextOfLatestToast()));
			// A server stopped at once: its address no longer answers, so the check ends with the
			// network toast.
			WatchServer gone = new WatchServer(0);
			gone.stop();
			System.setProperty("watch.server", gone.url());
			about.findViewById(R.id.relative_new).performClick();
			waitFor("the check-network toast", () -> about.getString(R.string.AboutMe_check_network).equals(ShadowToast.getTextOfLatestToast()));
			ShadowLooper.idleMainLooper();
			// Even after the failure, the progress dialog is closed.
			assertFalse(ShadowDialog.getLatestDialog().isShowing());
		} finally {
			// Restored even on failure, so the next test talks to the class server; the second
			// server is stopped here too.
			System.setProperty("watch.server", server.url());
			same.stop();
		}
	}

	private static void signIn(String name, String password) throws Exception {
		conn.sessionid = session(name, password);
		// Mirrors what a sign-in leaves: conn filled in, and the user file written with the same
		// session.
		conn.phone = conn.nickname = name;
		conn.password = password;
		conn.birthday = "1990-1-1";
		storeUser(conn.sessionid, name, password);
	}

	private static void row(LeftsideSettingActivity settings, int position) {
		ListView list = (ListView) settings.findViewById(R.id.setting_list_id);
		list.performItemClick(null, position, position);
	}

	private static void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// Idling the main looper lets the dialog's click handler finish before the caller checks
		// anything.
		ShadowLooper.idleMainLooper();
	}

	/** Saves the editor and waits for the toast; the progress dialog is gone by then. */
	private static void save(Activity editor, int field, String value, int button, String toast) throws Exception {
		if (value != null) {
			((EditText) editor.findViewById(field)).setText(value);
		}
		// The success toast repeats from editor to editor, so the latest toast is cleared first;
		// otherwise an earlier toast would end the wait at once.
		ShadowToast.reset();
		editor.findViewById(button).performClick();
		waitFor(toast, () -> toast.equals(ShadowToast.getTextOfLatestToast()));
		ShadowLooper.idleMainLooper();
		// The progress dialog shown during the save must be closed once the toast appears.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	/** Waits until the user file holds the text: the editors write it after their toast. */
	private static void stored(String text) throws Exception {
		waitFor("the user file to hold " + text, () -> Files.readString(userFile().toPath()).contains(text));
	}

	/**
	 * e1 takes the old password, and e2 and e3 take the new one twice, so the two new entries
	 * always match.
	 */
	private static void passwords(SettingChangepassActivity change, String old, String fresh) {
		((EditText) change.findViewById(R.id.e1)).setText(old);
		((EditText) change.findViewById(R.id.e2)).setText(fresh);
		((EditText) change.findViewById(R.id.e3)).setText(fresh);
		change.findViewById(R.id.btn).performClick();
	}
}
