/*
 * Binds a list of UserdataBean measurement records to list rows, one row per record. setData
 * copies the given records into the adapter's own list, and getView turns one record into a row
 * built from item_history. A row is inflated only when the list view has none to recycle, and its
 * child views are cached in a ViewHolder kept as the row's tag. Zero readings show as "--", and
 * the new marker appears only for records flagged new.
 */
package com.jallario.gh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallario.gh.R;
import com.jallario.gh.model.UserdataBean;

import java.util.ArrayList;
import java.util.List;

public class HistoryAdapter extends BaseAdapter{
	
	private List<UserdataBean> dataList = new ArrayList<UserdataBean>();
	private Context context;
	
	public HistoryAdapter(Context context) {
		super();
		this.context = context;
	}

	/**
	 * Replaces the contents rather than keeping the caller's list, so later changes to the
	 * argument do not reach the adapter. A null argument makes addAll throw. This method does not
	 * call notifyDataSetChanged.
	 */
	public void setData(List<UserdataBean> list){
		dataList.clear();
		dataList.addAll(list);
	}
	
	@Override
	public int getCount() {
		return dataList != null ? dataList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return dataList != null ? dataList.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder viewHolder = null;
		
		// A null convertView means there is no row to recycle, so one is inflated and its views
		// are looked up once and cached in the tag.
		if(convertView == null) {
			
			viewHolder = new ViewHolder();
			
			convertView = LayoutInflater.from(context).inflate(R.layout.item_history, null);
			viewHolder.itemRate = (TextView)convertView.findViewById(R.id.history_rate);
			viewHolder.itemOxygen = (TextView)convertView.findViewById(R.id.history_oxygen);
			viewHolder.itemBP = (TextView)convertView.findViewById(R.id.history_bp);
			viewHolder.itemPI = (TextView)convertView.findViewById(R.id.history_pi);
			viewHolder.itemBreath = (TextView)convertView.findViewById(R.id.history_breath);
			viewHolder.itemNew = (ImageView)convertView.findViewById(R.id.history_new);
			viewHolder.itemCreatetime = (TextView)convertView.findViewById(R.id.history_createtime);
			
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder)convertView.getTag();
		}
		
		// Cuts the create time at its last colon, so "10:15:30" shows as "10:15". A time with no
		// colon gives substring(0, -1), which throws.
		viewHolder.itemCreatetime.setText(""+dataList.get(position).getCreateTime().substring(0, dataList.get(position).getCreateTime().lastIndexOf(":")));
		// A value of 0 is treated as no reading and shown as "--". The same rule applies to
		// oxygen, PI and breath.
		viewHolder.itemRate.setText(dataList.get(position).getRate() == 0 ? "--" : ""+dataList.get(position).getRate());
		viewHolder.itemOxygen.setText(dataList.get(position).getOxygen() == 0 ? "--" : ""+dataList.get(position).getOxygen());
		// Each half of the pressure falls back to "--" on its own, so a high of 120 and a low of 0
		// show as "120/--".
		viewHolder.itemBP.setText((dataList.get(position).getBpHigh() == 0 ? "--" : ""+dataList.get(position).getBpHigh())+"/"+(dataList.get(position).getBpLow() == 0 ? "--" : ""+dataList.get(position).getBpLow()));
		viewHolder.itemPI.setText(dataList.get(position).getPi() == 0 ? "--" : ""+dataList.get(position).getPi());
		viewHolder.itemBreath.setText(dataList.get(position).getBreath() == 0 ? "--" : ""+dataList.get(position).getBreath());
		
		// Both branches set the visibility, because a recycled row may still show the marker from
		// the record it held before.
		if(dataList.get(position).isNew()){
			viewHolder.itemNew.setVisibility(View.VISIBLE);
		}else{
			viewHolder.itemNew.setVisibility(View.GONE);
		}
		
		return convertView;
	}

	class ViewHolder {

		private TextView itemCreatetime;
		private TextView itemRate;
		private TextView itemOxygen;
		private TextView itemBP;
		private TextView itemPI;
		private TextView itemBreath;
		private ImageView itemNew;
		
	}
}
