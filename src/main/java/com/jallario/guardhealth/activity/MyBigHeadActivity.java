/*
 * Shows a full-size image from the "path" intent extra in an ImageView through Universal Image
 * Loader. A toast warns when there is no network. Taps on the content layout go to
 * MyBigHeadBackListener.
 */
package com.jallario.guardhealth.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jallario.gh.R;
import com.jallario.gh.util.HttpUtil;
import com.jallario.gh.util.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

public class MyBigHeadActivity extends Activity {
	private LinearLayout contentLayout;

	private ImageView headImageView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mybigheadpic);
		contentLayout = (LinearLayout) findViewById(R.id.content_ll);
		headImageView = (ImageView) findViewById(R.id.head_iv);
		String url = this.getIntent().getStringExtra("path");
		// The load is requested before the network check, so the toast only informs and does not
		// stop it.
		ImageLoader.getInstance().displayImage(url, headImageView);

		if (!HttpUtil.isNetworkConnected(this)) {
			ToastUtil.showToast(this, "请检查网络连接");
		}
		contentLayout.setOnClickListener(new MyBigHeadBackListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
