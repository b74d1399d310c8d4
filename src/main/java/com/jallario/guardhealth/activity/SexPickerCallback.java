/*
 * Receives the sex popup's choice and posts SexUpdateRunnable to the UI thread with the chosen
 * value for code 1 only. Other codes are ignored.
 */
package com.jallario.guardhealth.activity;
import com.jallario.gh.manager.ApiCallback;


    class SexPickerCallback implements ApiCallback {

        SexPickerCallback(InfoClickListener listener) {
            parent = listener;
        }

        @Override
        public void onResponse(int code, Object obj) {
            switch (code) {
            case 1:
                parent.activity.runOnUiThread(new SexUpdateRunnable(this, obj));
                break;
            }
        }

        final InfoClickListener parent;
    }
