/*
 * Turns each forecast element in a SAX stream into a map appended to the caller's list. Only
 * startElement is overridden, since the data sits in attributes and no element text is read.
 */
package com.welrovio.yahooweather;

import com.mtk.data.Log;

import java.util.ArrayList;
import java.util.HashMap;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler for the forecastrss reply: adds one map per
 * &lt;yweather:forecast day="Mon" date="15 Dec 2014" low="3" high="9" text="Sunny" code="32"/&gt;
 * element, in document order (today first), with the keys day, date, low, high and text.
 * Works with a namespace-aware parser and with a plain one (qName "yweather:forecast").
 */
public class GetYahooWeatherSaxTools extends DefaultHandler {

	private static final String LOG_TAG = "GetYahooWeatherSaxTools";

	private static final String YWEATHER_NS = "http://xml.weather.yahoo.com/ns/rss/1.0";
	private static final String FORECAST = "forecast";
	private static final String FORECAST_QNAME = "yweather:" + FORECAST;
	private static final String[] KEYS = { "day", "date", "low", "high", "text" };

	private final ArrayList<HashMap<String, String>> mWeatherList;

	public GetYahooWeatherSaxTools(ArrayList<HashMap<String, String>> weatherList) {
		mWeatherList = weatherList;
	}

	private static boolean isForecast(String uri, String localName, String qName) {
		// The qName test matches a parser that reports names as written; localName with the
		// namespace URI matches a namespace-aware one whatever prefix the document uses.
		return FORECAST_QNAME.equals(qName) || (FORECAST.equals(localName) && YWEATHER_NS.equals(uri));
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes)
			throws SAXException {
		if (!isForecast(uri, localName, qName)) {
			return;
		}
		HashMap<String, String> forecast = new HashMap<String, String>();
		for (String key : KEYS) {
			String value = attributes.getValue(key);
			// Missing attributes become empty, so every map has all five keys; other attributes,
			// such as code, are dropped.
			forecast.put(key, value == null ? "" : value);
		}
		// The list is only appended to, so a reused list keeps its earlier entries.
		mWeatherList.add(forecast);
		Log.d(LOG_TAG, "forecast " + forecast);
	}
}
