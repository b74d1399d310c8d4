/*
 * Shows the feedback records for the user id held in UserPrefs, in a pull-to-refresh list.
 * bindViews wires the back button, attaches refreshConfig to the refresh layout with
 * refreshCallback as its target, and then calls loadRecords. loadRecords posts userId and pageNo
 * to getFeedbackRecord.do and hands the reply to responseHandler. A loading dialog is shown for
 * each request sent and is dismissed in onDestroy if one was created.
 */
package com.jallario.guardhealth.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.jallario.gh.ControlListener;
import com.jallario.gh.GeneralHealthApplication;
import com.jallario.gh.R;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.util.HttpUtil;
import com.jallario.gh.util.LoadingDialogHelper;
import com.jallario.chart.view.PullToRefreshLayoutDaitm;
import com.jallario.chart.view.RefreshController;
import com.jallario.chart.view.ScrollListNoRepeatView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackRecordActivity extends GlobalActivity {
	private boolean translucentStatus = false;
	FeedbackRecordAdapter adapter;
	private RelativeLayout backLayout;
	ScrollListNoRepeatView recordList;
	PullToRefreshLayoutDaitm refreshView;
	Dialog loadingDialog;
	/**
	 * Page number sent by loadRecords, starting at 1. Nothing in this class changes it, and it is
	 * package-visible.
	 */
	int pageNo = 1;
	private boolean canLoadMore = true;
	boolean autoRefresh = true;
	private RefreshController refreshConfig = new RefreshController();
	private ControlListener refreshCallback = new FeedbackRecordRefreshListener(
			this);
	private View.OnClickListener backClickListener = new FeedbackRecordClickListener(
			this);
	List records = new ArrayList();
	private Handler responseHandler = new FeedbackRecordHandler(this);

	/**
	 * Opens the image pager at the given index with image_from set to 3, using request code 6.
	 */
	void openImagePager(int index, String[] urls) {
		Intent intent = new Intent(this, ImagePagerActivity.class);
		intent.putExtra("image_urls", urls);
		intent.putExtra("image_index", index);
		intent.putExtra("image_from", 3);
		startActivityForResult(intent, 6);
	}

	private void bindViews() {
		backLayout = (RelativeLayout) findViewById(R.id.back_rl);
		backLayout.setOnClickListener(this.backClickListener);
		recordList = ((ScrollListNoRepeatView) findViewById(R.id.feedbackrecord));
		refreshView = (PullToRefreshLayoutDaitm) findViewById(R.id.refresh_view);
		// The controller is attached as the layout's pull listener and is then given
		// refreshCallback as the target it notifies.
		refreshView.setPullListener(this.refreshConfig);
		refreshConfig.setRefreshTarget(this.refreshCallback);
		// The first request is sent as soon as the views are bound, so the list starts loading
		// when the activity is created.
		loadRecords();
	}

	final void loadRecords() {
		// Offline, only a toast is shown and no dialog is created, so loadingDialog can stay null.
		if (!HttpUtil.isNetworkConnected(getApplicationContext()))
			Toast.makeText(getApplicationContext(),
					getString(R.string.common_no_network), Toast.LENGTH_SHORT)
					.show();
		else {
			loadingDialog = LoadingDialogHelper.createLoadingDialog(this,
					getString(R.string.network_loading_data));
			loadingDialog.show();
			JSONObject request = new JSONObject();
			try {
				request.put("userId", UserPrefs.getInstance()
						.getUserId());
				request.put("pageNo", this.pageNo);
			} catch (JSONException e) {
				Log.e("GlobalActivity", e.toString());
			}
			HttpUtil.postJsonWithHandler(getApplicationContext(),
					request, "getFeedbackRecord.do",
					this.responseHandler);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// KITKAT is API level 19. margintopll is shown only after setContentView has built the
		// layout.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
			translucentStatus = true;

		setContentView(R.layout.activity_feedbackrecord);

		if (translucentStatus)
			findViewById(R.id.margintopll).setVisibility(View.VISIBLE);

		GeneralHealthApplication.getInstance().addActivity(this);

		bindViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The dialog is only created when a request was sent
		if (loadingDialog != null)
			loadingDialog.dismiss();
	}

}
