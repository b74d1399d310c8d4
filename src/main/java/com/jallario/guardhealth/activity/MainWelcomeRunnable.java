/*
 * Sets the activity's two message badges and adds the one-time welcome message. When logged out,
 * or logged in with the welcome flag already set, both badges are hidden. When logged in with the
 * flag unset, the friend badge is hidden, the mine badge is shown, a type-5 welcome is cached for
 * the user and the flag is set.
 */
package com.jallario.guardhealth.activity;

import android.view.View;

import com.jallario.gh.R;
import com.jallario.gh.bean.MessageBean;
import com.jallario.gh.manager.CacheManager;
import com.jallario.gh.base.UserPrefs;

import java.text.SimpleDateFormat;
import java.util.Date;

class MainWelcomeRunnable implements Runnable {
    final MainReportCallback handler;

    MainWelcomeRunnable(MainReportCallback mainMessageResponseHandler) {
        this.handler = mainMessageResponseHandler;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (UserPrefs.getInstance().isLogin()) {
            boolean welcomeShown = UserPrefs.getInstance().isWelcomeMsg();
            if (!welcomeShown) {
                // The badges are set before the record is built, so the mine badge shows even if a
                // later step throws.
                this.handler.activity.msgCountFriend.setVisibility(View.GONE);
                this.handler.activity.msgCountMine.setVisibility(View.VISIBLE);
                MessageBean messageBean = new MessageBean();
                messageBean.setCreateTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                messageBean.setMsgContent(this.handler.activity.getString(R.string.message_welcome));
                messageBean.setMsgType(5);
                messageBean.setToUserId(UserPrefs.getInstance().getUserId());
                messageBean.setReadStatus(0);
                // The flag is set only after addRecord returns, so an add that throws leaves it
                // false and a later run tries again.
                CacheManager.getInstance(this.handler.activity).addRecord(UserPrefs.getInstance(this.handler.activity).getUserId(), messageBean.getType(), messageBean);
                UserPrefs.getInstance().setWelcomeMsg(true);
                // The return stops the code below from hiding the mine badge that was just shown.
                return;
            }
            this.handler.activity.msgCountFriend.setVisibility(View.GONE);
            this.handler.activity.msgCountMine.setVisibility(View.GONE);
            return;
        }
        this.handler.activity.msgCountFriend.setVisibility(View.GONE);
        this.handler.activity.msgCountMine.setVisibility(View.GONE);
    }
}
