/*
 * Sends HTTP POST requests with URL-encoded form bodies and returns the reply text. The three
 * public senders only build a field map and hand it to post, which encodes the body, rewrites the
 * address through serverUrl, writes the body with a fixed length and reads the reply as UTF-8.
 * serverUrl is also called directly by the update download and the weather fetches, so its server
 * override and URL escaping apply to them too. No state is kept between calls.
 */
package com.welrovio.Launcher1;

import com.mtk.data.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Posts form data to the backend and returns its reply.
 *
 * Every method returns the reply body as a String. A request that fails (no connection, time-out,
 * bad address) returns "", which the callers' JSON parsing rejects with a JSONException; it never
 * returns null.
 */
public class HttpRequester {

	private static final String LOG_TAG = "HttpRequester";

	/** System property naming a server that receives every request instead of the one in the URL. */
	private static final String SERVER_PROPERTY = "watch.server";

	/**
	 * Used for both connecting and reading, in milliseconds; a longer wait throws
	 * SocketTimeoutException, an IOException, so the caller gets the empty reply.
	 */
	private static final int TIMEOUT_MS = 10000;
	private static final String CHARSET = "UTF-8";
	private static final String FAILED = "";

	/**
	 * Sign-in: posts the fields name and password.
	 */
	public static String sendDataByHttpClientPost(String path, String name, String password) {
		// A LinkedHashMap keeps insertion order, so the body always reads name=...&password=... in
		// that order.
		HashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("name", name);
		params.put("password", password);
		return post(path, params);
	}

	/**
	 * Posts every entry of params as a form field.
	 */
	public static String sendCustomDataByHttpClientPost(String path, HashMap<String, String> params) {
		return post(path, params);
	}

	/**
	 * Registration: posts the whole registration line as the one field reg.
	 */
	public static String sendRegDataByHttpClientPost(String path, String reg) {
		HashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("reg", reg);
		return post(path, params);
	}

	/**
	 * Returns the address to request for url. When the system property watch.server is set (e.g.
	 * http://127.0.0.1:8080), its scheme, host and port replace the ones url names and url's path
	 * and query are kept. The result is also made legal for java.net.URL: spaces, quotes and other
	 * characters a URL cannot hold are percent-encoded (UTF-8); characters already legal, and
	 * existing %XX escapes, are left as they are.
	 */
	public static String serverUrl(String url) {
		String target = url;
		String server = System.getProperty(SERVER_PROPERTY);
		if (server != null && server.trim().length() > 0) {
			server = server.trim();
			while (server.endsWith("/")) {
				server = server.substring(0, server.length() - 1);
			}
			int schemeEnd = url.indexOf("://");
			// Without "://" the scan starts at index 0, as if the url began with its host; the
			// first '/', '?' or '#' after that start begins the part that is kept.
			int authorityStart = schemeEnd < 0 ? 0 : schemeEnd + 3;
			int pathStart = url.length();
			for (int i = authorityStart; i < url.length(); i++) {
				char c = url.charAt(i);
				if (c == '/' || c == '?' || c == '#') {
					pathStart = i;
					break;
				}
			}
			String rest = url.substring(pathStart);
			if (!rest.startsWith("/")) {
				rest = "/" + rest;
			}
			target = server + rest;
		}
		return encodeUrl(target);
	}

	private static String encodeUrl(String url) {
		StringBuilder sb = new StringBuilder(url.length() + 16);
		for (int i = 0; i < url.length(); i++) {
			char c = url.charAt(i);
			// An existing %XX escape is kept by appending its '%' here; the two hex digits then
			// pass the next branch as plain characters. A '%' without two hex digits after it is
			// escaped to %25.
			if (c == '%' && i + 2 < url.length() && isHex(url.charAt(i + 1)) && isHex(url.charAt(i + 2))) {
				sb.append(c);
			} else if (c < 0x80 && c != '%' && (Character.isLetterOrDigit(c) || "-._~:/?#[]@!$&()*+,;=".indexOf(c) >= 0)) {
				sb.append(c);
			} else {
				int end = i + 1;
				// A high surrogate takes its low surrogate along, so the pair is encoded as one
				// code point's UTF-8 bytes and i then skips both chars.
				if (Character.isHighSurrogate(c) && end < url.length()) {
					end++;
				}
				try {
					byte[] bytes = url.substring(i, end).getBytes(CHARSET);
					for (byte b : bytes) {
						// b & 0xff turns the signed byte into 0..255: é gives bytes -61 and -87,
						// written as %C3%A9, and a space gives %20.
						sb.append('%').append(String.format("%02X", b & 0xff));
					}
				} catch (UnsupportedEncodingException e) {
					sb.append(c);
				}
				i = end - 1;
			}
		}
		return sb.toString();
	}

	private static boolean isHex(char c) {
		return (c >= '0' && c <= '9') || (c >= 'a' && c <= 'f') || (c >= 'A' && c <= 'F');
	}

	private static String post(String path, Map<String, String> params) {
		HttpURLConnection conn = null;
		try {
			// The body is encoded before connecting because setFixedLengthStreamingMode needs its
			// byte length, and that mode must be set before getOutputStream.
			byte[] body = formBody(params).getBytes(CHARSET);
			String address = serverUrl(path);
			// Only the field names are logged, never their values.
			Log.i(LOG_TAG, "post " + address + " fields=" + params.keySet());
			conn = (HttpURLConnection) new URL(address).openConnection();
			conn.setConnectTimeout(TIMEOUT_MS);
			conn.setReadTimeout(TIMEOUT_MS);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setDoInput(true);
			conn.setUseCaches(false);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + CHARSET);
			conn.setFixedLengthStreamingMode(body.length);
			OutputStream out = conn.getOutputStream();
			try {
				out.write(body);
			} finally {
				out.close();
			}
			int code = conn.getResponseCode();
			// The reply body is returned whatever the status: an error reply in JSON still tells
			// the caller why; anything else fails its JSON parsing.
			InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
			// getErrorStream can return null when an error reply has no body; that case gives the
			// empty reply.
			String result = in == null ? FAILED : readAll(in);
			Log.d(LOG_TAG, "reply " + code + " from " + address + ": " + result);
			return result;
		} catch (IOException e) {
			Log.i(LOG_TAG, "post to " + path + " failed: " + e);
		} catch (RuntimeException e) {
			Log.i(LOG_TAG, "post to " + path + " failed: " + e);
		} finally {
			if (conn != null) {
				// Runs on every path, success, IOException or RuntimeException, so the connection
				// is always released.
				conn.disconnect();
			}
		}
		return FAILED;
	}

	private static String formBody(Map<String, String> params) throws UnsupportedEncodingException {
		StringBuilder sb = new StringBuilder();
		// A null map gives an empty body, still posted with a fixed length of 0.
		if (params == null) {
			return "";
		}
		for (Map.Entry<String, String> entry : params.entrySet()) {
			// Null keys are skipped and null values are sent as empty: {name=a b, password=p&q}
			// becomes name=a+b&password=p%26q, since URLEncoder writes a space as '+'.
			if (entry.getKey() == null) {
				continue;
			}
			if (sb.length() > 0) {
				sb.append('&');
			}
			String value = entry.getValue() == null ? "" : entry.getValue();
			sb.append(URLEncoder.encode(entry.getKey(), CHARSET)).append('=')
					.append(URLEncoder.encode(value, CHARSET));
		}
		return sb.toString();
	}

	private static String readAll(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			// Reads to end of stream, so the whole reply is held in memory before decoding as
			// UTF-8; the finally closes the stream even when a read fails.
			while ((n = in.read(buffer)) != -1) {
				bytes.write(buffer, 0, n);
			}
			return new String(bytes.toByteArray(), CHARSET);
		} finally {
			in.close();
		}
	}
}
