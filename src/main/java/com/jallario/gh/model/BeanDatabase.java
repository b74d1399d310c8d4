/*
 * Stores beans as rows of the Bean content provider table through one shared ContentResolver.
 * saveBean inserts a bean's JSON text with its account, type, version and timestamp, and queryBean
 * reads matching rows back as DatabaseQueryBean holders. updateBean rewrites a row by its id, and
 * the delete methods remove rows by id, account or type. Selections are built as SQL text with
 * quoted values, so string values pass through escape first. Callers get the object from
 * getInstance, and the context given on the first call is the one used afterwards.
 */
package com.jallario.gh.model;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import java.util.ArrayList;

public class BeanDatabase {

	private static final String TAG = "BeanDataBase";
	private static final String DEFAULT_DATABASE_VERSION = "0";

	private final ContentResolver mContentResolver;
	private static BeanDatabase sInstance = null;
	private static Context sContext;

	private BeanDatabase(Context context) {
		sContext = context;
		mContentResolver = context.getContentResolver();
	}

	/**
	 * Creates the single instance on first use. Later calls ignore their context argument and
	 * return that first instance.
	 */
	public static BeanDatabase getInstance(Context ctx) {
		if (sInstance == null) {
			sInstance = new BeanDatabase(ctx);
		}
		return sInstance;
	}

	// Doubles single quotes so a value can sit inside a quoted SQL literal; null stays null.
	private static String escape(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	public int saveBean(String account, IDatabaseBean bean, int type) {
		int id = -1;
		ContentValues values = new ContentValues();
		values.put(BeanTable.Bean.ACCOUNT, account);
		values.put(BeanTable.Bean.TYPE, type);
		// Every row saved here gets version "0", so queryBean finds it with version "0" or with a
		// null version.
		values.put(BeanTable.Bean.VERSION, DEFAULT_DATABASE_VERSION);
		values.put(BeanTable.Bean.TIMESTAMP, bean.getTimestamp());
		String beanStr = bean.beanToString();
		values.put(BeanTable.Bean.BEAN_STRING, beanStr);

		Uri uri = mContentResolver.insert(BeanTable.Bean.CONTENT_URI, values);

		// The id is read from the last path segment of the URI the provider returns, so a URI
		// ending in /Bean/7 gives 7.
		id = Integer.valueOf(uri.getLastPathSegment());
		return id;
	}

	public ArrayList<DatabaseQueryBean> queryBean(String account, int type, String version) {
		ArrayList<DatabaseQueryBean> list = null;

		String where = "";
		if (account != null) {
			where = BeanTable.Bean.ACCOUNT + "=" + "'" + escape(account) + "'" + " and ";
		}
	
		// For account "o'neil", type 5 and a null version, the selection is account='o''neil' and
		// type='5'. A null account drops the account clause.
		if (version == null) {
			where += BeanTable.Bean.TYPE + "=" + "'" + type + "'";
		} else {
			where += BeanTable.Bean.TYPE + "=" + "'" + type + "'" + " and " + BeanTable.Bean.VERSION + "=" + "'" + escape(version) + "'";
		}

		// Rows come back in descending order of the timestamp text, because the sort string is the
		// column name followed by " DESC".
		Cursor cur = mContentResolver.query(BeanTable.Bean.CONTENT_URI, BeanTable.Bean.PROJECTION, where, null, BeanTable.Bean.TIMESTAMP
				+ BeanTable.Bean.DEFAULT_SORT_ORDER);
		// Returns null when the provider gives no cursor, and an empty list when no row matches.
		if (cur != null) {
			list = new ArrayList<DatabaseQueryBean>();
			Log.i(TAG, "cursor.getCount():  " + cur.getCount() + "  type= " + type);
			cur.moveToFirst();
			while (!cur.isAfterLast()) {
				DatabaseQueryBean bean = new DatabaseQueryBean();
				bean.setDatabaseId(cur.getInt(cur.getColumnIndex(BeanTable.Bean._ID)));
				bean.setAccount(cur.getString(cur.getColumnIndex(BeanTable.Bean.ACCOUNT)));
				bean.setType(cur.getInt(cur.getColumnIndex(BeanTable.Bean.TYPE)));
				bean.setVersion(cur.getString(cur.getColumnIndex(BeanTable.Bean.VERSION)));
				bean.setTimestamp(cur.getString(cur.getColumnIndex(BeanTable.Bean.TIMESTAMP)));
				bean.setBeanStr(cur.getString(cur.getColumnIndex(BeanTable.Bean.BEAN_STRING)));
				list.add(bean);

				cur.moveToNext();
			}
			cur.close();
		}
		return list;
	}

	public void deleteBean(IDatabaseBean bean) {

		String where = BeanTable.Bean._ID + "=" + "'" + bean.getDatabaseId() + "'";
		mContentResolver.delete(BeanTable.Bean.CONTENT_URI, where, null);

	}

	public void deleteBean(int id) {
		String where = BeanTable.Bean._ID + "=" + "'" + id + "'";
		mContentResolver.delete(BeanTable.Bean.CONTENT_URI, where, null);
	}

	/**
	 * Returns the number of rows the provider reports as deleted.
	 */
	public int deleteBeans(String account) {
		String where = BeanTable.Bean.ACCOUNT + "=" + "'" + escape(account) + "'";

		return mContentResolver.delete(BeanTable.Bean.CONTENT_URI, where, null);
	}

	public void deleteAll() {
		mContentResolver.delete(BeanTable.Bean.CONTENT_URI, null, null);
	}

	public void deleteAll(int type) {
		String where = BeanTable.Bean.TYPE + "=" + "'" + type + "'";
		mContentResolver.delete(BeanTable.Bean.CONTENT_URI, where, null);
	}

	public void deleteAll(int type, String userAccount) {
		String where = BeanTable.Bean.TYPE + "=" + "'" + type + "'" + " and " + BeanTable.Bean.ACCOUNT + "=" + "'" + escape(userAccount) + "'";
		mContentResolver.delete(BeanTable.Bean.CONTENT_URI, where, null);
	}

	/**
	 * Returns -1 when no cursor comes back; otherwise returns the row count of the whole table.
	 */
	public int getAllBeanCount() {
		int result = -1;
		Cursor cur = mContentResolver.query(BeanTable.Bean.CONTENT_URI, BeanTable.Bean.PROJECTION, null, null, null);
		if (cur != null) {
			cur.moveToFirst();
			int count = cur.getCount();
			result = count;
			cur.close();
		}
		return result;
	}

	public boolean updateBean(String account, IDatabaseBean bean) {

		ContentValues values = new ContentValues();
		values.put(BeanTable.Bean.ACCOUNT, account);
		values.put(BeanTable.Bean.TYPE, bean.getDatabaseType());
		values.put(BeanTable.Bean.VERSION, bean.getDatabaseVersion());
		values.put(BeanTable.Bean.TIMESTAMP, bean.getTimestamp());
		String beanStr = bean.beanToString();
		values.put(BeanTable.Bean.BEAN_STRING, beanStr);
		// A bean that was never given a row id is refused before any update is sent.
		if (bean.getDatabaseId() == -1) {
			throw new IllegalArgumentException("udate id is -1");
		}
		String where = BeanTable.Bean._ID + "=" + "'" + bean.getDatabaseId() + "'";

		int returnId = mContentResolver.update(BeanTable.Bean.CONTENT_URI, values, where, null);
		return returnId != -1 ? true : false;
	}

}
