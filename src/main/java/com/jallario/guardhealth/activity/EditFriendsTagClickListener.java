/*
 * Handles the friend tag screen's back, add and delete buttons. Back asks whether to save when the
 * activity has changes and otherwise closes the screen. Add checks the tag name, rejects names
 * already passed in the starting intent, then saves or creates the tag according to the activity's
 * mode. Delete opens the activity's delete dialog. Taps within 500 ms of the previous one are
 * ignored.
 */
package com.jallario.guardhealth.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.jallario.gh.R;
import com.jallario.gh.util.ClickThrottle;
import com.jallario.gh.util.KeyboardUtil;
import com.jallario.chart.view.SelfDefineAlertDialog;

class EditFriendsTagClickListener implements View.OnClickListener {
    final EditFriendsTagActivity activity;

    EditFriendsTagClickListener(EditFriendsTagActivity addFriendsTagActivity) {
        this.activity = addFriendsTagActivity;
    }

    @Override
    public void onClick(View v) {
        // Dropping quick repeat taps keeps a double tap from opening two dialogs or starting two
        // saves.
        if (ClickThrottle.getInstance().isClickWithin500Ms()) {
            return;
        }
        switch (v.getId()) {
            case R.id.back_rl:
                if (activity.hasChanges) {
                    SelfDefineAlertDialog.Builder builder = new SelfDefineAlertDialog.Builder(activity);
                    builder.setNegativeButton("不保存", new DiscardChangesListener(this));
                    // Save does not store anything directly; SaveChangesListener clicks the
                    // activity's addButton.
                    builder.setPositiveButton("保存", new SaveChangesListener(this));
                    builder.setTitle(null);
                    builder.setMessage("是否保存本次修改");
                    builder.create().show();
                } else {
                    activity.finish();
                }
                break;
            case R.id.add_rl: {
                String name = activity.tagNameEdit.getEditableText().toString();
                if (TextUtils.isEmpty(name)) {
                    Toast.makeText(activity, "标签名称不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    Bundle extras = activity.getIntent().getExtras();
                    // existTag holds the tag names already in use. A missing array skips the
                    // check, and the match is exact and case-sensitive, so "a" and "A" count as
                    // different names.
                    Object[] tags = (Object[]) extras.get("existTag");
                    if (tags != null) {
                        for (Object tag : tags) {
                            if (tag.toString().equals(name)) {
                                Toast.makeText(activity, "标签已存在", Toast.LENGTH_SHORT).show();
                                activity.tagNameEdit.requestFocus();
                                KeyboardUtil.showSoftInput(activity.getApplicationContext(), activity.tagNameEdit);
                                // On a duplicate name, focus and the soft keyboard go back to the
                                // name field and nothing is saved.
                                return;
                            }
                        }
                    }
                    // Mode 0 saves the existing tag, and mode 1 records the new name before
                    // creating the tag; any other mode does nothing.
                    switch (activity.mode) {
                        case 0:
                            activity.saveTag();
                            break;
                        case 1:
                            activity.newTagName = name;
                            activity.createTag(name);
                            break;
                    }
                }
                break;
            }
            case R.id.delete_btn:
                activity.deleteDialog.show();
                break;
        }
    }
}
