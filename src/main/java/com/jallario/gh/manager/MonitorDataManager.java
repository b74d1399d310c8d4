/*
 * Singleton that pairs remote monitor-data requests with a local cache. Network methods hand a
 * caller's JSONObject to HttpUtil.postJsonWithCallback with a fixed endpoint, so replies arrive on
 * the ApiCallback. Cache methods go through CacheManager, and saveHistoryRecord, loadMonitorData
 * and clearCache all use record type 25. getInstance(Context) must run before the no-argument
 * getInstance, which refuses to return while no context is stored. The two dialog builders ask the
 * user to confirm stopping a monitoring session.
 */
package com.jallario.gh.manager;

import android.content.Context;

import com.jallario.gh.Refreshable;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.bean.MonitorDataBean;
import com.jallario.gh.util.HttpUtil;
import com.jallario.chart.view.SelfDefineAlertDialog;

import java.util.List;

import org.json.JSONObject;

public class MonitorDataManager {
    private static Context appContext;
    private static MonitorDataManager instance;
    Refreshable configHelper;

    private MonitorDataManager() {
    }

    /**
     * Throws when no context has been stored, including after a first getInstance(null). Otherwise
     * it returns the existing instance.
     */
    public static MonitorDataManager getInstance(){
        if(appContext == null){
            throw new IllegalArgumentException("contex is null");
        }
        return instance;
    }

    /**
     * The first context passed is kept as given, not converted to the application context, and
     * later calls never replace it.
     */
    public static MonitorDataManager getInstance(Context context) {
        if (instance == null) {
            instance = new MonitorDataManager();
            appContext = context;
        }
        return instance;
    }

    /**
     * The negative button cancels and the positive button confirms stopping. The minutes shown
     * come from DeviceManager's getTimestamp with integer division by 60, so 299 gives 4.
     */
    public SelfDefineAlertDialog createStopMonitorDialog(Context context, String msg) {
        SelfDefineAlertDialog.Builder builder = new SelfDefineAlertDialog.Builder(context);
        builder.setNegativeButton("取消", new DialogNoopListener(this));
        builder.setPositiveButton("确定", new DeviceStopClickListener(this));
        builder.setTitle(null);
        builder.setMessage("监护不足5分钟，将无法提供监护报告，是否确定要停止监护？您已监护[" + DeviceManager.requireInstance().getTimestamp() / 60L + "]分钟。");
        return builder.create();
    }

    /**
     * Builds the same dialog, but the confirm button gets the caller's ApiCallback and the cancel
     * button a dismiss listener.
     */
    public SelfDefineAlertDialog createStopMonitorDialogWithCallback(Context context, String msg, ApiCallback listener) {
        SelfDefineAlertDialog.Builder builder = new SelfDefineAlertDialog.Builder(context);
        builder.setNegativeButton("取消", new DialogDismissListener(this));
        builder.setPositiveButton("确定", new ResponseCallbackClickListener(this, listener));
        builder.setTitle(null);
        builder.setMessage("监护不足5分钟，将无法提供监护报告，是否确定要停止监护？您已监护[" + DeviceManager.requireInstance().getTimestamp() / 60L + "]分钟。");
        return builder.create();
    }

    /**
     * Replaces the cached bean stored under the current user id from UserPrefs.
     */
    public void loadDataByUser(MonitorDataBean bean) {
        Context context = appContext;
        CacheManager manager = CacheManager.getInstance(context);
        String userId = UserPrefs.getInstance(context).getUserId();
        manager.replaceBean(userId, bean);
    }

    public void saveHistoryRecord(String json) {
        CacheManager.getInstance(appContext).updateValueById(25, json);
    }

    public void getHistoryDataList(JSONObject json, ApiCallback listener) {
        HttpUtil.postJsonWithCallback(appContext, json, "getHistoryDataList.do", listener);
    }

    public MonitorDataBean getCachedData() {
        CacheManager cacheManager = CacheManager.getInstance(appContext);
        return cacheManager.queryLatestRecord();
    }

    /**
     * Adds a type 25 record keyed by the user account, the same type that saveHistoryRecord
     * updates and clearCache deletes.
     */
    public void loadMonitorData(MonitorDataBean bean) {
        String account = UserPrefs.getInstance(appContext).getUserAccount();
        CacheManager.getInstance(appContext).addRecord(account, 25, bean);
    }

    public void getDataSummaryV2(JSONObject json, ApiCallback listener) {
        HttpUtil.postJsonWithCallback(appContext, json, "getDataSummeryDataV2.do", listener);
    }

    public List getCachedList() {
        return CacheManager.getInstance(appContext).queryMonitorRecords();
    }

    public void getCustomizeHistoryData(JSONObject data, ApiCallback callback) {
        HttpUtil.postJsonWithCallback(appContext, data, "getCustomizeHistoryDataByDetailTimeWithBP.do", callback);
    }

    public void clearCache() {
        CacheManager.getInstance(appContext).deleteByType(25);
    }

    public void updatePersonalAdjust(JSONObject json, ApiCallback listener) {
        HttpUtil.postJsonWithCallback(appContext, json, "updatePersonalAdjust.do", listener);
    }
}
