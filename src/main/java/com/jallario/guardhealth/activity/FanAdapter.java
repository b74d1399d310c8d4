/*
 * Shows one row per FanBean in the member-level lists on the fans screen. FansDataHandler creates
 * one adapter per level, fills it with setData and then attaches it. Each row shows the userName
 * as its title, the formatted join date, a shopping label and an avatar loaded by ImageLoader. The
 * Getter holder carries the row's four views from inflation to binding.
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
import com.jallario.gh.bean.FanBean;
import com.jallario.chart.view.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class FanAdapter extends BaseAdapter {
	private final FansActivity activity;

	/**
	 * Raw list of FanBean items: getItem and getView cast every element to FanBean, so setData
	 * must only be given FanBean lists.
	 */
	private List mydata = new ArrayList();
	/**
	 * Avatars are drawn through RoundedBitmapDisplayer, with both memory and disk caching turned
	 * off in the loader options.
	 */
	private DisplayImageOptions displayOptions = new DisplayImageOptions.Builder().cacheInMemory(false).cacheOnDisk(false).displayer(new RoundedBitmapDisplayer()).build();
	
	public FanAdapter(FansActivity activity) {
		this.activity = activity;
    }

	@Override
	public int getCount() {
		return mydata.size();
	}

	@Override
	public FanBean getItem(int position) {
		return (FanBean) mydata.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position is used as the id, so ids carry no meaning across setData calls.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Getter viewHolder = null;	
		// A new row is inflated on every call and convertView is not used; a fresh Getter is
		// filled with the row's views and stored as the view's tag.
		View view = LayoutInflater.from(activity).inflate(R.layout.fanlist_item, null);
		if (view != null) {
			viewHolder = new Getter(this);
			viewHolder.itemName = (TextView) view.findViewById(R.id.fan_name);
			viewHolder.itemImg = (ImageView) view.findViewById(R.id.fan_head);
			viewHolder.itemTime = (TextView) view.findViewById(R.id.fan_time);
			viewHolder.itemShopping = (TextView) view.findViewById(R.id.fan_shopping);
			view.setTag(viewHolder);
		}
		else {
			viewHolder = (Getter) view.getTag();
		}
		
		// FansDataHandler puts userName into email and the yyyy-MM-dd join date into token, so the
		// row shows a name and a date.
		viewHolder.itemName.setText(((FanBean) mydata.get(position)).getEmail());
		viewHolder.itemTime.setText(((FanBean) mydata.get(position)).getToken());
		// sort holds shoppingCount: a count of 3 shows the shopping label, and 0 or a negative
		// count hides it with GONE, so it takes no space.
		if (((FanBean) mydata.get(position)).getSort() > 0) {
			viewHolder.itemShopping.setVisibility(View.VISIBLE);
		}
		else {
			viewHolder.itemShopping.setVisibility(View.GONE);
		}
		// The avatar is loaded only when name, which holds fansUserId, is non-empty; its URL is a
		// fixed image path plus that id plus ".png".
		if (!TextUtils.isEmpty(((FanBean) mydata.get(position)).getName()))
			ImageLoader.getInstance().displayImage("http://203.0.113.10:8001/tmp/headImg/" + ((FanBean) mydata.get(position)).getName() + ".png", viewHolder.itemImg, displayOptions);
		
		return view;
	}

	public void setData(List data) {
		// Clears the adapter's own list and copies the caller's elements into it, so later clears
		// of the caller's list do not empty this adapter. It does not call notifyDataSetChanged,
		// so it is called before setAdapter, as the handler does.
		mydata.clear();
		mydata.addAll(data);
    }
}
