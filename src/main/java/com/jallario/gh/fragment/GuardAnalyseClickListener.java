/*
 * Confirm handler that ends guarding: it stops the device, stamps the end time, uploads the guard
 * data and opens GuardAnalyseActivity with the start and end times.
 */
package com.jallario.gh.fragment;

import android.content.DialogInterface;
import android.content.Intent;

import com.jallario.guardhealth.activity.GuardAnalyseActivity;
import com.jallario.gh.util.QMJKCloudUtil;

import java.util.Date;

/**
 * 监护结束, 跳转分析界面
 */
class GuardAnalyseClickListener implements DialogInterface.OnClickListener {
    final HomeFragmentV2 fragment;

    GuardAnalyseClickListener(HomeFragmentV2 homeFragmentV2) {
        this.fragment = homeFragmentV2;
    }

    public void onClick(DialogInterface dialog, int which) {
        QMJKCloudUtil.getInstance(this.fragment.getActivity()).stopDevice();
        // The formatted end time is stored on the fragment before uploadGuardData runs and is then
        // sent as the healthtiptime extra. guardStartTime comes from the static
        // HomeGuardFragment.stime.
        this.fragment.recordEndTime = this.fragment.dateFormat.format(new Date());
        this.fragment.uploadGuardData();
        Intent intent = new Intent(this.fragment.getContext(), GuardAnalyseActivity.class);
        intent.putExtra("healthtiptime", this.fragment.recordEndTime);
        intent.putExtra("guardStartTime", HomeGuardFragment.stime);
        intent.putExtra("userSelection", true);
        this.fragment.getContext().startActivity(intent);
    }

}
