package com.jallario.gh.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import com.jallario.gh.bean.JsonBean;
import com.jallario.gh.bean.ProfileBean;

/**
 * The local cache: each row is one JsonBean, stored by its account (owner) and type (type).
 * Rows come back as ProfileBean: level = _id, nickname = owner, gender = type,
 * avatar = extra1，city = extra2，signature = JSON。
 */
public class BeanDatabase extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "bean.db";
	private static final int DATABASE_VERSION = 1;
	private static final String TABLE = "bean";
	private static final String DEFAULT_VERSION = "0";
	private static final String[] COLUMNS = { "_id", "owner", "type", "version", "extra1", "extra2", "json" };

	private static BeanDatabase sInstance;

	private final Context context;

	private BeanDatabase(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		this.context = context;
	}

	/** Singleton; opened again when the application context changed (a new Application) */
	public static synchronized BeanDatabase getInstance(Context ctx) {
		Context app = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
		if (sInstance == null || sInstance.context != app) {
			if (sInstance != null) {
				sInstance.close();
			}
			sInstance = new BeanDatabase(app);
		}
		return sInstance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, owner TEXT, type INTEGER, "
				+ "version TEXT, extra1 TEXT, extra2 TEXT, json TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS " + TABLE);
		onCreate(db);
	}

	/**
	 * Queries by account and type, in insertion order; a null owner means any account, a null version any version.
	 */
	public ArrayList<ProfileBean> query(String owner, int type, String version) {
		StringBuilder where = new StringBuilder("type=?");
		List<String> args = new ArrayList<String>();
		args.add(String.valueOf(type));
		if (owner != null) {
			where.append(" AND owner=?");
			args.add(owner);
		}
		if (version != null) {
			where.append(" AND version=?");
			args.add(version);
		}
		ArrayList<ProfileBean> list = new ArrayList<ProfileBean>();
		Cursor cursor = getReadableDatabase().query(TABLE, COLUMNS, where.toString(),
				args.toArray(new String[args.size()]), null, null, "_id ASC");
		try {
			while (cursor.moveToNext()) {
				ProfileBean bean = new ProfileBean();
				bean.setLevel(cursor.getInt(0));
				bean.setNickname(cursor.getString(1));
				bean.setGender(cursor.getInt(2));
				bean.setAvatar(cursor.getString(4));
				bean.setCity(cursor.getString(5));
				bean.setSignature(cursor.getString(6));
				list.add(bean);
			}
		} finally {
			cursor.close();
		}
		return list;
	}

	/** The rows of that type under every account */
	public ArrayList<ProfileBean> queryByType(int type, String version) {
		return query(null, type, version);
	}

	public ArrayList<ProfileBean> queryBeans(String owner, int type, String version) {
		return query(owner, type, version);
	}

	/** Inserts a row and returns its _id, or -1 on failure */
	public long insert(String owner, JsonBean bean, int type) {
		ContentValues values = beanValues(bean);
		values.put("owner", owner);
		values.put("type", type);
		values.put("version", DEFAULT_VERSION);
		return getWritableDatabase().insert(TABLE, null, values);
	}

	/** Updates the row of that account and type whose _id is bean.getDataBaseId() with the bean's content; true when a row changed */
	public boolean update(String owner, int type, JsonBean bean) {
		StringBuilder where = new StringBuilder("_id=? AND type=?");
		List<String> args = new ArrayList<String>();
		args.add(String.valueOf(bean.getDataBaseId()));
		args.add(String.valueOf(type));
		if (owner != null) {
			where.append(" AND owner=?");
			args.add(owner);
		}
		return getWritableDatabase().update(TABLE, beanValues(bean), where.toString(),
				args.toArray(new String[args.size()])) > 0;
	}

	/** As update, with the type from bean.getType() */
	public boolean updateRecord(String owner, JsonBean bean) {
		return update(owner, bean.getType(), bean);
	}

	/** Changes only a row's JSON */
	public boolean updateValue(int id, String json) {
		ContentValues values = new ContentValues();
		values.put("json", json);
		return getWritableDatabase().update(TABLE, values, "_id=?", new String[] { String.valueOf(id) }) > 0;
	}

	public int deleteById(int id) {
		return getWritableDatabase().delete(TABLE, "_id=?", new String[] { String.valueOf(id) });
	}

	/** Deletes the rows of that type under every account and returns how many were deleted */
	public int deleteByType(int type) {
		return getWritableDatabase().delete(TABLE, "type=?", new String[] { String.valueOf(type) });
	}

	/** Clears the cache of that type (e.g. 0, members) */
	public int clear(int type) {
		return deleteByType(type);
	}

	/** The number of rows */
	public int count() {
		return (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), TABLE);
	}

	private static ContentValues beanValues(JsonBean bean) {
		ContentValues values = new ContentValues();
		values.put("extra1", bean.getExtra1());
		values.put("extra2", bean.getExtra2());
		values.put("json", bean.toJson());
		return values;
	}
}
