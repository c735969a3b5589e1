/*
 * Lists the workouts downloaded for one weekday of the current week, chosen by the shared
 * Sportsdata.flag. The back arrow and the back key both return to SportsWeekdataFragmentActivity.
 * onCreate scans Sportsdata.SERVER_DATA_ROW rows of that day's string table, where column 0 is
 * steps, 1 distance, 2 start time and 3 end time. It builds one list item per row that has steps.
 * Duration comes from Sleepdata.getDifferendceTimevalue applied to the two time strings.
 * Sportsdata.flag and the day tables must both be set before this activity starts.
 */
package com.welrovio.Launcher2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.mtk.data.Log;
import com.raldatix.watch.R;

import java.util.ArrayList;
import java.util.HashMap;

//显示所选星期某天每条运动数据的详细信息：步数，公里数，耗时，起止时间
public class SportsWeekDayDetailActivity extends Activity{
	
	private static final String LOG_TAG="SportsWeekDayDetailActivity";
	private TextView mTitleText;//返回箭头后显示的字样
	private ImageView backimagebut;//左上角的返回箭头，点击时返回SportsWeekdataFragmentActivity
	
    /**
     * Used only to compute the gap between a row's start and end time strings.
     */
    private Sleepdata mSleepdata = new Sleepdata(); 
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.i(LOG_TAG,"dev>>>onCreate()--11");
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.sports_week_day_detail);
		Log.i(LOG_TAG,"dev>>>onCreate()--22");
		//设置顶部返回的箭头和字
		mTitleText=(TextView)findViewById(R.id.text_back_top_tab);
		mTitleText.setText(getText(R.string.sleep_sports_detail_data));
		backimagebut=(ImageView)findViewById(R.id.back_top_tab);
		backimagebut.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				finish();
				Intent intent1=new Intent(SportsWeekDayDetailActivity.this,SportsWeekdataFragmentActivity.class);				
				startActivity(intent1);			
			}			
		});
		
		ListView list=(ListView)findViewById(R.id.sports_weekday_id);
		ArrayList<HashMap<String,String>> mylist=new ArrayList<HashMap<String,String>>();    
		
		//ItemTitle:XX步  ItemTitle2:XXkm   ItemTitle3:耗时：XX分钟   /  耗时：XX时XX分钟
		String server_steps;
		String server_km;
		String server_start_time;
		String server_end_time;
		long dif_time;
		int spend_time_hour=0;
		int spend_time_min=0;
		// Each pass reads row i of the same day table; the flag does not change inside the loop.
		for(int i=0;i<Sportsdata.SERVER_DATA_ROW;i++)
		{
		    HashMap<String,String> map=new HashMap<String,String>();
			
	    	// Cleared on every pass so that a flag outside 0–6, which matches no branch, leaves
	    	// steps null and adds no row instead of reusing the previous row's values.
	    	server_steps=null;
	    	server_km=null;
	    	server_start_time=null;
	    	server_end_time=null;
	    	Log.i(LOG_TAG,"dev>>>Sportsdata.flag["+i+"]"+Sportsdata.flag);
	    	// Flag values 0 to 6 pick the Sunday to Saturday tables, in that order.
	    	if(Sportsdata.flag==0)
	    	{
	    	    server_steps=Sportsdata.cur_sun_server_data[i][0];
	    	    server_km=Sportsdata.cur_sun_server_data[i][1];
	    	    server_start_time=Sportsdata.cur_sun_server_data[i][2];
	    	    server_end_time=Sportsdata.cur_sun_server_data[i][3];
	    	}
	    	else if(Sportsdata.flag==1)
	    	{
	    	    server_steps=Sportsdata.cur_mon_server_data[i][0];
	    	    server_km=Sportsdata.cur_mon_server_data[i][1];
	    	    server_start_time=Sportsdata.cur_mon_server_data[i][2];
	    	    server_end_time=Sportsdata.cur_mon_server_data[i][3];
	    	}
	    	else if(Sportsdata.flag==2)
	    	{
	    	    server_steps=Sportsdata.cur_tue_server_data[i][0];
	    	    server_km=Sportsdata.cur_tue_server_data[i][1];
	    	    server_start_time=Sportsdata.cur_tue_server_data[i][2];
	    	    server_end_time=Sportsdata.cur_tue_server_data[i][3];
	    	}
	    	else if(Sportsdata.flag==3)
	    	{
	    	    server_steps=Sportsdata.cur_wed_server_data[i][0];
	    	    server_km=Sportsdata.cur_wed_server_data[i][1];
	    	    server_start_time=Sportsdata.cur_wed_server_data[i][2];
	    	    server_end_time=Sportsdata.cur_wed_server_data[i][3];	    
	    	}
	    	else if(Sportsdata.flag==4)
	    	{
	    	    server_steps=Sportsdata.cur_thu_server_data[i][0];
	    	    server_km=Sportsdata.cur_thu_server_data[i][1];
	    	    server_start_time=Sportsdata.cur_thu_server_data[i][2];
	    	    server_end_time=Sportsdata.cur_thu_server_data[i][3];	    
	    	}
	    	else if(Sportsdata.flag==5)
	    	{
	    	    server_steps=Sportsdata.cur_fri_server_data[i][0];
	    	    server_km=Sportsdata.cur_fri_server_data[i][1];
	    	    server_start_time=Sportsdata.cur_fri_server_data[i][2];
	    	    server_end_time=Sportsdata.cur_fri_server_data[i][3];	    
	    	}
	    	else if(Sportsdata.flag==6)
	    	{
	    	    server_steps=Sportsdata.cur_sat_server_data[i][0];
	    	    server_km=Sportsdata.cur_sat_server_data[i][1];
	    	    server_start_time=Sportsdata.cur_sat_server_data[i][2];
	    	    server_end_time=Sportsdata.cur_sat_server_data[i][3];	    
	    	}
			Log.i(LOG_TAG,"dev>>>server_steps["+i+"]"+server_steps);
			// A null steps cell marks an unused row; steps and distance are shown as the stored
			// strings with no conversion.
			if(server_steps!=null)
			{
					
				map.put("ItemTitle", getText(R.string.leftside_steps_unit)+":"+server_steps);//步数
				Log.i(LOG_TAG,"dev>>>server_km["+i+"]"+server_km);
				map.put("ItemTitle2", getText(R.string.leftside_km_unit)+":"+server_km);//公里数
				Log.i(LOG_TAG,"dev>>>server_start_time["+i+"]"+server_start_time);
				Log.i(LOG_TAG,"dev>>>server_end_time["+i+"]"+server_end_time);
				// The result is treated as minutes by the split below.
				dif_time=mSleepdata.getDifferendceTimevalue(server_start_time,server_end_time);
				// 135 minutes gives hour 2 and minute 135-120=15; integer division drops any
				// fraction.
				spend_time_hour=(int)(dif_time/60);
				Log.i(LOG_TAG,"dev>>>spend_time_hour="+spend_time_hour);
				spend_time_min=(int)(dif_time-spend_time_hour*60);//转换成x小时y分钟
				Log.i(LOG_TAG,"dev>>>spend_time_min="+spend_time_min);
				// Below one hour only minutes are shown, matching the format in
				// SportsDetailActivity.
				if(spend_time_hour==0)
				{
				   map.put("ItemTitle3",getText(R.string.leftside_spend_time)+":"+String.valueOf(spend_time_min)+getText(R.string.leftside_min_unit));//运动耗时	
				}
				else
				{
				   map.put("ItemTitle3",getText(R.string.leftside_spend_time)+":"+String.valueOf(spend_time_hour)+getText(R.string.leftside_hour_unit)+String.valueOf(spend_time_min)+getText(R.string.leftside_min_unit));//运动耗时		
				}
				
                // Unlike SportsDetailActivity, the start and end strings are shown exactly as
                // stored, without reformatting.
                map.put("ItemText", server_start_time+"—"+server_end_time);//起始时间—结束时间  				
											
				mylist.add(map);	  
			}					 
		}
		
	    // Keys and view ids pair by position; the row layout is the same one SportsDetailActivity
	    // uses.
	    SimpleAdapter mSchedule=new SimpleAdapter(this,
                mylist,//数据来源     
                R.layout.my_simple_list_item,//列表项的XML实现     
         
                //动态数组与列表项对应的子项          
                new String[] {"ItemTitle", "ItemTitle2","ItemTitle3","ItemText"},
                        
                //列表项XML文件里面对应的四个控件ID
                new int[] {R.id.ItemTitle,R.id.ItemTitle2,R.id.ItemTitle3,R.id.ItemText}
		);//添加并且显示  

        list.setAdapter(mSchedule);	
        	
	}
	
    /**
	 * 当点击手机上的返回键时，返回SportsWeekdataFragmentActivity
	 */	
	@Override
	public void onBackPressed()
	{
	    super.onBackPressed();
		finish();
		Intent mintent=new Intent(this,SportsWeekdataFragmentActivity.class);
		startActivity(mintent);
	}
    
}
