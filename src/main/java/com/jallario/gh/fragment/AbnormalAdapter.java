/*
 * Shows a list of strings, one inflated row per entry, each with its last three characters
 * dropped. An ItemViewHolder is stored in each row's tag so that recycled rows skip findViewById.
 */
package com.jallario.gh.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jallario.gh.R;

import java.util.ArrayList;
import java.util.List;

class AbnormalAdapter extends BaseAdapter {

	final AbnormalFragment fragment;
	
	private List items = new ArrayList();
	
	public AbnormalAdapter(AbnormalFragment fragment){
		this.fragment = fragment;
	}
	
	/**
	 * Replaces the list without notifying the view, so call notifyDataSetChanged afterwards for
	 * the list to redraw.
	 */
	public void setItems(List items){
		this.items = items;
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int i) {
		return items.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int position, View convertview, ViewGroup parent) {
		ItemViewHolder holder = null;
		if (convertview == null) { 
			convertview = View.inflate(fragment.getActivity(), R.layout.paramabnormalitem, null);
			holder = new ItemViewHolder(this);
			holder.textView = (TextView) convertview.findViewById(R.id.time_tv);
			convertview.setTag(holder);
		} else {  
			holder = (ItemViewHolder) convertview.getTag();
		}
		String timein = (String) items.get(position);
		// Each item must be a String of at least three characters; an eight-character item shows
		// its first five.
		holder.textView.setText(timein.substring(0 , timein.length()-3));
		return convertview;
	}
}
