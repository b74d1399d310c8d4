/*
 * Shows the add-failed toast on the UI thread when a tag save reports a code other than 1 or 2.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.util.ToastUtil;

class TagAddFailDefaultRunnable implements Runnable {
    final TagSaveResponseListener owner;

    TagAddFailDefaultRunnable(TagSaveResponseListener tagSaveResponseListener) {
        owner = tagSaveResponseListener;
    }

    @Override
    public void run() {
        ToastUtil.showToast(owner.activity, "添加失败!");
    }
}
