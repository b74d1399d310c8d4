/*
 * Runs when the message request reports status 2 and sets the badges without a message list. A
 * logged-in user whose welcome flag is unset gets the friend badge hidden, the mine badge shown,
 * and one welcome MessageBean (type 5, unread, stamped now) stored through CacheManager under
 * their user id; the flag is then set so this happens once. In every other case both badges are
 * hidden.
 */
package com.jallario.guardhealth.activity;

import android.view.View;

import com.jallario.gh.R;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.bean.MessageBean;
import com.jallario.gh.manager.CacheManager;

import java.text.SimpleDateFormat;
import java.util.Date;

// MainActivityV2 welcome message check
class WelcomeMessageChecker implements Runnable {
    final MessageResponseListener parent;

    WelcomeMessageChecker(MessageResponseListener listener) {
        parent = listener;
    }

    public void run() {
        if (UserPrefs.getInstance().isLogin()) {
            if (!UserPrefs.getInstance().isWelcomeMsg()) {
                parent.activity.friendMsgCount.setVisibility(View.GONE);
                parent.activity.mineMsgCount.setVisibility(View.VISIBLE);
                MessageBean bean = new MessageBean();
                // Formatted in the default time zone with a 24-hour clock, so 2 p.m. gives an hour
                // field of 14.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String dateString = format.format(new Date());
                bean.setCreateTime(dateString);
                bean.setMsgContent(parent.activity.getString(R.string.message_welcome));
                bean.setMsgType(5);
                bean.setToUserId(UserPrefs.getInstance().getUserId());
                bean.setReadStatus(0);
                CacheManager.getInstance(parent.activity).addRecord(UserPrefs.getInstance
                        (parent.activity).getUserId(), bean.getType(), bean);
                UserPrefs.getInstance().setWelcomeMsg(true);
            } else {
                parent.activity.friendMsgCount.setVisibility(View.GONE);
                parent.activity.mineMsgCount.setVisibility(View.GONE);
            }
        } else {
            parent.activity.friendMsgCount.setVisibility(View.GONE);
            parent.activity.mineMsgCount.setVisibility(View.GONE);
        }
    }
}
