/*
 * Stops monitoring on the fragment, then writes a trace entry whose text tells this stop task
 * apart from the others.
 */
package com.jallario.gh.fragment;

import com.jallario.gh.base.TraceLog;

class StopMonitorOnceTask implements Runnable {
   final HomeMonitorFragment fragment;

   StopMonitorOnceTask(HomeMonitorFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void run() {
      this.fragment.stopMonitoring();
      TraceLog.logWithCaller("devuser---stopMonitor linenumber 1164");
   }
}
