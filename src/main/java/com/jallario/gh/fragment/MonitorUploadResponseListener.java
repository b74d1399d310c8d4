/*
 * Maps upload result codes to toasts: 1 posts the success runnable, 2 the failure one, and any
 * other code the unknown-error one. Posting through uiHandler runs each toast on that handler's
 * thread, whatever thread delivered the callback.
 */
package com.jallario.gh.fragment;
import com.jallario.gh.manager.ApiCallback;


class MonitorUploadResponseListener implements ApiCallback {
    final HomeFragmentV2 fragment;

    MonitorUploadResponseListener(HomeFragmentV2 homeFragmentV2) {
        this.fragment = homeFragmentV2;
    }

    public void onResponse(int requestCode, Object object) {
        switch (requestCode) {
            case 1:
                this.fragment.uiHandler.post(new MonitorUploadSuccessRunnable(this));
                return;
            case 2:
                this.fragment.uiHandler.post(new MonitorUploadFailRunnable(this));
                return;
            default:
                this.fragment.uiHandler.post(new MonitorUploadErrorRunnable(this));
                return;
        }
    }
}
