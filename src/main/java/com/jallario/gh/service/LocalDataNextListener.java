/*
 * Handles the response to a member's records request. It saves the downloaded data for
 * service.currentMemberId, reloads that member's records from CacheManager and starts uploading
 * the first one not yet uploaded. When no upload is pending, it advances memberIndex and calls
 * syncNextMember. All of this state lives on the shared UpdateLocalDataService, so uploads and
 * member requests take turns.
 */
package com.jallario.gh.service;

import com.jallario.gh.manager.ApiCallback;
import android.util.Log;

import com.jallario.gh.manager.CacheManager;

import org.json.JSONException;

class LocalDataNextListener implements ApiCallback {
    final UpdateLocalDataService service;
    LocalDataNextListener(UpdateLocalDataService service) { this.service = service; }

    @Override
    public void onResponse(int reqId, Object reObj) {
        switch (reqId) {
            case 1:
                // The loop body runs once: the break at its end, or the return for a null member,
                // leaves it, so the loop only gives these steps a block to exit from.
                while (true)
                {
                    try {
                        if(null == service.currentMemberId) return;
                        service.saveDownloadedData(service.currentMemberId, reObj);
                    } catch (JSONException e) {
                        Log.e(UpdateLocalDataService.TAG, e.toString());
                    }
                    // A save that fails with JSONException is only logged, so the records are
                    // still reloaded and the sync keeps moving.
                    if (null != service.localRecords) service.localRecords.clear();
                    service.localRecords = CacheManager.getInstance(service.getApplicationContext()).queryDeviceRecords(service.currentMemberId);
                    if (null != service.localRecords && 0 < service.localRecords.size()) {
                        for (int i = 0; i < service.localRecords.size(); i++) {
                            if (!service.localRecords.get(i).isUploaded()) {
                                service.uploadPending = true;
                                service.currentIndex = i;
                                service.uploadRecord(
                                        service.currentMemberId, service.localRecords.get(service.currentIndex));
                                // Only the first unuploaded record is sent; this break leaves the
                                // for loop, not the while.
                                break;
                            }
                        }
                        // Moves to the next member only while uploadPending is false; a pending
                        // upload leaves memberIndex unchanged.
                        if(!service.uploadPending) {
                            service.memberIndex++;
                            service.syncNextMember();
                        }
                    } else {
                        service.memberIndex++;
                        service.syncNextMember();
                    }
                    break;
                }
            default:break;
        }
    }
}
