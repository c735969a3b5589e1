/*
 * Answers whether the device has a connected active network, returning false when the connectivity
 * service or active network info is unavailable, and logs each answer.
 */
package com.welrovio.Launcher2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.mtk.data.Log;

/**
 * Network state.
 */
public class Network {

	private static final String LOG_TAG = "Network";

	/**
	 * True when the active network is connected.
	 */
	public static boolean isConnect(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (manager == null) {
			return false;
		}
		NetworkInfo info = manager.getActiveNetworkInfo();
		boolean connected = info != null && info.isConnected();
		Log.d(LOG_TAG, "isConnect() = " + connected);
		return connected;
	}
}
