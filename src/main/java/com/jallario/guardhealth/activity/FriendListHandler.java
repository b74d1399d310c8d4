/*
 * Turns a friend-circle page reply into list rows. On what 1 it parses the "result" array into
 * ReportDataBean entries, replacing circleItems after a pull-down refresh (hasMore true) or
 * appending after a load-more, then rebuilds the grouped day adapter. On what 2 it shows a timeout
 * toast; the loading dialog closes in every case.
 */
package com.jallario.guardhealth.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.jallario.gh.R;
import com.jallario.gh.bean.ReportDataBean;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class FriendListHandler extends Handler {
	final FriendCircleActivity activity;
	FriendListHandler(final FriendCircleActivity activity){
		super();
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		switch(msg.what){
		case 1:
			try {
				JSONObject jObj = new JSONObject(msg.obj.toString());
				JSONArray jArray = jObj.getJSONArray("result");
				int position = 0;
				if(activity.hasMore){
					activity.refreshLayout.showRefreshResult(0);
					activity.circleItems.clear();
				}else{
					activity.refreshLayout.showLoadResult(0);
					if(jArray.length()==0){
						Toast.makeText(activity, "已经到达最后一行", Toast.LENGTH_SHORT).show();
					}
					// Index of the last old row, so the list scrolls back to where it ended: with
					// 10 rows before the load, position is 9.
					position = activity.circleItems.size() - 1;
				}
				
				for(int i=0,l=jArray.length(); i<l; ++i){
					JSONObject tmpObj = jArray.getJSONObject(i);
					ReportDataBean bean = new ReportDataBean();
					bean.unit = tmpObj.getString("userId");
					bean.title = tmpObj.getString("name");
					bean.summary = tmpObj.getString("content");
					if(!TextUtils.isEmpty(tmpObj.getString("img"))){
						// img is a comma-separated list, so "a.png,b.png" becomes two picture
						// entries; an empty string adds none.
						bean.items.addAll(Arrays.asList(tmpObj.getString("img").split(",")));
					}
					bean.sourceName = tmpObj.getString("createTime");
					// userId fills both unit, used for the head image, and tag, which is compared
					// with the current user to show the delete label.
					bean.tag = tmpObj.getString("userId");
					bean.index = tmpObj.getInt("id");
					activity.circleItems.add(bean);
				}
				activity.circleAdapter = new CircleDayAdapter(activity);
				activity.circleAdapter.setData(activity.groupByFirstWord(activity.circleItems));
				activity.circleListView.setListAdapter(activity.circleAdapter);
				if(!activity.hasMore)
					activity.circleListView.scrollToItem(position);
			} catch (JSONException e) {
				// Entries added before a parse error stay in circleItems, but the adapter is not
				// rebuilt for them.
				e.printStackTrace();
			}
			break;
		case 2:
			Toast.makeText(activity, activity.getString(R.string.network_server_socket_time), Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
		if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
		}
	}
	
}
