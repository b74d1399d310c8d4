/*
 * Makes the custom keyboard follow focus for a plain EditText: gaining focus shows the keyboard,
 * and losing focus hides both the keyboard and its toggle icon.
 */
package com.jallario.chart.view;

import android.view.View;

class EditFocusListener implements View.OnFocusChangeListener
{
    final SecureKeyboardManager keyboard;
    EditFocusListener(SecureKeyboardManager k) { keyboard = k; }

    @Override
    public void onFocusChange(View view, boolean b) {
        if(b){
            keyboard.showKeyboard(view);
        }else{
            keyboard.hideKeyboard();
        }
    }
}
