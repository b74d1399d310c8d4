/*
 * Enum of the two horizontal slide directions: right and left.
 */
package com.jallario.chart.view;

/**
 * 滑动方向
 */
public enum SlideDirection {
    RIGHT,
    LEFT;
    
    private SlideDirection() {
    }
}
