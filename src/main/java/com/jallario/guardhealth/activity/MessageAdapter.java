/*
 * List adapter for the message screen. It keeps its own copy of MessageBean items and inflates a
 * fresh row for each position, filling in the label, text, icon and unread marker by message type.
 * Select mode, switched by setSelectMode, adds a clickable icon to every row whose tag is the
 * message id. Clicking that icon opens a confirm dialog, and confirming deletes the record through
 * CacheManager and asks the activity to reload. Reloaded items come back through setMessages,
 * which replaces the copy and notifies the view.
 */
package com.jallario.guardhealth.activity;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallario.gh.R;
import com.jallario.gh.bean.MessageBean;
import com.jallario.gh.manager.CacheManager;

import java.util.ArrayList;
import java.util.List;

class MessageAdapter extends BaseAdapter {

    final MessageMainActivity activity;
    /**
     * When true, getView shows the per-row select icon and hides the unread marker. It changes
     * only through setSelectMode.
     */
    private boolean selectMode;
    /**
     * The adapter's own list. The constructor and setMessages copy elements into it with addAll,
     * so later changes to a caller's list do not reach the rows.
     */
    private List messages;
    /**
     * One instance is shared by every row's select icon. It opens the delete dialog for the id
     * found in the clicked view's tag.
     */
    private View.OnClickListener itemClickListener;
    private CompoundButton.OnCheckedChangeListener checkedChangeListener;
    /**
     * Kept so that showDeleteDialog can refuse to open a second dialog while one is already
     * showing.
     */
    private AlertDialog deleteDialog;

    /**
     * A null list leaves the adapter empty instead of failing.
     */
    public MessageAdapter(MessageMainActivity activity, List messageBeen) {
        super();
        this.activity = activity;
        selectMode = false;
        messages = new ArrayList();
        itemClickListener = new MessageDeleteClickListener(this);
        checkedChangeListener = new CheckChangeListener(this);
        if (messageBeen != null) {
            messages.clear();
            messages.addAll(messageBeen);
        }
    }

    /**
     * A new dialog is built on each call unless one is already showing, so repeated taps on row
     * icons while it is open are ignored. The id is a message id taken from the icon tag, not a
     * list position.
     */
    final void showDeleteDialog(final int id) {
        if (deleteDialog == null || !deleteDialog.isShowing()) {
            // The button holding MessageDeleteConfirmListener deletes; the button holding
            // CancelDeleteListener only dismisses.
            deleteDialog = (new android.app.AlertDialog.Builder(activity)).setMessage("确定要删除吗").setNegativeButton("确定", new MessageDeleteConfirmListener(this, id)).setPositiveButton("取消", new CancelDeleteListener(this)).create();
            // Touches outside the dialog do not close it.
            deleteDialog.setCanceledOnTouchOutside(false);
            deleteDialog.show();
        }
    }

    /**
     * Deletes by message id, passed as its decimal string (for example 42 becomes "42"). The
     * activity then reloads, so the list reflects the removal.
     */
    final void deleteMessage(int id) {
        CacheManager.getInstance(activity).deleteRecordsByIds((new StringBuilder()).append("").append(id).toString());
        activity.loadMessages();
    }

    /**
     * Positions outside 0 to getCount() - 1 make the list's get throw IndexOutOfBoundsException.
     */
    public MessageBean getMessage(int position) {
        return messages == null ? null : (MessageBean) messages.get(position);
    }

    /**
     * A null argument keeps the current items but still notifies the view. NoDataRunnable passes
     * null, so its call leaves the existing rows in the adapter.
     */
    public void setMessages(List messages) {
        if (messages != null) {
            this.messages.clear();
            this.messages.addAll(messages);
        }
        notifyDataSetChanged();
    }

    /**
     * Changing the mode redraws the list through the activity's list view, so every row is rebuilt
     * with or without its select icon. If that view is null, only the flag changes.
     */
    public void setSelectMode(boolean select) {
        selectMode = select;
        if (activity.messageListView != null)
            activity.messageListView.refreshList();
    }

    public boolean isSelectMode() {
        return selectMode;
    }

    @Override
    public int getCount() {
        return messages == null ? 0 : messages.size();
    }

    @Override
    public Object getItem(int position) {
        return getMessage(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id does not follow a message across reloads.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is never reused, so each row starts
        // from the layout's defaults.
        View v = View.inflate(activity, R.layout.message_item, null);
        TextView msgnum = (TextView) v.findViewById(R.id.message_item_msgnum_tv);
        Log.i("MessageMainActivity", (new StringBuilder()).append("read status: ").append(((MessageBean) messages.get(position)).getReadStatus()).toString());
        // A read message (status 1) hides the unread marker here. Types 2, 4 and 5 set the marker
        // again below from status 0.
        if (((MessageBean) messages.get(position)).getReadStatus() == 1)
            msgnum.setVisibility(View.GONE);
        TextView time = (TextView) v.findViewById(R.id.message_item_msgtime_tv);
        // Shows the first 16 characters of createTime. A createTime shorter than 16 characters
        // throws StringIndexOutOfBoundsException.
        time.setText(((MessageBean) messages.get(position)).getCreateTime().substring(0, 16));
        TextView text = (TextView) v.findViewById(R.id.message_item_text_tv);
        TextView complete = (TextView) v.findViewById(R.id.message_item_complete_tv);
        ImageView image = (ImageView) v.findViewById(R.id.message_item_icon_iv);
        // The row's tag is the bean itself, so a listener given the row view can get the
        // MessageBean back.
        v.setTag(messages.get(position));
        // A msgType not listed here leaves the text views empty and the icon at the layout's
        // default.
        switch (((MessageBean) messages.get(position)).getMsgType()) {
            case 1:
                // Friend messages show the part of createTime before its first space, followed by
                // the label.
                text.setText((new StringBuilder()).append(((MessageBean) messages.get(position)).getCreateTime().split(" ")[0]).append("好友消息").toString());
                image.setImageResource(R.drawable.msg_system);
                complete.setText("");
                break;

            case 6:
                text.setText("粉丝消息");
                // Only the content before the first comma is used, and it needs at least three
                // dash-separated fields, or the split indexing throws. The text puts field 2 in
                // the total slot, field 0 in the direct slot and field 1 in the indirect slot; for
                // "3-4-7" it reports 7 in total, 3 direct and 4 indirect.
                String info = ((MessageBean) messages.get(position)).getMsgContent().split(",")[0];
                complete.setText((new StringBuilder()).append("恭喜！您新增了[1]名粉丝。目前粉丝总数[").append(info.split("-")[2]).append("]名；其中直接粉丝[").append(info.split("-")[0]).append("]名，间接粉丝[").append(info.split("-")[1]).append("]名。").toString());
                break;

            case 2:
                text.setText("系统消息");
                image.setImageResource(R.drawable.msg_system);
                String content;
                // Uses the title when it is non-empty, otherwise the content up to its first
                // comma.
                if (TextUtils.isEmpty(((MessageBean) messages.get(position)).getMsgTitle()))
                    content = ((MessageBean) messages.get(position)).getMsgContent().split(",")[0];
                else
                    content = ((MessageBean) messages.get(position)).getMsgTitle();
                // Text longer than 70 characters is cut to its first 67 plus "...", which gives
                // exactly 70. For example, a 100-character title shows 67 characters and the dots,
                // while text of exactly 70 is shown whole.
                if (content.length() > 70)
                    complete.setText(new StringBuilder((new StringBuilder(String.valueOf(content.substring(0, 67)))).append("...").toString()));
                else
                    complete.setText(content);
                // System messages set the marker explicitly, showing it for status 0 and hiding it
                // otherwise.
                if (((MessageBean) messages.get(position)).getReadStatus() == 0)
                    msgnum.setVisibility(View.VISIBLE);
                else
                    msgnum.setVisibility(View.GONE);
                break;

            case 3:
                text.setText("更新资料");
                // Only the part before the first comma is shown. MessageItemClickListener parses
                // the part after it as an int.
                complete.setText(((MessageBean) messages.get(position)).getMsgContent().split(",")[0]);
                break;

            // Types 4 and 5 are drawn the same way as type 2.
            case 4:
            case 5:
                text.setText("系统消息");
                image.setImageResource(R.drawable.msg_system);
                String noticeText;
                if (TextUtils.isEmpty(((MessageBean) messages.get(position)).getMsgTitle()))
                    noticeText = ((MessageBean) messages.get(position)).getMsgContent().split(",")[0];
                else
                    noticeText = ((MessageBean) messages.get(position)).getMsgTitle();
                if (noticeText.length() > 70)
                    complete.setText(new StringBuilder((new StringBuilder(String.valueOf(noticeText.substring(0, 67)))).append("...").toString()));
                else
                    complete.setText(noticeText);
                if (((MessageBean) messages.get(position)).getReadStatus() == 0)
                    msgnum.setVisibility(View.VISIBLE);
                else
                    msgnum.setVisibility(View.GONE);
                break;
        }
        // In select mode the checkbox replaces the unread marker and is tagged with the messageId,
        // which MessageDeleteClickListener parses back.
        if (selectMode) {
            // This runs after the type switch, so it overrides any unread marker the switch made
            // visible.
            ImageView cb = (ImageView) v.findViewById(R.id.message_item_cb);
            msgnum.setVisibility(View.GONE);
            cb.setTag(Integer.valueOf(((MessageBean) messages.get(position)).getMessageId()));
            cb.setVisibility(View.VISIBLE);
            // The shared listener reads the tag back with Integer.parseInt.
            cb.setOnClickListener(itemClickListener);
        }
        return v;
    }

}
