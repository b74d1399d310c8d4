/*
 * Top bar handler for the personal info screen. The left button finishes it, and the right button
 * opens MyInforEditActivity with type 0; other views are ignored.
 */
package com.jallario.guardhealth.activity;

import android.content.Intent;
import android.view.View;

import com.jallario.gh.R;

class MyInforClickListener implements View.OnClickListener {
	
	
	
	MyInforClickListener(MyInforActivity argOwner) {
		owner = argOwner;
	}
	
	
	

	final MyInforActivity owner;
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_btn:
			owner.finish();
			break;
		case R.id.right_btn:
			Intent i = new Intent(owner, MyInforEditActivity.class);
			i.putExtra("type", 0);
			owner.startActivity(i);
			break;
		default:
			break;
		}
	}

}
