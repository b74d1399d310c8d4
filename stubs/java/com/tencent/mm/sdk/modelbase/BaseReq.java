/*
 * Stand-in for the WeChat SDK's BaseReq (com.tencent.mm.sdk.modelbase): a request to the WeChat
 * client. Called members only.
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {

	public String transaction;

	/** The request kind: 2 share a message, 5 pay. */
	public abstract int getType();
}
