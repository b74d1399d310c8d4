package com.jallario.guardhealth.activity;

import com.jallario.gh.R;

/**
 * Posted when the member response succeeds with an empty list; it shows the "no member data"
 * toast.
 */
class ShowNoDataTask implements Runnable{
	final MemberResponseCallback holder;

	ShowNoDataTask(MemberResponseCallback holder){
		this.holder = holder;
	}

	@Override
	public void run(){
		holder.activity.showToast(holder.activity
				.getString(R.string.member_no_data));
	}
}
