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
import com.welrovio.yahooweather.AlarmReceiver;
import com.welrovio.yahooweather.GetWeatherService;
import com.welrovio.yahooweather.LeftsideWeatherActivity;
import com.welrovio.yahooweather.MainActivity;
import com.welrovio.yahooweather.NotificationTe;
import com.welrovio.yahooweather.WeatherBean;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 16-18: the weather screen, its push settings and the timed weather notification. */
public class WeatherTest extends AppTest {

	@Before
	public void pushOnInCelsius() {
		WeatherBean.MainpushD = WeatherBean.tuisongTem = true;
		WeatherBean.push_time1 = WeatherBean.push_time2 = 0;
	}

	/** The day name the screens show for today plus days (US English, the host's locale). */
	private static String dayName(int days) {
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DAY_OF_MONTH, days);
		return day.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.US);
	}

	/** Taps the city field and types the city. */
	private static void type(LeftsideWeatherActivity weather, String city) {
		EditText field = (EditText) weather.findViewById(R.id.city_eidttext);
		shadowOf(weather).setCurrentFocus(field);
		field.setText(city);
	}

	/** Types the city and taps search; waits for the fourth day's temperatures to show. */
	private static void search(final LeftsideWeatherActivity weather, String city, final String day4) throws Exception {
		type(weather, city);
		weather.findViewById(R.id.city_search).performClick();
		waitFor("the forecast", new Callable<Boolean>() {
			public Boolean call() {
				return text(weather, R.id.temper4).equals(day4);
			}
		});
	}

	private static List<ScheduledAlarm> alarms() {
		return shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
	}

	private static String receiverOf(ScheduledAlarm alarm) {
		return shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName();
	}

	@Test
	public void weatherScreenShowsACityTodayAndFourDaysInEitherUnitAndLinksToPushSettings() throws Exception {
		LeftsideWeatherActivity weather = start(LeftsideWeatherActivity.class);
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
		assertEquals("°F", ((TextView) pop.getContentView().findViewById(R.id.btn1)).getText().toString());
		search(weather, "Beijing", "24.8°/37.4°");
		assertEquals("sunny26.6°~42.8°", text(weather, R.id.display_temper));

		pop.getContentView().findViewById(R.id.btn2).performClick();
		assertEquals(MainActivity.class.getName(), nextScreen().getComponent().getClassName());
	}

	@Test
	public void emptyCityUnknownCityAndNoNetworkEachGiveTheirMessage() throws Exception {
		LeftsideWeatherActivity weather = start(LeftsideWeatherActivity.class);
		type(weather, "");
		weather.findViewById(R.id.city_search).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(weather.getString(R.string.citynamenull), ShadowToast.getTextOfLatestToast());

		type(weather, "Atlantis");
		weather.findViewById(R.id.city_search).performClick();
		waitFor("the unknown-city toast", new Callable<Boolean>() {
			public Boolean call() {
				return app().getString(R.string.citynamecheck).equals(ShadowToast.getTextOfLatestToast());
			}
		});

		shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		weather.findViewById(R.id.city_search).performClick();
		weather.findViewById(R.id.city_search).performClick();
		assertEquals(weather.getString(R.string.netstatue), ShadowToast.getTextOfLatestToast());
		ViewGroup main = (ViewGroup) weather.findViewById(R.id.main_slider_main);
		assertEquals(weather.getString(R.string.netfalse),
				((TextView) main.getChildAt(main.getChildCount() - 1)).getText().toString());
	}

	@Test
	public void pushSettingsSwitchTheTwoAlarmsAndTakeTwoTimes() throws Exception {
		MainActivity push = start(MainActivity.class);
		assertEquals(2, alarms().size());
		assertEquals("08:00", text(push, R.id.timeset1view));
		assertEquals("18:00", text(push, R.id.timeset2view));

		push.findViewById(R.id.butoon_key).performClick();
		assertEquals(0, alarms().size());
		push.findViewById(R.id.butoon_key).performClick();
		assertEquals(2, alarms().size());

		push.findViewById(R.id.settime1button).performClick();
		TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateTime(7, 30);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals("07:30", text(push, R.id.timeset1view));
		assertEquals(push.getString(R.string.alarmtrue), ShadowToast.getTextOfLatestToast());
		push.findViewById(R.id.settime2button).performClick();
		picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateTime(19, 5);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals("19:05", text(push, R.id.timeset2view));
		Calendar at = Calendar.getInstance();
		for (ScheduledAlarm alarm : alarms()) {
			at.setTimeInMillis(alarm.triggerAtTime);
			String when = String.format("%02d:%02d", at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE));
			assertEquals(receiverOf(alarm).equals(AlarmReceiver.class.getName()) ? "07:30" : "19:05", when);
		}

		Menu menu = new RoboMenu(push);
		assertTrue(push.onCreateOptionsMenu(menu));
		assertEquals(push.getString(R.string.action_settings), menu.findItem(R.id.action_settings).getTitle().toString());
	}

	@Test
	public void anAlarmFetchesTheSavedCitysWeatherIntoANotificationThatOpensTodayAndTomorrow() throws Exception {
		search(start(LeftsideWeatherActivity.class), "London", "3°/9°");
		start(MainActivity.class);
		ScheduledAlarm alarm = alarms().get(0);
		alarm.operation.send();
		ShadowLooper.idleMainLooper();
		assertEquals(app().getString(R.string.timedao), ShadowToast.getTextOfLatestToast());
		Intent service = shadowOf(app()).getNextStartedService();
		assertEquals(GetWeatherService.class.getName(), service.getComponent().getClassName());
		Robolectric.buildService(GetWeatherService.class, service).create().startCommand(0, 1);
		final NotificationManager notifications = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
		waitFor("the weather notification", new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(notifications).size() == 1;
			}
		});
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
	public void aPushWithNoCitySearchedYetSaysNoCityIsSet() throws Exception {
		Robolectric.buildService(GetWeatherService.class).create().startCommand(0, 1);
		ShadowLooper.idleMainLooper();
		assertEquals(app().getString(R.string.false2), ShadowToast.getTextOfLatestToast());
	}
}
