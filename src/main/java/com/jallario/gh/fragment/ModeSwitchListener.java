/*
 * Handles a confirm button for one of four actions fixed at construction: "guard" swaps in the
 * guard child and sets currentMode to 1, while "addaccount", "switchaccount" and "visitorlogin"
 * put a fresh monitor child back and then leave the current account. Each recognised action asks
 * DeviceManager to stop monitoring; an unrecognised action does nothing.
 */
package com.jallario.gh.fragment;

import android.content.DialogInterface;
import android.content.Intent;

import com.jallario.gh.R;
import com.jallario.guardhealth.activity.LoginActivity;
import com.jallario.gh.manager.DeviceManager;

class ModeSwitchListener implements DialogInterface.OnClickListener {
    final HomeFragment fragment;

    /**
     * Compared with equals, so it must not be null; a value other than the four known ones makes
     * onClick a no-op.
     */
    private final String action;

    ModeSwitchListener(HomeFragment homeFragment, String action) {
        fragment = homeFragment;
        this.action = action;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (action.equals("guard")) {
            fragment.monitorButton.setBackgroundResource(R.drawable.home_monitor_selectbg);
            fragment.monitorButton.setTextColor(fragment.getContext().getResources().getColor(R.color.white));
            fragment.guardButton.setBackgroundResource(R.drawable.home_guard_notselectbg);
            fragment.guardButton.setTextColor(fragment.getContext().getResources().getColor(R.color.mainblue));
            HomeGuardFragment guardFragment = new HomeGuardFragment();
            fragment.getChildFragmentManager().beginTransaction().replace(R.id.homefragmentcontainer_fl, guardFragment).commit();
            // The stop request follows the commit, so the guard child is already queued when
            // monitoring is told to stop.
            DeviceManager.requireInstance().notifyMonitorMustStop();
            fragment.currentMode = 1;
        } else {
            if (action.equals("addaccount")) {
                // Each account action first restores the monitor child, so the home screen is back
                // in monitor view before the account changes.
                HomeMonitorFragment homeMonitorFragment = new HomeMonitorFragment();
                fragment.getChildFragmentManager().beginTransaction().replace(R.id.homefragmentcontainer_fl, homeMonitorFragment).commit();
                DeviceManager.requireInstance().notifyMonitorMustStop();
                Intent accountJumpIntent = new Intent(fragment.getActivity(), LoginActivity.class);
                // addaccount always sends "none" as data, while switchaccount sends
                // fragment.pendingUserId.
                accountJumpIntent.putExtra("data", "none");
                accountJumpIntent.putExtra("type", "addaccount");
                fragment.getActivity().startActivity(accountJumpIntent);
                return;
            }
            if (action.equals("switchaccount")) {
                HomeMonitorFragment homeMonitorFragment = new HomeMonitorFragment();
                fragment.getChildFragmentManager().beginTransaction().replace(R.id.homefragmentcontainer_fl, homeMonitorFragment).commit();
                DeviceManager.requireInstance().notifyMonitorMustStop();
                Intent accountJumpIntent = new Intent(fragment.getActivity(), LoginActivity.class);
                // pendingUserId must be set on the fragment before this dialog is confirmed, or
                // the login screen receives whatever value it still holds.
                accountJumpIntent.putExtra("data", fragment.pendingUserId);
                accountJumpIntent.putExtra("type", "switchaccount");
                fragment.getActivity().startActivity(accountJumpIntent);
                return;
            }
            if (action.equals("visitorlogin")) {
                HomeMonitorFragment homeMonitorFragment = new HomeMonitorFragment();
                fragment.getChildFragmentManager().beginTransaction().replace(R.id.homefragmentcontainer_fl, homeMonitorFragment).commit();
                DeviceManager.requireInstance().notifyMonitorMustStop();
                // Visitor login starts no intent here and hands over to the switch-account popup's
                // logoutAndRestart.
                fragment.switchAccountPopup.logoutAndRestart();
            }
        }
    }
}
