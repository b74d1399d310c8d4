/*
 * Success path for TagSaveResponseListener. It shows the edit-success toast in mode 0 or the
 * add-success toast in mode 1, then closes the screen in every mode.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.util.ToastUtil;

class TagSaveOkRunnable implements Runnable {
    final TagSaveResponseListener owner;

    TagSaveOkRunnable(TagSaveResponseListener tagSaveResponseListener) {
        owner = tagSaveResponseListener;
    }

    @Override
    public void run() {
        switch (owner.activity.mode) {
            case 0:
                ToastUtil.showToast(owner.activity, "修改成功!");
                break;
            case 1:
                ToastUtil.showToast(owner.activity, "添加成功!");
                break;
        }
        owner.activity.finish();
    }
}
