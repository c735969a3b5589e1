/*
 * Extracts one woeid value from a SAX event stream into the caller's map. startElement tracks
 * depth inside place and opens a buffer for a woeid that is a direct child; characters fills that
 * buffer, and endElement closes it on the next end tag and stores any non-blank text.
 */
package com.welrovio.yahooweather;

import com.mtk.data.Log;

import java.util.HashMap;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler for the yql geo.places reply
 * (&lt;query&gt;&lt;results&gt;&lt;place&gt;&lt;woeid&gt;2151330&lt;/woeid&gt;...&lt;/place&gt;...):
 * puts the first place's woeid into the map under "woeid". A reply without a place leaves the
 * map without it.
 */
public class GetYahooCityCodeSaxTools extends DefaultHandler {

	private static final String LOG_TAG = "GetYahooCityCodeSaxTools";

	private static final String PLACE = "place";
	private static final String WOEID = "woeid";

	private final HashMap<String, String> mCityCodeMap;
	/** How deep inside a place element the parser is: 1 for the place's own children. */
	private int mPlaceDepth;
	/** The woeid text being read; null when not inside a place's woeid. */
	private StringBuilder mWoeid;

	public GetYahooCityCodeSaxTools(HashMap<String, String> cityCodeMap) {
		mCityCodeMap = cityCodeMap;
	}

	private static String name(String localName, String qName) {
		if (localName != null && localName.length() > 0) {
			return localName;
		}
		// Used when the parser is not namespace-aware and gives no localName, e.g. qName geo:woeid
		// gives woeid.
		int colon = qName.indexOf(':');
		return colon < 0 ? qName : qName.substring(colon + 1);
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes)
			throws SAXException {
		String name = name(localName, qName);
		if (mPlaceDepth > 0) {
			// Only a direct child, and only while no woeid is stored: <place><woeid> arrives with
			// depth 1 and leaves it at 2; a woeid nested deeper is ignored.
			if (mPlaceDepth == 1 && WOEID.equals(name) && !mCityCodeMap.containsKey(WOEID)) {
				mWoeid = new StringBuilder();
			}
			mPlaceDepth++;
		} else if (PLACE.equals(name)) {
			mPlaceDepth = 1;
		}
	}

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		if (mWoeid != null) {
			// SAX may split one text node over several calls, so the pieces are appended.
			mWoeid.append(ch, start, length);
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		if (mPlaceDepth > 0) {
			mPlaceDepth--;
		}
		if (mWoeid != null) {
			String woeid = mWoeid.toString().trim();
			mWoeid = null;
			// Blank text is not stored, so a later place can still supply the woeid.
			if (woeid.length() > 0) {
				mCityCodeMap.put(WOEID, woeid);
				Log.d(LOG_TAG, "woeid = " + woeid);
			}
		}
	}
}
