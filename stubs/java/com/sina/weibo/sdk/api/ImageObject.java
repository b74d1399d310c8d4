/*
 * Stand-in for the Weibo SDK's ImageObject (com.sina.weibo.sdk.api): an image to share. Nothing is
 * ever sent, so the image is not kept. Called members only.
 */
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class ImageObject extends BaseMediaObject {

	public void setImageObject(Bitmap bitmap) {
	}
}
