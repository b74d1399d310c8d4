/*
 * Hides the share info text after a ticker result of "5".
 */
package com.jallario.gh.fragment;

import android.view.View;

class TickerResultHideTask implements Runnable {
    final TickerResponseHandler holder;
        TickerResultHideTask(TickerResponseHandler holder) {
            this.holder = holder;
        }
        @Override
        public void run() {
            holder.holder.shareInfoText.setVisibility(View.GONE);
        }
    }
