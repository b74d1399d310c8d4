/*
 * Stops monitoring on the fragment, then writes a trace entry whose text tells this stop task
 * apart from the others.
 */
package com.jallario.gh.fragment;

import com.jallario.gh.base.TraceLog;

class StopMonitorFinalTask implements Runnable {
   final HomeMonitorFragment fragment;

   StopMonitorFinalTask(HomeMonitorFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void run() {
      this.fragment.stopMonitoring();
      TraceLog.logWithCaller("devuser---stopMonitor linenumber 1884");
   }
}
