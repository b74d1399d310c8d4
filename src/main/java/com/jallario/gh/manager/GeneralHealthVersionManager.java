/*
 * Asks a server for the latest app version and, if it is newer, builds an update view whose
 * buttons start an APK download or dismiss the offer. init stores the context and flag, then posts
 * a request through HttpUtil that replies to mHandler: what 1 carries the response text and what 2
 * reports failure. The handler compares the server's versionCode with the installed one and the
 * stored skip value before calling showVersionDialog. The view is never shown here; it goes to the
 * SoftwareVersionListener, which must be set before the reply is handled.
 */
package com.jallario.gh.manager;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jallario.gh.GlobleApplication;
import com.jallario.gh.R;
import com.jallario.gh.config.Preferences;
import com.jallario.gh.config.TLog;
import com.jallario.gh.util.AppInnerDownLoder;
import com.jallario.gh.util.HttpUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 软件更新管理类，该类用于对软件版本更新进行处理
 * 
 */
public class GeneralHealthVersionManager {
    private Context ctx;
    /**
     * Both codes are overwritten on each successful reply: server from the response's versionCode,
     * local from the installed package.
     */
    private int serverVersionCode,localVersionCode;
    private String healthme;
    /**
     * When true, a newer server version is offered even if it does not pass the stored skip value.
     */
    private boolean fromCheckVersion;
    private SoftwareVersionListener softwareVersionListener;


    /**
     * The no-argument Handler binds to the constructing thread's Looper, so this object must be
     * created on a thread that has one.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            Log.e("", "msg+" + msg.toString());
            switch (msg.what) {
                case 1: {
                    try {
                        // The response's "result" object must hold versionName, versionContent,
                        // versionSize, type and versionCode; if any is missing, a JSONException
                        // ends handling after a stack trace.
                        JSONObject obj = new JSONObject(msg.obj.toString())
                                .getJSONObject("result");
                        String name = obj.getString("versionName");
                        String content = obj.getString("versionContent");
                        double size = obj.getDouble("versionSize");
                        int type = obj.getInt("type");
                        // 获取当前版本号
                        PackageManager packageManager = ctx.getPackageManager();
                        PackageInfo packInfo = packageManager.getPackageInfo(ctx.getPackageName(),
                                0);
                        serverVersionCode = obj.getInt("versionCode");
                        localVersionCode = packInfo.versionCode;
                        // Example: server 12, installed 10, stored 0 gives 12 > 10 and 12 > 0, so
                        // 10 is stored and the view is built. With a stored 12, this branch fails
                        // and only the fromCheckVersion branch can still offer it.
                        if (serverVersionCode > localVersionCode
                                && serverVersionCode > Preferences.getInstance(ctx)
                                        .getForgetThisVersionCode()) {
                            Preferences.getInstance(ctx).setForgetThisVersionCode(localVersionCode);
                            showVersionDialog(name, content, size, type);
                        } else if (fromCheckVersion && serverVersionCode > localVersionCode) {
                            showVersionDialog(name, content, size, type);
                        }

                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                }

                case 2:
                    // On failure this only logs the localized server-failure text, and no view is
                    // built.
                    TLog.Log(ctx.getString(R.string.common_server_fail));
                    break;
            }
        }
    };

    /**
     * 初始化
     * 
     * @param context
     * @param fromCheckVersion
     */
    public void init(Context context, boolean fromCheckVersion) {
        this.ctx = context;
        this.fromCheckVersion = fromCheckVersion;
        // The app label, later passed to the downloader as the name.
        this.healthme = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        getVersionFromServer();
    }

    /**
     * 从服务器获取软件版本
     */
    private void getVersionFromServer() {
        // With no network, no request is sent, the handler never runs and nothing is offered.
        if (HttpUtil.isNetworkAvailable(ctx)) {
            HttpUtil.postRequest(ctx, new JSONObject(), "getVersionByAndroid.do", mHandler);
        }
    }

    /**
     * 展示版本更新对话框
     * 
     * @param name
     * @param content
     * @param size
     * @param type
     */
    private void showVersionDialog(final String name, final String content,
            final double size, final int type) {
        LayoutInflater inflater = (LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so the layout root's layout params are not applied here.
        final View view = inflater.inflate(R.layout.version_update, null);
        // 装载TextView
        final TextView version_content = (TextView) view.findViewById(R.id.version_content);
        final TextView version_forget = (TextView) view.findViewById(R.id.version_forget);
        final TextView version_download = (TextView) view.findViewById(R.id.version_download);
        // 设置TextView
        version_content.setText(content);
        View.OnClickListener ll_ClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.version_download:
                        // For type 0, the listener is told to hide the view before the download
                        // path runs; for other types the view stays.
                        if (type == 0 && softwareVersionListener != null) {
                            softwareVersionListener.getVersion(false, view);
                        }
                        // If the system downloads provider is not usable, the user is sent to its
                        // settings page and no download starts.
                        if (!canDownloadState()) {
                            showDownloadSetting();
                        } else {

                            // On mobile data alone, the user confirms first: confirming starts the
                            // download and cancelling finishes the app's activities through
                            // GlobleApplication.
                            if (HttpUtil.isOnlyMobileWorking(ctx)) {
                                final ProgressDialog pd = new ProgressDialog(ctx);
                                pd.setTitle("版本升级");
                                pd.setMessage("发现新版本，您正使用4G网络，是否继续升级？");
                                pd.setButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        pd.cancel();
                                        forceUpdate(ctx, healthme, "http://203.0.113.10/tmp/qmjkRing.apk",
                                                "1");
                                    }
                                });
                                pd.setButton2("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        GlobleApplication.getInstance().finishActivitys();
                                    }
                                });
                                pd.show();
                            } else {
                                // On any other connection the download starts with no prompt.
                                forceUpdate(ctx, healthme, "http://203.0.113.10/tmp/qmjkRing.apk", "1");
                            }

                        }
                        break;
                    // Forget always reports visible=false, and for type 1 it also finishes the
                    // activities, so declining that update type closes them.
                    case R.id.version_forget:
                        if (softwareVersionListener != null) {
                            softwareVersionListener.getVersion(false, view);
                        }
                        if (type == 1) {
                            GlobleApplication.getInstance().finishActivitys();
                        }
                        break;
                }
            }
        };
        version_forget.setOnClickListener(ll_ClickListener);
        version_download.setOnClickListener(ll_ClickListener);

        // With no listener set, the built view is dropped and nothing appears.
        if (softwareVersionListener != null) {
            softwareVersionListener.getVersion(true, view);
        }
    }

    /**
     * Returns true only for ENABLED or DEFAULT. Disabled states, or an exception such as the
     * package being absent, give false.
     */
    private boolean canDownloadState() {
        try {
            int state = ctx.getPackageManager().getApplicationEnabledSetting(
                    "com.android.providers.downloads");
            if (state == PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                    || state == PackageManager.COMPONENT_ENABLED_STATE_DEFAULT) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private void showDownloadSetting() {
        String packageName = "com.android.providers.downloads";
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Opens the downloads provider's app-details screen so the user can enable it; this is
        // skipped if no activity resolves the intent.
        intent.setData(Uri.parse("package:" + packageName));
        if (intentAvailable(intent)) {
            ctx.startActivity(intent);
        }
    }

    private boolean intentAvailable(Intent intent) {
        PackageManager packageManager = ctx.getPackageManager();
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        // A non-empty match list under MATCH_DEFAULT_ONLY means startActivity has a target and
        // will not throw ActivityNotFoundException.
        return list.size() > 0;
    }

    /**
     * 下载apk
     * 
     * @param context
     * @param healthme
     *            应用的名字
     * @param downUrl
     * @param updateinfo
     */
    private void forceUpdate(Context context, String healthme, String downUrl, String updateinfo) {

        AppInnerDownLoder.downLoadApk(ctx, downUrl, healthme);

    }

    public void setSoftwareVersionListener(SoftwareVersionListener softwareVersionListener) {
        this.softwareVersionListener = softwareVersionListener;
    }

    /**
     * Receives the update view: visible=true when it is built, and false when a button asks for it
     * to be hidden.
     */
    public interface SoftwareVersionListener {
        public void getVersion(boolean visible, View view);
    }
}
