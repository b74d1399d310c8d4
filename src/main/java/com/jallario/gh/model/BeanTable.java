/*
 * Defines the Bean table shared by the content provider and BeanDatabase. This covers its name,
 * the provider authority and content URI, the column names, the projection, the MIME types and the
 * SQL to create and drop it. Every bean lives in this one table and is told apart by its account
 * and type columns. The bean itself is kept as text in the beanString column.
 */
package com.jallario.gh.model;

import android.net.Uri;
import android.provider.BaseColumns;

import java.util.HashMap;

public class BeanTable {
	 public static final String TABLE_NAME = "Bean";
	    public static final String AUTHORITY = "com.jallario.gh.model.BeanTable";

	    /**
	     * Bean table
	     */
	    public static class Bean implements BaseColumns {

	        /**
	         * Integer codes for the table as a whole, for a single row and for an account-and-type
	         * selection.
	         */
	        public static final int BEAN = 1001;
	        public static final int BEAN_ID = 1002;
	        public static final int BEAN_ACCOUNT_TYPE=1003;
	        
	        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.ssw.Bean";
	        public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.ssw.Bean";
	        

	        public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + TABLE_NAME);

	        // Column names
	        public static final String ACCOUNT = "account";
	        public static final String TYPE = "type";
	        public static final String VERSION = "version";
	        public static final String TIMESTAMP = "timestamp";
	        public static final String BEAN_STRING = "beanString";
	      

	        /**
	         * The default sort direction for this table
	         */
	        public static final String DEFAULT_SORT_ORDER = " DESC";

	        /**
	         * Columns selected from the database
	         */
	        public static final String[] PROJECTION = {
	        	_ID,ACCOUNT,TYPE,VERSION,TIMESTAMP,BEAN_STRING
	        	
	        };
	    }

	  //jallario beans
	    public static HashMap<String, String> sBeanMap;
	    /**
	     * _id is an autoincrementing key, so ids of deleted rows are not reused.
	     */
	    public static final String CREATE_SQL = "CREATE TABLE " + TABLE_NAME + " ("
	            + Bean._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
	            + Bean.ACCOUNT + " TEXT, "
	            + Bean.TYPE + " INTEGER, "
	            + Bean.VERSION+ " TEXT, "
	            + Bean.TIMESTAMP+ " TEXT, "
	           
	            + Bean.BEAN_STRING+ " TEXT "
	         
	            
	            
	            + ");";

	    /**
	     * Dropping the table discards every stored bean.
	     */
	    public static final String DROP_SQL = "DROP TABLE IF EXISTS " + TABLE_NAME;

	    static {
	    		// Maps each column name to itself, so the exposed columns are the same as those in
	    		// PROJECTION.
	    		sBeanMap = new HashMap<String, String>();
	    		sBeanMap.put(Bean._ID, Bean._ID);
	        
	            sBeanMap.put(Bean.ACCOUNT, Bean.ACCOUNT);
	            sBeanMap.put(Bean.TYPE, Bean.TYPE);
	            sBeanMap.put(Bean.VERSION, Bean.VERSION);
	            sBeanMap.put(Bean.TIMESTAMP, Bean.TIMESTAMP);
	            sBeanMap.put(Bean.BEAN_STRING, Bean.BEAN_STRING);
	            
	            
	           
	           
	    }

}
