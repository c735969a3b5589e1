/*
 * Reacts to an alarm broadcast by starting GetWeatherService for a fresh weather fetch and showing
 * a short toast; the received intent's contents are ignored.
 */
package com.welrovio.yahooweather;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.raldatix.watch.R;

/********************************************************
 *类：AlarmReceiver
 *功能：监听Alarm定时广播
 *******************************************************/	
public class AlarmReceiver extends BroadcastReceiver {

	 @Override
	public void onReceive(Context context, Intent intent) {
		// An explicit intent names the service class, so startService reaches
		// GetWeatherService.onStart even when the service is already running.
		Intent intect = new Intent();
        intect.setClass(context, GetWeatherService.class);
        context.startService(intect);
        Toast.makeText(context, context.getString(R.string.timedao), Toast.LENGTH_SHORT).show();
	}

}
