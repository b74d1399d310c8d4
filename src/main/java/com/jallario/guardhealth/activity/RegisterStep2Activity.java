/*
 * Second registration screen: it collects an introducer account and a recommendation way, then
 * opens MyInforEditActivity. The phone and password it received in its own intent are passed on.
 * Skipping forwards only the phone and password, while the next step also forwards the introducer
 * text and recommendWay. Both forward paths finish this activity, so pressing back from the next
 * screen does not return here.
 */
package com.jallario.guardhealth.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.jallario.gh.R;

/**
 * The activity is its own click listener for the back, skip and next-step views.
 */
public class RegisterStep2Activity extends GlobalActivity implements View.OnClickListener {

    /**
     * 界面顶部：返回按钮，跳过本步
     */
    private RelativeLayout backLayout, skipLayout;

    /**
     * 下一步按钮
     */
    private Button nextStepButton;

    /**
     * 介绍人信息输入框
     */
    private EditText introducerEdit;
    /**
     * web,微信，朋友
     */
    CheckBox webCheckBox, weichatCheckBox, friendCheckBox;
    /**
     * 推荐方式的标志，默认为1
     */
    int recommendWay = 1;

    /**
     * 判断是否为4.4及以上，来实现沉浸式状态栏
     */
    private boolean isTranslucentStatus = false;

    /**
     * 初始化View
     */
    private void initViews() {
        backLayout = (RelativeLayout) findViewById(R.id.back_rl);
        skipLayout = (RelativeLayout) findViewById(R.id.jump_step_rl);
        nextStepButton = (Button) findViewById(R.id.next_step_btn);
        introducerEdit = (EditText) findViewById(R.id.introducer_infor_et);
        webCheckBox = (CheckBox) findViewById(R.id.web_cb);
        weichatCheckBox = (CheckBox) findViewById(R.id.weichart_cb);
        friendCheckBox = (CheckBox) findViewById(R.id.friend_cb);


        backLayout.setOnClickListener(this);
        skipLayout.setOnClickListener(this);
        nextStepButton.setOnClickListener(this);
        // Each checkbox gets its own listener object built with this activity.
        webCheckBox.setOnCheckedChangeListener(webCheckListener);
        weichatCheckBox.setOnCheckedChangeListener(weichatCheckListener);
        friendCheckBox.setOnCheckedChangeListener(friendCheckListener);
        // Called after the views are bound, while the layout is already set.
        setStatusBarColor(R.drawable.report_tint_bg);
    }

    private CompoundButton.OnCheckedChangeListener webCheckListener = new MaleCheckedListener(this);


    private CompoundButton.OnCheckedChangeListener weichatCheckListener = new FemaleCheckedListener(this);


    private CompoundButton.OnCheckedChangeListener friendCheckListener = new OtherGenderCheckedListener(
            this);

    /**
     * 各个控件的点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // The intent is built before the switch, even for back, and is used only by the two
        // forward branches.
        Intent intent = new Intent(RegisterStep2Activity.this,
                MyInforEditActivity.class);
        switch (v.getId()) {
            case R.id.back_rl:
                finish();
                break;
            case R.id.jump_step_rl://跳过本步
                // Type 3 is sent on both forward paths.
                intent.putExtra("type", 3);
                // These values are copied from this activity's launching intent. If that intent
                // lacked them, the extras are null.
                intent.putExtra("phone", getIntent().getStringExtra("phone"));
                intent.putExtra("password",
                        getIntent().getStringExtra("password"));
                startActivity(intent);
                finish();
                break;
            case R.id.next_step_btn: //下一步
                intent.putExtra("type", 3);
                intent.putExtra("phone", getIntent().getStringExtra("phone"));
                // The introducer text is sent as typed, and may be empty.
                intent.putExtra("recommandUserAccount", introducerEdit.getEditableText().toString());
                intent.putExtra("password", getIntent().getStringExtra("password"));
                intent.putExtra("recommandWay", recommendWay);
                startActivity(intent);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 生命周期
     *
     * @param savedInstanceState 保存的状态
     */
    @SuppressLint("ResourceAsColor")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            isTranslucentStatus = true;
        // The layout must be set before initViews looks up views in it.
        setContentView(R.layout.activity_register_step2);
        if (isTranslucentStatus)
            findViewById(R.id.margintopll).setVisibility(View.VISIBLE);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
