package com.jallario.guardhealth.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jallario.gh.GeneralHealthApplication;
import com.jallario.gh.R;
import com.jallario.gh.manager.CacheManager;

/**
 * 消息详情 with a delete button: shows the message given by the extras "time", "tv" and "id";
 * deleting removes it from the cache, tells the badges ("com.jallario.gh.receivenewmesg") and
 * closes.
 */
public class MessageDetailActivity_v2 extends GlobalActivity {

	int messageId;
	private AlertDialog deleteDialog;
	private boolean hasTopMargin = false;
	private View.OnClickListener clickListener = new MessageDetailClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			hasTopMargin = true;
		}
		setContentView(R.layout.messagedetail);
		GeneralHealthApplication.getInstance().addActivity(this);
		if (hasTopMargin) {
			findViewById(R.id.margintopll).setVisibility(View.VISIBLE);
		}
		findViewById(R.id.back_rl).setOnClickListener(clickListener);
		findViewById(R.id.detail_delete).setOnClickListener(clickListener);
		findViewById(R.id.title_back_tv).setOnClickListener(new MessageDetailFinishListener(this));
		messageId = getIntent().getIntExtra("id", -1);
		String time = getIntent().getStringExtra("time");
		String content = getIntent().getStringExtra("tv");
		((TextView) findViewById(R.id.time_tv)).setText(time == null ? "" : time);
		((TextView) findViewById(R.id.messagetext_tv)).setText(content == null ? "" : content.split(",")[0]);
	}

	final void showDeleteDialog() {
		if (deleteDialog == null || !deleteDialog.isShowing()) {
			deleteDialog = new AlertDialog.Builder(this).setMessage("确定要删除吗")
					.setNegativeButton("确定", new ConfirmDeleteListener(this))
					.setPositiveButton("取消", new MessageDetailCancelDialogListener(this)).create();
			deleteDialog.setCanceledOnTouchOutside(false);
			deleteDialog.show();
		}
	}

	final void deleteMessage() {
		CacheManager.getInstance(this).deleteRecordsByIds("" + messageId);
		sendBroadcast(new Intent("com.jallario.gh.receivenewmesg"));
		setResult(RESULT_OK);
		finish();
	}
}
