/*
 * Stand-in for the Weibo SDK's BaseResponse (com.sina.weibo.sdk.api.share): the Weibo client's
 * answer; errCode takes the WBConstants.ErrorCode values. Called members only.
 */
package com.sina.weibo.sdk.api.share;

public class BaseResponse {

	public int errCode;

	public String errMsg;
}
