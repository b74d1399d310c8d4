/*
 * Closes ServiceTipActivity when the view with id service_btn is clicked; clicks on other views
 * are ignored.
 */
package com.jallario.guardhealth.activity;

import android.view.View;

import com.jallario.gh.R;

/**
 * 在页面的点击事件(click)中对各控件进行不同的操作
 */
class ServiceTipClickListener implements View.OnClickListener {
	final ServiceTipActivity activity;
	ServiceTipClickListener(ServiceTipActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// 关闭
		case R.id.service_btn:
			activity.finish();
			break;
		}
	}
}
