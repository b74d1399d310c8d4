package com.jallario.gh.fragment;

/**
 * Runnable bound to a HomeFragment whose run does nothing when posted.
 */
class HomeEmptyTaskA implements Runnable {
    final HomeFragment holder;
        HomeEmptyTaskA(HomeFragment holder) {
            this.holder = holder;
        }
        @Override
        public void run() {
            /* no-op */
        }
    }
