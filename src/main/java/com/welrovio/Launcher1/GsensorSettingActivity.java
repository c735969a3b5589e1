/*
 * Lets the user view and change one text value stored under "keyname" in the private "filename"
 * preferences. onCreate loads the value into the edit box. The image button writes the box's text
 * back and closes the screen. Touching the background hides the soft keyboard. onStop and
 * onDestroy only log the current text.
 */
package com.welrovio.Launcher1;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.mtk.data.Log;
import com.raldatix.watch.R;

public class GsensorSettingActivity extends Activity {
    private static final String LOG_TAG = "GsensorSettingActivity"; 
    /**
     * Preference file name; the read in onCreate and the write in the click handler both use it,
     * so they share one store.
     */
    private static final String FILENAME = "filename";
    private EditText editText;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gsensor_setting_activity_layout);
        editText = (EditText) findViewById(R.id.editText1);
        SharedPreferences settings = getSharedPreferences(FILENAME,MODE_PRIVATE);
        // When nothing has been saved yet, the box starts with "10000"; any saved text, even an
        // empty one, replaces this default on later visits.
        String content = settings.getString("keyname", "10000");
        Log.i(LOG_TAG, "crh>>> onCreate() content = " + content);
        editText.setText(content);
        // Puts the cursor after the last character, so typing extends the loaded value instead of
        // inserting before it.
        editText.setSelection(editText.length());
        ImageView button = (ImageView) findViewById(R.id.itemImage1);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i(LOG_TAG, "crh>>> onClick()");
                SharedPreferences settings = getSharedPreferences(FILENAME,MODE_PRIVATE);
                SharedPreferences.Editor editor = settings.edit();
                Log.i(LOG_TAG, "crh>>> onClick() content = " + editText.getText().toString());
                // The text is stored as typed with no check, so an empty or non-numeric entry is
                // saved as well.
                editor.putString("keyname", editText.getText().toString());
                // commit writes synchronously, so the value is already stored when finish closes
                // this screen.
                editor.commit();
                GsensorSettingActivity.this.finish();
            }
        });
    }

    //extend Android's onTouchEvent to implement hiding the soft keyboard upon touch down
    public boolean onTouchEvent (MotionEvent ev) {    
        // Activity.onTouchEvent only receives touches that no view consumed, so this runs when the
        // user taps outside the input widgets.
        if(ev.getAction() == MotionEvent.ACTION_DOWN){    
            System.out.println("down");   
            //Get the currently focused view   
            View view = getCurrentFocus();   
            if (view != null) {   
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);   
                if (getCurrentFocus().getWindowToken() != null) {
                    // HIDE_NOT_ALWAYS leaves the keyboard up if the user opened it explicitly.
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),   
                        InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }    
        }    
        return super.onTouchEvent(ev);    
    }

    protected void onStop() {
        Log.i(LOG_TAG, "crh>>> onStop() content = " + editText.getText().toString());
        super.onStop();
    }

    protected void onDestroy() {
        Log.i(LOG_TAG, "crh>>> onDestroy() content = " + editText.getText().toString());
        super.onDestroy();
    }
}
