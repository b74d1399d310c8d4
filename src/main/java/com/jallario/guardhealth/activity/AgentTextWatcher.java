/*
 * Blocks special characters typed into the four agent form fields and keeps each field's clear
 * button in step with its content. beforeTextChanged saves the focused field's text just before an
 * edit. onTextChanged then tests the edited text against specialCharPattern, and on a match resets
 * the field to the saved text. The TextWatcher call order, which runs before before on, guarantees
 * the snapshot exists when onTextChanged reads it.
 */
package com.jallario.guardhealth.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.jallario.gh.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One watcher serves four fields. The id of the focused view decides which field's saved text is
 * used, so an edit to a field without focus is ignored.
 */
class AgentTextWatcher implements TextWatcher {
    final AgentActivity activity;
    /**
     * A single character class of ASCII and full-width punctuation. One matching character
     * anywhere in the text is enough to reject the whole edit.
     */
    String specialCharRegex;
    Pattern specialCharPattern;
    /**
     * Text of each field as it stood just before its latest edit. onTextChanged restores it to
     * undo an edit that brought in a special character.
     */
    private String previousName;
    private String previousPhone;
    private String previousQq;
    private String previousVx;

    AgentTextWatcher(AgentActivity activity) {
        this.activity = activity;
        specialCharRegex = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
        specialCharPattern = Pattern.compile(specialCharRegex);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // The reference comparison checks that s is the focused view's own text object, not just
        // text that happens to be equal.
        if (activity.getCurrentFocus() instanceof TextView
                && ((TextView) activity.getCurrentFocus()).getText() == s) {
            switch (activity.getCurrentFocus().getId()) {
                case R.id.agent_name:
                    previousName = s.toString();
                    break;
                case R.id.agent_phone:
                    previousPhone = s.toString();
                    break;
                case R.id.agent_qq:
                    previousQq = s.toString();
                    break;
                case R.id.agent_vx:
                    previousVx = s.toString();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (activity.getCurrentFocus() instanceof TextView
                && ((TextView) activity.getCurrentFocus()).getText() == s) {
            String inputStr;
            switch (activity.getCurrentFocus().getId()) {
                case R.id.agent_name:
                    // inputStr is the untouched text before the edit point. Example: previousName
                    // is "ab" and "#" is typed at the end, so s is "ab#" and start is 2. inputStr
                    // becomes "ab", and the match on "#" resets the field to "ab".
                    inputStr = previousName.substring(0, start);
                    Matcher nameMatcher = specialCharPattern.matcher(s.toString());
                    if (nameMatcher.find()) {
                        activity.nameEt.setText(previousName);
                        // The caret moves only when text comes before the edit point and the saved
                        // text itself contains a special character. In the example above, "ab" has
                        // none, so setSelection is not called.
                        if (!TextUtils.isEmpty(inputStr) && specialCharPattern.matcher(previousName).find())
                            activity.nameEt.setSelection(inputStr.length());
                    }
                    // The clear button shows only when the field holds text.
                    if (!TextUtils.isEmpty(activity.nameEt.getText()))
                        activity.cancelRl1.setVisibility(View.VISIBLE);
                    else
                        activity.cancelRl1.setVisibility(View.GONE);
                    break;
                case R.id.agent_phone:
                    // The phone, QQ and WeChat branches follow the name branch, but put the caret
                    // one place before the end of the restored text. For example, a restored "123"
                    // puts the caret at index 2.
                    inputStr = previousPhone.substring(0, start);
                    Matcher phoneMatcher = specialCharPattern.matcher(s.toString());
                    if (phoneMatcher.find()) {
                        String restoredPhone = previousPhone;
                        activity.phoneEt.setText(restoredPhone);
                        if (!TextUtils.isEmpty(inputStr) && specialCharPattern.matcher(previousPhone).find())
                            activity.phoneEt.setSelection(restoredPhone.length() - 1);
                    }
                    // Visibility is read from the field after any reset, not from s, so a rejected
                    // edit leaves the button matching the restored text.
                    if (!TextUtils.isEmpty(activity.phoneEt.getText()))
                        activity.cancelRl2.setVisibility(View.VISIBLE);
                    else
                        activity.cancelRl2.setVisibility(View.GONE);
                    break;
                case R.id.agent_qq:
                    inputStr = previousQq.substring(0, start);
                    Matcher qqMatcher = specialCharPattern.matcher(s.toString());
                    if (qqMatcher.find()) {
                        String restoredQq = previousQq;
                        activity.qqEt.setText(restoredQq);
                        if (!TextUtils.isEmpty(inputStr) && specialCharPattern.matcher(previousQq).find())
                            activity.qqEt.setSelection(restoredQq.length() - 1);
                    }
                    if (!TextUtils.isEmpty(activity.qqEt.getText()))
                        activity.cancelRl3.setVisibility(View.VISIBLE);
                    else
                        activity.cancelRl3.setVisibility(View.GONE);
                    break;
                case R.id.agent_vx:
                    inputStr = previousVx.substring(0, start);
                    Matcher vxMatcher = specialCharPattern.matcher(s.toString());
                    if (vxMatcher.find()) {
                        String restoredVx = previousVx;
                        activity.wechatEt.setText(restoredVx);
                        if (!TextUtils.isEmpty(inputStr) && specialCharPattern.matcher(previousVx).find())
                            activity.wechatEt.setSelection(restoredVx.length() - 1);
                    }
                    if (!TextUtils.isEmpty(activity.wechatEt.getText()))
                        activity.cancelRl4.setVisibility(View.VISIBLE);
                    else
                        activity.cancelRl4.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * No work happens after the change; every check runs in onTextChanged.
     */
    @Override
    public void afterTextChanged(Editable s) {

    }
}
