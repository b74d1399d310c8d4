/*
 * Runnable that shows 60 minus the stored seconds in the fragment's animation view; for example,
 * 45 shows 15.
 */
package com.jallario.gh.fragment;

class CountdownTask implements Runnable {
    private final int remainingSeconds;
    final ThresholdCallback owner;

    CountdownTask(ThresholdCallback callback, int seconds) {
        owner = callback;
        remainingSeconds = seconds;
    }

    @Override
    public void run() {
        owner.fragment.animView.setText("" + (60 - remainingSeconds));
    }
}
