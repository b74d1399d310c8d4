/*
 * Callback pair with no-argument open and close notifications.
 */
package com.jallario.chart.view;

public interface OpenCloseListener {
    void onOpen();

    void onClose();
}
