/*
 * Applies one monitoring sample to the fragment: fills in a missing breath value, adds each
 * positive reading to its own 60-slot ring buffer, keeps the latest positive value of each reading
 * in fragment fields, and shows those values. It reads and writes views, so it has to run on the
 * UI thread. Zero or negative readings count as absent and leave earlier values on screen.
 */
package com.jallario.gh.fragment;

import android.view.View;

import com.jallario.gh.base.TraceLog;
import com.jallario.gh.bean.MonitorDataBean;

class UpdateSampleRunnable implements Runnable {
   final HomeMonitorFragment fragment;
   /**
    * The sample is taken at construction and is modified by run when breath is filled in.
    */
   private final MonitorDataBean data;

   UpdateSampleRunnable(HomeMonitorFragment fragment, MonitorDataBean data) {
      this.fragment = fragment;
      this.data = data;
   }

   @Override
   public void run() {
      // The anim view text must parse as an integer or parseInt throws. With text 8, breath 0 and
      // rate 72, breath becomes 18.
      if(Integer.parseInt(this.fragment.animView.getText().toString()) <= 10 && this.data.getMonitorBreath() <= 0 && this.data.getMonitorRate() > 0) {
         this.data.setMonitorBreath(this.data.getMonitorRate() / 4);
         TraceLog.logWithCaller("devuser---calcu breath by heartrate:" + this.data.getMonitorRate() / 4);
      }

      // Each buffer has its own counter and slot counter mod 60, so the 61st value (counter 60)
      // overwrites slot 0. Rate goes to heartRates, oxygen to breathRates, high to oxygenValues,
      // low to piValues, pi to bpValues, breath to pulseValues, and pwtt, awx and wave width to
      // waveXs, waveYs and waveZs.
      if(this.data.getMonitorRate() > 0) {
         this.fragment.heartRates[this.fragment.sampleCount % 60] = this.data.getMonitorRate();
         ++this.fragment.sampleCount;
      }

      if(this.data.getMonitorOxygen() > 0) {
         this.fragment.breathRates[this.fragment.hrCount % 60] = this.data.getMonitorOxygen();
         ++this.fragment.hrCount;
      }

      if(this.data.getMonitorHigh() > 0) {
         this.fragment.oxygenValues[this.fragment.brCount % 60] = this.data.getMonitorHigh();
         ++this.fragment.brCount;
      }

      if(this.data.getMonitorLow() > 0) {
         this.fragment.piValues[this.fragment.piCount % 60] = this.data.getMonitorLow();
         ++this.fragment.piCount;
      }

      if(this.data.getPi() > 0.0F) {
         this.fragment.bpValues[this.fragment.oxygenCount % 60] = this.data.getPi();
         ++this.fragment.oxygenCount;
      }

      if(this.data.getMonitorBreath() > 0) {
         this.fragment.pulseValues[this.fragment.bpCount % 60] = this.data.getMonitorBreath();
         ++this.fragment.bpCount;
      }

      if(this.data.getPwtt() > 0.0D) {
         this.fragment.waveXs[this.fragment.pulseCount % 60] = this.data.getPwtt();
         ++this.fragment.pulseCount;
      }

      if(this.data.getAwx() > 0.0D) {
         this.fragment.waveYs[this.fragment.waveCount % 60] = this.data.getAwx();
         ++this.fragment.waveCount;
      }

      if(this.data.getWaveWidth() > 0.0D) {
         this.fragment.waveZs[this.fragment.cursor % 60] = this.data.getWaveWidth();
         ++this.fragment.cursor;
      }

      int high = this.data.getMonitorHigh();
      int low = this.data.getMonitorLow();
      int breath = this.data.getMonitorBreath();
      int oxygen = this.data.getMonitorOxygen();
      int rate = this.data.getMonitorRate();
      float pi = this.data.getPi();
      double pwtt = this.data.getPwtt();
      double awx = this.data.getAwx();
      double waveWidth = this.data.getWaveWidth();
      // High is kept in oxygenValue, low in pulseValue, breath in piValue, oxygen in breathRate,
      // rate in heartRate, pi in bpValue, and pwtt, awx and wave width in heartSum, breathSum and
      // piSum.
      if(high > 0) {
         this.fragment.oxygenValue = high;
      }

      if(low > 0) {
         this.fragment.pulseValue = low;
      }

      if(breath > 0) {
         this.fragment.piValue = breath;
      }

      if(oxygen > 0) {
         this.fragment.breathRate = oxygen;
      }

      if(rate > 0) {
         this.fragment.heartRate = rate;
      }

      if(pi > 0.0F) {
         this.fragment.bpValue = pi;
      }

      if(pwtt > 0.0D) {
         this.fragment.heartSum = pwtt;
      }

      if(awx > 0.0D) {
         this.fragment.breathSum = awx;
      }

      if(waveWidth > 0.0D) {
         this.fragment.piSum = waveWidth;
      }

      // Shown as high/low, for example 120/80, only once both have had a positive value.
      if(this.fragment.oxygenValue > 0 && this.fragment.pulseValue > 0) {
         this.fragment.bpValueView.setText(new StringBuilder(String.valueOf(this.fragment.oxygenValue)).append("/").append(this.fragment.pulseValue).toString());
      }

      if(this.fragment.breathRate > 0) {
         this.fragment.oxygenValueView.setText("" + this.fragment.breathRate);
      }

      if(this.fragment.heartRate > 0) {
         this.fragment.hrValueView.setText("" + this.fragment.heartRate);
      }

      if(this.fragment.piValue > 0) {
         this.fragment.brValueView.setText("" + this.fragment.piValue);
      }

      if(this.fragment.bpValue > 0.0F) {
         this.fragment.piValueView.setText("" + this.fragment.bpValue);
         // Text such as "1.25" has length 4, so with a top text size of 60 or more the larger view
         // is shown; "2.0" has length 3 and stays in the normal view.
         if(this.fragment.textTopSize >= 60.0F && this.fragment.piValueView.getText().length() >= 4) {
            this.fragment.piValueView.setVisibility(View.GONE);
            this.fragment.bigPiValueView.setVisibility(View.VISIBLE);
         } else {
            this.fragment.piValueView.setVisibility(View.VISIBLE);
            this.fragment.bigPiValueView.setVisibility(View.GONE);
         }

         // The large view is updated even while hidden, so it is current when swapped in.
         this.fragment.bigPiValueView.setText("" + this.fragment.bpValue);
      }

   }
}
