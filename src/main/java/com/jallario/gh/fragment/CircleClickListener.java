/*
 * Single click handler shared by every row of CircleAdapter and by the complaint popup,
 * dispatching on the clicked view's id. Row positions come from the integer tags getView sets; the
 * setup button stores its position on the adapter so the later complain click knows which post to
 * report.
 */
package com.jallario.gh.fragment;

import android.content.Intent;
import android.view.View;

import com.jallario.gh.R;
import com.jallario.guardhealth.activity.ComplaintActivity;
import com.jallario.guardhealth.activity.FriendCircleActivity;
import com.jallario.guardhealth.activity.MineCircleActivity;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.bean.ReportDataBean;

class CircleClickListener implements View.OnClickListener {
	final CircleAdapter adapter;
	CircleClickListener(CircleAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.circle_head:
				// Tapping your own avatar opens your circle page; anyone else's opens theirs, with
				// title, unit, remark and level passed as userName, userId, alias and sex.
				int position = Integer.parseInt(v.getTag().toString());
				if (adapter.items.get(position).unit.equals(UserPrefs.getInstance(adapter.fragment.getActivity()).getUserId())) {
					Intent intent = new Intent(adapter.fragment.getActivity(), MineCircleActivity.class);
					adapter.fragment.startActivity(intent);
				} else {
					Intent intent = new Intent(adapter.fragment.getActivity(), FriendCircleActivity.class);
					intent.putExtra("userName", adapter.items.get(position).title);
					intent.putExtra("userId", adapter.items.get(position).unit);
					intent.putExtra("alias", adapter.items.get(position).remark);
					intent.putExtra("sex", adapter.items.get(position).level);
					adapter.fragment.startActivity(intent);
				}
			break;
			
			case R.id.circle_setup_rl:
				adapter.selectedPosition = Integer.parseInt(v.getTag().toString());
				adapter.fragment.showComplainPopup(v);
			break;
			
			case R.id.circle_delete:
				// selectedIndex is set on the fragment before deleteComment is called with that
				// row.
				adapter.fragment.selectedIndex = Integer.parseInt(v.getTag().toString());
				adapter.fragment.deleteComment(adapter.getItemAt(adapter.fragment.selectedIndex));
			break;
			
			case R.id.complain_item:
				final Intent intent = new Intent(adapter.fragment.getActivity(), ComplaintActivity.class);
				// Relies on selectedPosition written by an earlier setup click; the popup is
				// dismissed after the activity is started.
				intent.putExtra("friendId", adapter.items.get(adapter.selectedPosition).unit);
				intent.putExtra("familyCircleId", adapter.items.get(adapter.selectedPosition).index);
				adapter.fragment.startActivity(intent);
				adapter.fragment.dismissPopup();
			break;
			
			case R.id.cancel_item:
				adapter.fragment.dismissPopup();
			break;
		}
	}
}
