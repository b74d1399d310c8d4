/*
 * MainDelayedShowRunnable posts this to the UI thread once its wait ends, and it makes the given
 * layout VISIBLE there, since view changes must run on that thread.
 */
package com.jallario.guardhealth.activity;

import android.view.View;
import android.widget.LinearLayout;

class MainShowLayoutRunnable implements Runnable {
    final MainDelayedShowRunnable delayed;
    private final LinearLayout layout;

    MainShowLayoutRunnable(MainDelayedShowRunnable mainDelayedShowRunnable, LinearLayout linearLayout) {
        delayed = mainDelayedShowRunnable;
        this.layout = linearLayout;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.layout.setVisibility(View.VISIBLE);
    }
}
