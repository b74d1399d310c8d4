package com.jallario.gh.fragment;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.jallario.gh.base.TraceLog;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.manager.DeviceManager;
import com.jallario.gh.util.HttpUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Background thread that reports a monitoring outcome to insertDeviceIssue.do with the latest live
 * values, then clears those values.
 */
class ConnectionDataThread extends Thread {
   private final int reason;
   final HomeMonitorFragment fragment;
   private final int resultType;

   ConnectionDataThread(HomeMonitorFragment fragment, int resultType, int reason) {
      this.fragment = fragment;
      this.resultType = resultType;
      this.reason = reason;
   }

   @Override
   public void run() {
      JSONObject jsonObject = new JSONObject();

      // A JSONException skips both the upload and the reset below.
      try {
         // The live fields are copied into monitorData in exactly this pairing. The JSON below
         // reads them back from monitorData, so both must change together.
         this.fragment.monitorData.setMonitorRate(this.fragment.heartRate);
         this.fragment.monitorData.setMonitorBreath(this.fragment.piValue);
         this.fragment.monitorData.setMonitorOxygen(this.fragment.breathRate);
         this.fragment.monitorData.setPi(this.fragment.bpValue);
         this.fragment.monitorData.setMonitorHigh(this.fragment.oxygenValue);
         this.fragment.monitorData.setMonitorLow(this.fragment.pulseValue);
         this.fragment.monitorData.setPwtt(this.fragment.heartSum);
         this.fragment.monitorData.setAwx(this.fragment.breathSum);
         this.fragment.monitorData.setWaveWidth(this.fragment.piSum);

         jsonObject.put("userAccount", UserPrefs.getInstance().getUserAccount());
         jsonObject.put("monitorResultType", 1);
         jsonObject.put("phoneModel", UserPrefs.getInstance().getPhoneModel());
         jsonObject.put("systemVersion", UserPrefs.getInstance().getAndroidVersion());

         // Status flags use "1" for yes and "2" for no.
         jsonObject.put("deviceStatus", DeviceManager.getInstance().isConnected()?"1":"2");
         jsonObject.put("rate", this.fragment.monitorData.getMonitorRate());
         jsonObject.put("oxygen", this.fragment.monitorData.getMonitorOxygen());
         jsonObject.put("lowPressure", this.fragment.monitorData.getMonitorLow());
         jsonObject.put("highPressure", this.fragment.monitorData.getMonitorHigh());
         jsonObject.put("pi", this.fragment.monitorData.getPi());
         jsonObject.put("breath", this.fragment.monitorData.getMonitorBreath());
         jsonObject.put("pwtt", this.fragment.monitorData.getPwtt());
         jsonObject.put("awx", this.fragment.monitorData.getAwx());
         jsonObject.put("waveWidth", this.fragment.monitorData.getWaveWidth());

         jsonObject.put("volumnStatus", DeviceManager.getInstance().isVolumeReady()?"1":"2");
         jsonObject.put("recordStatus", this.fragment.dataReady?"1":"2");
         TraceLog.logWithCaller("devuser---recordAudipPermission---1796:" + this.fragment.dataReady);
         // A reason is sent only when resultType is 2.
         if(this.resultType == 2) {
            jsonObject.put("monitorResultReason", this.reason);
         }

         // Setting device ID
         String deviceId = "";
         // deviceId stays empty when no device is connected.
         if(DeviceManager.getInstance().isConnected()) {
            deviceId = DeviceManager.getInstance().getDeviceId();
         }
         jsonObject.put("deviceId", deviceId);

         jsonObject.put("monitorResult", this.resultType);
         // animView text counts down from 60 and must parse as an integer. Empty text counts as 0,
         // which makes elapsed 60.
         int elapsed = 60 - Integer.parseInt(TextUtils.isEmpty(this.fragment.animView.getText().toString())?"0":this.fragment.animView.getText().toString());
         // 120 wave samples are expected per elapsed second, and errorRate is the missing share as
         // a truncated percent. For example, 30 s with 3000 samples gives (3600 - 3000) / 3600 *
         // 100 = 16. When elapsed is 0 the double division gives NaN or an infinity before the int
         // cast.
         jsonObject.put("errorRate", (int)((double)(elapsed * 120 - this.fragment.waveList.size()) * 1.0D / (double)(elapsed * 120) * 100.0D));

         // Setting App Version Tag
         try {
            Context hostContext = this.fragment.getContext();
            if(hostContext != null) {
               PackageManager packageManager = hostContext.getPackageManager();
               PackageInfo packageInfo = packageManager.getPackageInfo(hostContext.getPackageName(), 0);
               // At most the first 7 characters of versionName are sent.
               jsonObject.put("appVersion", packageInfo.versionName.substring(0, Math.min(7, packageInfo.versionName.length())));
            }
         } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
         }

         // Uploading data to server
         Context context = this.fragment.getContext();
         // getContext returns null once the fragment is detached, and the upload is skipped then.
         if(context != null) {
            HttpUtil.postJsonWithCallback(context, jsonObject, "insertDeviceIssue.do", new DeviceIssueResponseCallback(this));
         }

         // The live values are cleared whether or not the post was made. The callback reads
         // monitorData, not these fields.
         this.fragment.heartRate = 0;
         this.fragment.breathRate = 0;
         this.fragment.piValue = 0;
         this.fragment.bpValue = 0.0F;
         this.fragment.oxygenValue = 0;
         this.fragment.pulseValue = 0;
         this.fragment.heartSum = 0.0D;
         this.fragment.breathSum = 0.0D;
         this.fragment.piSum = 0.0D;
      } catch (JSONException e) {
         // ignored
      }
   }
}
