/*
 * Shows a week of step data per page as seven bars, Sunday first, fetching each week's records off
 * the UI thread when a page is selected. getDataFromServer turns the page index into a week
 * offset, aligns the shared Sportsdata start and end calendars to that week's Sunday and Saturday,
 * and runs the fetch on a worker thread. The worker then posts a message to mhandler, which
 * refreshes the pager adapter and dismisses the loading dialog. When a fragment calls back through
 * refreshSportsBarview, getDataAndBarH groups the fetched rows by weekday into static Sportsdata
 * arrays and totals. The method then rebuilds the bar layout and labels each bar with its date.
 * All shared state lives in static Sportsdata fields, so the fetch must finish before the grouping
 * reads them.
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

public class SportsWeekdataFragmentActivity extends FragmentActivity implements SportsWeekdataFragment.MySportsListener  {
	
	private static final String LOG_TAG = "SportsWeekdataFragmentActivity";
	
	private SportsWeekdataAdapter mAdapter;
    private ViewPager mPager;    
    
    private TextView mTitleText ;
    
    private BarView weekbarView;
    /**
     * Swipe direction flags set by onPageScrolled while the user drags and cleared once the pager
     * starts settling.
     */
    private boolean left=false,right=false;
    private boolean isScrolling=false;
    /**
     * Pixel offset reported by the previous onPageScrolled call. It starts at -1, so the first
     * callback cannot match it.
     */
    private int lastValue=-1;
    
    /**
     * The only message value the worker thread posts after a fetch. handleMessage logs and ignores
     * any other value.
     */
    private static final int MESSAGE_UPDATE_SPORTS_BARVIEW_UI = 1000;
    /**
     * Used only to call getSportsdataFromServer on the worker thread. The fetched rows are read
     * back from static Sportsdata fields, not from this instance.
     */
    private Sportsdata mSportsdata = new Sportsdata();
    
    private ImageView backimagebut;
    
    /**柱状BarView*/
    private ArrayList<BarView> vecDayItems = new ArrayList<BarView>();
    /**当前日期*/
    private Calendar calCurBarDate = Calendar.getInstance();
    
    /**
     * Stays null until the first page selection. Each selection replaces it with a new dialog, and
     * the handler dismisses whichever dialog was created last.
     */
    private Dialog mDialog = null;
    
	/**
	 * Built as a field initialiser with the no-argument constructor, so it binds to the looper of
	 * the thread that creates the activity. handleMessage therefore runs where adapter and dialog
	 * calls are allowed.
	 */
	private Handler mhandler = new Handler(){
		@Override
		public void handleMessage(Message msg)
		{
			if (msg.what == MESSAGE_UPDATE_SPORTS_BARVIEW_UI)
			{
				Log.i(LOG_TAG, "wwj>>>--handleMessage() update barview--begin");
				// Makes the pager rebuild its pages, which is how freshly fetched static data
				// reaches the fragments and, through them, refreshSportsBarview.
				mAdapter.notifyDataSetChanged();
				mDialog.dismiss();
				Log.i(LOG_TAG, "wwj>>>--handleMessage() update barview--end");
			}
			else
			{
				Log.i(LOG_TAG, "wwj>>>--消息错误 ");
			}
		}
	}; 
	
	
	/**
	 * Daily step totals, index 0 Sunday to 6 Saturday. getDataAndBarH rebuilds it, and
	 * refreshSportsBarview reads it for each bar's number.
	 */
	private int[] week_sports_data;
	
	  
	 @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sports_weekdata_fragment_activity);
		//Init the adapter.
		mAdapter = new SportsWeekdataAdapter(getSupportFragmentManager());
		//Init the viewpager.
        mPager = (ViewPager)findViewById(R.id.sports_weekdata_pager);
        //Set the adapter for viewpager.
        mPager.setAdapter(mAdapter);
        // The listener is attached before the starting page is set, so page selections lead to
        // getDataFromServer.
        mPager.setOnPageChangeListener(listener);
        
        // Starting at page 365 leaves the lower page indices for earlier weeks. getDataFromServer
        // maps page p to week offset p-364.
        mPager.setCurrentItem(365);
        
        
        mTitleText = (TextView)findViewById(R.id.text_back_top_tab);
        mTitleText.setText(getText(R.string.leftside_sports_data_history));

        backimagebut = (ImageView)findViewById(R.id.back_top_tab);
		backimagebut.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The back arrow closes this screen and opens LeftsideHistoryActivity, the same
				// path the hardware back key takes in onKeyDown.
				new Thread(new Runnable() {
		    		@Override
	    			public void run() {
						finish();
						Intent intent1 = new Intent(SportsWeekdataFragmentActivity.this,LeftsideHistoryActivity.class);
					   	startActivity(intent1);
	    			}
		    	}).start();
			}
		});
	 }
	
    
    /** 初始化柱状布局BarView的位置 */
    private void initBarViews()
    {
    	DisplayMetrics dm = new DisplayMetrics();
		dm = getResources().getDisplayMetrics();
		float density = dm.density;
		Log.i(LOG_TAG, "wwj>>>getLinearWidth-density=" + density);
		int densityDPI = dm.densityDpi;
		Log.i(LOG_TAG, "wwj>>>getLinearWidth-densityDPI=" + densityDPI);
		int screenWidth = dm.widthPixels;
		Log.i(LOG_TAG, "wwj>>>getLinearWidth-screenWidth=" + screenWidth);
		int screenHeight = dm.heightPixels;
		Log.i(LOG_TAG, "wwj>>>getLinearWidth-screenHeight=" + screenHeight);
		
		// Picks bar width, height, header heights and text sizes by density bucket. For example,
		// densityDpi 320 lands in the 240 to 320 bucket with width 80. Anything above 480 reuses
		// the 480 values.
		if(densityDPI<=160)
		{			
			Sportsdata.linearwdith = 40;
			Sportsdata.linearheight = 300;
			Sportsdata.bar_date_h = 60;
			Sportsdata.bar_data_num_h = 20;
			
			Sportsdata.DayNumberSize = 18;
			Sportsdata.DayNameSize = 18;
			Sportsdata.DataSize = 18;
		}
		else if(densityDPI>160 && densityDPI<=240)
		{
			Sportsdata.linearwdith = 60;
			Sportsdata.linearheight = 450;
			Sportsdata.bar_date_h = 80;
			Sportsdata.bar_data_num_h = 30;
			
			Sportsdata.DayNumberSize = 25;
			Sportsdata.DayNameSize = 25;
			Sportsdata.DataSize = 25;
		}
		else if(densityDPI>240 && densityDPI<=320)
		{
			Sportsdata.linearwdith = 80;
			Sportsdata.linearheight = 600;
			Sportsdata.bar_date_h = 120;
			Sportsdata.bar_data_num_h = 50;
			
			Sportsdata.DayNumberSize = 36;
			Sportsdata.DayNameSize = 36;
			Sportsdata.DataSize = 36;
		}
		else if(densityDPI>320 && densityDPI<=480)
		{
			Sportsdata.linearwdith = 120;
			Sportsdata.linearheight = 900;
			Sportsdata.bar_date_h = 180;
			Sportsdata.bar_data_num_h = 60;
			
			Sportsdata.DayNumberSize = 50;
			Sportsdata.DayNameSize = 50;
			Sportsdata.DataSize = 50;
		}
		else
		{
			Sportsdata.linearwdith = 120;
			Sportsdata.linearheight = 900;
			Sportsdata.bar_date_h = 180;
			Sportsdata.bar_data_num_h = 60;
			
			Sportsdata.DayNumberSize = 50;
			Sportsdata.DayNameSize = 50;
			Sportsdata.DataSize = 50;
		}
		
		// Centres the seven bars horizontally. A 1080-pixel-wide screen with width 120 gives
		// (1080-840)/2 = 120. The margin goes negative if seven bars are wider than the screen.
		Sportsdata.leftmargin = (screenWidth-7*Sportsdata.linearwdith)/2;
        
		// Each call creates new containers: a vertical llayParent holding a horizontal
		// llayParentWeek, which in turn holds the seven bars.
		Sportsdata.lpParent = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		Sportsdata.llayParent = new LinearLayout(this);
		Sportsdata.llayParent.setPadding(0, 0, 0, 0);
		Sportsdata.llayParent.setOrientation(LinearLayout.VERTICAL);
		Sportsdata.llayParent.setLayoutParams(Sportsdata.lpParent);
		
		LinearLayout.LayoutParams lpWeek = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,Sportsdata.linearheight);
		Sportsdata.llayParentWeek = new LinearLayout(this);
		Sportsdata.llayParentWeek.setPadding(0, 0, 0, 0);
		Sportsdata.llayParentWeek.setOrientation(LinearLayout.HORIZONTAL);
		Sportsdata.llayParentWeek.setLayoutParams(lpWeek);
		
		// Indexed by Calendar.DAY_OF_WEEK minus 1, so SUNDAY (1) maps to slot 0 and SATURDAY (7)
		// to slot 6.
		Sportsdata.weekstring = new String[7];
		Sportsdata.weekstring[0] = getString(R.string.details_week_default_sunday);
		Sportsdata.weekstring[1] = getString(R.string.details_week_default_monday);
		Sportsdata.weekstring[2] = getString(R.string.details_week_default_tuesday);
		Sportsdata.weekstring[3] = getString(R.string.details_week_default_wednesday);
		Sportsdata.weekstring[4] = getString(R.string.details_week_default_thurday);
		Sportsdata.weekstring[5] = getString(R.string.details_week_default_friday);
		Sportsdata.weekstring[6] = getString(R.string.details_week_default_saturday);
		    	
    }
    
    //得到当前日期calLatestDate
    private Calendar getDateToday()
    {
    	// Returns the shared Calendar itself, so a caller that changes it also changes the latest
    	// date for every later computation.
    	return Sportsdata.calLatestDate;
    }
    
    //判断出当前最新的一天是星期几，再得到当前周的周日的缺省值
    private void setCurWeekStart()
    {
    	// Copies the latest date first, so only calCurWeekStart is moved back and calLatestDate
    	// stays untouched.
    	Sportsdata.calCurWeekStart.setTimeInMillis(Sportsdata.calLatestDate.getTimeInMillis());
    	int dayofweek = Sportsdata.calCurWeekStart.get(Calendar.DAY_OF_WEEK);
    	Log.i(LOG_TAG, "wwj>>>dayofweek=" + dayofweek);
    	Log.i(LOG_TAG, "wwj>>>calLatestDate.get(Calendar.DAY_OF_WEEK)=" +Sportsdata.calLatestDate.get(Calendar.DAY_OF_WEEK));
    	Log.i(LOG_TAG, "wwj>>>calLatestDate.get(Calendar.DAY_OF_MONTH)=" +Sportsdata.calLatestDate.get(Calendar.DAY_OF_MONTH));
    	
    	int value=0;
    	// Steps back to Sunday. Wednesday is DAY_OF_WEEK 4, giving 1-4 = -3 days. Sunday itself
    	// gives 0 through either branch.
    	if(dayofweek==Calendar.SUNDAY)
    	{
    		value=0;
    	}
    	else
    	{
    		value=1-dayofweek;
    	}
    	
    	Log.i(LOG_TAG, "wwj>>>value=" +value);
    	Sportsdata.calCurWeekStart.add(Calendar.DATE, value);
    }
  
    
    
    private String getTextbtnTodayDate(Calendar calweektoday)
    {
    	// Builds year-month-day,weekday with an unpadded, 1-based month, because Calendar.MONTH
    	// counts from 0.
    	String todaydate = 
    		String.valueOf(calweektoday.get(Calendar.YEAR))+"-" 
    		+String.valueOf(calweektoday.get(Calendar.MONTH)+1)+"-" 
			+String.valueOf(calweektoday.get(Calendar.DAY_OF_MONTH))+","
			+Sportsdata.weekstring[calweektoday.get(Calendar.DAY_OF_WEEK)-1];
    	
    	return todaydate;
    }
    
    private void setServerStartDate()
    {
    	// Uses the same Sunday alignment as setCurWeekStart but on calServerStartday.
    	// getDataFromServer afterwards shifts the result by whole weeks.
    	Sportsdata.calServerStartday.setTimeInMillis(Sportsdata.calLatestDate.getTimeInMillis());
    	int dayofweek = Sportsdata.calServerStartday.get(Calendar.DAY_OF_WEEK);
    	int value=0;
    	if(dayofweek==Calendar.SUNDAY)
    	{
    		value=0;
    	}
    	else
    	{
    		value=1-dayofweek;
    	}
    
    	Sportsdata.calServerStartday.add(Calendar.DATE, value);
    }
    
    
    /**
     * Fills the seven daily totals and bar height ratios for week offset whitch_week. Grouping
     * runs only when that offset equals the page last fetched. Otherwise the totals keep whatever
     * an earlier call left in the static fields. Expects server_data to hold at least
     * SERVER_DATA_ROW rows, with column 2 a date string and column 0 a step count.
     */
    private void getDataAndBarH(int whitch_week)
    {
    	Log.i(LOG_TAG, "wwj>>>--creatview的界面是："+whitch_week);
    	Log.i(LOG_TAG, "wwj>>>--服务器获取的数据是："+Sportsdata.server_which_page);
    	Log.i(LOG_TAG, "wwj>>>--数据记录条数："+Sportsdata.SERVER_DATA_ROW);
    	//服务器数据属于当前页时，按星期几分组统计
    	if(whitch_week == Sportsdata.server_which_page)
    	{
    		// Each day array gets SERVER_DATA_ROW rows, because in the worst case every fetched
    		// record falls on the same day.
    		Sportsdata.cur_sun_server_data = new String[Sportsdata.SERVER_DATA_ROW][4];
        	Sportsdata.cur_mon_server_data = new String[Sportsdata.SERVER_DATA_ROW][4];
        	Sportsdata.cur_tue_server_data = new String[Sportsdata.SERVER_DATA_ROW][4];
        	Sportsdata.cur_wed_server_data = new String[Sportsdata.SERVER_DATA_ROW][4];
        	Sportsdata.cur_thu_server_data = new String[Sportsdata.SERVER_DATA_ROW][4];
        	Sportsdata.cur_fri_server_data = new String[Sportsdata.SERVER_DATA_ROW][4];
        	Sportsdata.cur_sat_server_data = new String[Sportsdata.SERVER_DATA_ROW][4];
        	
        	// Totals and row counters are reset only here, so they describe just the current
        	// grouping pass.
        	Sportsdata.sun_server_day_step = 0;
        	Sportsdata.mon_server_day_step = 0;
        	Sportsdata.tue_server_day_step = 0;
        	Sportsdata.wed_server_day_step = 0;
        	Sportsdata.thu_server_day_step = 0;
        	Sportsdata.fri_server_day_step = 0;
        	Sportsdata.sat_server_day_step = 0;
        	
        	Sportsdata.sun_server_data_row = 0;
        	Sportsdata.mon_server_data_row = 0;
        	Sportsdata.tue_server_data_row = 0;
        	Sportsdata.wed_server_data_row = 0;
        	Sportsdata.thu_server_data_row = 0;
        	Sportsdata.fri_server_data_row = 0;
        	Sportsdata.sat_server_data_row = 0;
        	
        	for(int i = 0; i<Sportsdata.SERVER_DATA_ROW; i++)
        	{	            		
            	// The pattern expects dates such as year-month-day hour:minute:second. The bounds
            	// built below use unpadded months and days, which numeric parsing still accepts.
            	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            	String date = Sportsdata.server_data[i][2];
            	Date compared_time = null;
            	if(date!=null)
            	{            		
	            	try
					{
						compared_time = sdf.parse(date);
					} catch (ParseException e)
					{
						e.printStackTrace();
					}
            	}
            	//没有有效日期的记录无法归到某一天
            	if(compared_time==null)
            	{
            		continue;
            	}
            	
            	// Rewinds the walking calendar to the fetched week's Sunday for every record,
            	// because the day loop below moves it forward.
            	Sportsdata.calCurWeekDay.setTimeInMillis(Sportsdata.calServerStartday.getTimeInMillis());
            	
            	// j runs over Sunday (0) to Saturday (6) of the fetched week. calCurWeekDay is
            	// advanced one day per pass.
            	for(int j = 0; j<=6; j++)
            	{
            		int cur_year = Sportsdata.calCurWeekDay.get(Calendar.YEAR);
            		int cur_month = Sportsdata.calCurWeekDay.get(Calendar.MONTH)+1;
            		int cur_day = Sportsdata.calCurWeekDay.get(Calendar.DAY_OF_MONTH);
            		
            		Date given_start_time = null;
            		try
					{
            			// Builds the current day's first second. A parse failure leaves the bound
            			// null.
            			String begin_date = 
            							String.valueOf(cur_year)+"-"
            							+String.valueOf(cur_month)+"-"
            							+String.valueOf(cur_day)+" "
            							+"00:00:00";
            			given_start_time = sdf.parse(begin_date);
					} catch (ParseException e)
					{
						e.printStackTrace();
					}

					Date given_end_time = null;
					try
					{
						String end_date = 
											String.valueOf(cur_year)+"-"
											+String.valueOf(cur_month)+"-"
											+String.valueOf(cur_day)+" "
											+"23:59:59";
						given_end_time = sdf.parse(end_date);
					} catch (ParseException e)
					{
						e.printStackTrace();
					}  
					
			
					// The day runs from 00:00:00 to 23:59:59, both inclusive; records outside the
					// fetched week match no day at all.
					if(!compared_time.before(given_start_time) && !compared_time.after(given_end_time))
					{
						
						// j picks the weekday bucket. Each branch copies all four columns into
						// that day's next free row, adds the step count and breaks, because a
						// record can belong to one day only.
						if(j==0)
						{
							for(int k = 0; k<4; k++)
							{
								Sportsdata.cur_sun_server_data[Sportsdata.sun_server_data_row][k] = Sportsdata.server_data[i][k];
							}
							// Column 0 must be a decimal integer string; otherwise Integer.valueOf
							// throws NumberFormatException and the grouping stops.
							Sportsdata.sun_server_day_step = Sportsdata.sun_server_day_step + Integer.valueOf(Sportsdata.server_data[i][0]).intValue();
							Sportsdata.sun_server_data_row++;
							break;
						}
						else if(j==1)
						{
							for(int k = 0; k<4; k++)
							{
								Sportsdata.cur_mon_server_data[Sportsdata.mon_server_data_row][k] = Sportsdata.server_data[i][k];
							}
							Sportsdata.mon_server_day_step = Sportsdata.mon_server_day_step + Integer.valueOf(Sportsdata.server_data[i][0]).intValue();
							Sportsdata.mon_server_data_row++;
							break;
						}
						else if(j==2)
						{
							for(int k = 0; k<4; k++)
							{
								Sportsdata.cur_tue_server_data[Sportsdata.tue_server_data_row][k] = Sportsdata.server_data[i][k];
							}
							Sportsdata.tue_server_day_step = Sportsdata.tue_server_day_step + Integer.valueOf(Sportsdata.server_data[i][0]).intValue();
							Sportsdata.tue_server_data_row++;
							break;
						}
						else if(j==3)
						{
							
							for(int k = 0; k<4; k++)
							{
								Sportsdata.cur_wed_server_data[Sportsdata.wed_server_data_row][k] = Sportsdata.server_data[i][k];
								Log.i(LOG_TAG, "wwj>>>Sportsdata.cur_wed_server_data["+Sportsdata.wed_server_data_row+"]["+k+"]=" 
										+Sportsdata.cur_wed_server_data[Sportsdata.wed_server_data_row][k]);
							}
							Sportsdata.wed_server_day_step = Sportsdata.wed_server_day_step + Integer.valueOf(Sportsdata.server_data[i][0]).intValue();
							Log.i(LOG_TAG, "wwj>>>Sportsdata.wed_server_day_step["+i+"]="+Sportsdata.wed_server_day_step);
							Sportsdata.wed_server_data_row++;	
							break;
						}
						else if(j==4)
						{
							for(int k = 0; k<4; k++)
							{
								Sportsdata.cur_thu_server_data[Sportsdata.thu_server_data_row][k] = Sportsdata.server_data[i][k];
							}
							Sportsdata.thu_server_day_step = Sportsdata.thu_server_day_step + Integer.valueOf(Sportsdata.server_data[i][0]).intValue();
							Sportsdata.thu_server_data_row++;
							break;
						}
						else if(j==5)
						{
							for(int k = 0; k<4; k++)
							{
								Sportsdata.cur_fri_server_data[Sportsdata.fri_server_data_row][k] = Sportsdata.server_data[i][k];
							}
							Sportsdata.fri_server_day_step = Sportsdata.fri_server_day_step + Integer.valueOf(Sportsdata.server_data[i][0]).intValue();
							Sportsdata.fri_server_data_row++;
							break;
						}
						else if(j==6)
						{
							for(int k = 0; k<4; k++)
							{
								Sportsdata.cur_sat_server_data[Sportsdata.sat_server_data_row][k] = Sportsdata.server_data[i][k];
							}
							Sportsdata.sat_server_day_step = Sportsdata.sat_server_day_step + Integer.valueOf(Sportsdata.server_data[i][0]).intValue();
							Sportsdata.sat_server_data_row++;
							break;
						}
					}
					
            		// Reached only when the record did not match day j, so the calendar moves on
            		// to test the next day.
            		Sportsdata.calCurWeekDay.add(Calendar.DATE, 1);
            	}
        	}
            	
            	
        }
        	        	
    	// Sunday-first totals, taken from the static fields whether or not grouping ran above.
    	week_sports_data = new int[]
    	{
    		Sportsdata.sun_server_day_step, 
        	Sportsdata.mon_server_day_step, 
        	Sportsdata.tue_server_day_step, 
        	Sportsdata.wed_server_day_step, 
        	Sportsdata.thu_server_day_step, 
        	Sportsdata.fri_server_day_step, 
        	Sportsdata.sat_server_day_step
    	} ;
    	
    	//获取一周的数据最大值
    	int data_max = week_sports_data[0];
    	for(int i=0; i<=6; i++)
        {
        	if(week_sports_data[i]>data_max)
        	{
        		data_max = week_sports_data[i];
        	}	        	
        }
    	// A week with no steps uses 20000 as the divisor. The ratios then come out as 0 instead of
    	// causing a division by zero.
    	if(data_max==0)
    	{
    		data_max = 20000;
    	}

	    Sportsdata.heightRatio = new float[7];
    	for(int i=0;i<=6;i++)
    	{   		
    		Log.i(LOG_TAG, "wwj>>>week_sports_data["+i+"]="+week_sports_data[i]);
    		// Integer division truncates to thousandths before the float step. With 4321 steps and
    		// a maximum of 8642: 4321000/8642 = 500, then 500/1000 = 0.5 of the bar height.
    		Sportsdata.heightRatio[i] = (week_sports_data[i]*1000)/data_max;//得到的是0~1000之间的大小
    		Sportsdata.heightRatio[i]=Sportsdata.heightRatio[i]/1000;//得到是每个柱状高度占的比例
    		if(Sportsdata.heightRatio[i]>1)
	        {
    			Sportsdata.heightRatio[i]=1;
	        }
    		Log.i(LOG_TAG, "wwj>>>-Sportsdata.heightRatio["+i+"]="+Sportsdata.heightRatio[i]);
    	}
    }
    
	/**
	 * Stores the chosen weekday index, 0 for Sunday to 6 for Saturday, in shared Sportsdata state
	 * before the detail screen opens.
	 */
	private void setCurDayItemFlag(int flag)
	{
		Sportsdata.flag = flag;
	}
	
    /**
     * Records which weekday bar was tapped. If that day has no grouped rows, it shows a toast and
     * stays on this screen. A flag outside 0 to 6 matches no branch, so Sportsdata.flag is left
     * unchanged and the method goes straight on to the detail screen.
     */
    public void OnDayItemClick(BarView item)
    {
    	if(item.flag==0)
    	{
    		setCurDayItemFlag(0);
    		
    		if(Sportsdata.sun_server_data_row==0)
    		{
    			Toast.makeText(SportsWeekdataFragmentActivity.this, R.string.leftside_no_data_history, Toast.LENGTH_SHORT).show();
    			return;
    		}
    	}
    	else if(item.flag==1)
    	{
    		setCurDayItemFlag(1);
    		if(Sportsdata.mon_server_data_row==0)
    		{
    			Toast.makeText(SportsWeekdataFragmentActivity.this, R.string.leftside_no_data_history, Toast.LENGTH_SHORT).show();
    			return;
    		}
    	}
    	else if(item.flag==2)
    	{
    		setCurDayItemFlag(2);
    		if(Sportsdata.tue_server_data_row==0)
    		{
    			Toast.makeText(SportsWeekdataFragmentActivity.this, R.string.leftside_no_data_history, Toast.LENGTH_SHORT).show();
    			return;
    		}
    	}
    	else if(item.flag==3)
    	{
    		setCurDayItemFlag(3);
    		if(Sportsdata.wed_server_data_row==0)
    		{
    			Toast.makeText(SportsWeekdataFragmentActivity.this, R.string.leftside_no_data_history, Toast.LENGTH_SHORT).show();
    			return;
    		}
    	}
    	else if(item.flag==4)
    	{
    		setCurDayItemFlag(4);
    		if(Sportsdata.thu_server_data_row==0)
    		{
    			Toast.makeText(SportsWeekdataFragmentActivity.this, R.string.leftside_no_data_history, Toast.LENGTH_SHORT).show();
    			return;
    		}
    	}
    	else if(item.flag==5)
    	{
    		setCurDayItemFlag(5);
    		if(Sportsdata.fri_server_data_row==0)
    		{
    			Toast.makeText(SportsWeekdataFragmentActivity.this, R.string.leftside_no_data_history, Toast.LENGTH_SHORT).show();
    			return;
    		}
    	}
    	else if(item.flag==6)
    	{
    		setCurDayItemFlag(6);
    		if(Sportsdata.sat_server_data_row==0)
    		{
    			Toast.makeText(SportsWeekdataFragmentActivity.this, R.string.leftside_no_data_history, Toast.LENGTH_SHORT).show();
    			return;
    		}
    	}
    	// Reached when the tapped day has at least one row or its flag matched no branch. This
    	// screen closes before SportsWeekDayDetailActivity opens.
    	finish();
    	Intent intent1 = new Intent(SportsWeekdataFragmentActivity.this,SportsWeekDayDetailActivity.class);
    	startActivity(intent1);   	     	
    }
    
    /**
     * Called by a fragment through MySportsListener. It rebuilds the whole bar layout for week
     * offset whitch, the same unit as server_which_page. Sizes come first, then the data, then the
     * views, then the dates, because each step reads fields the step before it set.
     */
    @Override
	public void refreshSportsBarview(final int whitch) 
	{
    	// Recomputes sizes and creates fresh parent layouts and weekday names before any bar is
    	// built.
    	initBarViews();
    	Sportsdata.llayParent.removeAllViews();
    	Sportsdata.llayParentWeek.removeAllViews();
    	// Removes the previous week's bar tree from the host layout, so only the new llayParent
    	// remains in it.
    	Sportsdata.layout_barview.removeAllViews();
    	getDataAndBarH(whitch);

    	// Cleared so that indices 0 to 6 line up with the seven bars created below, for the date
    	// loop further down.
    	vecDayItems.clear();
    	
    	for(int i =0;i<=6;i++)
    	{
    		weekbarView = new BarView(this, i, Sportsdata.heightRatio[i], week_sports_data[i]);
			weekbarView.SetItemClick(mWeekDayItemClick);
			weekbarView.SetHeaderHeight(Sportsdata.bar_date_h,Sportsdata.bar_data_num_h);
			weekbarView.SetTextSize(Sportsdata.DayNumberSize, Sportsdata.DayNameSize, Sportsdata.DataSize);
	    		    		
    		// The first bar carries the centring margin and is widened by it, so the seven bars
    		// together span leftmargin plus 7 widths.
    		if(i==0)
			{
				weekbarView.SetLeftMargin(Sportsdata.leftmargin);
				weekbarView.SetSize(Sportsdata.linearwdith+Sportsdata.leftmargin, Sportsdata.linearheight);
			}
    		else
    		{
    			weekbarView.SetLeftMargin(0);
				weekbarView.SetSize(Sportsdata.linearwdith, Sportsdata.linearheight);
    		}
			    		
    		vecDayItems.add(weekbarView);
			Sportsdata.llayParentWeek.addView(weekbarView);
    	}

		Sportsdata.llayParent.addView(Sportsdata.llayParentWeek);			
		Sportsdata.layout_barview.addView(Sportsdata.llayParent);
		//得到当前周的第一天的日期
		setCurWeekStart();
		// Moves from the Sunday of the latest date's week by whole weeks. For example, whitch -2
		// gives the Sunday fourteen days earlier.
		Sportsdata.calCurWeekStart.add(Calendar.DATE, whitch*7);
		
		//得到每个条包含的信息，把日期传入
		calCurBarDate.setTimeInMillis(Sportsdata.calCurWeekStart.getTimeInMillis());			
		// Labels each bar with its day of month and weekday name, stepping one day per bar from
		// that Sunday.
		for (int iDay = 0; iDay <7; ++iDay)
		{
			BarView item = vecDayItems.get(iDay);
			String sStrDayNr = Integer.toString(calCurBarDate.get(Calendar.DAY_OF_MONTH));
			String sStrDayName = Sportsdata.weekstring[calCurBarDate.get(Calendar.DAY_OF_WEEK)-1];
			// Also passes the latest data date, taken from getDateToday, along with the bar's own
			// date.
			item.setDate(sStrDayNr, sStrDayName, calCurBarDate, getDateToday());
			
			calCurBarDate.add(Calendar.DAY_OF_YEAR, 1);
		}		
			
		// The header shows the latest date moved by the same number of weeks, so it stays on the
		// same weekday within the shown week.
		Sportsdata.calweektoday.setTimeInMillis(Sportsdata.calLatestDate.getTimeInMillis());
		Sportsdata.calweektoday.add(Calendar.DATE, whitch*7);
		Sportsdata.btnTodayDate.setText(getTextbtnTodayDate(Sportsdata.calweektoday));
	}
    	
    /*
	 * barview的单击事件
	 */
	private BarView.OnItemClick mWeekDayItemClick = new BarView.OnItemClick() 
	{
		@Override
		public void OnClick(BarView item)
		{
			OnDayItemClick(item);
					    						
		}
	};
	
	/**
	 * Builds a full-size loading dialog with an animated image and the given message. Setting it
	 * non-cancelable means the back key cannot close it, and only mhandler's dismiss does.
	 */
	private static Dialog createLoadingDialog(Context context, String msg) {  
        LayoutInflater inflater = LayoutInflater.from(context);  
        View v = inflater.inflate(R.layout.loading_dialog, null);// 得到加载view  
        LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);// 加载布局  
        // 显示动画的ImageView  
        ImageView spaceshipImage = (ImageView) v.findViewById(R.id.img);  
        TextView tipTextView = (TextView) v.findViewById(R.id.tipTextView);// 提示文字  
        // 加载动画  
        Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(
                context, R.anim.loading_animation);  
        // 使用ImageView显示动画  
        spaceshipImage.startAnimation(hyperspaceJumpAnimation);  
        tipTextView.setText(msg);// 设置加载信息  
  
        Dialog loadingDialog = new Dialog(context, R.style.loading_dialog);// 创建自定义样式dialog  
  
        loadingDialog.setCancelable(false);// 不可以用“返回键”取消  
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(  
                LinearLayout.LayoutParams.MATCH_PARENT,  
                LinearLayout.LayoutParams.MATCH_PARENT));// 设置布局  
        return loadingDialog;  
  
    }  
	
	/**
	 * Selecting a page starts a fetch. The scroll callbacks only track drag state and direction.
	 */
	public ViewPager.OnPageChangeListener listener =new ViewPager.OnPageChangeListener()
    {  
		@Override  
        public void onPageSelected(int arg0)
        {
			//当前页面的位置编号
 
			Log.i(LOG_TAG, "wwj>>>当前页面的位置编号：arg0="+arg0);
			// Every selection, including a return to a page seen before, fetches again and opens a
			// new loading dialog.
			getDataFromServer(arg0);
	               
        }  
		
        @Override  
        public void onPageScrolled(int arg0, float arg1, int arg2) 
        {
        	// Direction is judged only while dragging. A falling pixel offset sets right, a rising
        	// one sets left, and an equal one clears both.
        	if(isScrolling)
        	{
        		if(lastValue>arg2)
        		{
        			//向右滑动
        			right = true;
        			left = false;
        			Log.i(LOG_TAG, "wwj>>>向右滑动");
        		}
        		else if(lastValue<arg2)
        		{
        			//向左滑动
        			right = false;
        			left = true;
        			Log.i(LOG_TAG, "wwj>>>向左滑动");
        		}
        		else if(lastValue==arg2)
        		{
        			left=right=false;
        		}
        	}
        	lastValue = arg2;
        }  
  
        @Override  
        public void onPageScrollStateChanged(int arg0) 
        {
        	
        	// Settling clears the direction flags. Any state other than dragging also clears
        	// isScrolling.
        	if(arg0==ViewPager.SCROLL_STATE_SETTLING)
        	{
        		right=left=false;
        		Log.i(LOG_TAG, "wwj>>>滑动完毕");
           	}
        	if(arg0==ViewPager.SCROLL_STATE_DRAGGING)
        	{
        		isScrolling=true;
        		Log.i(LOG_TAG, "wwj>>>正在滑动");
        	}
        	else
        	{
        		isScrolling=false;
        	}

        }  
    };


	/**
	 * Computes the Sunday-to-Saturday range for the selected page, shows the loading dialog and
	 * fetches that range on a worker thread. It must run on the UI thread, because it creates and
	 * shows a dialog.
	 */
	private void getDataFromServer(int arg0)
	{
		Log.i(LOG_TAG, "wwj>>>--服务器获取的是arg0="+arg0+"页");
		// Page 364 maps to offset 0, the week holding calLatestDate. Page 363 maps to -1, the week
		// before it.
		final int server_week = arg0-364;
    	mDialog = createLoadingDialog(this, getString(R.string.leftside_get_data_history));
    	mDialog.show();
    	setServerStartDate();
    	Sportsdata.calServerStartday.add(Calendar.DATE, server_week*7);
    	// The end date is the start Sunday plus 6 days, which is Saturday of the same week.
    	Sportsdata.calServerEndday.setTimeInMillis(Sportsdata.calServerStartday.getTimeInMillis());
    	Sportsdata.calServerEndday.add(Calendar.DATE, 6);

    	// The bounds cover the whole week from 00:00:00 Sunday to 23:59:59 Saturday, with an
    	// unpadded month and day.
    	final String date_start = 					
    		String.valueOf(Sportsdata.calServerStartday.get(Calendar.YEAR))+"-" 
    		+String.valueOf(Sportsdata.calServerStartday.get(Calendar.MONTH)+1)+"-" 
    		+String.valueOf(Sportsdata.calServerStartday.get(Calendar.DAY_OF_MONTH))+" "
    		+"00:00:00";
 			
    	final String date_end = 	
    		String.valueOf(Sportsdata.calServerEndday.get(Calendar.YEAR))+"-" 
    		+String.valueOf(Sportsdata.calServerEndday.get(Calendar.MONTH)+1)+"-" 
    		+String.valueOf(Sportsdata.calServerEndday.get(Calendar.DAY_OF_MONTH))+" "
    		+ "23:59:59";
    		
    	// The fetch runs off the UI thread. Its only way back to the UI is the handler message.
    	Thread mThread = new Thread(new Runnable( ) 
    	{
    		public void run() 
    		{
    			// The row count is zeroed before fetching, so a failed fetch that adds nothing
    			// leaves zero rows.
    			Sportsdata.SERVER_DATA_ROW=0;
    			Log.i(LOG_TAG, "wwj>>>--数据记录条数赋值："+Sportsdata.SERVER_DATA_ROW);
    			mSportsdata.getSportsdataFromServer(date_start, date_end);
	    		// The page number is set only after the fetch returns, so getDataAndBarH groups
	    		// data only for the week actually fetched.
	    		Sportsdata.server_which_page = server_week;
	    		Log.i(LOG_TAG, "wwj>>>--服务器获取的是Sportsdata.server_which_page="+Sportsdata.server_which_page+"页");
	    		Log.i(LOG_TAG, "wwj>>>--通过handler传递消息--begin");
	    		mhandler.sendEmptyMessage(MESSAGE_UPDATE_SPORTS_BARVIEW_UI);
	    		Log.i(LOG_TAG, "wwj>>>--通过handler传递消息--end");
	    	}
    	});
    	mThread.start();
	}

	
	
	/**
	 * The back key closes this screen and opens LeftsideHistoryActivity. Other keys get no special
	 * handling here.
	 */
	@Override
	public boolean onKeyDown(int keyCode,KeyEvent event)
	{
		switch (keyCode)
		{
			case KeyEvent.KEYCODE_BACK:
				finish();
				Intent intent1 = new Intent(SportsWeekdataFragmentActivity.this,LeftsideHistoryActivity.class);
			    startActivity(intent1);
				break;
			default:
				break;
		}
		
		// Every key, back included, is still passed on to the default handling.
		return super.onKeyDown(keyCode,event);
	} 
	
}
