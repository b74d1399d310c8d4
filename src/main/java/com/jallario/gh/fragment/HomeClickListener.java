/*
 * Routes clicks on the home screen's share, register, switch-account, monitor and guard views,
 * dropping any click inside the throttle window first. The monitor and guard cases swap the child
 * fragment in homefragmentcontainer_fl and flip both buttons' backgrounds and text colours, using
 * currentMode (0 for the monitor child, 1 for the guard child) to skip a swap already in place. A
 * running monitoring session can instead route the click to a stop or exit dialog.
 */
package com.jallario.gh.fragment;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import com.jallario.gh.R;
import com.jallario.guardhealth.activity.RegisterActivity_v2;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.manager.DeviceManager;
import com.jallario.gh.util.ClickThrottle;
import com.jallario.chart.view.ShareChoosePopup;

class HomeClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    HomeClickListener(HomeFragment homeFragment) {
        fragment = homeFragment;
    }

    @Override
    public void onClick(View v) {
        // A click soon after the previous one is ignored, so a double tap cannot open two popups
        // or start two activities.
        if (ClickThrottle.getInstance().isClickWithin500Ms()) {
            return;
        }
        switch (v.getId()) {
            case R.id.share_rl:
                // No share popup opens while monitoring runs at signal level 0.
                if (DeviceManager.requireInstance().getSignalLevel() == 0 && DeviceManager.requireInstance().isMonitoring()) {
                    return;
                }
                ShareChoosePopup popupWindow = new ShareChoosePopup(fragment.getContext(), fragment.readListener);
                // The popup's reduced option set is chosen before it is shown at the bottom,
                // attached to shareLayout's window with no offset.
                popupWindow.hideWeiboAndQq();
                popupWindow.showAtLocation(fragment.shareLayout, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.register_tv:
                // Both login flags are cleared in the stored preferences before the registration
                // screen opens.
                UserPrefs.getInstance(fragment.getActivity()).setLogin(false);
                UserPrefs.getInstance(fragment.getActivity()).setAutologin(false);
                Intent reg_intent = new Intent(fragment.getActivity(), RegisterActivity_v2.class);
                fragment.startActivity(reg_intent);
                break;
            case R.id.switchaccount_tv:
                fragment.switchAccountPopup.showAsDropDown(fragment.switchAccountLayout);
                break;
            case R.id.monitor_tv:
                // The tip is sent before any mode check, so it changes even when the click ends in
                // the stop dialog or does nothing else.
                fragment.fragmentListener.setTip("我是体检");
                // At signal level 1 a running session opens the stop dialog instead of switching;
                // otherwise this branch and the else branch do the same swap.
                if (DeviceManager.requireInstance().getSignalLevel() == 1) {
                    if (DeviceManager.requireInstance().isMonitoring()) {
                        fragment.showStopDialog();
                    } else {
                        // Example: with currentMode 1 the guard child is replaced by a new
                        // HomeMonitorFragment and currentMode becomes 0; with currentMode 0
                        // nothing happens.
                        if (fragment.currentMode != 0) {
                            fragment.monitorButton.setBackgroundResource(R.drawable.home_monitor_notselectbg);
                            fragment.monitorButton.setTextColor(fragment.getContext().getResources().getColor(R.color.mainblue));
                            fragment.guardButton.setBackgroundResource(R.drawable.home_guard_selectbg);
                            fragment.guardButton.setTextColor(fragment.getContext().getResources().getColor(R.color.white));
                            HomeMonitorFragment monitorFragment = new HomeMonitorFragment();
                            fragment.getChildFragmentManager().beginTransaction().replace(R.id.homefragmentcontainer_fl, monitorFragment).commit();
                            fragment.currentMode = 0;
                        }
                    }
                } else {
                    if (fragment.currentMode != 0) {
                        fragment.monitorButton.setBackgroundResource(R.drawable.home_monitor_notselectbg);
                        fragment.monitorButton.setTextColor(fragment.getContext().getResources().getColor(R.color.mainblue));
                        fragment.guardButton.setBackgroundResource(R.drawable.home_guard_selectbg);
                        fragment.guardButton.setTextColor(fragment.getContext().getResources().getColor(R.color.white));
                        HomeMonitorFragment monitorFragment = new HomeMonitorFragment();
                        fragment.getChildFragmentManager().beginTransaction().replace(R.id.homefragmentcontainer_fl, monitorFragment).commit();
                        fragment.currentMode = 0;
                    }
                }
                break;
            case R.id.guard_tv:
                fragment.fragmentListener.setTip("我是监护");
                // Guard is the reverse case: only signal level 0 with an active session asks for
                // confirmation, passing "guard" as the action.
                if (DeviceManager.requireInstance().getSignalLevel() == 0 && DeviceManager.requireInstance().isMonitoring()) {
                    fragment.confirmExit("guard");
                } else {
                    // currentMode 1 marks the guard child as shown, so repeated guard clicks do
                    // not rebuild it.
                    if (fragment.currentMode != 1) {
                        fragment.monitorButton.setBackgroundResource(R.drawable.home_monitor_selectbg);
                        fragment.monitorButton.setTextColor(fragment.getContext().getResources().getColor(R.color.white));
                        fragment.guardButton.setBackgroundResource(R.drawable.home_guard_notselectbg);
                        fragment.guardButton.setTextColor(fragment.getContext().getResources().getColor(R.color.mainblue));
                        HomeGuardFragment guardFragment = new HomeGuardFragment();
                        fragment.getChildFragmentManager().beginTransaction().replace(R.id.homefragmentcontainer_fl, guardFragment).commit();
                        fragment.currentMode = 1;
                    }
                }
                break;
        }
    }
}
