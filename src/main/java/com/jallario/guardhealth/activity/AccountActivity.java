package com.jallario.guardhealth.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallario.gh.GeneralHealthApplication;
import com.jallario.gh.R;
import com.jallario.gh.bean.AccountBean;
import com.jallario.gh.bean.UserBean;
import com.jallario.gh.base.DeviceIdHelper;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.manager.CacheManager;
import com.jallario.gh.util.ItemComparator;
import com.jallario.gh.util.StayTimeTracker;
import com.jallario.chart.view.MyListView;
import com.jallario.chart.view.SelfDefineAlertDialog;
import com.mimeren.qmjkcloud.manager.CloudManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class AccountActivity extends GlobalActivity {

    private RelativeLayout backLayout;
    TextView titleLeftView;
    ImageView leftIcon;
    private float titleLeftTextSize = 0;
    private float title15TextSize = 0;

    boolean managing = false;

    AccountListAdapter adapter;

    List accounts;
    Button rightButton;
    Dialog dialog;
    private MyListView accountList;
    LinearLayout addAccountLayout;
    private TextView logoutView;

    String userId = null;

    @SuppressLint("ResourceAsColor")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_management);
        userId = UserPrefs.getInstance(this).getUserId();
        titleLeftView = (TextView) findViewById(R.id.titleleft_tv);
        leftIcon = (ImageView) findViewById(R.id.left_iv);
        titleLeftTextSize = getResources().getDimension(R.dimen.titlelefttextsize);
        title15TextSize = getResources().getDimension(R.dimen.title15ts);
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
            findViewById(R.id.margintopll).setVisibility(View.VISIBLE);
        }
        List<UserBean> userBeans = new ArrayList<UserBean>();
        CacheManager cm = CacheManager.getInstance(this.getApplicationContext());
        accounts = cm.queryAccounts();
        Collections.sort(accounts, new ItemComparator());
        for(int i = 0; i < accounts.size(); i++){
            AccountBean ab = (AccountBean)accounts.get(i);
            UserBean ub = cm.queryFirstBean(ab.getAccount());
            if(ub != null){
                userBeans.add(ub);
            }else{
                Log.e("GlobalActivity", "UserBean "+" is null ");
            }
        }
        backLayout = (RelativeLayout) findViewById(R.id.back_rl);
        backLayout.setOnClickListener(clickListener);
        rightButton = (Button) findViewById(R.id.right_btn);
        rightButton.setText("管理");
        rightButton.setOnClickListener(clickListener);
        TextView myview = (TextView) findViewById(R.id.title_tv);
        myview.setText(R.string.userinfo_account);
        addAccountLayout = (LinearLayout) findViewById(R.id.account_add);
        addAccountLayout.setOnClickListener(clickListener);
        logoutView = (TextView) findViewById(R.id.ll_login_out);
        logoutView.setOnClickListener(clickListener);
        accountList = (MyListView) findViewById(R.id.account_list);
        adapter = new AccountListAdapter(this);
        accountList.setAdapter(adapter);
        adapter.setItems(userBeans);
        accountList.setOnItemClickListener(new AccountItemClickListener(this));
        StayTimeTracker.getInstance().countPage(14);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        StayTimeTracker.getInstance().interrupt();
    }

    private void switchAccount(int index){
        CacheManager cm = CacheManager.getInstance(this.getApplicationContext());
        cm.deleteRecord(index);
    }

    private View.OnClickListener clickListener = new AccountClickListener(this);

    /**
     * Deleting an account deletes that account's cached profile records too
     */
    final void clearHealthRecords(int dataBaseId){
        CacheManager.getInstance(this.getApplicationContext()).deleteRecord(dataBaseId);
    }

    // 通过注销按钮退出时，弹出对话框确认
    final void showLogoutDialog(){
        SelfDefineAlertDialog.Builder builder = new SelfDefineAlertDialog.Builder(this);
        builder.setNegativeButton("取消", new AccountDialogCancelListener(this));
        builder.setPositiveButton("确认", new AccountLogoutListener(this));
        builder.setTitle(null);
        builder.setMessage("确认退出吗?");
        dialog = builder.create();
        dialog.show();
    }

    final void logout() {
        CloudManager.getInstance(this).logout();
        saveDeviceInfo();
        UserPrefs.getInstance(this).setLogin(false);
        UserPrefs.getInstance(this).setAutologin(false);
        UserPrefs.getInstance(this).setUserId(UUID.randomUUID().toString());
        try {
            GeneralHealthApplication.getInstance().finishAllActivities();
        } catch (Exception e) {
            Log.i("GlobalActivity", e.toString());
        }finally{
            // 先跳转到登录页面
            Intent i = new Intent(this, LoginActivity.class);
            i.putExtra("from", "logout");
            startActivity(i);
            finish();
        }
    }

    /**
     * 存储设备标识
     */
    private void saveDeviceInfo(){
        String da = DeviceIdHelper.getDeviceId(this);
        UserPrefs.getInstance(this).setCurrentUserAccount(da);
    }

}
