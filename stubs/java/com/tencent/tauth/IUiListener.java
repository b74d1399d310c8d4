/*
 * Stand-in for the QQ SDK's IUiListener (com.tencent.tauth): the result of a QQ share or sign-in.
 * Called members only.
 */
package com.tencent.tauth;

public interface IUiListener {

	void onComplete(Object response);

	void onError(UiError error);

	void onCancel();
}
