/*
 * Runs the login screen. A background thread checks the app version with the server. A login press
 * validates the account and password fields, then posts mRunnable to a dedicated HandlerThread.
 * That runnable sends the credentials, reads the JSON reply, fetches the profile, writes a
 * comma-joined record to a private file and opens LeftsideHomepageActivity with a session map. The
 * steps pass server results through static fields of conn, so fetchCustomerInfo must run after the
 * login reply has set conn.sessionid. The other links open registration or password recovery, or
 * go to the home screen without logging in.
 */
package com.welrovio.Launcher1;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.raldatix.watch.R;
import com.welrovio.Launcher2.LeftsideHomepageActivity;
import com.welrovio.Launcher2.Network;
import com.welrovio.Launcher2.conn;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("SdCardPath")
public class LoginActivity extends Activity {

    private EditText userEdit;
    private EditText pwdEdit;
    
    private ProgressDialog pDialog;
    /**
     * Absolute path of the record file under the app's private files directory; onCreate sets it
     * before any click can use it.
     */
    private String userInfoPath;
    /**
     * Request parameters for fetchCustomerInfo; because it is a field, each login attempt
     * overwrites its "z" entry instead of adding a new one.
     */
    HashMap<String, String> hashmap=new HashMap<String, String>();    
   /**
    * Posts work to the looper of the HandlerThread created in onCreate, which keeps the network
    * calls off the UI thread; onDestroy quits that looper.
    */
   private Handler mHandler;
    /**
     * Login results handed to the next screen as a Serializable extra.
     */
    private HashMap<String, String> session = new HashMap<String, String>();

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userInfoPath = getFilesDir().getAbsolutePath() + "/" + "rwatchlzj" + "/" + "userInfo.txt";
        setContentView(R.layout.login_activity_layout);
        // The version check runs only when a connection is present, on its own plain thread,
        // separate from the login handler thread.
        if (networkIsConnect()) {
            new Thread(new Runnable() {

                @Override
                public void run() {
                    getverson1();
                }
            }).start();
        }

        long startTime = System.currentTimeMillis();
        // The thread must be started before getLooper is called, because getLooper returns null
        // for a thread that is not alive.
        HandlerThread mThread = new HandlerThread("MyThread");
        mThread.start();
        mHandler = new Handler(mThread.getLooper());

        userEdit = (EditText) findViewById(R.id.userEdit);
        pwdEdit = (EditText) findViewById(R.id.pwdEdit);
        Button button = (Button) findViewById(R.id.Login_btn);
        button.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                if (networkIsConnect()) {
                    String name = userEdit.getText().toString();
                    String passwords = pwdEdit.getText().toString();
                    // The empty checks run in order, so with both fields blank only the account
                    // message is shown.
                    if (name.equals("")) {
                        Toast.makeText(LoginActivity.this, getString(R.string.Login_phone_email)
                                , Toast.LENGTH_SHORT).show();
                    } else if (passwords.equals("")) {
                        Toast.makeText(LoginActivity.this, getString(R.string.Login_enter_passwork),
                                Toast.LENGTH_SHORT).show();
                    } else {
                        pDialog = ProgressDialog
                                .show(LoginActivity.this, "", getString(R.string.Login_loading), true);
                        // Cancelling only hides the dialog; the posted mRunnable is not removed
                        // and still runs.
                        pDialog.setCancelable(true);
                        // Each press posts another mRunnable; the runnable does the network work
                        // on the handler thread and dismisses pDialog itself when done.
                        mHandler.post(mRunnable);

                    }
                } else {
                    Toast.makeText(
                            LoginActivity.this,
                            getString(R.string.SettingChangepassActivity_inter),
                            Toast.LENGTH_SHORT).show();

                }

            }
        });
        Button button1 = (Button) findViewById(R.id.Zhuce_btn);
        button1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // This screen is finished, so it is not on the back stack beneath registration.
                LoginActivity.this.finish();
                Intent registerintent = new Intent(LoginActivity.this,
                        UserReister.class);

                startActivity(registerintent);

            }
        });
        TextView v = (TextView) findViewById(R.id.passwordText);
        v.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent2 = new Intent(LoginActivity.this,
                        ForgetpasswordActivity.class);
                System.out.println("LoginActivity>>>>>>>>>>>>>");
                startActivity(intent2);
                LoginActivity.this.finish();
            }
        });
        TextView mTextView = (TextView) findViewById(R.id.loginText);
        mTextView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the home screen without credentials; no session extra is attached.
                Intent i;
                i = new Intent();
                i.setClass(LoginActivity.this,
                        LeftsideHomepageActivity.class);
                startActivity(i);
                LoginActivity.this.finish();
            }
        });
    }

    // 捕获退出键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // Back ends the whole process instead of only this activity, so the super call below
            // is reached only for other keys.
            System.exit(0);
        }
        return super.onKeyDown(keyCode, event);
    }

    protected void onDestroy() {
        super.onDestroy();
        // Removes a login that is queued but not yet started; a login already running continues on
        // its thread.
        mHandler.removeCallbacks(mRunnable); // 结束Runnable对象
        // Quitting the looper lets the HandlerThread end; each onCreate makes a new thread, so
        // without this every visit would leave an idle thread behind.
        mHandler.getLooper().quit();
    }

    Runnable mRunnable = new Runnable() {

        @Override
        public void run() {
            // The old record is removed first because saveFile writes only when no file exists at
            // the path; a failed login therefore leaves no record.
            deleFile(userInfoPath);
            String name = userEdit.getText().toString();
            String passwords = pwdEdit.getText().toString();
            String state = "";
            String username = "";
            String userid = "";
            String sessionid = "";
            String path = "http://203.0.113.10:8080/c/login";
            // A blocking network call, which can run here because this code executes on the
            // handler thread.
            String result = HttpRequester.sendDataByHttpClientPost(path,
                    name, passwords);
            JSONObject jo = null;
            try {
                jo = new JSONObject(result);
                state = jo.getString("state");
                // State "1" means success; "results" is itself a JSON string, so it is parsed a
                // second time to read phone, uid and session.
                if (state.equals("1")) {
                    {
                        String results = jo.getString("results");
                        JSONObject j = new JSONObject(results);

                        username = j.getString("phone");
                        userid = j.getString("uid");
                        sessionid = j.getString("session");
                        
                        // These static fields hand the data on to fetchCustomerInfo, which reads
                        // conn.sessionid.
                        conn.password = passwords;
                        conn.phone = username;
                        conn.sessionid = sessionid;

                    }
                } else {
                    String msg = jo.getString("msg");
                    Toast.makeText(LoginActivity.this,
                            R.string.forgetpassword,
                            Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(LoginActivity.this, R.string.SettingChangepassActivity_inter, Toast.LENGTH_SHORT).show();
            }
            if (state.equals("1")) {
                // Runs synchronously on the same thread, so the profile fields are in conn before
                // they are joined below.
                fetchCustomerInfo();

                String phone = conn.phone;
                String password = conn.password;
                String nickname = conn.nickname;
                String savedSessionId = conn.sessionid;
                String weight = conn.weight;
                String height = conn.height;
                String gender = conn.gender;
                String birthday = conn.birthday;
                String email = conn.email;
                // One comma-separated line in fixed order: session, phone, password, nickname,
                // weight, height, gender, birthday, email. For example, values s1, p1, pw, n, 60,
                // 170, g, b, e give "s1,p1,pw,n,60,170,g,b,e". A comma inside any value would
                // shift every later field when the line is split.
                String userInfo = savedSessionId + "," + phone + ","
                        + password + "," + nickname + "," + weight + ","
                        + height + "," + gender + "," + birthday + "," + email;
                saveFile(userInfo, userInfoPath);
                session.put("s_userid", userid);
                session.put("s_username", username);
                session.put("s_sessionid", sessionid);
                Intent intent = new Intent(LoginActivity.this,
                        LeftsideHomepageActivity.class);
                Bundle map = new Bundle();
                // The HashMap travels as a Serializable inside a Bundle stored under the "session"
                // extra; the receiver must read "session" and then "sessionid" to get it.
                map.putSerializable("sessionid", session);
                intent.putExtra("session", map);
                startActivity(intent);
                pDialog.dismiss();
                LoginActivity.this.finish();
            } else {
                pDialog.dismiss();
            }

        }
    };

    /**
     * Creates missing parent folders, then creates and writes the file only when nothing exists at
     * the path. An existing file or directory is left unchanged, which is why mRunnable deletes
     * the record before a login.
     */
    public void saveFile(String filestring, String filepath) {
        File mFile = new File(filepath);

        File pFile = mFile.getParentFile();
        if (pFile != null && !pFile.exists()) {
            pFile.mkdirs();// 创建文件夹
        }
        if (mFile.isFile() != true) {
            if (mFile.exists() != true) {
                try {
                    mFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Reached even if createNewFile threw, because the append-mode FileWriter in
                // writeFile also creates the file.
                LoginActivity.writeFile(filepath, filestring);
            }
        }
    }

    /**
     * Deletes the path only when it is a regular file; a directory there is left in place.
     */
    private void deleFile(String filepath) {
        File mFile = new File(filepath);
        if ((mFile.isFile() == true) && (mFile.exists() == true)) {
            mFile.delete();
        }
    }

    /**
     * Appends the data followed by a line separator. The file was deleted just before saveFile
     * ran, so after a login it holds exactly one line. The writer is closed in finally even when
     * writing fails, and errors are only printed.
     */
    private static void writeFile(String fileName, String data) {
        BufferedWriter writer = null;
        try {
            writer = new BufferedWriter(new FileWriter(fileName, true));
            writer.write(data, 0, data.length());
            writer.newLine();
            writer.flush();
        } catch (IOException d) {
            d.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void fetchCustomerInfo() {
        String path = "http://203.0.113.10:8080/c/getCustomerInfo";
        // The server takes the session id under the key "z".
        hashmap.put("z", conn.sessionid);
        String result=HttpRequester.sendCustomDataByHttpClientPost(path,hashmap);
        JSONObject jo = null;
         
        try {
            jo = new JSONObject(result);
            String  state = jo.getString("state");
            String results=jo.getString("results");
            // "results" is read before state is checked, so a reply without it throws here and no
            // conn field is changed.
            JSONObject j=new JSONObject(results);
            if(state.equals("1"))
            {
            String sex=j.getString("gender");
            String height=j.getString("height");
            String weight=j.getString("weight");
            String nickname=j.getString("nickname");
            String birthday=j.getString("birthday");
            String phonenumber=j.getString("phonenumber");
            String email=j.getString("email");
            // Gender codes "0" and "1" become localized labels; any other value is stored
            // unchanged.
            if(sex.equals("0")){
                sex=getString(R.string.ziliao_man);
            }else if(sex.equals("1")){
                sex=getString(R.string.ziliao_woman);
            }
            // Replaces the phone saved from the login reply with the profile's phonenumber.
            conn.phone=phonenumber;
            conn.email=email;
            conn.gender=sex;
            conn.height=height;
            conn.weight=weight;
            conn.nickname=nickname;
            conn.birthday=birthday;
         }
        } catch (JSONException e) {
            e.printStackTrace();
        }
       
    }

    private boolean networkIsConnect() {
        return Network.isConnect(this);
    }

    /**
     * Sends the installed versionName and the app_name_on_service string to the update endpoint.
     * On state "1" it sets conn.eit to "0"; on any other state or on a parse error it leaves conn
     * unchanged.
     */
    private void getverson1() {
        PackageManager mPackageManager = this.getPackageManager();
        PackageInfo mPackageInfo = null;
        try {
            mPackageInfo = mPackageManager.getPackageInfo(this.getPackageName(),
                    0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        
        String version_name = mPackageInfo.versionName;
        
        String m_type = this.getString(R.string.app_name_on_service);
        
        String path = "http://203.0.113.10:8080/c/update";
        HashMap<String, String> hm = new HashMap<String, String>();
        
        hm.put("version", version_name);
        hm.put("m_type", m_type);
        String result = HttpRequester
                .sendCustomDataByHttpClientPost(path, hm);
        JSONObject jo = null;
        try {
            jo = new JSONObject(result);
            String state = jo.getString("state");
            if (state.equals("1")) {
                conn.eit = "0";

            }
          
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
