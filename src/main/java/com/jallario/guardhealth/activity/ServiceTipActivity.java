/*
 * Shows the service terms page with a back action bar. Its left title reads "注册" when the
 * launching intent carries a non-empty "from" extra, which RegisterActivity_v2 sets, and "设置"
 * otherwise. The action bar is built by ActionBarFactory and added into a header FrameLayout.
 */
package com.jallario.guardhealth.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jallario.gh.R;
import com.jallario.gh.util.ActionBarFactory;
import com.jallario.chart.view.CustomActionBar;

public class ServiceTipActivity extends GlobalActivity
{
    private CustomActionBar actionBar;
    
    private Button serviceButton;
    
    private FrameLayout headerLayout;

    private View.OnClickListener serviceClickListener = new ServiceTipClickListener(this);

    /**
     * 初始化必须的一些参数、组件，并设置监听事件
     */
    private void initViews()
    {
        // 初始化标题栏
        initActionBar();
        serviceButton = (Button)findViewById(R.id.service_btn);

        serviceButton.setOnClickListener(serviceClickListener);

    }
    
    /**
     * 根据情况改变Title
     */
    private void initActionBar()
    {
        headerLayout = (FrameLayout) findViewById(R.id.header_service);

        // The factory builds the bar with the back icon, a ServiceTipFinishListener and the page
        // title. The two null arguments leave its remaining options unset.
        actionBar =
            ActionBarFactory.createActionBar(this, R.drawable.back, new ServiceTipFinishListener(this),
                getString(R.string.service_tip),
                null,
                null);

        // The label is looked up inside the bar the factory built, not in the activity layout.
        TextView titleLeft = (TextView) actionBar.findViewById(R.id.titleleft_tv);
        String from = getIntent().getStringExtra("from");
        // Only the presence of a non-empty value matters here; its content is not read.
        if (from != null && !TextUtils.isEmpty(from))
        {
            titleLeft.setText("注册");
        }
        else
        {
            titleLeft.setText("设置");
        }
        
        // The bar is created in code, so it must be added to the header before it appears.
        headerLayout.addView(actionBar);
    }

    /**
     * 生命周期
     * @param savedInstanceState 保存的状态
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_tip);
        // On KITKAT and later, the spacer view is shown so the header clears a translucent status
        // bar.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            findViewById(R.id.margintopll).setVisibility(View.VISIBLE);
        initViews();
    }

   

}
