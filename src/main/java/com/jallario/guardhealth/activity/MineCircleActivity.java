/*
 * Shows the signed-in user's own circle posts and lets them delete one. onCreate wires the back,
 * publish and add controls to one shared click listener. It then connects the pull-to-refresh
 * layout to a RefreshController that forwards to a callback object, shows the stored user name,
 * starts an avatar load and requests the first page. Requests go out as JSON through HttpUtil, and
 * their replies arrive on loadHandler or deleteHandler rather than in this class. A delete starts
 * in showDeleteDialog, which hands the chosen bean to its confirm listener; deleteCircle sends the
 * removal request.
 */
package com.jallario.guardhealth.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jallario.gh.ControlListener;
import com.jallario.gh.GeneralHealthApplication;
import com.jallario.gh.R;
import com.jallario.gh.bean.ReportDataBean;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.util.AsyncImageLoader;
import com.jallario.gh.util.HttpUtil;
import com.jallario.gh.util.LoadingDialogHelper;
import com.jallario.chart.view.PullToRefreshLayoutDaitm;
import com.jallario.chart.view.RefreshController;
import com.jallario.chart.view.ScrollListNoRepeatView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MineCircleActivity extends GlobalActivity {

	private TextView nameTv;
	private ImageView addBtn;
	ImageView headIv;
	ScrollListNoRepeatView circleListView;
	PullToRefreshLayoutDaitm refreshView;
	Dialog loadingDialog;
	private Button publishBtn;
	private LinearLayout backBtn;
	private AlertDialog deleteDialog;
	CircleAdapter circleAdapter;

	/**
	 * Set in onCreate when the device runs KitKat or newer; only then is the margintopll spacer
	 * made visible.
	 */
	private boolean isKitKat = false;
	int lastPosition = 0;
	/**
	 * Page number sent by loadCircles; it starts at 1 and nothing in this class changes it.
	 */
	int pageNo = 1;
	boolean canLoadMore = true;
	/**
	 * Created with the activity so onCreate can hand it to refreshView as the pull listener and
	 * then set refreshCallback as its target.
	 */
	private RefreshController refreshHelper = new RefreshController();
	private ControlListener refreshCallback = new CircleRefreshCallback(this);
	private View.OnClickListener clickListener = new CircleClickListener(this);
	List circleList = new ArrayList();
	private Handler loadHandler = new CircleLoadHandler(this);
	private Handler deleteHandler = new CircleDeleteHandler(this);

	@Override
	@SuppressLint("ResourceAsColor")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			isKitKat = true;
		}
		setContentView(R.layout.minecircle);
		GeneralHealthApplication.getInstance().addActivity(this);
		if (isKitKat) {
			findViewById(R.id.margintopll).setVisibility(View.VISIBLE);
		}
		setStatusBarColor(R.color.friendcircleblue);

		backBtn = (LinearLayout) findViewById(R.id.back_btn);
		backBtn.setOnClickListener(clickListener);

		publishBtn = (Button) findViewById(R.id.publish_btn);
		publishBtn.setOnClickListener(clickListener);

		addBtn = (ImageView) findViewById(R.id.add_btn);
		addBtn.setOnClickListener(clickListener);

		circleListView = (ScrollListNoRepeatView) findViewById(R.id.activitys_lv);
		refreshView = (PullToRefreshLayoutDaitm) findViewById(R.id.refresh_view);
		refreshView.setPullListener(refreshHelper);
		refreshHelper.setRefreshTarget(refreshCallback);

		nameTv = (TextView) findViewById(R.id.name_tv);
		headIv = (ImageView) findViewById(R.id.head_iv);

		String userName = UserPrefs.getInstance(this).getUsername();
		nameTv.setText(userName);
		String headUrl = UserPrefs.getInstance(this).getUserId();
		// The avatar loads asynchronously and reports to a callback that holds this activity, so
		// onCreate goes straight on to request the first page.
		new AsyncImageLoader().loadDrawableAsyncWithFlag(headUrl, new MineCircleAvatarLoadCallback(this), false);

		loadCircles();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		this.setResult(RESULT_OK);
	}

	void openImagePager(int pos, String[] images) {
		Intent intent = new Intent(this, ImagePagerActivity.class);
		intent.putExtra("image_urls", images);
		intent.putExtra("image_index", pos);
		startActivity(intent);
	}

	void showDeleteDialog(final ReportDataBean bean) {
		// A new dialog is built only when none is on screen, so repeated taps do not stack several
		// delete prompts.
		if (deleteDialog == null || !deleteDialog.isShowing()) {
			// The confirming label sits on the negative button and the cancel label on the
			// positive one, so the delete listener, which carries the bean, is attached to the
			// negative button.
			deleteDialog = new AlertDialog.Builder(this).setMessage("确定要删除该条亲友圈吗？")
					.setNegativeButton("确定", new MineCircleDeleteConfirmListener(this, bean))
					.setPositiveButton("取消", new DeleteCancelListener(this)).create();
			// Touches outside the dialog are ignored, so the user has to pick one of the two
			// buttons.
			deleteDialog.setCanceledOnTouchOutside(false);
			deleteDialog.show();
		}
	}

	void deleteCircle(int circleId) {
		// Without a connection only a toast is shown; no loading dialog opens and nothing is sent.
		if (!HttpUtil.isNetworkConnected(this)) {
			Toast.makeText(this, getString(R.string.common_no_network), Toast.LENGTH_SHORT).show();
		} else {
			// The loading dialog is opened here, and nothing in this method closes it.
			loadingDialog = LoadingDialogHelper.createLoadingDialog(this, getString(R.string.network_save_data));
			loadingDialog.show();
			JSONObject params = new JSONObject();
			try {
				params.put("id", circleId);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			HttpUtil.postJson(this, params, "deleteFamilyCircle.do", this.deleteHandler);
		}
	}

	/**
	 * Buckets beans into a TreeMap keyed by the text before the first space of sourceName, ordered
	 * by DateGroupComparator. For a sourceName of "A B" the key is "A". A fresh list is created
	 * and stored only the first time a key appears, and each bean is then appended to the most
	 * recently created list. An empty input gives an empty map, and a null sourceName throws.
	 */
	TreeMap groupByDate(List datas) {
		TreeMap groupData = new TreeMap(new DateGroupComparator(this));
		List group = null;
		ReportDataBean data = null;
		Iterator iterator = datas.iterator();
		while (iterator.hasNext()) {
			data = (ReportDataBean) iterator.next();
			String key = data.sourceName.split(" ")[0];
			if (!groupData.containsKey(key)) {
				group = new ArrayList();
				groupData.put(key, group);
			}
			group.add(data);
		}
		return groupData;
	}

	final void loadCircles() {
		// Posts the user id and the current pageNo to getMyCircleByUserId.do, with the reply going
		// to loadHandler; with no network only a toast appears.
		if (!HttpUtil.isNetworkConnected(this)) {
			Toast.makeText(this, getString(R.string.common_no_network), Toast.LENGTH_SHORT).show();
		} else {
			JSONObject params = new JSONObject();
			try {
				params.put("userId", UserPrefs.getInstance(this).getUserId());
				params.put("pageNo", pageNo);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			HttpUtil.postJson(this, params, "getMyCircleByUserId.do", this.loadHandler);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

}
