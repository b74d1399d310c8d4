/*
 * Gives ZXing an 8-bit luminance view of a Bitmap. The constructor reads every ARGB pixel once and
 * stores one grey byte per pixel in row-major order, which getMatrix and getRow then serve.
 */
package com.jallario.gh.qrcodelib.source;

import android.graphics.Bitmap;

import com.google.zxing.LuminanceSource;

public final class BitmapLuminanceSource extends LuminanceSource {
    private final byte[] luminances;

    public BitmapLuminanceSource(Bitmap bitmap) {
        super(bitmap.getWidth(), bitmap.getHeight());
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        this.luminances = new byte[width * height];

        for(int y = 0; y < height; ++y) {
            int offset = y * width;

            for(int x = 0; x < width; ++x) {
                int pixel = pixels[offset + x];
                int red = pixel >> 16 & 255;
                int green = pixel >> 8 & 255;
                int blue = pixel & 255;
                // Alpha is ignored, and grey pixels keep their value. Otherwise + binds tighter
                // than >>, so R 200, G 100, B 50 gives (50 + 400) >> 2 = 112. Values above 127 are
                // stored as negative bytes with the same bits.
                if(red == green && green == blue) {
                    this.luminances[offset + x] = (byte)red;
                } else {
                    // (R + 2G + B) / 4
                    this.luminances[offset + x] = (byte)(blue + (red + green + green) >> 2);
                }
            }
        }

    }

    @Override
    public byte[] getMatrix() {
        // Returns the internal array itself, so a caller that writes to it changes this source.
        return this.luminances;
    }

    @Override
    public byte[] getRow(int y, byte[] row) {
        if(y >= 0 && y < this.getHeight()) {
            byte[] result;
            // A caller's buffer is reused when it holds at least one full row. With width 640, row
            // 2 is copied from offset 1280.
            if(row != null && row.length >= this.getWidth()) {
                result = row;
            } else {
                result = new byte[this.getWidth()];
            }

            System.arraycopy(this.luminances, y * this.getWidth(), result, 0, this.getWidth());
            return result;
        } else {
            throw new IllegalArgumentException("Requested row is outside the image: " + y);
        }
    }
}
