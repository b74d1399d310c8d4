/*
 * Settings screen: onCreate inflates the layout and calls initViews, which binds the menu rows,
 * sends their taps to one shared SetupClickListener and loads four on/off switches from UserPrefs.
 * Each switch has a boolean field that mirrors its stored preference. The updateX methods write a
 * new value to both the field and UserPrefs, and the initX methods read UserPrefs back into the
 * field and the switch. Dialog helpers show the confirmation, about and cache-clearing dialogs.
 * logout resets the stored account state, closes the registered activities and reopens the login
 * screen.
 */
package com.jallario.guardhealth.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jallario.gh.GeneralHealthApplication;
import com.jallario.gh.R;
import com.jallario.gh.VisibilityCallback;
import com.jallario.gh.base.DeviceIdHelper;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.util.DensityUtil;
import com.jallario.gh.util.LoadingDialogHelper;
import com.jallario.gh.view.skinchange.SkinManager;
import com.jallario.gh.view.togglebutton.ToggleButton;
import com.jallario.gh.view.togglebutton.ToggleListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class SetupActivity extends GlobalActivity {
    
    /** 退出对话框 */
    private Dialog exitDialog;

    /** 清理缓存对话框 */
    private Dialog confirmDialog;

    /** 关于对话框 */
    private Dialog aboutDialog;

    /** 加载数据对话框 */
    private Dialog loadingDialog;

    /** 标题左侧文字 */
    private TextView titleLeftView;

    /** 当前版本号 */
    private TextView versionCheckView;

    /** 版本提醒布局 */
    LinearLayout versionAlarmLayout;

    /** 退出登录 */
    private TextView logoutView;

    /** 服务与条款 */
    private TextView serviceTipView;

    /** 返回键布局 */
    private RelativeLayout backLayout;

    /**
     * Switches for auto-login, notifications, sound and vibration. Each is paired with the boolean
     * field of the same meaning below and with a ToggleListener that initViews attaches.
     */
    private ToggleButton autoLoginSwitch;

    private ToggleButton openNotifySwitch;

    private ToggleButton soundSwitch;

    private ToggleButton viberSwitch;

    /**
     * Cached copies of the stored switch preferences. The initX methods fill them and the updateX
     * methods change them, so they match UserPrefs while this activity lives.
     */
    private boolean autoLoginEnabled = false;

    private boolean openNotify = false;

    private boolean soundOn = false;

    private boolean viberOn = false;

    /**
     * Set in onCreate on KitKat and later, where it makes the top spacer view visible.
     */
    private boolean translucentTop = false;

    /**
     * The last toast shown by showToast, kept so it can be cancelled before the next one appears.
     */
    private Toast toast;

    /** “个性化设置”菜单项 */
    private LinearLayout customLayout;

    /** “我的二维码”菜单项 */
    private LinearLayout qrcodeLayout;

    /** “设置密码”菜单项 */
    private LinearLayout passwordLayout;

    /** “更换皮肤”菜单项 */
    private LinearLayout skinLayout;

    private LinearLayout modifyTextLayout;

    /** “检测版本更新”菜单项 */
    private LinearLayout versionLayout;

    /** “关于“菜单 */
    private LinearLayout aboutLayout;

    /** 绑定账号菜单项 */
    private LinearLayout accountLayout;

    /** 自动登录 */
    private LinearLayout autoLoginLayout;

    /** 开启通知 */
    private LinearLayout openNotifyLayout;

    /** 意见反馈 */
    private LinearLayout feedbackLayout;

    /** 蓝牙chip */
    private LinearLayout bleLayout;

    /** 隐私空间菜单项 */
    private LinearLayout privacyLayout;

    /** 邀请码菜单项 */
    private LinearLayout inviteCodeLayout;

    /** 邀请朋友菜单项 */
    private LinearLayout inviteFriendLayout;

    /**
     * One listener instance handles taps for the menu rows registered in initViews. It is built
     * while the activity is constructed, before onCreate, so it is already non-null when initViews
     * uses it.
     */
    private View.OnClickListener clickListener = new SetupClickListener(this);

    private List items = new ArrayList();


    /**
     * Stores the auto-login state in the field and persists it through UserPrefs, logging each
     * change.
     */
    void updateAutoLogin(boolean status) {
        Log.i("SetupActivity", "updateAutoLogin: " + status);
        autoLoginEnabled = status;
        UserPrefs.getInstance(this).setAutologin(autoLoginEnabled);
    }

    /**
     * Same pattern as updateAutoLogin, for the notification switch.
     */
    void updateOpenNotify(boolean status) {
        Log.i("SetupActivity", "updateOpenNotify:  " + status);
        openNotify = status;
        UserPrefs.getInstance(this).setOpenNotify(openNotify);
    }

    /**
     * Sound and vibration counterparts of updateAutoLogin; unlike the two above, they write
     * without logging.
     */
    final void updateSound(boolean status) {
        soundOn = status;
        UserPrefs.getInstance(this).setSoundStatus(soundOn);
    }

    final void updateViber(boolean status) {
        viberOn = status;
        UserPrefs.getInstance(this).setViberStatus(viberOn);
    }

    /** 系统页面初始化 */
    private void initViews() {
        // 返回键
        backLayout = (RelativeLayout) findViewById(R.id.back_rl);
        backLayout.setOnClickListener(clickListener);
        // This screen has no right-hand title button, so it is removed from the layout entirely
        // (GONE, not INVISIBLE).
        View rightBtn = findViewById(R.id.right_btn);
        rightBtn.setVisibility(View.GONE);
        TextView titleView = (TextView) findViewById(R.id.title_tv);
        titleView.setText(R.string.navi_setup);
        // Created once here with the loading message; creating a dialog does not show it.
        loadingDialog = LoadingDialogHelper.createLoadingDialog(SetupActivity.this,
                getString(R.string.network_loading_data));
        titleLeftView = (TextView) findViewById(R.id.titleleft_tv);
        titleLeftView.setText("我的");
        customLayout = (LinearLayout) findViewById(R.id.ll_custom);
        qrcodeLayout = (LinearLayout) findViewById(R.id.ll_qrcode);
        passwordLayout = (LinearLayout) findViewById(R.id.ll_password);
        skinLayout = (LinearLayout) findViewById(R.id.ll_skin);
        modifyTextLayout = (LinearLayout) findViewById(R.id.ll_modify_text);
        bleLayout = (LinearLayout)findViewById(R.id.ll_ble);
        versionCheckView = (TextView) findViewById(R.id.version_check);
        try {
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            // at most the first 7 characters; a version name shorter than 7 (such as "1.0") shows as it is and no longer runs past the end.
            String version = "当前版本：" + versionName.substring(0, Math.min(7, versionName.length()));
            versionCheckView.setText(version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        versionAlarmLayout = (LinearLayout) findViewById(R.id.versionalarm_ll);
        inviteCodeLayout = (LinearLayout) findViewById(R.id.ll_invite_code);
        inviteFriendLayout = (LinearLayout) findViewById(R.id.ll_invite_friend);
        privacyLayout = (LinearLayout) findViewById(R.id.ll_privacy);
        accountLayout = (LinearLayout) findViewById(R.id.ll_account);
        versionLayout = (LinearLayout) findViewById(R.id.ll_version);
        aboutLayout = (LinearLayout) findViewById(R.id.ll_about);
        feedbackLayout = (LinearLayout) findViewById(R.id.ll_feedback);
        autoLoginLayout = (LinearLayout) findViewById(R.id.ll_auto_login);
        openNotifyLayout = (LinearLayout) findViewById(R.id.ll_open_notify);
        logoutView = (TextView) findViewById(R.id.ll_login_out);
        serviceTipView = (TextView) findViewById(R.id.service_tip);
        autoLoginSwitch = (ToggleButton) findViewById(R.id.auto_login_switch);
        openNotifySwitch = (ToggleButton) findViewById(R.id.open_notify_switch);
        soundSwitch = (ToggleButton) findViewById(R.id.sound_switch);
        // Starts off; initSound below replaces this with the stored value.
        soundSwitch.setOff();
        viberSwitch = (ToggleButton)findViewById(R.id.viber_switch);
        viberSwitch.setOff();
        // The listener fields assigned here are declared at the end of the class but are
        // initialized with the instance, so they already exist when onCreate runs initViews.
        autoLoginSwitch.setToggleListener(autoLoginToggleListener);
        openNotifySwitch.setToggleListener(openNotifyToggleListener);
        soundSwitch.setToggleListener(soundToggleListener);
        viberSwitch.setToggleListener(viberToggleListener);
        accountLayout.setOnClickListener(clickListener);
        modifyTextLayout.setOnClickListener(clickListener);
        bleLayout.setOnClickListener(clickListener);
        serviceTipView.setOnClickListener(clickListener);
        qrcodeLayout.setOnClickListener(clickListener);
        passwordLayout.setOnClickListener(clickListener);
        versionLayout.setOnClickListener(clickListener);
        aboutLayout.setOnClickListener(clickListener);
        // The clear-cache row is not kept in a field because only its click is needed.
        findViewById(R.id.ll_clear).setOnClickListener(clickListener);
        openNotifyLayout.setOnClickListener(clickListener);
        logoutView.setOnClickListener(clickListener);
        feedbackLayout.setOnClickListener(clickListener);
        skinLayout.setOnClickListener(clickListener);
        privacyLayout.setOnClickListener(clickListener);
        inviteCodeLayout.setOnClickListener(clickListener);
        inviteFriendLayout.setOnClickListener(clickListener);
        // These run after the switches are bound, since each one sets its switch from the stored
        // preference.
        initAutoLogin();
        initOpenNotify();
        initSound();
        initViber();
    }

    /**
     * Loads the stored auto-login flag into the field and sets the switch to match. The other
     * three initX methods follow the same pattern for their own preference and switch.
     */
    private void initAutoLogin() {
        autoLoginEnabled = UserPrefs.getInstance(this).isAutologin();
        if (autoLoginEnabled) {
            autoLoginSwitch.setOn();
        } else {
            autoLoginSwitch.setOff();
        }
    }

    private void initOpenNotify() {
        openNotify = UserPrefs.getInstance(this).isOpenNotify();
        if (openNotify) {
            openNotifySwitch.setOn();
        } else {
            openNotifySwitch.setOff();
        }
    }

    private void initSound() {
        soundOn = UserPrefs.getInstance(this).isSoundStatus();
        if (soundOn) {
            soundSwitch.setOn();
        } else {
            soundSwitch.setOff();
        }
    }

    private void initViber() {
        viberOn = UserPrefs.getInstance(this).isViberStatus();
        if (viberOn) {
            viberSwitch.setOn();
        } else {
            viberSwitch.setOff();
        }
    }

    final void showClearCacheDialog() {
        // A new dialog is built only when none exists or the last one is closed, so repeated taps
        // while it is open do not stack copies.
        if (confirmDialog == null || (confirmDialog != null && !confirmDialog.isShowing())) {
            confirmDialog = new AlertDialog.Builder(SetupActivity.this).setMessage("确定清除缓存？")
                    .setPositiveButton("确定", new CacheClearListener(this))
                    .setNegativeButton("取消", null).create();
            confirmDialog.show();
        }
    }

    final void showAboutDialog() {
        View view = LayoutInflater.from(SetupActivity.this).inflate(
                R.layout.item_dialog_about, null);
        TextView version = (TextView) view.findViewById(R.id.tv_version);
        PackageManager pm = getPackageManager();
        try {
            // Shows the full version name, unlike the 7-character cut in initViews.
            version.setText("版本：" + pm.getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("SetupActivity", e.toString());
        }
        aboutDialog = new Dialog(SetupActivity.this, R.style.circle_corner);
        aboutDialog.setContentView(view);
        WindowManager.LayoutParams params = aboutDialog.getWindow().getAttributes();
        // The window is set to 70% of the screen width and 55% of the screen height, truncated to
        // int. For example, a 1080 by 1920 pixel screen gives 756 by 1056. The attributes are
        // applied before show.
        params.width = (int) (DensityUtil.getScreenWidth(SetupActivity.this) * 0.7);
        params.height = (int) (DensityUtil.getScreenHeight(SetupActivity.this) * 0.55);
        aboutDialog.getWindow().setAttributes(params);
        aboutDialog.show();
    }

    /**
     * Builds a fresh confirmation dialog on each call. The confirm button's
     * SetupLogoutDialogListener receives this activity, and the cancel button only closes the
     * dialog.
     */
    final void showExitDialog() {
        AlertDialog.Builder build = new AlertDialog.Builder(SetupActivity.this);
        build.setPositiveButton("确认", new SetupLogoutDialogListener(this));
        build.setNegativeButton("取消", null);
        build.setTitle(null);
        build.setMessage("确认退出吗?");
        exitDialog = build.create();
        exitDialog.show();
    }

    /**
     * Ends the session: points the current account at the device id, turns off login and
     * auto-login, and replaces the user id with a random UUID before leaving for the login screen.
     */
    final void logout() {
        resetDeviceId();
        UserPrefs.getInstance(SetupActivity.this).setLogin(false);
        UserPrefs.getInstance(SetupActivity.this).setAutologin(false);
        UserPrefs.getInstance(SetupActivity.this)
                .setUserId(UUID.randomUUID().toString());
        // Skin state is reset only when the skin file is absent under SkinManager.skinPath; if the
        // file exists, the stored skin settings are kept.
        File skinFile = new File(
                new StringBuilder(String.valueOf(SkinManager.skinPath))
                        .append("heartrateskin.ttz").toString());
        if (!skinFile.exists()) {
            SkinManager.getInstance().clearSkin();
            UserPrefs.getInstance(SetupActivity.this).setSkinFileLen(-1L);
            UserPrefs.getInstance(SetupActivity.this).setLoadSkinState(false);
            UserPrefs.getInstance(SetupActivity.this).setSkinType(0);
        }
        // The finally block starts the login screen and finishes this activity even when closing
        // the other activities throws, so logout still reaches LoginActivity.
        try {
            GeneralHealthApplication.getInstance().finishAllActivities();
        } catch (Exception e) {
            Log.i("SetupActivity", e.toString());
        } finally {
            Intent launch = new Intent(this, LoginActivity.class);
            launch.putExtra("from", "logout");
            startActivity(launch);
            finish();
        }
    }

    /**
     * Stores the device id from DeviceIdHelper as the current user account; logout calls this
     * first.
     */
    private void resetDeviceId() {
        UserPrefs.getInstance(this).setCurrentUserAccount(DeviceIdHelper.getDeviceId(this));
    }

    @Override
    protected void showToast(String message) {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
        toast = Toast.makeText(SetupActivity.this, message, Toast.LENGTH_SHORT);
        toast.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The translucent top applies only on API 19 and later; the flag then makes the top spacer
        // view visible once the layout is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            translucentTop = true;
        }
        setContentView(R.layout.activity_setup);
        if (translucentTop) {
            findViewById(R.id.margintopll).setVisibility(View.VISIBLE);
        }
        // Registering here lets finishAllActivities in logout close this screen along with the
        // others.
        GeneralHealthApplication.getInstance().addActivity(this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Each toggle listener receives this activity, through which it can reach the package-visible
     * updateX methods.
     */
    private ToggleListener autoLoginToggleListener = new AutoLoginToggleListener(this);

    private ToggleListener openNotifyToggleListener = new OpenNotifyToggleListener(this);

    private ToggleListener soundToggleListener = new SoundToggleListener(this);

    private ToggleListener viberToggleListener = new ViberToggleListener(this);

    AdapterView.OnItemSelectedListener itemSelectedListener = new SetupItemSelectedListener(this);

    VisibilityCallback containerListener = new SetupContainerListener(this);
}
