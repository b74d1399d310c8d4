/*
 * Success path for TagSaveCallback. It shows the edit or add success toast for mode 0 or 1, then
 * finishes the activity whatever the mode.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.util.ToastUtil;

class TagSaveOkUiRunnable implements Runnable {
    final TagSaveCallback owner;

    TagSaveOkUiRunnable(TagSaveCallback tagSaveCallback) {
        owner = tagSaveCallback;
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
