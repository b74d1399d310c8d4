/*
 * Feeds the full tag list to a grid and styles each cell from the activity's tagSelection.
 * Selected tags get the select border and #27C2DE text, and the rest get the unselect border and
 * gray text. The adapter keeps its own copy of the list, which setTags refills.
 */
package com.jallario.guardhealth.activity;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jallario.gh.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @function  全部标签适配器，按选中状态显示标签
 *
 */
public class TagGridAdapter extends BaseAdapter{
	private List tags;
	final EditTagAndRemarksActivity activity;
	
	public TagGridAdapter(EditTagAndRemarksActivity activity){
        this.activity = activity;
		tags = new ArrayList();
	}
	
	/**
	 * The contents are copied rather than the reference, so later changes to the passed list are
	 * not seen until setTags is called again.
	 */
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

	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new cell is inflated on every call, and convertView is not reused.
		View view = LayoutInflater.from(activity).inflate(R.layout.tag_item, null);
		TagGridViewHolder holder;
		if (null != view) {
			holder = new TagGridViewHolder(this);
			holder.tagName = (TextView)view.findViewById(R.id.tag_name);
			view.setTag(holder);
		} else {
			holder = (TagGridViewHolder) view.getTag();
		}
		
		holder.tagName.setText((CharSequence)tags.get(position));
		// Every tag shown needs an entry in tagSelection; TagsLoadHandler adds one for each tag it
		// loads.
		if(activity.tagSelection.get(tags.get(position))){
			holder.tagName.setBackgroundResource(R.drawable.border_tag_select);
			holder.tagName.setTextColor(Color.parseColor("#27C2DE"));
		} else{
			holder.tagName.setBackgroundResource(R.drawable.border_tag_unselect);
			holder.tagName.setTextColor(activity.getResources().getColor(R.color.Gray));
		}
		return view;
	}
}
