/*
 * Checks the history screen's weekly sports and sleep charts against records posted straight to
 * the WatchServer, plus one layout check of a single BarView. Each chart test posts records
 * through record, opens the chart from the history list and waits for the load dialog to close. It
 * then reads the current page's bars by drawing them into a Canvas that records drawText calls,
 * and compares that text with what week builds. A tap on a bar opens a day list, whose rows are
 * read back through its adapter; detail keeps that day screen so a test can press its back tab.
 * All dates come from day, so the tests hold on whatever the current date is.
 */
package com.welrovio;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.raldatix.watch.R;
import com.welrovio.Launcher1.HttpRequester;
import com.welrovio.Launcher2.BarView;
import com.welrovio.Launcher2.LeftsideHistoryActivity;
import com.welrovio.Launcher2.SleepWeekDayDetailActivity;
import com.welrovio.Launcher2.SleepWeekdataFragmentActivity;
import com.welrovio.Launcher2.SportsWeekDayDetailActivity;
import com.welrovio.Launcher2.conn;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

/**
 * History's week charts from the backend. Records sit on this week's and last week's days
 * (day n = n days after this week's Sunday); a bar shows its day's total in thousands.
 */
public class HistoryTest extends AppTest {

	/** Also: records that start at 00:00:00 or at 23:59:59 count on their day. */
	@Test
	public void sportsChartPagesBackByWeekAndOpensADay() throws Exception {
		conn.sessionid = session("walker@example.com", "secret");
		// This week's day 3 holds 2000 steps, shown as "2.0". Last week's day -6 gets 3000 + 4500
		// = 7500 ("7.5"), and day -5 gets 6000 + 500 = 6500 ("6.5"), because the 23:59:59 record
		// counts on its start day even though it ends on day -4.
		sports("2000", "1.4", day(3, "10:00:00"), day(3, "10:20:00"));
		sports("3000", "2.1", day(-6, "00:00:00"), day(-6, "00:40:00"));
		sports("4500", "3.2", day(-6, "18:00:00"), day(-6, "19:05:00"));
		sports("6000", "4.3", day(-5, "07:00:00"), day(-5, "08:00:00"));
		sports("500", "0.3", day(-5, "23:59:59"), day(-4, "00:10:00"));
		ViewPager chart = chart(0, R.id.sports_weekdata_pager);
		assertEquals(week(0, "", "", "", "2.0", "", "", ""), bars(chart));
		// Bar 5 is this week's Friday, which has no record, so the tap only toasts.
		tap(chart, 5);
		assertEquals(chart.getContext().getString(R.string.leftside_no_data_history), ShadowToast.getTextOfLatestToast());
		// Paging back one item loads the previous week, which needs its own wait for the load
		// dialog.
		chart.setCurrentItem(chart.getCurrentItem() - 1);
		loaded();
		assertEquals(week(-7, "", "7.5", "6.5", "", "", "", ""), bars(chart));
		tap(chart, 1);
		List<Map<String, String>> rows = dayList(SportsWeekDayDetailActivity.class, R.id.sports_weekday_id);
		assertEquals(2, rows.size());
		// 00:00 to 00:40 reads as 40min and 18:00 to 19:05 as 1h5min; the rows come in start-time
		// order.
		assertEquals("Steps:3000 Distance (km):2.1 Duration:40min " + day(-6, "00:00:00") + "—" + day(-6, "00:40:00"), row(rows.get(0)));
		assertEquals("Steps:4500 Distance (km):3.2 Duration:1h5min " + day(-6, "18:00:00") + "—" + day(-6, "19:05:00"), row(rows.get(1)));
	}

	/** Also: a day opens its list while the week holds more records than that day; a start time it can't read counts on no day. */
	@Test
	public void sleepChartPagesBackByWeekAndOpensADay() throws Exception {
		conn.sessionid = session("sleeper@example.com", "secret");
		// The night from day 1 into day 2 counts on day 1 only. The day-4 record has start and end
		// times without seconds, and the chart places it on no day.
		sleep("95", day(1, "23:00:00"), day(2, "07:00:00"));
		sleep("60", day(4, "23:00"), day(5, "06:00"));
		sleep("120", day(-4, "22:30:00"), day(-3, "06:30:00"));
		sleep("30", day(-1, "00:00:00"), day(-1, "06:00:00"));
		ViewPager chart = chart(1, R.id.sleep_weekdata_pager);
		assertEquals(week(0, "", "0.5", "", "", "", "", ""), bars(chart));
		// Bar 2 is empty because the night that ends there counts on day 1.
		tap(chart, 2);
		assertEquals(chart.getContext().getString(R.string.leftside_no_data_history), ShadowToast.getTextOfLatestToast());
		chart.setCurrentItem(chart.getCurrentItem() - 1);
		loaded();
		// Last week's records land on Wednesday (index 3, from day -4) and Saturday (index 6, from
		// day -1).
		assertEquals(week(-7, "", "", "", "0.5", "", "", "0.4"), bars(chart));
		tap(chart, 3);
		List<Map<String, String>> rows = dayList(SleepWeekDayDetailActivity.class, R.id.sleep_weekday_id);
		assertEquals(1, rows.size());
		// 22:30 to 06:30 gives 8h0min, and the record's 120 deep minutes read as 2h0min.
		assertEquals("Duration:8h0min Deep sleep:2h0min " + day(-4, "22:30:00") + "—" + day(-3, "06:30:00"), row(rows.get(0)));
		detail.findViewById(R.id.back_top_tab).performClick();
		assertEquals(SleepWeekdataFragmentActivity.class.getName(), nextScreen().getComponent().getClassName());
	}

	/** A bar placed lower in its parent keeps to its own height: ratio 0.5 leaves half the free height above it. */
	@Test
	public void aBarDrawsWithinItsOwnHeight() {
		BarView bar = new BarView(app(), 0, 0.5f, 5000);
		bar.SetHeaderHeight(60, 20);
		// The view spans 100 to 400 in its parent, so its height is 300 and the 100x300 bitmap
		// below covers it exactly.
		bar.layout(0, 100, 100, 400);
		final StringBuilder boxes = new StringBuilder();
		bar.draw(new Canvas(Bitmap.createBitmap(100, 300, Bitmap.Config.ARGB_8888)) {
			@Override
			public void drawRoundRect(RectF rect, float rx, float ry, Paint paint) {
				boxes.append(rect.top).append('-').append(rect.bottom).append(' ');
			}
		});
		// Both boxes lie within 0 to 300, the view's own coordinates, not within the 100 to 400 it
		// has in the parent.
		assertEquals("1.0-60.0 195.0-299.0 ", boxes.toString());
	}

	/**
	 * Set by dayList to the day screen it started, so the sleep test can click that screen's back
	 * tab.
	 */
	private Activity detail;

	/** History's row opens its chart, which loads the week of today. */
	private static ViewPager chart(int row, int pager) throws Exception {
		ListView list = (ListView) start(LeftsideHistoryActivity.class).findViewById(R.id.history_list_id);
		// Row 0 opens the sports chart and row 1 the sleep chart, as the two tests pass them.
		list.performItemClick(null, row, row);
		ViewPager chart = (ViewPager) start(nextScreen()).findViewById(pager);
		loaded();
		return chart;
	}

	@SuppressWarnings("unchecked")
	private static Activity start(Intent intent) throws ClassNotFoundException {
		// The intent names its screen only by class name, so the class is looked up by reflection
		// and started with the intent itself, which keeps its extras.
		return start((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent);
	}

	private static void loaded() throws Exception {
		waitFor("the week's records", new Callable<Boolean>() {
			public Boolean call() {
				// The chart shows a dialog while it fetches, so the week has loaded once the
				// latest dialog is no longer showing.
				return !ShadowDialog.getLatestDialog().isShowing();
			}
		});
	}

	private static List<BarView> bars(ViewPager chart, View view, List<BarView> out) {
		// With no view given, the walk starts from the current page's fragment; instantiateItem
		// returns the fragment the adapter already holds for that position. Bars are gathered
		// depth-first in child order, which the tests read as Sunday to Saturday.
		if (view == null)
			view = ((Fragment) ((FragmentStatePagerAdapter) chart.getAdapter()).instantiateItem(chart, chart.getCurrentItem())).getView();
		if (view instanceof BarView)
			out.add((BarView) view);
		else if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				bars(chart, ((ViewGroup) view).getChildAt(i), out);
		return out;
	}

	/** What the shown week's bars draw: day of month, day name, total. */
	private static String bars(ViewPager chart) {
		final StringBuilder drawn = new StringBuilder();
		for (BarView bar : bars(chart, null, new ArrayList<BarView>())) {
			// The Canvas subclass keeps only drawText calls. Each bar adds its texts in draw
			// order, and a bar with no record adds just its day of month and day name.
			bar.draw(new Canvas(Bitmap.createBitmap(100, 900, Bitmap.Config.ARGB_8888)) {
				@Override
				public void drawText(String text, float x, float y, Paint paint) {
					drawn.append(text).append(' ');
				}
			});
			drawn.append("| ");
		}
		return drawn.toString();
	}

	private static String week(int sunday, String... totals) {
		String[] names = { "Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat" };
		StringBuilder week = new StringBuilder();
		// day(n, "") ends in a space, so splitting on dashes and spaces leaves year, month and day
		// of month at indexes 0 to 2. An empty total adds nothing, matching a bar that draws no
		// number.
		for (int i = 0; i < 7; i++)
			week.append(day(sunday + i, "").split("[- ]")[2]).append(' ').append(names[i]).append(' ')
					.append(totals[i].isEmpty() ? "" : totals[i] + " ").append("| ");
		return week.toString();
	}

	private static void tap(ViewPager chart, int day) {
		BarView bar = bars(chart, null, new ArrayList<BarView>()).get(day);
		// Both events go to the bar at the same point (10, 10) inside it, the down before the up.
		bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
	}

	@SuppressWarnings("unchecked")
	private List<Map<String, String>> dayList(Class<? extends Activity> screen, int list) throws Exception {
		Intent next = nextScreen();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		detail = start(next);
		ListView days = (ListView) detail.findViewById(list);
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (int i = 0; i < days.getAdapter().getCount(); i++)
			rows.add((Map<String, String>) days.getAdapter().getItem(i));
		return rows;
	}

	private static String row(Map<String, String> row) {
		String text = "";
		// Sleep rows have no ItemTitle3, so absent keys are skipped. Every part except ItemText
		// gets a trailing space, so the result has no trailing space.
		for (String key : new String[] { "ItemTitle", "ItemTitle2", "ItemTitle3", "ItemText" })
			text += row.containsKey(key) ? row.get(key) + (key.equals("ItemText") ? "" : " ") : "";
		return text;
	}

	/** A day counted from this week's Sunday, written as the app writes the backend's times. */
	private static String day(int fromSunday, String time) {
		Calendar c = Calendar.getInstance();
		// Calendar.SUNDAY is 1 and DAY_OF_WEEK runs from 1 to 7. On a Wednesday (4), day(3, ...)
		// adds 1 - 4 + 3 = 0 days and gives today, and day(-6, ...) gives last week's Monday.
		c.add(Calendar.DATE, Calendar.SUNDAY - c.get(Calendar.DAY_OF_WEEK) + fromSunday);
		// Month and day are not zero-padded, matching the times as the app writes them.
		return c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH) + " " + time;
	}

	private static void sports(String steps, String km, String start, String end) throws Exception {
		// Type "1" marks a sports record and "2" a sleep record; the fields come as name, value
		// pairs.
		record("1", "actualstep", steps, "km", km, "sports_start_time", start, "sports_end_time", end);
	}

	private static void sleep(String deep, String sleep, String wake) throws Exception {
		record("2", "deepsleep", deep, "sleeptime", sleep, "waketime", wake);
	}

	private static void record(String type, String... fields) throws Exception {
		HashMap<String, String> form = new HashMap<String, String>();
		form.put("type", type);
		// The form field z carries the session, so the records belong to the account signed in
		// through conn.sessionid.
		form.put("z", conn.sessionid);
		for (int i = 0; i < fields.length; i += 2)
			form.put(fields[i], fields[i + 1]);
		// A record the server refuses fails the test here, rather than later at the chart.
		assertEquals("1", new JSONObject(HttpRequester.sendCustomDataByHttpClientPost(server.url() + "/c/setRecord", form)).getString("state"));
	}
}
