/*
 * Shows the custom keyboard when a bound PwdEditText is clicked, just as the plain EditText
 * binding does.
 */
package com.jallario.chart.view;

import android.view.View;

class EditClickShowListener implements View.OnClickListener
{
    final SecureKeyboardManager keyboard;
    EditClickShowListener(SecureKeyboardManager k) { keyboard = k; }

    public void onClick(View view) { keyboard.showKeyboard(view); }
}
