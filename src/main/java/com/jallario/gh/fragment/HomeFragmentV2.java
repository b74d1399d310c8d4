/*
 * Sets up a home screen that builds the account switcher from cached accounts and wires five
 * controls to one click listener. On a fresh start it also places HomeMonitorFragmentV2 in
 * homefragmentcontainer_fl. Exit confirmations pick their dialog from the device timestamp. Cached
 * monitor records can be serialized to JSON and sent through UserDataUploader, with the reply
 * going to uploadListener.
 */
package com.jallario.gh.fragment;

import com.jallario.gh.manager.ApiCallback;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallario.gh.R;
import com.jallario.gh.Refreshable;
import com.jallario.gh.bean.AccountBean;
import com.jallario.gh.bean.MonitorDataBean;
import com.jallario.gh.bean.UserBean;
import com.jallario.gh.manager.CacheManager;
import com.jallario.gh.manager.DeviceManager;
import com.jallario.gh.manager.UserDataUploader;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.util.ItemComparator;
import com.jallario.gh.util.LoadingDialogHelper;
import com.jallario.gh.util.ToastUtil;
import com.jallario.chart.view.SelfDefineAlertDialog;
import com.jallario.chart.view.SwitchAccountPopWindow;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragmentV2 extends CommonFragment {

	static final String logTag = HomeFragmentV2.class.getSimpleName();
	/**
	 * Static, so one flag is shared by every instance of this class.
	 */
	public static boolean monitoring = false;

	Dialog loadingDialog;
	Button monitorButton;
	Button guardButton;
	RelativeLayout shareLayout;
	LinearLayout switchAccountLayout;
	private TextView analyseText;
	private View rootView;
	SwitchAccountPopWindow switchAccountPopup;
	/**
	 * One listener handles taps on the monitor, guard, share, analyse and switch-account controls
	 * wired in onActivityCreated.
	 */
	private View.OnClickListener clickListener = new HomeFragmentV2ClickListener(
			this);
	int stateCode = 0;
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		monitorButton = (Button) rootView.findViewById(R.id.monitor_tv);
		guardButton = (Button) rootView.findViewById(R.id.guard_tv);
		switchAccountPopup = new SwitchAccountPopWindow(getActivity());
		switchAccountPopup.setListener(switchAccountListener);
		loadingDialog = LoadingDialogHelper.createLoadingDialog(getActivity(),
				"正在分享...");
		shareLayout = (RelativeLayout) rootView.findViewById(R.id.share_rl);
		shareLayout.setOnClickListener(clickListener);
		analyseText = (TextView) rootView.findViewById(R.id.analyse_tv);
		analyseText.setOnClickListener(clickListener);
		// Accounts are sorted with ItemComparator first; an account whose first UserBean lookup
		// returns null is logged and skipped, so the popup may list fewer users than there are
		// accounts.
		List<UserBean> userList = new ArrayList<>();
		CacheManager cacheManager = CacheManager
				.getInstance(getActivity().getApplicationContext());
		List<AccountBean> accountList = cacheManager.queryAccounts();
		Collections.sort(accountList, new ItemComparator());
		for (int index = 0; index < accountList.size(); index++) {
			UserBean userBean = cacheManager.queryFirstBean(accountList.get(
					index).getAccount());
			if (userBean != null) {
				userList.add(userBean);
			} else {
				Log.e(logTag, "UserBean  is null ");
			}
		}
		
		switchAccountPopup.setAccounts(userList);
	
		switchAccountLayout = (LinearLayout) rootView
				.findViewById(R.id.switchaccount_tv);
		monitorButton.setOnClickListener(clickListener);
		guardButton.setOnClickListener(clickListener);
		switchAccountLayout.setOnClickListener(clickListener);

		// Skipped after recreation because the child FragmentManager restores its earlier child;
		// adding again would put a second HomeMonitorFragmentV2 in the container.
		// commitAllowingStateLoss lets the commit proceed even after the host state is saved.
		if (savedInstanceState == null) {
			android.support.v4.app.FragmentTransaction fragementTransation = getChildFragmentManager()
					.beginTransaction();
			fragementTransation.add(R.id.homefragmentcontainer_fl,
					new HomeMonitorFragmentV2());
			fragementTransation.commitAllowingStateLoss();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Log.i(logTag, "onCreate");
	}

	@Override
	@SuppressLint("ResourceAsColor") public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.i(logTag, "onCreateView");
		rootView = inflater.inflate(com.jallario.gh.R.layout.homemainfragment,
				null);
		setTitleBarColor(com.jallario.gh.R.color.mainblue);
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.i(logTag, "onDestroy");
		// stateCode goes back to 0 when the fragment is destroyed.
		stateCode = 0;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		Log.i(logTag, "onDestroyView");
	}

	final void stopMonitor() {
	}

	/**
	 * Scans every installed package for an exact package-name match; true at the first hit, false
	 * when the list is null or has no match.
	 */
	public boolean hasWeChatInstalled(Context context) {

		PackageManager pm = context.getPackageManager();

		// 获取手机内安装的所有APP信息
		List<PackageInfo> list = pm.getInstalledPackages(0);
		if (list != null) {

			// 判断是否包含微信。
			for (int i = 0; i < list.size(); i++) {
				PackageInfo info = list.get(i);
				if (info.packageName.equals("com.tencent.mm")) {

					return true;
				}
			}
		}

		return false;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	String recordEndTime = "";

	/**
	 * A null result from the cache aborts before anything is built, while an empty list still
	 * uploads an empty uploadData array. Each bean's create date is overwritten with recordEndTime
	 * as it is serialized, and every entry gets the same userId and monitorType 3. The reply goes
	 * to uploadListener, and a JSONException cancels the upload with a log line and a toast.
	 */
	final void uploadGuardData() {
		CacheManager cacheManager = CacheManager.getInstance(getContext());
		List<MonitorDataBean> dataList = cacheManager.queryMonitorRecords();
		if (dataList == null) {
			return;
		}
		try {
			JSONObject mainObject = new JSONObject();
			String userId = UserPrefs.getInstance().getUserId();
			JSONArray sonArray = new JSONArray();
			for (int index = 0; index < dataList.size(); index++) {
				MonitorDataBean monitorDataBean = dataList.get(index);
				monitorDataBean.setCreateDate(recordEndTime);
				JSONObject sonObject = new JSONObject();
				sonObject.put("userId", userId);
				sonObject.put("rate", monitorDataBean.getMonitorRate());
				sonObject.put("oxygen", monitorDataBean.getMonitorOxygen());
				sonObject.put("lowPressure", monitorDataBean.getMonitorLow());
				sonObject.put("highPressure", monitorDataBean.getMonitorHigh());
				sonObject.put("pi", monitorDataBean.getPi());
				sonObject.put("breath", monitorDataBean.getMonitorBreath());
				sonObject.put("monitorType", 3);
				sonObject.put("recordEndTime", recordEndTime);
				sonObject.put("createTime", monitorDataBean.getRecordEndTime());
				sonObject.put("bloodSugar", monitorDataBean.getBloodSugar());
				sonObject.put("bloodSugarPos", monitorDataBean.getBloodSugarPos());
				sonObject.put("unicAcid", monitorDataBean.getUnicAcid());
				sonObject.put("bmi", monitorDataBean.getBmi());
				sonArray.put(sonObject);
			}
			mainObject.put("uploadData", sonArray);
			mainObject.put("userId", userId);
			UserDataUploader uploader = UserDataUploader
					.getInstance(getActivity());
			uploader.uploadUserDataList(mainObject, uploadListener);
		} catch (JSONException e) {
			Log.e(logTag, e.toString());
			ToastUtil.showToast(getActivity(),
					"upload guard bean catch error");
		}
	}

	/**
	 * Two fields share this line: reportText, and the ShareResponseListener bound to this
	 * fragment.
	 */
	String reportText;ApiCallback analyseListener = new ShareResponseListener(
			this);
	private ApiCallback uploadListener = new MonitorUploadResponseListener(
			this);
	ApiCallback dataListener;



	public int monitorType = 1;
	private Refreshable connectListener = new MonitorTabResetCallback(
			this);
	private ApiCallback switchAccountListener = new HomeFragmentV2ResponseListener(
			this);
	
    
    /**
     * Below a device timestamp of 300 the user is warned that the check will end, and 是 goes to
     * PendingActionClickListener with the given action. Otherwise the user is asked whether to
     * quit, and 是 goes to GuardAnalyseClickListener. The action is used only in the first branch.
     */
    void confirmExit(final String action) {
        DeviceManager deviceManager = DeviceManager.requireInstance();
        if (deviceManager.getTimestamp() < 300L) {
            SelfDefineAlertDialog.Builder builder = new SelfDefineAlertDialog.Builder(getContext());
            builder.setNegativeButton("否", new HomeFragmentV2EmptyClickListener(this));
            builder.setPositiveButton("是", new PendingActionClickListener(this, action));
            builder.setTitle(null);
            builder.setMessage("将结束当前体检请确定是否继续");
            builder.create().show();
        } else {
            SelfDefineAlertDialog.Builder builder = new SelfDefineAlertDialog.Builder(getContext());
            builder.setNegativeButton("否", new DialogDismissClickListener(this));
            builder.setPositiveButton("是", new GuardAnalyseClickListener(this));
            builder.setTitle(null);
            builder.setMessage("是否退出体检？");
            builder.create().show();
        }
    }
    
    /**
     * Built with no Looper argument, so it posts to the looper of the thread that constructs this
     * fragment.
     */
    Handler uiHandler = new Handler();
    
}
