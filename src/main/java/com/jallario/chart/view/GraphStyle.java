/*
 * Enum with two values, Line and Curve.
 */
package com.jallario.chart.view;

public enum GraphStyle {
    Line,
    Curve;
}
