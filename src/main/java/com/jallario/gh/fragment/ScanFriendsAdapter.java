package com.jallario.gh.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import java.util.HashMap;
import java.util.Map;

/**
 * The friend groups who may see a post, one checkbox each. Labels come from the fragment's friends
 * list; getCheckedStates maps a row position to whether it is ticked.
 */
class ScanFriendsAdapter extends BaseAdapter implements CompoundButton.OnCheckedChangeListener {
	final EditCircleScanFriendsFragment fragment;
	private final Map<Integer, Boolean> checkedStates = new HashMap<Integer, Boolean>();

	ScanFriendsAdapter(EditCircleScanFriendsFragment fragment) {
		this.fragment = fragment;
	}

	Map<Integer, Boolean> getCheckedStates() {
		return checkedStates;
	}

	@Override
	public int getCount() {
		// The list is only made in onCreateView.
		return fragment.friends == null ? 0 : fragment.friends.size();
	}

	@Override
	public Object getItem(int position) {
		return fragment.friends.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CheckBox box = convertView instanceof CheckBox ? (CheckBox) convertView : new CheckBox(parent.getContext());
		// The listener is cleared while the recycled box is set up, so that does not count as a tick.
		box.setOnCheckedChangeListener(null);
		box.setTag(position);
		box.setText(String.valueOf(getItem(position)));
		box.setChecked(Boolean.TRUE.equals(checkedStates.get(position)));
		box.setOnCheckedChangeListener(this);
		return box;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		checkedStates.put((Integer) buttonView.getTag(), isChecked);
	}
}
