/*
 * Acts on the item picked in the friend detail menu, whose index arrives in the position argument.
 * Each index either calls back into the activity or starts another screen for a result. Index 5
 * first asks for confirmation through a dialog whose buttons are CancelDialogListener and
 * DeleteFriendDialogListener.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.manager.ApiCallback;
import android.content.Intent;

import com.jallario.chart.view.SelfDefineAlertDialog;

class FriendMenuResponseListener implements ApiCallback {
    final FriendDetailActivity activity;

    FriendMenuResponseListener(FriendDetailActivity friendDetailActivity) {
        activity = friendDetailActivity;
    }

    @Override
    public void onResponse(int position, Object data) {
        switch (position) {
            case 0: // Toggle super friend
                activity.toggleSuperFriend();
                break;
            case 1: // Edit tags and remarks
                // This uses the same request code as the detail click path, and changed is set
                // when the editor opens rather than when it returns.
                Intent editIntent = new Intent(activity, EditTagAndRemarksActivity.class);
                editIntent.putExtra("data", activity.friendInfo);
                activity.startActivityForResult(editIntent, 39);
                activity.changed = true;
                break;
            case 2: // Edit authority
                Intent authorityIntent = new Intent(activity, EditFriendAuthorityActivity.class);
                authorityIntent.putExtra("friendId", activity.friendInfo.getId());
                activity.startActivityForResult(authorityIntent, 37);
                break;
            // Index 3 has no case, so picking it does nothing, as do indexes above 5.
            case 4: // Blacklist management
                activity.showBlacklistDialog();
                break;
            case 5: // Delete friend
                SelfDefineAlertDialog.Builder dialogBuilder = new SelfDefineAlertDialog.Builder(activity);
                dialogBuilder.setNegativeButton("取消", new CancelDialogListener(this));
                dialogBuilder.setPositiveButton("确认", new DeleteFriendDialogListener(this));
                dialogBuilder.setTitle(null);
                dialogBuilder.setMessage("删除亲友后您将从对方的亲友列表中消失，并且你们相互看不到对方亲友圈的更新。是否确定删除该亲友？");
                dialogBuilder.create().show();
                break;
        }
    }
}
