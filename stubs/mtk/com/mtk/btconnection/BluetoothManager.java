package com.mtk.btconnection;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.mtk.data.Log;
import com.welrovio.Launcher2.Sleepdata;
import com.welrovio.Launcher2.Sportsdata;

/*
 * Stand-in for the watch SDK's BluetoothManager (com.mtk.btconnection). No Bluetooth: the
 * "connection" is a state that a try or a test sets from the watch's side.
 *
 * App side (what the app calls): IS_BAND_VERSION, isBTConnected(), getConnectedDeviceName(),
 * setConnectedDeviceName(name). WatchActivity renames the watch by sending device_name to it
 * through MainService.sendEXCDResult/sendEXCDData itself and then calling
 * setConnectedDeviceName, which only records the new name here.
 *
 * Watch side (for tries and tests):
 * - connect(watchName): the watch is linked; Sportsdata.SPP_CONNECTED becomes true and the name
 *   is recorded (getConnectedDeviceName returns it).
 * - disconnect(): the link is lost; SPP_CONNECTED becomes false, the name is cleared and the app
 *   is told with the broadcasts BTConnectLostRefreshSportsActivity and
 *   BTConnectLostRefreshSleepActivity (sent on the main thread).
 * One instance is held by MainService (its field mBluetoothManager).
 */
public class BluetoothManager {
	private static final String LOG_TAG = "BluetoothManager";

	/** false: this is a watch build (a band build has no notification push). */
	public static boolean IS_BAND_VERSION = false;

	private final Context mContext;
	private final Handler mMainHandler;
	private volatile boolean mConnected = false;
	private volatile String mConnectedDeviceName = "";

	/** context: the application context, used to send the connection-lost broadcasts. */
	public BluetoothManager(Context context) {
		mContext = context;
		mMainHandler = new Handler(Looper.getMainLooper());
	}

	/** True while a watch is connected (between connect and disconnect). */
	public boolean isBTConnected() {
		return mConnected;
	}

	/** The connected watch's name; "" when none is connected. */
	public String getConnectedDeviceName() {
		return mConnectedDeviceName;
	}

	/**
	 * Records the connected watch's new name (the app has already sent device_name to the
	 * watch). Ignored while no watch is connected.
	 */
	public void setConnectedDeviceName(String name) {
		if (!mConnected) {
			Log.i(LOG_TAG, "setConnectedDeviceName() ignored, no watch connected");
			return;
		}
		mConnectedDeviceName = name == null ? "" : name;
		Log.i(LOG_TAG, "setConnectedDeviceName() name = " + mConnectedDeviceName);
	}

	// ----- watch side -----

	/** The watch named watchName connects (or, when one is connected already, renames it). */
	public void connect(String watchName) {
		mConnectedDeviceName = watchName == null ? "" : watchName;
		mConnected = true;
		Sportsdata.SPP_CONNECTED = true;
		Log.i(LOG_TAG, "connect() watch = " + mConnectedDeviceName);
	}

	/** The watch's link is lost: clears the state and broadcasts the connection loss. */
	public void disconnect() {
		if (!mConnected) {
			Log.i(LOG_TAG, "disconnect() no watch connected");
			return;
		}
		mConnected = false;
		mConnectedDeviceName = "";
		Sportsdata.SPP_CONNECTED = false;
		Log.i(LOG_TAG, "disconnect()");
		runOnMain(new Runnable() {
			@Override
			public void run() {
				mContext.sendBroadcast(new Intent(Sportsdata.BT_CONNECT_LOST_REFRESH_SPORTS_ACTIVITY));
				mContext.sendBroadcast(new Intent(Sleepdata.BT_CONNECT_LOST_REFRESH_SLEEP_ACTIVITY));
			}
		});
	}

	private void runOnMain(Runnable r) {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			r.run();
		} else {
			mMainHandler.post(r);
		}
	}
}
