/*
 * When the no-signal dialog is clicked, restarts the countdown with a second argument chosen by
 * two device checks, then closes the dialog.
 */
package com.jallario.gh.fragment;

import android.content.DialogInterface;

import com.jallario.gh.manager.DeviceManager;
import com.jallario.gh.util.MicrophoneChecker;

class MonitorDialogClickListener implements DialogInterface.OnClickListener {
   final HomeMonitorFragment fragment;

   MonitorDialogClickListener(HomeMonitorFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      // Volume not ready gives 2, a failed recording test gives 3, and passing both gives 6; the
      // recording test only runs once volume is ready.
      if(!DeviceManager.isVolumeReady()) {
         this.fragment.runCountdown(2, 2);
      } else if(!MicrophoneChecker.tryStartRecording(this.fragment.getActivity(), true)) {
         this.fragment.runCountdown(2, 3);
      } else {
         this.fragment.runCountdown(2, 6);
      }

      this.fragment.noSignalDialog.dismiss();
   }
}
