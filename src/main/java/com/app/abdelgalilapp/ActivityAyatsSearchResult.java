/*
 * Shows the ayat that match a search query and opens the chosen aya in AlAyatsActivity.
 * handleIntent reads the query and a SearchKind number from the SearchManager.APP_DATA bundle and
 * picks a loader. In-sura search filters the sura and ayat list sent in that bundle. All-sura
 * search first loads every sura, so that each result row can find its own sura. Search_Adapter
 * attaches a sura to each aya as it draws the row, and row clicks read lstsearch by position to
 * build the extras for AlAyatsActivity.
 */
package com.app.abdelgalilapp;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.app.abdelgalilapp.DataSource.Al_SurasDataSource;
import com.app.abdelgalilapp.Entities.EntityAl_Aya;
import com.app.abdelgalilapp.Entities.EntityAl_Sura;
import com.app.abdelgalilapp.EnumClasses.Languages;
import com.app.abdelgalilapp.EnumClasses.SearchKind;
import com.app.abdelgalilapp.EnumClasses.object_Style;
import com.app.abdelgalilapp.helperlayer.Fonts_Style;
import com.app.abdelgalilapp.helperlayer.Search_ResultBind;

import java.io.Serializable;
import java.util.List;

public class ActivityAyatsSearchResult extends AppCompatActivity {

    /**
     * Holds all suras, filled only by LoadResultAllAyats; the adapter reads sura N at index N-1,
     * so sura 3 sits at index 2.
     */
    List<EntityAl_Sura> listAlsures;
    /**
     * Set only by LoadResult; while non-null the adapter gives this sura to every row instead of
     * looking one up in listAlsures.
     */
    EntityAl_Sura mAl_sura;
    List<EntityAl_Aya> mlstaya;
    /**
     * Holds the current results; the adapter and the click listeners share this list, so a row
     * position indexes the same aya in both.
     */
    List<EntityAl_Aya> lstsearch;
    Al_SurasDataSource AlsuraSource;
    String mquery;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ayats_search_result);

        handleIntent(getIntent());
    }


    @Override
    protected void onNewIntent(Intent intent) {
        // A search sent to an already running instance lands here; setIntent is not called, so
        // getIntent() still returns the first intent and only the argument carries the new query.
        handleIntent(intent);

    }

    private void handleIntent(Intent intent) {

        // Only search intents change the screen; any other action leaves the list as it was.
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {

            //get searchkind
            mquery = intent.getStringExtra(SearchManager.QUERY);
            this.getSupportActionBar().setTitle(mquery);
            // The sender stores the kind as an enum ordinal, so values()[n] restores it only while
            // SearchKind keeps the same constant order.
            int msearchkind = intent.getBundleExtra(SearchManager.APP_DATA).getInt("SearchKind");
            SearchKind mSearchKind = SearchKind.values()[msearchkind];

            switch (mSearchKind)
            {
                case AyaInSura:
                    LoadResult(intent,mquery);
                    break;
                case AyaInAllSuras:
                    LoadResultAllAyats(intent,mquery);
                    break;
                case Duaa:
                    LoadResultDuaa();
                    break;
            }

        }
    }

    /**
     * Reads the sura and its ayat list from APP_DATA under Vq_Al_Suras and Vq_Ayats, the keys
     * AlAyatsActivity writes, and filters that list by the query.
     */
    private void LoadResult(Intent _intent, String _query) {

        Serializable Al_suraSerializable = _intent.getBundleExtra(SearchManager.APP_DATA).getSerializable("Vq_Al_Suras");
        Serializable Al_ayaSerializable = _intent.getBundleExtra(SearchManager.APP_DATA).getSerializable("Vq_Ayats");
        // Unchecked cast: the bundle value must really be a List of EntityAl_Aya.
        mlstaya = (List<EntityAl_Aya>) Al_ayaSerializable;
        mAl_sura = (EntityAl_Sura) Al_suraSerializable;
        Search_ResultBind searchresult = new Search_ResultBind();
        ListView lstresult = (ListView) findViewById(R.id.lbResult);
        lstsearch = searchresult.getSearchResult(mlstaya, _query);
        lstresult.setAdapter(new Search_Adapter(this, lstsearch));
        lstresult.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getApplicationContext(), AlAyatsActivity.class);
                // Every in-sura result belongs to mAl_sura, so its id serves for all rows.
                intent.putExtra("Sura_Id", mAl_sura.getSura_Id());
                intent.putExtra("Aya_Number", lstsearch.get(position).getAya_Number());
                // The activity is started from the application context rather than an activity,
                // and Android requires FLAG_ACTIVITY_NEW_TASK for that.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getApplicationContext().startActivity(intent);

            }
        });
    }

    private void LoadResultAllAyats(Intent _intent, String _query) {

        // The data source is opened for this one read and closed at once, before the search runs.
        AlsuraSource = new Al_SurasDataSource(getApplicationContext());
        AlsuraSource.open();
        listAlsures = AlsuraSource.getAllAl_Suras();
        AlsuraSource.close();

        Search_ResultBind searchresult = new Search_ResultBind();
        ListView lstresult = (ListView) findViewById(R.id.lbResult);
        // This overload searches all ayat by itself, so no ayat list is passed in.
        lstsearch = searchresult.getSearchResult(getApplicationContext(), _query);
        lstresult.setAdapter(new Search_Adapter(this, lstsearch));
        lstresult.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getApplicationContext(), AlAyatsActivity.class);
                // Results span many suras, so each row supplies its own sura id.
                intent.putExtra("Sura_Id", lstsearch.get(position).getSura_Id());
                intent.putExtra("Aya_Number", lstsearch.get(position).getAya_Number());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getApplicationContext().startActivity(intent);

            }
        });
    }


    private void LoadResultDuaa() {

    }


    private class Search_Adapter extends ArrayAdapter<EntityAl_Aya> {

        Context mcontext = getApplicationContext();
        Fonts_Style mfont_style = new Fonts_Style(mcontext);

        public Search_Adapter(Context context, List<EntityAl_Aya> search) {

            super(context, R.layout.activity_ayats_search_result_row, search);

        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            LayoutInflater inflater = LayoutInflater.from(getContext());
            // A new row is inflated on every call; convertView is not reused.
            View view = inflater.inflate(R.layout.activity_ayats_search_result_row, parent, false);
            EntityAl_Aya Al_Aya = getItem(position);

            // Changes the aya itself. With mAl_sura unset, a result whose sura id is 2 gets
            // listAlsures.get(1).
            if (mAl_sura != null)
                Al_Aya.setAl_Sura(mAl_sura);
            else
                Al_Aya.setAl_Sura(listAlsures.get(((int) Al_Aya.getSura_Id()) - 1));

            TextView txtAya_Ar = (TextView) view.findViewById(R.id.txtresultAya_Ar);
            TextView txtAya_En = (TextView) view.findViewById(R.id.txtresulAya_En);
            TextView txtSuraName = (TextView) view.findViewById(R.id.txtresulSuraName);

            txtAya_Ar.setText(mfont_style.getFont(Al_Aya.getAya_ar(), object_Style.Aya, Languages.ar));
            // setTextSize with a bare float uses scaled pixels.
            txtAya_Ar.setTextSize(25);
            txtAya_En.setText(mfont_style.getFont(Al_Aya.getAya_en(), object_Style.Aya, Languages.en));
            txtAya_En.setTextSize(25);
            txtSuraName.setText(Al_Aya.getAl_Sura().getName_en());


            return view;
        }


    }
}
