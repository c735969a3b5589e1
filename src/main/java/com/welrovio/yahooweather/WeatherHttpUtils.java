/*
 * Opens GET requests for weather data and returns the reply body as a stream; both public methods
 * share get and differ only in the url the caller passes.
 */
package com.welrovio.yahooweather;

import com.mtk.data.Log;
import com.welrovio.Launcher1.HttpRequester;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches Yahoo's weather API replies (through HttpRequester.serverUrl, so the watch.server
 * setting applies).
 *
 * A failed request (an error status included) returns an empty stream: the callers hand it
 * straight to a SAX parser, which rejects it with a SAXException that they catch.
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
		try {
			String address = HttpRequester.serverUrl(url);
			Log.i(LOG_TAG, "get " + address);
			HttpURLConnection conn = (HttpURLConnection) new URL(address).openConnection();
			conn.setConnectTimeout(TIMEOUT_MS);
			conn.setReadTimeout(TIMEOUT_MS);
			// The stream is returned open and the connection is not disconnected, since the caller
			// still reads from it. An error status makes getInputStream throw IOException, which
			// lands in the catch below.
			return conn.getInputStream();
		} catch (IOException e) {
			Log.i(LOG_TAG, "get " + url + " failed: " + e);
		}
		return new ByteArrayInputStream(new byte[0]);
	}
}
