/*
 * Polls the shared fragment for up to one second until its timeDifference is non-zero and under
 * 60000 in magnitude, clearing waitingForChange once it is.
 */
package com.jallario.gh.fragment;

class ChangeCheckTask implements Runnable {
    final HomeFragment fragment;

    ChangeCheckTask(HomeFragment homeFragment) {
        fragment = homeFragment;
    }

    @Override
    public void run() {
        long changeStartTime = System.currentTimeMillis();

        // Busy-waits for at most one second for a small, non-zero time difference.
        while(fragment.waitingForChange && System.currentTimeMillis() - changeStartTime <= 1000L) {
            if(Math.abs(fragment.timeDifference) < 60000 && Math.abs(fragment.timeDifference) != 0) {
                fragment.waitingForChange = false;
            }
        }

        // Still set means the loop ran out its second without a qualifying difference; either way
        // the flag ends false.
        if(fragment.waitingForChange) {
            fragment.onChangeTimeout();
        }
        fragment.waitingForChange = false;
    }
}
