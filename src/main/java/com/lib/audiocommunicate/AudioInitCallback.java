/*
 * Callback that receives an integer result once audio initialization has finished.
 */
package com.lib.audiocommunicate;

public interface AudioInitCallback {
    void onAudioInitialFinished(int i);
}
