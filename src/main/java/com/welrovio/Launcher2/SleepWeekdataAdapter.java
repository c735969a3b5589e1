/*
 * Feeds SleepWeekdataFragment pages to a pager: Sleepdata.NUM_ITEMS sets the page count, and each
 * position gets a new fragment from newInstance(position).
 */
package com.welrovio.Launcher2;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.mtk.data.Log;

public class SleepWeekdataAdapter extends FragmentStatePagerAdapter {
  private static final String TGA = "SleepWeekdataAdapter";
  public SleepWeekdataAdapter(FragmentManager fm) {
	super(fm);
	}
	@Override
	public Fragment getItem(int position) {
		Log.i(TGA, "getItem");
		return SleepWeekdataFragment.newInstance(position);
	}

	@Override
	public int getCount() {
		Log.i(TGA, "getCount");
		return Sleepdata.NUM_ITEMS;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}
	@Override 
	public int getItemPosition (Object object) {
		// POSITION_NONE marks every existing page as changed, so notifyDataSetChanged rebuilds all
		// pages instead of keeping them.
		return POSITION_NONE ;
	}
}
