/*
 * Lists monitor history records. onActivityCreated builds the scoring helper and the loading
 * dialog, registers dataListener as CacheManager's paged callback, attaches the adapter with
 * column labels and starts requestRecentData. Results reach handleRecords, which turns them into a
 * MonitorDataBean array and posts UpdateHistoryListRunnable to handler. Failures post
 * HistoryLoadFailRunnable through dismissLoading. onDestroy clears the adapter's records.
 */
package com.jallario.gh.fragment;

import com.jallario.gh.manager.ApiCallback;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.jallario.gh.R;
import com.jallario.gh.adapter.HistoryRecrdListAdapter;
import com.jallario.gh.bean.MonitorDataBean;
import com.jallario.gh.manager.CacheManager;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.util.LoadingDialogHelper;
import com.jallario.gh.util.ScoreSystem;

import java.util.ArrayList;

public class HistoryMonitorListFragment extends CommonFragment {
		
	static final String TAG = HistoryMonitorListFragment.class.getSimpleName();
	private Toast toast;
	
	private ListView recordList;

	Intent intent;
	
	private LinearLayout rootLayout;
	ScoreSystem scoreSystem;
	Dialog loadingDialog;
	HistoryRecrdListAdapter adapter;
	RelativeLayout noDataLayout;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		scoreSystem = new ScoreSystem(getActivity().getApplicationContext());
		Log.i(TAG, "onActivityCreated");
		//记录中的转圈效果在这里
		loadingDialog=LoadingDialogHelper.createLoadingDialog(getActivity(), getString(R.string.network_loading_data));
		intent=new Intent();
		// Registered before requestRecentData starts the load, so the paged result reaches
		// dataListener.
		CacheManager.getInstance(getActivity()).setPagedCallback(dataListener);
		
		
		noDataLayout=(RelativeLayout)rootLayout.findViewById(R.id.no_data_rl);
		recordList = (ListView)rootLayout.findViewById(R.id.health_record_list);
	
		// An adapter left over from an earlier view of this same fragment instance is reused
		// rather than replaced.
		if(adapter==null){
			adapter=new HistoryRecrdListAdapter(getActivity());
		}

		recordList.setAdapter(adapter);
		recordList.setOnItemClickListener(itemClickListener);
		
		//Bind Labels
		String[] labels=new String[]{"",getString(R.string.heartrate),getString(R.string.oxygen), 
				getString(R.string.diastolic),getString(R.string.systolic)};
		adapter.setLabels(labels);
		requestRecentData();
	    
		
	}
	private AdapterView.OnItemClickListener itemClickListener = new HistoryItemClickListener(this);
	Handler handler =new DismissHistoryHandler(this);
	/**
	 * Shows the dialog that dismissLoading later closes. Monitor id and type must be set before
	 * loadPagedRecords, which is passed the account the rows are stored under (CacheManager.addRecord).
	 */
	private void requestRecentData(){
		Log.i(TAG, "getRecent30Data");
		loadingDialog.show();
		CacheManager.getInstance(getActivity()).setMonitorId(17);
		CacheManager.getInstance(getActivity()).setMonitorType(1);
		CacheManager.getInstance(getActivity()).loadPagedRecords(UserPrefs.getInstance(getActivity()).getUserAccount());
	}

	final void dismissLoading(){
		// Posting to handler runs the failure work on the thread that handler belongs to,
		// whichever thread calls this method.
		handler.post(new HistoryLoadFailRunnable(this));
	}
	
	void handleRecords(Object o){
		try {
			// Input that is not an ArrayList, elements that are not MonitorDataBean, and an empty
			// list all throw inside the try (ClassCastException, ArrayStoreException,
			// ArrayIndexOutOfBoundsException). Each of these ends in dismissLoading, so the list
			// only updates when at least one record arrives.
			ArrayList rRecords = (ArrayList ) o;
			MonitorDataBean[] recrdsList = new MonitorDataBean[rRecords.size()];
			rRecords.toArray(recrdsList);
			// Only the first record in the array is flagged with setNewDate(true).
			recrdsList[0].setNewDate(true);
			handler.post(new UpdateHistoryListRunnable(this, recrdsList));
		} catch (Exception e) {
			dismissLoading();
			Log.e(TAG, e.toString());
		}
	}
	
	private ApiCallback dataListener = new HistoryResponseListener(this);
	
	
	protected void showToast(String words) {
		// Cancelling the previous toast makes repeated calls replace it instead of queueing behind
		// it.
		if (toast != null)
			toast.cancel();
		toast = Toast.makeText(getActivity(), words, Toast.LENGTH_SHORT);
		toast.show();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.i(TAG, "onCreate");
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.i(TAG, "onCreateView");
		rootLayout = (LinearLayout) inflater.inflate(R.layout.historydatarecordlist,
				null);
		return rootLayout;
	}

	@Override
	public void onDestroy() {
		Log.i(TAG, "onDestroy");
		super.onDestroy();
		// Releases the records held by the adapter once the fragment is destroyed.
		adapter.clearRecords();
	}

	@Override
	public void onPause() {
		Log.i(TAG, "onPause");
		super.onPause();
	}

	@Override
	public void onResume() {
		Log.i(TAG, "onResume");
		super.onResume();
	}



}
