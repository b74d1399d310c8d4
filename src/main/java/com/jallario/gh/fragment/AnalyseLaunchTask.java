/*
 * Opens the monitor analysis screen for the current result, reaching the fragment through the
 * handler and first setting the fragment's detecting flag to true.
 */
package com.jallario.gh.fragment;

import android.content.Intent;

import com.jallario.guardhealth.activity.MonitorAnalyseActivity;

class AnalyseLaunchTask implements Runnable {
   final MonitorResultHandler handler;

   AnalyseLaunchTask(MonitorResultHandler handler) {
      this.handler = handler;
   }

   @Override
   public void run() {
      Intent intent = new Intent(this.handler.fragment.getActivity(), MonitorAnalyseActivity.class);
      this.handler.fragment.detecting = true;
      // Because the flag was just set, "userSelection" is always true; "id" carries selectedIndex,
      // which MonitorSaveCallback fills from the server reply.
      intent.putExtra("userSelection", this.handler.fragment.detecting);
      intent.putExtra("id", this.handler.fragment.selectedIndex);
      intent.putExtra("createTime", this.handler.fragment.statusText);
      this.handler.fragment.startActivity(intent);
   }
}
