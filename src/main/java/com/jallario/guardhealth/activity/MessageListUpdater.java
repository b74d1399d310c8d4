/*
 * Applies a loaded message list to MessageMainActivity on the UI thread. It walks the newest
 * window of entries backwards, keeping all but friend messages (type 1) and counting unread ones
 * for the app badge. It then creates and binds the adapter or replaces its items, reapplies select
 * mode, hides the no-data view and reports to the refresh layout. After a load-more it scrolls to
 * the last row.
 */
package com.jallario.guardhealth.activity;

import android.view.View;

import com.jallario.gh.bean.MessageBean;
import com.jallario.gh.util.BadgeUtil;
import com.jallario.gh.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

class MessageListUpdater implements Runnable {
    
    final MessageListCallback callback;
    private final ArrayList messages;
    
    MessageListUpdater(MessageListCallback callback, ArrayList messages) {
        this.callback = callback;
        this.messages = messages;
    }
    
    @Override
    public void run() {
        int i;
        int pisition = 0;
        List<MessageBean> list = new ArrayList();
        i = messages.size() - 1;
        int info = 0;
        // Only the last (pageIndex + 1) * 10 entries are scanned, with the start clamped at 0. For
        // 35 messages, pageIndex 1 scans indices 34 down to 15, and pageIndex 3 scans 34 down to
        // 0.
        int minIndex = messages.size() - (callback.activity.pageIndex + 1) * 10 < 0 ? 0 : messages.size() - (callback.activity.pageIndex + 1) * 10;
        for (i = i + 0; i >= 0 + minIndex; i--) {
            // Walking from the end reverses the order, so the response's last entry becomes the
            // first row.
            if (((MessageBean) messages.get(i)).getMsgType() != 1) {
                list.add((MessageBean) messages.get(i));
                if (((MessageBean) messages.get(i)).getReadStatus() == 0) {
                    info++;
                }
            }
        }
        // The badge counts only unread entries inside the scanned window, and friend messages are
        // excluded.
        if (info > 0) {
            BadgeUtil.setBadgeCount(callback.activity, info);
        } else {
            BadgeUtil.clearBadge(callback.activity);
        }
        if (callback.activity.adapter == null) {
            callback.activity.adapter = new MessageAdapter(callback.activity, list);
            callback.activity.messageListView.bindAdapter(callback.activity.adapter);
        } else {
            callback.activity.adapter.setMessages(list);
            callback.activity.messageListView.refreshList();
        }
        // Reapplies the current mode, which also makes setSelectMode refresh the list once more.
        if (callback.activity.adapter.isSelectMode()) {
            callback.activity.adapter.setSelectMode(true);
        } else {
            callback.activity.adapter.setSelectMode(false);
        }
        callback.activity.noDataView.setVisibility(View.GONE);
        if (callback.activity.isRefresh) {
            callback.activity.refreshLayout.showRefreshResult(0);
            // The adapter already copied these items, so clearing this local list does not empty
            // the rows.
            list.clear();
        } else {
            callback.activity.refreshLayout.showLoadResult(0);
            // Shows the end-of-list toast when fewer messages arrived than pageIndex * 10, for
            // example 25 messages at pageIndex 3.
            if (messages.size() < callback.activity.pageIndex * 10) {
                ToastUtil.showToast(callback.activity, "╮(╯3╰)╭再怎么找也没有啦");
            }
            // Points at the last row of the filtered list. If every scanned entry was a friend
            // message, this is -1.
            pisition = list.size() - 1;
        }
        if (!callback.activity.isRefresh)
            callback.activity.messageListView.scrollToItem(pisition);
    }
    
}
