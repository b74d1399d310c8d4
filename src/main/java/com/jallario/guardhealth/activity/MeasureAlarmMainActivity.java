/*
 * Lists the user's measurement reminders. onCreate loads the alarms from CacheManager, sorts them
 * with ItemComparator and feeds them one by one to MeasureAlarmAdapter. It also wires the add,
 * back and row listeners and registers a receiver for the refresh action sent by
 * MeasureAlarmActivity.finish. When an edit screen returns RESULT_OK under request code 32 or 0,
 * the list is cleared and rebuilt the same way. onDestroy unregisters the receiver, has the
 * adapter save its alarms and stops the stay-time count started with page 7.
 */
package com.jallario.guardhealth.activity;

import android.content.Context;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallario.gh.GeneralHealthApplication;
import com.jallario.gh.R;
import com.jallario.gh.bean.AlarmBean;
import com.jallario.gh.manager.CacheManager;
import com.jallario.gh.sort.ItemComparator;
import com.jallario.gh.util.DensityUtil;
import com.jallario.gh.util.StayTimeTracker;

import java.util.Collections;
import java.util.List;

/**
 * 提醒主界面
 */
public class MeasureAlarmMainActivity extends GlobalActivity {
	
	/**
	 * Both layouts share clickListener, which tells them apart.
	 */
	private RelativeLayout backLayout,addLayout;//返回  添加
	private LinearLayout addAlarmLayout;
	RelativeLayout normalLayout;
	TextView titleRightText;
	ListView alarmListView;  //提醒列表
	MeasureAlarmAdapter alarmListAdapter;
	Intent editIntent;
	ItemComparator alarmStore;  //闹铃排序
	/**
	 * Set on API 19 and later; when true, onCreate shows the margintopll spacer at the top of the
	 * screen.
	 */
	private boolean marginTopFlag = false;//是否需要显示顶部
	TextView titleLeftText;  //标题
	boolean hasChanged = false;
	
	/**
	 * 单击触发
	 */
	private View.OnClickListener clickListener = new MeasureAlarmClickListener(this);
	
	/**
	 * 数据源刷新(依赖广播)
	 */
	private BroadcastReceiver refreshReceiver = new AlarmRefreshReceiver(this);
	
	@SuppressLint("ResourceAsColor")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			marginTopFlag = true;
		}
		setContentView(R.layout.measurealarmmain);
		// One comparator serves the initial load and every reload in onActivityResult, so the list
		// order stays the same.
		alarmStore = new ItemComparator();
		GeneralHealthApplication.getInstance().addActivity(this);
		addAlarmLayout = (LinearLayout) findViewById(R.id.addmeasurealarm_ll);
		addAlarmLayout.setOnClickListener(clickListener);
		titleRightText = (TextView) findViewById(R.id.titlerighttext_tv);
		if(marginTopFlag){
			findViewById(R.id.margintopll).setVisibility(View.VISIBLE);
		}
		alarmListView = (ListView) findViewById(R.id.alarmlist_lv);
		normalLayout = (RelativeLayout) findViewById(R.id.normal_rl);
		titleLeftText = (TextView) findViewById(R.id.titleleftcancel_tv);
		// Targets EditMeasureAlarmActivity; it is built once here for the listeners to launch.
		editIntent = new Intent(MeasureAlarmMainActivity.this,EditMeasureAlarmActivity.class);
		alarmListAdapter	= new MeasureAlarmAdapter(this);
		List<AlarmBean> alarmList = CacheManager.getInstance(getApplicationContext()).queryAlarmList();
		// The list is sorted before the items are added one at a time, so the adapter receives
		// them in comparator order.
		Collections.sort(alarmList,alarmStore);
		if(alarmList != null){
			for(int i=0;i<alarmList.size();i++){
				alarmListAdapter.addAlarm(alarmList.get(i));
			}
		}
		alarmListView.setAdapter(alarmListAdapter);
		// Called after setAdapter so the ListView draws the freshly added alarms.
		alarmListAdapter.refreshAdapter();
		alarmListView.setOnItemClickListener(new MeasureAlarmItemClickListener(this));
		backLayout  = (RelativeLayout) findViewById(R.id.back_rl);
		addLayout   = (RelativeLayout) findViewById(R.id.add_rl);
		backLayout.setOnClickListener(clickListener);
		addLayout.setOnClickListener(clickListener);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.jallario.gh.refresh.alarm");
		// The receiver is registered here and unregistered in onDestroy. It reloads the list when
		// an alarm fires and is dismissed.
		// from target SDK 34 on, a receiver registered at run time must say whether it is exported; the broadcasts all come from this app.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(refreshReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(refreshReceiver, filter);
		}
		// Page 7 counting started here is ended by interrupt in onDestroy.
		StayTimeTracker.getInstance().countPage(7);
	}
	
	/**
	 * 按内容计算ListView高度
	 * @param listView
	 */
    public void fitListHeight(ListView listView){
        ListAdapter adapter = listView.getAdapter();
        if(adapter != null){
            int flag = 1;
            int sumHeight = 0;
            int count = adapter.getCount();
            for(int i = 0; i < count; i++){
                View view = adapter.getView(i, null, listView);
                if(view != null){
                    try {
                        // A measure spec of 0 is UNSPECIFIED with size 0, so each row reports its
                        // natural size.
                        view.measure(0, 0);
                        sumHeight += view.getMeasuredHeight();
                    } catch (Exception e) {
                    	Log.e("GlobalActivity", e.toString());
                    	sumHeight += view.getHeight();
                    	flag = 0;
                    }
                }
            }
            if(flag == 1){
            	ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
            	// Dividers sit only between rows, so n rows add n − 1 dividers; Math.max keeps an
            	// empty list from adding a negative term.
            	layoutParams.height = sumHeight + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
            	listView.setLayoutParams(layoutParams);
            }else{
            	// Example: at a density of 2, 40 dp is 80 px, so 3 rows give 240 px plus two
            	// dividers.
            	int height = DensityUtil.dip2px(this, 40);//按每项40dp计算
            	ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
            	layoutParams.height = height*count + listView.getDividerHeight() * (adapter.getCount() - 1);
            	listView.setLayoutParams(layoutParams);
            }
            
        }
    }
    
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// Codes 32 and 0 run the same reload; a result other than RESULT_OK leaves the list
		// unchanged.
		case 32:
			if(resultCode == RESULT_OK){  //返回状态是否OK
				// Clearing and refreshing first empties the view before the re-queried, re-sorted
				// alarms are added and shown again.
				alarmListAdapter.clearAlarms();
				alarmListAdapter.refreshAdapter();
				List<AlarmBean> alarmList = CacheManager.getInstance(getApplicationContext()).queryAlarmList();
				Collections.sort(alarmList,alarmStore);
				if(alarmList != null){
					for(int i=0;i<alarmList.size();i++){
						alarmListAdapter.addAlarm(alarmList.get(i));
					}
				}
				alarmListAdapter.refreshAdapter();
			}
			break;
		case 0:
			if(resultCode == RESULT_OK){  //返回状态是否OK
				alarmListAdapter.clearAlarms();
				alarmListAdapter.refreshAdapter();
				List<AlarmBean> alarmList = CacheManager.getInstance(getApplicationContext()).queryAlarmList();
				Collections.sort(alarmList,alarmStore);
				if(alarmList != null){
					for(int i=0;i<alarmList.size();i++){
						alarmListAdapter.addAlarm(alarmList.get(i));
					}
				}
				alarmListAdapter.refreshAdapter();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Matches the registration in onCreate; after this, refresh broadcasts no longer reach
		// this screen.
		unregisterReceiver(refreshReceiver);
		// The adapter persists the alarms it currently holds when the screen is destroyed.
		alarmListAdapter.saveAlarms();
		StayTimeTracker.getInstance().interrupt();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
