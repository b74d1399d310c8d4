package com.jallario.gh.fragment;

import android.content.Intent;
import android.view.View;

import com.jallario.gh.R;
import com.jallario.guardhealth.activity.TagFriendsListActivity;

/**
 * Only the edit-tag view reacts, by opening the tag friends list. Taps with any other id are
 * ignored.
 */
class ScanFriendsClickListener implements View.OnClickListener {
    final EditCircleScanFriendsFragment owner;

    ScanFriendsClickListener(EditCircleScanFriendsFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edittag_tv:
                owner.startActivity(new Intent(owner.getActivity(), TagFriendsListActivity.class));
                return;
        }
    }
}
