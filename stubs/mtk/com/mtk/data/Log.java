package com.mtk.data;

/*
 * Stand-in for the watch SDK's com.mtk.data.Log (the real SDK is not served by any registry and
 * drives the watch over Bluetooth; this stand-in has no Bluetooth). It only forwards the app's
 * log lines to android.util.Log.
 */
public class Log {
	private static final String LOG_TAG = "MtkLog";

	private Log() {
	}

	/** Logs msg at INFO level under tag (LOG_TAG when tag is null). */
	public static int i(String tag, String msg) {
		return android.util.Log.i(tagOf(tag), String.valueOf(msg));
	}

	/** Logs msg at DEBUG level under tag (LOG_TAG when tag is null). */
	public static int d(String tag, String msg) {
		return android.util.Log.d(tagOf(tag), String.valueOf(msg));
	}

	private static String tagOf(String tag) {
		return tag == null ? LOG_TAG : tag;
	}
}
