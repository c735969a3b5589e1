/*
 * Exercises the watch-side screens: the g-sensor screen, renaming the watch, push notification
 * settings, the tile grid, recommended apps and the localized features page.
 * MainService.getInstance() and its mBluetoothManager act as the watch. connect marks a device
 * connected, getSentToWatch lists the commands the screens sent, and receiveFromWatch feeds a
 * message back. onTop, next and shown come from HomepageTest, and tap clicks a PreferenceActivity
 * row by its key.
 */
package com.welrovio;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceActivity;
import android.provider.Settings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.mtk.btnotification.SelectBlocksAppActivity;
import com.mtk.btnotification.SelectNotifiActivity;
import com.mtk.btnotification.SettingActivity;
import com.mtk.service.MainService;
import com.raldatix.watch.R;
import com.welrovio.Launcher1.EbookActivity;
import com.welrovio.Launcher1.FeaturesActivity;
import com.welrovio.Launcher1.GridViewActivity;
import com.welrovio.Launcher1.GsensorActivity;
import com.welrovio.Launcher1.GsensorSettingActivity;
import com.welrovio.Launcher1.PushActivity;
import com.welrovio.Launcher1.RecommendedAppActivity;
import com.welrovio.Launcher1.WatchActivity;

import java.util.HashMap;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.welrovio.HomepageTest.next;
import static com.welrovio.HomepageTest.onTop;
import static com.welrovio.HomepageTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The g-sensor screen, the watch name, push settings, the grid, recommended apps, features. */
public class WatchScreensTest extends AppTest {

	@Test
	public void gsensorScreenStreamsShowsTheGoalAndReadingsSharesOpensTheGoalAndStopsOnClose() throws Exception {
		// Stores the goal under key "keyname" in preferences "filename"; the screen shows that
		// value in textView1.
		app().getSharedPreferences("filename", 0).edit().putString("keyname", "8000").commit();
		MainService watch = MainService.getInstance();
		// Connects before the screen opens so that opening it sends its command.
		watch.mBluetoothManager.connect("Garden");
		onTop(GsensorActivity.class);
		ActivityController<GsensorActivity> screen = Robolectric.buildActivity(GsensorActivity.class).setup();
		GsensorActivity gsensor = screen.get();
		assertEquals("8000", text(gsensor, R.id.textView1));
		// Opening sends one gsensor_set command ending in 1; destroying the screen sends the same
		// command ending in 0.
		assertEquals("[gsensor_set oviphone_apk 0 0 1 1]", watch.getSentToWatch().toString());

		// The screen takes the readings from a new start of GsensorActivity. newIntent hands that
		// intent to the screen already built, which shows the last three fields in rows 2 to 4.
		assertTrue(watch.receiveFromWatch("gsensor_data w 0 0 2500 1.25 71.2"));
		Intent delivered = nextScreen();
		assertEquals(GsensorActivity.class.getName(), delivered.getComponent().getClassName());
		screen.newIntent(delivered);
		assertEquals("2500 1.25 71.2", shown(gsensor, R.id.row2, R.id.row3, R.id.row4));

		// Sets the external storage state to mounted before the share click, which is expected to
		// open a chooser.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		gsensor.findViewById(R.id.itemImage2).performClick();
		assertEquals(Intent.ACTION_CHOOSER, next());
		gsensor.findViewById(R.id.itemImage1).performClick();
		assertEquals(GsensorSettingActivity.class.getName(), next());
		// Clears the list so the assertion after destroy sees only what closing sent.
		watch.clearSentToWatch();
		screen.destroy();
		assertEquals("[gsensor_set oviphone_apk 0 0 1 0]", watch.getSentToWatch().toString());
	}

	@Test
	public void renamingTheWatchSendsItsNameAndToastsWhenNotConnectedOrEmpty() {
		// With no device connected, opening the screen only toasts the connect prompt.
		WatchActivity rename = start(WatchActivity.class);
		assertEquals(rename.getString(R.string.connect_device_prompt), ShadowToast.getTextOfLatestToast());
		MainService watch = MainService.getInstance();
		watch.mBluetoothManager.connect("Garden");
		rename = start(WatchActivity.class);
		EditText name = (EditText) rename.findViewById(R.id.editText1);
		assertEquals("Garden", name.getText().toString());
		// An empty name is refused with a toast and sends nothing; the sent list below holds only
		// the Orchard command.
		name.setText("");
		rename.findViewById(R.id.OK_setting_button).performClick();
		assertEquals(rename.getString(R.string.device_name_empty), ShadowToast.getTextOfLatestToast());
		name.setText("Orchard");
		rename.findViewById(R.id.OK_setting_button).performClick();
		assertEquals(rename.getString(R.string.modify_success), ShadowToast.getTextOfLatestToast());
		// One device_name command carries the new name, and the manager's connected name changes
		// to match.
		assertEquals("[device_name oviphone_apk 0 0 7 Orchard]", watch.getSentToWatch().toString());
		assertEquals("Orchard", watch.mBluetoothManager.getConnectedDeviceName());
	}

	/** Clicks the preference with this key as a user taps its row. */
	static void tap(PreferenceActivity screen, String key) {
		// Finds the adapter position whose item is the very preference object with this key and
		// clicks that position in the list view, as a tap would.
		ListView list = screen.getListView();
		ListAdapter rows = screen.getPreferenceScreen().getRootAdapter();
		for (int i = 0; i < rows.getCount(); i++)
			if (rows.getItem(i) == screen.findPreference(key))
				list.performItemClick(null, i, i);
	}

	@Test
	public void pushSettingsTurnTheNotificationServiceOnAndOffAndOpenTheSdkScreens() throws Exception {
		PushActivity push = start(PushActivity.class);
		// The same key toggles the service: the first tap turns it on and the second turns it off.
		tap(push, "enable_notifi_service_preference");
		assertTrue(MainService.isNotificationServiceActived());
		tap(push, "enable_notifi_service_preference");
		assertFalse(MainService.isNotificationServiceActived());
		tap(push, "show_accessibility_menu_preference");
		assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, next());
		tap(push, "select_notifi_preference");
		assertEquals(SelectNotifiActivity.class.getName(), next());
		tap(push, "select_blocks_preference");
		assertEquals(SelectBlocksAppActivity.class.getName(), next());

		// Leaves the switch on and then resets MainService. The new PushActivity below then opens
		// the accessibility prompt; the assertNull shows no dialog existed before it.
		tap(push, "enable_notifi_service_preference");
		MainService.reset();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		push = start(PushActivity.class);
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(push.getString(R.string.accessibility_prompt_title), shadowOf(prompt).getTitle().toString());
		prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, next());
	}

	@Test
	public void gridTilesOpenTheirScreensAndItsButtonsSendAndListRecords() throws Exception {
		// The grid reads the user from a HashMap stored under "sessionid" in a Bundle passed as
		// the "session" extra. The session id is a live one obtained from the server for this
		// account.
		HashMap<String, String> session = new HashMap<String, String>();
		session.put("s_username", "u@example.com");
		session.put("s_sessionid", session("u@example.com", "secret"));
		Bundle bundle = new Bundle();
		bundle.putSerializable("sessionid", session);
		GridViewActivity grid = start(GridViewActivity.class, new Intent(app(), GridViewActivity.class).putExtra("session", bundle));
		assertEquals("u@example.com", text(grid, R.id.username_show));

		GridView tiles = (GridView) grid.findViewById(R.id.gridview);
		// Indexed by tile position. Tile 0 opens the system Bluetooth settings by action, and the
		// rest are named by class.
		String[] screens = {Settings.ACTION_BLUETOOTH_SETTINGS, SettingActivity.class.getName(), PushActivity.class.getName(),
				GsensorActivity.class.getName(), WatchActivity.class.getName(), RecommendedAppActivity.class.getName()};
		assertEquals(6, tiles.getAdapter().getCount());
		for (int i = 0; i < 6; i++) {
			tiles.performItemClick(null, i, i);
			assertEquals(screens[i], next());
		}

		// each click returns before the backend answers: the requests run off the UI thread
		grid.findViewById(R.id.button1).performClick();
		assertNull(ShadowToast.getTextOfLatestToast());
		waitFor("the upload toast", () -> "成功".equals(ShadowToast.getTextOfLatestToast()));
		grid.findViewById(R.id.button2).performClick();
		// The upload toast is still the latest right after button2's click, which shows the
		// records request has not yet answered.
		assertEquals("成功", ShadowToast.getTextOfLatestToast());
		// The records reply is toasted as "list = " followed by JSON whose first record has
		// actualstep "100".
		waitFor("the records toast", () -> ShadowToast.getTextOfLatestToast().startsWith("list = [{\"actualstep\":\"100\""));
	}

	@Test
	public void recommendedAppsOpenTheEbookReader() throws Exception {
		RecommendedAppActivity apps = start(RecommendedAppActivity.class);
		tap(apps, "ebook_preference");
		assertEquals(EbookActivity.class.getName(), next());
		// Starting the reader checks that it opens without throwing.
		start(EbookActivity.class);
	}

	@Test
	@Config(qualifiers = "zh-rTW")
	public void featuresLoadTheLocalesPage() throws Exception {
		FeaturesActivity features = start(FeaturesActivity.class);
		String url = shadowOf((WebView) features.findViewById(R.id.webview)).getLastLoadedUrl();
		assertEquals("file:///android_asset/features-TW/features-tw.html", url);
		// Opening the asset throws IOException if the loaded URL pointed at a file that does not
		// exist.
		app().getAssets().open("features-TW/features-tw.html").close();
	}
}
