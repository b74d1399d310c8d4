/*
 * Stand-in for the ZBar decoder (com.dtr.zbar.build.ZBarDecoder), the native barcode reader: it reads
 * the crop of a camera frame's luminance plane with the ZXing core library instead. Called members
 * only.
 */
package com.dtr.zbar.build;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;

public class ZBarDecoder {

	/**
	 * Decodes the code inside the rectangle (left, top, cropWidth, cropHeight) of a width x height
	 * luminance frame. Returns its text, or null when the rectangle holds none or lies outside the
	 * frame.
	 */
	public String decodeCrop(byte[] data, int width, int height, int left, int top, int cropWidth,
			int cropHeight) {
		if (data == null || data.length < width * height || left < 0 || top < 0 || cropWidth <= 0
				|| cropHeight <= 0 || left + cropWidth > width || top + cropHeight > height) {
			return null;
		}
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, left, top,
				cropWidth, cropHeight, false);
		try {
			return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
		} catch (ReaderException e) {
			return null;
		}
	}
}
