/*
 * Handles the reply to saving a monitoring record: on code 1 it marks the fragment's record
 * uploaded, keeps the server id, refreshes the cached copy and may request a blood-pressure model;
 * other codes do nothing.
 */
package com.jallario.gh.fragment;

import com.jallario.gh.manager.ApiCallback;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.manager.CacheManager;

import org.json.JSONException;
import org.json.JSONObject;

class MonitorSaveCallback implements ApiCallback {
   final HomeMonitorFragment fragment;

   MonitorSaveCallback(HomeMonitorFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onResponse(int code, Object response) {
      switch(code) {
      case 1:
         this.fragment.monitorData.setUploaded(true);

         try {
            JSONObject result = new JSONObject(response.toString());
            if(result.has("id")) {
               // AnalyseLaunchTask later sends this value as the "id" extra; without an "id" key
               // the previous index is kept.
               this.fragment.selectedIndex = result.getInt("id");
            }
         } catch (JSONException e) {
            // A malformed reply is only logged; the cache update and model request below still
            // run.
            e.printStackTrace();
         }

         // Updates the record cached under type 17 by MonitorResultHandler, now marked as
         // uploaded.
         CacheManager.getInstance(this.fragment.getActivity()).updateBean(UserPrefs.getInstance(this.fragment.getActivity()).getUserAccount(), 17, this.fragment.monitorData);
         // All four inputs must be positive; a single zero, such as a waveWidth of 0.0, skips the
         // request.
         if(this.fragment.monitorData.getPwtt() > 0.0D && this.fragment.monitorData.getAwx() > 0.0D && this.fragment.monitorData.getWaveWidth() > 0.0D && this.fragment.monitorData.getMonitorHigh() > 0) {
            this.fragment.calculator.requestBpModel(this.fragment.monitorData.getPwtt(), this.fragment.monitorData.getMonitorHigh(), this.fragment.monitorData.getAwx(), this.fragment.monitorData.getWaveWidth(), this.fragment.monitorData.getMonitorRate());
         }
      }

   }
}
