/*
 * Creates the app's SQLite tables when the database file is first made, and its createDatabase
 * method fills the sura, aya and supplication tables from a bundled JSON asset. The seed is read
 * into memory, parsed with org.json, and each row array is mapped by position onto sura columns or
 * onto entities that the data-source insert helpers write through the same handle. All three
 * tables are filled in one transaction, so either every seed row lands or none does. Callers run
 * createDatabase first, which closes the helper when it is done, and then call openDataBase to get
 * a fresh handle for reading.
 */
package com.app.abdelgalilapp.DAccessLayer;

import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.app.abdelgalilapp.DataSource.Al_AyatsDataSource;
import com.app.abdelgalilapp.DataSource.AldduaaDatasource;
import com.app.abdelgalilapp.Entities.EntityAl_Aya;
import com.app.abdelgalilapp.Entities.EntityAldduaa;
import com.app.abdelgalilapp.helperlayer.DatabaseStructure;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * The app's one database. Its tables come from DatabaseStructure; createDatabase fills them from
 * assets/seed.json while the sura table is still empty, so later starts keep what the user saved.
 */
public class MySQLiteHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "abdelgalil.db";
    /**
     * SQLiteOpenHelper calls onCreate only when no file with this name exists yet; onUpgrade runs
     * only if this number rises above the stored one.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String SEED = "seed.json";

    /**
     * Kept so that fillFromSeed can open the asset after the constructor returns.
     */
    private final Context mContext;

    public MySQLiteHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        mContext = context;
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        // This builds the empty tables only; the rows come later, from createDatabase, once
        // onCreate has returned.
        DatabaseStructure.setupTablesStructure(database);
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
    }

    /**
     * Seeds the database and then closes it, even when seeding throws. Any IOException comes from
     * a missing or malformed asset.
     */
    public void createDatabase() throws IOException {
        SQLiteDatabase db = getWritableDatabase();
        try {
            // The empty sura table decides whether to seed. A failed seed rolls back and leaves
            // this table empty, so the next start tries again instead of keeping a partial fill.
            if (DatabaseUtils.queryNumEntries(db, DatabaseStructure.Al_Suras.TABLE_Al_Suras_Phasical) == 0) {
                fillFromSeed(db);
            }
        } finally {
            // Closing drops the helper's cached handle, and openDataBase then reopens the file.
            close();
        }
    }

    /**
     * Returns the helper's cached handle, which can be the writable one.
     */
    public SQLiteDatabase openDataBase() {
        return getReadableDatabase();
    }

    private void fillFromSeed(SQLiteDatabase db) throws IOException {
        JSONObject seed;
        // The try-with-resources block closes the asset stream. readAllBytes reads the whole file,
        // which is then decoded as UTF-8.
        try (InputStream in = mContext.getAssets().open(SEED)) {
            seed = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (JSONException e) {
            // Parse errors are wrapped as IOException with the asset name as message, so callers
            // catch a single checked type.
            throw new IOException(SEED, e);
        }
        // One transaction covers all three tables, so a failure in any row undoes the suras and
        // ayat already inserted.
        db.beginTransaction();
        try {
            // Each sura row: Sura_Id, Name_ar, Name_en, Description_en, Count_ayats.
            JSONArray suras = seed.getJSONArray("suras");
            for (int i = 0; i < suras.length(); i++) {
                JSONArray row = suras.getJSONArray(i);
                ContentValues values = new ContentValues();
                values.put(DatabaseStructure.Al_Suras.COLUMN_Al_Suras_Al_Sura_ID, row.getInt(0));
                values.put(DatabaseStructure.Al_Suras.COLUMN_Al_Suras_Name_ar, row.getString(1));
                values.put(DatabaseStructure.Al_Suras.COLUMN_Al_Suras_Name_en, row.getString(2));
                values.put(DatabaseStructure.Al_Suras.COLUMN_Al_Suras_Description_en, row.getString(3));
                values.put(DatabaseStructure.Al_Suras.COLUMN_Al_Suras_Count_Ayats, row.getInt(4));
                // The Font_1 column receives the same Arabic name as Name_ar (row index 1).
                values.put(DatabaseStructure.Al_Suras.COLUMN_Al_Suras_Font_1, row.getString(1));
                // Every sura starts with bookmark 0, meaning no aya has been marked yet.
                values.put(DatabaseStructure.Al_Suras.COLUMN_Al_Suras_Bookmarks, 0);
                // insertOrThrow throws an unchecked SQLException, for example on a duplicate
                // Sura_Id, and that skips setTransactionSuccessful below.
                db.insertOrThrow(DatabaseStructure.Al_Suras.TABLE_Al_Suras_Phasical, null, values);
            }
            // Each aya row: Sura_Id, Aya_Number, Aya_ar, Aya_en, Description_en.
            JSONArray ayat = seed.getJSONArray("ayat");
            for (int i = 0; i < ayat.length(); i++) {
                JSONArray row = ayat.getJSONArray(i);
                EntityAl_Aya aya = new EntityAl_Aya();
                aya.setSura_Id(row.getLong(0));
                aya.setAya_Number(row.getInt(1));
                aya.setAya_ar(row.getString(2));
                aya.setAya_en(row.getString(3));
                aya.setDescription_en(row.getString(4));
                // The open db handle is passed in, so the insert runs inside this transaction.
                Al_AyatsDataSource.createAl_Ayat(aya, db);
            }
            // Each supplication row: aldduaa_ar, aldduaa_en, Description_en.
            JSONArray aldduaas = seed.getJSONArray("aldduaa");
            for (int i = 0; i < aldduaas.length(); i++) {
                JSONArray row = aldduaas.getJSONArray(i);
                EntityAldduaa aldduaa = new EntityAldduaa();
                aldduaa.setAldduaa_ar(row.getString(0));
                aldduaa.setAldduaa_en(row.getString(1));
                aldduaa.setDescription(row.getString(2));
                aldduaa.setFavorite(false);
                AldduaaDatasource.createAldduaa(aldduaa, db);
            }
            // This line is reached only after every row is inserted. Without it, endTransaction
            // rolls everything back.
            db.setTransactionSuccessful();
        } catch (JSONException e) {
            // Row-level JSON errors, such as a missing key or a wrong type, are wrapped here the
            // same way and also roll back.
            throw new IOException(SEED, e);
        } finally {
            db.endTransaction();
        }
    }
}
