/*
 * Receives the message-list API result for MainActivityV2 and moves the badge work onto a Handler:
 * status 1 posts a MessageCountUpdater with the list, status 2 posts a WelcomeMessageChecker, and
 * other statuses do nothing.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.manager.ApiCallback;
import android.os.Handler;

import com.jallario.gh.bean.MessageBean;

import java.util.ArrayList;

// MainActivityV2 message response listener; posts the badge update
class MessageResponseListener implements ApiCallback {
    final MainActivityV2 activity;

    MessageResponseListener(MainActivityV2 parent) {
        activity = parent;
    }

    @Override
    public void onResponse(int statusCode, Object result) {
        switch (statusCode) {
            case 1:
                try {
                    ArrayList list = (ArrayList) result;
                    MessageBean messages[] = new MessageBean[list.size()];
                    list.toArray(messages);
                    // The no-argument Handler uses the calling thread's Looper, so onResponse must
                    // run on a thread that has one.
                    new Handler().post(new MessageCountUpdater(this, list));
                } catch (Exception e) {
                }
                break;

            case 2:
                new Handler().post(new WelcomeMessageChecker(this));
                break;

            default:
                break;
        }
    }
}
