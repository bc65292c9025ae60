package com.app.abdelgalilapp.helperlayer;

import android.content.Context;

import com.app.abdelgalilapp.DataSource.Al_AyatsDataSource;
import com.app.abdelgalilapp.Entities.EntityAl_Aya;
import com.app.abdelgalilapp.EnumClasses.Languages;

import java.util.ArrayList;
import java.util.List;

public class Search_ResultBind {


    /**
     * Case-insensitive substring match against each aya's English and Arabic text, listing an aya
     * once. An empty key matches every aya, and a null key throws NullPointerException.
     */
    public List<EntityAl_Aya> getSearchResult(List<EntityAl_Aya> list, String SearchKey) {

        List<EntityAl_Aya> searchresult = new ArrayList<>();
        String mAyaForSearch;

        for (EntityAl_Aya Al_Aya : list) {
            mAyaForSearch = Al_Aya.getAyaForSearch(Languages.en);
            if (mAyaForSearch.toLowerCase().contains(SearchKey.toLowerCase()))
                searchresult.add(Al_Aya);

            mAyaForSearch = Al_Aya.getAyaForSearch(Languages.ar);
            if (!searchresult.contains(Al_Aya) && mAyaForSearch.toLowerCase().contains(SearchKey.toLowerCase()))
                searchresult.add(Al_Aya);
        }

        return searchresult;

    }
    public List<EntityAl_Aya> getSearchResult(Context context, String SearchKey) {

        long SuraId = 0;
        // Opens a data source for this one query and closes it before returning.
        Al_AyatsDataSource AlayatSource = new Al_AyatsDataSource(context);
        AlayatSource.open();
        List<EntityAl_Aya> lstSearch = new ArrayList<EntityAl_Aya>();

        List<EntityAl_Aya> lstAyats;
        // search all Ayats for the word
        lstAyats = AlayatSource.getAllbyanywordAl_Ayats(SearchKey, SuraId);
        lstSearch.addAll(lstAyats);
        AlayatSource.close();
        return lstSearch;

    }
}
