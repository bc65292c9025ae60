/*
 * Shows only the entries marked as favorites, one per page in a ViewPager, and lets the user
 * remove the visible one. LoadData opens a fresh AldduaaDatasource, fetches the favorites, and
 * attaches a new adapter while keeping the pager near its previous page. The button and
 * RemoveDduaaFromFavorite read the ID and favorite flag from the visible fragment's arguments,
 * write a new Favorite value, and call LoadData again. The data source held in the field stays
 * open until the next LoadData or onDestroy closes it.
 */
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

import com.app.abdelgalilapp.Adapters.aldduaa_classes.SectionsPagerFavoritesAdapter;
import com.app.abdelgalilapp.DataSource.AldduaaDatasource;
import com.app.abdelgalilapp.Entities.EntityAldduaa;

import java.util.List;

/**
 * Works like AldduaaActivity but reads from getAllFavoritesAldduaas and only removes entries.
 */
public class FavoriteAldduaaActivity extends AppCompatActivity {


    /**
     * The {@link android.support.v4.view.PagerAdapter} that will provide
     * fragments for each of the sections.
     */
    private SectionsPagerFavoritesAdapter mSectionsPagerFavoritesAdapter;

    /**
     * The {@link ViewPager} that will host the section contents.
     */
    private ViewPager mViewPager;


    // data source
    private AldduaaDatasource aldduaasource;

    /**
     * Holds the list from the latest LoadData; onCreate reads its size, so it must be loaded
     * before the button is set up.
     */
    List<EntityAldduaa> Aldduaas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite_aldduaa);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Set up the ViewPager with the sections adapter.
        mViewPager = (ViewPager) findViewById(R.id.container);

        // LOAD DATA
        LoadData(false, mViewPager);


        // Looked up only after LoadData, because the visibility check below needs Aldduaas to be
        // filled.
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        // With no favorites there is nothing to remove, so the button is hidden; its listener is
        // still attached.
        if (Aldduaas.size() == 0)
            fab.setVisibility(View.GONE);


        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // supprimer aldduaa
                RemoveDduaaFromFavorite();

            }
        });
    }

    /**
     * supprimer dduaa de la liste fovorite
     */
    private void RemoveDduaaFromFavorite() {

        // Removes the entry shown on the current page by updating its Favorite column and
        // reloading the list.
        ContentValues myValues;

        // recuperation de l Aldduaa en cours de visualisation
        Fragment fragment = mSectionsPagerFavoritesAdapter.getItem(mViewPager.getCurrentItem());
        // The arguments bundle was filled in PlaceholderFragment.newInstance, so it holds the
        // entry's ID as a string and its favorite flag.
        Bundle arg = fragment.getArguments();
        String Favorite;

        // inverser l etat favori
        Favorite = arg.getBoolean(PlaceholderFragment.ARG_Aldduaa_Favorite) ? "N" : "Y";

        myValues = new ContentValues();
        myValues.put("Favorite", Favorite);
        // The ID string is bound to the "id=?" placeholder, so only the row with that ID changes.
        aldduaasource.update(myValues, "id=?", new String[]{arg.getString(PlaceholderFragment.ARG_Aldduaa_ID)});

        // refresh data
        LoadData(true, mViewPager);
        // Always shows the "unsaved" text, whichever value was written.
        Snackbar.make(FavoriteAldduaaActivity.this.getWindow().getDecorView().getRootView(), getString(R.string.favorite_unsaved), Snackbar.LENGTH_LONG).show();
    }

    /**
     * Rebuilds the pager from the database. Isupdate is true only when it is called after a
     * change.
     */
    private void LoadData(Boolean Isupdate, ViewPager mViewPager) {

        // Only one data source stays open at a time: the old one is closed before the field is
        // replaced.
        if (aldduaasource != null)
            aldduaasource.close();
        aldduaasource = new AldduaaDatasource(this);
        aldduaasource.open();
        // The pages come only from this favorites query, so an entry set to "N" drops out of the
        // new adapter.
        Aldduaas = aldduaasource.getAllFavoritesAldduaas();

        mSectionsPagerFavoritesAdapter = new SectionsPagerFavoritesAdapter(getSupportFragmentManager(), Aldduaas);
        if (Isupdate)
            mSectionsPagerFavoritesAdapter.notifyDataSetChanged();

        // Read the current page before setAdapter, because attaching a new adapter resets the
        // pager's position.
        mViewPager.invalidate();
        // sauvgarder l index en cours d utilisation
        int indexview = mViewPager.getCurrentItem();
        // Set up the ViewPager with the sections adapter.
        mViewPager.setAdapter(mSectionsPagerFavoritesAdapter);
        // mettre index la ou il consulte la fois precidente
        if (indexview > 1)
            indexview--;
        // After a removal the pager moves back one page when it was past index 1. For example,
        // index 3 becomes 2, while index 1 and index 0 stay as they are. If the list shrank, the
        // index may be past the new end.
        mViewPager.setCurrentItem(indexview);
    }


    /**
     * Closes only the data source that is current; every earlier one was closed by LoadData.
     */
    @Override
    protected void onDestroy() {
        aldduaasource.close();
        super.onDestroy();
    }

    /**
     * No menu resource is inflated, so the action bar shows no extra items.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    /**
     * action_settings is consumed without any action; every other item, including Up, goes to the
     * base class.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        return id == R.id.action_settings || super.onOptionsItemSelected(item);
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
         * Argument keys shared by newInstance, onCreateView and the outer activity, which reads
         * the Favorite and ID entries of the visible fragment.
         */
        private static final String ARG_Aldduaa_Favorite = "Favorite";
        private static final String ARG_Aldduaa_Aldduaa_ar = "Aldduaa_Aldduaa_ar";
        private static final String ARG_Aldduaa_Aldduaa_en = "Aldduaa_Aldduaa_en";
        private static final String ARG_Aldduaa_Description = "Aldduaa_Description";
        private static final String ARG_Aldduaa_ID = "Aldduaa_ID";
        private static final String ARG_Aldduaa_Size = "Size";

        public PlaceholderFragment() {
        }

        /**
         * Returns a new instance of this fragment for the given section
         * number.
         */
        public static PlaceholderFragment newInstance(int sectionNumber, EntityAldduaa Aldduaa, int Size) {
            // Copies the entity's fields into an arguments bundle instead of holding the entity,
            // so the fragment can be rebuilt from its arguments alone.
            PlaceholderFragment fragment = new PlaceholderFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_Aldduaa_NUMBER, sectionNumber);
            args.putString(ARG_Aldduaa_Aldduaa_ar, Aldduaa.getAldduaa_ar());
            args.putString(ARG_Aldduaa_Aldduaa_en, Aldduaa.getAldduaa_en());
            args.putString(ARG_Aldduaa_Description, Aldduaa.getDescription());
            // Stored as a string so it can be passed straight into the update's selection
            // arguments.
            args.putString(ARG_Aldduaa_ID, Long.toString(Aldduaa.getid()));
            args.putBoolean(ARG_Aldduaa_Favorite, Aldduaa.getFavorite());
            args.putInt(ARG_Aldduaa_Size, Size);

            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // Uses the favorites layout but the same view IDs as the main list.
            View rootView = inflater.inflate(R.layout.fragment_favorite_aldduaa, container, false);

            TextView tvAldduaa_Aldduaa_ar = (TextView) rootView.findViewById(R.id.Aldduaa_Aldduaa_ar);
            TextView tvAldduaa_Aldduaa_en = (TextView) rootView.findViewById(R.id.Aldduaa_Aldduaa_en);
            TextView tvAldduaa_Aldduaa_Description = (TextView) rootView.findViewById(R.id.section_Aldduaa_Description);
            TextView tvAldduaa_footer = (TextView) rootView.findViewById(R.id.Aldduaa_footer);

            tvAldduaa_Aldduaa_ar.setText(this.getArguments().getString(ARG_Aldduaa_Aldduaa_ar));
            tvAldduaa_Aldduaa_en.setText(this.getArguments().getString(ARG_Aldduaa_Aldduaa_en));
            tvAldduaa_Aldduaa_Description.setText(this.getArguments().getString(ARG_Aldduaa_Description));

            // Fills the paging format string with two values: the section number given by the
            // adapter and the total size. For example, 2 and 5 are put into
            // R.string.Aldduaa_Paging.
            tvAldduaa_footer.setText(getString(R.string.Aldduaa_Paging,
                    getArguments().getInt(ARG_Aldduaa_NUMBER),
                    getArguments().getInt(ARG_Aldduaa_Size)));

            return rootView;
        }
    }


}
