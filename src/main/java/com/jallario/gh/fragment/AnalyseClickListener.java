package com.jallario.gh.fragment;

import android.content.Intent;
import android.view.View;

import com.jallario.gh.R;
import com.jallario.guardhealth.activity.LoginActivity;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.util.ClickThrottle;
import com.jallario.gh.util.ShareUtil;

/**
 * Click handler for the trend and evaluate tabs, share, account switch and login.
 */
class AnalyseClickListener implements View.OnClickListener {
    final AnalyseMainFragment fragment;

    AnalyseClickListener(AnalyseMainFragment analyseMainFragment) {
        fragment = analyseMainFragment;
    }

    @Override
    public void onClick(View v) {
        // Drops taps that come too soon after the previous one, so a double tap acts once.
        if (ClickThrottle.getInstance().isClickWithin500Ms()) {
            return;
        }
        switch (v.getId()) {
            case R.id.right_btn:
                ShareUtil.shareScreenshot(fragment.getActivity());
                break;
            case R.id.trend_tv:
                // selectedTab is 2 for trend and 3 for evaluate. Tapping the current tab again
                // does nothing.
                if (fragment.selectedTab != 2) {
                    if (!UserPrefs.getInstance().isLogin()) {
                        // For a logged-out user, the notlogin_ll banner is shown on the trend tab
                        // and hidden on the evaluate tab.
                        fragment.rootView.findViewById(R.id.notlogin_ll).setVisibility(View.VISIBLE);
                    }
                    // showTrendFragment runs before selectedTab changes, so it still sees the old
                    // tab value.
                    fragment.showTrendFragment();
                    fragment.selectedTab = 2;
                    // The two tabs swap background and text color as a pair. Change both together.
                    fragment.trendButton.setBackgroundResource(R.drawable.home_monitor_notselectbg);
                    fragment.trendButton.setTextColor(fragment.getContext().getResources().getColor(R.color.mainblue));
                    fragment.evaluateButton.setBackgroundResource(R.drawable.home_guard_selectbg);
                    fragment.evaluateButton.setTextColor(fragment.getContext().getResources().getColor(R.color.white));
                }
                break;
            case R.id.evaluate_tv:
                if (fragment.selectedTab != 3) {
                    fragment.openHealthTest();
                    fragment.selectedTab = 3;
                    fragment.trendButton.setBackgroundResource(R.drawable.home_monitor_selectbg);
                    fragment.trendButton.setTextColor(fragment.getContext().getResources().getColor(R.color.white));
                    fragment.evaluateButton.setBackgroundResource(R.drawable.home_guard_notselectbg);
                    fragment.evaluateButton.setTextColor(fragment.getContext().getResources().getColor(R.color.mainblue));
                    if (!UserPrefs.getInstance().isLogin()) {
                        fragment.rootView.findViewById(R.id.notlogin_ll).setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.switchaccount_tv:
                // The account popup opens below switchAccountLayout.
                fragment.popWindow.showAsDropDown(fragment.switchAccountLayout);
                break;
            case R.id.reglog_tv:
                // Opens login with no extras, unlike the account flows in ModeSwitchListener.
                Intent intent = new Intent(fragment.getActivity(), LoginActivity.class);
                fragment.startActivity(intent);
                break;
        }
    }
}
