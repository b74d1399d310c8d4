/*
 * Collects the account, phone model, Android version, headset, volume and recording states plus
 * the given monitor result into one JSON object on its own thread, then posts it to
 * insertDeviceIssue.do with a listener for the reply. The post is skipped when the fragment has no
 * context.
 */
package com.jallario.gh.fragment;

import android.content.Context;

import com.jallario.gh.manager.DeviceManager;
import com.jallario.gh.util.HttpUtil;
import com.jallario.gh.util.MicrophoneChecker;
import com.jallario.gh.base.UserPrefs;

import org.json.JSONException;
import org.json.JSONObject;

class DeviceIssueUploader extends Thread {
    final HomeFragment fragment;

    private final int monitorResult;

    DeviceIssueUploader(HomeFragment homeFragment, int monitorResult) {
        fragment = homeFragment;
        this.monitorResult = monitorResult;
    }

    @Override
    public void run() {
        JSONObject json = new JSONObject();

        try {
            json.put("userAccount", UserPrefs.getInstance().getUserAccount());
            json.put("monitorResultType", 2);
            json.put("phoneModel", UserPrefs.getInstance().getPhoneModel());
            json.put("systemVersion", UserPrefs.getInstance().getAndroidVersion());
            // Status fields are the strings "1" for true and "2" for false, unlike the integer
            // monitorResultType.
            json.put("deviceStatus", DeviceManager.requireInstance().isHeadsetPlugged() ? "1" : "2");
            json.put("volumnStatus", DeviceManager.isVolumeMaxReached() ? "1" : "2");
            json.put("recordStatus", MicrophoneChecker.tryStartRecording(fragment.getActivity(), true) ? "1" : "2");
            // With no headset plugged in, deviceId is sent as an empty string.
            json.put("deviceId", DeviceManager.requireInstance().isHeadsetPlugged() ? DeviceManager.getDeviceId() : "");
            json.put("monitorResult", monitorResult);

            Context context = fragment.getContext();
            if (context != null) {
                HttpUtil.postJsonWithCallback(context, json, "insertDeviceIssue.do", new DeviceIssueResponseListener(this));
            }

        } catch (JSONException exc) {
        }
    }
}
