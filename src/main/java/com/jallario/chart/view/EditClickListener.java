/*
 * Shows the custom keyboard when a bound EditText is clicked; showKeyboard also hides the system
 * input method for that view's window.
 */
package com.jallario.chart.view;

import android.view.View;

class EditClickListener implements View.OnClickListener
{
    final SecureKeyboardManager keyboard;
    EditClickListener(SecureKeyboardManager k) { keyboard = k; }

    @Override
    public void onClick(View view) {
        keyboard.showKeyboard(view);
    }
}
