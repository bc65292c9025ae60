package com.app.abdelgalilapp;

import android.content.ContentValues;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.abdelgalilapp.Adapters.aldduaa_classes.SectionsPagerAldduaasAdapter;
import com.app.abdelgalilapp.DataSource.AldduaaDatasource;
import com.app.abdelgalilapp.Entities.EntityAldduaa;

import java.util.List;

/**
 * Pages through every Aldduaa row. The floating button and the favorite menu item both mark the
 * shown row as favorite.
 */
public class AldduaaActivity extends AppCompatActivity {

    /**
     * Data Source
     */
    private AldduaaDatasource aldduaasource;
    /**
     * The {@link android.support.v4.view.PagerAdapter} that will provide
     * fragments for each of the sections.
     */
    private SectionsPagerAldduaasAdapter mSectionsPagerAldduaasAdapter;

    /**
     * The {@link ViewPager} that will host the section contents.
     */
    private ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aldduaa);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Set up the ViewPager with the sections adapter.
        mViewPager = (ViewPager) findViewById(R.id.container);

        // LOAD DATA
        LoadData(false, mViewPager);

        // The handler relies on aldduaasource and mSectionsPagerAldduaasAdapter, both assigned by
        // LoadData above.
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SaveDduaaToFavorite();
            }
        });
    }

    /**
     * pour Save dduaa to favorite list
     */
    private void SaveDduaaToFavorite() {
        aldduaasource.getAllAldduaas();
        ContentValues myValues;

        // recuperation de l Aldduaa en cours de visualisation
        Fragment fragment = mSectionsPagerAldduaasAdapter.getItem(mViewPager.getCurrentItem());
        // These are the arguments set in PlaceholderFragment.newInstance; only the favorite flag
        // and the id are used here.
        Bundle arg = fragment.getArguments();
        Boolean Favorite;

        // verifier s il a deja ete ajoute
        Favorite = !arg.getBoolean(PlaceholderFragment.ARG_Aldduaa_Favorite);
        // deja dans la liste : seulement afficher le message
        if (!Favorite) {
            // The row is already a favorite, so nothing is written. Favorite is set true so the
            // same saved message is shown as after an insert.
            Favorite = true;
            Snackbar.make(AldduaaActivity.this.getWindow().getDecorView().getRootView(), Favorite ? getString(R.string.favorite_saved) : getString(R.string.favorite_unsaved), Snackbar.LENGTH_LONG).show();
        } else {
            // le cas ou il n est pas dans la liste en l insere
            myValues = new ContentValues();
            myValues.put("Favorite", Favorite.toString());
            // Only the row whose id matches the shown page is updated; the id is kept as a string
            // because the selection arguments are a String[].
            aldduaasource.update(myValues, "id=?", new String[]{arg.getString(PlaceholderFragment.ARG_Aldduaa_ID)});

            // refresh data
            LoadData(true, mViewPager);

            Snackbar.make(AldduaaActivity.this.getWindow().getDecorView().getRootView(), Favorite ? getString(R.string.favorite_saved) : getString(R.string.favorite_unsaved), Snackbar.LENGTH_LONG).show();
        }
    }


    /**
     * Rebuilds the adapter from a fresh query and keeps the pager on the page it showed before.
     * setAdapter resets the current item to 0, so the index is read first and restored afterwards;
     * ViewPager clamps it to the last page if the new list is shorter.
     */
    private void LoadData(Boolean Isupdate, ViewPager mViewPager) {

        // A new data source is created and opened on every load, and the field is replaced with
        // it once the one before is closed.
        if (aldduaasource != null)
            aldduaasource.close();
        aldduaasource = new AldduaaDatasource(this);

        aldduaasource.open();
        List<EntityAldduaa> Aldduaas = aldduaasource.getAllAldduaas();


        mSectionsPagerAldduaasAdapter = new SectionsPagerAldduaasAdapter(getSupportFragmentManager(), Aldduaas);
        if (Isupdate)
            mSectionsPagerAldduaasAdapter.notifyDataSetChanged();

        // sauvgarder l index en cours d utilisation
        int indexview = mViewPager.getCurrentItem();
        // Set up the ViewPager with the sections adapter.
        mViewPager.setAdapter(mSectionsPagerAldduaasAdapter);
        // mettre index la ou il consulte la fois precidente
        mViewPager.setCurrentItem(indexview);

    }


    @Override
    protected void onDestroy() {
        aldduaasource.close();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_aldduaa, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean retour = false;
        int id = item.getItemId();
        // The menu action and the floating button run the same save.
        if (id == R.id.action_favorite) {
            SaveDduaaToFavorite();
            retour = true;
        } else {
            // Other items, including the Up button, go to the base class.
            retour = super.onOptionsItemSelected(item);
        }
        return retour;
    }

    /**
     * A placeholder fragment containing a simple view.
     */
    public static class PlaceholderFragment extends Fragment {
        /**
         * The fragment argument representing the section number for a
         * fragment.
         */
        private static final String ARG_Aldduaa_NUMBER = "Aldduaa_number";
        /**
         * These keys are private, yet the enclosing activity reads ARG_Aldduaa_Favorite and
         * ARG_Aldduaa_ID, which Java allows for a nested class.
         */
        private static final String ARG_Aldduaa_Favorite = "Favorite";
        private static final String ARG_Aldduaa_Aldduaa_ar = "Aldduaa_Aldduaa_ar";
        private static final String ARG_Aldduaa_Aldduaa_en = "Aldduaa_Aldduaa_en";
        private static final String ARG_Aldduaa_Description = "Aldduaa_Description";
        private static final String ARG_Aldduaa_ID = "Aldduaa_ID";
        private static final String ARG_Aldduaa_Size = "Size";

        /**
         * Fragments need a public no-argument constructor so the framework can re-create them;
         * data goes through the arguments bundle instead.
         */
        public PlaceholderFragment() {
        }

        /**
         * Returns a new instance of this fragment for the given section
         * number.
         */
        public static PlaceholderFragment newInstance(int sectionNumber, EntityAldduaa Aldduaa, int Size) {
            PlaceholderFragment fragment = new PlaceholderFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_Aldduaa_NUMBER, sectionNumber);
            args.putString(ARG_Aldduaa_Aldduaa_ar, Aldduaa.getAldduaa_ar());
            args.putString(ARG_Aldduaa_Aldduaa_en, Aldduaa.getAldduaa_en());
            args.putString(ARG_Aldduaa_Description, Aldduaa.getDescription());
            // Stored as a string so it can go straight into the update's String[] selection
            // arguments.
            args.putString(ARG_Aldduaa_ID, Long.toString(Aldduaa.getid()));
            args.putBoolean(ARG_Aldduaa_Favorite, Aldduaa.getFavorite());
            args.putInt(ARG_Aldduaa_Size, Size);

            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // attachToRoot is false because the pager attaches the returned view itself.
            View rootView = inflater.inflate(R.layout.fragment_aldduaa, container, false);

            TextView tvAldduaa_Aldduaa_ar = (TextView) rootView.findViewById(R.id.Aldduaa_Aldduaa_ar);
            TextView tvAldduaa_Aldduaa_en = (TextView) rootView.findViewById(R.id.Aldduaa_Aldduaa_en);
            TextView tvAldduaa_Aldduaa_Description = (TextView) rootView.findViewById(R.id.section_Aldduaa_Description);
            TextView tvAldduaa_footer = (TextView) rootView.findViewById(R.id.Aldduaa_footer);

            tvAldduaa_Aldduaa_ar.setText(this.getArguments().getString(ARG_Aldduaa_Aldduaa_ar));
            tvAldduaa_Aldduaa_en.setText(this.getArguments().getString(ARG_Aldduaa_Aldduaa_en));
            tvAldduaa_Aldduaa_Description.setText(this.getArguments().getString(ARG_Aldduaa_Description));

            // Fills R.string.Aldduaa_Paging with the section number and the list size, for example
            // 3 and 10.
            tvAldduaa_footer.setText(getString(R.string.Aldduaa_Paging,
                    getArguments().getInt(ARG_Aldduaa_NUMBER),
                    getArguments().getInt(ARG_Aldduaa_Size)));

            return rootView;
        }
    }


}
