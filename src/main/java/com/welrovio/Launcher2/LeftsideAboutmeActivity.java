/*
 * Shows the about screen: the app name with its installed version, a login or profile entry, and a
 * row that checks for updates. Tapping the row with a connection hides the new-version badge,
 * shows a progress dialog and posts mRunnable to a HandlerThread. There getverson sends the
 * installed versionName and the service-side app name to the update endpoint. A state of "1"
 * yields an apk path and update text for UpdateManager; any other state shows a latest-version
 * message, and a reply that fails to parse shows the network message.
 */
package com.welrovio.Launcher2;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mtk.data.Log;
import com.raldatix.watch.R;
import com.welrovio.Launcher1.HttpRequester;
import com.welrovio.Launcher1.LoginActivity;
import com.welrovio.Launcher1.UpdateManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LeftsideAboutmeActivity extends BaseActivity {

	private static final String LOG_TAG = "LeftsideAboutmeActivity";

	private ListView mListView;
	private TextView mTitleText;
	private ImageView imageview;
	/**
	 * Request parameters for the update check; the map is reused, so each check overwrites the
	 * "version" and "m_type" entries.
	 */
	HashMap<String, String> hm=new HashMap<String, String>();
	private ProgressDialog pDialog =null;
	/**
	 * apkUrl and update are set only by a successful check with state "1".
	 */
	private String apkUrl="";
	private String update="";
	private Handler handler;
	Runnable mRunnable=new Runnable() {
		
		@Override
		public void run() {
			getverson();
		}
	};
	@Override
	public void onCreate(Bundle savedInstanceState) {

		Log.i(LOG_TAG, "wwj>>>onCreate()--11");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.leftside_aboutme_fragment);
		Log.i(LOG_TAG, "wwj>>>onCreate()--22");
		
		imageview=(ImageView) findViewById(R.id.image_new);
		// A conn.eit of "0" shows the new-version badge; any other value leaves the layout's
		// default background.
		if(conn.eit.equals("0")){
			   System.out.println("11111");
			   imageview.setBackgroundResource(R.drawable.image_new);
		}else{
			  System.out.println("333333");
		   }
		RelativeLayout r=(RelativeLayout) findViewById(R.id.relative_new);
		r.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				boolean network=networkIsConnect();
				if(!network){
					Toast.makeText(LeftsideAboutmeActivity.this, R.string.AboutMe_check_network, Toast.LENGTH_SHORT).show();
				}else{
					imageview.setVisibility(View.INVISIBLE);
					pDialog = ProgressDialog.show(LeftsideAboutmeActivity.this, "", getString(R.string.AboutMe_updates), true);
					pDialog.setCancelable(true);
					// handler is assigned further down in onCreate, but clicks are delivered only
					// after onCreate returns, so it is set by the time this runs.
					handler.post(mRunnable);
				}
				
			}
		});
		HandlerThread ht=new HandlerThread("aboutThread");
		ht.start();
		handler=new Handler(ht.getLooper());
		mTitleText = (TextView) findViewById(R.id.titleText);
		mTitleText.setText(getText(R.string.accessories_leftside_about));
		TextView tt=(TextView) findViewById(R.id.main_btn_below);
		// An empty session id means no login: the label offers login and a tap opens
		// LoginActivity; otherwise the nickname is shown and a tap opens the profile settings.
		// Both paths finish this screen.
		if(conn.sessionid.equals("")){
            tt.setText(R.string.lgoin_or_register);
        }else{
        	tt.setText(conn.nickname);
        }
		tt.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(conn.sessionid.equals("")){
					Intent intent=new Intent(LeftsideAboutmeActivity.this, LoginActivity.class);
					startActivity(intent);
					finish();
				}else{
					Intent intent=new Intent(LeftsideAboutmeActivity.this, SettingPersonInfoActivity.class);
					startActivity(intent);
					finish();
				}
			}
		});
		TextView mversiontext=(TextView) findViewById(R.id.text_3);
		mversiontext.setText(getCurrentVersion());
	}

	private List<String> getData() {
		List<String> data = new ArrayList<String>();

		data.add(getString(R.string.leftside_test_new_version));
		return data;
	}

	/**
	 * Returns the app name and versionName joined by a space, e.g. "App 2.0.1"; if the package
	 * lookup fails, versionName becomes "(unknown)".
	 */
	private String getCurrentVersion() {
		String apkname = null;
		String versionName = null;
		int versionCode = 0;

		try {
			apkname = getString(R.string.app_name);
			versionName = this.getPackageManager().getPackageInfo(
					this.getPackageName(), 0).versionName;
			versionCode = this.getPackageManager().getPackageInfo(
					this.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			versionName = "(unknown)";
			e.printStackTrace();
		}
		return apkname+" "+versionName;
	}
	/**
	 * Runs on the "aboutThread" looper and blocks on the HTTP post until the server replies.
	 */
	private void getverson() {
		System.out.println("进来了");
		PackageManager mPackageManager = this.getPackageManager();
		System.out.println("1111");
		PackageInfo mPackageInfo = null;
		System.out.println("2222");
		try {
			mPackageInfo = mPackageManager.getPackageInfo(
					this.getPackageName(), 0);
			System.out.println("3333");
		} catch (PackageManager.NameNotFoundException e) {
			System.out.println("异常了NameNotFoundException");
			e.printStackTrace();
		}
		String version = mPackageInfo.versionName;
		System.out.println("4444");
		// m_type names the app as the update service knows it and comes from a string resource.
		String m_type = getString(R.string.app_name_on_service);
		String path = "http://203.0.113.10:8080/c/update";
		
		hm.put("version", version);
		hm.put("m_type", m_type);
		System.out.println("5555");
		String result = HttpRequester.sendCustomDataByHttpClientPost(path, hm);
		System.out.println("version========="+version+"result============="+result);
		JSONObject j = null;
		try {
			j = new JSONObject(result);
			String state = j.getString("state");
			if (state.equals("1")) {
				String results = j.getString("results");
				// "results" is read as a string and parsed again as its own JSON object to get
				// "apk" and "update".
				JSONObject jo = new JSONObject(results);

				String apk = jo.getString("apk");
				// The server returns a path, which is appended to the server's host and port to
				// form the full download URL.
				apkUrl = "http://203.0.113.10:8080" + apk;
				update = jo.getString("update");
				System.out.println("apkUrl======" + apkUrl + "update======"
						+ update);
				pDialog.dismiss();
				// This activity is passed as the context, with the built URL and the update text.
				new UpdateManager(this, apkUrl, update).checkUpdateInfo();
			} else {
				System.out.println("已经是最新版本");
				pDialog.dismiss();
				Toast.makeText(LeftsideAboutmeActivity.this, R.string.AboutMe_version, Toast.LENGTH_SHORT).show();
			}

		} catch (JSONException e) {
			// j stays null when the response itself is not valid JSON
			if (j != null) {
				try {
					System.out.println("msg==========" + j.get("msg"));
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
			}
			// Any JSONException lands here, whether the reply itself is malformed or "state",
			// "results", "apk" or "update" is missing, and the network message is shown.
			pDialog.dismiss();
			Toast.makeText(LeftsideAboutmeActivity.this, R.string.AboutMe_check_network, Toast.LENGTH_SHORT).show();
			e.printStackTrace();
		}

	}
	@Override
	public boolean OnLeftSliderLayoutInterceptTouch(MotionEvent ev) {
		// Returns true for every touch event it receives.
		return true;
	}
	private boolean networkIsConnect(){
		return Network.isConnect(LeftsideAboutmeActivity.this);
	}
}
