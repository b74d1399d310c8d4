/*
 * Runnable that NewFriendResponseListener posts to the UI thread when a request reports code 1.
 */
package com.jallario.guardhealth.activity;

class NewFriendRefreshTask implements Runnable{
	final NewFriendResponseListener owner;
	NewFriendRefreshTask(NewFriendResponseListener obj) {owner=obj;}
	public void run() {
	}
}
