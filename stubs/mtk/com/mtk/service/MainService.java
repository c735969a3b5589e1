package com.mtk.service;

import android.app.ActivityManager;
import android.app.ActivityThread;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import com.mtk.btconnection.BluetoothManager;
import com.mtk.data.Log;
import com.welrovio.Launcher1.GsensorActivity;
import com.welrovio.Launcher2.Sleepdata;
import com.welrovio.Launcher2.Sportsdata;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/*
 * Stand-in for the watch SDK's MainService (com.mtk.service), the phone's end of the watch
 * link. No Bluetooth: a try or a test plays the watch through the watch side below. It is a
 * plain class holding the application context, not an android.app.Service (the manifest does
 * not declare it).
 *
 * App side (what the app calls): mIsMainServiceActive, startMainService(), getInstance(),
 * isNotificationServiceActived(), mBluetoothManager, sendEXCDResult(header), sendEXCDData(payload),
 * startNotificationService(), stopNotificationService().
 * - startMainService() takes the application from ActivityThread.currentApplication(), makes
 *   getInstance() non-null and mIsMainServiceActive true. getInstance() starts it too when it is
 *   not started yet (GridViewActivity calls it bare; GsensorActivity and WatchActivity use its
 *   result without a check).
 * - Once started it listens for the app's broadcasts and, while a watch is connected, sends the
 *   watch (in the form the app uses: sendEXCDResult("<command> oviphone_apk 0 0 <length> ") then
 *   sendEXCDData(payload)):
 *     GetSportsDataRequst        -> gsensor_step_record, payload "1"
 *     BrakeSendSportsDataRequst  -> gsensor_step_record, payload "0"
 *     GetSleepDataRequst         -> sleep_record, payload "1"
 *     BrakeSendSleepDataRequst   -> sleep_record, payload "0"
 *   The app names no command for these requests: gsensor_step_record is its step-record reply's
 *   name (gsensor_step_record_data) without "_data", sleep_record / sleep_record_data are plain
 *   names chosen here; "1" asks the watch to send, "0" stops it, as gsensor_set does.
 * - What the app sends reaches the watch only while it is connected (otherwise it is dropped).
 *
 * Watch side (for tries and tests):
 * - mBluetoothManager.connect(name) / disconnect(): see BluetoothManager.
 * - getSentToWatch(): what the watch received, one string per message: the header given to
 *   sendEXCDResult followed by the payload given to sendEXCDData (UTF-8), e.g.
 *   "gsensor_set oviphone_apk 0 0 1 1" or "device_name oviphone_apk 0 0 6 Garden".
 *   clearSentToWatch() empties it.
 * - receiveFromWatch(message): a message from the watch (space separated), while connected:
 *     gsensor_data <sender> 0 0 <steps> <km> <calories>
 *     gsensor_set <sender> 0 0 <1|0>
 *         broadcast as RefreshSportsActivitydata with extra "EXTRA_DATA" = the message's bytes;
 *         when GsensorActivity is the top activity of the running task (ActivityManager
 *         getRunningTasks), also started with FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_SINGLE_TOP
 *         and the same extra, so that it gets it in onNewIntent.
 *     gsensor_step_record_data <sender> 0 0 <n> then n records of 8 numbers
 *         (steps, move status 1 start / 2 end, -, year, month, day, hour, min)
 *         Sportsdata.staticsDataAndSendtoServer(tokens) (latest day, upload of new rows), then
 *         RefreshSportsActivitydata with the message as EXTRA_DATA.
 *     sleep_record_data <sender> 0 0 <n> then n records of 11 numbers
 *         (start y m d h min, end y m d h min, deep-sleep minutes)
 *         Sleepdata.staticsDataAndSendtoServer(tokens), then RefreshSleepActivitydata (same extra).
 *   Records are worked on a background thread (the upload goes to the backend); the broadcast
 *   follows on the main thread. waitUntilIdle(ms) waits for that work (a test then idles the
 *   main looper). Returns false for a message that is dropped (no watch, unknown or malformed).
 * - reset(): drops the service and its state (for tests, as the JVM keeps statics between them).
 */
public class MainService {
	private static final String LOG_TAG = "MainService";

	/** The form's sender field in messages to the watch, as the app writes it. */
	public static final String SENDER = "oviphone_apk";
	/** Intent extra holding a watch message's bytes, as the app's receivers read it. */
	public static final String EXTRA_DATA = "EXTRA_DATA";

	/** Request (payload "1") or stop (payload "0") of the watch's step records. */
	public static final String CMD_STEP_RECORD = "gsensor_step_record";
	/** Request (payload "1") or stop (payload "0") of the watch's sleep records. */
	public static final String CMD_SLEEP_RECORD = "sleep_record";
	/** The watch's step records (the name LeftsideHomepageActivity reads). */
	public static final String CMD_STEP_RECORD_DATA = "gsensor_step_record_data";
	/** The watch's sleep records. */
	public static final String CMD_SLEEP_RECORD_DATA = "sleep_record_data";
	/** The watch's live readings (GsensorActivity and the homepage read them). */
	public static final String CMD_GSENSOR_DATA = "gsensor_data";
	/** The watch's live-reading state 1 on / 0 off (GsensorActivity sends it too). */
	public static final String CMD_GSENSOR_SET = "gsensor_set";

	private static final String PAYLOAD_START = "1";
	private static final String PAYLOAD_STOP = "0";
	private static final Charset UTF_8 = Charset.forName("UTF-8");

	public static boolean mIsMainServiceActive = false;

	private static MainService sInstance = null;
	private static volatile boolean sNotificationServiceActived = false;

	public BluetoothManager mBluetoothManager;

	private final Application mApplication;
	private final Handler mMainHandler;
	private final ExecutorService mRecordWorker;
	// One of each for the service's life: they remember which rows were sent before.
	private final Sportsdata mSportsdata = new Sportsdata();
	private final Sleepdata mSleepdata = new Sleepdata();
	private final List<String> mSentToWatch = new ArrayList<String>();
	private boolean mLastSentIsHeader = false;

	private final BroadcastReceiver mRequestReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			Log.i(LOG_TAG, "onReceive() action = " + action);
			if (Sportsdata.GET_SPORTS_DATA_ACTION.equals(action)) {
				sendToWatch(CMD_STEP_RECORD, PAYLOAD_START);
			} else if (Sportsdata.BREAK_SEND_SPORTS_DATA_ACTION.equals(action)) {
				sendToWatch(CMD_STEP_RECORD, PAYLOAD_STOP);
			} else if (Sleepdata.GET_SLEEP_DATA_ACTION.equals(action)) {
				sendToWatch(CMD_SLEEP_RECORD, PAYLOAD_START);
			} else if (Sleepdata.BREAK_SEND_SLEEP_DATA_ACTION.equals(action)) {
				sendToWatch(CMD_SLEEP_RECORD, PAYLOAD_STOP);
			}
		}
	};

	private MainService(Application application) {
		mApplication = application;
		mMainHandler = new Handler(Looper.getMainLooper());
		mRecordWorker = Executors.newSingleThreadExecutor(new ThreadFactory() {
			@Override
			public Thread newThread(Runnable r) {
				Thread t = new Thread(r, "MainService-records");
				t.setDaemon(true);
				return t;
			}
		});
		mBluetoothManager = new BluetoothManager(application);
		Sportsdata.SPP_CONNECTED = false;
	}

	/** Starts the service (once per application): getInstance() is then non-null. */
	public static synchronized void startMainService() {
		Application application = ActivityThread.currentApplication();
		if (application == null) {
			Log.i(LOG_TAG, "startMainService() no application");
			return;
		}
		if (sInstance != null && sInstance.mApplication == application) {
			mIsMainServiceActive = true;
			return;
		}
		if (sInstance != null) {
			// Left from an earlier application (a former test in the same JVM).
			sInstance.stop();
		}
		Log.i(LOG_TAG, "startMainService()");
		sInstance = new MainService(application);
		IntentFilter filter = new IntentFilter();
		filter.addAction(Sportsdata.GET_SPORTS_DATA_ACTION);
		filter.addAction(Sportsdata.BREAK_SEND_SPORTS_DATA_ACTION);
		filter.addAction(Sleepdata.GET_SLEEP_DATA_ACTION);
		filter.addAction(Sleepdata.BREAK_SEND_SLEEP_DATA_ACTION);
		application.registerReceiver(sInstance.mRequestReceiver, filter);
		mIsMainServiceActive = true;
	}

	/** The running service, started first when it is not. */
	public static synchronized MainService getInstance() {
		Application application = ActivityThread.currentApplication();
		if (sInstance == null || (application != null && sInstance.mApplication != application)) {
			startMainService();
		}
		return sInstance;
	}

	/** Whether the notification service (notification push to the watch) is on. */
	public static boolean isNotificationServiceActived() {
		return sNotificationServiceActived;
	}

	public void startNotificationService() {
		Log.i(LOG_TAG, "startNotificationService()");
		sNotificationServiceActived = true;
	}

	public void stopNotificationService() {
		Log.i(LOG_TAG, "stopNotificationService()");
		sNotificationServiceActived = false;
	}

	/** A message header to the watch: "<command> <sender> 0 0 <payload length> ". */
	public void sendEXCDResult(String header) {
		if (header == null) {
			return;
		}
		if (!mBluetoothManager.isBTConnected()) {
			Log.i(LOG_TAG, "sendEXCDResult() no watch connected, dropped: " + header);
			return;
		}
		Log.i(LOG_TAG, "sendEXCDResult() " + header);
		synchronized (mSentToWatch) {
			mSentToWatch.add(header);
			mLastSentIsHeader = true;
		}
	}

	/** The payload following the last header. */
	public void sendEXCDData(byte[] data) {
		if (data == null) {
			return;
		}
		String payload = new String(data, UTF_8);
		if (!mBluetoothManager.isBTConnected()) {
			Log.i(LOG_TAG, "sendEXCDData() no watch connected, dropped: " + payload);
			return;
		}
		Log.i(LOG_TAG, "sendEXCDData() " + payload);
		synchronized (mSentToWatch) {
			if (mLastSentIsHeader && !mSentToWatch.isEmpty()) {
				int last = mSentToWatch.size() - 1;
				mSentToWatch.set(last, mSentToWatch.get(last) + payload);
			} else {
				mSentToWatch.add(payload);
			}
			mLastSentIsHeader = false;
		}
	}

	private void sendToWatch(String command, String payload) {
		if (!mBluetoothManager.isBTConnected()) {
			Log.i(LOG_TAG, "sendToWatch() no watch connected: " + command + " " + payload);
			return;
		}
		byte[] data = payload.getBytes(UTF_8);
		sendEXCDResult(command + " " + SENDER + " 0 0 " + data.length + " ");
		sendEXCDData(data);
	}

	// ----- watch side -----

	/** What the watch received, oldest first: header and payload of each message. */
	public List<String> getSentToWatch() {
		synchronized (mSentToWatch) {
			return new ArrayList<String>(mSentToWatch);
		}
	}

	public void clearSentToWatch() {
		synchronized (mSentToWatch) {
			mSentToWatch.clear();
			mLastSentIsHeader = false;
		}
	}

	/**
	 * A message from the watch, delivered where the app reads it (see the top of this file).
	 * Returns false when it is dropped: no watch connected, unknown command or malformed.
	 */
	public boolean receiveFromWatch(final String message) {
		if (message == null) {
			return false;
		}
		if (!mBluetoothManager.isBTConnected()) {
			Log.i(LOG_TAG, "receiveFromWatch() no watch connected, dropped: " + message);
			return false;
		}
		Log.i(LOG_TAG, "receiveFromWatch() " + message);
		final String[] commands = message.split(" ");
		String command = commands[0];
		if (CMD_GSENSOR_DATA.equals(command) || CMD_GSENSOR_SET.equals(command)) {
			// The readers take tokens 4..6 (gsensor_data) or 4 (gsensor_set) unchecked.
			int needed = CMD_GSENSOR_DATA.equals(command) ? 7 : 5;
			if (commands.length < needed) {
				Log.i(LOG_TAG, "receiveFromWatch() too short, dropped");
				return false;
			}
			runOnMain(new Runnable() {
				@Override
				public void run() {
					deliverLiveData(message);
				}
			});
			return true;
		}
		if (CMD_STEP_RECORD_DATA.equals(command)) {
			if (!isRecordMessage(commands, Sportsdata.RECORD_NUM_INDEX, Sportsdata.DATA_COLUME)) {
				return false;
			}
			mRecordWorker.execute(new Runnable() {
				@Override
				public void run() {
					try {
						mSportsdata.staticsDataAndSendtoServer(commands);
					} catch (RuntimeException e) {
						Log.i(LOG_TAG, "step records failed: " + e);
						return;
					}
					broadcastOnMain(Sportsdata.REFRESH_SPORTS_ACTIVITY_DATA_ACTION, message);
				}
			});
			return true;
		}
		if (CMD_SLEEP_RECORD_DATA.equals(command)) {
			if (!isRecordMessage(commands, Sleepdata.RECORD_NUM_INDEX, Sleepdata.DATA_COLUME)) {
				return false;
			}
			mRecordWorker.execute(new Runnable() {
				@Override
				public void run() {
					try {
						mSleepdata.staticsDataAndSendtoServer(commands);
					} catch (RuntimeException e) {
						Log.i(LOG_TAG, "sleep records failed: " + e);
						return;
					}
					broadcastOnMain(Sleepdata.REFRESH_SLEEP_ACTIVITY_DATA_ACTION, message);
				}
			});
			return true;
		}
		Log.i(LOG_TAG, "receiveFromWatch() unknown command, dropped: " + command);
		return false;
	}

	/**
	 * Waits until the records given to receiveFromWatch so far are worked (their refresh
	 * broadcast is then posted to the main looper). Returns false on timeout.
	 */
	public boolean waitUntilIdle(long timeoutMillis) {
		try {
			mRecordWorker.submit(new Runnable() {
				@Override
				public void run() {
				}
			}).get(timeoutMillis, TimeUnit.MILLISECONDS);
			return true;
		} catch (Exception e) {
			Log.i(LOG_TAG, "waitUntilIdle() " + e);
			return false;
		}
	}

	/** Drops the service: mIsMainServiceActive false, getInstance() starts a new one, no watch. */
	public static synchronized void reset() {
		if (sInstance != null) {
			sInstance.stop();
			sInstance = null;
		}
		mIsMainServiceActive = false;
		sNotificationServiceActived = false;
		Sportsdata.SPP_CONNECTED = false;
	}

	private void stop() {
		try {
			mApplication.unregisterReceiver(mRequestReceiver);
		} catch (RuntimeException e) {
			Log.i(LOG_TAG, "stop() " + e);
		}
		mRecordWorker.shutdownNow();
		Sportsdata.SPP_CONNECTED = false;
	}

	private void deliverLiveData(String message) {
		broadcast(Sportsdata.REFRESH_SPORTS_ACTIVITY_DATA_ACTION, message);
		if (isGsensorActivityShowing()) {
			Intent intent = new Intent(mApplication, GsensorActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.putExtra(EXTRA_DATA, message.getBytes());
			mApplication.startActivity(intent);
		}
	}

	// As GsensorActivity itself reads it: the top activity of the first running task.
	@SuppressWarnings("deprecation")
	private boolean isGsensorActivityShowing() {
		try {
			ActivityManager am = (ActivityManager) mApplication.getSystemService(Context.ACTIVITY_SERVICE);
			List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
			if (tasks == null || tasks.isEmpty()) {
				return false;
			}
			ComponentName top = tasks.get(0).topActivity;
			return top != null && GsensorActivity.class.getName().equals(top.getClassName());
		} catch (RuntimeException e) {
			Log.i(LOG_TAG, "isGsensorActivityShowing() " + e);
			return false;
		}
	}

	private void broadcastOnMain(final String action, final String message) {
		mMainHandler.post(new Runnable() {
			@Override
			public void run() {
				broadcast(action, message);
			}
		});
	}

	// The app decodes EXTRA_DATA with the default charset, so it is encoded with it.
	private void broadcast(String action, String message) {
		Intent intent = new Intent(action);
		intent.putExtra(EXTRA_DATA, message.getBytes());
		mApplication.sendBroadcast(intent);
	}

	private void runOnMain(Runnable r) {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			r.run();
		} else {
			mMainHandler.post(r);
		}
	}

	// "<command> <sender> 0 0 <n>" (n at countIndex) then n records of columns integers.
	private static boolean isRecordMessage(String[] commands, int countIndex, int columns) {
		if (commands.length <= countIndex) {
			Log.i(LOG_TAG, "records: no count, dropped");
			return false;
		}
		int n;
		try {
			n = Integer.parseInt(commands[countIndex]);
		} catch (NumberFormatException e) {
			Log.i(LOG_TAG, "records: bad count, dropped");
			return false;
		}
		int end = countIndex + 1 + n * columns;
		if (n < 0 || commands.length < end) {
			Log.i(LOG_TAG, "records: " + n + " records need " + end + " fields, dropped");
			return false;
		}
		for (int i = countIndex + 1; i < end; i++) {
			try {
				Integer.parseInt(commands[i]);
			} catch (NumberFormatException e) {
				Log.i(LOG_TAG, "records: bad number " + commands[i] + ", dropped");
				return false;
			}
		}
		return true;
	}
}
