/*
 * Robolectric tests of the sura list screens: the full and filtered lists, the last-read header,
 * the navigation drawer with its counters and recent reads, the search result screen and the sura
 * data source. startApp empties the queue of started activities before each test. bookmark and
 * bookmarkAt write reading progress straight to the database before a screen is set up, so the
 * screen loads that progress. assertOpensReading takes the next started intent and checks it
 * targets the reading screen with the expected sura and aya; each call consumes one intent, so
 * checks must follow the order of the clicks.
 */
package com.app.abdelgalilapp;

import android.app.Application;
import android.app.SearchManager;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.SubMenu;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.abdelgalilapp.DataSource.Al_SurasDataSource;
import com.app.abdelgalilapp.Entities.EntityAl_Sura;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SuraListTest {

    private Application app;

    @Before
    public void startApp() {
        AppStart.start();
        app = RuntimeEnvironment.getApplication();
        // Emptying the queue means the first getNextStartedActivity in a test sees only intents
        // that test caused.
        shadowOf(app).clearNextStartedActivities();
    }

    private void bookmark(long sura, int aya) {
        // Opens the data source, writes the aya bookmark for the sura and closes the source again,
        // so no connection stays open between calls.
        Al_SurasDataSource suras = new Al_SurasDataSource(app);
        suras.open();
        suras.updateAl_Sura_BookMark(sura, aya);
        suras.close();
    }

    static View row(ListView list, int position) {
        // A null convertView makes the adapter build a new row view for the position.
        return list.getAdapter().getView(position, null, list);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private void assertOpensReading(long sura, int aya) {
        // Takes the oldest pending started intent off the queue; if nothing was started, the null
        // intent makes the next line throw.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(AlAyatsActivity.class.getName(), intent.getComponent().getClassName());
        // The -1 defaults make a missing extra fail the comparison instead of matching 0.
        assertEquals(sura, intent.getLongExtra("Sura_Id", -1));
        assertEquals(aya, intent.getIntExtra("Aya_Number", -1));
    }

    private static Menu drawer(Al_Suras2Activity activity) {
        return ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
    }

    private static String counter(Al_Suras2Activity activity, int item) {
        // Each counter is the text of the drawer item's action view.
        return ((TextView) MenuItemCompat.getActionView(drawer(activity).findItem(item))).getText().toString();
    }

    private static void drawerItem(Al_Suras2Activity activity, int item) {
        // Runs the drawer item's action directly, without opening the drawer.
        drawer(activity).performIdentifierAction(item, 0);
    }

    @Test
    public void listShowsEverySuraAndOpensItsBookmark() {
        bookmark(112, 3);
        Al_Suras2Activity activity = Robolectric.setupActivity(Al_Suras2Activity.class);
        ListView list = (ListView) activity.findViewById(R.id.lstAl_Suras);
        // All 114 suras are listed; positions are zero-based, so position 111 is sura 112.
        assertEquals(114, list.getAdapter().getCount());

        View sura = row(list, 111);
        assertEquals("112.", text(sura, R.id.tvAl_Sura_Number));
        assertEquals("الإخلاص", text(sura, R.id.tvAl_Sura_Name_ar));
        assertEquals("Al-ikhlas", text(sura, R.id.tvAl_Sura_Name_en));
        // Sura 112 has 4 ayat, so the bookmark at aya 3 shows as 3 / 4 in the description and as
        // progress 3 out of a maximum of 4.
        assertEquals("The Sincerity (3 / 4)", text(sura, R.id.tvAl_Sura_Description_en));
        ProgressBar progress = (ProgressBar) sura.findViewById(R.id.ProgressBar);
        assertEquals(4, progress.getMax());
        assertEquals(3, progress.getProgress());

        shadowOf(list).performItemClick(111);
        assertOpensReading(112, 3);
    }

    @Test
    public void headerShowsTheLastReadSuraOnceOneIsRead() {
        ActivityController<Al_Suras2Activity> controller = Robolectric.buildActivity(Al_Suras2Activity.class).setup();
        View header = controller.get().findViewById(R.id.Al_Sura_Header);
        // With no bookmark the last-read header is hidden.
        assertEquals(View.GONE, header.getVisibility());

        bookmark(113, 2);
        // The bookmark is written after set-up, so the screen shows it only after it is paused and
        // resumed again.
        controller.pause().resume();
        assertEquals(View.VISIBLE, header.getVisibility());
        assertEquals("Al-falaq", text(header, R.id.tvLastReadSura));
        // Only the leading separator of the read-time text is checked, because the rest depends on
        // the clock.
        assertTrue(text(header, R.id.tvLastReadTime).startsWith(" - "));
        header.performClick();
        assertOpensReading(113, 2);
    }

    /** Saves a bookmark read at the given time, so the order of reads does not hang on the clock. */
    private void bookmarkAt(long sura, int aya, long time) {
        ContentValues values = new ContentValues();
        // Writes the Bookmarks and LastRead columns of the row whose Sura_Id matches.
        values.put("Bookmarks", aya);
        values.put("LastRead", time);
        Al_SurasDataSource suras = new Al_SurasDataSource(app);
        suras.open();
        suras.updateAl_Sura(values, "Sura_Id=?", new String[]{String.valueOf(sura)});
        suras.close();
    }

    @Test
    public void drawerFiltersInProgressAndFinishedSurasWithCounters() {
        // The finished filter must hold suras 112 and 113, bookmarked at aya 4 and 5. The
        // in-progress filter must hold suras 2 and 3, which stop partway. Both counters therefore
        // read 2.
        bookmarkAt(2, 10, 1000);
        bookmarkAt(112, 4, 2000);
        bookmarkAt(3, 20, 3000);
        bookmarkAt(113, 5, 4000);
        Al_Suras2Activity activity = Robolectric.setupActivity(Al_Suras2Activity.class);
        ListView list = (ListView) activity.findViewById(R.id.lstAl_Suras);
        assertEquals("2", counter(activity, R.id.nav_bookMarkets));
        assertEquals("2", counter(activity, R.id.nav_all_done));

        drawerItem(activity, R.id.nav_bookMarkets);
        // In-progress suras come newest read first: sura 3, read at 3000, before sura 2, read at
        // 1000.
        assertEquals(Arrays.asList(3L, 2L), suraIds(list));
        drawerItem(activity, R.id.nav_all_done);
        assertEquals(Arrays.asList(112L, 113L), suraIds(list));
        // The Quran item brings back the full list of 114.
        drawerItem(activity, R.id.nav_quran_book);
        assertEquals(114, list.getAdapter().getCount());
    }

    @Test
    public void countersAreEmptyAtZero() {
        Al_Suras2Activity activity = Robolectric.setupActivity(Al_Suras2Activity.class);
        // A zero count shows as an empty counter rather than "0", and with no reads the
        // recent-reads group is absent.
        assertEquals("", counter(activity, R.id.nav_bookMarkets));
        assertEquals("", counter(activity, R.id.nav_all_done));
        assertNull(recentReads(activity));
    }

    @Test
    public void recentReadsListTheThreeLatestSurasInProgressAndOpenTheOneTapped() {
        // Suras 2 to 5 are read at 1000 to 4000 and stay in progress. Sura 114 is read last, at
        // 5000, but is left out as not in progress. So the three latest in-progress reads are
        // suras 3, 4 and 5, and sura 2, the oldest, is dropped.
        bookmarkAt(2, 10, 1000);
        bookmarkAt(3, 20, 2000);
        bookmarkAt(4, 30, 3000);
        bookmarkAt(5, 40, 4000);
        bookmarkAt(114, 6, 5000);
        Al_Suras2Activity activity = Robolectric.setupActivity(Al_Suras2Activity.class);
        SubMenu recent = recentReads(activity);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < recent.size(); i++) {
            titles.add(recent.getItem(i).getTitle().toString());
        }
        // Entries carry the English names and run from the oldest to the newest of the three
        // reads.
        assertEquals(Arrays.asList("Ali 'imran", "An-nisa", "Al-ma'idah"), titles);

        // Tapping the first entry must open sura 3 at its bookmarked aya 20.
        recent.performIdentifierAction(recent.getItem(0).getItemId(), 0);
        assertOpensReading(3, 20);
    }

    @Test
    public void resetClearsEveryBookmarkAndRefreshesTheScreen() {
        bookmarkAt(2, 10, 1000);
        bookmarkAt(112, 4, 2000);
        Al_Suras2Activity activity = Robolectric.setupActivity(Al_Suras2Activity.class);
        // The assertions follow the drawer action at once, so reset must take effect without any
        // further input.
        drawerItem(activity, R.id.nav_reset);

        ListView list = (ListView) activity.findViewById(R.id.lstAl_Suras);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Every list row, the header, both counters and the recent-reads group must return to
            // the no-reading state.
            assertEquals(0, ((EntityAl_Sura) list.getAdapter().getItem(i)).getBookMarks());
        }
        assertEquals(View.GONE, activity.findViewById(R.id.Al_Sura_Header).getVisibility());
        assertEquals("", counter(activity, R.id.nav_bookMarkets));
        assertEquals("", counter(activity, R.id.nav_all_done));
        assertNull(recentReads(activity));

        Al_SurasDataSource suras = new Al_SurasDataSource(app);
        suras.open();
        // After reset, the data source's last-read entry carries a null read time.
        assertNull(suras.getLastRead().getLastRead());
        suras.close();
    }

    @Test
    public void drawerOpensInviteFeedbackAboutAndSettings() {
        Al_Suras2Activity activity = Robolectric.setupActivity(Al_Suras2Activity.class);
        drawerItem(activity, R.id.nav_share);
        // Share and feedback each start a chooser, so the intent to check is the chooser's
        // EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent invite = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, invite.getAction());
        assertEquals(activity.getString(R.string.Invitefriend), invite.getStringExtra(Intent.EXTRA_TEXT));

        drawerItem(activity, R.id.nav_sendfeedback);
        // Feedback asks for a mail app through the message/rfc822 type.
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", mail.getType());

        drawerItem(activity, R.id.nav_about);
        // About and Settings start their activities directly; each getNextStartedActivity takes
        // the next intent in the order of the drawer actions.
        assertEquals(IntroActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        drawerItem(activity, R.id.nav_Setting);
        assertEquals(Settings_AlSuras_Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void feedbackWithoutAMailAppShowsAMessage() {
        Al_Suras2Activity activity = Robolectric.setupActivity(Al_Suras2Activity.class);
        // With activity checking on, Robolectric throws ActivityNotFoundException for an intent
        // that no installed activity handles, so starting the feedback intent fails and the screen
        // must show a snackbar instead.
        shadowOf(app).checkActivities(true);
        drawerItem(activity, R.id.nav_sendfeedback);
        assertEquals("There are no email clients installed.", snackbarText(activity));
    }

    static String snackbarText(android.app.Activity activity) {
        // Advancing the main looper by one second lets the snackbar finish showing before its text
        // view is looked up in the window's decor view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TextView text = (TextView) activity.getWindow().getDecorView().findViewById(android.support.design.R.id.snackbar_text);
        return text.getText().toString();
    }

    /** The search app data that the screen's SearchView sends with each query. */
    static Bundle appDataOf(android.app.Activity activity) {
        // Runs pending main-looper work so the toolbar menu and its search item exist before they
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView();
        try {
            // The app data sits in SearchView's private mAppSearchData field and is read by
            // reflection; a reflection failure becomes an AssertionError, so the test fails.
            Field appData = SearchView.class.getDeclaredField("mAppSearchData");
            appData.setAccessible(true);
            return (Bundle) appData.get(search);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static Intent searchIntent(String query, Bundle appData) {
        // Builds the ACTION_SEARCH intent the search system would deliver, carrying the query and
        // the list screen's app data.
        return new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, query)
                .putExtra(SearchManager.APP_DATA, appData);
    }

    @Test
    public void searchInAllSurasListsEveryMatchingAyaAndOpensIt() {
        // Both searches carry the app data taken from the full list screen.
        Bundle appData = appDataOf(Robolectric.setupActivity(Al_Suras2Activity.class));
        ActivityAyatsSearchResult result = Robolectric.buildActivity(ActivityAyatsSearchResult.class,
                searchIntent("lord", appData)).setup().get();
        ListView list = (ListView) result.findViewById(R.id.lbResult);
        // The query "lord" matches three ayat even though the English text reads "Lord"; the
        // results run from Al-fatihah to An-nas.
        assertEquals(3, list.getAdapter().getCount());
        View first = row(list, 0);
        assertEquals("Al-fatihah", text(first, R.id.txtresulSuraName));
        assertTrue(text(first, R.id.txtresulAya_En).contains("Lord"));
        View last = row(list, 2);
        assertEquals("An-nas", text(last, R.id.txtresulSuraName));

        shadowOf(list).performItemClick(2);
        // The third result opens sura 114 at aya 1.
        assertOpensReading(114, 1);

        result = Robolectric.buildActivity(ActivityAyatsSearchResult.class, searchIntent("zzz", appData)).setup().get();
        // A query that matches nothing leaves the result list empty.
        assertEquals(0, ((ListView) result.findViewById(R.id.lbResult)).getAdapter().getCount());
    }

    @Test
    public void simpleListShowsTheSurasHeaderAndInfo() {
        bookmark(114, 2);
        // Al_SurasaActivity shows the same 114 suras and the last-read header for the bookmarked
        // sura 114.
        Al_SurasaActivity activity = Robolectric.setupActivity(Al_SurasaActivity.class);
        ListView list = (ListView) activity.findViewById(R.id.lstAl_Suras);
        assertEquals(114, list.getAdapter().getCount());
        View header = activity.findViewById(R.id.Al_Sura_Header);
        assertEquals(View.VISIBLE, header.getVisibility());
        assertEquals("An-nas", text(header, R.id.tvLastReadSura));
        header.performClick();
        assertOpensReading(114, 2);
        shadowOf(list).performItemClick(0);
        // Sura 1 has no bookmark, so it opens at aya 0.
        assertOpensReading(1, 0);

        shadowOf(activity).clickMenuItem(R.id.action_info);
        assertEquals(IntroActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void surasAreFoundByEitherNameAndCarryTheirAyat() {
        Al_SurasDataSource suras = new Al_SurasDataSource(app);
        suras.open();
        // A sura is found by part of its English name or by its Arabic name; the test checks the
        // id of the first hit.
        assertEquals(1, suras.getAllbyanywordAl_Suras("Fatihah").get(0).getSura_Id());
        assertEquals(112, suras.getAllbyanywordAl_Suras("الإخلاص").get(0).getSura_Id());
        // Sura 112 is loaded together with its ayat, 4 of them.
        assertEquals(4, suras.getbyid(112, null, true).getAl_Ayats().size());
        suras.close();
    }

    private static List<Long> suraIds(ListView list) {
        List<Long> ids = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Reads the sura ids in adapter order, so the filter tests compare order as well as
            // content.
            ids.add(((EntityAl_Sura) list.getAdapter().getItem(i)).getSura_Id());
        }
        return ids;
    }

    private static SubMenu recentReads(Al_Suras2Activity activity) {
        Menu menu = drawer(activity);
        for (int i = 0; i < menu.size(); i++) {
            // The recent-reads entry is the drawer item in group 3; null is returned when the
            // drawer has no such item.
            if (menu.getItem(i).getGroupId() == 3) {
                return menu.getItem(i).getSubMenu();
            }
        }
        return null;
    }
}
