/*
 * Requests health reasons for a set of question types and displays the result. onCreate sets up
 * the header and calls loadReasons once. loadReasons reads the "questionType" array and "seriMap"
 * from the intent extras, then posts the types as a dash-joined string to getHealthReason.do. A
 * ReasonReportHandler bound to this activity receives the reply.
 */
package com.jallario.guardhealth.activity;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jallario.gh.R;
import com.jallario.gh.util.HttpUtil;
import com.jallario.gh.util.LoadingDialogHelper;
import com.jallario.gh.util.MapHolder;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 诱因因素界面
 */

public class ReasonReportActivity extends GlobalActivity {
    private RelativeLayout backLayout;
    private TextView titleLeftText;
    LinearLayout reasonListLayout;
    private TextView summaryText;

    private boolean needTopMargin = false;

    /**
     * Shown before the request is posted and kept in this field.
     */
    Dialog loadingDialog;

    private Handler resultHandler = new ReasonReportHandler(this);

    private void loadReasons() {
        // Without a connection the method returns before showing the dialog or posting anything.
        if (!HttpUtil.isNetworkConnected(getApplicationContext())) {
            Toast.makeText(getApplicationContext(),
                    getString(R.string.common_no_network), Toast.LENGTH_SHORT)
                    .show();
            return;
        }
        loadingDialog = LoadingDialogHelper.createLoadingDialog(this,
                getString(R.string.network_save_data));
        loadingDialog.show();
        JSONObject jsonObject = new JSONObject();
        try {
            // The intent must carry extras with both "questionType" and "seriMap". A null extras
            // bundle or a null value for either key throws here or on the lines just below.
            Object[] questionType = (Object[]) getIntent().getExtras().get("questionType");
            MapHolder mapHolder = (MapHolder) getIntent().getExtras().getSerializable("seriMap");
            Map<Long, Float> map = mapHolder.getMap();
            StringBuffer buffer = new StringBuffer();
            StringBuffer tmpBuffer = new StringBuffer();
            // Joins the types with "-" and no trailing separator. For example, [3, 5, 7] becomes
            // "3-5-7", a single type gives just that value, and an empty array gives an empty
            // string.
            for (int i = 0, size = questionType.length; i < size; i++) {
                buffer.append(questionType[i]);
                if (i < size - 1) buffer.append("-");
            }
            Iterator<Map.Entry<Long, Float>> iterator = map.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<Long, Float> entry = iterator.next();
                tmpBuffer.append(entry.getKey() + "-" + entry.getValue());
                if (iterator.hasNext()) tmpBuffer.append(",");
            }
            // typeList is the only field placed in the request body.
            jsonObject.put("typeList", buffer.toString());
        } catch (JSONException e) {
            Log.e("GlobalActivity", e.toString());
        }
        HttpUtil.postJsonWithHandler(getApplicationContext(), jsonObject,
                "getHealthReason.do", resultHandler);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // API 19 及以上显示顶部占位
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            needTopMargin = true;
        }
        setContentView(R.layout.activity_reason_report);

        if (needTopMargin) {
            findViewById(R.id.margintopll).setVisibility(View.VISIBLE);
        }

        titleLeftText = (TextView) findViewById(R.id.titleleft_tv);
        titleLeftText.setText("结果分析");

        backLayout = (RelativeLayout) findViewById(R.id.back_rl);
        backLayout.setOnClickListener(new ReasonReportFinishListener(this));


        findViewById(R.id.right_btn).setVisibility(View.GONE);
        TextView textView = (TextView) findViewById(R.id.title_tv);
        textView.setText(R.string.title_reason);

        summaryText= (TextView) findViewById(R.id.reason_summery);
        reasonListLayout = (LinearLayout) findViewById(R.id.reasion_list_manmade);

        // Runs once per onCreate, after every view used by the result has been looked up.
        loadReasons();
    }
}
