/*
 * Shows one sura's ayat in a list, chosen by the Sura_Id and Aya_Number extras, with a header, a
 * spinner, previous and next sura buttons, and a tool bar for a long-pressed aya. onCreate loads
 * the sura, then its ayat, and wires the buttons only when ayat exist. The current aya list, the
 * context, the font helper and the selection in SelectedAya are static, so they are shared by
 * every instance in the process. Bookmarks go through Al_SurasDataSource.updateAl_Sura_BookMark.
 * The search menu passes this sura and its ayat to the search activity as app search data.
 */
package com.app.abdelgalilapp;

import android.app.SearchManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.app.abdelgalilapp.Adapters.Al_Suras_Classes.Al_AyatsAdapter;
import com.app.abdelgalilapp.Adapters.Al_Suras_Classes.Al_AyatsAdapterSpinner;
import com.app.abdelgalilapp.DataSource.Al_AyatsDataSource;
import com.app.abdelgalilapp.DataSource.Al_SurasDataSource;
import com.app.abdelgalilapp.Entities.EntityAl_Aya;
import com.app.abdelgalilapp.Entities.EntityAl_Sura;
import com.app.abdelgalilapp.EnumClasses.SearchKind;
import com.app.abdelgalilapp.EnumClasses.ShareType;
import com.app.abdelgalilapp.EnumClasses.object_Style;
import com.app.abdelgalilapp.helperlayer.Fonts_Style;
import com.app.abdelgalilapp.helperlayer.Help;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class AlAyatsActivity extends AppCompatActivity {

    /**
     * Current sura id; next and previous keep it between 1 and 114.
     */
    long Al_Sura_id;
    /**
     * One-based aya to open at; while above zero, the first spinner selection event clears it
     * instead of reloading the list, so the scroll set in onCreate stays.
     */
    int Al_Aya_Number = 0;
    View _SelectedView;
    List<String> Spinnerlst;
    Spinner spinner;
    Toolbar toolbar;
    View mviewheader;


    Al_AyatsDataSource Al_AyatsSource;
    Al_SurasDataSource Al_SuraSource;
    CallAllAyats listofAyats;


    EntityAl_Sura mSura;
    /**
     * Static, so the list loaded last by any instance is the one the long-press handler, the menu
     * and the spinner read.
     */
    static List<EntityAl_Aya> Al_Ayats;

    static Fonts_Style mfont_Style;
    /**
     * Read by the static SelectedAya class to reach resources; it must be set before any aya is
     * highlighted.
     */
    static Context mcontext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_al_ayats);

        mcontext = getApplicationContext();
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        mfont_Style = new Fonts_Style(getApplicationContext());
        Al_AyatsSource = new Al_AyatsDataSource(getApplicationContext());
        spinner = (Spinner) findViewById(R.id.spinner);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        Bundle bundle = getIntent().getExtras();
        // A missing key reads as 0, which for Aya_Number means no aya to scroll to.
        Al_Sura_id = bundle.getLong("Sura_Id");
        Al_Aya_Number = bundle.getInt("Aya_Number");


        // mSura must be loaded first, because getLoadAyats rebuilds the menu, which reads mSura.
        getLoadAlsura(Al_Sura_id);
        getLoadAyats();


        // With no ayat, no button or list listener is attached.
        if (Al_Ayats.size() > 0) {

            setListHeader();
            setSpinner(true);
            setButtonNextSura();
            setButtonPreviuseSura();

            ListView lst = (ListView) findViewById(R.id.lvAlayats);

            lst.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

                    // Returning true consumes the long press, so no item click follows it.
                    setAyat_tool_bar(view, position);
                    return true;
                }

            });

            ImageButton btnshare = (ImageButton) findViewById(R.id.btn_share);
            btnshare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent sendIntent = new Intent();
                    // Reads the aya that setAyat_tool_bar stored; the text is the Arabic aya, then
                    // in parentheses the Arabic sura name and aya number, then the Sharedby string
                    // on a new line.
                    sendIntent.putExtra(android.content.Intent.EXTRA_TEXT, SelectedAya.getEntityAl_aya().getAya_ar() + " ( " + mSura.getName_ar() + " " + String.valueOf(SelectedAya.getEntityAl_aya().getAya_Number()) + ") \n" + getString(R.string.Sharedby));
                    Help.Share(AlAyatsActivity.this, getString(R.string.ShareTextTitle), sendIntent, ShareType.text);
                }
            });


            ImageButton btncopy = (ImageButton) findViewById(R.id.btn_Copy);
            btncopy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // Same text as sharing, without the trailing Sharedby line.
                    ClipData clipdata = ClipData.newPlainText(getString(R.string.app_name), SelectedAya.getEntityAl_aya().getAya_ar() + " ( " + mSura.getName_ar() + " " + String.valueOf(SelectedAya.getEntityAl_aya().getAya_Number()) + ")");
                    clipboard.setPrimaryClip(clipdata);
                    Help.showmessage(getWindow(), getString(R.string.copied));
                }
            });


            ImageButton btnbookmark = (ImageButton) findViewById(R.id.btn_Bookmark);
            btnbookmark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    EntityAl_Aya mAya = SelectedAya.getEntityAl_aya();
                    Al_SuraSource = new Al_SurasDataSource(getApplicationContext());
                    Al_SuraSource.open();
                    // Stores the selected aya's sura id and aya number as that sura's bookmark.
                    Al_SuraSource.updateAl_Sura_BookMark(mAya.getSura_Id(), mAya.getAya_Number());
                    Al_SuraSource.close();
                    Help.showmessage(getWindow(), getString(R.string.bookmarksaved));
                }
            });


            ImageButton btnclose = (ImageButton) findViewById(R.id.btn_close);
            btnclose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Also clears the highlight and SelectedAya, then swaps the tool bars back.
                    setReset_Action_Bar();
                    if (SelectedAya.getAyaView() != null)
                        SelectedAya.setAyaViewFormated(false);


                }
            });

            // The extra is one-based and list positions zero-based, so aya 5 opens at position 4.
            if (Al_Aya_Number > 0)
                loadListayats(Al_Aya_Number - 1);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_al_ayats, menu);

        SearchManager searchManager =
                (SearchManager) getSystemService(Context.SEARCH_SERVICE);

        MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) searchItem.getActionView();

        Bundle appdata = new Bundle();
        // ActivityAyatsSearchResult reads these same keys; the kind travels as an ordinal, and the
        // cast needs the list's runtime class to be serializable.
        appdata.putInt("SearchKind", SearchKind.AyaInSura.ordinal());
        appdata.putSerializable("Vq_Ayats", (Serializable) Al_Ayats);
        appdata.putSerializable("Vq_Al_Suras", mSura);
        searchView.setAppSearchData(appdata);
        // The hint is the Search_in string with the sura name appended directly.
        searchView.setQueryHint(getString(R.string.Search_in) + mSura.getName());
        searchView.setSearchableInfo(
                searchManager.getSearchableInfo(getComponentName()));

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_search) {
            // The search item works through its action view, so the click needs no other handling.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Runs CallAllAyats, but get() blocks this thread until doInBackground returns, so Al_Ayats is
     * filled before the next line.
     */
    private void getLoadAyats() {

        listofAyats = new CallAllAyats();
        // The background read uses this source, so it is opened before execute and closed only
        // after get returns.
        Al_AyatsSource.open();
        listofAyats.execute();
        try {
            Al_Ayats = listofAyats.get();
        } catch (InterruptedException e) {
            // On failure Al_Ayats keeps the list it held before.
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        Al_AyatsSource.close();
        // The search data and hint carry the loaded sura, so the menu is built anew.
        invalidateOptionsMenu();
    }

    private void loadListayats(int mPosition) {


        ListView lstofAyats = (ListView) findViewById(R.id.lvAlayats);
        // Each call sets a fresh adapter over the current Al_Ayats, so loading a new sura replaces
        // the rows.
        lstofAyats.setAdapter(new Al_AyatsAdapter(getApplicationContext(), Al_Ayats));
        addlsitfooter(lstofAyats);
        lstofAyats.setSelection(mPosition);
    }


    private void addlsitfooter(ListView lst) {

        // The footer is inflated on every call but attached only when the list has none, so the
        // first footer and its listeners stay; they read mSura when clicked, so they act on the
        // sura shown at that moment.
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View footerView = inflater.inflate(R.layout.activity_al_ayats_footer, null, false);
        if (lst.getFooterViewsCount() == 0) {
            // Added as not selectable, so a long press on it is never taken for an aya.
            lst.addFooterView(footerView, null, false);
            Button btn = (Button) footerView.findViewById(R.id.btn_doneread);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Al_SuraSource = new Al_SurasDataSource(getApplicationContext());
                    Al_SuraSource.open();
                    // Marks the sura as fully read by storing its aya count as the bookmark, then
                    // closes the screen.
                    Al_SuraSource.updateAl_Sura_BookMark(mSura.getSura_Id(),mSura.getCount_ayats());
                    Al_SuraSource.close();


                    Help.showmessage(getApplicationContext(), "Done Read Succeed!");
                    finish();
                }
            });

            Button btndontnext = (Button) footerView.findViewById(R.id.btn_donenext);
            btndontnext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Al_SuraSource = new Al_SurasDataSource(getApplicationContext());
                    Al_SuraSource.open();
                    Al_SuraSource.updateAl_Sura_BookMark(mSura.getSura_Id(), mSura.getCount_ayats());
                    Al_SuraSource.close();

                    Help.showmessage(getApplicationContext(), "Done Read Succeed!");
                    // Saves the same full-read bookmark, then moves to the next sura in place.
                    getNextSura();                }
            });
        }
    }

    private void getLoadAlsura(long Al_Sura_id) {
        Al_SurasDataSource Al_suraSource = new Al_SurasDataSource(this);
        Al_suraSource.open();
        // Replaces mSura with a synchronous database read for the given id.
        mSura = Al_suraSource.getbyid(Al_Sura_id, null, false);
        Al_suraSource.close();
    }

    private void setSpinner(Boolean _RegClickevent) {
        // One spinner entry per aya, all holding the sura name, so a sura of 7 ayat gives 7
        // entries and an entry's position equals the aya's list position.
        Spinnerlst = Collections.nCopies(Al_Ayats.size(), mSura.getName());
        spinner.setAdapter(new Al_AyatsAdapterSpinner(toolbar.getContext(), Spinnerlst));
        spinner.setPrompt(mSura.getName());
        // The listener is attached only from onCreate; later calls from next and previous keep it,
        // and it reads the fields as they are when an item is selected.
        if (_RegClickevent) {
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (Al_Aya_Number > 0)
                        Al_Aya_Number = 0;
                    else
                        loadListayats(position);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }
    }


    private void setListHeader() {

        mviewheader = findViewById(R.id.vlistheader);
        TextView tv = (TextView) mviewheader.findViewById(R.id.tvheader);
        mviewheader.setVisibility(View.VISIBLE);

        // The besmila header is shown for every sura id above 1 and hidden for sura 1.
        if (mSura.getSura_Id() > 1) {
            tv.setText(R.string.besmilaAllah);
            mfont_Style.setFont(tv, object_Style.mcs_quran);
        } else

            mviewheader.setVisibility(View.GONE);
    }

    /**
     * Undoes setAyat_tool_bar: the normal bar slides back, the aya tools hide, and Up is shown
     * again.
     */
    private void setReset_Action_Bar() {


        SelectedAya.setAyaViewFormated(false);
        View _ayabar = findViewById(R.id.ayabar);
        _ayabar.animate().translationY(0);
        _ayabar.setVisibility(View.VISIBLE);

        View _ayaShare = findViewById(R.id.ayatools);
        _ayaShare.animate().translationY(_ayaShare.getHeight());
        _ayaShare.setVisibility(View.GONE);


        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }

    /**
     * Clears any earlier highlight, stores the pressed aya and its row view, highlights it, then
     * swaps the normal bar for the aya tools and hides Up.
     */
    private void setAyat_tool_bar(View view, int position) {


        if (SelectedAya.getAyaView() != null)
            SelectedAya.setAyaViewFormated(false);

        // The list position indexes Al_Ayats directly; the footer after all ayat rows takes no
        // long press.
        SelectedAya.setEntityAl_aya(Al_Ayats.get(position));
        SelectedAya.setAyaView(view);
        SelectedAya.setAyaViewFormated(true);

        View _ayabar = findViewById(R.id.ayabar);
        _ayabar.animate().translationY(_ayabar.getHeight());
        _ayabar.setVisibility(View.GONE);

        View _ayaShare = findViewById(R.id.ayatools);
        _ayaShare.animate().translationY(0);
        _ayaShare.setVisibility(View.VISIBLE);

        getSupportActionBar().setDisplayHomeAsUpEnabled(false);

    }


    /**
     * Process-wide record of the one highlighted aya; the row view and the aya are set together
     * and cleared together by setResetSelected.
     */
    public static class SelectedAya {
        private static View AyaView;
        private static int Position;
        private static EntityAl_Aya entityAl_aya;

        public static View getAyaView() {
            return AyaView;
        }

        public static void setAyaView(View ayaView) {
            AyaView = ayaView;
        }


        /**
         * true colours the stored view and marks the aya selected; false makes the view
         * transparent, unmarks the aya and then clears both references, so each call needs a
         * stored view and aya.
         */
        public static void setAyaViewFormated(Boolean _applySelectedStyle) {
            if (_applySelectedStyle)
            {
                getAyaView().setBackgroundColor(mcontext.getResources().getColor(R.color.ColorSelectedAya));
                getEntityAl_aya().setSelected(true);

            }
            else
            {
                getAyaView().setBackgroundColor(Color.TRANSPARENT);
                getEntityAl_aya().setSelected(false);
                setResetSelected();
            }

        }

        public static int getPosition() {
            return Position;
        }

        public static void setPosition(int position) {
            Position = position;
        }

        public static EntityAl_Aya getEntityAl_aya() {
            return entityAl_aya;
        }

        public static void setEntityAl_aya(EntityAl_Aya entityAl_aya) {
            SelectedAya.entityAl_aya = entityAl_aya;
        }

        public static void setResetSelected() {
            setAyaView(null);
            setEntityAl_aya(null);

        }
    }

    private void setButtonNextSura() {
        ImageButton btnnext = (ImageButton) findViewById(R.id.btn_next_sura);
        btnnext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getNextSura();

            }
        });
    }

    /**
     * Below sura 114 it reloads the sura, its ayat, the header and the spinner without adding a
     * second listener; at 114 it only shows a message.
     */
    private void getNextSura() {
        if (Al_Sura_id < 114) {
            Al_Sura_id += 1;
            getLoadAlsura(Al_Sura_id);
            getLoadAyats();
            setListHeader();
            setSpinner(false);
        } else {
            Help.showmessage(getWindow(), getString(R.string.First_Sura));
        }
    }

    private void setButtonPreviuseSura() {
        ImageButton btnPreviuse = (ImageButton) findViewById(R.id.btn_previuse_sura);
        btnPreviuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                getPreviousSura();
            }
        });
    }

    /**
     * Mirror of getNextSura: moves back one sura while the id is above 1, otherwise only shows a
     * message.
     */
    private void getPreviousSura() {

        if (Al_Sura_id > 1) {
            Al_Sura_id -= 1;
            getLoadAlsura(Al_Sura_id);
            getLoadAyats();
            setListHeader();
            setSpinner(false);
        } else {
            Help.showmessage(getWindow(), getString(R.string.Last_Sura));
        }
    }

    /**
     * A placeholder fragment containing a simple view.
     */
    public static class PlaceholderFragment extends Fragment {
        /**
         * The fragment argument representing the section number for a
         * fragment.
         */
        private static final String ARG_SECTION_NUMBER = "section_number";

        public PlaceholderFragment() {
        }

        /**
         * Returns a new instance of this fragment for the given section
         * number.
         */
        public static PlaceholderFragment newInstance(int sectionNumber) {
            // The section number travels in the arguments bundle, which the fragment keeps when it
            // is recreated.
            PlaceholderFragment fragment = new PlaceholderFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_al_ayats, container, false);

            Bundle bundle = getArguments();
            bundle.getInt(ARG_SECTION_NUMBER);


            return rootView;
        }
    }


    /**
     * Reads through Al_AyatsSource, which getLoadAyats opens before execute and closes after get,
     * and reads Al_Sura_id at the moment it runs.
     */
    private class CallAllAyats extends AsyncTask<Void, Void, List<EntityAl_Aya>> {
        @Override
        protected void onPreExecute() {
        }

        @Override
        protected List<EntityAl_Aya> doInBackground(Void... params) {


            return Al_AyatsSource.getAllAl_Ayats(Al_Sura_id, false);
        }

    }
}
