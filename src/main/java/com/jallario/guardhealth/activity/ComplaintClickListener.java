/*
 * Handles the complaint screen. The reason buttons behave as a single-choice group: each one
 * stores its number, from 1 to 7, in activity.selectedIndex and unchecks the other six. The add
 * button refuses to send while selectedIndex is still -1. Otherwise it shows a loading dialog and
 * sends a JSON complaint through UserSession.addComplain with the activity's requestCallback. The
 * dialog is kept on the activity so that a later response runnable can dismiss it.
 */
package com.jallario.guardhealth.activity;

import android.view.View;
import android.widget.Toast;

import com.jallario.gh.R;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.manager.UserSession;
import com.jallario.gh.util.LoadingDialogHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Click listener for ComplaintActivity.
 * <p/>
 * It submits an actual user complaint.
 */
class ComplaintClickListener implements View.OnClickListener {

    final ComplaintActivity activity;

    ComplaintClickListener(ComplaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_rl:
                activity.finish();
                break;
            case R.id.add_rl:
                try {
                    // The value -1 means that no reason has been tapped yet; in that case only a
                    // short toast is shown and no request is sent.
                    if (activity.selectedIndex == -1) {
                        Toast.makeText(activity, "请先选择投诉理由！", Toast.LENGTH_SHORT)
                                .show();
                    } else {

                        // The dialog is stored in activity.loadingDialog rather than held locally,
                        // because the response runnables look it up there to dismiss it.
                        activity.loadingDialog = LoadingDialogHelper.createLoadingDialog(activity, activity.
                                getString(R.string.network_save_data));
                        activity.loadingDialog.show();
                        JSONObject content = new JSONObject();
                        content.put("fromUserId", UserPrefs.getInstance(activity).getUserId());
                        // The target user and family circle come from the launching Intent's
                        // extras: "friendId" is read as a String and "familyCircleId" as an int.
                        content.put("toUserId", activity.getIntent().getExtras().getString("friendId"));
                        // The selected reason number is sent as the "type" field; for example,
                        // after tapping the cheat button the request carries type 2.
                        content.put("type", activity.selectedIndex);
                        content.put("familyCircleId", activity.getIntent().getExtras().getInt("familyCircleId"));

                        // The send is asynchronous, and the result arrives later through
                        // activity.requestCallback rather than through this method.
                        UserSession.getInstance().addComplain(content, activity.requestCallback);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Complaint reason radio buttons: only one can be selected (set to true);
            // when another button is clicked on, all others are set back to false.
            case R.id.sex_rb:
                // Reason 1. The remaining cases follow the same pattern, setting their own number
                // from 2 to 7.
                activity.selectedIndex = 1;
                activity.sexRadio.setChecked(true);
                activity.cheatRadio.setChecked(false);
                activity.dirtyWordRadio.setChecked(false);
                activity.boringAdRadio.setChecked(false);
                activity.politicSensitiveRadio.setChecked(false);
                activity.illegalRadio.setChecked(false);
                activity.otherRadio.setChecked(false);
                break;
            case R.id.cheat_rb:
                // Reason 2. Setting every other button to unchecked by hand is what keeps only one
                // reason shown as selected.
                activity.selectedIndex = 2;
                activity.sexRadio.setChecked(false);
                activity.cheatRadio.setChecked(true);
                activity.dirtyWordRadio.setChecked(false);
                activity.boringAdRadio.setChecked(false);
                activity.politicSensitiveRadio.setChecked(false);
                activity.illegalRadio.setChecked(false);
                activity.otherRadio.setChecked(false);
                break;
            case R.id.dirtyword_rb:
                activity.selectedIndex = 3;
                activity.sexRadio.setChecked(false);
                activity.cheatRadio.setChecked(false);
                activity.dirtyWordRadio.setChecked(true);
                activity.boringAdRadio.setChecked(false);
                activity.politicSensitiveRadio.setChecked(false);
                activity.illegalRadio.setChecked(false);
                activity.otherRadio.setChecked(false);
                break;
            case R.id.boringad_rb:
                activity.selectedIndex = 4;
                activity.sexRadio.setChecked(false);
                activity.cheatRadio.setChecked(false);
                activity.dirtyWordRadio.setChecked(false);
                activity.boringAdRadio.setChecked(true);
                activity.politicSensitiveRadio.setChecked(false);
                activity.illegalRadio.setChecked(false);
                activity.otherRadio.setChecked(false);
                break;
            case R.id.politicsensitive_rb:
                activity.selectedIndex = 5;
                activity.sexRadio.setChecked(false);
                activity.cheatRadio.setChecked(false);
                activity.dirtyWordRadio.setChecked(false);
                activity.boringAdRadio.setChecked(false);
                activity.politicSensitiveRadio.setChecked(true);
                activity.illegalRadio.setChecked(false);
                activity.otherRadio.setChecked(false);
                break;
            case R.id.illegal_rb:
                activity.selectedIndex = 6;
                activity.sexRadio.setChecked(false);
                activity.cheatRadio.setChecked(false);
                activity.dirtyWordRadio.setChecked(false);
                activity.boringAdRadio.setChecked(false);
                activity.politicSensitiveRadio.setChecked(false);
                activity.illegalRadio.setChecked(true);
                activity.otherRadio.setChecked(false);
                break;
            case R.id.other_rb:
                // Reason 7 is the last and highest value that selectedIndex can take.
                activity.selectedIndex = 7;
                activity.sexRadio.setChecked(false);
                activity.cheatRadio.setChecked(false);
                activity.dirtyWordRadio.setChecked(false);
                activity.boringAdRadio.setChecked(false);
                activity.politicSensitiveRadio.setChecked(false);
                activity.illegalRadio.setChecked(false);
                activity.otherRadio.setChecked(true);
                break;
        }
    }
}
