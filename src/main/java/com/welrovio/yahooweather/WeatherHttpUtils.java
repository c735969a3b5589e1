package com.welrovio.yahooweather;

import com.mtk.data.Log;
import com.welrovio.Launcher1.HttpRequester;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches Yahoo's weather API replies (through HttpRequester.serverUrl, so the watch.server
 * setting applies).
 *
 * The reply is read whole and returned as a stream. A failed request returns an empty stream:
 * the callers hand it straight to a SAX parser, which rejects it with a SAXException that they
 * catch.
 */
public class WeatherHttpUtils {

	private static final String LOG_TAG = "WeatherHttpUtils";

	private static final int TIMEOUT_MS = 10000;

	/**
	 * The yql geo.places reply (XML with the places' woeid) for url.
	 */
	public static InputStream getCityCode(String url) {
		return get(url);
	}

	/**
	 * The forecastrss reply (RSS with the yweather:forecast elements) for url.
	 */
	public static InputStream getCityWeather(String url) {
		return get(url);
	}

	private static InputStream get(String url) {
		HttpURLConnection conn = null;
		try {
			String address = HttpRequester.serverUrl(url);
			Log.i(LOG_TAG, "get " + address);
			conn = (HttpURLConnection) new URL(address).openConnection();
			conn.setConnectTimeout(TIMEOUT_MS);
			conn.setReadTimeout(TIMEOUT_MS);
			conn.setRequestMethod("GET");
			int code = conn.getResponseCode();
			if (code != HttpURLConnection.HTTP_OK) {
				Log.i(LOG_TAG, "get " + address + ": HTTP " + code);
				return new ByteArrayInputStream(new byte[0]);
			}
			InputStream in = conn.getInputStream();
			try {
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				int n;
				while ((n = in.read(buffer)) != -1) {
					bytes.write(buffer, 0, n);
				}
				Log.d(LOG_TAG, "get " + address + ": " + bytes.size() + " bytes");
				return new ByteArrayInputStream(bytes.toByteArray());
			} finally {
				in.close();
			}
		} catch (IOException e) {
			Log.i(LOG_TAG, "get " + url + " failed: " + e);
		} catch (RuntimeException e) {
			Log.i(LOG_TAG, "get " + url + " failed: " + e);
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
		return new ByteArrayInputStream(new byte[0]);
	}
}
