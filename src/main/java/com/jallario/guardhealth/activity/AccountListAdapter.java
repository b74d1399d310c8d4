/*
 * Shows a list of UserBean accounts for AccountActivity, one row per account with avatar, name and
 * account text. The activity's managing flag picks each row's mode. In managing mode a delete
 * arrow is shown and wired to AccountDeleteClickListener, which finds the row from the position
 * stored in the arrow's tag. Otherwise a disabled radio button marks the row whose user id equals
 * the activity's userId. The row for the user id held in UserPrefs never shows the arrow.
 */
package com.jallario.guardhealth.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallario.gh.R;
import com.jallario.gh.bean.UserBean;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.util.AsyncImageLoader;
import com.jallario.chart.view.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class AccountListAdapter extends BaseAdapter {
	
	/**
	 * Read in getView for its managing flag and userId, and used as the context for inflation and
	 * UserPrefs.
	 */
	final AccountActivity activity;
	/**
	 * Raw list of UserBean; null until the first non-null setItems, and getCount reports 0 while
	 * it is null.
	 */
	private List items;

	private AsyncImageLoader helper = new AsyncImageLoader();  
	
	/**
	 * One listener is shared by every row and tells rows apart by the Integer position set as the
	 * arrow's tag.
	 */
	private View.OnClickListener itemClickListener = new AccountDeleteClickListener(this);
	
	/**
	 * Rounded avatars, kept in neither the loader's memory cache nor its disk cache.
	 */
	private DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
	.cacheInMemory(false).cacheOnDisk(false)
	.displayer(new RoundedBitmapDisplayer())
	.build();
	
	public AccountListAdapter(AccountActivity activity) {  
		this.activity = activity;
    }  
	
	/**
	 * A null argument is ignored and the current list is kept. Otherwise the previous list is
	 * cleared before it is replaced, so a caller still holding it sees it emptied. Passing in the
	 * instance already held therefore leaves the adapter with an empty list.
	 */
	public void setItems(List items) {
		if (items != null) {
			if (this.items != null) {
				this.items.clear();
				this.items = null;
			}
			this.items = items;
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return items != null ? items.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Expects a non-null list whose entries are UserBean; the position comes from getCount, so
		// it is in range.
		UserBean info = (UserBean) items.get(position);
		
		// A fresh row is inflated on each call and convertView is not used.
		View rowView = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.account_list_item, null);
        AlarmItemViewHolder holder;

        if (rowView != null) {
        	holder = new AlarmItemViewHolder(this);
        	holder.titleView = (TextView) rowView.findViewById(R.id.account_name);
        	holder.valueView = (TextView) rowView.findViewById(R.id.account_acc);
        	holder.iconView = (ImageView) rowView.findViewById(R.id.account_img);
        	holder.radioButton = (RadioButton) rowView.findViewById(R.id.account_check_rb);
        	holder.arrowView = (ImageView) rowView.findViewById(R.id.account_delete);
        	holder.container = (RelativeLayout) rowView.findViewById(R.id.acc_ll);
        	rowView.setTag(holder);
        } else {
        	holder = (AlarmItemViewHolder) rowView.getTag();
        }
        	
        // Loads the avatar named after the user id into the icon view.
        ImageLoader.getInstance().displayImage("http://203.0.113.1:8001/tmp/headImg/" + info.getUserId() + ".png", holder.iconView, imageOptions);
            
        if (activity.managing) {
        	holder.arrowView.setVisibility(View.VISIBLE);
        	holder.radioButton.setVisibility(View.GONE);
        } else {
        	holder.radioButton.setVisibility(View.VISIBLE);
        	// The radio only marks the account matching the activity's userId, and it is disabled
        	// so it shows state without taking taps.
        	if (info.getUserId().equals(activity.userId)) {
        		holder.radioButton.setChecked(true);
        	} else {
        		holder.radioButton.setChecked(false);
        	}
        	holder.radioButton.setEnabled(false);
        	holder.arrowView.setVisibility(View.GONE);
        }
        	
        holder.titleView.setText(info.getUserName());
    	holder.valueView.setText(info.getUserAccount());
    	// The position is stored on the arrow so the shared delete listener knows which item was
    	// tapped.
    	holder.arrowView.setTag(Integer.valueOf(position));

        // Outside managing mode the arrow is hidden, so no listener is attached.
        if (activity.managing) {
        	holder.arrowView.setOnClickListener(itemClickListener);
        }
        	
        // the logged-in account cannot be deleted
        if (info.getUserId().equals(UserPrefs.getInstance(activity).getUserId())) {
        	// This runs after the managing branch, so it overrides the arrow visibility set there.
        	holder.arrowView.setVisibility(View.GONE);
        }
		return rowView;
	}

}
