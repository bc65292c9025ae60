/*
 * Intro screen with a Facebook Like button for a page and two buttons that open the Facebook page
 * and a YouTube channel. Each button builds an app-specific URI when it can and falls back to a
 * web address. The CallbackManager receives results passed on from onActivityResult, so that flows
 * started by the LikeView can finish. Up navigation simply finishes the activity.
 */
package com.app.abdelgalilapp;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.app.abdelgalilapp.helperlayer.Fonts_Style;
import com.app.abdelgalilapp.helperlayer.Help;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.share.widget.LikeView;

public class IntroActivity extends AppCompatActivity {

    //fungsi helper
    Help hlp = new Help();
    Fonts_Style mfont_style;

    CallbackManager callbackManager;
    LikeView likeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);

        //load font
        mfont_style = new Fonts_Style(getApplicationContext());

        //load facebook like view
        FacebookSdk.sdkInitialize(this);
        likeView = (LikeView) findViewById(R.id.like_view);
        // Created before any result can arrive, because onActivityResult passes every result to
        // it.
        callbackManager = CallbackManager.Factory.create();

        likeView.setLikeViewStyle(LikeView.Style.STANDARD);
        likeView.setAuxiliaryViewPosition(LikeView.AuxiliaryViewPosition.INLINE);
        // The object ID comes from a string resource and is treated as a page, not a post or URL.
        likeView.setObjectIdAndType(getString(R.string.abdelgalil_facebook), LikeView.ObjectType.PAGE);
        likeView.setForegroundColor(Color.BLACK);

        //load facebook

        Button btn = (Button) findViewById(R.id.btn_facebook);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent facebookIntent = new Intent(Intent.ACTION_VIEW);
                // The URI scheme depends on whether the app named in R.string.PackageName is
                // installed and which version it is.
                String facebookUrl = getFacebookPageURL(IntroActivity.this.getApplicationContext());
                facebookIntent.setData(Uri.parse(facebookUrl));
                startActivity(facebookIntent);
            }
        });

        Button btn_ytube = (Button) findViewById(R.id.btn_youtube);
        btn_ytube.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The literal string is passed as the channel ID as it stands.
                watchYoutubeVideo("YOUR_YOUTUBE_CHANNEL_ID");

            }
        });


    }

    public void watchYoutubeVideo(String id) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("youtube://channel/" + id));
            startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/channel/" + id));
            startActivity(intent);
        }
    }


    public String getFacebookPageURL(Context context) {
        String FACEBOOK_URL = getString(R.string.FaceBook_URL);
        String FACEBOOK_PAGE_ID = getString(R.string.FaceBook_ID);
        PackageManager packageManager = context.getPackageManager();
        try {
            // Reads the version code of the package named in R.string.PackageName; the context is
            // used only to get the PackageManager.
            int versionCode = packageManager.getPackageInfo(getString(R.string.PackageName), 0).versionCode;
            // At or above this version code, the web URL is wrapped in a facewebmodal link; below
            // it, the numeric page ID is used.
            if (versionCode >= 3002850) { //newer versions of fb app
                return "fb://facewebmodal/f?href=" + FACEBOOK_URL;
            } else { //older versions of fb app
                return "fb://page/" + FACEBOOK_PAGE_ID;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // If the package is not installed, getPackageInfo throws and the plain web URL is
            // returned.
            return FACEBOOK_URL; //normal web url
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result on, so the Like flow can complete when control returns here.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Closes this screen instead of navigating to a parent activity.
        finish();
        return true;
    }

}
