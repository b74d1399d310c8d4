/*
 * Shows a list of UserinfoBean entries in one of two layouts, normal or edit, and handles taps on
 * each row's buttons. setData replaces the list and sets the mode and the UserManagerBean that is
 * passed to the activities it starts. getView tags every button with its row position, and all
 * buttons share mClickListener, which reads the position back from the tag. An edit tap reports
 * identify -1 with the bean to the callback from setResponseUIListener. A confirmed delete sends a
 * server request and reports -2 with the user id. History opens HistoryActivity. A test tap checks
 * the device and authorisation, then binds the device and starts MonitorActivity on a successful
 * reply.
 */
package com.jallario.gh.adapter;

import com.jallario.gh.manager.ApiCallback;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jallario.gh.R;
import com.jallario.guardhealth.activity.GlobalActivity;
import com.jallario.gh.activity.HistoryActivity;
import com.jallario.gh.activity.MonitorActivity;
import com.jallario.gh.model.UserManagerBean;
import com.jallario.gh.model.UserinfoBean;
import com.jallario.gh.util.HttpUtil;
import com.jallario.gh.util.QMJKCloudUtil;
import com.jallario.chart.view.SelfDefineAlertDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UserAdapter extends BaseAdapter{
	
	private List<UserinfoBean> userList = new ArrayList<UserinfoBean>();
	/**
	 * Receives -1 with the tapped bean for edit and -2 with the user id after a delete. It may
	 * stay null, and both call sites check for that.
	 */
	private ApiCallback responseUIListener;
	private Context context;
	/**
	 * Set only by setData. The test buttons call isNoAuth on it, so setData must run before they
	 * are tapped.
	 */
	private UserManagerBean auth;
	
	/** 普通模式--展示模式 */
	public static final int TYPE_NORMAL = 1;
	/** 编辑模式--删除、编辑 */
	public static final int TYPE_EDIT = 2;
	
	/** 模式切换类型 */
	private int type;
	
	public UserAdapter(Context context) {
		super();
		this.context = context;
	}

	/**
	 * Copies the entries into the adapter's own list and sets the mode and auth together. It does
	 * not call notifyDataSetChanged.
	 */
	public void setData(List<UserinfoBean> userList, int type, UserManagerBean auth){
		this.userList.clear();
		this.userList.addAll(userList);
		this.type = type;
		this.auth = auth;
	}
	
	public int getType(){
		return type;
	}
	
	@Override
	public int getCount() {
		return userList != null ? userList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return userList != null ? userList.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		// convertView is ignored, so each call inflates a new row and builds a new holder. Nothing
		// from an earlier row carries over.
		ViewHolder viewHolder = new ViewHolder();
		
		convertView = LayoutInflater.from(context).inflate(R.layout.user_item, null);
		viewHolder.itemHead1 = (ImageView)convertView.findViewById(R.id.item_img_1);
		viewHolder.itemHead2 = (ImageView)convertView.findViewById(R.id.item_img_2);
		viewHolder.itemName1 = (TextView)convertView.findViewById(R.id.item_name_1);
		viewHolder.itemName2 = (TextView)convertView.findViewById(R.id.item_name_2);
		viewHolder.itemAge1 = (TextView)convertView.findViewById(R.id.item_age_1);
		viewHolder.itemAge2 = (TextView)convertView.findViewById(R.id.item_age_2);
		viewHolder.itemCreatetime = (TextView)convertView.findViewById(R.id.item_createtime);
		viewHolder.itemEdit = (TextView)convertView.findViewById(R.id.item_edit);
		viewHolder.itemDelete = (ImageView)convertView.findViewById(R.id.item_delete);
		viewHolder.itemGotestPro = (Button)convertView.findViewById(R.id.item_gotest_pro);
		viewHolder.itemGotestNor = (Button)convertView.findViewById(R.id.item_gotest_nor);
		viewHolder.itemGohistory = (Button)convertView.findViewById(R.id.item_gohistory);
		
		viewHolder.itemNormalMode = (LinearLayout)convertView.findViewById(R.id.normal_mode);
		viewHolder.itemEditMode = (LinearLayout)convertView.findViewById(R.id.edit_mode);
		
		// A type other than TYPE_NORMAL or TYPE_EDIT leaves both containers at the visibility set
		// in the layout.
		switch (type) {
		case TYPE_NORMAL:
			
			viewHolder.itemEditMode.setVisibility(View.GONE);
			viewHolder.itemNormalMode.setVisibility(View.VISIBLE);
			
			break;
		case TYPE_EDIT:
			
			viewHolder.itemEditMode.setVisibility(View.VISIBLE);
			viewHolder.itemNormalMode.setVisibility(View.GONE);
			
			break;
		default:
			break;
		}
		
		// Sex 1 shows the male image and 2 the female image. Any other value keeps the layout's
		// default image.
		switch (userList.get(position).getSex()) {
		case 1:
			
			viewHolder.itemHead1.setImageResource(R.drawable.info_male);
			viewHolder.itemHead2.setImageResource(R.drawable.info_male);
			
			break;
		case 2:
			
			viewHolder.itemHead1.setImageResource(R.drawable.info_female);
			viewHolder.itemHead2.setImageResource(R.drawable.info_female);
			
			break;
		default:
			break;
		}
		
		viewHolder.itemName1.setText(userList.get(position).getUsername());
		viewHolder.itemName2.setText(userList.get(position).getUsername());
		viewHolder.itemAge1.setText(userList.get(position).getAge()+"岁");
		viewHolder.itemAge2.setText(userList.get(position).getAge()+"岁");
		// The create time is cut at its last colon, so "10:15:30" becomes "10:15". A time without
		// a colon throws.
		viewHolder.itemCreatetime.setText(context.getString(R.string.usermanage_createtime)+userList.get(position).getCreateTime().substring(0, userList.get(position).getCreateTime().lastIndexOf(":")));
		
		viewHolder.itemEdit.setOnClickListener(mClickListener);
		viewHolder.itemDelete.setOnClickListener(mClickListener);
		viewHolder.itemGotestPro.setOnClickListener(mClickListener);
		viewHolder.itemGotestNor.setOnClickListener(mClickListener);
		viewHolder.itemGohistory.setOnClickListener(mClickListener);
		
		// The position travels with each button so the shared listener can tell which row was
		// tapped.
		viewHolder.itemEdit.setTag(position);
		viewHolder.itemDelete.setTag(position);
		viewHolder.itemGotestPro.setTag(position);
		viewHolder.itemGotestNor.setTag(position);
		viewHolder.itemGohistory.setTag(position);
		
		return convertView;
	}
	
	class ViewHolder {

		private LinearLayout itemNormalMode;
		private LinearLayout itemEditMode;
		
		private TextView itemCreatetime;
		private TextView itemAge1;
		private TextView itemAge2;
		private TextView itemName1;
		private TextView itemName2;
		private ImageView itemHead1;
		private ImageView itemHead2;
		private ImageView itemDelete;
		private Button itemGotestPro;
		private Button itemGotestNor;
		private Button itemGohistory;
		private TextView itemEdit;
	}
	
	private View.OnClickListener mClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(final View v) {
			
			// The tag holds the Integer position set in getView. It is read back through toString.
			final int pos = Integer.parseInt(v.getTag().toString());
			final Intent i = new Intent();
			// Needed so that startActivity works when the context is not an Activity.
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			
			switch (v.getId()) {
			case R.id.item_delete:
				
				SelfDefineAlertDialog.Builder builder = new SelfDefineAlertDialog.Builder( context ); 
				builder.setPositiveButton(context.getString(R.string.common_no), new android.content.DialogInterface.OnClickListener() {
		        	@Override
		        	public void onClick(DialogInterface dialog, int which){
		        		
		        	}
		        });
				// Only the button labelled with common_yes, registered here as the negative
				// button, starts the delete. The other button does nothing except close the
				// dialog.
				builder.setNegativeButton(context.getString(R.string.common_yes), new android.content.DialogInterface.OnClickListener() {
		        	@Override
		        	public void onClick(DialogInterface dialog, int which){
		        		
		        		deleteUserByServer(userList.get(pos).getUserId());
		        	}
		        });
				builder.setTitle(null);
				builder.setMessage(context.getString(R.string.usermanage_delete_tip));
				SelfDefineAlertDialog ad = builder.create();
				ad.show();
				
				break;
			case R.id.item_edit:
				
				if(responseUIListener != null){
					responseUIListener.onResponse(-1, userList.get(pos));
				}
				
				break;
			case R.id.item_gohistory:
				
				Bundle b = new Bundle();
				b.putSerializable("userBean", (Serializable) userList.get(pos));
				b.putSerializable("authBean", auth);
				i.putExtras(b);
				i.setClass(context, HistoryActivity.class);
				context.startActivity(i);
				
				break;
			case R.id.item_gotest_nor:
			// Both test buttons share one path. They differ only in the mode extra chosen after
			// binding succeeds.
			case R.id.item_gotest_pro:
				
				// Without an inserted device, or without authorisation, only a toast is shown and
				// nothing else happens.
				if( !QMJKCloudUtil.getInstance(context).getDeviceManager().isDeviceInserted()){
					
					Toast.makeText(context, context.getString(R.string.sdk_toast_5), Toast.LENGTH_SHORT).show();
				}else{
					if(auth.isNoAuth()){
						
						Toast.makeText(context, context.getString(R.string.usermanage_noauth_tip), Toast.LENGTH_SHORT).show();
					}else{
						// The listener is registered before bindDevice runs, so it is already in
						// place when the bind result is delivered.
						QMJKCloudUtil.getInstance(context).setListener(new ApiCallback() {
							
							@Override
							public void onResponse(int identify, Object result) {
								// Replies with any identify other than 1 are ignored.
								if (identify == 1){
									try {
										
										final JSONObject json = new JSONObject(result.toString());
										// An errorCode above 0 stops the flow with a toast. A
										// reply that fails to parse is only logged, and the
										// activity still starts.
										if (json.getInt("errorCode") > 0) {
											Toast.makeText(context, context.getString(R.string.login_cloud_error), Toast.LENGTH_SHORT).show();
											return;
										}
										
									} catch (JSONException e) {
										e.printStackTrace();
									}
									
									// The normal button sends mode 2 and the pro button sends mode
									// 1.
									switch (v.getId()) {
									case R.id.item_gotest_nor:
										i.putExtra("mode", 2);
										break;
									case R.id.item_gotest_pro:
										i.putExtra("mode", 1);
										break;
									default:
										break;
									}
									
									Bundle b = new Bundle();
									b.putSerializable("userBean", (Serializable) userList.get(pos));
									b.putSerializable("authBean", auth);
									i.putExtras(b);
									i.setClass(context, MonitorActivity.class);
									context.startActivity(i);
								}
							}
						});
						JSONObject params = new JSONObject();
						try {
							// The account is a fixed prefix plus the userId up to its first "-",
							// so "ab-12" contributes "ab". An id without a dash is used whole.
							params.put("userAccount", "qmjkRing"+userList.get(pos).getUserId().split("-")[0]);
							params.put("isEnterpriseEditionOn", true);
							QMJKCloudUtil.getInstance(context).bindDevice(params);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
				
				break;
			default:
				break;
			}
		}
	};
	
	public void setResponseUIListener(ApiCallback listener){
		this.responseUIListener = listener;
	}
	
	private void deleteUserByServer(final String userId){
		
		// With no network the user sees a toast, and no request or callback follows.
		if( !HttpUtil.isNetworkAvailable(context)){
			
			Toast.makeText(context, context.getString(R.string.common_no_network), Toast.LENGTH_SHORT).show();
		}else{
			
			final JSONObject obj = new JSONObject();
			
			try {
				
				obj.put("userId", userId);
				
				// Whenever this handler receives a message, -2 is reported with the id, whatever
				// the message holds. The adapter's own list is not changed here.
				HttpUtil.postRequest(context, obj, "deleteUserInfo.do", new Handler(){
					@Override
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						
						if(responseUIListener != null){
							responseUIListener.onResponse(-2, userId);
						}
					}
				});
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
}
