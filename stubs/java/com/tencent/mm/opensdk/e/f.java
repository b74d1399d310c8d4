/*
 * Stand-in for the WeChat open SDK's sign-in request SendAuth.Req, under the name the callers use
 * (com.tencent.mm.opensdk.e.f): c is the scope, d the state. Called members only.
 */
package com.tencent.mm.opensdk.e;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class f extends BaseReq {

	/** scope, e.g. "snsapi_userinfo" */
	public String c;

	/** state, echoed back with the answer */
	public String d;
}
