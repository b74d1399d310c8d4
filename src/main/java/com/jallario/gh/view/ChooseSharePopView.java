/*
 * Shows a bottom popup of share targets and reports the chosen one to the caller through
 * ApiCallback.onResponse, as an integer code with null data, then closes. init inflates the
 * layout, wires each target row to one shared click listener and configures the window. While the
 * popup is shown, the host activity's window is dimmed to 0.7 alpha, and dismiss restores full
 * opacity. Both of these casts require the context to be an Activity.
 */
package com.jallario.gh.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jallario.gh.R;
import com.jallario.gh.manager.ApiCallback;

/**
 * 给分享类型图标增添点击事件，选择分享出去的社区（将每个方式转义出具体类型，返回给外部调用，由外部处理）
 */
public class ChooseSharePopView extends PopupWindow {
	private LinearLayout nativeshareLl;
	private LinearLayout weiboShareLl;
	private LinearLayout weixinShareLl; // 微信好友
	private LinearLayout weifriendShareLl; // 微信朋友圈
	private LinearLayout qqShareLl;
	private LinearLayout qzoneShareLl;
	private LinearLayout ghfriendShareLl;// 应用内朋友圈
    private ApiCallback uiListener;
	private Context mContext;
	private ImageView mWeiboIv;
	private TextView  mWeiboTv;
	private ImageView mQQIv;
	private TextView  mQQTv;
	/**
	 * Codes sent: nativeshare_ll 6, weiboshare_ll 0, weixinshare_ll 1, weifriendshare_ll 2,
	 * qqshare_ll 3, qzoneshare_ll 4; ghfriendshare_ll has this listener but no case, so tapping it
	 * only dismisses.
	 */
	private View.OnClickListener mClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			switch (view.getId()) {
				case R.id.nativeshare_ll:
					uiListener.onResponse(6, null);
					break;
				case R.id.weiboshare_ll:
					uiListener.onResponse(0, null);
					break;
				case R.id.weixinshare_ll: // 微信好友
					uiListener.onResponse(1, null);
					break;
				case R.id.weifriendshare_ll:// 微信朋友圈
					uiListener.onResponse(2, null);
					break;
				case R.id.qqshare_ll:
					uiListener.onResponse(3, null);
					break;
				case R.id.qzoneshare_ll:
					uiListener.onResponse(4, null);
					break;
			}
			// Every click dismisses the popup, which also restores the activity window's alpha.
			dismiss();
		}
	};

	/**
	 * uiListener is called on each matched click without a null check, so it must be non-null.
	 */
	public ChooseSharePopView(Context context, ApiCallback uiListener) {
		this.mContext = context;
		this.uiListener = uiListener;
		init();
	}

	public void init() {
		View view = View.inflate(mContext, R.layout.chooseshare, null);
		setContentView(view);
		/* 系统 */
		nativeshareLl = (LinearLayout) view.findViewById(R.id.nativeshare_ll);
		nativeshareLl.setOnClickListener(mClickListener);

        /* 新浪 */
		weiboShareLl = (LinearLayout) view.findViewById(R.id.weiboshare_ll);
		weiboShareLl.setOnClickListener(mClickListener);

        /* 微信好友 */
		weixinShareLl = (LinearLayout) view.findViewById(R.id.weixinshare_ll);
		weixinShareLl.setOnClickListener(mClickListener);

        /* 微信朋友圈 */
		weifriendShareLl = (LinearLayout) view.findViewById(R.id.weifriendshare_ll);

		mWeiboIv = (ImageView) view.findViewById(R.id.weibo_iv);
        mWeiboTv = (TextView) view.findViewById(R.id.weibo_tv);

		mQQIv    = (ImageView) view.findViewById(R.id.qq_iv);
		mQQTv    = (TextView)  view.findViewById(R.id.qq_tv);

		weifriendShareLl.setOnClickListener(mClickListener);
		/* qq好友 */
		qqShareLl = (LinearLayout) view.findViewById(R.id.qqshare_ll);
		qqShareLl.setOnClickListener(mClickListener);
		 /* qq空间 */
        qzoneShareLl= (LinearLayout) view.findViewById(R.id.qzoneshare_ll);
        qzoneShareLl.setOnClickListener(mClickListener);
         /* 应用内朋友圈*/
        ghfriendShareLl= (LinearLayout) view.findViewById(R.id.ghfriendshare_ll);
        ghfriendShareLl.setOnClickListener(mClickListener);

		// 设置弹出窗体的动画效果
		this.setAnimationStyle(R.style.AnimBottom);
		// Being focusable with a non-null background lets the popup take key events and be
		// dismissed by an outside touch or the back key; the drawable is fully transparent, so the
		// layout's own look shows.
		this.setFocusable(true);
		// 实例化一个ColorDrawable颜色为透明
		ColorDrawable dw = new ColorDrawable(0x00000000);
		this.setBackgroundDrawable(dw);
		// The popup spans the full width, and its height fits the layout.
		this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
		this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
	}
	//定制不一样的分享方式
    public void defineShareStyle(){
		// Hides only the weibo icon and the qq label, and their rows stay tappable.
		mWeiboIv.setVisibility(View.GONE);
        mQQTv.setVisibility(View.GONE);
	}

	@Override
	public void showAtLocation(View parent, int gravity, int x,
			int y) {
		super.showAtLocation(parent, gravity, x, y);
		 // Dims the host activity window after showing; a context that is not an Activity throws
		 // ClassCastException here.
		 WindowManager.LayoutParams params=((Activity)mContext).getWindow().getAttributes();  
	     params.alpha=0.7f;  
	     ((Activity)mContext).getWindow().setAttributes(params); 	
	}


	@Override
	public void dismiss() {
		super.dismiss();
		 WindowManager.LayoutParams params=((Activity)mContext).getWindow().getAttributes();  
	     params.alpha=1f;  
	     ((Activity)mContext).getWindow().setAttributes(params);  
	}

    public void showQQZone(){
        // The row's starting visibility comes from the layout; this only makes the qzone row
        // visible.
        qzoneShareLl.setVisibility(View.VISIBLE);
    }
    public void hideQYCircle(){
        ghfriendShareLl.setVisibility(View.GONE);
    }
	
}
