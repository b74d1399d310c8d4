/*
 * Shares the activity's scroll view to its current share target; the click listener posts it 500
 * ms after trimming the layout.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.util.ShareUtil;

 class ShareDelayRunnable implements Runnable {

    final ShareClickListener listener;
    
     ShareDelayRunnable( ShareClickListener listener )
    {
        super();
        this.listener = listener;
    }

    public void run()
    {
        ShareUtil.shareScrollView(listener.activity, listener.activity.scrollView, listener.activity.shareTarget);
    }

}
