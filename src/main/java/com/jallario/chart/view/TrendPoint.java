package com.jallario.chart.view;

/**
 * 类描述：趋势点
 */
public class TrendPoint {
    final TrendChartView chart;
    private int position;
    private float value;

    /**
     * 构造器
     *
     * @param chart    趋势图表
     * @param position position
     * @param value    value
     */
    public TrendPoint(TrendChartView chart, int position, float value) {
        // Position and value have no setters, so they stay fixed after construction.
        this.chart = chart;
        this.position = position;
        this.value = value;
    }

    /**
     * 获取位置
     *
     * @return position
     */
    public int getPosition() {
        return position;
    }

    /**
     * 获取值
     *
     * @return value
     */
    public float getValue() {
        return value;
    }

}
