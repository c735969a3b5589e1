/*
 * Shows one page of the weekly sports chart inside a pager. newInstance stores the page position
 * and a week offset, position minus 364, in the arguments, and onCreate reads them back.
 * onCreateView inflates the page and publishes its bar container and date label through static
 * Sportsdata fields. It then asks the host activity to draw the chart for that offset.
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

public class SportsWeekdataFragment extends Fragment {
	
	private static final String LOG_TAG="SportsWeekdataFragment";
	private View view;
	private MySportsListener myListener;
	private static int pageIndex=0;
	private int mNum;
	private int whitch_week=0;
	
	/**
     * This creates a new instance of a SportsWeekdataFragment
     */
     public static SportsWeekdataFragment newInstance(int num) 
	    {
		   // pageIndex is static and shared by all instances; each page keeps its own value in the
		   // arguments below.
		   pageIndex=num;
		   Log.i(LOG_TAG,"dev>>>newInstance--加载第"+num+"个页面");
		   SportsWeekdataFragment f = new SportsWeekdataFragment();	 
		    
		   // Supply mNum input as an argument.
		   //将值写入Bundle
		   Bundle args = new Bundle();
		   args.putInt("num", pageIndex);
		   // Page 364 maps to week 0, page 363 to -1 and page 365 to 1.
		   args.putInt("week", pageIndex-364);
		   f.setArguments(args);
		   
		   return f;
	    }
	 
    @Override
    public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host activity must implement MySportsListener or this cast throws
		// ClassCastException; onAttach runs before onCreateView, so myListener is set when it is
		// used there.
		myListener = (MySportsListener)activity;				
	}
    
    /**
     * When creating, retrieve this instance's number from its arguments.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Without arguments the page falls back to number 364 and week -1.
        mNum = getArguments() != null ? getArguments().getInt("num") : 364;//从滑动的第364页开始
        Log.i(LOG_TAG,"dev>>>onCreate>>>>创建第"+mNum+"个页面");
        whitch_week=getArguments() != null ? getArguments().getInt("week"):-1;
    }
 
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        Log.i(LOG_TAG,"onCreateView");
    	view = inflater.inflate(R.layout.sports_weekdata_fragment, container, false);
        // Every page that creates its view overwrites these static fields, so the refresh below
        // draws into the most recently created page.
        Sportsdata.layout_barview=(LinearLayout)view.findViewById(R.id.weekbarview);
        Sportsdata.btnTodayDate=(TextView)view.findViewById(R.id.btnTodayDate);
       
        myListener.refreshSportsBarview(whitch_week);
        
        return view;
    }
	
	@Override
    public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
	}
	
    //由宿主Activity实现此接口
	public interface MySportsListener{
		public void refreshSportsBarview(int whitch_page);
	}
}
