/*
 * Runs the user's profile page. onCreateView inflates mine_main and finds the text views that
 * applyTextSize resizes; onActivityCreated then finds the rest, registers a receiver for
 * new-message broadcasts, wires MineClickListener to the entries and, depending on the stored
 * login flag, loads avatar and name or shows the logged-out state. Results from launched
 * activities reload the profile or messages by request code, and onResume re-reads name, sex and
 * battery level from UserPrefs. MessageCallback, UserInfoCallback, HeadImageCallback and
 * NewMessageReceiver are each built with this fragment.
 */
package com.jallario.gh.fragment;

import com.jallario.gh.manager.ApiCallback;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallario.gh.Closeable;
import com.jallario.gh.R;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.manager.CacheManager;
import com.jallario.gh.manager.MessageStatusManager;
import com.jallario.gh.util.AsyncImageLoader;
import com.jallario.gh.util.ClickThrottle;
import com.jallario.gh.util.HttpUtil;
import com.jallario.gh.util.ToastUtil;
import com.jallario.chart.view.LoginHintPopup;
import com.jallario.chart.view.MyBatteryView;

import org.json.JSONException;
import org.json.JSONObject;

/** 
 * 我的fragment
 * */ 
public class MineFragment extends CommonFragment {

	static final String TAG = MineFragment.class.getSimpleName();

	private View rootView;
	private RelativeLayout messageRightLayout, buyProductLayout,
			alarmLayout, feedbackLayout, agentLayout,
			helpLayout, setupLayout, connectableLayout, updatableLayout;
	ImageView headImage;
	private ImageView alternateHeadImage;
	private TextView nameText;
	private ImageView qrCodeImage;
	private RelativeLayout cashCouponLayout, fansLayout, walletLayout;
	private PopupWindow popupWindow;
	private AsyncImageLoader imageDownloader;
	private MyBatteryView batteryView;
	private TextView powerCountText;
	private LinearLayout batteryLayout;
	private Button modifyInfoButton;

	private Drawable maleIcon, femaleIcon;
	private TextView measureTextView;
	private TextView setTextView;
	private TextView buyTextView;
	private TextView helpTextView;
	private TextView growTextView;
	TextView alternateNameText;
	private TextView messageTextView;
	private TextView agentTextView;
	private TextView feedbackTextView;
	private TextView connectableTextView;
	private TextView updatableTextView;
	TextView unusedText;
	TextView msgCountText;
	/**
	 * Full avatar URL from the last loadUserProfile call; empty until then.
	 */
	String headUrl = "";
	/**
	 * Read from UserPrefs in onActivityCreated and again on each activity result; decides which
	 * listeners are wired and whether onResume rewrites the name.
	 */
	boolean loggedIn = false;
	LoginHintPopup tipPopup;
	ClickThrottle dataHelper;
	int pendingRequestCode;
	Closeable mineCallback;
	/**
	 * Set by setNeedRefresh and consumed once in onActivityCreated.
	 */
	private boolean pendingRefresh = false;
	private ApiCallback messageCallback = new MessageCallback(this);

	
	/**
	 * Loads the avatar asynchronously into icon through HeadImageCallback and sets userName on
	 * nameText at once; cached is passed to the loader as its flag, so request code 5 passes false
	 * and the other callers true. A new AsyncImageLoader replaces the previous one on each call.
	 */
	private void loadUserProfile(String iconURL, String userName, ImageView icon, TextView nameText, boolean cached) {
		imageDownloader = new AsyncImageLoader();
		headUrl = "http://203.0.113.1:8001/tmp/headImg/" + iconURL + ".png";
		imageDownloader.loadDrawableAsyncWithFlag(iconURL,
				new HeadImageCallback(this, icon), cached);
		nameText.setText(userName);
		int sex = UserPrefs.getInstance(getContext())
				.getSex();
		// Sex 1 selects the male icon; any other value selects the female icon.
		if (sex == 1) {
			this.nameText.setCompoundDrawables(null, null, maleIcon, null);
		} else {
			this.nameText.setCompoundDrawables(null, null, femaleIcon, null);
		}
	}

	/**
	 * Does nothing when popupWindow is null or already hidden.
	 */
	final void dismissPopup() {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}
	
	/**
	 * tipPopup is created in onActivityCreated, so this must run after it; the hint is anchored to
	 * the head image.
	 */
	final void showLoginTip() {
		tipPopup.setMessage("您还未登录账号，此功能注册登录后才可以使用哦^-^");
		tipPopup.showAt(headImage);
	}
	
	private View.OnClickListener clickListener = new MineClickListener(this);

	@Override
	@SuppressLint("ResourceAsColor")
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Paired with unregisterReceiver in onDestroy.
		this.getActivity().registerReceiver(messageReceiver,
				new IntentFilter("com.jallario.gh.receivenewmesg"));
		
		this.loggedIn = UserPrefs.getInstance(getActivity()).isLogin();

		this.tipPopup = new LoginHintPopup(getActivity(), null);

		this.messageRightLayout = (RelativeLayout) this.rootView
				.findViewById(R.id.messageright_iv);
		setTitleBarColor(R.color.mainblue);
		// Bounds are set because setCompoundDrawables draws a drawable with its existing bounds;
		// without them the gender icons would not show.
		maleIcon = getContext().getResources().getDrawable(
				R.drawable.maleicon);
		maleIcon.setBounds(0, 0, maleIcon.getMinimumWidth(),
				maleIcon.getMinimumHeight());
		femaleIcon = getContext().getResources().getDrawable(
				R.drawable.femaleicon);
		femaleIcon.setBounds(0, 0, femaleIcon.getMinimumWidth(),
				femaleIcon.getMinimumHeight());
		this.buyProductLayout = (RelativeLayout) this.rootView
				.findViewById(R.id.buyproduct_rl);
		this.alarmLayout = (RelativeLayout) this.rootView
				.findViewById(R.id.alarmright_rl);
		this.feedbackLayout = (RelativeLayout) this.rootView
				.findViewById(R.id.feedbackright_rl);
		this.agentLayout = (RelativeLayout) this.rootView
				.findViewById(R.id.agent_rl);
		this.agentLayout.setOnClickListener(clickListener);
		this.helpLayout = (RelativeLayout) this.rootView
				.findViewById(R.id.helpright_rl);
		this.setupLayout = (RelativeLayout) this.rootView
				.findViewById(R.id.setupright_rl);
		this.connectableLayout = (RelativeLayout) this.rootView
				.findViewById(R.id.connectble_rl);
		this.updatableLayout = (RelativeLayout) this.rootView
				.findViewById(R.id.updatable_rl);
		this.modifyInfoButton = (Button) this.rootView
				.findViewById(R.id.modify_infor_btn);

		this.messageRightLayout.setOnClickListener(clickListener);
		this.buyProductLayout.setOnClickListener(clickListener);
		this.alarmLayout.setOnClickListener(clickListener);
		this.feedbackLayout.setOnClickListener(clickListener);
		this.helpLayout.setOnClickListener(clickListener);
		this.setupLayout.setOnClickListener(clickListener);
		this.connectableLayout.setOnClickListener(clickListener);
		this.updatableLayout.setOnClickListener(clickListener);

		this.headImage = (ImageView) this.rootView.findViewById(R.id.head_iv);
		this.nameText = (TextView) this.rootView.findViewById(R.id.name_tv);
		this.qrCodeImage = (ImageView) this.rootView
				.findViewById(R.id.myqrcode_iv);
		this.cashCouponLayout = (RelativeLayout) this.rootView
				.findViewById(R.id.cashcoupon_rl);
		this.fansLayout = (RelativeLayout) this.rootView
				.findViewById(R.id.fans_iv);
		this.walletLayout = (RelativeLayout) this.rootView
				.findViewById(R.id.wallet_iv);
		this.cashCouponLayout.setOnClickListener(clickListener);
		this.fansLayout.setOnClickListener(clickListener);
		this.walletLayout.setOnClickListener(clickListener);
		
		this.msgCountText = (TextView) rootView.findViewById(R.id.msg_count_mine);
		// Starts loading message records before the login branch, for logged-in and logged-out
		// users alike; results arrive through messageCallback.
		refreshMessages();

		// Logged-in users get the cached avatar and name plus the edit and QR entries; logged-out
		// users see the not-logged-in text with no gender icon, and both the name and head route
		// to clickListener.
		if (loggedIn) {
			loadUserProfile(UserPrefs.getInstance(getContext())
					.getUserId(), UserPrefs.getInstance(getContext())
					.getUsername(), this.headImage, this.nameText, true);
			this.headImage.setOnClickListener(clickListener);
			
			this.modifyInfoButton.setOnClickListener(clickListener);
			this.qrCodeImage.setOnClickListener(clickListener);
		} else {
			this.nameText.setText("未登录");
			this.nameText.setOnClickListener(clickListener);
			this.headImage.setOnClickListener(clickListener);
			this.nameText.setCompoundDrawables(null, null, null, null);
			this.qrCodeImage.setVisibility(View.GONE);
			this.modifyInfoButton.setVisibility(View.GONE);
		}
		
		// Must follow the setOnClickListener calls above, since performClick only reaches
		// clickListener once it is attached; the flag is cleared so the click is replayed once.
		if (this.pendingRefresh) {
			this.messageRightLayout.performClick();
			this.pendingRefresh = false;
		}
		
		// Applied last, after every resized text view exists.
		applyTextSize(UserPrefs.getInstance().getFontSize());
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Re-read first so a login change made while another activity was in front is picked up.
		this.loggedIn = UserPrefs.getInstance(getActivity()).isLogin();
		
		switch (requestCode) {
			case 1:
				// Request code 1 refreshes the profile only with a network connection; otherwise a
				// no-network toast is shown and nothing reloads.
				if (HttpUtil.isNetworkConnected(getActivity())) {
					requestUserInfo();
					loadUserProfile(UserPrefs.getInstance(getActivity()).getUserId(),
							UserPrefs.getInstance(getActivity()).getUsername(), this.headImage, this.nameText, true);
				} else {
					ToastUtil.showToast(getActivity(),
							getString(R.string.no_network_sign));
				}
			break;
			
			case 101:
				// A null data intent counts as no refresh.
				boolean needRefresh = data != null && data.getBooleanExtra("needRefresh", false);
				if (needRefresh) {
					loadUserProfile(UserPrefs.getInstance(getActivity()).getCurrentUserId(),
							UserPrefs.getInstance(getActivity()).getCurrentUsername(),
							this.alternateHeadImage, this.alternateNameText, true);
				}
			break;
			
			case 5:
				// Request code 5 reloads with cached set to false, unlike the other branches.
				loadUserProfile(UserPrefs.getInstance(getActivity()).getCurrentUserId(),
						UserPrefs.getInstance(getActivity()).getCurrentUsername(),
						this.alternateHeadImage, this.alternateNameText, false);
			break;
			
			case 6:
				refreshMessages();
			break;
			
			case 40:
				// Request code 40 reloads only on RESULT_OK; as the last case it needs no break.
				if (resultCode == Activity.RESULT_OK) {
					loadUserProfile(UserPrefs.getInstance(getActivity()).getUserId(),
							UserPrefs.getInstance(getActivity()).getUsername(),
							this.headImage, this.nameText, true);
				}
		}
	}

	/**
	 * Sends the current user id as toUserId through MessageStatusManager with userInfoCallback as
	 * the receiver of the reply; a JSONException from put is only logged and nothing is sent.
	 */
	private void requestUserInfo() {
		JSONObject obj = new JSONObject();
		try {
			obj.put("toUserId", UserPrefs.getInstance(getActivity())
					.getCurrentUserId());
			MessageStatusManager.getInstance(getActivity())
					.getMessageByReadStatus(obj, userInfoCallback);
		} catch (JSONException e) {
			Log.e(TAG, e.toString());
		}
	}

	/**
	 * Declared after its use in requestUserInfo, but field initializers run at construction, so it
	 * is set before any method call.
	 */
	private ApiCallback userInfoCallback = new UserInfoCallback(this);

	/**
	 * Handler() with no arguments binds to the looper of the thread that constructs the fragment.
	 */
	Handler handler = new Handler();

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		Log.i(TAG, "onAttatch");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	@SuppressLint("ResourceAsColor")
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.i(TAG, "onCreateView");
		// Views used by applyTextSize and onResume are found here, before onActivityCreated calls
		// applyTextSize.
		this.rootView = inflater.inflate(R.layout.mine_main, null);
		growTextView = (TextView) this.rootView.findViewById(R.id.growtext_tv);
		messageTextView = (TextView) this.rootView.findViewById(R.id.messagetext_tv);
		measureTextView = (TextView) this.rootView.findViewById(R.id.measuretext_tv);
		helpTextView = (TextView) this.rootView.findViewById(R.id.helptext_tv);
		feedbackTextView = (TextView) this.rootView.findViewById(R.id.feedbacktext_tv);
		setTextView = (TextView) this.rootView.findViewById(R.id.settext_tv);
		connectableTextView = (TextView) this.rootView.findViewById(R.id.connectble_tv);
		updatableTextView = (TextView) this.rootView.findViewById(R.id.updatable_tv);
		buyTextView = (TextView) this.rootView.findViewById(R.id.buytext_tv);
		agentTextView = (TextView) this.rootView.findViewById(R.id.agenttext_tv);
		batteryView = (MyBatteryView) this.rootView
				.findViewById(R.id.mybattery_clip);
		powerCountText = (TextView) this.rootView
				.findViewById(R.id.power_count);
		batteryLayout = (LinearLayout) this.rootView
				.findViewById(R.id.buttery_ll);
		return this.rootView;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Matches the registerReceiver call in onActivityCreated.
		this.getActivity().unregisterReceiver(messageReceiver);
		Log.i(TAG, "onDestroy");
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		Log.i(TAG, "onDestroyView");
	}

	@Override
	public void onDetach() {
		super.onDetach();
		Log.i(TAG, "onDetach");
	}

	@Override
	public void onResume() {
		super.onResume();
		Log.i(TAG, "onResume");
		// Name and sex are re-read on each resume so edits made elsewhere show up; nothing changes
		// for logged-out users.
		final int SEX = UserPrefs.getInstance(getContext())
				.getSex();
		String USERNAME = UserPrefs.getInstance(getContext())
				.getUsername();
		if(loggedIn) {
			nameText.setText(USERNAME);
			if (SEX == 1) {
				this.nameText.setCompoundDrawables(null, null, maleIcon, null);
			} else {
				this.nameText.setCompoundDrawables(null, null, femaleIcon, null);
			}
		}
		
		int blePower = UserPrefs.getInstance(getContext())
				.getBlePower();
		Log.i("butterypower", "butterypower=" + blePower);
		// A stored power of -1 leaves the battery view and percent text as they were; 80, for
		// example, sets level 80 and shows 80%.
		if (blePower != -1) {
			batteryView.setLevel(blePower);
			this.powerCountText.setText(blePower + "%");
		}
		
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
		Log.i(TAG, "onStop");
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		Log.i(TAG, "onViewCreated");
	}

	/**
	 * The callback is registered before loadPlanRecords so the results of this load reach
	 * messageCallback.
	 */
	public void refreshMessages() {
		CacheManager.getInstance(getActivity()).setReportCallback(messageCallback);
		CacheManager.getInstance(getActivity()).loadPlanRecords();
	}
	
	private BroadcastReceiver messageReceiver = new NewMessageReceiver(this);

	/**
	 * Maps the font-size setting 0 to 3 onto 15, 17, 19 and 21 sp; for example 2 gives 19. Any
	 * other value leaves ts at 0.
	 */
	public void applyTextSize(int size) {
		float ts = 0.0f;
		switch (size) {
			case 0:
				ts = 15;
				break;
			
			case 1:
				ts = 17;
				break;
			
			case 2:
				ts = 19;
				break;
				
			case 3:
				ts = 21;
				break;
		}
		measureTextView.setTextSize(ts);
		growTextView.setTextSize(ts);
		messageTextView.setTextSize(ts);
		helpTextView.setTextSize(ts);
		feedbackTextView.setTextSize(ts);
		setTextView.setTextSize(ts);
		updatableTextView.setTextSize(ts);
		connectableTextView.setTextSize(ts);
		buyTextView.setTextSize(ts);
		agentTextView.setTextSize(ts);
	}
	
	public void setMineCallback(Closeable callback) {
		this.mineCallback = callback;
	}

	/**
	 * Read only in onActivityCreated, which replays a click on the message entry and clears the
	 * flag.
	 */
	public void setNeedRefresh(boolean needRefresh) {
		this.pendingRefresh = needRefresh;
	}
}
