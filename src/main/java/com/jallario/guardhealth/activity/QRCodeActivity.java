/*
 * Shows the app's QR share screen with the installed version name. Back closes the screen. Share
 * calls ShareUtil.shareQrCode, but is ignored if ClickThrottle reports a click within the last
 * second. The activity also registers itself with the application's activity list before setting
 * its layout.
 */
package com.jallario.guardhealth.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallario.gh.GeneralHealthApplication;
import com.jallario.gh.R;
import com.jallario.gh.util.ClickThrottle;
import com.jallario.gh.util.ShareUtil;

/**
 * 分享二维码
 */
public class QRCodeActivity extends GlobalActivity implements View.OnClickListener {
    private RelativeLayout backLayout;
    private RelativeLayout shareLayout;
    private TextView versionText;

    private boolean needTopMargin = false;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_rl:
                finish();
                break;
            case R.id.share_rl:
                // Repeat taps within one second are dropped, so the share action is not started
                // twice for a double tap.
                if (!ClickThrottle.getInstance().isClickWithin1s()) {
                    ShareUtil.shareQrCode(this);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // API 19 及以上显示顶部占位
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            needTopMargin = true;
        }
        GeneralHealthApplication.getInstance().addActivity(this);
        setContentView(R.layout.activity_qrcode);

        if (needTopMargin) {
            findViewById(R.id.margintopll).setVisibility(View.VISIBLE);
        }

        backLayout = (RelativeLayout) findViewById(R.id.back_rl);
        shareLayout = (RelativeLayout) findViewById(R.id.share_rl);

        backLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        versionText = (TextView) findViewById(R.id.app_version);

        PackageManager manager = this.getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            // Shown as "V" followed by versionName; for example, versionName 2.1 displays "V2.1".
            // If the package lookup fails, the error is logged and the label keeps its layout
            // text.
            versionText.setText("V" + info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("GlobalActivity", e.toString());
        }
    }
}
