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
 * 本地缓存库：每行是一个 JsonBean，按所属账号(owner)和类型(type)存放。
 * 查出的行以 ProfileBean 返回：level = _id，nickname = owner，gender = type，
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

	/** 单例；应用上下文变了（新的 Application）时重新打开 */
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
	 * 按账号和类型查询，按插入顺序返回；owner 为 null 时不限账号，version 为 null 时不限版本。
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

	/** 所有账号下该类型的行 */
	public ArrayList<ProfileBean> queryByType(int type, String version) {
		return query(null, type, version);
	}

	public ArrayList<ProfileBean> queryBeans(String owner, int type, String version) {
		return query(owner, type, version);
	}

	/** 插入一行，返回行号 _id，失败返回 -1 */
	public long insert(String owner, JsonBean bean, int type) {
		ContentValues values = beanValues(bean);
		values.put("owner", owner);
		values.put("type", type);
		values.put("version", DEFAULT_VERSION);
		return getWritableDatabase().insert(TABLE, null, values);
	}

	/** 用 bean 的内容更新该账号、该类型下 _id 为 bean.getDataBaseId() 的行；有行被改时返回 true */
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

	/** 同 update，类型取 bean.getType() */
	public boolean updateRecord(String owner, JsonBean bean) {
		return update(owner, bean.getType(), bean);
	}

	/** 只改某行的 JSON */
	public boolean updateValue(int id, String json) {
		ContentValues values = new ContentValues();
		values.put("json", json);
		return getWritableDatabase().update(TABLE, values, "_id=?", new String[] { String.valueOf(id) }) > 0;
	}

	public int deleteById(int id) {
		return getWritableDatabase().delete(TABLE, "_id=?", new String[] { String.valueOf(id) });
	}

	/** 删除所有账号下该类型的行，返回删除的行数 */
	public int deleteByType(int type) {
		return getWritableDatabase().delete(TABLE, "type=?", new String[] { String.valueOf(type) });
	}

	/** 清空该类型（如 0 成员）的缓存 */
	public int clear(int type) {
		return deleteByType(type);
	}

	/** 总行数 */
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
