/*
 * Shows the family circle feed screen: onCreateView inflates the layout, picks the logged-in or
 * logged-out views, starts an asynchronous avatar load and asks CacheManager for records with
 * dataListener as the callback. Reloads go through loadCircle, which posts userId and pageNo to
 * getFamilyCircle.do and hands the reply to circleHandler. Deletion runs from deleteComment's
 * confirm dialog to deleteFamilyCircle and then to deleteHandler. The helper listeners and
 * handlers each receive this fragment and work through its package-private fields, such as
 * loadingDialog, which the load and delete paths share. onCreateView must run first, since it sets
 * isLoggedIn and the view fields the other methods use.
 */
package com.jallario.gh.fragment;

import com.jallario.gh.manager.ApiCallback;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallario.gh.Clickable;
import com.jallario.gh.ControlListener;
import com.jallario.gh.Loadable;
import com.jallario.gh.R;
import com.jallario.gh.Selectable;
import com.jallario.guardhealth.activity.ImagePagerActivity;
import com.jallario.gh.manager.CacheManager;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.util.AsyncImageLoader;
import com.jallario.gh.util.DensityUtil;
import com.jallario.gh.util.HttpUtil;
import com.jallario.gh.util.LoadingDialogHelper;
import com.jallario.gh.util.ToastUtil;
import com.jallario.chart.view.ComplainPopView;
import com.jallario.chart.view.PullToRefreshLayoutDaitm;
import com.jallario.chart.view.PullableScrollView;
import com.jallario.chart.view.RefreshController;
import com.jallario.chart.view.ScrollListNoRepeatView;
import com.jallario.chart.view.SelfDefineAlertDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FriendMainFragment extends CommonFragment {

	private View rootView;
	private LinearLayout listLayout;
	public static final String TAG = FriendMainFragment.class.getSimpleName();
	private TextView nameText;
	ImageView headImage;
	private Drawable maleIcon;
	private Drawable femaleIcon;
	Selectable listener;
	ScrollListNoRepeatView activityList;
	CircleAdapter cacheHolder;
	
	LinearLayout addButton;
	Dialog loadingDialog;
	/******未登录时显示的layout*******/
	private LinearLayout notLoginLayout;
	//用于没有数据时显示的layout
	LinearLayout noCircleLayout;
	private TextView loginText;
	boolean  isLoggedIn =false;
	PullToRefreshLayoutDaitm refreshLayout;
	private PullableScrollView scrollView;
	RelativeLayout titleLayout;
	//popup window 用于投诉
	ComplainPopView popView;
	TextView msgCountText;


	private SelfDefineAlertDialog deleteDialog;
	/**
	 * Pattern for timestamps written as year-month-day followed by 24-hour time with seconds.
	 */
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	//分页的参数
	int pageNo = 1;
	/**
	 * Holds the last value passed to refreshCircle: true after a successful result for request
	 * code 41, false for the load started when the view is created.
	 */
	boolean forceRefresh = false;
	boolean firstLoad = true;
	
	/**
	 * Set as refreshLayout's pull listener, and given scrollCallback as its refresh target in
	 * onCreateView.
	 */
	private RefreshController pullHelper = new RefreshController();
	/**
	 * 下拉刷新的回调接口
	 */
	private ControlListener scrollCallback =new FriendRefreshListener(this);
	/**
	 * 回调的接口
	 */
	private ApiCallback dataListener = new FriendListResponse(this);
	private Clickable refreshListener= new EmptyLoadListener(this);
	Loadable updateListener =new PublishClickListener(this);

	private View.OnClickListener clickListener=new FriendMainClickListener(this);

	int selectedIndex=0;
	List circleList = new ArrayList();
	/**
	 * Reply targets for HttpUtil.postJsonWithHandler: this one for getFamilyCircle.do in
	 * loadCircle, deleteHandler for deleteFamilyCircle.do in deleteFamilyCircle.
	 */
	private Handler circleHandler = new FriendListHandler(this);
	Handler deleteHandler = new FriendRefreshHandler(this);
	
	public void setListener(Selectable listener) {
		this.listener = listener;
	}
	/**
	 * Registered in onCreateView for the receivenewmesg action and unregistered in onDestroy. The
	 * two calls must stay paired, because unregistering a receiver that is not registered throws
	 * IllegalArgumentException.
	 */
	private BroadcastReceiver messageReceiver=new CircleMessageReceiver(this);
	/******************************
	 * 刷新亲友圈
	 *******************************/
	public void refreshCircle(boolean forceRefresh)
	{
		// The callback is set before the load starts, so the result of loadPlanRecords reaches
		// dataListener.
		this.forceRefresh=forceRefresh;
		CacheManager.getInstance(getActivity()).setReportCallback(dataListener);
		CacheManager.getInstance(getActivity()).loadPlanRecords();
	}
	@SuppressLint("Recycle")
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// isLoggedIn was already set in onCreateView, which runs before this callback, so a
		// logged-out user triggers no server request here.
		if(isLoggedIn)
		{
         loadCircle();
		}
	    
	}
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only successful results are acted on: code 41 forces a CacheManager refresh and code 43
		// reposts the server request. Other codes and cancelled results are ignored.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 41:
				refreshCircle(true);
				break;

			case 43:
				loadCircle();
				break;

			default:
				break;
			}
		}
	}
	@Override
	public void onCreate(Bundle savedInstanceState)
	{ 
		super.onCreate(savedInstanceState); 
	}
	@SuppressLint("ResourceAsColor")
	@Override 
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) { 
		getActivity().registerReceiver(messageReceiver, new IntentFilter("com.jallario.gh.receivenewmesg"));
		rootView =inflater.inflate(R.layout.frendmainfragment,null);
		addButton=(LinearLayout)rootView.findViewById(R.id.add_btn);
		addButton.setOnClickListener(clickListener);
		notLoginLayout=(LinearLayout)rootView.findViewById(R.id.notlogin_ll);
		noCircleLayout=(LinearLayout)rootView.findViewById(R.id.nocircle_ll);
	
		loginText=(TextView)rootView.findViewById(R.id.reglog_tv);
		listLayout=(LinearLayout)rootView.findViewById(R.id.list_tv);
		listLayout.setOnClickListener(clickListener);
     
		refreshLayout=(PullToRefreshLayoutDaitm)rootView.findViewById(R.id.refresh_view);
		refreshLayout.setReadyListener(refreshListener);
		refreshLayout.setPullListener(pullHelper);
		if(!UserPrefs.getInstance(getActivity()).isLogin())
		{
			refreshLayout.lockTouch();//未登录时锁定不可下拉刷新
		}
		pullHelper.setRefreshTarget(scrollCallback);

		titleLayout=(RelativeLayout)rootView.findViewById(R.id.hidetitlell);
		scrollView=(PullableScrollView)rootView.findViewById(R.id.pullscorll);
		/******************************
		 * 顶部title信息的隐藏与显示
		 *******************************/
		int maxScrollLimit =DensityUtil.dp2px(getActivity(), 110f);
		scrollView.setOnScrollChangeListener(new ScrollVisibilityListener(this, maxScrollLimit));


		//用于显示亲友圈数据的listview
		activityList=(ScrollListNoRepeatView) rootView.findViewById(R.id.activitys_lv);
		// Read here rather than in onActivityCreated because the branch below needs it, and
		// onActivityCreated, which runs later, relies on the same value.
		isLoggedIn = UserPrefs.getInstance(getActivity()).isLogin();
		//设置图片大小
		maleIcon = getContext().getResources().getDrawable(R.drawable.maleicon);
		maleIcon.setBounds(0, 0, maleIcon.getMinimumWidth(), maleIcon
				.getMinimumHeight());
		femaleIcon = getContext().getResources().getDrawable(R.drawable.femaleicon);
		femaleIcon.setBounds(0, 0, femaleIcon.getMinimumWidth(), femaleIcon
				.getMinimumHeight());
		nameText = (TextView) rootView.findViewById(R.id.name_tv);
		headImage= (ImageView) rootView.findViewById(R.id.head_iv);
		//设置姓名
		nameText.setText(UserPrefs.getInstance(getActivity()).getUsername());
		UserPrefs.getInstance(getActivity()).getSex().intValue();
		//设置title的颜色
		setTitleBarColor(R.color.friendcircleblue);
		// In the logged-out state the name and avatar still take clicks through clickListener, the
		// prompt layout replaces the list, and loginText becomes clickable as well.
		if (!isLoggedIn) {
			nameText.setText("未登录");
			nameText.setOnClickListener(clickListener);
			headImage.setOnClickListener(clickListener);
			notLoginLayout.setVisibility(View.VISIBLE);
			activityList.setVisibility(View.GONE);
			loginText.setOnClickListener(clickListener);
		} else {
			notLoginLayout.setVisibility(View.GONE);
			activityList.setVisibility(View.VISIBLE);

			// The avatar is fetched asynchronously by user id, and FriendAvatarCallback receives
			// it later, so headImage keeps its layout default until then.
			AsyncImageLoader asyncImageLoader = new AsyncImageLoader();
			asyncImageLoader.loadDrawableAsyncWithFlag(
					UserPrefs.getInstance(getActivity()).getUserId(),
					new FriendAvatarCallback(this), false);
			
			headImage.setOnClickListener(clickListener);
			nameText.setOnClickListener(clickListener);

		}
       msgCountText=(TextView) rootView.findViewById(R.id.msg_count_img);
       // Runs for logged-out users too. It only goes through CacheManager, while loadCircle is
       // gated on isLoggedIn only in onActivityCreated.
       refreshCircle(false);

       // Sent last, once every view field including msgCountText has been assigned.
       getActivity().sendBroadcast(new Intent("com.jallario.gh.receivenewmesgcircle"));
		return rootView; 
	} 
	@Override
	public void onDestroy() {
		getActivity().unregisterReceiver(messageReceiver);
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
	
	final void dismissPopup()
	{
		// Popup calls are skipped while the fragment is not attached to an activity.
		if(isAdded()) {
			popView.dismiss();
		}
	}

	void showComplainPopup(View anchor) {
		if(isAdded()) {
			popView.showAtLocation(anchor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		}
	}

	/**
	 * Builds a new confirm dialog on each call: cancel goes to DismissClickListener, and confirm
	 * passes report on to DeletePostConfirmListener. Touches outside the dialog do not close it.
	 */
	void deleteComment(final com.jallario.gh.bean.ReportDataBean report) {
		SelfDefineAlertDialog.Builder builder = new SelfDefineAlertDialog.Builder(getActivity());
		builder.setNegativeButton("取消", new DismissClickListener(this));
		builder.setPositiveButton("确定", new DeletePostConfirmListener(this, report));
		builder.setTitle(null);
		builder.setMessage("确定要删除该条亲友圈吗？");
		deleteDialog = builder.create();
		deleteDialog.setCanceledOnTouchOutside(false);
		deleteDialog.show();
	}
	void deleteFamilyCircle(int id) {
		// Without a network only a toast is shown, and no dialog or request is created. Otherwise
		// the body is {"id": id} and the reply goes to deleteHandler.
		if(!HttpUtil.isNetworkConnected(getActivity())) {
			ToastUtil.showToast(getActivity(), getString(R.string.common_no_network));
		} else {
			loadingDialog = LoadingDialogHelper.createLoadingDialog(getActivity(), "正在删除...");
			loadingDialog.show();
			JSONObject jObject = new JSONObject();
			try {
				jObject.put("id", id);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			HttpUtil.postJsonWithHandler(getActivity(), jObject, "deleteFamilyCircle.do", deleteHandler);
		}
	}

	final  void openImagePager(int index, String [] imageUrls)
	{
		// Passes the URL array and the chosen position as the image_urls and image_index extras.
		Intent intent=new Intent(getActivity(),ImagePagerActivity.class);
		intent.putExtra("image_urls", imageUrls);
		intent.putExtra("image_index", index);
		startActivity(intent);
		
	}

	final void loadCircle()
	{
		// isAdded is checked first because getString and the activity calls below need an attached
		// fragment; getString throws IllegalStateException otherwise.
		if(isAdded()) {
			if(!HttpUtil.isNetworkConnected(getActivity())) {
				ToastUtil.showToast(getActivity(), getString(R.string.common_no_network));
			} else {
				loadingDialog = LoadingDialogHelper.createLoadingDialog(getActivity(), "正在刷新...");
				loadingDialog.show();
				// The request body is {"userId": current user id, "pageNo": pageNo}, so while
				// pageNo keeps its initial value the request asks for page 1. The reply goes to
				// circleHandler.
				JSONObject jObject = new JSONObject();
				try {
					jObject.put("userId", UserPrefs.getInstance(getActivity()).getUserId());
					jObject.put("pageNo", pageNo);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				HttpUtil.postJsonWithHandler(getActivity(), jObject, "getFamilyCircle.do", circleHandler);
			}
		}
	}
}
