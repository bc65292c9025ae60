/*
 * Robolectric tests for the supplication pager, for marking supplications as favorites and
 * removing them, and for the data-source word search. Each test first starts the app through
 * AppStart, so the seeded database exists. The assertions rely on the seed: five supplications,
 * the first described as "Ali 'Imran 3:8", two matching "forgive" and one matching "Baqarah".
 * favorites() reads through a new data source on each call, so it reflects what the screens have
 * written. shownPage finds the page on screen by its "Aldduaa_number" argument, since the fragment
 * manager also holds pages kept off screen.
 */
package com.app.abdelgalilapp;

import android.app.Activity;
import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.app.abdelgalilapp.DataSource.AldduaaDatasource;
import com.app.abdelgalilapp.Entities.EntityAldduaa;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AldduaaTest {

    private Application app;

    @Before
    public void startApp() {
        // MainActivity makes and fills the database, and the data sources opened below depend on
        // it.
        AppStart.start();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Returns the English texts of the favorites, in the order the data source lists them. The
     * source is opened and closed on every call.
     */
    private List<String> favorites() {
        AldduaaDatasource source = new AldduaaDatasource(app);
        source.open();
        List<String> texts = new ArrayList<>();
        for (EntityAldduaa aldduaa : source.getAllFavoritesAldduaas()) {
            texts.add(aldduaa.getAldduaa_en());
        }
        source.close();
        return texts;
    }

    /** The page the pager shows: the view of the added fragment numbered as the current item. */
    private static View shownPage(AppCompatActivity activity) {
        // Idling for a second lets the pager's fragment transactions and any posted reload finish
        // before the views are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ViewPager pager = (ViewPager) activity.findViewById(R.id.container);
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            // The list can hold null, detached or viewless fragments. "Aldduaa_number" is 1-based,
            // so pager item 2 matches the page numbered 3.
            if (page != null && page.isAdded() && !page.isDetached() && page.getView() != null
                    && page.getArguments().getInt("Aldduaa_number") == pager.getCurrentItem() + 1) {
                return page.getView();
            }
        }
        throw new AssertionError("no page shown");
    }

    private static String shown(AppCompatActivity activity, int id) {
        return ((TextView) shownPage(activity).findViewById(id)).getText().toString();
    }

    private static void clickFab(Activity activity) {
        activity.findViewById(R.id.fab).performClick();
    }

    /** The database of the data source that the screen holds now. */
    private static SQLiteDatabase database(Activity activity) {
        // The field is read again on every call because a reload replaces aldduaasource; this
        // returns the database of whichever source is current.
        return ReflectionHelpers.getField(ReflectionHelpers.getField(activity, "aldduaasource"), "database");
    }

    @Test
    public void eachSupplicationHasAPageThatCanBeMarkedFavorite() {
        AldduaaActivity activity = Robolectric.setupActivity(AldduaaActivity.class);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.container);
        assertEquals(5, pager.getAdapter().getCount());
        // The footer reads "position / count", with a 1-based position.
        assertEquals("1 / 5", shown(activity, R.id.Aldduaa_footer));
        assertEquals("Ali 'Imran 3:8", shown(activity, R.id.section_Aldduaa_Description));

        pager.setCurrentItem(2);
        String third = shown(activity, R.id.Aldduaa_Aldduaa_en);
        assertEquals("3 / 5", shown(activity, R.id.Aldduaa_footer));
        clickFab(activity);
        // Marking a favorite reloads the pages, and this checks that the pager stays on item 2
        // with the same text.
        assertEquals(2, pager.getCurrentItem());
        assertEquals(third, shown(activity, R.id.Aldduaa_Aldduaa_en));
        assertEquals(activity.getString(R.string.favorite_saved), SuraListTest.snackbarText(activity));
        assertEquals(1, favorites().size());
        assertEquals(third, favorites().get(0));

        // Marking the same page again, this time through the menu, still reports success but adds
        // no second row.
        shadowOf(activity).clickMenuItem(R.id.action_favorite);
        assertEquals(activity.getString(R.string.favorite_saved), SuraListTest.snackbarText(activity));
        assertEquals(1, favorites().size());

        pager.setCurrentItem(4);
        // Item 4 is the fifth page, so the favorite count rises to 2.
        shadowOf(activity).clickMenuItem(R.id.action_favorite);
        assertEquals(2, favorites().size());

        // Each reload closes the data source that it replaces, and leaving the screen the last.
        ActivityController<AldduaaActivity> screen = Robolectric.buildActivity(AldduaaActivity.class).setup();
        SQLiteDatabase first = database(screen.get());
        clickFab(screen.get());
        // The fab's reload must close the database it replaces; that first handle is now closed.
        assertFalse(first.isOpen());
        screen.pause().stop().destroy();
        // Destroying the screen closes the database of the last source it held.
        assertFalse(database(screen.get()).isOpen());
    }

    @Test
    public void searchFindsAWordInAnyOfTheTexts() {
        AldduaaDatasource source = new AldduaaDatasource(app);
        source.open();
        // The word is searched in every text column; the "Baqarah" case matches only through a
        // text other than the English one.
        assertEquals(2, source.getAllbyanywordAldduaas("forgive").size());
        assertEquals(1, source.getAllbyanywordAldduaas("Baqarah").size());
        source.close();
    }

    @Test
    public void withoutFavoritesTheRemoveButtonIsHidden() {
        FavoriteAldduaaActivity activity = Robolectric.setupActivity(FavoriteAldduaaActivity.class);
        // With no favorites stored, the remove button is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.fab).getVisibility());
    }

    @Test
    public void favoritePagesRemoveTheShownOneWhichCanBeMarkedAgain() {
        AldduaaActivity all = Robolectric.setupActivity(AldduaaActivity.class);
        // The fab marks page 1 here, and page 2 after the pager moves to item 1.
        clickFab(all);
        ((ViewPager) all.findViewById(R.id.container)).setCurrentItem(1);
        clickFab(all);
        List<String> marked = favorites();
        assertEquals(2, marked.size());

        FavoriteAldduaaActivity activity = Robolectric.setupActivity(FavoriteAldduaaActivity.class);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fab).getVisibility());
        // The favorites screen pages only the marked rows, in the data source's order.
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.container)).getAdapter().getCount());
        assertEquals("1 / 2", shown(activity, R.id.Aldduaa_footer));
        assertEquals(marked.get(0), shown(activity, R.id.Aldduaa_Aldduaa_en));

        // Removing a favorite deletes the shown row and reloads, so the second favorite moves into
        // the first page and the footer becomes "1 / 1".
        clickFab(activity);
        assertEquals(activity.getString(R.string.favorite_unsaved), SuraListTest.snackbarText(activity));
        assertEquals(marked.subList(1, 2), favorites());
        assertEquals(marked.get(1), shown(activity, R.id.Aldduaa_Aldduaa_en));
        assertEquals("1 / 1", shown(activity, R.id.Aldduaa_footer));

        // A fresh full screen opens on the first page, and marking it again brings the count back
        // to 2.
        all = Robolectric.setupActivity(AldduaaActivity.class);
        clickFab(all);
        assertEquals(2, favorites().size());
    }
}
