package com.jallario.gh.fragment;

import org.json.JSONException;
import org.json.JSONObject;

import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.manager.ApiCallback;
import com.jallario.gh.manager.CacheManager;

/**
 * Reply to the upload in saveRecord. Only code 1 (uploaded) acts: the cached record is marked as
 * uploaded and the server's record id, when given, kept in selectedIndex.
 */
class UploadCallback implements ApiCallback {
	final HomeMonitorFragmentV2 fragment;

	UploadCallback(HomeMonitorFragmentV2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(int code, Object response) {
		if (code != 1 || !fragment.isAdded()) {
			return;
		}
		fragment.monitorData.setUploaded(true);
		try {
			JSONObject result = new JSONObject(String.valueOf(response));
			if (result.has("id")) {
				fragment.selectedIndex = result.getInt("id");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Type 17 and the account key are those saveRecord used for addRecord.
		CacheManager.getInstance(fragment.getActivity()).updateBean(
				UserPrefs.getInstance(fragment.getActivity()).getUserAccount(), 17, fragment.monitorData);
	}
}
