/*
 * Maps the upload reply to a toast posted on the fragment's uiHandler: state 1 is success, 2 is
 * failure, and any other value is an unknown error.
 */
package com.jallario.gh.fragment;
import com.jallario.gh.manager.ApiCallback;


/**
 * Reports the result of the monitor data upload.
 */class UploadResponseHandler implements ApiCallback {
    final HomeFragment holder;
        UploadResponseHandler(HomeFragment holder) {
            this.holder = holder;
        }
        @Override
        public void onResponse(int state, Object data) {

            switch (state) {
                case 1:
                    // Only success also starts the timed task, through UploadSuccessTask.
                    holder.uiHandler.post(new UploadSuccessTask(this));
                    break;
                case 2:
                    holder.uiHandler.post(new UploadFailTask(this));
                    break;
                default:
                    holder.uiHandler.post(new UploadUnknownErrorTask(this));
            }
        }
    }
