/*
 * Drives the homepage, the sleep page, the side menu and the record upload, with MainService
 * acting as the watch. Tests feed it watch messages through fromWatch and read back what the app
 * sent through getSentToWatch. Each test begins with Bluetooth enabled and the service connected,
 * and ends by zeroing the record state that Sportsdata and Sleepdata keep in statics. A fresh
 * screen is started wherever a click navigates away, and next reads the intent each click started.
 * The upload test points watch.server at an unreachable address for a while, to check that rows
 * held back by a failed upload go out once with the next sync.
 */
package com.welrovio;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.mtk.btconnection.BluetoothManager;
import com.mtk.btnotification.SettingActivity;
import com.mtk.service.MainService;
import com.raldatix.watch.R;
import com.welrovio.Launcher1.HttpRequester;
import com.welrovio.Launcher1.LoginActivity;
import com.welrovio.Launcher1.PushActivity;
import com.welrovio.Launcher1.WatchActivity;
import com.welrovio.Launcher2.LeftSliderLayout;
import com.welrovio.Launcher2.LeftsideHistoryActivity;
import com.welrovio.Launcher2.LeftsideHomepageActivity;
import com.welrovio.Launcher2.LeftsideSettingActivity;
import com.welrovio.Launcher2.LeftsideSleepActivity;
import com.welrovio.Launcher2.SleepDetailActivity;
import com.welrovio.Launcher2.Sleepdata;
import com.welrovio.Launcher2.SportsDetailActivity;
import com.welrovio.Launcher2.Sportsdata;
import com.welrovio.Launcher2.conn;
import com.welrovio.yahooweather.LeftsideWeatherActivity;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The homepage, the side menu, the sleep page and the records upload, the stand-in playing the watch. */
public class HomepageTest extends AppTest {

	/**
	 * Messages in the watch's record format. The assertions below expect STEPS to end as 3000
	 * steps from 08:00 to 08:30, and SLEEP as a night from 23:00 to 07:00 with 200 deep-sleep
	 * minutes.
	 */
	static final String STEPS = "gsensor_step_record_data w 0 0 2 1000 1 0 2014 9 4 8 0 2000 2 0 2014 9 4 8 30";
	static final String SLEEP = "sleep_record_data w 0 0 1 2014 9 3 23 0 2014 9 4 7 0 200";

	/**
	 * The MainService instance for the test: fromWatch pushes messages into it, and getSentToWatch
	 * lists what the app asked the watch for.
	 */
	MainService watch;

	@Before
	public void watchConnected() {
		// The adapter is enabled before connecting, so each test starts with a connected watch
		// named Garden.
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
		watch = MainService.getInstance();
		watch.mBluetoothManager.connect("Garden");
	}

	/** The watch's records live in Sportsdata's and Sleepdata's statics: later tests (history) start without them. */
	@After
	public void noWatchRecords() {
		Sportsdata.latest_year = Sportsdata.latest_month = Sportsdata.latest_day = Sportsdata.record_num = Sportsdata.latest_data_row = 0;
		Sleepdata.latest_year = Sleepdata.latest_month = Sleepdata.latest_day = Sleepdata.record_num = Sleepdata.latest_data_row = 0;
		Sportsdata.temp_latest_year = Sleepdata.temp_latest_year = 0;
	}

	static String shown(Activity a, int... ids) {
		StringBuilder s = new StringBuilder();
		for (int id : ids)
			s.append(text(a, id)).append(' ');
		// Texts are joined by single spaces, so an empty text shows as a double space, as in the
		// zeroed homepage.
		return s.toString().trim();
	}

	/** The next screen the app starts: its class, or its action when it names none. */
	static String next() throws Exception {
		Intent next = nextScreen();
		// Sharing starts a chooser that names no component, so the action is returned instead.
		return next.getComponent() != null ? next.getComponent().getClassName() : next.getAction();
	}

	void fromWatch(String message) {
		// receiveFromWatch must accept the message. waitUntilIdle then gives the service up to 15
		// seconds to finish, and idling the main looper lets the posted view updates land before
		// the caller reads them.
		assertTrue(watch.receiveFromWatch(message));
		assertTrue(watch.waitUntilIdle(15000));
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void homepageShowsLiveDataAndRecordsAgainstTheGoalRefreshesAndZerosOnLoss() {
		// A step goal of 5000 in the shared preferences the homepage reads; the percentages below
		// are steps over this goal.
		app().getSharedPreferences("filename", 0).edit().putString("keyname", "5000").commit();
		LeftsideHomepageActivity home = start(LeftsideHomepageActivity.class);
		assertEquals(home.getString(R.string.accessories_bind_msg), text(home, R.id.accesories_bind_text));
		// Starting the homepage asks the watch for its step records.
		assertEquals("[gsensor_step_record oviphone_apk 0 0 1 1]", watch.getSentToWatch().toString());
		int[] ids = {R.id.text_sportsdate, R.id.sport_steps_num, R.id.sport_km_num, R.id.sport_calories_num, R.id.text_spotspercentage};

		fromWatch("gsensor_data w 0 0 2500 1.25 71.2");
		// 2500 live steps of the 5000 goal give 50%; the date field stays dashes until a record
		// arrives.
		assertEquals("- - - 2500 1.25 71.2 50%", shown(home, ids));
		fromWatch(STEPS);
		// Once the records arrive, the page shows their day and 3000 steps, which is 60% of 5000.
		assertEquals("2014-9-4 3000 1.5 85.5 60%", shown(home, ids));

		// Cleared so the assertion below sees only the request that the refresh button sends.
		watch.clearSentToWatch();
		home.findViewById(R.id.image_refresh_data).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(home.getString(R.string.leftside_refresh_data), ShadowToast.getTextOfLatestToast());
		assertEquals("[gsensor_step_record oviphone_apk 0 0 1 1]", watch.getSentToWatch().toString());

		watch.mBluetoothManager.disconnect();
		ShadowLooper.idleMainLooper();
		// Losing the connection zeros the figures, blanks the date and shows the unbound message.
		assertEquals("- -  0 0.000 0.00 0%", shown(home, ids));
		assertEquals(home.getString(R.string.accessories_unbind_msg), text(home, R.id.accesories_bind_text));
	}

	@Test
	public void homepageStartsTheWatchServiceAndLinksToItsScreensAndSharesAScreenshot() throws Exception {
		// Reset first, so the assertion shows that starting the homepage itself starts the
		// service.
		MainService.reset();
		// With storage mounted, the share button can take its screenshot and start the chooser.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		int[] links = {R.id.image_circle_down, R.id.image_circle_up, R.id.main_bottom_image1, R.id.main_bottom_image2,
				R.id.main_bottom_image3, R.id.shareButton};
		String[] screens = {LeftsideSleepActivity.class.getName(), SportsDetailActivity.class.getName(), WatchActivity.class.getName(),
				SettingActivity.class.getName(), PushActivity.class.getName(), Intent.ACTION_CHOOSER};
		for (int i = 0; i < links.length; i++) {
			// A fresh homepage for each link, since each click leaves the previous one.
			LeftsideHomepageActivity home = start(LeftsideHomepageActivity.class);
			assertTrue(MainService.mIsMainServiceActive);
			home.findViewById(links[i]).performClick();
			assertEquals(screens[i], next());
		}
		// IS_BAND_VERSION is static, so the finally block restores it for the tests that follow.
		BluetoothManager.IS_BAND_VERSION = true;
		try {
			LeftsideHomepageActivity home = start(LeftsideHomepageActivity.class);
			home.findViewById(R.id.main_bottom_image3).performClick();
			// In the band version the push link only toasts.
			assertEquals(home.getString(R.string.band_not_support_push), ShadowToast.getTextOfLatestToast());
		} finally {
			BluetoothManager.IS_BAND_VERSION = false;
		}
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);	// no storage: no screenshot, nothing shared
		start(LeftsideHomepageActivity.class).findViewById(R.id.shareButton).performClick();
		start(LeftsideSleepActivity.class).findViewById(R.id.shareButton).performClick();
		// Neither share button started anything.
		assertNull(shadowOf(app()).getNextStartedActivity());
	}

	@Test
	public void sleepPageShowsTheLatestNightAndTheDetailListsShowTheLatestDay() throws Exception {
		LeftsideSleepActivity sleep = start(LeftsideSleepActivity.class);
		assertEquals("[sleep_record oviphone_apk 0 0 1 1]", watch.getSentToWatch().toString());
		fromWatch(SLEEP);
		// Step records that arrive after the night leave the sleep page on that night.
		fromWatch(STEPS);
		// 200 deep minutes read as 3 h 20 min, and the 8 hours from 23:00 to 07:00 leave 4 h 40
		// min of light sleep.
		assertEquals("3 20 4 40 16 0 2014-9-4", shown(sleep, R.id.deep_sleep_hour_num, R.id.deep_sleep_Min_num,
				R.id.light_sleep_hour_num, R.id.light_sleep_Min_num, R.id.wakeup_hour_num, R.id.wakeup_Min_num, R.id.text_sleepdate));
		assertEquals(sleep.getString(R.string.leftside_sleepstate_gerneral), text(sleep, R.id.text_sleepstate));
		// The page dates a night by the day it ends, so the date shown moves into the next month.
		fromWatch("sleep_record_data w 0 0 1 2015 1 31 23 0 2015 2 1 7 0 200");	// a night into the 1st of a month
		assertEquals("3 20 4 40 16 0 2015-2-1", shown(sleep, R.id.deep_sleep_hour_num, R.id.deep_sleep_Min_num,
				R.id.light_sleep_hour_num, R.id.light_sleep_Min_num, R.id.wakeup_hour_num, R.id.wakeup_Min_num, R.id.text_sleepdate));
		// Sending SLEEP again makes that night the latest, so the detail list below shows it.
		fromWatch(SLEEP);

		sleep.findViewById(R.id.image_circle_up).performClick();
		// The intent the up arrow started is used directly, which keeps its extras.
		SleepDetailActivity detail = start(SleepDetailActivity.class, nextScreen());
		ListView list = (ListView) detail.findViewById(R.id.sleep_detail_id);
		assertEquals(1, list.getAdapter().getCount());
		Map<?, ?> row = (Map<?, ?>) list.getAdapter().getItem(0);
		// One row: the latest night only.
		assertEquals("Duration:8h0min Deep sleep:3h20min 2014.9.3 23:00—2014.9.4 07:00",
				row.get("ItemTitle") + " " + row.get("ItemTitle2") + " " + row.get("ItemText"));

		// The sports detail lists only the latest day's records, here the one from STEPS.
		SportsDetailActivity sports = start(SportsDetailActivity.class);
		list = (ListView) sports.findViewById(R.id.sports_detail_id);
		assertEquals(1, list.getAdapter().getCount());
		row = (Map<?, ?>) list.getAdapter().getItem(0);
		assertEquals("Steps:3000 Distance (km):1.5 Duration:30min 2014.9.4 08:00—2014.9.4 08:30",
				row.get("ItemTitle") + " " + row.get("ItemTitle2") + " " + row.get("ItemTitle3") + " " + row.get("ItemText"));
	}

	@Test
	public void theLatestDaysRecordsReachTheBackendOnce() throws Exception {
		conn.sessionid = session("u@example.com", "secret");
		fromWatch(STEPS);
		fromWatch(SLEEP);
		// Each message gains entries at its end, and the replace rewrites its header to match: two
		// step entries from 10:00 to 10:20, and one night from 13:00 to 14:00 with 30 deep
		// minutes.
		String steps = STEPS.replace(" 0 0 2 ", " 0 0 4 ") + " 500 1 0 2014 9 4 10 0 700 2 0 2014 9 4 10 20";
		String sleep = SLEEP.replace(" 0 0 1 ", " 0 0 2 ") + " 2014 9 4 13 0 2014 9 4 14 0 30";
		System.setProperty("watch.server", "http://127.0.0.1:1");	// the upload fails: the new rows go with the next sync
		try {
			fromWatch(steps);
			fromWatch(sleep);
		} finally {
			// Restored even if a step above fails, so the rest of the test and later tests reach
			// the class server.
			System.setProperty("watch.server", server.url());
		}
		// The same messages again, now reaching the server: only the rows held back may be sent.
		fromWatch(steps);
		fromWatch(sleep);
		HashMap<String, String> query = new HashMap<String, String>();
		query.put("z", conn.sessionid);
		JSONArray list = new JSONObject(HttpRequester.sendCustomDataByHttpClientPost(server.url() + "/c/getRecords", query))
				.getJSONObject("results").getJSONArray("list");
		// Four records, none repeated: the two rows from the first sync and the two held back. The
		// 500 and 700 step entries arrive as one 1200-step record.
		assertEquals(4, list.length());
		assertEquals("{\"actualstep\":\"3000\",\"km\":\"1.5\",\"sports_start_time\":\"2014-9-4 08:00:00\",\"sports_end_time\":\"2014-9-4 08:30:00\"}"
				+ "{\"actualstep\":\"1200\",\"km\":\"0.6\",\"sports_start_time\":\"2014-9-4 10:00:00\",\"sports_end_time\":\"2014-9-4 10:20:00\"}"
				+ "{\"deepsleep\":\"200\",\"sleeptime\":\"2014-9-3 23:00:00\",\"waketime\":\"2014-9-4 07:00:00\"}"
				+ "{\"deepsleep\":\"30\",\"sleeptime\":\"2014-9-4 13:00:00\",\"waketime\":\"2014-9-4 14:00:00\"}",
				list.join(""));
	}

	/** The phone's running task shows this activity on top (Robolectric reports none until told). */
	static void onTop(Class<?> activity) {
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = new ComponentName(app(), activity);
		// The backClosesThe... test calls this before its presses, so the app sees the page under
		// test on top.
		shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Arrays.asList(task));
	}

	@Test
	public void sideMenuOpensClosesAndNavigatesItsFiveEntries() throws Exception {
		LeftsideSleepActivity sleep = start(LeftsideSleepActivity.class);
		LeftSliderLayout slider = (LeftSliderLayout) sleep.findViewById(R.id.main_slider_layout);
		// Opening the menu sends a second sleep_record request whose last field is 0, which shows
		// once the looper idles.
		sleep.findViewById(R.id.openButton).performClick();
		assertTrue(slider.isOpen());
		ShadowLooper.idleMainLooper();
		assertEquals("[sleep_record oviphone_apk 0 0 1 1, sleep_record oviphone_apk 0 0 1 0]", watch.getSentToWatch().toString());
		sleep.findViewById(R.id.openButton).performClick();
		assertFalse(slider.isOpen());
		// A drag that starts at x 10 and moves to x 400 at the same y opens the menu.
		for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP})
			slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, action == MotionEvent.ACTION_DOWN ? 10 : 400, 400, 0));
		assertTrue(slider.isOpen());

		// Any non-empty session passes the history entry's sign-in check.
		conn.sessionid = "s";
		int[] titles = {R.string.accessories_leftside_homepage, R.string.accessories_leftside_sleep, R.string.accessories_leftside_history,
				R.string.accessories_leftside_weathers, R.string.accessories_leftside_setting};
		Class<?>[] screens = {LeftsideHomepageActivity.class, LeftsideSleepActivity.class, LeftsideHistoryActivity.class,
				LeftsideWeatherActivity.class, LeftsideSettingActivity.class};
		for (int i = 0; i < 5; i++) {
			LeftsideSleepActivity page = start(LeftsideSleepActivity.class);
			ListView menu = (ListView) page.findViewById(R.id.listTab);
			assertEquals(5, menu.getAdapter().getCount());
			View row = menu.getAdapter().getView(i, null, menu);
			assertEquals(page.getString(titles[i]), ((TextView) row.findViewById(R.id.itemText)).getText().toString());
			menu.performItemClick(row, i, i);
			assertEquals(screens[i].getName(), next());
			// Each entry starts its screen and finishes the page, even the entry for the page's
			// own screen.
			assertTrue(page.isFinishing());
		}
	}

	@Test
	public void historyNeedsASignInAndANetwork() throws Exception {
		LeftsideSleepActivity sleep = start(LeftsideSleepActivity.class);
		ListView menu = (ListView) sleep.findViewById(R.id.listTab);
		// Entry 2 is history; with no session it prompts the user to register.
		menu.performItemClick(null, 2, 2);
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(sleep.getString(R.string.leftside_register_prompt_msg), shadowOf(prompt).getMessage().toString());
		// The positive button leads to login.
		prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertEquals(LoginActivity.class.getName(), next());

		conn.sessionid = "s";
		// With no active network, history only toasts and the page stays open.
		shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		menu.performItemClick(null, 2, 2);
		assertEquals(sleep.getString(R.string.AboutMe_check_network), ShadowToast.getTextOfLatestToast());
		assertFalse(sleep.isFinishing());
	}

	@Test
	public void backClosesTheMenuThenGoesHomeThenExitsOnASecondPress() throws Exception {
		LeftsideSleepActivity sleep = start(LeftsideSleepActivity.class);
		onTop(LeftsideSleepActivity.class);
		sleep.findViewById(R.id.openButton).performClick();
		// The first press closes the open menu; the second finishes the page and goes to the
		// homepage.
		sleep.onBackPressed();
		assertFalse(((LeftSliderLayout) sleep.findViewById(R.id.main_slider_layout)).isOpen());
		sleep.onBackPressed();
		assertTrue(sleep.isFinishing());
		assertEquals(LeftsideHomepageActivity.class.getName(), next());

		LeftsideHomepageActivity home = start(LeftsideHomepageActivity.class);
		onTop(LeftsideHomepageActivity.class);
		home.onBackPressed();
		// On the homepage the first press only warns, and the second exits.
		assertEquals(home.getString(R.string.leftside_press_again_exit), ShadowToast.getTextOfLatestToast());
		assertFalse(home.isFinishing());
		home.onBackPressed();
		assertTrue(home.isFinishing());
	}
}
