package com.jallario.gh.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * ble.db: the table bluetooth records the Bluetooth devices connected before (battary battery level, address, name, rssi signal strength).
 */
public class DatabaseHelper extends SQLiteOpenHelper {

	public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS bluetooth (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ "battary INTEGER, address TEXT, name TEXT, rssi INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS bluetooth");
		onCreate(db);
	}
}
