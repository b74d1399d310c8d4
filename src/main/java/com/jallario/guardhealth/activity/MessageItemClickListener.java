/*
 * Opens the detail screen for a tapped message in the main message list. Taps are ignored in
 * select mode or when loadState.isClickWithin1s returns true, and without a network connection a
 * toast is shown instead. Otherwise the message is marked read in the cache and a screen is
 * started by msgType, each with request code 1. The screens are friend details, a web page, the
 * profile editor, a text detail view or the fans screen.
 */
package com.jallario.guardhealth.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.jallario.gh.R;
import com.jallario.gh.bean.MessageBean;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.manager.CacheManager;
import com.jallario.gh.util.HttpUtil;
import com.jallario.chart.view.ItemClickCallback;

class MessageItemClickListener implements ItemClickCallback {
    
    final MessageMainActivity activity;
    
    MessageItemClickListener(MessageMainActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onItemClick(ViewGroup layout, View view, int position, Object obj) {
        Intent mIntent;
        // Only the message list view is handled; clicks from any other layout do nothing.
        switch (layout.getId()) {
            case R.id.messagelist_lv:
                if (activity.adapter.isSelectMode() || activity.loadState.isClickWithin1s()) {
                    return;
                }
                if (HttpUtil.isNetworkConnected(activity)) {
                    MessageBean message = (MessageBean) obj;
                    // Marking as read happens only when online, and before the screen opens. The
                    // bean is changed in place and then written to the cache under the current
                    // account.
                    message.setReadStatus(1);//1代表阅读消息
                    CacheManager.getInstance(activity).updateBean(
                            UserPrefs.getInstance(activity.getBaseContext()).getUserAccount(), 9, message);
                    switch (message.getMsgType()) {
                        case 1: {
                            mIntent = new Intent(activity, MessageFriendActivity.class);
                            // The whole bean is passed as the "obj" extra, which Android accepts
                            // only if MessageBean is Serializable or Parcelable.
                            mIntent.putExtra("obj", message);
                            activity.startActivityForResult(mIntent, 1);
                            break;
                        }
                        case 2: {
                            mIntent = new Intent(activity, WebActivity.class);
                            mIntent.putExtra("title", "消息详情");
                            // msgContent is split on commas: field 0 is the row text that
                            // MessageAdapter shows, and field 1 is the page address. Content
                            // without a comma throws ArrayIndexOutOfBoundsException.
                            mIntent.putExtra("url", message.getMsgContent().split(",")[1]);
                            activity.startActivityForResult(mIntent, 1);
                            break;
                        }
                        case 3: {
                            mIntent = new Intent(activity, ModifyInforActivity.class);
                            mIntent.putExtra("from", "messageDetail");
                            // Field 1 must parse as an int: content "text,3" passes 3 as msgType,
                            // while a non-numeric field throws NumberFormatException.
                            mIntent.putExtra("msgType", Integer.parseInt(message.getMsgContent().split(",")[1]));
                            activity.startActivityForResult(mIntent, 1);
                            break;
                        }
                        case 4:
                        case 5: {
                            mIntent = new Intent(activity, MessageDetailTXTActivity.class);
                            // The time is cut to 16 characters as in the list row. Unlike type 2,
                            // the whole content is passed without splitting.
                            mIntent.putExtra("time", message.getCreateTime().substring(0, 16));
                            mIntent.putExtra("tv", message.getMsgContent());
                            mIntent.putExtra("id", message.getMessageId());
                            activity.startActivityForResult(mIntent, 1);
                            break;
                        }
                        case 6: {
                            // No extras are sent, so the fan counts shown in the row are not
                            // passed on.
                            mIntent = new Intent(activity, FansActivity.class);
                            activity.startActivityForResult(mIntent, 1);
                            break;
                        }
                    }
                } else
                    activity.showToast(activity.getString(R.string.no_network_sign));
                break;
        }
    }
    
}
