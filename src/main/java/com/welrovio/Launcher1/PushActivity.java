/*
 * Preference screen for notification push. The checkbox starts or stops the notification service
 * through the MainService instance. When the box is checked but MainService reports that service
 * inactive, the user is prompted to open the system accessibility settings; this check runs on
 * each tick and once in onCreate. Other entries open the accessibility settings, the notification
 * app chooser and the blocked app chooser. When MainService's active flag is false, onCreate
 * starts it; until an instance exists, the checkbox handler does nothing.
 */
package com.welrovio.Launcher1;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.provider.Settings;

import com.mtk.btnotification.SelectBlocksAppActivity;
import com.mtk.btnotification.SelectNotifiActivity;
import com.mtk.data.Log;
import com.mtk.service.MainService;
import com.raldatix.watch.R;

public class PushActivity extends PreferenceActivity
{
    private static final String LOG_TAG = "PushActivity";

    /**
     * One shared Intent for the system accessibility settings screen, used by both the menu entry
     * and the dialog's OK button.
     */
    private static final Intent ACCESSIBILITY_INTENT = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);

    public PushActivity()
    {
        Log.i(LOG_TAG, "PushActivity(), Create PushActivity!");
    }

    public void onCreate(Bundle savedInstanceState)
    {
        Log.i(LOG_TAG, "onCreate(), Create push activity UI");
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.layout.push_activity_layout);

        CheckBoxPreference notifiPreference = (CheckBoxPreference)findPreference("enable_notifi_service_preference");
        Preference.OnPreferenceClickListener onNotifiPreferenceClickListener = new Preference.OnPreferenceClickListener()
        {
            public boolean onPreferenceClick(Preference preference)
            {
                MainService service = MainService.getInstance();
                // Returning false reports the click as unhandled; the checkbox has already toggled
                // by then and stays that way.
                if (service == null)
                {
                    return false;
                }

                // The checkbox toggles before this listener runs, so isChecked gives the state the
                // user just chose.
                boolean enable = ((CheckBoxPreference)preference).isChecked();
                if (enable)
                {
                    service.startNotificationService();

                    // Checked right after the start call; if the service still reports inactive,
                    // the user is asked to enable it in accessibility settings.
                    final boolean actived = MainService.isNotificationServiceActived();
                    if (!actived)
                    {
                        showAccessibilityPrompt();
                    }
                }
                else
                {
                    service.stopNotificationService();
                }
                return true;
            }
        };
        notifiPreference.setOnPreferenceClickListener(onNotifiPreferenceClickListener);
        // Repeats the prompt when the screen opens with the box already checked but the service
        // not active.
        if (notifiPreference.isChecked() && !MainService.isNotificationServiceActived())
        {
            showAccessibilityPrompt();
        }


        Preference accessibilityPreference = findPreference("show_accessibility_menu_preference");
        Preference.OnPreferenceClickListener onAccessibilityPreferenceClickListener = new Preference.OnPreferenceClickListener()
        {
            public boolean onPreferenceClick(Preference preference)
            {
                startActivity(ACCESSIBILITY_INTENT);
                return true;
            }
        };
        accessibilityPreference.setOnPreferenceClickListener(onAccessibilityPreferenceClickListener);

        Preference selectNotifiPreference = findPreference("select_notifi_preference");
        Preference.OnPreferenceClickListener onSelectNotifiPreferenceClickListener = new Preference.OnPreferenceClickListener() 
        {
            public boolean onPreferenceClick(Preference preference)
            {
                startActivity(new Intent(PushActivity.this, SelectNotifiActivity.class));
                return true;
            }
        };
        selectNotifiPreference.setOnPreferenceClickListener(onSelectNotifiPreferenceClickListener);

        Preference selectBlocksPreference = findPreference("select_blocks_preference");
        Preference.OnPreferenceClickListener onselectBlocksPreferenceClickListener = new Preference.OnPreferenceClickListener() 
        {
            public boolean onPreferenceClick(Preference preference)
            {
                startActivity(new Intent(PushActivity.this, SelectBlocksAppActivity.class));
                return true;
            }
        };
        selectBlocksPreference.setOnPreferenceClickListener(onselectBlocksPreferenceClickListener);

        Log.i(LOG_TAG, "wwj>>>onCreate--MainService.mIsMainServiceActive=" + MainService.mIsMainServiceActive);
        // A static flag on MainService; the service is started only when the flag is false, so
        // repeated visits do not start it twice while it reports active.
        if(!MainService.mIsMainServiceActive)
        {
            Log.i(LOG_TAG, "service == null");
            MainService.startMainService();
        }
    }

    public void onDestroy()
    {
        Log.i(LOG_TAG, "onDestroy()");
        super.onDestroy();
    }

    public void onResume()
    {
        super.onResume();
    }

    protected void  onStart()
    {
        Log.i(LOG_TAG, "onStart(), SettingActivity starts!");
        super.onStart();
    }

    /**
     * Two-button dialog: Cancel only closes it, while OK closes it and opens the accessibility
     * settings.
     */
    private void showAccessibilityPrompt()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(R.string.accessibility_prompt_title);
        builder.setMessage(R.string.accessibility_prompt_content);
        builder.setNegativeButton(R.string.cancel, new android.content.DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
                startActivity(ACCESSIBILITY_INTENT);
            }
        });

        builder.create().show();
    }
}
