package com.jallario.chart.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.jallario.gh.R;

/**
 * The prompt that no check can run without a network; "我知道了" closes it.
 */
public class MeasureNoNetworkDialog extends Dialog {

	public MeasureNoNetworkDialog(Context context, int theme) {
		super(context, theme);
		setContentView(R.layout.measurenonetworkdialog);
		((TextView) findViewById(R.id.content_tv)).setText("当前网络不可用，测量结果需要联网分析，请连接网络后再测量。");
		TextView sureBtn = (TextView) findViewById(R.id.sure_btn);
		sureBtn.setText("我知道了");
		sureBtn.setOnClickListener(new DismissClickListener(this));
	}
}
