/*
 * Closes the friend popup and opens the QR capture screen. It passes "亲友圈" (friends and family
 * circle) under the extra key "backtv".
 */
package com.jallario.chart.view;

import android.content.Intent;
import android.view.View;

import com.jallario.gh.qrcodelib.CaptureActivity;

class ScanClickListener implements View.OnClickListener
{
	final ChooseFriendDynamicPopView popView;

	ScanClickListener(ChooseFriendDynamicPopView popView)
	{
		this.popView = popView;
	}

	@Override
	public void onClick(View v)
	{
		popView.dismiss();
		Intent intent = new Intent(popView.context, CaptureActivity.class);
		intent.putExtra("backtv", "亲友圈");
        popView.context.startActivity(intent);
	}
	
}
