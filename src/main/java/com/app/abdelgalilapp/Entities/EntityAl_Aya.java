/*
 * Holds one verse's data: its id, number, owning sura and sura id, Arabic and English text, an
 * English description, and bookmark and selection flags. Text access goes through language
 * choosers. getAya picks the Arabic or English text from the app's current language. getAya_Format
 * styles that same text through Fonts_Style. getAyaForSearch picks text for a given language and
 * strips every match of a resource regex before matching. The class is Serializable, so its
 * fields, including the sura reference and the font helper, take part in serialization.
 */
package com.app.abdelgalilapp.Entities;

import android.content.Context;
import android.text.SpannableString;

import com.app.abdelgalilapp.EnumClasses.Languages;
import com.app.abdelgalilapp.EnumClasses.object_Style;
import com.app.abdelgalilapp.R;
import com.app.abdelgalilapp.helperlayer.Constants;
import com.app.abdelgalilapp.helperlayer.Fonts_Style;

import java.io.Serializable;
import java.util.regex.Pattern;

import org.apache.commons.lang3.text.WordUtils;

public class EntityAl_Aya implements Serializable {
    private Fonts_Style mfont_style;

    private long Aya_ID;
    private String Aya_ar;

    private String Description_en;

    private int Aya_Number;
    private String Aya_en;
    private EntityAl_Sura Al_Sura;


    private long Sura_Id;

    private Boolean Bookmarks;

    private boolean Selected;

    void EntityAl_Aya(Context mContext) {
        mfont_style = new Fonts_Style(mContext.getApplicationContext());
    }

    void EntityAl_Aya() {

    }

    public EntityAl_Sura getAl_Sura() {
        return Al_Sura;
    }

    public void setAl_Sura(EntityAl_Sura al_Sura) {
        Al_Sura = al_Sura;
    }

    public int getAya_Number() {
        return Aya_Number;
    }

    public void setAya_Number(int aya_Number) {
        Aya_Number = aya_Number;
    }


    public long getAya_ID() {
        return Aya_ID;
    }

    public void setAya_ID(long aya_ID) {
        Aya_ID = aya_ID;
    }

    public String getAya_ar() {
        return Aya_ar;
    }


    /**
     * Builds a fresh Fonts_Style from the application context on every call and keeps it in
     * mfont_style, then styles whatever getAya() returns for the current language with the Aya
     * style.
     */
    public SpannableString getAya_Format(Context mContext) {
        mfont_style = new Fonts_Style(mContext.getApplicationContext());
        return mfont_style.getFont(getAya(), object_Style.Aya);
    }

    public void setAya_ar(String aya_ar) {
        Aya_ar = aya_ar;
    }

    /**
     * capitalizeFully lowercases the text and then capitalizes each whitespace-separated word, so
     * "in the name" becomes "In The Name"; a null field stays null.
     */
    public String getAya_en() {
        return WordUtils.capitalizeFully(Aya_en);
    }

    public void setAya_en(String aya_en) {
        Aya_en = aya_en;
    }

    public String getDescription_en() {
        return Description_en;
    }

    public void setDescription_en(String description_en) {
        Description_en = description_en;
    }

    /**
     * Boxed Boolean, so this stays null until setBookmarks is called.
     */
    public Boolean getBookmarks() {
        return Bookmarks;
    }

    public void setBookmarks(Boolean bookmarks) {
        Bookmarks = bookmarks;
    }


    public long getSura_Id() {
        return Sura_Id;
    }

    public void setSura_Id(long sura_Id) {
        Sura_Id = sura_Id;
    }

    /**
     * Only the en language yields English text; Auto, ar, Tr and any other value fall back to the
     * Arabic text.
     */
    public String getAya() {
        String mAya = "";
        switch (Constants.getCurrentLanguage()) {
            case Auto:
                mAya = this.getAya_ar();
                break;
            case ar:
                mAya = this.getAya_ar();
                break;
            case en:
                mAya = this.getAya_en();
                break;
            case Tr:
                mAya = this.getAya_ar();
                break;
            default:

                mAya = this.getAya_ar();
                break;

        }
        return mAya;
    }

    /**
     * Takes the language as an argument instead of reading the current one. The regex comes from
     * the Pattern string resource in Constants.Currentresources, is recompiled on every call, and
     * all its matches are removed. The en branch strips the already capitalized English text.
     */
    public String getAyaForSearch(Languages lang) {
        String mAya = "";
        switch (lang) {
            case Auto:
                mAya = Pattern.compile(Constants.Currentresources.getString(R.string.Pattern)).matcher(this.getAya_ar()).reset().replaceAll("");
                break;
            case ar:
                mAya = Pattern.compile(Constants.Currentresources.getString(R.string.Pattern)).matcher(this.getAya_ar()).reset().replaceAll("");
                break;
            case en:
                mAya = Pattern.compile(Constants.Currentresources.getString(R.string.Pattern)).matcher(this.getAya_en()).reset().replaceAll("");
                break;
            case Tr:
                mAya = Pattern.compile(Constants.Currentresources.getString(R.string.Pattern)).matcher(this.getAya_ar()).reset().replaceAll("");
                break;
            default:

                mAya = Pattern.compile(Constants.Currentresources.getString(R.string.Pattern)).matcher(this.getAya_ar()).reset().replaceAll("");
                break;
        }
        return mAya;
    }

    public boolean isSelected() {
        return Selected;
    }


    public void setSelected(boolean selected) {
        Selected = selected;
    }

    /**
     * String conversion yields the language-chosen verse text, so its result changes when the
     * current language changes.
     */
    @Override
    public String toString() {
        return this.getAya();
    }


}
