/*
 * Last step of sharing: shows the title bar again, dismisses the loading dialog and finishes the
 * activity; it is posted 1500 ms after the click.
 */
package com.jallario.guardhealth.activity;

import android.view.View;

import com.jallario.gh.R;

 class ShareFinishRunnable implements Runnable {

    final ShareClickListener listener;
    
     ShareFinishRunnable( ShareClickListener listener )
    {
        super();
        this.listener = listener;
    }

    public void run()
    {
        listener.activity.findViewById(R.id.title_rl).setVisibility(View.VISIBLE);
        listener.activity.loadingDialog.dismiss();
        listener.activity.finish();
    }
}
