/*
 * A bottom popup with two choices and a cancel button, in a mode chosen by type: 1 offers male or
 * female, and 0 offers camera or picture library. The click listeners read type and listener from
 * this object to pick the callback code, then call dismiss. The activity window is dimmed when the
 * popup is built and returned to full opacity by dismiss.
 */
package com.jallario.chart.view;

import com.jallario.gh.manager.ApiCallback;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jallario.gh.R;

//拍照/图片库 or 男女 选择弹窗
public class SexPicChoosePopup extends PopupWindow {
    private Context context;
    /**
     * Read by the choice listeners: 1 sends code 1 with the chosen sex, and any other value sends
     * 101 or 100.
     */
    int type = 0;
    ApiCallback listener;
    public SexPicChoosePopup(Context context, int type, ApiCallback l) {
        super();
        this.context = context;
        this.type = type;
        this.listener = l;
        initView();
    }
    public void initView() {
        View menuView = View.inflate(context, R.layout.choosesexandpic, null);
        setContentView(menuView);
        this.setAnimationStyle(R.style.AnimBottom);

        this.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0);
        this.setBackgroundDrawable(dw);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The context must be an Activity. The dimming happens here at construction, before the
        // popup is shown.
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = 0.7f;
        ((Activity) context).getWindow().setAttributes(lp);
        TextView choice1 = (TextView)menuView.findViewById(R.id.choice1_tv);
        choice1.setOnClickListener(new ChoiceOneClickListener(this));
        TextView choice2 = (TextView)menuView.findViewById(R.id.choice2_tv);
        choice2.setOnClickListener(new ChoiceTwoClickListener(this));
        // Only two choices are used, so the third and fourth rows are hidden.
        View choice3 = menuView.findViewById(R.id.choice3_tv);
        choice3.setVisibility(View.GONE);
        View choice4 = menuView.findViewById(R.id.choice4_tv);
        choice4.setVisibility(View.GONE);
        TextView cancel = (TextView)menuView.findViewById(R.id.cancel_tv);
        cancel.setOnClickListener(new CancelClickListener(this));
        // Any type other than 0 or 1 keeps the labels from the layout.
        if(type == 1){
            choice1.setText("男");
            choice2.setText("女");
        }else if(type == 0){
            choice1.setText("拍照");
            choice2.setText("图片库");
        }
    }

    @Override
    public void dismiss() {

        // Restores alpha 1 after every dismissal, whether it comes from a choice, from cancel or
        // from a touch outside the popup.
        super.dismiss();
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = 1f;
        ((Activity) context).getWindow().setAttributes(lp);

    }

}
