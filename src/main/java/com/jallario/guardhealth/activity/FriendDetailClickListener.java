/*
 * Shared click handler for the friend detail screen that dispatches on the clicked view's id to go
 * back, open the tags popup, edit tags and remarks, open the friend's circle, or start a friend
 * request. It reads friendInfo and the launching intent from the activity, so both must be set
 * before a click arrives.
 */
package com.jallario.guardhealth.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.jallario.gh.R;
import com.jallario.gh.bean.FriendBean;
import com.jallario.gh.model.HealthRecord;

class FriendDetailClickListener implements View.OnClickListener {
    final FriendDetailActivity activity;

    FriendDetailClickListener(FriendDetailActivity friendDetailActivity) {
        activity = friendDetailActivity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_rl:
                activity.finish();
                break;
            case R.id.add_rl:
                // The popup is anchored to the add button's view, and the gravity and offsets are
                // passed straight to showAtLocation.
                activity.tagsView.showAtLocation(activity.addRl, 81, 0, 0);
                break;
            case R.id.remark_ll:
                Intent intent = new Intent(activity, EditTagAndRemarksActivity.class);
                intent.putExtra("data", activity.friendInfo);
                // This uses the same request code as the menu's edit path, and changed is set as
                // soon as the editor opens, before any result comes back.
                activity.startActivityForResult(intent, 39);
                activity.changed = true;
                break;
            case R.id.search_cicle_rl:
                // A true repeat extra makes this button only close the screen instead of opening a
                // new circle screen.
                if (activity.getIntent().getBooleanExtra("repeat", false)) {
                    activity.finish();
                } else {
                    Intent circleIntent = new Intent(activity, FriendCircleActivity.class);
                    // The birthday field serves as the user name when it is non-empty; otherwise
                    // the phone number is used.
                    String userName = TextUtils.isEmpty(activity.friendInfo.getBirthday())
                            ? activity.friendInfo.getPhone()
                            : activity.friendInfo.getBirthday();
                    circleIntent.putExtra("userName", userName);
                    circleIntent.putExtra("userId", activity.friendInfo.getId());
                    activity.startActivity(circleIntent);
                }
                break;
            case R.id.add_friend_btn:
                Intent addIntent = new Intent(activity, AddFriendRequestActivity.class);
                // The launching intent must carry a HealthRecord under data, because a null extras
                // bundle or a null record throws here.
                HealthRecord healthRecord = (HealthRecord) activity.getIntent().getExtras().getSerializable("data");
                FriendBean friendBean = new FriendBean();
                friendBean.setFriendId(healthRecord.getId());
                // The record's token is carried in the bean's remark field.
                friendBean.setRemark(healthRecord.getToken());
                addIntent.putExtra("data", friendBean);
                activity.startActivity(addIntent);
                break;
        }
    }
}
