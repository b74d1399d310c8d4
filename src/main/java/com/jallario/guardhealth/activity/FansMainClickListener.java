/*
 * Dispatches clicks on the fans overview. Back closes, the level-info button opens
 * FansLevelServiceActivity when online and otherwise ShoppingNonetActivity titled "等级说明", invite
 * shows a ShareChoosePopup at the bottom of rootView after calling hideGhFriend, and the fans link
 * opens FansActivity.
 */
package com.jallario.guardhealth.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import com.jallario.gh.R;
import com.jallario.gh.util.HttpUtil;
import com.jallario.chart.view.ShareChoosePopup;

class FansMainClickListener implements View.OnClickListener {
	final FansMainActivity activity;

    FansMainClickListener(FansMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back_rl:
			activity.finish();
			break;
		case R.id.add_rl: // 查看等级说明
			// Connectivity is checked at click time, so the target can differ between clicks.
			if (HttpUtil.isNetworkConnected(activity))
				activity.startActivity(new Intent(activity,
						FansLevelServiceActivity.class));
			else{
				Intent intent = new Intent(activity, ShoppingNonetActivity.class);
				intent.putExtra("title", "等级说明");
				activity.startActivity(intent);
			}
			break;
		case R.id.fansmain_invite:
			ShareChoosePopup sharePopup = new ShareChoosePopup(activity,
					activity.shareContent);
			sharePopup.hideGhFriend();
			sharePopup.showAtLocation(activity.rootView, Gravity.BOTTOM, 0, 0);
			break;
		case R.id.fansmain_gofans: // 跳转至粉丝列表页面
			activity.startActivity(new Intent(activity, FansActivity.class));
			break;
		}
	}
}
