package com.jallario.guardhealth.activity;

import com.jallario.gh.bean.MemberBean;

/**
 * Copies MemberActivity's memberList into an array and passes it to the adapter, which clones it
 * and redraws the rows.
 */
class RefreshMembersTask implements Runnable{
	final MemberResponseCallback holder;

	RefreshMembersTask(MemberResponseCallback holder){
		this.holder = holder;
	}

	@Override
	public void run(){
		MemberBean[] ms = new MemberBean[holder.activity.memberList.size()];
		holder.activity.memberList.toArray(ms);
		holder.activity.memberAdapter.setMembers(ms);

	}
}
