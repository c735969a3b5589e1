/*
 * Shows a two-entry menu that leads to either the weekly sports history screen or the weekly sleep
 * history screen. onCreate fills the list from getData, and the click handler compares the tapped
 * label with the same string resources to choose the target. Before leaving, it writes a start
 * date into the shared calLatestDate of Sportsdata or Sleepdata: the stored latest day, or today's
 * date when any stored part is zero. It then finishes this activity and starts the chosen screen.
 */
package com.welrovio.Launcher2;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.mtk.data.Log;
import com.raldatix.watch.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class LeftsideHistoryActivity extends BaseActivity {

    private static final String LOG_TAG = "LeftsideHistoryActivity";
    private ListView mListView;
    private TextView mTitleText;
    
    public int unitselect = 0;
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
    	Log.i(LOG_TAG, "dbg>>>onCreate()--11");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.leftside_history_fragment);
    	Log.i(LOG_TAG, "dbg>>>onCreate()--22");
        mTitleText = (TextView)findViewById(R.id.titleText);
        mTitleText.setText(getText(R.string.accessories_leftside_history));
        
        mListView = (ListView) findViewById(R.id.history_list_id);
        
        // The adapter gets its own list from getData, with sports first and sleep second.
        ListViewAdapter Adapter = new ListViewAdapter(this,android.R.layout.simple_list_item_1,getData());  
        mListView.setAdapter(Adapter);
        
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                    long id) {
                // The position indexes a new list from getData, which lines up with the adapter's
                // list because both are built from the same two resources in the same order.
                if (getData().get(position).equals(getString(R.string.leftside_sports_data_history)))
                {
                	// The shared date is set before the week screen is started, so that screen is
                	// launched only after calLatestDate holds the new value.
                	setLatestSportsDate();
                	// finish only marks this activity to close, so the startActivity call below it
                	// still runs from this context.
                	LeftsideHistoryActivity.this.finish();
                	Intent sportsdataIntent = new Intent(LeftsideHistoryActivity.this, SportsWeekdataFragmentActivity.class);
                	startActivity(sportsdataIntent);
                }
                if (getData().get(position).equals(getString(R.string.leftside_sleep_data_history)))
                {
                	setLatestSleepDate();
                	LeftsideHistoryActivity.this.finish();
                	Intent sleepdataIntent = new Intent(LeftsideHistoryActivity.this, SleepWeekdataFragmentActivity.class);
                	startActivity(sleepdataIntent);
                }
            }
        });
    }
    
    private List<String> getData(){
    	List<String> data = new ArrayList<String>();

    	data.add(getString(R.string.leftside_sports_data_history));
    	data.add(getString(R.string.leftside_sleep_data_history));

		return data;	
	}

    /**
     * Returns true for every touch event passed to this base class hook.
     */
    @Override
    public boolean OnLeftSliderLayoutInterceptTouch(MotionEvent ev) {
        return true;
    }
    
    private void setLatestSportsDate(){
    	
    	String today_date=null;
    	// A zero in any of the three stored fields counts as no recorded day, so today's date is
    	// used instead.
    	if(Sportsdata.latest_year != 0 && Sportsdata.latest_month != 0 && Sportsdata.latest_day != 0){
    		// The parts are joined without zero padding, so month 3 and day 7 give a string ending
    		// in "-3-7". The yyyy-MM-dd pattern still parses this, because its numeric fields
    		// accept fewer digits.
    		today_date = new StringBuilder().append(String.valueOf(Sportsdata.latest_year)).append("-").append(String.valueOf(Sportsdata.latest_month)).append("-").append(String.valueOf(Sportsdata.latest_day)).toString();
    	}else {
    		Calendar c = Calendar.getInstance();  
            int year = c.get(Calendar.YEAR);  
            // Calendar.MONTH counts from zero, so adding one gives the 1 to 12 month that the text
            // format expects.
            int month = (c.get(Calendar.MONTH)+1);  
            int day = c.get(Calendar.DAY_OF_MONTH);  
            today_date = new StringBuilder().append(String.valueOf(year)).append("-").append(String.valueOf(month)).append("-").append(String.valueOf(day)).toString();
		}
    	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		try {
			// If parsing fails, calLatestDate keeps its old value and only a stack trace is
			// printed.
			Sportsdata.calLatestDate.setTime(sdf.parse(today_date));
		} catch (ParseException e) {
			e.printStackTrace();
		}
    }
    
    /**
     * Works the same way as setLatestSportsDate, but reads and writes the fields of Sleepdata.
     */
    private void setLatestSleepDate(){
    	
    	String today_date=null;
    	if(Sleepdata.latest_year != 0 && Sleepdata.latest_month != 0 && Sleepdata.latest_day != 0){
    		today_date = new StringBuilder().append(String.valueOf(Sleepdata.latest_year)).append("-").append(String.valueOf(Sleepdata.latest_month)).append("-").append(String.valueOf(Sleepdata.latest_day)).toString();
    	}else {
    		Calendar c = Calendar.getInstance();  
            int year = c.get(Calendar.YEAR);  
            int month = (c.get(Calendar.MONTH)+1);  
            int day = c.get(Calendar.DAY_OF_MONTH);  
            today_date = new StringBuilder().append(String.valueOf(year)).append("-").append(String.valueOf(month)).append("-").append(String.valueOf(day)).toString();
		}
    	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		try {
			Sleepdata.calLatestDate.setTime(sdf.parse(today_date));
		} catch (ParseException e) {
			e.printStackTrace();
		}
    }
}
