/*
 * Stand-in for the Weibo SDK's WebpageObject (com.sina.weibo.sdk.api): a web page to share. Nothing
 * is ever sent, so the thumbnail is not kept. Called members only.
 */
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class WebpageObject extends BaseMediaObject {

	public String identify;

	public String title;

	public String description;

	public String actionUrl;

	public String defaultText;

	public void setThumbImage(Bitmap bitmap) {
	}
}
