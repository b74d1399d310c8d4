/*
 * Handles the server reply to account registration and drives the rest of the sign-up chain. Code
 * 1 parses the new user ID into the profile, copies any coupon and the hasActivity flag onto the
 * activity, and renames the cached head image after the ID. It then sends the profile to
 * QMJKCloudUtil.bindDevice with RegisterSaveCallback as listener, and that callback uploads the
 * image and posts RegisterSuccessRunnable. Code 2 and all other codes post failure runnables that
 * toast and close the screen. All UI work leaves this method through runOnUiThread.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.manager.ApiCallback;
import android.util.Log;

import com.jallario.gh.base.AppConstants;
import com.jallario.gh.util.QMJKCloudUtil;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

    /**
     * @brief 处理注册结果
     */
    class RegisterResponseHandler implements ApiCallback {

        RegisterResponseHandler(EditRegisterInforActivity act) {
            activity  = act;
        }

        @Override
        public void onResponse(int what, Object obj) {
            switch (what) {
            // 注册成功
            case 1:
                Log.i("GlobalActivity", "add user infor success" + obj.toString());
                String userid;
                try {
                    JSONObject jsObject = new JSONObject(obj.toString());
                    // The user ID is stored on the profile first, because RegisterSaveCallback
                    // reads it back from there to name the image upload.
                    userid = jsObject.getString("userId");
                    activity.profile.setUserId(userid);
                    Log.i("GlobalActivity", "add user infor user id = " + userid);
                    if (jsObject.has("cashcoupon")) {
                        // as in CashCouponHandler, the coupon is kept in a HealthDataBean: cashVal in steps, cashId in distance.
                        JSONObject cashObject = jsObject.getJSONObject("cashcoupon");
                        // The other fields also land in unrelated bean setters: id in dataId,
                        // cashType in maxHeartRate, createTime in averageSpeed, limitEnd in
                        // endTime, limitStart in calorie, status in heartRate and userId in
                        // startTime.
                        activity.cashCoupon.setDataId(cashObject.getInt("id"));
                        activity.cashCoupon.setDistance(cashObject.getString("cashId"));
                        activity.cashCoupon.setMaxHeartRate(cashObject.getInt("cashType"));
                        activity.cashCoupon.setSteps(cashObject.getInt("cashVal"));
                        activity.cashCoupon.setAverageSpeed(cashObject.getString("createTime"));
                        activity.cashCoupon.setEndTime(cashObject.getString("limitEnd"));
                        activity.cashCoupon.setCalorie(cashObject.getString("limitStart"));
                        activity.cashCoupon.setHeartRate(cashObject.getInt("status"));
                        activity.cashCoupon.setStartTime(cashObject.getString("userId"));
                    }
                    if (jsObject.has("hasActivity")) {
                        // changed later decides, in RegisterSuccessRunnable, whether the coupon
                        // dialog or the login screen follows.
                        activity.changed = jsObject.getBoolean("hasActivity");
                    }
                    // 修改文件名
                    String srcFilePath = activity.tempImagePath;
                    // tempImagePath switches to the ID-based name, for example cacheDir +
                    // "1024.png", even when no source file exists. The later upload uses this new
                    // path.
                    activity.tempImagePath = AppConstants.cacheDir + userid + ".png";
                    File file = new File(srcFilePath);
                    if (file.exists()) {
                        file.renameTo(new File(activity.tempImagePath));
                        file.delete();
                    }
                }
                catch (JSONException e)
                {
                    Log.e("GlobalActivity", e.toString());
                    // A reply without a valid userId stops the chain here with a toast and leaves
                    // the screen open.
                    activity.runOnUiThread(new RegisterFailToastRunnable(this));
                    return;
                }
                try {
                    JSONObject jsObject = new JSONObject();
                    jsObject.put("userId", userid);
                    jsObject.put("userAccount", activity.profile.getUserAccount());
                    jsObject.put("birth",  activity.profile.getBirth());
                    jsObject.put("infoHigh", activity.profile.getSystolic());
                    jsObject.put("infoLow", activity.profile.getDiastolic());
                    jsObject.put("sex",  activity.profile.getSex());
                    jsObject.put("height", activity.profile.getHeight());
                    // A weight unit without "公斤" halves the value before sending, so 140 is sent
                    // as 70.
                    if (activity.weightUnit.contains("公斤")) {
                        jsObject.put("weight", activity.profile.getWeight());
                    }
                    else {
                        jsObject.put("weight", activity.profile.getWeight() / 2);
                    }

                    //高血压状况
                    jsObject.put("infoBPSituation", "" + activity.bpSituation);
                    // The listener is set before bindDevice so that the bind reply reaches
                    // RegisterSaveCallback.
                    QMJKCloudUtil.getInstance(activity.getApplicationContext()).setListener(
                            new RegisterSaveCallback(this));
                    QMJKCloudUtil.getInstance(activity.getApplicationContext()).bindDevice(jsObject);
                }
                catch (JSONException e) {
                }
                break;
            case 2:
                activity.runOnUiThread(new RegisterFailFinishRunnable(this));
                break;
            // 注册失败
            default:
                activity.runOnUiThread(new RegisterFailExitRunnable(this));
                break;
            }
        }

        final EditRegisterInforActivity activity;
    }
