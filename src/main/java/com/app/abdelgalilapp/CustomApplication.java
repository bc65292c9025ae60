/*
 * Process-wide application object that runs before any activity: it starts the Facebook SDK and
 * app event logging, stores itself in a static field, and builds every TypefaceCollection the app
 * uses from font files in the assets. Each asset path comes from a string resource, and each
 * collection has only the NORMAL style set. mAref_Ruqaa is also registered with TypefaceHelper as
 * its default collection. Other classes reach the collections through getMinstanceApplication()
 * and the getters, so they must not use them before this onCreate has finished.
 */
package com.app.abdelgalilapp;

import android.app.Application;
import android.graphics.Typeface;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.norbsoft.typefacehelper.TypefaceCollection;
import com.norbsoft.typefacehelper.TypefaceHelper;

public class CustomApplication extends Application {

    /**
     * Assigned once in onCreate and read through getMinstanceApplication(); it stays null until
     * the platform has created this Application.
     */
    private static CustomApplication minstanceApplication;

    /**
     * Every TypefaceCollection field is private and assigned only in onCreate, so each one is null
     * before that and then keeps the same instance for the rest of the process.
     */
    private TypefaceCollection mAref_Ruqaa;
    private TypefaceCollection mHandlee;
    private TypefaceCollection mNotoKufi;
    private TypefaceCollection mNotoNaskh;
    private TypefaceCollection mScheherazade;
    private TypefaceCollection mNotoNastaliqUrdu;
    private TypefaceCollection mmcs_quran;

    private TypefaceCollection mChapter_Name_1;
    private TypefaceCollection mChapter_Name_2;
    private TypefaceCollection mChapter_Name_3;
    private TypefaceCollection mChapter_Name_4;
    private TypefaceCollection mNumbers;

    private TypefaceCollection mComing_Soon;
    private TypefaceCollection mCourgette;
    private TypefaceCollection mDelius_Swash_Caps;
    private TypefaceCollection mFira_Sans;
    private TypefaceCollection mKavivanar;
    private TypefaceCollection mKite_One;


    @Override
    public void onCreate() {
        // The base class must run first, before the assets and resources are used below.
        super.onCreate();
        
        // activateApp depends on the SDK being initialized, so these two calls must stay in this
        // order.
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);

        // Set before the fonts are built, so during the rest of onCreate the static getter already
        // returns this object while the collections not yet built are still null.
        minstanceApplication = this;

        // Each block follows the same steps: read the asset path from a string resource, load the
        // file from the APK assets with createFromAsset, and wrap it in a collection that holds
        // only the NORMAL style.
        mHandlee = new TypefaceCollection.Builder()
                .set(Typeface.NORMAL, Typeface.createFromAsset(getAssets(), getString(R.string.mHandlee)))
                .create();

        mComing_Soon = new TypefaceCollection.Builder()
                .set(Typeface.NORMAL, Typeface.createFromAsset(getAssets(), getString(R.string.mComing_Soon)))
                .create();

        mCourgette = new TypefaceCollection.Builder()
                .set(Typeface.NORMAL, Typeface.createFromAsset(getAssets(), getString(R.string.mCourgette)))
                .create();

        mDelius_Swash_Caps = new TypefaceCollection.Builder()
                .set(Typeface.NORMAL, Typeface.createFromAsset(getAssets(), getString(R.string.mDelius_Swash_Caps)))
                .create();

        mFira_Sans = new TypefaceCollection.Builder()
                .set(Typeface.NORMAL, Typeface.createFromAsset(getAssets(), getString(R.string.mFira_Sans)))
                .create();

        mKavivanar = new TypefaceCollection.Builder()
                .set(Typeface.NORMAL, Typeface.createFromAsset(getAssets(), getString(R.string.mKavivanar)))
                .create();

        mKite_One = new TypefaceCollection.Builder()
                .set(Typeface.NORMAL, Typeface.createFromAsset(getAssets(), getString(R.string.mKite_One)))
                .create();

        mAref_Ruqaa = new TypefaceCollection.Builder()
                .set(Typeface.NORMAL, Typeface.createFromAsset(getAssets(), getString(R.string.ArefRuqaa)))
                .create();

        mNotoKufi = new TypefaceCollection.Builder()
                .set(Typeface.NORMAL, Typeface.createFromAsset(getAssets(), getString(R.string.NotoKufi)))
                .create();

        mNotoNaskh = new TypefaceCollection.Builder()
                .set(Typeface.NORMAL, Typeface.createFromAsset(getAssets(), getString(R.string.NotoNaskh)))
                .create();

        mScheherazade = new TypefaceCollection.Builder()
                .set(Typeface.NORMAL, Typeface.createFromAsset(getAssets(), getString(R.string.Scheherazade)))
                .create();

        mNotoNastaliqUrdu = new TypefaceCollection.Builder()
                .set(Typeface.NORMAL, Typeface.createFromAsset(getAssets(), getString(R.string.mNotoNastaliqUrdu)))
                .create();

        mmcs_quran = new TypefaceCollection.Builder()
                .set(Typeface.NORMAL, Typeface.createFromAsset(getAssets(), getString(R.string.mcs_quran)))
                .create();

        mChapter_Name_1 = new TypefaceCollection.Builder()
                .set(Typeface.NORMAL, Typeface.createFromAsset(getAssets(), getString(R.string.Mcs_Swer_Al_Quran_1)))
                .create();

        mChapter_Name_2 = new TypefaceCollection.Builder()
                .set(Typeface.NORMAL, Typeface.createFromAsset(getAssets(), getString(R.string.Mcs_Swer_Al_Quran_2)))
                .create();

        mChapter_Name_3 = new TypefaceCollection.Builder()
                .set(Typeface.NORMAL, Typeface.createFromAsset(getAssets(), getString(R.string.Mcs_Swer_Al_Quran_3)))
                .create();

        mChapter_Name_4 = new TypefaceCollection.Builder()
                .set(Typeface.NORMAL, Typeface.createFromAsset(getAssets(), getString(R.string.Mcs_Swer_Al_Quran_4)))
                .create();
        // Same pattern; this collection is loaded from the path in R.string.Numbers_ar.
        mNumbers = new TypefaceCollection.Builder()
                .set(Typeface.NORMAL, Typeface.createFromAsset(getAssets(), getString(R.string.Numbers_ar)))
                .create();
        // Must come after mAref_Ruqaa is built, because that collection becomes the library's
        // default.
        TypefaceHelper.init(mAref_Ruqaa);
    }

    /**
     * The getters hand out the shared instances built in onCreate, so every caller gets the same
     * collection object.
     */
    public TypefaceCollection getmAref_Ruqaa() {
        return mAref_Ruqaa;
    }

    public TypefaceCollection getmHandlee() {
        return mHandlee;
    }

    public TypefaceCollection getmNotoKufi() {
        return mNotoKufi;
    }

    public TypefaceCollection getmNotoNaskh() {
        return mNotoNaskh;
    }

    public TypefaceCollection getmScheherazade() {
        return mScheherazade;
    }

    public TypefaceCollection getmNotoNastaliqUrdu() {
        return mNotoNastaliqUrdu;
    }

    public TypefaceCollection getMmcs_quran() {
        return mmcs_quran;
    }

    public TypefaceCollection getmComing_Soon() {
        return mComing_Soon;
    }

    public TypefaceCollection getmCourgette() {
        return mCourgette;
    }

    public TypefaceCollection getmDelius_Swash_Caps() {
        return mDelius_Swash_Caps;
    }

    public TypefaceCollection getmFira_Sans() {
        return mFira_Sans;
    }

    public TypefaceCollection getmKavivanar() {
        return mKavivanar;
    }

    public TypefaceCollection getmKite_One() {
        return mKite_One;
    }

    public TypefaceCollection getmChapter_Name_1() {
        return mChapter_Name_1;
    }

    public TypefaceCollection getmChapter_Name_2() {
        return mChapter_Name_2;
    }

    public TypefaceCollection getmChapter_Name_3() {
        return mChapter_Name_3;
    }

    public TypefaceCollection getmChapter_Name_4() {
        return mChapter_Name_4;
    }

    public TypefaceCollection getmNumbers() {
        return mNumbers;
    }

    /**
     * Gives code without a Context access to the font getters; it returns null if called before
     * onCreate has run.
     */
    public static CustomApplication getMinstanceApplication() {
        return minstanceApplication;
    }
}
