/*
 * Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app): there is no Alipay client or cashier,
 * so every payment comes back unpaid, as "user cancelled" (resultStatus 6001). Called members only.
 * Only test code sets testAnswer, to stand for a cashier that answers otherwise (for example paid).
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

	/** Set by test code alone: the cashier's answer in place of unpaid; null: unpaid. */
	public static volatile String testAnswer;

	public PayTask(Activity activity) {
	}

	/** Returns the result string: resultStatus={..};memo={..};result={..}. */
	public String pay(String orderInfo, boolean showLoading) {
		String answer = testAnswer;
		return answer != null ? answer : "resultStatus={6001};memo={用户取消};result={}";
	}
}
