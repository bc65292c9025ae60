/*
 * Holds one chapter's metadata: id, Arabic and English names, an English description, verse count,
 * bookmark count, last-read date, two font strings and its list of verses. getName chooses the
 * Arabic or English name from the app's current language, in the same way as the verse entity. The
 * last-read Date is stored as-is and exposed either as a Calendar or as a formatted string. The
 * class is Serializable together with its verse list.
 */
package com.app.abdelgalilapp.Entities;

import com.app.abdelgalilapp.helperlayer.Constants;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.text.WordUtils;

public class EntityAl_Sura implements Serializable {

    private long Sura_Id;

    private String Name_ar;
    private String Name_en;
    private String Description_en;
    private int Count_ayats;
    private int BookMarks;
    private Date LastRead;

    private String Font_1;
    private String Font_2;

    private List<EntityAl_Aya> Al_Ayats;

    /**
     * Returned with every word capitalized and the rest lowercased; a null description stays null.
     */
    public String getDescription_en() {
        return WordUtils.capitalizeFully(Description_en);
    }

    public void setDescription_en(String description_en) {
        Description_en = description_en;
    }

    public List<EntityAl_Aya> getAl_Ayats() {
        return Al_Ayats;
    }

    public void setAl_Ayats(List<EntityAl_Aya> al_Ayats) {
        Al_Ayats = al_Ayats;
    }

    public String getName_en() {
        return WordUtils.capitalizeFully(Name_en);
    }

    public void setName_en(String name_en) {
        Name_en = name_en;
    }

    public String getName_ar() {
        return Name_ar;
    }

    public void setName_ar(String name_ar) {
        Name_ar = name_ar;
    }

    /**
     * English is returned only for en; Auto, ar, Tr and the default case all return the Arabic
     * name.
     */
    public String getName() {
        String mName = "";
        switch (Constants.getCurrentLanguage()) {
            case Auto:
                mName = this.getName_ar();
                break;
            case ar:
                mName = this.getName_ar();
                break;
            case en:
                mName = this.getName_en();
                break;
            case Tr:
                mName = this.getName_ar();
                break;
            default:
                mName = this.getName_ar();
                break;

        }
        return mName;
    }

    public long getSura_Id() {
		return Sura_Id;
	}

	public void setSura_Id(long sura_Id) {
		Sura_Id = sura_Id;
	}

	public int getCount_ayats() {
        return Count_ayats;
    }

    public void setCount_ayats(int count_ayats) {
        Count_ayats = count_ayats;
    }


    /**
     * Stored as an int count, unlike the verse entity's Boolean flag.
     */
    public int getBookMarks() {

        return BookMarks;
    }

    public void setBookMarks(int bookMarks) {
        BookMarks = bookMarks;
    }

    public void setLastRead(Date lastRead) {
        LastRead = lastRead;
    }

    /**
     * formatedate is a SimpleDateFormat pattern, so "dd/MM/yyyy" gives a day/month/year string.
     * This requires LastRead to be set, because getLastRead() returns null when it is unset and
     * calling getTime() on that null throws NullPointerException.
     */
    public String getLastRead(String formatedate) {
        SimpleDateFormat df = new SimpleDateFormat(formatedate);
        return df.format(this.getLastRead().getTime());
    }
    /**
     * Wraps the stored Date in a new Calendar built with the default time zone and locale on each
     * call. Changes made to the returned Calendar do not touch LastRead.
     */
    public Calendar getLastRead() {

        if (LastRead == null){
            return null;
        }else {
            Calendar cal = Calendar.getInstance();
            cal.setTime(LastRead);
            return cal;
        }



    }
    public String getFont_1() {
        return Font_1;
    }

    public void setFont_1(String font_1) {
        Font_1 = font_1;
    }

    public String getFont_2() {
        return Font_2;
    }

    public void setFont_2(String font_2) {
        Font_2 = font_2;

    }

    /**
     * String conversion gives the language-chosen sura name.
     */
    @Override
	public String toString() {

		return this.getName();
	}



}
