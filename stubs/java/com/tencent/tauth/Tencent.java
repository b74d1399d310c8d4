/*
 * Stand-in for the QQ SDK's Tencent (com.tencent.tauth): the QQ client is not installed, so a share
 * goes nowhere and the listener hears that the user cancelled. a(...) is the name some callers use
 * for shareToQQ. Called members only.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Tencent {

	private Tencent() {
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent();
	}

	public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
		if (listener != null) {
			listener.onCancel();
		}
	}

	/** shareToQQ under its other name. */
	public void a(Activity activity, Bundle params, IUiListener listener) {
		shareToQQ(activity, params, listener);
	}
}
