/*
 * Shows the full sura list and a last-read header in a screen with no drawer. onCreate opens the
 * data source once, fills both the list and the header while it is open, and then closes it.
 * Unlike the drawer screen, nothing here reloads on resume, so the list and header stay as they
 * were read at creation. Tapping a row or the header starts AlAyatsActivity with the sura id and
 * its bookmark as "Aya_Number". The options menu carries a search view set to search ayat across
 * all suras, plus an info entry.
 */
package com.app.abdelgalilapp;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.abdelgalilapp.Adapters.Al_Suras_Classes.Al_Suras_Adapter;
import com.app.abdelgalilapp.DataSource.Al_SurasDataSource;
import com.app.abdelgalilapp.Entities.EntityAl_Sura;
import com.app.abdelgalilapp.EnumClasses.SearchKind;
import com.app.abdelgalilapp.helperlayer.Fonts_Style;

import java.util.List;

@SuppressWarnings("deprecation")
public class Al_SurasaActivity extends AppCompatActivity {

    List<EntityAl_Sura> lstAlsuras;
    Fonts_Style mfont_style;
    Intent intentSuraActivity;
    Al_SurasDataSource Alsuras_Source;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_al__suras);
        mfont_style = new Fonts_Style(getApplicationContext());
        Alsuras_Source = new Al_SurasDataSource(getApplicationContext());
        // Must stay open across both loads, because neither loadDAlsuras nor LoadHeader opens the
        // source itself.
        Alsuras_Source.open();
        loadDAlsuras();
        LoadHeader();
        Alsuras_Source.close();
    }

    private void loadDAlsuras() {
        lstAlsuras = Alsuras_Source.getAllAl_Suras();
        ListView lst = (ListView) findViewById(R.id.lstAl_Suras);
        lst.setAdapter(new Al_Suras_Adapter(getApplicationContext(), lstAlsuras));
        lst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Indexes lstAlsuras directly, since this list's adapter is only ever built over
                // that list.
                EntityAl_Sura Alsura = lstAlsuras.get(position);
                intentSuraActivity = new Intent(getApplicationContext(), AlAyatsActivity.class);
                intentSuraActivity.putExtra("Sura_Id", Alsura.getSura_Id());
                intentSuraActivity.putExtra("Aya_Number", Alsura.getBookMarks());
                intentSuraActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The new-task flag is required because the start comes from the application
                // context.
                getApplicationContext().startActivity(intentSuraActivity);
            }
        });
    }

    private void LoadHeader() {
        final EntityAl_Sura Al_Sura = Alsuras_Source.getLastRead();
        TextView tvAl_Sura_Name_ar = (TextView) findViewById(R.id.tvAl_Sura_Name_ar);
        TextView tvlastSuraNameen = (TextView) findViewById(R.id.tvLastReadSura);
        TextView tvlastReadTime = (TextView) findViewById(R.id.tvLastReadTime);
        // With no last-read value the header is hidden and gets no click handler.
        if(Al_Sura.getLastRead()!=null){
            tvAl_Sura_Name_ar.setText(mfont_style.getChapter_Name_Style(Al_Sura));
            tvlastReadTime.setText(Al_Sura.getLastRead(" - MMM dd, HH:mm"));
            tvlastSuraNameen.setText(Al_Sura.getName_en());
            findViewById(R.id.Al_Sura_Header).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    intentSuraActivity = new Intent(getApplicationContext(), AlAyatsActivity.class);
                    intentSuraActivity.putExtra("Sura_Id", Al_Sura.getSura_Id());
                    intentSuraActivity.putExtra("Aya_Number", Al_Sura.getBookMarks());
                    intentSuraActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getApplicationContext().startActivity(intentSuraActivity);
                }
            });
        }else{
            findViewById(R.id.Al_Sura_Header).setVisibility(View.GONE);
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The search view works the same way as on the drawer screen and passes AyaInAllSuras as
        // the search kind.
        getMenuInflater().inflate(R.menu.menu_al_suras, menu);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        // Assumes current activity is the searchable activity
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        Bundle appData = new Bundle();
        appData.putInt("SearchKind", SearchKind.AyaInAllSuras.ordinal());
        searchView.setAppSearchData(appData);
        searchView.setQueryHint(getString(R.string.Search_in) + getString(R.string.Ayats));
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));

        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_info) {
            // Info opens IntroActivity and consumes the click; settings is consumed with no
            // action.
            Intent intent = new Intent(this, IntroActivity.class);
            startActivity(intent);
            return true;
        }else if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

}
