package com.jallario.gh.fragment;

import com.jallario.gh.manager.ApiCallback;
import android.util.Log;

import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.manager.CacheManager;

/**
 * Handles the result of uploading fragment.lastRecord.
 */
class ResultResponseHandler implements ApiCallback {
    final HomeFragment fragment;

    ResultResponseHandler(HomeFragment homeFragment) {
        fragment = homeFragment;
    }

    @Override
    public void onResponse(int resultCode, Object resultText) {
        // resultText must be non-null because toString() is called on it.
        Log.i(HomeFragment.logTag, "upload monitor bean code= " + resultCode + "  result= " +
                resultText.toString());
        // Only code 1 marks the bean uploaded and writes it to the cache. Other codes leave it
        // untouched.
        switch (resultCode) {
            case 1:
                fragment.lastRecord.setUploaded(true);
                CacheManager.getInstance(fragment.getActivity()).updateBean(UserPrefs.getInstance(fragment.getActivity()).getCurrentUserId(), 17, fragment.lastRecord);
                break;
        }
    }
}
