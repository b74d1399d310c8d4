/*
 * Turns the head-photo popup's choice into an action on EditRegisterInforActivity, reached through
 * the InfoClickListener that created it. Only codes 100 and 101 act, and any other code is
 * ignored.
 */
package com.jallario.guardhealth.activity;
import com.jallario.gh.manager.ApiCallback;


    class HeadPickerCallback implements ApiCallback {

        HeadPickerCallback(InfoClickListener listener) {
            parent = listener;
        }

        @Override
        public void onResponse(int code, Object obj) {
            switch (code) {
            case 100:
                // 点击从相册
                parent.activity.pickImageFromGallery();
                break;
            case 101:
                // 点击拍照
                parent.activity.takePhoto();
                break;
            }

        }

        final InfoClickListener parent;
    }
