/*
 * Dialog click listener that saves the monitor history, then switches the home screen to the tab
 * fixed at construction. History is saved on every click, keyed by user account when logged in and
 * by token otherwise. Only for a tab other than currentTab does it grey the monitor tab, highlight
 * the chosen tab's widgets where it has them, and put that tab's fragment into home_content. It
 * then tells the device manager that monitoring must stop, stores the new tab and calls
 * updateGuide.
 */
package com.jallario.guardhealth.activity;

import android.content.DialogInterface;

import com.jallario.gh.R;
import com.jallario.gh.fragment.AnalyseMainFragment;
import com.jallario.gh.fragment.DoctorFragment;
import com.jallario.gh.fragment.FriendMainFragment;
import com.jallario.gh.fragment.MineFragment;
import com.jallario.gh.manager.DeviceManager;
import com.jallario.gh.manager.MonitorDataManager;
import com.jallario.gh.base.UserPrefs;

class MainTabChangeDialogListener implements DialogInterface.OnClickListener {
    final MainActivity activity;
    /**
     * Expected values are 0 to 4; any other value takes the default branch, which shows
     * MineFragment and highlights the mine widgets like tab 0.
     */
    private final int tabIndex;

    MainTabChangeDialogListener(MainActivity mainActivity, int i) {
        activity = mainActivity;
        this.tabIndex = i;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        if (UserPrefs.getInstance().isLogin()) {
            MonitorDataManager.getInstance().saveHistoryRecord(UserPrefs.getInstance().getUserAccount());
        } else {
            MonitorDataManager.getInstance().saveHistoryRecord(UserPrefs.getInstance().getToken());
        }
        // Choosing the current tab skips all UI work, so no fragment is rebuilt and monitoring is
        // not stopped; only the history save above happens.
        if (activity.currentTab != this.tabIndex) {
            activity.monitorUnderline.setImageResource(R.drawable.homemonitornotselected);
            activity.monitorPageText.setTextColor(activity.unselectedColor);
            // Tabs 2 and 3 swap the fragment but highlight no tab widgets, so for them only the
            // monitor tab's unselected look changes.
            switch (this.tabIndex) {
                case 0:
                    activity.menuUnderline.setImageResource(R.drawable.homemineselected);
                    activity.menuPageText.setTextColor(activity.selectedColor);
                    // replace removes whatever fragment is in home_content before adding the new
                    // one; commit only schedules the transaction, so the swap runs later on the
                    // main thread.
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
            // currentTab is updated before updateGuide is called, so that call runs with the
            // chosen tab already stored.
            activity.currentTab = this.tabIndex;
            activity.updateGuide();
        }
    }
}
