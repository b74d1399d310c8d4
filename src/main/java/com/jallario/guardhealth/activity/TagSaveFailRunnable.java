/*
 * Shows a failure toast for a tag save that reported code 2. Mode 0 gets the edit-failed text,
 * mode 1 the add-failed text, and the screen stays open.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.util.ToastUtil;

class TagSaveFailRunnable implements Runnable {
    final TagSaveCallback owner;

    TagSaveFailRunnable(TagSaveCallback tagSaveCallback) {
        owner = tagSaveCallback;
    }

    @Override
    public void run() {
        switch (owner.activity.mode) {
            case 0:
                ToastUtil.showToast(owner.activity, "修改失败!");
                break;
            case 1:
                ToastUtil.showToast(owner.activity, "添加失败!");
                break;
        }
    }
}
