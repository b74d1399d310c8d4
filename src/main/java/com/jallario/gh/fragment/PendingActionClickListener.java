/*
 * Confirm handler that carries out an action held back until the user agrees, chosen by the key
 * given at construction: "guard", "addaccount", "switchaccount" or "visitorlogin". Any other key
 * does nothing. Every known action stops the device, and the three account actions first put a
 * fresh HomeMonitorFragmentV2 in the child container before opening login or logging out.
 */
package com.jallario.gh.fragment;

import android.content.DialogInterface;
import android.content.Intent;

import com.jallario.gh.R;
import com.jallario.guardhealth.activity.BLEListConnectActivity;
import com.jallario.guardhealth.activity.LoginActivity;
import com.jallario.gh.util.QMJKCloudUtil;

/**
 * 确认结束监护后执行挂起的操作
 * 监护、新增账户、切换账户、访客登录
 */
class PendingActionClickListener implements DialogInterface.OnClickListener {
    final HomeFragmentV2 fragment;
    /**
     * Compared with equals, so the key must be non-null and match exactly, including case.
     */
    private final String action;

    PendingActionClickListener(HomeFragmentV2 homeFragmentV2, String str) {
        this.fragment = homeFragmentV2;
        this.action = str;
    }

    public void onClick(DialogInterface dialog, int which) {
        if (this.action.equals("guard")) {
            // For "guard", the connection screen is started before the device is stopped, and the
            // child page is left as it is.
            this.fragment.startActivity(new Intent(this.fragment.getActivity(), BLEListConnectActivity.class));
            QMJKCloudUtil.getInstance(this.fragment.getActivity()).stopDevice();
            return;
        } else if (this.action.equals("addaccount")) {
            this.fragment.getChildFragmentManager().beginTransaction().replace(R.id.homefragmentcontainer_fl, new HomeMonitorFragmentV2()).commit();
            QMJKCloudUtil.getInstance(this.fragment.getActivity()).stopDevice();
            Intent addIntent = new Intent(this.fragment.getActivity(), LoginActivity.class);
            addIntent.putExtra("data", "none");
            addIntent.putExtra("type", "addaccount");
            this.fragment.getActivity().startActivity(addIntent);
            return;
        } else if (this.action.equals("switchaccount")) {
            this.fragment.getChildFragmentManager().beginTransaction().replace(R.id.homefragmentcontainer_fl, new HomeMonitorFragmentV2()).commit();
            QMJKCloudUtil.getInstance(this.fragment.getActivity()).stopDevice();
            Intent switchIntent = new Intent(this.fragment.getActivity(), LoginActivity.class);
            // reportText holds the payload saved when the switch was first requested in
            // HomeFragmentV2ResponseListener.
            switchIntent.putExtra("data", this.fragment.reportText);
            switchIntent.putExtra("type", "switchaccount");
            this.fragment.getActivity().startActivity(switchIntent);
            return;
        } else if (this.action.equals("visitorlogin")) {
            this.fragment.getChildFragmentManager().beginTransaction().replace(R.id.homefragmentcontainer_fl, new HomeMonitorFragmentV2()).commit();
            QMJKCloudUtil.getInstance(this.fragment.getActivity()).stopDevice();
            this.fragment.switchAccountPopup.logoutAndRestart();
            return;
        } else {
            return;
        }
    }
}
