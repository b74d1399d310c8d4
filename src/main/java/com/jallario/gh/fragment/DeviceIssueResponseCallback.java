/*
 * Runs on every reply to its call, whatever the code: it saves the fragment's pulse-wave samples
 * for the current user and may upload a low-rate notice.
 */
package com.jallario.gh.fragment;

import com.jallario.gh.manager.ApiCallback;
import android.text.TextUtils;

import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.util.FileUtil;

class DeviceIssueResponseCallback implements ApiCallback {
   final ConnectionDataThread task;

   DeviceIssueResponseCallback(ConnectionDataThread task) {
      this.task = task;
   }

   @Override
   public void onResponse(int code, Object response) {
      // 保存脉搏波数据到本地
      UserPrefs prefs = UserPrefs.getInstance(this.task.fragment.getActivity());
      String userId = prefs.getCurrentUserId();
      // Saving needs a real user id (non-empty and not ending in "nocurrentuserid") and more than
      // 2048 samples, so exactly 2048 are not saved.
      if(!TextUtils.isEmpty(userId) && !userId.endsWith("nocurrentuserid") && this.task.fragment.waveList.size() > 2048) {
         (new FileUtil()).saveWaveData(this.task.fragment.waveList, userId, this.task.fragment.getActivity());
      }

      // A rate of 109 triggers uploadBpLow; 110 or above does not.
      if(this.task.fragment.monitorData.getMonitorRate() < Integer.valueOf("110").intValue()) {
         this.task.fragment.uploadBpLow();
      }
   }
}
