/*
 * Lists privacy members as HealthRecord rows, each showing a name and a head image. setMembers
 * replaces the data and drops cached images. getView fills each row and starts an async image load
 * whose callback writes into that row's holder.
 */
package com.jallario.guardhealth.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallario.gh.R;
import com.jallario.gh.model.HealthRecord;
import com.jallario.gh.util.AsyncImageLoader;

import java.util.ArrayList;
import java.util.List;

public class PrivacyMemberAdapter extends BaseAdapter{
	
	final PrivacyMemberActivity activity;
	public PrivacyMemberAdapter(PrivacyMemberActivity act) {activity=act;}
	
	/**
	 * Holds HealthRecord objects only, since getMemberAt casts each item without checking.
	 */
	private List items = new ArrayList();
    private AsyncImageLoader imageLoader = new AsyncImageLoader();
	
	public HealthRecord getMemberAt(int index) {
		return (HealthRecord) items.get(index);
	}
	
	/**
	 * Clearing the image cache first means head images are fetched again for the new list.
	 */
	public void setMembers(List members) {
		imageLoader.clearCache();
		items.clear();
		items.addAll(members);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int index) {
		return getMemberAt(index);
	}

	@Override
	public long getItemId(int index) {
		return index;
	}

	@Override
	public View getView(final int index, View convertView, ViewGroup parent) {
		// A new row is inflated on every call, so each holder and image callback belongs to a
		// fresh view.
		convertView = LayoutInflater.from(activity).inflate(
				R.layout.privacy_member_item, null);
		 PrivacyMemberViewHolder holder;
		if (convertView != null) {
			holder = new PrivacyMemberViewHolder(this);
			holder.nameView = (TextView) convertView.findViewById(R.id.privacy_member_name);
			holder.headView = (ImageView) convertView.findViewById(R.id.privacy_member_img);
			convertView.setTag(holder);
		} else {
			holder = (PrivacyMemberViewHolder) convertView.getTag();
		}
		// Birthday holds the alias and phone holds the name that PrivacyMemberHandler parsed. An
		// empty alias falls back to the name: alias "" with name "amy" shows "amy".
		holder.nameView.setText(TextUtils.isEmpty(((HealthRecord) items.get(index)).getBirthday()) ?
				((HealthRecord) items.get(index)).getPhone() : ((HealthRecord) items.get(index)).getBirthday());
		String imgURL = "http://203.0.113.10:8001/tmp/headImg/"
				+ ((HealthRecord) items.get(index)).getId() + ".png";
		
		imageLoader.loadDrawableAsync(imgURL,
		        new PrivacyHeadLoadCallback(this, holder)
		);
		
		return convertView;
	}
}
