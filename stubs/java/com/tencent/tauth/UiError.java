/*
 * Stand-in for the QQ SDK's UiError (com.tencent.tauth), as the callers name its fields: b is the
 * error message. Called members only.
 */
package com.tencent.tauth;

public class UiError {

	/** errorMessage */
	public String b;
}
