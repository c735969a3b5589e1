/*
 * Shows a list of recent sleep records taken from the static Sleepdata.latest_data table, reading
 * the first Sleepdata.latest_data_row rows. Each row is an int array: columns 0–4 give the start
 * as three date parts, hour and minute, columns 5–9 give the end in the same layout, and column 10
 * gives the deep sleep minutes. For each row the duration comes from
 * Sleepdata.getDifferenceTimevalue, and both duration and deep sleep are split into hours and
 * minutes. Each row becomes a map of three strings that a SimpleAdapter binds to
 * my_simple_sleepdetail_item. The back arrow and the back key both return to
 * LeftsideSleepActivity.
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

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

public class SleepDetailActivity extends Activity {
	private TextView mTitleText;
	private ImageView backimagebut;
	/**
	 * This instance is used only for the duration calculation; the record data itself is read from
	 * Sleepdata's static fields.
	 */
	private Sleepdata mSleepdata =new Sleepdata();
	
	private static final String LOG_TAG="SleepDetailActivity";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.i(LOG_TAG, "wwj>>>onCreate()--11");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sleep_detail_activity_layout);
		Log.i(LOG_TAG, "wwj>>>onCreate()--22");
		mTitleText = (TextView) findViewById(R.id.text_back_top_tab);
        mTitleText.setText(getText(R.string.sleep_sports_detail_data));
        
        backimagebut = (ImageView) findViewById(R.id.back_top_tab);
        backimagebut.setOnClickListener(new View.OnClickListener() {
		    public void onClick(View view) {
		    	finish();
		    	Intent intent=new Intent(SleepDetailActivity.this,LeftsideSleepActivity.class);
		        startActivity(intent);
		    }
		});  
		
		ListView list = (ListView) findViewById(R.id.sleep_detail_id);
		ArrayList<HashMap<String, String>> mylist =new ArrayList<HashMap<String, String>>();   
		
		// If latest_data_row is 0 the list is empty; rows at or past that index are never read.
		for(int i=0;i<Sleepdata.latest_data_row;i++)
		{   
			HashMap<String, String> map = new HashMap<String, String>(); 
			
		    
		    // The ten arguments are the start (columns 0–4) followed by the end (columns 5–9), the
		    // same order in which ItemText prints them below.
		    long dif_time=mSleepdata.getDifferenceTimevalue(Sleepdata.latest_data[i][0],Sleepdata.latest_data[i][1],Sleepdata.latest_data[i][2],Sleepdata.latest_data[i][3],
					Sleepdata.latest_data[i][4],Sleepdata.latest_data[i][5],Sleepdata.latest_data[i][6],Sleepdata.latest_data[i][7],
					Sleepdata.latest_data[i][8],Sleepdata.latest_data[i][9]);//计算时间差值
		    String time_dif=String.valueOf(dif_time);
		    Log.i(LOG_TAG, "wwj>>>time_dif["+i+"]"+time_dif);
		    if(time_dif!=null)
		    { 
		    	// The difference is treated as minutes: for example 135 gives 2 hours and 15
		    	// minutes, and 45 gives 0 hours, so the first branch below shows only "45" with
		    	// the minute unit.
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
					map.put("ItemTitle",getText(R.string.leftside_spend_time)+":"+String.valueOf(spend_time_hour)+getText(R.string.leftside_hour_unit)+String.valueOf(spend_time_min)+getText(R.string.leftside_min_unit));   
   
				} 
				// Column 10 is split the same way as the duration, for example 90 gives 1 hour and
				// 30 minutes.
				int deepsleep=Sleepdata.latest_data[i][10];
				Log.i(LOG_TAG, "wwj>>>deepsleep["+i+"]"+deepsleep);
				
				   
				
				int deepsleep_hour=Integer.valueOf(deepsleep)/60;//深睡时间为“多少小时“
				int deepsleep_min=Integer.valueOf(deepsleep)-deepsleep_hour*60;//深睡时间为“多少分“
				if(deepsleep_hour==0)
				{
					map.put("ItemTitle2",getText(R.string.leftside_deep_sleep)+":"+String.valueOf(deepsleep_min)+getText(R.string.leftside_min_unit) );   
				}
				else
				{
					map.put("ItemTitle2",getText(R.string.leftside_deep_sleep)+":"+String.valueOf(deepsleep_hour)+getText(R.string.leftside_hour_unit)+String.valueOf(deepsleep_min)+getText(R.string.leftside_min_unit) );   
				}
				
				DecimalFormat df = new DecimalFormat("00");//对时，分不足在前面加0
				
				// Only hour and minute go through the "00" format; the date parts are printed
				// unpadded, so a 3 in a date column shows as "3", while a minute of 5 shows as
				// "05".
				map.put("ItemText",String.valueOf(Sleepdata.latest_data[i][0])+"."+String.valueOf(Sleepdata.latest_data[i][1])+"."+String.valueOf(Sleepdata.latest_data[i][2])
						+" "+df.format(Sleepdata.latest_data[i][3])+":"+df.format(Sleepdata.latest_data[i][4])+"—"
						+String.valueOf(Sleepdata.latest_data[i][5])+"."+String.valueOf(Sleepdata.latest_data[i][6])+"."+String.valueOf(Sleepdata.latest_data[i][7])
						+" "+df.format(Sleepdata.latest_data[i][8])+":"+df.format(Sleepdata.latest_data[i][9])); 
				mylist.add(map);  	 
			}
		}
		    
		// Keys and view ids are matched by position: ItemTitle to R.id.ItemTitle, ItemTitle2 to
		// R.id.ItemTitle2, ItemText to R.id.ItemText.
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
		// The default handling finishes this activity, and then LeftsideSleepActivity is started
		// explicitly.
		super.onBackPressed();
		finish();
		Intent intent=new Intent(SleepDetailActivity.this,LeftsideSleepActivity.class);
		startActivity(intent);
	}
}
