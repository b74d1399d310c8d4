/*
 * Shows the logged-in manager's list of users and lets them add, edit and delete users. On
 * creation it also starts a Bluetooth auto-connect and a software version check. onCreate wires
 * the clicks, sizes the list and bottom bar from the screen height, and calls getUserlistByServer,
 * whose handler refills userList and gives it to a UserAdapter in type 1. The adapter reports row
 * actions through responseUIListener, and the add and edit screens come back through
 * onActivityResult, which reloads the list. checkLoginBindIsSuccess and then autoConnect each set
 * a listener on the same QMJKCloudUtil instance.
 */
package com.jallario.gh.activity;

import com.jallario.gh.manager.ApiCallback;

import com.jallario.guardhealth.activity.BLEListConnectActivity;
import com.jallario.guardhealth.activity.GlobalActivity;
import com.jallario.guardhealth.activity.RegisterActivity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jallario.gh.GlobleApplication;
import com.jallario.gh.R;
import com.jallario.gh.adapter.UserAdapter;
import com.jallario.gh.config.Preferences;
import com.jallario.gh.config.TLog;
import com.jallario.gh.db.DatabaseUtil;
import com.jallario.gh.manager.GeneralHealthVersionManager;
import com.jallario.gh.model.BLEBean;
import com.jallario.gh.model.UserManagerBean;
import com.jallario.gh.model.UserinfoBean;
import com.jallario.gh.util.LoadingDialogHelper;
import com.jallario.gh.util.HttpUtil;
import com.jallario.gh.util.QMJKCloudUtil;
import com.jallario.gh.util.ScreenUtils;
import com.mimeren.qmjkcloud.common.CloudPrefs;
import com.mimeren.qmjkcloud.entity.BLEDeviceBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户管理页面
 */
public class UserActivity extends GlobalActivity {

	/************************************ UI ************************************/
	private LinearLayout mUserAdd;
	private LinearLayout mUserDelete;
	private TextView tv_delete;
	private LinearLayout mRightBtn,mUpdateAlarmLl;
	private ListView mListView;
	private RelativeLayout mBottomBtn;
	/************************************ 变量 ************************************/
	private UserManagerBean auth;//管理员
	private UserAdapter mAdapter;
	private Dialog mDialog;
	private ImageView img_reduce;
	/*********************************是否是4.4以上版本***********************************/
	private boolean isSDKEnough = false;
	/*************************软件更新管理器***********************************************/
	private GeneralHealthVersionManager manager;
	/**
	 * One list instance is shared with the adapter through every setData call. A server load
	 * clears and refills it, and a delete removes entries in place. Its size is what the 10-user
	 * limit on adding checks.
	 */
	private List<UserinfoBean> userList = new ArrayList<UserinfoBean>();

	/**
	 * 软件版本提示
	 */
	private GeneralHealthVersionManager.SoftwareVersionListener mSoftwareVersionListener = new GeneralHealthVersionManager.SoftwareVersionListener() {

		// Each call empties the container before adding child, so it holds at most one version
		// view; the show flag alone decides whether that view is visible.
		@Override
		public void getVersion(boolean show, View child) {
			mUpdateAlarmLl.removeAllViews();
			mUpdateAlarmLl.addView(child);
			if (show) {
				mUpdateAlarmLl.setVisibility(View.VISIBLE);
			} else {
				mUpdateAlarmLl.setVisibility(View.GONE);
			}
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Takes this activity off the application's activity stack, matching the addActivity call
		// in onCreate.
		GlobleApplication.getInstance().removeActivity(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// KITKAT is API level 19; only on that level or newer is the margintopll view made visible
		// after the layout is set.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			isSDKEnough = true;
		}
		setContentView(R.layout.activity_user);
		if (isSDKEnough){
			findViewById(R.id.margintopll).setVisibility(View.VISIBLE);
		}
		//加入栈管理
		GlobleApplication.getInstance().addActivity(this);
		//检查注册是否成功
		checkLoginBindIsSuccess(QMJKCloudUtil.getInstance(this));
		//自动连接蓝牙
		switch (QMJKCloudUtil.getInstance(getApplicationContext()).getDeviceManager().getDeviceState()) {
			// Auto-connect starts only when the device manager reports state 0; any other state
			// leaves the Bluetooth connection as it is.
			case 0:
				autoConnect();
				break;
		}
		// The manager bean may be absent from the intent, in which case it is null; it is passed
		// to the adapter on every setData call.
		auth = (UserManagerBean)getIntent().getSerializableExtra("authBean");
		mUserAdd = (LinearLayout)findViewById(R.id.user_add);
		mUserAdd.setOnClickListener(mClickListener);
		mUserDelete = (LinearLayout)findViewById(R.id.user_delete);
		tv_delete = (TextView) findViewById(R.id.user_delete_tv);
		img_reduce = (ImageView) findViewById(R.id.img_reduce);
		mUserDelete.setOnClickListener(mClickListener);
		mRightBtn = (LinearLayout)findViewById(R.id.add_ll);
		mRightBtn.setOnClickListener(mClickListener);
		mListView = (ListView)findViewById(R.id.userlist);
		mBottomBtn = (RelativeLayout)findViewById(R.id.bottom_btn);
		mUpdateAlarmLl = (LinearLayout)findViewById(R.id.versionalarm_ll);
		//设置高度
		int statusHeight = -1;
		// The status bar height is read from the platform dimension resource. If that resource is
		// not found, statusHeight stays -1, which makes the computed height one pixel larger.
		int resourceId = getResources().getIdentifier("status_bar_height","dimen", "android");
		if (resourceId > 0) {
			statusHeight = getResources().getDimensionPixelSize(resourceId);
		}
		// Example: a 1920 px screen at density 3 gives 48 dp = 144 px; with a 72 px status bar,
		// height = 1704. The list then gets 1704 / 9 * 8 = 189 * 8 = 1512 px and the bottom bar
		// gets 189 px; integer division leaves 3 px unused.
		int height = ScreenUtils.getScreenHeight(getApplicationContext()) - ScreenUtils.dip2px(getApplicationContext(), 48) - statusHeight;
		LinearLayout.LayoutParams lpList = new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(getApplicationContext()),
				height / 9 * 8);
		mListView.setLayoutParams(lpList);
		LinearLayout.LayoutParams lpBottom = new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(getApplicationContext()),
				height / 9);
		mBottomBtn.setLayoutParams(lpBottom);
		findViewById(R.id.back_rl).setOnClickListener(mClickListener);
		getUserlistByServer();
		// 检查是否有软件更新
		manager = new GeneralHealthVersionManager();
		manager.setSoftwareVersionListener(mSoftwareVersionListener);
		manager.init(this, true);
	}

	/**
	 * 检查登录和绑定是否成功
	 */
	protected void checkLoginBindIsSuccess(QMJKCloudUtil qmjkCloudUtil) {
		// The SDK asks for the app's registration itself when it starts; while the stored flag says
		// it has not succeeded, its answers (1000 / 1001) are logged here.
		if (!CloudPrefs.getInstance().isCloudRegSuccess()){
			// The listener is set only while the stored registration flag is false. For response
			// 6, obj must be numeric text, or parseInt throws NumberFormatException.
			qmjkCloudUtil.setListener(new ApiCallback() {

				@Override
				public void onResponse(int responseCode, Object obj) {
					switch (responseCode) {
					case 6:
						switch (Integer.parseInt(obj.toString())) {
						case 1000:
							Log.i("bindLogin", "success");
							break;
						case 1001:
							Log.i("bindLogin", "failed");
							break;
						default:
							break;
						}
						break;
					}
				}
				
			});
		}
	}

	/**
	 * ui的点击事件
	 */
	private View.OnClickListener mClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.add_ll:
				startActivity(new Intent(getApplicationContext(),BLEListConnectActivity.class));
				break;
			case R.id.back_rl:
				// Going back asks for confirmation first. Only the positive button logs out; the
				// negative button has an empty handler, so the dialog just closes.
				AlertDialog dialog = new AlertDialog.Builder(UserActivity.this).setMessage(getString(R.string.sure_to_quit)).setPositiveButton(getString(R.string.sure_to_quit_yes), new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
						loginOut();
					}
				}).setNegativeButton(getString(R.string.sure_to_quit_no), new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialogInterface, int i) {

					}
				}).create();
				dialog.show();
				break;
			case R.id.user_add:
				// At most 10 users are allowed. The count comes from the last server load minus
				// any local deletions since then.
				if (userList.size() >= 10) {
					Toast.makeText(getApplicationContext(), getString(R.string.usermanage_max10_tip), Toast.LENGTH_SHORT).show();
					break;
				}
				Intent i = new Intent(getApplicationContext(), RegisterActivity.class);
				// Type 2 with request code 2 opens the register screen for a new user;
				// onActivityResult reloads the list for that code whatever the result code is.
				i.putExtra("type", 2);
				startActivityForResult(i, 2);
				break;
			case R.id.user_delete:
				// The adapter exists only after the first successful server load, so the delete
				// toggle does nothing before then.
				if (mAdapter == null) {
					break;
				}
				// Toggles the adapter between type 1 and type 2. From type 1 it switches to 2, and
				// the label and icon change to "返回" and back; any other type switches to 1 with
				// the "删除用户" label and reduce icon.
				if (mAdapter.getType() == 1) {
					mAdapter.setData(userList,2,auth);
					img_reduce.setBackground(getResources().getDrawable(R.drawable.back));
					tv_delete.setText("返回");
				} else {
					mAdapter.setData(userList,1,auth);
					img_reduce.setBackground(getResources().getDrawable(R.drawable.reduce));
					tv_delete.setText("删除用户");
				}
				mAdapter.notifyDataSetChanged();
				break;
			}
		}
	};

	/**
	 * 接收ui事件
	 */
	private ApiCallback responseUIListener = new ApiCallback() {

		@Override
		public void onResponse(int responseCode, Object obj) {

			switch (responseCode) {
				// Code -1 carries the tapped UserinfoBean; it opens the register screen with type
				// 3 and request code 3 so the user can be edited, and the list reloads on return.
				case -1:
					UserinfoBean user = (UserinfoBean)obj;
					Intent i = new Intent(getApplicationContext(),RegisterActivity.class);
					i.putExtra("userBean", user);
					i.putExtra("type", 3);
					startActivityForResult(i, 3);
					break;
				case -2:

					// Code -2 carries a user id. Every entry whose id matches is collected first
					// and removed afterwards, because removing while iterating would throw
					// ConcurrentModificationException. The adapter stays in type 2 so more users
					// can be deleted.
					List<UserinfoBean> deleteList = new ArrayList<>();
					for(UserinfoBean info : userList){
						if(info.getUserId().equals(obj.toString())){
							deleteList.add(info);
						}
					}
					userList.removeAll(deleteList);
					mAdapter.setData(userList,2,auth);
					tv_delete.setText("返回");
					mAdapter.notifyDataSetChanged();
					break;
			}
		}
	};

	/**
	 * 加载用户列表
	 */
	private void getUserlistByServer(){
		// Without a network only a toast is shown; userList and the adapter keep their current
		// contents.
		if (!HttpUtil.isNetworkAvailable(getApplicationContext())) {
			Toast.makeText(getApplicationContext(), getString(R.string.common_no_network), Toast.LENGTH_SHORT).show();
		}else {
			JSONObject obj = new JSONObject();
			try {
				obj.put("managerId", Preferences.getInstance(getApplicationContext()).getManagerId());


				// The Handler is created on the calling thread, which is the main thread for both
				// callers here, so handleMessage can touch the list and views directly.
				HttpUtil.postRequest(getApplicationContext(), obj, "getUserByManagerId.do",
						new Handler(){
							@Override
							public void handleMessage(Message msg) {
								super.handleMessage(msg);
								try {
									// The list is cleared before parsing. A JSONException partway
									// through leaves only the rows parsed so far in the list and
									// skips the adapter update below.
									userList.clear();
									JSONObject result = new JSONObject(msg.obj.toString());
									JSONArray arr = result.getJSONArray("result");
									int l = arr.length();
									for(int i = 0; i<l; i++){
										JSONObject obj = arr.getJSONObject(i);
										UserinfoBean info = new UserinfoBean();
										info.setUsername(obj.getString("userName"));
										info.setSex(obj.getInt("sex"));
										info.setBirth(obj.getString("birth"));
										info.setBphigh(obj.getInt("infoHigh"));
										info.setBplow(obj.getInt("infoLow"));
										info.setHeight(obj.getInt("height"));
										info.setWeight(obj.getInt("weight"));
										info.setAge(obj.getInt("age"));
										info.setUserId(obj.getString("userId"));
										info.setCreateTime(obj.getString("createTime"));
										userList.add(info);
									}
									// The first load creates the adapter and registers
									// responseUIListener. Later loads reuse it and always reset it
									// to type 1, which leaves delete mode.
									if (mAdapter == null) {
										mAdapter = new UserAdapter(UserActivity.this);
										mAdapter.setResponseUIListener(responseUIListener);
										mAdapter.setData(userList,1,auth);
										mListView.setAdapter(mAdapter);
									} else {
										mAdapter.setData(userList,1,auth);
										mAdapter.notifyDataSetChanged();
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						});
				} catch (JSONException e) {
					e.printStackTrace();
				}
		}

	}

	/**
	 * 退出登录
	 */
	void loginOut() {
    	// Restarts the app's launch activity with CLEAR_TOP and autoLogin set to false, finishes
    	// this screen, then clears the stored password.
    	Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
    	intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    	intent.putExtra("autoLogin", false);
    	startActivity(intent);
    	finish();
    	Preferences.getInstance(getApplicationContext()).setPassword("");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
    	switch (keyCode) {
		// Only KEYCODE_UNKNOWN releases the cloud utility; every key, including this one, still
		// goes on to the default handling.
		case KeyEvent.KEYCODE_UNKNOWN:
			QMJKCloudUtil.getInstance(getApplicationContext()).release();
			break;
		}
		return super.onKeyDown(keyCode, event); 
	}

	/**
	 * 接收返回结果
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request codes 2 (add) and 3 (edit) both reload from the server; any other request code
		// is ignored.
		switch (requestCode) {
		case 2:
		case 3:
			getUserlistByServer();
			break;
		default:
			break;
		}
	}

	/***************************************蓝牙连接******************************************/
	private void autoConnect(){
		TLog.Log("autoConnect");
		// Saved devices are read from the local bluetooth table. If none are saved, no dialog is
		// shown and no scan starts.
		List<BLEBean> list = DatabaseUtil.getInstance(getApplicationContext()).
				getBluetoothList("select * from bluetooth");
		if(list.size()>0){
			mDialog = LoadingDialogHelper.createLoadingDialog(UserActivity.this, "蓝牙自动连接中..");
			mDialog.show();
			TLog.Log("ble dialog show");
			final QMJKCloudUtil qmjkCloudUtil = QMJKCloudUtil.getInstance(getApplicationContext());
			qmjkCloudUtil.setListener(new ApiCallback() {
   				@Override
				public void onResponse(int responseCode, final Object obj) {
   					// Callbacks that arrive after the activity starts finishing are ignored.
   					if(!isFinishing()){
						switch (responseCode) {
							case 8:
								//搜索完毕
								final List<BLEDeviceBean> bleDevices = (List<BLEDeviceBean>)obj;
								//有搜索到设备
								if(bleDevices.size()>0){
									// Picks the strongest signal among scanned devices whose
									// address matches a saved one; -1000 starts below any real
									// RSSI. Example: saved A and B, scanned A at -70, B at -55 and
									// C at -40 gives B, since C is not saved. The dialog stays
									// open until a status message closes it.
									int maxRSSI = -1000;
									BluetoothDevice device = null;
									for(BLEDeviceBean de:bleDevices){
										for(BLEBean ble : list){
											if(de.getBleAddr().equals(ble.getBleAddress())){
												TLog.Log("已找到数据库设备---"+ble.getBleName());
												if(maxRSSI<de.getRssi()){
													maxRSSI = de.getRssi();
													device = de.getDevice();
												}
											}
										}
									}
									if(device!=null){
										QMJKCloudUtil.getInstance(getApplicationContext()).getDeviceManager().connectBleDevice(device.getAddress());
									}else{
										// Toasts and the dialog are updated through runOnUiThread
										// here, so this code does not depend on which thread
										// delivers the scan result.
										runOnUiThread(new Runnable(){
											@Override
											public void run() {
												Toast.makeText(getApplicationContext(), getString(R.string.ble_connect_notfound), Toast.LENGTH_SHORT).show();
												if (mDialog != null && mDialog.isShowing()) {
													mDialog.dismiss();
												}
											}
										});
									}
								}else{
									runOnUiThread(new Runnable(){
										@Override
										public void run() {
											Toast.makeText(getApplicationContext(), getString(R.string.ble_connect_notfound), Toast.LENGTH_SHORT).show();
											if (mDialog != null && mDialog.isShowing()) {
												mDialog.dismiss();
											}
										}
									});
								}
								break;
							// Status code 5 carries a number as text: -1 means timeout and 2 means
							// connected, per the case comments. Both dismiss the dialog, and other
							// values leave it open.
							case 5://警告信息
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										switch (Integer.parseInt(obj.toString())) {
											case -1:// 蓝牙连接超时
												Toast.makeText(getApplicationContext(), getString(R.string.ble_connect_timeout), Toast.LENGTH_SHORT).show();
												if (mDialog != null && mDialog.isShowing()) {
													mDialog.dismiss();
												}
												break;
											case 2: // 蓝牙已连接
												Toast.makeText(getApplicationContext(), getString(R.string.ble_connect_success), Toast.LENGTH_SHORT).show();
												if (mDialog != null && mDialog.isShowing()) {
													mDialog.dismiss();
												}
												break;
										}
									}
								});
								break;


							// Codes 34 to 38 dismiss the dialog directly on the callback thread
							// and log a timeout.
							case 34:
							case 35:
							case 36:
							case 37:
							case 38:
								mDialog.dismiss();
								TLog.Log("ble connect timeout");
								break;
						}

					}
				}
			});
			// The scan's result comes back as code 8 to the listener set just above, so the
			// listener is set before the scan starts.
			qmjkCloudUtil.getDeviceManager().scan(2, false);
			// A 30000 ms (30 s) fallback acts only if the dialog is still showing, meaning no
			// earlier outcome dismissed it: it stops the scan, shows the timeout toast and closes
			// the dialog.
			new Handler().postDelayed(new Runnable(){
        		@Override
				public void run() {
        			if(!isFinishing()){
						if(mDialog!=null && mDialog.isShowing()){
							qmjkCloudUtil.getDeviceManager().stopBleScan();
							Toast.makeText(getApplicationContext(), getString(R.string.ble_connect_timeout), Toast.LENGTH_SHORT).show();
							mDialog.dismiss();
						}
					}
				}
    		}, 30000);
		}
	}
}
