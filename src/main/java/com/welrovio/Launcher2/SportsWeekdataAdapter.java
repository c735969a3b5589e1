/*
 * Supplies the weekly sports pager with a fresh SportsWeekdataFragment for each position,
 * Sportsdata.NUM_ITEMS pages in all.
 */
package com.welrovio.Launcher2;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.mtk.data.Log;

//此为适配器的写法，主要继承的是FragmentStatePagerAdapter
public class SportsWeekdataAdapter extends FragmentStatePagerAdapter{
	
	private static final String TGA = "SportsWeekdataAdapter";
	
	public SportsWeekdataAdapter(FragmentManager fm) {
		super(fm);
	}


	@Override
	public Fragment getItem(int position) {
		Log.i(TGA,"getItem");
		return  SportsWeekdataFragment.newInstance(position);
	}
	
	
	@Override
	public int getCount() {
		Log.i(TGA,"getCount");
		return Sportsdata.NUM_ITEMS;
	}
	
	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}
	
	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes every notifyDataSetChanged discard and rebuild all live pages, so
		// each page redraws its chart from the current data.
		return POSITION_NONE;
	}
 
	
}
