package com.jallario.guardhealth.activity;

import android.content.Intent;
import android.view.View;

import com.jallario.gh.R;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.fragment.AnalyseMainFragment;
import com.jallario.gh.fragment.DoctorFragment;
import com.jallario.gh.fragment.FriendMainFragment;
import com.jallario.gh.fragment.MineFragment;
import com.jallario.gh.manager.DeviceManager;
import com.jallario.gh.util.ToastUtil;

/**
 * Click handler for the main screen's bottom tabs, the register entry and the guide overlay. Tab
 * indices stored in activity.currentTab: 0 mine, 1 report, 2 monitor, 3 friend, 4 doctor. Every
 * tab switch repaints all tab icons and texts so that only one tab looks selected.
 */
class MainNavClickListener implements View.OnClickListener {
  final MainActivity activity;

  MainNavClickListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    // While devicePluggedIn is set, one click is swallowed and the flag is cleared; the next click
    // is handled normally.
    if (this.activity.devicePluggedIn) {
      this.activity.devicePluggedIn = false;
    } else if (!this.activity.clickThrottle.isClickWithin500Ms()) {
      switch (view.getId()) {
        case R.id.register_tv:
          // Clears both the login flag and the autologin flag before opening registration. The
          // popup is closed after the new activity is started.
          UserPrefs.getInstance(this.activity).setLogin(false);
          UserPrefs.getInstance(this.activity).setAutologin(false);
          this.activity.startActivity(new Intent(this.activity, RegisterActivity_v2.class));
          this.activity.dismissPopup();
          break;
        case R.id.monitor_page_layout:
          // The monitor tab reuses activity.homeFragment instead of building a new fragment.
          // Unlike the other tabs, it is not blocked by the signal level or by an active
          // monitoring session.
          if (this.activity.currentTab != 2) {
            // commitAllowingStateLoss does not throw if the activity state was already saved. The
            // other tabs use commit, which throws IllegalStateException in that case.
            this.activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.home_content, this.activity.homeFragment).commitAllowingStateLoss();
            this.activity.currentTab = 2;
            this.activity.doctorIcon.setImageResource(R.drawable.doctoriconunselected);
            this.activity.doctorText.setTextColor(this.activity.unselectedColor);
            this.activity.monitorUnderline.setImageResource(R.drawable.homemonitorselected);
            this.activity.monitorPageText.setTextColor(this.activity.selectedColor);
            this.activity.reportUnderline.setImageResource(R.drawable.homeanalysenotselected);
            this.activity.reportPageText.setTextColor(this.activity.unselectedColor);
            this.activity.friendUnderline.setImageResource(R.drawable.homefriendnotselected);
            this.activity.friendPageText.setTextColor(this.activity.unselectedColor);
            this.activity.menuUnderline.setImageResource(R.drawable.homeminenotselected);
            this.activity.menuPageText.setTextColor(this.activity.unselectedColor);
          }
          break;
        case R.id.menu_page_layout:
          // There are three paths per tab, chosen by signal level: 1, 0, or anything else. With
          // level 1 or 0 and monitoring active, the click only opens a dialog and the tab stays
          // unchanged.
          if (DeviceManager.requireInstance().getSignalLevel() == 1) {
            if (DeviceManager.requireInstance().isMonitoring()) {
              // The argument is the index of the requested tab, the same value that currentTab
              // would take.
              this.activity.showStopMonitorDialog(0);
              break;
            }
            // A fresh MineFragment is built on every switch. Tapping the tab that is already shown
            // does nothing.
            if (this.activity.currentTab != 0) {
              MineFragment mineFragment = new MineFragment();
              // The noti2Msg extra is removed once used. Only the first switch to this tab after
              // such an intent asks the fragment to refresh.
              if ((this.activity.getIntent() != null)
                  && (this.activity.getIntent().getBooleanExtra("noti2Msg", false))) {
                this.activity.getIntent().removeExtra("noti2Msg");
                mineFragment.setNeedRefresh(true);
              }
              mineFragment.setMineCallback(this.activity.updateListener);
              this.activity.getSupportFragmentManager().beginTransaction()
                  .replace(R.id.home_content, mineFragment).commit();
              this.activity.currentTab = 0;
              // updateGuide runs only after currentTab already holds the new tab index.
              this.activity.updateGuide();
              // Visual state after this block: mine selected; doctor, monitor, report and friend
              // unselected.
              this.activity.doctorIcon.setImageResource(R.drawable.doctoriconunselected);
              this.activity.doctorText.setTextColor(this.activity.unselectedColor);
              this.activity.monitorUnderline.setImageResource(R.drawable.homemonitornotselected);
              this.activity.monitorPageText.setTextColor(this.activity.unselectedColor);
              this.activity.reportUnderline.setImageResource(R.drawable.homeanalysenotselected);
              this.activity.reportPageText.setTextColor(this.activity.unselectedColor);
              this.activity.friendUnderline.setImageResource(R.drawable.homefriendnotselected);
              this.activity.friendPageText.setTextColor(this.activity.unselectedColor);
              this.activity.menuUnderline.setImageResource(R.drawable.homemineselected);
              this.activity.menuPageText.setTextColor(this.activity.selectedColor);
            }
            break;
          }
          // Same as the level 1 path, except that showEndCheckDialog is used instead of
          // showStopMonitorDialog.
          if (DeviceManager.requireInstance().getSignalLevel() == 0) {
            if (DeviceManager.requireInstance().isMonitoring()) {
              this.activity.showEndCheckDialog(0);
              break;
            }
            if (this.activity.currentTab != 0) {
              MineFragment mineFragment = new MineFragment();
              if ((this.activity.getIntent() != null)
                  && (this.activity.getIntent().getBooleanExtra("noti2Msg", false))) {
                this.activity.getIntent().removeExtra("noti2Msg");
                mineFragment.setNeedRefresh(true);
              }
              mineFragment.setMineCallback(this.activity.updateListener);
              this.activity.getSupportFragmentManager().beginTransaction()
                  .replace(R.id.home_content, mineFragment).commit();
              this.activity.currentTab = 0;
              this.activity.updateGuide();
              this.activity.doctorIcon.setImageResource(R.drawable.doctoriconunselected);
              this.activity.doctorText.setTextColor(this.activity.unselectedColor);
              this.activity.monitorUnderline.setImageResource(R.drawable.homemonitornotselected);
              this.activity.monitorPageText.setTextColor(this.activity.unselectedColor);
              this.activity.reportUnderline.setImageResource(R.drawable.homeanalysenotselected);
              this.activity.reportPageText.setTextColor(this.activity.unselectedColor);
              this.activity.friendUnderline.setImageResource(R.drawable.homefriendnotselected);
              this.activity.friendPageText.setTextColor(this.activity.unselectedColor);
              this.activity.menuUnderline.setImageResource(R.drawable.homemineselected);
              this.activity.menuPageText.setTextColor(this.activity.selectedColor);
            }
            break;
          }
          // For any other signal level the switch is not blocked. A toast is shown only if
          // monitoring was active.
          if (DeviceManager.requireInstance().isMonitoring()) {
            ToastUtil.showToast(this.activity.getApplicationContext(), "体检被中断");
          }
          // Stop is signalled even when nothing is being monitored, and before the fragment is
          // replaced.
          DeviceManager.requireInstance().notifyMonitorMustStop();
          if (this.activity.currentTab != 0) {
            MineFragment mineFragment = new MineFragment();
            if ((this.activity.getIntent() != null)
                && (this.activity.getIntent().getBooleanExtra("noti2Msg", false))) {
              this.activity.getIntent().removeExtra("noti2Msg");
              mineFragment.setNeedRefresh(true);
            }
            mineFragment.setMineCallback(this.activity.updateListener);
            this.activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.home_content, mineFragment).commit();
            this.activity.currentTab = 0;
            this.activity.updateGuide();
            this.activity.doctorIcon.setImageResource(R.drawable.doctoriconunselected);
            this.activity.doctorText.setTextColor(this.activity.unselectedColor);
            this.activity.monitorUnderline.setImageResource(R.drawable.homemonitornotselected);
            this.activity.monitorPageText.setTextColor(this.activity.unselectedColor);
            this.activity.reportUnderline.setImageResource(R.drawable.homeanalysenotselected);
            this.activity.reportPageText.setTextColor(this.activity.unselectedColor);
            this.activity.friendUnderline.setImageResource(R.drawable.homefriendnotselected);
            this.activity.friendPageText.setTextColor(this.activity.unselectedColor);
            this.activity.menuUnderline.setImageResource(R.drawable.homemineselected);
            this.activity.menuPageText.setTextColor(this.activity.selectedColor);
          }
          break;
        case R.id.report_page_layout:
          // Report tab: same three-way gating as the mine tab, with 1 as the tab index passed to
          // the dialogs.
          if (DeviceManager.requireInstance().getSignalLevel() == 1) {
            if (DeviceManager.requireInstance().isMonitoring()) {
              this.activity.showStopMonitorDialog(1);
              break;
            }
            // The report fragment gets activity.analyseCallback before it is committed.
            if (this.activity.currentTab != 1) {
              AnalyseMainFragment analyseFragment = new AnalyseMainFragment();
              analyseFragment.setCallback(this.activity.uiResponseListener);
              this.activity.getSupportFragmentManager().beginTransaction()
                  .replace(R.id.home_content, analyseFragment).commit();
              this.activity.currentTab = 1;
              this.activity.updateGuide();
              this.activity.doctorIcon.setImageResource(R.drawable.doctoriconunselected);
              this.activity.doctorText.setTextColor(this.activity.unselectedColor);
              this.activity.monitorUnderline.setImageResource(R.drawable.homemonitornotselected);
              this.activity.monitorPageText.setTextColor(this.activity.unselectedColor);
              // Visual state after this block: report selected, all other tabs unselected.
              this.activity.reportUnderline.setImageResource(R.drawable.homeanalyseselected);
              this.activity.reportPageText.setTextColor(this.activity.selectedColor);
              this.activity.friendUnderline.setImageResource(R.drawable.homefriendnotselected);
              this.activity.friendPageText.setTextColor(this.activity.unselectedColor);
              this.activity.menuUnderline.setImageResource(R.drawable.homeminenotselected);
              this.activity.menuPageText.setTextColor(this.activity.unselectedColor);
            }
            break;
          }
          if (DeviceManager.requireInstance().getSignalLevel() == 0) {
            if (DeviceManager.requireInstance().isMonitoring()) {
              this.activity.showEndCheckDialog(1);
              break;
            }
            if (this.activity.currentTab != 1) {
              AnalyseMainFragment analyseFragment = new AnalyseMainFragment();
              analyseFragment.setCallback(this.activity.uiResponseListener);
              this.activity.getSupportFragmentManager().beginTransaction()
                  .replace(R.id.home_content, analyseFragment).commit();
              this.activity.currentTab = 1;
              this.activity.updateGuide();
              this.activity.doctorIcon.setImageResource(R.drawable.doctoriconunselected);
              this.activity.doctorText.setTextColor(this.activity.unselectedColor);
              this.activity.monitorUnderline.setImageResource(R.drawable.homemonitornotselected);
              this.activity.monitorPageText.setTextColor(this.activity.unselectedColor);
              this.activity.reportUnderline.setImageResource(R.drawable.homeanalyseselected);
              this.activity.reportPageText.setTextColor(this.activity.selectedColor);
              this.activity.friendUnderline.setImageResource(R.drawable.homefriendnotselected);
              this.activity.friendPageText.setTextColor(this.activity.unselectedColor);
              this.activity.menuUnderline.setImageResource(R.drawable.homeminenotselected);
              this.activity.menuPageText.setTextColor(this.activity.unselectedColor);
            }
            break;
          }
          if (DeviceManager.requireInstance().isMonitoring()) {
            ToastUtil.showToast(this.activity.getApplicationContext(), "体检被中断");
          }
          DeviceManager.requireInstance().notifyMonitorMustStop();
          // This path also gives the report fragment activity.uiResponseListener before commit.
          if (this.activity.currentTab != 1) {
            AnalyseMainFragment analyseFragment = new AnalyseMainFragment();
            analyseFragment.setCallback(this.activity.uiResponseListener);
            this.activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.home_content, analyseFragment).commit();
            this.activity.currentTab = 1;
            this.activity.updateGuide();
            this.activity.doctorIcon.setImageResource(R.drawable.doctoriconunselected);
            this.activity.doctorText.setTextColor(this.activity.unselectedColor);
            this.activity.monitorUnderline.setImageResource(R.drawable.homemonitornotselected);
            this.activity.monitorPageText.setTextColor(this.activity.unselectedColor);
            this.activity.reportUnderline.setImageResource(R.drawable.homeanalyseselected);
            this.activity.reportPageText.setTextColor(this.activity.selectedColor);
            this.activity.friendUnderline.setImageResource(R.drawable.homefriendnotselected);
            this.activity.friendPageText.setTextColor(this.activity.unselectedColor);
            this.activity.menuUnderline.setImageResource(R.drawable.homeminenotselected);
            this.activity.menuPageText.setTextColor(this.activity.unselectedColor);
          }
          break;
        // Friend tab, index 3. The new fragment is stored in activity.friendFragment, so that
        // field always points to the most recently created friend fragment.
        case R.id.friend_page_layout:
          if (DeviceManager.requireInstance().getSignalLevel() == 1) {
            if (DeviceManager.requireInstance().isMonitoring()) {
              this.activity.showStopMonitorDialog(3);
              break;
            }
            // No updateGuide call here. The homeguide_ll handler has no guide steps for tabs 3 and
            // 4.
            if (this.activity.currentTab != 3) {
              this.activity.friendFragment = new FriendMainFragment();
              this.activity.friendFragment.setListener(this.activity.activityListener);
              this.activity.getSupportFragmentManager().beginTransaction()
                  .replace(R.id.home_content, this.activity.friendFragment).commit();
              this.activity.currentTab = 3;
              this.activity.doctorIcon.setImageResource(R.drawable.doctoriconunselected);
              this.activity.doctorText.setTextColor(this.activity.unselectedColor);
              this.activity.monitorUnderline.setImageResource(R.drawable.homemonitornotselected);
              this.activity.monitorPageText.setTextColor(this.activity.unselectedColor);
              this.activity.reportUnderline.setImageResource(R.drawable.homeanalysenotselected);
              this.activity.reportPageText.setTextColor(this.activity.unselectedColor);
              this.activity.friendUnderline.setImageResource(R.drawable.homefriendselected);
              this.activity.friendPageText.setTextColor(this.activity.selectedColor);
              this.activity.menuUnderline.setImageResource(R.drawable.homeminenotselected);
              this.activity.menuPageText.setTextColor(this.activity.unselectedColor);
            }
            break;
          }
          if (DeviceManager.requireInstance().getSignalLevel() == 0) {
            if (DeviceManager.requireInstance().isMonitoring()) {
              this.activity.showEndCheckDialog(3);
              break;
            }
            if (this.activity.currentTab != 3) {
              this.activity.friendFragment = new FriendMainFragment();
              this.activity.friendFragment.setListener(this.activity.activityListener);
              this.activity.getSupportFragmentManager().beginTransaction()
                  .replace(R.id.home_content, this.activity.friendFragment).commit();
              this.activity.currentTab = 3;
              this.activity.doctorIcon.setImageResource(R.drawable.doctoriconunselected);
              this.activity.doctorText.setTextColor(this.activity.unselectedColor);
              this.activity.monitorUnderline.setImageResource(R.drawable.homemonitornotselected);
              this.activity.monitorPageText.setTextColor(this.activity.unselectedColor);
              this.activity.reportUnderline.setImageResource(R.drawable.homeanalysenotselected);
              this.activity.reportPageText.setTextColor(this.activity.unselectedColor);
              this.activity.friendUnderline.setImageResource(R.drawable.homefriendselected);
              this.activity.friendPageText.setTextColor(this.activity.selectedColor);
              this.activity.menuUnderline.setImageResource(R.drawable.homeminenotselected);
              this.activity.menuPageText.setTextColor(this.activity.unselectedColor);
            }
            break;
          }
          // When monitoring was active, PiAnalysActivity is started with extra "out" in addition
          // to the toast. Both happen before the stop is signalled.
          if (DeviceManager.requireInstance().isMonitoring()) {
            ToastUtil.showToast(this.activity.getApplicationContext(), "体检被中断");
            Intent intent = new Intent(this.activity, PiAnalysActivity.class);
            intent.putExtra("out", "out");
            this.activity.startActivity(intent);
          }
          DeviceManager.requireInstance().notifyMonitorMustStop();
          if (this.activity.currentTab != 3) {
            this.activity.friendFragment = new FriendMainFragment();
            this.activity.friendFragment.setListener(this.activity.activityListener);
            this.activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.home_content, this.activity.friendFragment).commit();
            this.activity.currentTab = 3;
            this.activity.monitorUnderline.setImageResource(R.drawable.homemonitornotselected);
            this.activity.monitorPageText.setTextColor(this.activity.unselectedColor);
            this.activity.reportUnderline.setImageResource(R.drawable.homeanalysenotselected);
            this.activity.reportPageText.setTextColor(this.activity.unselectedColor);
            this.activity.friendUnderline.setImageResource(R.drawable.homefriendselected);
            this.activity.friendPageText.setTextColor(this.activity.selectedColor);
            this.activity.menuUnderline.setImageResource(R.drawable.homeminenotselected);
            this.activity.menuPageText.setTextColor(this.activity.unselectedColor);
            this.activity.doctorIcon.setImageResource(R.drawable.doctoriconunselected);
            this.activity.doctorText.setTextColor(this.activity.unselectedColor);
          }
          break;
        // Doctor tab, index 4. Same gating as the other tabs, with a new DoctorFragment on each
        // switch.
        case R.id.doctor_ll:
          if (DeviceManager.requireInstance().getSignalLevel() == 1) {
            if (DeviceManager.requireInstance().isMonitoring()) {
              this.activity.showStopMonitorDialog(4);
              break;
            }
            if (this.activity.currentTab != 4) {
              DoctorFragment doctorFragment = new DoctorFragment();
              this.activity.getSupportFragmentManager().beginTransaction()
                  .replace(R.id.home_content, doctorFragment).commit();
              this.activity.currentTab = 4;
              this.activity.monitorUnderline.setImageResource(R.drawable.homemonitornotselected);
              this.activity.monitorPageText.setTextColor(this.activity.unselectedColor);
              // The doctor tab uses its own icon pair, doctoriconselected and
              // doctoriconunselected, instead of an underline image.
              this.activity.doctorIcon.setImageResource(R.drawable.doctoriconselected);
              this.activity.doctorText.setTextColor(this.activity.selectedColor);
              this.activity.friendUnderline.setImageResource(R.drawable.homefriendnotselected);
              this.activity.friendPageText.setTextColor(this.activity.unselectedColor);
              this.activity.reportUnderline.setImageResource(R.drawable.homeanalysenotselected);
              this.activity.reportPageText.setTextColor(this.activity.unselectedColor);
              this.activity.menuUnderline.setImageResource(R.drawable.homeminenotselected);
              this.activity.menuPageText.setTextColor(this.activity.unselectedColor);
            }
            break;
          }
          if (DeviceManager.requireInstance().getSignalLevel() == 0) {
            if (DeviceManager.requireInstance().isMonitoring()) {
              this.activity.showEndCheckDialog(4);
              break;
            }
            if (this.activity.currentTab != 4) {
              DoctorFragment doctorFragment = new DoctorFragment();
              this.activity.getSupportFragmentManager().beginTransaction()
                  .replace(R.id.home_content, doctorFragment).commit();
              this.activity.currentTab = 4;
              this.activity.friendUnderline.setImageResource(R.drawable.homefriendnotselected);
              this.activity.friendPageText.setTextColor(this.activity.unselectedColor);
              this.activity.monitorUnderline.setImageResource(R.drawable.homemonitornotselected);
              this.activity.monitorPageText.setTextColor(this.activity.unselectedColor);
              this.activity.doctorIcon.setImageResource(R.drawable.doctoriconselected);
              this.activity.doctorText.setTextColor(this.activity.selectedColor);
              this.activity.reportUnderline.setImageResource(R.drawable.homeanalysenotselected);
              this.activity.reportPageText.setTextColor(this.activity.unselectedColor);
              this.activity.menuUnderline.setImageResource(R.drawable.homeminenotselected);
              this.activity.menuPageText.setTextColor(this.activity.unselectedColor);
            }
            break;
          }
          if (DeviceManager.requireInstance().isMonitoring()) {
            ToastUtil.showToast(this.activity.getApplicationContext(), "体检被中断");
          }
          DeviceManager.requireInstance().notifyMonitorMustStop();
          if (this.activity.currentTab != 4) {
            this.activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.home_content, new DoctorFragment()).commit();
            this.activity.currentTab = 4;
            this.activity.friendUnderline.setImageResource(R.drawable.homefriendnotselected);
            this.activity.friendPageText.setTextColor(this.activity.unselectedColor);
            this.activity.monitorUnderline.setImageResource(R.drawable.homemonitornotselected);
            this.activity.monitorPageText.setTextColor(this.activity.unselectedColor);
            this.activity.doctorIcon.setImageResource(R.drawable.doctoriconselected);
            this.activity.doctorText.setTextColor(this.activity.selectedColor);
            this.activity.reportUnderline.setImageResource(R.drawable.homeanalysenotselected);
            this.activity.reportPageText.setTextColor(this.activity.unselectedColor);
            this.activity.menuUnderline.setImageResource(R.drawable.homeminenotselected);
            this.activity.menuPageText.setTextColor(this.activity.unselectedColor);
          }
          break;
        case R.id.homeguide_ll:
          // With the guide disabled, a tap on the overlay just hides it with View.GONE.
          if (!this.activity.guideEnabled) {
            this.activity.homeGuideLayout.setVisibility(View.GONE);
            break;
          }
          // Each tap advances the guide of the current tab by one page
          switch (this.activity.currentTab) {
            case 0:
              // Mine guide: step 1 shows image 01, step 2 shows image 02, step 3 hides the
              // overlay. The counter stops at 3, so later taps only hide it again. Other values
              // are ignored.
              switch (this.activity.mineGuideStep) {
                case 1:
                  this.activity.homeGuideLayout.setBackgroundResource(R.drawable.mineguide01);
                  this.activity.mineGuideStep = this.activity.mineGuideStep + 1;
                  break;
                case 2:
                  this.activity.homeGuideLayout.setBackgroundResource(R.drawable.mineguide02);
                  this.activity.mineGuideStep = this.activity.mineGuideStep + 1;
                  break;
                case 3:
                  this.activity.homeGuideLayout.setVisibility(View.GONE);
                  break;
                default:
                  break;
              }
              break;
            case 1:
              // Report guide has two steps. Step 1 shows its only image, step 2 hides the overlay.
              switch (this.activity.analyseGuideStep) {
                case 1:
                  this.activity.homeGuideLayout.setBackgroundResource(R.drawable.analyseguide01);
                  this.activity.analyseGuideStep = this.activity.analyseGuideStep + 1;
                  break;
                case 2:
                  this.activity.homeGuideLayout.setVisibility(View.GONE);
                  break;
                default:
                  break;
              }
              break;
            case 2:
              // Home guide starts at image 02 on step 1, then 03 on step 2, and hides on step 3.
              switch (this.activity.homeGuideStep) {
                case 1:
                  this.activity.homeGuideLayout.setBackgroundResource(R.drawable.homeguide02);
                  this.activity.homeGuideStep = this.activity.homeGuideStep + 1;
                  break;
                case 2:
                  this.activity.homeGuideLayout.setBackgroundResource(R.drawable.homeguide03);
                  this.activity.homeGuideStep = this.activity.homeGuideStep + 1;
                  break;
                case 3:
                  this.activity.homeGuideLayout.setVisibility(View.GONE);
                  break;
                default:
                  break;
              }
              break;
            // Friend and doctor tabs have no guide pages, so taps there leave the overlay as it
            // is.
            default:
              break;
          }
          break;
        default:
          break;
      }
    }
  }
}
