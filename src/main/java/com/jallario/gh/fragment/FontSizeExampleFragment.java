/*
 * Builds one of three font-size preview screens, chosen by the integer "type" argument that
 * onCreate reads: a home monitor panel, a measurement result table, or a trend screen with one
 * configured chart of paired high and low readings. onCreateView inflates the matching layout into
 * rootLayout and caches its TextViews and charts in fields, and the later size setters depend on
 * those fields. applyFontSizeLevel sends a level from 0 to 3 to the setter for the current screen,
 * which maps the level to fixed text sizes. The trend screen also fills its chart with generated
 * sample readings and derives average, maximum and minimum captions from them.
 */
package com.jallario.gh.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallario.gh.R;
import com.jallario.gh.bean.MonitorDataBean;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.util.DensityUtil;
import com.jallario.gh.util.NumberStrings;
import com.jallario.chart.view.TrendChartView;
import com.jallario.chart.view.TrendPoint;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 字体尺寸示例Fragment
 */
public class FontSizeExampleFragment extends CommonFragment {
    /**
     * Root view of whichever layout onCreateView inflated. Every init method looks up its views
     * inside it, and it is the view returned to the framework.
     */
    private LinearLayout rootLayout;
    /** 首页监护相关控件 */
    TextView homeBpLabel;
    TextView homeBpUnit;
    TextView homeOxygenLabel;
    TextView homeOxygenUnit;
    TextView homeHrLabel;
    TextView homeHrUnit;
    TextView homeBrLabel;
    TextView homeBrUnit;
    TextView homePiLabel;
    
    /** 结果页面相关控件 */
    TextView monitorResultTitle;
    TextView  nameLabel;
    TextView  nameValue;
    TextView  ageLabel;
    TextView  ageValue;
    TextView  sexLabel;
    TextView  sexValue;
    TextView  timeLabel;
    TextView  timeValue;
    TextView  indexLabel;
    TextView  measureLabel;
    TextView  unitLabel;
    TextView  referenceLabel;
    TextView  sysLabel;
    TextView  sysValue;
    TextView  sysUnitLabel;
    TextView  sysStandardValue;
    TextView  diaLabel;
    TextView  diaValue;
    TextView  diaUnit;
    TextView  diaStandardValue;
    TextView  sdLabel;
    TextView  sdValue;
    TextView  sdUnit;
    TextView  sdStandardValue;
    TextView  oxygenLabel;
    TextView  oxygenValue;
    TextView  oxygenUnit;
    TextView  oxygenStandardValue;
    TextView  heartRateLabel;
    TextView  heartRateValue;
    TextView  heartRateUnit;
    TextView  heartRateStandardValue;
    TextView  breathRateLabel;
    TextView  breathRateValue;
    TextView  breathRateUnit;
    TextView  breathRateStandardValue;
    TextView  piLabel;
    TextView  piValue;
    TextView  piUnit;
    TextView  piStandardValue;
    TextView  bsLabel;
    TextView  bsValue;
    TextView  bsUnit;
    TextView  bsStandardValue;
    TextView  bmiLabel;
    TextView  bmiValue;
    TextView  bmiUnit;
    TextView  bmiStandardValue;
    
    /** 趋势页面相关控件 */
    TextView trendTitleLabel;
    TextView  trendNameLabel;
    TextView  trendNameValue;
    TextView  trendAgeLabel;
    TextView  trendAgeValue;
    TextView  trendSexLabel;
    TextView  trendSexValue;
    TextView  trendTimeLabel;
    TextView  trendTimeValue;
    /**
     * initTrendViews styles and fills only trendChart3; the other charts are looked up but keep
     * their layout settings, though styleTrendChart and setTrendData still branch on all five.
     */
    private TrendChartView trendChart1;
    private TrendChartView trendChart2;
    private TrendChartView trendChart3;
    private TrendChartView trendChart4;
    private TrendChartView trendChart5;
    
    /** 当前fragment类型：0首页;1结果页;2趋势图 */
    private int fragmentType = 0;
    
    /**
     * 构造FontSizeExampleFragment
     * @param _args 参数
     */
    public FontSizeExampleFragment(Bundle _args){
        // Stores the bundle as the fragment arguments, which onCreate reads for the "type" key;
        // the framework keeps these arguments when it recreates the fragment.
        setArguments(_args);
    }
    
    /**
     * The framework uses this constructor when it recreates the fragment. onCreate reads the
     * arguments without a null check, so they must be supplied through setArguments.
     */
    public FontSizeExampleFragment(){
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        Bundle args = getArguments();
        // Bundle.getInt returns 0 when the key is absent, so a missing type falls back to the home
        // screen. The value must be set before onCreateView, which switches on it.
        fragmentType = args.getInt("type");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        
        // Each case inflates with no parent and replaces rootLayout on every view creation. A type
        // outside 0 to 2 inflates nothing and returns whatever rootLayout already holds, which is
        // null on first creation.
        switch (fragmentType) {
            case 0://首页
                initHomeMonitorViews(inflater);
                break;
            case 1://结果页
                // The result and trend layouts are inflated here, while the home layout is
                // inflated inside its own init method. Every init method reads from rootLayout, so
                // this assignment has to come before it.
                rootLayout = (LinearLayout)inflater.inflate(R.layout.fontsizeresult, null);
                initResultViews();
                break;
            case 2://趋势图
                rootLayout = (LinearLayout)inflater.inflate(R.layout.fontsizetrend, null);
                initTrendViews();
                break;
        }
        
        return rootLayout;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    
    /**
     * Inflates the home layout itself and caches five label views and four unit views;
     * setHomeTextSize later resizes exactly these.
     */
    private void initHomeMonitorViews(LayoutInflater inflater){
        rootLayout = (LinearLayout)inflater.inflate(R.layout.fontsizehomemonitor, null);
        homeBpLabel = (TextView)rootLayout.findViewById(R.id.bptext_tv);
        homeBpUnit = (TextView)rootLayout.findViewById(R.id.bpunit_tv);
        homeOxygenLabel = (TextView)rootLayout.findViewById(R.id.oxygentext_tv);
        homeOxygenUnit = (TextView)rootLayout.findViewById(R.id.oxygenunit_tv);
        homeHrLabel = (TextView)rootLayout.findViewById(R.id.hrtext_tv);
        homeHrUnit = (TextView)rootLayout.findViewById(R.id.hrunit_tv);
        homeBrLabel = (TextView)rootLayout.findViewById(R.id.brtext_tv);
        homeBrUnit = (TextView)rootLayout.findViewById(R.id.brunit_tv);
        homePiLabel = (TextView)rootLayout.findViewById(R.id.pitext_tv);
    }
    
    /**
     * Caches every result-table cell for setResultTextSize; each measurement row has label, value,
     * unit and reference-value cells. Some ids match ones used for the home layout, but the
     * lookups run against the result layout, so they resolve that layout's views.
     */
    private void initResultViews(){
        monitorResultTitle = (TextView)rootLayout.findViewById(R.id.monitorresulttitle_tv);
        indexLabel = (TextView)rootLayout.findViewById(R.id.index_tv);
        measureLabel = (TextView)rootLayout.findViewById(R.id.measuretext_tv);
        unitLabel = (TextView)rootLayout.findViewById(R.id.unittext_tv);
        referenceLabel = (TextView)rootLayout.findViewById(R.id.referencestext_tv);
        nameLabel = (TextView)rootLayout.findViewById(R.id.nametext_tv);
        nameValue = (TextView)rootLayout.findViewById(R.id.name_tv);
        sexLabel = (TextView)rootLayout.findViewById(R.id.sextext_tv);
        sexValue = (TextView)rootLayout.findViewById(R.id.sex_tv);
        ageLabel = (TextView)rootLayout.findViewById(R.id.agetext_tv);
        ageValue = (TextView)rootLayout.findViewById(R.id.age_tv);
        timeLabel = (TextView)rootLayout.findViewById(R.id.timetext_tv);
        timeValue = (TextView)rootLayout.findViewById(R.id.time_tv);
        
        indexLabel = (TextView)rootLayout.findViewById(R.id.index_tv);
        measureLabel = (TextView)rootLayout.findViewById(R.id.measuretext_tv);
        referenceLabel = (TextView)rootLayout.findViewById(R.id.referencestext_tv);
        unitLabel = (TextView)rootLayout.findViewById(R.id.unittext_tv);
        
        sysLabel = (TextView)rootLayout.findViewById(R.id.systext_tv);
        sysValue = (TextView)rootLayout.findViewById(R.id.sysvalue_tv);
        sysUnitLabel = (TextView)rootLayout.findViewById(R.id.sysunit_tv);
        sysStandardValue = (TextView)rootLayout.findViewById(R.id.sysstandvalue_tv);
        
        diaLabel = (TextView)rootLayout.findViewById(R.id.diatext_tv);
        diaValue = (TextView)rootLayout.findViewById(R.id.diavalue_tv);
        diaUnit = (TextView)rootLayout.findViewById(R.id.diaunit_tv);
        diaStandardValue = (TextView)rootLayout.findViewById(R.id.diastandvalue_tv);
        
        sdLabel = (TextView)rootLayout.findViewById(R.id.s_dtext_tv);
        sdValue = (TextView)rootLayout.findViewById(R.id.s_dvalue_tv);
        sdUnit = (TextView)rootLayout.findViewById(R.id.s_dunit_tv);
        sdStandardValue = (TextView)rootLayout.findViewById(R.id.s_dstandvalue_tv);
        
        oxygenLabel = (TextView)rootLayout.findViewById(R.id.oxygentext_tv);
        oxygenValue = (TextView)rootLayout.findViewById(R.id.oxygenvalue_tv);
        oxygenUnit = (TextView)rootLayout.findViewById(R.id.oxygenunit_tv);
        oxygenStandardValue = (TextView)rootLayout.findViewById(R.id.oxygenstandvalue_tv);
        
        heartRateLabel = (TextView)rootLayout.findViewById(R.id.hrtext_tv);
        heartRateValue = (TextView)rootLayout.findViewById(R.id.hrvalue_tv);
        heartRateUnit = (TextView)rootLayout.findViewById(R.id.hrunit_tv);
        heartRateStandardValue = (TextView)rootLayout.findViewById(R.id.hrstandvalue_tv);
        
        breathRateLabel = (TextView)rootLayout.findViewById(R.id.brtext_tv);
        breathRateValue = (TextView)rootLayout.findViewById(R.id.brvalue_tv);
        breathRateUnit = (TextView)rootLayout.findViewById(R.id.brunit_tv);
        breathRateStandardValue = (TextView)rootLayout.findViewById(R.id.brstandvalue_tv);
        
        piLabel = (TextView)rootLayout.findViewById(R.id.pitext_tv);
        piValue = (TextView)rootLayout.findViewById(R.id.pivalue_tv);
        piUnit = (TextView)rootLayout.findViewById(R.id.piunit_tv);
        piStandardValue = (TextView)rootLayout.findViewById(R.id.pistandvalue_tv);
        
        bsLabel = (TextView)rootLayout.findViewById(R.id.bstext_tv);
        bsValue = (TextView)rootLayout.findViewById(R.id.bsvalue_tv);
        bsUnit = (TextView)rootLayout.findViewById(R.id.bsunit_tv);
        bsStandardValue = (TextView)rootLayout.findViewById(R.id.bsstandvalue_tv);
        
        bmiLabel = (TextView)rootLayout.findViewById(R.id.bmitext_tv);
        bmiValue = (TextView)rootLayout.findViewById(R.id.bmivalue_tv);
        bmiUnit = (TextView)rootLayout.findViewById(R.id.bmiunit_tv);
        bmiStandardValue = (TextView)rootLayout.findViewById(R.id.bmistandvalue_tv);
    }
    
    /**
     * Caches the trend header cells and all five charts, then styles and fills only chart 3.
     * configureTrendChart runs after styleTrendChart, so its level-based text sizes replace the
     * fixed ones. The level comes from UserPrefs, so this screen opens at the saved size, while
     * the home and result screens keep their layout sizes until applyFontSizeLevel is called.
     */
    private void initTrendViews(){
        trendTitleLabel = (TextView)rootLayout.findViewById(R.id.trendtitle_tv);
        trendNameLabel = (TextView)rootLayout.findViewById(R.id.nametext_tv);
        trendNameValue = (TextView)rootLayout.findViewById(R.id.name_tv);
        trendSexLabel = (TextView)rootLayout.findViewById(R.id.sextext_tv);
        trendSexValue = (TextView)rootLayout.findViewById(R.id.sex_tv);
        trendAgeLabel = (TextView)rootLayout.findViewById(R.id.agetext_tv);
        trendAgeValue = (TextView)rootLayout.findViewById(R.id.age_tv);
        trendTimeLabel = (TextView)rootLayout.findViewById(R.id.timetext_tv);
        trendTimeValue = (TextView)rootLayout.findViewById(R.id.time_tv);
        
        trendChart1 = (TrendChartView)rootLayout.findViewById(R.id.tchart_01);
        trendChart2 = (TrendChartView)rootLayout.findViewById(R.id.tchart_02);
        trendChart3 = (TrendChartView)rootLayout.findViewById(R.id.tchart_03);
        trendChart4 = (TrendChartView)rootLayout.findViewById(R.id.tchart_04);
        trendChart5 = (TrendChartView)rootLayout.findViewById(R.id.tchart_05);
        styleTrendChart(trendChart3);
        configureTrendChart(trendChart3, UserPrefs.getInstance().getFontSize());
    }
    
    /**
     * 设置趋势图样式
     * @param chartView 趋势图view
     */
    private void styleTrendChart(TrendChartView chartView){
        // Fixed base sizes of 14, 10 and 12 go through DensityUtil.dpToPx with the activity; for
        // chart 3, configureTrendChart overwrites them right after.
        chartView.setTitleTextSize(DensityUtil.dpToPx(getActivity(), 14));
        chartView.setXLabelTextSize(DensityUtil.dpToPx(getActivity(), 10));
        chartView.setValueTextSize(DensityUtil.dpToPx(getActivity(), 12));
        chartView.setShowRangeBand(true);
        // A fresh list on each call holds the axis values handed to setAverageValues. Each branch
        // fills it in ascending order, together with its band and limits.
        List<Integer> leftYList = new ArrayList<Integer>();
        // The branches compare against the cached chart fields with equals, so a view that is none
        // of the five gets only the common settings above.
        if(chartView.equals(trendChart1)){
            chartView.setTitle("心率");
            chartView.setUnit("次/分钟");
            chartView.setBandLow(55);
            chartView.setBandHigh(100);
            chartView.setUpperLimit(200);
            leftYList.add(0);
            leftYList.add(20);
            leftYList.add(55);
            leftYList.add(100);
            leftYList.add(120);
            leftYList.add(200);
            chartView.setAverageValues(leftYList);
        }else if(chartView.equals(trendChart2)){
            chartView.setTitle("血氧");
            chartView.setBandLow(94);
            chartView.setBandHigh(100);
            chartView.setUnit("%");
            chartView.setLowerLimit(70);
            chartView.setUpperLimit(100);
            leftYList.add(0);
            leftYList.add(70);
            leftYList.add(80);
            leftYList.add(90);
            leftYList.add(94);
            leftYList.add(100);
            chartView.setAverageValues(leftYList);
        }else if(chartView.equals(trendChart3)){
            chartView.setTitle("血压");
            chartView.setUnit("mmHg");
            chartView.setBandLow(60);
            chartView.setBandHigh(139);
            chartView.setUpperLimit(260);
            leftYList.add(0);
            leftYList.add(30);
            leftYList.add(60);
            leftYList.add(90);
            leftYList.add(140);
            leftYList.add(180);
            leftYList.add(260);
            chartView.setAverageValues(leftYList);
        }else if(chartView.equals(trendChart4)){
            // The unit is an empty string, and the band high equals the upper limit of 25, so the
            // band reaches the top of the scale.
            chartView.setTitle("PI");
            chartView.setUnit("");
            chartView.setBandLow(1);
            chartView.setBandHigh(25);
            chartView.setUpperLimit(25);
            leftYList.add(0);
            leftYList.add(1);
            leftYList.add(5);
            leftYList.add(10);
            leftYList.add(25);
            chartView.setAverageValues(leftYList);
        }else if(chartView.equals(trendChart5)){
            chartView.setTitle("呼吸频率");
            chartView.setUnit("次/分钟");
            leftYList.add(0);
            chartView.setBandLow(12);
            chartView.setBandHigh(20.9f);
            leftYList.add(12);
            leftYList.add(20);
            leftYList.add(24);
            leftYList.add(30);
            chartView.setAverageValues(leftYList);
            chartView.setUpperLimit(30);
        }
        // Requests a redraw so the new settings appear without waiting for another layout pass.
        chartView.invalidate();
    }
    
    /**
     * Maps a level from 0 to 3 to title, x-label and value text sizes, applies them, then rebuilds
     * 20 sample readings and passes them to setTrendData. Each level adds 2 to all three sizes, so
     * level 1 gives title 14, x-label 10 and value 12. A level outside 0 to 3 leaves all three at
     * 0. The data is regenerated on every call, so changing the level also replaces the chart's
     * series.
     */
    private void configureTrendChart(TrendChartView chartView, int fontSizeLevel) {
        float unitTextSize = 0;
        float titleSize = 0.0f;
        float textSize = 0.0F;
        switch (fontSizeLevel) {
            case 0:
                unitTextSize = 8.0f;
                titleSize = 12.0F;
                textSize = 10.0f;
                break;
            case 1:
                unitTextSize = 10.0f;
                titleSize = 14.0f;
                textSize = 12.0f;
                break;
            case 2:
                unitTextSize = 12.0f;
                titleSize = 16.0f;
                textSize = 14.0f;
                break;
            case 3:
                unitTextSize = 14.0f;
                titleSize = 18.0f;
                textSize = 16.0f;
                break;
        }
        chartView.setTitleTextSize(
                DensityUtil.dpToPx(getActivity(), titleSize));
        chartView.setXLabelTextSize(
                DensityUtil.dpToPx(getActivity(), unitTextSize));
        chartView.setValueTextSize(DensityUtil.dpToPx(getActivity(), textSize));
        // 测试数据
        List<MonitorDataBean> testData = new ArrayList<>();
        // Sample reading i has high i + 120 and low i + 60, so highs run from 120 to 139 and lows
        // from 60 to 79, always 60 apart.
        for (int i = 0; i < 20; i++) {
            MonitorDataBean monitorData = new MonitorDataBean();
            monitorData.setMonitorHigh(i + 120);
            monitorData.setMonitorLow(i + 60);
            monitorData.setCreateDate("2016-11-09 10:" + (i + 45));
            testData.add(monitorData);
        }
        setTrendData(chartView, testData);
    }
    
    /**
     * Turns readings into x labels and one to three point series for the given chart, writes the
     * average, maximum and minimum captions, and redraws. The chart must be one of the five cached
     * charts, because the statistics loop reads a value from every stored point. Only chart 3 gets
     * the lower and range series; for the others those lists stay null.
     */
    private void setTrendData(TrendChartView tchart, List<MonitorDataBean> myDatas) {
        List<String> bottomValues = new ArrayList<String>();
        List<TrendPoint> pointList = new ArrayList<TrendPoint>();
        List<TrendPoint> lowerPointList = null;
        List<TrendPoint> rangePointList = null;
        if (tchart.equals(trendChart3)) {
            lowerPointList = new ArrayList<TrendPoint>();
            rangePointList = new ArrayList<TrendPoint>();
        }

        if (myDatas != null) {
            for (int i = 0; i < myDatas.size(); i++) {
                MonitorDataBean monitorWHigherBean = myDatas.get(i);
                // Takes characters 11 to 15 of the creation time, for example the hour and minute
                // of a "yyyy-MM-dd HH:mm" string. The string must be at least 16 characters long,
                // or substring throws.
                bottomValues.add(monitorWHigherBean.getCreatedAt()
                        .substring(11, 16));
                
                TrendPoint upperPoint = null;
                TrendPoint lowerPoint = null;
                TrendPoint rangePoint = null;
                // Identity checks choose which reading field feeds the point. The x position is
                // the reading index i, so points and labels stay aligned by position.
                if (tchart == trendChart1) {
                    int hrValue = monitorWHigherBean.getMonitorRate();
                    upperPoint = new TrendPoint(
                            Objects.requireNonNull(tchart), i, hrValue);
                } else if (tchart == trendChart2) {
                    int bloodOxygen = monitorWHigherBean.getMonitorOxygen();
                    upperPoint = new TrendPoint(
                            Objects.requireNonNull(tchart), i, bloodOxygen);
                } else if (tchart == trendChart3) {
                    int pressH = monitorWHigherBean.getMonitorHigh();
                    int pressL = monitorWHigherBean.getMonitorLow();
                    // The paired chart receives three points per index: the low value, the gap of
                    // high minus low, and the high value. With the sample data, i = 0 gives 60, 60
                    // and 120.
                    lowerPoint = new TrendPoint(
                            Objects.requireNonNull(tchart), i, pressL);
                    rangePoint = new TrendPoint(
                            Objects.requireNonNull(tchart), i, pressH - pressL);
                    upperPoint = new TrendPoint(
                            Objects.requireNonNull(tchart), i, pressH);
                } else if (tchart == trendChart4) {
                    // getPi is read as a float here, while every other branch reads an int field.
                    float PI = monitorWHigherBean.getPi();
                    upperPoint = new TrendPoint(
                            Objects.requireNonNull(tchart), i, PI);
                } else if (tchart == trendChart5) {
                    int breath = monitorWHigherBean.getMonitorBreath();
                    upperPoint = new TrendPoint(
                            Objects.requireNonNull(tchart), i, breath);
                }
                // Added on every pass even when null, which keeps each list the same length as
                // bottomValues.
                pointList.add(upperPoint);
                if (lowerPointList != null) {
                    lowerPointList.add(lowerPoint);
                }
                if (rangePointList != null) {
                    rangePointList.add(rangePoint);
                }
            }

            float sum = 0;
            int count = 0;

            // max starts at 0, so a series whose values are all below zero reports 0 as its
            // maximum.
            float max = 0;
            // 从第一个点开始取最小值，数值可能大于100
            float min = pointList.isEmpty() ? 100 : pointList.get(0).getValue();
            for (int i = 0; i < pointList.size(); i++) {
                float pointValue = pointList.get(i).getValue();

                if (max < pointValue) {
                    max = pointValue;
                }

                if (min > pointValue) {
                    min = pointValue;
                }

                sum += pointValue;
                count++;
            }

            // With no points, count stays 0, so the average caption keeps its previous text, while
            // the max and min captions still show the seeds 0 and 100.
            if (count > 0) {
                // The int cast truncates the mean. Sample highs 120 to 139 sum to 2590, and 2590 /
                // 20 = 129.5, shown as 129.
                tchart.setAverageText("平均值:" +(int) (sum / count));
            }
            tchart.setMaxText("最大值:" +(int) max);
            // The minimum is formatted by NumberStrings.format, whereas the maximum and the
            // average are cast to int.
            tchart.setMinText("最小值:" +NumberStrings.format(min));

            // A second pass over the low series with reset counters appends its results after a
            // slash to the captions just set. For the sample data, lows 60 to 79 give average 69
            // (1390 / 20 = 69.5), maximum 79 and minimum 60.
            if (lowerPointList != null) {
                max = 0;
                min = lowerPointList.isEmpty() ? 100 : lowerPointList.get(0).getValue();
                sum = 0;
                count = 0;
                for (int i = 0; i < lowerPointList.size(); i++) {
                    float pointValue = lowerPointList.get(i).getValue();

                    if (max < pointValue) {
                        max = pointValue;
                    }

                    if (min > pointValue) {
                        min = pointValue;
                    }

                    sum += pointValue;
                    count++;
                }

                if (count > 0) {
                    // Reads the caption back from the chart, so this step depends on the first
                    // pass having written it just above.
                    tchart.setAverageText(tchart.getAverageText() +"/" +(int) (sum / count));
                }

                tchart.setMaxText(tchart.getMaxText() +"/" +(int) max);
                // The low minimum is cast to int here, unlike the primary minimum, which goes
                // through NumberStrings.format.
                tchart.setMinText(tchart.getMinText() +"/" +(int) min);
            }

            tchart.setXValues(bottomValues);

            // More than four labels turns sparsity on with step size / 4 in integer division: 20
            // labels give 5, and 7 labels give 1.
            if (bottomValues.size() > 4) {
                tchart.setXLabelSparsity(true, bottomValues.size() / 4);
            } else {
                tchart.setSparseXLabels(false);
            }
            
            // These are null for every chart except chart 3, because those lists were only created
            // for it.
            tchart.setSecondaryEntries(lowerPointList);
            tchart.setExtraValues(rangePointList);
            tchart.setPrimaryEntries(pointList);
        }
        // Runs even when myDatas is null, in which case the chart keeps its previous data and
        // captions.
        tchart.invalidate();
    }
    
    /**
     * 设置首页监护界面的字体
     * @param textSize 字体尺寸级别
     */
    private void setHomeTextSize(int textSize){
        // Levels 0 to 3 map to label sizes 14, 18, 20, 22 and unit sizes 8, 10, 12, 14, in
        // TextView's default sp unit. Any other level leaves both at 0, and 0 is applied as is.
        float unitTextSize = 0;
        float titleSize = 0.0f;
        switch (textSize) {
            case 0:
                unitTextSize = 8.0f;
                titleSize = 14.0F;
                break;
            case 1:
                unitTextSize = 10.0f;
                titleSize = 18.0f;
                break;
            case 2:
                unitTextSize = 12.0f;
                titleSize = 20.0f;
                break;
            case 3:
                unitTextSize = 14.0f;
                titleSize = 22.0f;
                break;
        }
        // These fields are set only by initHomeMonitorViews, so this must run after onCreateView
        // on a home-type fragment. The PI row has a label field but no unit field, so only four
        // unit views are resized.
        homeBpLabel.setTextSize(titleSize);
        homeOxygenLabel.setTextSize(titleSize);
        homeHrLabel.setTextSize(titleSize);
        homeBrLabel.setTextSize(titleSize);
        homePiLabel.setTextSize(titleSize);
        
        homeBpUnit.setTextSize(unitTextSize);
        homeOxygenUnit.setTextSize(unitTextSize);
        homeHrUnit.setTextSize(unitTextSize);
        homeBrUnit.setTextSize(unitTextSize);
    }
    
    /**
     * 设置结果页面字体尺寸
     * @param textSize 字体尺寸级别
     */
    private void setResultTextSize(int textSize){
        // Levels 0 to 3 give the title 16, 18, 20, 22; header and measurement cells (textSize13)
        // 13, 15, 17, 20; and name, sex, age and time cells (textSize11) 11, 13, 15, 17.
        // textSize13 rises by 3 at level 3 but by 2 at every other step. Any other level falls to
        // default and applies 0.
        float titleSize = 0.0f;
        float textSize11 = 0.0f;
        float textSize13 = 0.0f;
        switch (textSize) {
            case 0:
                titleSize = 16.0F;
                textSize11 = 11.0f;
                textSize13 = 13.0f;
                break;
            case 1:
                titleSize = 18.0F;
                textSize13 = 15.0F;
                textSize11 = 13.0F;
                break;
            case 2:
                titleSize = 20.0f;
                textSize13 = 17.0f;
                textSize11 = 15.0f;
                break;
            case 3:
                titleSize = 22.0f;
                textSize13 = 20.0f;
                textSize11 = 17.0f;
                break;
            default:
                break;
        }
        // Needs the fields from initResultViews, so this works only after onCreateView has built
        // the result layout.
        monitorResultTitle.setTextSize(titleSize);
        
        indexLabel.setTextSize(textSize13);
        measureLabel.setTextSize(textSize13);
        unitLabel.setTextSize(textSize13);
        referenceLabel.setTextSize(textSize13);
        
        nameLabel.setTextSize(textSize11);
        nameValue.setTextSize(textSize11);
        sexLabel.setTextSize(textSize11);
        sexValue.setTextSize(textSize11);
        ageLabel.setTextSize(textSize11);
        ageValue.setTextSize(textSize11);
        timeLabel.setTextSize(textSize11);
        timeValue.setTextSize(textSize11);
        
        sysLabel.setTextSize(textSize13);
        sysValue.setTextSize(textSize13);
        sysUnitLabel.setTextSize(textSize13);
        sysStandardValue.setTextSize(textSize13);
        
        diaLabel.setTextSize(textSize13);
        diaValue.setTextSize(textSize13);
        diaUnit.setTextSize(textSize13);
        diaStandardValue.setTextSize(textSize13);
        
        sdLabel.setTextSize(textSize13);
        sdValue.setTextSize(textSize13);
        sdUnit.setTextSize(textSize13);
        sdStandardValue.setTextSize(textSize13);
        
        oxygenLabel.setTextSize(textSize13);
        oxygenValue.setTextSize(textSize13);
        oxygenUnit.setTextSize(textSize13);
        oxygenStandardValue.setTextSize(textSize13);
        
        heartRateLabel.setTextSize(textSize13);
        heartRateValue.setTextSize(textSize13);
        heartRateUnit.setTextSize(textSize13);
        heartRateStandardValue.setTextSize(textSize13);
        
        breathRateLabel.setTextSize(textSize13);
        breathRateValue.setTextSize(textSize13);
        breathRateUnit.setTextSize(textSize13);
        breathRateStandardValue.setTextSize(textSize13);
        
        piLabel.setTextSize(textSize13);
        piValue.setTextSize(textSize13);
        piUnit.setTextSize(textSize13);
        piStandardValue.setTextSize(textSize13);
        
        bsLabel.setTextSize(textSize13);
        bsValue.setTextSize(textSize13);
        bsUnit.setTextSize(textSize13);
        bsStandardValue.setTextSize(textSize13);
        
        bmiLabel.setTextSize(textSize13);
        bmiValue.setTextSize(textSize13);
        bmiUnit.setTextSize(textSize13);
        bmiStandardValue.setTextSize(textSize13);
    }
    
    /**
     * 设置血压趋势界面字体尺寸
     * @param textSize 字体尺寸级别
     */
    private void setTrendTextSize(int textSize){
        // Rebuilds chart 3 at the same level before sizing the header, which also regenerates its
        // sample data and captions. For levels 0 to 3, header cells get 11, 13, 15, 17 and the
        // title 16, 18, 20, 22; any other level passes 0 to both the header and the chart.
        float titleSize = 0.0f;
        float textSize11 = 0.0f;
        configureTrendChart(trendChart3, textSize);
        switch (textSize) {
            case 0:
                textSize11 = 11.0f;
                titleSize = 16.0F;
                break;
            case 1:
                textSize11 = 13.0f;
                titleSize = 18.0F;
                break;
            case 2:
                textSize11 = 15.0f;
                titleSize = 20.0f;
                break;
            case 3:
                textSize11 = 17.0f;
                titleSize = 22.0f;
                break;
            default:
                break;
        }
        trendTitleLabel.setTextSize(titleSize);
        trendNameLabel.setTextSize(textSize11);
        trendNameValue.setTextSize(textSize11);
        trendSexLabel.setTextSize(textSize11);
        trendSexValue.setTextSize(textSize11);
        trendAgeLabel.setTextSize(textSize11);
        trendAgeValue.setTextSize(textSize11);
        trendTimeLabel.setTextSize(textSize11);
        trendTimeValue.setTextSize(textSize11);
    }
    
    /**
     * 设置当前fragment的字体尺寸
     * @param textSize 字体尺寸级别
     */
    public void applyFontSizeLevel(int textSize){
        // The public entry point routes the level by the fragmentType set in onCreate, so each
        // call touches only the fields that this fragment's layout filled. Call it after
        // onCreateView, because before that the cached views are still null. A fragmentType
        // outside 0 to 2 ignores the call.
        switch (fragmentType) {
            case 0://首页
                setHomeTextSize(textSize);
                break;
            case 1://结果页
                setResultTextSize(textSize);
                break;
            case 2://趋势图
                setTrendTextSize(textSize);
                break;
        }
    }
}
