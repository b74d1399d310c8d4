/*
 * Turns a fans reply into the five member-level lists on FansActivity. On what 1 it clears the
 * activity's level lists and parses msg.obj's JSON "result" object, arrays lev1 to lev5. For each
 * array it builds FanBeans, attaches a new FanAdapter and writes the header with its count. It
 * then sets the total, and on what 2 it shows a timeout toast. After either case the loading
 * dialog is dismissed.
 */
package com.jallario.guardhealth.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.jallario.gh.R;
import com.jallario.gh.bean.FanBean;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** 加载推广数据  */
@SuppressLint("HandlerLeak") 
class FansDataHandler extends Handler {
	final FansActivity activity;

	FansDataHandler(FansActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		// Messages with any other what value change nothing but still dismiss the dialog below.
		switch (msg.what) {
		case 1:
			try {
				// 把之前数据全部清除掉
				activity.level1Fans.clear();
				activity.level2Fans.clear();
				activity.level3Fans.clear();
				activity.level4Fans.clear();
				activity.level5Fans.clear();
				
				// createTime.time is treated as epoch milliseconds and shown as yyyy-MM-dd in the
				// device's default time zone.
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				// 解析返回的json对象
				JSONObject jsonObj = (new JSONObject(msg.obj.toString())).getJSONObject("result");
				// 健康会员
				JSONArray jsonArray = jsonObj.getJSONArray("lev1");
				int count = jsonArray.length();
				for (int i = 0; i < count; i++) {
					JSONObject jsonObject = jsonArray.getJSONObject(i);

					// name stores fansUserId (used for the avatar URL), email the userName, sort
					// the shoppingCount, token the date, and count the status.
					FanBean item = new FanBean();
					item.setName(jsonObject.getString("fansUserId"));
					item.setEmail(jsonObject.getString("userName"));
					item.setSort(jsonObject.getInt("shoppingCount"));
					long time = jsonObject.getJSONObject("createTime").getLong("time");
					Date date = new Date();
					date.setTime(time);
					item.setToken(sdf.format(date));
					item.setCount(jsonObject.getInt("status"));
					activity.level1Fans.add(item);
				}
				// A new adapter per reply; setData copies the list before setAdapter, so the list
				// shows the rows at once.
				FanAdapter adapter1 = new FanAdapter(activity);
				adapter1.setData(activity.level1Fans);
				// 加载第一级代理数据列表
				activity.level1List.setAdapter(adapter1);
				// Header shows the level name with its row count, for example 4 members gives
				// "健康会员(4)".
				activity.level1Text.setText("健康会员(" + activity.level1Fans.size() + ")");
				// 银卡会员
				jsonArray = jsonObj.getJSONArray("lev2");
				count = jsonArray.length();
				for (int i = 0; i < count; i++) {
					JSONObject jsonObject = jsonArray.getJSONObject(i);

					FanBean item = new FanBean();
					item.setName(jsonObject.getString("fansUserId"));
					item.setEmail(jsonObject.getString("userName"));
					item.setSort(jsonObject.getInt("shoppingCount"));
					long time = jsonObject.getJSONObject("createTime").getLong("time");
					Date date = new Date();
					date.setTime(time);
					item.setToken(sdf.format(date));
					item.setCount(jsonObject.getInt("status"));
					activity.level2Fans.add(item);
				}
				FanAdapter adapter2 = new FanAdapter(activity);
				adapter2.setData(activity.level2Fans);
				// 加载第二级代理数据列表
				activity.level2List.setAdapter(adapter2);
				activity.level2Text.setText("银卡会员(" + activity.level2Fans.size() + ")");

				// 金卡会员
				jsonArray = jsonObj.getJSONArray("lev3");
				count = jsonArray.length();
				for (int i = 0; i < count; i++) {
					JSONObject jsonObject = jsonArray.getJSONObject(i);

					FanBean item = new FanBean();
					item.setName(jsonObject.getString("fansUserId"));
					item.setEmail(jsonObject.getString("userName"));
					item.setSort(jsonObject.getInt("shoppingCount"));
					long time = jsonObject.getJSONObject("createTime").getLong("time");
					Date date = new Date();
					date.setTime(time);
					item.setToken(sdf.format(date));
					item.setCount(jsonObject.getInt("status"));
					activity.level3Fans.add(item);
				}
				FanAdapter adapter3 = new FanAdapter(activity);
				adapter3.setData(activity.level3Fans);
				// 加载第三级代理数据列表
				activity.level3List.setAdapter(adapter3);
				activity.level3Text.setText("金卡会员(" + activity.level3Fans.size() + ")");
				
				// 白金会员
				jsonArray = jsonObj.getJSONArray("lev4");
				count = jsonArray.length();
				for (int i = 0; i < count; i++) {
					JSONObject jsonObject = jsonArray.getJSONObject(i);

					FanBean item = new FanBean();
					item.setName(jsonObject.getString("fansUserId"));
					item.setEmail(jsonObject.getString("userName"));
					item.setSort(jsonObject.getInt("shoppingCount"));
					long time = jsonObject.getJSONObject("createTime").getLong("time");
					Date date = new Date();
					date.setTime(time);
					item.setToken(sdf.format(date));
					item.setCount(jsonObject.getInt("status"));
					activity.level4Fans.add(item);
				}
				FanAdapter adapter4 = new FanAdapter(activity);
				adapter4.setData(activity.level4Fans);
				// 加载第四级代理数据列表
				activity.level4List.setAdapter(adapter4);
				activity.level4Text.setText("白金会员(" + activity.level4Fans.size() + ")");

				// 钻石会员
				jsonArray = jsonObj.getJSONArray("lev5");
				count = jsonArray.length();
				for (int i = 0; i < count; i++) {
					JSONObject jsonObject = jsonArray.getJSONObject(i);

					FanBean item = new FanBean();
					item.setName(jsonObject.getString("fansUserId"));
					item.setEmail(jsonObject.getString("userName"));
					item.setSort(jsonObject.getInt("shoppingCount"));
					long time = jsonObject.getJSONObject("createTime").getLong("time");
					Date date = new Date();
					date.setTime(time);
					item.setToken(sdf.format(date));
					item.setCount(jsonObject.getInt("status"));
					activity.level5Fans.add(item);
				}
				FanAdapter adapter5 = new FanAdapter(activity);
				adapter5.setData(activity.level5Fans);
				// 加载第五级代理数据列表
				activity.level5List.setAdapter(adapter5);
				activity.level5Text.setText("钻石会员(" + activity.level5Fans.size() + ")");
				
				// 设置总的粉丝数量
				activity.fansNumText.setText("" + (jsonArray.length() + activity.level1Fans.size() + activity.level2Fans.size() + activity.level3Fans.size() + activity.level4Fans.size()));
				// The count next to the tab label is copied from the total just set.
				activity.fansCountText.setText(activity.fansNumText.getText().toString());
			} catch (JSONException e) {
				e.printStackTrace();
			} 
			break;
			
		case 2:
			// what 2 shows the string network_server_socket_time and leaves the lists unchanged.
			Toast.makeText(activity, activity.getString(R.string.network_server_socket_time), Toast.LENGTH_SHORT).show();
			break;
		}
		
		// Runs after both cases, so the dialog closes whether the load succeeded, failed to parse
		// or timed out.
		if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
		}
	}
}
