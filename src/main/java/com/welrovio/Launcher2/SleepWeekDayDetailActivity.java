/*
 * Lists sleep records for one day of the current week. The day is chosen by the static
 * Sleepdata.flag, where 0 through 6 select the cur_sun through cur_sat server arrays. Each day
 * array has Sleepdata.SERVER_DATA_ROW rows of three strings: deep sleep minutes, sleep time and
 * wake time. Sleepdata.getDifferendceTimevalue gives the duration from the two time strings, and
 * the duration and deep sleep are split into hours and minutes. Flag is read only in onCreate, so
 * it must already name the wanted day when this activity is created. Rows are bound through
 * my_simple_sleepdetail_item with the same keys as SleepDetailActivity, and back navigation
 * returns to SleepWeekdataFragmentActivity.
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

public class SleepWeekDayDetailActivity extends Activity {
	private TextView mTitleText;
	private ImageView backimagebut;
	private Sleepdata mSleepdata =new Sleepdata();
	
	private static final String LOG_TAG="SleepWeekDayDetailActivity";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.i(LOG_TAG, "wwj>>>onCreate()--11");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sleep_week_day_detail);
		Log.i(LOG_TAG, "wwj>>>onCreate()--22");
		mTitleText = (TextView) findViewById(R.id.text_back_top_tab);
        mTitleText.setText(getText(R.string.sleep_sports_detail_data));
        backimagebut = (ImageView) findViewById(R.id.back_top_tab);
        backimagebut.setOnClickListener(new View.OnClickListener() {
		    public void onClick(View view) {
		    	finish();
		    	// The back arrow goes to the same place as the back key,
		    	// SleepWeekdataFragmentActivity.
		    	Intent intent=new Intent(SleepWeekDayDetailActivity.this,SleepWeekdataFragmentActivity.class);
		        startActivity(intent);
		    }
		});  
		
		ListView list = (ListView) findViewById(R.id.sleep_weekday_id);
		ArrayList<HashMap<String, String>> mylist =new ArrayList<HashMap<String, String>>();   
		
		// Loops over every row slot of the chosen day's array; the empty slots are dropped further
		// down.
		for(int i=0;i<Sleepdata.SERVER_DATA_ROW;i++)
		{
			   HashMap<String, String> map = new HashMap<String, String>(); 
			   String server_deepsleep = null;
			   String server_sleeptime=null;
			   String server_waketime=null;
			   Log.i(LOG_TAG, "wwj>>>Sleepdata.flag["+i+"]"+Sleepdata.flag);
			   // Any flag outside 0–6 matches no branch, and all three strings stay null for every
			   // row.
			   if(Sleepdata.flag==0)
			   {
				   server_deepsleep=Sleepdata.cur_sun_server_data[i][0];
		           server_sleeptime=Sleepdata.cur_sun_server_data[i][1];
		           server_waketime=Sleepdata.cur_sun_server_data[i][2];
			   }
			   else if(Sleepdata.flag==1)
			   {
				   server_deepsleep=Sleepdata.cur_mon_server_data[i][0];
		           server_sleeptime=Sleepdata.cur_mon_server_data[i][1];
		           server_waketime=Sleepdata.cur_mon_server_data[i][2];
			   }
			   else if(Sleepdata.flag==2)
			   {
				   server_deepsleep=Sleepdata.cur_tue_server_data[i][0];
		           server_sleeptime=Sleepdata.cur_tue_server_data[i][1];
		           server_waketime=Sleepdata.cur_tue_server_data[i][2]; 
			   }
			   else if(Sleepdata.flag==3)
			   {
				   server_deepsleep=Sleepdata.cur_wed_server_data[i][0];
		           server_sleeptime=Sleepdata.cur_wed_server_data[i][1];
		           server_waketime=Sleepdata.cur_wed_server_data[i][2]; 
			   }
			   else if(Sleepdata.flag==4)
			   {
				   server_deepsleep=Sleepdata.cur_thu_server_data[i][0];
		           server_sleeptime=Sleepdata.cur_thu_server_data[i][1];
		           server_waketime=Sleepdata.cur_thu_server_data[i][2]; 
			   }
			   else if(Sleepdata.flag==5)
			   {
				   server_deepsleep=Sleepdata.cur_fri_server_data[i][0];
		           server_sleeptime=Sleepdata.cur_fri_server_data[i][1];
		           server_waketime=Sleepdata.cur_fri_server_data[i][2]; 
			   }
			   else if(Sleepdata.flag==6)
			   {
				   server_deepsleep=Sleepdata.cur_sat_server_data[i][0];
		           server_sleeptime=Sleepdata.cur_sat_server_data[i][1];
		           server_waketime=Sleepdata.cur_sat_server_data[i][2]; 
			   }
		       
		       // The duration is computed before the null check, so unfilled rows also pass their
		       // null strings here; only results for filled rows are used.
		       long dif_time=mSleepdata.getDifferendceTimevalue(server_sleeptime,server_waketime);//计算时间差值
		       String time_dif=String.valueOf(dif_time);
		       Log.i(LOG_TAG, "wwj>>>time_dif["+i+"]"+time_dif);
		       // Only the day's own rows are filled; the rest of the week's rows stay null.
		       if(server_deepsleep!=null)
		       {   
		    	    // For example a difference of 500 minutes gives 8 hours and 20 minutes; under
		    	    // 60 minutes the branch below prints minutes only.
		    	    int spend_time_hour=(int)(dif_time/(long)60);//消耗时间的长度为“多少小时”
		    	    Log.i(LOG_TAG, "wwj>>>spend_time_hour="+spend_time_hour);
		    	    int spend_time_min=(int)(dif_time-(long)spend_time_hour*(long)60);//消耗时间的长度为“多少分钟“
		    	    Log.i(LOG_TAG, "wwj>>>spend_time_min="+spend_time_min);
		    	    if(spend_time_hour==0)
					{
						map.put("ItemTitle",getText(R.string.leftside_spend_time)+":"+String.valueOf(spend_time_min)+getText(R.string.leftside_min_unit) );   
					}
					else
					{
						map.put("ItemTitle",getText(R.string.leftside_spend_time)+":"+String.valueOf(spend_time_hour)+getText(R.string.leftside_hour_unit)+String.valueOf(spend_time_min)+getText(R.string.leftside_min_unit) );   
					}
					
					Log.i(LOG_TAG, "wwj>>>server_deepsleep["+i+"]"+server_deepsleep);
					// The deep sleep value is a decimal string parsed by Integer.valueOf, which
					// throws NumberFormatException on non-numeric text; for example "75" gives 1
					// hour and 15 minutes.
					int deepsleep_hour=Integer.valueOf(server_deepsleep)/60;//深睡时间为“多少小时“
					int deepsleep_min=Integer.valueOf(server_deepsleep)-deepsleep_hour*60;//深睡时间为“多少分“
					if(deepsleep_hour==0)
					{
						map.put("ItemTitle2",getText(R.string.leftside_deep_sleep)+":"+String.valueOf(deepsleep_min)+getText(R.string.leftside_min_unit) );   
					}
					else
					{
						map.put("ItemTitle2",getText(R.string.leftside_deep_sleep)+":"+String.valueOf(deepsleep_hour)+getText(R.string.leftside_hour_unit)+String.valueOf(deepsleep_min)+getText(R.string.leftside_min_unit) );   
					}
					
					// The sleep and wake strings are shown as stored, joined by a dash, with none
					// of the two-digit padding that SleepDetailActivity applies.
					map.put("ItemText",server_sleeptime+"—"+server_waketime); 
					mylist.add(map);  	
					
		       }
		}
		// Uses the same item layout, keys and view ids as SleepDetailActivity, so changes to
		// my_simple_sleepdetail_item affect both lists.
		SimpleAdapter mSchedule = new SimpleAdapter(   
	            this,
	            mylist,
	           R.layout.my_simple_sleepdetail_item,                
	            new String[] {"ItemTitle","ItemTitle2","ItemText"},    
	           new int[] {R.id.ItemTitle,R.id.ItemTitle2,R.id.ItemText}   
	);   		
	list.setAdapter(mSchedule);
	}
	    @Override
	    public void onBackPressed()
	    {
	    	// After the default finish, SleepWeekdataFragmentActivity is started so that back
	    	// returns there.
	    	super.onBackPressed();
	    	finish();
		    Intent intent=new Intent(SleepWeekDayDetailActivity.this,SleepWeekdataFragmentActivity.class);
		    startActivity(intent);
	     }  
	  
}
