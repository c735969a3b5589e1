package com.welrovio.yahooweather;

/**
 * Process-wide holder shared by the settings screen, the receiver and the detail screen. Nothing
 * here is persisted, so every value resets when the process ends.
 */
public class WeatherBean {

	//第一个定时器时间
	public static long push_time1;
	//第一个定时器文本内容
	public static String push_text1;
	//第二个定时器时间
	public static long push_time2;
	//第二定时器内容
	public static String push_text2;
	
	//温度单位开关
	public static boolean tuisongTem=true;
	//今天----------------------------------------------------------------
	public static String today_lowtemper;//今天的最低温度
	//天气
	public static String today_weather;//表示天气
	//星期
	public static String today_week;
	//时间
	public static String today_timer;
	//最高温度
	public static String today_hithtemper;
	//明天----------------------------------------------------------------
	//最低温度
	public static String tomorrow_lowtemper;//明天的最低温度
	//天气
	public static String tomorrow_weather;
	//星期
	public static String tomorrow_week;
	//时间
	public static String tomorrow_timer;
	//最高温度
	public static String tomorrow_hithtemper;
	
	
	
	//记录推送开关
		public static boolean MainpushD=true;//主页面开关
	
	
}
