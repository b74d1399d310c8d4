package com.jallario.gh.fragment;

import android.widget.CompoundButton;

import com.jallario.gh.base.UserPrefs;

/**
 * Saves the visitor alarm setting every time the switch changes, and does nothing else.
 */
class HomeCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final HomeFragment fragment;

    HomeCheckedChangeListener(HomeFragment homeFragment) {
        fragment = homeFragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        UserPrefs.getInstance(fragment.getActivity()).setVisitorAlarm(isChecked);
    }
}
