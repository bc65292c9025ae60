/*
 * Robolectric tests for application startup, the IntroActivity about screen and the two Firebase
 * messaging services. Before each test the Facebook SDK is moved onto AppStart's executor. The
 * font test gets one Typeface per collection by styling a throwaway TextView. The link tests
 * install a fake Facebook package at a chosen version code, or none, and read the data URI of the
 * intent that the button starts. The service tests first find which class the manifest declares
 * for an action, then run it with a message intent and search the log lines written under
 * GraphRequest.TAG.
 */
package com.app.abdelgalilapp;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.net.Uri;
import android.widget.TextView;

import com.app.abdelgalilapp.google.CloudMEssage;
import com.app.abdelgalilapp.google.FirebaseMessageing;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.share.widget.LikeView;
import com.google.firebase.iid.FirebaseInstanceId;
import com.norbsoft.typefacehelper.TypefaceCollection;
import com.norbsoft.typefacehelper.TypefaceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AboutAndStartupTest {

    /**
     * Runs before every test, so each test, not only the startup ones, keeps the SDK's background
     * work apart from the screens' AsyncTasks.
     */
    @Before
    public void keepFacebookOffTheAsyncTaskPool() {
        AppStart.keepFacebookOffTheAsyncTaskPool();
    }

    /**
     * TypefaceHelper applies the collection to a new view, and reading the typeface back shows
     * which font it carries. A null collection yields whatever the helper uses by default.
     */
    private static Typeface typefaceOf(TypefaceCollection collection) {
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        TypefaceHelper.typeface(view, collection);
        return view.getTypeface();
    }

    @Test
    public void applicationStartsFacebookAndLoadsEveryFontCollection() {
        // The application singleton already exists because Robolectric creates the application
        // before the test runs.
        CustomApplication app = CustomApplication.getMinstanceApplication();
        assertTrue(FacebookSdk.isInitialized());
        TypefaceCollection[] collections = {app.getmAref_Ruqaa(), app.getmHandlee(), app.getmNotoKufi(),
                app.getmNotoNaskh(), app.getmScheherazade(), app.getmNotoNastaliqUrdu(), app.getMmcs_quran(),
                app.getmComing_Soon(), app.getmCourgette(), app.getmDelius_Swash_Caps(), app.getmFira_Sans(),
                app.getmKavivanar(), app.getmKite_One(), app.getmChapter_Name_1(), app.getmChapter_Name_2(),
                app.getmChapter_Name_3(), app.getmChapter_Name_4(), app.getmNumbers()};
        Set<Typeface> typefaces = new HashSet<>();
        for (TypefaceCollection collection : collections) {
            typefaces.add(typefaceOf(collection));
        }
        // Equal sizes mean that no two of the 18 collections gave the same Typeface, so each
        // collection loaded its own font.
        assertEquals(collections.length, typefaces.size());
        // A null collection ends up with the Aref Ruqaa face, so that collection is the default.
        assertEquals(typefaceOf(app.getmAref_Ruqaa()), typefaceOf(null));
    }

    /**
     * null means no Facebook app is installed. Otherwise a package with that version code is
     * installed before the screen is built, so the click sees it.
     */
    private static String facebookLink(Integer installedVersion) {
        if (installedVersion != null) {
            PackageInfo facebook = new PackageInfo();
            facebook.packageName = "com.facebook.katana";
            facebook.versionCode = installedVersion;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(facebook);
        }
        IntroActivity intro = Robolectric.setupActivity(IntroActivity.class);
        intro.findViewById(R.id.btn_facebook).performClick();
        // getNextStartedActivity removes the intent it returns, so each call to this helper reads
        // only its own click.
        return shadowOf(intro).getNextStartedActivity().getDataString();
    }

    @Test
    public void aboutSetsUpTheLikeViewAndClosesOnUp() throws ReflectiveOperationException {
        IntroActivity intro = Robolectric.setupActivity(IntroActivity.class);
        LikeView like = (LikeView) intro.findViewById(R.id.like_view);
        // LikeView keeps the object id in a private field, which is read here by reflection.
        Field objectId = LikeView.class.getDeclaredField("objectId");
        objectId.setAccessible(true);
        assertEquals(intro.getString(R.string.abdelgalil_facebook), objectId.get(like));

        // The Up item (android.R.id.home) is expected to finish the screen rather than start
        // another one.
        shadowOf(intro).clickMenuItem(android.R.id.home);
        assertTrue(intro.isFinishing());
    }

    @Test
    public void facebookButtonOpensTheWebPageWithoutTheApp() {
        assertEquals("https://www.facebook.com/abdelgalil", facebookLink(null));
    }

    @Test
    public void facebookButtonOpensTheFacewebLinkInNewApps() {
        // The version codes in this test and the next differ by one, 3002850 against 3002849.
        // Together they fix the point where the screen switches from the facewebmodal link to the
        // page link.
        assertEquals("fb://facewebmodal/f?href=https://www.facebook.com/abdelgalil", facebookLink(3002850));
    }

    @Test
    public void facebookButtonOpensThePageLinkInOldApps() {
        assertEquals("fb://page/abdelgalil", facebookLink(3002849));
    }

    @Test
    public void youtubeButtonOpensTheAppLinkElseTheWebPage() {
        IntroActivity intro = Robolectric.setupActivity(IntroActivity.class);
        intro.findViewById(R.id.btn_youtube).performClick();
        assertEquals("youtube://channel/YOUR_YOUTUBE_CHANNEL_ID", shadowOf(intro).getNextStartedActivity().getDataString());

        String web = "http://www.youtube.com/channel/YOUR_YOUTUBE_CHANNEL_ID";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(intro.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        shadowOf(intro.getApplication()).checkActivities(true);
        intro.findViewById(R.id.btn_youtube).performClick();
        assertEquals(web, shadowOf(intro).getNextStartedActivity().getDataString());
    }

    /**
     * Collects only the message text of the log entries under GraphRequest.TAG, in the order they
     * were written.
     */
    private static List<String> logs() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(GraphRequest.TAG)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /**
     * get(0) throws if the manifest declares no service for the action, which fails the test with
     * an exception instead of an assertion.
     */
    private static String serviceFor(String action) {
        Intent intent = new Intent(action).setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> services = RuntimeEnvironment.getApplication().getPackageManager().queryIntentServices(intent, 0);
        return services.get(0).serviceInfo.name;
    }

    @Test
    public void pushMessageLogsItsSenderAndNotification() {
        assertEquals(FirebaseMessageing.class.getName(), serviceFor("com.google.firebase.MESSAGING_EVENT"));
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("from", "sender-1")
                .putExtra("gcm.notification.title", "Title").putExtra("gcm.notification.body", "Body");
        // create followed by startCommand hands the intent to the service as an incoming push
        // message.
        Robolectric.buildService(FirebaseMessageing.class, message).create().startCommand(0, 1);
        assertTrue(logs().contains("From: sender-1"));
        // The notification line joins title and body as "Title: Body" after its prefix.
        assertTrue(logs().contains("Notification Message Body: Title: Body"));
    }

    @Test
    public void tokenRefreshLogsTheToken() {
        assertEquals(CloudMEssage.class.getName(), serviceFor("com.google.firebase.INSTANCE_ID_EVENT"));
        Robolectric.buildService(CloudMEssage.class, new Intent("com.google.firebase.INSTANCE_ID_EVENT")).create().startCommand(0, 1);
        String token = FirebaseInstanceId.getInstance().getToken();
        assertNotNull(token);
        assertTrue(logs().contains("Refreshed token: " + token));
    }
}
