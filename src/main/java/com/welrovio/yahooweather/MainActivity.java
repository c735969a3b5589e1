package com.welrovio.yahooweather;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.raldatix.watch.R;

import java.util.Calendar;

/**
 * Screen for switching the weather push on or off and choosing its two daily times. All the state
 * lives in WeatherBean's static fields, so it survives only as long as the process.
 */
public class MainActivity extends Activity  implements View.OnClickListener {
	
	public  boolean pushD=true;
	private  ImageView backView,rightTitleView,settingButton1,settingButton2,timeKeyView;	
	private static NotificationManager notificationManager;
	private TextView textviewTitle,settextview1,settextview2;
	private AlarmManager alarmManager;
	/**
	 * 5 means push is on and 4 means off. shoveData schedules alarms only for 5.
	 */
	private int PUSHTAG;
	public static final  int TIMEDIALOG1=2;//显示第一个定时器
	public static final int TIMEDIALOG2=3;//显示第二个定时器
	Calendar cal=Calendar.getInstance();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weather_push_set);
		initView();
		alarmManager=(AlarmManager) getSystemService(ALARM_SERVICE);
		notificationManager=(NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		//开关按钮的状态与保存的推送开关一致
		pushD=WeatherBean.MainpushD;
		 if(WeatherBean.MainpushD){
			 PUSHTAG=5;
			 
			 timeKeyView.setImageResource(R.drawable.weather_switch_on);
			 //打开状态
		 }else{
			 timeKeyView.setImageResource(R.drawable.weather_switch_off);//关闭状态
			 PUSHTAG=4;
		 }
		
		
		// Alarms are registered or cancelled here, and again whenever the switch or a time picker
		// changes the flags or stored times.
		shoveData();
	}
	private void shoveData(){
		if(PUSHTAG==5){
			//通知要设置时间
			if(WeatherBean.push_time1!=0){//既时间不为0，也就是用户有设置过
				//传递文字
				settextview1.setText(WeatherBean.push_text1);	
				//添加定时器
				startAlarm(WeatherBean.push_time1, AlarmReceiver.class);
				Log.d("AAAA", "jkl=="+WeatherBean.push_time1);
			}else{//用户在设置界面开启推送，但没有给用户设置时间，初始化,并设初值
				settextview1.setText("08:00");
				//定时器
				Calendar calendar=Calendar.getInstance();
				calendar.setTimeInMillis(System.currentTimeMillis());
				// Seconds and milliseconds are zeroed so the alarm lands on the minute, e.g. today
				// at 08:00:00.000. If that moment has already passed today, startAlarm moves it to
				// tomorrow.
				calendar.set(Calendar.HOUR_OF_DAY,8);
				calendar.set(Calendar.MINUTE,00);
				calendar.set(Calendar.SECOND,00);
				calendar.set(Calendar.MILLISECOND,00);
				 startAlarm(calendar.getTimeInMillis(), AlarmReceiver.class);
			}
			
			//第二个时间同理
			if(WeatherBean.push_time2!=0){
				settextview2.setText(WeatherBean.push_text2);
				// AlarmReceiver2 is a different component, so its PendingIntent does not match or
				// replace the first alarm's, even with the same request code.
				startAlarm(WeatherBean.push_time2, AlarmReceiver2.class);
			}else{
				settextview2.setText("18:00");
				Calendar calendare=Calendar.getInstance();
				calendare.setTimeInMillis(System.currentTimeMillis());
				calendare.set(Calendar.HOUR_OF_DAY,18);
				calendare.set(Calendar.MINUTE,0);
				calendare.set(Calendar.SECOND,00);
				calendare.set(Calendar.MILLISECOND,00);
				 startAlarm(calendare.getTimeInMillis(), AlarmReceiver2.class);
			}
			  
		}else{
			//用户设置关闭推送通知则注销上面两个个定时器,
			exitAlarm(AlarmReceiver.class);//该通知关闭，则闹钟肯定也要关闭
			exitAlarm(AlarmReceiver2.class);
		}
	}
	private void initView(){
		backView=(ImageView)findViewById(R.id.button_left);
		rightTitleView=(ImageView)findViewById(R.id.button_right);
		settingButton1=(ImageView)findViewById(R.id.settime1button);
		settingButton2=(ImageView)findViewById(R.id.settime2button);
		timeKeyView=(ImageView)findViewById(R.id.butoon_key);
		textviewTitle=(TextView)findViewById(R.id.textview_title);
		settextview1=(TextView)findViewById(R.id.timeset1view);
		settextview2=(TextView)findViewById(R.id.timeset2view);
		
		textviewTitle.setText(getResources().getString(R.string.texttitle));
		backView.setVisibility(View.VISIBLE);
		//将背景图改变
		backView.setBackgroundResource(R.drawable.weather_back_seletor);
		rightTitleView.setVisibility(View.INVISIBLE);
		backView.setOnClickListener(this);
		timeKeyView.setOnClickListener(this);
		settingButton1.setOnClickListener(this);
		settingButton2.setOnClickListener(this);
		
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	@Override
	public void onClick(View v) {
		if(v==backView){
			finish();
		}
		if(v==timeKeyView){
			// pushD and WeatherBean.MainpushD must be changed together, since onCreate rebuilds
			// pushD from the bean.
			if(pushD){// 原先是打开状态
				timeKeyView.setImageResource(R.drawable.weather_switch_off);//变成关闭状态
				
				PUSHTAG=4;
				WeatherBean.MainpushD=false;
				pushD=false;
				settingButton1.setClickable(false);
				settingButton2.setClickable(false);
				
			}else{
				timeKeyView.setImageResource(R.drawable.weather_switch_on);//变成打开状态
				PUSHTAG=5;
				WeatherBean.MainpushD=true;
				pushD=true;
				settingButton1.setClickable(true);
				settingButton2.setClickable(true);
				
			}
			shoveData();
		}
		if(v==settingButton1){//显示第一个定时器
			// showDialog builds each dialog once through onCreateDialog and then reuses it.
			showDialog(TIMEDIALOG1);
		}
		if(v==settingButton2){//显示第二个定时器

			showDialog(TIMEDIALOG2);
		}
	}
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog=null;
		switch (id) {
		case TIMEDIALOG1:
			 dialog=new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
				
				@Override
				public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
					// The picked time is placed on today's date and stored in epoch millis, then
					// scheduled by shoveData.
					Calendar c=Calendar.getInstance();
					c.setTimeInMillis(System.currentTimeMillis());
					c.set(Calendar.HOUR_OF_DAY, hourOfDay);
					c.set(Calendar.MINUTE, minute);
					c.set(Calendar.SECOND, 0);
					c.set(Calendar.MILLISECOND, 0);
					String timeText=""+format(hourOfDay)+":"+format(minute);
					WeatherBean.push_text1=timeText;
					WeatherBean.push_time1=c.getTimeInMillis();
					settextview1.setText(timeText);
					Log.d("AAAA", "klsjflkasjlkdfj=="+WeatherBean.push_time1);
					shoveData();
					Toast.makeText(MainActivity.this,getResources().getString(R.string.alarmtrue) , Toast.LENGTH_LONG).show();
				}
			}, cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), false);
			break;
		case TIMEDIALOG2:  

			dialog=new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
				
				@Override
				public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
					Calendar c=Calendar.getInstance();
					c.setTimeInMillis(System.currentTimeMillis());
					c.set(Calendar.HOUR_OF_DAY, hourOfDay);
					c.set(Calendar.MINUTE, minute);
					c.set(Calendar.SECOND, 0);
					c.set(Calendar.MILLISECOND, 0);
					
					String timeText=""+format(hourOfDay)+":"+format(minute);
					
					WeatherBean.push_time2=c.getTimeInMillis();
					WeatherBean.push_text2=timeText;
					settextview2.setText(timeText);
					shoveData();
					Toast.makeText(MainActivity.this,getResources().getString(R.string.alarmtrue) , Toast.LENGTH_SHORT).show();
				}
			}, cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), false);
			break;
		}
		return dialog;
	}

	/**
	 * 开启闹钟
	 * @param time 闹钟时间
	 * @param receiverClass  接收闹钟广播的类
	 */
	public void startAlarm(long time,@SuppressWarnings("rawtypes") Class receiverClass){
		Intent intent=new Intent(this, receiverClass);
		// With request code 0 and no flags, the same receiver class yields the same PendingIntent.
		// setRepeating then replaces any earlier alarm for that class instead of adding one.
		PendingIntent  pi=PendingIntent.getBroadcast(this, 0, intent, 0);
		// A time already passed (today's, or one picked on an earlier day) moves on by whole days
		// to its next occurrence, keeping its time of day.
		Calendar next=Calendar.getInstance();
		next.setTimeInMillis(time);
		while(next.getTimeInMillis()<System.currentTimeMillis()){
			next.add(Calendar.DAY_OF_MONTH, 1);
		}
		// This is a daily alarm in wall-clock time that wakes the device.
		alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, next.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pi);
		
	}
	/**
	 * 注销闹钟内容
	 */	
	public  void exitAlarm(@SuppressWarnings("rawtypes") Class receiverClass){
		Intent intoent=new Intent(this, receiverClass);
		PendingIntent  pi0=PendingIntent.getBroadcast(this, 0, intoent, 0);
		alarmManager.cancel(pi0);
	}
	 
	 /**
	  * Pads to two digits for "HH:mm" text, e.g. 7 -> "07" and 12 -> "12".
	  */
	 private String format(int x){
	    	String s=""+x;
	    	if(s.length()==1){
	    		s="0"+s;
	    	}
	    	return s;
	    }
}
