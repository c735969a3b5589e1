/*
 * Shows a bundled HTML features page in a WebView and picks the asset by the country code of the
 * device locale. Every link the page follows stays inside the same WebView.
 */
package com.welrovio.Launcher1;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mtk.data.Log;
import com.raldatix.watch.R;

@SuppressLint("SetJavaScriptEnabled")
public class FeaturesActivity extends Activity {
	private static final String LOG_TAG = "FeaturesActivity";
	private WebView webview;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.features_activity_layout);
		
		webview = (WebView) findViewById(R.id.webview);
		webview.getSettings().setJavaScriptEnabled(true);
		
		// Only the country part is compared. CN and TW each get their own page, and any other
		// country, including an empty one, gets the English page.
		String locale = getResources().getConfiguration().locale.getCountry(); 
		Log.d(LOG_TAG, "wwj-FeaturesActivity(),locale=" + locale);  
		
		if ("CN".equals(locale))
			webview.loadUrl("file:///android_asset/features-CN/features-cn.html");
		else if ("TW".equals(locale))
			webview.loadUrl("file:///android_asset/features-TW/features-tw.html");
		else
			webview.loadUrl("file:///android_asset/features-EN/features-en.html");
		
		
		webview.setWebViewClient(new FeaturesWebViewClient());
	}
	
	private class FeaturesWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Loading the URL here and returning true keeps navigation in this WebView instead of
			// handing it to another app.
			view.loadUrl(url);
			return true;
		}
	}
	
	private String getLanguageEnv() {  
		return null;
    } 	
}
