/*
 * Lists the selected tag names as plain cells with no selection styling. setTags copies the given
 * list into the adapter's own, so the activity must call it again after changing selectedTags.
 */
package com.jallario.guardhealth.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jallario.gh.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @function  已选标签适配器
 *
 */
public class TagNameAdapter extends BaseAdapter{
	private List tags;
	final EditTagAndRemarksActivity activity;
	
	public TagNameAdapter(EditTagAndRemarksActivity activity){
        this.activity = activity;
		tags = new ArrayList();
	}
	
	public void setTags(List group){
		tags.clear();
		tags.addAll(group);
	}

	@Override
	public int getCount() {
		return tags.size();
	}

	@Override
	public Object getItem(int position) {
		return tags.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Each call inflates a fresh tag_item view, and convertView is not reused.
		View view = LayoutInflater.from(activity).inflate(R.layout.tag_item, null);
		TagNameViewHolder holder;
		if (null != view) {
			holder = new TagNameViewHolder(this);
			holder.tagName = (TextView)view.findViewById(R.id.tag_name);
			view.setTag(holder);
		} else {
			holder = (TagNameViewHolder) view.getTag();
		}
		
		// Items are cast to CharSequence, so the list must hold strings or other CharSequences.
		holder.tagName.setText((CharSequence)tags.get(position));
		return view;
	}
}
