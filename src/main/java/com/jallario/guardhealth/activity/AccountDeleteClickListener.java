/*
 * Handles the delete button on an account row, but only while the owning activity is in managing
 * mode. It maps the tapped row to its account, deletes that account's cached record, removes it
 * from the activity's account list and clears the row user's health records. It then rebuilds the
 * adapter items from the accounts that still have a cached user. The row position travels in the
 * view's tag, and rows line up with accounts only because the same cached-user filter is used both
 * when mapping and when rebuilding.
 */
package com.jallario.guardhealth.activity;

import android.util.Log;
import android.view.View;

import com.jallario.gh.R;
import com.jallario.gh.bean.AccountBean;
import com.jallario.gh.bean.UserBean;
import com.jallario.gh.manager.CacheManager;
import com.jallario.gh.base.UserPrefs;

import java.util.ArrayList;
import java.util.List;

class AccountDeleteClickListener implements View.OnClickListener {
    final AccountListAdapter holder;

    AccountDeleteClickListener(AccountListAdapter viewHolder) {
        this.holder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.account_delete:
                if (holder.activity.managing) {
                    // The tag holds the row position as text, so a tag that is not a whole number
                    // throws NumberFormatException here.
                    int position = Integer.valueOf(v.getTag().toString());
                    UserBean user = (UserBean) holder.activity.adapter.getItem(position);
                    CacheManager cacheInstance = CacheManager.getInstance(holder.activity);
                    // Rows only exist for accounts with a cached user, so map the row to its account.
                    int accountIndex = -1;
                    // shown counts only accounts with a cached user: with accounts [A, B, C], no
                    // cached user for B and a tap on row 1, shown is 0 at A, B is skipped, shown
                    // reaches 1 at C, and accountIndex becomes 2.
                    for (int i = 0, shown = -1; i < holder.activity.accounts.size(); i++) {
                        if (cacheInstance.queryFirstBean(((AccountBean) holder.activity.accounts.get(i)).getAccount()) != null
                                && ++shown == position) {
                            accountIndex = i;
                            break;
                        }
                    }
                    // The cached record is deleted by its database id before the list entry is
                    // removed, so accountIndex still points at the same account.
                    cacheInstance.deleteRecord(((AccountBean) holder.activity.accounts.get(accountIndex)).getDataBaseId());
                    holder.activity.accounts.remove(accountIndex);
                    holder.activity.clearHealthRecords(user.getDataBaseId());
                    // The rows are rebuilt with the same filter as the mapping loop, so row
                    // positions keep matching accounts that have a cached user.
                    final List<UserBean> users = new ArrayList<UserBean>();
                    CacheManager manager = CacheManager.getInstance(holder.activity.getApplicationContext());
                    UserPrefs.getInstance(holder.activity.getApplicationContext()).getAccount();
                    for (int i = 0; i < holder.activity.accounts.size(); i++) {
                        UserBean item = manager.queryFirstBean(((AccountBean) holder.activity.accounts.get(i)).getAccount());
                        if (item != null) {
                            users.add(item);
                        } else {
                            Log.e("GlobalActivity", "UserBean  is null ");
                        }
                    }
                    holder.activity.adapter.setItems(users);
                }
                break;
            default:
                break;
        }
    }
}
