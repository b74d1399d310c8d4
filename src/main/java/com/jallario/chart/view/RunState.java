package com.jallario.chart.view;

/**
 * Only two states exist. There is no separate finished value.
 */
public enum RunState {
	RUNNING, //正在运动
	NONE //未开始
}
