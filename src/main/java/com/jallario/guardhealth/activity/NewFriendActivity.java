/*
 * Lists friend-request messages and lets the user answer them. loadFriendList registers
 * friendCallback as CacheManager's report callback and starts the load; acceptFriendRequest posts
 * a status change to updateFriendStatus.do with the response going to resultHandler;
 * sendPushMessage tells the requester the outcome by push. acceptFriendRequest and sendPushMessage
 * both read the selected MessageBean in friend, so it must be set before either runs.
 * resultChanged records that the list changed and finish turns it into RESULT_OK; a receiver for
 * new-message broadcasts lives from onCreate to onDestroy.
 */
package com.jallario.guardhealth.activity;

import android.content.Context;
import com.jallario.gh.manager.ApiCallback;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.jallario.gh.GeneralHealthApplication;
import com.jallario.gh.R;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.bean.MessageBean;
import com.jallario.gh.manager.CacheManager;
import com.jallario.gh.manager.UserSession;
import com.jallario.gh.util.HttpUtil;
import com.jallario.gh.util.LoadingDialogHelper;

import java.text.SimpleDateFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class NewFriendActivity extends GlobalActivity {
    private RelativeLayout backLayout;
    private RelativeLayout addLayout;

    private ListView friendList;

    NewFriendAdapter friendAdapter;
    Dialog loadingDialog;

    MessageBean friend;
    Intent chatIntent;
    /**
     * Starts at -1, outside any valid list position.
     */
    int selectedIndex = -1;
    /**
     * Set when a child screen returns a change and the list is reloaded; finish reads it.
     */
    boolean resultChanged = false;

    private SimpleDateFormat dateFormat = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss");
    private ApiCallback friendCallback = new NewFriendListResponseListener(
            this);
    private Handler resultHandler = new NewFriendHandler(this);
    private View.OnClickListener clickListener = new NewFriendClickListener(this);

    private BroadcastReceiver newMessageReceiver = new NewFriendReceiver(this);

    private ApiCallback pushCallback = new NewFriendResponseListener(this);

    /**
     * Status 1 sends the accept text with type code 3, status 2 the reject text with code 4, each
     * carrying the current username and user id. Any other status pushes only the title and alias.
     */
    void sendPushMessage(int status) {
        JSONObject json = new JSONObject();
        // The alias is the fifth comma-separated field of the message content, e.g. "a,b,c,d,u7"
        // gives "u7"; fewer than five fields throws ArrayIndexOutOfBoundsException, which the
        // JSONException catch does not handle.
        String[] contents = friend.getMsgContent().split(",");
        try {
            json.put("title", "亲友消息提醒");
            json.put("alias", contents[4]);
            switch (status) {
                case 1:
                    json.put(
                            "msg",
                            "push_type_mymsg,3,"
                                    + UserPrefs.getInstance(this)
                                    .getUsername() + ","
                                    + "接受您的亲友请求,"
                                    + UserPrefs.getInstance(this).getUserId());
                    break;
                case 2:
                    json.put(
                            "msg",
                            "push_type_mymsg,4,"
                                    + UserPrefs.getInstance(this)
                                    .getUsername() + ","
                                    + "拒绝您的亲友请求,"
                                    + UserPrefs.getInstance(this).getUserId());
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The push is sent even when building the JSON failed, with whatever keys were put before
        // the failure.
        UserSession.getInstance().pushMessage(json, pushCallback);
    }

    final void acceptFriendRequest() {
        // Without a network the user gets a toast and nothing else happens: no dialog and no
        // request.
        if (!HttpUtil.isNetworkConnected(getApplicationContext())) {
            Toast.makeText(getApplicationContext(),
                    getString(R.string.common_no_network), Toast.LENGTH_SHORT)
                    .show();
            return;
        }
        // A new dialog is created on each call and kept in loadingDialog.
        loadingDialog = LoadingDialogHelper.createLoadingDialog(this,
                getString(R.string.network_save_data));
        loadingDialog.show();
        String url = "updateFriendStatus.do";
        JSONObject request = new JSONObject();
        try {
            // The message's receiver goes as userId and its sender as friendId; status 1 is the
            // same value sendPushMessage uses for an accepted request.
            request.put("userId", friend.getToUserId());
            request.put("friendId", friend.getFromUserId());
            request.put("status", 1);

        } catch (JSONException e) {
            Log.e("GlobalActivity", e.toString());
        }
        // The server's answer arrives on resultHandler rather than through an ApiCallback.
        HttpUtil.postJsonWithHandler(getApplicationContext(), request, url, resultHandler);
    }

    @Override
    public void finish() {
        // Only a changed list returns RESULT_OK; otherwise the caller gets the default result,
        // RESULT_CANCELED.
        if (resultChanged) {
            setResult(RESULT_OK);
        }
        super.finish();
    }

    public void loadFriendList() {
        // The callback is registered before every load, so a reload from onActivityResult also
        // delivers to friendCallback.
        CacheManager.getInstance(this).setReportCallback(friendCallback);
        CacheManager.getInstance(this).loadPlanRecords();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Request code 31 with RESULT_OK empties the adapter, reloads the list and marks
                // the result changed so finish reports it; other codes and results are ignored.
                case 31:
                    friendAdapter.clear();
                    friendAdapter.refresh();
                    loadFriendList();
                    resultChanged = true;
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newfriend);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            findViewById(R.id.margintopll).setVisibility(View.VISIBLE);
        }
        // from target SDK 34 on, a receiver registered at run time must say whether it is exported; the broadcasts all come from this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(newMessageReceiver, new IntentFilter("com.jallario.gh.receivenewmesg"), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(newMessageReceiver, new IntentFilter("com.jallario.gh.receivenewmesg"));
        }
        GeneralHealthApplication.getInstance().addActivity(this);
        chatIntent = new Intent(this, MessageFriendActivity.class);

        backLayout = (RelativeLayout) findViewById(R.id.back_rl);
        backLayout.setOnClickListener(clickListener);
        addLayout = (RelativeLayout) findViewById(R.id.add_rl);
        addLayout.setOnClickListener(clickListener);

        friendList = (ListView) findViewById(R.id.newfriend_lv);
        friendAdapter = new NewFriendAdapter(this);
        friendList.setAdapter(friendAdapter);
        friendList.setOnItemClickListener(new NewFriendItemClickListener(this));

        // The first load runs only after the adapter is attached to the list view.
        loadFriendList();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreate, which registers on every API level, so
        // unregistering here needs no version check.
        unregisterReceiver(this.newMessageReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
