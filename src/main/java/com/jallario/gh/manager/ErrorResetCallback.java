/*
 * Parses a successful reply into the cache manager under the current user id, then asks for paged
 * records whatever the result code.
 */
package com.jallario.gh.manager;

import android.util.Log;

import com.jallario.gh.base.UserPrefs;

import org.json.JSONException;

class ErrorResetCallback implements ApiCallback{

	final CacheManager manager;
	ErrorResetCallback(CacheManager manager){
		this.manager = manager;
	}
	@Override
	public void onResponse(int resultCode, Object data) {
		String userId = UserPrefs.getInstance(CacheManager.context).getCurrentUserId();
		 switch (resultCode){
         case 1:
             try {
                 this.manager.parseMonitorData(userId, data);
             } catch (JSONException e) {
            	 Log.e(CacheManager.TAG,e.toString());
                 // A parse failure still triggers the paged query, and the return keeps it from
                 // running a second time below.
                 this.manager.queryPagedRecords(userId);
                 return;
             }
         break;
	}
	this.manager.queryPagedRecords(userId);
  }
}
