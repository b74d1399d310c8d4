package com.jallario.guardhealth.activity;

import com.jallario.gh.manager.CacheManager;

/**
 * Reloads CacheManager's account list after a member delete attempt, whether it succeeded or
 * failed.
 */
class SyncAfterDeleteTask implements Runnable{
	final DeleteMemberCallback holder;

	SyncAfterDeleteTask(DeleteMemberCallback holder){
		this.holder = holder;
	}

	@Override
	public void run(){
		CacheManager.getInstance(holder.activity).loadAccountList();
	}



}
