/*
 * Used as a dialog button handler: it first saves the monitoring history record, then, if the
 * chosen tab differs from activity.currentTab, clears the monitor indicator, highlights the
 * target's indicator where its case sets one, puts that tab's fragment into home_content and
 * records the new index. The save happens even when no switch follows.
 */
package com.jallario.guardhealth.activity;

import android.content.DialogInterface;

import com.jallario.gh.R;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.fragment.AnalyseMainFragment;
import com.jallario.gh.fragment.DoctorFragment;
import com.jallario.gh.fragment.FriendMainFragment;
import com.jallario.gh.fragment.MineFragment;
import com.jallario.gh.manager.MonitorDataManager;

/**
 * Dialog listener that saves the running record and then switches to the chosen tab.
 */
class TabSwitchDialogListener implements DialogInterface.OnClickListener {
   final MainActivityV2 activity;
   /**
    * Target tab index chosen when the listener is built; fixed for its lifetime.
    */
   private final int tabIndex;

   TabSwitchDialogListener(MainActivityV2 parent, int tabIndex) {
      this.activity = parent;
      this.tabIndex = tabIndex;
   }

   /**
    * which is not read, so any dialog button wired to this listener triggers the same save and
    * switch.
    */
   public void onClick(DialogInterface dialog, int which) {
      // A logged-in user's account is passed to saveHistoryRecord; otherwise the token is passed
      // instead.
      if(UserPrefs.getInstance().isLogin()) {
         MonitorDataManager.getInstance().saveHistoryRecord(UserPrefs.getInstance().getUserAccount());
      } else {
         MonitorDataManager.getInstance().saveHistoryRecord(UserPrefs.getInstance().getToken());
      }

      // The guard makes choosing the current tab a save-only action with no fragment change.
      if(this.activity.currentTab != tabIndex) {
         this.activity.monitorUnderline.setImageResource(R.drawable.homemonitornotselected);
         this.activity.monitorPageText.setTextColor(this.activity.getResources().getColor(R.color.homemenuntextotselected));
         switch(tabIndex) {
            case 0:
               this.activity.menuUnderline.setImageResource(R.drawable.homemineselected);
               this.activity.menuPageText.setTextColor(this.activity.getResources().getColor(R.color.mainblue));
               this.activity.getSupportFragmentManager().beginTransaction().replace(R.id.home_content, new MineFragment()).commit();
               break;
            case 1:
               this.activity.reportUnderline.setImageResource(R.drawable.homeanalyseselected);
               this.activity.reportPageText.setTextColor(this.activity.getResources().getColor(R.color.mainblue));
               this.activity.getSupportFragmentManager().beginTransaction().replace(R.id.home_content, new AnalyseMainFragment()).commit();
               break;
            case 2:
               this.activity.getSupportFragmentManager().beginTransaction().replace(R.id.home_content, new MineFragment()).commit();
               break;
            case 3:
               this.activity.getSupportFragmentManager().beginTransaction().replace(R.id.home_content, new FriendMainFragment()).commit();
               break;
            case 4:
               this.activity.doctorIconImg.setImageResource(R.drawable.doctoriconselected);
               this.activity.doctorText.setTextColor(this.activity.getResources().getColor(R.color.mainblue));
               this.activity.getSupportFragmentManager().beginTransaction().replace(R.id.home_content, new DoctorFragment()).commit();
               break;
            // Any index outside 0 to 4 falls back to the mine tab, the same as case 0.
            default:
               this.activity.menuUnderline.setImageResource(R.drawable.homemineselected);
               this.activity.menuPageText.setTextColor(this.activity.getResources().getColor(R.color.mainblue));
               this.activity.getSupportFragmentManager().beginTransaction().replace(R.id.home_content, new MineFragment()).commit();
         }

         // currentTab is written only after the transaction is committed, and only when a switch
         // took place.
         this.activity.currentTab = tabIndex;
      }

   }
}
