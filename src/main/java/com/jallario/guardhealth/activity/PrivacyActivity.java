/*
 * Shows four privacy switches set from the saved UserPrefs values and links to three member lists.
 * initViews restores each switch and copies the same stored values into the four enable flags.
 * Each toggle listener is built with this activity. On back, the flags are compared with UserPrefs
 * again: if any differs, savePrivacy posts all four to updatePrivacy.do and a PrivacyHandler gets
 * the reply; otherwise the screen just closes. The three member rows start PrivacyMemberActivity
 * with a "type" extra of 1, 2 or 3.
 */
package com.jallario.guardhealth.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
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
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.util.HttpUtil;
import com.jallario.gh.view.togglebutton.ToggleButton;
import com.jallario.gh.view.togglebutton.ToggleListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 隐私控制
 */
public class PrivacyActivity extends GlobalActivity {
    private RelativeLayout backLayout;
    private TextView titleLeftText;
    /**
     * Set in onCreate on API 19 and above, and read there only to reveal the top spacer view.
     */
    private boolean needTopMargin = false;
    private LinearLayout forbidOtherLayout, forbidSelfLayout, blackListLayout;
    private ToggleButton recommendSwitch, myPublishSwitch, searchAccSwitch, searchPhoneSwitch;
    /**
     * These four hold the edited values that back-press compares against UserPrefs. The starting
     * true values are replaced from UserPrefs in initViews before any comparison can happen.
     */
    boolean enableContract = true;
    boolean enableAutoPublish = true;
    boolean enableSearchByName = true;
    boolean enableSearchByPhone = true;

    private void initViews() {
        backLayout = (RelativeLayout) findViewById(R.id.back_rl);
        // The back button and the three member rows share one listener, which dispatches on the
        // view id.
        backLayout.setOnClickListener(backClickListener);
        findViewById(R.id.right_btn).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.privacy_setup);
        titleLeftText = (TextView) findViewById(R.id.titleleft_tv);
        titleLeftText.setText("设置");

        recommendSwitch = (ToggleButton) findViewById(R.id.recommand_switch);
        myPublishSwitch = (ToggleButton) findViewById(R.id.myPublish_switch);
        searchAccSwitch = (ToggleButton) findViewById(R.id.search_acc_switch);
        searchPhoneSwitch = (ToggleButton) findViewById(R.id.search_phone_switch);

        forbidOtherLayout = (LinearLayout) findViewById(R.id.forbid_other);
        forbidSelfLayout = (LinearLayout) findViewById(R.id.forbid_self);
        blackListLayout = (LinearLayout) findViewById(R.id.black_list);

        forbidOtherLayout.setOnClickListener(backClickListener);
        forbidSelfLayout.setOnClickListener(backClickListener);
        blackListLayout.setOnClickListener(backClickListener);

        // 按已保存的隐私设置初始化开关状态
        if (UserPrefs.getInstance(this).isPrivacyPublish()) {
            myPublishSwitch.toggleOn();
        } else {
            myPublishSwitch.toggleOff();
        }
        if (UserPrefs.getInstance(this).isPrivacyRecommand()) {
            recommendSwitch.toggleOn();
        } else {
            recommendSwitch.toggleOff();
        }
        if (UserPrefs.getInstance(this).isPrivacySearchAcc()) {
            searchAccSwitch.toggleOn();
        } else {
            searchAccSwitch.toggleOff();
        }
        if (UserPrefs.getInstance(this).isPrivacySearchPhone()) {
            searchPhoneSwitch.toggleOn();
        } else {
            searchPhoneSwitch.toggleOff();
        }

        // At this point the flags equal the stored values, so pressing back without touching a
        // switch finds no difference and only finishes.
        enableContract = UserPrefs.getInstance(this).isPrivacyRecommand();
        enableAutoPublish = UserPrefs.getInstance(this).isPrivacyPublish();
        enableSearchByName = UserPrefs.getInstance(this).isPrivacySearchAcc();
        enableSearchByPhone = UserPrefs.getInstance(this).isPrivacySearchPhone();

        // The listeners are attached only after the switches have been set from UserPrefs, so the
        // restore above cannot reach them.
        recommendSwitch.setOnToggleListener(recommendToggleListener);
        myPublishSwitch.setOnToggleListener(myPublishToggleListener);
        searchAccSwitch.setOnToggleListener(searchAccToggleListener);
        searchPhoneSwitch.setOnToggleListener(searchPhoneToggleListener);
    }

    private View.OnClickListener backClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            if (v.getId() == R.id.back_rl) {
                // If any one of the four flags differs from its stored value, all four are sent.
                // In that case this branch does not finish the activity. With no network,
                // savePrivacy only shows a toast, so the user stays on this screen.
                if (enableContract != UserPrefs.getInstance(PrivacyActivity.this).isPrivacyRecommand() ||
                        enableAutoPublish != UserPrefs.getInstance(PrivacyActivity.this).isPrivacyPublish() ||
                        enableSearchByName != UserPrefs.getInstance(PrivacyActivity.this).isPrivacySearchAcc() ||
                        enableSearchByPhone != UserPrefs.getInstance(PrivacyActivity.this).isPrivacySearchPhone()) {
                    savePrivacy();
                } else {
                    PrivacyActivity.this.finish();
                }
            } else if (v.getId() == R.id.forbid_other) {
                // PrivacyMemberActivity switches on this extra: type 1 loads from
                // getFriendByOtherCircle.do, type 2 from getFriendByMyCircle.do and type 3 the
                // black list.
                Intent intent = new Intent(PrivacyActivity.this, PrivacyMemberActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
            } else if (v.getId() == R.id.forbid_self) {
                Intent intent = new Intent(PrivacyActivity.this, PrivacyMemberActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
            } else if (v.getId() == R.id.black_list) {
                Intent intent = new Intent(PrivacyActivity.this, PrivacyMemberActivity.class);
                intent.putExtra("type", 3);
                startActivity(intent);
            }
        }
    };


    /**
     * Field initializers run when the activity object is constructed. These listeners therefore
     * exist before onCreate calls initViews and attaches them.
     */
    private ToggleListener recommendToggleListener = new PrivacyVisibleToggleListener(this);
    private ToggleListener myPublishToggleListener = new PrivacyFriendToggleListener(this);
    private ToggleListener searchAccToggleListener = new PrivacyBlockToggleListener(this);
    private ToggleListener searchPhoneToggleListener = new PrivacyStrangerToggleListener(this);

    /**
     * 存储隐私设置
     */
    final void savePrivacy() {
        // Without a connection nothing is sent and the flags keep their edited values, so the next
        // back press tries again.
        if (!HttpUtil.isNetworkConnected(getApplicationContext())) {
            Toast.makeText(getApplicationContext(), getString(R.string.common_no_network), Toast.LENGTH_SHORT).show();
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            // Each flag is encoded inverted: true is sent as 0 and false as 1. For example,
            // enableSearchByName true and enableContract false give enableSearchByName 0 and
            // enableContract 1.
            jsonObject.put("enableSearchByName", enableSearchByName ? 0 : 1);
            jsonObject.put("enableSearchByPhone", enableSearchByPhone ? 0 : 1);
            jsonObject.put("enableContract", enableContract ? 0 : 1);
            // This line is written with a negation but encodes the same way as the lines above:
            // enableAutoPublish true gives 0, and false gives 1.
            jsonObject.put("enableAutoPublish", !enableAutoPublish ? 1 : 0);
            jsonObject.put("userId", UserPrefs.getInstance(this).getUserId());
        } catch (JSONException e) {
            Log.e("GlobalActivity", e.toString());
        }
        HttpUtil.postJsonWithHandler(PrivacyActivity.this.getApplicationContext(), jsonObject,
                "updatePrivacy.do", resultHandler);
    }

    /**
     * Receives the updatePrivacy.do response and is built with a reference to this activity.
     */
    private Handler resultHandler = new PrivacyHandler(this);

    @SuppressLint("ResourceAsColor")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // API 19 及以上显示顶部占位
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            needTopMargin = true;
        }
        setContentView(R.layout.activity_privacy);
        // The spacer is looked up only after setContentView, which is why needTopMargin is
        // computed first and applied afterwards.
        if (needTopMargin) {
            findViewById(R.id.margintopll).setVisibility(View.VISIBLE);
        }
        // This call must come after setContentView, because initViews looks up every view by id.
        initViews();
    }
}
