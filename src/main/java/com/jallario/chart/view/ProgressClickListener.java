/*
 * Click handler that passes the value 1 to the DFUProgress listener's onProgress.
 */
package com.jallario.chart.view;

import android.view.View;

class ProgressClickListener implements View.OnClickListener {

    final DFUProgress progress;
    ProgressClickListener(DFUProgress progress) {
        this.progress = progress;
    }

    public void onClick(View v)
    {
        progress.listener.onProgress(1);
    }
}
