/*
 * Shows the add-failed toast on the UI thread when a tag save reports code 2, whatever the
 * screen's mode.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.util.ToastUtil;

class TagAddFailRunnable implements Runnable {
    final TagSaveResponseListener owner;

    TagAddFailRunnable(TagSaveResponseListener tagSaveResponseListener) {
        owner = tagSaveResponseListener;
    }

    @Override
    public void run() {
        ToastUtil.showToast(owner.activity, "添加失败!");
    }
}
