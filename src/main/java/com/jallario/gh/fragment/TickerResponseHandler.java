/*
 * Handles the time ticker reply. State 1 with data "5" hides the share info text. Any other state
 * is treated as an error and also hides it. State 1 with other data leaves the text visible.
 */
package com.jallario.gh.fragment;

import com.jallario.gh.manager.ApiCallback;
import android.util.Log;


/**
 * Handles time ticker response for hiding the share info.
 */
class TickerResponseHandler implements ApiCallback {
final HomeFragment holder;
        TickerResponseHandler(HomeFragment holder) {
            this.holder = holder;
        }
        @Override
        public void onResponse(int state, Object data) {

            switch (state) {
                case 1:
                    Log.i(HomeFragment.logTag, "result = " + data);
                    // data must not be null here, because equals is called on it directly.
                    if (data.equals("5")) {
                        holder.uiHandler.post(new TickerResultHideTask(this));
                    }
                    break;
                default:
                    Log.i(HomeFragment.logTag, "time ticker error");
                    // The hide is posted to uiHandler, so the view changes on that handler's
                    // thread.
                    holder.uiHandler.post(new TickerErrorHideTask(this));
            }
        }
    }
