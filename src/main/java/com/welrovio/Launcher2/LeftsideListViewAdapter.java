/*
 * Fills a side-menu list, with each ListItem's image type selecting a fixed title string and icon.
 * Row views are recycled through a ViewHolder kept in the view tag, so each row is looked up only
 * once.
 */
package com.welrovio.Launcher2;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldatix.watch.R;

import java.util.List;

public class LeftsideListViewAdapter extends BaseAdapter {
	private static final String TAG = "LeftsideListViewAdapter";
	private LayoutInflater mInflater;
	private List<ListItem> mDataList;
	private Context mContext;

	public LeftsideListViewAdapter(Context context, List<ListItem> list) {
		mInflater = LayoutInflater.from(context);
		mDataList = list;
		mContext = context;
	}

	@Override
	public int getCount() {
		return mDataList.size();
	}

	@Override
	public Object getItem(int i) {
		return mDataList.get(i);
	}

	@Override
	public long getItemId(int i) {
		// The id is the row position, so it is not stable if the list changes.
		return i;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reads from the list given to the constructor, which is held, not copied, so changes to
		// it appear once the adapter is notified.
		ListItem entity = mDataList.get(position);
		ViewHolder viewHolder = null;

		if (convertView == null) {
			// Size and white color are set only when a row is inflated, and recycled rows keep
			// them.
			convertView = mInflater.inflate(R.layout.leftside_list_item, null);
			viewHolder = new ViewHolder();
			viewHolder.picIcon = (ImageView) convertView
					.findViewById(R.id.icon_image);
			viewHolder.title = (TextView) convertView
					.findViewById(R.id.itemText);
			viewHolder.title.setTextSize(20);
			viewHolder.title.setTextColor(Color.rgb(255, 255, 255));
			convertView.setTag(viewHolder);
		} else
			viewHolder = (ViewHolder) convertView.getTag();

		// Types 0 to 4 and 6 have entries. Any other type, 5 for example, leaves the title and
		// icon as they were, which on a recycled row are the values of an earlier item.
		switch (entity.getImageType()) {
		case 0:
			viewHolder.title.setText(mContext
					.getText(R.string.accessories_leftside_homepage));
			viewHolder.picIcon.setImageResource(R.drawable.icon_leftside_homepage_small);
			break;
		case 1:
			viewHolder.title.setText(mContext
					.getText(R.string.accessories_leftside_sleep));
			viewHolder.picIcon.setImageResource(R.drawable.icon_leftside_sleep_small);
			break;
		case 2:
			viewHolder.title.setText(mContext
					.getText(R.string.accessories_leftside_history));
			viewHolder.picIcon.setImageResource(R.drawable.icon_leftside_history_small);
			break;
		case 3:
			viewHolder.title.setText(mContext
					.getText(R.string.accessories_leftside_weathers));
			viewHolder.picIcon.setImageResource(R.drawable.icon_leftside_weather_small);
			break;
		case 4:
			viewHolder.title.setText(mContext
					.getText(R.string.accessories_leftside_setting));
			viewHolder.picIcon.setImageResource(R.drawable.icon_leftside_setting_small);
			break;
		case 6:
			viewHolder.title.setText(mContext
					.getText(R.string.accessories_leftside_about));
			viewHolder.picIcon.setImageResource(R.drawable.icon_leftside_aboutme_small);
			break;
		default:
			break;
		}

		return convertView;
	}

	class ViewHolder {
		public TextView title;
		public ImageView picIcon;
	}
}
