/*
 * Stand-in for the QQ SDK's UiError (com.tencent.tauth). Called members only.
 */
package com.tencent.tauth;

public class UiError {

	public String errorMessage;
}
