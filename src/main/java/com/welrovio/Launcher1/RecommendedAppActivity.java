/*
 * Preference screen listing recommended apps; its only wired entry, "ebook_preference", opens
 * EbookActivity. The constructor and onCreate log, and the other lifecycle methods only defer to
 * the superclass.
 */
package com.welrovio.Launcher1;

import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import com.mtk.data.Log;
import com.raldatix.watch.R;

public class RecommendedAppActivity extends  PreferenceActivity
{
    private static final String LOG_TAG = "RecommendedAppActivity";

    public RecommendedAppActivity()
    {
        Log.i(LOG_TAG, "RecommendedAppActivity(), Create RecommendedAppActivity!");
    }

    public void onCreate(Bundle savedInstanceState)
    {
        Log.i(LOG_TAG, "onCreate(), RecommendedAppActivity UI");
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.layout.recommendedapp_activity_layout);

        // The key must match the one in the loaded preference resource, since findPreference
        // returns null for an unknown key.
        Preference ebookPreference = findPreference("ebook_preference");
        Preference.OnPreferenceClickListener onebookPreferenceClickListener = new Preference.OnPreferenceClickListener() 
        {
            public boolean onPreferenceClick(Preference preference)
            {
                startActivity(new Intent(RecommendedAppActivity.this, EbookActivity.class));
                return true;
            }
        };
        ebookPreference.setOnPreferenceClickListener(onebookPreferenceClickListener);
    }

    public void onDestroy()
    {
        super.onDestroy();
    }

    public void onResume()
    {
        super.onResume();
    }
}
