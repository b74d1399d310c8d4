/*
 * Decodes each camera preview frame: it turns the frame bytes a quarter turn, crops them to the
 * activity's scan rectangle and runs ZBar on them. On a hit it detaches the callback and stops
 * both preview and decoding. It then starts the friend lookup for qmjk,1, codes or passes the text
 * to handleResult.
 */
package com.jallario.gh.qrcodelib;

import android.hardware.Camera;
import android.text.TextUtils;

import com.jallario.gh.base.TraceLog;
import com.dtr.zbar.build.ZBarDecoder;

class PreviewFrameCallback implements Camera.PreviewCallback {
   final CaptureActivity activity;

   PreviewFrameCallback(CaptureActivity activity) {
      this.activity = activity;
   }

   public void onPreviewFrame(byte[] data, Camera camera) {
      Camera.Size previewSize = camera.getParameters().getPreviewSize();
      byte[] rotated = new byte[data.length];

      // Rotate the frame 90 degrees clockwise
      for(int y = 0; y < previewSize.height; ++y) {
         for(int x = 0; x < previewSize.width; ++x) {
            // Source pixel (x, y) lands at row x, column height-1-y of an image that is height
            // bytes wide. With width 4 and height 2, (0,0) goes to index 1 and (3,1) to index 6.
            // Only the first width*height bytes are moved; the rest of rotated stays zero.
            rotated[previewSize.height * x + previewSize.height - y - 1] = data[previewSize.width * y + x];
         }
      }

      // Swapping the size fields makes width and height describe the rotated buffer that is passed
      // to decodeCrop.
      int width = previewSize.width;
      previewSize.width = previewSize.height;
      previewSize.height = width;
      this.activity.calculateScanRect();
      ZBarDecoder decoder = new ZBarDecoder();
      this.activity.lastResult = decoder.decodeCrop(rotated, previewSize.width, previewSize.height, this.activity.scanRect.left, this.activity.scanRect.top, this.activity.scanRect.width(), this.activity.scanRect.height());
      if(!TextUtils.isEmpty(this.activity.lastResult)) {
         this.activity.decodeEnabled = false;
         this.activity.camera.setPreviewCallback(null);
         this.activity.camera.stopPreview();
         TraceLog.logWithCaller("jdoe-----" + this.activity.lastResult);
         // Only friend codes (qmjk,1,...) start the friend lookup; handleResult opens the other
         // kinds and refuses foreign codes. The rescan button checks scanned.
         if(this.activity.lastResult.startsWith("qmjk,1,")) {
            this.activity.requestFriendRelation();
            this.activity.scanned = true;
         } else {
            this.activity.handleResult(this.activity.lastResult, null);
         }
      }

   }
}
