package com.mimeren.qmjkcloud.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.mimeren.qmjkcloud.entity.UserLogEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * The user action log table (database "qmjk_log.db", table userlog).
 */
public class UserLogStore extends SQLiteOpenHelper {

	private static UserLogStore instance;

	private UserLogStore(Context context) {
		super(context.getApplicationContext(), "qmjk_log.db", null, 1);
	}

	public static UserLogStore getInstance(Context context) {
		if (instance == null) {
			instance = new UserLogStore(context);
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE userlog (_id INTEGER PRIMARY KEY AUTOINCREMENT, userId TEXT, methodName TEXT,"
				+ " resultCode INTEGER, resultReason TEXT, createTime TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public void add(UserLogEntry entry) {
		ContentValues values = new ContentValues();
		values.put("userId", entry.getUserId());
		values.put("methodName", entry.getMethodName());
		values.put("resultCode", entry.getResultCode());
		values.put("resultReason", entry.getResultReason());
		values.put("createTime", entry.getCreateTime());
		getWritableDatabase().insert("userlog", null, values);
	}

	public List<UserLogEntry> getAll() {
		List<UserLogEntry> list = new ArrayList<>();
		Cursor cursor = getReadableDatabase().query("userlog", null, null, null, null, null, "_id");
		while (cursor.moveToNext()) {
			UserLogEntry entry = new UserLogEntry();
			entry.setUserId(cursor.getString(cursor.getColumnIndexOrThrow("userId")));
			entry.setMethodName(cursor.getString(cursor.getColumnIndexOrThrow("methodName")));
			entry.setResultCode(cursor.getInt(cursor.getColumnIndexOrThrow("resultCode")));
			entry.setResultReason(cursor.getString(cursor.getColumnIndexOrThrow("resultReason")));
			entry.setCreateTime(cursor.getString(cursor.getColumnIndexOrThrow("createTime")));
			list.add(entry);
		}
		cursor.close();
		return list;
	}
}
