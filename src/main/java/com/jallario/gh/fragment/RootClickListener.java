package com.jallario.gh.fragment;

import android.view.View;

/**
 * A tap hides the explanation text. Nothing happens when it is null or already gone.
 */
class RootClickListener implements View.OnClickListener {
    final HomeGuardFragment fragment;

    RootClickListener(HomeGuardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.explanTvg != null && fragment.explanTvg.getVisibility() != View.GONE) {
            fragment.explanTvg.setVisibility(View.GONE);
        }
    }
}
