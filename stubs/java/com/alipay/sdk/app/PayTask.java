/*
 * Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app): there is no Alipay client or cashier,
 * so every payment comes back unpaid, as "user cancelled" (resultStatus 6001). Called members only.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

	public PayTask(Activity activity) {
	}

	/** Returns the result string: resultStatus={..};memo={..};result={..}. */
	public String pay(String orderInfo, boolean showLoading) {
		return "resultStatus={6001};memo={用户取消};result={}";
	}
}
