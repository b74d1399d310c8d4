package com.jallario.gh.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * ble.db：表 bluetooth 记录连接过的蓝牙设备（battary 电量、address 地址、name 名称、rssi 信号强度）。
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
