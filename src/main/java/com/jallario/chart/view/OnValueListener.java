package com.jallario.chart.view;

/**
 * 类描述：值监听
 */
public interface OnValueListener {

    /**
     * 值
     *
     * @param value value
     */
    void onValue(float value);
}
