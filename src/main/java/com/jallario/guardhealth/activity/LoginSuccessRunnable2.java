package com.jallario.guardhealth.activity;

import android.content.Intent;

import com.jallario.gh.GeneralHealthApplication;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.service.UpdateLocalDataService;
import com.jallario.gh.util.ToastUtil;

class LoginSuccessRunnable2 implements Runnable {
    final LoginResponseHandler owner;
    LoginSuccessRunnable2(LoginResponseHandler response){
        this.owner=response;
    }

    @Override
    public void run() {
        ToastUtil.showToast(owner.activity, "登录成功");
        Intent intent2 = new Intent(owner.activity, MainActivityV2.class);
        UserPrefs.getInstance(owner.activity).setLogin(true);
        owner.activity.startActivity(intent2);
        Intent intent3 = new Intent(owner.activity, UpdateLocalDataService.class);
        owner.activity.startService(intent3);
        GeneralHealthApplication.getInstance().finishAllActivities();
        if (owner.activity.loadingDialog.isShowing()) {
            owner.activity.loadingDialog.dismiss();
        }

        GeneralHealthApplication.timestamp = System.currentTimeMillis();
    }
}
