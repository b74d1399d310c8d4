package com.jallario.guardhealth.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.jallario.gh.R;

/**
 * Handles MemberActivity's button taps. Back closes the activity. Both add entries open
 * MyInforEditActivity with type 2 to create a member, unless the member container is full, in
 * which case they show a toast. Both also hide the add layout. The group button only shows a
 * toast, and the tip label hides the tip.
 */
class MemberClickListener implements View.OnClickListener{
	final MemberActivity activity;

	MemberClickListener(MemberActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v){
		switch (v.getId()) {
		case R.id.back_rl:
			activity.finish();
			break;
		case R.id.member_add:
			// From this button, three or more child views in memberContainer count as full.
			if (activity.memberContainer.getChildCount() >= 3) {
				activity.showToast(activity.getString(R.string.memberfull));
				activity.addMemberLayout.setVisibility(View.GONE);
			} else {
				Intent intent = new Intent(activity, MyInforEditActivity.class);
				intent.putExtra("type", 2);
				activity.startActivity(intent);
				// After the editor is launched, the add popup is hidden so it is not showing when
				// the user returns.
				if (activity.addMemberLayout.getVisibility() == View.VISIBLE) {
					activity.addMemberLayout.setVisibility(View.GONE);
				}
			}
			break;
		case R.id.member_modify_group:
			Toast.makeText(activity.getApplicationContext(), "此功能尚未实现",
					Toast.LENGTH_SHORT).show();
			break;

		case R.id.addmembersign_tv:
			activity.addMemberTipLayout.setVisibility(View.GONE);
			break;
		case R.id.add_member_ll:
			// This entry hides the tip first and counts four or more child views as full.
			activity.addMemberTipLayout.setVisibility(View.GONE);

			if (activity.memberContainer.getChildCount() >= 4) {
				activity.showToast(activity.getString(R.string.memberfull));
				activity.addMemberLayout.setVisibility(View.GONE);
			} else {

				Intent intent = new Intent(activity, MyInforEditActivity.class);
				intent.putExtra("type", 2);
				activity.startActivity(intent);
				if (activity.addMemberLayout.getVisibility() == View.VISIBLE) {
					activity.addMemberLayout.setVisibility(View.GONE);
				}
			}
			break;
		}
	}
}
