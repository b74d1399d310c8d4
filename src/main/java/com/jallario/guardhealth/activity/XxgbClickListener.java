/*
 * Handles sharing on this report screen with XxgbShareCallback and XxgbShareTask, across info,
 * summary and suggestion sections. The right button opens the target picker, whose callback turns
 * on selection mode. The cancel view turns it off. The confirm text hides unchecked sections,
 * shows a loading dialog and posts the share task after a delay. State is shared through the
 * activity's fields.
 */
package com.jallario.guardhealth.activity;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.jallario.gh.R;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.util.LoadingDialogHelper;
import com.jallario.chart.view.ShareChoosePopup;

class XxgbClickListener implements View.OnClickListener{

	final HealthTestReport_XXGB activity;

	XxgbClickListener(HealthTestReport_XXGB activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_rl:
			this.activity.finish();
			break;
		case R.id.right_btn:
			ShareChoosePopup popup = new ShareChoosePopup(this.activity, this.activity.shareCallback);
			popup.showAtLocation(this.activity.rightButton, Gravity.BOTTOM, 0, 0);
			break;
		case R.id.share_cancle:
			// Reverses the callback's selection mode. shareTarget itself is not cleared.
			this.activity.backLayout.setVisibility(View.VISIBLE);
			this.activity.shareCancelLayout.setVisibility(View.GONE);
			this.activity.rightText.setVisibility(View.GONE);
			this.activity.rightButton.setVisibility(View.VISIBLE);
			this.activity.shareInfoLayout.setVisibility(View.GONE);
			this.activity.shareSummaryLayout.setVisibility(View.GONE);
			this.activity.shareSuggestLayout.setVisibility(View.GONE);
			break;
		case R.id.right_tv:
			// Sharing needs at least one checked section. Otherwise a toast is shown and the
			// screen stays as it is.
			if (this.activity.infoCheck.isChecked() || this.activity.summaryCheck.isChecked() || this.activity.suggestCheck.isChecked()) {
				String name = UserPrefs.getInstance(this.activity).getUsername();
				String str = "";
				if (!TextUtils.isEmpty(name)) {
					// The name is cut to its first char plus "**", for example "abc" becomes
					// "a**". An empty or null name gives an empty label.
					str = String.valueOf(name.toCharArray()[0])+"**";
				}
				this.activity.nameText.setText(str);
				this.activity.sharingLayout.setVisibility(View.VISIBLE);
				this.activity.shareInfoLayout.setVisibility(View.GONE);
				this.activity.shareSummaryLayout.setVisibility(View.GONE);
				this.activity.shareSuggestLayout.setVisibility(View.GONE);
				if (!this.activity.infoCheck.isChecked()) this.activity.infoLayout.setVisibility(View.GONE);
				if (!this.activity.summaryCheck.isChecked()) this.activity.summaryLayout.setVisibility(View.GONE);
				if (!this.activity.suggestCheck.isChecked()) this.activity.suggestLayout.setVisibility(View.GONE);
				if (!activity.isFinishing()) {
					this.activity.loadingDialog = LoadingDialogHelper.createLoadingDialog(this.activity, "正在分享...");
					this.activity.loadingDialog.show();
					// The 500 ms delay lets these visibility changes apply before the scroll view
					// is shared. When the activity is finishing, no dialog or task is created,
					// though the views have already changed.
					this.activity.handler.postDelayed(new XxgbShareTask(this), 500);
				}
			} else {
				Toast.makeText(activity, "请选择一个内容进行分享", Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
	}
}
