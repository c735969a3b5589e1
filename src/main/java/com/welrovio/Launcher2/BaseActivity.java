/*
 * Base for screens that have a left slide-out menu. onResume looks up the slider, title, open
 * button and list in the content view, fills the list with five entries, and maps each tapped
 * position to a destination activity, finishing this one before starting the next. Because
 * onCreate sets no layout, that content view must already hold those ids when onResume runs. Back
 * closes an open menu first; otherwise it returns to the homepage, and on the homepage two presses
 * within waitTime are needed to exit. The history entry first checks conn.sessionid and then
 * network state before navigating.
 */
package com.welrovio.Launcher2;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.mtk.data.Log;
import com.raldatix.watch.R;
import com.welrovio.Launcher1.LoginActivity;
import com.welrovio.yahooweather.LeftsideWeatherActivity;

import java.util.ArrayList;
import java.util.List;

public class BaseActivity extends Activity implements LeftSliderLayout.OnLeftSliderLayoutStateListener,View.OnClickListener{
	
	private static final String LOG_TAG="BaseActivity";
	
	/**
	 * List positions 0 to 4; note that ACTIVITY_4 and ACTIVITY_5 hold 3 and 4, and
	 * ACTIVITY_TOTAL_NUM is the entry count.
	 */
	public static final int ACTIVITY_0 = 0;
	public static final int ACTIVITY_1 = 1;
	public static final int ACTIVITY_2 = 2;
	public static final int ACTIVITY_4 = 3;
	public static final int ACTIVITY_5 = 4;
	public static final int ACTIVITY_TOTAL_NUM = 5;
	
	
	private LeftSliderLayout leftSliderLayout;

	
	private ImageView mOpenButton;
	private TextView mTitleText;	
	private ListView mListView;	
	private List<ListItem> mDataList;
	
	/**
	 * Double-back window in milliseconds. touchTime starts at 0, so the first press always shows
	 * the toast, because currentTime minus 0 is at least 2000.
	 */
	private long waitTime = 2000;
	private long touchTime = 0;
	
	
	

	private static final int MESSAGE_SEED_DATA_TO_SERVER = 1000;

	private Dialog mDialog = null;

	Sportsdata mSportsdata=new Sportsdata(); 
	Sleepdata mSleepdata=new Sleepdata(); 
 
	
	/**
	 * Built with the no-argument constructor during activity construction, so it is bound to the
	 * main thread's looper and handleMessage runs there.
	 */
	private Handler mhandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg) {
			if(msg.what==MESSAGE_SEED_DATA_TO_SERVER)
			{
				mDialog.dismiss();
			}
			else 
			
				Log.i(LOG_TAG, "wwj>>>--消息错误 ");
			
		}
	};
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

	
	/**
	 * Views, list data and the adapter are rebuilt on every resume, so the listeners are rebound
	 * each time the activity returns.
	 */
	@Override
	protected void onResume() {
		Log.i(LOG_TAG, "wwj>>>onResume--11");
		super.onResume();
		bindView();
		initialDataList();
		LeftsideListViewAdapter adapter = new LeftsideListViewAdapter(BaseActivity.this,mDataList);
		mListView.setAdapter(adapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// Each destination sets the title, finishes this activity and starts the target,
				// so only one menu screen stays on the back stack.
				switch (position) { 
					case ACTIVITY_0:
							mTitleText.setText(getText(R.string.accessories_leftside_homepage));
							Intent intent = new Intent(BaseActivity.this,LeftsideHomepageActivity.class);
							finish();
							startActivity(intent);
						break;
					case ACTIVITY_1:
						mTitleText.setText(getText(R.string.accessories_leftside_sleep));
						Intent sleepintent = new Intent(BaseActivity.this,LeftsideSleepActivity.class);
						finish();
						startActivity(sleepintent);
						break;
					case ACTIVITY_2:
						// History requires a non-empty session id (a prompt to sign in is shown
						// otherwise) and then a network connection (a toast is shown otherwise).
						if(conn.sessionid.equals(""))
						{
							showregisterPrompt();	
						}
						else
						{
							if(!networkIsConnect())							
							{					
								showPopConectNet();

							}
							else
							{
							mTitleText.setText(getText(R.string.accessories_leftside_history));
							Intent historyIntent = new Intent(BaseActivity.this,LeftsideHistoryActivity.class);
							finish();
							startActivity(historyIntent);
							}
						}	
						break;
					case ACTIVITY_4:
							mTitleText.setText(getText(R.string.accessories_leftside_weathers));
							Intent intent2 = new Intent(BaseActivity.this,LeftsideWeatherActivity.class);
							finish();
							startActivity(intent2);
						break;
					case ACTIVITY_5:
						mTitleText.setText(getText(R.string.accessories_leftside_setting));
						Intent settingIntent = new Intent(BaseActivity.this,LeftsideSettingActivity.class);
						finish();
						startActivity(settingIntent);						
						break;
						
			
					case 6:
						mTitleText.setText(getText(R.string.accessories_leftside_about));
						Intent aboutIntent = new Intent(BaseActivity.this,LeftsideAboutmeActivity.class);
						finish();
						startActivity(aboutIntent);
						break;
					// Any unmatched position just closes the menu.
					default:
						leftSliderLayout.close();
					break;
				}
			}
			
		});
	}
	@Override
	public void onClick(View v) {

	}

	@Override
	public void OnLeftSliderLayoutStateChanged(boolean isOpen) {
		if (isOpen) {
			Log.d(LOG_TAG," leftsilder is open");
		} else {
			Log.d(LOG_TAG," leftsilder is close");
		}
	}

	@Override
	public boolean OnLeftSliderLayoutInterceptTouch(MotionEvent ev) {
		return false;
	}

	/**
	 * Each ListItem carries its position as its image type, for positions 0 to 4.
	 */
	private void initialDataList(){
		mDataList = new ArrayList<ListItem>();
		for(int i=0;i<ACTIVITY_TOTAL_NUM;i++){
			ListItem listItem = new ListItem();
			listItem.setImageType(i);
			mDataList.add(listItem);
		}
	}
	
	private void bindView(){
		leftSliderLayout = (LeftSliderLayout) findViewById(R.id.main_slider_layout);
		leftSliderLayout.setOnLeftSliderLayoutListener(BaseActivity.this);

		mOpenButton = (ImageView) findViewById(R.id.openButton);
		mTitleText = (TextView) findViewById(R.id.titleText);
		mListView = (ListView) findViewById(R.id.listTab);
		// Before toggling the menu, the label under the button is refreshed to show either the
		// sign-in prompt or the current nickname.
		mOpenButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TextView tt = (TextView)findViewById(R.id.main_btn_below);
				
				if(conn.sessionid.equals(""))					
					tt.setText(R.string.lgoin_or_register);					
				else					
					tt.setText(conn.nickname);
				
				
				if(leftSliderLayout.isOpen())
					leftSliderLayout.close();
				else
					leftSliderLayout.open();
			}
		});
	}

	public void openLeftSlider(boolean isToOpen) {
		if(isToOpen)
			leftSliderLayout.open();
		else
			leftSliderLayout.close();
	}

	public void enableSlider(boolean isEnable) {
		if(isEnable)
			leftSliderLayout.enableSlide(true);
		else
			leftSliderLayout.enableSlide(false);
	}

	/**
	 * Example on the homepage: a press at 10000 ms shows the toast and stores touchTime. A second
	 * press at 11500 ms (1500 < 2000) finishes the activity, while a second press at 12500 ms
	 * would show the toast again.
	 */
	@Override
	public void onBackPressed()
	{
		if (leftSliderLayout.isOpen()) {
			leftSliderLayout.close();
		}else if(!isHomepageOnForeground()){
			finish(); 
			Intent intent = new Intent(BaseActivity.this,LeftsideHomepageActivity.class);
			startActivity(intent);
		}else{
			long currentTime = System.currentTimeMillis();
			if((currentTime - touchTime) >= waitTime) {
				Toast.makeText(this, getText(R.string.leftside_press_again_exit), Toast.LENGTH_SHORT).show();			
				touchTime = currentTime;
			} else {
				finish();
			}
		}
	}
	/**
	 * Reads the top activity of the most recent task and compares its class name with
	 * LeftsideHomepageActivity.
	 */
	private boolean isHomepageOnForeground() {
		ActivityManager mAm = (ActivityManager)getSystemService(ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> topActivities = mAm.getRunningTasks(1);

		String topClassName = topActivities.get(0).topActivity.getClassName();
		Log.i(LOG_TAG, "wwj>>>top Activity = " + topClassName);
		Log.i(LOG_TAG, "LeftsideHomepageActivity = " + LeftsideHomepageActivity.class.getName());

		return topClassName.equals(LeftsideHomepageActivity.class.getName());
	}
	
	/**
	 * Cancel only dismisses the dialog; sign-in opens LoginActivity without finishing this one.
	 */
	private void showregisterPrompt()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.leftside_register_prompt_title);				
		builder.setMessage(R.string.leftside_register_prompt_msg);
		builder.setNegativeButton(R.string.cancel, new android.content.DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.setPositiveButton(R.string.leftside_sign_in, new android.content.DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				Intent intent = new Intent(BaseActivity.this,LoginActivity.class);
				startActivity(intent); 
			}
		});

		builder.create().show();
	}  
	
	private boolean networkIsConnect() {
		return Network.isConnect(this);
	}
	
	/**
	 * Only a toast is shown; no navigation happens.
	 */
	private void showPopConectNet()
	{
        
        Toast.makeText(this, getText(R.string.AboutMe_check_network), Toast.LENGTH_SHORT).show();        			
	}

}
