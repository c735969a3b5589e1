/*
 * Shows a five-day weather forecast for a city the user types in. Tapping the search icon checks
 * connectivity and puts either the forecast block or a warning text into the main layout. It then
 * starts a background thread that turns the cleaned city name into a location code, fetches the
 * forecast for that code and SAX-parses it into a list of per-day maps. The thread hands that
 * list, or a failure code, to a handler on the UI thread, which fills the today banner and four
 * following-day rows. A popup from the settings icon toggles the temperature-unit flag or opens
 * the city-setting screen.
 */
package com.welrovio.yahooweather;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.raldatix.watch.R;
import com.welrovio.Launcher2.BaseActivity;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * State is shared between the UI thread and one worker thread per search: the worker writes
 * citycoded, cityCodeMap and weatherList, and visible views are changed only from handerd.
 */
@SuppressLint("HandlerLeak")
public class LeftsideWeatherActivity  extends BaseActivity implements View.OnClickListener{
	private static final String LOG_TAG = "LeftsideWeatherActivity";
	//获得天气信息	第一个是今天的，第二个是明天的
	private HashMap<String, String>cityCodeMap;
	/**
	 * Rebuilt for each search; each entry is a map keyed by day, date, text, high and low, and
	 * this same list object travels to the handler as msg.obj.
	 */
	private ArrayList<HashMap<String, String>> weatherList;
	/**
	 * Copies of the last fetched forecast, suffix 1 for today through 5 for the fourth following
	 * day; the handler fills and logs them before formatting.
	 */
	private String weather1String,
	weather2String,
	weather3String,
	weather4String,
	weather5String;
	private String highttemper1String,highttemper2String,highttemper3String,highttemper4String,highttemper5String;
	private String	lowtemper1String,lowtemper2String,lowtemper3String,lowtemper4String,lowtemper5String;
	private String timer1String,timer2String,timer3String,timer4String,timer5String;
	private String week1String,
		week2String,
		week3String,
		week4String,
		week5String;
	
	/**
	 * citycoded holds the location code from the place lookup; the worker resets it to null at its
	 * start, so the forecast request only follows a lookup that succeeded in the same run.
	 */
	private String citycoded,inputCity;
	private TextView temper_text,week1_text,weather1_text,temper1_text
					,week2_text,weather2_text,temper2_text
					,week3_text,weather3_text,temper3_text
					,week4_text,weather4_text,temper4_text,city_text,tv_Weather;
	private ImageView imageView_search ,imageView_setting;
	private EditText city_eidttext;
	private String  cityinput;
	private InputMethodManager imm;
	private ProgressDialog  pDialog;
	/**
	 * view1 is the main container and view2 the forecast block; frameView is the no-network
	 * warning, and the code keeps at most one of view2 or frameView inside view1.
	 */
	private LinearLayout view1,view2;
	private TextView frameView;
	/**
	 * Read each time the handler formats temperatures, so toggling it changes the display only
	 * after the next successful search; the request itself always asks for Celsius.
	 */
	public  boolean isDegree = true ;//判断摄氏温度 还是 华氏温度
	private PopupWindow pop;
	private Button popButton1;
	private Button popButton2;
	/**
	 * Message codes posted to handerd from the worker thread or from VisitHttp.
	 */
	private static final int GETSUCCESS = 1;
	private static final int GETFALSE = 2;
	private static final int NULLCITYNAME = 3;
	//接收返回的message
	Handler handerd = new Handler(){

		// Runs on the looper the Handler was created with, the UI thread, because the field is set
		// while the activity is constructed; that is why view updates are allowed here.
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Expects at least five day maps, indices 0 to 4, or get throws on the UI thread.
			// Index 0 fills the today banner and indices 1 to 4 fill rows week1 to week4, so each
			// refresh*View writes the row numbered one below its day suffix.
			case GETSUCCESS:
				@SuppressWarnings("unchecked")
				ArrayList<HashMap<String, String>> 	listWeather = (ArrayList<HashMap<String, String>>) msg.obj;
				//1
				HashMap<String, String> weatherMap1 = listWeather.get(0);
				week1String = weatherMap1.get("day");
				timer1String =weatherMap1.get("date");
				weather1String =weatherMap1.get("text");
				highttemper1String = weatherMap1.get("high");
				lowtemper1String = weatherMap1.get("low");
				Log.d("Http","1星期=="+week1String+"\n天气=="+weather1String+"\n时间=="+timer1String+"\n最高温度=="+
				highttemper1String+"\n最低温度=="+lowtemper1String);

				// The label copies the field as it is now, not the whitespace-stripped name that
				// was actually searched.
				city_text.setText(city_eidttext.getText().toString());
				//改变第一天的信息
				refreshTodayView(ChangeLanguageString.getDifferentLanguageString(getApplicationContext(), weather1String),
						GetTempterChange.getChangeTempter(isDegree,lowtemper1String),
						GetTempterChange.getChangeTempter(isDegree,highttemper1String));
				//2
				HashMap<String, String> weatherMap2 = listWeather.get(1);
				week2String = weatherMap2.get("day");
				timer2String =weatherMap2.get("date");
				weather2String =weatherMap2.get("text");
				highttemper2String = weatherMap2.get("high");
				lowtemper2String = weatherMap2.get("low");
				Log.d("Http","2星期=="+week2String+"\n天气=="+weather2String+"\n时间=="+timer2String+"\n最高温度=="+
				highttemper2String+"\n最低温度=="+lowtemper2String);
				//改变第明天的信息
			refreshTomorrowView(GetWeekChange.getChangeWeek(getApplicationContext(), week2String)
								, ChangeLanguageString.getDifferentLanguageString(getApplicationContext(), weather2String)
								, GetTempterChange.getChangeTempter(isDegree,lowtemper2String)
								, GetTempterChange.getChangeTempter(isDegree,highttemper2String));
			//设置滚动
			week1_text.setSelected(true);
			weather1_text.setSelected(true);
			temper1_text.setSelected(true);
			//3
			HashMap<String, String> weatherMap3 = listWeather.get(2);
			week3String = weatherMap3.get("day");
			timer3String =weatherMap3.get("date");
			weather3String =weatherMap3.get("text");
			highttemper3String = weatherMap3.get("high");
			lowtemper3String = weatherMap3.get("low");
			Log.d("Http","3星期=="+week3String+"\n天气=="+weather3String+"\n时间=="+timer3String+"\n最高温度=="+
			highttemper3String+"\n最低温度=="+lowtemper3String);
			//改变后天的信息
			refreshTomorrow1View(GetWeekChange.getChangeWeek(getApplicationContext(), week3String)
								, ChangeLanguageString.getDifferentLanguageString(getApplicationContext(), weather3String)
								, GetTempterChange.getChangeTempter(isDegree,lowtemper3String)
								, GetTempterChange.getChangeTempter(isDegree,highttemper3String));
			week2_text.setSelected(true);
			weather2_text.setSelected(true);
			temper2_text.setSelected(true);
			//4
			HashMap<String, String> weatherMap4 = listWeather.get(3);
			week4String = weatherMap4.get("day");
			timer4String =weatherMap4.get("date");
			weather4String =weatherMap4.get("text");
			highttemper4String = weatherMap4.get("high");
			lowtemper4String = weatherMap4.get("low");
			Log.d("Http","4星期=="+week4String+"\n天气=="+weather4String+"\n时间=="+timer4String+"\n最高温度=="+
			highttemper4String+"\n最低温度=="+lowtemper4String);
			//改变第四天的信息
		refreshTomorrow2View(GetWeekChange.getChangeWeek(getApplicationContext(), week4String)
							, ChangeLanguageString.getDifferentLanguageString(getApplicationContext(), weather4String)
							, GetTempterChange.getChangeTempter(isDegree,lowtemper4String)
							, GetTempterChange.getChangeTempter(isDegree,highttemper4String));
			week3_text.setSelected(true);
			weather3_text.setSelected(true);
			temper3_text.setSelected(true);
			//5
			HashMap<String, String> weatherMap5 = listWeather.get(4);
			week5String = weatherMap5.get("day");
			timer5String =weatherMap5.get("date");
			weather5String =weatherMap5.get("text");
			highttemper5String = weatherMap5.get("high");
			lowtemper5String = weatherMap5.get("low");
			Log.d("Http","5星期=="+week5String+"\n天气=="+weather5String+"\n时间=="+timer5String+"\n最高温度=="+
			highttemper5String+"\n最低温度=="+lowtemper5String);
			//改变第五天的信息
			refreshTomorrow3View(GetWeekChange.getChangeWeek(getApplicationContext(), week5String)
								, ChangeLanguageString.getDifferentLanguageString(getApplicationContext(), weather5String)
								, GetTempterChange.getChangeTempter(isDegree,lowtemper5String)
								, GetTempterChange.getChangeTempter(isDegree,highttemper5String));
			week4_text.setSelected(true);
			weather4_text.setSelected(true);
			temper4_text.setSelected(true);
			//停止dialog
			pDialog.dismiss();
				break;
			case GETFALSE:
				 // Failure path: closes the spinner shown by isGoodNet and shows the
				 // check-the-city-name toast; the views keep their previous values.
				 pDialog.dismiss();
				 Toast.makeText(getBaseContext(),getResources().getString(R.string.citynamecheck), Toast.LENGTH_SHORT).show();
				break;
			case NULLCITYNAME:
				 // Reached when the field is empty; isGoodNet shows pDialog only for non-empty
				 // text, so in this case only the toast is visible.
				 pDialog.dismiss();
				 getProgressDialog(LeftsideWeatherActivity.this).dismiss();
				 Toast.makeText(getBaseContext(),getResources().getString(R.string.citynamenull), Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
		}
		
	};
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Must come before initView, because every findViewById there reads from this layout.
		setContentView(R.layout.leftside_weather_fragment);
		tv_Weather = (TextView) findViewById(R.id.titleText);
		tv_Weather.setText(getText(R.string.accessories_leftside_weather));
				initView();
				
				imm=(InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
				
				// Builds the popup once; onClick relies on pop and both buttons already existing
				// when the settings icon is tapped.
				getPopupMenu();
	}
	private void initView() {
		city_eidttext = (EditText)findViewById(R.id.city_eidttext);
		city_text = (TextView)findViewById(R.id.display_city);
		temper_text = (TextView)findViewById(R.id.display_temper);
		week1_text = (TextView)findViewById(R.id.week1);
		weather1_text = (TextView)findViewById(R.id.weather1);
		temper1_text = (TextView)findViewById(R.id.temper1);
		week2_text = (TextView)findViewById(R.id.week2);
		weather2_text = (TextView)findViewById(R.id.weather2);
		temper2_text = (TextView)findViewById(R.id.temper2);
		week3_text = (TextView)findViewById(R.id.week3);
		weather3_text = (TextView)findViewById(R.id.weather3);
		temper3_text = (TextView)findViewById(R.id.temper3);
		week4_text = (TextView)findViewById(R.id.week4);
		weather4_text = (TextView)findViewById(R.id.weather4);
		temper4_text = (TextView)findViewById(R.id.temper4);
		imageView_search = (ImageView)findViewById(R.id.city_search);
		imageView_setting = (ImageView) findViewById(R.id.settingButton);
		// The cast holds because getProgressDialog always builds a ProgressDialog; this single
		// dialog is reused for every search.
		pDialog =  (ProgressDialog) getProgressDialog(LeftsideWeatherActivity.this);
		//覆盖问题
		view1 = (LinearLayout)findViewById(R.id.main_slider_main);
		view2 = (LinearLayout)findViewById(R.id.mainlayout2);
		frameView = new TextView(this);
		// The forecast block starts detached, so only the search bar shows until the first search
		// made with a network adds it back.
		view1.removeView(view2);
		
		imageView_search.setOnClickListener(this);
		imageView_setting.setOnClickListener(this);
		
		
	}

	@Override
	public void onClick(View v) {
		// One listener serves both icons and both popup buttons, told apart by identity; the
		// checks are separate ifs, but any given view matches at most one of them.
		if (v == imageView_setting) {
			if (pop.isShowing()) {
				pop.dismiss();
			} else {
				pop.showAsDropDown(v);
			}
		}
	//点击查询
		if (v == imageView_search) {
			// Hides the keyboard using the window token of the focused view, normally the city
			// field after typing.
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
			//判断网络是否连接
			isGoodNet();
		}
		//改变华氏温度
		if (v == popButton1) {
			// Flips between Celsius and Fahrenheit. The label shows the unit now in use, and
			// WeatherBean.tuisongTem is kept equal to isDegree.
			if (isDegree) {
				popButton1.setText("°F");
				WeatherBean.tuisongTem = false;
				isDegree = false;
				
			} else{
				popButton1.setText("°C");
				WeatherBean.tuisongTem = true;
				isDegree = true;
			}
		}
		//设置城市
		if (v == popButton2) {
			// Opens MainActivity and closes the popup so it is not left open over this activity on
			// return.
			Intent intent = new Intent();
			intent.setClass(LeftsideWeatherActivity.this, MainActivity.class);
			startActivity(intent);
			pop.dismiss();
		}
	}
	//获得popupMenu
	private void getPopupMenu() {
		View popupView = LayoutInflater.from(this).inflate(R.layout.weather_pop, null);
		// Created non-focusable; focus and outside-touch handling are switched on below.
		pop = new PopupWindow(popupView,ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
		popButton1 = (Button) popupView.findViewById(R.id.btn1);
		popButton2 = (Button) popupView.findViewById(R.id.btn2);
		popButton1.setOnClickListener(this);
		popButton2.setOnClickListener(this);
		// 解决不能消失的问题
		pop.setBackgroundDrawable(new BitmapDrawable());
		pop.setOutsideTouchable(true);
		pop.setFocusable(true);
	}
	//判断网络
		private void isGoodNet() {
			// If there is no active network, or it is not available, the warning view replaces the
			// forecast and no request is made.
			ConnectivityManager conManager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = conManager.getActiveNetworkInfo();

			if (networkInfo != null&&networkInfo.isAvailable()) {
				
				//true,开始进行访问
				Toast.makeText(getBaseContext(),getResources().getString(R.string.nettrue), Toast.LENGTH_SHORT).show();
				//判断显示哪个view的问题
				if (frameView != null) {
					// Clears a warning left by an earlier attempt; removeView does nothing when
					// the view is not a child.
					view1.removeView(frameView);
				}
				// With a name typed, view2 is detached and the spinner shown; the block below
				// re-adds view2, so it always ends up as the last child of view1.
				if (!city_eidttext.getText().toString().equals("")) {
					if (view2 != null) {
						view1.removeView(view2);
					}
					 pDialog.show();
				}
				
				// view2 可能已经在 view1 中
				if (view2.getParent() == null) {
					view1.addView(view2);
				}
				//访问天气
				VisitHttp();
				
			}else {
				//不让进行访问 不连接网络没
				Toast.makeText(getBaseContext(),getResources().getString(R.string.netstatue), Toast.LENGTH_SHORT).show();
				CoverViewWarn();
			}
		}
		//网络没有连接 view覆盖
		private void CoverViewWarn() {
			
			// Both children are removed first so frameView is never added while it already has a
			// parent, which addView would reject.
			view1.removeView(view2);
			view1.removeView(frameView);
			frameView.setText(getResources().getString(R.string.netfalse));
			// Fill-parent size and centred gravity make the warning cover the area where the
			// forecast was.
			frameView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
			frameView.setGravity(Gravity.CENTER);
			view1.addView(frameView);
		}
		//进行网络访问
		private void VisitHttp() {
			 // Runs on the UI thread; only the network and parsing work move to the worker thread.
			 cityinput = city_eidttext.getText().toString();
			 if (!(cityinput.equals(""))) {
				//利用正则删除正规表达式空格
				Pattern p = Pattern.compile("\\s*|\t|\r|\n");
				Matcher m = p.matcher(cityinput);
				String deleteSpaceString = m.replaceAll("");
				Log.d("13132131", "jlkajfdklajf======" + deleteSpaceString);
				//尝试使用 存储到本地sharpreferences
				SharedPreferences sharedPreference = getSharedPreferences(
						"cityname", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = sharedPreference.edit();
				// The cleaned name is saved before any request, so it is kept even when the lookup
				// then fails; commit writes synchronously.
				editor.putString("city", deleteSpaceString);
				editor.commit();// 提交保存数据
				// Uri.encode percent-encodes non-ASCII city names so the query forms a valid URL.
				final String  cityCodeUrl = "http://query.yahooapis.com/v1/public/yql?q=select%20*%20from%20geo.places%20where%20text%3D'"+ Uri.encode(deleteSpaceString) + "'"+"&diagnostics=true";
				
					// Network and parsing run off the UI thread, and results return only through
					// handerd messages.
					new Thread(new Runnable() {
						public void run() {
								// A look-up that fails below leaves no city code, not the last search's.
								citycoded = null;
								try {
									// 获得城市代码
									SAXParserFactory factory = SAXParserFactory.newInstance();
									SAXParser saxParser = factory.newSAXParser();
									XMLReader xmlReader = saxParser.getXMLReader();
									// A fresh map per search, filled by the SAX handler during
									// parsing; the location code is then read from its woeid key.
									cityCodeMap = new HashMap<String, String>();
									GetYahooCityCodeSaxTools tools = new GetYahooCityCodeSaxTools(cityCodeMap);
									// 请求数据
									InputStream content = WeatherHttpUtils.getCityCode(cityCodeUrl);
									xmlReader.setContentHandler(tools);
									try {
									// An IOException here leaves citycoded null, which leads to
									// GETFALSE below; a SAXException jumps to the outer catch with
									// the same outcome.
									xmlReader.parse(new InputSource(new InputStreamReader(content)));
									citycoded= cityCodeMap.get("woeid");
									Log.d("Http", "ssss=="+citycoded);
									} catch (IOException e) {
										e.printStackTrace();
									}
								} catch (ParserConfigurationException e) {
									e.printStackTrace();
								} catch (SAXException e) {
									e.printStackTrace();
								}
								
								// Null covers both a failed lookup and a response without a woeid
								// entry; either way the user sees the city-name toast.
								if(citycoded!=null){
								// The forecast is always requested in Celsius with the location
								// code; any change of unit happens later, in the handler's
								// formatting.
								final String cityWeatherurl = "http://weather.yahooapis.com/forecastrss?w="+citycoded+"&u=c";
									try {
										SAXParserFactory factory = SAXParserFactory.newInstance();
										SAXParser saxParser = factory
												.newSAXParser();
										XMLReader xmlReader = saxParser
												.getXMLReader();
										// A new list per search, so the handler never sees entries
										// appended by an earlier run.
										weatherList = new ArrayList<HashMap<String, String>>();

										GetYahooWeatherSaxTools tools = new GetYahooWeatherSaxTools(
												weatherList);
										// 开始获得数据
										InputStream content = WeatherHttpUtils.getCityWeather(cityWeatherurl);
										xmlReader.setContentHandler(tools);
										try {
											xmlReader.parse(new InputSource(new InputStreamReader(content)));
											Log.d("http", "" + weatherList);
											// Posted only after parse returns normally; the list
											// must then hold the five day maps the handler reads.
											Message message = new Message();
											message.what = GETSUCCESS;
											message.obj = weatherList;
											handerd.sendMessage(message);
										} catch (IOException e) {
											e.printStackTrace();
											handerd.sendEmptyMessage(GETFALSE);
										}
									} catch (ParserConfigurationException e) {
										e.printStackTrace();
									} catch (SAXException e) {
										// Malformed forecast XML produces the same toast as an
										// unknown city.
										e.printStackTrace();
										handerd.sendEmptyMessage(GETFALSE);
									}
						}else {
							//城市名有问题
									 Message message = new Message();
									 message.what = GETFALSE;
									 handerd.sendMessage(message);
						}
						}
					}).start();
			}else {
				//没有 输入城市名
				Message message = new Message();
				// Empty input skips both saving and the request; the handler still receives the
				// outcome through its queue instead of by a direct call.
				message.what = NULLCITYNAME;
				handerd.sendMessage(message);
			}
		}
	
	/**
	 * Joins condition and range with no separator before the low value: "Sunny", "12", "20" gives
	 * "Sunny12°~20°".
	 */
	public void refreshTodayView(String weather_real,String lowTemper,String highTemper) {
		temper_text.setText(weather_real+lowTemper+"°"+"~"+highTemper+"°");
	}
	//之后几天的天气状况
	public void refreshTomorrowView(String weekString,String weatherString,String lowTemper,String highTemper) {
		// Row 1 shows list index 1, the day after today, with the range as low then high, e.g.
		// "12°/20°".
		week1_text.setText(weekString);
		weather1_text.setText(weatherString);
		temper1_text.setText(lowTemper+"°"+"/"+highTemper+"°");
	}
	/**
	 * Same format as refreshTomorrowView, for row 2 and list index 2.
	 */
	public void refreshTomorrow1View(String weekString,String weatherString,String lowTemper,String highTemper) {
		week2_text.setText(weekString);
		weather2_text.setText(weatherString);
		temper2_text.setText(lowTemper+"°"+"/"+highTemper+"°");
	}
	/**
	 * Same format for row 3 and list index 3.
	 */
	public void refreshTomorrow2View(String weekString,String weatherString,String lowTemper,String highTemper) {
		week3_text.setText(weekString);
		weather3_text.setText(weatherString);
		temper3_text.setText(lowTemper+"°"+"/"+highTemper+"°");
	}
	/**
	 * Same format for row 4 and list index 4, the last day the handler reads.
	 */
	public void refreshTomorrow3View(String weekString,String weatherString,String lowTemper,String highTemper) {
		week4_text.setText(weekString);
		weather4_text.setText(weatherString);
		temper4_text.setText(lowTemper+"°"+"/"+highTemper+"°");
	}
	
	/**
	 * Builds a new spinner dialog on every call; it cannot be cancelled, so it stays up until code
	 * dismisses it.
	 */
	public Dialog getProgressDialog(Context mContext) {
		ProgressDialog 	preDialog = new ProgressDialog(mContext);
		preDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		preDialog.setMessage("Loading...");
		preDialog.setCancelable(false);
		return preDialog;
	}

}
