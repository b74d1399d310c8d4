package com.jallario.chart.view;

import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * While the touch is handled, the input type is TYPE_NULL, so the cursor moves without the system
 * keyboard. The original type is then restored.
 */
class EditTouchListener implements View.OnTouchListener
{
    final SecureKeyboardManager keyboard;
    EditTouchListener(SecureKeyboardManager k) { keyboard = k; }

    @Override
    public boolean onTouch(View view, MotionEvent event){
        final EditText etPwd=(EditText)view;
        int inType = etPwd.getInputType();  // backup the input type
        etPwd.setInputType(InputType.TYPE_NULL);    // disable soft input
        etPwd.onTouchEvent(event);          // let the EditText handle the touch
        etPwd.setInputType(inType);         // restore input type
        return true;        // consume touch event
    }
}
