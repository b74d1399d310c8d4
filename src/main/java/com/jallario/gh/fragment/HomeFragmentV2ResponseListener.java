/*
 * Handles account actions picked on the home screen, after first relaying every response to the
 * fragment's dataListener. Request code 0 adds an account, 1 switches account, and 2 is visitor
 * login, acted on only while logged in. In each case, stateCode 1 defers to handleBusyResponse and
 * a true halveVolume() calls confirmExit with a matching action key. Otherwise the action runs at
 * once by opening LoginActivity or logging out and restarting.
 */
package com.jallario.gh.fragment;

import com.jallario.gh.manager.ApiCallback;
import android.content.Intent;

import com.jallario.guardhealth.activity.LoginActivity;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.util.QMJKCloudUtil;

/**
 * 首页账户操作回调
 * 新增账户、切换账户、访客登录
 */
class HomeFragmentV2ResponseListener implements ApiCallback {
    final HomeFragmentV2 fragment;

    HomeFragmentV2ResponseListener(HomeFragmentV2 homeFragmentV2) {
        this.fragment = homeFragmentV2;
    }

    public void onResponse(int requestCode, Object object) {
        // The relay comes before the switch, so the dataListener sees every code, including ones
        // the switch ignores.
        if (this.fragment.dataListener != null) {
            this.fragment.dataListener.onResponse(requestCode, object);
        }
        switch (requestCode) {
            case 0:
                // 新增账户，正在监护时先确认结束监护
                if (this.fragment.stateCode == 1) {
                    handleBusyResponse(object, requestCode);
                } else if (QMJKCloudUtil.getInstance(this.fragment.getActivity()).getDeviceManager().halveVolume()) {
                    this.fragment.confirmExit("addaccount");
                } else {
                    Intent intent = new Intent(this.fragment.getActivity(), LoginActivity.class);
                    // Adding an account sends the literal "none" as data, where switching sends
                    // the chosen object's string.
                    intent.putExtra("data", "none");
                    intent.putExtra("type", "addaccount");
                    this.fragment.getActivity().startActivity(intent);
                }
                break;
            case 1:
                // 切换账户，正在监护时先确认结束监护
                if (this.fragment.stateCode == 1) {
                    handleBusyResponse(object, requestCode);
                } else if (QMJKCloudUtil.getInstance(this.fragment.getActivity()).getDeviceManager().halveVolume()) {
                    // The payload is kept in reportText because the "switchaccount" confirm path
                    // reads it back as the LoginActivity data extra. object must be non-null here
                    // or toString throws.
                    this.fragment.reportText = object.toString();
                    this.fragment.confirmExit("switchaccount");
                } else {
                    Intent intent = new Intent(this.fragment.getActivity(), LoginActivity.class);
                    intent.putExtra("data", object.toString());
                    intent.putExtra("type", "switchaccount");
                    this.fragment.getActivity().startActivity(intent);
                }
                break;
            case 2:
                // Code 2 while not logged in, and any code other than 0, 1 or 2, end with only the
                // relay done.
                if (UserPrefs.getInstance().isLogin()) {
                    // 访客登录，正在监护时先确认结束监护
                    if (this.fragment.stateCode == 1) {
                        handleBusyResponse(object, requestCode);
                    } else if (QMJKCloudUtil.getInstance(this.fragment.getActivity()).getDeviceManager().halveVolume()) {
                        this.fragment.confirmExit("visitorlogin");
                    } else {
                        this.fragment.switchAccountPopup.logoutAndRestart();
                    }
                }
                break;
        }
    }

    private void handleBusyResponse(Object object, int requestCode) {
    }
}
