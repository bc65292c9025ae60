package com.app.abdelgalilapp;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * The reading screen's settings, saved under the keys that Help reads from the default shared
 * preferences.
 */
public class Settings_AlSuras_Activity extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.pref_settings);
    }
}
