/*
 * Stand-in for the WeChat open SDK's SendAuth: its sign-in request Req only, with the scope and
 * the state. Called members only.
 */
package com.tencent.mm.opensdk.modelmsg;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class SendAuth {

	public static class Req extends BaseReq {

		/** scope, e.g. "snsapi_userinfo" */
		public String scope;

		/** state, echoed back with the answer */
		public String state;
	}
}
