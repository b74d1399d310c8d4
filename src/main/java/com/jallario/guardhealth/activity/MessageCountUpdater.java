/*
 * Turns a fetched message list into badge visibility on MainActivityV2, running on the Handler
 * that MessageResponseListener posts to. One pass counts pending friend messages and unread other
 * messages and notes whether a welcome message is present; if none is and the stored flag is
 * unset, one welcome message is created and cached. Each badge is only shown or hidden.
 */
package com.jallario.guardhealth.activity;

import android.view.View;

import com.jallario.gh.R;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.bean.MessageBean;
import com.jallario.gh.manager.CacheManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

// MainActivityV2 message count update UI callback
class MessageCountUpdater implements Runnable {
    final MessageResponseListener parent;
    /**
     * Every element is cast to MessageBean in run.
     */
    private final ArrayList messages;

    MessageCountUpdater(MessageResponseListener listener, ArrayList msgList) {
        parent = listener;
        messages = msgList;
    }

    public void run() {
        boolean isWelcomeMsgExist = false;
        int mineMsgTotalCount = 0;
        int friendMsgTotalCount = 0;

        // Example: entries (type 1, friendStatus 1), (type 2, read 0), (type 5, read 1) give
        // friend count 1, mine count 1 and welcome found, so nothing is inserted.
        for (int i = 0; i < messages.size(); ++i) {
            if (((MessageBean) messages.get(i)).getMsgType() == 1 && ((MessageBean) messages.get(i)).getFriendStatus() == 1)
                friendMsgTotalCount++;

            if (((MessageBean) messages.get(i)).getMsgType() != 1 &&
                    ((MessageBean) messages.get(i)).getReadStatus() == 0)
                mineMsgTotalCount++;

            if (((MessageBean) messages.get(i)).getMsgType() == 5)
                isWelcomeMsgExist = true;
        }

        // Either a welcome already in the list or the stored flag from an earlier run stops
        // creation.
        if (!isWelcomeMsgExist && !UserPrefs.getInstance().isWelcomeMsg()) {
            MessageBean bean = new MessageBean();
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String dateString = format.format(new Date());
            bean.setCreateTime(dateString);
            bean.setMsgContent(parent.activity.getString(R.string.message_welcome));
            bean.setMsgType(5);
            bean.setToUserId(UserPrefs.getInstance().getUserId());
            bean.setReadStatus(0);
            CacheManager.getInstance(parent.activity).addRecord(UserPrefs.getInstance(parent.activity)
                    .getUserId(), bean.getType(), bean);
            // Setting the flag after caching keeps later runs, and WelcomeMessageChecker, from
            // adding a second welcome.
            UserPrefs.getInstance().setWelcomeMsg(true);
        }

        if (friendMsgTotalCount > 0)
            parent.activity.friendMsgCount.setVisibility(View.VISIBLE);
        else
            parent.activity.friendMsgCount.setVisibility(View.GONE);

        if (mineMsgTotalCount > 0)
            parent.activity.mineMsgCount.setVisibility(View.VISIBLE);
        else
            parent.activity.mineMsgCount.setVisibility(View.GONE);
    }
}
