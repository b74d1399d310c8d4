/*
 * Orders camera sizes by pixel area, largest first.
 */
package com.jallario.gh.qrcodelib;

import android.hardware.Camera;

import java.util.Comparator;

class CameraSizeComparator implements Comparator {

    final CameraConfigurationManager configManager;

     CameraSizeComparator(CameraConfigurationManager configManager) {
        this.configManager = configManager;
    }
    
    /**
     * Returns -1 when a has more pixels, so 1920x1080 (2073600) sorts ahead of 1280x720 (921600);
     * equal areas give 0.
     */
    public int compareBySize(Camera.Size a, Camera.Size b) {
        int aPixels = a.height * a.width;
        int bPixels = b.height * b.width;
        if (bPixels < aPixels) {
            return -1;
        }
        if (bPixels > aPixels) {
            return 1;
        }
        return 0;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareBySize((Camera.Size)o1, (Camera.Size)o2);
    }
}
