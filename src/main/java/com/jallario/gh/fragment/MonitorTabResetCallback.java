/*
 * Returns the home screen to the monitor tab. It swaps both buttons' backgrounds and text colours,
 * replaces the child container with a new HomeMonitorFragmentV2 and sets stateCode to 0, the same
 * steps as the monitor button's tab switch in HomeFragmentV2ClickListener.
 */
package com.jallario.gh.fragment;

import com.jallario.gh.R;
import com.jallario.gh.Refreshable;

/**
 * 切换回监测页并重置tab状态
 */
class MonitorTabResetCallback implements Refreshable {
    final HomeFragmentV2 fragment;

    MonitorTabResetCallback(HomeFragmentV2 homeFragmentV2) {
        this.fragment = homeFragmentV2;
    }

    @Override
    public void refresh() {
        this.fragment.monitorButton.setBackgroundResource(R.drawable.home_monitor_notselectbg);
        this.fragment.monitorButton.setTextColor(this.fragment.getContext().getResources().getColor(R.color.mainblue));
        this.fragment.guardButton.setBackgroundResource(R.drawable.home_guard_selectbg);
        this.fragment.guardButton.setTextColor(this.fragment.getContext().getResources().getColor(R.color.white));
        this.fragment.getChildFragmentManager().beginTransaction().replace(R.id.homefragmentcontainer_fl, new HomeMonitorFragmentV2()).commit();
        this.fragment.stateCode = 0;

    }
}
