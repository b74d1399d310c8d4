/*
 * Fills a report screen in two stages. onCreate inflates the layout and lets initViews bind every
 * view, create the loading dialog, size the arrow icons and read sex and height from UserPrefs. It
 * then writes name, sex, age and the uric acid range label, and only when the network is up it
 * shows the dialog and asks UserSession for the day's data with a ReportResponseHandler.
 * showReport takes a UserPrefs and a MonitorDataBean, hides empty rows, writes each value and
 * compares it against fixed limits, some chosen by sex, the blood sugar position code or the
 * menses setting. initViews must run first, since showReport reads the gender and the icons it
 * prepares.
 */
package com.jallario.guardhealth.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.jallario.gh.R;
import com.jallario.gh.base.AppConstants;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.bean.MonitorDataBean;
import com.jallario.gh.manager.UserSession;
import com.jallario.gh.util.DensityUtil2;
import com.jallario.gh.util.HttpUtil;
import com.jallario.gh.util.LoadingDialogHelper;

/**
 * Shows the latest daily monitoring result, with an up or down arrow next to each value outside
 * its range. ReportResponseHandler fills the views from the server's "data", then the screen is
 * captured, saved to imagePath and returned under "reportpath".
 */
public class ChunyuReportShareActivity extends GlobalActivity {
    /**
     * Both scroll view fields are bound to the same content_sv view, one in onCreate and one in
     * initViews.
     */
    ScrollView mainScrollView;
    ScrollView contentScrollView;
    private LinearLayout personInforLayout;

    private TextView nameValue, sexValue, ageValue, timeValue, sysValue, diaValue, sDValue, oxygenValue, hrValue, brValue,
            piValue, bsValue, uaValue, bmiValue;

    private TextView nameText, sexText, ageText, healthTipText, timeText, sysText, diaText, sDText, oxygenText, hrText, brText,
            piText, bsText, uaText, bmiText, titleLeft, paramText, loginInfor, reportTitle, measureText, referenceText, unitText;
    private TextView sysUnit, diaUnit, sDUnit, oxygenUnit, hrUnit, brUnit, piUnit, bsUnit, uaUnit, bmiUnit, bsStandardValue, uaStandardValue;
    private TextView sysStandValue, diaStandValue, sDStandValue, oxygenStandValue, hrStandValue, brStandValue,
            piStandValue, bsStandValue, uaStandValue, bmiStandValue;
    Dialog loadingDialog;
    /**
     * gender is the stored sex; 1 takes the first branch of every sex-dependent check in
     * showReport and any other value takes the second. sampleRate holds the stored height, read in
     * initViews.
     */
    private int gender, sampleRate;
    private float bmi;
    private boolean userSelection = false;
    private Drawable paramUpIcon, paramDownIcon;

    boolean pendingFlag = false;

    private boolean reportReady = false;

    /**
     * Blood sugar position code copied from the bean in showReport, and -1 until then. Codes 2, 4
     * and 6 raise the upper blood sugar limit from 6.1 to 7.8.
     */
    private int reportStatus = -1;

    Handler uiHandler = new Handler();

    /**
     * Starts out as an empty MonitorDataBean created in onCreate.
     */
    MonitorDataBean report;

    /**
     * Writes the bitmap to path on a new BitmapSaveThread, so the call returns at once and the
     * file may not exist yet when it does.
     */
    void saveBitmap(Bitmap bitmap, String path) {
        new BitmapSaveThread(this, path, bitmap).start();
    }

    /**
     * Set once in onCreate to a PNG under the cache's report folder, named by the launch time in
     * whole seconds: 123456789012 ms gives "123456789.png", so two launches within the same second
     * share one path.
     */
    String imagePath;

    @SuppressLint("DefaultLocale")
    void showReport(UserPrefs prefs, MonitorDataBean data) {
        reportStatus = data.getBloodSugarPos();
        float bloodSugar = data.getBloodSugar();
        int uricAcid = data.getUnicAcid();
        bmi = data.getBmi();

        bmiValue.setText("" + bmi);

        // A value of zero or below means no reading, so the whole row is hidden. The lower-limit
        // checks further down also require a value above zero, so a hidden row never gets an
        // arrow.
        if (bmi <= 0) {
            findViewById(R.id.bmi_ll).setVisibility(View.GONE);
        }

        if (uricAcid <= 0) {
            findViewById(R.id.ua_ll).setVisibility(View.GONE);
        }

        if (bloodSugar <= 0) {
            findViewById(R.id.bs_ll).setVisibility(View.GONE);
        }

        String timeStart = data.getRecordEndTime();

        // The range label uses prefs.getSex(), while the checks further down use the gender field
        // read in initViews. For example, sex 1 with code 4 shows "2.78-7.8".
        if (reportStatus == 2 || reportStatus == 4 || reportStatus == 6) {
            bsStandardValue.setText(prefs.getSex() == 1 ? "2.78-7.8" : "2.5-7.8");
        } else {
            bsStandardValue.setText(prefs.getSex() == 1 ? "2.78-6.1" : "2.5-6.1");
        }

        int sys = data.getMonitorHigh();
        int dia = data.getMonitorLow();
        int oxygen = data.getMonitorOxygen();
        int hr = data.getMonitorRate();
        int br = data.getMonitorBreath();

        float pi = data.getPi();

        List<String> advices = new ArrayList<String>();

        // BMI below 18.5 (but above zero) gets a down arrow and BMI above 23.9 an up arrow, so
        // 24.0 counts as high and 23.9 does not.
        if (bmi > 0 && bmi < 18.5f) {
            bmiValue.setCompoundDrawables(null, null, paramDownIcon, null);
            advices.add("BMI偏低");
        }
        if (bmi > 23.9f) {
            advices.add("BMI偏高");
            bmiValue.setCompoundDrawables(null, null, paramUpIcon, null);
        }

        // Drops the last three characters of the end time, so a value ending in "08:15:42" shows
        // as "08:15". A non-empty value shorter than three characters would make substring throw.
        if (timeStart != null && !TextUtils.isEmpty(timeStart)) {
            timeValue.setText(timeStart.substring(0, timeStart.length() - 3));
        }
        // Systolic above 140 gets an up arrow and below 90 a down arrow; 140 and 90 themselves
        // count as normal.
        if (sys > 140) {
            advices.add("高压值偏高");
            sysValue.setCompoundDrawables(null, null, paramUpIcon, null);
        }
        if (sys < 90) {
            advices.add("高压值偏低");
            sysValue.setCompoundDrawables(null, null, paramDownIcon, null);
        }

        if (dia > 90) {
            advices.add("低压值偏高");
            diaValue.setCompoundDrawables(null, null, paramUpIcon, null);
        }
        if (dia < 60) {
            advices.add("低压值偏低");
            diaValue.setCompoundDrawables(null, null, paramDownIcon, null);
        }

        // Pulse pressure is systolic minus diastolic. For example, 150 and 85 give 65, which is
        // above 60 and gets the up arrow, while 110 and 95 give 15, which is below 20 and gets the
        // down arrow.
        if (sys - dia > 60) {
            advices.add("脉压差偏高");
            sDValue.setCompoundDrawables(null, null, paramUpIcon, null);
        }
        if (sys - dia < 20) {
            advices.add("脉压差偏低");
            sDValue.setCompoundDrawables(null, null, paramDownIcon, null);
        }

        // Oxygen is flagged above 110 or below 94, so 93 gets the down arrow and 94 gets none.
        if (oxygen > 110) {
            oxygenValue.setCompoundDrawables(null, null, paramUpIcon, null);
            advices.add("血氧值偏高");
        }
        if (oxygen < 94) {
            advices.add("血氧值偏低");
            oxygenValue.setCompoundDrawables(null, null, paramDownIcon, null);
        }

        if (hr > 100) {
            advices.add("心率值偏高");
            hrValue.setCompoundDrawables(null, null, paramUpIcon, null);
        }
        if (hr < 60) {
            advices.add("心率值偏低");
            hrValue.setCompoundDrawables(null, null, paramDownIcon, null);
        }

        if (br > 20) {
            advices.add("呼吸频率值偏高");
            brValue.setCompoundDrawables(null, null, paramUpIcon, null);
        }
        if (br < 12) {
            advices.add("呼吸频率值偏低");
            brValue.setCompoundDrawables(null, null, paramDownIcon, null);
        }

        // PI below 1 or above 20 is flagged. The check uses the raw float, so 0.96 counts as low
        // even though it is displayed as "1".
        if (pi < 1) {
            advices.add("PI值偏低");
            piValue.setCompoundDrawables(null, null, paramDownIcon, null);
        }
        if (pi > 20) {
            advices.add("PI值偏高");
            piValue.setCompoundDrawables(null, null, paramUpIcon, null);
        }

        // For gender 1 the blood sugar limits are 2.78 to 6.1, with the top widened to 7.8 for
        // codes 2, 4 and 6. The uric acid limits are 149 to 416.
        if (gender == 1) {
            if (reportStatus == 2 || reportStatus == 4 || reportStatus == 6) {
                if (bloodSugar < 2.78f && bloodSugar > 0) {
                    advices.add("血糖偏低");
                    bsValue.setCompoundDrawables(null, null, paramDownIcon, null);
                }
                if (bloodSugar > 7.8f) {
                    advices.add("血糖偏高");
                    bsValue.setCompoundDrawables(null, null, paramUpIcon, null);
                }
            } else {
                if (bloodSugar < 2.78f && bloodSugar > 0) {
                    advices.add("血糖偏低");
                    bsValue.setCompoundDrawables(null, null, paramDownIcon, null);
                }
                if (bloodSugar > 6.1f) {
                    advices.add("血糖偏高");
                    bsValue.setCompoundDrawables(null, null, paramUpIcon, null);
                }
            }

            if (uricAcid < 149f && uricAcid > 0) {
                advices.add("尿酸偏低");
                uaValue.setCompoundDrawables(null, null, paramDownIcon, null);
            }
            if (uricAcid > 416f) {
                advices.add("尿酸偏高");
                uaValue.setCompoundDrawables(null, null, paramUpIcon, null);
            }
        } else {
            // Any gender other than 1 uses 2.5 as the low blood sugar limit, with the same upper
            // limits, so 2.6 is normal here but low for gender 1.
            if (reportStatus == 2 || reportStatus == 4 || reportStatus == 6) {
                if (bloodSugar < 2.5f && bloodSugar > 0) {
                    advices.add("血糖偏低");
                    bsValue.setCompoundDrawables(null, null, paramDownIcon, null);
                }
                if (bloodSugar > 7.8f) {
                    advices.add("血糖偏高");
                    bsValue.setCompoundDrawables(null, null, paramUpIcon, null);
                }
            } else {
                if (bloodSugar < 2.5f && bloodSugar > 0) {
                    advices.add("血糖偏低");
                    bsValue.setCompoundDrawables(null, null, paramDownIcon, null);
                }
                if (bloodSugar > 6.1f) {
                    advices.add("血糖偏高");
                    bsValue.setCompoundDrawables(null, null, paramUpIcon, null);
                }
            }

            // The uric acid limits depend on the menses setting: 2 uses 149 to 416 and any other
            // value uses 89 to 357, so 380 counts as high only in the second case.
            if (UserPrefs.getInstance(this).getInfoMenses() == 2) {
                if (uricAcid < 149f && uricAcid > 0) {
                    advices.add("尿酸偏低");
                    uaValue.setCompoundDrawables(null, null, paramDownIcon, null);
                }
                if (uricAcid > 416f) {
                    advices.add("尿酸偏高");
                    uaValue.setCompoundDrawables(null, null, paramUpIcon, null);
                }
            } else {
                if (uricAcid < 89f && uricAcid > 0) {
                    advices.add("尿酸偏低");
                    uaValue.setCompoundDrawables(null, null, paramDownIcon, null);
                }

                if (uricAcid > 357f) {
                    advices.add("尿酸偏高");
                    uaValue.setCompoundDrawables(null, null, paramUpIcon, null);
                }
            }
        }

        // Values are written after the arrows are set. The order does not matter, because setText
        // leaves the compound drawables in place.
        sysValue.setText("" + sys);
        diaValue.setText("" + dia);
        sDValue.setText("" + (sys - dia));
        oxygenValue.setText("" + oxygen);
        hrValue.setText("" + hr);
        brValue.setText("" + br);
        // "#.#" keeps at most one decimal and drops a trailing zero, so 3.46 shows as "3.5" and
        // 2.0 as "2".
        DecimalFormat decimalFormat = new DecimalFormat("#.#");
        piValue.setText("" + decimalFormat.format(pi));
        // Blood sugar and BMI use plain float-to-string conversion, so 5.0 shows as "5.0", whereas
        // PI would show "5".
        bsValue.setText("" + bloodSugar);
        uaValue.setText("" + uricAcid);
    }

    @Override
    protected void onDestroy() {
        // Dismisses the dialog while the request is still pending, so its window does not outlive
        // the activity.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }

    @SuppressLint("SimpleDateFormat")
    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chunyureportshare);
        // Shows the top spacer view on KitKat and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            findViewById(R.id.margintopll).setVisibility(View.VISIBLE);
        }

        imagePath = AppConstants.cacheDir + "report/" + (System.currentTimeMillis() / 1000) + ".png";

        mainScrollView = (ScrollView) findViewById(R.id.content_sv);
        // Must run before the name, sex and age fields are written and before loadingDialog.show,
        // because it binds those views and creates the dialog.
        initViews();

        UserPrefs userPrefs = UserPrefs.getInstance(ChunyuReportShareActivity.this);

        userSelection = getIntent().getBooleanExtra("userSelection", false);
        String type = getIntent().getStringExtra("type");

        double height = sampleRate * 1.0 / 100;

        userPrefs.getAdjustedWeight();

        nameValue.setText(userPrefs.getUsername());
        sexValue.setText(userPrefs.getSex() == 1 ? "男" : "女");

        int bhr = userPrefs.getInfoMenses();
        // For sex 2 with menses setting -1 or 1, the uric acid label becomes "89-357", which
        // matches the limits showReport applies when the setting is not 2. In every other case the
        // layout's own label stays.
        if (userPrefs.getSex() == 2 && (bhr == -1 || bhr == 1)) {
            uaStandardValue.setText("89-357");
        }

        ageValue.setText(userPrefs.getAge());

        report = new MonitorDataBean();

        try {
            // With no network nothing is requested, no dialog appears and the value rows keep the
            // layout's text.
            if (HttpUtil.isNetworkConnected(ChunyuReportShareActivity.this)) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("userId", UserPrefs.getInstance(ChunyuReportShareActivity.this).getUserId());
                jsonObject.put("monitorType", 1);
                // Shown before the request, so the callback's dismiss closes it unless onDestroy
                // has already done so.
                loadingDialog.show();
                UserSession.getInstance().getDataPerDay(jsonObject, new ReportResponseHandler(this));
            }
        } catch (JSONException e) {
            // A JSONException from put is only logged, which leaves the screen with no request
            // sent and no dialog shown.
            e.printStackTrace();
        }
    }

    /**
     * Binds every view, creates the loading dialog and prepares the two arrow icons. Some pairs of
     * fields point to the same view; for example, bsStandValue and bsStandardValue both bind
     * bsstandvalue_tv.
     */
    private void initViews() {
        contentScrollView = (ScrollView) findViewById(R.id.content_sv);
        loadingDialog = LoadingDialogHelper.createLoadingDialog(ChunyuReportShareActivity.this, "正在加载...");
        personInforLayout = (LinearLayout) findViewById(R.id.personinfor_ll);

        titleLeft = (TextView) findViewById(R.id.titleleft_tv);
        paramText = (TextView) findViewById(R.id.paramtext_tv);
        loginInfor = (TextView) findViewById(R.id.logininfor_ll);
        reportTitle = (TextView) findViewById(R.id.reporttitle_tv);
        measureText = (TextView) findViewById(R.id.measuretext_tv);
        referenceText = (TextView) findViewById(R.id.referencetext_tv);
        unitText = (TextView) findViewById(R.id.unittext_tv);
        nameText = (TextView) findViewById(R.id.nametext_tv);
        sexText = (TextView) findViewById(R.id.sextext_tv);
        ageText = (TextView) findViewById(R.id.agetext_tv);
        healthTipText = (TextView) findViewById(R.id.healthtiptext_tv);
        timeText = (TextView) findViewById(R.id.timetext_tv);
        sysText = (TextView) findViewById(R.id.systext_tv);
        sysUnit = (TextView) findViewById(R.id.sysunit_tv);
        sysStandValue = (TextView) findViewById(R.id.sysstandvalue_tv);
        diaText = (TextView) findViewById(R.id.diatext_tv);
        diaUnit = (TextView) findViewById(R.id.diaunit_tv);
        diaStandValue = (TextView) findViewById(R.id.diastandvalue_tv);
        sDText = (TextView) findViewById(R.id.s_dtext_tv);
        sDUnit = (TextView) findViewById(R.id.s_dunit_tv);
        sDStandValue = (TextView) findViewById(R.id.s_dstandvalue_tv);
        oxygenText = (TextView) findViewById(R.id.oxygentext_tv);
        oxygenUnit = (TextView) findViewById(R.id.oxygenunit_tv);
        oxygenStandValue = (TextView) findViewById(R.id.oxygenstandvalue_tv);
        hrText = (TextView) findViewById(R.id.hrtext_tv);
        hrUnit = (TextView) findViewById(R.id.hrunit_tv);
        hrStandValue = (TextView) findViewById(R.id.hrstandvalue_tv);
        brText = (TextView) findViewById(R.id.brtext_tv);
        brUnit = (TextView) findViewById(R.id.brunit_tv);
        brStandValue = (TextView) findViewById(R.id.brstandvalue_tv);
        piText = (TextView) findViewById(R.id.pitext_tv);
        piUnit = (TextView) findViewById(R.id.piunit_tv);
        piStandValue = (TextView) findViewById(R.id.pistandvalue_tv);
        bsText = (TextView) findViewById(R.id.bstext_tv);
        bsUnit = (TextView) findViewById(R.id.bsunit_tv);
        bsStandValue = (TextView) findViewById(R.id.bsstandvalue_tv);
        uaText = (TextView) findViewById(R.id.uatext_tv);
        uaUnit = (TextView) findViewById(R.id.uaunit_tv);
        uaStandValue = (TextView) findViewById(R.id.uastandvalue_tv);
        bmiText = (TextView) findViewById(R.id.bmitext_tv);
        bmiUnit = (TextView) findViewById(R.id.bmiunit_tv);
        bmiStandValue = (TextView) findViewById(R.id.bmistandvalue_tv);

        bsStandardValue = (TextView) findViewById(R.id.bsstandvalue_tv);
        uaStandardValue = (TextView) findViewById(R.id.uastandvalue_tv);

        // setCompoundDrawables draws with the bounds already set on the drawable, so these bounds
        // are needed or the arrows draw with zero size. The 40 dp offset, converted to pixels,
        // moves each arrow that far left of the normal right-drawable spot while keeping its own
        // width and height.
        int margin = DensityUtil2.dipToPx(40.0F, this);
        paramUpIcon = getResources().getDrawable(R.drawable.paramupicon);
        paramUpIcon.setBounds(-margin, 0, paramUpIcon.getMinimumWidth() - margin, paramUpIcon.getMinimumHeight());
        paramDownIcon = getResources().getDrawable(R.drawable.paramdownicon);
        paramDownIcon.setBounds(-margin, 0, paramDownIcon.getMinimumWidth() - margin, paramDownIcon.getMinimumHeight());

        nameValue = (TextView) findViewById(R.id.name_tv);
        sexValue = (TextView) findViewById(R.id.sex_tv);
        ageValue = (TextView) findViewById(R.id.age_tv);
        timeValue = (TextView) findViewById(R.id.time_tv);
        sysValue = (TextView) findViewById(R.id.sysvalue_tv);
        diaValue = (TextView) findViewById(R.id.diavalue_tv);
        sDValue = (TextView) findViewById(R.id.s_dvalue_tv);
        oxygenValue = (TextView) findViewById(R.id.oxygenvalue_tv);
        hrValue = (TextView) findViewById(R.id.hrvalue_tv);
        brValue = (TextView) findViewById(R.id.brvalue_tv);
        piValue = (TextView) findViewById(R.id.pivalue_tv);
        bsValue = (TextView) findViewById(R.id.bsvalue_tv);
        uaValue = (TextView) findViewById(R.id.uavalue_tv);
        bmiValue = (TextView) findViewById(R.id.bmivalue_tv);

        // Read with the no-argument getInstance. showReport relies on gender for every
        // sex-dependent limit.
        gender = UserPrefs.getInstance().getSex();
        sampleRate = UserPrefs.getInstance().getHeight();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
