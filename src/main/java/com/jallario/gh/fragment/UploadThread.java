package com.jallario.gh.fragment;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.manager.DeviceManager;
import com.jallario.gh.util.HttpUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Background thread that collects the user, phone and device state into one JSON object and posts
 * it to "insertDeviceIssue.do".
 */
class UploadThread extends Thread {
    final HomeGuardFragment fragment;
    private final int monitorResult;
    private final int monitorResultReason;

    UploadThread(HomeGuardFragment fragment, int monitorResult, int monitorResultReason) {
        this.fragment = fragment;
        this.monitorResult = monitorResult;
        this.monitorResultReason = monitorResultReason;
    }

    @Override
    public void run() {
        JSONObject json = new JSONObject();
        try {
            json.put("userAccount", UserPrefs.getInstance().getUserAccount());
            json.put("monitorResultType", 2);
            json.put("phoneModel", UserPrefs.getInstance().getPhoneModel());
            json.put("systemVersion", UserPrefs.getInstance().getAndroidVersion());

            // The status fields use the string "1" for yes and "2" for no.
            json.put("deviceStatus", DeviceManager.requireInstance().isHeadsetPlugged() ? "1" : "2");
            DeviceManager.requireInstance();
            json.put("volumnStatus", DeviceManager.isVolumeMaxReached() ? "1" : "2");
            json.put("recordStatus", fragment.pendingStop ? "1" : "2");
            // deviceId is sent only while a headset is plugged in. Otherwise it is an empty
            // string.
            json.put("deviceId", DeviceManager.requireInstance().isHeadsetPlugged() ? DeviceManager.requireInstance().getDeviceId() : "");
            json.put("monitorResult", monitorResult);

            // monitorResultReason is added only when monitorResult is 2.
            if (monitorResult == 2) {
                json.put("monitorResultReason", monitorResultReason);
            }

            try {
                Context activity = fragment.getActivity();
                if (activity == null) {
                    return;
                }
                PackageManager packageManager = activity.getPackageManager();
                PackageInfo packageInfo = packageManager.getPackageInfo(
                        activity.getPackageName(), 0);
                // appVersion keeps at most the first 7 characters of versionName.
                json.put("appVersion", packageInfo.versionName.substring(0, Math.min(7, packageInfo.versionName.length())));
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            Context context = fragment.getContext();
            // The post is skipped when the fragment has no context, for example after it has been
            // detached.
            if (context != null) {
                HttpUtil.postJsonWithCallback(context, json, "insertDeviceIssue.do", new DeviceIssueReportCallback(this));
            }
        } catch (JSONException ignored) {
        }
    }
}
