/*
 * Turns a device's sports-record command into per-activity step segments for the most recent day,
 * uploads the segments not yet sent, and fetches stored records back from the server.
 * staticsDataAndSendtoServer parses the string array into data, finds the latest date, pairs start
 * (status 1) and end (status 2) records into latest_data rows and totals the day's steps. It then
 * calls sendSportsdataToServer, which asks getSportsDataSendToServer for the rows missing from the
 * sent-cache and posts each one. Nearly all state is static, so every instance shares the parsed
 * records, the cache and the server results, and each call overwrites what the last one left.
 * getSportsdataFromServer fills server_data on its own for a date range, and createLoadingDialog
 * builds a spinner dialog for the UI.
 */
package com.welrovio.Launcher2;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mtk.data.Log;
import com.raldatix.watch.R;
import com.welrovio.Launcher1.HttpRequester;

import java.lang.reflect.Array;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Sportsdata {
	private static final String LOG_TAG = "Sportsdata";

	public static final String GET_SPORTS_DATA_ACTION = "GetSportsDataRequst";
	public static final String BREAK_SEND_SPORTS_DATA_ACTION = "BrakeSendSportsDataRequst";
	public static final String REFRESH_SPORTS_ACTIVITY_DATA_ACTION = "RefreshSportsActivitydata";	
	public  static final String BT_CONNECT_LOST_REFRESH_SPORTS_ACTIVITY = "BTConnectLostRefreshSportsActivity";
	
	/**
	 * Column indexes into latest_data and data_sendto_server rows: 0–4 hold the segment's start
	 * year, month, day, hour and minute, 5–9 its end, and 10 its step total.
	 */
	public static final int START_YEAR = 0;
	public static final int START_MONTH = 1;
	public static final int START_DAY = 2;
	public static final int START_HOUR = 3;
	public static final int START_MIN = 4;	
	public static final int END_YEAR = 5;
	public static final int END_MONTH = 6;
	public static final int END_DAY = 7;
	public static final int END_HOUR = 8;
	public static final int END_MIN = 9;
	public static final int STEPS = 10;
	public static final int START_TIME = 2;
	public static final int END_TIME = 3;
	/**
	 * Column indexes into a parsed data row: 0 is the record's step count and 1 its move status (1
	 * opens or extends a span, 2 closes it); the record's date and time sit at YEAR..MIN, columns
	 * 3 to 7.
	 */
	public static final int MOVE_STATUS = 1;
	public static final int STEPS_NUM = 0;
	public static final int SLEEP_TURN_COUNT =2;
	/**
	 * Positions in the command array: index 4 carries the claimed record count and records start
	 * at index 5, each DATA_COLUME (8) values wide.
	 */
	public static final int RECORD_NUM_INDEX = 4;
	public static final int STEPS_NUM_INDEX = 5;	
	public static final int DATA_COLUME = 8;
	public static final int ACTUALSTEP =0;
	public static final int KM =1;
	public static final int YEAR = 3;
	public static final int MONTH = 4;
	public static final int DAY = 5;
	public static final int HOUR = 6;
	public static final int MIN = 7;
	/**
	 * Width of a segment row: five start fields, five end fields and the step total.
	 */
	public static final int LATEST_DATA_COLUME = 11;
	public static final int NUM_ITEMS = 365;
	public static  int bar_date_h = 0;
	public static  int bar_data_num_h = 0;  
	/**
	 * record_num and data hold the last parsed command; both are replaced on every call that reads
	 * a positive record count.
	 */
	public static int record_num = 0;
	public static int[][] data;
	
	/**
	 * Segments of the latest day built from data; latest_data_row counts the filled rows and never
	 * exceeds record_num, because each row needs its own status-2 record.
	 */
	public static int latest_data_row = 0;
	public static int[][] latest_data;
	public static int latest_year = 0;
	public static int latest_month = 0;
	public static int latest_day = 0;
	/**
	 * Sum of the step column over the first latest_data_row rows, recomputed after each parse.
	 */
	public static int latest_day_total_steps = 0;    //重点
	
	/**
	 * Sent-cache: the rows already passed to the server for the day in temp_latest_year/month/day.
	 * Those fields are all zero before the first upload, which getSportsDataSendToServer treats as
	 * an empty cache.
	 */
	private static int[][] temp_latest_data;
	private static int temp_latest_data_row = 0;
	public static int temp_latest_year = 0;
	public static int temp_latest_month = 0;
	public static int temp_latest_day = 0;

	/**
	 * Rows chosen for the current upload; sized to latest_data_row, which bounds how many new rows
	 * one pass can find.
	 */
	public static int data_sendto_server_row;
	public static int[][] data_sendto_server;
	
	public static boolean SPP_CONNECTED = false;
	
	/**
	 * Form keys for uploads, in the order sendSportsdataToServer fills them; index 1 also carries
	 * the session id when fetching.
	 */
	public static final String[] server_send_string = {"type","z","actualstep","km","sports_start_time","sports_end_time"};
	/**
	 * JSON keys read from each fetched record; their order is the column order of server_data.
	 */
	public static final String[] server_get_string = {"actualstep","km","sports_start_time","sports_end_time"};
	public static LinearLayout layout_barview = null;
	public static final String start_date = "startDate";
	public static final String end_date = "endDate";

	/**
	 * Result of the last successful fetch: SERVER_DATA_ROW rows of SERVER_DATA_COLUME strings. A
	 * failed parse sets the count to 0 without clearing the array.
	 */
	public static  int SERVER_DATA_ROW = 0;
	public static String[][] server_data;
	public static int linearwdith = 0;
	public static int linearheight = 0;
	public static int leftmargin;

	public static TextView btnTodayDate;
	public static String[] weekstring;

	//星期几
	public static final int SERVER_DATA_COLUME = 4;
	public static String[][] cur_sun_server_data;
	public static int sun_server_data_row = 0;
	public static int sun_server_day_step = 0;
	public static String[][] cur_mon_server_data;
	public static int mon_server_data_row = 0;
	public static int mon_server_day_step = 0;	
	public static String[][] cur_tue_server_data;
	public static int tue_server_data_row = 0;
	public static int tue_server_day_step = 0;
	public static String[][] cur_wed_server_data;
	public static int wed_server_data_row = 0;
	public static int wed_server_day_step = 0;
	public static String[][] cur_thu_server_data;
	public static int thu_server_data_row = 0;
	public static int thu_server_day_step = 0;
	public static String[][] cur_fri_server_data;
	public static int fri_server_data_row = 0;
	public static int fri_server_day_step = 0;
	public static String[][] cur_sat_server_data;
	public static int sat_server_data_row = 0;
	public static int sat_server_day_step = 0;
	
	public static Calendar calLatestDate = Calendar.getInstance();		//最后运动日期
	//展示本周表头数据
    public static Calendar calCurWeekStart = Calendar.getInstance();		//本周开始日期星期天
	public static Calendar calweektoday = Calendar.getInstance();		//本周最后一天 --今天
    //端口接收服务器的数据----日期
	public static Calendar calServerStartday = Calendar.getInstance();		//---服端口返回数据的最小日期
	public static Calendar calServerEndday = Calendar.getInstance();		//---服端口返回数据的最大日期
    //展示本周每天的柱状图

	public static Calendar calCurWeekDay = Calendar.getInstance();		//本周从星期天依次往后加一天

	public static LinearLayout llayParentWeek = null;
	public static LinearLayout llayParent = null;
	public static LinearLayout.LayoutParams lpParent = null;

	public static int flag = -1;//菜单选择项
	public static int server_which_page = 0;
	
	public static float[] heightRatio;

	public static int DataSize;
	public static int DayNumberSize;
	public static int DayNameSize;
	
	/**
	 * Converts steps to kilometres rounded to two decimals. The stride is 0.5 m unless conn.height
	 * is all digits, in which case it is height/7*2.2/100; e.g. height 170 gives 0.5343 m, so
	 * 10000 steps give 5.343 km, returned as 5.34.
	 */
	public float calculated_km_data(int total_steps)
	{
		float step_length = 0.5f;
		if(!(conn.height.equals(""))&&isNumeric(conn.height))
	      {
	    	 step_length = (float)(Integer.valueOf(conn.height)/7.0 * 2.2)/100;
	      }
		Log.i(LOG_TAG, "wwj>>>calculated_km_data-total_steps="+total_steps);
		Log.i(LOG_TAG, "wwj>>>step_num="+step_length);
		float km_num_base = (total_steps * step_length)/1000;
		Log.i(LOG_TAG, "wwj>>>km_num_base="+km_num_base);
		// Math.round on a float returns an int, so dividing the float-cast result by 100 keeps two
		// decimals: 534.29 rounds to 534, which becomes 5.34.
		float km_num = (float)(Math.round( km_num_base *100))/100;
		Log.i(LOG_TAG, "wwj>>>km_num="+km_num);
		return km_num;
	}
	/**
	 * Estimates calories as weight × distance × 1.036, rounded to one decimal. Weight defaults to
	 * 55 unless conn.weight is all digits; e.g. 60 and 5.34 km give 331.93, returned as 331.9.
	 */
	public float calculated_calories_data(float distance)
	{
		int weight = 55;
		if(!(conn.weight.equals(""))&&isNumeric(conn.weight))
	      {
			 weight = Integer.valueOf(conn.weight);
	      }

		Log.i(LOG_TAG, "wwj>>>calculated_calories_data-weight="+weight);
		Log.i(LOG_TAG, "wwj>>>distance()="+distance);
		float calories_num_base = (float)(weight * distance * 1.036);
		Log.i(LOG_TAG, "wwj>>>calories_num_base="+calories_num_base);
		float calories_num = (float)(Math.round( calories_num_base *10))/10;
		Log.i(LOG_TAG, "wwj>>>calories_num="+calories_num);
		return calories_num;
	}
	/**
	 * True when the whole string is digits. The pattern also accepts the empty string, which is
	 * why both callers test for "" first; signs and decimal points fail, so such values fall back
	 * to the defaults.
	 */
	private boolean isNumeric(String str)
	{  
	     Pattern pattern = Pattern.compile("[0-9]*");   
	     Matcher isNum = pattern.matcher(str);   
	     return isNum.matches();  
	} 
	/**
	 * Entry point for a device record command: parses its records, reduces the latest day's
	 * records to start/end segments, totals the day's steps and uploads the new segments. It
	 * returns without touching state if the array is null or too short to hold the count, and a
	 * count of zero or below parses nothing.
	 */
	public void staticsDataAndSendtoServer(String[] commands)
	{
		 /*** set item data */
        if(commands == null || commands.length <= RECORD_NUM_INDEX)
        {
        	return;
        }
        // The claimed count is capped by what the array can hold: a 21-element array fits (21-5)/8
        // = 2 records, so a claim of 3 becomes 2. A non-numeric count or field throws
        // NumberFormatException out of this method.
        record_num = Integer.valueOf(commands[RECORD_NUM_INDEX]);
        int available_records = (commands.length - STEPS_NUM_INDEX) / DATA_COLUME;
        if(record_num > available_records)
        {
        	record_num = available_records;
        }
        Log.i(LOG_TAG, "wwj>>> Sportsdata.record_num="+record_num);
        if(record_num>0)
		{
        	data = new int[record_num][DATA_COLUME];
        	// k walks the command array from the first record, filling data row by row in the
        	// order the values arrive.
        	int k = STEPS_NUM_INDEX;
        	
        	for (int i = 0; i < record_num; i++) 
        	{
        		for(int j =0; j < DATA_COLUME; j++)
        		{
        			data[i][j] =Integer.valueOf(commands[k]);
        			k++;
        			Log.i(LOG_TAG, "wwj>>>k ="+k);
        			Log.i(LOG_TAG, "wwj>>>Sportsdata.data["+i+"]["+j+"]"+data[i][j]);
        		}
        	}
        	//获取最新年-月-日
        	latest_year = data[0][Sportsdata.YEAR];
        	latest_month = data[0][Sportsdata.MONTH];
        	latest_day = data[0][Sportsdata.DAY];
        	// Keeps the largest (year, month, day) seen by comparing year, then month, then day; a
        	// later year or month brings its own day along with it.
        	for (int i = 1; i < record_num; i++) 
    		{
    			if(latest_year < data[i][Sportsdata.YEAR])
    			{
    				latest_year = data[i][Sportsdata.YEAR];
    				latest_month = data[i][Sportsdata.MONTH];
    				latest_day = data[i][Sportsdata.DAY];
    			}
    			else if(latest_year == data[i][Sportsdata.YEAR])
    	    	{
    	    		if(latest_month < data[i][Sportsdata.MONTH])
    	    		{
    	    			latest_month = data[i][Sportsdata.MONTH];
    	    			latest_day = data[i][Sportsdata.DAY];
    	    		}
    	    		else if(latest_month == data[i][Sportsdata.MONTH])
    	    		{
    	    			if(latest_day < data[i][Sportsdata.DAY])
	    				{
    	    				latest_day = data[i][Sportsdata.DAY];
	    				}
    	    			
    	    		}
    	    		
    	    	}
    		}
        	Log.i(LOG_TAG, "wwj>>>Sportsdata.latest_year="+latest_year);
        	Log.i(LOG_TAG, "wwj>>>Sportsdata.latest_month="+latest_month);
        	Log.i(LOG_TAG, "wwj>>>Sportsdata.latest_day="+latest_day);
        	
        	// One segment row per closed movement span; sized to record_num, since each closed row
        	// uses up at least one record.
        	latest_data = new int[record_num][LATEST_DATA_COLUME];
        	latest_data_row = 0;
        	// Reset so that a span left open by the previous command does not carry into this one.
        	find_start_time = false;
        	for (int i = 0; i < record_num; i++) 
        	{
        		// Only records on the latest day with a valid clock time (hour 0–23, minute 0–59)
        		// count, and statuses other than 1 and 2 are ignored.
        		if(Is_inside_latest_sportsday(data[i][Sportsdata.YEAR],data[i][Sportsdata.MONTH],data[i][Sportsdata.DAY],data[i][Sportsdata.HOUR],data[i][Sportsdata.MIN]))
        		{
        			if(data[i][Sportsdata.MOVE_STATUS] == 1)
        			{
        				//concatenate year-month-day-hour-min
        				if(!find_start_time)
        				{
        					for(int j =0; j < 5; j++)
        					{
        						latest_data[latest_data_row][j] = data[i][j+3];
        						Log.i(LOG_TAG, "wwj>>>Sportsdata.latest_data["+latest_data_row+"]["+j+"]"+latest_data[latest_data_row][j]);
        					}	
        					latest_data[latest_data_row][Sportsdata.STEPS] = data[i][Sportsdata.STEPS_NUM];
        					Log.i(LOG_TAG, "wwj>>>--首次-Sportsdata.latest_data["+latest_data_row+"][10]"+latest_data[latest_data_row][Sportsdata.STEPS]);
        					find_start_time = true;
        				}
        				else
        				{
        					latest_data[latest_data_row][Sportsdata.STEPS] += data[i][Sportsdata.STEPS_NUM];
        					Log.i(LOG_TAG, "wwj>>>--累加--Sportsdata.latest_data["+latest_data_row+"][10]"+latest_data[latest_data_row][Sportsdata.STEPS]);
        				}
        			}
        			else if(data[i][Sportsdata.MOVE_STATUS] == 2)
        			{
        				// A status-2 record closes the span: it adds its steps and copies its own
        				// time into end columns 5–9. Pairing depends on array order, since each
        				// status-2 record closes whatever row is current.
        				find_start_time = false;
        				latest_data[latest_data_row][Sportsdata.STEPS] += data[i][Sportsdata.STEPS_NUM];
        				Log.i(LOG_TAG, "wwj>>>--最终--Sportsdata.latest_data["+latest_data_row+"][10]"+latest_data[latest_data_row][Sportsdata.STEPS]);
        				// A span with zero steps is not kept: the row index stays put, so the next
        				// span's start overwrites it.
        				if(latest_data[latest_data_row][Sportsdata.STEPS] != 0)
        				{
        					for(int j =5; j <10; j++)
            				{
            					latest_data[latest_data_row][j] = data[i][j-2];
            					Log.i(LOG_TAG, "wwj>>>Sportsdata.latest_data["+latest_data_row+"]["+j+"]"+latest_data[latest_data_row][j]);
            				}
        					latest_data_row++;
        				}	
        			}
        		}
        	}
					// Recomputed from scratch so it reflects only this command's segments.
					latest_day_total_steps = 0;
        	Log.i(LOG_TAG, "wwj>>>Sportsdata.latest_data_row="+latest_data_row);
        	for (int i = 0; i < latest_data_row; i++) 
        	{
        		latest_day_total_steps += latest_data[i][Sportsdata.STEPS];
        		Log.i(LOG_TAG, "wwj>>>--统计--Sportsdata.latest_data["+i+"][10]"+latest_data[i][Sportsdata.STEPS]);
        	}
        	Log.i(LOG_TAG, "wwj>>>Sportsdata.latest_day_total_steps="+latest_day_total_steps);
        	
        	/*send the activity data to the server here*/
        	sendSportsdataToServer();
		}
	}

	/**
	 * Shared across instances; true while a span has a start but no status-2 record yet.
	 */
	protected static boolean find_start_time;
	/**
	 * Fills data_sendto_server with the latest_data rows not yet sent and updates the sent-cache.
	 * If the cache is empty or belongs to another day, it becomes a copy of latest_data and every
	 * row is sent. For the same day, only rows with no exact 11-column match in the cache are
	 * sent, and those rows are appended to the cache.
	 */
	private void getSportsDataSendToServer() 
	{
		data_sendto_server = new int[latest_data_row][LATEST_DATA_COLUME];
		data_sendto_server_row = 0;
		Log.i(LOG_TAG, "wwj>>>Sportsdata.temp_latest_year="+temp_latest_year);	
		Log.i(LOG_TAG, "wwj>>>Sportsdata.temp_latest_month="+temp_latest_month);	
		Log.i(LOG_TAG, "wwj>>>Sportsdata.temp_latest_day="+temp_latest_day);	
		Log.i(LOG_TAG, "wwj>>>Sportsdata.latest_year="+latest_year);	
		Log.i(LOG_TAG, "wwj>>>Sportsdata.latest_month="+latest_month);	
		Log.i(LOG_TAG, "wwj>>>Sportsdata.latest_day="+latest_day);
		//第一次添加运动数据时，temp_latest_year、temp_latest_month、temp_latest_day均为零
		if(((temp_latest_year == 0)&&(temp_latest_month == 0)&&(temp_latest_day == 0))||(temp_latest_year != latest_year)||(temp_latest_month != latest_month)||(temp_latest_day != latest_day))
		{	
			//缓存最新数组
			temp_latest_data = new int[latest_data_row][LATEST_DATA_COLUME];
			temp_latest_data_row = 0;
			for(int i = 0; i < latest_data_row; i++)
			{
				for(int j = 0; j < LATEST_DATA_COLUME; j++)
				{
					temp_latest_data[i][j] = latest_data[i][j];
				}
			}
			temp_latest_data_row = latest_data_row;
			temp_latest_year = latest_year;
			temp_latest_month = latest_month;
			temp_latest_day = latest_day;
			//直接发送所有的最新运动数据
			for(int i = 0; i < latest_data_row; i++)
			{
				// A separate copy from the cache, so zeroing a cache row after a failed upload
				// does not alter the rows being sent.
				for(int j = 0; j < LATEST_DATA_COLUME; j++)
				{
					data_sendto_server[i][j] = latest_data[i][j];
				}
			}
			data_sendto_server_row = latest_data_row;
			return;
		}
		else
		{
			for(int i = 0; i < temp_latest_data_row; i++)
			{
				for(int j = 0; j < LATEST_DATA_COLUME; j++)
				{
					Log.i(LOG_TAG, "wwj>>>打印缓存数组-Sportsdata.temp_latest_data["+i+"]["+j+"]="+temp_latest_data[i][j]);
				}
			}
			//同一天
			for(int i = 0; i < latest_data_row; i++)
			{
				//如果不是在缓存数组中，添加此条新数据
				if(!Is_inside_temp_latest_data(latest_data[i]))
				{
					for(int j = 0; j < LATEST_DATA_COLUME; j++)
					{
						// New rows fill data_sendto_server from index 0; at most latest_data_row
						// of them can be new, so the array never overflows.
						data_sendto_server[data_sendto_server_row][j] = latest_data[i][j];
					}
					data_sendto_server_row++;
				}
			}
			if(data_sendto_server_row > 0)
			{
				// The cache is rebuilt by listing the old rows as strings, appending the new rows,
				// then parsing everything back into a larger int array; the old rows keep their
				// order and come first.
				temp_arraylist = new ArrayList<ArrayList<String>>();
				Log.i(LOG_TAG, "wwj>>>temp_arraylist.size()="+temp_arraylist.size());
				for(int i =0; i < temp_latest_data_row; i++) //把原来存的内存添加到数组中
				{
					list1 = new ArrayList<String>();
					for(int j=0; j < LATEST_DATA_COLUME; j++)
					{	
						list1.add(String.valueOf(temp_latest_data[i][j]));
					}
					temp_arraylist.add(list1);		//数组存进去一次，内容替换
				}
				Log.i(LOG_TAG, "wwj>>>22-temp_arraylist.size()="+temp_arraylist.size());
				for(int i =0; i < temp_arraylist.size(); i++)
				{
					Log.i(LOG_TAG, "wwj>>>22-temp_arraylist.get("+i+")="+temp_arraylist.get(i));
				}
				//把本次需要发送的所有新数据添加到数组中
				for(int i =0; i < data_sendto_server_row; i++)
				{
					list1 = new ArrayList<String>();
					for(int j=0; j < LATEST_DATA_COLUME; j++)
					{	
						list1.add(String.valueOf(data_sendto_server[i][j]));
					}
					temp_arraylist.add(list1);
				}
				Log.i(LOG_TAG, "wwj>>>33-temp_arraylist.size()="+temp_arraylist.size());
				for(int i =0; i < temp_arraylist.size(); i++)
				{
					Log.i(LOG_TAG, "wwj>>>33-temp_arraylist.get("+i+")="+temp_arraylist.get(i));
				}
				//重新更新记录所有的新数据
				temp_latest_data = new int[temp_arraylist.size()][LATEST_DATA_COLUME];
				for(int i =0; i < temp_arraylist.size(); i++)
				{
					ArrayList<String> temp_list = temp_arraylist.get(i);
					Log.i(LOG_TAG, "wwj>>>44--temp_arraylist.get("+i+")="+temp_list);
					for(int j =0; j < temp_list.size();j++)
					{
						temp_latest_data[i][j] = Integer.valueOf(temp_list.get(j));
						Log.i(LOG_TAG, "wwj>>>55--temp_list.get("+j+")="+temp_list.get(j));
					}	
				}
				// The row count follows the rebuilt array, so later lookups cover the appended
				// rows.
				temp_latest_data_row = temp_arraylist.size();
			}
		}
	}
	/**
	 * Scratch lists used only while rebuilding the cache; each call replaces them.
	 */
	ArrayList<ArrayList<String>> temp_arraylist;
	ArrayList<String> list1;
	/**
	 * True when some cache row equals the given row in all LATEST_DATA_COLUME columns; the
	 * parameter shadows the static latest_data. The inner loop stops at the first differing
	 * column, so equ_num reaches 11 only on a full match, and it is reset before the next row.
	 * Relies on temp_latest_data already existing, which the new-day branch ensures before any
	 * same-day call.
	 */
	private boolean Is_inside_temp_latest_data(int[] latest_data) 
	{
		for(int j = 0; j < LATEST_DATA_COLUME; j++)
		{
			Log.i(LOG_TAG, "wwj>>>打印新的数据-latest_data["+j+"]="+latest_data[j]);	
		}
		int equ_num = 0;
		boolean result = false;
		for(int i =0; i < temp_latest_data.length; i++)
		{
			for(int j =0; j <temp_latest_data[i].length;j++)
			{	
				Log.i(LOG_TAG, "wwj>>>Sportsdata.temp_latest_data["+i+"]["+j+"]="+temp_latest_data[i][j]);	
				Log.i(LOG_TAG, "wwj>>>latest_data["+j+"]="+latest_data[j]);	
				if(latest_data[j] == temp_latest_data[i][j])
				{
					equ_num++;
				}
				else
				{
					break;
				}
			}
			if(equ_num == Sportsdata.LATEST_DATA_COLUME)
			{
				result = true;
				Log.i(LOG_TAG, "wwj>>> 老的数据--retrun true");
				break;
			}
			else
			{
				equ_num = 0;
			}
		}
		if(!result)
		{
			Log.i(LOG_TAG, "wwj>>> 新的数据--retrun false");
		}
		return result;		
	}

	/**
	 * True when the timestamp falls on the latest date found in this parse and the hour and minute
	 * are within a day's clock range; e.g. 24:00 or 10:60 are rejected.
	 */
	public boolean Is_inside_latest_sportsday(int year, int month, int day, int hour, int min) 
	{
		return ((year == latest_year)&&(month == latest_month)&&(day == latest_day)&&(hour >=0 && hour <24)&&(min >=0 && min <60));
	}
	
	/**
	 * Uploads each row chosen by getSportsDataSendToServer as its own POST, in row order. Each
	 * body carries type "1", the session id, the step total, the kilometres derived from it, and
	 * the start and end times.
	 */
	public void sendSportsdataToServer()
	{	
		Log.i(LOG_TAG, "wwj>>>sendSportsdataToServer");	
		getSportsDataSendToServer();
		Log.i(LOG_TAG, "wwj>>>data_sendto_server_row="+data_sendto_server_row);	
		for(int i=0; i < data_sendto_server_row; i++)
		{
			for(int j =0; j < LATEST_DATA_COLUME; j++)
    		{
				Log.i(LOG_TAG, "wwj>>>Sportsdata.data_sendto_server["+i+"]["+j+"]" + data_sendto_server[i][j]);
    		}
		}   
		for(int i=0; i < data_sendto_server_row; i++)
		{
			HashMap<String, String> SportsdataMap = new HashMap<String, String>();
			DecimalFormat df = new DecimalFormat("00");   // 格式化时间，例如10:1 10:01

			// The step total is the last column, index 10.
			String actualstep = String.valueOf(data_sendto_server[i][Sportsdata.LATEST_DATA_COLUME-1]);
			float distance=calculated_km_data(Integer.valueOf(actualstep));
			String km = String.valueOf(distance);
			Log.i(LOG_TAG, "wwj>>>distance["+i+"]"+distance);
			// Hour and minute are zero-padded but month and day are not: month 9, day 4, hour 8,
			// minute 5 give "-9-4 08:05:00" after the year, and seconds are always "00".
			String sports_start_time = String.valueOf(data_sendto_server[i][Sportsdata.START_YEAR])+"-"+
					String.valueOf(data_sendto_server[i][Sportsdata.START_MONTH])+"-"+
					String.valueOf(data_sendto_server[i][Sportsdata.START_DAY])+" "+
					df.format(data_sendto_server[i][Sportsdata.START_HOUR])+":"+
					df.format(data_sendto_server[i][Sportsdata.START_MIN])+":"+
					"00";
			
			String sports_end_time = String.valueOf(data_sendto_server[i][Sportsdata.END_YEAR])+"-"+
					String.valueOf(data_sendto_server[i][Sportsdata.END_MONTH])+"-"+
					String.valueOf(data_sendto_server[i][Sportsdata.END_DAY])+" "+
					df.format(data_sendto_server[i][Sportsdata.END_HOUR])+":"+
					df.format(data_sendto_server[i][Sportsdata.END_MIN])+":"+
					"00";

			SportsdataMap.put(server_send_string[0], "1");
			SportsdataMap.put(server_send_string[1], conn.sessionid);
			SportsdataMap.put(server_send_string[2], actualstep);
			SportsdataMap.put(server_send_string[3], km);
			SportsdataMap.put(server_send_string[4], sports_start_time);
			SportsdataMap.put(server_send_string[5], sports_end_time);
			Log.i(LOG_TAG, "wwj>>>actualstep["+i+"]="+actualstep);
			Log.i(LOG_TAG, "wwj>>>km["+i+"]="+km);
			Log.i(LOG_TAG, "wwj>>>sports_start_time["+i+"]="+sports_start_time);
			Log.i(LOG_TAG, "wwj>>>sports_end_time["+i+"]="+sports_end_time);
			Log.i(LOG_TAG, "wwj>>>conn.sessionid set="+(conn.sessionid != null));

			String path = "http://203.0.113.10:8080/c/setRecord";
			Log.i(LOG_TAG, "wwj>>>sendSportsdataToServer-11");
			String sendSportsdata = HttpRequester.sendCustomDataByHttpClientPost(path, SportsdataMap);
			Log.i(LOG_TAG, "wwj>>>sendSportsdataToServer-22-sendSportsdata="+sendSportsdata);
			// state starts empty, so a response that is not JSON or lacks "state" counts as not
			// accepted.
			String state = "";
			try {
				JSONObject jsonObject = new JSONObject(sendSportsdata);
				state = jsonObject.getString("state");
				Log.i(LOG_TAG, "wwj>>>sendSportsdataToServer-state="+state);
			} catch (JSONException e) {
				Log.i(LOG_TAG, "wwj>>>sendSportsdataToServer-异常");
				e.printStackTrace();
			}
			// Not accepted by the server: the row leaves the sent-cache (a zeroed row matches no
			// record), so the next sync sends it again.
			if(!state.equals("1"))
			{
				// Only the first identical cache row is zeroed, and the array keeps its length.
				for(int k = 0; k < temp_latest_data.length; k++)
				{
					if(Arrays.equals(temp_latest_data[k], data_sendto_server[i]))
					{
						temp_latest_data[k] = new int[LATEST_DATA_COLUME];
						break;
					}
				}
			}
		}
	}
	
	/**
	 * Posts one fixed record with the current session id and logs the reply, reading "results"
	 * only when state is "1"; it changes no fields.
	 */
	public void testsendSportsdataToServer()
	{	
		Log.i(LOG_TAG, "wwj>>>测试--运动数据--发送至服务器");	
		HashMap<String, String> SportsdataMap = new HashMap<String, String>();
		SportsdataMap.put(server_send_string[0], "1");
		SportsdataMap.put(server_send_string[1], conn.sessionid);
		SportsdataMap.put(server_send_string[2], "20000");
		SportsdataMap.put(server_send_string[3], "20");
		SportsdataMap.put(server_send_string[4], "2014-09-04 02:11:12");//test_sports_start_time
		SportsdataMap.put(server_send_string[5], "2014-09-04 06:45:04");//test_sports_end_time
		String path = "http://203.0.113.10:8080/c/setRecord";
		String sendSportsdata = HttpRequester.sendCustomDataByHttpClientPost(path, SportsdataMap);
		Log.i(LOG_TAG, "wwj>>>-测试--运动数据-sendSportsdata="+sendSportsdata);
		try {
			JSONObject jsonObject = new JSONObject(sendSportsdata);
			String state = jsonObject.getString("state");
			Log.i(LOG_TAG, "wwj>>>测试--运动数据--state="+state);

			if(state.equals("1"))
			{
				String results = jsonObject.getString("results");
				Log.i(LOG_TAG, "wwj>>> 测试--运动数据--results = " + results);
		      
			}
		} catch (JSONException e) {
			Log.i(LOG_TAG, "wwj>>>测试--运动数据--异常");
			e.printStackTrace();
		}

	}
	/**
	 * Fetches stored records for a date range into server_data. The response must be JSON with
	 * "state"; on "1", the "results" string is parsed again as an object whose "list" array holds
	 * one record per element. Any JSONException, including one for a missing key, is caught and
	 * sets SERVER_DATA_ROW to 0.
	 */
	public void getSportsdataFromServer(String date_start,String date_end)
	{
		Log.i(LOG_TAG, "wwj>>>--从服务器--获取运动数据 ---");
		//从服务器获得数据的日期，yyyy-MM-dd
		HashMap<String, String> SportsdataMap = new HashMap<String, String>();
		// The session id goes under server_send_string[1], the same key that uploads use.
		SportsdataMap.put(server_send_string[1], conn.sessionid);
		SportsdataMap.put(start_date, date_start);
		SportsdataMap.put(end_date, date_end);
		
		String path = "http://203.0.113.10:8080/c/getRecords";
		String getSportsdata = HttpRequester.sendCustomDataByHttpClientPost(path, SportsdataMap);
		try {
			JSONObject jsonObject = new JSONObject(getSportsdata);
			String state = jsonObject.getString("state");
			if(state.equals("1"))
			{
				String results = jsonObject.getString("results");
				Log.i(LOG_TAG, "wwj>>> 获取运动数据-- results = " + results);
				JSONObject resultsJsonObject = new JSONObject(results);
				String list = resultsJsonObject.getString("list");
				JSONArray list_array = new JSONArray(list);
				// The count is set before any rows are parsed, so an empty list makes it 0 while
				// server_data keeps its previous rows.
				SERVER_DATA_ROW = list_array.length();
				if(SERVER_DATA_ROW>0)
				{
					server_data =new String[SERVER_DATA_ROW][SERVER_DATA_COLUME];
					for(int i=0; i< SERVER_DATA_ROW; i++)
					{
						JSONObject list_arrayJsonObject = list_array.getJSONObject(i);
						Log.i(LOG_TAG, "wwj>>>获取运动数据--  list_arrayJsonObject = "+list_arrayJsonObject);
						// A record without "actualstep" leaves its whole row null; otherwise each
						// missing key leaves only that column null.
						if(list_arrayJsonObject.has(server_get_string[0]))
						{
							if(list_arrayJsonObject.getString(server_get_string[0])!=null)
							{
								for(int j=0; j<SERVER_DATA_COLUME; j++)
								{
									if(list_arrayJsonObject.has(server_get_string[j]))
										server_data[i][j] = list_arrayJsonObject.getString(server_get_string[j]);
									else
									{
										server_data[i][j] = null;
										Log.i(LOG_TAG, "wwj>>>--此运动数据为空");
									}
								}
							}
						}
					}
			
					Log.i(LOG_TAG, "wwj>>>数据记录条数--  SERVER_DATA_ROW = "+SERVER_DATA_ROW);				
					Log.i(LOG_TAG, "wwj>>>--成功--获取--运动数据--over");
				}

			}
			else 
			{
				// On any other state, the previous server_data and SERVER_DATA_ROW stay as they
				// were; a reply without "msg" throws into the catch, which zeroes the count.
				String msg = jsonObject.getString("msg");
				Log.i(LOG_TAG, "wwj>>> jsonObject msg = " + msg);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Log.i(LOG_TAG, "wwj>>>获取运动数据-- 异常 ");
			SERVER_DATA_ROW = 0;
		}
	}
/**
 * 得到自定义的progressDialog
 * @param context
 * @param msg
 * @return
 */
public Dialog createLoadingDialog(Context context, String msg) {
       // Builds the dialog but does not show it; the animation starts at once, and the caller
       // decides when to show and dismiss it.
       LayoutInflater inflater = LayoutInflater.from(context);
       View v = inflater.inflate(R.layout.loading_dialog, null);// 得到加载view
       LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);// 加载布局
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
       // Only the dialog_view layout from the inflated view becomes the content, stretched to fill
       // the dialog.
       loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
                     LinearLayout.LayoutParams.MATCH_PARENT,
                     LinearLayout.LayoutParams.MATCH_PARENT));// 设置布局
       return loadingDialog;

}
	
}
