/*
 * Opens WebActivity on the address held in the clicked view's tag, which is passed as the "url"
 * extra, so each link view needs its tag set.
 */
package com.jallario.guardhealth.activity;

import android.content.Intent;
import android.view.View;

class OpenWebLinkListener implements View.OnClickListener {

	final MessageDetailTXTActivity activity;

	OpenWebLinkListener(MessageDetailTXTActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity, WebActivity.class);
		intent.putExtra("url",view.getTag().toString());
		activity.startActivity(intent);
	}
}
