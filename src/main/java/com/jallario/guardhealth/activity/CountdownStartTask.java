/*
 * Runnable that SmsCodeResponseListener posts to the UI thread once a code request succeeds,
 * locking the countdown text in maingrey.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.R;

class CountdownStartTask
    implements Runnable
{
    final SmsCodeResponseListener listener;

    CountdownStartTask(SmsCodeResponseListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void run()
    {
        listener.activity.countdownText.setClickable(false);
        listener.activity.countdownText.setTextColor(listener.activity.getResources().getColor(R.color.maingrey));
        // secondsLeft is read when the task runs, so the text shows whatever count the activity
        // holds at that moment.
        listener.activity.countdownText.setText((new StringBuilder(String.valueOf(listener.activity.secondsLeft))).append("\u79D2\u540E\u518D\u6B21\u83B7\u53D6").toString());
    }
}
