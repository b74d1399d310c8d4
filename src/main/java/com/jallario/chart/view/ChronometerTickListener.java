/*
 * Callback that receives the MyChronometer instance that raised it.
 */
package com.jallario.chart.view;

public interface ChronometerTickListener {
    void onChronometerTick(MyChronometer myChronometer) ;
}
