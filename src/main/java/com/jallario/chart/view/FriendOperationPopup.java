/*
 * Bottom popup of friend actions whose choices report integer codes through an ApiCallback. Each
 * constructor sets the flags and then calls setupViews. setupViews inflates the layout and gives
 * each choice a click listener that calls listener.onResponse with its code and then dismiss. The
 * labels of choices 1 and 5 follow the superFriend and blacklisted flags and can be switched
 * later. Showing the popup dims the host window to alpha 0.7 and dismissing it restores 1.0, so
 * the context must be an Activity.
 */
package com.jallario.chart.view;

import com.jallario.gh.manager.ApiCallback;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jallario.gh.R;

public class FriendOperationPopup extends PopupWindow
{

    /**
     * Read by the choice listeners. It receives 0 for choice 1, 1 to 3 for choices 2 to 4, 4 for
     * choice 5 and 5 for choice 6.
     */
    ApiCallback listener;
    private Context context;
    private TextView choice1Tv;
    private TextView choice2Tv;
    private TextView choice3Tv;
    private TextView choice5Tv;
    private TextView choice6Tv;
    private boolean superFriend;
    private boolean blacklisted;


    public FriendOperationPopup(Context context, ApiCallback listener)
    {
        superFriend = false;
        blacklisted = false;
        this.context = context;
        this.listener = listener;
        setupViews();
    }

    /**
     * Both flags must be assigned before setupViews, which reads them to pick the initial labels
     * of choices 1 and 5.
     */
    public FriendOperationPopup(Context context, ApiCallback listener, boolean isSuperFriend, boolean isBlack)
    {
        superFriend = false;
        blacklisted = false;
        this.context = context;
        this.listener = listener;
        superFriend = isSuperFriend;
        blacklisted = isBlack;
        setupViews();
    }

    public void setupViews()
    {
        View view = View.inflate(context, R.layout.choosefriendmoreopera, null);
        setContentView(view);
        setAnimationStyle(R.style.AnimBottom);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the popup spans the full width and its
        // height fits the content.
        setWidth(-1);
        setHeight(-2);
        choice1Tv = (TextView)view.findViewById(R.id.choice1_tv);
        if(superFriend)
            choice1Tv.setText("\u53D6\u6D88\u8D85\u7EA7\u4EB2\u53CB");
        else
            choice1Tv.setText("\u8BBE\u7F6E\u4E3A\u8D85\u7EA7\u4EB2\u53CB");
        choice1Tv.setOnClickListener(new SuperFriendClickListener(this));
        choice2Tv = (TextView)view.findViewById(R.id.choice2_tv);
        choice2Tv.setOnClickListener(new Choice2ClickListener(this));
        choice3Tv = (TextView)view.findViewById(R.id.choice3_tv);
        choice3Tv.setOnClickListener(new Choice3ClickListener(this));
        TextView choice4Tv = (TextView)view.findViewById(R.id.choice4_tv);
        choice4Tv.setOnClickListener(new Choice4ClickListener(this));
        choice5Tv = (TextView)view.findViewById(R.id.choice5_tv);
        if(blacklisted)
            choice5Tv.setText("\u79FB\u51FA\u9ED1\u540D\u5355");
        else
            choice5Tv.setText("\u52A0\u5165\u9ED1\u540D\u5355");
        choice5Tv.setOnClickListener(new BlacklistClickListener(this));
        choice6Tv = (TextView)view.findViewById(R.id.choice6_tv);
        choice6Tv.setOnClickListener(new Choice6ClickListener(this));
        TextView cancelTv = (TextView)view.findViewById(R.id.cancel_tv);
        cancelTv.setOnClickListener(new FriendPopupCancelListener(this));
    }

    /**
     * 0 selects the label the constructor uses when superFriend is false; any nonzero value
     * selects the superFriend-true label.
     */
    public void setSuperFriendText(int b)
    {
        if(b == 0)
            choice1Tv.setText("\u8BBE\u7F6E\u4E3A\u8D85\u7EA7\u4EB2\u53CB");
        else
            choice1Tv.setText("\u53D6\u6D88\u8D85\u7EA7\u4EB2\u53CB");
    }

    /**
     * 0 selects the label the constructor uses when blacklisted is false; any nonzero value
     * selects the blacklisted-true label.
     */
    public void setBlacklistText(int b)
    {
        if(b == 0)
            choice5Tv.setText("\u52A0\u5165\u9ED1\u540D\u5355");
        else
            choice5Tv.setText("\u79FB\u51FA\u9ED1\u540D\u5355");
    }

    /**
     * Types 1 and 2 both hide choices 1, 3 and 6 with GONE, which removes them from the layout.
     * Any other type leaves every choice as it is, and nothing here makes a hidden choice visible
     * again.
     */
    public void hideChoices(int type)
    {
        switch(type)
        {

        case 1:
            choice1Tv.setVisibility(View.GONE);
            choice3Tv.setVisibility(View.GONE);
            choice6Tv.setVisibility(View.GONE);
            return;

        case 2:
            choice1Tv.setVisibility(View.GONE);
            choice3Tv.setVisibility(View.GONE);
            choice6Tv.setVisibility(View.GONE);
            break;
        }
    }

    /**
     * Calls the PopupWindow dismiss first and then resets the window alpha to 1.0. Cancel and
     * every choice listener go through here, so the dimming is always undone.
     */
    public void dismiss()
    {
        super.dismiss();
        android.view.WindowManager.LayoutParams params = ((Activity)context).getWindow().getAttributes();
        params.alpha = 1.0F;
        ((Activity)context).getWindow().setAttributes(params);
    }

    public void showAtLocation(View view, int gravity, int x, int y)
    {
        super.showAtLocation(view, gravity, x, y);
        android.view.WindowManager.LayoutParams params = ((Activity)context).getWindow().getAttributes();
        params.alpha = 0.7F;
        ((Activity)context).getWindow().setAttributes(params);
    }
}
