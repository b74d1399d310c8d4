/*
 * Shows one user's friend-circle posts; the user is named by the userId, alias and userName
 * extras. onCreate connects the pull-to-refresh layout to a RefreshController whose target is
 * FriendCircleRefreshListener, starts the avatar load and calls loadFriendCircle. loadFriendCircle
 * posts both user ids and pageNo, and the reply goes to circleHandler. Deleting a post takes two
 * steps: confirmDelete asks first, then deleteCircle posts the post id and reports to
 * deleteHandler. The listener and handler objects are created with this activity, and the list,
 * adapter, dialog and paging fields are package-visible.
 */
package com.jallario.guardhealth.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jallario.gh.ControlListener;
import com.jallario.gh.GeneralHealthApplication;
import com.jallario.gh.R;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.bean.ReportDataBean;
import com.jallario.gh.util.AsyncImageLoader;
import com.jallario.gh.util.HttpUtil;
import com.jallario.gh.util.LoadingDialogHelper;
import com.jallario.chart.view.PullToRefreshLayoutDaitm;
import com.jallario.chart.view.RefreshController;
import com.jallario.chart.view.ScrollListNoRepeatView;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("rawtypes")
public class FriendCircleActivity extends GlobalActivity {

	// 刷新布局
	PullToRefreshLayoutDaitm refreshLayout;

	// 控制层，结合刷新布局
	private RefreshController refresher = new RefreshController();

	private TextView titleTv;

	// 下拉刷新监听
	private ControlListener refreshListener = new FriendCircleRefreshListener(
			this);

	// 头像
	ImageView headIv;

	// 亲友圈列表
	ScrollListNoRepeatView circleListView;

	CircleDayAdapter circleAdapter;

	// 点击监听器
	private View.OnClickListener clickListener = new HeadClickListener(this);

	// 提示框
	Dialog loadingDialog;

	List circleItems = new ArrayList<>();

	/**
	 * Each record goes under the text before the first space in its sourceName, so "a b" and "a c"
	 * share the key "a", and a name with no space is its own key. Records keep their input order
	 * within a key, and the keys are ordered by ReverseStringComparator.
	 */
	TreeMap groupByFirstWord(List records) {

		TreeMap<String, ArrayList<ReportDataBean>> map = new TreeMap<String, ArrayList<ReportDataBean>>(
				new ReverseStringComparator(this));

		List data = null;

		// 预处理
		for (ReportDataBean e : (List<ReportDataBean>) records) {
			String name = e.sourceName.split(" ")[0];
			// The first time a key is seen, an empty list is stored for it. The lookup below then
			// fetches the list for the current key in both cases.
			if (!map.containsKey(name)) {
				data = new ArrayList<ReportDataBean>();
				map.put(name, (ArrayList<ReportDataBean>) data);
			}
			data = map.get(name);
			data.add(e);
		}
		return map;
	}

	final void loadFriendCircle() {
		if (HttpUtil.isNetworkConnected(this)) {
			JSONObject object = new JSONObject();
			try {
				// The launching intent must carry extras holding userId. pageNo is sent as it
				// currently stands.
				object.put("myUserId", UserPrefs.getInstance(this)
						.getUserId());
				object.put("userId", getIntent().getExtras().getString(
						"userId"));
				object.put("pageNo", pageNo);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			HttpUtil.postJsonWithHandler(this, object, "getFriendCircleByUserId.do",
					circleHandler);
		} else {

			Toast.makeText(this, getString(R.string.common_no_network), Toast.LENGTH_SHORT).show();
		}
	}

	int loadedCount = 0;

	/**
	 * Page to request; starts at the first page.
	 */
	int pageNo = 1;

	boolean hasMore = true;

	/**
	 * 加载亲友圈handler
	 */
	private Handler circleHandler = new FriendListHandler(this);

	private boolean hasStatusPadding = false;

	private TextView nameTv;

	private AlertDialog alertDialog;

	private ImageView addIv;

	void openImagePager(int maxIndex, String[] mImageThumbUrls) {
		Intent intent = new Intent(FriendCircleActivity.this,
				ImagePagerActivity.class);
		intent.putExtra("image_urls", mImageThumbUrls);
		intent.putExtra("image_index", maxIndex);

		startActivity(intent);
	}

	void confirmDelete(final ReportDataBean data) {

		// A new dialog is built only when none is showing, so repeated taps do not stack dialogs.
		if (alertDialog == null || !alertDialog.isShowing()) {
			// The 确定 label sits on the negative button and 取消 on the positive one, so the negative
			// button is the one that deletes.
			alertDialog = new AlertDialog.Builder(FriendCircleActivity.this)
					.setMessage("确定要删除该条亲友圈吗？")
					.setNegativeButton("确定",
			new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {

					// The record's index field is what deleteCircle sends as the post id.
					deleteCircle(data.index);
				}
			}
					)
					.setPositiveButton("取消",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {

									dialog.dismiss();

								}
							})
					.create();
			// Touching outside does not close the dialog; one of the buttons must be chosen.
			alertDialog.setCanceledOnTouchOutside(false);
			alertDialog.show();
		}

	}

	// 监听删除结果回调
	private Handler deleteHandler = new DeleteResultHandler(this);

	void deleteCircle(int id) {
		if (HttpUtil.isNetworkConnected(this)) {
			// The dialog is shown before the post, and deleteHandler receives the outcome.
			loadingDialog = LoadingDialogHelper.createLoadingDialog(
					this, getString(R.string.network_save_data));
			loadingDialog.show();
			JSONObject object = new JSONObject();
			try {
				object.put("id", id);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			HttpUtil.postJsonWithHandler(this, object, "deleteFamilyCircle.do", deleteHandler);
		} else {
			Toast.makeText(this,
					getString(R.string.common_no_network),
					Toast.LENGTH_SHORT).show();
		}
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The result is set to OK up front, so whoever started this screen receives RESULT_OK
		// however it is closed.
		setResult(RESULT_OK);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			hasStatusPadding = true;
		} else {
			hasStatusPadding = false;
		}

		setContentView(R.layout.frendcirclefragment);

		GeneralHealthApplication.getInstance().addActivity(this);

		// margintopll is shown only on KitKat and later.
		if (hasStatusPadding) {
			findViewById(R.id.margintopll).setVisibility(View.VISIBLE);
		}

		addIv = (ImageView) findViewById(R.id.add_btn);
		addIv.setOnClickListener(clickListener);

		backLl = (LinearLayout) findViewById(R.id.back_btn);
		backLl.setOnClickListener(clickListener);

		circleListView = (ScrollListNoRepeatView) this
				.findViewById(R.id.activitys_lv);

		// Pull gestures go from this layout to refresher, which forwards refresh requests to
		// refreshListener.
		refreshLayout = (PullToRefreshLayoutDaitm) this
				.findViewById(R.id.refresh_view);

		// 初始化刷新监听器
		refreshLayout.setPullListener(refresher);

		// 设置下拉刷新的目标
		refresher.setRefreshTarget(refreshListener);

		// alias, userName and userId all come from the extras, so getExtras() must not be null
		// here.
		String alias = getIntent().getExtras().getString("alias");

		String userName = getIntent().getExtras().getString("userName");

		titleTv = (TextView) findViewById(R.id.friend_circle_title);
		// An empty alias falls back to plain userName. Otherwise the title is the alias plus
		// "的亲友圈", and the name field shows the alias alone.
		titleTv.setText(TextUtils.isEmpty(alias) ? userName
				: (alias + "的亲友圈"));
		nameTv = (TextView) findViewById(R.id.name_tv);

		headIv = (ImageView) findViewById(R.id.head_iv);
		headIv.setOnClickListener(clickListener);
		nameTv.setText(TextUtils.isEmpty(alias) ? userName : alias);
		// 加载头像
		AsyncImageLoader loader = new AsyncImageLoader();

		// The avatar is requested by userId with the flag false, and
		// FriendCircleAvatarLoadCallback receives the image.
		loader.loadDrawableAsyncWithFlag(getIntent().getExtras().getString(
				"userId"), new FriendCircleAvatarLoadCallback(this), false);
		// The first page is requested last, after the list and refresh views are set up.
		loadFriendCircle();
	}

	private LinearLayout backLl;

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
