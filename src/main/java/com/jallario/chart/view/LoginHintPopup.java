/*
 * A full-width popup that shows a message above two buttons. The constructor builds it once;
 * setMessage can change the text afterwards, and showAt places it over a view.
 */
package com.jallario.chart.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jallario.gh.R;
import com.jallario.gh.util.DensityUtil2;

public class LoginHintPopup extends PopupWindow {
    Context context;
    private TextView contentText;
    private String message;
    public LoginHintPopup(Context context, String message) {
        super();
        this.context = context;
        this.message = message;
        initView();
    }
    
    public void initView() {
        // The layout must contain contenttext_tv, login_tv and register_tv for the lookups below
        // to succeed.
        View menuView = View.inflate(context, R.layout.post_daily_picture_choose_dialog1, null);
        setContentView(menuView);
        this.setFocusable(true);
        // A fully transparent background, so only the inflated layout is visible.
        ColorDrawable dw = new ColorDrawable(0);
        this.setBackgroundDrawable(dw);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        contentText = (TextView)menuView.findViewById(R.id.contenttext_tv);
        contentText.setText(this.message);
        TextView login = (TextView)menuView.findViewById(R.id.login_tv);
        login.setOnClickListener(new LogoutClickListener(this));
        TextView register = (TextView)menuView.findViewById(R.id.register_tv);
        register.setOnClickListener(new DismissAndRegisterListener(this));
    }
    
    public void showAt(View view) {
        // Centred horizontally, with a vertical offset of -30 dp converted to pixels for this
        // context.
        showAtLocation(view, Gravity.CENTER_HORIZONTAL, 0, DensityUtil2.dpToPx(-30.0F, context));
    }
    
    public void setMessage(String m){
        message = m;
        // Updates both the stored text and the visible view. contentText is set by initView, which
        // the constructor always runs.
        contentText.setText(m);
    }
}
