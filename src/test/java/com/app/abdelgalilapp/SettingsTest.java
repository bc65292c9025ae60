/*
 * Robolectric tests that change preferences on the sura settings screen and check their effect on
 * the Arabic size dialog and on the first row of the reading screen. openSettings sets up a fresh
 * settings activity before each test. openSizeDialog and press drive the size dialog and idle the
 * main looper after each click. firstAya then builds a new reading screen, so its row is drawn
 * from the preferences saved just before.
 */
package com.app.abdelgalilapp;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.preference.ListPreference;
import android.preference.SwitchPreference;
import android.text.Spanned;
import android.text.style.TypefaceSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.app.abdelgalilapp.helperlayer.Help;
import com.app.abdelgalilapp.EnumClasses.Languages;
import com.norbsoft.typefacehelper.TypefaceCollection;
import com.norbsoft.typefacehelper.TypefaceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * ARABIC_SIZE is the preference list position that is clicked to open the Arabic size dialog.
     */
    private static final int ARABIC_STYLE = 0, ENGLISH_STYLE = 1, DISPLAY_ENGLISH = 2, ARABIC_SIZE = 4;

    private CustomApplication app;
    private Settings_AlSuras_Activity settings;

    @Before
    public void openSettings() {
        AppStart.start();
        app = (CustomApplication) RuntimeEnvironment.getApplication();
        // setupActivity takes the activity through create, start and resume, so its preference
        // list is ready for clicks.
        settings = Robolectric.setupActivity(Settings_AlSuras_Activity.class);
    }

    private AlertDialog openSizeDialog() {
        ListView list = settings.getListView();
        // Idling the main looper after the click lets the posted work finish, so getLatestDialog
        // returns the dialog this click opened.
        shadowOf(list).performItemClick(ARABIC_SIZE);
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void press(AlertDialog dialog, int button) {
        // Idling after the click runs any work the button posted, so the saved value is in place
        // for the assertions that follow.
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Typeface typefaceOf(TypefaceCollection collection) {
        // Applying the collection to a fresh TextView gives the typeface the collection holds for
        // the view's starting style, which is the value the spans are compared with.
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        TypefaceHelper.typeface(view, collection);
        return view.getTypeface();
    }

    private static Typeface spanTypeface(TextView view) {
        Spanned text = (Spanned) view.getText();
        // Casts the view's text to Spanned and reads the first TypefaceSpan over it; plain text or
        // text without such a span makes the test fail with an exception.
        return text.getSpans(0, text.length(), TypefaceSpan.class)[0].getTypeface();
    }

    private View firstAya() {
        // Opens sura 1 at aya 1 with the same extra names and types the list screens send; getView
        // with a null convertView builds a new row, so the row reflects the preferences in force
        // now.
        Intent intent = new Intent(app, AlAyatsActivity.class).putExtra("Sura_Id", 1L).putExtra("Aya_Number", 1);
        AlAyatsActivity reading = Robolectric.buildActivity(AlAyatsActivity.class, intent).setup().get();
        ListView list = (ListView) reading.findViewById(R.id.lvAlayats);
        return list.getAdapter().getView(0, null, list);
    }

    @Test
    public void savedSettingsChangeTheReadingScreen() {
        ((ListPreference) settings.findPreference("font_style_values_arabic")).setValue("10");
        ((ListPreference) settings.findPreference("font_style_values_english")).setValue("15");
        ((SwitchPreference) settings.findPreference("displayEnglish")).setChecked(false);
        // The seek bar starts at 8, so progress 12 saves size 20 on OK, and the reading row must
        // then show 20 points.
        AlertDialog size = openSizeDialog();
        ((SeekBar) size.findViewById(R.id.pref_seekBar)).setProgress(12);
        press(size, DialogInterface.BUTTON_POSITIVE);

        View aya = firstAya();
        TextView arabic = (TextView) aya.findViewById(R.id.tvAl_Aya_Name_ar);
        // Text size is compared in pixels: 20 points converted with the device's display metrics,
        // within 0.01.
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PT, 20, app.getResources().getDisplayMetrics()),
                arabic.getTextSize(), 0.01);
        // Arabic style value 10 must draw the Arabic line in the NotoKufi collection; turning
        // displayEnglish off hides the English name, while the English description stays visible.
        assertEquals(typefaceOf(app.getmNotoKufi()), spanTypeface(arabic));
        assertEquals(View.GONE, aya.findViewById(R.id.tvAl_Aya_Name_en).getVisibility());
        assertEquals(View.VISIBLE, aya.findViewById(R.id.tvAl_Aya_Description_en).getVisibility());
    }

    @Test
    public void sizeDialogShowsTheSizeInUseSavesOnOkAndKeepsItOnCancel() {
        // Before any change the Arabic size is 14, and the dialog opens showing that value.
        assertEquals(14, Help.getFontSize(app, Languages.ar));
        AlertDialog size = openSizeDialog();
        SeekBar bar = (SeekBar) size.findViewById(R.id.pref_seekBar);
        TextView value = (TextView) size.findViewById(R.id.tvdisplayvalue);
        assertEquals("14", value.getText().toString());
        // The bar covers 8 to 30: its maximum is 30 - 8 = 22, so progress 22 shows 30 and progress
        // 0 would show 8.
        assertEquals(30 - 8, bar.getMax());
        assertEquals("30", ((TextView) size.findViewById(R.id.tvdisplaymax)).getText().toString());

        bar.setProgress(bar.getMax());
        assertEquals("30", value.getText().toString());
        // OK saves 30. Reopening puts the bar back at 22, and after the bar is moved to 0, Cancel
        // leaves the stored size at 30.
        press(size, DialogInterface.BUTTON_POSITIVE);
        assertEquals(30, Help.getFontSize(app, Languages.ar));

        size = openSizeDialog();
        bar = (SeekBar) size.findViewById(R.id.pref_seekBar);
        assertEquals(30 - 8, bar.getProgress());
        bar.setProgress(0);
        press(size, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(30, Help.getFontSize(app, Languages.ar));
    }

    @Test
    public void savedEnglishStyleReachesTheEnglishLine() {
        ((ListPreference) settings.findPreference("font_style_values_english")).setValue("15");
        // English style value 15 must draw the English name line in the Courgette collection.
        TextView english = (TextView) firstAya().findViewById(R.id.tvAl_Aya_Name_en);
        assertEquals(typefaceOf(app.getmCourgette()), spanTypeface(english));
    }
}
