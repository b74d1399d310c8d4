/*
 * Receives the result of a head-photo change and logs only when the code is 200. Every other code
 * is ignored without any message.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.manager.ApiCallback;
import android.util.Log;


    class PhotoChangeCallback implements ApiCallback {

        PhotoChangeCallback(EditRegisterInforActivity act) {
            activity = act;
        }

        @Override
        public void onResponse(int what, Object obj)
        {
            switch (what)
            {
                case 200:
                    Log.i("GlobalActivity", "photo changed success");
                    break;
                default:
                    break;
            }
        }

        final EditRegisterInforActivity activity;
    }
