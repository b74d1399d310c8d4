/*
 * Runs the Nordic DFU base service, giving null as its notification target.
 */
package com.jallario.gh.service;

import no.nordicsemi.android.dfu.DfuBaseService;

public class DfuService extends DfuBaseService {
   protected Class getNotificationTarget() {
      return null;
   }
}
