/*
 * Shows one of three member lists for the current user, chosen by the integer "type" extra.
 * onCreate sets the title for that type and calls the matching loader. Each loader checks
 * connectivity, shows a loading dialog and posts only the userId to its own endpoint. All three
 * loaders share one PrivacyMemberHandler for the reply. When a started activity returns RESULT_OK,
 * the same type is read again and its list is reloaded.
 */
package com.jallario.guardhealth.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jallario.gh.R;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.util.HttpUtil;
import com.jallario.gh.util.LoadingDialogHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class PrivacyMemberActivity extends GlobalActivity {
    private RelativeLayout backLayout;
    private TextView titleLeftText;
    private boolean needTopMargin = false;
    ListView memberList;
    PrivacyMemberAdapter memberAdapter;
    /**
     * Replaced by a new dialog on every load call, so it refers only to the dialog of the latest
     * request.
     */
    Dialog loadingDialog;
    /**
     * All three loaders share this handler, so the same object receives whichever endpoint's reply
     * arrives.
     */
    private Handler resultHandler = new PrivacyMemberHandler(this);

    /**
     * 加载黑名单列表
     */
    private void loadBlackList() {
        // With no connection only a toast appears. No dialog is shown, no request is sent, and the
        // list stays as it was.
        if (!HttpUtil.isNetworkConnected(this)) {
            Toast.makeText(this,
                    getString(R.string.common_no_network), Toast.LENGTH_SHORT)
                    .show();
        } else {
            // A fresh dialog is created and shown for each request, overwriting any earlier
            // reference in loadingDialog.
            loadingDialog = LoadingDialogHelper.createLoadingDialog(this,
                    getString(R.string.network_save_data));
            loadingDialog.show();
            JSONObject jsonObject = new JSONObject();
            try {
                // The body carries only the current userId, so the endpoint name alone decides
                // which list comes back.
                jsonObject.put("userId", UserPrefs.getInstance(this).getUserId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            HttpUtil.postJsonWithHandler(this, jsonObject,
                    "getFriendByBlack.do", resultHandler);
        }
    }

    /**
     * 加载我的圈子
     */
    private void loadMyCircleFriends() {
        // Follows the same steps as loadBlackList but posts to getFriendByMyCircle.do; this is the
        // loader for type 2.
        if (!HttpUtil.isNetworkConnected(this)) {
            Toast.makeText(this,
                    getString(R.string.common_no_network), Toast.LENGTH_SHORT)
                    .show();
        } else {
            loadingDialog = LoadingDialogHelper.createLoadingDialog(this,
                    getString(R.string.network_save_data));
            loadingDialog.show();
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("userId", UserPrefs.getInstance(this).getUserId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            HttpUtil.postJsonWithHandler(this, jsonObject,
                    "getFriendByMyCircle.do", resultHandler);
        }

    }

    /**
     * 加载不可见我的朋友
     */
    private void loadOtherCircleFriends() {
        // Follows the same steps, posting to getFriendByOtherCircle.do; this is the loader for
        // type 1.
        if (!HttpUtil.isNetworkConnected(this)) {
            Toast.makeText(this,
                    getString(R.string.common_no_network), Toast.LENGTH_SHORT)
                    .show();
        } else {
            loadingDialog = LoadingDialogHelper.createLoadingDialog(this,
                    getString(R.string.network_save_data));
            loadingDialog.show();
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("userId", UserPrefs.getInstance(this).getUserId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            HttpUtil.postJsonWithHandler(this, jsonObject,
                    "getFriendByOtherCircle.do", resultHandler);
        }
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // API 19 及以上显示顶部占位
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            needTopMargin = true;
        }
        setContentView(R.layout.activity_privacy_member);

        // The title views come from the header inside activity_privacy_member, so they can only be
        // found after setContentView.
        titleLeftText = (TextView) findViewById(R.id.titleleft_tv);
        if (needTopMargin) {
            findViewById(R.id.margintopll).setVisibility(View.VISIBLE);
        }
        backLayout = (RelativeLayout) findViewById(R.id.back_rl);
        backLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                PrivacyMemberActivity.this.finish();
            }
        });

        findViewById(R.id.right_btn).setVisibility(View.GONE);
        TextView textView = (TextView) findViewById(R.id.title_tv);
        memberList = (ListView) findViewById(R.id.privacy_member_list);
        titleLeftText.setText("隐私设置");
        // getExtras() must be non-null, so the launching intent has to carry extras. Types 1, 2
        // and 3 each set a title and start a load. Any other value leaves the title unset and
        // loads nothing.
        switch (getIntent().getExtras().getInt("type")) {
            case 1:
                textView.setText("被屏蔽的人");
                loadOtherCircleFriends();
                break;
            case 2:
                textView.setText("屏蔽的人");
                loadMyCircleFriends();
                break;
            case 3:
                textView.setText("黑名单");
                loadBlackList();
                break;
            default:
                break;
        }
    }

    /**
     * Created when the activity object is constructed, with this activity as its reference.
     */
    AdapterView.OnItemClickListener itemClickListener = new PrivacyMemberItemClickListener(this);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, not the request code. Any child activity that finishes
        // with RESULT_OK reloads the list for the current type.
        if (resultCode == Activity.RESULT_OK) {
            switch (getIntent().getExtras().getInt("type")) {
                case 1:
                    //被屏蔽的人
                    loadOtherCircleFriends();

                    break;
                case 2:
                    //我屏蔽的人
                    loadMyCircleFriends();
                    break;
                case 3:
                    //黑名单
                    loadBlackList();
                    break;
                default:
                    break;
            }
        }
    }
}
