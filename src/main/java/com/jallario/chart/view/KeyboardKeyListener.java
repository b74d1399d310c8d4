/*
 * Turns key presses from the custom KeyboardView into edits of a text field. It picks the target
 * field from SecureKeyboardManager's mode and accepts only views whose class is exactly
 * PwdEditText or EditText. It then hides the keyboard, deletes at the cursor or inserts there;
 * every other keyboard event is ignored.
 */
package com.jallario.chart.view;

import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

class KeyboardKeyListener implements KeyboardView.OnKeyboardActionListener 
{
    final SecureKeyboardManager keyboard;
    KeyboardKeyListener(SecureKeyboardManager k) { keyboard = k; }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        View focusCurrent = null;
        // Mode 2 edits the view stored in focusTarget; any other mode edits whatever holds focus
        // in the activity's window.
        if (keyboard.keyboardMode == 2) {
            focusCurrent = keyboard.focusTarget;
        } else {
            focusCurrent = keyboard.activity.getWindow().getCurrentFocus();
        }
        // This is an exact class comparison, so other EditText subclasses are skipped. The cancel
        // key also does nothing unless a matching field is the target.
        if(focusCurrent == null || (focusCurrent.getClass() != PwdEditText.class && focusCurrent.getClass() != EditText.class)){ return; }
        Editable editable = null;
        int start = -1;
        if (focusCurrent instanceof PwdEditText) {
            editable = ((PwdEditText) focusCurrent).getText(); start = ((PwdEditText) focusCurrent).getSelectionStart();
        } else {
            editable = ((EditText) focusCurrent).getText(); start = ((EditText) focusCurrent).getSelectionStart();
        }

        if (primaryCode == Keyboard.KEYCODE_CANCEL) {
            keyboard.hideKeyboard();
        } else if (primaryCode == Keyboard.KEYCODE_DELETE) {
            // Removes the one character before the cursor; at position 0 nothing is deleted.
            if (editable != null && start > 0) editable.delete(start - 1, start);
        } else {
            // The key code becomes a single character inserted at the selection start, so code 65
            // inserts "A". Any selected text is kept, not replaced.
            editable.insert(start, Character.toString((char) primaryCode));
        }
    }

    @Override
    public void onPress(int primaryCode) {
    }

    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void onText(CharSequence text) {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeUp() {
    }
}
