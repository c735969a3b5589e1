/*
 * Shows sensor values reported by the watch, a stored target value and the current date and time,
 * and can share a screenshot of itself. onCreate wires the settings and share icons, reads the
 * stored value and sends the watch a start request through MainService; onDestroy sends the
 * matching stop request. Replies arrive in onNewIntent as space-separated commands. A data reply
 * updates three rows, and a set reply either sends the start request again or reports that the
 * sensor stopped. onRestart rereads the stored value, so a value saved while another screen was in
 * front shows on return.
 */
package com.welrovio.Launcher1;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.mtk.data.Log;
import com.mtk.service.MainService;
import com.raldatix.watch.R;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DateFormat;
import java.util.Date;

public class GsensorActivity extends Activity {
	private static final String LOG_TAG = "GsensorActivity";
	private static final String FILENAME = "filename";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gsensor_activity_layout);
		
		ImageView imageSetting = (ImageView) findViewById(R.id.itemImage1);
		imageSetting.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.i(LOG_TAG, "crh>>> imageSetting onClick()");
				startActivity(new Intent(GsensorActivity.this, GsensorSettingActivity.class));			
			}
		});
		
		ImageView imageShare = (ImageView) findViewById(R.id.itemImage2);
		imageShare.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.i(LOG_TAG, "crh>>> imageShare onClick()");			
				// Sharing starts only after the screenshot was written; a false result leaves
				// without any intent.
				if (!GetAndSaveCurrentImage()) {
					return;
				}
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("image/*");
				intent.putExtra(Intent.EXTRA_SUBJECT, "Share");
				// This path must match the one GetAndSaveCurrentImage writes.
				intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(getSDCardPath() + "/" + "WELROVIO" + "/" + "WELROVIO.png")));
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(Intent.createChooser(intent, getTitle()));
			}
		});
		
		TextView dateText = (TextView) findViewById(R.id.dateText);
		Date now = new Date();
		DateFormat newdate = DateFormat.getDateInstance(DateFormat.FULL);
		String date = newdate.format(now);
		String time = DateFormat.getTimeInstance(DateFormat.SHORT).format(now);
		dateText.setText(date + " " + time);
		
		ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        // The top task's activity is only logged; nothing below depends on it.
        ComponentName cn = am.getRunningTasks(1).get(0).topActivity;
        String topActivity = cn.getClassName();
        Log.i(LOG_TAG, "top Activity = " + topActivity);
        Log.i(LOG_TAG, "this Activity = " + GsensorActivity.class.getName());
        
        
        SharedPreferences pref = getSharedPreferences(FILENAME,MODE_PRIVATE);
        // Reads "keyname" from the private "filename" preferences, falling back to "10000" when
        // nothing has been saved.
        String content = pref.getString("keyname", "10000");
		Log.i(LOG_TAG, "crh>>> onCreate() content = " + content);		
		TextView textView = (TextView) findViewById(R.id.textView1);
		textView.setText(content);
		
		sendGsensorDataRequest();
	}
	
	private void sendGsensorDataRequest() {
		MainService service = MainService.getInstance();
		
		// Start and stop send the same command text and differ only in the status bytes that
		// follow it: "1" here, "0" in sendGsensorDataDisconnect. The command always goes first.
		String msg = "gsensor_set oviphone_apk 0 0 1 ";
		String status = "1";
		Log.i(LOG_TAG, "crh>>> sendGsensorDataRequest() msg = " + msg + status);
		
		Log.i(LOG_TAG, "crh>>> sendGsensorDataRequest() isBTConnected = " + service.mBluetoothManager.isBTConnected());
		
		service.sendEXCDResult(msg);
		service.sendEXCDData(status.getBytes());
		Log.i(LOG_TAG, "crh>>>sendGsensorDataRequest()");
	}
	
	private void sendGsensorDataDisconnect() {
		MainService service = MainService.getInstance();
		
		String msg = "gsensor_set oviphone_apk 0 0 1 ";
		String status = "0";
		Log.i(LOG_TAG, "crh>>> sendGsensorDataDisconnect() msg = " + msg + status);
		
		Log.i(LOG_TAG, "crh>>> sendGsensorDataDisconnect() isBTConnected = " + service.mBluetoothManager.isBTConnected());
		
		service.sendEXCDResult(msg);
		service.sendEXCDData(status.getBytes());
		
		Log.i(LOG_TAG, "sendGsensorDataDisconnect()");
	}
	
	
	@Override
	protected void onNewIntent(Intent intent) {
		setIntent(intent);
		
		// The extra carries raw message bytes, decoded with the platform default charset and split
		// on single spaces. For example, "gsensor_data a b c d e f" gives commands[0] =
		// "gsensor_data" and commands[4] to commands[6] = "d", "e", "f", which fill rows 2 to 4. A
		// data message therefore needs at least seven fields and a set message at least five.
		byte[] mIncomingMessageBuffer = intent.getByteArrayExtra("EXTRA_DATA");
		String data = new String(mIncomingMessageBuffer);
        String[] commands = data.split(" "); // command
        for (int i = 0; i < commands.length; i++)
        	Log.i(LOG_TAG, "crh>>>commands[" + i + "] = " + commands[i]);
        Log.i(LOG_TAG, "crh>>> onNewIntent()");
        if (commands[0].equals("gsensor_data")) {
    		TextView tableRow2 = (TextView) findViewById(R.id.row2);
    		TextView tableRow3 = (TextView) findViewById(R.id.row3);
    		TextView tableRow4 = (TextView) findViewById(R.id.row4);
            Log.i(LOG_TAG, "crh>>>commands[4] = " + commands[4]);
            Log.i(LOG_TAG, "crh>>>commands[5] = " + commands[5]);
            Log.i(LOG_TAG, "crh>>>commands[6] = " + commands[6]);
    		tableRow2.setText(commands[4]);
    		tableRow3.setText(commands[5]);
    		tableRow4.setText(commands[6]);
		} else if (commands[0].equals("gsensor_set")) {
			// A set reply with "1" in its fifth field sends the start request again; any other
			// value only shows the stopped prompt.
			if (commands[4].equals("1")) {
				sendGsensorDataRequest();
			} else {
				Toast.makeText(getApplicationContext(), R.string.gsensor_stopped_prompt, Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		Log.i(LOG_TAG, "crh>>> onRestart()");
		
        SharedPreferences pref = getSharedPreferences(FILENAME,MODE_PRIVATE);
        String content = pref.getString("keyname", "10000");
		Log.i(LOG_TAG, "crh>>> onCreate() content = " + content);		
		TextView textView = (TextView) findViewById(R.id.textView1);
		textView.setText(content);
	}

	@Override
	protected void onStart() {
		super.onStart();
		Log.i(LOG_TAG, "crh>>> onStart()");
	}
	
	@Override
	protected void onDestroy() {
        Log.i(LOG_TAG, "crh>>> onDestroy()");
        // The stop request is sent before super.onDestroy, so the watch is told to stop whenever
        // this screen is destroyed.
        sendGsensorDataDisconnect();
        super.onDestroy();
	}
	
	/**
	 * Takes the decor view's drawing cache as the screenshot and writes it as a PNG into a fixed
	 * folder on external storage. Any exception on the way, including one from the storage path
	 * lookup, makes it return false. PNG is lossless, so compress ignores the quality value 90.
	 */
	private boolean GetAndSaveCurrentImage() {
		WindowManager windowManager = getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		int w = display.getWidth();
		int h = display.getHeight();
		Bitmap Bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		View decorview = this.getWindow().getDecorView();
		decorview.setDrawingCacheEnabled(true);
		Bmp = decorview.getDrawingCache();
		try {
			String SavePath = getSDCardPath() + "/" + "WELROVIO";
			File path = new File(SavePath);
			String filepath = SavePath + "/" + "WELROVIO.png";
			File file = new File(filepath);
			// The folder is created on first use, and an existing file is overwritten by the
			// stream below, so each share replaces the previous screenshot.
			if (!path.exists()) {
				path.mkdirs();
			}
			if (!file.exists()) {
				file.createNewFile();
			}
			FileOutputStream fos = null;
			fos = new FileOutputStream(file);
			if (null != fos) {
				try {
					Bmp.compress(Bitmap.CompressFormat.PNG, 90, fos);
					fos.flush();
				} finally {
					fos.close();
				}
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Returns the external storage root as a string, looked up only when the storage state is
	 * mounted.
	 */
	private String getSDCardPath() {
		File sdcardDir = null;
		boolean sdcardExist = Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED);
		if (sdcardExist) {
			sdcardDir = Environment.getExternalStorageDirectory();
		}
		return sdcardDir.toString();
	}
}
