/*
 * Shows one saved measurement for a user and lets the screen be shared as an image. onCreate reads
 * three serializable extras (the measurement, the user profile and a permission bean) plus an int
 * mode. It fills the name, sex, age and time header. For each metric it either fills the text and
 * configures that metric's LineProgressBar (divide marks, section bounds, colour mode, progress)
 * or hides the row when its permission flag is not 1. The add control opens ChooseSharePopView,
 * whose callback captures and stacks three screen parts, saves the image and then shares or
 * announces it by choice code; the activity registers with GlobleApplication on create,
 * unregisters on destroy, and reports RESULT_OK whenever it finishes.
 */
package com.jallario.gh.activity;

import com.jallario.guardhealth.activity.GlobalActivity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.jallario.gh.GlobleApplication;
import com.jallario.gh.R;
import com.jallario.gh.config.TLog;
import com.jallario.gh.manager.ApiCallback;
import com.jallario.gh.model.UserManagerBean;
import com.jallario.gh.model.UserdataBean;
import com.jallario.gh.model.UserinfoBean;
import com.jallario.gh.util.ScreenShot;
import com.jallario.gh.view.ChooseSharePopView;
import com.jallario.gh.view.LineProgressBar;
import com.jallario.gh.view.WechatUtil;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class MonitorResultActivity extends GlobalActivity {

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the entry that onCreate added with addActivity, so the application-wide activity
        // list does not keep this destroyed instance.
        GlobleApplication.getInstance().removeActivity(this);

    }

    /**
     * Each bar is looked up only inside the branch whose permission flag is 1, so the bar for a
     * hidden metric stays null; none of them is read outside onCreate.
     */
    private LineProgressBar resBarbphigh, resBarbplow, resBarbreath, resBarpi, resBarbmi, resBarbalance, resBaroxygen,
            resBarrate, resBarhrv, resBarmentalscore, resBarphysical, resBarans, resBarpns;
    /**
     * One row per metric. A row is set to GONE when its permission flag is not 1, and mode 2 hides
     * every row from BMI down to drug whatever the flags say.
     */
    private LinearLayout resBphighll, resBplowll, resBreathll, resPIll, resBMIll, resRatell, resOxygenll, resHRVll,
            resBalancell, resMentalll, resPhysicalll, resANSll, resPNSll, resPregll, resDrugll;
    /**
     * The share trigger, which also serves as the anchor view when the share popup is shown.
     */
    private LinearLayout rightLl;
    /**
     * The first of three parts that are captured top to bottom and stacked into the shared
     * screenshot; the ScrollView part goes through a separate capture helper.
     */
    private LinearLayout mResScreen0;
    private RelativeLayout mResScreen1;
    /**
     * True on API 19 (KITKAT) and above, and used only to reveal the margintopll view once the
     * layout is set.
     */
    private boolean isSDKEnough = false;
    private ScrollView mResScreen2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TLog.Log("result activity opend");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            isSDKEnough = true;
        }
        // The layout must be set before any findViewById call below, including the margintopll
        // lookup.
        setContentView(R.layout.activity_monitorresult);
        if (isSDKEnough) {
            findViewById(R.id.margintopll).setVisibility(View.VISIBLE);
        }
        GlobleApplication.getInstance().addActivity(this);

        mResScreen0 = (LinearLayout) findViewById(R.id.res_screen0);
        mResScreen1 = (RelativeLayout) findViewById(R.id.res_screen1);
        mResScreen2 = (ScrollView) findViewById(R.id.res_screen2);
        findViewById(R.id.back_rl).setOnClickListener(mClickListener);
        rightLl = (LinearLayout) findViewById(R.id.add_ll);
        rightLl.setOnClickListener(mClickListener);

        // Both beans are expected in the intent: a missing extra leaves null here, and the header
        // getters below would then throw.
        UserdataBean dataBean = (UserdataBean) getIntent().getSerializableExtra("dataBean");
        // The header prints sex as the male label for 1 and the female label for any other value.
        // It cuts createTime before its last colon, so "10:20:30" shows as "10:20". A time with no
        // colon makes lastIndexOf return -1, and substring then throws.
        UserinfoBean userBean = (UserinfoBean) getIntent().getSerializableExtra("userBean");
        ((TextView) findViewById(R.id.result_name)).setText(userBean.getUsername());
        ((TextView) findViewById(R.id.result_sex)).setText(userBean.getSex() == 1 ? "男" : "女");
        ((TextView) findViewById(R.id.result_age)).setText(userBean.getAge() + "");
        ((TextView) findViewById(R.id.result_time))
                .setText(dataBean.getCreateTime().substring(0, dataBean.getCreateTime().lastIndexOf(":")));
        // All rows are looked up before the permission checks because any branch below may hide
        // one.
        resBphighll = (LinearLayout) findViewById(R.id.res_bphigh_ll);
        resBplowll = (LinearLayout) findViewById(R.id.res_bplow_ll);
        resOxygenll = (LinearLayout) findViewById(R.id.res_oxygen_ll);
        resRatell = (LinearLayout) findViewById(R.id.res_rate_ll);
        resBreathll = (LinearLayout) findViewById(R.id.res_breath_ll);
        resPIll = (LinearLayout) findViewById(R.id.res_pi_ll);
        resBMIll = (LinearLayout) findViewById(R.id.res_bmi_ll);
        resHRVll = (LinearLayout) findViewById(R.id.res_hrv_ll);
        resBalancell = (LinearLayout) findViewById(R.id.res_balance_ll);
        resMentalll = (LinearLayout) findViewById(R.id.res_mental_ll);
        resPhysicalll = (LinearLayout) findViewById(R.id.res_physical_ll);
        resANSll = (LinearLayout) findViewById(R.id.res_ans_ll);
        resPNSll = (LinearLayout) findViewById(R.id.res_pns_ll);
        resDrugll = (LinearLayout) findViewById(R.id.res_drug_ll);
        resPregll = (LinearLayout) findViewById(R.id.res_preg_ll);
        // A metric is shown only when its flag in this permission bean equals 1. Any other value
        // hides the row and leaves its bar unconfigured. A zero reading prints "--", but the bar
        // still gets progress 0.
        UserManagerBean auth = (UserManagerBean) getIntent().getSerializableExtra("authBean");
        if (auth.getAuthBP() == 1) {
            ((TextView) findViewById(R.id.res_bphigh))
                    .setText(dataBean.getBpHigh() == 0 ? "--" : dataBean.getBpHigh() + "");
            ((TextView) findViewById(R.id.res_bplow)).setText(dataBean.getBpLow() == 0 ? "--" : dataBean.getBpLow() + "");
            // Marks sit at 90, 115 and 140 with section bounds 160 and 70. Colour mode is 2 above
            // 139, 3 below 90 and 1 in between; for example, 145 gives mode 2 and 120 gives mode
            // 1.
            resBarbphigh = (LineProgressBar) findViewById(R.id.res_bar_bphigh);
            List<Integer> highDivides = new ArrayList<Integer>();
            highDivides.add(90);
            highDivides.add(115);
            highDivides.add(140);
            resBarbphigh.setDivideList(highDivides);
            resBarbphigh.setSection(160, 70);
            if (dataBean.getBpHigh() > 139) {
                resBarbphigh.setColorMode(2);
            } else if (dataBean.getBpHigh() < 90) {
                resBarbphigh.setColorMode(3);
            } else {
                resBarbphigh.setColorMode(1);
            }
            resBarbphigh.setProgress(dataBean.getBpHigh());
            // The low reading uses the same scheme with marks 60, 75 and 90 and bounds 110 and 40:
            // mode 2 above 90, mode 3 below 60, so 90 itself is still mode 1.
            resBarbplow = (LineProgressBar) findViewById(R.id.res_bar_bplow);
            List<Integer> lowDivides = new ArrayList<Integer>();
            lowDivides.add(60);
            lowDivides.add(75);
            lowDivides.add(90);
            resBarbplow.setDivideList(lowDivides);
            resBarbplow.setSection(110, 40);
            if (dataBean.getBpLow() > 90) {
                resBarbplow.setColorMode(2);
            } else if (dataBean.getBpLow() < 60) {
                resBarbplow.setColorMode(3);
            } else {
                resBarbplow.setColorMode(1);
            }
            resBarbplow.setProgress(dataBean.getBpLow());
        } else {
            resBphighll.setVisibility(View.GONE);
            resBplowll.setVisibility(View.GONE);
        }
        if (auth.getAuthOxygen() == 1) {
            ((TextView) findViewById(R.id.res_oxygen))
                    .setText(dataBean.getOxygen() == 0 ? "--" : dataBean.getOxygen() + "");
            // Only two marks here. Anything under 94 gets mode 3, and every other value gets mode
            // 1, including readings above 100.
            resBaroxygen = (LineProgressBar) findViewById(R.id.res_bar_oxygen);
            List<Integer> oxygenDivides = new ArrayList<Integer>();
            oxygenDivides.add(94);
            oxygenDivides.add(100);
            resBaroxygen.setDivideList(oxygenDivides);
            resBaroxygen.setSection(110, 80);
            if (dataBean.getOxygen() < 94) {
                resBaroxygen.setColorMode(3);
            } else {
                resBaroxygen.setColorMode(1);
            }
            resBaroxygen.setProgress(dataBean.getOxygen());
        } else {
            resOxygenll.setVisibility(View.GONE);
        }
        if (auth.getAuthRate() == 1) {
            ((TextView) findViewById(R.id.res_rate)).setText(dataBean.getRate() == 0 ? "--" : dataBean.getRate() + "");
            // Mode 3 begins below 55 rather than at the first mark (60), so 57 gets mode 1 and 54
            // gets mode 3; above 100 gives mode 2.
            resBarrate = (LineProgressBar) findViewById(R.id.res_bar_rate);
            List<Integer> rateDivides = new ArrayList<Integer>();
            rateDivides.add(60);
            rateDivides.add(80);
            rateDivides.add(100);
            resBarrate.setDivideList(rateDivides);
            resBarrate.setSection(120, 40);
            if (dataBean.getRate() > 100) {
                resBarrate.setColorMode(2);
            } else if (dataBean.getRate() < 55) {
                resBarrate.setColorMode(3);
            } else {
                resBarrate.setColorMode(1);
            }
            resBarrate.setProgress(dataBean.getRate());
        } else {
            resRatell.setVisibility(View.GONE);
        }
        if (auth.getAuthBreath() == 1) {
            ((TextView) findViewById(R.id.res_breath)).setText(dataBean.getBreath() == 0 ? "--" : dataBean.getBreath() + "");
            // Marks at 8, 16 and 24 with bounds 30 and 0. Mode 2 starts above 20 and mode 3 below
            // 12, so 22 gets mode 2 even though it is under the 24 mark.
            resBarbreath = (LineProgressBar) findViewById(R.id.res_bar_breath);
            List<Integer> breathDivides = new ArrayList<Integer>();
            breathDivides.add(8);
            breathDivides.add(16);
            breathDivides.add(24);
            resBarbreath.setDivideList(breathDivides);
            resBarbreath.setSection(30, 0);
            if (dataBean.getBreath() > 20) {
                resBarbreath.setColorMode(2);
            } else if (dataBean.getBreath() < 12) {
                resBarbreath.setColorMode(3);
            } else {
                resBarbreath.setColorMode(1);
            }
            resBarbreath.setProgress(dataBean.getBreath());
        } else {
            resBreathll.setVisibility(View.GONE);
        }
        if (auth.getAuthPI() == 1) {
            ((TextView) findViewById(R.id.res_pi)).setText(dataBean.getPi() == 0 ? "--" : dataBean.getPi() + "");
            // Values under 1 get mode 3 and everything else gets mode 1. The section tops out at
            // 10, the same as the last mark.
            resBarpi = (LineProgressBar) findViewById(R.id.res_bar_pi);
            List<Integer> piDivides = new ArrayList<Integer>();
            piDivides.add(1);
            piDivides.add(5);
            piDivides.add(10);
            resBarpi.setDivideList(piDivides);
            resBarpi.setSection(10, 0);
            if (dataBean.getPi() < 1) {
                resBarpi.setColorMode(3);
            } else {
                resBarpi.setColorMode(1);
            }
            resBarpi.setProgress(dataBean.getPi());
        } else {
            resPIll.setVisibility(View.GONE);
        }
        // When the mode extra is missing it defaults to 0, which takes the default branch; only 2
        // drops the extended metrics.
        int mode = getIntent().getIntExtra("mode", 0);
        switch (mode) {
            case 2:
                // Mode 2 keeps only the metrics handled above and hides every extended row without
                // reading their permission flags.
                resBMIll.setVisibility(View.GONE);
                resHRVll.setVisibility(View.GONE);
                resBalancell.setVisibility(View.GONE);
                resMentalll.setVisibility(View.GONE);
                resPhysicalll.setVisibility(View.GONE);
                resANSll.setVisibility(View.GONE);
                resPNSll.setVisibility(View.GONE);
                resPregll.setVisibility(View.GONE);
                resDrugll.setVisibility(View.GONE);
                break;
            default:
                if (auth.getAuthBMI() == 1) {
                    ((TextView) findViewById(R.id.res_bmi)).setText(dataBean.getBmi() == 0 ? "--" : dataBean.getBmi() + "");
                    // The colour test uses the raw value, while the bar gets the value rounded
                    // half-up to a whole number. For example, 23.95 gives mode 2 with progress 24,
                    // and 18.4 gives mode 3 with progress 18.
                    resBarbmi = (LineProgressBar) findViewById(R.id.res_bar_bmi);
                    List<Integer> bmiDivides = new ArrayList<Integer>();
                    bmiDivides.add(18);
                    bmiDivides.add(24);
                    resBarbmi.setDivideList(bmiDivides);
                    resBarbmi.setSection(40, 0);
                    if (dataBean.getBmi() > 23.9) {
                        resBarbmi.setColorMode(2);
                    } else if (dataBean.getBmi() < 18.5) {
                        resBarbmi.setColorMode(3);
                    } else {
                        resBarbmi.setColorMode(1);
                    }
                    resBarbmi.setProgress(new BigDecimal(dataBean.getBmi()).setScale(0, BigDecimal.ROUND_HALF_UP).intValue());
                } else {
                    resBMIll.setVisibility(View.GONE);
                }
                if (auth.getAuthHRV() == 1) {
                    ((TextView) findViewById(R.id.res_hrv)).setText(dataBean.getHrv() == 0 ? "--" : dataBean.getHrv() + "");
                    // Readings above 70 get mode 1; every other value, including 40 to 70, gets
                    // mode 3.
                    resBarhrv = (LineProgressBar) findViewById(R.id.res_bar_hrv);
                    List<Integer> hrvDivides = new ArrayList<Integer>();
                    hrvDivides.add(40);
                    hrvDivides.add(70);
                    hrvDivides.add(100);
                    resBarhrv.setDivideList(hrvDivides);
                    resBarhrv.setSection(100, 0);
                    if (dataBean.getHrv() > 70) {
                        resBarhrv.setColorMode(1);
                    } else if (dataBean.getHrv() < 40) {
                        resBarhrv.setColorMode(3);
                    } else {
                        resBarhrv.setColorMode(3);
                    }
                    resBarhrv.setProgress(dataBean.getHrv());
                } else {
                    resHRVll.setVisibility(View.GONE);
                }
                if (auth.getAuthBalance() == 1) {
                    ((TextView) findViewById(R.id.res_balance))
                            .setText(dataBean.getBalance() == 0 ? "--" : dataBean.getBalance() + "");
                    // The upper section bound equals the last mark (200). Only readings over 200
                    // get mode 2, and readings below 80 get mode 3.
                    resBarbalance = (LineProgressBar) findViewById(R.id.res_bar_balance);
                    List<Integer> balanceDivides = new ArrayList<Integer>();
                    balanceDivides.add(80);
                    balanceDivides.add(150);
                    balanceDivides.add(200);
                    resBarbalance.setDivideList(balanceDivides);
                    resBarbalance.setSection(200, 0);
                    if (dataBean.getBalance() > 200) {
                        resBarbalance.setColorMode(2);
                    } else if (dataBean.getBalance() < 80) {
                        resBarbalance.setColorMode(3);
                    } else {
                        resBarbalance.setColorMode(1);
                    }
                    resBarbalance.setProgress(dataBean.getBalance());
                } else {
                    resBalancell.setVisibility(View.GONE);
                }
                if (auth.getAuthMentalScore() == 1) {
                    ((TextView) findViewById(R.id.res_mentalscore))
                            .setText(dataBean.getMentalscore() == 0 ? "--" : dataBean.getMentalscore() + "");
                    // Mode 1 applies only below 40; readings of 40 and up get mode 2, so 55 and 85
                    // are drawn the same way.
                    resBarmentalscore = (LineProgressBar) findViewById(R.id.res_bar_mentalscore);
                    List<Integer> mentalDivides = new ArrayList<Integer>();
                    mentalDivides.add(40);
                    mentalDivides.add(70);
                    mentalDivides.add(100);
                    resBarmentalscore.setDivideList(mentalDivides);
                    resBarmentalscore.setSection(100, 0);
                    if (dataBean.getMentalscore() > 70) {
                        resBarmentalscore.setColorMode(2);
                    } else if (dataBean.getMentalscore() < 40) {
                        resBarmentalscore.setColorMode(1);
                    } else {
                        resBarmentalscore.setColorMode(2);
                    }
                    resBarmentalscore.setProgress(dataBean.getMentalscore());
                } else {
                    resMentalll.setVisibility(View.GONE);
                }
                if (auth.getAuthPhysical() == 1) {
                    ((TextView) findViewById(R.id.res_physical))
                            .setText(dataBean.getPhysical() == 0 ? "--" : dataBean.getPhysical() + "");
                    // Same mapping as the mental score: mode 1 below 40 and mode 2 from 40 upward,
                    // with marks 40, 70 and 100.
                    resBarphysical = (LineProgressBar) findViewById(R.id.res_bar_physical);
                    List<Integer> physicalDivides = new ArrayList<Integer>();
                    physicalDivides.add(40);
                    physicalDivides.add(70);
                    physicalDivides.add(100);
                    resBarphysical.setDivideList(physicalDivides);
                    resBarphysical.setSection(100, 0);
                    if (dataBean.getPhysical() > 70) {
                        resBarphysical.setColorMode(2);
                    } else if (dataBean.getPhysical() < 40) {
                        resBarphysical.setColorMode(1);
                    } else {
                        resBarphysical.setColorMode(2);
                    }
                    resBarphysical.setProgress(dataBean.getPhysical());
                } else {
                    resPhysicalll.setVisibility(View.GONE);
                }
                if (auth.getAuthANS() == 1) {
                    ((TextView) findViewById(R.id.res_ans)).setText(dataBean.getAns() == 0 ? "--" : dataBean.getAns() + "");
                    // Mode 2 above 70, mode 3 below 40 and mode 1 for 40 to 70. The PNS block
                    // below uses identical marks, bounds and mapping.
                    resBarans = (LineProgressBar) findViewById(R.id.res_bar_ans);
                    List<Integer> ansDivides = new ArrayList<Integer>();
                    ansDivides.add(40);
                    ansDivides.add(70);
                    ansDivides.add(100);
                    resBarans.setDivideList(ansDivides);
                    resBarans.setSection(100, 0);
                    if (dataBean.getAns() > 70) {
                        resBarans.setColorMode(2);
                    } else if (dataBean.getAns() < 40) {
                        resBarans.setColorMode(3);
                    } else {
                        resBarans.setColorMode(1);
                    }
                    resBarans.setProgress(dataBean.getAns());
                } else {
                    resANSll.setVisibility(View.GONE);
                }
                if (auth.getAuthPNS() == 1) {
                    ((TextView) findViewById(R.id.res_pns)).setText(dataBean.getPns() == 0 ? "--" : dataBean.getPns() + "");
                    resBarpns = (LineProgressBar) findViewById(R.id.res_bar_pns);
                    List<Integer> pnsDivides = new ArrayList<Integer>();
                    pnsDivides.add(40);
                    pnsDivides.add(70);
                    pnsDivides.add(100);
                    resBarpns.setDivideList(pnsDivides);
                    resBarpns.setSection(100, 0);
                    if (dataBean.getPns() > 70) {
                        resBarpns.setColorMode(2);
                    } else if (dataBean.getPns() < 40) {
                        resBarpns.setColorMode(3);
                    } else {
                        resBarpns.setColorMode(1);
                    }
                    resBarpns.setProgress(dataBean.getPns());
                } else {
                    resPNSll.setVisibility(View.GONE);
                }
                // Shows the yes string only when the value is 2; any other value, including 0 and
                // 1, shows the no string.
                if (auth.getAuthPreg() == 1) {
                    ((TextView) findViewById(R.id.res_pregnant)).setText(dataBean.getPreg() == 2 ? getString(R.string.common_yes) : getString(R.string.common_no));
                } else {
                    resPregll.setVisibility(View.GONE);
                }
                // The drug value has no bar and no "--" placeholder; it is printed with a percent
                // sign appended, so 0 shows as "0%".
                if (auth.getAuthDrug() == 1) {
                    ((TextView) findViewById(R.id.res_drug)).setText(dataBean.getDrug() + "%");
                } else {
                    resDrugll.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Shared by the back and add controls and dispatched on view id; ids it does not know are
     * ignored.
     */
    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.add_ll:
                    // The popup is given mChooseShareListener, which receives the user's choice as
                    // a code.
                    ChooseSharePopView cspv = new ChooseSharePopView(MonitorResultActivity.this, mChooseShareListener);
                    cspv.defineShareStyle();
                    // Anchored to the add control but placed at the bottom of the window with no
                    // offset.
                    cspv.showAtLocation(rightLl, Gravity.BOTTOM, 0, 0);
                    break;
                case R.id.back_rl:
                    // Goes through the overridden finish, so the caller receives RESULT_OK.
                    finish();
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * The screenshot is built and saved before the code is examined, so a code other than 1, 2 or
     * 6 still writes a file and then does nothing with it.
     */
    private ApiCallback mChooseShareListener = new ApiCallback() {
        @Override
        public void onResponse(int code, Object result) {
            // Each part is captured and compressed on its own, then stacked vertically: header
            // first, then the middle layout, then the scroll part.
            Bitmap b0 = ScreenShot.compressImage(ScreenShot.getBitmapByView(mResScreen0));
            Bitmap b1 = ScreenShot.compressImage(ScreenShot.getBitmapByView(mResScreen1));
            Bitmap b2 = ScreenShot.compressImage(ScreenShot.getBitmapByScrollView(mResScreen2));
            Bitmap upperPart = ScreenShot.addBitmapByPortrait(b0, b1);
            Bitmap fullImage = ScreenShot.addBitmapByPortrait(upperPart, b2);
            // The path returned here is the only link between the saved image and each branch
            // below.
            String filePath = ScreenShot.savePic(fullImage, getApplicationContext());

            switch (code) {
                case 1:
                    // Codes 1 and 2 both share the same file through wechatShare, passing 0 for
                    // code 1 and 1 for code 2.
                    WechatUtil.getInstance(MonitorResultActivity.this).wechatShare(0, filePath);
                    break;
                case 2:
                    WechatUtil.getInstance(MonitorResultActivity.this).wechatShare(1, filePath);
                    break;
                case 6:
                    // Asks the media scanner to index the new file so that it appears in the
                    // device's media database.
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(filePath))));
                    String divideStr = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
                    // Relies on the saved path lying under the external storage root: the text
                    // after the root and its slash becomes the name shown in the toast. A path
                    // outside that root leaves no element 1, and indexing it throws.
                    String shortName = filePath.split(divideStr)[1];
                    Toast.makeText(MonitorResultActivity.this, getString(R.string.screenshot_save_success) + "\n" + shortName, Toast.LENGTH_SHORT).show();
                    break;
            }

        }
    };

    @Override
    public void finish() {
        // Set on every finish call, whether it comes from the back control or from anywhere else,
        // so the caller always sees RESULT_OK.
        setResult(RESULT_OK);
        super.finish();
    }
}
