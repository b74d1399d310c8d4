/*
 * Supplies UserBean accounts to the account-switching window's list. Each row shows the user's
 * name, an avatar fetched by user id through ImageLoader, and a check mark on the account that
 * matches the one stored in UserPrefs. Row views are reused through AccountViewHolder tags.
 */
package com.jallario.chart.view;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallario.gh.R;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.bean.UserBean;
import com.jallario.gh.util.HttpUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 账号选择列表
 */
class AccountListAdapter extends BaseAdapter {

    final SwitchAccountPopWindow window;
    /**
     * Raw list whose items are cast to UserBean on read; it is null until setAccounts gets a
     * non-null list, and until then getCount reports 0.
     */
    private List accounts;

    public AccountListAdapter(SwitchAccountPopWindow window) {
        super();
        this.window = window;
    }

    /**
     * A null argument is ignored and the current list is kept. Otherwise the old list is cleared
     * before the new one is stored, so passing the same list object again empties it.
     */
    public void setAccounts(List accounts) {
        if (null != accounts) {
            if (this.accounts != null) {
                this.accounts.clear();
                this.accounts = null;
            }
            Log.i(SwitchAccountPopWindow.TAG, "data accounts size = " + accounts.size());
            this.accounts = accounts;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        int count = 0;
        if (null != accounts) {
            Log.i(SwitchAccountPopWindow.TAG, "accounts is not null size=  " + accounts.size());
            count = accounts.size();
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        // Returns null when no list is set; AccountItemClickListener casts this result and calls
        // getUserId on it.
        if (null != accounts) {
            return accounts.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        AccountViewHolder holder;
        UserBean user = (UserBean) accounts.get(position);
        Log.i(SwitchAccountPopWindow.TAG, "getview position= " + position);
        if (convertView == null) {
            holder = new AccountViewHolder(this);
            convertView = View.inflate(this.window.context, R.layout.switchaccountitem, null);
            holder.headView = (ImageView) convertView.findViewById(R.id.head_iv);
            holder.nameView = (TextView) convertView.findViewById(R.id.name_tv);
            holder.checkedView = (ImageView) convertView.findViewById(R.id.accountchoosed_iv);
            convertView.setTag(holder);
        } else {
            holder = (AccountViewHolder) convertView.getTag();
        }

        // Built anew on every bind, with memory and disk caching both off, so no cached avatar is
        // used.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(false)
                .cacheOnDisk(false)
                .resetViewBeforeLoading(true)
                .displayer(new RoundedBitmapDisplayer())
                .build();
        String path = "http://203.0.113.10:8001/tmp/headImg/" + user.getUserId() + ".png";
        // The image is loaded off the UI thread; the view is cleared first, so a recycled row does
        // not keep the avatar it showed before when the URL is not reachable.
        ImageLoader.getInstance().displayImage(path, holder.headView, options);

        // The check mark is chosen by comparing accounts, while AccountItemClickListener compares
        // user ids.
        if (user.getUserAccount().equals(UserPrefs.getInstance(window.context).getUserAccount())) {
            holder.checkedView.setVisibility(View.VISIBLE);
        } else {
            holder.checkedView.setVisibility(View.GONE);
        }
        holder.nameView.setText(user.getUserName());
        return convertView;
    }

}
