/*
 * Backs a list of friend records: setFriends supplies the raw list, and getView shows each
 * record's phone and asks the shared AsyncImageLoader for the avatar keyed by the record's id. The
 * row's holder goes to an AddFriendListAvatarLoadCallback. setFriends must run before the list
 * view asks for rows, since the count and rows read the list directly.
 */
package com.jallario.guardhealth.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallario.gh.R;
import com.jallario.gh.model.HealthRecord;
import com.jallario.gh.util.AsyncImageLoader;

import java.util.List;

/**
 * 添加好友列表适配器
 *
 */
public class AddFriendListAdapter extends BaseAdapter {
	// 容器对象
	private List friends;
	// 异步图片加载器
	private AsyncImageLoader imageLoader = new AsyncImageLoader();
	/**
	 * Context used to inflate each row.
	 */
	final AddFriendListActivity activity;

	public AddFriendListAdapter(AddFriendListActivity activity) {
		this.activity = activity;
	}

	public HealthRecord getFriend(int position) {
		// Elements are cast to HealthRecord, so the list must hold only those.
		return (HealthRecord) friends.get(position);
	}

	public void setFriends(List friends) {
		this.friends = friends;
	}

	@Override
	public int getCount() {
		// If setFriends has not run yet, friends is null and this throws NullPointerException.
		return friends.size();
	}

	@Override
	public Object getItem(int position) {
		return getFriend(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the row id.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ImageHolder imageHolder = null;
		// A new row is inflated on each call; convertView is not reused.
		View imageLine = LayoutInflater.from(activity).inflate(
				R.layout.addfriendlist_item, null);
		if (imageLine != null) {
			imageHolder = new ImageHolder(this);
			imageHolder.textView = (TextView) imageLine
					.findViewById(R.id.add_friend_item_tv);
			imageHolder.imageView = (ImageView) imageLine
					.findViewById(R.id.add_friend_item_img);
			imageLine.setTag(imageHolder);
		} else {
			imageHolder = (ImageHolder) imageLine.getTag();
		}
		imageHolder.textView.setText(((HealthRecord) friends.get(position))
				.getPhone());
		imageLoader.loadDrawableAsyncWithFlag(
				((HealthRecord) friends.get(position)).getId(),
				new AddFriendListAvatarLoadCallback(this, imageHolder), true);
		return imageLine;
	}
}
