/*
 * Runs after the signed-in user's own records are downloaded and saves them under service.userId.
 * If any local record of that user is not yet uploaded, it hands the first one to uploadRecord and
 * stops there. Otherwise it picks the next member from the account list, skipping the user's own
 * entry. It then asks CacheManager for that member's records from their latest local end time,
 * with service.memberDataCallback receiving the reply. The member list, memberIndex,
 * currentMemberId and localRecords live on the service and are shared with the other listeners.
 */
package com.jallario.gh.service;

import com.jallario.gh.manager.ApiCallback;
import android.util.Log;

import com.jallario.gh.manager.CacheManager;
import com.jallario.gh.util.TimeUtil;

import org.json.JSONException;

/**
 * Handles the response for the user's own data: stores it, uploads the first
 * pending local record, or else moves on to request the next member's records.
 */
class LocalDataSyncListener implements ApiCallback {
    final UpdateLocalDataService service;
    LocalDataSyncListener(UpdateLocalDataService service) { this.service = service; }

    @Override
    public void onResponse(int reqId, Object reObj) {
        switch (reqId) {
            case 1:
                while(true)
                {
                    try {
                        // A JSONException is logged and the flow continues, so a bad response
                        // still lets pending uploads and the member pass run.
                        service.saveDownloadedData(service.userId, reObj);
                    } catch (JSONException e) {
                        Log.e(UpdateLocalDataService.TAG, e.toString());
                    }
                    if(null != service.localRecords) service.localRecords.clear();
                    service.localRecords = CacheManager.getInstance(service.getApplicationContext()).queryDeviceRecords(service.userId);
                    if(null != service.localRecords && 0 < service.localRecords.size())
                    {
                        for(int i = 0; i < service.localRecords.size(); i++)
                        {
                            if(!service.localRecords.get(i).isUploaded()){
                                service.currentIndex = i;
                                service.uploadPending = true;
                                service.uploadRecord(
                                        service.userId, service.localRecords.get(service.currentIndex));
                                // Returns right after starting one upload, so no member request is
                                // made in the same call.
                                return;
                            }
                        }
                    }
                    if(!service.uploadPending)
                    {
                        // A null currentMemberId marks the first member pass, so the account list
                        // is loaded and memberIndex is kept as is; on later passes the index
                        // advances by one instead.
                        if(null == service.currentMemberId) service.memberList =
                                CacheManager.getInstance(service.getApplicationContext()).getAccountList();
                        else service.memberIndex++;
                        if(null != service.memberList && 0 < service.memberList.size())
                        {
                            // Once the index is past the end of the list, message 0 on stopHandler
                            // ends the sync.
                            if(service.memberIndex >= service.memberList.size())
                            {
                                service.stopHandler.sendEmptyMessage(0);
                                return;
                            }
                            // The user's own account is skipped because their data was handled
                            // above. Example: with three accounts where index 0 is the user, index
                            // 1 becomes currentMemberId; with a single account that is the user,
                            // the index reaches 1, equals the size, and the sync stops.
                            if(service.memberList.get(service.memberIndex).getMemberUserId().equals(service.userId))
                            {
                                service.memberIndex++;
                                if(service.memberIndex >= service.memberList.size())
                                {
                                    service.stopHandler.sendEmptyMessage(0);
                                    return;
                                }
                                service.currentMemberId  = service.memberList.get(service.memberIndex).getMemberUserId();
                            }
                            else service.currentMemberId  = service.memberList.get(service.memberIndex).getMemberUserId();
                            if(null != service.localRecords) service.localRecords.clear();
                            service.localRecords = CacheManager.getInstance(service.getApplicationContext()).queryDeviceRecords(service.currentMemberId);
                            if(null != service.localRecords && 0 < service.localRecords.size())
                            {
                                // The scan starts from the first record's end time and replaces it
                                // whenever TimeUtil.isDateAfter(last, candidate) is false; the
                                // result is the point from which newer records are requested.
                                String last = service.localRecords.get(0).getRecordEndTime();
                                for(int i = 0; i < service.localRecords.size(); i++)
                                {
                                    if(!TimeUtil.isDateAfter(last, service.localRecords.get(i).getRecordEndTime()))
                                    {
                                        last = service.localRecords.get(i).getRecordEndTime();
                                    }
                                }
                                // With no local records for the member, null is passed in place of
                                // an end time.
                                CacheManager.getInstance(service.getApplicationContext()).requestRecordsFrom(service.currentMemberId,
                                        last, service.memberDataCallback);
                            } else CacheManager.getInstance(service.getApplicationContext()).requestRecordsFrom(service.currentMemberId,
                                    null, service.memberDataCallback);
                        }
                        // no members: the sync is done
                        else service.stopHandler.sendEmptyMessage(0);
                    }
                    break;
                }
            default:break;
        }
    }
}
