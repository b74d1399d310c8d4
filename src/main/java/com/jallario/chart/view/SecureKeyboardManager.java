/*
 * Replaces the system soft keyboard with an in-app KeyboardView for chosen text fields. The
 * constructor wires up the keyboard layout and the key handler, and keeps the system keyboard
 * hidden. bindEditText and bindPwdEditText attach listeners that show the custom keyboard on click
 * and focus, and that take over touches so the system keyboard does not open. The key handler
 * reads focusTarget, activity and keyboardMode from this object.
 */
package com.jallario.chart.view;

import android.app.Activity;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.InputType;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

public class SecureKeyboardManager {
	
	/**
	 * The edit target, which the key handler uses only when keyboardMode is 2.
	 */
	View focusTarget;
	Activity activity;
	
	private KeyboardView keyboardView;
    private ImageView toggleIcon;
    /**
     * The default of 1 makes the key handler edit the window's focused view.
     */
    int keyboardMode = 1;

    public SecureKeyboardManager(Activity activity, int keyboardViewId, int toggleIconId, int keyboardXmlId) {
    	this.activity = activity;
    	
    	keyboardView = (KeyboardView) this.activity.findViewById(keyboardViewId);
        toggleIcon = (ImageView) this.activity.findViewById(toggleIconId);
        Keyboard keyboard = new Keyboard(this.activity, keyboardXmlId);
        keyboardView.setKeyboard(keyboard);
        keyboardView.setPreviewEnabled(false);
        keyboardView.setOnKeyboardActionListener(keyListener);
        // Keeps the system keyboard hidden when the window gains focus.
        this.activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    public void hideKeyboard() {
        toggleIcon.setVisibility(View.GONE);
        keyboardView.setVisibility(View.GONE);
        // The keyboard view is disabled as well as hidden; isShowing checks only its visibility.
        keyboardView.setEnabled(false);
    }

    public void showKeyboard(View editText) {
        toggleIcon.setVisibility(View.VISIBLE);
        keyboardView.setVisibility(View.VISIBLE);
        keyboardView.setEnabled(true);
        // Without a view there is no window token, so the system keyboard is left as it is.
        if (editText!=null) {
            ((InputMethodManager)this.activity.getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editText.getWindowToken(), 0); //强制隐藏键盘
        }
    }

    /**
     * Field initializers run before the constructor body, so this listener already exists when the
     * constructor registers it.
     */
    private KeyboardView.OnKeyboardActionListener keyListener = new KeyboardKeyListener(this);

    /*
        绑定密码编辑框，输入字符时不弹出系统键盘
     */
    public void bindPwdEditText(int viewId) {
        // The id must name a PwdEditText or the cast throws; bindEditText has the same rule for
        // EditText.
        PwdEditText editText=(PwdEditText)this.activity.findViewById(viewId);
        editText.setOnFocusChangeListener(new EditFocusShowListener(this));
        editText.setOnClickListener(new EditClickShowListener(this));
        editText.setOnTouchListener(new PwdEditTouchListener(this));

        int inputBackType = editText.getInputType();
        // OR-ing keeps the existing class and variation bits and only adds the no-suggestions
        // flag.
        editText.setInputType(inputBackType | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
    }

    /*
        绑定普通编辑框，输入字符时不弹出系统键盘
     */
    public void bindEditText(int viewId) {
        EditText editText=(EditText)this.activity.findViewById(viewId);
        editText.setOnFocusChangeListener(new EditFocusListener(this));
        editText.setOnClickListener(new EditClickListener(this));
        editText.setOnTouchListener(new EditTouchListener(this));

        int inputBackType = editText.getInputType();
        editText.setInputType(inputBackType | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
    }

    public boolean isShowing(){
        // INVISIBLE still counts as showing; only GONE, which hideKeyboard sets, does not.
        return keyboardView.getVisibility() != View.GONE;
    }
}
