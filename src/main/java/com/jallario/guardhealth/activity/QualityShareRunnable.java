/*
 * Shares the quality report's scroll view to the chosen share target when run; the click listener
 * posts it after a 500 ms delay.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.util.ShareUtil;

 class QualityShareRunnable implements Runnable {

    final QualityReportClickListener listener;
    
     QualityShareRunnable( QualityReportClickListener clickListener )
    {
        super();
        listener = clickListener;
    }
    public void run()
    {
        ShareUtil.shareScrollView(listener.activity, listener.activity.scrollView, listener.activity.shareTarget);
    }
}
