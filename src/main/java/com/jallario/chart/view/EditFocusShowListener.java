/*
 * Applies the same focus rule to password fields: gaining focus shows the custom keyboard, and
 * losing focus hides the keyboard and its toggle icon.
 */
package com.jallario.chart.view;

import android.view.View;

class EditFocusShowListener implements View.OnFocusChangeListener
{
    final SecureKeyboardManager keyboard;
    EditFocusShowListener(SecureKeyboardManager k) { keyboard = k; }

    public void onFocusChange(View view, boolean b) {
        if(b){
            keyboard.showKeyboard(view);
        }else{
            keyboard.hideKeyboard();
        }
    }
}
