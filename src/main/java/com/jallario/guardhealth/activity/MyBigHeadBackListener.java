/*
 * Click listener that closes the big-head screen, whichever view it is attached to.
 */
package com.jallario.guardhealth.activity;

import android.view.View;

class MyBigHeadBackListener implements View.OnClickListener {
	
	
	
	MyBigHeadBackListener(MyBigHeadActivity argOwner) {
		owner = argOwner;
	}
	
	
	

	final MyBigHeadActivity owner;
	
	@Override
	public void onClick(View v) {
		owner.finish();
	}

}
