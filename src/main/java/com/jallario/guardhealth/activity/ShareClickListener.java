/*
 * Handles back and share clicks on the health report share screen. Sharing needs the personal-info
 * box or the record box checked. It then hides titles, check boxes and unselected sections, and
 * shows a loading dialog. The scroll view is shared after 500 ms, and after 1500 ms the title
 * returns and the screen closes.
 */
package com.jallario.guardhealth.activity;

import android.view.View;

import com.jallario.gh.R;
import com.jallario.gh.util.LoadingDialogHelper;

class ShareClickListener implements View.OnClickListener {

    final HealthReportShareActivity activity;
    
     ShareClickListener( HealthReportShareActivity activity )
    {
        super();
        this.activity = activity;
    }

    public void onClick(View view)
    {
        switch(view.getId())
        {
        case R.id.back_rl:
            activity.finish();
            break;

        case R.id.add_rl:
            // The monitor box alone does not allow sharing, though its section is still hidden
            // below when it is unchecked.
            if(activity.personalInfoBox.isChecked() || activity.recordBox.isChecked())
            {
                activity.loadingDialog = LoadingDialogHelper.createLoadingDialog(activity, "正在分享...");
                activity.loadingDialog.show();
                activity.titleText.setVisibility(View.VISIBLE);
                activity.findViewById(R.id.margintopll).setVisibility(View.GONE);
                activity.findViewById(R.id.shareperinfo_ll).setVisibility(View.GONE);
                activity.monitorBox.setVisibility(View.GONE);
                activity.recordBox.setVisibility(View.GONE);
                if(!activity.personalInfoBox.isChecked())
                    activity.findViewById(R.id.personalinfor_ll).setVisibility(View.GONE);
                if(!activity.monitorBox.isChecked())
                    activity.findViewById(R.id.monitoranalyse_ll).setVisibility(View.GONE);
                if(!activity.recordBox.isChecked())
                    activity.listView.setVisibility(View.GONE);
                activity.findViewById(R.id.title_rl).setVisibility(View.GONE);
                // Both runnables go to the same handler, so the share at 500 ms runs before the
                // 1500 ms step that dismisses the dialog and finishes.
                activity.handler.postDelayed(new ShareDelayRunnable(this), 500L);
                activity.handler.postDelayed(new ShareFinishRunnable(this), 1500L);
            } else
            {
                return;
            }
           
            break;
        }
        
    }
}
