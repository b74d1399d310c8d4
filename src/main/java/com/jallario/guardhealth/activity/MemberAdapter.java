/*
 * Shows MemberActivity's members as rows. The first row is the account owner and has no delete
 * button. The current member's row is highlighted using UserPrefs. Avatars load asynchronously by
 * user id through AsyncImageLoader, and each result goes to a MemberAvatarLoadCallback. One
 * MemberViewClickListener serves every avatar and delete view; it reads the position from their
 * "<x>,<position>" tags.
 */
package com.jallario.guardhealth.activity;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallario.gh.R;
import com.jallario.gh.bean.MemberBean;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.util.AsyncImageLoader;

public class MemberAdapter extends BaseAdapter {
	final MemberActivity activity;
	private MemberBean[] members;
	private AsyncImageLoader imageLoader;
	/**
	 * The holder of the row built last; it is replaced on every getView call and read by
	 * MemberAvatarLoadCallback.
	 */
	MemberViewHolder holder;
	@Override
	public boolean areAllItemsEnabled() {
		// Returning false tells the list that some items may be disabled.
		return false;
	}

	public MemberAdapter(MemberActivity activity,MemberBean[] members) {
		super();
		this.activity = activity;
		// A null array leaves members null, so getCount returns 0 until setMembers is called.
		if (members != null) {
			this.members = members;
		}
		imageLoader = new AsyncImageLoader();
		clearImageCache();
	}

	public void clearImageCache() {
		imageLoader.clearCache();
	}

	public void setMembers(MemberBean[] member) {
		// The array is cloned, so later changes to the caller's array do not change the rows.
		members = member.clone();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return (members != null) ? members.length : 0;
	}

	@Override
	public Object getItem(int position) {
		return (members != null) ? members[position] : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	private View.OnClickListener clickListener = new MemberViewClickListener(this);
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		Log.i(MemberActivity.TAG, "get view " + position);
		// A recycled view means rows are being redrawn, so the loader's image cache is emptied
		// before new loads start.
		if (convertView != null) {
			clearImageCache();
		}

		// a new row each time (the holder too), so a reused row does not carry an old delete button state.
		convertView = View.inflate(activity, R.layout.memberitem, null);
		holder = new MemberViewHolder(this);
		holder.avatarView = (ImageView) convertView.findViewById(R.id.head_iv);
		holder.nameView = (TextView) convertView.findViewById(R.id.name_tv);
		holder.deleteView = (ImageView) convertView.findViewById(R.id.delete_iv);

		holder.avatarView.setTag(position);
		holder.nameView.setText(members[position].getUserName());
		holder.avatarView.setOnClickListener(clickListener);
		// Row 0 is the owner, so it gets no delete click and its delete view is hidden.
		if (position != 0) {
			holder.deleteView.setOnClickListener(clickListener);
			// "deleteid" fills the first part so that MemberViewClickListener finds the position
			// at index 1, as it does for avatar tags.
			holder.deleteView.setTag("deleteid," + position);
		}else{
			holder.deleteView.setVisibility(View.GONE);
		}

		String userId = members[position].getMemberUserId();
		// The avatar tag has the form "<userId>,<position>". MemberViewClickListener and
		// findAvatarView split it on the comma.
		holder.avatarView.setTag(userId + "," + position);
		// The tag was just set with this userId, so this returns this row's avatar view.
		ImageView avatarView = holder.findAvatarView(userId);
		imageLoader.loadDrawableAsyncWithFlag(userId, new MemberAvatarLoadCallback(this,avatarView), false);
		convertView.setTag(holder);

		// getView compares against UserPrefs, so a change of current member shows only after
		// notifyDataSetChanged.
		if (members[position].getMemberUserId().equals(
				UserPrefs.getInstance(activity.getApplicationContext())
				.getCurrentUserId())) {
			convertView.setBackgroundResource(R.color.memberselected);
			holder.nameView.setTextColor(activity.getResources().getColor(
					R.color.membernameselected));

		} else {
			convertView.setBackgroundResource(R.color.white);
			holder.nameView.setTextColor(activity.getResources().getColor(
					R.color.black));
		}
		return convertView;
	}
}
