/*
 * Receives the reply to a model download request and, on success, copies the fake and real
 * coefficients from the JSON into both the CalculationModel fields and its preferences.
 */
package com.jallario.gh.util;

import android.os.Handler;
import android.os.Message;

import com.jallario.gh.R;
import com.jallario.gh.base.TraceLog;

import org.json.JSONException;
import org.json.JSONObject;

class CalculationHandler extends Handler {

	final CalculationModel model;
	
	CalculationHandler(CalculationModel model){
		this.model = model;
	}
	
	@Override
    public void handleMessage(Message msg) {
		TraceLog.logWithCaller("jdoe---request internet for downloading model end");
		// Cleared for every message, success or not, so a new request can start.
		model.modelRequested = false;
		switch (msg.what) {
		// what 1 carries the reply text in obj; its "result" object must hold aFake, aFakeTimes,
		// aRealLow and aRealHigh.
		case 1:
			try {
				JSONObject json = new JSONObject(msg.obj.toString());
				json = json.getJSONObject("result");
				model.preferences.setFake((float) json.getDouble("aFake"));
				model.preferences.setFakeTimes(json.getInt("aFakeTimes"));
				model.fakeModel = json.getDouble("aFake");
				model.fakeTimes = json.getInt("aFakeTimes");
				// Real values replace stored ones only when positive, so zero or a negative value
				// keeps the old one; preferences get a float copy, and the model keeps the double.
				if(json.getDouble("aRealLow") > 0){
					model.realModel = json.getDouble("aRealLow");
					model.preferences.setRealLow((float) json.getDouble("aRealLow"));
				}
				if(json.getDouble("aRealHigh") > 0){
					model.arealModel = json.getDouble("aRealHigh");
					model.preferences.setRealHigh((float) json.getDouble("aRealHigh"));
				}
				// Reached only if every field parsed; on a JSONException, fields set before the
				// failure stay updated and calcMode is unchanged.
				model.calcMode = 2;
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case 2:
			// what 2 only logs a message built from a string resource.
			TraceLog.logWithCaller("获取模型时" + model.context.getString(R.string.network_server_socket_time));
			break;
		default:
			break;
		}
	}
	
}
