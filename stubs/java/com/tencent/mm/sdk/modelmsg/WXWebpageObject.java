/*
 * Stand-in for the WeChat SDK's WXWebpageObject (com.tencent.mm.sdk.modelmsg): a web page to share.
 * Called members only.
 */
package com.tencent.mm.sdk.modelmsg;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {

	public String webpageUrl;
}
