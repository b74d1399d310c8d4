/*
 * Renderable that also accepts a float progress value through a setter.
 */
package com.jallario.chart.view;

public interface FloatListener extends Renderable {
    void setProgressValue(float f);
}
