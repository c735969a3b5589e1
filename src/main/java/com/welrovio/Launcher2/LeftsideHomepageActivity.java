/*
 * Runs the step-tracking home screen: it shows today's steps, distance, calories and a round
 * progress bar against a saved step goal, plus the Bluetooth bind status, and links to login,
 * sleep, detail, watch, notification and push screens. Data arrives only as broadcasts: onStart
 * registers mRefreshSportsActivityReceiver and then broadcasts "GetSportsDataRequst", and the
 * receiver parses the space-separated reply text to update the views. Progress always goes through
 * getsportsprogressnum, which reads the goal from preferences on every call. The receiver lives
 * from onStart to onStop, and a stop request is broadcast in onDestroy or when the side menu
 * opens.
 */
package com.welrovio.Launcher2;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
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

/**
 * 首页Activity
 */
public class LeftsideHomepageActivity extends BaseActivity {
	
	private static final String LOG_TAG = "LeftsideHomepageActivity";
	
	private TextView mTitleText;
	private static final String FILENAME = "filename";
	/**
	 * Last computed goal percentage, written by getsportsprogressnum and copied into the progress
	 * bar and the percentage text.
	 */
	private int progress = 0;
	private RoundProgressBar SportsProgressBar1;
	private TextView text_spotspercentage ;
	/**
	 * Overwritten from preferences on each getsportsprogressnum call, so this starting value is
	 * never used in a division.
	 */
	private int sportsgoal_num=1000;
	private Sportsdata mSportsdata =new Sportsdata();
	private TextView accesories_bind_text;
	private TextView text_sportsdate ;
	private Button accessories_bind_btn;
	private BluetoothAdapter mBluetoothAdapter = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.i(LOG_TAG, "wwj>>>onCreate()--11");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.leftside_homepage_fragment);

		Log.i(LOG_TAG, "wwj>>>onCreate()--22");
		mTitleText = (TextView) findViewById(R.id.titleText);
		mTitleText.setText(R.string.accessories_leftside_homepage);

		ImageView image = (ImageView) findViewById(R.id.shareButton);
		image.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Log.i(LOG_TAG, "crh>>> imageShare onClick()");
				// The screenshot is written first so that the file shared below, at the same
				// WELROVIO/WELROVIO.png path, holds the current screen. Without mounted storage, or
				// when the screenshot can't be written, there is nothing to share.
				if (!GetAndSaveCurrentImage()) {
					return;
				}

				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("image/*");
				intent.putExtra(Intent.EXTRA_SUBJECT, "Share");
				Uri uri = Uri.fromFile(new File(getSDCardPath() + "/WELROVIO/WELROVIO.png"));
				intent.putExtra(Intent.EXTRA_STREAM, uri);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(Intent.createChooser(intent, getTitle()));
			}
		});

        TextView tt=(TextView)findViewById(R.id.main_btn_below);
        // An empty sessionid means no one is logged in, so the label invites login; otherwise it
        // shows the nickname.
        if (conn.sessionid.equals("")){
            tt.setText(R.string.lgoin_or_register);
        }else{
            tt.setText(conn.nickname);
        }
        tt.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {

                // The session is checked again at click time, so a tap goes to LoginActivity when
                // logged out and to the profile screen when logged in; either way this screen
                // finishes.
                if (conn.sessionid.equals("")){
                    Intent intent = new Intent(LeftsideHomepageActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                }else{
                    Intent intent = new Intent(LeftsideHomepageActivity.this, SettingPersonInfoActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        });
       //绑定设备
		accessories_bind_btn = (Button)findViewById(R.id.accessories_bind);
		// The button stays hidden, but RefreshBindInfo still sets its text on every refresh.
		accessories_bind_btn.setVisibility(View.INVISIBLE); 
		accesories_bind_text = (TextView)findViewById(R.id.accesories_bind_text);
		  //设置绑定文字
	           RefreshBindInfo();
	     //圆形进度条
		 SportsProgressBar1 = (RoundProgressBar)this.findViewById(R.id.SportsProgressBar1);
	     text_spotspercentage =(TextView)this.findViewById(R.id.text_spotspercentage);
	     text_sportsdate = (TextView)this.findViewById(R.id.text_sportsdate);
	     // No data has arrived yet, so the bar starts from zero steps, which gives 0% for any
	     // positive goal.
	     progress = getsportsprogressnum(0);
	     Log.i(LOG_TAG, "wwj>>> progress="+progress);
	     SportsProgressBar1.setProgress(progress);
	     text_spotspercentage.setText(String.valueOf(progress) + "%");

		// 跳转到睡眠界面
		ImageView image_circle_down = (ImageView) findViewById(R.id.image_circle_down);
		image_circle_down.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Log.i(LOG_TAG, "wwj>>> text_switchto_sleep onClick()");
				Intent intent = new Intent(LeftsideHomepageActivity.this, LeftsideSleepActivity.class);
				startActivity(intent);
				LeftsideHomepageActivity.this.finish();
			}
		});
		
		// 跳转到详情界面
		ImageView image_circle_up = (ImageView) findViewById(R.id.image_circle_up);
		image_circle_up.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Log.i(LOG_TAG, "wwj>>> button_todaysleep onClick()");
				finish();
				Intent intent = new Intent(LeftsideHomepageActivity.this, SportsDetailActivity.class);
				startActivity(intent);
			}
		});

		// 刷新手环数据
		ImageView image_refresh_data = (ImageView) findViewById(R.id.image_refresh_data);
		image_refresh_data.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Log.i(LOG_TAG, "wwj>>> reflesh_sports_data onClick()");
				// Same request action that onStart sends; the answer comes back through
				// mRefreshSportsActivityReceiver.
				Intent intent = new Intent("GetSportsDataRequst");
				sendBroadcast(intent);
				Toast.makeText(LeftsideHomepageActivity.this.getApplicationContext(), getText(R.string.leftside_refresh_data), Toast.LENGTH_SHORT).show();
				Log.i(LOG_TAG, "wwj>>>刷新按钮--sendBroadcast--Sportsdata.GET_SPORTS_DATA_ACTION");
			}
		});

			//普通管理
			ImageView image1_Setting = (ImageView) findViewById(R.id.main_bottom_image1);
			image1_Setting.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					Log.i(LOG_TAG, "wwj>>> imageSetting onClick()");
					Intent intent = new Intent(LeftsideHomepageActivity.this, WatchActivity.class);
					startActivity(intent);
				}
			});

			//通知
			ImageView image2_Setting = (ImageView) findViewById(R.id.main_bottom_image2);
			image2_Setting.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					Log.i(LOG_TAG, "wwj>>> imageSetting onClick()");
					Log.i(LOG_TAG, "wwj>>> BluetoothManager.IS_BAND_VERSION="+BluetoothManager.IS_BAND_VERSION);
					// When BluetoothManager.IS_BAND_VERSION is set, notification settings are not
					// opened and a toast explains that push is not supported.
					if(BluetoothManager.IS_BAND_VERSION)
					{
						Toast.makeText(LeftsideHomepageActivity.this.getApplicationContext(), R.string.band_not_support_push, Toast.LENGTH_SHORT).show();
					}
					else
					{
						Intent intent = new Intent(LeftsideHomepageActivity.this, SettingActivity.class);
						startActivity(intent);
					}
				}
			});

			//推送
			ImageView image3_Setting = (ImageView) findViewById(R.id.main_bottom_image3);
			image3_Setting.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					Log.i(LOG_TAG, "wwj>>> imageSetting onClick()");
					Log.i(LOG_TAG, "wwj>>> BluetoothManager.IS_BAND_VERSION="+BluetoothManager.IS_BAND_VERSION);
					if(BluetoothManager.IS_BAND_VERSION)
					{
						Toast.makeText(LeftsideHomepageActivity.this.getApplicationContext(), R.string.band_not_support_push, Toast.LENGTH_SHORT).show();
					}
					else
					{
						Intent intent = new Intent(LeftsideHomepageActivity.this, PushActivity.class);
						startActivity(intent);
					}
				}
			});

			// 获取启动服务
			Log.i(LOG_TAG, "wwj>>>onCreate--MainService.mIsMainServiceActive=" + MainService.mIsMainServiceActive);
			// Starts the background service only if its static flag shows it is not running, so
			// reopening this screen does not start it again.
			if (!MainService.mIsMainServiceActive) {
				Log.i(LOG_TAG, "service == null");
				MainService.startMainService();
			}

	}
	
	
   /**
    * Turns a step count into a whole percentage of the goal saved under "keyname" in the
    * "filename" preferences, or 10000 if none is saved. Integer division truncates: with a goal of
    * 10000, 2500 steps give 2500*100/10000 = 25 and 99 steps give 0. Only negative results are
    * clamped, to 0; results above 100 are returned as they are. The result is also stored in the
    * progress field.
    */
   private int getsportsprogressnum(int sport_real_num ){
         SharedPreferences shared  = getSharedPreferences(FILENAME, MODE_PRIVATE); 
         String sportsgoal = shared.getString("keyname", "10000");
         sportsgoal_num = Integer.valueOf(sportsgoal);
  	     Log.i(LOG_TAG, "wwj>>> getsportsprogressnum sportsgoal_num = "+sportsgoal_num);
  	     Log.i(LOG_TAG, "wwj>>> getsportsprogressnum sportreal_num = "+sport_real_num);
 	     progress = (sport_real_num * 100) / sportsgoal_num;
  	     Log.i(LOG_TAG, "wwj>>> getsportsprogressnum progress = "+progress);
  	     if(progress < 0)
  	     {
  	       progress=0;
  	     }
		return progress;
	}
   
   
	@Override
	protected void onRestart()
	{
		super.onRestart();
		Log.i(LOG_TAG, "wwj>>> onRestart()");
	}

	@Override
	protected void onStart() {
		super.onStart();
		// 调用界面刷新的广播
		IntentFilter RefreshReceiverFilter = new IntentFilter("RefreshSportsActivitydata");
		// The same receiver is registered for the refresh action and for the connection-lost
		// action, so one onReceive handles both.
		registerReceiver(mRefreshSportsActivityReceiver, RefreshReceiverFilter);
		IntentFilter BTConnectLostReceiverFilter = new IntentFilter("BTConnectLostRefreshSportsActivity");
		registerReceiver(mRefreshSportsActivityReceiver, BTConnectLostReceiverFilter);
		//发送第一次获取数据请求
		Intent intent = new Intent("GetSportsDataRequst");
		sendBroadcast(intent);
		Log.i(LOG_TAG, "wwj>>> onStart()--sendBroadcast--Sportsdata.GET_SPORTS_DATA_ACTION");
	}

	//声明刷新界面的广播接收器
    private final BroadcastReceiver mRefreshSportsActivityReceiver = new BroadcastReceiver(){
	@Override
	public void onReceive(Context context, Intent intent) {
		
		final String action = intent.getAction();
		byte[] mIncomingMessageBuffer;
		String[] commands;
		TextView text_calories_num = (TextView)findViewById(R.id.sport_calories_num);
		TextView text_km_num = (TextView)findViewById(R.id.sport_km_num);
		TextView text_steps_num = (TextView)findViewById(R.id.sport_steps_num);
		if ("RefreshSportsActivitydata".equals(action)){
		   mIncomingMessageBuffer = intent.getByteArrayExtra("EXTRA_DATA");
				if (mIncomingMessageBuffer != null) {
					String incomingMessage = new String(mIncomingMessageBuffer);
					commands = incomingMessage.split(" ");
					 // Each data message also refreshes the bind status, so the label follows the
					 // Bluetooth link as messages arrive.
					 RefreshBindInfo();
					// Live counters: words 4, 5 and 6 are steps, km and calories, so at least
					// seven words are needed. For example "gsensor_data a b c 1200 0.840 42.00"
					// shows 1200 steps and 12% of a 10000 goal.
					if (commands[0].equals("gsensor_data") && commands.length > 6) {
						Log.i(LOG_TAG, "wwj>>>commands[4] = " + commands[4]);
						Log.i(LOG_TAG, "wwj>>>commands[5] = " + commands[5]);
						Log.i(LOG_TAG, "wwj>>>commands[6] = " + commands[6]);

						int steps;
						try {
							// Steps are parsed before any view changes, so a non-numeric value
							// leaves the display untouched.
							steps = Integer.valueOf(commands[4]);
						} catch (NumberFormatException e) {
							Log.i(LOG_TAG, "wwj>>>invalid steps value: " + commands[4]);
							return;
						}
						text_sportsdate.setText("- - -");
						text_steps_num.setText(commands[4]);
						text_km_num.setText(commands[5]);
						text_calories_num.setText(commands[6]);
						progress = getsportsprogressnum(steps);
						SportsProgressBar1.setProgress(progress);
						text_spotspercentage.setText(String.valueOf(progress)+ "%");
					} else if (commands[0].equals("gsensor_set") && commands.length > 4) {
						// Word 4 equal to "1" means the sensor is running, so a fresh data request
						// is sent. Any other value only shows the stopped prompt.
						if (commands[4].equals("1")) {
							Intent stepIntent = new Intent("GetSportsDataRequst");
							sendBroadcast(stepIntent);
							Log.i(LOG_TAG, "wwj>>>-sendBroadcast--Sportsdata.GET_SPORTS_DATA_ACTION");
						} else {
							Toast.makeText(LeftsideHomepageActivity.this.getApplicationContext(),
									R.string.gsensor_stopped_prompt,
									Toast.LENGTH_SHORT).show();
						}
					} else if (commands[0].equals("gsensor_step_record_data")) {
					  // The values come from static fields of Sportsdata, not from the message
					  // words. With no records, the screen shows zeros and the progress for 0
					  // steps.
					  if(Sportsdata.record_num<=0){
						  text_sportsdate.setText("- - " );
						  text_steps_num.setText("0");
						  text_km_num.setText("0.000");
						  text_calories_num.setText("0.00");
						  progress = getsportsprogressnum(0);
						  SportsProgressBar1.setProgress(progress);
						  text_spotspercentage.setText(String.valueOf(progress)+ "%");
					  }
					  else {					
						  // Shows the latest record's date without zero padding, so 5 March 2021
						  // prints as 2021-3-5.
						  text_sportsdate.setText(String.valueOf(Sportsdata.latest_year) + "-"
								+ String.valueOf(Sportsdata.latest_month) + "-"
								+ String.valueOf(Sportsdata.latest_day));
						  Log.i(LOG_TAG, "wwj>>>赋值-Sportsdata.latest_day_total_steps="+Sportsdata.latest_day_total_steps);
						  text_steps_num.setText(String.valueOf(Sportsdata.latest_day_total_steps));
						  // Calories are derived from the computed distance, not from the steps
						  // directly.
						  float distance =mSportsdata.calculated_km_data(Sportsdata.latest_day_total_steps);
						  Log.i(LOG_TAG, "wwj>>>mSportsdata.calculated_km_data() ="+distance);
						  text_km_num.setText(String.valueOf(distance));
						  Log.i(LOG_TAG, "wwj>>>mSportsdata.calculated_calories_data() ="+mSportsdata.calculated_calories_data(distance));
						  text_calories_num.setText(String.valueOf(mSportsdata.calculated_calories_data(distance)));
						  progress = getsportsprogressnum(Sportsdata.latest_day_total_steps);
						  text_spotspercentage.setText(String.valueOf(progress)+ "%");
						  SportsProgressBar1.setProgress(progress);  						  
					  }					
					}
				}
		}
		else if("BTConnectLostRefreshSportsActivity".equals(action)){
			 RefreshBindInfo();
			  // Once the connection is lost, the same zeroed layout as the empty-record case is
			  // shown.
			  text_sportsdate.setText("- - ");
			  text_steps_num.setText("0");
			  text_km_num.setText("0.000");
			  text_calories_num.setText("0.00");
			  progress = getsportsprogressnum(0);
			  text_spotspercentage.setText(String.valueOf(progress)+ "%");
			  SportsProgressBar1.setProgress(progress);
		}
	}
  };
  
  //设置绑定文字
  private void RefreshBindInfo(){
	  
	    mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		// If the adapter is null, then Bluetooth is not supported
		if (mBluetoothAdapter != null){ 
		   accesories_bind_text =(TextView)findViewById(R.id.accesories_bind_text);
		   if (!mBluetoothAdapter.isEnabled()) {				   
			   accesories_bind_text.setText(getText(R.string.accessories_BT_msg));
			   accessories_bind_btn.setText(getText(R.string.accessories_BT));
			   accesories_bind_text.setTextColor(Color.rgb(255, 0, 0));
		   }
		   else{
			   if(Sportsdata.SPP_CONNECTED){
				   accesories_bind_text.setText(getText(R.string.accessories_bind_msg));
				   accessories_bind_btn.setText(getText(R.string.accessories_bind));
				   accesories_bind_text.setTextColor(Color.rgb(0, 0, 0));
				   // The listener is cleared so that a handler set while the device was unbound
				   // does not stay on the label.
				   accesories_bind_text.setOnClickListener(null);
			   }
			   else {
				   accesories_bind_text.setText(getText(R.string.accessories_unbind_msg));
				   accesories_bind_text.setTextColor(Color.rgb(255, 0, 0));
				   accessories_bind_btn.setText(getText(R.string.accessories_unbind));
				   accesories_bind_text.setOnClickListener(new OnClickListener() {
					   public void onClick(View v) {
					   Toast.makeText(LeftsideHomepageActivity.this.getApplicationContext(),
					  R.string.accessories_unbind_pop_msg,
					  Toast.LENGTH_SHORT).show();
					  }
				   });
			  }
		   }
		}
  }
    
	@Override
	protected void onResume() {
		super.onResume();
		// Runs again on each return to the foreground, because the Bluetooth state can change
		// while the screen is hidden.
		RefreshBindInfo();
		Log.i(LOG_TAG, "wwj>>> onResume()");
	}

	@Override
	protected void onPause() {
		super.onPause();
		Log.i(LOG_TAG, "wwj>>> onPause()");
	}

	@Override
	protected void onStop() {
		// The receiver registered in onStart is removed here, so none is live while stopped.
		unregisterReceiver(mRefreshSportsActivityReceiver);
		super.onStop();
		Log.i(LOG_TAG, "wwj>>> onPause()");
	}

	@Override
	protected void onDestroy() {
		// Tells the data side to stop sending sports data once the screen goes away.
		Intent intent = new Intent("BrakeSendSportsDataRequst");
		sendBroadcast(intent);
		Log.i(LOG_TAG, "wwj>>>onDestroy-Sportsdata.BREAK_SEND_SPORTS_DATA_ACTION");
		super.onDestroy();
		Log.i(LOG_TAG, "wwj>>>onDestroy");
	}

	// 判断是否中断滑动菜单的事件
	@Override
	public boolean OnLeftSliderLayoutInterceptTouch(MotionEvent ev) {
		// Always returns true.
		return true;
	}

	// 菜单状态变化后的会掉
	@Override
	public void OnLeftSliderLayoutStateChanged(boolean bIsOpen) {

		// An open menu covers the screen, so data sending is stopped. Once the menu closes, a new
		// data request is sent.
		if (bIsOpen) {
			// 如果用户打开了菜单
			Intent intent = new Intent("BrakeSendSportsDataRequst");
			sendBroadcast(intent);
			Log.i(LOG_TAG, "wwj>>>Sportsdata.BREAK_SEND_SPORTS_DATA_ACTION");
			Log.i(LOG_TAG, " leftsilder is close");
		} else {
			// 如果菜单被收起
			Intent intent = new Intent("GetSportsDataRequst");
			sendBroadcast(intent);
			Log.i(LOG_TAG, "wwj>>>Sportsdata.GET_SPORTS_DATA_ACTION");
			Log.i(LOG_TAG, " leftsilder is open");
		}

	}

	// 分享功能
	public static void shareMsg(Context context, String activityTitle, String Msgtitle, String Msgtext, String imgPath) {
		// Only the plain-text type is set when there is no image path. Nothing is sent or started.
		Intent intent = new Intent(Intent.ACTION_SEND);
		if (imgPath == null || imgPath.equals("")) {
			intent.setType("text/plain"); // 纯文本
		}
	}

	//截屏
	private boolean GetAndSaveCurrentImage() {
		Log.i(LOG_TAG, "GetAndSaveCurrentImage>>>>>>>>");  
	    //构建Bitmap  
		WindowManager windowManager = getWindowManager();  
        Display display = windowManager.getDefaultDisplay();
        int w = display.getWidth();
        int h = display.getHeight();
        // This bitmap, sized to the display, is replaced by the decor view's drawing cache two
        // lines below.
        Bitmap Bmp = Bitmap.createBitmap( w, h, Bitmap.Config.ARGB_8888 ); 
           
        //获取屏幕
        View decorview = this.getWindow().getDecorView();
        // The drawing cache has to be enabled before getDrawingCache returns a bitmap of the
        // window's contents.
        decorview.setDrawingCacheEnabled(true);
        Bmp = decorview.getDrawingCache(); 
          
        try {
             // Without mounted storage getSDCardPath throws, and nothing is saved.
             String SavePath = getSDCardPath()+"/WELROVIO";
             File path = new File(SavePath); 
             String filepath = SavePath + "/WELROVIO.png"; 
             File file = new File(filepath);
             // Creates the folder and then the file if either is missing. An existing file is
             // overwritten by the stream below.
             if(!path.exists()){
                   path.mkdirs();            
               }
               if(!file.exists()){
                   file.createNewFile();       
               }
              FileOutputStream fos = null;
              fos = new FileOutputStream(file);     
              if (null != fos) {
                    try {
                        // PNG is lossless, so the quality value 90 has no effect on the output.
                        Bmp.compress(Bitmap.CompressFormat.PNG, 90, fos);
                        fos.flush();
                    } finally {
                        fos.close();
                    }
               }
              return true;
           } catch (Exception e) 
           {
               e.printStackTrace();
               return false;
          }   
       }
	   
	 private String getSDCardPath(){  
	   File sdcardDir = null;  
	   // The path is set only when external storage is mounted. In every other state, sdcardDir
	   // stays null when toString is called.
	   boolean sdcardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);             
	   if(sdcardExist)   
	   {                               
	    sdcardDir = Environment.getExternalStorageDirectory();  
	   }   
	   return sdcardDir.toString();   
	  }  	
	 
 }
