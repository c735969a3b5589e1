/*
 * Shows a week-by-week bar chart of daily sleep totals in a swipeable pager, and opens a per-day
 * detail screen when a bar with records is tapped. Selecting a page starts a background fetch for
 * that week's Sunday-to-Saturday range behind a loading dialog that cannot be cancelled. When the
 * fetch thread returns, it records the week offset and posts to a main-thread handler, which
 * notifies the pager adapter and closes the dialog. Redrawing a page sizes the layout from screen
 * density, sorts the fetched records into seven per-day lists with totals, scales the totals to
 * bar heights and labels each bar with its date. All of this passes through static Sleepdata
 * fields, so server_which_page must be set by a finished fetch before a page's redraw can show
 * real data.
 */
package com.welrovio.Launcher2;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mtk.data.Log;
import com.raldatix.watch.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Pages reach this activity through SleepWeekdataFragment.MySleepListener and ask it to rebuild
 * their bars through refreshSleepBarview.
 */
public class SleepWeekdataFragmentActivity extends FragmentActivity implements SleepWeekdataFragment.MySleepListener {
	private static final String LOG_TAG = "SleepWeekdataFragmentActivity";
	
	/**
	 * The what value the fetch thread sends; the handler only logs any other value.
	 */
	private static final int MESSAGE_UPDATE_SLEEP_BARVIEW_UI = 1000;
	
	private SleepWeekdataAdapter mAdapter;
	private ViewPager mPager;

	private TextView mTitleText;
	private ImageView backimagebut;

    /**
     * Swipe direction flags kept by onPageScrolled: right is set when the pixel offset shrinks
     * between two callbacks during a drag, left when it grows, and both are cleared once the pager
     * starts settling.
     */
    private boolean left = false;  
    private boolean right = false;
    /**
     * True only while the pager reports SCROLL_STATE_DRAGGING, so direction is tracked only under
     * the user's finger.
     */
    private boolean isScrolling = false;
    /**
     * Previous pixel offset from onPageScrolled; it is updated on every callback, dragging or not,
     * so the first comparison of a drag is against the last offset seen.
     */
    private int lastValue = -1;  //ViewPager滑动时的距离
    
	/**
	 * The seven daily totals, Sunday first, rebuilt by getDataAndBarH and handed to each BarView
	 * with its height ratio.
	 */
	private long [] week_sleep_data;
	
	/**
	 * Used for the server fetch and for measuring each record's interval; results land in static
	 * Sleepdata fields, not in this instance.
	 */
	private Sleepdata mSleepdata = new Sleepdata();
	/**
	 * The seven bars in column order, kept so the labelling loop in refreshSleepBarview can reach
	 * bar k as the k-th day after the week start.
	 */
	private ArrayList<BarView> vecDayItems = new ArrayList<BarView>();
	private BarView weekbarView;
	/**
	 * Scratch calendar walked one day at a time while labelling the bars.
	 */
	private Calendar calCurBarDate = Calendar.getInstance();
	
	/**
	 * Loading dialog from the latest getDataFromServer call; the handler dismisses whichever one
	 * this holds when the fetch ends.
	 */
	private Dialog mDialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sleep_weekdata_fragment_activity);

		mAdapter = new SleepWeekdataAdapter(getSupportFragmentManager());
		mPager = (ViewPager) findViewById(R.id.sleep_weekdata_pager);
		mPager.setAdapter(mAdapter);
		mPager.setOnPageChangeListener(listener);
		mPager.setCurrentItem(365);
		
		mTitleText = (TextView) findViewById(R.id.text_back_top_tab);
		mTitleText.setText(getText(R.string.leftside_sleep_data_history));
        backimagebut = (ImageView)findViewById(R.id.back_top_tab);
        backimagebut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	// Same exit as the back key in onKeyDown: close this screen and open
            	// LeftsideHistoryActivity, here run from a new thread.
            	new Thread(new Runnable() {
    				@Override
    				public void run() {
    					finish();
    					Intent intent1 = new Intent(SleepWeekdataFragmentActivity.this,LeftsideHistoryActivity.class);
    			          startActivity(intent1);
    				}
    			}).start();
            }
        }); 
	}
	
	/**
	 * Created without a Looper while the activity is constructed, so it runs on the main thread;
	 * the fetch thread sends here so the adapter and dialog are touched only on the UI thread.
	 */
	private Handler mhandler = new Handler() {  
        @Override  
        public void handleMessage(Message msg) {  
            if(msg.what == MESSAGE_UPDATE_SLEEP_BARVIEW_UI){
            	Log.i(LOG_TAG, "dbg>>>--handleMessage() update barview--begin");
    			// By the time this message arrives, the fetch thread has already set
    			// server_which_page and the fetched rows, so pages redrawn after this see that
    			// week's data.
    			mAdapter.notifyDataSetChanged();
    			// Not null here: getDataFromServer assigns and shows a dialog before it starts the
    			// thread that sends this message.
    			mDialog.dismiss();
    			Log.i(LOG_TAG, "dbg>>>--handleMessage() update barview--end");
    		}else{
    			Log.i(LOG_TAG, "dbg>>>--消息错误 ");
    		}
        }  
    }; 
    
    //第二种按钮点击事件处理方法：OnDayItemClick会被调用
    private BarView.OnItemClick mWeekDayItemClick = new BarView.OnItemClick() { 
		// Routes a tap on any bar into OnDayItemClick.
		public void OnClick(BarView item) {
			OnDayItemClick(item);
		}
	};

    //滑动监听
    public ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener(){
		@Override
		public void onPageSelected(int arg0) {
			// Each newly selected page starts a fetch for that page's week.
			Log.i(LOG_TAG,"dbg>>>当前页面的位置编号：arg0="+arg0);
			getDataFromServer(arg0);
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
			// arg2 is the pixel offset; comparing it with the previous value gives the drag
			// direction.
			if(isScrolling)  
            {  
                if(lastValue > arg2) // 递减，向右侧滑动  
                {  
                	right = true;  
                	left = false;  
                	Log.i(LOG_TAG,"dbg>>>向右滑动");
                }  
                else if(lastValue < arg2)// 递增，向左侧滑动  
                {  
                	right = false;  
                	left = true;  
                	Log.i(LOG_TAG,"dbg>>>向左滑动");
                }  
                else if(lastValue == arg2)  
                {  
                	right = left = false;  
                }  
            }  
			lastValue = arg2; 	
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
			// Once the finger lifts and the pager settles, the direction is cleared.
			if (arg0 == ViewPager.SCROLL_STATE_SETTLING) {
				right = left = false;
				Log.i(LOG_TAG,"dbg>>>滑动完毕");
			}  
			
			// Any state other than DRAGGING, settling or idle, ends direction tracking.
			if(arg0 == ViewPager.SCROLL_STATE_DRAGGING)  
            {  
                isScrolling = true;  
                Log.i(LOG_TAG,"dbg>>>正在滑动");
            }else{
                isScrolling = false; 
            }
		}
	};  
    
	/**
	 * Picks bar sizes and text sizes for the screen density, centres seven bars across the width,
	 * and builds new shared containers and weekday names in Sleepdata. It must run before the bars
	 * are built, because refreshSleepBarview adds into the containers created here.
	 */
	private void initBarViews() {
		DisplayMetrics dm = new DisplayMetrics();
		dm = getResources().getDisplayMetrics();
		float density = dm.density;
		Log.i(LOG_TAG,"dbg>>>getLinearWidth-density="+density); // 屏幕密度（像素比例：0.75/1.0/1.5/2.0）  
		int densityDPI = dm.densityDpi;
		Log.i(LOG_TAG,"dbg>>>getLinearWidth-densityDPI="+densityDPI); // 屏幕密度（每寸像素：120/160/240/320）  
		int screenWidth = dm.widthPixels;
		Log.i(LOG_TAG,"dbg>>>getLinearWidth-screenWidth="+screenWidth); // 屏幕宽（像素，如：480px）  
		int screenHeight = dm.heightPixels;
		Log.i(LOG_TAG,"dbg>>>getLinearWidth-screenHeight="+screenHeight); // 屏幕高（像素，如：800px）  
		// Density buckets: up to 160, 161–240, 241–320 and 321–480 dpi, each with larger bars and
		// text.
		if(densityDPI<=160){
			Sleepdata.linearwdith = 40;
			Sleepdata.linearheight = 300;
			Sleepdata.bar_date_h = 60;
			Sleepdata.bar_data_num_h = 20;

			Sleepdata.DayNumberSize = 18;
			Sleepdata.DayNameSize = 18;
			Sleepdata.DataSize = 18;
		}else if(densityDPI>160 && densityDPI <=240){
			Sleepdata.linearwdith = 60;
			Sleepdata.linearheight = 450;
			Sleepdata.bar_date_h = 80;
			Sleepdata.bar_data_num_h = 30;
			
			Sleepdata.DayNumberSize = 25;
			Sleepdata.DayNameSize = 25;
			Sleepdata.DataSize = 25;
		}else if(densityDPI>240 && densityDPI <=320){
			Sleepdata.linearwdith = 80;
			Sleepdata.linearheight = 600;
			Sleepdata.bar_date_h = 120;
			Sleepdata.bar_data_num_h = 50;
			
			Sleepdata.DayNumberSize = 36;
			Sleepdata.DayNameSize = 36;
			Sleepdata.DataSize = 36;
		}else if(densityDPI>320 && densityDPI <=480){
			Sleepdata.linearwdith = 120;
			Sleepdata.linearheight = 900;
			Sleepdata.bar_date_h = 180;
			Sleepdata.bar_data_num_h = 60;
			
			Sleepdata.DayNumberSize = 50;
			Sleepdata.DayNameSize = 50;
			Sleepdata.DataSize = 50;
		}else{
			Sleepdata.linearwdith = 120;
			Sleepdata.linearheight = 900;
			Sleepdata.bar_date_h = 180;
			Sleepdata.bar_data_num_h = 60;
			
			Sleepdata.DayNumberSize = 50;
			Sleepdata.DayNameSize = 50;
			Sleepdata.DataSize = 50;
		}
		// Centres the seven bars, e.g. a 720 px wide screen at 320 dpi has 80 px bars, so 7*80 =
		// 560 and the margin is (720-560)/2 = 80; on a screen narrower than seven bars this goes
		// negative.
		Sleepdata.leftmargin = (screenWidth - Sleepdata.linearwdith*7)/2;
		// Each call replaces the static containers with new ones, so views added to the previous
		// ones are no longer reached through Sleepdata.
		Sleepdata.lpParent = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);		
		Sleepdata.llayParent = new LinearLayout(this);
		Sleepdata.llayParent.setPadding(0, 0, 0, 0);
		Sleepdata.llayParent.setOrientation(LinearLayout.VERTICAL);
		Sleepdata.llayParent.setLayoutParams(Sleepdata.lpParent);

		// The horizontal week row takes the full width and exactly linearheight pixels.
		LinearLayout.LayoutParams layParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, Sleepdata.linearheight);
		Sleepdata.llayParentWeek = new LinearLayout(this);
		Sleepdata.llayParentWeek.setPadding(0, 0, 0, 0);
		Sleepdata.llayParentWeek.setOrientation(LinearLayout.HORIZONTAL);
		Sleepdata.llayParentWeek.setLayoutParams(layParams);
		
		//初始化星期的字符串
		Sleepdata.weekstring = new String[7];
		// Indexed by Calendar.DAY_OF_WEEK - 1, so SUNDAY (1) maps to index 0 and SATURDAY (7) to
		// index 6.
		Sleepdata.weekstring[0] = getString(R.string.details_week_default_sunday);
		Sleepdata.weekstring[1] = getString(R.string.details_week_default_monday);
		Sleepdata.weekstring[2] = getString(R.string.details_week_default_tuesday);
		Sleepdata.weekstring[3] = getString(R.string.details_week_default_wednesday);
		Sleepdata.weekstring[4] = getString(R.string.details_week_default_thurday);
		Sleepdata.weekstring[5] = getString(R.string.details_week_default_friday);
		Sleepdata.weekstring[6] = getString(R.string.details_week_default_saturday);
	}
	
	private Calendar getDateToday() {
		// Returns the shared calLatestDate object itself, so a caller that changes it changes the
		// latest date for every user.
		return Sleepdata.calLatestDate;
	}

	private void setCurWeekStart(){
		// Moves a copy of the latest date back to the Sunday of its week, e.g. Wednesday (4) gives
		// 1 - 4 = -3, three days back.
		Sleepdata.calCurWeekStart.setTimeInMillis(Sleepdata.calLatestDate.getTimeInMillis());
		int dayofweek = Sleepdata.calCurWeekStart.get(Calendar.DAY_OF_WEEK);
		Log.i(LOG_TAG,"dbg>>>dayofweek="+dayofweek);
		Log.i(LOG_TAG,"dbg>>>calLatestDate.get(Calendar.DAY_OF_WEEK)="+Sleepdata.calLatestDate.get(Calendar.DAY_OF_WEEK));
		Log.i(LOG_TAG,"dbg>>>calLatestDate.get(Calendar.DAY_OF_MONTH)="+Sleepdata.calLatestDate.get(Calendar.DAY_OF_MONTH));
		//需要根据Sunday、Monday、Tuesday、Wednesday、Thursday、Friday去添加、减少日期
		//星期天需要特殊一下	
		int value = 1 - dayofweek;
		// For Sunday (1), 1 - 1 is already 0, so this branch gives the same result.
		if(dayofweek == Calendar.SUNDAY){
			value = 0;
		}
		Log.i(LOG_TAG,"dbg>>>value="+value);
		// Adding to DAY_OF_WEEK moves by whole days and crosses month and year ends.
		Sleepdata.calCurWeekStart.add(Calendar.DAY_OF_WEEK, value);		
	}
	
	private String getTextbtnTodayDate(Calendar calweektoday) {
		// Yields year-month-day and a weekday name, with the month moved from 0-based to 1-based
		// and no zero padding on month or day.
		String todaydate = calweektoday.get(Calendar.YEAR)+""+ "-" +(calweektoday.get(Calendar.MONTH)+1) +""+ "-" +
				calweektoday.get(Calendar.DAY_OF_MONTH)+ "," + Sleepdata.weekstring[calweektoday.get(Calendar.DAY_OF_WEEK)-1];
		return todaydate;
	}
	
	private void setServerStartDate(){
		// Same Sunday computation as setCurWeekStart, written to calServerStartday, which
		// getDataFromServer then shifts to the requested week.
		Sleepdata.calServerStartday.setTimeInMillis(Sleepdata.calLatestDate.getTimeInMillis());
		int dayofweek = Sleepdata.calServerStartday.get(Calendar.DAY_OF_WEEK);
		
		int value = 1 - dayofweek;
		if(dayofweek == Calendar.SUNDAY){
			value = 0;
		}
		Sleepdata.calServerStartday.add(Calendar.DAY_OF_WEEK, value);
	}
	
	/**
	 * Fills the seven per-day record lists and totals for whitch_week and turns the totals into
	 * bar height ratios. It relies on calServerStartday still holding the Sunday that
	 * getDataFromServer set for the week in server_which_page.
	 */
	private void getDataAndBarH(int whitch_week){
		Sleepdata.sun_server_day_sleeptime = 0;
		Sleepdata.mon_server_day_sleeptime = 0;
		Sleepdata.tue_server_day_sleeptime = 0;
		Sleepdata.wed_server_day_sleeptime = 0;
		Sleepdata.thu_server_day_sleeptime = 0;
		Sleepdata.fri_server_day_sleeptime = 0;
		Sleepdata.sat_server_day_sleeptime = 0;
		
		Log.i(LOG_TAG,"dbg>>>--creatview的界面是："+whitch_week);
		Log.i(LOG_TAG,"dbg>>>--服务器获取的数据是："+Sleepdata.server_which_page);
		Log.i(LOG_TAG,"dbg>>>--数据记录条数："+Sleepdata.SERVER_DATA_ROW);
		// Only the week last fetched gets real totals. Any other week keeps the zeroed totals set
		// above, so its bars are empty; its neighbour pages leave the fetched week's day records
		// and counts, which a day's click reads, as they are.
		if(whitch_week == Sleepdata.server_which_page){ //需要判断是否与服务器中所获取的数据的时间区间相匹配
			//数组的初始化
			Sleepdata.cur_sun_server_data = new String[Sleepdata.SERVER_DATA_ROW][3];
			// Each per-day array is sized to every fetched row, so it cannot overflow; its unused
			// rows stay null.
			Sleepdata.cur_mon_server_data = new String[Sleepdata.SERVER_DATA_ROW][3];
			Sleepdata.cur_tue_server_data = new String[Sleepdata.SERVER_DATA_ROW][3];
			Sleepdata.cur_wed_server_data = new String[Sleepdata.SERVER_DATA_ROW][3];
			Sleepdata.cur_thu_server_data = new String[Sleepdata.SERVER_DATA_ROW][3];
			Sleepdata.cur_fri_server_data = new String[Sleepdata.SERVER_DATA_ROW][3];
			Sleepdata.cur_sat_server_data = new String[Sleepdata.SERVER_DATA_ROW][3];
			
			Sleepdata.sun_server_data_row = 0;
			Sleepdata.mon_server_data_row = 0;
			Sleepdata.tue_server_data_row = 0;
			Sleepdata.wed_server_data_row = 0;
			Sleepdata.thu_server_data_row = 0;
			Sleepdata.fri_server_data_row = 0;
			Sleepdata.sat_server_data_row = 0;
			
			int i;
			String cur_start_date;
			// Each record is placed on at most one day of the fetched week; a record outside that
			// week adds to no day.
			for (i = 0; i < Sleepdata.SERVER_DATA_ROW; i++) {
				// Numeric fields accept fewer digits than the pattern letters, so the unpadded day
				// bounds built below still parse.
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				
				Date compared_time = null;
				cur_start_date = Sleepdata.server_data[i][1];
				if(cur_start_date != null) {
					try {
						compared_time = sdf.parse(cur_start_date);
					} catch (ParseException e) {
						e.printStackTrace();
					}
				}
				// A record without a readable start time belongs to no day.
				if(compared_time == null) {
					continue;
				}
				// Each record restarts the scan from Sunday of the fetched week.
				Sleepdata.calCurWeekDay.setTimeInMillis(Sleepdata.calServerStartday.getTimeInMillis());
				for(int j = 0;j <= 6;j++){	
					int cur_year = Sleepdata.calCurWeekDay.get(Calendar.YEAR);
					int cur_month = Sleepdata.calCurWeekDay.get(Calendar.MONTH) +1;
					int cur_day = Sleepdata.calCurWeekDay.get(Calendar.DAY_OF_MONTH);	
					Date given_start_time = null;
					// Day bounds are built from the calendar's own date, in the same unpadded form
					// that getDataFromServer sends.
					String begin_date = cur_year+"-"+cur_month+"-"+cur_day + " " + "00:00:00";
					try {
						given_start_time = sdf.parse(begin_date);
					} catch (ParseException e) {
						e.printStackTrace();
					}
					
					Date given_end_time = null;
					String end_date = cur_year+"-"+cur_month+"-"+cur_day + " " + "23:59:59"; 
					try {
						given_end_time = sdf.parse(end_date);
					} catch (ParseException e) {
						e.printStackTrace();
					}
					
					// The day runs from 00:00:00 to 23:59:59, both inclusive.
					// The break stops at the first matching day. Each per-day array has
					// SERVER_DATA_ROW rows, so it holds every record even if all of them land on
					// one day.
					if (!compared_time.before(given_start_time)&&!compared_time.after(given_end_time)) {
						// Branch j copies the record into day j's list (0 is Sunday) and adds its
						// start-to-end interval to that day's total; the row counter is both the
						// next insert index and the day's record count.
						if(j==0){
							for (int k = 0; k < 3; k++) {
								Sleepdata.cur_sun_server_data[Sleepdata.sun_server_data_row][k] = Sleepdata.server_data[i][k];
							}
							Sleepdata.sun_server_day_sleeptime += mSleepdata.getDifferendceTimevalue(Sleepdata.server_data[i][1],Sleepdata.server_data[i][2]);
							Sleepdata.sun_server_data_row++;
							break;
						}else if(j==1){
							for (int k = 0; k < 3; k++) {
								Sleepdata.cur_mon_server_data[Sleepdata.mon_server_data_row][k] = Sleepdata.server_data[i][k];
							}
							Sleepdata.mon_server_day_sleeptime += mSleepdata.getDifferendceTimevalue(Sleepdata.server_data[i][1],Sleepdata.server_data[i][2]);
							Sleepdata.mon_server_data_row++;
							break;
						}else if(j==2){
							for (int k = 0; k < 3; k++) {
								Sleepdata.cur_tue_server_data[Sleepdata.tue_server_data_row][k] = Sleepdata.server_data[i][k];
							}
							Sleepdata.tue_server_day_sleeptime += mSleepdata.getDifferendceTimevalue(Sleepdata.server_data[i][1],Sleepdata.server_data[i][2]);
							Sleepdata.tue_server_data_row++;
							break;
						}else if(j==3){
							for (int k = 0; k < 3; k++) {
								Sleepdata.cur_wed_server_data[Sleepdata.wed_server_data_row][k] = Sleepdata.server_data[i][k];
							}
							Sleepdata.wed_server_day_sleeptime += mSleepdata.getDifferendceTimevalue(Sleepdata.server_data[i][1],Sleepdata.server_data[i][2]);
							Sleepdata.wed_server_data_row++;
							break;
						}else if(j==4){
							for (int k = 0; k < 3; k++) {
								Sleepdata.cur_thu_server_data[Sleepdata.thu_server_data_row][k] = Sleepdata.server_data[i][k];
							}
							Sleepdata.thu_server_day_sleeptime += mSleepdata.getDifferendceTimevalue(Sleepdata.server_data[i][1],Sleepdata.server_data[i][2]);
							Sleepdata.thu_server_data_row++;
							break;
						}else if(j==5){
							for (int k = 0; k < 3; k++) {
								Sleepdata.cur_fri_server_data[Sleepdata.fri_server_data_row][k] = Sleepdata.server_data[i][k];
							}
							Sleepdata.fri_server_day_sleeptime += mSleepdata.getDifferendceTimevalue(Sleepdata.server_data[i][1],Sleepdata.server_data[i][2]);
							Sleepdata.fri_server_data_row++;
							break;
						}else if(j==6){
							for (int k = 0; k < 3; k++) {
								Sleepdata.cur_sat_server_data[Sleepdata.sat_server_data_row][k] = Sleepdata.server_data[i][k];
							}
							Sleepdata.sat_server_day_sleeptime += mSleepdata.getDifferendceTimevalue(Sleepdata.server_data[i][1],Sleepdata.server_data[i][2]);
							Sleepdata.sat_server_data_row++;
							break;
						}
					}
					// A match breaks out before this line, so the calendar only advances while no
					// day has matched yet.
					Sleepdata.calCurWeekDay.add(Calendar.DAY_OF_WEEK, 1);
				}	
			}
		}
		// Sunday first, matching bar column order and weekstring order.
		week_sleep_data = new long[]{
				Sleepdata.sun_server_day_sleeptime,Sleepdata.mon_server_day_sleeptime,Sleepdata.tue_server_day_sleeptime,Sleepdata.wed_server_day_sleeptime,
				Sleepdata.thu_server_day_sleeptime,Sleepdata.fri_server_day_sleeptime,Sleepdata.sat_server_day_sleeptime
		};
		// Total that fills a bar to full height.
		int data_max = 20000;
		Sleepdata.heightRatio = new float[7];
		for (int i = 0; i <= 6; i++) {
			// The product and division are done on long, so the ratio is cut to thousandths, e.g.
			// 5000 gives 5000*1000/20000 = 250, then 0.25; a total under 20 gives 0.
			Sleepdata.heightRatio[i] = week_sleep_data[i] * 1000L / data_max; //先按Long类型计算，再换算为比例   
			Log.i(LOG_TAG,"dbg>>>11-height["+i+"]="+Sleepdata.heightRatio[i]);
			Sleepdata.heightRatio[i] = Sleepdata.heightRatio[i] / 1000f;
			// Totals above data_max are capped at full height, e.g. 30000 gives 1.5, capped to
			// 1.0.
			if (Sleepdata.heightRatio[i] > 1.0f)
				Sleepdata.heightRatio[i] = 1.0f;
			Log.i(LOG_TAG,"dbg>>>22-height["+i+"]="+Sleepdata.heightRatio[i]);
		}
	}
	
	/**
	 * Stores the tapped day's column in Sleepdata so it stays readable after this activity
	 * finishes.
	 */
	private void setCurDayItemFlag(int flag){
		Sleepdata.flag = flag;
	}
	
	//第一种按钮点击事件处理方法：OnDayItemClick会被调用
	public void OnDayItemClick(BarView item){
		// Flag k checks day k's record count (0 is Sunday); with no records it shows a toast and
		// stays on this screen. A flag outside 0–6 matches no branch, so the detail screen opens
		// without updating Sleepdata.flag.
		if(item.flag == 0){
			setCurDayItemFlag(0);
			if(Sleepdata.sun_server_data_row == 0){
				Toast.makeText(SleepWeekdataFragmentActivity.this, R.string.leftside_no_data_history, Toast.LENGTH_SHORT).show();   
				return;
			}
		}else if(item.flag == 1){
			setCurDayItemFlag(1);
			if(Sleepdata.mon_server_data_row == 0){
				Toast.makeText(SleepWeekdataFragmentActivity.this, R.string.leftside_no_data_history, Toast.LENGTH_SHORT).show();   
				return;
			}
		}else if(item.flag == 2){
			setCurDayItemFlag(2);
			if(Sleepdata.tue_server_data_row == 0){
				Toast.makeText(SleepWeekdataFragmentActivity.this, R.string.leftside_no_data_history, Toast.LENGTH_SHORT).show();   
				return;
			}
		}else if(item.flag == 3){
			setCurDayItemFlag(3);
			if(Sleepdata.wed_server_data_row == 0){
				Toast.makeText(SleepWeekdataFragmentActivity.this, R.string.leftside_no_data_history, Toast.LENGTH_SHORT).show();   
				return;
			}
		}else if(item.flag == 4){
			setCurDayItemFlag(4);
			if(Sleepdata.thu_server_data_row == 0){
				Toast.makeText(SleepWeekdataFragmentActivity.this, R.string.leftside_no_data_history, Toast.LENGTH_SHORT).show();   
				return;
			}
		}else if(item.flag == 5){
			setCurDayItemFlag(5);
			if(Sleepdata.fri_server_data_row == 0){
				Toast.makeText(SleepWeekdataFragmentActivity.this, R.string.leftside_no_data_history, Toast.LENGTH_SHORT).show();   
				return;
			}
		}else if(item.flag == 6){
			setCurDayItemFlag(6);
			if(Sleepdata.sat_server_data_row == 0){
				Toast.makeText(SleepWeekdataFragmentActivity.this, R.string.leftside_no_data_history, Toast.LENGTH_SHORT).show();   
				return;
			}
		}
		
		// This screen is finished before the detail screen starts.
		finish();
		Intent intent1 = new Intent(SleepWeekdataFragmentActivity.this,SleepWeekDayDetailActivity.class);
        startActivity(intent1);
	}
	
	/**
	 * Rebuilds one page's chart for a week offset, the same offset stored in server_which_page, so
	 * 0 is the latest date's week. The steps run in order: new containers, filled day data, seven
	 * bars, then date labels that depend on weekstring from initBarViews.
	 */
	@Override	
	public void refreshSleepBarview(int whitch) {
		initBarViews();
		Sleepdata.llayParent.removeAllViews();		
		Sleepdata.llayParentWeek.removeAllViews();	
		Sleepdata.layout_barview.removeAllViews();
		// Must come before the bar loop, which reads heightRatio and week_sleep_data set here.
		getDataAndBarH(whitch);
		//往layout中添加view	
		vecDayItems.clear();
		// Creates all seven bars with this refresh's heights and totals, replacing the previous
		// list.
		for (int i = 0; i <=6; i++) {
			weekbarView = new BarView(this,i,Sleepdata.heightRatio[i],week_sleep_data[i]);
			//第一种按钮点击事件响应 并设置第二种按钮点击事件响应
			weekbarView.SetItemClick(mWeekDayItemClick);  
			//条形图头部的高度
			weekbarView.SetHeaderHeight(Sleepdata.bar_date_h,Sleepdata.bar_data_num_h); 
			//设置字体大小
			weekbarView.SetTextSize(Sleepdata.DayNumberSize,Sleepdata.DayNameSize,Sleepdata.DataSize); 
			// The first bar takes the centring margin and is widened by the same amount, so the
			// row starts offset and the other bars follow at plain width.
			if(i == 0){
				weekbarView.SetLeftMargin(Sleepdata.leftmargin);
				weekbarView.SetSize(Sleepdata.linearwdith+Sleepdata.leftmargin, Sleepdata.linearheight);
			}else{
				weekbarView.SetLeftMargin(0);
				weekbarView.SetSize(Sleepdata.linearwdith, Sleepdata.linearheight);
			}
			vecDayItems.add(weekbarView);
			Sleepdata.llayParentWeek.addView(weekbarView);
		}
		Sleepdata.llayParent.addView(Sleepdata.llayParentWeek);
		Sleepdata.layout_barview.addView(Sleepdata.llayParent);	

		// Starts labelling from the Sunday of the latest week, shifted by whole weeks, e.g. whitch
		// = -1 starts seven days earlier.
		setCurWeekStart();
		Sleepdata.calCurWeekStart.add(Calendar.DAY_OF_WEEK, 7*whitch);
		calCurBarDate.setTimeInMillis(Sleepdata.calCurWeekStart.getTimeInMillis());
		for (int iDay = 0; iDay < 7; iDay++) {
			BarView item = vecDayItems.get(iDay);
			String sStrDayNr = Integer.toString(calCurBarDate.get(Calendar.DAY_OF_MONTH));
			String sStrDayName = Sleepdata.weekstring[calCurBarDate.get(Calendar.DAY_OF_WEEK)-1];
			// Each bar gets its day number, its weekday name and the latest date to compare
			// against.
			item.setDate(sStrDayNr, sStrDayName,calCurBarDate, getDateToday());
			calCurBarDate.add(Calendar.DAY_OF_YEAR, 1);
		}
		// The top date label shows the latest date moved by the same number of weeks, so it keeps
		// the latest date's weekday.
		Sleepdata.calweektoday.setTimeInMillis(Sleepdata.calLatestDate.getTimeInMillis());
		Sleepdata.calweektoday.add(Calendar.DAY_OF_WEEK, 7*whitch);
		Sleepdata.btnTodayDate.setText(getTextbtnTodayDate(Sleepdata.calweektoday));
	}
	
	/**
	 * 创建显示进度的等待框
	 * @param context
	 * @param msg	提示的文本信息
	 * @return
	 */
	private static Dialog createLoadingDialog(Context context, String msg) {
		 // 获得LayoutInflater对象
		LayoutInflater inflater = LayoutInflater.from(context);	
		 // 加载布局并赋值给View
		View v = inflater.inflate(R.layout.loading_dialog, null);	
		// 获取对话框layout视图对象
		LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);	
		// 获取对话框中图标的ImageView对象
		ImageView spaceshipImage = (ImageView) v.findViewById(R.id.img);	
		// 获取对话框中文本的TextView对象
		TextView tipTextView = (TextView) v.findViewById(R.id.tipTextView);	
		// 加载动画
		Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(context, R.anim.loading_animation);	
		// 使用ImageView显示动画
		spaceshipImage.startAnimation(hyperspaceJumpAnimation);	
		tipTextView.setText(msg);// 设置加载信息	
		// 创建自定义样式dialog
		Dialog loadingDialog = new Dialog(context, R.style.loading_dialog);			
		loadingDialog.setCancelable(false);// 不可以用“返回键”取消	
		loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
						LinearLayout.LayoutParams.FILL_PARENT));// 设置布局
		return loadingDialog;
	}
	
	/**
	 * 滑动获取服务器端相应日期的数据
	 * @param arg0
	 */
	private void getDataFromServer(int arg0){
		// Converts the page number to a week offset, shows the loading dialog, computes that
		// week's Sunday 00:00:00 to Saturday 23:59:59 range and fetches it on a worker thread.
		Log.i(LOG_TAG,"dbg>>>--服务器获取的是arg0="+arg0+"页");
		// Page 364 maps to week offset 0; the first page shown is 364 (setCurrentItem(365) stops at
		// the last page), the latest date's week.
		final int server_week = arg0 - 364;
		// Each call creates and shows a new dialog and keeps only the newest in mDialog.
		mDialog = createLoadingDialog(this, getString(R.string.leftside_get_data_history));
		mDialog.show();
		setServerStartDate();
		// Shifts the Sunday by whole weeks, e.g. page 363 gives offset -1, seven days earlier.
		Sleepdata.calServerStartday.add(Calendar.DAY_OF_WEEK, 7*server_week);
		// End of range is six days after the start, which is Saturday.
		Sleepdata.calServerEndday.setTimeInMillis(Sleepdata.calServerStartday.getTimeInMillis());
		Sleepdata.calServerEndday.add(Calendar.DAY_OF_WEEK, 6);
		// Range strings are unpadded, the same form getDataAndBarH builds for its day bounds.
		final String date_start = Sleepdata.calServerStartday.get(Calendar.YEAR)+""+ "-" +
				(Sleepdata.calServerStartday.get(Calendar.MONTH)+1) +""+ "-" +
				Sleepdata.calServerStartday.get(Calendar.DAY_OF_MONTH) + " " + "00:00:00";
		final String date_end = Sleepdata.calServerEndday.get(Calendar.YEAR)+""+ "-" +
				(Sleepdata.calServerEndday.get(Calendar.MONTH)+1) +""+ "-" +
				Sleepdata.calServerEndday.get(Calendar.DAY_OF_MONTH) + " " + "23:59:59";
		
		Thread mThread = new Thread(new Runnable() {
			public void run() {
				// Resets the row count before the fetch runs.
				Sleepdata.SERVER_DATA_ROW = 0;
				Log.i(LOG_TAG,"dbg>>>--数据记录条数赋值：0");
				mSleepdata.getSleepdataFromServer(date_start,date_end);
				// Set only after the fetch returns, so getDataAndBarH matches a page to rows that
				// are already in place.
				Sleepdata.server_which_page = server_week;
				Log.i(LOG_TAG,"dbg>>>--服务器获取的是Sportsdata.server_which_page="+Sleepdata.server_which_page+"页");
				Log.i(LOG_TAG,"dbg>>>--通过handler传递消息--begin");
				// Hands off to the main-thread handler, which updates the pager and closes the
				// dialog.
				mhandler.sendEmptyMessage(MESSAGE_UPDATE_SLEEP_BARVIEW_UI);
				Log.i(LOG_TAG,"dbg>>>--通过handler传递消息--end");
			}
		});
		mThread.start();
	}
	
	/**
	 * The back key closes this screen and opens LeftsideHistoryActivity.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {  
		if(keyCode == KeyEvent.KEYCODE_BACK) {//是否触发按键为back键	
			finish();
			Intent intent1 = new Intent(SleepWeekdataFragmentActivity.this,LeftsideHistoryActivity.class);
            startActivity(intent1);
		} 	
		// Passes every key on to super, including back after the history screen has been started.
		return super.onKeyDown(keyCode, event);
	}
	
}
