/*
 * Syncs monitoring records between the local cache and the server, starting with the logged-in
 * user and then going through each entry of the cached account list. For each person it loads the
 * cached records and passes their latest end time to requestRecordsFrom. It uploads cached records
 * not yet marked uploaded one at a time, and each reply through LocalDataCallback triggers the
 * next upload. When a person's list runs out, syncNextMember moves on, and after the last member
 * the stop message lets StopSelfHandler stop the service. The package-private fields form the
 * cursor state that these callbacks share and advance.
 */
package com.jallario.gh.service;

import com.jallario.gh.manager.ApiCallback;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.bean.MemberBean;
import com.jallario.gh.bean.MonitorDataBean;
import com.jallario.gh.manager.CacheManager;
import com.jallario.gh.manager.UserDataUploader;
import com.jallario.gh.util.TimeUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UpdateLocalDataService extends Service {
   protected static final String TAG = UpdateLocalDataService.class.getSimpleName();
   /**
    * Index into localRecords of the record whose upload is in flight; LocalDataCallback resets it
    * to 0 when a list is used up.
    */
   int currentIndex = 0;
   /**
    * Null while the logged-in user's own records are handled, so uploads fall back to userId.
    */
   String currentMemberId;
   ArrayList<MonitorDataBean> localRecords;
   ArrayList<MemberBean> memberList;
   /**
    * Position in memberList. syncNextMember advances it past the logged-in user, and
    * LocalDataCallback advances it after each finished member.
    */
   int memberIndex;
   ApiCallback memberDataCallback;
   boolean needNotify;
   boolean uploadPending;
   Handler stopHandler;
   private ApiCallback uploadCallback;
   private ApiCallback latestDataCallback;
   String userId;

   /**
    * The callbacks and the stop handler hold this service. The Handler binds to the looper of the
    * thread that constructs the service.
    */
   public UpdateLocalDataService() {
      this.uploadCallback = new LocalDataCallback(this);
      this.needNotify = false;
      this.latestDataCallback = new LocalDataSyncListener(this);
      this.userId = null;
      this.currentMemberId = null;
      this.uploadPending = false;
      this.memberIndex = 0;
      this.stopHandler = new StopSelfHandler(this);
      this.memberDataCallback = new LocalDataNextListener(this);
   }

   /**
    * Parses result.data from the reply and caches each item for memberId as a record of type 17,
    * already marked uploaded, so uploadNextPending never sends it back. score is optional. Any
    * other missing field throws, and earlier items of the same reply stay cached.
    */
   void saveDownloadedData(String memberId, Object response) throws JSONException {
      JSONArray data = (new JSONObject(response.toString())).getJSONObject("result").getJSONArray("data");
      int length = data.length();
      Log.i(TAG, "data length=  " + length);
      if(length > 0) {
         for(int index = 0; index < length; ++index) {
            JSONObject item = data.getJSONObject(index);
            MonitorDataBean record = new MonitorDataBean();
            record.setUserId(memberId);
            record.setDataBaseId(item.getInt("id"));
            record.setCreateDate(item.getString("createTime"));
            record.setMonitorType(item.getInt("monitorType"));
            record.setMonitorRate(item.getInt("monitorRate"));
            record.setMonitorOxygen(item.getInt("monitorOxygen"));
            if(item.has("score")) {
               record.setScore(item.getString("score"));
            }

            record.setMonitorLow(item.getInt("monitorLow"));
            record.setMonitorHigh(item.getInt("monitorHigh"));
            record.setPi((float)item.getDouble("monitorPI"));
            record.setMonitorBreath(item.getInt("monitorBreath"));
            record.setSportStep(item.getInt("sportStep"));
            record.setSportDistance(item.getDouble("sportDistance"));
            record.setSportSpeed(item.getDouble("sportSpeed"));
            record.setSportCalorie(item.getInt("sportCalorie"));
            record.setRecordStartTime(item.getString("recordStartTime"));
            record.setRecordEndTime(item.getString("recordEndTime"));
            record.setDataBaseType(17);
            record.setUploaded(true);
            CacheManager.getInstance(this.getApplicationContext()).addRecord(memberId, record.getType(), record);
         }
      }

   }

   /**
    * Sends one record as a one-element uploadData array tagged with memberId, with createTime
    * repeating the end time. If building the JSON throws, for example on a NaN pi, nothing is sent
    * and LocalDataCallback is not called for this record.
    */
   void uploadRecord(String memberId, MonitorDataBean record) {
      try {
         JSONObject request = new JSONObject();
         JSONObject item = new JSONObject();
         JSONArray uploadData = new JSONArray();
         item.put("userId", memberId);
         item.put("rate", record.getMonitorRate());
         item.put("oxygen", record.getMonitorOxygen());
         item.put("lowPressure", record.getMonitorLow());
         item.put("highPressure", record.getMonitorHigh());
         item.put("pi", record.getPi());
         item.put("breath", record.getMonitorBreath());
         item.put("monitorType", record.getMonitorType());
         item.put("recordStartTime", record.getRecordStartTime());
         item.put("recordEndTime", record.getRecordEndTime());
         item.put("createTime", record.getRecordEndTime());
         if(this.uploadPending) {
            this.uploadPending = false;
         }
         uploadData.put(item);
         request.put("uploadData", uploadData);
         request.put("userId", memberId);
         // The reply reaches LocalDataCallback, which calls uploadNextPending, so uploads run
         // strictly one after another.
         UserDataUploader.getInstance(this.getApplicationContext()).uploadUserData(request, this.uploadCallback);
      } catch (JSONException e) {
         Log.e(TAG, e.toString());
      }
   }

   /**
    * Moves currentIndex past the record just sent to the next one not yet uploaded (records
    * downloaded from the server are uploaded already) and sends it for the member being synced.
    */
   void uploadNextPending() {
      // The loop always steps at least once and needs localRecords to be non-null. With uploaded
      // flags [true, false, true, false] and currentIndex 0 it stops at 1. The next call skips 2
      // and stops at 3, and the one after reaches 4, the list size, and uploads nothing.
      do {
         ++this.currentIndex;
      } while(this.currentIndex < this.localRecords.size() && this.localRecords.get(this.currentIndex).isUploaded());
      if(this.currentIndex < this.localRecords.size()) {
         this.uploadRecord(this.currentMemberId == null ? this.userId : this.currentMemberId, this.localRecords.get(this.currentIndex));
      }
   }

   /**
    * Syncs the member at memberIndex: loads its cached records and requests newer ones from the
    * server. Past the end of the list, or when there are no members, it posts the stop message.
    */
   final void syncNextMember() {
      if(this.memberList != null && this.memberList.size() > 0) {
         if(this.memberIndex >= this.memberList.size()) {
            this.stopHandler.sendEmptyMessage(0);
         } else {
            MemberBean member = this.memberList.get(this.memberIndex);
            // The logged-in user has already been synced, skip to the next member
            if(member.getMemberUserId().equals(this.userId)) {
               // Only one entry is skipped per call, and the member after it is taken without a
               // further check.
               ++this.memberIndex;
               if(this.memberIndex < this.memberList.size()) {
                  this.currentMemberId = this.memberList.get(this.memberIndex).getMemberUserId();
               } else {
                  this.stopHandler.sendEmptyMessage(0);
                  return;
               }
            } else {
               this.currentMemberId = member.getMemberUserId();
            }

            if(this.localRecords != null) {
               this.localRecords.clear();
            }

            this.localRecords = CacheManager.getInstance(this.getApplicationContext()).queryDeviceRecords(this.currentMemberId);
            if(this.localRecords != null && this.localRecords.size() > 0) {
               // Starts from the first record's end time and takes a record's end time whenever
               // TimeUtil.isDateAfter(latestDate, it) is false; the result is passed to
               // requestRecordsFrom.
               String latestDate = this.localRecords.get(0).getRecordEndTime();

               for(int index = 0; index < this.localRecords.size(); ++index) {
                  if(!TimeUtil.isDateAfter(latestDate, this.localRecords.get(index).getRecordEndTime())) {
                     latestDate = this.localRecords.get(index).getRecordEndTime();
                  }
               }

               CacheManager.getInstance(this.getApplicationContext()).requestRecordsFrom(this.currentMemberId, latestDate, this.memberDataCallback);
            } else {
               // With no cached records, null is passed in place of a start time.
               CacheManager.getInstance(this.getApplicationContext()).requestRecordsFrom(this.currentMemberId, (String)null, this.memberDataCallback);
            }
         }
      } else {
         this.stopHandler.sendEmptyMessage(0);
      }

   }

   public IBinder onBind(Intent intent) {
      return null;
   }

   public void onCreate() {
      super.onCreate();
      // userId is read once per instance, and every sync this instance runs uses it.
      this.userId = UserPrefs.getInstance(this.getApplicationContext()).getUserId();
   }

   public void onDestroy() {
      super.onDestroy();
      Log.i(TAG, "onDestroy");
   }

   public int onStartCommand(Intent intent, int flags, int startId) {
      // Each start command begins a pass with the logged-in user's cached records, using the same
      // latest-end-time search as syncNextMember; the reply goes to latestDataCallback.
      this.localRecords = CacheManager.getInstance(this.getApplicationContext()).queryDeviceRecords(this.userId);
      if(this.localRecords != null && this.localRecords.size() > 0) {
         String latestDate = this.localRecords.get(0).getRecordEndTime();

         for(int index = 0; index < this.localRecords.size(); ++index) {
            if(!TimeUtil.isDateAfter(latestDate, this.localRecords.get(index).getRecordEndTime())) {
               latestDate = this.localRecords.get(index).getRecordEndTime();
            }
         }

         Log.i(TAG, "latest date= " + latestDate);
         CacheManager.getInstance(this.getApplicationContext()).requestRecordsFrom(this.userId, latestDate, this.latestDataCallback);
      } else {
         CacheManager.getInstance(this.getApplicationContext()).requestRecordsFrom(this.userId, (String)null, this.latestDataCallback);
      }

      return super.onStartCommand(intent, flags, startId);
   }
}
