/*
 * Callback that receives a single String.
 */
package com.jallario.chart.view;

public interface StringListener {

    public abstract void onString(String s);
}
