/*
 * Holds the SQLite schema as string constants: table and column names, CREATE statements, and
 * allColumns arrays for query projections. The tables are a surah table with a view over it, an
 * aya table tied to surahs by Sura_Id, and a supplication table. setupTablesStructure runs the
 * four statements on a database it is given. The column constants are the same strings the CREATE
 * texts use, so a rename has to change both or queries stop finding the column.
 */
package com.app.abdelgalilapp.helperlayer;

import android.database.sqlite.SQLiteDatabase;

public class DatabaseStructure {

    /**
     * Order matters: the view selects from tblq_Suras, so that table must exist first. None of the
     * statements uses IF NOT EXISTS, so on a database that already has these objects execSQL
     * throws SQLException. The method can therefore run only once per database.
     */
    public static void setupTablesStructure(SQLiteDatabase database) {
        database.execSQL(Aldduaa.Aldduaa_CREATE);
        database.execSQL(Al_Suras.Al_Suras_CREATE);
        database.execSQL(Al_Suras.Al_Suras_View_CREATE);
        database.execSQL(Al_Ayats.Al_Ayats_CREATE);

    }

    /**
     * The table is TABLE_Al_Suras_Phasical; TABLE_Al_Suras names a view over it, which the reads
     * use.
     */
    public static class Al_Suras {

        // Database table
        public static final String TABLE_Al_Suras_Phasical = "tblq_Suras";
        //----------------------///////////////////
        public static final String TABLE_Al_Suras = "Vq_Al_Suras";
        //-------------------///////////////
        public static final String COLUMN_Al_Suras_Al_Sura_ID = "Sura_Id";
        public static final String COLUMN_Al_Suras_Name_ar = "Name_ar";
        public static final String COLUMN_Al_Suras_Name_en = "Name_en";
        public static final String COLUMN_Al_Suras_Description_en = "Description_en";
// this is to save bookmarks
        public static final String COLUMN_Al_Suras_Bookmarks = "Bookmarks";
//this is to set last time read by user
        public static final String COLUMN_Al_Suras_LastRead = "LastRead";
        public static final String COLUMN_Al_Suras_Count_Ayats = "Count_ayats";
        public static final String COLUMN_Al_Suras_Font_1 = "Font_1";
        public static final String COLUMN_Al_Suras_Font_2 = "Font_2";
        // Database creation SQL statement
        public static final String Al_Suras_CREATE = "CREATE TABLE "
                + TABLE_Al_Suras_Phasical + " ( " +
                "'" + COLUMN_Al_Suras_Al_Sura_ID + "' INTEGER NOT NULL UNIQUE, " +
                "'" + COLUMN_Al_Suras_Name_ar + "' TEXT NOT NULL, " +
                "'" + COLUMN_Al_Suras_Name_en + "' TEXT NOT NULL, " +
                "'" + COLUMN_Al_Suras_Bookmarks + "' NUMERIC DEFAULT 0, " +
                "'" + COLUMN_Al_Suras_LastRead + "' LONG , " +
                "'" + COLUMN_Al_Suras_Description_en + "' TEXT NOT NULL, " +
                "'" + COLUMN_Al_Suras_Count_Ayats + "' INTEGER, " +
                "'" + COLUMN_Al_Suras_Font_1 + "' TEXT, " +
                "'" + COLUMN_Al_Suras_Font_2 + "' TEXT, " +
                "PRIMARY KEY(" + COLUMN_Al_Suras_Al_Sura_ID + "))";

        /**
         * SQLite views are read-only unless INSTEAD OF triggers exist, so any write, for instance
         * to Bookmarks or LastRead, has to name tblq_Suras rather than this view.
         */
        public static final String Al_Suras_View_CREATE = "CREATE VIEW " + TABLE_Al_Suras
                + " AS SELECT * FROM " + TABLE_Al_Suras_Phasical;

        /**
         * A query projecting this array gets Description_en fourth and Bookmarks fifth, which
         * differs from the CREATE order. Cursor reads by index must follow this array rather than
         * the table.
         */
        public static String[] allColumns = {COLUMN_Al_Suras_Al_Sura_ID, COLUMN_Al_Suras_Name_ar, COLUMN_Al_Suras_Name_en,
                COLUMN_Al_Suras_Description_en, COLUMN_Al_Suras_Bookmarks, COLUMN_Al_Suras_LastRead, COLUMN_Al_Suras_Count_Ayats, COLUMN_Al_Suras_Font_1, COLUMN_Al_Suras_Font_2};

    }

    /**
     * Aya rows, each linked to its surah by Sura_Id. Vq_Ayats is created directly as a table with
     * no separate view. SQLite compares table names case-insensitively, so the tblq_suras in the
     * foreign key resolves to tblq_Suras.
     */
    public static class Al_Ayats {

        // Database table
        public static final String TABLE_Al_Ayats = "Vq_Ayats";
        //-------------------///////////////
        public static final String COLUMN_Al_Ayats_Al_Aya_ID = "Aya_id";
        public static final String COLUMN_Al_Ayats_Description_en = "Description_en";
        //Aya_ar
        public static final String COLUMN_Al_Ayats_Aya_ar = "Aya_ar";
        //Aya_en
        public static final String COLUMN_Al_Ayats_Aya_en = "Aya_en";
        //Aya_Number
        public static final String COLUMN_Al_Ayats_Aya_Number = "Aya_Number";
        //Sura_Id
        public static final String COLUMN_Al_Ayats_Sura_Id = "Sura_Id";

        // Database creation SQL statement
        public static final String Al_Ayats_CREATE = " CREATE TABLE " +
                TABLE_Al_Ayats + " ( " +
                "'" + COLUMN_Al_Ayats_Al_Aya_ID + "' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT UNIQUE, " +
                "'" + COLUMN_Al_Ayats_Aya_ar + "' TEXT NOT NULL, " +
                "'" + COLUMN_Al_Ayats_Aya_en + "' TEXT NOT NULL, " +
                "'" + COLUMN_Al_Ayats_Description_en + "' TEXT NOT NULL, " +
                "'" + COLUMN_Al_Ayats_Aya_Number + "' INTEGER NOT NULL DEFAULT 1, " +
                "'" + COLUMN_Al_Ayats_Sura_Id + "' INTEGER NOT NULL, " +
                "FOREIGN KEY('" + COLUMN_Al_Ayats_Sura_Id + "') REFERENCES tblq_suras('" + Al_Suras.COLUMN_Al_Suras_Al_Sura_ID + "')" +
                ")";

        /**
         * Here too the projection order, with Aya_Number before Description_en, differs from the
         * table's, so index-based cursor reads follow this array.
         */
        public static String[] allColumns = {COLUMN_Al_Ayats_Al_Aya_ID, COLUMN_Al_Ayats_Aya_ar,
                COLUMN_Al_Ayats_Aya_en, COLUMN_Al_Ayats_Aya_Number, COLUMN_Al_Ayats_Description_en, COLUMN_Al_Ayats_Sura_Id};
    }

    /**
     * Supplication table. Its CREATE text spells the column names out literally instead of using
     * the COLUMN_ constants, so a constant renamed on its own would no longer match the table.
     */
    public static class Aldduaa {

        // Database table
        public static final String TABLE_Aldduaa = "tblaldduaa";
        //-------------------///////////////
        public static final String COLUMN_Aldduaa_ID = "id";
        /**
         * The column is Description_en despite the constant's name. Here it is nullable, unlike
         * Description_en in the other two tables.
         */
        public static final String COLUMN_Aldduaa_Description = "Description_en";
        public static final String COLUMN_Aldduaa_Aldduaa_ar = "aldduaa_ar";
        public static final String COLUMN_Aldduaa_Aldduaa_en = "aldduaa_en";
        /**
         * Declared NUMERIC with the text default '0'. NUMERIC affinity stores that default as the
         * integer 0, so new rows read 0 rather than a string.
         */
        public static final String COLUMN_Aldduaa_Favorite = "Favorite";

        // Database creation SQL statement
        public static final String Aldduaa_CREATE = " CREATE TABLE " +
                TABLE_Aldduaa + " ( " +
                "id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT UNIQUE, " +
                "aldduaa_ar TEXT NOT NULL, " +
                "aldduaa_en TEXT NOT NULL, " +
                "Description_en TEXT, " +
                "Favorite NUMERIC DEFAULT '0');";

        public static final String[] allColumns = {COLUMN_Aldduaa_ID, COLUMN_Aldduaa_Aldduaa_ar, COLUMN_Aldduaa_Aldduaa_en,
                COLUMN_Aldduaa_Description, COLUMN_Aldduaa_Favorite};
    }

    public static class SearchObject {

        public static final String searchEnumName = "SearchKind";

    }
}
