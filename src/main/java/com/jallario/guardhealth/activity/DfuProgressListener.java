/*
 * A callback for reporting firmware update progress as a percent value.
 */
package com.jallario.guardhealth.activity;

public interface DfuProgressListener {

    void onProgress(int percent);

}
