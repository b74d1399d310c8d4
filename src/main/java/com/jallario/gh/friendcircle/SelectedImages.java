/*
 * Static state shared by the picture picker and the publish screen: chosen file paths, their
 * decoded bitmaps, and an index marking how far decoding has got. Being static, these fields
 * outlive any single activity and are used from both the UI thread and ImageLoadRunnable's
 * background thread.
 */
package com.jallario.gh.friendcircle;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SelectedImages {

    public static List<Bitmap> bitmaps = new ArrayList<Bitmap>();
    public static List<String> selectedPaths = new ArrayList<String>();

    // Decodes the file, halving the size until both sides fit within 1000 pixels.
    public static Bitmap decodeSampled(final String path) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the bounds, so no pixels are allocated.
        options.inJustDecodeBounds = true;
        BufferedInputStream in = new BufferedInputStream(new FileInputStream(
                new File(path)));
        BitmapFactory.decodeStream(in, null, options);
        in.close();
        int i = 0;
        while (true) {
            // For a 4000x3000 image, i=2 gives 1000x750, so inSampleSize becomes 4.
            if ((options.outWidth >> i <= 1000)
                    && (options.outHeight >> i <= 1000)) {
                in = new BufferedInputStream(new FileInputStream(new File(
                        path)));
                options.inSampleSize = (int) Math.pow(2.0D, i);
                options.inJustDecodeBounds = false;
                final Bitmap bm = BitmapFactory.decodeStream(in, null, options);
                in.close();

                return bm;
            }
            i += 1;
        }
    }

    /**
     * Position in selectedPaths of the next path ImageLoadRunnable will decode.
     */
    public static int index = 0;

    public static boolean needsReload = true;
}
