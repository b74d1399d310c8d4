/*
 * Stand-in for the WeChat open SDK's IWXAPI (com.tencent.mm.opensdk.openapi). Called members
 * only.
 */
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {

	/** Hands a request (the sign-in request SendAuth.Req) to the WeChat client; false when not sent. */
	boolean sendReq(BaseReq req);

	/** Reads a WeChat result out of the intent and passes it to the handler; false when there is none. */
	boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
