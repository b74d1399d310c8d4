/*
 * Maps a tapped share row to a callback code, then closes the popup.
 */
package com.jallario.chart.view;

import android.content.Intent;
import android.view.View;

import com.jallario.gh.R;
import com.jallario.guardhealth.activity.LoginActivity;
import com.jallario.gh.base.UserPrefs;

class ShareItemClickListener implements View.OnClickListener 
{
    final ShareChoosePopup popup;
    ShareItemClickListener(ShareChoosePopup p) { popup = p; }

    public void onClick(View v) {
        // The codes are: weibo 0, weixin 1, weifriend 2, qq 3, qzone 4 and ghfriend 5.
        switch (v.getId()) {
            case R.id.weiboshare_ll:
                popup.callback.onResponse(0, null);
                break;
            case R.id.weixinshare_ll:
                popup.callback.onResponse(1, null);
                break;
            case R.id.weifriendshare_ll:
                popup.callback.onResponse(2, null);
                break;
            case R.id.qqshare_ll:
                popup.callback.onResponse(3, null);
                break;
            case R.id.qzoneshare_ll:
                popup.callback.onResponse(4, null);
                break;
            case R.id.ghfriendshare_ll:
                // The ghfriend target needs a logged-in user. Otherwise the login screen opens
                // instead, and no code is sent.
                if (UserPrefs.getInstance(popup.context).isLogin()) {
                    popup.callback.onResponse(5, null);
                } else {
                    popup.context.startActivity(new Intent(popup.context, LoginActivity.class));
                }
                break;
            default:
                break;
        }
        // Runs for every click, including ids not listed above, so the popup always closes and its
        // window alpha is restored.
        popup.dismiss();
    }
}
