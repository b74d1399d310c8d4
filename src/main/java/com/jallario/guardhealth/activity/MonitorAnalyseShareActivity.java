/*
 * Builds a shareable summary screen for one monitoring record: the user's masked name, sex and
 * age, the vital readings, BMI and a list of health tips. Each reading outside its reference range
 * gets an up or down icon, and each finding is added to a text summary. All of the work happens in
 * onCreate. It reads user prefs and the "monitor" record and "monitorTip" list from the intent,
 * and picks a share target from the "data" extra. It then checks the thresholds one after another,
 * appending "finding;" pieces to a StringBuilder and tip codes to tipTypes. Blood sugar, uric acid
 * and BMI are judged and shown only for logged-in users. Clicks go to MonitorShareClickListener,
 * and onResponse posts MonitorShareFinishTask to the main thread.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.manager.ApiCallback;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jallario.gh.GeneralHealthApplication;
import com.jallario.gh.R;
import com.jallario.gh.adapter.HealthTipItemAdapter;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.bean.ContactBean;
import com.jallario.gh.bean.MonitorDataBean;
import com.jallario.gh.util.DensityUtil2;
import com.jallario.gh.util.LoadingDialogHelper;
import com.jallario.chart.view.MyListView;
import com.jallario.chart.view.ShareTarget;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class MonitorAnalyseShareActivity extends GlobalActivity implements ApiCallback
{

    private static final String simpleName = MonitorAnalyseShareActivity.class
            .getSimpleName();

    /**
     * Share-type codes read from the "data" intent extra; onCreate's switch also accepts the
     * literal 5 and leaves shareTarget null for any other value.
     */
    private static final int TEXTSHARE = 0;// 微薄

    private static final int IMAGESSHARE = 1;// 微信

    private static final int FRIEDSHARE = 2;// 微信朋友圈

    private static final int QQSHARE = 3;// qq

    private TextView bsValueTv, bmiValueTv, sysValueTv, diaValueTv, sDValueTv,
            oxygenValueTv, hrValueTv, brValueTv, piValueTv, bsStandardTv,
            uaStandardTv;

    private TextView nameTv, sexTv, ageTv, timeTv, uaValueTv, analyseResultTv;

    private RelativeLayout backLayout, addLayout;

    private MyListView healthTipListView;

    HealthTipItemAdapter healthTipAdapter;

    CheckBox perInfoCheckBox, moniResultCheckBox, healthTipCheckBox;

    TextView rightTitleTv, leftTitleTv;

    ScrollView contentScrollView;

    private Drawable paramUpIcon, paramDownIcon;

    private IWXAPI wxApi;

    private MonitorDataBean monitorRecord;

    /**
     * Stays -1 until onCreate reads it from prefs. The values 2, 4 and 6 select the wider 7.8
     * upper blood-sugar limit.
     */
    private int diabetesType = -1;
    private boolean loggedIn = false;

    private int shareType = 0;// 分享类型

    ShareTarget shareTarget = null;

    Dialog shareDialog;

    /**
     * Collects one tip category code per abnormal finding, e.g. 2 for high pressure, 3 for low, 10
     * for low oxygen. The same code can be added twice when both systolic and diastolic are high.
     */
    private List tipTypes = new ArrayList<Integer>();

    /**
     * 从Intent中读取健康提示并填充到列表
     */
    private void loadMonitorTips()
    {
        // Copies the name, email and phone of each tip into a fresh ContactBean and adds it to the
        // adapter. The adapter is refreshed once after the loop. Must run after healthTipAdapter
        // is created in onCreate.
        List<ContactBean> monitorTips = (List<ContactBean>) getIntent()
                .getSerializableExtra("monitorTip");
        for (int j = 0; j < monitorTips.size(); j++)
        {
            ContactBean bean = new ContactBean();
            bean.setName(monitorTips.get(j).getName());
            bean.setEmail(monitorTips.get(j).getEmail());
            bean.setPhone(monitorTips.get(j).getPhone());
            healthTipAdapter.addTip(bean);
        }
        healthTipAdapter.refresh();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.analysemonitorshare);
        contentScrollView = (ScrollView) findViewById(R.id.content_sv);
        // The margintopll view is shown only on API 19 and above; on older versions it keeps its
        // layout visibility.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
            findViewById(R.id.margintopll).setVisibility(View.VISIBLE);
        }
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");

        diabetesType = UserPrefs.getInstance(this).getInfoBloodSugarPosition();
        loggedIn = UserPrefs.getInstance(this).isLogin();
        uaStandardTv = (TextView) findViewById(R.id.uastandvalue_tv);

        // setCompoundDrawables draws with the drawable's own bounds, so the bounds must be set
        // here. Shifting left by 40dp places the arrow 40dp to the left of where it would sit
        // after the text.
        paramUpIcon = getResources().getDrawable(R.drawable.paramupicon);
        int paddingdip = DensityUtil2.dip2px(40f, this);
        paramUpIcon.setBounds(-paddingdip, 0, paramUpIcon.getMinimumWidth()
                - paddingdip, paramUpIcon.getMinimumHeight());

        paramDownIcon = getResources().getDrawable(R.drawable.paramdownicon);
        paramDownIcon.setBounds(-paddingdip, 0,
                paramDownIcon.getMinimumWidth() - paddingdip,
                paramDownIcon.getMinimumHeight());

        shareDialog = LoadingDialogHelper.createLoadingDialog(this, "正在分享...");
        // With no "data" extra the default 0 selects the Weibo target.
        shareType = this.getIntent().getIntExtra("data", 0);

        switch (shareType)
        {
            case TEXTSHARE:
                shareTarget = new ShareTarget("微博",
                        "com.sina.weibo.EditActivity", "com.sina.weibo");
                break;
            case IMAGESSHARE:
                shareTarget = new ShareTarget("微信",
                        "com.tencent.mm.ui.tools.ShareImgUI", "com.tencent.mm");
                break;
            case FRIEDSHARE:
                shareTarget = new ShareTarget("微信朋友圈",
                        "com.tencent.mm.ui.tools.ShareToTimeLineUI", "com.tencent.mm");
                break;
            case QQSHARE:
                shareTarget = new ShareTarget("qq",
                        "com.tencent.mobileqq.activity.JumpActivity",
                        "com.tencent.mobileqq");
                break;
            case 5:
                shareTarget = new ShareTarget("",
                        "com.jallario.gh.activity.PublishDynamicActivity", "com.jallario.share");
                break;
            default:
                break;
        }

        perInfoCheckBox = (CheckBox) findViewById(R.id.shareperinfor_cb);
        moniResultCheckBox = (CheckBox) findViewById(R.id.sharemoniresult_cb);
        healthTipCheckBox = (CheckBox) findViewById(R.id.sharehealtip_cb);
        rightTitleTv = (TextView) findViewById(R.id.righttitletext_tv);
        leftTitleTv = (TextView) findViewById(R.id.lefttitletext_tv);
        // Registers this activity with the application's activity list.
        GeneralHealthApplication.getInstance().addActivity(this);
        backLayout = (RelativeLayout) findViewById(R.id.back_rl);
        // clickListener is a field initializer, so it is already built when onCreate runs even
        // though it is declared below.
        backLayout.setOnClickListener(clickListener);
        addLayout = (RelativeLayout) findViewById(R.id.add_rl);
        addLayout.setOnClickListener(clickListener);
        nameTv = (TextView) findViewById(R.id.name_tv);
        sexTv = (TextView) findViewById(R.id.sex_tv);
        bsStandardTv = (TextView) findViewById(R.id.bsstandvalue_tv);
        ageTv = (TextView) findViewById(R.id.age_tv);

        UserPrefs pref = UserPrefs.getInstance(this);

        // Sex code reused by the blood-sugar and uric-acid checks: 1 selects the ranges shown for
        // "男", and any other value the other ranges.
        int position = pref.getSex();

        if (loggedIn)
        {
            String userName = pref.getUsername();
            // 将名字做简化处理****
            String name = "";
            if (!TextUtils.isEmpty(userName))
            {
                // Keeps only the first character and appends "**", so a name of any length shows
                // as one letter plus two stars.
                name = userName.substring(0, 1) + "**";
            } else
            {
                name = userName;
            }
            nameTv.setText(name);

            sexTv.setText(pref.getSex() == 1 ? "男" : "女");

            ageTv.setText(pref.getAge());
            // The displayed reference range follows the same diabetesType and sex split as the
            // flagging checks further down.
            if (diabetesType == 2 || diabetesType == 4 || diabetesType == 6)
            {
                bsStandardTv.setText(pref.getSex() == 1 ? "2.78-7.8" : "2.5-7.8");
            } else
            {
                bsStandardTv.setText(pref.getSex() == 1 ? "2.78-6.1" : "2.5-6.1");
            }
        }
        timeTv = (TextView) findViewById(R.id.time_tv);
        monitorRecord = (MonitorDataBean) getIntent().getSerializableExtra("monitor");
        String recordTime = monitorRecord.getRecordEndTime();
        // Shows the end time without its last three characters.
        if (recordTime != null && !TextUtils.isEmpty(recordTime))
        {
            timeTv.setText(recordTime.substring(0, recordTime.length() - 3));
        }

        sysValueTv = (TextView) findViewById(R.id.sysvalue_tv);
        diaValueTv = (TextView) findViewById(R.id.diavalue_tv);
        sDValueTv = (TextView) findViewById(R.id.s_dvalue_tv);
        oxygenValueTv = (TextView) findViewById(R.id.oxygenvalue_tv);
        hrValueTv = (TextView) findViewById(R.id.hrvalue_tv);
        brValueTv = (TextView) findViewById(R.id.brvalue_tv);
        piValueTv = (TextView) findViewById(R.id.pivalue_tv);
        bsValueTv = (TextView) findViewById(R.id.bsvalue_tv);
        uaValueTv = (TextView) findViewById(R.id.uavalue_tv);
        bmiValueTv = (TextView) findViewById(R.id.bmivalue_tv);
        // The stored height divided by 100 is used as the BMI divisor, e.g. 170 gives 1.7. A zero
        // height skips BMI entirely.
        double weight = UserPrefs.getInstance(this).getHeight() * 1.0 / 100;
        float unWeight = UserPrefs.getInstance(this).getAdjustedWeight();
        if (weight == 0)
        {
            bmiValueTv.setText("");
        } else
        {
            // BMI is weight / h / h rounded half-up to one decimal, e.g. 65 / 1.7 / 1.7 ≈ 22.49,
            // which shows as 22.5.
            bmiValueTv.setText("" + new BigDecimal(unWeight / weight / weight)
                    .setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue());
        }
        analyseResultTv = (TextView) findViewById(R.id.analyseresult_tv);
        healthTipListView = (MyListView) findViewById(R.id.healthtip_lv);
        healthTipAdapter = new HealthTipItemAdapter(getApplicationContext());
        healthTipListView.setAdapter(healthTipAdapter);
        loadMonitorTips();

        StringBuilder sb = new StringBuilder();
        sb.append("根据本次体检结果显示:");
        int highValue = monitorRecord.getMonitorHigh();
        int lowValue = monitorRecord.getMonitorLow();
        int oxygenValue = monitorRecord.getMonitorOxygen();
        int hrValue = monitorRecord.getMonitorRate();
        int brValue = monitorRecord.getMonitorBreath();
        float piValue = monitorRecord.getPi();
        int uaValue = monitorRecord.getUnicAcid();
        float bsValue = monitorRecord.getBloodSugar();

        // A negative reading means not measured, so its row is hidden. The later <= 0 checks hide
        // a zero reading as well.
        if (uaValue < 0)
        {
            findViewById(R.id.ua_ll).setVisibility(View.GONE);
        }

        if (bsValue < 0)
        {
            findViewById(R.id.bs_ll).setVisibility(View.GONE);
        }

        if (loggedIn)
        {
            // With no height stored, NaN makes both BMI checks below false.
            float bmi = weight == 0 ? Float.NaN : (float) new BigDecimal(unWeight / weight / weight).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
            // The reference range is 18.5 to 23.9. The worked 22.5 falls inside it and adds
            // nothing to the summary.
            if (bmi < 18.5f)
            {
                bmiValueTv.setCompoundDrawables(null, null, paramDownIcon, null);
                sb.append("BMI偏低");
                sb.append(";");
            }
            if (bmi > 23.9f)
            {
                sb.append("BMI偏高");
                sb.append(";");
                bmiValueTv.setCompoundDrawables(null, null, paramUpIcon, null);
            }

            // 血糖
            if (position == 1)
            {
                // Males: low below 2.78 for every diabetesType. High is above 7.8 for types 2, 4
                // and 6, otherwise above 6.1. The > 0 guard stops an unmeasured value from
                // counting as low.
                if (diabetesType == 2 || diabetesType == 4 || diabetesType == 6)
                {
                    if (bsValue < 2.78f && bsValue > 0)
                    {
                        sb.append("血糖偏低");
                        sb.append(";");
                        bsValueTv.setCompoundDrawables(null, null, paramDownIcon, null);
                    }
                    if (bsValue > 7.8f)
                    {
                        sb.append("血糖偏高");
                        sb.append(";");
                        bsValueTv.setCompoundDrawables(null, null, paramUpIcon, null);
                    }
                } else
                {
                    if (bsValue < 2.78f && bsValue > 0)
                    {
                        sb.append("血糖偏低");
                        sb.append(";");
                        bsValueTv.setCompoundDrawables(null, null, paramDownIcon, null);
                    }
                    if (bsValue > 6.1f)
                    {
                        sb.append("血糖偏高");
                        sb.append(";");
                        bsValueTv.setCompoundDrawables(null, null, paramUpIcon, null);
                    }
                }
            } else
            {
                // 女血糖参考范围
                if (diabetesType == 2 || diabetesType == 4 || diabetesType == 6) // (女性正常值为2.5-7.8)
                {
                    // Other sex codes use 2.5 as the low limit, with the same diabetesType split
                    // for the high limit.
                    if (bsValue < 2.5f && bsValue > 0)
                    {
                        sb.append("血糖偏低");
                        sb.append(";");
                        bsValueTv.setCompoundDrawables(null, null, paramDownIcon, null);
                    }
                    if (bsValue > 7.8f)
                    {
                        sb.append("血糖偏高");
                        sb.append(";");
                        bsValueTv.setCompoundDrawables(null, null, paramUpIcon, null);
                    }
                } else
                { // (女性正常值为2.5-6.1)
                    if (bsValue < 2.5f && bsValue > 0)
                    {
                        sb.append("血糖偏低");
                        sb.append(";");
                        bsValueTv.setCompoundDrawables(null, null, paramDownIcon, null);
                    }
                    if (bsValue > 6.1f)
                    {
                        sb.append("血糖偏高");
                        sb.append(";");
                        bsValueTv.setCompoundDrawables(null, null, paramUpIcon, null);
                    }
                }
            }

            // 尿酸
            if (position == 1)
            {
                // Males: the normal uric-acid range is 149 to 416. The > 0 guard skips missing
                // readings.
                if (uaValue < 149 && uaValue > 0)
                {
                    sb.append("尿酸偏低");
                    sb.append(";");
                    uaValueTv.setCompoundDrawables(null, null, paramDownIcon, null);
                }
                if (uaValue > 416)
                {
                    sb.append("尿酸偏高");
                    sb.append(";");
                    uaValueTv.setCompoundDrawables(null, null, paramUpIcon, null);
                }
            } else
            {
                // 女尿酸参考范围
                int menses = UserPrefs.getInstance(this).getInfoMenses();
                // For non-male codes, menses value 2 uses the 149 to 416 range. Every other value,
                // including -1, uses 89 to 357.
                if (menses == 2)
                {
                    if (uaValue < 149 && uaValue > 0)
                    {
                        sb.append("尿酸偏低");
                        sb.append(";");
                        uaValueTv.setCompoundDrawables(null, null, paramDownIcon, null);
                    }
                    if (uaValue > 416)
                    {
                        sb.append("尿酸偏高");
                        sb.append(";");
                        uaValueTv.setCompoundDrawables(null, null, paramUpIcon, null);
                    }
                } else
                {
                    if (uaValue < 89 && uaValue > 0)
                    {
                        sb.append("尿酸偏低");
                        sb.append(";");
                        uaValueTv.setCompoundDrawables(null, null, paramDownIcon, null);
                    }
                    if (uaValue > 357)
                    {
                        sb.append("尿酸偏高");
                        sb.append(";");
                        uaValueTv.setCompoundDrawables(null, null, paramUpIcon, null);
                    }
                }
            }
        }
        // Blood pressure is judged only when a positive systolic value exists. Example: 150/85
        // flags high systolic (tip 2) and a pulse pressure of 65 as high (tip 4); the diastolic
        // value stays in range.
        if (highValue > 0)
        {
            if (highValue > 140)
            {
                sb.append("高血压值正常偏高");
                sb.append(";");
                sysValueTv.setCompoundDrawables(null, null, paramUpIcon, null);
                tipTypes.add(2);
            }
            if (highValue < 60)
            {
                sb.append("高血压值正常偏低");
                sb.append(";");
                sysValueTv.setCompoundDrawables(null, null, paramDownIcon, null);
                tipTypes.add(3);
            }
        }

        if (lowValue > 0)
        {
            if (lowValue > 90)
            {
                sb.append("低血压值正常偏高");
                sb.append(";");
                diaValueTv.setCompoundDrawables(null, null, paramUpIcon, null);
                tipTypes.add(2);
            }
            if (lowValue < 60)
            {
                sb.append("低压值正常偏低");
                sb.append(";");
                diaValueTv.setCompoundDrawables(null, null, paramDownIcon, null);
                tipTypes.add(3);
            }
        }

        // Pulse pressure is systolic minus diastolic. It is normal from 20 to 60 inclusive and is
        // judged only when both values are positive.
        if (highValue > 0 && lowValue > 0)
        {
            if (highValue - lowValue > 60)
            {
                sb.append("脉压差正常偏高");
                sb.append(";");
                tipTypes.add(4);
                sDValueTv.setCompoundDrawables(null, null, paramUpIcon, null);
            }
            if (highValue - lowValue < 20)
            {
                sb.append("脉压差正常偏低");
                sb.append(";");
                sDValueTv.setCompoundDrawables(null, null, paramDownIcon, null);
                tipTypes.add(5);
            }
        }

        // Oxygen above 110 gets only an icon and summary text. Below 94 also adds tip code 10.
        if (oxygenValue > 110)
        {
            oxygenValueTv.setCompoundDrawables(null, null, paramUpIcon, null);
            sb.append("血氧值正常偏高");
            sb.append(";");
        }
        if (oxygenValue < 94)
        {
            sb.append("血氧值正常偏低");
            sb.append(";");
            oxygenValueTv.setCompoundDrawables(null, null, paramDownIcon, null);
            tipTypes.add(10);
        }

        // Heart rate is normal from 60 to 100 inclusive. Tip codes are 6 for high and 7 for low.
        if (hrValue > 100)
        {
            sb.append("心率值正常偏高");
            sb.append(";");
            hrValueTv.setCompoundDrawables(null, null, paramUpIcon, null);
            tipTypes.add(6);
        }

        if (hrValue < 60)
        {
            sb.append("心率值正常偏低");
            sb.append(";");
            hrValueTv.setCompoundDrawables(null, null, paramDownIcon, null);
            tipTypes.add(7);
        }
        // Breathing rate is normal from 12 to 20 inclusive. Tip codes are 9 for high and 8 for
        // low.
        if (brValue > 20)
        {
            sb.append("呼吸频率正常偏高");
            sb.append(";");
            brValueTv.setCompoundDrawables(null, null, paramUpIcon, null);
            tipTypes.add(9);
        }

        if (brValue < 12)
        {
            sb.append("呼吸频率正常偏低");
            sb.append(";");
            brValueTv.setCompoundDrawables(null, null, paramDownIcon, null);
            tipTypes.add(8);
        }

        // A PI below 1 is flagged low with tip code 1. No upper limit is checked.
        if (piValue < 1)
        {
            sb.append("PI值正常偏低");
            sb.append(";");
            piValueTv.setCompoundDrawables(null, null, paramDownIcon, null);
            tipTypes.add(1);
        }
        // Appended after the findings in every case, even when findings were listed before it.
        sb.append("其他各项指标均在正常范围内");
        // 女性尿酸参考范围
        int menses = pref.getInfoMenses();
        // Only sex code 2 updates the uric-acid range text, by menses value. Other codes and
        // menses values keep the layout's text.
        if (position == 2)
        {
            if (menses == -1 || menses == 1)
            {
                uaStandardTv.setText("89-357");
            } else if (menses == 2)
            {
                uaStandardTv.setText("149-416");
            }
        }
        // Without a systolic value the pressure fields show "--" and the summary view is hidden.
        // The text is still set on it below.
        if (highValue <= 0)
        {
            sysValueTv.setText("--");
            diaValueTv.setText("--");
            sDValueTv.setText("--");
            findViewById(R.id.sys_ll).setVisibility(View.VISIBLE);
            analyseResultTv.setVisibility(View.GONE);
        } else
        {
            sysValueTv.setText("" + highValue);
            diaValueTv.setText("" + lowValue);
            sDValueTv.setText("" + (highValue - lowValue));
        }
        analyseResultTv.setText(sb.toString());
        oxygenValueTv.setText("" + oxygenValue);
        hrValueTv.setText("" + hrValue);
        brValueTv.setText("" + brValue);
        DecimalFormat df = new DecimalFormat("#.##");
        piValueTv.setText("" + df.format(piValue));
        // Hides the row for zero as well as negative values. Otherwise it shows the raw float.
        if (bsValue <= 0)
        {
            findViewById(R.id.bs_ll).setVisibility(View.GONE);
        } else
        {
            bsValueTv.setText("" + bsValue);
        }
        if (uaValue <= 0)
        {
            findViewById(R.id.ua_ll).setVisibility(View.GONE);
        } else
        {
            uaValueTv.setText("" + uaValue);
        }

        // Logged-out users see none of the profile-dependent rows, even when the record holds
        // sugar or uric-acid values.
        if (!loggedIn)
        {
            findViewById(R.id.bs_ll).setVisibility(View.GONE);
            findViewById(R.id.ua_ll).setVisibility(View.GONE);
            findViewById(R.id.bmi_ll).setVisibility(View.GONE);
            findViewById(R.id.logininfor_ll).setVisibility(View.GONE);
        }

    }

    /**
     * Created during construction, which happens on the main thread, so posted tasks run on that
     * thread.
     */
    Handler uiHandler = new Handler();

    private View.OnClickListener clickListener = new MonitorShareClickListener(this);

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public void onResponse(int responseType, Object arg)
    {
        // The callback may arrive off the main thread. Posting to uiHandler, which is created on
        // the main thread with the activity, runs the finish task on the UI thread.
        uiHandler.post(new MonitorShareFinishTask(MonitorAnalyseShareActivity.this));
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    private ApiCallback shareStateListener = new MonitorShareHealthTipCallback(this);
}
