/*
 * Holds one supplication's id, English and Arabic text, description and favorite flag. getName
 * picks the text from the device's default locale rather than the app's own language setting.
 */
package com.app.abdelgalilapp.Entities;

import java.util.Locale;

public  class EntityAldduaa {


    private long id;
    private String aldduaa_en;


    private String aldduaa_ar;

    private String Description;


    /**
     * Boxed Boolean, so it stays null until setFavorite is called.
     */
    private Boolean Favorite;
    public long getid() {
        return id;
    }

    public void setid(long id) {
        this.id = id;
    }

    public String getAldduaa_en() {

        return aldduaa_en;
    }

    public void setAldduaa_en(String aldduaa_en) {
        this.aldduaa_en = aldduaa_en;
    }

    public String getAldduaa_ar() {
        return aldduaa_ar;
    }

    /**
     * Compares the locale's ISO language code. Only "en" returns the English text; any other code,
     * for example "fr" or "ar", returns the Arabic text.
     */
    public String getName() {
        String name = "";
        switch (Locale.getDefault().getLanguage()) {
            case "en":
                name = this.getAldduaa_en();
                break;
            default:
                name = this.getAldduaa_ar();
                break;

        }
        return name;
    }
    public void setAldduaa_ar(String aldduaa_ar) {
        this.aldduaa_ar = aldduaa_ar;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public Boolean getFavorite() {
        return Favorite;
    }

    public void setFavorite(Boolean favorite) {
        Favorite = favorite;
    }


}
