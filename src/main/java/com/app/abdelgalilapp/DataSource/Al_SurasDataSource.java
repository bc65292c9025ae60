/*
 * Reads sura rows from the view Vq_Al_Suras, writes bookmark state to tblq_Suras, and maps rows to
 * EntityAl_Sura through cursorToAl_Sura. A sura's reading position is the pair Bookmarks, an aya
 * number, and LastRead, a millisecond time. The bookmark methods set or clear that pair, and both
 * getLastRead forms sort by it. open() must come first: it sets the database that all instance
 * queries and updates use, and it creates the ayat source that cursorToAl_Sura calls when ayat are
 * wanted. Al_AyatsDataSource calls getbyid with its own connection to attach a sura to an aya.
 */
package com.app.abdelgalilapp.DataSource;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.app.abdelgalilapp.DAccessLayer.MySQLiteHelper;
import com.app.abdelgalilapp.Entities.EntityAl_Sura;
import com.app.abdelgalilapp.helperlayer.DatabaseStructure;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class Al_SurasDataSource {

	/**
	 * Set by open(), or replaced by a connection passed to getbyid. A replacement stays in place
	 * for later calls on this instance until open() runs again.
	 */
	private SQLiteDatabase database;
	private MySQLiteHelper dbHelper;
	private String[] allColumns = DatabaseStructure.Al_Suras.allColumns;
	private Context mContext;
	// DataSources
	private Al_AyatsDataSource Al_AyatsSource ;

	public Al_SurasDataSource(Context context) {
		dbHelper = new MySQLiteHelper(context);
		mContext = context;

	}

	/**
	 * Created here rather than in the constructor because Al_AyatsDataSource's constructor builds
	 * an Al_SurasDataSource. Building each inside the other's constructor would recurse without
	 * end. Until open() runs, Al_AyatsSource is null.
	 */
	public void open() throws SQLException {
        Al_AyatsSource = new Al_AyatsDataSource(mContext);
		dbHelper.openDataBase();
		database = dbHelper.getReadableDatabase();
	}

	public void close() {
		dbHelper.close();
	}

	/**
	 * Static so it writes to a database the caller holds, without open(). It returns the new row
	 * id, or -1 when the insert fails.
	 */
	public static long createAl_sura(EntityAl_Sura Al_Sura, SQLiteDatabase db) {
		ContentValues values = new ContentValues();
		values.put("Name_ar", Al_Sura.getName_ar());
		values.put("Name_en", Al_Sura.getName_en());
		values.put("Description_en", Al_Sura.getDescription_en());
		values.put("Bookmarks", Al_Sura.getBookMarks());
		// LastRead is stored as a millisecond count, so the entity's getLastRead() must not return
		// null here.
		values.put("LastRead", Al_Sura.getLastRead().getTimeInMillis());
		long insertId = db.insert("tblq_Suras", null,
				values);
        return insertId;
	}

	public void deleteAl_Sura(EntityAl_Sura Al_sura) {
	}

	public int updateAl_Sura(ContentValues values, String selection, String[] selectionArgs) {

		return database.update("tblq_Suras", values, selection, selectionArgs);
	}

	/**
	 * Stores AL_Aya_Number as the bookmark and stamps LastRead with the current time in
	 * milliseconds, which puts this sura first in getLastRead(). Returns the number of rows
	 * changed, which is 0 when no sura has that id.
	 */
	public int updateAl_Sura_BookMark(long AL_Sura_id, int AL_Aya_Number) {
		Calendar c = Calendar.getInstance();
		c.setTime(new Date());
		ContentValues values = new ContentValues();
		values.put("Bookmarks", AL_Aya_Number);
		values.put("LastRead", c.getTimeInMillis());
		return updateAl_Sura(values, "Sura_Id=?", new String[]{Long.toString(AL_Sura_id)});
	}
	/**
	 * Clears both fields for one sura. With Bookmarks null, the row no longer passes the Bookmarks
	 * != Count_ayats filter in getLastRead(String), because a comparison with NULL is not true in
	 * SQLite.
	 */
	public int updateAl_Sura_BookMark_Reset(long AL_Sura_id) {
		ContentValues values = new ContentValues();
		values.putNull("Bookmarks");
		values.putNull("LastRead");
		return updateAl_Sura(values, "Sura_Id=?", new String[]{Long.toString(AL_Sura_id)});
	}
	/**
	 * The null selection makes this update touch every sura row.
	 */
	public int updateAl_Suras_BookMark_Reset() {
		ContentValues values = new ContentValues();
		values.putNull("Bookmarks");
		values.putNull("LastRead");
		return updateAl_Sura(values, null, null);
	}
	/**
	 * A null mdatabase keeps the current connection, which must then have come from open().
	 */
	public EntityAl_Sura getbyid(long Al_Sura_ID, SQLiteDatabase mdatabase, Boolean getEntitiesAyats) {
		if (mdatabase!=null){
            this.database = mdatabase;
        }
		Cursor cursor = database.query("Vq_Al_Suras", allColumns,
				"Sura_Id = " + Al_Sura_ID, null, null, null, null);

		EntityAl_Sura newEntityAl_Sura;
		try {
			cursor.moveToFirst();
			newEntityAl_Sura = cursorToAl_Sura(cursor,getEntitiesAyats);
		} finally {
			cursor.close();
		}
		return  newEntityAl_Sura;
	}

	public EntityAl_Sura getLastRead() {
		EntityAl_Sura newEntityAl_Sura;
		// The limit rides in the orderBy string because this seven-argument query form has no
		// limit parameter. SQLite sorts NULLs last under DESC, so a sura never read comes after
		// every sura that has been read.
		Cursor cursor = database.query("Vq_Al_Suras", allColumns,
				null, null, null, null,
                "LastRead desc limit 1");

		try {
			cursor.moveToFirst();
			newEntityAl_Sura = cursorToAl_Sura(cursor,false);
		} finally {
			cursor.close();
		}
		return  newEntityAl_Sura;
	}

	public List<EntityAl_Sura> getLastRead(String count) {
		// count must be non-null, and an empty string falls back to one row. Example: count "3"
		// yields "LastRead desc limit 3", which returns the three most recently read suras that
		// pass the filter.
		if (count.isEmpty()){
           count= "1";
		}

		List<EntityAl_Sura> Al_Suras = new ArrayList<EntityAl_Sura>();
		Cursor cursor = database.query("Vq_Al_Suras", allColumns,
				  "Bookmarks!= Count_ayats", null, null, null,
					"LastRead desc limit "+ count);
		try {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				EntityAl_Sura Al_Sura = cursorToAl_Sura(cursor,false);
				Al_Suras.add(Al_Sura);
				cursor.moveToNext();
			}
		} finally {
			cursor.close();
		}
		return Al_Suras;
	}



	public List<EntityAl_Sura> getAllAl_Suras() {
		List<EntityAl_Sura> Al_Suras = new ArrayList<EntityAl_Sura>();
		// There is no orderBy, so rows come back in whatever order the view yields them.
		Cursor cursor = database.query("Vq_Al_Suras", allColumns,
				null, null, null, null, null);
		try {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				EntityAl_Sura Al_Sura =  cursorToAl_Sura(cursor,false);
				Al_Suras.add(Al_Sura);
				cursor.moveToNext();
			}
		} finally {
			cursor.close();

		}
			return Al_Suras;

	}
	
	public List<EntityAl_Sura> getAllbyanywordAl_Suras(String searchword) {
		List<EntityAl_Sura> Al_Suras = new ArrayList<EntityAl_Sura>();
		// Example: "Al" becomes "%Al%", the same pattern is bound to both name placeholders, and
		// the results are sorted by Sura_Id.
		String pattern = "%" + searchword + "%";
		// Either the Arabic or the English name must contain the word.
		Cursor cursor = database.query("Vq_Al_Suras", allColumns,
						"Name_ar like ? or Name_en like ? " + " ",
						new String[]{pattern, pattern}, null, null, "Sura_Id");
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			EntityAl_Sura Al_Sura =  cursorToAl_Sura(cursor,false);
			Al_Suras.add(Al_Sura);
			cursor.moveToNext();
		}
		// make sure to close the cursor
		cursor.close();
		return Al_Suras;
	}	
	
	public  EntityAl_Sura cursorToAl_Sura (Cursor cursor, Boolean getEntitiesAyats) {
		EntityAl_Sura Al_Sura = new EntityAl_Sura();
		Al_Sura.setSura_Id(cursor.getLong(cursor.getColumnIndex("Sura_Id")));
		Al_Sura.setName_ar(cursor.getString(cursor.getColumnIndex("Name_ar")));
		Al_Sura.setName_en(cursor.getString(cursor.getColumnIndex("Name_en")));
		Al_Sura.setDescription_en(cursor.getString(cursor.getColumnIndex("Description_en")));
		Al_Sura.setBookMarks(cursor.getInt(cursor.getColumnIndex("Bookmarks")));
		Al_Sura.setCount_ayats(cursor.getInt(cursor.getColumnIndex("Count_ayats")));
		Al_Sura.setFont_1(cursor.getString(cursor.getColumnIndex("Font_1")));
		Al_Sura.setFont_2(cursor.getString(cursor.getColumnIndex("Font_2")));
		// LastRead is set only when the stored value is positive, so a sura with 0 there keeps the
		// entity's default. The millisecond count becomes a java.sql.Date.
		if (cursor.getLong(cursor.getColumnIndex("LastRead"))>0){
			Al_Sura.setLastRead(new java.sql.Date(cursor.getLong(cursor.getColumnIndex("LastRead"))));
		}
		// Needs open() first, because Al_AyatsSource is created there.
		if (getEntitiesAyats){
			Al_AyatsSource.open();
			// Passes false so the ayat do not look up their sura again, which would call back into
			// this class for every aya. The ayat source is opened and closed around this single
			// call.
			Al_Sura.setAl_Ayats(Al_AyatsSource.getAllAl_Ayats(Al_Sura.getSura_Id(),false));
			Al_AyatsSource.close();
		}
		return Al_Sura;
	}	
		
	
}
