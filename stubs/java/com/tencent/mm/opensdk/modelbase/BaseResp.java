/*
 * Stand-in for the WeChat open SDK's BaseResp (com.tencent.mm.opensdk.modelbase): the WeChat
 * client's answer. The callers use it as a type only.
 */
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp {
}
