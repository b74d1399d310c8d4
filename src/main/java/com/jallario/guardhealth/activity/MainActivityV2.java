/*
 * Hosts the main home screen. onCreate sets a translucent status bar on API 19 and later and flags
 * the need for a top spacer before initViews runs. initViews inflates the layout, points all five
 * tab layouts at one shared click listener, hooks the report callback into CacheManager, places
 * HomeFragmentV2 in the content area and shows an account-import banner. The banner text depends
 * on login state. The back key exits only on a second press within 3000 ms; before exiting, the
 * app saves any running monitoring session, releases cloud and tracking resources, resets
 * preferences and closes every registered activity.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.manager.ApiCallback;
import android.annotation.TargetApi;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallario.gh.Closeable;
import com.jallario.gh.GeneralHealthApplication;
import com.jallario.gh.R;
import com.jallario.gh.base.TraceLog;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.bean.MonitorDataBean;
import com.jallario.gh.fragment.HomeFragmentV2;
import com.jallario.gh.fragment.HomeGuardFragment;
import com.jallario.gh.manager.CacheManager;
import com.jallario.gh.manager.DeviceManager;
import com.jallario.gh.manager.MonitorDataManager;
import com.jallario.gh.util.QMJKCloudUtil;
import com.jallario.gh.util.StayTimeTracker;
import com.jallario.gh.util.TextUtil;
import com.jallario.gh.util.ToastUtil;
import com.jallario.chart.view.SelfDefineAlertDialog;

/**
 * main activity 
 *
 */
public class MainActivityV2 extends GlobalActivity{
	private LinearLayout doctorLayout;
	ImageView doctorIconImg;
	ImageView friendUnderlineImg;
	View friendMsgCount;
	View mineMsgCount;
	private LinearLayout monitorPageLayout;
	private LinearLayout reportPageLayout;
	private LinearLayout menuPageLayout;
	private LinearLayout friendPageLayout;
	LinearLayout importAlarmLayout;
	TextView monitorPageText;
	TextView reportPageText;
	TextView menuPageText;
	TextView friendPageText;
	TextView doctorText;
	ImageView monitorUnderline;
	ImageView reportUnderline;
	ImageView menuUnderline;
	/**
	 * Set in onCreate before initViews reads it; when true, initViews shows the margintopll spacer
	 * so content clears the translucent status bar.
	 */
	private boolean needTopMargin = false;
	int currentTab = 2;
	private long lastBackPressTime = 0;   //上次点击返回键的时间 (用于二次点击返回键退出判断)
	/**
	 * Only ever set to false here, so after the first press every later press is judged only by
	 * the 3000 ms window measured from lastBackPressTime.
	 */
	private boolean firstBackPress = true;   //是否是首次点击返回按钮
	private boolean hasPendingUpdate = false;
	/**
	 * Built during construction, so it is ready before initViews assigns it to the monitor,
	 * report, menu, friend and doctor layouts.
	 */
	private View.OnClickListener tabClickListener = new MainTabClickListener(MainActivityV2.this);
	Closeable closeHandler = new MainCloseHandler(MainActivityV2.this);

	/**
	 *  体检中会话弹窗
	 */
	void showEndCheckDialog(final int tabIndex){
		DeviceManager.requireInstance().getTimestamp();
		SelfDefineAlertDialog.Builder alertDialog = new SelfDefineAlertDialog.Builder(MainActivityV2.this);
		alertDialog.setNegativeButton("否", new NegativeButtonListener(MainActivityV2.this));
		// The target tab index goes only to the positive-button listener; the dialog itself
		// switches no tab, so "否" leaves the current page as it is.
		alertDialog.setPositiveButton("是", new TabSwitchDialogListener(MainActivityV2.this,tabIndex));
		alertDialog.setTitle(null);
		alertDialog.setMessage("将结束当前体检请确定是否继续");
		alertDialog.create().show();
	 }
	 
	 	/**
	 	 * 透明状态栏
	 	 * @param on
	 	 */
	    @TargetApi(19) 
		private void setTranslucentStatusBar(boolean on) { 
	    	// Lets the layout draw under the status bar, which is why initViews shows a spacer
	    	// view when needTopMargin is set.
	    	getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
	    }
	    
	    /**
	     * 显示导入提示
	     */
	 	private void showImportAlarm(){
	        // The banner is made visible every time initViews runs; only its close area and button
	        // listeners hide it again.
	        importAlarmLayout.setVisibility(View.VISIBLE);
	        TextView contentatv = (TextView) importAlarmLayout.findViewById(R.id.valarmcontent_tv);
	        LinearLayout closeLayout = (LinearLayout) importAlarmLayout.findViewById(R.id.viaclose_ll);
	        closeLayout.setOnClickListener(new HideBannerClickListener(this));
	        // Two message variants: a not-logged-in user is told to switch account or use visitor
	        // mode, and a logged-in user sees the account name highlighted.
	        if(!UserPrefs.getInstance().isLogin()){
	        	Button importOverBtn = (Button) importAlarmLayout.findViewById(R.id.sure_btn);
	 		   	importOverBtn.setText("我知道啦");
	 		   	importOverBtn.setOnClickListener(new HideTipClickListener(this));
	        	SpannableString span = new SpannableString(TextUtil.formatText("为保证测量数据准确，请确保专人专号使用，如其他人使用，请在左上角【切换账号】或用【游客】模式！"));
	        	OrangeLinkSpan oranges = new OrangeLinkSpan(this);
	    		// 13 and 19 are fixed character indexes into the formatted text, so rewording the
	    		// message or changing formatText output moves the clickable orange span.
	    		span.setSpan(oranges, 13, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	    		contentatv.setText(span);
	        }else{
	        	String username = UserPrefs.getInstance().getUsername();
	        	// getUsername must not return null here, because isEmpty is called on it directly.
	        	if(username.isEmpty()){
	        		username = "游客";
	        	}
	        	String text = "正准备用"+username+"账号对您进行体检，为保持个人账户体检数据库纯正、准确，请本人使用，若为朋友体检，须点击左上角【切换账号】";
		    	SpannableString span = new SpannableString(TextUtil.formatText(text));
		    	ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#ffb400"));
		    	// The prefix before the name is 4 characters, so the name starts at index 4; for a
		    	// name "abc" the colour covers indexes 4 to 7.
		    	span.setSpan(colorSpan, 4, 4+username.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		    	OrangeTextSpan oranges = new OrangeTextSpan(this);
		    	// The last 6 characters are the bracketed switch-account label, so this span stays
		    	// on it whatever the length of the name.
		    	span.setSpan(oranges, span.length()-6, span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	    		contentatv.setText(span);
	    		Button importOverBtn = (Button) importAlarmLayout.findViewById(R.id.sure_btn);
	 		   	importOverBtn.setText("我知道啦");
	 		   	importOverBtn.setOnClickListener(new HideNoticeClickListener(this));
	        }
	 	}

	 	private void initViews(){
		// The layout has to be set before any findViewById call below, or each lookup returns
		// null.
		setContentView(R.layout.fragment_home_v5);
		if(needTopMargin){
			findViewById(R.id.margintopll).setVisibility(View.VISIBLE);
		}
		monitorPageLayout = (LinearLayout) findViewById(R.id.monitor_page_layout);
		reportPageLayout  = (LinearLayout) findViewById(R.id.report_page_layout);
		menuPageLayout    = (LinearLayout) findViewById(R.id.menu_page_layout);
		friendPageLayout = (LinearLayout) findViewById(R.id.friend_page_layout);
		doctorLayout = (LinearLayout) findViewById(R.id.doctor_ll);
		monitorPageLayout.setOnClickListener(tabClickListener);
		reportPageLayout.setOnClickListener(tabClickListener);
		menuPageLayout.setOnClickListener(tabClickListener);
		doctorLayout.setOnClickListener(tabClickListener);
		friendPageLayout.setOnClickListener(tabClickListener);
		monitorPageText = (TextView) findViewById(R.id.monitor_page_txt);
		reportPageText = (TextView) findViewById(R.id.report_page_txt);
		menuPageText   = (TextView) findViewById(R.id.menu_page_txt);
		friendPageText = (TextView) findViewById(R.id.friend_page_txt);
		doctorText = (TextView) findViewById(R.id.doctortext_tv);
		monitorUnderline = (ImageView) findViewById(R.id.monitor_underline_img);
		reportUnderline = (ImageView) findViewById(R.id.report_underline_img);
		menuUnderline = (ImageView) findViewById(R.id.menu_underline_img);
		friendUnderlineImg = (ImageView) findViewById(R.id.friend_underline_img);
		doctorIconImg = (ImageView) findViewById(R.id.doctoricon_iv);
		friendMsgCount = findViewById(R.id.msg_count_friend);
		mineMsgCount = findViewById(R.id.msg_count_mine);
		// syncListener is a field initialised at construction, so it is already non-null here even
		// though it is declared further down.
		registerSyncListener();
		importAlarmLayout = (LinearLayout) findViewById(R.id.importalarm_ll);
		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		fragmentTransaction.replace(R.id.home_content, new HomeFragmentV2());
		// Allowing state loss keeps this from throwing if state was already saved; the replacement
		// may then be lost on restore.
		fragmentTransaction.commitAllowingStateLoss();
		if(getIntent() != null){
			// When launched from a notification, performClick routes through tabClickListener
			// exactly as a tap on the menu tab would.
			if(getIntent().getBooleanExtra("noti2Msg", false)){
				TraceLog.logWithCaller("jdoe---noti2Msg!!!!!");
				menuPageLayout.performClick();
			}
		}
	    showImportAlarm();
	}
	 	
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// KITKAT is API 19, the same level as the @TargetApi on setTranslucentStatusBar.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				setTranslucentStatusBar(true);
				needTopMargin = true;
			}
			// Registration lets the application's finishAllActivities close this screen on exit.
			GeneralHealthApplication.getInstance().addActivity(this);
			initViews();
		}
	    
		public void registerSyncListener(){
			// The callback is installed before loadPlanRecords so results of that load reach
			// syncListener.
			CacheManager.getInstance(this).setReportCallback(syncListener);
        	CacheManager.getInstance(this).loadPlanRecords();
		}
		
	 private ApiCallback syncListener = new MessageResponseListener(MainActivityV2.this);
	   
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {  
		 	// Example: a press at t=0 shows the toast; a press at 2500 ms exits; a press at 4000
		 	// ms instead restarts the window from 4000.
		 	boolean val = true;
	        switch(keyCode){  
	        case KeyEvent.KEYCODE_BACK:
	        	TraceLog.logWithCaller("jdoe---mainActivty 1---today--->"+(System.currentTimeMillis()-lastBackPressTime)+"--->"+firstBackPress);
	        	if(firstBackPress){
	        		lastBackPressTime =System.currentTimeMillis();
	        		firstBackPress = false;
	        		ToastUtil.showToast(getApplicationContext(), "再次点击退出");
	        		// super is not called, so the default back handling does not run and the
	        		// activity stays open.
	        		return false;
	        	}else{
	        		if(System.currentTimeMillis()-lastBackPressTime<3000){
	    				// If a monitoring session is running and getTimestamp() is below 300, the
	    				// history is saved first. It is keyed by the account when logged in and by
	    				// the token for a visitor. Each record in HomeGuardFragment.monitor_list
	    				// is then passed to loadMonitorData.
	    				if(DeviceManager.requireInstance().isMonitoring() && DeviceManager.requireInstance().getTimestamp() < 300){
	    			 		if(UserPrefs.getInstance().isLogin()){
	    			 			MonitorDataManager.getInstance().saveHistoryRecord(UserPrefs.getInstance().getUserAccount());
	    			 		}else{
	    			 			MonitorDataManager.getInstance().saveHistoryRecord(UserPrefs.getInstance().getToken());
	    			 		}
	    			 		for(MonitorDataBean record : HomeGuardFragment.monitor_list){
	    			 			MonitorDataManager.getInstance().loadMonitorData(record);
	    			 		}
	    				}
		        		// Cleanup runs in this order: cloud release, stay-time upload and
		        		// preference writes all happen before logout, finishing all activities and
		        		// exitApp.
		        		QMJKCloudUtil.getInstance(this).release();
						StayTimeTracker.getInstance().uploadStayTime(this.getApplicationContext());
						UserPrefs.getInstance().setClearVisitor(true);
		        		UserPrefs.getInstance(this).setFirstStart(false);
		        		UserPrefs.getInstance().setAppRunning(false);
		        		GeneralHealthApplication.getInstance().logout();
		        		GeneralHealthApplication.getInstance().finishAllActivities();
		        		GeneralHealthApplication.getInstance().exitApp();
		        		// super still runs after the exit calls, and its result becomes the return
		        		// value.
		        		val = super.onKeyDown(keyCode, event);
		        	}else{
		        		lastBackPressTime =System.currentTimeMillis();
		        		ToastUtil.showToast(getApplicationContext(), "再次点击退出");
		        		return false;
		        	}
	        	}
	        	break;
	        default:
	        	// All keys other than back get the default Activity handling.
	        	val = super.onKeyDown(keyCode, event);
	        	break;
	        }
	       return val;
	}
}
