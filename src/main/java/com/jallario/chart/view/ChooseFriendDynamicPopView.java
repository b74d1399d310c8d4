/*
 * Builds a wrap-content popup menu from the choosefriendoperation layout with four text choices.
 * Each choice gets its own click listener, built with a reference to this popup. The popup also
 * stores content to share and creates a response callback and a QQ UI listener, both bound to this
 * popup.
 */
package com.jallario.chart.view;

import com.jallario.gh.manager.ApiCallback;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jallario.gh.Loadable;
import com.jallario.gh.R;
import com.jallario.gh.util.UrlShareUtil;
import com.tencent.tauth.IUiListener;

public class ChooseFriendDynamicPopView extends PopupWindow {
	
	Context context;
	public ChooseFriendDynamicPopView(Context context){
		this.context=context;
		initView();
	}
	public void initView(){
		View contentView=View.inflate(context,R.layout.choosefriendoperation, null);
		setContentView(contentView);
		setFocusable(true);
		// Focusable together with a transparent background drawable lets the popup close on an
		// outside touch or the back key.
		setBackgroundDrawable(new ColorDrawable(0x00000000));
		this.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
		this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		TextView refreshTv=(TextView)contentView.findViewById(R.id.choice1_tv);
		refreshTv.setOnClickListener(new RefreshClickListener(this));
		TextView addFriendTv=(TextView)contentView.findViewById(R.id.choice2_tv);
		addFriendTv.setOnClickListener(new AddFriendClickListener(this));
		TextView scanTv=(TextView)contentView.findViewById(R.id.choice3_tv);
		scanTv.setOnClickListener(new ScanClickListener(this));
		TextView shareTv=(TextView)contentView.findViewById(R.id.choice4_tv);
		shareTv.setOnClickListener(new ShareClickListener(this));
		
	}
	
	/**
	 * Set from outside through setShareContent; it stays null until then.
	 */
	Loadable shareContent;
	public void setShareContent(Loadable shareContent){
		this.shareContent=shareContent;
	}
	UrlShareUtil urlShareUtil;
	/**
	 * Both listeners are created at construction and hold this popup; urlShareUtil has no value
	 * assigned anywhere in this class.
	 */
	ApiCallback responseListener=new ShareResponseHandler(ChooseFriendDynamicPopView.this);
	IUiListener uiListener=new QqShareListener(ChooseFriendDynamicPopView.this);
}
