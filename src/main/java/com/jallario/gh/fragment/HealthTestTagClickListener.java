/*
 * Opens the question screen for a tapped test item whose tag has the form "group-id". The number
 * before the first dash picks a lookup table and is sent as the type extra. The text after the
 * dash picks a fixed questionnaire title and a series number, sent as title and seri. Without a
 * network connection, a no-network screen opens instead.
 */
package com.jallario.gh.fragment;

import android.content.Intent;
import android.view.View;

import com.jallario.gh.R;
import com.jallario.guardhealth.activity.HealthTestQuestionActivity;
import com.jallario.guardhealth.activity.ShoppingNonetActivity;
import com.jallario.gh.util.HttpUtil;

class HealthTestTagClickListener implements View.OnClickListener {
    final HealthTestMainFragment fragment;

    HealthTestTagClickListener(HealthTestMainFragment fragmet) {
        this.fragment = fragmet;
    }

    @Override
    public void onClick(View v) {
        if (HttpUtil.isNetworkConnected(fragment.getActivity())) {
            Intent mainIntent = new Intent(fragment.getActivity(),
                    HealthTestQuestionActivity.class);
            // Defaults used when the group or id is not recognized; the intent still goes out with
            // an empty title and series 0.
            String titleValue = "";
            int seriValue = 0;
            // The tag must be non-null and start with an integer, or parseInt throws
            // NumberFormatException. For example, "3-SAS" gives group 3.
            switch (Integer.parseInt(v.getTag().toString().split("-")[0])) {
            case 2:
                // Group 2 matches by substring, so extra text around the id still matches, and
                // "2-label JKFXtest03" gives series 3.
                if (v.getTag().toString().split("-")[1].contains("JKFXtest01")) {
                    titleValue = "健康状况评估表";
                    seriValue = 1;
                } else if (v.getTag().toString().split("-")[1].contains("JKFXtest02")) {
                    titleValue = "个体健康意识和生活习惯评估表";
                    seriValue = 2;
                } else if (v.getTag().toString().split("-")[1].contains("JKFXtest03")) {
                    titleValue = "生活方式测评问卷";
                    seriValue = 3;
                } else if (v.getTag().toString().split("-")[1].contains("JKFXtest04")) {
                    titleValue = "膳食合理性测评问卷";
                    seriValue = 4;
                } else if (v.getTag().toString().split("-")[1].contains("JKFXtest05")) {
                    titleValue = "亚健康状态测评问卷";
                    seriValue = 5;
                }
                break;

            case 3:
                // Group 3 needs an exact match of the text between the first and second dash.
                // "3-SAS" gives series 3 and "3-GDS" gives series 2.
                if (v.getTag().toString().split("-")[1].equals("CESD")) {
                    titleValue = "流调用抑郁自评量表";
                    seriValue = 1;
                } else if (v.getTag().toString().split("-")[1].equals("GDS")) {
                    titleValue = "老年抑郁量表";
                    seriValue = 2;
                } else if (v.getTag().toString().split("-")[1].equals("SAS")) {
                    titleValue = "焦虑自评量表";
                    seriValue = 3;
                } else if (v.getTag().toString().split("-")[1].equals("AESS")) {
                    titleValue = "淡漠评估量表";
                    seriValue = 4;
                } else if (v.getTag().toString().split("-")[1].equals("IQCODESF")) {
                    titleValue = "老年认知功能减退知情者问卷";
                    seriValue = 4;
                } else if (v.getTag().toString().split("-")[1].equals("MMQ")) {
                    titleValue = "记忆自评问卷";
                    seriValue = 5;
                } else if (v.getTag().toString().split("-")[1].equals("AD8")) {
                    titleValue = "痴呆知情者问卷量表";
                    seriValue = 6;
                } else if (v.getTag().toString().split("-")[1].equals("AQ")) {
                    titleValue = "阿尔兹海默病问卷";
                    seriValue = 7;
                }
                break;

            default:
                break;
            }
            mainIntent.putExtra("title", titleValue);
            // The type extra is the raw group number, so a group-3 item sends type 3.
            mainIntent.putExtra("type", Integer.parseInt(v.getTag().toString().split("-")[0]));
            mainIntent.putExtra("seri", seriValue);
            mainIntent.putExtra("backHint", "测评");
            fragment.startActivity(mainIntent);
        } else {
            Intent ShoppingIntent = new Intent(fragment.getActivity(),
                    ShoppingNonetActivity.class);
            // Offline, the no-network screen gets the row-4 title whichever item was tapped.
            ShoppingIntent.putExtra("title", fragment.getString(R.string.test_ll_4));
            fragment.startActivity(ShoppingIntent);
        }
    }
}
