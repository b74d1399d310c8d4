package com.jallario.guardhealth.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.jallario.gh.ControlListener;
import com.jallario.gh.GeneralHealthApplication;
import com.jallario.gh.R;
import com.jallario.gh.manager.ApiCallback;
import com.jallario.gh.manager.CacheManager;
import com.jallario.gh.util.ClickThrottle;
import com.jallario.gh.util.LoadingDialogHelper;
import com.jallario.chart.view.PullToRefreshLayoutDaitm;
import com.jallario.chart.view.RefreshController;
import com.jallario.chart.view.ScrollListNoRepeatView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的消息: the messages cached under the account (type 9), newest first, (pageIndex + 1) * 10 of
 * them. Pull down reloads, pull up shows ten more. "管理" turns on select mode; a row opens the
 * page of its message type (friend request, web, profile, text, fans).
 */
public class MessageMainActivity extends GlobalActivity {

	ScrollListNoRepeatView messageListView;
	PullToRefreshLayoutDaitm refreshLayout;
	MessageAdapter adapter;
	Button rightBtn;
	View normalModeView;
	View noDataView;
	Dialog progressDialog;
	/**
	 * Guards the rows against taps while a load is still answering.
	 */
	ClickThrottle loadState = new ClickThrottle();
	int pageIndex = 0;
	boolean isRefresh = true;
	/**
	 * messageIds of the checked rows.
	 */
	List selectedIds = new ArrayList();

	private boolean hasTopMargin = false;
	private RefreshController refreshHelper = new RefreshController();
	private ControlListener refreshCallback = new MessageListPullRefreshListener(this);
	private View.OnClickListener topClickListener = new MessageMainTopClickListener(this);
	private ApiCallback messageListCallback = new MessageListCallback(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			hasTopMargin = true;
		}
		setContentView(R.layout.messagemain);
		GeneralHealthApplication.getInstance().addActivity(this);
		if (hasTopMargin) {
			findViewById(R.id.margintopll).setVisibility(View.VISIBLE);
		}
		findViewById(R.id.back_rl).setOnClickListener(topClickListener);
		rightBtn = (Button) findViewById(R.id.right_btn);
		rightBtn.setText("管理");
		rightBtn.setOnClickListener(topClickListener);
		normalModeView = findViewById(R.id.normal_mode);
		noDataView = findViewById(R.id.no_data_rl);
		noDataView.setVisibility(View.GONE);
		messageListView = (ScrollListNoRepeatView) findViewById(R.id.messagelist_lv);
		messageListView.setItemClickCallback(new MessageItemClickListener(this));
		refreshLayout = (PullToRefreshLayoutDaitm) findViewById(R.id.refresh_view);
		refreshLayout.setPullListener(refreshHelper);
		refreshLayout.setReadyListener(new MessageMainRefreshListener(this));
		refreshHelper.setRefreshTarget(refreshCallback);
		progressDialog = LoadingDialogHelper.createLoadingDialog(this, getString(R.string.network_loading_data));
		loadMessages();
	}

	/**
	 * Reads the cached messages again; the answer comes to MessageListCallback (1 list, 2 none).
	 */
	final void loadMessages() {
		progressDialog.show();
		CacheManager.getInstance(this).setReportCallback(messageListCallback);
		CacheManager.getInstance(this).loadPlanRecords();
	}

	final void onLoadFailed() {
		runOnUiThread(new MessageListLoadFailRunnable(this));
	}

	/**
	 * Coming back from a message page (request 1): its read state changed, so the list is read
	 * again.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1) {
			loadMessages();
		}
	}

	@Override
	public void finish() {
		setResult(RESULT_OK);
		super.finish();
	}
}
