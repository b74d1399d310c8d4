/*
 * Stand-in for the WeChat SDK's WXMediaMessage (com.tencent.mm.sdk.modelmsg): the shared content
 * (an image or a web page), its title, description and thumbnail. Called members only.
 */
package com.tencent.mm.sdk.modelmsg;

public class WXMediaMessage {

	/** What a message carries: an image or a web page. */
	public interface IMediaObject {
	}

	public IMediaObject mediaObject;

	public String title;

	public String description;

	public byte[] thumbData;

	public WXMediaMessage() {
	}

	public WXMediaMessage(IMediaObject mediaObject) {
		this.mediaObject = mediaObject;
	}
}
