/*
 * Hides the share info text when the time ticker reports an error.
 */
package com.jallario.gh.fragment;

import android.view.View;

class TickerErrorHideTask implements Runnable {
    final TickerResponseHandler holder;
        TickerErrorHideTask(TickerResponseHandler holder) {
            this.holder = holder;
        }
        @Override
        public void run() {
            holder.holder.shareInfoText.setVisibility(View.GONE);
        }
    }
