package com.jallario.chart.view;

/**
 * Two constants, Line and Curve, naming a curve drawing style.
 */
public enum CurveStyle {
	Line, Curve
}
