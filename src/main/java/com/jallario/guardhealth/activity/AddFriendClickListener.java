/*
 * Routes taps on the add-friend screen to one of its actions: closing the screen, opening the
 * invite screen, starting a friend search, opening the QR scanner or opening the phone-contacts
 * importer. The search path reads the activity's account field and hands a JSON request to the
 * shared UserSession. The reply goes to the activity's own callbackListener rather than back here.
 * The listener holds no state beyond the activity it acts on.
 */
package com.jallario.guardhealth.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.jallario.gh.R;
import com.jallario.gh.manager.UserSession;
import com.jallario.gh.qrcodelib.CaptureActivity;
import com.jallario.gh.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

    class AddFriendClickListener implements View.OnClickListener
    {

        AddFriendClickListener(AddFriendActivity act) {
            activity = act;
        }
        @Override
        public void onClick(View v)
        {
            Intent intent;
            switch (v.getId())
            {
                case R.id.back_rl:
                    activity.finish();
                    break;
                case R.id.add_rl:
                    intent = new Intent(activity, InviteFriendActivity.class);
                    // The "backTv" extra carries the text the invite screen shows on its back
                    // control.
                    intent.putExtra("backTv", "添加亲友");
                    activity.startActivity(intent);
                    break;
                case R.id.search_btn:
                    String editString = activity.accountEdit.getEditableText().toString();
                    // Empty input stops here with a toast, so searchFriend never receives a blank
                    // account.
                    if (null == editString  || TextUtils.isEmpty(editString))
                    {
                        ToastUtil.showToast(activity, "账号或昵称不可为空");
                        return;
                    }
                    else
                    {
                        try
                        {
                            // The request body is a single field, for example
                            // {"userAccount":"alice"}. A JSON failure is only logged, and no
                            // search is sent.
                            JSONObject jObject = new JSONObject();
                            jObject.put("userAccount", editString);
                            UserSession.getInstance().searchFriend(jObject, activity.callbackListener);
                        }
                        catch (JSONException e)
                        {
                            Log.e("GlobalActivity", e.toString());
                        }
                    }
                    break;
                case R.id.scan_ll:
                    intent = new Intent(activity, CaptureActivity.class);
                    intent.putExtra("backtv", "添加亲友");
                    activity.startActivity(intent);
                    break;
                case R.id.phonebook_ll:
                    activity.startActivity(new Intent(activity, AddPhoneContactsActivity.class));
                    break;
            }
        }

        final AddFriendActivity activity;
    }
