/*
 * Builds a share preview of one monitoring session from the MonitorDataBean list and the health
 * tips passed in the Intent. In onCreate, five TrendChartView fields are first styled by
 * setupChart and then filled by fillChartData. fillChartData also records the end time of each
 * out-of-range reading in the shared abnormal lists. showSummary then reads those lists to write
 * the counts and the summary sentence, so it must run after every fillChartData call. Clicks go to
 * ShareOptionClickListener, and a callback to onResponse posts DismissAndFinishRunnable to the UI
 * handler.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.manager.ApiCallback;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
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
import com.jallario.chart.view.TrendChartView;
import com.jallario.chart.view.TrendPoint;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class GuardAnalyseShareActivity extends GlobalActivity implements ApiCallback {
	
	/**
	 * The pattern must match the record end-time strings, because showSummary parses both ends of
	 * the session with it. "HH:mm:ss" is also why the code strips three characters to drop the
	 * seconds.
	 */
	private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	private ScrollView contentScrollView;
	private LinearLayout contentLayout;
	private TextView timeText;
	//监护基本信息
	private TextView nameText;
	private TextView sexText;
	private TextView ageText;
	
	private TextView resultText;
	private RelativeLayout addLayout;
	private RelativeLayout backLayout;
	CheckBox sharePersonalInfoBox;
	
	CheckBox shareHeartRateBox;
	CheckBox shareOxygenBox;
	CheckBox shareBloodPressureBox;
	CheckBox sharePiBox;
	CheckBox shareBreathBox;
	CheckBox shareEvaluationBox;
	CheckBox shareHealthTipBox;
	private TextView hrAbText;
	private TextView oxyAbText;
	private TextView sysAbText;
	private TextView diaAbText;
	/**
	 * Holds MonitorDataBean items in session order. Its first and last entries give the time
	 * range, so the code needs at least one record.
	 */
	private List records;
	RelativeLayout hrabSelectLayout;
	RelativeLayout oxyabSelectLayout;
	RelativeLayout sysabSelectLayout;
	RelativeLayout diaabSelectLayout;
	
	//异常心率集合
	ArrayList abnormalHeartRates;
	//异常血氧集合
	ArrayList abnormalOxygens;
	//异常高压集合
	ArrayList abnormalHighBps;
	//异常低压集合
	ArrayList abnormalLowBps;
	//异常PI集合
	private ArrayList abnormalPis;
	//异常呼吸集合
	ArrayList abnormalBreaths;
	private TextView abnormalAnalyseText;
	
	//健康建议分享
	private MyListView healthTipList;
	HealthTipItemAdapter healthTipAdapter;
	/**
	 * Read from the "healthtiptime" extra in onCreate.
	 */
	private String healthTipTime;
	Dialog shareDialog;

	ScrollView scrollView;
	
	/**
	 * Stays null when the "data" extra is not one of the switch cases in onCreate.
	 */
	ShareTarget shareTarget;
	
	TrendChartView heartRateChart; 
	TrendChartView oxygenChart; 
	TrendChartView bloodPressureChart;
	TrendChartView piChart;
	TrendChartView breathChart;
	
	private IWXAPI wxApi;
	
	/**
	 * Selects the share target in onCreate and defaults to 0 when the extra is absent.
	 */
	private int shareType = 0;
	
	private ApiCallback requestListener = new HealthTipResponseListener(this);
	
	/**
	 * Charts are matched with equals against the chart fields, so those fields must be assigned
	 * before this runs. A chart that matches none of them gets only the shared text sizes and band
	 * settings.
	 */
	private void setupChart(TrendChartView chart) {
		chart.setTitleTextSize(DensityUtil2.dip2px(15,this));
        chart.setXLabelTextSize(DensityUtil2.dip2px(10, this));
        chart.setValueTextSize(DensityUtil2.dip2px(12, this));
        chart.setSparseXLabels(true);
        chart.setShowRangeBand(true);// draw the normal range band
        // The values added per branch are handed to setAverageValues. The heart-rate list, for
        // example, runs 0, 20, 55, 100, 120, 200 up to the 200 upper limit.
        List integers = new ArrayList<Integer>();
        if(chart.equals(heartRateChart)){
        	chart.setTitle("心率");
        	chart.setUnit("次/分钟");
            chart.setBandLow(55f);
            chart.setBandHigh(100f);
            chart.setUpperLimit(200f);
            
            integers.add(0);
            integers.add(20);
            integers.add(55);
            integers.add(100);
            integers.add(120);
            integers.add(200);
            chart.setAverageValues(integers);
            
        }else if(chart.equals(oxygenChart)){
        	chart.setTitle("血氧");
        	chart.setUnit("%");
            chart.setBandLow(94f);
            chart.setBandHigh(100f);
            chart.setLowerLimit(70f);
            chart.setUpperLimit(100f);
            
            integers.add(70);
            integers.add(80);
            integers.add(90);
            integers.add(94);
            integers.add(100);
            chart.setAverageValues(integers);
        }else if(chart.equals(bloodPressureChart)){
        	chart.setTitle("血压");
        	chart.setUnit("mmHg");
            chart.setBandLow(55f);
            chart.setBandHigh(139f);
            chart.setUpperLimit(260f);
            
            integers.add(0);
            integers.add(30);
            integers.add(60);
            integers.add(90);
            integers.add(140);
            integers.add(180);
            integers.add(260);
            chart.setAverageValues(integers);
        }else if(chart.equals(piChart)){
        	chart.setTitle("PI");
        	chart.setUnit("");
            chart.setBandLow(1f);
            chart.setBandHigh(25f);
            chart.setUpperLimit(25f);
            
            integers.add(0);
            integers.add(1);
            integers.add(5);
            integers.add(10);
            integers.add(25);
            chart.setAverageValues(integers);
        }else if(chart.equals(breathChart)){
        	chart.setTitle("呼吸频率");
        	chart.setUnit("次/分钟");
            
            integers.add(0);
            chart.setBandLow(12f);
            chart.setBandHigh(20f);
            integers.add(12);
            integers.add(20);
            integers.add(24);
            integers.add(30);
            chart.setAverageValues(integers);
            chart.setUpperLimit(30f);
        }
	}
	
	/**
	 * The duration is the gap between the first and last record end times. For example, 5,400,000
	 * ms gives 5400000/1000/60/60 = 1 hour and (5400000/1000/60)%60 = 90%60 = 30 minutes. If
	 * parsing fails, time stays 0 and the text reads 0 hours 0 minutes.
	 */
	private void showSummary(DateFormat dateFormat) {
		StringBuilder rangeText = new StringBuilder();
		// The first record supplies the full start stamp, and the last record supplies only its
		// time part after the space. "08:15:30" is cut to "08:15" in each case.
		String rangeStart = ((MonitorDataBean)records.get(0)).getRecordEndTime();
		rangeText.append(rangeStart.substring(0,rangeStart.length()-3));//去掉秒
		rangeText.append("-");
		String[] split = ((MonitorDataBean)(records.get(records.size()-1))).getRecordEndTime().split(" ");
		String rangeEnd = split[1];
		rangeText.append(rangeEnd.substring(0,rangeEnd.length()-3));
		long time = 0;
		try {
			 time = dateFormat.parse(((MonitorDataBean)records.get(records.size()-1)).getRecordEndTime()).getTime() - dateFormat.parse(rangeStart).getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		StringBuilder summaryText = new StringBuilder();
		summaryText.append("本次共监护"+(int)(time/1000/60/60)+"小时"+(int)((time/1000/60)%60)+"分钟,监护结果显示:");
		timeText.setText(rangeText.toString());
		List<String> abnormallArry = new ArrayList<String>();
		// Only the abnormal lists with entries set their per-metric text. Breathing and PI get no
		// text view of their own and appear only in the joined sentence.
		if(abnormalHeartRates.size() > 0){
			hrAbText.setText("心率超出参考值"+abnormalHeartRates.size() + "次");
			abnormallArry.add("心率");
		}
		
		if(abnormalOxygens.size() > 0){
			oxyAbText.setText("血氧超出参考值"+abnormalOxygens.size() + "次");
			abnormallArry.add("血氧");
		}
		
		if(abnormalHighBps.size() > 0){
			sysAbText.setText("高压超出参考值"+abnormalHighBps.size() + "次");
			abnormallArry.add("高压");
		}
		
		if(abnormalLowBps.size() > 0){
			diaAbText.setText("低压超出参考值"+abnormalLowBps.size() + "次");
			abnormallArry.add("低压");
		}
		
		if(abnormalBreaths.size() > 0){
			abnormallArry.add("呼吸频率");
		}
		
		if(abnormalPis.size() > 0){
			abnormallArry.add("PI");
		}
		
		if(abnormallArry.size() > 0){
			summaryText.append("有");
		}
		// Names are joined with commas, and the closing phrase goes after the last one. The list
		// heart rate, PI gives "有心率,PI在参考值范围外波动;".
		for(int i = 0; i < abnormallArry.size(); i++){
			summaryText.append(abnormallArry.get(i));
			if(i < abnormallArry.size()-1){
				summaryText.append(",");
			}
			if(i == abnormallArry.size()-1){
				summaryText.append("在参考值范围外波动;");
			}
		}
		// The closing sentence says "other indicators" only when at least one metric was named.
		if(abnormallArry.size() > 0){
			summaryText.append("其他各项指标均在参考值范围内正常波动。");
		}else{
			summaryText.append("各项指标均在参考值范围内正常波动。");
		}
		
		resultText.setText(summaryText.toString());
	}
	
	/**
	 * Each call appends to the abnormal list for that chart, so calling it twice for one chart
	 * doubles the counts that showSummary shows.
	 */
	private void fillChartData(TrendChartView chart) {
		List xItems = new ArrayList<String>();
		List primaryPoints = new ArrayList<TrendPoint>();
		// Only the blood-pressure chart gets the two extra series: diastole and the
		// systole-diastole gap.
		List secondaryPoints = null;
		List extraPoints = null;
		
		if(chart.equals(bloodPressureChart)){
			secondaryPoints = new ArrayList<TrendPoint>();
			extraPoints = new ArrayList<TrendPoint>();
		}
		
		if(records != null){
			for(int i = 0; i < records.size(); i++){
				MonitorDataBean data = (MonitorDataBean)records.get(i);
				// In "yyyy-MM-dd HH:mm:ss", characters 11 to 15 are "HH:mm", which becomes the x
				// label.
				xItems.add(data.getRecordEndTime().substring(11,16));//保留时分
				TrendPoint primaryPoint = null;
				TrendPoint secondaryPoint = null;
				TrendPoint extraPoint = null;
				// Charts are compared by identity here but by equals in setupChart, and both
				// compare against the same fields.
				if(chart == heartRateChart){
					if(data.getMonitorRate()> 100||data.getMonitorRate()<60){
						//心率超出范围
						abnormalHeartRates.add(data.getRecordEndTime());
					}
					primaryPoint = new TrendPoint(Objects.requireNonNull(chart),i, data.getMonitorRate());
				}else if(chart == oxygenChart){
					if(data.getMonitorOxygen()>110||data.getMonitorOxygen()<94){
						//血氧超出范围
						abnormalOxygens.add(data.getRecordEndTime());
					}
					primaryPoint = new TrendPoint(Objects.requireNonNull(chart),i, data.getMonitorOxygen());
				}else if(chart == bloodPressureChart){
					int systole = data.getMonitorHigh();
					int diastole = data.getMonitorLow();
					if(systole>140||systole<90){
						//血压超出范围
						abnormalHighBps.add(data.getRecordEndTime());
					}
					if(diastole>90||diastole<60){
						abnormalLowBps.add(data.getRecordEndTime());
					}
					secondaryPoint = new TrendPoint(Objects.requireNonNull(chart),i, diastole);
					// The extra series is the gap between the two pressures. A reading of 120/80
					// gives 120 as the primary value, 80 as the secondary value and 40 as the
					// extra value.
					extraPoint = new TrendPoint(Objects.requireNonNull(chart),i, systole-diastole);
					primaryPoint = new TrendPoint(Objects.requireNonNull(chart),i, systole);
				}else if(chart == piChart){
					float pi = data.getPi();
					if(pi>25||pi<1){
						//pi超出范围
						abnormalPis.add(data.getRecordEndTime());
					}
					primaryPoint = new TrendPoint(Objects.requireNonNull(chart),i, pi);
				}else if(chart == breathChart){
					int breath = data.getMonitorBreath();
					if(breath > 20||breath < 12){
						//呼吸超出范围
						abnormalBreaths.add(data.getRecordEndTime());
					}
					primaryPoint = new TrendPoint(Objects.requireNonNull(chart),i, breath);
				}
				// Every record adds exactly one label and one point per series, so index i matches
				// across xItems, primaryPoints and the blood pressure lists. Charts other than blood
				// pressure leave secondaryPoints and extraPoints null.
				primaryPoints.add(primaryPoint);
				if(secondaryPoints!=null)
					secondaryPoints.add(secondaryPoint);
				if(extraPoints!=null)
					extraPoints.add(extraPoint);
			}
			// The average is cast to int, so it is truncated. The values 72, 75 and 80 sum to 227,
			// and 227/3 = 75.67 shows as 75.
			float maxFloat = 0f;
	        float minFloat = 100f;
	        float sumValue = 0;
	        int length = 0;
	        for(int i = 0; i < primaryPoints.size(); i++){
	        	float value = ((TrendPoint)primaryPoints.get(i)).getValue();
	        	if(maxFloat < value){
	        		maxFloat = value;
	        	}
	        	// Forcing the first value into min means the starting value of 100 only matters
	        	// when there are no points.
	        	if(i == 0 || minFloat > value){
	        		minFloat = value;
	        	}
	        	sumValue = sumValue + value;
	        	length++;
	        }
	        // With no records, length stays 0 and no average text is set, while max and min still
	        // show their starting values.
	        if(length>0)
	        	chart.setAverageText("平均值:"+ (int)(sumValue/length));
	        chart.setMaxText("最大值:" + (int)maxFloat);
	        chart.setMinText("最小值:" + (int)minFloat);
	        
	        // The diastolic figures are appended after a slash, which gives text such as
	        // "平均值:120/80".
	        if(secondaryPoints != null){
	        	maxFloat = 0f;
	        	minFloat = 100f;
	            sumValue = 0;
	            length = 0;
	            for(int i = 0; i < secondaryPoints.size(); i++){
	            	float value = ((TrendPoint)secondaryPoints.get(i)).getValue();
	            	if(maxFloat < value){
	            		maxFloat = value;
	            	}
	            	if(i == 0 || minFloat > value){
	            		minFloat = value;
	            	}
	            	sumValue = sumValue + value;
	            	length++;
	            }
	            if(length>0)
	            	chart.setAverageText(chart.getAverageText()+ "/"+(int)(sumValue/length));
	            chart.setMaxText(chart.getMaxText() + "/" + (int)maxFloat);
	            chart.setMinText(chart.getMinText() + "/" + (int)minFloat);
	        }
	        chart.setXValues(xItems);
			// This overrides the sparse setting from setupChart. Above 12 labels the step is
			// size/9, so 30 labels pass 30/9 = 3, and 12 or fewer labels are all shown.
			if(xItems.size() > 12){
				chart.setXLabelSparsity(true, xItems.size()/9);
			}else{
				chart.setSparseXLabels(false);
			}
	        // Null is passed for the secondary and extra series of every chart except blood
	        // pressure.
	        chart.setSecondaryEntries(secondaryPoints);
	        chart.setExtraValues(extraPoints);
			chart.setPrimaryEntries(primaryPoints);
		}
	}
	
	private void loadHealthTips(){
		// The "monitorTip" extra must be present, because a missing list fails on size(). Each tip
		// is copied into a new bean with its content (name), title (email) and image (phone).
		List<ContactBean> hts = (List<ContactBean>)getIntent().getSerializableExtra("monitorTip");
		for(int i = 0; i < hts.size(); i++){
			ContactBean b = new ContactBean();
			b.setName(hts.get(i).getName());
			b.setEmail(hts.get(i).getEmail());
			b.setPhone(hts.get(i).getPhone());
			healthTipAdapter.addTip(b);
			
		}
		// The adapter is refreshed once, after all tips are added.
		healthTipAdapter.refresh();
	}
	
	
	private View.OnClickListener clickListener = new ShareOptionClickListener(this);
	
	/**
	 * Bound to the looper of the thread that builds the activity. onResponse uses it to move its
	 * work there.
	 */
	Handler uiHandler = new Handler();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guardanalyseshare);
		scrollView = (ScrollView)findViewById(R.id.content_sv);
		// The top margin view is shown only on API 19 and later.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
			findViewById(R.id.margintopll).setVisibility(View.VISIBLE);
		// The IWXAPI instance is created and registered with the same app id.
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID",true);
		wxApi.registerApp("YOUR_WECHAT_APP_ID");
		//将应用的appId注册到微信
		healthTipTime = getIntent().getStringExtra("healthtiptime");
		GeneralHealthApplication.getInstance().addActivity(this);
		// The loading dialog is built up front with the text "正在分享" (sharing).
		shareDialog = LoadingDialogHelper.createLoadingDialog(this,"正在分享");
		addLayout = (RelativeLayout)findViewById(R.id.add_rl);
		addLayout.setOnClickListener(clickListener);
		resultText = (TextView)findViewById(R.id.guard_result_tv);
		hrAbText = (TextView)findViewById(R.id.hrabtext_tv);
		oxyAbText = (TextView)findViewById(R.id.oxyabtext_tv);
		sysAbText = (TextView)findViewById(R.id.sysabtext_tv);
		diaAbText = (TextView)findViewById(R.id.diaabtext_tv);
		backLayout = (RelativeLayout)findViewById(R.id.back_rl);
		sharePersonalInfoBox = (CheckBox)findViewById(R.id.shareperinfor_cb);
		shareHeartRateBox = (CheckBox)findViewById(R.id.sharehrvalue_cb);
		shareOxygenBox = (CheckBox)findViewById(R.id.shareoxyvalue_cb);
		shareBloodPressureBox = (CheckBox)findViewById(R.id.sharebpvalue_cb);
		sharePiBox = (CheckBox)findViewById(R.id.sharepivalue_cb);
		shareBreathBox = (CheckBox)findViewById(R.id.sharebrvalue_cb);
		shareEvaluationBox = (CheckBox)findViewById(R.id.shareevresult_cb);
		shareHealthTipBox = (CheckBox)findViewById(R.id.sharehealtip_cb);
		shareType = getIntent().getIntExtra("data", 0);
		// Cases 0 to 3 and 5 each build a ShareTarget from an activity class and a package. Any
		// other value, such as 4, leaves shareTarget null.
		switch(shareType){
		case 0:
			//微博
			shareTarget = new ShareTarget("", "com.sina.weibo.EditActivity", "com.sina.weibo");
			break;
		case 1:
			//微信好友
			shareTarget = new ShareTarget("", "com.tencent.mm.ui.tools.ShareImgUI", "com.tencent.mm");
			break;
		case 2:
			//微信朋友圈
			shareTarget = new ShareTarget("", "com.tencent.mm.ui.tools.ShareToTimeLineUI", "com.tencent.mm");
			break;
			
		case 3:
			//QQ
			shareTarget = new ShareTarget("", "com.tencent.mobileqq.activity.JumpActivity", "com.tencent.mobileqq");
			break;
		case 5:
			//发布动态
			shareTarget = new ShareTarget("", "com.jallario.gh.activity.PublishDynamicActivity", "com.jallario.share");
			break;
		}
		backLayout.setOnClickListener(clickListener);
		hrabSelectLayout = (RelativeLayout)findViewById(R.id.hrab_select_ll);
		hrabSelectLayout.setOnClickListener(clickListener);
		oxyabSelectLayout = (RelativeLayout)findViewById(R.id.oxyab_select_ll);
		oxyabSelectLayout.setOnClickListener(clickListener);
		sysabSelectLayout = (RelativeLayout)findViewById(R.id.sysab_select_ll);
		sysabSelectLayout.setOnClickListener(clickListener);
		diaabSelectLayout = (RelativeLayout)findViewById(R.id.diaab_select_ll);
		diaabSelectLayout.setOnClickListener(clickListener);
		healthTipList = (MyListView)findViewById(R.id.healthtip_lv);
		healthTipAdapter = new HealthTipItemAdapter(getApplicationContext());
		// Tips are loaded into the adapter before it is attached to the list.
		loadHealthTips();
		healthTipList.setAdapter(healthTipAdapter);
		
		// The lists must exist before any fillChartData call, which adds to them.
		abnormalHeartRates = new ArrayList();
		abnormalOxygens = new ArrayList();
		abnormalHighBps = new ArrayList();
		abnormalLowBps = new ArrayList();
		abnormalPis = new ArrayList();
		abnormalBreaths = new ArrayList();
		
		abnormalAnalyseText = (TextView)findViewById(R.id.abnormalanalyse_tv);
		SpannableString spannAbstring = new SpannableString("运动、药物等多种原因均能造成指标值超出参考值，请结合自身情况参考改善建议。建议进一步分析排查原因>>");
		//末尾13个字符为可点击的链接
		spannAbstring.setSpan(new FurtherAnalysisShareSpan(this), spannAbstring.length()-13, spannAbstring.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		abnormalAnalyseText.setText(spannAbstring);
		// LinkMovementMethod is what delivers taps to the span, so the link would not respond
		// without it.
		abnormalAnalyseText.setMovementMethod(LinkMovementMethod.getInstance());
		
		contentLayout = (LinearLayout)findViewById(R.id.content_ll);
		contentScrollView = (ScrollView)findViewById(R.id.content_sv);
		timeText = (TextView)findViewById(R.id.time_tv);
		nameText = (TextView)findViewById(R.id.name_tv);
		sexText = (TextView)findViewById(R.id.sex_tv);
		ageText = (TextView)findViewById(R.id.age_tv);
		// Personal details are filled only for a logged-in user. Otherwise the name, sex and age
		// views keep their layout contents.
		UserPrefs prefs = UserPrefs.getInstance();
		if(prefs.isLogin()){
			String name = prefs.getUsername();
			String displayName = name;
			// The name is masked to its first character, so a name whose first character is 张
			// becomes "张**". An empty or null name is set as it is.
			if(!TextUtils.isEmpty(name)){
				displayName = name.substring(0,1)+"**";
			}
			nameText.setText(displayName);
			// A sex value of 1 maps to 男 (male), and any other value maps to 女 (female).
			sexText.setText(UserPrefs.getInstance(this).getSex() == 1? "男":"女");
			ageText.setText(UserPrefs.getInstance(this).getAge());
		}
		
		// The "beans" extra must hold a non-empty list, because records.get(0) is read right away.
		// The range text built here is built again by showSummary.
		records = (List)getIntent().getSerializableExtra("beans");
		StringBuilder rangeText = new StringBuilder();
		String  str = ((MonitorDataBean)records.get(0)).getRecordEndTime();
		rangeText.append(str.substring(0, str.length()-3)).append("-");
		String[] strs = (((MonitorDataBean)records.get(records.size()-1)).getRecordEndTime()).split(" ");
		String strr = strs[1];
		rangeText.append(strr.substring(0, strr.length()-3));
		if(records != null)
			timeText.setText(rangeText.toString());
		
		// The chart fields have to be assigned before setupChart and fillChartData, which compare
		// against them.
		heartRateChart = (TrendChartView)findViewById(R.id.tchart_01);
		oxygenChart = (TrendChartView)findViewById(R.id.tchart_02);
		bloodPressureChart = (TrendChartView)findViewById(R.id.tchart_03);
		piChart = (TrendChartView)findViewById(R.id.tchart_04);
		breathChart = (TrendChartView)findViewById(R.id.tchart_05);
		setupChart(heartRateChart);
		setupChart(oxygenChart);
		setupChart(bloodPressureChart);
		setupChart(piChart);
		setupChart(breathChart);
		
		// These five fill calls fill the abnormal lists, and showSummary needs them to run first
		// to report anything.
		fillChartData(heartRateChart);
		fillChartData(oxygenChart);
		fillChartData(bloodPressureChart);
		fillChartData(piChart);
		fillChartData(breathChart);
		showSummary(dateFormat);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	@Override
	public void onResponse(int tag, Object obj) {
		// The response data is ignored. The runnable is posted so that the dismiss-and-finish work
		// runs on the handler's thread instead of the caller's thread.
		uiHandler.post(new DismissAndFinishRunnable(this));
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
}
