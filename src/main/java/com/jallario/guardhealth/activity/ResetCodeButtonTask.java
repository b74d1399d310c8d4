/*
 * Runnable that sets the SMS countdown text from secondsLeft: at zero the text becomes clickable
 * in mainblue with a fixed label; otherwise it stays locked in maingrey and shows the seconds
 * followed by a suffix.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.R;

class ResetCodeButtonTask
    implements Runnable
{
    final WalletSMSCodeActivity activity;

    ResetCodeButtonTask(WalletSMSCodeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        // Only exactly zero unlocks the text; a negative count falls into the locked branch.
        if(activity.secondsLeft == 0)
        {
            activity.countdownText.setClickable(true);
            activity.countdownText.setTextColor(activity.getResources().getColor(R.color.mainblue));
            activity.countdownText.setText("\u518D\u6B21\u83B7\u53D6");
        } else
        {
            activity.countdownText.setClickable(false);
            activity.countdownText.setTextColor(activity.getResources().getColor(R.color.maingrey));
            activity.countdownText.setText((new StringBuilder(String.valueOf(activity.secondsLeft))).append("\u79D2\u540E\u518D\u6B21\u83B7\u53D6").toString());
        }
    }
}
