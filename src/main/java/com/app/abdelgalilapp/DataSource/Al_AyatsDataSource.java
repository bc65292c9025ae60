/*
 * Reads ayat rows from Vq_Ayats into EntityAl_Aya objects and can attach each aya's sura through
 * the Al_SurasDataSource built in the constructor. open() must run before the instance methods,
 * since it sets the database they query, and close() releases the helper. Every lookup, listing
 * and search goes through cursorToAl_Aya, which fetches the sura on this same connection when
 * asked to. The static createAl_Ayat writes to a database the caller supplies and needs no open().
 */
package com.app.abdelgalilapp.DataSource;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.app.abdelgalilapp.DAccessLayer.MySQLiteHelper;
import com.app.abdelgalilapp.Entities.EntityAl_Aya;
import com.app.abdelgalilapp.helperlayer.DatabaseStructure;

import java.util.ArrayList;
import java.util.List;

public class Al_AyatsDataSource {

	/**
	 * Set by open(). Every instance query and update runs on it, and cursorToAl_Aya hands it to
	 * the sura source so that the sura lookup uses the same connection.
	 */
	private SQLiteDatabase database;
	private MySQLiteHelper dbHelper;
	private String[] allColumns = DatabaseStructure.Al_Ayats.allColumns;
    private Context mContext;

	// DataSources
	private Al_SurasDataSource AlsuraSource ;
	
	public Al_AyatsDataSource(Context context) {
		dbHelper = new MySQLiteHelper(context);
        mContext = context;
        AlsuraSource = new Al_SurasDataSource(mContext);
	}

	public void open() throws SQLException {
		database = dbHelper.getWritableDatabase();
	}

	public void close() {
		dbHelper.close();
	}

	/**
	 * Static so it can fill a database the caller already holds, without open(). It returns the
	 * new row id, or -1 when SQLite rejects the insert.
	 */
	public static long createAl_Ayat(EntityAl_Aya Al_Aya, SQLiteDatabase db) {
		ContentValues values = new ContentValues();
		values.put("Aya_ar", Al_Aya.getAya_ar());
		values.put("Aya_en", Al_Aya.getAya_en());
		values.put("Aya_Number", Al_Aya.getAya_Number());
		values.put("Description_en", Al_Aya.getDescription_en());
		values.put("Sura_Id", Al_Aya.getSura_Id());
		long insertId = db.insert("Vq_Ayats", null,
				values);
         return insertId;
	}

	public void deleteAl_Aya(EntityAl_Aya Al_Aya) {
	}

	/**
	 * Returns the number of rows changed. The selection and its arguments go straight to SQLite,
	 * and a null selection updates every row.
	 */
	public int updateAl_Aya(ContentValues values, String selection, String[] selectionArgs) {

		return database.update("Vq_Ayats", values, selection, selectionArgs);

	}

	/**
	 * Reads the single row with this id. When getEntityAl_Sura is true, the mapped aya also
	 * carries its sura.
	 */
	public EntityAl_Aya getAl_Aya(long Al_Aya_id,Boolean getEntityAl_Sura) {
		Cursor cursor = database.query("Vq_Ayats", allColumns,
				"Aya_id = " + Al_Aya_id,null, null, null,
				null);
		EntityAl_Aya newEntityAl_Aya;
		try {
			cursor.moveToFirst();
			newEntityAl_Aya = cursorToAl_Aya(cursor,getEntityAl_Sura);
		} finally {
			cursor.close();
		}
		return newEntityAl_Aya;
	}

	public List<EntityAl_Aya> getAllAl_Ayats(long Al_Sura_ID,Boolean getAl_Sura) {
		List<EntityAl_Aya> Al_Ayats = new ArrayList<EntityAl_Aya>();
		// The sura source stays open for the whole loop. The finally block closes both it and the
		// cursor, even when mapping a row throws.
		AlsuraSource.open();
		Cursor cursor = database.query("Vq_Ayats", allColumns,
				"Sura_Id = " + Al_Sura_ID, null, null, null,
				null);
		try {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				EntityAl_Aya Al_Aya = cursorToAl_Aya(cursor,getAl_Sura);
				Al_Ayats.add(Al_Aya);
				cursor.moveToNext();
			}
	    } finally {
			cursor.close();
			AlsuraSource.close();
	    }
		return Al_Ayats;
	}
	
	public List<EntityAl_Aya> getAllbyanywordAl_Ayats(String searchword,long Al_Sura_ID) {
		List<EntityAl_Aya> Al_Ayats = new ArrayList<EntityAl_Aya>();
		String wherephase = "" ;
        // A Sura_Id of 0 or less searches every sura. Example: searchword "light" with Al_Sura_ID
        // 2 gives the pattern "%light%" and the clause "(Aya_ar like ? OR Aya_en like ?)  AND
        // Sura_Id = 2". The parentheses make the AND apply to both alternatives.
        if (Al_Sura_ID>0){
            wherephase = " AND Sura_Id = " + Al_Sura_ID ;
        }
		String pattern = "%" + searchword + "%";
		Cursor cursor = database.query("Vq_Ayats", allColumns,
						"(Aya_ar like ? OR "
                        + "Aya_en like ?) "
						+ wherephase, new String[]{pattern, pattern}, null, null,"Sura_Id,Aya_id");
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			// The sura is attached only in the single-sura case, so a search across all suras does
			// no per-row sura lookup.
			EntityAl_Aya Al_Aya =  cursorToAl_Aya(cursor,Al_Sura_ID>0);
			Al_Ayats.add(Al_Aya);
			cursor.moveToNext();
		}
		// make sure to close the cursor
		cursor.close();
		return Al_Ayats;
	}


	private EntityAl_Aya cursorToAl_Aya(Cursor cursor,Boolean getEntityAl_Sura) {
		EntityAl_Aya Al_Aya = new EntityAl_Aya();
		// Columns are read by name, so the order of allColumns does not matter here.
		Al_Aya.setAya_ID(cursor.getLong(cursor.getColumnIndex("Aya_id")));
		Al_Aya.setAya_ar(cursor.getString(cursor.getColumnIndex("Aya_ar")));
		Al_Aya.setAya_en(cursor.getString(cursor.getColumnIndex("Aya_en")));
		Al_Aya.setAya_Number(cursor.getInt(cursor.getColumnIndex("Aya_Number")));
		Al_Aya.setDescription_en(cursor.getString(cursor.getColumnIndex("Description_en")));
		Al_Aya.setSura_Id(cursor.getInt(cursor.getColumnIndex("Sura_Id")));
		if (getEntityAl_Sura){
			Al_Aya.setAl_Sura(AlsuraSource.getbyid(Al_Aya.getSura_Id(), database, false));
		}
		return Al_Aya;
	}	
	
}
