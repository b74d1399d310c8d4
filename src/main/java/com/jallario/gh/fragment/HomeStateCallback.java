package com.jallario.gh.fragment;

import com.jallario.gh.StateCallback;

/**
 * Holds a HomeFragment reference and adds no methods to StateCallback.
 */
class HomeStateCallback implements StateCallback {
    final HomeFragment fragment;

    HomeStateCallback(HomeFragment homeFragment) {
        fragment = homeFragment;
    }
}
