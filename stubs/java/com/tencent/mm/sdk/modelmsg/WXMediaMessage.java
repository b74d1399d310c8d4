/*
 * Stand-in for the WeChat SDK's WXMediaMessage (com.tencent.mm.sdk.modelmsg): the shared content
 * and its thumbnail. Called members only.
 */
package com.tencent.mm.sdk.modelmsg;

public class WXMediaMessage {

	public WXImageObject mediaObject;

	public byte[] thumbData;
}
