/*
 * Handles every click on the agent application screen. Back finishes the activity. Each of the
 * four cancel buttons empties its own text field and hides itself. Submit calls submitAgent, and
 * the service entry opens AgentServiceActivity.
 */
package com.jallario.guardhealth.activity;

import android.content.Intent;
import android.view.View;

import com.jallario.gh.R;

class AgentClickListener implements View.OnClickListener {
    final AgentActivity activity;

    AgentClickListener(AgentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_rl:
                activity.finish();
                break;
            // The cancel buttons pair with the fields in order: cancel_1 with name, cancel_2 with
            // phone, cancel_3 with QQ and cancel_4 with WeChat. Each button is hidden once its
            // field is empty.
            case R.id.cancel_1:
                activity.nameEt.setText("");
                activity.cancelRl1.setVisibility(View.GONE);
                break;
            case R.id.cancel_2:
                activity.phoneEt.setText("");
                activity.cancelRl2.setVisibility(View.GONE);
                break;
            case R.id.cancel_3:
                activity.qqEt.setText("");
                activity.cancelRl3.setVisibility(View.GONE);
                break;
            case R.id.cancel_4:
                activity.wechatEt.setText("");
                activity.cancelRl4.setVisibility(View.GONE);
                break;
            case R.id.agent_submit:
                activity.submitAgent();
                break;
            case R.id.agent_service:
                Intent intent = new Intent(activity, AgentServiceActivity.class);
                activity.startActivity(intent);
                break;
            // A view id not listed here is ignored.
            default:
                break;
        }
    }
}
