/*
 * Callback that receives a rectangle's four edges, ordered top, left, bottom, right.
 */
package com.jallario.gh;

public interface BoundsCallback {
    void onBounds(int top, int left, int bottom, int right);
}
