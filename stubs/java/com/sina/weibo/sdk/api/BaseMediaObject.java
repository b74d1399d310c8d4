/*
 * Stand-in for the Weibo SDK's BaseMediaObject (com.sina.weibo.sdk.api): what a Weibo message
 * carries, an image or a web page. Called members only.
 */
package com.sina.weibo.sdk.api;

public abstract class BaseMediaObject {
}
