/*
 * Parses a successful reply (result code 1) into the cache manager under the stored user account.
 * It then requests scaled records, unless the manager's monitorId is -1.
 */
package com.jallario.gh.manager;

import android.util.Log;

import com.jallario.gh.base.UserPrefs;

import org.json.JSONException;

class ConditionalRetryCallback implements ApiCallback  {
    final CacheManager manager;
    ConditionalRetryCallback(CacheManager manager){
        this.manager = manager;
    }

    @Override
    public void onResponse(int resultCode, Object data) {
        String userId = UserPrefs.getInstance(CacheManager.context).getUserAccount();
        switch (resultCode) {
            case 1:
                try {
                    this.manager.parseMonitorData(userId, data);
                } catch (JSONException e) {
                    Log.e(CacheManager.TAG, e.toString());
                }
                break;
        }
        // Any result code other than 1, and any parse that throws and is logged, still reaches
        // this check.
        if (this.manager.monitorId != -1) {
            this.manager.queryScaledRecords(userId);
        }
    }
}
