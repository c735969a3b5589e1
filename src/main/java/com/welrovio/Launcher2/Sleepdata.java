/*
 * Parses sleep records that arrive as a string array and keeps those that fall in the sleep day
 * ending on the latest wake date, then posts them one by one to a server; it can also fetch stored
 * records back into a string table. staticsDataAndSendtoServer fills data and finds the latest end
 * date. It then derives the day before, clips each record to the window between 20:00 on those two
 * days into latest_data, and totals deep and overall minutes before calling sendSleepdataToServer.
 * getSleepDataSendToServer checks each row against temp_arraylist, the rows already posted, so a
 * repeated sync of the same day posts only new rows, and a rejected post takes its row back out of
 * that list. Most state is static and shared, but temp_arraylist and list1 belong to each
 * instance, so the repeat check only holds when the same object is reused.
 */
package com.welrovio.Launcher2;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.mtk.data.Log;
import com.welrovio.Launcher1.HttpRequester;

import java.lang.reflect.Array;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Sleepdata {

	private static final String LOG_TAG = "Sleepdata";

	/**
	 * Column indexes into one 11-int record: start date and time in 0 to 4, end date and time in 5
	 * to 9, deep sleep minutes in 10; every row of data, latest_data and data_sendto_server uses
	 * this order.
	 */
	public static final int START_YEAR = 0;
	public static final int START_MONTH = 1;
	public static final int START_DAY = 2;
	public static final int START_HOUR = 3;
	public static final int START_MIN = 4;

	/**
	 * Position in the received array where the first record begins; it shares the value 5 with
	 * END_YEAR but indexes temp_receive, not a record row.
	 */
	public static final int START_YEAR_INDEX = 5;

	public static final int END_YEAR = 5;
	public static final int END_MONTH = 6;
	public static final int END_DAY = 7;
	public static final int END_HOUR = 8;
	public static final int END_MIN = 9;

	public static final int DEEPSLEEP_MIN = 10;
	/**
	 * Position in the received array that holds the record count, just before the first record.
	 */
	public static final int RECORD_NUM_INDEX = 4;

	public static final int DATA_COLUME = 11;

	public static int record_num;

	/**
	 * Every parsed record, rebuilt on each call of staticsDataAndSendtoServer.
	 */
	public static int data[][];

	public static int latest_data_row = 0;
	/**
	 * Records of the latest sleep day after clipping to the window; only the first latest_data_row
	 * rows are filled and the rest stay zero.
	 */
	public static int latest_data[][];

	public static int latest_year = 0;
	public static int latest_month = 0;
	public static int latest_day = 0;

	/**
	 * Sums over the rows of latest_data, reset to zero at the start of each parse.
	 */
	public static int latest_day_deep_total_min = 0;
	public static int latest_day_total_min = 0;

	public static int satis_curoff_time_hour = 20; // 每天20:00点为一天的睡眠 分界线。
	public static int satis_curoff_time_min = 0;

	/**
	 * The calendar day before the latest end date, set by get_Pre_Latest_date; together with the
	 * cutoff it marks where the window starts.
	 */
	public static int pre_latest_year;
	public static int pre_latest_month;
	public static int pre_latest_day;

	/**
	 * Rows picked for posting by getSleepDataSendToServer; the array is sized by latest_data_row
	 * but only data_sendto_server_row rows are filled.
	 */
	public static int data_sendto_server_row;
	public static int data_sendto_server[][];

	/**
	 * Date of the sleep day whose rows were last recorded as posted; all zero means nothing was
	 * posted yet, which forces a full send.
	 */
	public static int temp_latest_year = 0;
	public static int temp_latest_month = 0;
	public static int temp_latest_day = 0;

	/**
	 * Keys of the post body, filled in this order by sendSleepdataToServer: entry 0 gets a fixed
	 * value, entry 1 the session id, then deep minutes, start time and end time.
	 */
	public static final String server_send_string[] = { "type", "z",
			"deepsleep", "sleeptime", "waketime" };
	/**
	 * Keys read from each fetched record; their positions match DEEPSLEEP, SLEEP_TIME and
	 * WAKE_TIME, the columns of server_data.
	 */
	public static final String server_get_string[] = { "deepsleep",
			"sleeptime", "waketime" };
	public static final int DEEPSLEEP = 0;
	public static final int SLEEP_TIME = 1;
	public static final int WAKE_TIME = 2;

	public static final int SERVER_DATA_COLUME = 3;
	public static int SERVER_DATA_ROW;
	/**
	 * Filled by getSleepdataFromServer with SERVER_DATA_ROW rows; a fetched record without the
	 * deep sleep key leaves every cell of its row null.
	 */
	public static String server_data[][];

	public static int sun_server_data_row;
	public static long sun_server_day_sleeptime;
	public static String cur_sun_server_data[][];

	public static int mon_server_data_row;
	public static long mon_server_day_sleeptime;
	public static String cur_mon_server_data[][];

	public static int tue_server_data_row;
	public static long tue_server_day_sleeptime;
	public static String cur_tue_server_data[][];

	public static int wed_server_data_row;
	public static long wed_server_day_sleeptime;
	public static String cur_wed_server_data[][];

	public static int thu_server_data_row;
	public static long thu_server_day_sleeptime;
	public static String cur_thu_server_data[][];

	public static int fri_server_data_row;
	public static long fri_server_day_sleeptime;
	public static String cur_fri_server_data[][];

	public static int sat_server_data_row;
	public static long sat_server_day_sleeptime;
	public static String cur_sat_server_data[][];

	public static Calendar calLatestDate = Calendar.getInstance();

	public static Calendar calCurWeekStart = Calendar.getInstance();
	public static Calendar calweektoday = Calendar.getInstance();

	public static Calendar calServerStartday = Calendar.getInstance();
	public static Calendar calServerEndday = Calendar.getInstance();

	public static Calendar calCurWeekDay = Calendar.getInstance();

	public static int bar_data_num_h;

	public static int bar_date_h;

	public static int linearwdith;
	public static int linearheight;

	public static int leftmargin;

	public static float heightRatio[];

	public static int flag = -1;

	public static LinearLayout layout_barview;

	public static LinearLayout llayParentWeek = null;
	public static LinearLayout llayParent = null;
	public static LinearLayout.LayoutParams lpParent = null;

	public static String weekstring[];

	public static int DataSize;
	public static int DayNameSize;
	public static int DayNumberSize;
	public static int server_which_page = 0;

	public static final int NUM_ITEMS = 365;

	public static TextView btnTodayDate;

	// 广播消息 开始发送获取睡眠数据的请求
	public static final String GET_SLEEP_DATA_ACTION = "GetSleepDataRequst";

	// 刷新活动页面的数据
	public static final String REFRESH_SLEEP_ACTIVITY_DATA_ACTION = "RefreshSleepActivitydata";

	// 打断发送序列
	public static final String BREAK_SEND_SLEEP_DATA_ACTION = "BrakeSendSleepDataRequst";

	// 连接丢失时刷新当前的活动界面;
	public static final String BT_CONNECT_LOST_REFRESH_SLEEP_ACTIVITY = "BTConnectLostRefreshSleepActivity";

	/**
	 * Needs temp_receive[4] to hold a number and at least 5 + 11 * record_num entries after it; a
	 * count of zero or less does nothing and leaves the previous data in place. For example,
	 * record_num 2 reads indexes 5 through 26.
	 */
	public void staticsDataAndSendtoServer(String[] temp_receive) {
		int index = 0;
		int k = START_YEAR_INDEX;

		// Integer.valueOf throws NumberFormatException for non-numeric text, and this method does
		// not catch it.
		record_num = Integer.valueOf(temp_receive[RECORD_NUM_INDEX]);
		Log.i(LOG_TAG, "wwj>>>Sleepdata.record_num=" + record_num);

		if (record_num > 0) {
			data = new int[record_num][DATA_COLUME];
			for (index = 0; index < record_num; index++) {
				for (int m = 0; m < DATA_COLUME; m++) {
					data[index][m] = Integer.valueOf((temp_receive[k]));
					Log.i(LOG_TAG, "wwj>>>Sleepdata[" + index + "][" + m + "]"
							+ data[index][m]);
					k++;
				}
			}

			// Seeds the latest date from the first record, then compares year, then month, then
			// day; END dates 2014-9-30 and 2014-10-1 give 2014-10-1, since month 10 beats 9 before
			// the days are compared.
			latest_year = data[0][END_YEAR];
			latest_month = data[0][END_MONTH];
			latest_day = data[0][END_DAY];

			for (index = 1; index < record_num; index++) {
				if (latest_year < data[index][END_YEAR]) {
					latest_year = data[index][END_YEAR];
					latest_month = data[index][END_MONTH];
					latest_day = data[index][END_DAY];
				} else if (latest_year == data[index][END_YEAR]) {
					if (latest_month < data[index][END_MONTH]) {
						latest_month = data[index][END_MONTH];
						latest_day = data[index][END_DAY];

					} else if (latest_month == data[index][END_MONTH]) {
						if (latest_day < data[index][END_DAY]) {
							latest_day = data[index][END_DAY];
						}
					}
				}
			}

			Log.i(LOG_TAG, "wwj>>>Sleepdata.latest_year=" + latest_year);
			Log.i(LOG_TAG, "wwj>>>Sleepdata.latest_month=" + latest_month);
			Log.i(LOG_TAG, "wwj>>>Sleepdata.latest_day=" + latest_day);

			// get pre-latest_day for this latest_day.
			get_Pre_Latest_date();

			// Sized for all records because each record adds at most one clipped row.
			latest_data = new int[record_num][DATA_COLUME];

			latest_data_row = 0;
			latest_day_deep_total_min = 0;
			latest_day_total_min = 0;
			for (index = 0; index < record_num; index++) {
				// Full length of the record in minutes, used only to drop records of a day or
				// longer.
				long total_d_time = getDifferenceTimevalue(data[index][START_YEAR], data[index][START_MONTH],
						data[index][START_DAY], data[index][START_HOUR],
						data[index][START_MIN], data[index][END_YEAR],
						data[index][END_MONTH], data[index][END_DAY],
						data[index][END_HOUR], data[index][END_MIN]);

				// Records of 24 hours or more are dropped, and so are records whose start and end
				// both lie outside the window, since no branch handles that pair.
				if (total_d_time < (24 * 60)) {
					// 注释：休息小于一整天时间
					if (Is_inside_latest_sleepday(data[index][START_YEAR], data[index][START_MONTH],
							data[index][START_DAY], data[index][START_HOUR], data[index][START_MIN])) { // 开始睡眠在这个时间段
						// Both ends inside the window: the record is copied unchanged and its full
						// length and deep minutes are added.
						if (Is_inside_latest_sleepday(data[index][END_YEAR], data[index][END_MONTH],
								data[index][END_DAY], data[index][END_HOUR], data[index][END_MIN])) {
							// 一、开始睡眠和结束睡眠时间均在这个时间段内

							Log.i(LOG_TAG, "wwj>>>一、开始睡眠和结束睡眠时间均在这个时间段内");

							for (int n = 0; n < DATA_COLUME; n++) {
								latest_data[latest_data_row][n] = data[index][n];
								Log.i(LOG_TAG, "wwj>>>Sleepdata.latest_data["
										+ latest_data_row + "][" + n + "]"
										+ latest_data[latest_data_row][n]);
							}

							// 深睡时间
							latest_day_deep_total_min += data[index][DEEPSLEEP_MIN];
							Log.i(LOG_TAG,
									"wwj>>>Sleepdata.latest_day_deep_total_min="
											+ latest_day_deep_total_min);

							// 总睡眠时间。
							long total_d_time_s = getDifferenceTimevalue(
									data[index][START_YEAR],
									data[index][START_MONTH],
									data[index][START_DAY],
									data[index][START_HOUR],
									data[index][START_MIN],
									data[index][END_YEAR], data[index][END_MONTH],
									data[index][END_DAY],
									data[index][END_HOUR],
									data[index][END_MIN]);

							Log.i(LOG_TAG, "wwj>>>total_d_time=" + total_d_time_s);

							latest_day_total_min += total_d_time_s;
							Log.i(LOG_TAG,
									"wwj>>>Sleepdata.latest_day_total_min="
											+ latest_day_total_min);

							latest_data_row++;
						} else { // 二、开始睡眠在这个时间段，但结束睡眠不在这个时间段；
							Log.i(LOG_TAG,
									"// 二、开始睡眠在这个时间段，但结束睡眠不在这个时间段；");

							for (int n = 0; n < DATA_COLUME; n++) {
								latest_data[latest_data_row][n] = data[index][n];
							}

							// Start inside but end past the cutoff: the end becomes 20:00 on the
							// latest day and deep sleep is split in proportion. Start 18:00 and
							// end 21:00 on the latest day with 90 deep minutes give t1 120 and t2
							// 60, so deep is 90 * 120 / 180 = 60 and the total grows by 120.
							latest_data[latest_data_row][END_YEAR] = latest_year;
							latest_data[latest_data_row][END_MONTH] = latest_month;
							latest_data[latest_data_row][END_DAY] = latest_day;

							latest_data[latest_data_row][END_HOUR] = satis_curoff_time_hour;
							latest_data[latest_data_row][END_MIN] = satis_curoff_time_min;

							for (int n = 0; n < DATA_COLUME; n++) {
								Log.i(LOG_TAG, "wwj>>>Sleepdata.latest_data["
										+ latest_data_row + "][" + n + "]"
										+ latest_data[latest_data_row][n]);
							}

							long total_d_time_1 = getDifferenceTimevalue(
									data[index][START_YEAR],
									data[index][START_MONTH],
									data[index][START_DAY],
									data[index][START_HOUR],
									data[index][START_MIN], latest_year,
									latest_month, latest_day,
									satis_curoff_time_hour,
									satis_curoff_time_min);

							Log.i(LOG_TAG, "wwj>>>total_d_time_1="
									+ total_d_time_1);

							long total_d_time_2 = getDifferenceTimevalue(
									latest_year,
									latest_month,
									latest_day,
									satis_curoff_time_hour,
									satis_curoff_time_min,
									data[index][END_YEAR],
									data[index][END_MONTH],
									data[index][END_DAY],
									data[index][END_HOUR],
									data[index][END_MIN]);

							Log.i(LOG_TAG, "wwj>>>total_d_time_2="
									+ total_d_time_2);

							// t1 + t2 is the record's whole length; the integer division truncates
							// toward zero.
							latest_data[latest_data_row][DEEPSLEEP_MIN] = (int) ((total_d_time_1 * data[index][DEEPSLEEP_MIN]) / (total_d_time_1 + total_d_time_2));

							Log.i(LOG_TAG, "wwj>>>Sleepdata.latest_data["
									+ latest_data_row + "][" + DEEPSLEEP_MIN
									+ "]"
									+ latest_data[latest_data_row][DEEPSLEEP_MIN]);

							// 深睡时间
							latest_day_deep_total_min += latest_data[latest_data_row][DEEPSLEEP_MIN];
							Log.i(LOG_TAG,
									"wwj>>>Sleepdata.latest_day_deep_total_min="
											+ latest_day_deep_total_min);

							// 总睡眠时间。
							latest_day_total_min += total_d_time_1;
							Log.i(LOG_TAG,
									"wwj>>>Sleepdata.latest_day_total_min="
											+ latest_day_total_min);

							latest_data_row++;
						}

					} else { // 三、开始睡眠不在这个时间段，但结束睡眠在这个时间段
						if (Is_inside_latest_sleepday(data[index][END_YEAR], data[index][END_MONTH],
								data[index][END_DAY], data[index][END_HOUR], data[index][END_MIN])) {

							Log.i(LOG_TAG,
									"//三、开始睡眠不在这个时间段，但结束睡眠在这个时间段");

							for (int n = 0; n < DATA_COLUME; n++) {
								latest_data[latest_data_row][n] = data[index][n];
							}

							// End inside but start before the window: the start becomes 20:00 on
							// the previous day and the deep share uses t2, the part after the
							// cutoff. Start 19:00 and end 23:00 on the previous day with 40 deep
							// minutes give t1 60 and t2 180, so deep is 40 * 180 / 240 = 30 and
							// the total grows by 180.
							latest_data[latest_data_row][START_YEAR] = pre_latest_year;
							latest_data[latest_data_row][START_MONTH] = pre_latest_month;
							latest_data[latest_data_row][START_DAY] = pre_latest_day;

							latest_data[latest_data_row][START_HOUR] = satis_curoff_time_hour;
							latest_data[latest_data_row][START_MIN] = satis_curoff_time_min;

							for (int n = 0; n < DATA_COLUME; n++) {
								Log.i(LOG_TAG, "wwj>>>Sleepdata.latest_data["
										+ latest_data_row + "][" + n + "]"
										+ latest_data[latest_data_row][n]);
							}

							long total_d_time_1 = getDifferenceTimevalue(
									data[index][START_YEAR],
									data[index][START_MONTH],
									data[index][START_DAY],
									data[index][START_HOUR],
									data[index][START_MIN], pre_latest_year,
									pre_latest_month, pre_latest_day,
									satis_curoff_time_hour,
									satis_curoff_time_min);

							Log.i(LOG_TAG, "wwj>>>total_d_time_1="
									+ total_d_time_1);

							long total_d_time_2 = getDifferenceTimevalue(
									pre_latest_year,
									pre_latest_month,
									pre_latest_day,
									satis_curoff_time_hour,
									satis_curoff_time_min,
									data[index][END_YEAR],
									data[index][END_MONTH],
									data[index][END_DAY],
									data[index][END_HOUR],
									data[index][END_MIN]);

							Log.i(LOG_TAG, "wwj>>>total_d_time_2="
									+ total_d_time_2);

							latest_data[latest_data_row][DEEPSLEEP_MIN] = (int) ((total_d_time_2 * data[index][DEEPSLEEP_MIN]) / (total_d_time_1 + total_d_time_2));

							Log.i(LOG_TAG, "wwj>>>Sleepdata.latest_data["
									+ latest_data_row + "][" + DEEPSLEEP_MIN
									+ "]"
									+ latest_data[latest_data_row][DEEPSLEEP_MIN]);

							// 深睡时间
							latest_day_deep_total_min += latest_data[latest_data_row][DEEPSLEEP_MIN];
							Log.i(LOG_TAG,
									"wwj>>>Sleepdata.latest_day_deep_total_min="
											+ latest_day_deep_total_min);

							// 总睡眠时间。
							latest_day_total_min += total_d_time_2;

							Log.i(LOG_TAG,
									"wwj>>>Sleepdata.latest_day_total_min="
											+ latest_day_total_min);

							latest_data_row++;
						}
					}
				}
			}

			sendSleepdataToServer();
		}
	}

	/**
	 * Scratch list that is rebuilt for each row before it is added to or matched against
	 * temp_arraylist.
	 */
	ArrayList<String> list1;

	/**
	 * Rows already posted, each as 11 strings in column order; rows are appended, and the only
	 * removal is in sendSleepdataToServer after a rejected post.
	 */
	ArrayList<ArrayList<String>> temp_arraylist = new ArrayList<ArrayList<String>>();

	/**
	 * Picks which rows of latest_data to post and records them in temp_arraylist before the posts
	 * happen; sendSleepdataToServer takes rows back out if they fail.
	 */
	private void getSleepDataSendToServer() {

		data_sendto_server = new int[latest_data_row][DATA_COLUME];

		data_sendto_server_row = 0;

		Log.i(LOG_TAG, "wwj>>>Sleepdata.temp_latest_year=" + temp_latest_year);
		Log.i(LOG_TAG, "wwj>>>Sleepdata.temp_latest_month="
				+ temp_latest_month);
		Log.i(LOG_TAG, "wwj>>>Sleepdata.temp_latest_day=" + temp_latest_day);
		Log.i(LOG_TAG, "wwj>>>Sleepdata.latest_year=" + latest_year);
		Log.i(LOG_TAG, "wwj>>>Sleepdata.latest_month=" + latest_month);
		Log.i(LOG_TAG, "wwj>>>Sleepdata.latest_day=" + latest_day);

		// Full send when nothing was posted yet or the latest day changed: every row is appended
		// to temp_arraylist and copied for posting, and the stored date becomes the current latest
		// date.
		if ((temp_latest_year == 0 && temp_latest_month == 0 && temp_latest_day == 0)

		|| (temp_latest_year != latest_year) || (temp_latest_month != latest_month)
				|| (temp_latest_day != latest_day)) {

			for (int r = 0; r < latest_data_row; r++) {
				list1 = new ArrayList<String>();
				for (int c = 0; c < DATA_COLUME; c++) {
					list1.add(String.valueOf(latest_data[r][c]));
				}
				temp_arraylist.add(list1);
			}

			temp_latest_year = latest_year;
			temp_latest_month = latest_month;
			temp_latest_day = latest_day;

			for (int r = 0; r < latest_data_row; r++) {
				for (int c = 0; c < DATA_COLUME; c++) {
					data_sendto_server[r][c] = latest_data[r][c];
				}
			}

			data_sendto_server_row = latest_data_row;

		} else {
			// Same day as the last sync: only rows not already in temp_arraylist are picked and
			// recorded, so a resync of an unchanged day posts nothing.
			System.out.println("Sleepdata.latest_data_row===" + latest_data_row);
			for (int r = 0; r < latest_data_row; r++) {
				Log.i(LOG_TAG, "wwj>>>IS_inside_temp="
						+ Is_inside_temp_latest_data(latest_data[r]));
				if (!Is_inside_temp_latest_data(latest_data[r])) {
					list1 = new ArrayList<String>();
					for (int c = 0; c < DATA_COLUME; c++) {
						data_sendto_server[data_sendto_server_row][c] = latest_data[r][c];
						list1.add(String.valueOf(latest_data[r][c]));
					}
					data_sendto_server_row++;
					temp_arraylist.add(list1);
				}

			}
		}

	}

	/**
	 * Compares the row column by column with each stored row; the first mismatch breaks out to try
	 * the next stored row, and matching through the last column returns true. An empty list gives
	 * false.
	 */
	private boolean Is_inside_temp_latest_data(int[] r_data) {
		for (int i = 0; i < temp_arraylist.size(); i++) {
			ArrayList<String> temp_list = temp_arraylist.get(i);
			Log.i(LOG_TAG, "wwj>>>temp_list[" + i + "]=" + temp_list);
			for (int j = 0; j < (temp_list.size()); j++) {
				int temp_data = Integer.valueOf(temp_list.get(j));
				Log.i(LOG_TAG, "wwj>>>temp_data[" + j + "]=" + temp_data);
				Log.i(LOG_TAG, "wwj>>>latest_data[" + j + "]=" + r_data[j]);

				if (r_data[j] != temp_data) {
					break;
				}
				if (j == (DATA_COLUME - 1)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Expects "yyyy-MM-dd HH:mm" text and returns 0 when either argument is null; parsing stops at
	 * the minutes, so trailing seconds are ignored and the result is whole minutes, negative if
	 * the end is earlier.
	 */
	public long getDifferendceTimevalue(String date_start, String date_end) {

		SimpleDateFormat dfs = new SimpleDateFormat("yyyy-MM-dd HH:mm");

		Date begin = null;
		Date end = null;
		long total_minute = 0;

		if ((date_start != null) && (date_end != null)) {
			try {
				begin = dfs.parse(date_start);

			} catch (ParseException e) {
				e.printStackTrace();
			}
			try {
				end = dfs.parse(date_end);

			} catch (ParseException e) {
				e.printStackTrace();
			}

			long between = (end.getTime() - begin.getTime()) / 1000;// 除以1000是为了转换成秒
			Log.i(LOG_TAG, "wwj>>>onCreate--between=" + between);

			total_minute = between / 60;
			Log.i(LOG_TAG, "wwj>>>onCreate--total_minute=" + total_minute);
		}
		return total_minute;
	}

	/**
	 * Builds unpadded text such as "2014-9-1 7:5", which the numeric pattern still parses, and
	 * returns whole minutes, negative when the end is earlier. For example, 2014-9-1 22:30 to
	 * 2014-9-2 6:15 gives 90 + 375 = 465.
	 */
	public long getDifferenceTimevalue(int start_year, int start_month,
			int start_day, int start_hour, int start_min, int end_year,
			int end_month, int end_day, int end_hour, int end_min) {

		SimpleDateFormat dfs = new SimpleDateFormat("yyyy-MM-dd HH:mm");

		Date begin = null;
		Date end = null;

		String begin_date;
		try {
			begin_date = String.valueOf(start_year) + "-"
					+ String.valueOf(start_month) + "-"
					+ String.valueOf(start_day) + " "
					+ String.valueOf(start_hour) + ":"
					+ String.valueOf(start_min);
			begin = dfs.parse(begin_date);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		String end_date;
		try {
			end_date = String.valueOf(end_year) + "-"
					+ String.valueOf(end_month) + "-"
					+ String.valueOf(end_day) + " " + String.valueOf(end_hour)
					+ ":" + String.valueOf(end_min);
			end = dfs.parse(end_date);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		long between = (end.getTime() - begin.getTime()) / 1000;// 除以1000是为了转换成秒
		Log.i(LOG_TAG, "wwj>>>onCreate--between=" + between);

		long total_minute = between / 60;
		Log.i(LOG_TAG, "wwj>>>onCreate--total_minute=" + total_minute);

		return total_minute;
	}

	/**
	 * Derives the previous calendar day through Calendar, so month and year roll over: 2015-3-1
	 * gives 2015-2-28 and 2014-1-1 gives 2013-12-31. It must run after the latest date is found
	 * and before any Is_inside_latest_sleepday call.
	 */
	private void get_Pre_Latest_date() {
		Calendar calPreday = Calendar.getInstance();

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

		try {
			Log.i(LOG_TAG, "wwj>>>Sleepdata.latest_year=" + latest_year);
			Log.i(LOG_TAG, "wwj>>>Sleepdata.latest_month=" + latest_month);
			Log.i(LOG_TAG, "wwj>>>Sleepdata.latest_day=" + latest_day);
			calPreday.setTime(sdf.parse(String.valueOf(latest_year) + "-"
					+ String.valueOf(latest_month) + "-"
					+ String.valueOf(latest_day)));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		calPreday.add(Calendar.DAY_OF_MONTH, -1);

		pre_latest_year = calPreday.get(Calendar.YEAR);
		// Calendar.MONTH counts from 0, so adding 1 returns to the records' convention.
		pre_latest_month = calPreday.get(Calendar.MONTH) + 1;
		pre_latest_day = calPreday.get(Calendar.DAY_OF_MONTH);

		Log.i(LOG_TAG, "wwj>>>Sleepdata.pre_latest_year=" + pre_latest_year);
		Log.i(LOG_TAG, "wwj>>>Sleepdata.pre_latest_month=" + pre_latest_month);
		Log.i(LOG_TAG, "wwj>>>Sleepdata.pre_latest_day=" + pre_latest_day);
	}

	/**
	 * Returns true only for times strictly after 20:00 on the previous day and strictly before
	 * 20:00 on the latest day; a time of exactly 20:00 at either end counts as outside.
	 */
	private boolean Is_inside_latest_sleepday(int small_year,
			int small_month, int small_day, int small_hour, int small_min) {
		// Date counts months from 0, the watch's records from 1.
		Date given_start_time = new Date(pre_latest_year, pre_latest_month - 1,
				pre_latest_day, satis_curoff_time_hour,
				satis_curoff_time_min, 0);
		Date given_end_time = new Date(latest_year, latest_month - 1, latest_day,
				satis_curoff_time_hour, satis_curoff_time_min, 0);

		Date compared_time = new Date(small_year, small_month - 1, small_day,
				small_hour, small_min, 0);

		if (compared_time.after(given_start_time)) {
			Log.i(LOG_TAG, "wwj>>>此时间在给定--开始时间--之后");
			if (compared_time.before(given_end_time)) {
				Log.i(LOG_TAG, "wwj>>>此时间在给定--结束时间--之前");
				return true;
			} else {
				Log.i(LOG_TAG, "wwj>>>此时间在给定--结束时间--之后");
				return false;
			}
		} else {
			Log.i(LOG_TAG, "wwj>>>此时间在给定--开始时间--之前");
			return false;
		}
	}

	/**
	 * Posts each picked row in its own synchronous HTTP call and treats a response whose "state"
	 * is "1" as accepted.
	 */
	public void sendSleepdataToServer() {
		Log.i(LOG_TAG, "wwj>>>睡眠数据-ToServer");
		getSleepDataSendToServer();
		for (int i = 0; i < data_sendto_server_row; i++) {
			HashMap<String, String> SleepdataMap = new HashMap<String, String>();

			// Pads hour and minute to two digits while the date stays unpadded, giving text such
			// as 2014-9-1 07:05:00.
			DecimalFormat df = new DecimalFormat("00");

			String deepsleep = String.valueOf(data_sendto_server[i][DEEPSLEEP_MIN]);

			String sleeptime = String.valueOf(data_sendto_server[i][START_YEAR])
					+ "-"
					+ String.valueOf(data_sendto_server[i][START_MONTH])
					+ "-"
					+ String.valueOf(data_sendto_server[i][START_DAY])
					+ " "
					+ df.format(data_sendto_server[i][START_HOUR])
					+ ":" + df.format(data_sendto_server[i][START_MIN])
					+ ":" + "00";

			String waketime = String.valueOf(data_sendto_server[i][END_YEAR]) + "-"
					+ String.valueOf(data_sendto_server[i][END_MONTH]) + "-"
					+ String.valueOf(data_sendto_server[i][END_DAY]) + " "
					+ df.format(data_sendto_server[i][END_HOUR]) + ":"
					+ df.format(data_sendto_server[i][END_MIN]) + ":"
					+ "00";

			SleepdataMap.put(Sleepdata.server_send_string[0], "2");
			SleepdataMap.put(Sleepdata.server_send_string[1], conn.sessionid);
			SleepdataMap.put(Sleepdata.server_send_string[2], deepsleep);
			SleepdataMap.put(Sleepdata.server_send_string[3], sleeptime);
			SleepdataMap.put(Sleepdata.server_send_string[4], waketime);

			Log.i(LOG_TAG, "wwj>>>deepsleep[" + i + "]=" + deepsleep);
			Log.i(LOG_TAG, "wwj>>>sleeptime[" + i + "]=" + sleeptime);
			Log.i(LOG_TAG, "wwj>>>waketime[" + i + "]=" + waketime);

			Log.i(LOG_TAG, "wwj>>>conn.sessionid set=" + (conn.sessionid != null));

			String path = "http://203.0.113.10:8080/c/setRecord";
			Log.i(LOG_TAG, "wwj>>>睡眠数据-ToServer-11");
			String sendSleepdata = HttpRequester
					.sendCustomDataByHttpClientPost(path, SleepdataMap);

			Log.i(LOG_TAG, "wwj>>>睡眠数据-ToServer-22-sendSportsdata="
					+ sendSleepdata);

			JSONObject jsonObject;
			// Stays empty when the reply cannot be parsed, so such a row is handled as rejected
			// below.
			String state = "";
			try {
				jsonObject = new JSONObject(sendSleepdata);
				state = jsonObject.getString("state");
				Log.i(LOG_TAG, "wwj>>>睡眠数据-ToServer-state=" + state);

			} catch (JSONException e) {
				Log.i(LOG_TAG, "wwj>>>睡眠数据-ToServer-异常");
				e.printStackTrace();
			}
			// Not accepted by the server: the row leaves the sent rows, so the next sync sends it
			// again.
			if (!state.equals("1")) {
				// Rebuilding the row as strings lets ArrayList.remove find the stored copy,
				// because list equality compares elements; only the first equal row is removed.
				list1 = new ArrayList<String>();
				for (int c = 0; c < DATA_COLUME; c++) {
					list1.add(String.valueOf(data_sendto_server[i][c]));
				}
				temp_arraylist.remove(list1);
			}
		}
	}

	/**
	 * Posts one fixed record and logs the "results" field when the reply's state is "1"; it does
	 * not touch any stored rows.
	 */
	public void testsendSleepdataToServer() {

		Log.i(LOG_TAG, "wwj>>>测试--睡眠数据--发送至服务器");

		HashMap<String, String> SleepdataMap = new HashMap<String, String>();

		String deepsleep = "200";
		String sleeptime = "2014-09-01 02:11:12";
		String waketime = "2014-09-01 06:45:04";

		SleepdataMap.put(Sleepdata.server_send_string[0], "2");
		SleepdataMap.put(Sleepdata.server_send_string[1], conn.sessionid);
		SleepdataMap.put(Sleepdata.server_send_string[2], deepsleep);
		SleepdataMap.put(Sleepdata.server_send_string[3], sleeptime);
		SleepdataMap.put(Sleepdata.server_send_string[4], waketime);

		String path = "http://203.0.113.10:8080/c/setRecord";
		String sendSleepdata = HttpRequester
				.sendCustomDataByHttpClientPost(path, SleepdataMap);
		Log.i(LOG_TAG, "wwj>>>-测试--睡眠数据sendSleepdata=" + sendSleepdata);

		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(sendSleepdata);
			String state = jsonObject.getString("state");
			Log.i(LOG_TAG, "wwj>>>测试--睡眠数据-state=" + state);
			if (state.equals("1")) { // 成功，返回
				String results = jsonObject.getString("results");
				Log.i(LOG_TAG, "wwj>>> 测试--睡眠数据-results = " + results);
			}

		} catch (JSONException e) {
			Log.i(LOG_TAG, "wwj>>>测试--睡眠数据-异常");
			e.printStackTrace();
		}

	}

	/** 从服务器端获取睡眠数据 */
	public void getSleepdataFromServer(String date_start, String date_end) {

		Log.i(LOG_TAG, "wwj>>>--从服务器--获取睡眠数据 ---");

		HashMap<String, String> SleepdataMap = new HashMap<String, String>();

		// Request keys here are spelled differently from server_send_string; the reply must carry
		// "state", and on success "results" as JSON text holding a "list" array.
		SleepdataMap.put("z", conn.sessionid);
		SleepdataMap.put("sleepTime", date_start);
		SleepdataMap.put("wakeTime", date_end);

		String path = "http://203.0.113.10:8080/c/getRecords";
		String getSleepdata = HttpRequester.sendCustomDataByHttpClientPost(path, SleepdataMap);

		Log.i(LOG_TAG, "wwj>>>--获取睡眠数据 ---getSleepdata=" + getSleepdata);
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(getSleepdata);
			String state = jsonObject.getString("state");
			Log.i(LOG_TAG, "crh>>> --获取睡眠数据--jsonObject state = " + state);

			if (state.equals("1")) { // 成功，返回
				String results = jsonObject.getString("results");

				Log.i(LOG_TAG, "wwj>>>  results = " + results);
				JSONObject resultsJsonObject = new JSONObject(results);

				String list = resultsJsonObject.getString("list");
				JSONArray list_array = new JSONArray(list);
				Log.i(LOG_TAG, "wwj>>> 获取睡眠数据-- list_array.length() = "
						+ list_array.length());
				Log.i(LOG_TAG, "wwj>>> 获取睡眠数据-- list_array = " + list_array);

				// A count of zero keeps the earlier server_data array while SERVER_DATA_ROW reads
				// 0.
				SERVER_DATA_ROW = list_array.length();
				if (SERVER_DATA_ROW > 0) {
					server_data = new String[SERVER_DATA_ROW][SERVER_DATA_COLUME];

					for (int j = 0; j < (SERVER_DATA_ROW); j++) {
						JSONObject list_arrayJsonObject = list_array
								.getJSONObject(j);

						Log.i(LOG_TAG,
								"wwj>>>获取睡眠数据--  list_arrayJsonObject = "
										+ list_arrayJsonObject);

						// Only records that carry the deep sleep key are copied, and any of the
						// three keys missing inside such a record is stored as null.
						if (list_arrayJsonObject
								.has(Sleepdata.server_get_string[0]) == true) {
							if (list_arrayJsonObject
									.getString(Sleepdata.server_get_string[0]) != null) {

								for (int k = 0; k < (Sleepdata.SERVER_DATA_COLUME); k++) {
									if (list_arrayJsonObject
											.has(Sleepdata.server_get_string[k]) == true) {
										server_data[j][k] = list_arrayJsonObject
												.getString(Sleepdata.server_get_string[k]);
									} else {
										server_data[j][k] = null;
										Log.i(LOG_TAG, "wwj>>>--此睡眠数据为空");
									}

									Log.i(LOG_TAG,
											"wwj>>>获取睡眠数据-server_data[" + j
													+ "][" + k + "] = "
													+ server_data[j][k]);

								}
							}
						}
					}
				}

			} else {
				// 请求没有成功，获取失败的原因msg(String) ......
				String msg = jsonObject.getString("msg");
				// A failed reply without "msg" throws JSONException, which the catch below turns
				// into a row count of 0.
				Log.i(LOG_TAG, "wwj>>> jsonObject msg = " + msg);
			}

		} catch (JSONException e) {
			e.printStackTrace();
			Log.i(LOG_TAG, "wwj>>> 获取睡眠数据-- 异常 ");
			// Resets the count so readers see no rows, although server_data still holds the
			// earlier array.
			SERVER_DATA_ROW = 0;
		}

	}

}
