/*
 * Runs after the delayed share tap. It passes a fixed text wrapped in '#' characters to
 * ShareUtil.shareTextWithImage for the invite activity, then shows the title bar that the click
 * listener hid.
 */
package com.jallario.guardhealth.activity;

import android.view.View;

import com.jallario.gh.R;
import com.jallario.gh.util.ShareUtil;

class InviteShareRunnable implements Runnable{
    final InviteFriendClickListener owner;
    InviteShareRunnable(InviteFriendClickListener owner){
        this.owner=owner;
    }

    @Override
    public void run() {
        ShareUtil.shareTextWithImage(owner.activity, "#"+ "我正在使用【全民健康】这个应用，感觉很不错，你也来体验一下吧~"
                + "#");
        owner.activity.findViewById(R.id.title_rl).setVisibility(View.VISIBLE);
    }
}
