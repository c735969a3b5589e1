/*
 * One page of the weekly sleep chart. newInstance stores the page position under "num" and the
 * position minus 364 under "week". onCreate reads these back, using 364 and -1 when there are no
 * arguments. onCreateView inflates the page, stores its bar container and date TextView in static
 * Sleepdata fields, and asks the host to redraw for this page's week. The host activity must
 * implement MySleepListener, because onAttach casts it.
 */
package com.welrovio.Launcher2;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mtk.data.Log;
import com.raldatix.watch.R;

public class SleepWeekdataFragment extends Fragment {
	private static int pageIndex ;
	private int mNum;
	private View view;
	private MySleepListener myListener;
    private static final String LOG_TAG = "SleepWeekdataFragment";
	//whitch_week 记录着当前的 week 的取值
    private int whitch_week=0;
    
	public static SleepWeekdataFragment newInstance(int num) {
		// pageIndex is static, so it holds the num of the last page built by any instance.
		pageIndex=num;
		Log.i(LOG_TAG, "wwj>>>newInstance--加载第" + num + "个页面");
		SleepWeekdataFragment f = new SleepWeekdataFragment();
		Bundle args = new Bundle();
		args.putInt("num", pageIndex);
		// For example position 364 gives week 0 and position 360 gives week -4.
		args.putInt("week",pageIndex-364);
		f.setArguments(args);
		return f;
	}
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// onAttach runs before onCreateView, so the listener is set before refreshSleepBarview is
		// called; a host that does not implement MySleepListener throws ClassCastException here.
		myListener=(MySleepListener)activity;
	}	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		//初始化变量
		super.onCreate(savedInstanceState);
		mNum = getArguments() != null ? getArguments().getInt("num") : 364;
		Log.i(LOG_TAG, "wwj>>>onCreate>>>>创建第" + mNum + "个页面");
		//whitch_week记录着当前的week的取值。
		whitch_week = getArguments() != null ? getArguments().getInt("week") : -1;		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.i(LOG_TAG, "onCreateView");
		view = inflater.inflate(
				R.layout.sleep_weekdata_fragment, container, false);
		// 加载界面中的UI组件。	
	    Sleepdata.layout_barview=(LinearLayout)view.findViewById(R.id.weekbarview);
	    Sleepdata.btnTodayDate=(TextView)view.findViewById(R.id.btnTodayDate);
	    // Called after the static views are assigned, so the host's refresh draws into this page's
	    // bar container and date field.
	    myListener.refreshSleepBarview(whitch_week);
		return view;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
    	
	public interface MySleepListener{
		public void refreshSleepBarview(int i);
	}
}
