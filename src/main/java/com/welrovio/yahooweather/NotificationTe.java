/*
 * Shows today's and tomorrow's forecast on a screen without a title bar, reading every value from
 * the static fields of WeatherBean that WeatherDataReceiver fills when its broadcast arrives. The
 * notification that receiver posts opens this screen when tapped. onCreate builds the window,
 * looks up the views and then fills them, and the exit button just closes the screen.
 */
package com.welrovio.yahooweather;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.raldatix.watch.R;

public class NotificationTe extends Activity  implements View.OnClickListener{
	private TextView todayWeek,todayWeather,todayTime,todayHighTemper,todayLowTemper;
	private TextView tomorrowWeek,tomorrowWeather,tomorrowTime,tomorrowHightTemper,tomorrowLowTemper;
	private Button exitButton;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so this call has to stay above
		// it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.weather_notifidy);
		initView();
		// Runs after initView because it writes into the view fields that initView assigns.
		initData();
	}
	private void initView(){
		todayWeek=(TextView)findViewById(R.id.textview_wek);
		todayWeather=(TextView)findViewById(R.id.textview_wea);
		todayTime=(TextView)findViewById(R.id.textview_time);
		todayHighTemper=(TextView)findViewById(R.id.textview_hightemp);
		todayLowTemper=(TextView)findViewById(R.id.textview_lowtemp);
		tomorrowWeek=(TextView)findViewById(R.id.textview_tomorrowwek);
		tomorrowWeather=(TextView)findViewById(R.id.textview_tomorrowwea);
		tomorrowTime=(TextView)findViewById(R.id.textview_tomorrowtime);
		tomorrowHightTemper=(TextView)findViewById(R.id.textview_tomorrowhightemp);
		tomorrowLowTemper=(TextView)findViewById(R.id.textview_tomorrowlowtemp);
		exitButton=(Button)findViewById(R.id.exitbutton);
		exitButton.setOnClickListener(this);
	}
	private void initData(){
		// Day and weather strings pass through helpers that take the application context, turning
		// the raw broadcast text into the displayed form; the date is shown as received.
		todayWeek.setText(GetWeekChange.getChangeWeek(getApplicationContext(),WeatherBean.today_week));
		todayWeather.setText(ChangeLanguageString.getDifferentLanguageString(getApplicationContext(),WeatherBean.today_weather));
		todayTime.setText(WeatherBean.today_timer);
		//按温度单位换算今天的温度
		todayHighTemper.setText(GetTempterChange.getChangeTempter(WeatherBean.tuisongTem,WeatherBean.today_hithtemper));
		todayLowTemper.setText(GetTempterChange.getChangeTempter(WeatherBean.tuisongTem,WeatherBean.today_lowtemper));
		
		
		
		// Tomorrow's row repeats today's conversions on the tomorrow_ fields, with the same
		// tuisongTem unit flag.
		tomorrowWeek.setText(GetWeekChange.getChangeWeek(getApplicationContext(),WeatherBean.tomorrow_week));
		tomorrowWeather.setText(ChangeLanguageString.getDifferentLanguageString(getApplicationContext(),WeatherBean.tomorrow_weather));
		tomorrowTime.setText(WeatherBean.tomorrow_timer);
		
		//按温度单位换算明天的温度
		tomorrowHightTemper.setText(GetTempterChange.getChangeTempter(WeatherBean.tuisongTem,WeatherBean.tomorrow_hithtemper));
		tomorrowLowTemper.setText(GetTempterChange.getChangeTempter(WeatherBean.tuisongTem,WeatherBean.tomorrow_lowtemper));
		
		
		
		
	}
	@Override
	public void onClick(View v) {
		if(v==exitButton){
			finish();
		}
	}
}
