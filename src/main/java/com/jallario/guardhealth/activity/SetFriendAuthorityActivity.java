/*
 * Friend permission screen. onCreate sets the layout and attaches one shared
 * SetFriendAuthorityClickListener to both the back row and the authority entry row. It also looks
 * up two ToggleButton switches, but the shown code sets no state or listener on them.
 */
package com.jallario.guardhealth.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.jallario.gh.R;
import com.jallario.gh.view.togglebutton.ToggleButton;

/**
 * 设置好友权限
 */
public class SetFriendAuthorityActivity extends GlobalActivity {

    /**
     * 返回按钮layout
     */
    private RelativeLayout backLayout;

    /**
     * 好友权限开关
     */
    private ToggleButton seeMeToggle, seeHimToggle;

    /**
     * 好友授权设置入口
     */
    private RelativeLayout authorityLayout;

    /**
     * 按钮的点击事件
     */
    private View.OnClickListener clickListener = new SetFriendAuthorityClickListener(
            this);

    /**
     * 生命周期
     * @param savedInstanceState 保存的状态
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setfriendauthority);
        // On KITKAT and later, the spacer view is shown so content clears a translucent status
        // bar.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            findViewById(R.id.margintopll).setVisibility(View.VISIBLE);

        backLayout = (RelativeLayout) findViewById(R.id.back_rl);
        backLayout.setOnClickListener(clickListener);

        // The authority entry row shares the back row's listener.
        authorityLayout = (RelativeLayout) findViewById(R.id.authority_rl);
        authorityLayout.setOnClickListener(clickListener);
        seeMeToggle = (ToggleButton) findViewById(R.id.cntseeme_tb);
        seeHimToggle = (ToggleButton) findViewById(R.id.cntseehim_tb);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 生命周期
     */
    @Override
    protected void onResume() {
        super.onResume();
    }
}
