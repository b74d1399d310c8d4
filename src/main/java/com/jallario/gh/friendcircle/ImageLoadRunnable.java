/*
 * Background worker that decodes each selected path from SelectedImages.index onward, appends each
 * bitmap to SelectedImages.bitmaps, saves a copy through FileUtils and sends what 1 to the
 * adapter's handler after each decoded picture and once more at the end. The shared static index
 * advances before decoding, so a path whose read throws is skipped rather than retried.
 */
package com.jallario.gh.friendcircle;

import android.graphics.Bitmap;
import android.os.Message;

import java.io.IOException;

class ImageLoadRunnable implements Runnable {

    final PublishedImageAdapter owner;

    ImageLoadRunnable(final PublishedImageAdapter owner) {
        this.owner = owner;
    }

    static String cacheName(String path) {
        // Takes the file name between the last slash and the last dot, e.g. /sd/DCIM/a.b.jpg gives
        // a.b; with no dot after the last slash the whole name is kept.
        final int nameStart = path.lastIndexOf("/") + 1;
        final int dot = path.lastIndexOf(".");
        return path.substring(nameStart, dot >= nameStart ? dot : path.length());
    }

    @Override
    public void run() {
        while (SelectedImages.index < SelectedImages.selectedPaths.size()) {
            try {
                String path = SelectedImages.selectedPaths.get(SelectedImages.index);

                if (SelectedImages.index <= SelectedImages.selectedPaths.size()) {
                    SelectedImages.index++;
                    System.out.println(path);
                    final Bitmap bm = SelectedImages.decodeSampled(path);
                    SelectedImages.bitmaps.add(bm);
                    String newStr = cacheName(path);
                    FileUtils.saveBitmap(bm, "" + newStr);
                    final Message message = new Message();
                    message.what = 1;
                    owner.handler.sendMessage(message);
                }
            } catch (final IOException e) {
                e.printStackTrace();
            }
        }
        final Message message = new Message();
        message.what = 1;
        owner.handler.sendMessage(message);
    }
}
