/*
 * Converts between the device locale and the app's Languages enum. getCurrentLanguage reads the
 * JVM default locale, and setDefaultLanguage writes that locale and pushes it into the
 * application's resource configuration. getMessage picks one string of a pair by the current
 * language. All three go through Locale.getDefault, so after setDefaultLanguage the other two
 * follow the newly chosen language.
 */
package com.app.abdelgalilapp.helperlayer;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.app.abdelgalilapp.EnumClasses.Languages;

import java.util.Locale;

public class Constants {
    public static Resources Currentresources;

    public static Languages getCurrentLanguage() {
        Languages currentLanguage;

        switch (Locale.getDefault().getLanguage()) {
            case "ar":
                currentLanguage = Languages.ar;
                break;
            case "en":
                currentLanguage = Languages.en;
                break;
            // Any other locale, e.g. "fr" or "tr", falls back to Arabic, so getMessage then
            // returns the Arabic string.
            default:
                currentLanguage = Languages.ar;
                break;
        }

        return currentLanguage;
    }

    // Sets the default locale of the application to the given language
    public static void setDefaultLanguage(Context mContext, Languages mLanguages) {
        Locale locale = new Locale(mLanguages.toString());
        Locale.setDefault(locale);

        Configuration config = new Configuration();
        config.locale = locale;
        mContext.getApplicationContext().getResources().updateConfiguration(config, null);
    }

    // Returns the English message for English and the Arabic message otherwise
    public static String getMessage(String mMsg_AR, String mMsg_EN) {
        String mmsg = "";
        switch (getCurrentLanguage()) {
            case ar:
                mmsg = mMsg_AR;
                break;
            default:
                mmsg = mMsg_EN;
        }
        return mmsg;
    }
}
