/*
 * Shows a health check report for one measurement record and asks the server for matching health
 * tips. onCreate picks the record in one of several ways: the cached latest record, a record
 * passed in the intent, or an empty bean with a per-day data request sent through monitorCallback.
 * The choice depends on login state and intent extras. showAnalysis compares each vital sign with
 * fixed limits, marks value views with up or down icons and writes a summary sentence. It also
 * fills the shared abnormalTypes, typeList and levelMap fields. requestAnalyse then sends typeList
 * or the record time through analyseCallback to fetch tips. initViews must run first, because it
 * binds every view, prepares both icons and reads glucoseUnit and bodyScore.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.manager.ApiCallback;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jallario.gh.GeneralHealthApplication;
import com.jallario.gh.R;
import com.jallario.gh.adapter.HealthTipItemAdapter;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.bean.MonitorDataBean;
import com.jallario.gh.manager.MonitorDataManager;
import com.jallario.gh.manager.UserSession;
import com.jallario.gh.util.DensityUtil2;
import com.jallario.gh.util.HttpUtil;
import com.jallario.gh.util.LoadingDialogHelper;
import com.jallario.gh.util.MapHolder;
import com.jallario.chart.view.LoginHintPopup;
import com.jallario.chart.view.MyListView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 监测数据分析
 */
public class MonitorAnalyseActivity extends GlobalActivity {

	private ScrollView contentScroll;
	private RelativeLayout backLayout;
	RelativeLayout addLayout;

	private LinearLayout personInfoLayout;
	private TextView titleLeftView;
	private TextView reportTitle;
	TextView paramText;
	private TextView loginInfoText;
	private TextView measureText;
	private TextView referenceText;
	private TextView unitText;
	LinearLayout unLoginLayout;

	private TextView nameText;
	private TextView sexValue;
	private TextView ageValue;
	private TextView timeValue;
	private TextView sysValue;
	private TextView diaValue;
	private TextView sDiaValue;
	private TextView oxygenValue;
	private TextView hrValue;
	private TextView brValue;
	private TextView piValue;
	private TextView bsValue;
	private TextView uaValue;
	private TextView bmiValue;

	private TextView nameLabel;
	private TextView sexLabel;
	private TextView ageLabel;
	private TextView healthTipLabel;
	private TextView timeLabel;

	private TextView sysText;
	private TextView diaText;
	private TextView sDiaText;
	private TextView oxygenText;
	private TextView hrText;
	private TextView brText;
	private TextView piText;
	private TextView bsText;
	private TextView uaText;
	private TextView bmiText;

	private TextView sysUnit;
	private TextView diaUnit;
	private TextView sDiaUnit;
	private TextView oxygenUnit;
	private TextView hrUnit;
	private TextView brUnit;
	private TextView piUnit;
	private TextView bsUnit;
	private TextView uaUnit;
	private TextView bmiUnit;

	private TextView sysStandard;
	private TextView diaStandard;
	private TextView sDiaStandard;
	private TextView oxygenStandard;
	private TextView hrStandard;
	private TextView brStandard;
	private TextView piStandard;
	private TextView bsStandard;
	private TextView uaStandard;
	private TextView bmiStandard;

	private TextView analyseReason;
	private TextView analyseResult;

	private MyListView healthTipList;

	private Drawable upIcon;
	private Drawable downIcon;
	TextView regLogButton;

	/**
	 * The record being analysed. onCreate sets it from the cache, from the "data" extra or as a
	 * new empty bean. requestAnalyse sends nothing when it is null.
	 */
	MonitorDataBean monitorRecord;
	Handler uiHandler = new Handler();
	/**
	 * Copied from the boolean extra "userSelection". In onCreate it selects the cached-latest
	 * branch, and in requestAnalyse it selects the random-suggestion request.
	 */
	private boolean fromUserSelection = false;
	boolean isLoggedIn = false;
	boolean hasRecord = false;
	private boolean detailMode = false;
	/**
	 * Set from getBloodSugarPos in showAnalysis. Values 2, 4 and 6 raise the glucose upper limit
	 * from 6.1 to 7.8.
	 */
	private int monitorType = -1;
	/**
	 * Read from UserPrefs.getSex() in initViews. Value 1 selects the first threshold set in
	 * showAnalysis: glucose lower bound 2.78 and uric range 149-416.
	 */
	private int glucoseUnit;
	private float bmiScore;
	/**
	 * Height from UserPrefs. onCreate divides it by 100.
	 */
	private int bodyScore;
	private TextView regLoginHint;
	private LoginHintPopup popupWindow;
	private TextView bsStandardView;
	private TextView uaStandardView;

	/**
	 * showAnalysis only appends to these collections. abnormalTypes is used here only for its
	 * size, which decides whether the reason text shows. typeList codes are later joined into the
	 * request. levelMap holds severity 1 or 2 for codes 6, 7 and 8.
	 */
	List itemList = new ArrayList();
	List abnormalTypes = new ArrayList();
	private List typeList = new ArrayList();
	MapHolder dataHelper = new MapHolder();
	Map levelMap = new HashMap();
	HealthTipItemAdapter healthTipAdapter;

	/**
	 * Each callback and the listener is built with this activity. clickListener is attached to the
	 * back, add and register/login views. monitorCallback goes to getDataPerDay, and
	 * analyseCallback to both suggestion requests.
	 */
	private ApiCallback monitorCallback = new MonitorAnalyseCallback(this);

	private View.OnClickListener clickListener = new MonitorAnalyseClickListener(this);

	ApiCallback sessionListener = new MonitorAnalyseShareCallback(this);

	private ApiCallback analyseCallback = new MonitorHealthTipCallback(this);

	/**
	 * 展示分析
	 * 
	 * @param prefs
	 * @param monitorData
	 */
	void showAnalysis(UserPrefs prefs, MonitorDataBean monitorData) {

		// Needs the views, icons and glucoseUnit from initViews, and a non-null record. Example:
		// systolic 150 with diastolic 95 adds "高压值偏高" and "低压值偏高" and pushes code 2 into typeList
		// twice. The pulse pressure of 55 stays in range, so nothing is added for it.
		monitorType = monitorData.getBloodSugarPos();

		float bloodSugar = monitorData.getBloodSugar();// 血糖值
		int uric = monitorData.getUnicAcid();// 尿酸值
		bmiScore = monitorData.getBmi();// BM指数

		// The BMI text is set before the checks, so a hidden row still holds the raw number.
		bmiValue.setText(bmiScore + "");

		// A value of zero or below counts as not measured: its row is hidden. For glucose and
		// uric, the low checks below also require a value above 0.
		if (bmiScore <= 0) {
			findViewById(R.id.bmi_ll).setVisibility(View.GONE);
		}
		if (uric <= 0) {
			findViewById(R.id.ua_ll).setVisibility(View.GONE);
		}

		if (bloodSugar <= 0) {
			findViewById(R.id.bs_ll).setVisibility(View.GONE);
		}

		String time = monitorData.getRecordEndTime();

		float pi = 0.0f;

		// The reference text follows the glucose limits used below. Sex 1 shows the 2.78 lower
		// bound and other values show 2.5. This is the same view as bsStandard.
		if (monitorType == 2 || monitorType == 4 || monitorType == 6) {
			bsStandardView.setText((prefs.getSex() == 1) ? "2.78-7.8" : "2.5-7.8");
		} else {
			bsStandardView.setText((prefs.getSex() == 1) ? "2.78-6.1" : "2.5-6.1");
		}

		StringBuilder sb = new StringBuilder();
		sb.append("根据本次体检结果显示:");

		int sysHigh = monitorData.getMonitorHigh();// 高压值
		int sysLow = monitorData.getMonitorLow();// 低压值
		int oxyGen = monitorData.getMonitorOxygen();// 血氧
		int monitorRate = monitorData.getMonitorRate();// 心率
		int breathRate = monitorData.getMonitorBreath();// 呼吸频率

		pi = monitorData.getPi();

		List errorList = new ArrayList();

		// BMI is low below 18.5 and high above 23.9. It adds to errorList only, never to
		// abnormalTypes or typeList.
		if (bmiScore > 0 && bmiScore < 18.5f) {
			bmiValue.setCompoundDrawables(null, null, downIcon, null);
			errorList.add("BMI偏低");
		}
		if (bmiScore > 23.9f) {
			errorList.add("BMI偏高");
			bmiValue.setCompoundDrawables(null, null, upIcon, null);
		}

		// Drops the last three characters, e.g. "12:30:45" becomes "12:30". A non-empty string
		// shorter than 3 characters throws StringIndexOutOfBoundsException.
		if (time != null && !TextUtils.isEmpty(time)) {

			time = time.substring(0, time.length() - 3);

			timeValue.setText(time);
		}
		// Systolic above 140 is high (code 2) and below 90 is low (code 3). A value of 0 skips
		// both checks.
		if (sysHigh > 0) {
			if (sysHigh > 140) {
				errorList.add("高压值偏高");
				sysValue.setCompoundDrawables(null, null, upIcon, null);

				abnormalTypes.add(2);
				typeList.add(2);
			}
			if (sysHigh < 90) {
				errorList.add("高压值偏低");
				sysValue.setCompoundDrawables(null, null, downIcon, null);

				abnormalTypes.add(3);
				typeList.add(3);
			}
		}

		// Diastolic shares codes 2 and 3 with systolic, so both being high puts 2 into each list
		// twice.
		if (sysLow > 0) {
			if (sysLow > 90) {
				errorList.add("低压值偏高");
				diaValue.setCompoundDrawables(null, null, upIcon, null);

				abnormalTypes.add(2);
				typeList.add(2);
			}
			if (sysLow < 60) {
				errorList.add("低压值偏低");
				diaValue.setCompoundDrawables(null, null, downIcon, null);

				abnormalTypes.add(3);
				typeList.add(3);
			}
		}
		// Pulse pressure is systolic minus diastolic. Example: 130-70=60 is not above 60, so it is
		// in range. 130-115=15 is below 20, which gives code 5.
		if (sysHigh > 0 && sysLow > 0) {
			if (sysHigh - sysLow > 60) {
				errorList.add("脉压差偏高");
				sDiaValue.setCompoundDrawables(null, null, upIcon, null);

				abnormalTypes.add(4);
				typeList.add(4);
			}
			if (sysHigh - sysLow < 20) {
				errorList.add("脉压差偏低");
				sDiaValue.setCompoundDrawables(null, null, downIcon, null);

				abnormalTypes.add(5);
				typeList.add(5);
			}
		}

		// Oxygen has no check for a value above 0, so a missing 0 reading counts as low. A low
		// reading records code 10 in abnormalTypes but code 9 in typeList.
		if (oxyGen > 110) {
			oxygenValue.setCompoundDrawables(null, null, upIcon, null);
			errorList.add("血氧值偏高");
		}
		if (oxyGen < 94) {
			errorList.add("血氧值偏低");
			oxygenValue.setCompoundDrawables(null, null, downIcon, null);

			abnormalTypes.add(10);
			typeList.add(9);
		}
		if (monitorRate > 100) {
			errorList.add("心率值偏高");
			hrValue.setCompoundDrawables(null, null, upIcon, null);

			abnormalTypes.add(6);
			typeList.add(6);

			// Severity for code 6 is stored in levelMap: level 1 below 150, level 2 from 150 up.
			if (monitorRate < 150 && monitorRate >= 100) {
				levelMap.put(6, 1);
			} else if (monitorRate >= 150) {
				levelMap.put(6, 2);
			}
		}
		// Heart rate also has no check for a value above 0, so a rate of 0 counts as low and lands
		// in level 2.
		if (monitorRate < 60) {
			errorList.add("心率值偏低");
			hrValue.setCompoundDrawables(null, null, downIcon, null);

			abnormalTypes.add(7);
			typeList.add(7);

			// Level 1 covers 40-59 and level 2 covers anything below 40. For example, 45 stores
			// 7→1.
			if (monitorRate < 60 && monitorRate >= 40) {
				levelMap.put(7, 1);
			} else if (monitorRate < 40) {
				levelMap.put(7, 2);
			}
		}
		// Above 20 is high. The inner range gives level 1 for 21-23 and level 2 from 24, so 22
		// stores 8→1.
		if (breathRate > 20) {
			errorList.add("呼吸频率值偏高");
			brValue.setCompoundDrawables(null, null, upIcon, null);

			abnormalTypes.add(8);
			typeList.add(8);

			if (breathRate < 24 && breathRate >= 20) {
				levelMap.put(8, 1);
			} else if (breathRate >= 24) {
				levelMap.put(8, 2);
			}
		}
		// Low breathing records code 9 in abnormalTypes but reuses code 8 in typeList, the same
		// code as high. No level is stored.
		if (breathRate < 12) {
			errorList.add("呼吸频率值偏低");
			brValue.setCompoundDrawables(null, null, downIcon, null);

			abnormalTypes.add(9);
			typeList.add(8);
		}

		// PI adds only code 1 to abnormalTypes, whether low or high. A PI of 0 counts as low.
		if (pi < 1.0f) {
			errorList.add("PI值偏低");
			piValue.setCompoundDrawables(null, null, downIcon, null);

			abnormalTypes.add(1);
		}
		if (pi > 20.0f) {
			errorList.add("PI值偏高");
			piValue.setCompoundDrawables(null, null, upIcon, null);

			abnormalTypes.add(1);
		}

		// The two branches differ in the glucose lower bound (2.78 here, 2.5 below) and in how the
		// uric range is chosen. In both, low uric adds no typeList code and high uric adds 12.
		if (glucoseUnit == 1) {

			if (monitorType == 2 || monitorType == 4 || monitorType == 6) {
				if (bloodSugar < 2.78f && bloodSugar > 0) {
					errorList.add("血糖偏低");
					bsValue.setCompoundDrawables(null, null, downIcon, null);

					typeList.add(11);
				}

				if (bloodSugar > 7.8f) {
					errorList.add("血糖偏高");
					bsValue.setCompoundDrawables(null, null, upIcon, null);

					typeList.add(10);
				}
			} else {
				if (bloodSugar < 2.78f && bloodSugar > 0) {
					errorList.add("血糖偏低");
					bsValue.setCompoundDrawables(null, null, downIcon, null);

					typeList.add(11);
				}
				if (bloodSugar > 6.1f) {
					errorList.add("血糖偏高");
					bsValue.setCompoundDrawables(null, null, upIcon, null);

					typeList.add(10);
				}
			}

			if (uric < 149 && uric > 0) {
				errorList.add("尿酸偏低");
				uaValue.setCompoundDrawables(null, null, downIcon, null);
			}
			if (uric > 416) {
				errorList.add("尿酸偏高");
				uaValue.setCompoundDrawables(null, null, upIcon, null);

				typeList.add(12);
			}

		} else {

			if (monitorType == 2 || monitorType == 4 || monitorType == 6) {
				if (bloodSugar < 2.5f && bloodSugar > 0) {
					errorList.add("血糖偏低");
					bsValue.setCompoundDrawables(null, null, downIcon, null);

					typeList.add(11);
				}

				if (bloodSugar > 7.8f) {
					errorList.add("血糖偏高");
					bsValue.setCompoundDrawables(null, null, upIcon, null);

					typeList.add(10);
				}
			} else {
				if (bloodSugar < 2.5f && bloodSugar > 0) {
					errorList.add("血糖偏低");
					bsValue.setCompoundDrawables(null, null, downIcon, null);

					typeList.add(11);
				}
				if (bloodSugar > 6.1f) {
					errorList.add("血糖偏高");
					bsValue.setCompoundDrawables(null, null, upIcon, null);

					typeList.add(10);
				}
			}

			// Menses value 2 keeps the 149-416 uric range, and any other value uses 89-357. This
			// matches the "89-357" reference text that onCreate sets for sex 2 with menses -1 or
			// 1.
			if (UserPrefs.getInstance(MonitorAnalyseActivity.this).getInfoMenses() == 2) {
				if (uric < 149 && uric > 0) {
					errorList.add("尿酸偏低");
					uaValue.setCompoundDrawables(null, null, downIcon, null);
				}
				if (uric > 416) {
					errorList.add("尿酸偏高");
					uaValue.setCompoundDrawables(null, null, upIcon, null);

					typeList.add(12);
				}

			} else {
				if (uric < 89 && uric > 0) {
					errorList.add("尿酸偏低");
					uaValue.setCompoundDrawables(null, null, downIcon, null);
				}
				if (uric > 357) {
					errorList.add("尿酸偏高");
					uaValue.setCompoundDrawables(null, null, upIcon, null);

					typeList.add(12);
				}
			}
		}

		// Code 1 stands in when nothing abnormal was coded, so the tip request always carries at
		// least one type.
		if (typeList.size() == 0) {
			typeList.add(1);
		}
		// Example: errors ["BMI偏低","心率值偏高"] give "根据本次体检结果显示:BMI偏低;心率值偏高其他各项指标均在参考值范围内".
		for (int i = 0; i < errorList.size(); i++) {
			sb.append((String) errorList.get(i));

			if (i < errorList.size() - 1) {
				sb.append(";");
			}
		}

		if (errorList.size() > 0) {
			sb.append("其他各项指标均在参考值范围内");
		} else {
			sb.append("各项指标均在参考值范围内");
		}

		analyseResult.setText(sb.toString());

		// Without a systolic value, the three blood pressure cells show "--" and the reason and
		// result sections are hidden. If PI is also below 1 (including 0), the activity finishes.
		if (sysHigh <= 0) {
			sysValue.setText("--");
			diaValue.setText("--");
			sDiaValue.setText("--");

			findViewById(R.id.sys_ll).setVisibility(View.VISIBLE);

			findViewById(R.id.analysereason_ll).setVisibility(View.GONE);
			analyseResult.setVisibility(View.GONE);

			if (pi < 1.0f) {
				finish();
			}
		} else {
			sysValue.setText(sysHigh + "");
			diaValue.setText(sysLow + "");
			sDiaValue.setText((sysHigh - sysLow) + "");
		}
		oxygenValue.setText(oxyGen + "");
		hrValue.setText(monitorRate + "");
		brValue.setText(breathRate + "");

		// "#.#" keeps at most one decimal place: 3.46 shows as "3.5" and 2.0 as "2".
		DecimalFormat decimalFormat = new DecimalFormat("#.#");

		piValue.setText(decimalFormat.format(pi) + "");

		bsValue.setText(bloodSugar + "");
		uaValue.setText(uric + "");

		// Glucose, uric and BMI never add to abnormalTypes. When they are the only abnormal
		// values, the clickable reason line stays hidden.
		if (abnormalTypes.size() <= 0) {
			analyseReason.setVisibility(View.GONE);
		} else {
			String value = "运动、药物等多种原因均能造成指标值超出参考值，请结合自身情况参考改善建议进一步分析排查原因>>";

			SpannableString span = new SpannableString(value);

			// Only the last 11 characters of value are clickable. The offset must change whenever
			// the tail of that text changes.
			span.setSpan(new MonitorReasonSpan(MonitorAnalyseActivity.this), span.length() - 11, span.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			analyseReason.setText(span);
			analyseReason.setMovementMethod(LinkMovementMethod.getInstance());
		}
	}

	/**
	 * level comes from the font-size preference. Levels 0-3 map to title/body/personal-info sizes
	 * in sp: 16/13/11, 18/15/13, 20/17/15 and 22/20/17. Any other level leaves all three at 0.
	 */
	private void setTextSizes(int level) {
		float titleSize = 0.0f;
		float textSize = 0.0f;
		float eslTextSize = 0.0f;
		switch (level) {
		case 0:
			titleSize = 16.0f;
			textSize = 13.0f;
			eslTextSize = 11;
			break;
		case 1:
			titleSize = 18.0f;
			textSize = 15.0f;
			eslTextSize = 13;
			break;
		case 2:
			titleSize = 20.0f;
			textSize = 17.0f;
			eslTextSize = 15;
			break;
		case 3:
			titleSize = 22.0f;
			textSize = 20.0f;
			eslTextSize = 17;
			break;
		}

		reportTitle.setTextSize(titleSize);
		healthTipLabel.setTextSize(titleSize);

		// Name, sex, age and time rows, plus the login info line, use the smallest of the three
		// sizes.
		nameLabel.setTextSize(eslTextSize);
		nameText.setTextSize(eslTextSize);
		sexLabel.setTextSize(eslTextSize);
		sexValue.setTextSize(eslTextSize);
		ageLabel.setTextSize(eslTextSize);
		ageValue.setTextSize(eslTextSize);
		timeLabel.setTextSize(eslTextSize);
		timeValue.setTextSize(eslTextSize);

		loginInfoText.setTextSize(eslTextSize);

		analyseResult.setTextSize(textSize);
		paramText.setTextSize(textSize);
		measureText.setTextSize(textSize);
		referenceText.setTextSize(textSize);
		unitText.setTextSize(textSize);

		sysUnit.setTextSize(textSize);
		sysText.setTextSize(textSize);
		sysStandard.setTextSize(textSize);
		sysValue.setTextSize(textSize);

		diaStandard.setTextSize(textSize);
		diaText.setTextSize(textSize);
		diaUnit.setTextSize(textSize);
		diaValue.setTextSize(textSize);

		sDiaStandard.setTextSize(textSize);
		sDiaText.setTextSize(textSize);
		sDiaUnit.setTextSize(textSize);
		sDiaValue.setTextSize(textSize);

		oxygenStandard.setTextSize(textSize);
		oxygenText.setTextSize(textSize);
		oxygenUnit.setTextSize(textSize);
		oxygenValue.setTextSize(textSize);

		hrStandard.setTextSize(textSize);
		hrUnit.setTextSize(textSize);
		hrText.setTextSize(textSize);
		hrValue.setTextSize(textSize);

		brStandard.setTextSize(textSize);
		brUnit.setTextSize(textSize);
		brText.setTextSize(textSize);
		brValue.setTextSize(textSize);

		piStandard.setTextSize(textSize);
		piUnit.setTextSize(textSize);
		piText.setTextSize(textSize);
		piValue.setTextSize(textSize);

		bsStandard.setTextSize(textSize);
		bsUnit.setTextSize(textSize);
		bsText.setTextSize(textSize);
		bsValue.setTextSize(textSize);

		uaStandard.setTextSize(textSize);
		uaText.setTextSize(textSize);
		uaUnit.setTextSize(textSize);
		uaValue.setTextSize(textSize);

		bmiStandard.setTextSize(textSize);
		bmiUnit.setTextSize(textSize);
		bmiText.setTextSize(textSize);
		bmiValue.setTextSize(textSize);
	}

	/**
	 * 免责声明
	 */
	private void showDisclaimer() {
		// Shown only for logged-in users. The logged-out branch of onCreate hides this same view
		// (logininfor_ll).
		String value = "部分数值是根据测量和参照您输入的数据分析得出，为了更精确分析您的健康，请及时更新资料>>";
		SpannableString span = new SpannableString(value);
		// The clickable span is the last 6 characters of value. Keep the offset in step with the
		// text.
		span.setSpan(new MonitorModifyInfoSpan(MonitorAnalyseActivity.this), span.length() - 6, span.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		loginInfoText.setText(span);
		loginInfoText.setMovementMethod(LinkMovementMethod.getInstance());
	}

	private void resetState() {
	}

	private void showLoginPrompt() {
		// The last 8 characters ("马上注册登录>>") carry MonitorLoginSpan. The offset must follow any
		// change to the end of the text, as with the other spans.
		regLoginHint.setVisibility(View.VISIBLE);

		String value = "您还未登录账号，登录可对测量数据进行个体校准，且能将体检数据存储到云端，方便随时回看，得到更精确的个性化分析报告。马上注册登录>>";

		SpannableString span = new SpannableString(value);
		span.setSpan(new MonitorLoginSpan(MonitorAnalyseActivity.this), span.length() - 8, span.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		regLoginHint.setText(span);
		regLoginHint.setMovementMethod(LinkMovementMethod.getInstance());
	}

	/**
	 * Created in initViews. It is shown only before the per-day data request in onCreate.
	 */
	Dialog loadingDialog;

	@SuppressWarnings("deprecation")
	private void initViews() {

		// The layout must be set before any findViewById, so this stays the first step.
		setContentView(R.layout.analysemonitor);

		// On API 19 and above, the margin view under the top of the screen is made visible.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			findViewById(R.id.margintopll).setVisibility(View.VISIBLE);
		}

		// Login state is read once here. Later changes are not reflected until the activity is
		// recreated.
		isLoggedIn = UserPrefs.getInstance().isLogin();

		contentScroll = (ScrollView) findViewById(R.id.content_sv);

		loadingDialog = LoadingDialogHelper.createLoadingDialog(MonitorAnalyseActivity.this, "正在加载...");

		personInfoLayout = (LinearLayout) findViewById(R.id.personinfor_ll);
		titleLeftView = (TextView) findViewById(R.id.titleleft_tv);
		paramText = (TextView) findViewById(R.id.paramtext_tv);
		loginInfoText = (TextView) findViewById(R.id.logininfor_ll);
		unLoginLayout = (LinearLayout) findViewById(R.id.unloginsign_ll);
		reportTitle = (TextView) findViewById(R.id.reporttitle_tv);

		measureText = (TextView) findViewById(R.id.measuretext_tv);
		referenceText = (TextView) findViewById(R.id.referencetext_tv);
		unitText = (TextView) findViewById(R.id.unittext_tv);

		nameLabel = (TextView) findViewById(R.id.nametext_tv);
		sexLabel = (TextView) findViewById(R.id.sextext_tv);
		ageLabel = (TextView) findViewById(R.id.agetext_tv);
		healthTipLabel = (TextView) findViewById(R.id.healthtiptext_tv);
		timeLabel = (TextView) findViewById(R.id.timetext_tv);

		sysText = (TextView) findViewById(R.id.systext_tv);
		sysUnit = (TextView) findViewById(R.id.sysunit_tv);
		sysStandard = (TextView) findViewById(R.id.sysstandvalue_tv);

		diaText = (TextView) findViewById(R.id.diatext_tv);
		diaUnit = (TextView) findViewById(R.id.diaunit_tv);
		diaStandard = (TextView) findViewById(R.id.diastandvalue_tv);

		sDiaText = (TextView) findViewById(R.id.s_dtext_tv);
		sDiaUnit = (TextView) findViewById(R.id.s_dunit_tv);
		sDiaStandard = (TextView) findViewById(R.id.s_dstandvalue_tv);

		oxygenText = (TextView) findViewById(R.id.oxygentext_tv);
		oxygenUnit = (TextView) findViewById(R.id.oxygenunit_tv);
		oxygenStandard = (TextView) findViewById(R.id.oxygenstandvalue_tv);

		hrText = (TextView) findViewById(R.id.hrtext_tv);
		hrUnit = (TextView) findViewById(R.id.hrunit_tv);
		hrStandard = (TextView) findViewById(R.id.hrstandvalue_tv);

		brText = (TextView) findViewById(R.id.brtext_tv);
		brUnit = (TextView) findViewById(R.id.brunit_tv);
		brStandard = (TextView) findViewById(R.id.brstandvalue_tv);

		piText = (TextView) findViewById(R.id.pitext_tv);
		piUnit = (TextView) findViewById(R.id.piunit_tv);
		piStandard = (TextView) findViewById(R.id.pistandvalue_tv);

		bsText = (TextView) findViewById(R.id.bstext_tv);
		bsUnit = (TextView) findViewById(R.id.bsunit_tv);
		bsStandard = (TextView) findViewById(R.id.bsstandvalue_tv);

		uaText = (TextView) findViewById(R.id.uatext_tv);
		uaUnit = (TextView) findViewById(R.id.uaunit_tv);
		uaStandard = (TextView) findViewById(R.id.uastandvalue_tv);

		bmiText = (TextView) findViewById(R.id.bmitext_tv);
		bmiUnit = (TextView) findViewById(R.id.bmiunit_tv);
		bmiStandard = (TextView) findViewById(R.id.bmistandvalue_tv);

		bsStandardView = (TextView) findViewById(R.id.bsstandvalue_tv);
		uaStandardView = (TextView) findViewById(R.id.uastandvalue_tv);

		regLogButton = (TextView) findViewById(R.id.reglog_tv);
		regLogButton.setOnClickListener(clickListener);
		regLoginHint = (TextView) findViewById(R.id.regloginsign_tv);

		popupWindow = new LoginHintPopup(MonitorAnalyseActivity.this, null);

		GeneralHealthApplication.getInstance().addActivity(this);

		// Each icon's bounds are shifted left by 40dp in pixels. For example, at density 2.0 the
		// left edge is -80, which draws the icon over the right part of the value text.
		int density = DensityUtil2.dpToPx(40.0f, this);

		upIcon = getResources().getDrawable(R.drawable.paramupicon);
		upIcon.setBounds(0 - density, 0, upIcon.getMinimumWidth() - density, upIcon.getMinimumHeight());

		downIcon = getResources().getDrawable(R.drawable.paramdownicon);
		downIcon.setBounds(0 - density, 0, downIcon.getMinimumWidth() - density,
				downIcon.getMinimumHeight());

		backLayout = (RelativeLayout) findViewById(R.id.back_rl);
		backLayout.setOnClickListener(clickListener);

		addLayout = (RelativeLayout) findViewById(R.id.add_rl);
		addLayout.setOnClickListener(clickListener);

		nameText = (TextView) findViewById(R.id.name_tv);
		sexValue = (TextView) findViewById(R.id.sex_tv);
		ageValue = (TextView) findViewById(R.id.age_tv);
		timeValue = (TextView) findViewById(R.id.time_tv);

		analyseReason = (TextView) findViewById(R.id.analysereason_tv);

		analyseResult = (TextView) findViewById(R.id.analyseresult_tv);

		healthTipList = (MyListView) findViewById(R.id.healthtip_lv);

		sysValue = (TextView) findViewById(R.id.sysvalue_tv);
		diaValue = (TextView) findViewById(R.id.diavalue_tv);
		sDiaValue = (TextView) findViewById(R.id.s_dvalue_tv);
		oxygenValue = (TextView) findViewById(R.id.oxygenvalue_tv);
		hrValue = (TextView) findViewById(R.id.hrvalue_tv);
		brValue = (TextView) findViewById(R.id.brvalue_tv);
		piValue = (TextView) findViewById(R.id.pivalue_tv);
		bsValue = (TextView) findViewById(R.id.bsvalue_tv);
		uaValue = (TextView) findViewById(R.id.uavalue_tv);
		bmiValue = (TextView) findViewById(R.id.bmivalue_tv);

		healthTipAdapter = new HealthTipItemAdapter(getApplicationContext());
		healthTipList.setAdapter(healthTipAdapter);

		// These must be read before showAnalysis, which branches on glucoseUnit.
		glucoseUnit = UserPrefs.getInstance().getSex();
		bodyScore = UserPrefs.getInstance().getHeight();
	}

	/**
	 * 分析
	 */
	private void requestAnalyse() {

		// There are three request shapes. With fromUserSelection, typeList is joined with "-"
		// (e.g. [2,2,6] → "2-2-6") and sent with profile data. With an int "type" extra,
		// userSelection 3 is sent without a time. Otherwise userSelection 2 is sent with the
		// record's end time.
		try {
			JSONObject j = new JSONObject();
			j.put("userId", UserPrefs.getInstance().getUserId());

			if (fromUserSelection) {
				// 没有记录时无可分析的数据
				if (monitorRecord == null) {
					return;
				}
				StringBuffer sb = new StringBuffer();
				for (int i = 0, max = typeList.size(); i < max; i++) {
					sb.append(typeList.get(i));

					if (i < max - 1) {
						sb.append("-");
					}
				}

				j.put("typeList", sb.toString());
				j.put("createTime", monitorRecord.getRecordEndTime());
				j.put("suggestType", 1);
				j.put("tipSex", UserPrefs.getInstance().getSex());
				// A non-numeric age throws NumberFormatException, which is caught below and skips
				// the request.
				j.put("tipAge", Integer.parseInt(UserPrefs.getInstance().getAge()));
				// Each lifestyle flag equal to 1 is sent as 0, and any other value is sent as 1.
				j.put("tipSmoke", UserPrefs.getInstance().getInfoSmoke() == 1 ? 0 : 1);
				j.put("tipDrink", UserPrefs.getInstance().getInfoDrink() == 1 ? 0 : 1);
				j.put("tipSport", UserPrefs.getInstance().getInfoSport() == 1 ? 0 : 1);

				UserSession.getInstance().getHealthSuggestByRandom(j, analyseCallback);
			} else {
				// onCreate reads "type" as a String extra. Here it is read as an int, and
				// getIntExtra returns the -1 default when the stored extra is not an int.
				if (getIntent().getIntExtra("type", -1) != -1) {
					j.put("userSelection", 3);
					j.put("suggestType", 1);
					UserSession.getInstance().loadHealthSuggestion(j, analyseCallback);
				} else {
					// 没有记录时无可分析的数据
					if (monitorRecord == null) {
						return;
					}
					j.put("userSelection", 2);
					j.put("createTime", monitorRecord.getRecordEndTime());
					UserSession.getInstance().loadHealthSuggestion(j, analyseCallback);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only request code 44 with RESULT_OK closes this screen. Other results are ignored.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 44:
				finish();
				break;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		UserPrefs prefs = UserPrefs.getInstance(MonitorAnalyseActivity.this);

		// initViews must run before reading extras or calling showAnalysis, since both depend on
		// the bound views and preference fields.
		initViews();

		fromUserSelection = getIntent().getBooleanExtra("userSelection", false);
		String type = getIntent().getStringExtra("type");
		double bodyWeight = bodyScore * 1.0 / 100;// 身高
		prefs.getAdjustedWeight();
		if (isLoggedIn) {
			nameText.setText(prefs.getUserName());
			sexValue.setText(prefs.getSex() == 1 ? "男" : "女");

			int menses = prefs.getInfoMenses();
			// 女性尿酸参考值
			if (prefs.getSex() == 2 && (menses == -1 || menses == 1)) {
				uaStandardView.setText("89-357");
			}

			ageValue.setText(prefs.getAge());

			showDisclaimer();

			if (fromUserSelection) {// 查看最新的一条记录
				monitorRecord = MonitorDataManager.getInstance().getCachedData();

				resetState();

				if (monitorRecord == null) {
					hasRecord = false;
				} else {
					hasRecord = true;
				}

				if (hasRecord) {// 如果有记录
					showAnalysis(prefs, monitorRecord);
				} else {// 如果没有记录
					unLoginLayout.setVisibility(View.VISIBLE);

					TextView unLoginText = (TextView) findViewById(R.id.unlogintext_tv);
					unLoginText.setText("您还未进行过体检，请返回体检。");
					unLoginText.setGravity(Gravity.CENTER);
					findViewById(R.id.unmonitor_tv).setVisibility(View.GONE);
					regLogButton.setVisibility(View.GONE);
				}
			} else {
				if (type != null && !TextUtils.isEmpty(type)) {

					// The intent must carry a serialized record under "data". Without it,
					// showAnalysis dereferences null and throws.
					monitorRecord = (MonitorDataBean) getIntent().getSerializableExtra("data");
					hasRecord = true;

					showAnalysis(prefs, monitorRecord);

					detailMode = true;

					// Detail mode fills the table through showAnalysis, then hides both the reason
					// and result sections.
					findViewById(R.id.analysereason_ll).setVisibility(View.GONE);
					findViewById(R.id.analyseresult_ll).setVisibility(View.GONE);

					titleLeftView.setText("详细记录");
				} else {
					monitorRecord = new MonitorDataBean();

					try {
						// Without a network, no request is sent and no dialog is shown, so the
						// table keeps its layout defaults.
						if (HttpUtil.isNetworkConnected(MonitorAnalyseActivity.this)) {
							JSONObject j = new JSONObject();
							j.put("userId", UserPrefs.getInstance(MonitorAnalyseActivity.this).getUserId());
							j.put("monitorType", 1);
							loadingDialog.show();
							UserSession.getInstance().getDataPerDay(j, monitorCallback);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		} else {// 如果没有登陆
			findViewById(R.id.bmi_ll).setVisibility(View.GONE);
			findViewById(R.id.ua_ll).setVisibility(View.GONE);
			findViewById(R.id.bs_ll).setVisibility(View.GONE);
			findViewById(R.id.logininfor_ll).setVisibility(View.GONE);

			monitorRecord = MonitorDataManager.getInstance().getCachedData();

			if (monitorRecord == null) {
				hasRecord = false;
			} else {
				hasRecord = true;
				// BMI -1 keeps showAnalysis from flagging BMI, because -1 fails both the above-0
				// and the above-23.9 tests.
				monitorRecord.setBmi(-1.0f);
			}

			if (hasRecord) {// 如果有记录
				showAnalysis(prefs, monitorRecord);
				showLoginPrompt();
			} else {// 如果没有记录
				regLogButton = (TextView) findViewById(R.id.reglog_tv);
				unLoginLayout.setVisibility(View.VISIBLE);
			}
		}

		// Runs after showAnalysis in every branch, so typeList already holds the codes for this
		// record.
		requestAnalyse();

		// Applied last, after every view has been bound and filled.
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
