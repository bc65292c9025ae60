/*
 * Shows the list of suras from the data source, with a last-read header and a navigation drawer
 * that switches the list between all suras, bookmarked suras and fully read suras. onCreate only
 * wires the toolbar and drawer, and onResume runs UpdateActivity, which reloads the list, the
 * header, the "Recent Reads" submenu and the drawer counts in that order. That order matters
 * because getListBookmarks and getlstAllDone filter lstAlsuras, which loadDAlsuras fills. Every
 * data-source read is bracketed by open and close. A tap on a list row, the header or a recent
 * entry starts AlAyatsActivity with "Sura_Id" and "Aya_Number" extras.
 */
package com.app.abdelgalilapp;

import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.abdelgalilapp.Adapters.Al_Suras_Classes.Al_Suras_Adapter;
import com.app.abdelgalilapp.DataSource.Al_SurasDataSource;
import com.app.abdelgalilapp.Entities.EntityAl_Sura;
import com.app.abdelgalilapp.EnumClasses.SearchKind;
import com.app.abdelgalilapp.EnumClasses.ShareType;
import com.app.abdelgalilapp.helperlayer.Fonts_Style;
import com.app.abdelgalilapp.helperlayer.Help;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

@SuppressWarnings("ALL")
public class Al_Suras2Activity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Replaced whenever the drawer switches the list, so it always wraps the list currently shown.
     */
    Al_Suras_Adapter mCustomadapter;
    /**
     * Full sura list from the last reload; the bookmark and all-done lists are filtered from it,
     * not reread from the data source.
     */
    List<EntityAl_Sura> lstAlsuras;
    Fonts_Style mfont_style;
    Intent intentSuraActivity;
    Al_SurasDataSource Alsuras_Source;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The list itself is not loaded here; onResume, which follows onCreate, does the first
        // load through UpdateActivity.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_al__suras2);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        mfont_style = new Fonts_Style(getApplicationContext());
        Alsuras_Source = new Al_SurasDataSource(getApplicationContext());

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);


    }


    /**
     * Opens the source, reads every sura and builds the adapter before closing, so the list handed
     * to the adapter is already fully read.
     */
    private void loadDAlsuras() {
        Alsuras_Source.open();
        lstAlsuras = Alsuras_Source.getAllAl_Suras();
        final ListView lst = (ListView) findViewById(R.id.lstAl_Suras);
        mCustomadapter = new Al_Suras_Adapter(getApplicationContext(), lstAlsuras);
        lst.setAdapter(mCustomadapter);
        Alsuras_Source.close();
        lst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the row from the ListView rather than lstAlsuras, so it resolves correctly
                // when the drawer has swapped in the bookmark or all-done adapter.
                EntityAl_Sura Alsura = (EntityAl_Sura) lst.getItemAtPosition(position);
                intentSuraActivity = new Intent(getApplicationContext(), AlAyatsActivity.class);
                intentSuraActivity.putExtra("Sura_Id", Alsura.getSura_Id());
                intentSuraActivity.putExtra("Aya_Number", Alsura.getBookMarks());
                // Needed because the activity is started from the application context, not from an
                // Activity.
                intentSuraActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getApplicationContext().startActivity(intentSuraActivity);
            }
        });
    }

    /**
     * The source is closed right after getLastRead, so every later read uses the returned entity.
     */
    private void LoadHeader() {
        Alsuras_Source.open();
        final EntityAl_Sura Al_Sura = Alsuras_Source.getLastRead();
        Alsuras_Source.close();
        TextView tvAl_Sura_Name_ar = (TextView) findViewById(R.id.tvAl_Sura_Name_ar);
        TextView tvlastSuraNameen = (TextView) findViewById(R.id.tvLastReadSura);
        TextView tvlastReadTime = (TextView) findViewById(R.id.tvLastReadTime);
        // A null last-read value means no sura has been read yet, and the header is hidden.
        if (Al_Sura.getLastRead() != null) {
            // Set explicitly because this method reruns on every resume, and an earlier call may
            // have hidden the header.
            findViewById(R.id.Al_Sura_Header).setVisibility(View.VISIBLE);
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
        } else {
            findViewById(R.id.Al_Sura_Header).setVisibility(View.GONE);
        }
    }


    /**
     * Rebuilds menu group 3 from the sorted bookmarks, showing at most three entries.
     */
    private void LoadRecentSuras(NavigationView navigationView) {
        Menu m = navigationView.getMenu();
        // Removes the previous submenu first; without this each resume would add another "Recent
        // Reads" group.
        m.removeGroup(3);
        List<EntityAl_Sura> Al_Sura = getListBookmarks();
        if (!(Al_Sura.size() == 0)) {
            SubMenu topChannelMenu = m.addSubMenu(3, 1, 3, "Recent Reads");
            // The bound i <= 2 allows indexes 0, 1 and 2; with five bookmarks only the three
            // latest are added.
            for (int i = 0; i < Al_Sura.size() && i <= 2; i++) {
                EntityAl_Sura item = Al_Sura.get(i);
                // The item id is the entry's index in the bookmark list, which
                // onNavigationItemSelected uses to look the sura up again; the sura id is passed
                // as the menu order value.
                topChannelMenu.add(3, Al_Sura.indexOf(item), (int) item.getSura_Id(), item.getName()).setIcon(R.drawable.ic_recent_last_read);
            }
        }
    }


    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.al__suras2, menu);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        // Assumes current activity is the searchable activity
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        Bundle appData = new Bundle();
        // The ordinal of SearchKind.AyaInAllSuras travels to the search activity under the key
        // "SearchKind" inside the search intent's app data bundle.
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
        if (id == R.id.action_settings) {
            // Consumed with no action taken.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        // Small ids belong to the "Recent Reads" entries, which use their bookmark list index as id
        if (id < 114) {

            intentSuraActivity = new Intent(getApplicationContext(), AlAyatsActivity.class);
            intentSuraActivity.putExtra("Sura_Id", getListBookmarks().get(id).getSura_Id());
            intentSuraActivity.putExtra("Aya_Number", getListBookmarks().get(id).getBookMarks());
            intentSuraActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getApplicationContext().startActivity(intentSuraActivity);
        } else if (id == R.id.nav_about) {
            Intent intent = new Intent(this, IntroActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_share) {
            Intent sendIntent = new Intent();
            sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.Invitefriend));
            Help.Share(Al_Suras2Activity.this, getString(R.string.ShareTextTitle), sendIntent, ShareType.text);

        } else if (id == R.id.nav_quran_book) {

            final ListView lst = (ListView) findViewById(R.id.lstAl_Suras);
            // Goes back to the cached full list without rereading the data source.
            mCustomadapter = new Al_Suras_Adapter(getApplicationContext(), lstAlsuras);
            lst.setAdapter(mCustomadapter);
        } else if (id == R.id.nav_bookMarkets) {

            final ListView lst = (ListView) findViewById(R.id.lstAl_Suras);
            // Builds a fresh adapter over a newly filtered list, so counts and rows reflect
            // lstAlsuras as loaded on the last resume.
            mCustomadapter = new Al_Suras_Adapter(getApplicationContext(), getListBookmarks());
            mCustomadapter.notifyDataSetChanged();
            lst.setAdapter(mCustomadapter);
        } else if (id == R.id.nav_all_done) {

            final ListView lst = (ListView) findViewById(R.id.lstAl_Suras);
            mCustomadapter = new Al_Suras_Adapter(getApplicationContext(), getlstAllDone());
            mCustomadapter.notifyDataSetChanged();
            lst.setAdapter(mCustomadapter);
        } else if (id == R.id.nav_reset) {
            Alsuras_Source.open();
            // Changes bookmarks in storage only; UpdateActivity then rereads everything so the
            // list, header, recent reads and counts agree.
            Alsuras_Source.updateAl_Suras_BookMark_Reset();
            Alsuras_Source.close();
            UpdateActivity();
        } else if (id == R.id.nav_sendfeedback) {
            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            emailIntent.setData(Uri.parse("mailto:"));
            emailIntent.setType("message/rfc822");
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { "feedback@mail.example" });
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "subject");
            emailIntent.putExtra(Intent.EXTRA_TEXT, "Message Body");
            // A message is shown instead of an exception when no activity can take the mail
            // intent.
            try {
                startActivity(Intent.createChooser(emailIntent, "Send mail..."));
            } catch (ActivityNotFoundException ex) {
                Help.showmessage(Al_Suras2Activity.this.getWindow(), "There are no email clients installed.");
            }
        } else if (id == R.id.nav_Setting) {
            startActivity(new Intent(this, Settings_AlSuras_Activity.class));

        }

        // Closes the drawer after every choice, including ids that matched no branch, and returns
        // true to mark the item handled.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here means bookmark changes made while this activity was paused show up when
        // it returns to the front.
        UpdateActivity();
    }

    private void UpdateActivity() {
        loadDAlsuras();
        LoadHeader();
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        LoadRecentSuras(navigationView);
        setCountNavigationbar(navigationView);

    }

    /**
     * A sura counts as done when its bookmark equals its ayat count, for example bookmark 7 of 7.
     */
    private List<EntityAl_Sura> getlstAllDone() {
        List<EntityAl_Sura> lstAllDone = new ArrayList<>();
        for (EntityAl_Sura ent : lstAlsuras) {
            if (ent.getBookMarks() == ent.getCount_ayats()) {
                lstAllDone.add(ent);
            }
        }

        return lstAllDone;
    }

    /**
     * Keeps suras that are started but not finished, for example bookmark 3 of 7; bookmark 0 and
     * bookmark 7 of 7 are both left out.
     */
    private List<EntityAl_Sura> getListBookmarks() {
        List<EntityAl_Sura> lstBookmarks = new ArrayList<>();
        for (EntityAl_Sura ent : lstAlsuras) {
            if (ent.getBookMarks() > 0 && ent.getBookMarks() != ent.getCount_ayats()) {
                lstBookmarks.add(ent);
            }
        }
        // Sorted by last-read time, latest first, so the recent reads are the latest ones. Every
        // entry here must have a non-null last-read value.
        Collections.sort(lstBookmarks, new Comparator<EntityAl_Sura>() {
            @Override
            public int compare(EntityAl_Sura a, EntityAl_Sura b) {
                return b.getLastRead().getTime().compareTo(a.getLastRead().getTime());
            }
        });

        return lstBookmarks;
    }

    private void setCountNavigationbar(NavigationView navigationView) {
        // The drawer item's action view is used as a counter label and must be a TextView for this
        // cast to work.
        TextView txt = (TextView) MenuItemCompat.getActionView(navigationView.getMenu().findItem(R.id.nav_bookMarkets));
        txt.setGravity(Gravity.CENTER_VERTICAL);
        txt.setTypeface(null, Typeface.BOLD);
        txt.setTextColor(getResources().getColor(R.color.nav_color));
        // getListBookmarks is called again here, so the list is refiltered and resorted for the
        // check and again for the text.
        if (getListBookmarks().size() > 0) {
            txt.setText(String.valueOf(getListBookmarks().size()));
        } else {
            // An empty string hides the counter when there is nothing to count.
            txt.setText("");
        }

        TextView txt1 = (TextView) MenuItemCompat.getActionView(navigationView.getMenu().findItem(R.id.nav_all_done));
        txt1.setGravity(Gravity.CENTER_VERTICAL);
        txt1.setTypeface(null, Typeface.BOLD);
        txt1.setTextColor(getResources().getColor(R.color.nav_color));
        // Same counter logic as above, for fully read suras.
        if (getlstAllDone().size() > 0) {
            txt1.setText(String.valueOf(getlstAllDone().size()));
        } else {
            txt1.setText("");
        }

    }


}
