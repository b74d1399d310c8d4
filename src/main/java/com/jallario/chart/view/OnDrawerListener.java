package com.jallario.chart.view;

/**
 * Pair of callbacks, one for a drawer being opened and one for it being closed.
 */
public interface OnDrawerListener {

    void onOpened();

    void onClosed();
}
