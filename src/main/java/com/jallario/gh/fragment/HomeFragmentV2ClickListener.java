/*
 * Click handler for the home screen's buttons, dispatching on view id after a shared 500 ms
 * throttle. Register clears the login flags and opens registration, share opens a popup bound to
 * the fragment's analyseListener, and switch account drops a popup under its anchor. The monitor
 * and guard buttons read the fragment's stateCode and halveVolume() from the device manager. From
 * these they choose between stopping monitoring, asking for confirmation, swapping the child page
 * to the monitor fragment, or opening device connection.
 */
package com.jallario.gh.fragment;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import com.jallario.gh.R;
import com.jallario.guardhealth.activity.BLEListConnectActivity;
import com.jallario.guardhealth.activity.RegisterActivity_v2;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.util.ClickThrottle;
import com.jallario.gh.util.QMJKCloudUtil;
import com.jallario.chart.view.ShareChoosePopup;

/**
 * 首页按钮点击监听
 * 分享、注册、切换账户、监测、监护
 */
class HomeFragmentV2ClickListener implements View.OnClickListener {
    final HomeFragmentV2 fragment;

    HomeFragmentV2ClickListener(HomeFragmentV2 homeFragmentV2) {
        this.fragment = homeFragmentV2;
    }

    public void onClick(View v) {
        // When the throttle reports a click within 500 ms, the whole switch is skipped and the tap
        // is ignored.
        if (!ClickThrottle.getInstance().isClickWithin500Ms()) {
            switch (v.getId()) {
                case R.id.register_tv:
                    UserPrefs.getInstance(this.fragment.getActivity()).setLogin(false);
                    UserPrefs.getInstance(this.fragment.getActivity()).setAutologin(false);
                    Intent registerIntent = new Intent(this.fragment.getActivity(), RegisterActivity_v2.class);
                    this.fragment.startActivity(registerIntent);
                    return;
                case R.id.share_rl:
                    ShareChoosePopup popup = new ShareChoosePopup(this.fragment.getContext(), this.fragment.analyseListener);
                    // Weibo and QQ targets are hidden before the popup is shown at the bottom of
                    // the share layout.
                    popup.hideWeiboAndQq();
                    popup.showAtLocation(this.fragment.shareLayout, Gravity.BOTTOM, 0, 0);
                    return;
                case R.id.switchaccount_tv:
                    this.fragment.switchAccountPopup.showAsDropDown(this.fragment.switchAccountLayout);
                    return;
                case R.id.monitor_tv:
                    // With stateCode 1, a true halveVolume() stops monitoring and leaves the tabs
                    // alone. A false result performs the same tab switch as any other nonzero
                    // state. Example: stateCode 1 with halveVolume() false shows the monitor page
                    // and sets stateCode to 0.
                    if (this.fragment.stateCode == 1) {
                        if (QMJKCloudUtil.getInstance(this.fragment.getActivity()).getDeviceManager().halveVolume()) {
                            this.fragment.stopMonitor();
                            return;
                        } else if (this.fragment.stateCode != 0) {
                            this.fragment.monitorButton.setBackgroundResource(R.drawable.home_monitor_notselectbg);
                            this.fragment.monitorButton.setTextColor(this.fragment.getContext().getResources().getColor(R.color.mainblue));
                            this.fragment.guardButton.setBackgroundResource(R.drawable.home_guard_selectbg);
                            this.fragment.guardButton.setTextColor(this.fragment.getContext().getResources().getColor(R.color.white));
                            this.fragment.getChildFragmentManager().beginTransaction().replace(R.id.homefragmentcontainer_fl, new HomeMonitorFragmentV2()).commit();
                            this.fragment.stateCode = 0;
                            return;
                        } else {
                            return;
                        }
                    } else if (this.fragment.stateCode != 0) {
                        this.fragment.monitorButton.setBackgroundResource(R.drawable.home_monitor_notselectbg);
                        this.fragment.monitorButton.setTextColor(this.fragment.getContext().getResources().getColor(R.color.mainblue));
                        this.fragment.guardButton.setBackgroundResource(R.drawable.home_guard_selectbg);
                        this.fragment.guardButton.setTextColor(this.fragment.getContext().getResources().getColor(R.color.white));
                        this.fragment.getChildFragmentManager().beginTransaction().replace(R.id.homefragmentcontainer_fl, new HomeMonitorFragmentV2()).commit();
                        this.fragment.stateCode = 0;
                        return;
                    } else {
                        return;
                    }
                case R.id.guard_tv:
                    // If halveVolume() returns true, confirmExit("guard") asks first. "guard" is
                    // one of the keys PendingActionClickListener handles by opening the same
                    // connection screen and stopping the device. Otherwise the connection screen
                    // opens directly.
                    if (QMJKCloudUtil.getInstance(this.fragment.getActivity()).getDeviceManager().halveVolume()) {
                        this.fragment.confirmExit("guard");
                        return;
                    }
                    this.fragment.startActivity(new Intent(this.fragment.getActivity(), BLEListConnectActivity.class));
                    return;
                default:
                    return;
            }
        }
    }
}
