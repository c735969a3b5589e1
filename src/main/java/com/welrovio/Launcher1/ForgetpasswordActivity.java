/*
 * Sends a password-reset request for an entered email address and reports the outcome. The submit
 * button checks that the field is not blank and that a network is available, then shows a
 * cancelable progress dialog. It then posts mRunnable to a private HandlerThread so the HTTP call
 * runs off the UI thread. mRunnable reads the field again, posts it, parses the JSON reply and
 * dismisses the dialog on every path. The back arrow and the back key both finish this screen and
 * open LoginActivity, and onDestroy drops any pending run and stops the thread's looper.
 */
package com.welrovio.Launcher1;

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
import com.welrovio.Launcher2.Network;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetpasswordActivity  extends Activity{
	private EditText mEditText;
	private String email;
	private ProgressDialog pDialog;
	private Handler mHandler;
	
	/**
	 * One map is reused by every request; the put on "m" replaces the previous address, so a
	 * repeated submit sends only the latest value.
	 */
	HashMap<String, String> params= new HashMap<String, String>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.forget_the_password);	
		
		TextView textView = (TextView) findViewById(R.id.text_back_top_tab);
		textView.setText(R.string.forget_password);
		
 		mEditText = (LoginEditText) findViewById(R.id.forgetpasswordEdit);
 		email = mEditText.getText().toString();
 			
 		HandlerThread mThread = new HandlerThread("forgetpasswordthread");
		mThread.start();
		// The handler is bound to the background thread's looper, so posted tasks run off the UI
		// thread, one at a time, in the order they were posted.
		mHandler = new Handler(mThread.getLooper());
 		
		Button mBtn = (Button) findViewById(R.id.forgetpasswrodBtn);
	    mBtn.setOnClickListener(new View.OnClickListener() {	    			    	
			@Override
			public void onClick(View arg0) {
				
				// Trimming means an address made only of spaces counts as empty and shows the
				// prompt instead of sending.
				if(mEditText.getText().toString().trim().equals("")){
					Toast.makeText(ForgetpasswordActivity.this,getString(R.string.forget_pwd_enter_mailbox), 
							Toast.LENGTH_SHORT).show();
				}else{
					boolean isConnected = Network.isConnect(ForgetpasswordActivity.this);
					if( ! isConnected){
						Toast.makeText(ForgetpasswordActivity.this,getString(R.string.SettingChangepassActivity_inter), Toast.LENGTH_SHORT).show();
					}else{
						pDialog = ProgressDialog.show(ForgetpasswordActivity.this, 
								"", getString(R.string.SettingChangepassActivity_loading), true);
						pDialog.setCancelable(true);
						
						mHandler.post(mRunnable);
					}	
				}
			}
		});
	    
	    ImageView btn = (ImageView) findViewById(R.id.back_top_tab);
		btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
				Intent intent1 = new Intent(ForgetpasswordActivity.this, LoginActivity.class);
				startActivity(intent1);
			}
		});
	
	}
	
	Runnable mRunnable = new Runnable(){
		@Override
		public void run(){
			// The field is read at send time rather than taken from the value captured in
			// onCreate, so the text present when the button was pressed is what gets sent.
			String mail = mEditText.getText().toString();
			params.put("m", mail);						
			String path = "http://203.0.113.10:8080/c/resetpassword";						
			String result = HttpRequester.sendCustomDataByHttpClientPost(path, params);
			
				try {
					JSONObject jsonObject = new JSONObject(result);
					String state = jsonObject.getString("state");
					// Only a state of "1" counts as success. Any other state, and a reply that is
					// not valid JSON or lacks "state", ends in the same error message.
					if (state.equals("1")){
						pDialog.dismiss();
						Toast.makeText(ForgetpasswordActivity.this, getString(R.string.forget_pwd_new_pwd), 
			 						Toast.LENGTH_SHORT).show();
			 				
					}else {
						pDialog.dismiss();			 					
							Toast.makeText(ForgetpasswordActivity.this,
	    			 			getString(R.string.UserReister_msg), 
	    			 			Toast.LENGTH_SHORT).show();
	    				}			 				


				} catch (JSONException e) {
					e.printStackTrace();
					pDialog.dismiss();
					Toast.makeText(ForgetpasswordActivity.this, getString(R.string.UserReister_msg), Toast.LENGTH_SHORT).show();
				}
		}
	};
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){
			finish();
			Intent intent2 = new Intent(ForgetpasswordActivity.this,LoginActivity.class);
			startActivity(intent2);
		}
		// By this point back has already finished the screen and started LoginActivity; the event
		// is still passed on to the default handling.
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onDestroy(){
		super.onDestroy();
		mHandler.removeCallbacks(mRunnable);
		// Removing callbacks first drops a request that was posted but has not yet run; quitting
		// the looper then ends the HandlerThread started in onCreate.
		mHandler.getLooper().quit();
	}
	
}
