/*
 * Handles clicks on the quality report screen's header and share controls, moving between normal
 * view, content selection and sharing. Sharing masks the user name, hides unselected sections and
 * the check boxes, shows a loading dialog, and hands the scroll view to a delayed runnable that
 * shares it. Cancel restores the header and hides the check boxes.
 */
package com.jallario.guardhealth.activity;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.jallario.gh.R;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.util.LoadingDialogHelper;
import com.jallario.chart.view.ShareChoosePopup;

 class QualityReportClickListener implements View.OnClickListener {

    final HealthTestQualityReport activity;
    
     QualityReportClickListener( HealthTestQualityReport activity )
    {
        super();
        this.activity = activity;
    }

    public void onClick(View view)
    {
        switch(view.getId())
        {
        case R.id.right_btn:
            ShareChoosePopup shareChoosePopup = new ShareChoosePopup(activity, activity.responseListener);
            // The share chooser opens at the bottom edge.
            shareChoosePopup.showAtLocation(activity.rightButton, Gravity.BOTTOM, 0, 0);
            break;

        case R.id.back_rl:
            activity.finish();
            break;

        case R.id.right_tv:
            // At least one of the three sections must be chosen; otherwise only a toast asks the
            // user to pick one.
            if(activity.infoCheck.isChecked() || activity.summaryCheck.isChecked() || activity.suggestCheck.isChecked())
            {
                String name = UserPrefs.getInstance(activity).getUsername();
                String username ="";
                if (!TextUtils.isEmpty(name))
                {
                    // Keeps the first character and masks the rest, so 'Abc' becomes 'A**'; an
                    // empty or missing name leaves the field blank.
                    username = new StringBuilder(String.valueOf(name.toCharArray()[0])).append("**").toString();
                }
               

                activity.nameText.setText(username);
                activity.shareFrame.setVisibility(View.VISIBLE);
                activity.infoCheckLayout.setVisibility(View.GONE);
                activity.summaryCheckLayout.setVisibility(View.GONE);
                activity.suggestCheckLayout.setVisibility(View.GONE);
                if(!activity.infoCheck.isChecked())
                    activity.infoLayout.setVisibility(View.GONE);
                if(!activity.summaryCheck.isChecked())
                    activity.infoContentLayout.setVisibility(View.GONE);
                if(!activity.suggestCheck.isChecked())
                    activity.suggestContentLayout.setVisibility(View.GONE);
                // The dialog and the delayed share are skipped while the activity is finishing;
                // the 500 ms delay lets the visibility changes above take effect before the scroll
                // view is shared.
                if(!activity.isFinishing())
                {
                    activity.loadingDialog = LoadingDialogHelper.createLoadingDialog(activity, "正在分享...");
                    activity.loadingDialog.show();
                    activity.handler.postDelayed(new QualityShareRunnable(this), 500L);
                }
            } else
            {
                Toast.makeText(activity, "请选择一个内容进行分享", Toast.LENGTH_SHORT).show();
            }
            break;
            
        case R.id.share_cancle:
            // Leaves selection mode: the back area and share button return, while the cancel text,
            // confirm text and all three check boxes are hidden.
            activity.backLayout.setVisibility(View.VISIBLE);
            activity.shareCancelText.setVisibility(View.GONE);
            activity.rightText.setVisibility(View.GONE);
            activity.rightButton.setVisibility(View.VISIBLE);
            activity.infoCheckLayout.setVisibility(View.GONE);
            activity.summaryCheckLayout.setVisibility(View.GONE);
            activity.suggestCheckLayout.setVisibility(View.GONE);
            break;
        }
        
    }

}
