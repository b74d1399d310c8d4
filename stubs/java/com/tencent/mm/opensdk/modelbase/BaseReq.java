/*
 * Stand-in for the WeChat open SDK's BaseReq (com.tencent.mm.opensdk.modelbase): a request to the
 * WeChat client. The callers use it as a type only.
 */
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
}
