/*
 * Lists each recorded workout from the shared Sportsdata.latest_data table, one row per record
 * with steps, distance, duration and start–end time. The back arrow and the back key both return
 * to LeftsideHomepageActivity. onCreate walks the first Sportsdata.latest_data_row rows and skips
 * rows with zero steps. It turns each remaining row into a four-key map and hands the list to a
 * SimpleAdapter bound to my_simple_list_item. The table is read only once, here, so it must be
 * filled before this activity starts.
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

//显示每条运动数据的详细信息：步数，公里数，耗时，起止时间
public class SportsDetailActivity extends Activity{
	
	private static final String LOG_TAG="SportsDetailActivity";
	private TextView mTitleText;//返回箭头后显示的字样
	private ImageView backimagebut;//左上角的返回箭头，点击时返回LeftsideHomepageActivity
	
	/**
	 * Used only for calculated_km_data, which turns a step count into the distance shown in the
	 * second column.
	 */
	private Sportsdata mSportsdata = new Sportsdata(); 
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.i(LOG_TAG,"dev>>>onCreate()--11");
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.sports_detail_activity_layout);
		Log.i(LOG_TAG,"dev>>>onCreate()--22");
		//设置顶部返回的箭头和字
		mTitleText=(TextView)findViewById(R.id.text_back_top_tab);
		mTitleText.setText(getText(R.string.sleep_sports_detail_data));//显示运动明细数据
		backimagebut=(ImageView)findViewById(R.id.back_top_tab);
		backimagebut.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				finish();
				Intent intent1=new Intent(SportsDetailActivity.this,LeftsideHomepageActivity.class);				
				startActivity(intent1);			
			}			
		});
		
		ListView list=(ListView)findViewById(R.id.sports_detail_id);
		ArrayList<HashMap<String,String>> mylist=new ArrayList<HashMap<String,String>>();    
		
		//ItemTitle:XX步  ItemTitle2:XXkm   ItemTitle3:耗时：XX分钟   /  耗时：XX时XX分钟
		int steps;
		float distance;
		int spend_time_total_min=0;
		int spend_time_hour=0;
		int spend_time_min=0;
		// Each row holds the start date in columns 0–2, start hour and minute in 3–4, end date in
		// 5–7, end hour and minute in 8–9, and steps in 10, as the formatting below reads them.
		for(int i=0;i<Sportsdata.latest_data_row;i++)
		{
		    HashMap<String,String> map=new HashMap<String,String>();
			
		    steps=Sportsdata.latest_data[i][10];
			Log.i(LOG_TAG,"dev>>>steps["+i+"]"+steps);
			// Rows with zero steps produce no list item, so the list can be shorter than
			// latest_data_row, or empty.
			if(steps!=0)
			{
				distance=mSportsdata.calculated_km_data(steps);
				Log.i(LOG_TAG,"dev>>>distance["+i+"]"+distance);
				// Duration uses only hours and minutes and ignores the dates: a start of 9:50 and
				// an end of 11:05 give (11-9)*60+(5-50)=75 minutes.
				spend_time_total_min=(Sportsdata.latest_data[i][8]-Sportsdata.latest_data[i][3])*60+(Sportsdata.latest_data[i][9]-Sportsdata.latest_data[i][4]);
				Log.i(LOG_TAG,"dev>>>spend_time_total_min["+i+"]"+spend_time_total_min);
				// An end clock time earlier than the start, such as a record crossing midnight,
				// yields a negative value, which is shown as 0 minutes.
				if(spend_time_total_min<0) 
				{
				    spend_time_total_min=0;//解决出现负数的问题
				    Log.i(LOG_TAG,"dev>>>spend_time_total_min<0");
				}
				
				// 75 minutes splits into 1 hour and 15 minutes; under 60 minutes the hour part is
				// 0 and the shorter text below is used.
				spend_time_hour=spend_time_total_min/60;
				Log.i(LOG_TAG,"dev>>>spend_time_hour="+spend_time_hour);
				spend_time_min=spend_time_total_min-spend_time_hour*60;//转换成x小时y分钟
				Log.i(LOG_TAG,"dev>>>spend_time_min="+spend_time_min);
				// Pads hours and minutes to two digits, so 9 and 5 print as 09:05; the date parts
				// are not padded.
				DecimalFormat df = new DecimalFormat("00");
					
				map.put("ItemTitle", getText(R.string.leftside_steps_unit)+":"+String.valueOf(Sportsdata.latest_data[i][10]));//步数
				map.put("ItemTitle2", getText(R.string.leftside_km_unit)+":"+String.valueOf(distance));//公里数
				if(spend_time_hour==0)
				{
				   map.put("ItemTitle3",getText(R.string.leftside_spend_time)+":"+String.valueOf(spend_time_min)+getText(R.string.leftside_min_unit));//运动耗时	
				}
				else
				{
				   map.put("ItemTitle3",getText(R.string.leftside_spend_time)+":"+String.valueOf(spend_time_hour)+getText(R.string.leftside_hour_unit)+String.valueOf(spend_time_min)+getText(R.string.leftside_min_unit));//运动耗时		
				}
				
				map.put("ItemText", new StringBuilder( String.valueOf(Sportsdata.latest_data[i][0]) ).append(".").append(String.valueOf(Sportsdata.latest_data[i][1])).append(".").append(String.valueOf(Sportsdata.latest_data[i][2])).append(" ").append(df.format(Sportsdata.latest_data[i][3])).append(":").append(df.format(Sportsdata.latest_data[i][4])).append("—").append(String.valueOf(Sportsdata.latest_data[i][5])).append(".").append(String.valueOf(Sportsdata.latest_data[i][6])).append(".").append(String.valueOf(Sportsdata.latest_data[i][7])).append(" ").append(df.format(Sportsdata.latest_data[i][8])).append(":").append(df.format(Sportsdata.latest_data[i][9])).toString());//XXXX.XX.XX XX:XX—XXXX.XX.XX XX:XX  				
											
				mylist.add(map);	  
			}					 
		}
		
	    // The key array and the view id array are matched by position, so a new column must be
	    // added to both at the same place.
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
	 * 当点击手机上的返回键时，返回LeftsideHomepageActivity
	 */	
	@Override
	public void onBackPressed()
	{
	    super.onBackPressed();
		finish();
		Intent mintent=new Intent(this,LeftsideHomepageActivity.class);
		startActivity(mintent);
	}
}
