/*
 * Single click handler for WalletWithdrawActivity that branches on the clicked view id. It handles
 * leaving the screen, filling in the full withdrawable amount, showing a tip, opening account
 * binding when online, and formatting the amount before the pay frame opens. It also opens the
 * number keyboards and closes the pay frame.
 */
package com.jallario.guardhealth.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.jallario.gh.R;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.util.HttpUtil;
import com.jallario.gh.util.KeyboardUtil;

class WithdrawClickListener
    implements android.view.View.OnClickListener
{
    final WalletWithdrawActivity activity;

    WithdrawClickListener(WalletWithdrawActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        switch(view.getId())
        {
        case R.id.back_rl:
            KeyboardUtil.hideKeyboard(activity, activity.amountEdit);
            activity.finish();
            break;

        case R.id.walletwithdraw_value_sub:
            // The full sum comes from the withdrawSum extra, and the cursor is moved to the end of
            // it.
            activity.amountEdit.setText(activity.getIntent().getStringExtra("withdrawSum"));
            activity.amountEdit.setSelection(activity.amountEdit.getText().toString().length());
            // The enable check ignores the amount just filled in; it depends only on maxAmount
            // being positive and UserPrefs reporting isOpenidWx.
            if(activity.maxAmount > 0.0D && UserPrefs.getInstance().isOpenidWx())
            {
                activity.enableView(activity.withdrawButton);
                break;
            }
            activity.disableView(activity.withdrawButton);
            break;

        case R.id.walletwithdraw_valid_tip:
            // Shows a fixed tip string in a dialog; no state changes.
            activity.showTipDialog("\u60A8\u7684\u7C89\u4E1D\u6D88\u8D39\u8FD4\u5229\u5DF2\u8BA1\u5165\u8D26\u6237\u94B1\u5305\uFF0C\u5728\u7C89\u4E1D\u786E\u8BA4\u6536\u8D2730\u5929\u540E\uFF08\u4E0D\u9000\u8D27\uFF09\uFF0C\u5373\u53EF\u7528\u4E8E\u63D0\u73B0\u6216\u6D88\u8D39\u3002");
            break;

        case R.id.walletwithdraw_value_bind:
        {
            // Without a network the binding screen is not opened; only the no-network toast is
            // shown.
            if(!HttpUtil.isNetworkConnected(activity.getApplicationContext()))
            {
                Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.common_no_network), Toast.LENGTH_SHORT).show();
                break;
            }
            Intent intent = new Intent(activity, WalletAccountBindingActivity.class);
            intent.putExtra("fromActivity", 1);
            activity.startActivityForResult(intent, 1);
            break;
        }

        case R.id.walletwithdraw_btn:
            // show the amount with two decimal places
            if(activity.amountEdit.getText().toString().indexOf(".") > 0)
            {
                switch(activity.amountEdit.getText().toString().substring(activity.amountEdit.getText().toString().indexOf(".") + 1).length())
                {
                case 0:
                    activity.verifyValueView.setText((new StringBuilder("\u00A5")).append(activity.amountEdit.getText().toString()).append("00").toString());
                    break;

                case 1:
                    activity.verifyValueView.setText((new StringBuilder("\u00A5")).append(activity.amountEdit.getText().toString()).append("0").toString());
                    break;

                case 2:
                    activity.verifyValueView.setText((new StringBuilder("\u00A5")).append(activity.amountEdit.getText().toString()).toString());
                    break;

                // Three or more decimals match no case, so verifyValueView keeps its previous text
                // while the pay frame still opens.
                default:
                    break;
                }
            } else
            {
                // Text without a dot after its first character gets "¥" prepended and ".00"
                // appended, so "12" becomes "¥12.00".
                activity.verifyValueView.setText((new StringBuilder("\u00A5")).append(activity.amountEdit.getText().toString()).append(".00").toString());
            }
            activity.showPayFrame();
            break;

        case R.id.et_flip1:
            // Both password fields get the same handling: keyboard2, then keyboard1, is shown for
            // the clicked view.
            activity.keyboard2.showKeyboard(view);
            activity.keyboard1.showKeyboard(view);
            break;

        case R.id.et_flip2:
            activity.keyboard2.showKeyboard(view);
            activity.keyboard1.showKeyboard(view);
            break;

        case R.id.withdrawverify_close:
            activity.hidePayFrame();
            break;

        default:
            break;
        }
    }
}
