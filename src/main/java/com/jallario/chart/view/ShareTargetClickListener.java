/*
 * Maps the clicked button id to one of five entries in shareTargets, dismisses the panel, then
 * shares the share's text and imagePath to that target.
 */
package com.jallario.chart.view;

import android.view.View;

import com.jallario.gh.R;

class ShareTargetClickListener implements View.OnClickListener {
	final AndroidShare share;

	ShareTargetClickListener(AndroidShare share) {
		this.share = share;
	}

	@Override
	public void onClick(View v) {
		// The first target is the default, so an unknown id shares like share_wechart; the
		// friendcircle button needs shareTargets to hold at least five entries.
		ShareTarget target = this.share.shareTargets.get(0);
		switch (v.getId()) {
		case R.id.share_wechart:
			target = this.share.shareTargets.get(0);
			break;
		case R.id.share_friend:
			target = this.share.shareTargets.get(1);
			break;
		case R.id.share_qq:
			target = this.share.shareTargets.get(2);
			break;
		case R.id.share_weibo:
			target = this.share.shareTargets.get(3);
			break;
		case R.id.share_friendcircle:
			target = this.share.shareTargets.get(4);
			break;
		default:
			break;
		}

		this.share.dismiss();
		this.share.share(this.share.getContext(), "分享到...", this.share.text, this.share
				.imagePath, target);
	}
}
