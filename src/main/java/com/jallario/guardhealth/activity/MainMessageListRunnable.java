/*
 * Counts a message list to set the activity's friend and mine badges, and saves a one-time welcome
 * message if needed. Type-1 messages with friendStatus 1 light the friend badge. Unread messages
 * of any other type light the mine badge. When no type-5 message is in the list and the UserPrefs
 * welcome flag is false, a type-5 welcome is cached for the current user and the flag is set.
 */
package com.jallario.guardhealth.activity;

import android.view.View;

import com.jallario.gh.R;
import com.jallario.gh.bean.MessageBean;
import com.jallario.gh.manager.CacheManager;
import com.jallario.gh.base.UserPrefs;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

class MainMessageListRunnable implements Runnable {
    final MainReportCallback handler;
    /**
     * Raw list; each element is cast to MessageBean, so an element of any other type throws
     * ClassCastException.
     */
    private final ArrayList list;

    MainMessageListRunnable(MainReportCallback mainMessageResponseHandler, ArrayList arrayList) {
        this.handler = mainMessageResponseHandler;
        this.list = arrayList;
    }

    @Override // java.lang.Runnable
    public void run() {
        boolean isWelcome = false;
        int mineCount = 0;
        int friendCount = 0;
        // One pass over the list. For example, entries (type 1, friendStatus 1), (type 2, read 0)
        // and (type 5, read 0) give friendCount 1, mineCount 2 and isWelcome true.
        for (int index = 0; index < this.list.size(); index++) {
            if (((MessageBean) this.list.get(index)).getMsgType() == 1 && ((MessageBean) this.list.get(index)).getFriendStatus() == 1) {
                friendCount++;
            }
            if (((MessageBean) this.list.get(index)).getMsgType() != 1 && ((MessageBean) this.list.get(index)).getReadStatus() == 0) {
                mineCount++;
            }
            if (((MessageBean) this.list.get(index)).getMsgType() == 5) {
                isWelcome = true;
            }
        }
        // A type-5 message already in the list skips the UserPrefs check, so the flag is left as
        // it is.
        if (!isWelcome) {
            boolean welcomeShown = UserPrefs.getInstance().isWelcomeMsg();
            if (!welcomeShown) {
                MessageBean messageBean = new MessageBean();
                messageBean.setCreateTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                messageBean.setMsgContent(this.handler.activity.getString(R.string.message_welcome));
                messageBean.setMsgType(5);
                messageBean.setToUserId(UserPrefs.getInstance().getUserId());
                messageBean.setReadStatus(0);
                // setWelcomeMsg comes after addRecord, so if addRecord throws, the flag stays
                // false and a later run tries again.
                CacheManager.getInstance(this.handler.activity).addRecord(UserPrefs.getInstance(this.handler.activity).getUserId(), messageBean.getType(), messageBean);
                UserPrefs.getInstance().setWelcomeMsg(true);
            }
        }
        // The welcome added above is not counted, so it does not light the mine badge during this
        // run.
        if (friendCount > 0) {
            this.handler.activity.msgCountFriend.setVisibility(View.VISIBLE);
        } else {
            this.handler.activity.msgCountFriend.setVisibility(View.GONE);
        }
        if (mineCount > 0) {
            this.handler.activity.msgCountMine.setVisibility(View.VISIBLE);
        } else {
            this.handler.activity.msgCountMine.setVisibility(View.GONE);
        }
    }
}
