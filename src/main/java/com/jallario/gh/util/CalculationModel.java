/*
 * Estimates BP values from pwtt with per-user model constants loaded from preferences, and asks
 * the server when no constant is known. initialize() must run before calculateBp, which routes by
 * account string and by sbp (110 or less, or above) to one of four estimators. Each estimator
 * subtracts a fixed multiple of pwtt from a model constant. When no model is known, an estimator
 * requests one at most once per instance through requestBpModel. After five fake-model readings by
 * a logged-in user, their average is uploaded once through uploadBp. Server replies go to two
 * handlers built with this instance.
 */
package com.jallario.gh.util;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.jallario.gh.base.TraceLog;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.manager.DeviceManager;

import org.json.JSONException;
import org.json.JSONObject;

public class CalculationModel {
	/**
	 * Model constants set by initialize(). A value of 0 or less means none is known, and realModel
	 * or arealModel equal to 10000 makes the matching estimator use fakeModel instead.
	 */
	double realModel, arealModel, fakeModel;
	Context context;
	UserPrefs preferences;
	private DeviceManager deviceManager;
	int fakeTimes;
	/**
	 * One-shot guards per instance: at most one model request and one average upload. reset()
	 * leaves both set.
	 */
	boolean modelRequested = false;
	boolean modelUploaded = false;
	/**
	 * Starts at 1, and initialize() sets it to 2 when a fake model exists. The fake branches
	 * upload an average only in mode 2.
	 */
	int calcMode = 1;
	private double fakeSum, realSum;
	private int fakeCount, realCount;
	/**
	 * Reply handlers passed to HttpUtil.postJsonWithHandler, one for the model query and one for
	 * the upload.
	 */
	private Handler modelQueryHandler = new CalculationHandler(this);
	private Handler modelUploadHandler = new ModelResultHandler(this);
	private String userPhone;
	public CalculationModel(Context context) {
		super();
		this.context = context;

	}

	/**
	 * Reads user data from the UserPrefs singleton rather than the preferences field, adds the
	 * averaged value plus the latest pwtt and rate, and posts to addBPV2.do.
	 */
	private void uploadBp(int bpHigh, double pulse, int rate) {
		JSONObject userInfo = new JSONObject();

		try {
			userInfo.put("userId", UserPrefs.getInstance().getUserId());
			userInfo.put("sex", UserPrefs.getInstance().getSex());
			userInfo.put("bpLow", UserPrefs.getInstance().getInfoLow());
			userInfo.put("bpHigh", UserPrefs.getInstance().getInfoHigh());
			userInfo.put("infoBPSituation", UserPrefs.getInstance().getInfoBpSituation());
			userInfo.put("needQueryTuserdatafromDB", true);
			userInfo.put("refreshAddMethod", true);
			userInfo.put("testBPhigh", bpHigh);
			userInfo.put("testPwtt", pulse);
			userInfo.put("testRate", rate);
			// Put last: a non-numeric age throws NumberFormatException, caught below, and the
			// other fields are still posted.
			userInfo.put("age", Integer.parseInt(UserPrefs.getInstance().getAge()));

		} catch (JSONException e) {
			Log.e("", e.toString());
		} catch (NumberFormatException e) {
			Log.e("", e.toString());
		}

		// The post goes out even when a field failed above, so the server may get a partial
		// object.
		HttpUtil.postJsonWithHandler(context, userInfo, "addBPV2.do", modelUploadHandler);

	}

	/**
	 * userPhone is null until initialize() runs. The account string picks the estimator pair and
	 * sbp picks within it: for any other account, sbp 120 goes to calculateArealBp and sbp 90 to
	 * calculateGeneralBp.
	 */
	public double calculateBp(double pwtt, double awx, double waveWidth, int sbp) {
		double rBp = 0;
		if (userPhone.equals("13000000000")) {
			TraceLog.logWithCaller("jdoe---entry specific bpmodel 13000000000");
			if (sbp <= 110) {
				rBp = calculateSpecificBp(pwtt, awx, waveWidth, sbp);
			}else{
				rBp = calculateAfakeBp(pwtt, awx, waveWidth, sbp);
			}
		} else {
			if (sbp <= 110) {
				rBp = calculateGeneralBp(pwtt, awx, waveWidth, sbp);
			}else{
				rBp = calculateArealBp(pwtt, awx, waveWidth, sbp);
			}
		}
		return rBp;
	}

	/**
	 * calcMode is only ever raised to 2 here. Only reset() sets it back to 1.
	 */
	public void initialize(){
		preferences = UserPrefs.getInstance(context);
		deviceManager = DeviceManager.getInstance(context);
		realModel = preferences.getRealLow();
		arealModel = preferences.getRealHigh();
		fakeModel = preferences.getFake();
		fakeTimes = preferences.getFakeTimes();
		userPhone = preferences.getUserAccount();
		if (fakeModel > 0)
			calcMode = 2;
		
	}
	
	
	/**
	 * Does nothing when offline. A JSON error is printed and the partly built object is still
	 * posted to getBPModelByUserIdV2.do.
	 */
	public void requestBpModel(double pwtt, int bpHigh, double awx, double waveWidth, int sbp) {

		if (HttpUtil.isNetworkConnected(context)) {
			JSONObject userInfo = new JSONObject();
			try {
				userInfo.put("userId", preferences.getUserId());
				userInfo.put("aFake", fakeModel);
				userInfo.put("aFakeTimes", fakeTimes);
				userInfo.put("height", preferences.getHeight());
				// Any unit other than this string halves the weight, so 140 is sent as 70.0.
				if (preferences.getWeightUnit().equals("公斤"))
					userInfo.put("weight", preferences.getWeight());
				else
					userInfo.put("weight", (preferences.getWeight())/2.f);
				// Sex 2 is sent as 0 and every other value as 1.
				int sex = preferences.getSex() == 2 ? 0 : 1;
				userInfo.put("sex", sex);
				userInfo.put("pwtt", pwtt);
				userInfo.put("age", preferences.getAge());
				userInfo.put("bpHigh", bpHigh);
				userInfo.put("awx", awx);
				userInfo.put("waveWidth", waveWidth);
				int bpSituation = preferences.getInfoBpSituation();
				// For sbp of 110 or less the stored situation is sent, with -1 replaced by 4.
				// Above 110 it is always 1.
				if(sbp <=110)				
					userInfo.put("infoBPSituation", bpSituation == -1 ? 4 : bpSituation);
				else
					userInfo.put("infoBPSituation", 1);
				TraceLog.logWithCaller("jdoe----getBPModelByServer bpSituation-----" + userInfo.getInt("infoBPSituation"));
				userInfo.put("rate", sbp);

			} catch (JSONException e) {
				e.printStackTrace();
			}

			HttpUtil.postJsonWithHandler(context, userInfo, "getBPModelByUserIdV2.do", modelQueryHandler);
		}
	}

	/**
	 * Linear estimate with slope 0.443: realModel 150 and pwtt 100 give 150 - 44.3 = 105.7. With
	 * only a fake model, a logged-in user and both stored high and low positive, readings are
	 * summed but 0 is returned. In mode 2 the fifth such reading uploads the truncated average
	 * once, e.g. 100, 102, 104, 106 and 108 give 104. A non-numeric stored high or low throws
	 * NumberFormatException out of here. With no model, the first online call requests one and
	 * returns 0.
	 */
	public double calculateGeneralBp(double pwtt, double awx, double waveWidth, int sbp) {
		double realBP = 0;
		Log.d("", "jdoe---calculateBPModel param pwtt=" + pwtt);
		if (realModel > 0) {
			if (realModel == 10000) {
				realBP = fakeModel - 0.443 * pwtt;
			} else {
				Log.d("", "jdoe---calculateBPModel return real model");
				realBP = realModel - 0.443 * pwtt;
				realSum += realBP;
				realCount++;
			}
		} else if (fakeModel > 0) {
			Log.d("", "jdoe---calculateBPModel return fake model");
			realBP = fakeModel - 0.443 * pwtt;

			if (preferences.isLogin()) {
				if (Integer.parseInt(preferences.getInfoHigh()) > 0 && Integer.parseInt(preferences.getInfoLow()) > 0) {
					fakeSum += realBP;
					fakeCount++;
					if (fakeCount >= 5 && calcMode == 2)// 登陆后前五组数据的平均值上传为用户的测试数据。
					{
						if (HttpUtil.isNetworkConnected(context)) {
							if (!modelUploaded) {
								modelUploaded = true;
								uploadBp((int) (fakeSum / fakeCount), pwtt, sbp);
							}
							realBP = 0;
						} else {
							Log.d("", "jdoe---calculateBPModel return general model");
							realBP = 0;
						}
					} else {
						realBP = 0;
					}
				}
			}
		} else {
			if (HttpUtil.isNetworkConnected(context)) {
				if (!modelRequested) {
					Log.d("", "jdoe---request internet for downloading model start");
					modelRequested = true;
					requestBpModel(pwtt, -1, awx, waveWidth, sbp);
					realBP = 0;
				} else if (realBP == 0) {
					Log.d("", "jdoe---calculateBPModel get model failed...");
				}
			} else {
				Log.d("", "jdoe---calculateBPModel return general model");
				realBP = 0;
			}
		}
		return realBP;
	}

	/**
	 * Clears models, sums and mode but not modelRequested or modelUploaded, so this instance will
	 * not request or upload again.
	 */
	public void reset() {
		realModel = 0;
		arealModel = 0;
		fakeModel = 0;
		fakeTimes = 0;
		fakeSum = 0;
		realSum = 0;
		fakeCount = 0;
		realCount = 0;
		calcMode = 1;
	}

	/**
	 * Mirrors calculateGeneralBp with arealModel and slope 0.7: arealModel 160 and pwtt 100 give
	 * 90.
	 */
	public double calculateArealBp(double pwtt, double awx, double waveWidth, int sbp) {
		double realBP = 0;
		Log.d("", "jdoe---calculateBPModel param pwtt=" + pwtt);

		if (arealModel > 0) {
			Log.d("", "jdoe---entry areal");
			if (arealModel == 10000) {
				realBP = fakeModel - 0.7 * pwtt;
				Log.d("", "jdoe---calculateBPModel return fake model");
			} else {
				Log.d("", "jdoe---calculateBPModel return real model");
				realBP = arealModel - 0.7 * pwtt;
				realSum += realBP;
				realCount++;
			}
		} else if (fakeModel > 0) {
			Log.d("", "jdoe---calculateBPModel return fake model");
			// calculateBp calls this only with sbp above 110, so on that path the 0.7 slope
			// applies. The 0.443 slope is reached only by direct calls.
			if (sbp <= 110)
				realBP = fakeModel - 0.443 * pwtt;
			else
				realBP = fakeModel - 0.7 * pwtt;

			Log.d("", "jdoe---entry afake");
			if (preferences.isLogin()) {
				if (Integer.parseInt(preferences.getInfoHigh()) > 0 && Integer.parseInt(preferences.getInfoLow()) > 0) {
					fakeSum += realBP;
					fakeCount++;
					if (fakeCount >= 5 && calcMode == 2)// 登陆后前五组数据的平均值上传为用户的测试数据。
					{
						if (HttpUtil.isNetworkConnected(context)) {
							if (!modelUploaded) {
								modelUploaded = true;
								uploadBp((int) (fakeSum / fakeCount), pwtt, sbp);
							}
							realBP = 0;
						} else {
							Log.d("", "jdoe---calculateBPModel return general model");
							realBP = 0;
						}
					} else {
						realBP = 0;
					}
				}
			}
		} else {
			Log.d("", "jdoe---get afake");
			if (HttpUtil.isNetworkConnected(context)) {
				if (!modelRequested) {
					Log.d("", "jdoe---request internet for downloading model start");
					modelRequested = true;
					requestBpModel(pwtt, -1, awx, waveWidth, sbp);
					realBP = 0;
				} else if (realBP == 0) {
					Log.d("", "jdoe---calculateBPModel get model failed...");
				}
			} else {
				Log.d("", "jdoe---calculateBPModel return general model");
				realBP = 0;
			}
		}
		return realBP;
	}

	/**
	 * Clears sums and counts only; models, mode and the one-shot flags stay. fakeCount can
	 * therefore reach five again, but the upload still happens at most once.
	 */
	public void resetAccumulators() {
		fakeSum = 0;
		realSum = 0;
		fakeCount = 0;
		realCount = 0;
	}

	/**
	 * Uses only fakeModel with slope 0.443, with no accumulation or upload: fakeModel 150 and pwtt
	 * 100 give 105.7.
	 */
	public double calculateSpecificBp(double pwtt, double awx, double waveWidth, int sbp) {
		double realBP = 0;
		Log.d("", "jdoe---calculateBPModel param pwtt=" + pwtt);

		if (fakeModel > 0) {
			Log.d("", "jdoe---calculateBPModel return fake model");
			realBP = fakeModel - 0.443 * pwtt;
		} else {
			if (HttpUtil.isNetworkConnected(context)) {
				if (!modelRequested) {
					Log.d("", "jdoe---request internet for downloading model start");
					modelRequested = true;
					requestBpModel(pwtt, -1, awx, waveWidth, sbp);
					realBP = 0;
				} else if (realBP == 0) {
					Log.d("", "jdoe---calculateBPModel get model failed...");
				}
			} else {
				Log.d("", "jdoe---calculateBPModel return general model");
				realBP = 0;
			}
		}
		return realBP;
	}
	
	/**
	 * Same as calculateSpecificBp but with slope 0.7.
	 */
	public double calculateAfakeBp(double pwtt, double awx, double waveWidth, int sbp) {
		double realBP = 0;
		Log.d("", "jdoe---calculateBPModel param pwtt=" + pwtt);

		if (fakeModel > 0) {
			Log.d("", "jdoe---calculateBPModel return fake model");
			realBP = fakeModel - 0.7 * pwtt;
		} else {
			Log.d("", "jdoe---get afake");
			if (HttpUtil.isNetworkConnected(context)) {
				if (!modelRequested) {
					Log.d("", "jdoe---request internet for downloading model start");
					modelRequested = true;
					requestBpModel(pwtt, -1, awx, waveWidth, sbp);
					realBP = 0;
				} else if (realBP == 0) {
					Log.d("", "jdoe---calculateBPModel get model failed...");
				}
			} else {
				Log.d("", "jdoe---calculateBPModel return general model");
				realBP = 0;
			}
		}
		return realBP;
	}
}
