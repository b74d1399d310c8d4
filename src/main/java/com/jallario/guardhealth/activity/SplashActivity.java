/*
 * Launch screen. onCreate shows the splash layout and, after one second, posts SplashStartRunnable
 * on first start or SplashInitRunnable otherwise through SplashHandler. autoLogin picks the next
 * screen from stored account data: no account opens MainActivityV2, and a logged-out state or
 * missing credentials opens LoginActivity. Otherwise autoLogin sends a device bind request to
 * QMJKCloudUtil with a SplashCallback. checkNetworkLogin sends the stored credentials to
 * UserSession with LoginResponseCallback and falls back to LoginActivity when offline.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.manager.ApiCallback;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;
import android.widget.Toast;

import com.jallario.gh.R;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.manager.DeviceManager;
import com.jallario.gh.manager.UserSession;
import com.jallario.gh.util.HttpUtil;
import com.jallario.gh.util.QMJKCloudUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 启动页面。
 */
public class SplashActivity extends Activity {

    private static final String TAG = SplashActivity.class.getSimpleName();

    private Toast toast;

    private Handler handler = new SplashHandler(this);

    /**
     * 根据登录状态跳转到相应页面
     */
    final void autoLogin() {
        boolean logout = UserPrefs.getInstance(this).isLogout();
        String userAccount = UserPrefs.getInstance(this).getUserAccount();
        String userPwd = UserPrefs.getInstance(this).getPassword();
        String currentUserMobile = UserPrefs.getInstance(this).getUserAccount();
        // An empty stored account is checked first, so the logout flag and password are checked
        // only when an account is stored.
        if (currentUserMobile == null || TextUtils.isEmpty(currentUserMobile)) {
            Intent intent = new Intent(SplashActivity.this, MainActivityV2.class);
            if (getIntent() != null) {
                // Passes on the noti2Msg flag of the launching intent, or false when it is absent.
                intent.putExtra("noti2Msg", getIntent().getBooleanExtra("noti2Msg", false));
            }
            startActivity(intent);
            finish();
        } else if (logout || TextUtils.isEmpty(userAccount) || TextUtils.isEmpty(userPwd)) {
            Intent launch = new Intent(SplashActivity.this, LoginActivity.class);
            launch.putExtra("from", "StartActivity");
            Log.i(TAG, "not auto login ");
            startActivity(launch);
            finish();
        } else {
            JSONObject obj = new JSONObject();
            try {
                obj.put("userAccount", UserPrefs.getInstance(SplashActivity.this).getUserAccount());
                // The listener is set before bindDevice so the bind result reaches SplashCallback;
                // both calls use the application context.
                QMJKCloudUtil.getInstance(getApplicationContext()).setListener(new SplashCallback(this));
                QMJKCloudUtil.getInstance(getApplicationContext()).bindDevice(obj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Cancels any toast still on screen so the new message replaces it instead of queuing.
     */
    final void showToast(String info) {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
        toast = Toast.makeText(SplashActivity.this, info, Toast.LENGTH_SHORT);
        toast.show();
    }

    final void checkNetworkLogin() {
        if (HttpUtil.isNetworkConnected(this)) {
            JSONObject json = new JSONObject();
            try {
                json.put("userAccount", UserPrefs.getInstance(SplashActivity.this).getUserAccount());
                json.put("password", UserPrefs.getInstance(SplashActivity.this).getPassword());
                json.put("deviceType", 0);
            } catch (JSONException e) {
                Log.e(TAG, e.toString());
                showToast(getString(R.string.unknow_fail));
                Intent launch = new Intent(SplashActivity.this, LoginActivity.class);
                launch.putExtra("from", "StartActivity");
                startActivity(launch);
                finish();
            }
            UserSession.getInstance().login(json, loginCallback);
        } else {
            // When offline, shows a notice and goes straight to LoginActivity without sending a
            // request.
            showToast(getString(R.string.no_network_sign));
            Intent launch = new Intent(SplashActivity.this, LoginActivity.class);
            launch.putExtra("from", "StartActivity");
            startActivity(launch);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.splashactivity);
        UserPrefs.getInstance().setClearVisitor(true);
        // Both paths wait 1000 ms; only the runnable differs on first start.
        if (UserPrefs.getInstance(SplashActivity.this).isFirstStart()) {
            handler.postDelayed(new SplashStartRunnable(this), 1000);
        } else {
            handler.postDelayed(new SplashInitRunnable(this), 1000);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate.
        DeviceManager.requireInstance().saveVolume();
    }

    /**
     * Built with the activity when it is constructed, so it exists before checkNetworkLogin passes
     * it to login.
     */
    private ApiCallback loginCallback = new LoginResponseCallback(this);

}
