package com.jallario.guardhealth.activity;

import com.jallario.gh.manager.ApiCallback;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallario.gh.GeneralHealthApplication;
import com.jallario.gh.R;
import com.jallario.gh.base.UserPrefs;

public class AddFriendActivity extends GlobalActivity {

    private RelativeLayout backLayout;
    private TextView titleView;
    private LinearLayout phoneBookLayout;
    private LinearLayout scanLayout;
    private LinearLayout searchLayout;
    EditText accountEdit;
    private RelativeLayout addLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.addfriend);
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
            findViewById(R.id.margintopll).setVisibility(View.VISIBLE);
        }
        GeneralHealthApplication.getInstance().addActivity(this);
        backLayout = (RelativeLayout) findViewById(R.id.back_rl);
        titleView = (TextView) findViewById(R.id.titleleft_tv);
        String data = getIntent().getStringExtra("data");
        if(data!=null&&!TextUtils.isEmpty(data))titleView.setText("亲友圈");
        if(getIntent().getExtras()!=null&&!TextUtils.isEmpty(getIntent().getExtras().getString("backtv")))titleView.setText(getIntent().getExtras().getString("backtv"));
        backLayout.setOnClickListener(clickListener);
        phoneBookLayout = (LinearLayout) findViewById(R.id.phonebook_ll);
        phoneBookLayout.setOnClickListener(clickListener);
        scanLayout = (LinearLayout) findViewById(R.id.scan_ll);
        scanLayout.setOnClickListener(clickListener);
        accountEdit = (EditText) findViewById(R.id.account_et);
        addLayout = (RelativeLayout) findViewById(R.id.add_rl);
        addLayout.setOnClickListener(clickListener);
        searchLayout = (LinearLayout) findViewById(R.id.search_btn);
        searchLayout.setOnClickListener(clickListener);
        if(!UserPrefs.getInstance(this).isPrivacyRecommand()){
            phoneBookLayout.setVisibility(View.GONE);
        }else{
            phoneBookLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private View.OnClickListener clickListener = new AddFriendClickListener(this);

    @Override
    protected void onResume() {
        super.onResume();
    }

    Handler uiHandler = new Handler();

    ApiCallback callbackListener = new AddFriendCallback(this);

}
