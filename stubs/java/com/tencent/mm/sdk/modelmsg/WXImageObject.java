/*
 * Stand-in for the WeChat SDK's WXImageObject (com.tencent.mm.sdk.modelmsg): an image to share.
 * Nothing is ever sent, so the image is not kept (the callers recycle it right after). Called
 * members only.
 */
package com.tencent.mm.sdk.modelmsg;

import android.graphics.Bitmap;

public class WXImageObject implements WXMediaMessage.IMediaObject {

	public WXImageObject(Bitmap bitmap) {
	}
}
