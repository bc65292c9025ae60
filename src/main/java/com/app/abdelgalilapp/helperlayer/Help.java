/*
 * Static UI helpers plus readers of the app's default SharedPreferences. The helpers show messages
 * as a Toast or Snackbar, fire a share chooser and load HTML into a WebView. The readers return
 * per-language font index, visibility and size settings, falling back to fixed defaults when a key
 * is absent. Fonts_Style feeds getFontName's result straight into object_Style.values().
 */
package com.app.abdelgalilapp.helperlayer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.design.widget.Snackbar;
import android.view.Gravity;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import com.app.abdelgalilapp.EnumClasses.Languages;
import com.app.abdelgalilapp.EnumClasses.ShareType;

public class Help {
    Constants cons = new Constants();

    /**
     * The only instance method. Wide viewport plus overview mode shrink the page to the view's
     * width, and JavaScript is enabled for it. The charset in the MIME type makes the HTML be read
     * as UTF-8.
     */
    public void load_intro(WebView Mv, String txtIntrodata) {

        WebSettings settings = Mv.getSettings();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true);
        settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        settings.setDefaultTextEncodingName("utf-8");
        Mv.setVerticalScrollBarEnabled(false);
        Mv.setHorizontalScrollBarEnabled(false);
        Mv.loadData(txtIntrodata, "text/html; charset=utf-8",  null);

    }

    public static void showmessage(Context mContext, String message){
        Toast toast = Toast.makeText(mContext, message, Toast.LENGTH_LONG);
        // Offsets are in pixels: 25 horizontally and 400 vertically from the top anchor.
        toast.setGravity(Gravity.TOP, 25, 400);
        toast.show();
    }
    /**
     * Anchored to the window's root view, so callers need no particular child view.
     */
    public static void showmessage(Window Mwindow, String message){
        Snackbar.make(Mwindow.getDecorView().getRootView(),message, Snackbar.LENGTH_LONG).show();
    }

    public static void Share(Activity activity,String Title_Share, Intent shareIntent, ShareType sharetype) {
        shareIntent.setAction(Intent.ACTION_SEND);
        // Any other ShareType leaves whatever MIME type the caller already set on the intent.
        if (sharetype == ShareType.text) {
            shareIntent.setType("text/plain");
        }
        else if (sharetype == ShareType.image) {
            shareIntent.setType("image/jpeg");
        }

        activity.startActivity(Intent.createChooser(shareIntent,Title_Share));
    }

    // reads the font style index saved in preferences for the given language
    public static int getFontName(Context mcontext, Languages language) {
        // 7 is only the fallback when the key is missing. The value is stored as a string, so a
        // non-numeric entry makes parseInt throw NumberFormatException.
        int mFontIndex = 7;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mcontext);

        switch (language) {
            case ar:
                mFontIndex = Integer.parseInt(prefs.getString("font_style_values_arabic", "7"));
                break;
            case en:
                mFontIndex = Integer.parseInt(prefs.getString("font_style_values_english", "7"));
                break;
            case Tr:
                mFontIndex = Integer.parseInt(prefs.getString("font_style_values_Translation", "7"));
                break;
            default:
                mFontIndex = Integer.parseInt(prefs.getString("font_style_values_english", "7"));
                break;
        }
        return mFontIndex;
    }

    // getting whether to display the given language or not
    public static Boolean IsDisplaying(Context mcontext, Languages language) {
        Boolean mbollean = true;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mcontext);
        switch (language) {
            // Arabic is always displayed, the others are optional
            case ar:
                mbollean = true;
                break;
            // preference called displayEnglish
            case en:
                mbollean = prefs.getBoolean("displayEnglish", true);
                break;
            // preference called displayTranslation
            case Tr:
                mbollean = prefs.getBoolean("displayTranslation", true);
                break;
            default:
                mbollean = true;
                break;
        }
        return mbollean;
    }

    // getting font size for any language displayed in app
    public static int getFontSize(Context mcontext, Languages language) {
        // Sizes are stored as ints, unlike the font index; a non-int value under one of these keys
        // makes getInt throw ClassCastException. Languages other than ar, en and Tr keep 14, as
        // there is no default branch.
        int mFontSize = 14;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mcontext);
        switch (language) {
            case ar:
                mFontSize = prefs.getInt("seekbar_fontsize_arabic", 14);
                break;
            case en:
                mFontSize = prefs.getInt("seekbar_fontsize_english", 14);
                break;
            case Tr:
                mFontSize = prefs.getInt("seekbar_fontsize_translation", 14);
                break;
        }
        return mFontSize;
    }
}
