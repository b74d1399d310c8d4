package com.jallario.gh.fragment;

import com.jallario.gh.Marker;

/**
 * Holds a HomeFragment reference and adds no methods to Marker.
 */
class HomeFragmentHolder implements Marker {
    final HomeFragment fragment;

    HomeFragmentHolder(HomeFragment homeFragment) {
        fragment = homeFragment;
    }
}
