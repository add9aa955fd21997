/*
 * Wraps one writable SQLite connection to the notes table and maps its rows to and from Note
 * objects. The constructor opens the database through SqliteHelper, so every instance must be
 * closed with close once its caller is done. The screens here each create a helper, make one call
 * and close it right away. Saving first checks whether the id exists, then either updates that row
 * or inserts a new one.
 */
package com.welsazo.fa.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.welsazo.fa.model.Note;

import java.util.ArrayList;
import java.util.List;

public class DataHelper {
	private SqliteHelper dbHelper;
	private SQLiteDatabase db;
	private static String DB_NAME = "fa.db";
	private static int DB_VERSION = 1;

	public DataHelper(Context context) {
		dbHelper = new SqliteHelper(context, DB_NAME, null, DB_VERSION);
		db = dbHelper.getWritableDatabase();
	}

	public void close() {
		db.close();
		dbHelper.close();
	}

	/**
	 * Rows come back newest first by id. Columns are read by position, so this relies on the table
	 * order id, year, month, day, principal, profit, desc, memo. The loop also ends at the first
	 * row whose year column is null.
	 */
	public List<Note> getNoteList() {
		List<Note> models = new ArrayList<Note>();
		Cursor cursor = db.query("notes", null, null, null, null, null,
				"id DESC");
		cursor.moveToFirst();
		while (!cursor.isAfterLast() && cursor.getString(1) != null) {
			Note model = new Note();
			model.setId(cursor.getString(0));
			model.setYear(cursor.getString(1));
			model.setMonth(cursor.getString(2));
			model.setDay(cursor.getString(3));
			model.setPrincipal(cursor.getString(4));
			model.setProfit(cursor.getString(5));
			model.setDesc(cursor.getString(6));
			model.setMemo(cursor.getString(7));
			models.add(model);
			cursor.moveToNext();
		}
		cursor.close();
		return models;
	}

	// =========== 模型== ============================
	public boolean hasNoteInfo(String id) {
		Cursor cursor = db.query("notes", null, "id=?", new String[] { id },
				null, null, null);
		boolean result = cursor.moveToFirst();
		cursor.close();
		return result;
	}

	public int updateNoteInfo(Note model) {
		ContentValues values = new ContentValues();
		values.put("year", model.getYear());
		values.put("month", model.getMonth());
		values.put("day", model.getDay());
		values.put("principal", model.getPrincipal());
		values.put("profit", model.getProfit());
		values.put("desc", model.getDesc());
		values.put("memo", model.getMemo());
		return db.update("notes", values, "id=?",
				new String[] { model.getId() });
	}

	/**
	 * Returns the updated row count on the update path, or the new row id from insert. The id
	 * itself is never written, so on insert the database assigns it.
	 */
	public long saveNoteInfo(Note model) {
		long result = 0;
		if (hasNoteInfo(model.getId())) {
			result = updateNoteInfo(model);
		} else {
			ContentValues values = new ContentValues();
			values.put("year", model.getYear());
			values.put("month", model.getMonth());
			values.put("day", model.getDay());
			values.put("principal", model.getPrincipal());
			values.put("profit", model.getProfit());
			values.put("desc", model.getDesc());
			values.put("memo", model.getMemo());
			result = db.insert("notes", "id", values);
		}
		return result;
	}

	public int delNoteInfo(String id) {
		return db.delete("notes", "id=?", new String[] { id });
	}

}
