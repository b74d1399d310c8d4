/*
 * Opens the "ble.db" SQLite database through DatabaseHelper and keeps one writable handle for the
 * object's lifetime. It offers raw SQL execution and a query that maps each row to a BLEBean.
 * getInstance caches the first instance, but the constructor is public, so other instances can
 * open their own handles.
 */
package com.jallario.gh.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.jallario.gh.model.BLEBean;

import java.util.ArrayList;
import java.util.List;

public class DatabaseUtil {

    private static DatabaseUtil instance;

    public static DatabaseUtil getInstance(Context ctx) {
        if (instance == null) {
            instance = new DatabaseUtil(ctx);
        }
        return instance;
    }

    private Context ctx;
    private SQLiteDatabase db;
    private DatabaseHelper dbHelper;

    public DatabaseUtil(Context context) {
        this.ctx = context;

        dbHelper = new DatabaseHelper(ctx, "ble.db", null, 1);
        db = dbHelper.getWritableDatabase();
    }

    public void execSQL(String sql) {
        db.execSQL(sql);
    }

    public List<BLEBean> getBluetoothList(String sql) {
        List<BLEBean> list = new ArrayList<BLEBean>();
        // The caller's SQL must select columns named battary, address, name and rssi. A query with
        // no rows returns an empty list.
        Cursor cursor = db.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            BLEBean ble = new BLEBean();
            ble.setBattery(cursor.getInt(cursor.getColumnIndex("battary")));
            ble.setBleAddress(cursor.getString(cursor.getColumnIndex("address")));
            ble.setBleName(cursor.getString(cursor.getColumnIndex("name")));
            ble.setRssi(cursor.getInt(cursor.getColumnIndex("rssi")));
            list.add(ble);
        }
        cursor.close();
        return list;
    }
}
