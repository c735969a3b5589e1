/*
 * Shows the latest day's sleep summary on a screen with a left slider, a share button and bottom
 * navigation icons. onStart broadcasts a request for sleep data and registers one receiver for a
 * refresh action and a connection-lost action. The receiver reads the static Sleepdata fields,
 * splits them into hours and minutes and rates the night by its share of deep sleep; onStop
 * unregisters it. RefreshBindInfo sets the binding line from the Bluetooth adapter state and
 * Sportsdata.SPP_CONNECTED, and runs from onCreate, onResume and each broadcast. Sharing first
 * saves a screenshot of the window to a fixed PNG on external storage, then offers it through a
 * chooser.
 */
package com.welrovio.Launcher2;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.mtk.btconnection.BluetoothManager;
import com.mtk.btnotification.SettingActivity;
import com.mtk.data.Log;
import com.mtk.service.MainService;
import com.raldatix.watch.R;
import com.welrovio.Launcher1.LoginActivity;
import com.welrovio.Launcher1.PushActivity;
import com.welrovio.Launcher1.WatchActivity;

import java.io.File;
import java.io.FileOutputStream;

public class LeftsideSleepActivity extends BaseActivity {

	private static final String LOG_TAG = "LeftsideSleepActivity";
	private TextView mTitleText;// 标题题目栏

	private  Sleepdata mSleepdata = new Sleepdata();
	/**
	 * Fetched again on every RefreshBindInfo call; it stays null on a device without a Bluetooth
	 * adapter, and then the binding line is left as it is.
	 */
	private BluetoothAdapter mBluetoothAdapter = null;
	private RoundProgressBar SleepProgressBar1;

	/**
	 * Hidden in onCreate, but RefreshBindInfo still sets its text for each Bluetooth state.
	 */
	private Button accessories_bind_btn;	
	private TextView accesories_bind_text;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		Log.i(LOG_TAG, "dev>>>onCreate()--11");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.leftside_sleep_fragment);
		Log.i(LOG_TAG, "dev>>>onCreate()--22");
		// 设置栏目题目
		mTitleText = (TextView) findViewById(R.id.titleText);
		mTitleText.setText(R.string.accessories_leftside_sleep);

		ImageView image = (ImageView) findViewById(R.id.shareButton);
		image.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.i(LOG_TAG, "dev>>> imageShare onClick()");
				// The screenshot must be written before the intent is built, because the stream
				// points at the same fixed WELROVIO/WELROVIO.png file. Without mounted storage, or
				// when the screenshot can't be written, there is nothing to share.
				if (!GetAndSaveCurrentImage()) {
					return;
				}
				Intent intent=new Intent(Intent.ACTION_SEND);
				intent.setType("image/*"); 
				intent.putExtra(Intent.EXTRA_SUBJECT, "Share"); 
				intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(getSDCardPath()+"/"+"WELROVIO"+"/"+"WELROVIO.png"))); 
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
				// The chooser lets the user pick the receiving app on each share, titled with this
				// activity's title.
				startActivity(Intent.createChooser(intent, getTitle()));   
						
			}
		});	
	
		// 登录注册按钮监听器
		TextView tt = (TextView) findViewById(R.id.main_btn_below);
		// A non-null, non-empty session id counts as logged in: the label then shows the nickname
		// and a click opens the personal info screen; otherwise it shows the login prompt and a
		// click opens LoginActivity. Both branches finish this activity.
		if (conn.sessionid != null && !conn.sessionid.equals("")) {
			tt.setText(conn.nickname);
		} else {
			tt.setText(R.string.lgoin_or_register); 
		}

		tt.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {
				if (conn.sessionid != null && !conn.sessionid.equals("")){
					Intent intent = new Intent(LeftsideSleepActivity.this,
							SettingPersonInfoActivity.class);
					startActivity(intent);
					finish();		
				}else{
					Intent intent = new Intent(LeftsideSleepActivity.this,
							LoginActivity.class);
					startActivity(intent);
					finish();		
				}
			}
		});
	
        accessories_bind_btn = (Button)findViewById(R.id.accessories_bind);
        // INVISIBLE rather than GONE keeps the button's space in the layout.
        accessories_bind_btn.setVisibility(View.INVISIBLE);		
		RefreshBindInfo();

		SleepProgressBar1 = (RoundProgressBar)findViewById(R.id.SleepProgressBar1);	
		System.out.println(0);
		// Starts empty; the receiver sets 100 once a record exists and back to 0 when there is
		// none or the connection drops.
		SleepProgressBar1.setProgress(0);		

		// 睡眠模块切换到首页
		ImageView image_circle_down = (ImageView) findViewById(R.id.image_circle_down);
		image_circle_down.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.i(LOG_TAG, "dev>>> text_switchto_sleep onClick()");
				Intent intent = new Intent(LeftsideSleepActivity.this,
						LeftsideHomepageActivity.class);
				startActivity(intent);
				finish();
			}
		});

		// 睡眠模块点击圈圈跳转到睡眠详情页面
		ImageView image_circle_up = (ImageView) findViewById(R.id.image_circle_up);
		image_circle_up.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.i(LOG_TAG, "dev>>> button_todaysleep onClick()");
				// Calling finish before startActivity still works, because the activity stays
				// valid until this click handler returns.
				finish();
				Intent intent = new Intent(LeftsideSleepActivity.this,
						com.welrovio.Launcher2.SleepDetailActivity.class);
				startActivity(intent);
			}
		});

		// 底部按钮跳转到手表页面
		ImageView image1_Setting = (ImageView) findViewById(R.id.main_bottom_image1);
		// Unlike the slider and circle targets, these three bottom icons open their screens
		// without finishing this one, so Back returns here.
		image1_Setting.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.i(LOG_TAG, "dev>>> imageSetting onClick()");
				startActivity(new Intent(LeftsideSleepActivity.this,
						WatchActivity.class));
			}
		});

		ImageView image2_Setting = (ImageView) findViewById(R.id.main_bottom_image2);
		image2_Setting.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.i(LOG_TAG, "dev>>> imageSetting onClick()");
				Log.i(LOG_TAG,"dev>>> BluetoothManager.IS_BAND_VERSION="+BluetoothManager.IS_BAND_VERSION);
				// On the band build, both the notification settings icon and the push icon only
				// show a toast instead of opening a screen.
				if(BluetoothManager.IS_BAND_VERSION){
					Toast.makeText(getApplicationContext(), R.string.band_not_support_push,
							Toast.LENGTH_SHORT).show();
				}else{
					startActivity(new Intent(LeftsideSleepActivity.this,
							SettingActivity.class));
				}
			}
		});	
        
		ImageView image3_Setting = (ImageView) findViewById(R.id.main_bottom_image3);
		image3_Setting.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.i(LOG_TAG, "dev>>> imageSetting onClick()");
				Log.i(LOG_TAG,"dev>>> BluetoothManager.IS_BAND_VERSION="+BluetoothManager.IS_BAND_VERSION);
				if(BluetoothManager.IS_BAND_VERSION){
					Toast.makeText(getApplicationContext(), R.string.band_not_support_push,
							Toast.LENGTH_SHORT).show();
				}else{
					startActivity(new Intent(LeftsideSleepActivity.this,PushActivity.class));				
				}
			}
		});

		Log.i(LOG_TAG, "dev>>>onCreate--MainService.mIsMainServiceActive="
				+ MainService.mIsMainServiceActive);

		// Starts the main service only when its static flag says it is not already running.
		if (MainService.mIsMainServiceActive == false) {
			Log.i(LOG_TAG, "service == null");
			MainService.startMainService();
		}

	}

	@Override
	protected void onRestart() {
		super.onRestart();
		Log.i(LOG_TAG, "dev>>> onRestart()");
	}

	@Override
	protected void onStart() {
		super.onStart();
		Log.i(LOG_TAG, "dev>>> onStart()");
			
		// Requests sleep data by broadcast each time the screen becomes visible; the same request
		// is sent when the left slider closes.
		Intent intent = new Intent();
		intent.setAction("GetSleepDataRequst");
		sendBroadcast(intent);
		Log.i(LOG_TAG, "dev>>>Sleepdata.GET_SLEEP_DATA_ACTION");

		IntentFilter f = null;
		// One receiver instance serves both actions, and onReceive tells them apart by the action
		// string; the single unregister in onStop pairs with these registrations.
		f = new IntentFilter("RefreshSleepActivitydata");
		registerReceiver(mRefreshSleepActivityReceiver, f);

		f = new IntentFilter("BTConnectLostRefreshSleepActivity");
		registerReceiver(mRefreshSleepActivityReceiver, f);
		

	}

	private final BroadcastReceiver mRefreshSleepActivityReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {

			String action = intent.getAction();

			// All eight views are looked up on every broadcast, before the action is checked.
			TextView deep_sleep_hour_num = (TextView) findViewById(R.id.deep_sleep_hour_num);
			TextView deep_sleep_Min_num = (TextView) findViewById(R.id.deep_sleep_Min_num);
			TextView light_sleep_hour_num = (TextView) findViewById(R.id.light_sleep_hour_num);
			TextView light_sleep_Min_num = (TextView) findViewById(R.id.light_sleep_Min_num);
			TextView wakeup_hour_num = (TextView) findViewById(R.id.wakeup_hour_num);
			TextView wakeup_Min_num = (TextView) findViewById(R.id.wakeup_Min_num);

			TextView text_sleepdate = (TextView) findViewById(R.id.text_sleepdate);
			TextView text_sleepstate = (TextView) findViewById(R.id.text_sleepstate);

			if ("RefreshSleepActivitydata".equals(action)) {
				
				RefreshBindInfo();
				
				// With no record (record_num zero or below), every counter shows 0, the date and
				// state show placeholders and the ring is emptied.
				if (Sleepdata.record_num <= 0) {
					deep_sleep_hour_num.setText("0");
					deep_sleep_Min_num.setText("0");
					light_sleep_hour_num.setText("0");
					light_sleep_Min_num.setText("0");
					wakeup_hour_num.setText("0");
					wakeup_Min_num.setText("0");

					text_sleepdate.setText("- - ");
					text_sleepstate.setText("- - ");
					
					SleepProgressBar1.setProgress(0);
					
				} else {

					Log.i(LOG_TAG,
							"dev>>>Sleepdata.latest_day_total_min="
									+ Sleepdata.latest_day_total_min);
					Log.i(LOG_TAG,
							"dev>>>Sleepdata.latest_day_deep_total_min="
									+ Sleepdata.latest_day_deep_total_min);

					int deep_hour_num = 0;
					// Hours and minutes come from integer division and the remainder; for example,
					// 125 deep minutes give 2 h and 125 − 120 = 5 min.
					deep_hour_num = Sleepdata.latest_day_deep_total_min / 60;
					Log.i(LOG_TAG, "dev>>>deep_hour_num=" + deep_hour_num);
					
					int deep_min_num = 0;
					deep_min_num = Sleepdata.latest_day_deep_total_min
							- deep_hour_num * 60;
					Log.i(LOG_TAG, "dev>>>deep_min_num=" + deep_min_num);

					deep_sleep_hour_num.setText(String.valueOf(deep_hour_num));
					deep_sleep_Min_num.setText(String.valueOf(deep_min_num));

					int light_hour_num = 0;
					// Light sleep is total minus deep; for example, a total of 450 and a deep
					// value of 120 give 330, shown as 5 h and 30 min.
					light_hour_num = (Sleepdata.latest_day_total_min - Sleepdata.latest_day_deep_total_min) / 60;
					Log.i(LOG_TAG, "dev>>>light_hour_num=" + light_hour_num);
					
					int light_min_num = 0;
					light_min_num = Sleepdata.latest_day_total_min - Sleepdata.latest_day_deep_total_min 
							- light_hour_num * 60;
					Log.i(LOG_TAG, "dev>>>light_min_num=" + light_min_num);

					// If deep exceeds total, the difference is negative, and Java division
					// truncates toward zero: −30 gives 0 h and −30 min, and −90 gives −1 h and −30
					// min. Both parts are then raised to 0.
					if (light_hour_num < 0) {
						light_hour_num = 0;
					}
					if (light_min_num < 0) {
						light_min_num = 0;
					}

					light_sleep_hour_num.setText(String.valueOf(light_hour_num));
					light_sleep_Min_num.setText(String.valueOf(light_min_num));

					int wakeup_hour = 0;
					// Awake time is the rest of a 1440-minute day; with a total of 450 it is 990
					// minutes, shown as 16 h and 30 min.
					wakeup_hour = (1440 - Sleepdata.latest_day_total_min) / 60;
					Log.i(LOG_TAG, "dev>>>wakeup_hour=" + wakeup_hour);
					
					int wakeup_min = 0;
					wakeup_min = 1440 - Sleepdata.latest_day_total_min - wakeup_hour * 60;
					Log.i(LOG_TAG, "dev>>>wakeup_min=" + wakeup_min);

					wakeup_hour_num.setText(String.valueOf(wakeup_hour));
					wakeup_Min_num.setText(String.valueOf(wakeup_min));

					// Year, month and day are joined as plain integers with dashes, without zero
					// padding.
					text_sleepdate.setText(String.valueOf(Sleepdata.latest_year)
							+ "-" + String.valueOf(Sleepdata.latest_month)
							+ "-" + String.valueOf(Sleepdata.latest_day));

					// Once data exists the ring is always full; only its colour, set below,
					// carries the rating.
					SleepProgressBar1.setProgress(100);

					// The thresholds use integer arithmetic evaluated left to right, so total*3/4
					// means (total*3)/4. With a total of 450, good needs deep ≥ 337 (blue), deep ≤
					// 150 is not good (red), and 151 to 336 is general (orange); a deep value of
					// 120 therefore shows red.
					if (Sleepdata.latest_day_deep_total_min >= Sleepdata.latest_day_total_min * 3 / 4) {
						text_sleepstate.setText(getText(R.string.leftside_sleepstate_good));
						SleepProgressBar1.setCricleProgressColor(Color.rgb(36, 169, 216));
					} else if (Sleepdata.latest_day_deep_total_min <= Sleepdata.latest_day_total_min * 1 / 3) {
						text_sleepstate.setText(getText(R.string.leftside_sleepstate_not_good));
						SleepProgressBar1.setCricleProgressColor(Color.RED);
					} else {
						text_sleepstate.setText(getText(R.string.leftside_sleepstate_gerneral));
						SleepProgressBar1.setCricleProgressColor(Color.rgb(255, 145, 0));
					}
				}
			}else if ("BTConnectLostRefreshSleepActivity".equals(action)) {
				// On connection loss the binding line is refreshed and every sleep figure is
				// reset, as in the no-record case; the ring colour is left as it was.
				RefreshBindInfo();

				deep_sleep_hour_num.setText("0");
				deep_sleep_Min_num.setText("0");
				light_sleep_hour_num.setText("0");
				light_sleep_Min_num.setText("0");
				wakeup_hour_num.setText("0");
				wakeup_Min_num.setText("0");

				text_sleepdate.setText("- - ");
				text_sleepstate.setText("- - ");
				
				SleepProgressBar1.setProgress(0);
			}
		
		}
	
	};

	/**
	 * Checks three states in this order. With Bluetooth off, it shows the Bluetooth message in
	 * red, whatever the SPP flag says. Otherwise, if Sportsdata.SPP_CONNECTED is set, it shows the
	 * bound message in black with no click action. Otherwise it shows the unbound message in red,
	 * and tapping it shows a toast.
	 */
	private void RefreshBindInfo(){
		mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		if (mBluetoothAdapter != null) {       
			accesories_bind_text = (TextView)findViewById(R.id.accesories_bind_text);	      
		           
			if(!mBluetoothAdapter.isEnabled()){  
				accesories_bind_text.setText(getText(R.string.accessories_BT_msg));
				accessories_bind_btn.setText(getText(R.string.accessories_BT));    
				accesories_bind_text.setTextColor(Color.rgb(255,0,0));      
			}	
			else if(Sportsdata.SPP_CONNECTED){
				accesories_bind_text.setText(getText(R.string.accessories_bind_msg));
				accessories_bind_btn.setText(getText(R.string.accessories_bind));
				accesories_bind_text.setTextColor(Color.rgb(0,0,0));    				
				// Clears any listener left from an earlier unbound state, because the same view is
				// reused across calls.
				accesories_bind_text.setOnClickListener(null);
			}
			else{
				accesories_bind_text.setText(getText(R.string.accessories_unbind_msg));
				accesories_bind_text.setTextColor(Color.rgb(255,0,0));    
				accessories_bind_btn.setText(getText(R.string.accessories_unbind));
				accesories_bind_text.setOnClickListener(new OnClickListener(){
					@Override      
					public void onClick(View v){       
						Toast.makeText(getApplicationContext(), R.string.accessories_unbind_pop_msg,
								Toast.LENGTH_SHORT).show();				
					}				
				});
			}
		}   
	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.i(LOG_TAG, "dev>>> onResume()");	
		// Refreshes the binding line each time the screen returns to the foreground, since the
		// adapter state may have changed while it was hidden.
		RefreshBindInfo();
	}

	@Override
	protected void onPause() {
		super.onPause();
		Log.i(LOG_TAG, "dev>>> onPause()");
	}

	@Override
	protected void onStop() {
		// The receiver registered in onStart is removed here, so none is live while stopped.
		unregisterReceiver(mRefreshSleepActivityReceiver);
		super.onStop();
		Log.i(LOG_TAG, "dev>>> onPause()");
	}

	@Override
	protected void onDestroy() {
		Log.i(LOG_TAG, "dev>>> onDestroy()");
		// Broadcasts the stop request for sleep data as the screen is destroyed; the same action
		// is sent when the left slider opens.
		Intent intent = new Intent();
		intent.setAction("BrakeSendSleepDataRequst");
		sendBroadcast(intent);
		Log.i(LOG_TAG, "dev>>>Sleepdata.BREAK_SEND_SLEEP_DATA_ACTION");

		super.onDestroy();
	}

	/**
	 * Answers true in every case to the slider layout's intercept hook.
	 */
	@Override
	public boolean OnLeftSliderLayoutInterceptTouch(MotionEvent ev) { 
		return true;
	}
	/**
	 * 只要左滑页打开或关闭，就会执行本函数
	 */
	@Override
	public void OnLeftSliderLayoutStateChanged(boolean bIsOpen) {
		
		// Opening the slider sends the stop request and closing it sends the data request again,
		// so data requests pause while the slider is open.
		if (bIsOpen) {
			
			Intent intent = new Intent();
			intent.setAction("BrakeSendSleepDataRequst");
			sendBroadcast(intent);
			Log.i(LOG_TAG, "dev>>>Sleepdata.BREAK_SEND_SLEEP_DATA_ACTION");
			Log.i(LOG_TAG, " leftsilder is close");
		} else {
			Intent intent = new Intent();
			intent.setAction("GetSleepDataRequst");
			sendBroadcast(intent);
			Log.i(LOG_TAG, "dev>>>Sleepdata.GET_SLEEP_DATA_ACTION");
			Log.i(LOG_TAG, " leftsilder is open");
		}
	}

	public static void shareMsg(Context context, String activityTitle, String Msgtitle,
			String Msgtext, String imgPath) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		if (imgPath == null || imgPath.equals("")) { // 纯文本
			intent.setType("text/plain");
		} 
	}

	private boolean GetAndSaveCurrentImage() {
		Log.i(LOG_TAG, "GetAndSaveCurrentImage>>>>>>>>");
		WindowManager windowManager = getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		int w = display.getWidth();
		int h = display.getHeight();
		Bitmap Bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		// 获取屏幕
		View decorview = this.getWindow().getDecorView();
		decorview.setDrawingCacheEnabled(true);
		// The bitmap comes from the decor view's drawing cache, so it holds this activity's whole
		// window as last drawn.
		Bmp = decorview.getDrawingCache();

		// Each call overwrites the same file. On any exception (also getSDCardPath's, without
		// mounted storage) it returns false, so nothing is shared.
		try {
			String SavePath = getSDCardPath()+"/WELROVIO";
			// 指定SD卡路径
			File path = new File(SavePath);
			String filepath = SavePath + "/WELROVIO.png";
			File file = new File(filepath);
			// mkdirs creates the WELROVIO folder and any missing parents; FileOutputStream
			// truncates an existing file before writing.
			if (!path.exists()) {
				path.mkdirs();
			}
			if (!file.exists()) {
				file.createNewFile();
			}
			FileOutputStream fos = new FileOutputStream(file);
			if (fos != null) {
				try {
					// PNG is lossless, so the quality argument 90 has no effect on the output.
					Bmp.compress(Bitmap.CompressFormat.PNG, 90, fos);
					fos.flush();
				} finally {
					// close runs even when compress or flush throws.
					fos.close();
				}
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	private String getSDCardPath() {
		File sdcardDir = null;
		// Only MEDIA_MOUNTED counts as available; in any other state sdcardDir stays null.
		boolean sdcardExist = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
		if (sdcardExist) {
			sdcardDir = Environment.getExternalStorageDirectory();// 获取跟目录
		}
		return sdcardDir.toString();
	}
}
