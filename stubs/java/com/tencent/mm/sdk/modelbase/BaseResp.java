/*
 * Stand-in for the WeChat SDK's BaseResp (com.tencent.mm.sdk.modelbase): the WeChat client's answer
 * to a request. Called members only.
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {

	/** Result codes; WXPayEntryActivity reads -1 as failed and -2 as cancelled. */
	public interface ErrCode {
		int ERR_OK = 0;
		int ERR_USER_CANCEL = -2;
		int ERR_AUTH_DENIED = -4;
	}

	public int errCode;

	public String errStr;

	/** The kind of the request answered: 2 share a message, 5 pay. */
	public abstract int getType();
}
