/*
 * Handles a second alarm broadcast exactly as AlarmReceiver does: it starts GetWeatherService to
 * refetch the weather and shows the same short toast.
 */
package com.welrovio.yahooweather;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.raldatix.watch.R;

/********************************************************
 *类：AlarmReceiver2
 *功能：监听Alarm2定时广播
 *******************************************************/	
public class AlarmReceiver2  extends BroadcastReceiver {

	 @Override
	public void onReceive(Context context, Intent intent) {
		// Each startService call runs the service's onStart again, so each alarm triggers a new
		// fetch.
		Intent intect = new Intent();
        intect.setClass(context, GetWeatherService.class);
        context.startService(intect);
        Toast.makeText(context, context.getString(R.string.timedao), Toast.LENGTH_SHORT).show();
	}

}
