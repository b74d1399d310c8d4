/*
 * Backs a list of friend-circle posts. setItems copies ReportDataBean rows into the adapter's own
 * list, and getView inflates a circle_item row per position, filling name, summary, avatar, image
 * grid and an age label. A single CircleClickListener handles row clicks and the complaint popup
 * built on the fragment at construction, finding rows through position tags; it shares
 * selectedPosition with this adapter.
 */
package com.jallario.gh.fragment;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallario.gh.R;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.bean.ReportDataBean;
import com.jallario.gh.util.OnDateSelected;
import com.jallario.chart.view.ComplainPopView;
import com.jallario.chart.view.CustomGridView;
import com.jallario.chart.view.ExpandableTextView;
import com.jallario.chart.view.NoScrollGridView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** 
 * 好友圈动态列表的adapter
 * */ 
public class CircleAdapter extends BaseAdapter {
	/**
	 * setItems changes the contents, never the reference, so listeners reading adapter.items see
	 * the same list object.
	 */
	List<ReportDataBean> items = new ArrayList<ReportDataBean>();
	/**
	 * Written by the setup click and read later by the complain click, so the two clicks must
	 * happen in that order.
	 */
	int selectedPosition;
	private String currentUserId;
	final FriendMainFragment fragment;
	
	public CircleAdapter(FriendMainFragment fragment) {
		this.fragment = fragment;
		
		// Failures are only logged, leaving the adapter usable without the popup.
		try {
			setupComplainPopup();
		} catch (Exception e) {	
			Log.e(FriendMainFragment.TAG, e.toString());
		}
	}
	
	/**
	 * Skipped while the fragment is not added, in which case fragment.popView is left unset here.
	 */
	private void setupComplainPopup() {
		if(fragment.isAdded()) {
			LayoutInflater inflater = (LayoutInflater) fragment.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View v = inflater.inflate(R.layout.complain_dialog, null);
			TextView cancelItem = (TextView) v.findViewById(R.id.cancel_item);
			TextView complainItem = (TextView) v.findViewById(R.id.complain_item);
			fragment.popView = new ComplainPopView(fragment.getActivity());
			fragment.popView.setContentView(v);
			fragment.popView.setAnimationStyle(R.style.AnimBottom);
			fragment.popView.setFocusable(true);
			fragment.popView.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
			fragment.popView.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
			ColorDrawable drawable = new ColorDrawable(0x00000000);
			fragment.popView.setBackgroundDrawable(drawable);
			cancelItem.setOnClickListener(itemClickListener);
			complainItem.setOnClickListener(itemClickListener);
		}
	}
	
	/**
	 * Field initializers run before the constructor body, so this listener already exists when
	 * setupComplainPopup attaches it to the popup items.
	 */
	private View.OnClickListener itemClickListener = new CircleClickListener(this);
	
	public ReportDataBean getItemAt(int index) {
		return items.get(index);
	}

	/**
	 * Also re-reads the user id, so ownership checks in getView use the id from the latest call.
	 */
	public void setItems(List items) {
		this.items.clear();
		this.items.addAll(items);
		this.currentUserId = UserPrefs.getInstance(fragment.getActivity()).getUserId();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		CircleViewHolder holder = null;
		Log.i(FriendMainFragment.TAG, "circle dynamic get view pos= " + position);
		
		// A fresh layout is inflated on each call instead of reusing convertView, so every
		// visibility change below starts from the layout defaults.
		LayoutInflater inflater = LayoutInflater.from(fragment.getActivity());
		view = inflater.inflate(R.layout.circle_item, null);
		
		if(view != null){
			holder = new CircleViewHolder(this);
			holder.nameText = (TextView) view.findViewById(R.id.circle_name);
			holder.titleText = (ExpandableTextView) view.findViewById(R.id.circle_title);
			holder.headImage = (ImageView) view.findViewById(R.id.circle_head);
			holder.setupLayout = (RelativeLayout) view.findViewById(R.id.circle_setup_rl);
			holder.gridView = (NoScrollGridView) view.findViewById(R.id.circle_grid);
			holder.timeText = (TextView) view.findViewById(R.id.circle_time);
			holder.deleteText = (TextView) view.findViewById(R.id.circle_delete);
			holder.customGrid = (CustomGridView) view.findViewById(R.id.circle_custom_grid);
			view.setTag(holder);
		} else {
			holder = (CircleViewHolder) view.getTag();
		}

		holder.nameText.setText(TextUtils.isEmpty(items.get(position).remark)?items.get(position).title:items.get(position).remark);
		holder.titleText.setText(items.get(position).summary);
		holder.titleText.setOnClickListener(itemClickListener);
		if (TextUtils.isEmpty(items.get(position).summary)) {
			holder.titleText.setVisibility(View.GONE);
		}
		// These position tags are how the shared click listener finds the row, via
		// Integer.parseInt(getTag().toString()).
		holder.setupLayout.setTag(Integer.valueOf(position));
		holder.setupLayout.setOnClickListener(itemClickListener);
		// Own posts hide the setup button and show delete; other users' posts keep the setup
		// button's layout default and hide delete.
		if(items.get(position).unit.equals(currentUserId)) {
			holder.setupLayout.setVisibility(View.GONE);
		}
		holder.deleteText.setTag(Integer.valueOf(position));
		holder.deleteText.setOnClickListener(itemClickListener);
		if(items.get(position).unit.equals(currentUserId)) {
			holder.deleteText.setVisibility(View.VISIBLE);
		} else {
			holder.deleteText.setVisibility(View.GONE);
		}
		holder.headImage.setTag(Integer.valueOf(position));
		holder.headImage.setOnClickListener(itemClickListener);
		ImageLoader.getInstance().displayImage("http://203.0.113.1:8001/tmp/headImg/" + items.get(position).tag + ".png",
				holder.headImage);
		// Rows with images get their own CircleContentImgAdapter and a grid listener bound to this
		// position; a null or empty list hides the grid.
		if (items.get(position).items != null && items.get(position).items.size() > 0) {
			holder.gridView.setVisibility(View.VISIBLE);
			CircleContentImgAdapter imageAdapter = new CircleContentImgAdapter(fragment);
			imageAdapter.setItems(items.get(position).items);
			holder.gridView.setAdapter(imageAdapter);
			holder.gridView.setOnItemClickListener(new CircleGridItemClickListener(this, position));
		} else {
			holder.gridView.setVisibility(View.GONE);
		}
		try {
			
				// sourceName is parsed with the fragment's dateFormat; a ParseException leaves the
				// time text as inflated.
				Date a = fragment.dateFormat.parse(items.get(position).sourceName);
				Date b = new Date();
				long cha = b.getTime() - a.getTime();
				// A post time later than the device clock shows the clock-error text instead of an
				// age.
				if (cha < 0) {
					holder.timeText.setText("手机时间错误");
				} else {
				int minutes = (int) OnDateSelected.minutesBetween(a, b);
				
				// The largest fitting unit wins: 90 minutes gives off 0 and hour 1, an hour-count
				// label of 1; 45 days gives 45/30 = 1 month; 400 days gives 400/365 = 1 year.
				int off = minutes / (24 * 60);
				if (off == 0)
				{
					int hour = minutes / 60;
					if (hour == 0)
					{
						// Below an hour, minutes%60 equals minutes: 0 shows the just-now text and
						// 1 to 59 show a minute count.
						int mtm = minutes % 60;
						if (mtm == 0)
						{
							holder.timeText.setText("刚刚");
						} else
						{
							holder.timeText.setText((minutes % 60) + "分钟前");
						}
					} else
					{
						holder.timeText.setText(minutes / 60 + "小时前");
					}
				} else if (off > 0 && off < 30)
				{
					holder.timeText.setText(off + "天前");
				} else if (off >= 30 && off < 365)
				{
					holder.timeText.setText((off / 30) + "月前");
				}
				else if (off >= 365)
				{
					holder.timeText.setText((off / 365) + "年前");
				}
				
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		return view;
	}


}
