/*
 * Switches the waveform view between heart mode and plain mode when the toggle changes, and
 * relabels the wave-type view to match: checked shows the ECG-style pulse waveform title,
 * unchecked the plain pulse waveform title.
 */
package com.jallario.gh.fragment;

import android.widget.CompoundButton;

class WaveformCheckListener implements CompoundButton.OnCheckedChangeListener {
   final HomeMonitorFragment fragment;

   WaveformCheckListener(HomeMonitorFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onCheckedChanged(CompoundButton button, boolean isChecked) {
      this.fragment.waveView.setHeartMode(isChecked);
      if(isChecked) {
         this.fragment.waveTypeView.setText("心电式脉搏波形图");
      } else {
         this.fragment.waveTypeView.setText("脉搏波形图");
      }

   }
}
