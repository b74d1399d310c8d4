/*
 * Drives the profile form of the registration screen: each row either opens a popup or starts a
 * child screen for a result, and the finish button asks the activity to validate and submit. Child
 * screens start with startActivityForResult under a fixed request code per row: 10 name, 45 birth,
 * 11 height, 12 weight, 14 blood pressure, 15 blood sugar, 16 uric acid and 42 invitation code.
 * The activity's result handling must use the same numbers. The head and sex rows share one popup
 * class in modes 0 and 1, each with its own callback that reaches the activity through this
 * listener's activity field.
 */
package com.jallario.guardhealth.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import com.jallario.gh.R;
import com.jallario.gh.util.ClickThrottle;
import com.jallario.chart.view.SexPicChoosePopup;

    /**
     * @brief 响应用户信息中点击响应
     */
    class  InfoClickListener implements View.OnClickListener {

        InfoClickListener(EditRegisterInforActivity act) {
            activity = act;
        }

        @Override
        public void onClick(View v) {
            // A tap that arrives while the throttle reports a click within the last second is
            // dropped. This stops double taps from opening a screen or submitting twice.
            if (ClickThrottle.getInstance().isClickWithin1s()) {
                return;
            }

            Intent intent;
            switch (v.getId())
            {
                case R.id.back_rl:
                    activity.finish();
                    break;
                case R.id.head_rl:
                    // 选择图片
                    SexPicChoosePopup photoPopup = new SexPicChoosePopup(
                            activity, 0, new HeadPickerCallback(this));
                    // Both popups are anchored to the head image and shown at the bottom, centred
                    // horizontally.
                    photoPopup.showAtLocation(activity.headImage, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,
                            0);
                    break;
                case R.id.name_rl:
                    // 修改名字
                    intent = new Intent(activity, EditNameActivity.class);
                    intent.putExtra("data", "fromeditregister");
                    activity.startActivityForResult(intent, 10);
                    break;
                case R.id.sex_rl:
                    // 选择性别
                    SexPicChoosePopup sexPhotoPopup = new SexPicChoosePopup(
                            activity, 1, new SexPickerCallback(this));
                    sexPhotoPopup.showAtLocation(activity.headImage, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,
                            0);
                    break;
                case R.id.birth_rl:
                    // 选择生日
                    intent = new Intent(activity, EditBirthActivity.class);
                    intent.putExtra("from", "register");
                    activity.startActivityForResult(intent, 45);
                    break;
                case R.id.height_rl:
                    // 选择身高
                    intent = new Intent(activity, EditHeightActivity.class);
                    intent.putExtra("data", "fromeditregister");
                    activity.startActivityForResult(intent, 11);
                    break;
                case R.id.weight_rl:
                    // 选择体重
                    intent = new Intent(activity, EditWeightActivity.class);
                    intent.putExtra("from", "editregister");
                    activity.startActivityForResult(intent, 12);
                    break;
                case R.id.bp_rl:
                    // 血压值
                    intent = new Intent(activity, EditRegisterBpActivityV2.class);
                    // The stored positions let the blood-pressure screen reopen on the earlier
                    // choice, and BpClickListener returns them as "highPos" and "lowPos".
                    intent.putExtra("highPos", activity.highPos);
                    intent.putExtra("lowPos", activity.lowPos);
                    activity.startActivityForResult(intent, 14);
                    break;
                case R.id.bs_rl:
                    // 血糖
                    intent = new Intent(activity, EditBsActivity.class);
                    intent.putExtra("from", "register");
                    activity.startActivityForResult(intent, 15);
                    break;
                case R.id.ua_rl:
                    //尿酸
                    intent = new Intent(activity, EditUaActivity.class);
                    intent.putExtra("from", "register");
                    activity.startActivityForResult(intent, 16);
                    break;
                case R.id.invitationcode_tv:
                    // 输入邀请码
                    intent = new Intent(activity, InviteCodeActivity.class);
                    intent.putExtra("from", "editregister");
                    activity.startActivityForResult(intent, 42);
                    break;
                case R.id.completerreg_btn:
                    // 完成注册
                    activity.validateInput();
                    break;
            }
        }

        final EditRegisterInforActivity  activity;
    }
