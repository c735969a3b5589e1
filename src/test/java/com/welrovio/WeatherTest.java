/*
 * Tests the weather screen, its push settings screen and the alarm-driven notification against the
 * server named by the watch.server property. WeatherBean's static fields carry state between
 * screens and between tests, so pushOnInCelsius resets them before each test. search waits for
 * temper4 because the forecast arrives off the UI thread. breaking puts a proxy in front of the
 * server that spoils one path. Alarms are read from the shadow AlarmManager and told apart by the
 * receiver their saved intent names.
 */
package com.welrovio;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.raldatix.watch.R;
import com.sun.net.httpserver.HttpServer;
import com.welrovio.yahooweather.AlarmReceiver;
import com.welrovio.yahooweather.ChangeLanguageString;
import com.welrovio.yahooweather.GetWeatherService;
import com.welrovio.yahooweather.LeftsideWeatherActivity;
import com.welrovio.yahooweather.MainActivity;
import com.welrovio.yahooweather.NotificationTe;
import com.welrovio.yahooweather.WeatherBean;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The weather screen, its push settings and the timed weather notification. */
public class WeatherTest extends AppTest {

	@Before
	public void pushOnInCelsius() {
		// Sets both flags true and both push times to zero. A zero time makes MainActivity
		// schedule its default, 08:00 for the first and 18:00 for the second, as the push test
		// shows.
		WeatherBean.MainpushD = WeatherBean.tuisongTem = true;
		WeatherBean.push_time1 = WeatherBean.push_time2 = 0;
	}

	/** The day name the screens show for today plus days (US English, the host's locale). */
	private static String dayName(int days) {
		// Uses the host's default time zone; on a Monday, dayName(1) returns "Tuesday".
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DAY_OF_MONTH, days);
		return day.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.US);
	}

	/** Taps the city field and types the city. */
	private static void type(LeftsideWeatherActivity weather, String city) {
		EditText field = (EditText) weather.findViewById(R.id.city_eidttext);
		// Gives the field focus before typing, as tapping it would.
		shadowOf(weather).setCurrentFocus(field);
		field.setText(city);
	}

	/** Types the city and taps search; waits for the fourth day's temperatures to show. */
	private static void search(final LeftsideWeatherActivity weather, String city, final String day4) throws Exception {
		type(weather, city);
		weather.findViewById(R.id.city_search).performClick();
		waitFor("the forecast", new Callable<Boolean>() {
			public Boolean call() {
				// Matches the fourth day's row against its expected low/high text. The fourth row
				// is the one checked to decide that the forecast has arrived.
				return text(weather, R.id.temper4).equals(day4);
			}
		});
	}

	private static List<ScheduledAlarm> alarms() {
		return shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
	}

	private static String receiverOf(ScheduledAlarm alarm) {
		// The component of the intent saved in the alarm's PendingIntent names the receiver that
		// the alarm will reach.
		return shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName();
	}

	private static String hhmm(long millis) {
		Calendar at = Calendar.getInstance();
		at.setTimeInMillis(millis);
		// Zero-pads both parts, so 7:05 formats as "07:05".
		return String.format("%02d:%02d", at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE));
	}

	/** Sends the app to a server that answers path with a reply that is not XML and passes the rest on to the stand-in. */
	private static HttpServer breaking(final String path) throws IOException {
		// Port 0 lets the system choose a free loopback port, and backlog 0 takes the default.
		HttpServer broken = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		broken.createContext("/", ex -> {
			// The request URI includes the query string, so any path other than the spoiled one is
			// fetched whole from the server with the same path and query. It is returned with
			// status 200 whatever the server answered.
			byte[] reply = ex.getRequestURI().getPath().equals(path) ? "not xml".getBytes()
					: new URL(server.url() + ex.getRequestURI()).openStream().readAllBytes();
			ex.sendResponseHeaders(200, reply.length);
			ex.getResponseBody().write(reply);
			ex.close();
		});
		broken.start();
		// Points the app at the proxy; the caller must restore the property and stop the server.
		System.setProperty("watch.server", "http://127.0.0.1:" + broken.getAddress().getPort());
		return broken;
	}

	@Test
	public void weatherScreenShowsACityTodayAndFourDaysInEitherUnitAndLinksToPushSettings() throws Exception {
		LeftsideWeatherActivity weather = start(LeftsideWeatherActivity.class);
		// "-4°/3°" is Beijing's fourth-day low/high in Celsius.
		search(weather, "Beijing", "-4°/3°");
		assertEquals("Beijing", text(weather, R.id.display_city));
		assertEquals("sunny-3°~6°", text(weather, R.id.display_temper));
		assertEquals(dayName(1), text(weather, R.id.week1));
		assertEquals("partly cloudy", text(weather, R.id.weather1));
		assertEquals("-2°/5°", text(weather, R.id.temper1));
		assertEquals(dayName(4), text(weather, R.id.week4));

		weather.findViewById(R.id.settingButton).performClick();
		PopupWindow pop = shadowOf(app()).getLatestPopupWindow();
		assertTrue(pop.isShowing());
		pop.getContentView().findViewById(R.id.btn1).performClick();
		// btn1 now reads °F, and the next search shows Fahrenheit. -4°C × 9/5 + 32 = 24.8°F and
		// 3°C → 37.4°F, so today's -3°~6° becomes 26.6°~42.8°.
		assertEquals("°F", ((TextView) pop.getContentView().findViewById(R.id.btn1)).getText().toString());
		search(weather, "Beijing", "24.8°/37.4°");
		assertEquals("sunny26.6°~42.8°", text(weather, R.id.display_temper));

		pop.getContentView().findViewById(R.id.btn2).performClick();
		// btn2 in the settings popup opens the push settings screen.
		assertEquals(MainActivity.class.getName(), nextScreen().getComponent().getClassName());
	}

	@Test
	public void emptyCityUnknownCityAndNoNetworkEachGiveTheirMessage() throws Exception {
		LeftsideWeatherActivity weather = start(LeftsideWeatherActivity.class);
		type(weather, "");
		weather.findViewById(R.id.city_search).performClick();
		// An empty city is refused without a request; the toast shows once the main looper has
		// run.
		ShadowLooper.idleMainLooper();
		assertEquals(weather.getString(R.string.citynamenull), ShadowToast.getTextOfLatestToast());

		type(weather, "Atlantis");
		weather.findViewById(R.id.city_search).performClick();
		waitFor("the unknown-city toast", new Callable<Boolean>() {
			public Boolean call() {
				return app().getString(R.string.citynamecheck).equals(ShadowToast.getTextOfLatestToast());
			}
		});

		// With no network, two search clicks toast netstatue. The last child of main_slider_main
		// is then a text view showing the netfalse text.
		shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		weather.findViewById(R.id.city_search).performClick();
		weather.findViewById(R.id.city_search).performClick();
		assertEquals(weather.getString(R.string.netstatue), ShadowToast.getTextOfLatestToast());
		ViewGroup main = (ViewGroup) weather.findViewById(R.id.main_slider_main);
		assertEquals(weather.getString(R.string.netfalse),
				((TextView) main.getChildAt(main.getChildCount() - 1)).getText().toString());
	}

	@Test
	public void aFailedCityLookupOrForecastSaysTheCityIsNotFoundAndKeepsTheLastCity() throws Exception {
		final LeftsideWeatherActivity weather = start(LeftsideWeatherActivity.class);
		search(weather, "Beijing", "-4°/3°");
		// Spoils the city lookup first and the forecast second. Either failure toasts
		// citynamecheck, leaves the progress dialog closed and keeps Beijing's data on screen.
		for (String path : new String[] { "/v1/public/yql", "/forecastrss" }) {
			HttpServer broken = breaking(path);
			try {
				type(weather, "London");
				weather.findViewById(R.id.city_search).performClick();
				waitFor("the city-not-found toast", () -> weather.getString(R.string.citynamecheck).equals(ShadowToast.getTextOfLatestToast()));
				assertFalse(ShadowDialog.getLatestDialog().isShowing());
				assertEquals("Beijing", text(weather, R.id.display_city));
				assertEquals("-4°/3°", text(weather, R.id.temper4));
			} finally {
				// Restores the URL before stopping the proxy, so the property never names a
				// stopped server.
				System.setProperty("watch.server", server.url());
				broken.stop(0);
			}
		}
	}

	@Test
	public void pushSettingsSwitchTheTwoAlarmsAndTakeTwoTimes() throws Exception {
		MainActivity push = start(MainActivity.class);
		// With both times zero the screen schedules two alarms at once, 08:00 and 18:00.
		assertEquals(2, alarms().size());
		assertEquals("08:00", text(push, R.id.timeset1view));
		assertEquals("18:00", text(push, R.id.timeset2view));

		// butoon_key switches push as a whole: off cancels both alarms and on schedules both
		// again.
		push.findViewById(R.id.butoon_key).performClick();
		assertEquals(0, alarms().size());
		push.findViewById(R.id.butoon_key).performClick();
		assertEquals(2, alarms().size());

		push.findViewById(R.id.settime1button).performClick();
		TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateTime(7, 30);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals("07:30", text(push, R.id.timeset1view));
		// Confirming a time toasts alarmtrue.
		assertEquals(push.getString(R.string.alarmtrue), ShadowToast.getTextOfLatestToast());
		push.findViewById(R.id.settime2button).performClick();
		picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateTime(19, 5);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals("19:05", text(push, R.id.timeset2view));
		for (ScheduledAlarm alarm : alarms()) {
			// Each alarm is told apart by its receiver: AlarmReceiver carries the first time and
			// the other receiver the second.
			assertEquals(receiverOf(alarm).equals(AlarmReceiver.class.getName()) ? "07:30" : "19:05", hhmm(alarm.triggerAtTime));
		}

		Menu menu = new RoboMenu(push);
		assertTrue(push.onCreateOptionsMenu(menu));
		assertEquals(push.getString(R.string.action_settings), menu.findItem(R.id.action_settings).getTitle().toString());

		// A time picked on an earlier day and the default 18:00 each go to their next occurrence, daily.
		long now = System.currentTimeMillis();
		// Two days back plus two hours gives a time of day two hours from now that already passed.
		// If now is 10:00, push_time1 is 12:00 two days ago and the alarm fires today at 12:00,
		// repeating every day.
		WeatherBean.push_time1 = now - 2 * AlarmManager.INTERVAL_DAY + 2 * AlarmManager.INTERVAL_HOUR;
		WeatherBean.push_time2 = 0;
		start(MainActivity.class);
		for (ScheduledAlarm alarm : alarms()) {
			assertTrue(alarm.triggerAtTime > now && alarm.triggerAtTime <= now + AlarmManager.INTERVAL_DAY);
			assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
			assertEquals(receiverOf(alarm).equals(AlarmReceiver.class.getName()) ? hhmm(WeatherBean.push_time1) : "18:00",
					hhmm(alarm.triggerAtTime));
		}
	}

	@Test
	public void anAlarmFetchesTheSavedCitysWeatherIntoANotificationThatOpensTodayAndTomorrow() throws Exception {
		// Searching London stores it as the city that the alarm's weather fetch uses later.
		search(start(LeftsideWeatherActivity.class), "London", "3°/9°");
		start(MainActivity.class);
		ScheduledAlarm alarm = alarms().get(0);
		// Firing the first alarm's PendingIntent runs its receiver. It toasts timedao and asks for
		// GetWeatherService, which is then built from that recorded intent.
		alarm.operation.send();
		ShadowLooper.idleMainLooper();
		assertEquals(app().getString(R.string.timedao), ShadowToast.getTextOfLatestToast());
		Intent service = shadowOf(app()).getNextStartedService();
		assertEquals(GetWeatherService.class.getName(), service.getComponent().getClassName());
		// Passes flags 0 and start id 1.
		Robolectric.buildService(GetWeatherService.class, service).create().startCommand(0, 1);
		final NotificationManager notifications = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
		waitFor("the weather notification", new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(notifications).size() == 1;
			}
		});
		// The weather notification has id 1. Its content intent opens NotificationTe carrying
		// today's and tomorrow's day, weather and temperatures.
		shadowOf(notifications).getNotification(1).contentIntent.send();
		Intent opened = nextScreen();
		assertEquals(NotificationTe.class.getName(), opened.getComponent().getClassName());
		NotificationTe detail = start(NotificationTe.class, opened);
		assertEquals(dayName(0), text(detail, R.id.textview_wek));
		assertEquals("Rain", text(detail, R.id.textview_wea));
		assertEquals("9", text(detail, R.id.textview_hightemp));
		assertEquals("4", text(detail, R.id.textview_lowtemp));
		assertEquals(dayName(1), text(detail, R.id.textview_tomorrowwek));
		assertEquals("showers", text(detail, R.id.textview_tomorrowwea));
		assertEquals("8", text(detail, R.id.textview_tomorrowhightemp));
		assertEquals("3", text(detail, R.id.textview_tomorrowlowtemp));
	}

	@Test
	@Config(qualifiers = "es-rES")
	public void spanishLightRainReadsAsLightRain() {
		assertEquals("Lluvia ligera", ChangeLanguageString.getDifferentLanguageString(app(), "Light Rain"));
		// The AM and PM prefixes are translated on their own and joined to the translated weather
		// with a space.
		assertEquals("mañana Lluvia ligera", ChangeLanguageString.getDifferentLanguageString(app(), "AM Light Rain"));
		assertEquals("por la tarde Lluvia ligera", ChangeLanguageString.getDifferentLanguageString(app(), "PM Light Rain"));
	}

	@Test
	public void aPushWithNoCitySearchedYetSaysNoCityIsSet() throws Exception {
		// No search runs in this test, so the service has no city and toasts false2 once the
		// looper runs.
		Robolectric.buildService(GetWeatherService.class).create().startCommand(0, 1);
		ShadowLooper.idleMainLooper();
		assertEquals(app().getString(R.string.false2), ShadowToast.getTextOfLatestToast());
	}
}
