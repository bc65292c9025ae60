/*
 * Tests MainActivity startup through AppStart: the first start seeds 114 suras and hands over to
 * Al_Suras2Activity, a later start keeps the existing rows, and the string extras SW1 and SW2
 * appear as toasts.
 */
package com.app.abdelgalilapp;

import android.content.Intent;

import com.app.abdelgalilapp.DataSource.Al_SurasDataSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startOpensTheSuraListOnAFilledDatabase() {
        MainActivity main = AppStart.start().get();
        // MainActivity has finished by now, so the intent it left is the hand-over to the sura
        // list.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(Al_Suras2Activity.class.getName(), next.getComponent().getClassName());

        Al_SurasDataSource suras = new Al_SurasDataSource(RuntimeEnvironment.getApplication());
        suras.open();
        assertEquals(114, suras.getAllAl_Suras().size());
        suras.close();
    }

    @Test
    public void laterStartsKeepWhatTheUserSaved() {
        AppStart.start();
        Al_SurasDataSource suras = new Al_SurasDataSource(RuntimeEnvironment.getApplication());
        suras.open();
        // Sura 2 gets bookmark 5. The second start must neither reseed, which would reset the
        // bookmark to 0, nor add rows, so the count stays at 114.
        suras.updateAl_Sura_BookMark(2, 5);
        suras.close();

        AppStart.start();
        suras.open();
        assertEquals(114, suras.getAllAl_Suras().size());
        assertEquals(5, suras.getbyid(2, null, false).getBookMarks());
        suras.close();
    }

    @Test
    public void startWithExtrasShowsBothMessages() {
        AppStart.start(new Intent().putExtra("SW1", "one").putExtra("SW2", "two"));
        assertTrue(ShadowToast.showedToast("Message #1 : one"));
        assertTrue(ShadowToast.showedToast("Message #2 : two"));
    }
}
