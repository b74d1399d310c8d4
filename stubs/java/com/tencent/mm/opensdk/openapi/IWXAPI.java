/*
 * Stand-in for the WeChat open SDK's IWXAPI (com.tencent.mm.opensdk.openapi), as the callers name
 * its members: a(req) is sendReq. Called members only.
 */
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {

	/** sendReq: hands a request (the sign-in request e.f) to the WeChat client; false when not sent. */
	boolean a(BaseReq req);

	/** Reads a WeChat result out of the intent and passes it to the handler; false when there is none. */
	boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
