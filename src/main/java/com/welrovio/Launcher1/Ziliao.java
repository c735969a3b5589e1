/*
 * Collects a profile form with email, weight and height fields, a birthday picked from a date
 * dialog and a two-button gender group. On submit it checks the email pattern and the network,
 * then posts the form on a background HandlerThread. The request merges the form values with the
 * nickname, password and session id from the launching intent's "session" bundle. When the reply's
 * "state" is "1", it writes a comma-joined record of the conn statics to userInfo.txt under the
 * app files directory, refreshes conn from a second request and opens LeftsideHomepageActivity.
 * Back, by button or key, returns to UserReister.
 */
package com.welrovio.Launcher1;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.raldatix.watch.R;
import com.welrovio.Launcher2.LeftsideHomepageActivity;
import com.welrovio.Launcher2.Network;
import com.welrovio.Launcher2.conn;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class Ziliao extends Activity implements View.OnClickListener{
	    private static final String LOG_TAG = "Ziliao";
	    private ImageButton backBtn;

	private EditText emailEdit;
	private EditText tzEdit;
	private EditText sgEdit;
	private EditText btridayEdit;
    private String man;
    private String woman;
    private String userInfoPath;
    /**
     * Reused by every fetchCustomerInfo call; only the "z" key is ever put, so each call
     * overwrites the previous session id.
     */
    HashMap<String, String> hashmap =new   HashMap<String, String>();
    private  ProgressDialog  pDialog=null;//进度条
    String s_sessionid;
	private Handler mHandler;
    /**
     * The gender code sent to the server: "0" for radio1 and "1" for radio2. It starts at "0", so
     * a form submitted with no radio checked still sends "0".
     */
    private String set="0";
	/**
	 * The three date fields start at today in onCreate and are updated by the picker, so the
	 * dialog reopens at the last chosen date; mMonth is zero-based as in Calendar.
	 */
	private int mYear = 0;
	private int mMonth = 0;
	private int mDay = 0;
	private Calendar mCalendar = null;
	private RadioGroup mRadioGroup =null;
	private RadioButton radio1= null;
	private RadioButton radio2 = null;
    private HashMap<String, String> session = new HashMap<String, String>();
	  @SuppressLint("NewApi")
	@Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        // Built here rather than at field initialisation because getFilesDir needs the
	        // activity's context.
	        userInfoPath = getFilesDir().getAbsolutePath() + "/" + "rwatchlzj" + "/" + "userInfo.txt";
	        requestWindowFeature(Window.FEATURE_NO_TITLE); 
	        this.setContentView(R.layout.magess_main);
	        mCalendar = Calendar.getInstance();
	        mYear = mCalendar.get(Calendar.YEAR);
	        mMonth = mCalendar.get(Calendar.MONTH);
	        mDay = mCalendar.get(Calendar.DAY_OF_MONTH);
	        //开启一个线程
			HandlerThread mThread = new HandlerThread("mythread");
			mThread.start();
			mHandler = new Handler(mThread.getLooper());
	        // Must follow setContentView, since ziliao looks up views in the inflated layout.
	        ziliao();
	    }

	    private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
			
			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear,
					int dayOfMonth) {
				mYear = year;
				mMonth = monthOfYear;
				mDay = dayOfMonth;
				// The month is shifted because picker months are zero-based; picking 5 March 2020
				// gives monthOfYear 2 and the text "2020-3-5", with no zero padding.
				btridayEdit.setText(mYear + "-" + (mMonth + 1) + "-" + mDay);
			}
		};
		private void createDateDialogAndShow() {
			DatePickerDialog datePickerDialog = new DatePickerDialog(Ziliao.this, dateSetListener, mYear, mMonth, mDay);
			datePickerDialog.show();
		}
	    
	    public void ziliao(){  
	    	mRadioGroup = (RadioGroup)findViewById(R.id.radiogroup);
			radio1 = (RadioButton)findViewById(R.id.radio1);
			radio2 = (RadioButton)findViewById(R.id.radio2);
	        emailEdit=(EditText)findViewById(R.id.email);
	        tzEdit=(EditText)findViewById(R.id.tzEdit);
	        sgEdit=(EditText)findViewById(R.id.sgEdit);
	        btridayEdit=(EditText)findViewById(R.id.btriday);
	        
	        backBtn = (ImageButton) findViewById(R.id.backBtn1);
	     backBtn.setOnClickListener(new View.OnClickListener() {

	  		@Override
	  		public void onClick(View v) {
	  			finish();
	  			Intent intentone=new Intent(Ziliao.this,UserReister.class);
	  			startActivity(intentone);
	  			
	  		}
	  	  });
	     backBtn.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if(event.getAction()==MotionEvent.ACTION_DOWN){
						 ((ImageButton)v).setImageDrawable(getResources().getDrawable( R.drawable.back4 ));
						}else if (event.getAction()==MotionEvent.ACTION_UP){
							 ((ImageButton)v).setImageDrawable(getResources().getDrawable( R.drawable.back3 ));
						}
			     // Returning false leaves the event unconsumed, so the click listener still fires;
			     // this listener only swaps the pressed and released images.
			     return false;
				}
	        	
			});


	     mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Two values are set per choice: conn.gender gets the localized label for display,
				// and set gets the numeric code for the request.
				if(radio1.getId() == checkedId){
					conn.gender=getString(R.string.SettingPersonInfoActivity_man);
	                man="0";
	                set=man;
				}
				else if(radio2.getId() == checkedId){
					conn.gender=getString(R.string.SettingPersonInfoActivity_woman);
	                woman="1";
	                set=woman;
				}
				 
			}
		});
		tzEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
			}
		});
		sgEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
			}
		});
		btridayEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
					// The picker opens whenever the birthday field gains focus, so refocusing it
					// after a pick opens the dialog again.
					if(hasFocus){
						createDateDialogAndShow();
		      }
			}
		});
	   }

		/**
		 * Only zhuceBtn does work; the email must pass phoneEmail before the network is even
		 * checked, and a failed match shows the email toast instead.
		 */
		public void onAction(View v){
		  switch (v.getId()) {
		case R.id.zhuceBtn :
          String email = emailEdit.getText().toString();
          if(phoneEmail(email)){
        	  boolean network = Network.isConnect(Ziliao.this);
  			if (!network) {
  				Toast.makeText(Ziliao.this, R.string.Ziliao1_inter, Toast.LENGTH_SHORT).show();
  			} else{
				pDialog = ProgressDialog.show(Ziliao.this, "", 
						 getString(R.string.Ziliao1_loading), true);
				pDialog.setCancelable(true);
			   // The progress dialog stays up until msg dismisses it on one of its outcomes.
			   mHandler.post(mRunnable);
			  }
        	  
          }else{
        	  Toast.makeText(Ziliao.this, R.string.Ziliao1_email, Toast.LENGTH_SHORT).show();
              }
		
                       
		default:
			break;
		}
		  
	 }
		 Runnable mRunnable = new Runnable() {
		
		@Override
		public void run() {
			msg();
			
		}
	};
				public void msg(){ 
				String tz = tzEdit.getText().toString();
				String sg = sgEdit.getText().toString();
				String email = emailEdit.getText().toString();
				String brith = btridayEdit.getText().toString();
				conn.weight = tz;
				conn.height = sg;
				conn.email = email;
				conn.birthday = brith;
				// Both stay null unless the intent carries the "session" bundle, and then they go
				// into tMap as null values.
				String nickname = null;
				String passWord = null;
				Intent intent = getIntent();
				if (intent != null) {
					Bundle bundle = intent.getBundleExtra("session");
					if (bundle != null) {
					 session = (HashMap<String, String>) bundle.getSerializable("sessionid");
					 s_sessionid = session.get("s_sessionid");
					 passWord = session.get("pass");
					 nickname = session.get("userName");
					 
					}
				}
				HashMap<String, String> tMap = new HashMap<String, String>();
				
				tMap.put("os", "1");
				tMap.put("nickname", nickname);
				tMap.put("pwd", passWord);
				tMap.put("gender",set);
				tMap.put("email", email);
				tMap.put("city", "中国");
				tMap.put("birthday",brith);
				tMap.put("height", sg);
				tMap.put("weight",tz);
				// The session id travels under the key "z", the same key fetchCustomerInfo uses.
				tMap.put("z", s_sessionid);
				String path = "http://203.0.113.10:8080/c/updateCustomerInfo";
				String str = HttpRequester.sendCustomDataByHttpClientPost(path,tMap);
				Log.i(LOG_TAG, "Ziliao?>>>>>>>>>"+str);
				try {
					// A reply without "state" throws JSONException and takes the catch path, which
					// shows the same toast as a failed state.
					JSONObject jsonObject = new JSONObject(str);
				    String state = jsonObject.getString("state");
				    if (state.equals("1")) {
				    	conn.sessionid = s_sessionid;
				        // Field order is sessionid, phone, password, nickname, weight, height,
				        // gender, birthday, email, with no escaping between the commas.
				        String userInfo = conn.sessionid + "," + conn.phone
				        	+ ","+ conn.password+"," + conn.nickname+"," + conn.weight
				    	    + ","+ conn.height+"," + conn.gender+","
				    		+ conn.birthday + "," + conn.email;
				    	saveFile(userInfo, userInfoPath);
				    	// Runs after saveFile, so the file keeps the submitted values, while conn
				    	// afterwards holds whatever the server returns.
				    	fetchCustomerInfo();
				    	pDialog.dismiss();
				    	finish();
	                    Intent intent5 = new Intent(Ziliao.this, LeftsideHomepageActivity.class);
						startActivity(intent5);

					} else {
						pDialog.dismiss();
						// If "msg" is missing this throws, and the catch block shows the same
						// toast.
						jsonObject.getString("msg");
						Toast.makeText(Ziliao.this, getString(R.string.UserReister_msg), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
					pDialog.dismiss();
					Toast.makeText(Ziliao.this, getString(R.string.UserReister_msg), Toast.LENGTH_SHORT).show();
				}
				
			}
		public static boolean phoneEmail(String str){   
	         String strPattern = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";  
	               Pattern p = Pattern.compile(strPattern);  
	               Matcher m = p.matcher(str);  
	               return m.matches();  
	  }
	public static boolean age(String str){
		         // True only for exactly ten digits: "1234567890" passes, while "123" and
		         // "12345678901" fail.
		         Pattern p1 = Pattern.compile("[0-9]{10}");
		         Matcher m1 = p1.matcher(str);  
		         return m1.matches(); 
	}
	@Override
	public void onClick(View v) {
		
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{

		// Back finishes this screen and opens UserReister, then still passes the key to the
		// default handling.
		if (keyCode==KeyEvent.KEYCODE_BACK) {
			finish();
			Intent intent2 = new Intent(Ziliao.this,UserReister.class);
			startActivity(intent2);
		}
		return super.onKeyDown(keyCode, event);
	}
	
		public void fetchCustomerInfo() {
		  String path = "http://203.0.113.10:8080/c/getCustomerInfo";
			// Relies on msg having set conn.sessionid just before this call.
			hashmap.put("z", conn.sessionid);
			String str = HttpRequester.sendCustomDataByHttpClientPost(path,hashmap);
			try {
				JSONObject jo = new JSONObject(str);
				String state = jo.getString("state");
				// "results" is read before the state check, so a reply without it throws even when
				// state is not "1"; the catch leaves conn unchanged.
				String results = jo.getString("results");
				JSONObject j = new JSONObject(results);
				if (state.equals("1")) {
					String gender = j.getString("gender");
					String height = j.getString("height");
					String weight = j.getString("weight");
					String nickname = j.getString("nickname");
					String birthday = j.getString("birthday");
					// Codes "0" and "1" become localized labels; any other value is stored in
					// conn.gender as received.
					if (gender.equals("0")) {
						gender=getString(R.string.Ziliao1_man);

					} else if (gender.equals("1")) {
						gender=getString(R.string.Ziliao1_woman);
					}
					conn.gender = gender;
					conn.height = height;
					conn.weight = weight;
					conn.nickname = nickname;
					conn.birthday = birthday;
					
				} 
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
		}

		@Override
		protected void onDestroy() 
		{
			super.onDestroy();
			
			// Removes a pending run and stops the looper; a msg call already running is not
			// interrupted by either step.
			mHandler.removeCallbacks(mRunnable);
			mHandler.getLooper().quit();
		}
		public void saveFile(String content, String filepath) {
			File mFile = new File(filepath);
			File pFile = mFile.getParentFile();
			/** 判断是否存在文件夹,不存在则创建 */
			if (pFile != null && !pFile.exists()) {
				pFile.mkdirs();
			}
			/** 判断是否存在文件,不存在则创建 */
			if (!mFile.isFile() && !mFile.exists()) {
				try {
					mFile.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			// The write happens even if createNewFile failed; FileWriter makes the file itself
			// when the folder exists.
			writeFile(filepath, content);

		}
		/***
		 * 写文件方法
		 * 
		 * @param fileName
		 *            文件路径
		 * @param data
		 *            数据
		 */
		private static void writeFile(String fileName, String data) {
			 BufferedWriter buf = null;
			try {
				// FileWriter without append truncates, so each save replaces the record with a
				// single line ending in a newline; finally closes the writer on every path.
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
