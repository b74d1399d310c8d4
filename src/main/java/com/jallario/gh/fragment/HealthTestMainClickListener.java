/*
 * Handles taps on the four rows of the health test main screen. Rows 1 and 4 open the question
 * screen with a title and a test type. If HttpUtil finds no network at click time, they open a
 * no-network screen with the same title instead. Rows 2 and 3 expand or collapse an extra layout
 * in the fragment and flip its arrow icon.
 */
package com.jallario.gh.fragment;

import android.content.Intent;
import android.view.View;

import com.jallario.gh.R;
import com.jallario.guardhealth.activity.HealthTestQuestionActivity;
import com.jallario.guardhealth.activity.ShoppingNonetActivity;
import com.jallario.gh.util.HttpUtil;

class HealthTestMainClickListener implements View.OnClickListener {
    final HealthTestMainFragment fragment;

    HealthTestMainClickListener(HealthTestMainFragment fragmet) {
        this.fragment = fragmet;
    }

    @Override
    public void onClick(View v) {
        // Built for every click, but only rows 1 and 4 fill in this intent and start it.
        Intent mainIntent = new Intent(fragment.getActivity(),
                HealthTestQuestionActivity.class);
        Intent ShoppingIntent;
        switch (v.getId()) {
        case R.id.test_main_ll_1:
            mainIntent.putExtra("title", fragment.getString(R.string.test_ll_1));
            // The title and type 1 tell the question screen which test to load; backHint gives it
            // back-button text.
            mainIntent.putExtra("type", 1);
            mainIntent.putExtra("backHint", "测评");
            if (HttpUtil.isNetworkConnected(fragment.getActivity())) {
                fragment.startActivity(mainIntent);
            } else {
                // Offline, the question screen is not opened, and the no-network screen receives
                // only the title.
                ShoppingIntent = new Intent(fragment.getActivity(),
                        ShoppingNonetActivity.class);
                ShoppingIntent.putExtra("title", fragment.getString(R.string.test_ll_1));
                fragment.startActivity(ShoppingIntent);
            }
            break;

        case R.id.test_main_ll_2:
            // A visible layout is hidden and its arrow points down. Any other state, GONE or
            // INVISIBLE, shows the layout with the arrow up.
            if (fragment.extraLayout2.getVisibility() == View.VISIBLE) {
                fragment.extraLayout2.setVisibility(View.GONE);
                fragment.arrowImage2.setImageResource(R.drawable.arrow_down_1);
            } else {
                fragment.extraLayout2.setVisibility(View.VISIBLE);
                fragment.arrowImage2.setImageResource(R.drawable.arrow_up_1);
            }

            break;

        case R.id.test_main_ll_3:
            if (fragment.extraLayout3.getVisibility() == View.VISIBLE) {
                fragment.extraLayout3.setVisibility(View.GONE);
                fragment.arrowImage3.setImageResource(R.drawable.arrow_down_1);
            } else {
                fragment.extraLayout3.setVisibility(View.VISIBLE);
                fragment.arrowImage3.setImageResource(R.drawable.arrow_up_1);
            }

            break;

        case R.id.test_main_ll_4:
            mainIntent.putExtra("title", fragment.getString(R.string.test_ll_4));
            // Row 4 sends type 5 to the question screen.
            mainIntent.putExtra("type", 5);
            mainIntent.putExtra("backHint", "测评");
            if (HttpUtil.isNetworkConnected(fragment.getActivity())) {
                fragment.startActivity(mainIntent);
            } else {
                ShoppingIntent = new Intent(fragment.getActivity(),
                        ShoppingNonetActivity.class);
                ShoppingIntent.putExtra("title", fragment.getString(R.string.test_ll_4));
                fragment.startActivity(ShoppingIntent);
            }
            break;

        default:
            break;
        }
    }
}
