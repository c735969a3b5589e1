/*
 * Fetches a two-day forecast for the city name saved in the "cityname" preferences and publishes
 * it. Each start reads the name, then a new worker thread resolves it to a woeid through a
 * geo.places query and reads the forecast feed for that code, both parsed with SAX into shared
 * fields. A non-empty result is broadcast as the "weatherdata" action, and its first two days are
 * copied into WeatherBean's static fields. A missing city, a missing woeid or an empty forecast
 * becomes a toast through the handler; parser and I/O exceptions are only printed.
 */
package com.welrovio.yahooweather;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.raldatix.watch.R;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/********************************************************
 *类：GetWeatherService
 *功能：开启天气获取service，根据当前的城市名解析天气数据，
 *      并发送广播
 *******************************************************/				
public class GetWeatherService extends Service {

	/**
	 * GetYahooWeatherSaxTools fills this with one map per forecast day; it is replaced on every
	 * fetch and shared by the threads of overlapping starts.
	 */
	private ArrayList<HashMap<String,String>> weatherArrayList;
	/**
	 * Holds the woeid from the city look-up; null leads to the FALSETAG1 toast.
	 */
	private String citycode;
	private HashMap<String,String> cityCodeHashMap;
	/**
	 * Distinct negative message codes: FALSETAG1 for no city code, FALSETAG2 for no saved city,
	 * FALSETAG3 for an empty forecast.
	 */
	private static final int FALSETAG1 = -2;
	private static final int FALSETAG2 = -3;
	private static final int FALSETAG3 = -4;

	/**
	 * Returns null, so the service cannot be bound and works only through startService.
	 */
	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
	     //获取设置城市文件
        SharedPreferences citySharedPreferences = this.getSharedPreferences("cityname", MODE_PRIVATE);
        
	    //获取设置的天气城市
    	String namecity = citySharedPreferences.getString("city", null);
		Log.d("TAC", "123456789=="+namecity);
    	if(namecity!=null){
    	   // Uri.encode escapes the saved name so that spaces and non-ASCII letters survive inside
    	   // the quoted text value of the query.
    	   String cityCodeUrl = "http://query.yahooapis.com/v1/public/yql?q=select%20*%20from%20geo.places%20where%20text%3D'"+Uri.encode(namecity)+"'&diagnostics=true";
		   // Network and parsing run off the main thread; results leave this thread only through
		   // the handler, the broadcast and WeatherBean.
		   new Thread (new Runnable(){ 
			    @Override
			    public void run(){
					// A look-up that fails below leaves no city code, not the last start's.
					citycode = null;
					//init XMLTools by SAX And ContentHandler
					try {
						SAXParserFactory spf = SAXParserFactory.newInstance();
						SAXParser saxparser = spf.newSAXParser();
						XMLReader xmlReader = null;
						xmlReader = saxparser.getXMLReader();
						cityCodeHashMap = new HashMap<String,String>();	
						GetYahooCityCodeSaxTools getYahooCityCodeSaxTools = new GetYahooCityCodeSaxTools(cityCodeHashMap);
						InputStream inputStream = null;
						
						//获取cityCodeUrI
						String cityCodeUrI = cityCodeUrl;
						
						//获取天气数据城市代码
						inputStream = WeatherHttpUtils.getCityCode(cityCodeUrI);
						xmlReader.setContentHandler(getYahooCityCodeSaxTools);
						try {
							xmlReader.parse(new InputSource(new InputStreamReader(inputStream)));
							// Reached only when parsing finished without an exception; a map
							// without a woeid entry still leaves citycode null.
							citycode = cityCodeHashMap.get("woeid");
						} catch (IOException e) {
							e.printStackTrace();
						}
					} catch (ParserConfigurationException e) {
						e.printStackTrace();
					} catch (SAXException e) {
						e.printStackTrace();
					}
					if(citycode !=null){
						  // u=c requests Celsius, the unit GetTempterChange takes as its input.
						  String cityWeatherUrl = "http://weather.yahooapis.com/forecastrss?w="+citycode+"&u=c";
							try {
								SAXParserFactory spfe = SAXParserFactory.newInstance();
								SAXParser saxparsere = spfe.newSAXParser();
								XMLReader xmlReadere = null;
								xmlReadere = saxparsere.getXMLReader();
								weatherArrayList = new ArrayList<HashMap<String,String>>(); 
								GetYahooWeatherSaxTools getYahooWeatherSaxToolse =  new GetYahooWeatherSaxTools(weatherArrayList);
								InputStream inputStream = null;
								
								//获取天气数据
								inputStream = WeatherHttpUtils.getCityWeather(cityWeatherUrl);
								xmlReadere.setContentHandler(getYahooWeatherSaxToolse);
								try {
									xmlReadere.parse(new InputSource(new InputStreamReader(inputStream)));
								    Log.d("TAC", "kaflasjdf123=="+weatherArrayList);

								    // After the whole list is broadcast, indexes 0 and 1 are read
								    // key by key (day, date, text, high, low), so this branch
								    // relies on the feed supplying two days.
								    if(weatherArrayList.size()!=0){
										Intent weatherIntent = new Intent("weatherdata");
										// ArrayList and HashMap are Serializable, so the list
										// travels as a Serializable extra under "weatherlist".
										weatherIntent.putExtra("weatherlist", weatherArrayList);
										sendBroadcast(weatherIntent);
										
								        HashMap<String,String> weatherMap;
								        HashMap<String,String> weatherMap2;
								        weatherMap = weatherArrayList.get(0);
								        weatherMap2 = weatherArrayList.get(1);

								        WeatherBean.today_week=weatherMap.get("day");
								        WeatherBean.today_timer=weatherMap.get("date");
								        WeatherBean.today_weather=weatherMap.get("text");
								        WeatherBean.today_hithtemper=weatherMap.get("high");
								        WeatherBean.today_lowtemper=weatherMap.get("low");

								        WeatherBean.tomorrow_week=weatherMap2.get("day");
								        WeatherBean.tomorrow_timer=weatherMap2.get("date");
								        WeatherBean.tomorrow_weather=weatherMap2.get("text");
								        WeatherBean.tomorrow_hithtemper=weatherMap2.get("high");
								        WeatherBean.tomorrow_lowtemper=weatherMap2.get("low");

									}else{
									    // Parsing succeeded but produced no days; the I/O and SAX
									    // exceptions caught below send no message at all.
									    Message message = new Message();
									    message.what = FALSETAG3;
									    handler.sendMessage(message);
									}
								} catch (IOException e) {
									e.printStackTrace();
								}
							} catch (ParserConfigurationException e) {
								e.printStackTrace();
							} catch (SAXException e) {
								e.printStackTrace();
							}	
					}else{
					  // Reached when the look-up threw or gave no woeid.
					  Message message = new Message();
					  message.what = FALSETAG1;
					  handler.sendMessage(message);
					}   
			   }
		       }).start(); 
    	}else{
			// No city has been saved yet, so no thread starts; onStart runs on the main thread,
			// and the message is handled there.
			Message message = new Message();
			message.what = FALSETAG2;
			handler.sendMessage(message);
    	}

	}

	@Override
	public void onDestroy() {

		super.onDestroy();
	}
	
	/**
	 * Android creates the service on the main thread, so this handler belongs to it, and
	 * handleMessage can show toasts for messages sent from the worker thread.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Each tag maps to its own string resource; any other value of what is ignored.
			switch (msg.what) {
			case FALSETAG1:
				Toast.makeText(GetWeatherService.this.getBaseContext(), 
						GetWeatherService.this.getResources().getString(R.string.false1), Toast.LENGTH_SHORT).show();
				break;
			case FALSETAG2:
				Toast.makeText(GetWeatherService.this.getBaseContext(), 
						GetWeatherService.this.getResources().getString(R.string.false2), Toast.LENGTH_SHORT).show();
				break;
			case FALSETAG3:
				Toast.makeText(GetWeatherService.this.getBaseContext(), 
						GetWeatherService.this.getResources().getString(R.string.false3), Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
		}
	};

}
