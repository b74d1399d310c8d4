/*
 * Handles the confirm and back buttons of the tag-friend chooser. selectedPosition holds the
 * checked count set by the count update task. A positive count lets confirm store the checked
 * contacts in UserSession and return RESULT_OK. It also makes back ask whether to save first.
 */
package com.jallario.guardhealth.activity;

import android.app.Activity;
import android.view.View;

import com.jallario.gh.R;
import com.jallario.gh.manager.UserSession;
import com.jallario.chart.view.SelfDefineAlertDialog;

class ChooseTagClickListener implements View.OnClickListener {
    final ChooseTagFriendActivity activity;

    ChooseTagClickListener(ChooseTagFriendActivity chooseTagFriendActivity) {
        this.activity = chooseTagFriendActivity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_rl:
                // With no adapter, confirm just closes the screen. With an adapter but nothing
                // checked, it does nothing.
                if (this.activity.adapter != null) {
                    if (this.activity.selectedPosition > 0) {
                        if (this.activity.adapter.getCheckedContacts() != null) {
                            UserSession.getInstance().setDataList(this.activity.adapter.getCheckedContacts());
                        }
                        // The selection is passed through UserSession, not the
                        // result intent.
                        this.activity.setResult(Activity.RESULT_OK);
                        this.activity.finish();
                        return;
                    }
                    return;
                }
                this.activity.finish();
                return;
            case R.id.back_rl:
                // With changes pending, back shows a prompt. Discard finishes the screen, and save
                // clicks the add button to run the confirm path above.
                if (this.activity.selectedPosition > 0) {
                    SelfDefineAlertDialog.Builder builder = new SelfDefineAlertDialog.Builder(this.activity);
                    builder.setNegativeButton("不保存", new ChooseTagDiscardListener(this));
                    builder.setPositiveButton("保存", new ChooseTagSaveListener(this));
                    builder.setTitle(null);
                    builder.setMessage("是否保存本次修改");
                    builder.create().show();
                    return;
                }
                this.activity.finish();
                return;
            default:
                return;
        }
    }
}
