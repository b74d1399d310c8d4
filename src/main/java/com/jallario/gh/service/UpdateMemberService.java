/*
 * Each start command sends the stored user id and user name to GroupRequester.getMember, and
 * MemberFetchListener takes the reply. The handler field holds a ServiceStopHandler built for this
 * service.
 */
package com.jallario.gh.service;

import com.jallario.gh.manager.ApiCallback;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.manager.GroupRequester;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateMemberService extends Service {
   private ApiCallback callback;
   Handler handler;
   static final String TAG = UpdateMemberService.class.getSimpleName();

   public UpdateMemberService() {
      this.handler = new ServiceStopHandler(this);
      this.callback = new MemberFetchListener(this);
   }

   /**
    * A JSONException while building the request is logged, and no request is sent.
    */
   private void uploadUserInfo() {
      JSONObject request = new JSONObject();

      try {
         request.put("userId", UserPrefs.getInstance(UpdateMemberService.this).getUserId());
         request.put("userName", UserPrefs.getInstance(UpdateMemberService.this).getUsername());
         GroupRequester fetcher = GroupRequester.getInstance(UpdateMemberService.this);
         fetcher.getMember(request, this.callback);
      } catch (JSONException e) {
         Log.e(TAG, e.toString());
      }

   }

   public IBinder onBind(Intent intent) {
      return null;
   }

   public void onCreate() {
      super.onCreate();
   }

   public void onDestroy() {
      super.onDestroy();
   }

   public int onStartCommand(Intent intent, int flags, int startId) {
      // A new request goes out on every start command, and the return value comes from the base
      // class.
      this.uploadUserInfo();
      return super.onStartCommand(intent, flags, startId);
   }
}
