/*
 * Robolectric tests for AlAyatsActivity, the reading screen, and for ActivityAyatsSearchResult.
 * open() starts the reading screen with the Sura_Id and Aya_Number extras, then idles the main
 * looper so the list and spinner are filled and scrolled. The list holds the sura's ayat plus a
 * footer row with the done-read and done-next buttons, so its count is one more than the
 * spinner's. row and text come from SuraListTest, and sura() reads bookmarks back through a new
 * data source. The expected counts, names and words all come from the seeded database.
 */
package com.app.abdelgalilapp;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.app.abdelgalilapp.DataSource.Al_SurasDataSource;
import com.app.abdelgalilapp.Entities.EntityAl_Aya;
import com.app.abdelgalilapp.Entities.EntityAl_Sura;
import com.app.abdelgalilapp.EnumClasses.SearchKind;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.app.abdelgalilapp.SuraListTest.row;
import static com.app.abdelgalilapp.SuraListTest.text;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReadingTest {

    private Application app;

    @Before
    public void startApp() {
        AppStart.start();
        app = RuntimeEnvironment.getApplication();
        // Drops the sura-list intent that MainActivity started, so later getNextStartedActivity
        // calls see only intents started by these screens.
        shadowOf(app).clearNextStartedActivities();
        ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
    }

    /**
     * Aya_Number is 1-based, and 0 opens at the top: open(1, 6) must show list position 5, while
     * open(114, 0) starts at position 0.
     */
    static AlAyatsActivity open(long sura, int aya) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlAyatsActivity.class)
                .putExtra("Sura_Id", sura).putExtra("Aya_Number", aya);
        AlAyatsActivity activity = Robolectric.buildActivity(AlAyatsActivity.class, intent).setup().get();
        // Runs the work the screen posted while setting up, such as filling and scrolling the
        // list, before the test reads it.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static ListView ayat(AlAyatsActivity activity) {
        return (ListView) activity.findViewById(R.id.lvAlayats);
    }

    private EntityAl_Sura sura(long id) {
        Al_SurasDataSource suras = new Al_SurasDataSource(app);
        suras.open();
        EntityAl_Sura sura = suras.getbyid(id, null, false);
        suras.close();
        return sura;
    }

    private static void click(AlAyatsActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void suraOpensAtTheGivenAyaWithItsLines() {
        AlAyatsActivity activity = open(1, 6);
        // Sura 1 shows no basmala header, while sura 114 shows one.
        assertEquals(View.GONE, activity.findViewById(R.id.vlistheader).getVisibility());
        ListView list = ayat(activity);
        // Sura 1 has seven ayat, and the footer row adds one.
        assertEquals(7 + 1, list.getAdapter().getCount());
        assertTrue(list.getFirstVisiblePosition() > 0);
        assertTrue(list.getFirstVisiblePosition() <= 5 && 5 <= list.getLastVisiblePosition());

        View first = row(list, 0);
        // Each row shows the Arabic text followed by the aya number in ornate brackets, here 1.
        assertEquals(AlAyatsActivity.Al_Ayats.get(0).getAya_ar() + " ﴿1﴾", text(first, R.id.tvAl_Aya_Name_ar));
        assertEquals(View.VISIBLE, first.findViewById(R.id.tvAl_Aya_Name_en).getVisibility());
        assertTrue(text(first, R.id.tvAl_Aya_Name_en).startsWith("In The Name Of Allah"));
        assertEquals("Bismi Allahi alrrahmani alrraheemi", text(first, R.id.tvAl_Aya_Description_en));
    }

    @Test
    public void basmalaHeaderAndTheSpinnerFillAndMoveTheList() {
        AlAyatsActivity activity = open(114, 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.vlistheader).getVisibility());
        assertEquals(activity.getString(R.string.besmilaAllah), ((TextView) activity.findViewById(R.id.tvheader)).getText().toString());
        ListView list = ayat(activity);
        assertEquals(6 + 1, list.getAdapter().getCount());
        assertEquals(0, list.getFirstVisiblePosition());

        Spinner spinner = (Spinner) activity.findViewById(R.id.spinner);
        // The spinner has one entry per aya and no footer. Through Al_AyatsAdapterSpinner,
        // position 3 shows the name followed by 4.
        assertEquals(6, spinner.getAdapter().getCount());
        assertEquals("An-nas 4", ((TextView) spinner.getAdapter().getView(3, null, spinner)).getText().toString());
        // Selecting spinner position 4, which is aya 5, scrolls the list so that its first visible
        // row moves down, but no further than position 4.
        spinner.setSelection(4);
        shadowOf(Looper.getMainLooper()).idle();
        list = ayat(activity);
        assertTrue(list.getFirstVisiblePosition() > 0 && list.getFirstVisiblePosition() <= 4);
    }

    @Test
    public void suraWithoutAyatOpensWithoutAList() {
        // The seed has no ayat for sura 2, so no adapter is ever set on the list.
        AlAyatsActivity activity = open(2, 0);
        assertNull(ayat(activity).getAdapter());
    }

    @Test
    public void longPressShowsTheToolsThatShareCopyBookmarkAndClose() {
        AlAyatsActivity activity = open(113, 0);
        ListView list = ayat(activity);
        View aya = list.getChildAt(1);
        // The listener is called directly for position 1, the second aya, because the list was
        // opened at the top.
        list.getOnItemLongClickListener().onItemLongClick(list, aya, 1, 1);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ayatools).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ayabar).getVisibility());
        assertEquals(ContextCompat.getColor(app, R.color.ColorSelectedAya), ((ColorDrawable) aya.getBackground()).getColor());
        // Building the row again through the adapter still gives the selection color, so the
        // selection is kept beyond the single view.
        assertEquals(ContextCompat.getColor(app, R.color.ColorSelectedAya), ((ColorDrawable) row(list, 1).getBackground()).getColor());

        // The copied and shared text is the Arabic aya, then the sura's Arabic name and the
        // 1-based aya number, 2, in parentheses.
        String text = AlAyatsActivity.Al_Ayats.get(1).getAya_ar() + " ( " + sura(113).getName_ar() + " 2)";
        click(activity, R.id.btn_share);
        // Sharing goes through a chooser, whose EXTRA_INTENT holds the send intent. The shared
        // text ends with the Sharedby string on a new line.
        Intent shared = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(text + " \n" + activity.getString(R.string.Sharedby), shared.getStringExtra(Intent.EXTRA_TEXT));

        click(activity, R.id.btn_Copy);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(text, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(activity.getString(R.string.copied), SuraListTest.snackbarText(activity));

        click(activity, R.id.btn_Bookmark);
        // Bookmarking saves the selected aya's number (2) and sets the last-read value.
        assertEquals(2, sura(113).getBookMarks());
        assertNotNull(sura(113).getLastRead());
        assertEquals(activity.getString(R.string.bookmarksaved), SuraListTest.snackbarText(activity));

        click(activity, R.id.btn_close);
        assertEquals(View.GONE, activity.findViewById(R.id.ayatools).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ayabar).getVisibility());
        // A background color of 0 is transparent, so closing the tools clears the highlight.
        assertEquals(0, ((ColorDrawable) aya.getBackground()).getColor());
    }

    @Test
    public void longPressOnTheFooterShowsNoTools() {
        // Turning accessibility on lets performAccessibilityAction deliver the long click through
        // the list, the way a user would.
        shadowOf((AccessibilityManager) app.getSystemService(Context.ACCESSIBILITY_SERVICE)).setEnabled(true);
        AlAyatsActivity activity = open(113, 5);
        ListView list = ayat(activity);
        // Opening at aya 5 of sura 113's five scrolls the list to its end, which brings the footer
        // into view.
        assertEquals(list.getAdapter().getCount() - 1, list.getLastVisiblePosition());
        list.getChildAt(list.getChildCount() - 1).performAccessibilityAction(AccessibilityNodeInfo.ACTION_LONG_CLICK, null);
        // A long press on the footer row must not open the aya tools.
        assertEquals(View.GONE, activity.findViewById(R.id.ayatools).getVisibility());
    }

    private static View footerButton(AlAyatsActivity activity, int id) {
        ListView list = ayat(activity);
        return row(list, list.getAdapter().getCount() - 1).findViewById(id);
    }

    /**
     * The spinner count gives the number of ayat, the list adds one for its footer, and the first
     * item's Sura_Id shows which sura is loaded.
     */
    private static void assertShowsSura(AlAyatsActivity activity, long sura, int ayat) {
        Spinner spinner = (Spinner) activity.findViewById(R.id.spinner);
        assertEquals(ayat, spinner.getAdapter().getCount());
        ListView list = ayat(activity);
        assertEquals(ayat + 1, list.getAdapter().getCount());
        assertEquals(sura, ((EntityAl_Aya) list.getAdapter().getItem(0)).getSura_Id());
    }

    @Test
    public void doneReadStoresTheAyaCountAndCloses() {
        AlAyatsActivity activity = open(112, 2);
        footerButton(activity, R.id.btn_doneread).performClick();
        // Done-read stores sura 112's aya count, 4, not the aya the screen was opened at (2).
        assertEquals(4, sura(112).getBookMarks());
        assertEquals("Done Read Succeed!", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void doneNextStoresTheAyaCountAndLoadsTheNextSura() {
        AlAyatsActivity activity = open(113, 0);
        footerButton(activity, R.id.btn_donenext).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Sura 113 stores 5, and the same activity then loads sura 114 instead of finishing.
        assertEquals(5, sura(113).getBookMarks());
        assertEquals("Done Read Succeed!", ShadowToast.getTextOfLatestToast());
        assertShowsSura(activity, 114, 6);
    }

    @Test
    public void nextAndPreviousLoadTheNeighbourSuraWithinTheBounds() {
        AlAyatsActivity activity = open(113, 0);
        click(activity, R.id.btn_next_sura);
        assertShowsSura(activity, 114, 6);
        click(activity, R.id.btn_next_sura);
        // Going next from sura 114 shows the First_Sura message and stays on 114. Going previous
        // from sura 1, further below, shows Last_Sura and stays on sura 1.
        assertEquals(activity.getString(R.string.First_Sura), SuraListTest.snackbarText(activity));
        click(activity, R.id.btn_previuse_sura);
        assertShowsSura(activity, 113, 5);

        activity = open(1, 0);
        click(activity, R.id.btn_previuse_sura);
        assertEquals(activity.getString(R.string.Last_Sura), SuraListTest.snackbarText(activity));
        assertShowsSura(activity, 1, 7);
    }

    private ListView search(AlAyatsActivity reading, String query) {
        // The search intent carries the reading screen's app data, which limits the search to the
        // sura shown there.
        Intent intent = SuraListTest.searchIntent(query, SuraListTest.appDataOf(reading));
        ActivityAyatsSearchResult result = Robolectric.buildActivity(ActivityAyatsSearchResult.class, intent).setup().get();
        return (ListView) result.findViewById(R.id.lbResult);
    }

    @Test
    public void searchInOneSuraMatchesWithoutDiacriticsAndInEnglishAndOpensTheAya() {
        AlAyatsActivity reading = open(112, 0);
        // An Arabic query typed without diacritics matches aya 1 only.
        ListView arabic = search(reading, "هو");
        assertEquals(1, arabic.getAdapter().getCount());
        assertEquals(1, ((EntityAl_Aya) arabic.getAdapter().getItem(0)).getAya_Number());
        assertEquals("Al-ikhlas", text(row(arabic, 0), R.id.txtresulSuraName));

        ListView english = search(reading, "begets");
        assertEquals(1, english.getAdapter().getCount());
        shadowOf(english).performItemClick(0);
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Clicking a result starts the reading screen at that aya: sura 112, aya 3.
        assertEquals(112, intent.getLongExtra("Sura_Id", -1));
        assertEquals(3, intent.getIntExtra("Aya_Number", -1));

        assertEquals(0, search(reading, "zzz").getAdapter().getCount());
        // An empty query matches all four ayat of sura 112.
        assertEquals(4, search(reading, "").getAdapter().getCount());

        // After moving to sura 113, the app data and the search hint both follow the new sura, so
        // "daybreak" is found in Al-falaq.
        click(reading, R.id.btn_next_sura);
        ListView next = search(reading, "daybreak");
        assertEquals(1, next.getAdapter().getCount());
        assertEquals("Al-falaq", text(row(next, 0), R.id.txtresulSuraName));
        SearchView view = (SearchView) ((Toolbar) reading.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search).getActionView();
        assertEquals(reading.getString(R.string.Search_in) + sura(113).getName(), view.getQueryHint().toString());
    }
}
