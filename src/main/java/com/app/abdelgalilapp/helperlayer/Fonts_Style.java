/*
 * Applies the app's typefaces to text, either by wrapping a string in a SpannableString or by
 * setting a TextView's face, using the TypefaceHelper library and Typeface getters on
 * CustomApplication. The public methods pick the Arabic or English style table from the device
 * locale or from a given Languages value. The private Apply_Style_AR/EN overloads then map each
 * object_Style to one face. The Aya style is resolved indirectly: a font index saved in
 * preferences is read through Help.getFontName, and the same method runs again with the style that
 * index selects. Chapter names get one of four faces chosen by surah id.
 */
package com.app.abdelgalilapp.helperlayer;

import android.content.Context;
import android.text.SpannableString;
import android.widget.TextView;

import com.app.abdelgalilapp.CustomApplication;
import com.app.abdelgalilapp.Entities.EntityAl_Sura;
import com.app.abdelgalilapp.EnumClasses.Languages;
import com.app.abdelgalilapp.EnumClasses.object_Style;
import com.norbsoft.typefacehelper.TypefaceHelper;

public class Fonts_Style {

    Context mcontext;
    /**
     * Al_Sura_Name and Al_Sura_id hold only the surah last passed to getChapter_Name_Style and are
     * overwritten on each call. No other method here reads them.
     */
    String Al_Sura_Name;
    long Al_Sura_id;


    /**
     * The context is kept and later cast to CustomApplication in every branch that loads a face,
     * so it must be the application object. Passing an Activity throws ClassCastException on first
     * use.
     */
    public Fonts_Style(Context mContext) {
        this.mcontext = mContext;
    }

    public SpannableString getChapter_Name_Style(EntityAl_Sura Al_Sura) {
        SpannableString mSpannableString = null;

        Al_Sura_id = Al_Sura.getSura_Id();
        Al_Sura_Name = Al_Sura.getFont_1();

        // Picks one of four chapter-name faces by surah id in blocks of 31: 1–31 gets Sura_1,
        // 32–62 Sura_2, 63–93 Sura_3, and 94 and above Sura_4. For example, id 70 gets Sura_3, and
        // an id of 0 or below falls into Sura_1. The text styled is the Font_1 value, not a name
        // field. Both tables map the Sura_n styles to the same faces, so the locale does not
        // change this result.
        if (Al_Sura_id <= 31) {
            mSpannableString = getFont(Al_Sura_Name, object_Style.Sura_1);
        } else if (Al_Sura_id > 31 && Al_Sura_id <= 62) {
            mSpannableString = getFont(Al_Sura_Name, object_Style.Sura_2);
        } else if (Al_Sura_id > 62 && Al_Sura_id <= 93) {
            mSpannableString = getFont(Al_Sura_Name, object_Style.Sura_3);
        } else {
            mSpannableString = getFont(Al_Sura_Name, object_Style.Sura_4);
        }
        return mSpannableString;
    }

    /**
     * Uses the Arabic table unless the device locale is English, since getCurrentLanguage yields
     * ar for every other locale.
     */
    public SpannableString getFont(String mtext, object_Style mObj_style) {
        SpannableString mSpannableString = null;
        switch (Constants.getCurrentLanguage()) {
            case ar:
                mSpannableString = Apply_Style_AR(mtext, mObj_style);
                break;
            case en:
                mSpannableString = Apply_Style_EN(mtext, mObj_style);
                break;
            default:
                mSpannableString = Apply_Style_AR(mtext, mObj_style);
                break;
        }
        return mSpannableString;
    }

    /**
     * The caller picks the table: Tr text gets the English faces just like en, and any other value
     * gets the Arabic table.
     */
    public SpannableString getFont(String mtext, object_Style mObj_style, Languages Lang) {
        SpannableString mSpannableString = null;
        switch (Lang) {
            case ar:
                mSpannableString = Apply_Style_AR(mtext, mObj_style);
                break;
            case en:
                mSpannableString = Apply_Style_EN(mtext, mObj_style);
                break;
            case Tr:
                mSpannableString = Apply_Style_EN(mtext, mObj_style);

                break;
            default:
                mSpannableString = Apply_Style_AR(mtext, mObj_style);
                break;
        }
        return mSpannableString;
    }

    /**
     * Same locale rule as getFont, but it sets the typeface on the view itself and returns
     * nothing.
     */
    public void setFont(TextView mtv, object_Style mObj_style) {
        switch (Constants.getCurrentLanguage()) {
            case ar:
                Apply_Style_AR(mtv, mObj_style);
                break;
            case en:
                Apply_Style_EN(mtv, mObj_style);
                break;
            default:
                Apply_Style_AR(mtv, mObj_style);
                break;
        }
    }

    /**
     * Starts from the unstyled text, so Default and any style without a case here, such as the
     * English-only faces Courgette or Kite_One, come back plain. AyaNumbers uses the numbers face,
     * and Main_Function_Buttons reuses Aref Ruqaa.
     */
    private SpannableString Apply_Style_AR(String mtxt, object_Style mObj_style) {
        SpannableString mSpannableString = new SpannableString(mtxt);

        switch (mObj_style) {
            // Aya is indirect: the index saved under the Arabic font preference is used as an
            // ordinal into object_Style.values(), and the method runs again with that style. With
            // the preference's fallback of 7 this is values()[7]. The saved index must be a valid
            // ordinal, and reordering the object_Style constants changes which face every saved
            // value selects.
            case Aya:
                object_Style mobj = object_Style.values()[Help.getFontName(mcontext, Languages.ar)];
                mSpannableString = Apply_Style_AR(mtxt, mobj);
                break;
            case Sura_1:
                mSpannableString = TypefaceHelper.typeface(mtxt, ((CustomApplication) mcontext).getmChapter_Name_1());
                break;
            case Sura_2:
                mSpannableString = TypefaceHelper.typeface(mtxt, ((CustomApplication) mcontext).getmChapter_Name_2());
                break;
            case Sura_3:
                mSpannableString = TypefaceHelper.typeface(mtxt, ((CustomApplication) mcontext).getmChapter_Name_3());
                break;
            case Sura_4:
                mSpannableString = TypefaceHelper.typeface(mtxt, ((CustomApplication) mcontext).getmChapter_Name_4());
                break;
            case AyaNumbers:

                mSpannableString = TypefaceHelper.typeface(mtxt, ((CustomApplication) mcontext).getmNumbers());

                break;
            case mcs_quran:
                mSpannableString = TypefaceHelper.typeface(mtxt, ((CustomApplication) mcontext).getMmcs_quran());
                break;
            case mAref_Ruqaa:
                mSpannableString = TypefaceHelper.typeface(mtxt, ((CustomApplication) mcontext).getmAref_Ruqaa());
                break;
            case mNotoKufi:
                mSpannableString = TypefaceHelper.typeface(mtxt, ((CustomApplication) mcontext).getmNotoKufi());
                break;
            case mNotoNaskh:
                mSpannableString = TypefaceHelper.typeface(mtxt, ((CustomApplication) mcontext).getmNotoNaskh());
                break;
            case mScheherazade:
                mSpannableString = TypefaceHelper.typeface(mtxt, ((CustomApplication) mcontext).getmScheherazade());
                break;
            case mNotoNastaliqUrdu:
                mSpannableString = TypefaceHelper.typeface(mtxt, ((CustomApplication) mcontext).getmNotoNastaliqUrdu());
                break;
            case Main_Function_Buttons:
                mSpannableString = TypefaceHelper.typeface(mtxt, ((CustomApplication) mcontext).getmAref_Ruqaa());
                break;
            case Default:
                break;
            default:
                mSpannableString = new SpannableString(mtxt);
                break;
        }

        return mSpannableString;
    }

    /**
     * Unlike the String overload, there is no AyaNumbers case here. That style, like Default and
     * the English-only faces, leaves the view's current typeface untouched.
     */
    private void Apply_Style_AR(TextView mtv, object_Style mObj_style) {
        switch (mObj_style) {
            case Aya:
                // Same preference lookup as the String version; the resolved style then goes
                // through this overload's cases.
                object_Style mobj = object_Style.values()[Help.getFontName(mcontext, Languages.ar)];
                Apply_Style_AR(mtv, mobj);
                break;
            case Sura_1:
                TypefaceHelper.typeface(mtv, ((CustomApplication) mcontext).getmChapter_Name_1());
                break;
            case Sura_2:
                TypefaceHelper.typeface(mtv, ((CustomApplication) mcontext).getmChapter_Name_2());
                break;
            case Sura_3:
                TypefaceHelper.typeface(mtv, ((CustomApplication) mcontext).getmChapter_Name_3());
                break;
            case Sura_4:
                TypefaceHelper.typeface(mtv, ((CustomApplication) mcontext).getmChapter_Name_4());
                break;
            case mcs_quran:

                TypefaceHelper.typeface(mtv, ((CustomApplication) mcontext).getMmcs_quran());

                break;
            case mAref_Ruqaa:

                TypefaceHelper.typeface(mtv, ((CustomApplication) mcontext).getmAref_Ruqaa());

                break;
            case mNotoKufi:

                TypefaceHelper.typeface(mtv, ((CustomApplication) mcontext).getmNotoKufi());

                break;
            case mNotoNaskh:

                TypefaceHelper.typeface(mtv, ((CustomApplication) mcontext).getmNotoNaskh());

                break;
            case mScheherazade:

                TypefaceHelper.typeface(mtv, ((CustomApplication) mcontext).getmScheherazade());

                break;
            case mNotoNastaliqUrdu:

                TypefaceHelper.typeface(mtv, ((CustomApplication) mcontext).getmNotoNastaliqUrdu());

                break;
            case Main_Function_Buttons:
                TypefaceHelper.typeface(mtv, ((CustomApplication) mcontext).getmAref_Ruqaa());
                break;
            default:
                break;
        }
    }

    /**
     * In the English table, AyaNumbers, Main_Function_Buttons and Default all use Handlee, so
     * unlike the Arabic table, Default text is styled. Arabic-only faces such as mNotoKufi or
     * mScheherazade have no case and fall to default, which returns the plain text built at the
     * top.
     */
    private SpannableString Apply_Style_EN(String mtxt, object_Style mObj_style) {
        SpannableString mSpannableString = new SpannableString(mtxt);

        switch (mObj_style) {
            case Aya:
                // Reads the English font preference rather than the Arabic one; the same ordinal
                // rule applies as in Apply_Style_AR.
                object_Style mobj = object_Style.values()[Help.getFontName(mcontext, Languages.en)];
                mSpannableString = Apply_Style_EN(mtxt, mobj);
                break;
            case Sura_1:
                mSpannableString = TypefaceHelper.typeface(mtxt, ((CustomApplication) mcontext).getmChapter_Name_1());
                break;
            case Sura_2:
                mSpannableString = TypefaceHelper.typeface(mtxt, ((CustomApplication) mcontext).getmChapter_Name_2());
                break;
            case Sura_3:
                mSpannableString = TypefaceHelper.typeface(mtxt, ((CustomApplication) mcontext).getmChapter_Name_3());
                break;
            case Sura_4:
                mSpannableString = TypefaceHelper.typeface(mtxt, ((CustomApplication) mcontext).getmChapter_Name_4());
                break;
            case AyaNumbers:
                mSpannableString = TypefaceHelper.typeface(mtxt, ((CustomApplication) mcontext).getmHandlee());
                break;
            case mcs_quran:
                mSpannableString = TypefaceHelper.typeface(mtxt, ((CustomApplication) mcontext).getMmcs_quran());
                break;
            case Main_Function_Buttons:
                mSpannableString = TypefaceHelper.typeface(mtxt, ((CustomApplication) mcontext).getmHandlee());
                break;
            case Default:
                mSpannableString = TypefaceHelper.typeface(mtxt, ((CustomApplication) mcontext).getmHandlee());
                break;
            case Coming_Soon:
                mSpannableString = TypefaceHelper.typeface(mtxt, ((CustomApplication) mcontext).getmComing_Soon());
                break;
            case Courgette:
                mSpannableString = TypefaceHelper.typeface(mtxt, ((CustomApplication) mcontext).getmCourgette());
                break;
            case Delius_Swash_Caps:
                mSpannableString = TypefaceHelper.typeface(mtxt, ((CustomApplication) mcontext).getmDelius_Swash_Caps());
                break;
            case Fira_Sans:
                mSpannableString = TypefaceHelper.typeface(mtxt, ((CustomApplication) mcontext).getmFira_Sans());
                break;
            case Kavivanar:
                mSpannableString = TypefaceHelper.typeface(mtxt, ((CustomApplication) mcontext).getmKavivanar());
                break;
            case Kite_One:
                mSpannableString = TypefaceHelper.typeface(mtxt, ((CustomApplication) mcontext).getmKite_One());
                break;
            default:
                break;
        }

        return mSpannableString;
    }

    /**
     * Mirrors the String overload except for AyaNumbers, which has no case here. Like the
     * Arabic-only faces, it leaves the view's typeface unchanged.
     */
    private void Apply_Style_EN(TextView mtv, object_Style mObj_style) {

        switch (mObj_style) {
            case Aya:
                object_Style mobj = object_Style.values()[Help.getFontName(mcontext, Languages.en)];
                Apply_Style_EN(mtv, mobj);
                break;
            case Sura_1:
                TypefaceHelper.typeface(mtv, ((CustomApplication) mcontext).getmChapter_Name_1());
                break;
            case Sura_2:
                TypefaceHelper.typeface(mtv, ((CustomApplication) mcontext).getmChapter_Name_2());
                break;
            case Sura_3:
                TypefaceHelper.typeface(mtv, ((CustomApplication) mcontext).getmChapter_Name_3());
                break;
            case Sura_4:
                TypefaceHelper.typeface(mtv, ((CustomApplication) mcontext).getmChapter_Name_4());
                break;
            case mcs_quran:

                TypefaceHelper.typeface(mtv, ((CustomApplication) mcontext).getMmcs_quran());

                break;
            case Main_Function_Buttons:
                TypefaceHelper.typeface(mtv, ((CustomApplication) mcontext).getmHandlee());
                break;
            case Default:
                TypefaceHelper.typeface(mtv, ((CustomApplication) mcontext).getmHandlee());
                break;
            case Coming_Soon:
                TypefaceHelper.typeface(mtv, ((CustomApplication) mcontext).getmComing_Soon());
                break;
            case Courgette:
                TypefaceHelper.typeface(mtv, ((CustomApplication) mcontext).getmCourgette());
                break;
            case Delius_Swash_Caps:
                TypefaceHelper.typeface(mtv, ((CustomApplication) mcontext).getmDelius_Swash_Caps());
                break;
            case Fira_Sans:
                TypefaceHelper.typeface(mtv, ((CustomApplication) mcontext).getmFira_Sans());
                break;
            case Kavivanar:
                TypefaceHelper.typeface(mtv, ((CustomApplication) mcontext).getmKavivanar());
                break;
            case Kite_One:
                TypefaceHelper.typeface(mtv, ((CustomApplication) mcontext).getmKite_One());
                break;
            default:
                break;
        }

    }
}
