package com.jallario.guardhealth.activity;

import com.jallario.gh.manager.ApiCallback;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.jallario.gh.GeneralHealthApplication;
import com.jallario.gh.R;
import com.jallario.gh.bean.FriendBean;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.manager.UserSession;
import com.jallario.gh.util.HttpUtil;
import com.jallario.gh.util.LoadingDialogHelper;
import com.jallario.gh.view.togglebutton.ToggleButton;
import com.jallario.gh.view.togglebutton.ToggleListener;

import org.json.JSONException;
import org.json.JSONObject;

public class AddFriendRequestActivity extends GlobalActivity {

    private RelativeLayout backLayout;
    private ToggleButton notSeeHimToggle;
    private ToggleButton notLetHimSeeToggle;
    private RelativeLayout addLayout;
    private EditText requestEdit;

    Dialog dialog;
    boolean enableCircleFromMe = true;
    boolean enableCircleFromOther = true;
    // already a friend / already asked: after the push succeeds, the current state is shown instead of "已发送".
    boolean isAlreadyFriend = false;
    boolean isAlreadyRequested = false;

    private static final String TAG = AddFriendRequestActivity.class.getSimpleName();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.addfriendrequest);
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
            findViewById(R.id.margintopll).setVisibility(View.VISIBLE);
        }
        GeneralHealthApplication.getInstance().addActivity(this);
        notSeeHimToggle = (ToggleButton) findViewById(R.id.notseehim_tb);
        notLetHimSeeToggle = (ToggleButton) findViewById(R.id.notlethimsee_tb);
        notSeeHimToggle.setToggleListener(notSeeHimListener);
        notLetHimSeeToggle.setToggleListener(notLetHimSeeListener);
        backLayout = (RelativeLayout) findViewById(R.id.back_rl);
        backLayout.setOnClickListener(clickListener);
        addLayout = (RelativeLayout) findViewById(R.id.add_rl);
        addLayout.setOnClickListener(clickListener);
        requestEdit = (EditText) findViewById(R.id.requestinfor_et);
        String rq = "我是"+UserPrefs.getInstance(this).getUsername();
        requestEdit.setText(rq);
        requestEdit.setSelection(rq.length());

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * 我不看他
     */
    private ToggleListener notSeeHimListener = new AddFriendToggleListener(this);

    /**
     * 不让他看我
     */
    private ToggleListener notLetHimSeeListener = new AddRequestToggleListener(this);

    private View.OnClickListener clickListener = new AddFriendRequestClickListener(this);
    private Handler addFriendHandler = new AddFriendHandler(this);

    /**
     * 加该亲友
     */
    final void sendFriendRequest(){
        if(!HttpUtil.isNetworkConnected(getApplicationContext())){
            Toast.makeText(getApplicationContext(), getString(R.string.common_no_network), Toast.LENGTH_SHORT).show();
        } else{
            dialog = LoadingDialogHelper.createLoadingDialog(AddFriendRequestActivity.this, getString(R.string.network_save_data));
            dialog.show();
            FriendBean fb = (FriendBean) getIntent().getExtras().getSerializable("data");
            JSONObject params = new JSONObject();
            try {
                params.put("userId", UserPrefs.getInstance(this).getUserId());
                params.put("friendId", fb.getFriendId());
            } catch (JSONException e) {
                Log.e(TAG, e.toString());
            }
            HttpUtil.postJsonWithHandler(
                    this.getApplicationContext(),
                    params,
                    "addFriend.do",
                    addFriendHandler);
        }
    }

    private ApiCallback requestListener = new AddFriendRequestCallback(this);

    /**
     * 推送亲友申请
     */
    final void pushFriendRequest(){
            FriendBean fb = (FriendBean) getIntent().getExtras().getSerializable("data");
            JSONObject jo = new JSONObject();
            try{
                jo.put("title", "您有一条亲友申请消息");
                jo.put("alias", fb.getRemark());
                jo.put("msg", "push_type_mymsg,1,"
                        +UserPrefs.getInstance(this).getUsername()
                        +"," + "请求加您为好友,"
                        +UserPrefs.getInstance(this).getUserId()+","
                        +requestEdit.getText().toString()+","
                        +UserPrefs.getInstance(this).getSex()+","
                        +UserPrefs.getInstance(this).getAge()+","
                        +UserPrefs.getInstance(this).getToken());
            }catch (JSONException e){
                e.printStackTrace();
            }
            UserSession us = UserSession.getInstance();
            us.pushMessage(jo, requestListener);
    }

    private Handler updateHandler = new AddFriendRequestHandler(this);

    final void updateFriendSettings(){
        if(!HttpUtil.isNetworkConnected(getApplicationContext())){
            Toast.makeText(getApplicationContext(), getString(R.string.common_no_network), Toast.LENGTH_SHORT).show();
        } else {
            FriendBean fb = (FriendBean) getIntent().getExtras().getSerializable("data");
            JSONObject params = new JSONObject();
            try {
                params.put("userId", UserPrefs.getInstance(this).getUserId());
                params.put("friendId", fb.getFriendId());
                int emfm = enableCircleFromMe ? 1 : 0;
                int emfo = enableCircleFromOther ? 1 : 0;
                params.put("enableCircleFromMe", emfm);
                params.put("enableCircleFromOther", emfo);
            } catch (JSONException e) {
                Log.e(TAG, e.toString());
            }
            HttpUtil.postJsonWithHandler(
                    this.getApplicationContext(),
                    params,
                    "updateFriendByUserId.do",
                    updateHandler);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Already a friend or already asked: closes the loading dialog and shows the current state; the screen stays open.
     */
    final void showExistingStatus(){
        if(dialog != null && dialog.isShowing()){
            dialog.dismiss();
        }
        Toast.makeText(this, isAlreadyFriend ? "对方已是您的亲友" : "好友已申请", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void finish() {
        if(getIntent().getBooleanExtra("needResultBack", false)){
            setResult(RESULT_OK);
        }
        super.finish();
    }


}
