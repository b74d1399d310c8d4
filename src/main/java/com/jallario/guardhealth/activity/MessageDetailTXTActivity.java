package com.jallario.guardhealth.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.jallario.gh.GeneralHealthApplication;
import com.jallario.gh.R;

/**
 * 系统消息详情 (message types 4 and 5): time and text of the message (extras "time", "tv", "id").
 * The text is "content,url": when a link is present it is shown after the content and opens in
 * WebActivity.
 */
public class MessageDetailTXTActivity extends GlobalActivity {

	private boolean hasTopMargin = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			hasTopMargin = true;
		}
		setContentView(R.layout.messagedetailtxt);
		GeneralHealthApplication.getInstance().addActivity(this);
		if (hasTopMargin) {
			findViewById(R.id.margintopll).setVisibility(View.VISIBLE);
		}
		findViewById(R.id.back_rl).setOnClickListener(new MessageTxtFinishListener(this));
		TextView timeView = (TextView) findViewById(R.id.time_tv);
		TextView textView = (TextView) findViewById(R.id.messagetext_tv);
		String time = getIntent().getStringExtra("time");
		String content = getIntent().getStringExtra("tv");
		timeView.setText(time == null ? "" : time);
		if (content == null) {
			content = "";
		}
		int comma = content.indexOf(',');
		if (comma < 0) {
			textView.setText(content);
			return;
		}
		String text = content.substring(0, comma);
		String url = content.substring(comma + 1);
		if (!url.startsWith("http")) {
			textView.setText(content);
			return;
		}
		SpannableString ss = new SpannableString(text + "\n" + url);
		textView.setTag(url);
		ss.setSpan(new LinkClickSpan(this, new OpenWebLinkListener(this)), text.length() + 1, ss.length(), 33);
		textView.setText(ss);
		textView.setMovementMethod(LinkMovementMethod.getInstance());
	}
}
