/*
 * Encodes text as a QR code with ZXing and paints it into an ARGB_8888 bitmap of the requested
 * size.
 */
package com.jallario.gh.util;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

public class QrCodeUtil {
    public static Bitmap createQrBitmap(final String content, final int width, final int height) {
        Bitmap bitmap = null;
        try {
            // Null or empty content returns null without encoding; a WriterException also returns
            // null.
            if (content == null || "".equals(content) || content.length() < 1) {
                bitmap = null;
            }
            else {
                final Hashtable<EncodeHintType, String> hashtable = new Hashtable<EncodeHintType, String>();
                // Makes ZXing encode the text's bytes as UTF-8.
                hashtable.put(EncodeHintType.CHARACTER_SET, "utf-8");
                final BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hashtable);
                // One int per pixel in row-major order: 200 by 200 gives 40000 entries, and row i,
                // column j sits at i*width+j.
                final int[] pixels = new int[width * height];
                for (int i = 0; i < height; ++i) {
                    for (int j = 0; j < width; ++j) {
                        // Set modules get -16777216, the value of Color.BLACK, and clear ones get
                        // -1, Color.WHITE.
                        if (matrix.get(j, i)) {
                            pixels[i * width + j] = -16777216;
                        }
                        else {
                            pixels[i * width + j] = -1;
                        }
                    }
                }
                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            }
        }
        catch (WriterException e) {
            e.printStackTrace();
            bitmap = null;
        }
        return bitmap;
    }

}
