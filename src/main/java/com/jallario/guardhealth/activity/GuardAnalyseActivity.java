/*
 * Shows the result of a monitoring session: five trend charts (heart rate, blood oxygen, blood
 * pressure, PI, breathing rate), a summary of out-of-range readings, the user's details and health
 * tips. onCreate calls initViews, which finds the views, creates the empty abnormal-reading lists
 * and configures each chart through setupChart. It then picks a path from the login state and the
 * "userSelection" extra: cached records from MonitorDataManager are drawn straight away, or, for a
 * logged-in user without that extra, history is requested from the server with
 * guardResponseCallback. When records are drawn, fillChartData must run for every chart before
 * showAbnormalSummary, because it fills the abnormal lists that the summary counts. The summary in
 * turn fills abnormalTypeCodes, which submitHealthTip sends when requesting tips; the click and
 * response handlers are separate classes constructed with this activity.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.manager.ApiCallback;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jallario.gh.GeneralHealthApplication;
import com.jallario.gh.R;
import com.jallario.gh.adapter.HealthTipItemAdapter;
import com.jallario.gh.base.TraceLog;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.bean.MonitorDataBean;
import com.jallario.gh.manager.MonitorDataManager;
import com.jallario.gh.manager.UserSession;
import com.jallario.gh.util.DensityUtil;
import com.jallario.gh.util.HttpUtil;
import com.jallario.gh.util.LoadingDialogHelper;
import com.jallario.gh.util.NumberStrings;
import com.jallario.gh.util.ToastUtil;
import com.jallario.chart.view.LoginHintPopup;
import com.jallario.chart.view.MyListView;
import com.jallario.chart.view.TrendChartView;
import com.jallario.chart.view.TrendPoint;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint({"SimpleDateFormat", "DefaultLocale"})
public class GuardAnalyseActivity extends GlobalActivity {
    // Pattern of the record time strings; showAbnormalSummary parses start and end with it to get
    // the session length, and fillChartData's substring(11, 16) relies on the same layout to cut
    // out "HH:mm".
    DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    HealthTipItemAdapter healthTipAdapter;
    private RelativeLayout backLayout;
    private TextView guardResultView;
    private TextView resultTitleView;
    private TextView nameLabel;
    private TextView nameView;
    private LinearLayout unloginLayout;
    private TextView regLoginView, regLoginSignView;
    private LoginHintPopup popupView;
    RelativeLayout addLayout;
    private ScrollView contentScroll;
    private TextView timeLabel, timeView;
    private TextView sexLabel, sexView;
    private TextView ageLabel, ageView;
    LinearLayout personInfoLayout;
    // Read from UserPrefs in initViews and decides the main branch in onCreate, so it is only
    // valid after initViews has run.
    private boolean loggedIn = false;
    Dialog loadingDialog;
    // Set true once the charts have been filled from records and false when there are no cached
    // records to show.
    boolean dataReady = false;
    // Created during construction on the main thread, so runnables posted to it (the dismiss
    // runnable in submitHealthTip) run on the UI thread.
    Handler uiHandler = new Handler();

    // These six lists are created empty in initViews and receive the end time of each reading that
    // fillChartData finds outside its threshold; their sizes are the counts shown by
    // showAbnormalSummary.
    private ArrayList heartRateAbnormals;
    private ArrayList lowPressureAbnormals;
    private ArrayList piAbnormals;
    private ArrayList oxygenAbnormals;
    private ArrayList highPressureAbnormals;
    private ArrayList breathAbnormals;

    @SuppressWarnings("rawtypes")
    List tipList = new ArrayList();
    private MyListView healthTipList;
    private TextView healthTipView, abnormalAnalyseView;
    private LinearLayout guardTipLayout;
    TextView hrAbnormalView, oxyAbnormalView, sysAbnormalView, diaAbnormalView, brAbnormalView, piAbnormalView;
    ImageView hrArrowImage, oxyArrowImage, sysArrowImage, diaArrowImage, brArrowImage, piArrowImage;
    // Tip creation time from the "healthtiptime" extra, sent with the random-tip request and the
    // userSelection 2 request.
    String createTime;
    // Readings behind every chart, taken from MonitorDataManager's cached list in onCreate;
    // showAbnormalSummary needs it non-empty because it reads the first and last entries.
    List<MonitorDataBean> records;
    private LinearLayout contentLayout;
    // From the "userSelection" extra; when true, a logged-in user sees cached data and tips are
    // requested by abnormality type instead of by selection.
    private boolean userSelected = false;
    // From the "type" extra, -1 when absent; in submitHealthTip any other value switches the
    // request to userSelection 3.
    private int guardType = -1;
    private List abnormalTypes = new ArrayList();
    // Numeric abnormality codes appended by showAbnormalSummary and joined with "-" for the tip
    // request, e.g. abnormal heart rate and oxygen give [6, 7, 9] and the string "6-7-9".
    List abnormalTypeCodes = new ArrayList();
    TrendChartView heartRateChart, oxygenChart, bloodPressureChart, piChart, breathChart;

    // Shared by the back button, the add layout and the register/login link.
    private View.OnClickListener clickListener = new GuardAnalyseClickListener(this);

    // Response handler object constructed with this activity.
    ApiCallback guardDataCallback = new ShareResponseCallback(this);

    // Receives tip responses from both loadHealthSuggestion and getHealthSuggestByRandom in
    // submitHealthTip.
    private ApiCallback requestListener = new HealthTipLoadCallback(this);

    private ApiCallback guardCallback = new GuardBarCallback(this);

    // Passed to getHistoryDataList in requestGuardData for the server history of a logged-in user.
    private ApiCallback guardResponseCallback = new MonitorDataCallback(this);


    /**
     * 初始化单个图表数据
     * @param chart
     */
    @SuppressWarnings({"unchecked"})
    private void setupChart(TrendChartView chart) {
        // Font-size setting 0 to 3 from preferences; styleChart turns it into text sizes before
        // the metric-specific setup below.
        int fontSize = UserPrefs.getInstance().getFontSize();
        styleChart(chart, fontSize);

        chart.setShowRangeBand(true);

        List<Integer> goodValues;

        goodValues = new ArrayList<>();
        // The chart is matched by identity against the five chart fields; any other chart only
        // gets the styling and the range band flag.
        if (chart.equals(heartRateChart)) {
            chart.setTitle("心率");
            chart.setUnit("次/分钟");

            // The drawn band starts at 55 while fillChartData counts heart rates below 60 as
            // abnormal, so the band and the threshold have to be changed separately.
            chart.setBandLow(55f);
            chart.setBandHigh(100f);
            chart.setUpperLimit(200f);

            // Ascending scale values from 0 up to the upper limit, handed to setAverageValues;
            // each chart builds its own list.
            goodValues.add(0);
            goodValues.add(20);
            goodValues.add(55);
            goodValues.add(100);
            goodValues.add(120);
            goodValues.add(200);
            chart.setAverageValues(goodValues);
        } else if (chart.equals(oxygenChart)) {
            chart.setTitle("血氧");

            // Band is 94 to 100, and fillChartData counts oxygen below 94 or above 110 as
            // abnormal.
            chart.setBandLow(94f);
            chart.setBandHigh(100f);

            chart.setUnit("%");

            // Only the oxygen chart calls setLowerLimit.
            chart.setLowerLimit(70f);
            chart.setUpperLimit(100f);

            goodValues.add(0);
            goodValues.add(70);
            goodValues.add(80);
            goodValues.add(90);
            goodValues.add(94);
            goodValues.add(100);
            chart.setAverageValues(goodValues);
        } else if (chart.equals(bloodPressureChart)) {
            chart.setTitle("血压");
            chart.setUnit("mmHg");

            // One band of 60 to 139 covers both lines, while fillChartData uses 90 to 140 for
            // systolic and 60 to 90 for diastolic readings.
            chart.setBandLow(60f);
            chart.setBandHigh(139f);

            chart.setUpperLimit(260f);

            goodValues.add(0);
            goodValues.add(30);
            goodValues.add(60);
            goodValues.add(90);
            goodValues.add(140);
            goodValues.add(180);
            goodValues.add(260);
            chart.setAverageValues(goodValues);
        } else if (chart.equals(piChart)) {
            chart.setTitle("PI");
            chart.setUnit("");

            // Band 1 to 25 matches the PI abnormal threshold in fillChartData, and the upper limit
            // equals the band top.
            chart.setBandLow(1f);
            chart.setBandHigh(25f);

            chart.setUpperLimit(25f);

            goodValues.add(0);
            goodValues.add(1);
            goodValues.add(5);
            goodValues.add(10);
            goodValues.add(25);
            chart.setAverageValues(goodValues);
        } else if (chart.equals(breathChart)) {
            chart.setTitle("呼吸频率");
            chart.setUnit("次/分钟");

            goodValues.add(0);
            // Breathing rates are whole numbers, so a band top of 20.9 puts every value up to 20
            // inside and 21 outside, matching the threshold breath > 20 in fillChartData.
            chart.setBandLow(12f);
            chart.setBandHigh(20.9f);

            goodValues.add(12);
            goodValues.add(20);
            goodValues.add(24);
            goodValues.add(30);
            chart.setAverageValues(goodValues);

            chart.setUpperLimit(30f);
        }
    }

    // Converts the font-size setting into title, x-label and value text sizes for one chart.
    private void styleChart(TrendChartView chart, int fontSize) {
        float titleFontSize, xAxisFontSize, valueFontSize;
        // Each step up adds 2 dp to all three sizes; a setting outside 0 to 3 gives size 0.
        switch (fontSize) {
            case 0:
                titleFontSize = 12f;
                xAxisFontSize = 8f;
                valueFontSize = 10f;
                break;
            case 1:
                titleFontSize = 14f;
                xAxisFontSize = 10f;
                valueFontSize = 12f;
                break;
            case 2:
                titleFontSize = 16f;
                xAxisFontSize = 12f;
                valueFontSize = 14f;
                break;
            case 3:
                titleFontSize = 18f;
                xAxisFontSize = 14f;
                valueFontSize = 16f;
                break;
            default:
                titleFontSize = 0;
                xAxisFontSize = 0;
                valueFontSize = 0;
                break;
        }

        // Sizes are given in dp and converted to pixels with DensityUtil before being set on the
        // chart.
        chart.setTitleTextSize(DensityUtil.dpToPx(this, titleFontSize));

        chart.setXLabelTextSize(DensityUtil.dpToPx(this, xAxisFontSize));

        chart.setValueTextSize(DensityUtil.dpToPx(this, valueFontSize));

        List<MonitorDataBean> overviewList = new ArrayList<>();

        for (int i = 0; i < 20; i++) {
            MonitorDataBean item = new MonitorDataBean();
            item.setMonitorHigh(i + 120);
            item.setMonitorLow(i + 60);
            item.setRecordEndTime("2016-11-09 10:" + (i + 45));
            overviewList.add(item);
        }
    }

    /**
     * 初始化异常图表数据
     * @param dateFormat
     */
    void showAbnormalSummary(DateFormat dateFormat) {
        // Fills the time range and the result sentence from records and the abnormal lists, so it
        // has to run after fillChartData has been called for every chart; each call appends to
        // abnormalTypeCodes again.
        TraceLog.logWithCaller("initAbnormal");
        StringBuilder timeRangeText = new StringBuilder();
        String startTime;
        Date start = null;
        // Without the "interupt" flag the start time comes from the "guardStartTime" extra; with
        // it, the first record's end time is used.
        if (getIntent().getExtras().getBoolean("interupt") == false) {
            startTime = getIntent().getExtras().getString("guardStartTime");
        } else {
            startTime = records.get(0).getRecordEndTime();
        }
        TraceLog.logWithCaller("starttime=" + startTime);
        // Drops the last three characters (":ss"), so "yyyy-MM-dd HH:mm:ss" becomes "yyyy-MM-dd
        // HH:mm".
        timeRangeText.append(startTime.substring(0, startTime.length() - 3));
        String endTime = records.get(records.size() - 1).getRecordEndTime();
        TraceLog.logWithCaller("starttimeendtime=" + endTime);
        // Takes only the time part of the last record after the space and trims the seconds,
        // giving a range such as "yyyy-MM-dd 10:15-11:45".
        timeRangeText.append("-").append(endTime.split(" ")[1].substring(0, endTime.split(" ")[1].length() - 3));
        Date end;
        long monitorDuration = 0;
        // If either time fails to parse, monitorDuration stays 0 and the sentence reports 0 hours
        // 0 minutes.
        try {
            start = dateFormat.parse(startTime);
            end = dateFormat.parse(endTime);
            monitorDuration = end.getTime() - start.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        StringBuilder sb = new StringBuilder();
        // Whole hours and leftover minutes, e.g. 5,400,000 ms gives 5400000/1000/60/60 = 1 hour
        // and 90 % 60 = 30 minutes.
        sb.append("本次共监护" + ((int) (monitorDuration / 1000 / 60 / 60)) + "小时"
                + ((int) (monitorDuration / 1000 / 60 % 60)) + "分钟" + ",监护结果显示:");
        timeView.setText(timeRangeText.toString());
        List<String> list = new ArrayList<>();
        // 心率
        if (heartRateAbnormals.size() > 0) {
            hrAbnormalView.setText("心率超出参考值" + heartRateAbnormals.size() + "次");
            list.add("心率");
            // Heart rate adds two codes (6 and 7) while the other metrics add one each.
            abnormalTypeCodes.add(6);
            abnormalTypeCodes.add(7);
        }
        // 血氧
        if (oxygenAbnormals.size() > 0) {
            oxyAbnormalView.setText("血氧超出参考值" + oxygenAbnormals.size() + "次");
            list.add("血氧");
            abnormalTypeCodes.add(9);
        }
        // 高压
        if (highPressureAbnormals.size() > 0) {
            sysAbnormalView.setText("高压超出参考值" + highPressureAbnormals.size() + "次");
            list.add("高压");
            abnormalTypeCodes.add(2);
        }
        // 低压
        if (lowPressureAbnormals.size() > 0) {
            diaAbnormalView.setText("低压超出参考值" + lowPressureAbnormals.size() + "次");
            list.add("低压");
            abnormalTypeCodes.add(3);
        }
        // 呼吸频率
        if (breathAbnormals.size() > 0) {
            brAbnormalView.setText("呼吸频率超出参考值" + breathAbnormals.size() + "次");
            list.add("呼吸频率");
            abnormalTypeCodes.add(8);
        }
        // PI
        if (piAbnormals.size() > 0) {
            piAbnormalView.setText("PI超出参考值" + piAbnormals.size() + "次");
            // PI gets a text and a name in the sentence but adds no type code.
            list.add("PI");
        }
        // Code 1 is added only when no other code was added, which includes the case where PI is
        // the only abnormal metric.
        if (abnormalTypeCodes.size() == 0) {
            //无异常 code=1
            abnormalTypeCodes.add(1);
        }
        if (list.size() > 0) {
            sb.append("有");
        }
        // Joins the names with commas and closes with the out-of-range phrase, e.g. ["心率", "血氧"]
        // gives "有心率,血氧在参考值范围外波动;" followed by the "其他各项指标" sentence.
        for (int i = 0; i < list.size(); i++) {
            sb.append(list.get(i));
            if (i < list.size() - 1) {
                sb.append(",");
            }
            if (i == list.size() - 1) {
                sb.append("在参考值范围外波动;");
            }

        }
        if (list.size() > 0) {
            sb.append("其他各项指标均在参考值范围内正常波动。");
        } else {
            sb.append("各项指标均在参考值范围内正常波动。");
        }
        guardResultView.setText(sb.toString());
        // Hides the not-logged-in layout whenever a summary is shown.
        findViewById(R.id.unloginsign_ll).setVisibility(View.GONE);
    }

    // Sets the result, tip and person-info text sizes from the 0 to 3 setting;
    // TextView.setTextSize takes sp, and any other setting leaves both sizes at 0.
    private void setTextSizes(int fontSize) {
        float contentFontSize = 0;
        float titleFontSize = 0;
        switch (fontSize) {
            case 0:
                contentFontSize = 11;
                titleFontSize = 16;

                break;
            case 1:
                contentFontSize = 13;
                titleFontSize = 18;

                break;
            case 2:
                contentFontSize = 15;
                titleFontSize = 20;

                break;
            case 3:
                contentFontSize = 17;
                titleFontSize = 22;

                break;

            default:
                break;
        }
        // Title size goes to the two headings, content size to the result sentence and the
        // label/value pairs.
        resultTitleView.setTextSize(titleFontSize);
        healthTipView.setTextSize(titleFontSize);
        guardResultView.setTextSize(contentFontSize);
        nameLabel.setTextSize(contentFontSize);
        nameView.setTextSize(contentFontSize);
        sexLabel.setTextSize(contentFontSize);
        sexView.setTextSize(contentFontSize);
        ageLabel.setTextSize(contentFontSize);
        ageView.setTextSize(contentFontSize);
        timeLabel.setTextSize(contentFontSize);
        timeView.setTextSize(contentFontSize);
    }

    /**
     * 填充每个图表的数据
     * @param chart
     */
    void fillChartData(TrendChartView chart) {
        // Builds one chart's x labels, data points and statistics from records, and appends the
        // end time of each out-of-range reading to that metric's abnormal list. Filling the same
        // chart twice therefore counts its abnormal readings twice.
        List<String> dataTime = new ArrayList<>();
        List<TrendPoint> primary = new ArrayList<>();
        List<TrendPoint> secondaryOutside = null;
        List<TrendPoint> extraValues = null;
        // Only blood pressure has a second line (diastolic) and an extra series; for the other
        // charts both stay null.
        if (chart.equals(bloodPressureChart)) {
            secondaryOutside = new ArrayList<>();
            extraValues = new ArrayList<>();
        }
        if (records != null) {
            for (int i = 0; i < records.size(); i++) {
                MonitorDataBean temp = records.get(i);
                // Characters 11 to 16 of "yyyy-MM-dd HH:mm:ss" are "HH:mm", used as the x-axis
                // label.
                dataTime.add(temp.getRecordEndTime().substring(11, 16));

                TrendPoint main = null;
                TrendPoint outside = null;
                TrendPoint extra = null;
                if (chart == heartRateChart) {

                    int hr = temp.getMonitorRate();
                    // Heart rate is abnormal outside 60 to 100, both ends inclusive as normal.
                    if (hr > 100 || hr < 60) {
                        heartRateAbnormals.add(temp.getRecordEndTime());
                    }
                    main = new TrendPoint(Objects.requireNonNull(chart), i, hr);
                } else if (chart == oxygenChart) {
                    int lowbs = temp.getMonitorOxygen();
                    if (lowbs > 110 || lowbs < 94) {
                        oxygenAbnormals.add(temp.getRecordEndTime());
                    }
                    main = new TrendPoint(Objects.requireNonNull(chart), i, lowbs);
                } else if (chart == bloodPressureChart) {
                    int high = temp.getMonitorHigh();
                    int low = temp.getMonitorLow();
                    // Systolic is abnormal outside 90 to 140 and diastolic outside 60 to 90,
                    // checked independently, so one reading can add to both lists.
                    if (high > 140 || high < 90) {
                        highPressureAbnormals.add(temp.getRecordEndTime());
                    }
                    if (low > 90 || low < 60) {
                        lowPressureAbnormals.add(temp.getRecordEndTime());
                    }
                    // Low becomes the second line, high the main line, and the extra series holds
                    // their gap, e.g. 120/80 gives 40.
                    outside = new TrendPoint(Objects.requireNonNull(chart), i, low);
                    extra = new TrendPoint(Objects.requireNonNull(chart), i, high - low);
                    main = new TrendPoint(Objects.requireNonNull(chart), i, high);
                } else if (chart == piChart) {
                    float pi = temp.getPi();
                    if (pi > 25 || pi < 1) {
                        piAbnormals.add(temp.getRecordEndTime());
                    }
                    main = new TrendPoint(Objects.requireNonNull(chart), i, pi);
                } else if (chart == breathChart) {
                    int breath = temp.getMonitorBreath();
                    if (breath > 20 || breath < 12) {
                        breathAbnormals.add(temp.getRecordEndTime());
                    }
                    main = new TrendPoint(Objects.requireNonNull(chart), i, breath);
                }
                // A chart that matches none of the five adds a null point for each record.
                primary.add(main);
                if (secondaryOutside != null) {
                    secondaryOutside.add(outside);
                }
                if (extraValues != null) {
                    extraValues.add(extra);
                }
            }

            // Average, max and min of the main line; e.g. 72, 80 and 91 give sum 243, average 81,
            // max 91 and min 72. The average is truncated by the int cast.
            float sum = 0;
            int count = 0;
            float max = 0;
            float min = 100;
            for (int index = 0; index < primary.size(); index++) {
                float temp = primary.get(index).getValue();
                if (max < temp) {
                    max = temp;
                }
                // the first value always sets the minimum, values may lie above the initial 100
                if (count == 0 || min > temp) {
                    min = temp;
                }
                sum = sum + temp;
                count++;
            }
            // With no points the average text is not set, while the max and min texts show their
            // start values 0 and 100.
            if (count > 0) {
                chart.setAverageText("平均值:" + ((int) (sum / count)));
            }
            // Max is shown as a whole number, min through NumberStrings.formatTwoDecimals so
            // fractional PI values keep their decimals.
            chart.setMaxText("最大值:" + ((int) max));
            chart.setMinText("最小值:" + (NumberStrings.formatTwoDecimals(min)));

            // Second pass over the diastolic values appends "/value" to each text, e.g.
            // "平均值:120/80".
            if (secondaryOutside != null) {
                sum = 0;
                count = 0;
                max = 0;
                min = 100;
                for (int index = 0; index < secondaryOutside.size(); index++) {
                    float temp = secondaryOutside.get(index).getValue();
                    if (max < temp) {
                        max = temp;
                    }
                    if (count == 0 || min > temp) {
                        min = temp;
                    }
                    sum = sum + temp;
                    count++;
                }
                if (count > 0) {
                    chart.setAverageText(chart.getAverageText() + "/" + ((int) (sum / count)));
                }
                chart.setMaxText(chart.getMaxText() + "/" + ((int) max));
                chart.setMinText(chart.getMinText() + "/" + ((int) min));
            }
            chart.setXValues(dataTime);

            // With more than four labels only every (size / 4)-th is shown, e.g. 10 labels give a
            // step of 2; four or fewer show all.
            if (dataTime.size() > 4) {
                int unit = dataTime.size() / 4;
                chart.setXLabelSparsity(true, unit);
            } else {
                chart.setSparseXLabels(false);

            }
            // Null secondary and extra lists are passed for the single-line charts.
            chart.setSecondaryEntries(secondaryOutside);
            chart.setExtraValues(extraValues);
            chart.setPrimaryEntries(primary);

        }
        // Redraws even when records is null, leaving the chart with only its setup.
        chart.invalidate();
    }

    // Asks the server for the user's history with monitorType 3; the result arrives in
    // guardResponseCallback.
    private void requestGuardData() {
        // Without a network only a toast is shown and the loading dialog is never opened.
        if (!HttpUtil.isNetworkConnected(this)) {
            ToastUtil.showToast(this, "网络异常，请检查网络");
        } else {
            // The dialog is shown before the request; the JSON failure branch closes it again.
            loadingDialog.show();
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("userId", UserPrefs.getInstance().getUserId());
                jsonObject.put("monitorType", 3);
                MonitorDataManager.getInstance().getHistoryDataList(jsonObject, guardResponseCallback);
            } catch (JSONException e) {
                loadingDialog.dismiss();

                e.printStackTrace();
            }
        }
    }

    // Used when a logged-in user has no cached records: shows the hint layout with a centred
    // message and hides the register/login link.
    final void showNoMonitorTip() {
        regLoginView = findViewById(R.id.reglog_tv);
        unloginLayout.setVisibility(View.VISIBLE);
        TextView unLoginView = findViewById(R.id.unlogintext_tv);
        unLoginView.setText("您还未进行过监护，请返回监护。");
        unLoginView.setGravity(Gravity.CENTER);
        regLoginView.setVisibility(View.GONE);
    }

    // Used when no one is logged in and nothing is cached: shows the hint layout, hides the
    // message text and wires the register/login link to clickListener.
    private void showUnmonitorTip() {
        unloginLayout.setVisibility(View.VISIBLE);
        findViewById(R.id.unmonitor_tv).setVisibility(View.GONE);
        regLoginView = findViewById(R.id.reglog_tv);
        regLoginView.setOnClickListener(clickListener);
    }

    // Used when no one is logged in but cached records exist: shows the login hint and then draws
    // the cached records the same way the logged-in cached path does.
    private void showUnloginTip() {
        //未登录则显示登陆链接,显示之前监护的结果
        regLoginSignView.setVisibility(View.VISIBLE);
        String text = "您还未登录账号，登录可对测量数据进行个体校准，且能将体检数据存储到云端，方便随时回看，得到更精确的个性化分析报告。马上注册登录>>";
        SpannableString signText = new SpannableString(text);
        LoginLinkSpan loginSpan = new LoginLinkSpan(this);
        // The last 8 characters are exactly "马上注册登录>>", so only that phrase is clickable; editing
        // the text means adjusting this count.
        signText.setSpan(loginSpan, signText.length() - 8, signText.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        regLoginSignView.setText(signText);
        regLoginSignView.setMovementMethod(LinkMovementMethod.getInstance());

        // Every chart is filled before showAbnormalSummary so the abnormal lists are complete when
        // it counts them.
        fillChartData(heartRateChart);
        fillChartData(oxygenChart);
        fillChartData(bloodPressureChart);
        fillChartData(piChart);
        fillChartData(breathChart);
        showAbnormalSummary(dateFormat);

        dataReady = true;

        personInfoLayout.setFocusable(true);
        personInfoLayout.setFocusableInTouchMode(true);
        personInfoLayout.requestFocus();
    }

    // Must run before any chart is filled: it creates the abnormal lists that fillChartData
    // appends to and the loading dialog that requestGuardData shows.
    private void initViews() {
        GeneralHealthApplication.getInstance().addActivity(this);
        personInfoLayout = findViewById(R.id.personinfor_ll);
        loadingDialog = LoadingDialogHelper.createLoadingDialog(this, "正在加载数据...");
        // Login state is read here once and not refreshed later in the activity's life.
        loggedIn = UserPrefs.getInstance(this).isLogin();

        unloginLayout = findViewById(R.id.unloginsign_ll);
        popupView = new LoginHintPopup(this, null);

        // 监护结果
        guardResultView = findViewById(R.id.guard_result_tv);
        addLayout = findViewById(R.id.add_rl);
        resultTitleView = findViewById(R.id.guardresulttitle_tv);
        // 人员信息
        nameLabel = findViewById(R.id.nametext_tv);
        sexLabel = findViewById(R.id.sextext_tv);
        ageLabel = findViewById(R.id.agetext_tv);
        timeLabel = findViewById(R.id.timetext_tv);
        addLayout.setOnClickListener(clickListener);
        // 异常显示
        hrAbnormalView = findViewById(R.id.hrabtext_tv);
        oxyAbnormalView = findViewById(R.id.oxyabtext_tv);
        sysAbnormalView = findViewById(R.id.sysabtext_tv);
        diaAbnormalView = findViewById(R.id.diaabtext_tv);
        brAbnormalView = findViewById(R.id.brabtext_tv);
        piAbnormalView = findViewById(R.id.piabtext_tv);
        //健康小贴士
        healthTipView = findViewById(R.id.healthtiptext_tv);
        //返回
        backLayout = findViewById(R.id.back_rl);
        backLayout.setOnClickListener(clickListener);
        //链接到登录注册页面
        regLoginSignView = findViewById(R.id.regloginsign_tv);

        // 异常下拉图标
        hrArrowImage = findViewById(R.id.hr_arrowdownimg_iv);
        oxyArrowImage = findViewById(R.id.oxy_arrowdownimg_iv);
        sysArrowImage = findViewById(R.id.sys_arrowdownimg_iv);
        diaArrowImage = findViewById(R.id.dia_arrowdownimg_iv);
        brArrowImage = findViewById(R.id.br_arrowdownimg_iv);
        piArrowImage = findViewById(R.id.pi_arrowdownimg_iv);
        // 健康小贴士
        healthTipList = findViewById(R.id.healthtip_lv);
        // The adapter starts empty; tips are requested separately in submitHealthTip.
        healthTipAdapter = new HealthTipItemAdapter(getApplicationContext());
        healthTipList.setAdapter(healthTipAdapter);
        // 心率预警
        heartRateAbnormals = new ArrayList<String>();
        // 血氧预警
        oxygenAbnormals = new ArrayList<String>();
        // 高压预警
        highPressureAbnormals = new ArrayList<String>();
        // 低压预警
        lowPressureAbnormals = new ArrayList<String>();
        // PI预警
        piAbnormals = new ArrayList<String>();
        // 呼吸频率预警
        breathAbnormals = new ArrayList<String>();
        // 异常分析
        abnormalAnalyseView = findViewById(R.id.abnormalanalyse_tv);
        String abText = "运动、药物等多种原因均能造成指标值超出参考值，请结合自身情况参考改善建议。建议进一步分析排查原因>>";
        SpannableString analyseText = new SpannableString(abText);
        FurtherAnalysisSpan analyseLinkSpan = new FurtherAnalysisSpan(this);
        // The last 13 characters are "建议进一步分析排查原因>>", the part made clickable through
        // FurtherAnalysisSpan.
        analyseText.setSpan(analyseLinkSpan, analyseText.length() - 13, analyseText.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        abnormalAnalyseView.setText(analyseText);
        abnormalAnalyseView.setMovementMethod(LinkMovementMethod.getInstance());
        // The analysis link starts hidden; nothing in this class makes it visible.
        abnormalAnalyseView.setVisibility(View.GONE);
        //内容部分布局
        contentLayout = findViewById(R.id.content_ll);
        //滚动部分布局
        contentScroll = findViewById(R.id.content_sv);
        timeView = findViewById(R.id.time_tv);
        nameView = findViewById(R.id.name_tv);
        sexView = findViewById(R.id.sex_tv);
        ageView = findViewById(R.id.age_tv);
        heartRateChart = findViewById(R.id.tchart_01);
        oxygenChart = findViewById(R.id.tchart_02);
        bloodPressureChart = findViewById(R.id.tchart_03);
        piChart = findViewById(R.id.tchart_04);
        breathChart = findViewById(R.id.tchart_05);

        // Charts are configured right after lookup, before onCreate fills them with data.
        setupChart(heartRateChart);
        setupChart(oxygenChart);
        setupChart(bloodPressureChart);
        setupChart(piChart);
        setupChart(breathChart);

        guardTipLayout = findViewById(R.id.guard_tip_ll);
    }

    /**
     * to get health tips from server
     */
    final void submitHealthTip() {
        // Without the "interupt" flag no tips are requested and only an open loading dialog is
        // closed.
        if (getIntent().getExtras().getBoolean("interupt") == false) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } else {
            // Shows the tip area, then sends one of three request shapes to the same
            // requestListener.
            guardTipLayout.setVisibility(View.VISIBLE);
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("userId", UserPrefs.getInstance().getUserId());
                // 根据typelist获取健康小贴士
                if (userSelected) {
                    // Joins the codes from showAbnormalSummary with "-", e.g. [2, 3] gives "2-3";
                    // if records were null the summary never ran and the list is empty.
                    StringBuffer abnormalParams = new StringBuffer();
                    int typeCount = abnormalTypeCodes.size();
                    for (int i = 0; i < typeCount; i++) {
                        abnormalParams.append(abnormalTypeCodes.get(i));
                        if (i < typeCount - 1) {
                            abnormalParams.append("-");
                        }
                    }
                    jsonObject.put("typeList", abnormalParams.toString());
                    jsonObject.put("suggestType", 2);
                    jsonObject.put("createTime", createTime);
                    jsonObject.put("tipSex", UserPrefs.getInstance().getSex());
                    jsonObject.put("tipAge", Integer.parseInt(UserPrefs.getInstance().getAge()));
                    // Smoking, drinking and sport are flipped for the request: a stored 1 is sent
                    // as 0 and any other value as 1.
                    jsonObject.put("tipSmoke", UserPrefs.getInstance().getInfoSmoke() == 1 ? 0 : 1);
                    jsonObject.put("tipDrink", UserPrefs.getInstance().getInfoDrink() == 1 ? 0 : 1);
                    jsonObject.put("tipSport", UserPrefs.getInstance().getInfoSport() == 1 ? 0 : 1);
                    UserSession.getInstance().getHealthSuggestByRandom(jsonObject, requestListener);
                } else {
                    // A guard type from the intent asks for userSelection 3; without one,
                    // userSelection 2 is sent together with createTime.
                    if (guardType != -1) {
                        jsonObject.put("userSelection", 3);
                        jsonObject.put("suggestType", 2);
                        UserSession.getInstance().loadHealthSuggestion(jsonObject, requestListener);
                    } else {
                        jsonObject.put("userSelection", 2);
                        jsonObject.put("createTime", createTime);
                        UserSession.getInstance().loadHealthSuggestion(jsonObject, requestListener);
                    }

                }
            } catch (JSONException e) {
                // Closing the dialog is posted through uiHandler instead of being done inline.
                uiHandler.post(new DismissGuardAnalyseRunnable(this));
                e.printStackTrace();
            }
        }

    }

    // Inflates the layout, runs initViews, reads the intent extras and picks one of four paths:
    // logged in with cached data, logged in with server request, not logged in with cached data,
    // or not logged in with nothing to show.
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guardanalyse);
        int sdk = Build.VERSION.SDK_INT;
        // The top margin view is shown only on API level 19 and above.
        if (sdk >= 19) {
            findViewById(R.id.margintopll).setVisibility(View.VISIBLE);
        }
        initViews();
        // The extras are read after initViews; initViews does not depend on them.
        userSelected = getIntent().getBooleanExtra("userSelection", false);

        guardType = getIntent().getIntExtra("type", -1);
        if (loggedIn) {
            String name = UserPrefs.getInstance(this).getUsername();
            nameView.setText(name);
            String sex = UserPrefs.getInstance(this).getSex() == 1 ? "男" : "女";
            sexView.setText(sex);
            String age = UserPrefs.getInstance(this).getAge();
            ageView.setText(age);
            if (userSelected) {
                // Logged-in users with the selection flag reuse the cached list instead of asking
                // the server.
                records = MonitorDataManager.getInstance().getCachedList();
                if (records == null) {
                    dataReady = false;
                    showNoMonitorTip();
                } else {
                    createTime = getIntent().getStringExtra("healthtiptime");
                    fillChartData(heartRateChart);
                    fillChartData(oxygenChart);
                    fillChartData(bloodPressureChart);
                    fillChartData(piChart);
                    fillChartData(breathChart);
                    showAbnormalSummary(dateFormat);
                    dataReady = true;

                    personInfoLayout.setFocusable(true);
                    personInfoLayout.setFocusableInTouchMode(true);
                    personInfoLayout.requestFocus();
                }
                // Called whether or not cached records existed.
                submitHealthTip();
            } else {
                // Charts are not filled on this path here; requestGuardData only starts the
                // request.
                requestGuardData();
            }
        } else {//未登录情况
            // Without login only the cached list can be shown; nothing is requested from the
            // server.
            records = MonitorDataManager.getInstance().getCachedList();
            if (records != null) {
                dataReady = true;
                showUnloginTip();
            } else {
                dataReady = false;
                showUnmonitorTip();
            }
            // Tips are requested on both not-logged-in paths, subject to the "interupt" check
            // inside submitHealthTip.
            submitHealthTip();
        }

        // Applied last, after every text view has been found in initViews.
        setTextSizes(UserPrefs.getInstance().getFontSize());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

}
