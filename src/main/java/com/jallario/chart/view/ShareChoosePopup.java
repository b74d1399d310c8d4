/*
 * A bottom popup of share targets. All six target rows share one ShareItemClickListener, which
 * maps the tapped row to a callback code and then calls dismiss. showAtLocation dims the activity
 * window to 0.7 alpha and dismiss restores it, so these two calls bracket each showing.
 * hideWeiboAndQq, showQzone and hideGhFriend change which targets appear; they rely on initView,
 * which the constructor always runs.
 */
package com.jallario.chart.view;

import com.jallario.gh.manager.ApiCallback;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jallario.gh.R;

//分享到选择弹窗
public class ShareChoosePopup extends PopupWindow {
    Context context;
    ApiCallback callback;
    /**
     * Field initializers run before the constructor body, so this listener exists when initView
     * attaches it.
     */
    private View.OnClickListener clickListener = new ShareItemClickListener(this); 
    public ShareChoosePopup(Context context, ApiCallback l) {
        super();
        this.context = context;
        this.callback = l;
        initView();
    }

    /**
     * Assigned in initView and used by the show and hide methods below.
     */
    private LinearLayout weiboLayout, weixinLayout, weifriendLayout, qqLayout, qzoneLayout, ghfriendLayout;
    private TextView weiboText, qqText;
    private ImageView weiboIcon, qqIcon;
    public void initView() {
        View menuView = View.inflate(context, R.layout.chooseshare, null);
        setContentView(menuView);
        weiboLayout = (LinearLayout)menuView.findViewById(R.id.weiboshare_ll);
        weiboLayout.setOnClickListener(clickListener);
        weixinLayout = (LinearLayout)menuView.findViewById(R.id.weixinshare_ll);
        weixinLayout.setOnClickListener(clickListener);
        weifriendLayout = (LinearLayout)menuView.findViewById(R.id.weifriendshare_ll);
        weiboIcon = (ImageView)menuView.findViewById(R.id.weibo_iv);
        weiboText = (TextView)menuView.findViewById(R.id.weibo_tv);
        qqIcon = (ImageView)menuView.findViewById(R.id.qq_iv);
        qqText = (TextView)menuView.findViewById(R.id.qq_tv);
        // Attached after the icon and text lookups; it is the same listener every row gets.
        weifriendLayout.setOnClickListener(clickListener);
        qqLayout = (LinearLayout)menuView.findViewById(R.id.qqshare_ll);
        qqLayout.setOnClickListener(clickListener);
        qzoneLayout = (LinearLayout)menuView.findViewById(R.id.qzoneshare_ll);
        qzoneLayout.setOnClickListener(clickListener);
        ghfriendLayout = (LinearLayout)menuView.findViewById(R.id.ghfriendshare_ll);
        ghfriendLayout.setOnClickListener(clickListener);
        this.setAnimationStyle(R.style.AnimBottom);
        this.setFocusable(true);
        // Transparent background for the popup window itself.
        ColorDrawable dw = new ColorDrawable(0);
        this.setBackgroundDrawable(dw);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }
    
    public void hideWeiboAndQq() {
        // Only the icons and labels are hidden. Their rows stay visible and clickable, so taps
        // there still send code 0 or 3.
        weiboIcon.setVisibility(View.GONE);
        weiboText.setVisibility(View.GONE);
        qqIcon.setVisibility(View.GONE);
        qqText.setVisibility(View.GONE);
    }
    
    public void showQzone() {
        // Only makes the row visible; its starting state comes from the layout.
        qzoneLayout.setVisibility(View.VISIBLE);
    }
    
    public void hideGhFriend() {
        ghfriendLayout.setVisibility(View.GONE);
    }
    
    @Override
    public void dismiss() {
        super.dismiss();
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = 1f;
        ((Activity) context).getWindow().setAttributes(lp);
    }
    
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // The popup is shown first, then the window is dimmed; the context must be an Activity.
        // Only this show method dims the window.
        super.showAtLocation(parent, gravity, x, y);
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = 0.7f;
        ((Activity) context).getWindow().setAttributes(lp);
    }
}
