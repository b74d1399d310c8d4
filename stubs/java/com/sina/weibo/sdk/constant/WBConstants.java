/*
 * Stand-in for the Weibo SDK's WBConstants (com.sina.weibo.sdk.constant): the result codes, with the
 * values the app's own logs give them (0 ok, 1 cancel, 2 fail). Called members only.
 */
package com.sina.weibo.sdk.constant;

public final class WBConstants {

	private WBConstants() {
	}

	public static final class ErrorCode {
		public static final int ERR_OK = 0;
		public static final int ERR_CANCEL = 1;
		public static final int ERR_FAIL = 2;

		private ErrorCode() {
		}
	}
}
