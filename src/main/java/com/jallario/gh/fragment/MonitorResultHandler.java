/*
 * Turns a finished measurement into a record and reports it. Each message's Bundle fills the
 * fragment's monitorData with the user ID, the readings, the times and the user's profile values,
 * and a BMI is computed. When a network is present, the record is sent as JSON through
 * UserDataUploader. Next the fragment's sample counters are reset. When the fragment's pi, heart
 * rate, breath rate and blood pressure are all positive, the record is cached under the user
 * account. The countdown is restarted and AnalyseLaunchTask is posted after 500 ms. Otherwise only
 * a trace line is written.
 */
package com.jallario.gh.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.jallario.gh.R;
import com.jallario.gh.base.TraceLog;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.manager.CacheManager;
import com.jallario.gh.manager.DeviceManager;
import com.jallario.gh.manager.MonitorDataManager;
import com.jallario.gh.manager.UserDataUploader;
import com.jallario.gh.util.HttpUtil;
import com.jallario.gh.util.ToastUtil;

import java.math.BigDecimal;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MonitorResultHandler extends Handler {
   final HomeMonitorFragment fragment;

   MonitorResultHandler(HomeMonitorFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void handleMessage(Message message) {
      Bundle data = message.getData();
      // A detached fragment has no activity for the prefs, toasts or upload, so the message is
      // dropped before monitorData changes.
      if(!this.fragment.isAdded()) {
         return;
      }
      // 确认当前登录用户ID
      UserPrefs prefs = UserPrefs.getInstance(this.fragment.getActivity());
      String userId = prefs.getCurrentUserId();
      // 待上传的MonitorDataBean
      this.fragment.monitorData.setUserId(userId);
      // Bundle getters return 0 for missing keys, so an absent reading is stored as zero rather
      // than failing.
      this.fragment.monitorData.setScore(String.valueOf(data.getInt("finalScore")));
      // Type 17 matches the record type used when the record is cached by account below.
      this.fragment.monitorData.setDataBaseType(17);

      this.fragment.monitorData.setMonitorRate(data.getInt("rate"));
      this.fragment.monitorData.setMonitorOxygen(data.getInt("oxygen"));
      this.fragment.monitorData.setMonitorLow(data.getInt("low"));
      this.fragment.monitorData.setMonitorHigh(data.getInt("high"));
      this.fragment.monitorData.setPi(data.getFloat("pi"));
      this.fragment.monitorData.setMonitorBreath(data.getInt("breath"));
      this.fragment.monitorData.setPwtt(data.getDouble("pwtt"));
      this.fragment.monitorData.setAwx(data.getDouble("awx"));
      this.fragment.monitorData.setWaveWidth(data.getDouble("waveWidth"));

      // statusText serves as both the create time and the end time, both on the bean and in the
      // JSON.
      this.fragment.monitorData.setCreateDate(this.fragment.statusText);
      this.fragment.monitorData.setMonitorType(1);
      this.fragment.monitorData.setRecordStartTime(this.fragment.startTime);
      this.fragment.monitorData.setRecordEndTime(this.fragment.statusText);
      this.fragment.monitorData.setUploaded(false);
      // 尿酸、血糖
      UserPrefs userPrefs = UserPrefs.getInstance();
      this.fragment.monitorData.setUnicAcid(userPrefs.getUricAcid());
      this.fragment.monitorData.setBloodSugar(userPrefs.getBloodSugar());
      this.fragment.monitorData.setBloodSugarPos(userPrefs.getInfoBloodSugarPosition());
      // 计算BMI
      double height = userPrefs.getHeight().intValue() * 1.0D / 100.0D;
      float weight = userPrefs.getAdjustedWeight();
      // With zero height no BMI is set, and the bean keeps whatever BMI it already had.
      if(height != 0.0D) {
         // Mode 4 of setScale rounds half up to one decimal. For example, 70 kg at 1.75 m gives
         // 22.857, stored as 22.9.
         this.fragment.monitorData.setBmi((new BigDecimal(weight / height / height)).setScale(1, 4).floatValue());
      }

      // 上传监测结果到服务端
      if (!HttpUtil.isNetworkConnected(fragment.getActivity())) {
         // Without a network the record is only kept locally. The reset and caching below still
         // run.
         ToastUtil.showToast(fragment.getActivity(), fragment.getString(R.string.common_no_network));
      } else {
         try {
            // Payload shape: {"uploadData": [record], "userId": id}, with exactly one record per
            // message.
            JSONObject jsonObject = new JSONObject();
            JSONObject monitorRecord = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            monitorRecord.put("userId", userId);
            monitorRecord.put("rate", this.fragment.monitorData.getMonitorRate());
            monitorRecord.put("oxygen", this.fragment.monitorData.getMonitorOxygen());
            monitorRecord.put("lowPressure", this.fragment.monitorData.getMonitorLow());
            monitorRecord.put("highPressure", this.fragment.monitorData.getMonitorHigh());
            monitorRecord.put("pi", this.fragment.monitorData.getPi());
            monitorRecord.put("breath", this.fragment.monitorData.getMonitorBreath());
            monitorRecord.put("pwtt", this.fragment.monitorData.getPwtt());
            monitorRecord.put("awx", this.fragment.monitorData.getAwx());
            monitorRecord.put("waveWidth", this.fragment.monitorData.getWaveWidth());

            monitorRecord.put("monitorType", 1);
            monitorRecord.put("recordStartTime", this.fragment.startTime);
            monitorRecord.put("recordEndTime", this.fragment.statusText);
            monitorRecord.put("createTime", this.fragment.statusText);
            monitorRecord.put("bloodSugar", this.fragment.monitorData.getBloodSugar());
            monitorRecord.put("bloodSugarPos", this.fragment.monitorData.getBloodSugarPos());
            monitorRecord.put("unicAcid", this.fragment.monitorData.getUnicAcid());
            monitorRecord.put("bmi", this.fragment.monitorData.getBmi());
            monitorRecord.put("phoneMemory", userPrefs.getTotalMemory());
            monitorRecord.put("androidVersion", userPrefs.getAndroidVersion());
            monitorRecord.put("phoneModel", userPrefs.getPhoneModel());
            monitorRecord.put("phoneVersion", userPrefs.getPhoneVersion());
            monitorRecord.put("deviceId", userPrefs.getDeviceId());
            monitorRecord.put("deviceType", DeviceManager.getInstance().getDeviceType());

            jsonArray.put(monitorRecord);
            jsonObject.put("uploadData", jsonArray);
            jsonObject.put("userId", userId);
            // The upload result goes to the fragment's monitorListener, not to this handler.
            UserDataUploader.getInstance(fragment.getActivity()).uploadUserData(jsonObject, fragment.monitorListener);
         } catch (JSONException e) {
            Log.e(HomeMonitorFragment.TAG, e.toString());
            // A JSON failure skips the upload but not the reset and caching that follow.
            ToastUtil.showToast(fragment.getActivity(), "upload monitor bean catch error");
         }
      }
      // The counters and cursor are cleared whether or not the upload was attempted, so the next
      // session starts from zero.
      fragment.sampleCount = 0;
      fragment.hrCount = 0;
      fragment.brCount = 0;
      fragment.piCount = 0;
      fragment.oxygenCount = 0;
      fragment.bpCount = 0;
      fragment.pulseCount = 0;
      fragment.waveCount = 0;
      fragment.cursor = 0;
      // 跳转到监测分析界面
      if (fragment.piValue > 0 && fragment.heartRate > 0 && fragment.breathRate > 0 && !(fragment.bpValue <= 0.0F)) {
         // 按用户账号存储监测数据
         CacheManager.getInstance(fragment.getActivity()).addRecord(UserPrefs.getInstance(fragment.getActivity()).getUserAccount(), 17, fragment.monitorData);
         MonitorDataManager.getInstance().loadDataByUser(fragment.monitorData);
         fragment.runCountdown(1, 0);

         // Delays the analysis launch by 500 ms, posted on the fragment's handler.
         fragment.handler.postDelayed(new AnalyseLaunchTask(this), 500L);
      } else {
         TraceLog.logWithCaller("devuser---start MonitorAnalyseActivity is blocked");
      }
   }
}
