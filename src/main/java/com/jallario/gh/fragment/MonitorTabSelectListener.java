/*
 * Switches the home screen to monitor mode when the tab is chosen. It swaps the two buttons'
 * backgrounds and text colours, replaces the child container with a new HomeMonitorFragment, and
 * sets currentMode to 0.
 */
package com.jallario.gh.fragment;

import com.jallario.gh.R;
import com.jallario.gh.Refreshable;

/**
 * Callback when fragment tab chosen.
 */class MonitorTabSelectListener implements Refreshable{
    final HomeFragment holder;
    MonitorTabSelectListener(HomeFragment holder){
        this.holder = holder;
    }
    @Override
    public void refresh(){

        holder.monitorButton
                .setBackgroundResource(R.drawable.home_monitor_notselectbg);
        holder.monitorButton.setTextColor(holder.getContext().getResources().getColor(
                R.color.mainblue));
        holder.guardButton.setBackgroundResource(R.drawable.home_guard_selectbg);
        holder.guardButton
                .setTextColor(holder.getContext().getResources().getColor(R.color.white));
        // A new fragment instance is made on every refresh. commit only schedules the replacement,
        // so it takes effect later on the main thread.
        holder.getChildFragmentManager().beginTransaction()
                .replace(R.id.homefragmentcontainer_fl, new HomeMonitorFragment()).commit();
        // Mode 0 marks monitor mode for other code that reads currentMode.
        holder.currentMode = 0;
    }
};
