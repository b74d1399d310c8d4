package com.jallario.gh.fragment;

import android.util.Log;
import android.view.View;

import com.jallario.gh.R;

/** 
 * title的点击事件
 * **/ 
class AbnormalClickListener implements View.OnClickListener {
	final AbnormalFragment fragment;
	/**
	 * Holds the fragment whose title section is collapsed.
	 */
	AbnormalClickListener(AbnormalFragment fgm) {
		this.fragment = fgm;
	}
	
	@Override
	public void onClick(View v) {
		// Only ll_title_sp is handled; other ids are ignored.
		switch(v.getId()){
			case R.id.ll_title_sp:
				Log.i(AbnormalFragment.TAG, "ll_title_sp Onclick  " + fragment);
				fragment.collapse();
				break;
		}
	}
}
