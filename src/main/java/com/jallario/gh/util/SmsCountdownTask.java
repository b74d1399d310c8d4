/*
 * Timer task that counts an SmsCountdown down by one per run.
 */
package com.jallario.gh.util;

import android.util.Log;

import java.util.TimerTask;

class SmsCountdownTask extends TimerTask {
        final SmsCountdown owner;

        SmsCountdownTask(final SmsCountdown smsCountdown){
            super();
            this.owner = smsCountdown;
        }

        @Override
        public void run() {
            --this.owner.leftSeconds;
            Log.e("", "jsmith--sms left--" + this.owner.leftSeconds);
            // Only an exact 0 ends the count: reset restores 120 and clears the code, and
            // cancelling and nulling the timer stops further runs.
            if (this.owner.leftSeconds == 0) {
                this.owner.reset();
                this.owner.timer.cancel();
                this.owner.timer = null;
            }
        }
}
