/*
 * Handles taps on the main screen's bottom tabs, keeping activity.currentTab as the shared record
 * of which tab is shown (0 mine, 1 report, 2 monitor, 4 doctor). Each case does nothing if its tab
 * is already current. For each tab but monitor, a running device check sends the click to
 * activity.showEndCheckDialog with the target index instead of switching. A switch sets
 * currentTab, repaints all five indicator icon and text pairs so only the chosen one is in
 * mainblue, and replaces the fragment in home_content.
 */
package com.jallario.guardhealth.activity;

import android.view.View;

import com.jallario.gh.R;
import com.jallario.gh.fragment.AnalyseMainFragment;
import com.jallario.gh.fragment.DoctorFragment;
import com.jallario.gh.fragment.HomeFragmentV2;
import com.jallario.gh.fragment.MineFragment;
import com.jallario.gh.util.QMJKCloudUtil;

// MainActivityV2 tab switching click listener
class MainTabClickListener implements View.OnClickListener {
   /**
    * Activity whose views and currentTab every case reads and writes.
    */
   final MainActivityV2 activity;

   MainTabClickListener(MainActivityV2 parent) {
      activity = parent;
   }

   public void onClick(View view) {
      switch(view.getId()) {
      // Monitor tab: the only one switched to without consulting the device manager's checking
      // state.
      case R.id.monitor_page_layout:
         // The guard keeps a repeat tap from replacing the shown HomeFragmentV2 with a fresh
         // instance.
         if(activity.currentTab != 2) {
            activity.currentTab = 2;
            // All five indicators are set on every switch, not just the old and new ones, so the
            // result does not depend on which tab was current before.
            activity.doctorIconImg.setImageResource(R.drawable.doctoriconunselected);
            activity.doctorText.setTextColor(activity.getResources().getColor(R.color.homemenuntextotselected));
            activity.monitorUnderline.setImageResource(R.drawable.homemonitorselected);
            activity.monitorPageText.setTextColor(activity.getResources().getColor(R.color.mainblue));
            activity.reportUnderline.setImageResource(R.drawable.homeanalysenotselected);
            activity.reportPageText.setTextColor(activity.getResources().getColor(R.color.homemenuntextotselected));
            activity.friendUnderlineImg.setImageResource(R.drawable.homefriendnotselected);
            activity.friendPageText.setTextColor(activity.getResources().getColor(R.color.homemenuntextotselected));
            activity.menuUnderline.setImageResource(R.drawable.homeminenotselected);
            activity.menuPageText.setTextColor(activity.getResources().getColor(R.color.homemenuntextotselected));
            // replace drops whatever fragment home_content held; commit schedules the transaction
            // rather than running it at once.
            activity.getSupportFragmentManager().beginTransaction().replace(R.id.home_content, new HomeFragmentV2()).commit();
         }
         break;
      case R.id.menu_page_layout:
         if(activity.currentTab != 0) {
            // While a check is running the tab is not changed here; currentTab stays as it was and
            // the target index 0 goes to showEndCheckDialog, the same numbering
            // TabSwitchDialogListener switches on.
            if(QMJKCloudUtil.getInstance(activity.getApplicationContext()).getDeviceManager().isChecking()) {
               activity.showEndCheckDialog(0);
            } else {
               activity.currentTab = 0;
               activity.doctorIconImg.setImageResource(R.drawable.doctoriconunselected);
               activity.doctorText.setTextColor(activity.getResources().getColor(R.color.homemenuntextotselected));
               activity.monitorUnderline.setImageResource(R.drawable.homemonitornotselected);
               activity.monitorPageText.setTextColor(activity.getResources().getColor(R.color.homemenuntextotselected));
               activity.reportUnderline.setImageResource(R.drawable.homeanalysenotselected);
               activity.reportPageText.setTextColor(activity.getResources().getColor(R.color.homemenuntextotselected));
               activity.friendUnderlineImg.setImageResource(R.drawable.homefriendnotselected);
               activity.friendPageText.setTextColor(activity.getResources().getColor(R.color.homemenuntextotselected));
               activity.menuUnderline.setImageResource(R.drawable.homemineselected);
               activity.menuPageText.setTextColor(activity.getResources().getColor(R.color.mainblue));
               MineFragment fragment = new MineFragment();
               // noti2Msg is a one-shot flag on the launching intent: when true, the new
               // MineFragment is told to refresh, and the extra is removed so later taps on this
               // tab build a fragment without that request.
               if(activity.getIntent() != null && activity.getIntent().getBooleanExtra("noti2Msg", false)) {
                  activity.getIntent().removeExtra("noti2Msg");
                  fragment.setNeedRefresh(true);
               }

               // The activity's closeHandler is given to the fragment as its callback before the
               // transaction, so it is set by the time the fragment is attached.
               fragment.setMineCallback(activity.closeHandler);
               activity.getSupportFragmentManager().beginTransaction().replace(R.id.home_content, fragment).commit();
            }
         }
         break;
      case R.id.report_page_layout:
         if(activity.currentTab != 1) {
            // Same deferral as the mine tab, with target index 1.
            if(QMJKCloudUtil.getInstance(activity.getApplicationContext()).getDeviceManager().isChecking()) {
               activity.showEndCheckDialog(1);
            } else {
               activity.currentTab = 1;
               activity.doctorIconImg.setImageResource(R.drawable.doctoriconunselected);
               activity.doctorText.setTextColor(activity.getResources().getColor(R.color.homemenuntextotselected));
               activity.monitorUnderline.setImageResource(R.drawable.homemonitornotselected);
               activity.monitorPageText.setTextColor(activity.getResources().getColor(R.color.homemenuntextotselected));
               activity.reportUnderline.setImageResource(R.drawable.homeanalyseselected);
               activity.reportPageText.setTextColor(activity.getResources().getColor(R.color.mainblue));
               activity.friendUnderlineImg.setImageResource(R.drawable.homefriendnotselected);
               activity.friendPageText.setTextColor(activity.getResources().getColor(R.color.homemenuntextotselected));
               activity.menuUnderline.setImageResource(R.drawable.homeminenotselected);
               activity.menuPageText.setTextColor(activity.getResources().getColor(R.color.homemenuntextotselected));
               activity.getSupportFragmentManager().beginTransaction().replace(R.id.home_content, new AnalyseMainFragment()).commit();
            }
         }
         break;
      // The default case sits before doctor_ll; case order has no effect on matching, and an
      // unmatched id does nothing.
      default:
         break;
      // Doctor tab (index 4): the only case that lights doctorIconImg and doctorText; as the last
      // case it needs no break.
      case R.id.doctor_ll:
         if(activity.currentTab != 4) {
            if(QMJKCloudUtil.getInstance(activity.getApplicationContext()).getDeviceManager().isChecking()) {
               activity.showEndCheckDialog(4);
            } else {
               activity.currentTab = 4;
               activity.doctorIconImg.setImageResource(R.drawable.doctoriconselected);
               activity.doctorText.setTextColor(activity.getResources().getColor(R.color.mainblue));
               activity.monitorUnderline.setImageResource(R.drawable.homemonitornotselected);
               activity.monitorPageText.setTextColor(activity.getResources().getColor(R.color.homemenuntextotselected));
               activity.reportUnderline.setImageResource(R.drawable.homeanalysenotselected);
               activity.reportPageText.setTextColor(activity.getResources().getColor(R.color.homemenuntextotselected));
               activity.friendUnderlineImg.setImageResource(R.drawable.homefriendnotselected);
               activity.friendPageText.setTextColor(activity.getResources().getColor(R.color.homemenuntextotselected));
               activity.menuUnderline.setImageResource(R.drawable.homeminenotselected);
               activity.menuPageText.setTextColor(activity.getResources().getColor(R.color.homemenuntextotselected));
               activity.getSupportFragmentManager().beginTransaction().replace(R.id.home_content, new DoctorFragment()).commit();
            }
         }
      }

   }
}
