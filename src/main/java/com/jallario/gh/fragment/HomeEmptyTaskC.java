package com.jallario.gh.fragment;

/**
 * Runnable bound to a HomeFragment whose run does nothing when posted.
 */
class HomeEmptyTaskC implements Runnable {
final HomeFragment holder;
        HomeEmptyTaskC(HomeFragment holder) {
            this.holder = holder;
        }
        @Override
        public void run() {
            /* no-op */
        }
    }
