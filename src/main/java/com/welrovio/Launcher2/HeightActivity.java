/*
 * Edits the user's height and sends it to the server's customer-info update endpoint. onCreate
 * fills the edit box from conn.height with the cursor at the end, and starts a HandlerThread whose
 * Handler h runs mRunnable when the button is pressed and a connection exists. mRunnable posts the
 * box's current text with the session id. On state "1" it copies the text into conn.height and
 * rewrites userInfo.txt with the comma-joined record; otherwise it shows the server's message.
 * onDestroy removes pending work and quits the looper.
 */
package com.welrovio.Launcher2;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.raldatix.watch.R;
import com.welrovio.Launcher1.HttpRequester;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class HeightActivity extends Activity {
	private ImageView ib;
	private EditText edittext;
	private Button btn;
	private Handler h;
	private ProgressDialog pDialog = null;
	private String userInfoPath;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The path is under the app's private files directory, and saveFile creates the
		// "rwatchlzj" folder if it is missing.
		userInfoPath = getFilesDir().getAbsolutePath() + "/" + "rwatchlzj" + "/" + "userInfo.txt";
		setContentView(R.layout.height);
		HandlerThread ht=new HandlerThread("ss");
		ht.start();
		// h runs on the background thread "ss", so the HTTP post never blocks the UI thread.
		h=new Handler(ht.getLooper());
		((TextView) findViewById(R.id.text_back_top_tab)).setText(R.string.individual_height);
		// The cast requires R.id.height_edittext to be a LineEditText in the height layout, or a
		// ClassCastException is thrown here.
		edittext=(LineEditText) findViewById(R.id.height_edittext);
		edittext.setText(conn.height);
		// Placing the selection at the text length puts the cursor after the old value, e.g. "175"
		// puts it at index 3.
		edittext.setSelection(edittext.getText().length());
		
		ib = (ImageView) findViewById(R.id.back_top_tab);
		ib.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				Intent intent=new Intent(HeightActivity.this, SettingPersonInfoActivity.class);
				startActivity(intent);
				
			}
		});
		btn=(Button) findViewById(R.id.btn);
		btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				boolean network=Network.isConnect(HeightActivity.this);
				if(!network){
					Toast.makeText(HeightActivity.this, R.string.Ziliao1_inter, Toast.LENGTH_SHORT).show();
				}else{
					pDialog = ProgressDialog.show(HeightActivity.this, "", getString(R.string.Ziliao1_loading), true);
					pDialog.setCancelable(true);
					// Each press posts another run; presses queue on the single "ss" thread and
					// execute one after another.
					h.post(mRunnable);
				}
			}
		});
	}
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        
        if (keyCode == KeyEvent.KEYCODE_BACK ) {
        	finish();
        	Intent intent2=new Intent(this, SettingPersonInfoActivity.class);
        	startActivity(intent2);
        }
        return super.onKeyDown(keyCode, event);
    }
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		h.removeCallbacks(mRunnable);
		h.getLooper().quit();
	}
	Runnable mRunnable=new Runnable() {
		
		@Override
		public void run() {
			HashMap<String, String> hm=new HashMap<String, String>();
			// The text is sent as typed, with no numeric check; an empty box sends an empty
			// string.
			hm.put("height", edittext.getText().toString());
			hm.put("z", conn.sessionid);
			String path="http://203.0.113.10:8080/c/updateCustomerInfo";
			String result= HttpRequester.sendCustomDataByHttpClientPost(path, hm);
			JSONObject j;
			try {
				j = new JSONObject(result);
				String state= j.getString("state");
				// Only state "1" counts as success; any other state shows the server's "msg" and
				// leaves conn.height unchanged.
				if(state.equals("1")){
					pDialog.dismiss();
					Toast.makeText(HeightActivity.this, R.string.SettingPersonInfoActivity_bcOK, Toast.LENGTH_SHORT).show();
					// conn.height changes only after the server confirms, and save then writes it
					// with every other field.
					conn.height=edittext.getText().toString();
					save();
				} else {
					pDialog.dismiss();
					Toast.makeText(HeightActivity.this, j.getString("msg"), Toast.LENGTH_SHORT).show();
				}
			} catch (JSONException e) {
				pDialog.dismiss();
				Toast.makeText(HeightActivity.this, R.string.Ziliao1_inter, Toast.LENGTH_SHORT).show();
				e.printStackTrace();
			}
		}
	};
	private void save() {	 	 
		// Field order is sessionid, phone, password, nickname, weight, height, gender, birthday,
		// email; a comma in any value shifts the later fields.
		String userInfo = conn.sessionid+ "," + conn.phone + "," + conn.password + "," + conn.nickname + "," + conn.weight
		 + "," + conn.height + "," + conn.gender + "," + conn.birthday + "," +conn.email;
		    saveFile(userInfo, userInfoPath);
		}
		private void saveFile(String content, String filepath) {
			File mFile = new File(filepath);
			File pFile = mFile.getParentFile();
			if (pFile != null && !pFile.exists()) {
				pFile.mkdirs();
			}
			if (!mFile.isFile() && !mFile.exists()) {
				try {
					mFile.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			writeFile(filepath, content);

		}
		private static void writeFile(String fileName, String data) {
			BufferedWriter buf = null;
			try {
				// FileWriter opens without append, so the file always holds just the newest record
				// and one line break.
				buf = new BufferedWriter(new FileWriter(fileName));
				buf.write(data, 0, data.length());
				buf.newLine();
				buf.flush();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (buf != null) {
					try {
						buf.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}

		}
}
