/*
 * Main-thread handler that runs the SMS resend countdown on WalletSMSCodeActivity, one what 0
 * message per second. While isCounting is set, each tick decrements secondsLeft, shows it and
 * queues the next tick; reaching zero resets secondsLeft to 60, unlocks the text and stops
 * queuing. If isCounting is false, pending ticks are removed instead.
 */
package com.jallario.guardhealth.activity;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;

class WalletSmsCountdownHandler extends Handler {
    final WalletSMSCodeActivity activity;

    WalletSmsCountdownHandler(WalletSMSCodeActivity parent)
    {
        activity = parent;
    }

    @Override
    public void handleMessage(Message message)
    {
        switch(message.what)
        {
        case 0:
            if(activity.isCounting)
            {
                activity.secondsLeft = activity.secondsLeft - 1;
                activity.countdownText.setText((new StringBuilder(String.valueOf(activity.secondsLeft))).append("\u79D2\u540E\u518D\u6B21\u83B7\u53D6").toString());
                // Starting from 60, the sixtieth tick brings the count to 0; the count text set
                // just above is replaced at once by the fixed label.
                if(activity.secondsLeft <= 0)
                {
                    activity.secondsLeft = 60;
                    activity.countdownText.setText("\u518D\u6B21\u83B7\u53D6");
                    activity.countdownText.setTextColor(Color.parseColor("#ffad03"));
                    activity.isCounting = false;
                    activity.countdownText.setClickable(true);
                    break;
                }
                activity.countdownHandler.sendEmptyMessageDelayed(0, 1000L);
                break;
            }
            activity.countdownHandler.removeMessages(0);
            break;

        default:
            break;
        }
    }
}
