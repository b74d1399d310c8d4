/*
 * Routes each broadcast to MainActivity by its action string. A new-message action reruns
 * initDeviceManager. A circle action hides the friend badge and marks the stored circle time. The
 * two volume-alarm actions show or hide the alarm banner. The monitor action simulates a tap on
 * the monitor page. Any other action is ignored.
 */
package com.jallario.guardhealth.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.jallario.gh.R;
import com.jallario.gh.base.TraceLog;
import com.jallario.gh.base.UserPrefs;

class MainBroadcastReceiver extends BroadcastReceiver {
  final MainActivity activity;

  MainBroadcastReceiver(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    String action = intent.getAction();
    if (action.equals("com.jallario.gh.receivenewmesg")) {
      String logText = "devlog---" + String.valueOf(this.activity.getClass()) + "--receive a new message";
      TraceLog.logWithCaller(logText);
      this.activity.initDeviceManager();
    } else if (action.equals("com.jallario.gh.receivenewmesgcircle")) {
      this.activity.msgCountFriend.setVisibility(View.GONE);
      // Keeps the stored value up to its first comma and appends ",true", so "abc,false" becomes
      // "abc,true"; a value with no comma keeps its whole text, so "abc" also becomes "abc,true".
      UserPrefs.getInstance(this.activity)
          .setLastCircleTime(
              UserPrefs.getInstance(this.activity).getLastCircleTime().split(",")[0] + ",true");
    } else if (action.equals("com.jallario.gh.volumealarmshow")) {
      this.activity.showVolumeAlarm();
    } else if (action.equals("com.jallario.gh.volumealarmhide")) {
      this.activity.volumeAlarmLayout.setVisibility(View.GONE);
      // The close control inside the banner is hidden as well.
      LinearLayout closeLayout = (LinearLayout) this.activity.volumeAlarmLayout
          .findViewById(R.id.volclose_ll);
      closeLayout.setVisibility(View.GONE);
    } else if (action.equals("com.jallario.gh.goMonitorMeasure")) {
      this.activity.monitorPageLayout.performClick();
    }
  }
}
