/*
 * Dialog click listener that reloads each MonitorDataBean in HomeGuardFragment.monitor_list after
 * saving history, then switches the home screen to the tab fixed at construction. The switch
 * matches MainTabChangeDialogListener: for a new tab it greys the monitor tab, highlights the
 * chosen tab's widgets where it has them, swaps the fragment in home_content, stops monitoring,
 * records currentTab and calls updateGuide.
 */
package com.jallario.guardhealth.activity;

import android.content.DialogInterface;

import com.jallario.gh.R;
import com.jallario.gh.bean.MonitorDataBean;
import com.jallario.gh.fragment.AnalyseMainFragment;
import com.jallario.gh.fragment.DoctorFragment;
import com.jallario.gh.fragment.FriendMainFragment;
import com.jallario.gh.fragment.HomeGuardFragment;
import com.jallario.gh.fragment.MineFragment;
import com.jallario.gh.manager.DeviceManager;
import com.jallario.gh.manager.MonitorDataManager;
import com.jallario.gh.base.UserPrefs;

import java.util.Iterator;

class MainTabSwitchDialogListener implements DialogInterface.OnClickListener {
    final MainActivity activity;
    /**
     * Expected values are 0 to 4; any other value takes the default branch and behaves like tab 0.
     */
    private final int tabIndex;

    MainTabSwitchDialogListener(MainActivity mainActivity, int i) {
        activity = mainActivity;
        this.tabIndex = i;
    }

    /**
     * The history record is keyed by user account when logged in, otherwise by token. Each
     * HomeGuardFragment.monitor_list entry is then reloaded. Both steps run even when the chosen
     * tab is already current.
     */
    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        if (UserPrefs.getInstance().isLogin()) {
            MonitorDataManager.getInstance().saveHistoryRecord(UserPrefs.getInstance().getUserAccount());
        } else {
            MonitorDataManager.getInstance().saveHistoryRecord(UserPrefs.getInstance().getToken());
        }
        // monitor_list is a static field of HomeGuardFragment, read as it stands at click time;
        // each element is cast to MonitorDataBean, so an element of any other type throws
        // ClassCastException.
        Iterator it = HomeGuardFragment.monitor_list.iterator();
        while (it.hasNext()) {
            MonitorDataManager.getInstance().loadMonitorData((MonitorDataBean) it.next());
        }
        // When tabIndex equals currentTab nothing below runs, so the fragment stays and
        // notifyMonitorMustStop is not called.
        if (activity.currentTab != this.tabIndex) {
            activity.monitorUnderline.setImageResource(R.drawable.homemonitornotselected);
            activity.monitorPageText.setTextColor(activity.unselectedColor);
            // For example, tabIndex 4 marks the doctor icon and text as selected and shows
            // DoctorFragment; tabIndex 7 takes the default branch and shows MineFragment with the
            // mine widgets highlighted.
            switch (this.tabIndex) {
                case 0:
                    activity.menuUnderline.setImageResource(R.drawable.homemineselected);
                    activity.menuPageText.setTextColor(activity.selectedColor);
                    // commit only schedules the replace, so the new fragment appears after this
                    // method returns, on the main thread.
                    activity.getSupportFragmentManager().beginTransaction().replace(R.id.home_content, new MineFragment()).commit();
                    break;
                case 1:
                    activity.reportUnderline.setImageResource(R.drawable.homeanalyseselected);
                    activity.reportPageText.setTextColor(activity.selectedColor);
                    activity.getSupportFragmentManager().beginTransaction().replace(R.id.home_content, new AnalyseMainFragment()).commit();
                    break;
                case 2:
                    activity.getSupportFragmentManager().beginTransaction().replace(R.id.home_content, new MineFragment()).commit();
                    break;
                case 3:
                    activity.getSupportFragmentManager().beginTransaction().replace(R.id.home_content, new FriendMainFragment()).commit();
                    break;
                case 4:
                    activity.doctorIcon.setImageResource(R.drawable.doctoriconselected);
                    activity.doctorText.setTextColor(activity.selectedColor);
                    activity.getSupportFragmentManager().beginTransaction().replace(R.id.home_content, new DoctorFragment()).commit();
                    break;
                default:
                    activity.menuUnderline.setImageResource(R.drawable.homemineselected);
                    activity.menuPageText.setTextColor(activity.selectedColor);
                    activity.getSupportFragmentManager().beginTransaction().replace(R.id.home_content, new MineFragment()).commit();
                    break;
            }
            DeviceManager.requireInstance().notifyMonitorMustStop();
            // currentTab is set before updateGuide runs, so that call already sees the chosen tab.
            activity.currentTab = this.tabIndex;
            activity.updateGuide();
        }
    }
}
