/*
 * Turns a weather broadcast into a status-bar notification. onReceive takes the first two entries
 * of the "weatherlist" extra as today's and tomorrow's maps, copies their day, date, text, high
 * and low values into WeatherBean, converts them for display, and hands all ten strings to
 * AddNotification. NotificationTe reads those WeatherBean copies when the notification is tapped.
 * Every notification uses id 1, so a new one replaces the last and exitNotification removes it.
 */
package com.welrovio.yahooweather;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.raldatix.watch.R;

import java.util.ArrayList;
import java.util.HashMap;

public class WeatherDataReceiver extends BroadcastReceiver {
	/**
	 * Static so exitNotification can reach it; it is assigned only in onReceive, so
	 * exitNotification needs at least one broadcast received in this process first.
	 */
	public static NotificationManager notificationManager;
	private String tmText,higperText,lowtemText,wekText,weahText;
	@SuppressWarnings("unchecked")
	@Override
	public void onReceive(Context context, Intent itnet) {
		notificationManager=(NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Bundle extras=itnet.getExtras();
		// A missing extras bundle is treated like a missing list, so both fall through to the
		// placeholder notification.
		ArrayList<?> arraylist=extras!=null?extras.getStringArrayList("weatherlist"):null;
		// The list must hold at least two entries, and both must be HashMaps before the unchecked
		// casts below; a list of one map, or of plain strings, takes the else branch.
		if(arraylist!=null&&arraylist.size()>1
				&&arraylist.get(0) instanceof HashMap
				&&arraylist.get(1) instanceof HashMap){
			//第一项为今天，第二项为明天
			HashMap<String,String> weatherMap=(HashMap<String,String>) arraylist.get(0);
			HashMap<String,String> weatherMap2=(HashMap<String,String>) arraylist.get(1);
			// Each chained assignment keeps today's value in WeatherBean, for NotificationTe, and
			// in an instance field used by the log line and the notification call.
			WeatherBean.today_week=wekText=weatherMap.get("day");
			WeatherBean.today_timer=tmText=weatherMap.get("date");
			WeatherBean.today_weather=weahText=weatherMap.get("text");
			WeatherBean.today_hithtemper=higperText=weatherMap.get("high");
			WeatherBean.today_lowtemper=lowtemText=weatherMap.get("low");
			Log.d("TAC", "星期=="+wekText+"\n天气=="+weahText+"\n时间=="+tmText
					+"\n最高温度=="+higperText+"\n最低温度=="+lowtemText);
			WeatherBean.tomorrow_week=weatherMap2.get("day");
			WeatherBean.tomorrow_timer=weatherMap2.get("date");
			WeatherBean.tomorrow_weather=weatherMap2.get("text");
			WeatherBean.tomorrow_hithtemper=weatherMap2.get("high");
			WeatherBean.tomorrow_lowtemper=weatherMap2.get("low");
			AddNotification(context,GetWeekChange.getChangeWeek(context,wekText),tmText,
					ChangeLanguageString.getDifferentLanguageString(context,weahText),
					GetTempterChange.getChangeTempter(WeatherBean.tuisongTem,higperText),
					GetTempterChange.getChangeTempter(WeatherBean.tuisongTem,lowtemText),
					GetWeekChange.getChangeWeek(context,WeatherBean.tomorrow_week),WeatherBean.tomorrow_timer,
					ChangeLanguageString.getDifferentLanguageString(context,WeatherBean.tomorrow_weather),
					GetTempterChange.getChangeTempter(WeatherBean.tuisongTem,WeatherBean.tomorrow_hithtemper),
					GetTempterChange.getChangeTempter(WeatherBean.tuisongTem,WeatherBean.tomorrow_lowtemper));
		}else{
			// Without usable data each of the ten fields shows "0", and WeatherBean keeps its
			// earlier values.
			AddNotification(context,"0","0","0","0","0","0","0","0","0","0");
		}
	}

	/**
	 * 发送天气通知
	 */
	private  void AddNotification(Context context,String todayWeek,String todayTime,String todayWeather,String todayheightTemp,String todayLowTemp,
			String TomorrowWeek,String TomorrowSTime,String TomorrowWeaher,String TomorrowHighTemp,String TomorrowLowTemp) {
		// 1.为notification设置内容
		Notification notifica = new Notification();
		notifica.icon = R.drawable.ic_launcher;
		notifica.tickerText = context.getString(R.string.notifitytitle);
		notifica.defaults = Notification.DEFAULT_SOUND;
		notifica.audioStreamType=Notification.STREAM_DEFAULT;
		// 2.为notification设置PendingIntent
		Intent intent=new Intent(context,NotificationTe.class);
		// With request code 0 and no flags, tapping the notification starts NotificationTe.
		PendingIntent pendinIntent=PendingIntent.getActivity(context, 0, intent,0);
		notifica.setLatestEventInfo(context,
				context.getString(R.string.weathernotify),
				context.getString(R.string.today)+context.getString(R.string.week)
				+todayWeek+"\n"
				+context.getString(R.string.weather)+todayWeather+"\n"
				+context.getString(R.string.time)+todayTime+"\n"
				+context.getString(R.string.highttemp)+todayheightTemp+"\n"
				+context.getString(R.string.lowtemp)+todayLowTemp+"\n"
				+context.getString(R.string.tomorrow)+context.getString(R.string.week)+TomorrowWeek+"\n"
			    +context.getString(R.string.weather)+TomorrowWeaher+"\n"
				+context.getString(R.string.time)+TomorrowSTime+"\n"
				+context.getString(R.string.highttemp)+TomorrowHighTemp+"\n"
				+context.getString(R.string.lowtemp)+TomorrowLowTemp,pendinIntent);
		// 3.把notification对象发给Notification Manager
		notificationManager.notify(1,
				notifica);
	}
	public static void  exitNotification(){
		notificationManager.cancel(1);
	}
}
