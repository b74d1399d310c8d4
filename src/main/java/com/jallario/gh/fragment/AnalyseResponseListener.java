/*
 * Relays each API callback to the analysis fragment's callback field, passing the request code and
 * data through unchanged; nothing is relayed while that field is null.
 */
package com.jallario.gh.fragment;
import com.jallario.gh.manager.ApiCallback;


/**
 * 将回调转发给分析页的监听
 */
class AnalyseResponseListener implements ApiCallback {
    final AnalyseMainFragment fragment;

    AnalyseResponseListener(AnalyseMainFragment analyseMainFragment) {
        this.fragment = analyseMainFragment;
    }

    public void onResponse(int requestCode, Object data) {
        if (this.fragment.callback != null) {
            this.fragment.callback.onResponse(requestCode, data);
        }
    }
}
