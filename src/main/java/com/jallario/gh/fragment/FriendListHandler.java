/*
 * Turns a server response into ReportDataBean rows in the fragment's circleList and shows them in
 * its list view. Message what 1 carries the JSON text in obj, and what 2 reports a network timeout
 * with a toast. The fragment's firstLoad flag chooses between replacing the list and appending to
 * it. The adapter is created on first use and reused afterwards. After handling, the loading
 * dialog is dismissed if it is showing, unless the fragment was detached.
 */
package com.jallario.gh.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.jallario.gh.R;
import com.jallario.gh.bean.ReportDataBean;
import com.jallario.gh.util.ToastUtil;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class FriendListHandler extends Handler {
	
	final FriendMainFragment fragment;
	
	FriendListHandler(FriendMainFragment fragment) {
		this.fragment = fragment;
	}
	
	public void handleMessage(Message msg) {
		
		switch (msg.what) {
		case 1:
			try {
				
				// A detached fragment has no activity to use, so this returns early; the return
				// also skips the dialog dismissal at the end.
				if(!fragment.isAdded())
					return;
				
				String message = msg.obj.toString();
				int i = 0;
				JSONObject response = new JSONObject(message);
				JSONArray results = response
						.getJSONArray("result");
				// On first load the old rows are cleared, and the empty-state layout is shown only
				// when the result array is empty.
				if (fragment.firstLoad) {
					fragment.refreshLayout.showRefreshResult(0);
					fragment.circleList.clear();
					if (results.length() > 0) {
						fragment.noCircleLayout.setVisibility(View.GONE);
						i = 0;
					} else {
						fragment.noCircleLayout.setVisibility(View.VISIBLE);
						i = 0;
					}
				} else {
					fragment.refreshLayout.showLoadResult(0);
					if (results.length() == 0)
						ToastUtil.showToast(fragment.getActivity(), "已经到达最后一行");
					// For load-more, i is the index of the last row before appending, which is
					// later passed to scrollToItem: 20 existing rows give 19, and an empty list
					// gives -1.
					i = -1 + fragment.circleList.size();
				}
				int j = results.length();
				for (int k = 0; k < j; k++) {
					JSONObject item = results
							.getJSONObject(k);
					ReportDataBean bean = new ReportDataBean();
					bean.unit = item
							.getString("userId");
					bean.title = item
							.getString("name");
					bean.summary = item
							.getString("content");
					bean.level = item.getInt("sex");
					bean.remark = item
							.getString("alias");
					// img is a comma-separated list, and an empty value adds no items. A missing
					// key anywhere throws JSONException, which keeps the rows added so far in
					// circleList but skips binding them to the adapter.
					if (!TextUtils
							.isEmpty(item.getString("img")))
						bean.items
								.addAll(Arrays.asList(item
										.getString("img").split(",")));
					bean.sourceName = item
							.getString("createTime");
					bean.tag = item
							.getString("userId");
					bean.index = item.getInt("id");
					fragment.circleList.add(bean);
				}
				// The adapter is built and bound only once; later responses give it the same list
				// and notify it.
				if (fragment.cacheHolder == null) {
					fragment.cacheHolder = new CircleAdapter(fragment);
					fragment.cacheHolder.setItems(fragment.circleList);
					fragment.activityList.bindAdapter(fragment.cacheHolder);
				} else {
					fragment.cacheHolder.setItems(fragment.circleList);
					fragment.cacheHolder.notifyDataSetChanged();
					fragment.activityList.refreshList();
				}
				fragment.activityList.setVerticalScrollBarEnabled(true);
				if (!fragment.firstLoad)
					fragment.activityList.scrollToItem(i);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case 2:
			if(fragment.isAdded())
			ToastUtil.showToast(fragment.getActivity(), fragment.getString(R.string.network_server_socket_time));
			else
				return;
			
			break;
		default:
		}
		// Reached after case 1 (even when a JSONException was caught), after case 2 when the
		// fragment is added, and for any other what.
		if ((fragment.loadingDialog != null) && (fragment.loadingDialog.isShowing()))
			fragment.loadingDialog.dismiss();
	}
}
