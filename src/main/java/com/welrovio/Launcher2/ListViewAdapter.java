/*
 * Shows a list of strings through ArrayAdapter's default behaviour, adding no logic beyond
 * choosing the row layout and data.
 */
package com.welrovio.Launcher2;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * List adapter over plain strings, one row per string, in the given row layout (which holds a
 * single TextView, such as android.R.layout.simple_list_item_1).
 */
public class ListViewAdapter extends ArrayAdapter<String> {

	private static final String LOG_TAG = "ListViewAdapter";

	public ListViewAdapter(Context context, int resource, List<String> objects) {
		super(context, resource, objects);
	}
}
