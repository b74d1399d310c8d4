/*
 * API callback for an upload that turns the result code into a toast runnable and posts it to the
 * fragment's shared handler. Code 1 means success, 2 means failure, and anything else means an
 * unknown error.
 */
package com.jallario.gh.fragment;
import com.jallario.gh.manager.ApiCallback;


class UploadResultCallback implements ApiCallback {
    final HomeGuardFragment fragment;

    UploadResultCallback(HomeGuardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(int resultCode, Object data) {
        switch (resultCode) {
            case 1:
                HomeGuardFragment.handler.post(new UploadSuccessToast(this));
                break;
            case 2:
                HomeGuardFragment.handler.post(new UploadFailToast(this));
                break;
            // Any other code, including 0 or a negative value, lands here.
            default:
                HomeGuardFragment.handler.post(new UploadErrorToast(this));
                break;
        }
    }
}
