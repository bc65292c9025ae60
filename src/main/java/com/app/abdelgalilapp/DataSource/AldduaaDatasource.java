/*
 * Reads and writes rows of tblaldduaa as EntityAldduaa objects: insert, delete by id, update,
 * fetch by id, list all, text search and favorites. open() must run before the instance methods
 * because it sets the writable database they use, while the static createAldduaa works on a
 * caller's database. Every read maps rows through cursorToAldduaa, which reads columns by
 * position.
 */
package com.app.abdelgalilapp.DataSource;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.app.abdelgalilapp.DAccessLayer.MySQLiteHelper;
import com.app.abdelgalilapp.Entities.EntityAldduaa;
import com.app.abdelgalilapp.helperlayer.DatabaseStructure;

import java.util.ArrayList;
import java.util.List;

public class AldduaaDatasource {

	private SQLiteDatabase database;
	private MySQLiteHelper dbHelper;
	private String[] allColumns = DatabaseStructure.Aldduaa.allColumns;

	public AldduaaDatasource(Context context) {
		dbHelper = new MySQLiteHelper(context);
	}

	public void open() throws SQLException {
		database = dbHelper.getWritableDatabase();
	}

	public void close() {
		dbHelper.close();
	}

	/**
	 * Inserts the row, then reads it back by the new id, so the returned entity carries the id
	 * SQLite assigned and the values as stored.
	 */
	public EntityAldduaa createAldduaa(EntityAldduaa Aldduaa) {
		ContentValues values = new ContentValues();
		values.put("aldduaa_ar", Aldduaa.getAldduaa_ar());
		values.put("aldduaa_en", Aldduaa.getAldduaa_en());
		values.put("Description_en", Aldduaa.getDescription());
		values.put("Favorite", Aldduaa.getFavorite());
		long insertId = database.insert("tblaldduaa", null,
				values);
		Cursor cursor = database.query("tblaldduaa", allColumns,
				"id = " + insertId, null, null, null,
				null);
		cursor.moveToFirst();
		EntityAldduaa newEntityAldduaa = cursorToAldduaa(cursor);
		cursor.close();
		return newEntityAldduaa;
	}

	/**
	 * Static form for a caller's own database. It returns the row id, or -1 when the insert fails,
	 * and does not read the row back.
	 */
	public static long createAldduaa(EntityAldduaa Aldduaa, SQLiteDatabase db) {
		ContentValues values = new ContentValues();
		values.put("aldduaa_ar", Aldduaa.getAldduaa_ar());
		values.put("aldduaa_en", Aldduaa.getAldduaa_en());
		values.put("Description_en", Aldduaa.getDescription());
		values.put("Favorite", Aldduaa.getFavorite());
		long insertId = db.insert("tblaldduaa", null,
                values);
        return insertId;
	}

	public void deleteAldduaa(EntityAldduaa Aldduaa) {
		// Removes the row matching the entity's id. The log line prints before the delete runs,
		// whether or not a row matches.
		long id = Aldduaa.getid();
		System.out.println("Aldduaa deleted with id: " + id);
		database.delete("tblaldduaa", "id"
				+ " = " + id, null);
	}

	/**
	 * Returns the number of rows changed. The selection and its arguments go straight to SQLite,
	 * and a null selection updates every row.
	 */
	public int update(ContentValues values, String selection, String[] selectionArgs) {

		return database.update("tblaldduaa", values, selection, selectionArgs);

	}

	/**
	 * Fetches the single row with this id and maps it through cursorToAldduaa.
	 */
	public EntityAldduaa getbyid(long id) {
		Cursor cursor = database.query("tblaldduaa", allColumns,
				"id = " + id, null, null, null, null);
		cursor.moveToFirst();
		EntityAldduaa newEntityAldduaa = cursorToAldduaa(cursor);
		cursor.close();
		return newEntityAldduaa;
	}
	
	

	public List<EntityAldduaa> getAllAldduaas() {
		List<EntityAldduaa> Aldduaas = new ArrayList<EntityAldduaa>();
		Cursor cursor = database.query("tblaldduaa", allColumns, null, null, null, null, null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			EntityAldduaa Aldduaa = cursorToAldduaa(cursor);
			Aldduaas.add(Aldduaa);
			cursor.moveToNext();
		}
		// make sure to close the cursor
		cursor.close();
		return Aldduaas;
	}
	
	/**
	 * The word must appear in any of the three columns. Results are ordered by the Arabic text.
	 */
	public List<EntityAldduaa> getAllbyanywordAldduaas(String searchword) {
		List<EntityAldduaa> Aldduaas = new ArrayList<EntityAldduaa>();
		// Example: "mercy" becomes "%mercy%", and the same pattern is bound to all three
		// placeholders.
		String pattern = "%" + searchword + "%";
		Cursor cursor = database.query("tblaldduaa", allColumns,
				"aldduaa_ar like ? or " + 
				"aldduaa_en like ? or " + 
				"Description_en like ? " + " ",
				new String[]{pattern, pattern, pattern}, null, null, "aldduaa_ar");
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			EntityAldduaa Aldduaa = cursorToAldduaa(cursor);
			Aldduaas.add(Aldduaa);
			cursor.moveToNext();
		}
		// make sure to close the cursor
		cursor.close();
		return Aldduaas;
	}	
	
	public List<EntityAldduaa> getAllFavoritesAldduaas() {
		List<EntityAldduaa> Aldduaas = new ArrayList<EntityAldduaa>();
		// Matches rows whose Favorite equals the string "true" as produced by
		// Boolean.toString(true), sorted by the Arabic text.
		Cursor cursor = database.query("tblaldduaa", allColumns,
				"Favorite = ?",
					new String[] {Boolean.toString(true)}, null, null, "aldduaa_ar");
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			EntityAldduaa Aldduaa = cursorToAldduaa(cursor);
			Aldduaas.add(Aldduaa);
			cursor.moveToNext();
		}
		// make sure to close the cursor
		cursor.close();
		return Aldduaas;
	}	
	
	private EntityAldduaa cursorToAldduaa(Cursor cursor) {
		EntityAldduaa Aldduaa = new EntityAldduaa();
		// Reads by position, so allColumns must list id, aldduaa_ar, aldduaa_en, Description_en
		// and Favorite in that order.
		Aldduaa.setid(cursor.getLong(0));
		Aldduaa.setAldduaa_ar(cursor.getString(1));
		Aldduaa.setAldduaa_en(cursor.getString(2));
		Aldduaa.setDescription(cursor.getString(3));
		// Favorite is read as text. Boolean.parseBoolean yields true only for "true" in any letter
		// case, and false for anything else, including null.
		Aldduaa.setFavorite(Boolean.parseBoolean(cursor.getString(4)));
		return Aldduaa;
	}	
	
}
