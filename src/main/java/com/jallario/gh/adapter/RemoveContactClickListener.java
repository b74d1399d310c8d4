/*
 * Deletes a saved account from the spinner. It removes the account's record from the cache by
 * database id, drops the row at the stored position, and refreshes the list.
 */
package com.jallario.gh.adapter;

import android.view.View;

import com.jallario.gh.bean.AccountBean;
import com.jallario.gh.manager.CacheManager;

class RemoveContactClickListener implements View.OnClickListener {
    final AbstractSpinerAdapter adapter;
    private final AccountBean account;
    private final int position;

    RemoveContactClickListener(AbstractSpinerAdapter adapter, AccountBean account, int position) {
        this.adapter = adapter;
        this.account = account;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        CacheManager.getInstance(adapter.context).deleteRecord(account.getDataBaseId());
        // The position is fixed when the listener is built, so it must still index this account's
        // row when the tap arrives.
        adapter.items.remove(position);
        adapter.notifyDataSetChanged();
    }
}
