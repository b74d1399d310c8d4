/*
 * Fans screen share callback: each response builds one registration-share link from the stored
 * user id, name, token and account, then sends it to a share target chosen by the response code.
 * Code 0 calls shareToWeibo, codes 1 and 2 call shareToWeChat, and codes 3 and 4 call shareToQq;
 * any other code builds the link but shares nothing.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.manager.ApiCallback;
import com.jallario.gh.R;
import com.jallario.gh.base.UserPrefs;

import java.net.URLEncoder;

class FansMainShareListener implements ApiCallback{
    final FansMainActivity activity;
    
    FansMainShareListener(FansMainActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onResponse(int responseCode, Object responseData) {
        // the user name is URL-encoded twice
        String shareUrl = "http://www.vitanova.example:8001/heartrate//jsp/reg_share.jsp?userId=%27"
                                    + UserPrefs.getInstance(this.activity).getUserId() + "%27&name=%27"
                                    + URLEncoder.encode(URLEncoder.encode(UserPrefs.getInstance(this.activity).getUsername())) + "%27&token=%27"
                                    + UserPrefs.getInstance(this.activity).getToken()
                                    + UserPrefs.getInstance(this.activity).getUserAccount() + "%27";
        // Inside the quoted token parameter, the token value is followed directly by the account
        // with nothing between them, so both travel in one value.
        switch (responseCode) {
            case 0:
                this.activity.shareHelper.shareToWeibo(shareUrl, "Vitanova轻轻一夹守护全家", "", R.drawable.logo);
                break;
            case 1:
                // Codes 1 and 2 call the same method and differ only in its first argument, 1 here
                // and 0 below.
                this.activity.shareHelper.shareToWeChat(1, shareUrl, "Vitanova轻轻一夹守护全家", "", R.drawable.logo);
                break;
            case 2:
                this.activity.shareHelper.shareToWeChat(0, shareUrl, "Vitanova轻轻一夹守护全家", "", R.drawable.logo);
                break;
            case 3:
                // Codes 3 and 4 differ only in the final boolean. Both report progress to the
                // activity's qqShareListener and pass an image URL instead of the drawable
                // resource the other targets use.
                this.activity.shareHelper.shareToQq(this.activity.qqShareListener, shareUrl, "Vitanova轻轻一夹守护全家", "", "http://203.0.113.10:8001/tmp/logo.png",
                                    false);
                break;
            case 4:
                this.activity.shareHelper.shareToQq(this.activity.qqShareListener, shareUrl, "Vitanova轻轻一夹守护全家", "", "http://203.0.113.10:8001/tmp/logo.png",
                                    true);
                break;
            default:
                break;
        }
    }
}
