package com.jallario.gh.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.jallario.gh.R;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.bean.MonitorDataBean;
import com.jallario.gh.manager.CacheManager;
import com.jallario.gh.manager.UserDataUploader;
import com.jallario.gh.util.FileUtil;
import com.jallario.gh.util.HttpUtil;
import com.jallario.gh.util.ToastUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Main UI handler for monitor results.
 */
class HomeDelayHandler extends Handler {
	final HomeFragment holder;
        HomeDelayHandler(HomeFragment holder){
            this.holder = holder;
        }
        @Override
        public void handleMessage(Message msg) {

            Bundle bundle = msg.getData();
            String summery = bundle.getString("summery");
            // An empty summary returns before resetValues and stopMonitor, so nothing is saved or
            // reset.
            if (TextUtils.isEmpty(summery)){
                Log.i(HomeFragment.logTag, "summery is null");
                return;
            }

            // 6: sustained monitoring
            if (holder.monitorType == 6) {
                Log.i(HomeFragment.logTag, "monitorType == Constants.FUNCTION_SUSTAIN");
                return;
            }
			// Saving and upload need the activity. The reset below runs even when the fragment is
			// detached.
			if (holder.isAdded()) {
				holder.trimHistory();
				FileUtil fu = new FileUtil();
				// Wave data is keyed by getUserId, while the record below uses getCurrentUserId.
				String userAccountId = UserPrefs.getInstance(holder.getActivity()).getUserId();
				fu.saveWaveData(holder.historyList, userAccountId, holder.getActivity());

                // One bean is reused across sessions, and every field is overwritten below.
                if (holder.lastRecord == null)
                    holder.lastRecord = new MonitorDataBean();


                String userId = UserPrefs.getInstance(holder.getActivity()).getCurrentUserId();
                // A null or placeholder id only raises a toast. The record is still stored and
                // sent under that id.
                if (userId == null || userId.endsWith("nocurrentuserid")) {
                    ToastUtil.showToast(holder.getActivity(), "current user id  is nonsense");
                }
                holder.lastRecord.setUserId(userId);


                holder.lastRecord.setScore(String.valueOf(bundle.getInt("finalScore")));
                // Type 17 must match the type passed to addRecord.
                holder.lastRecord.setDataBaseType(17);
                holder.lastRecord.setMonitorRate(bundle.getInt("rate"));
                holder.lastRecord.setMonitorOxygen(bundle.getInt("oxygen"));
                holder.lastRecord.setMonitorLow(bundle.getInt("low"));
                holder.lastRecord.setMonitorHigh(bundle.getInt("high"));
                holder.lastRecord.setPi(bundle.getFloat("pi"));
                holder.lastRecord.setMonitorBreath(bundle.getInt("breath"));
                holder.lastRecord.setCreateDate(holder.lastStatus);
                holder.lastRecord.setMonitorType(holder.monitorType);
                holder.lastRecord.setRecordStartTime(holder.startTime);
                holder.lastRecord.setRecordEndTime(holder.lastStatus);
                // The record is cached before the network check, so it is kept when offline.
                // Nothing here sets it to uploaded.
                holder.lastRecord.setUploaded(false);
                CacheManager.getInstance(holder.getActivity())
                        .addRecord(UserPrefs.getInstance(holder.getActivity()).getCurrentUserId(), 17, holder.lastRecord);


                // 判断网络状态
                if (!HttpUtil.isNetworkConnected(holder.getActivity())) {
                    ToastUtil.showToast(holder.getActivity(),
                            holder.getString(R.string.common_no_network));
                } else {
                    try {
                        // The payload is {uploadData: [record], userId}. org.json's put throws
                        // JSONException for NaN or infinite numbers, such as a NaN pi.
                        JSONObject params = new JSONObject();
                        JSONObject dataObject = new JSONObject();
                        JSONArray array = new JSONArray();

                        dataObject.put("userId", userId);
                        dataObject.put("rate", holder.lastRecord.getMonitorRate());
                        dataObject.put("oxygen", holder.lastRecord.getMonitorOxygen());
                        dataObject.put("lowPressure", holder.lastRecord.getMonitorLow());
                        dataObject.put("highPressure", holder.lastRecord.getMonitorHigh());
                        dataObject.put("pi", holder.lastRecord.getPi());
                        dataObject.put("breath", holder.lastRecord.getMonitorBreath());
                        dataObject.put("monitorType", holder.monitorType);
                        dataObject.put("recordStartTime", holder.startTime);
                        dataObject.put("recordEndTime", holder.lastStatus);
                        dataObject.put("createTime", holder.lastStatus);
                        array.put(dataObject);

                        params.put("uploadData", array);
                        params.put("userId", userId);

                        UserDataUploader upload = UserDataUploader.getInstance(holder.getActivity());
                        upload.uploadUserData(params, holder.resultListener);
                    } catch (JSONException e) {
                        Log.e(HomeFragment.logTag, e.toString());
                        ToastUtil.showToast(holder.getActivity(), "upload monitor bean catch error");
                    }
                }
			}

			holder.resetValues();

            holder.stopMonitor();

            holder.tasksCompletedView.reset();
            holder.tasksCompletedView.clear();
            holder.tasksCompletedView.setStatus(0);

        }

}
