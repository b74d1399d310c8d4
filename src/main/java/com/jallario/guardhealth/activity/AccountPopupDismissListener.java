/*
 * Keeps the login form in line with the stored accounts when the account drop-down closes. It
 * reads the comma-joined account string from UserPrefs. If that string is empty, it hides the
 * history icon and clears both input fields and the stored account and password. Otherwise it
 * resets the form only when the typed username is not in the supplied list, and then makes the
 * first stored account current.
 */
package com.jallario.guardhealth.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;

import com.jallario.gh.base.UserPrefs;

import java.util.Iterator;
import java.util.List;

class AccountPopupDismissListener  implements PopupWindow.OnDismissListener {
    final LoginActivity activity;
    /**
     * Candidate account names. The typed username must equal one of them, or the form is reset.
     */
    private final List accounts;
    AccountPopupDismissListener(LoginActivity a,List list){
        this. activity=a;
        this.accounts=list;
    }

    @Override
    public void onDismiss() {
        String all = UserPrefs.getInstance(activity).getAccount();
        if (all != null && !TextUtils.isEmpty(all)) {
            String[] items = all.split(",");
            String account = activity.usernameEdit
                    .getEditableText().toString();
            if (!TextUtils.isEmpty(account)) {
                boolean isAccoutError = true;
                Iterator<String> it = accounts.iterator();
                while(it.hasNext()){
                    if ( it.next().equals(account)){
                        isAccoutError = false;
                        break;
                    }
                }

                // The form is cleared only for a non-empty username that matches no entry. An
                // empty username field leaves everything as it is.
                if (isAccoutError) {
                    activity. usernameEdit.getEditableText().clear();
                    activity.passwordEdit.getEditableText().clear();
                    // split drops trailing empty strings, so a stored value made only of commas,
                    // such as ",,", gives length 0 and takes the blank branch.
                    if (items.length > 0) {
                        UserPrefs.getInstance(activity)
                                .setUserAccount(items[0]);
                        UserPrefs.getInstance(activity)
                                .setPassword("");
                    } else {
                        UserPrefs.getInstance(activity)
                                .setUserAccount("");
                        UserPrefs.getInstance(activity)
                                .setPassword("");
                    }
                }
            }
        } else {
            // Nothing is stored, so the drop-down icon is hidden as well as the form being wiped.
            activity. historyIcon.setVisibility(View.GONE);
            activity.usernameEdit.getEditableText().clear();
            activity.passwordEdit.getEditableText().clear();
            UserPrefs.getInstance(activity)
                    .setUserAccount("");
            UserPrefs.getInstance(activity)
                    .setPassword("");
        }
    }
}
