/*
 * Caches health-monitor records, family members, accounts, messages, alarms and user profiles as
 * JSON rows in BeanDatabase, keyed by an owner string and a numeric data type, and hands them to
 * registered ApiCallback listeners. Most public load methods check the network first. When online
 * they build JSON request parameters and pass them to MonitorDataManager or GroupRequester
 * together with one of the callback fields. When offline, or when building the parameters fails,
 * they read local rows, decode each row's signature JSON into a bean, filter it and report code 1
 * with a list or code 2 with a no-data string. getInstance must be called with a Context before
 * any other method, because every database access goes through the static context. Queries also
 * read the shared monitorId and monitorType, so setMonitorId, setMonitorType and the callback
 * setters must be called before the load they affect.
 */
package com.jallario.gh.manager;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.jallario.gh.R;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.bean.AccountBean;
import com.jallario.gh.bean.AlarmBean;
import com.jallario.gh.bean.DaySportBean;
import com.jallario.gh.bean.JsonBean;
import com.jallario.gh.bean.MemberBean;
import com.jallario.gh.bean.MessageBean;
import com.jallario.gh.bean.MonitorDataBean;
import com.jallario.gh.bean.ProfileBean;
import com.jallario.gh.bean.UserBean;
import com.jallario.gh.bean.WeightBean;
import com.jallario.gh.db.BeanDatabase;
import com.jallario.gh.util.HttpUtil;
import com.jallario.gh.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CacheManager {

    /**
     * Log tag shared by every log call in this class.
     */
    static final String TAG = CacheManager.class.getSimpleName();
    /**
     * Created lazily by the first getInstance call and then reused; getExistingInstance hands it
     * out without needing a Context.
     */
    private static CacheManager instance;
    /**
     * Receives the local results of queryTodayRecords, queryScaledRecords, queryAdjustedRecords
     * and queryRecordsByType, and the parsed list from parseMonitorData when monitorId is -1. It
     * is set by setListCallback and cleared by clearListCallback.
     */
    ApiCallback listCallback;
    /**
     * Only queryPagedRecords reports here; it is set and cleared through setPagedCallback and
     * clearPagedCallback.
     */
    private ApiCallback pagedCallback;
    /**
     * Target of queryStepRecords, reached through loadPlanRecords.
     */
    private ApiCallback reportCallback;
    /**
     * Target of loadAccountList, which also runs as the offline and failure path of loadUserInfo.
     */
    private ApiCallback accountCallback;
    /**
     * Server callbacks built with this manager. dayCallback serves requestDayRecords and
     * requestSearchDay; weekCallback serves requestWeekRecords and requestSearchRecent;
     * monthCallback serves requestSearchMonth; yearCallback serves requestPagedRecords and
     * requestSearchWeek; quarterCallback serves requestMonthRecords.
     */
    public ApiCallback dayCallback = new RefreshAfterLoadCallback(this);
    public ApiCallback weekCallback = new ConditionalReloadCallback(this);
    public ApiCallback monthCallback = new ConditionalRetryCallback(this);
    public ApiCallback yearCallback = new ConditionalStopCallback(this);
    public ApiCallback quarterCallback = new ErrorResetCallback(this);
    public ApiCallback rangeCallback = new ParseOnlyCallback(this);
    String key;
    ApiCallback statusCallback;
    ApiCallback deviceCallback;
    /**
     * Sent as "monitorType" in every request except requestRecordsFrom, and compared with each
     * bean's sport calorie value in queryScaledRecords and queryAdjustedRecords. It defaults to 1.
     */
    private int monitorType = 1;
    /**
     * Holds the last "fatalSignal" seen by parseMonitorData. It starts as an empty string and
     * keeps its old value when a response omits the key.
     */
    private String fatalSignal = "";
    /**
     * Holds the last "total" seen by parseMonitorData. It is 0 until a response carries one and
     * keeps its old value when the key is missing.
     */
    private int total;
    /**
     * Passed to GroupRequester.getMember by requestUserInfo.
     */
    private ApiCallback userInfoCallback = new FriendListResponseHandler(this);
    private ApiCallback monthSearchCallback = new MessageListCallback(this);
    private ApiCallback weekSearchCallback = new LocationRecordCallback(this);
    private ApiCallback rangeSearchCallback = new WeightRecordResponseHandler(this);
    private ApiCallback scaleCallback = new WeightListCallback(this);
    private ApiCallback alarmCallback = new ProcessResponseCallback(this);
    private ApiCallback dayListCallback = new SportRecordListCallback(this);
    private ApiCallback loadCallback = new MonitorRecordListCallback(this);
    ApiCallback historyCallback;
    ApiCallback userCallback;
    /**
     * Data type used as the key for local queries and deletions. It defaults to -1, which makes
     * parseMonitorData return its parsed list to listCallback instead of storing the beans.
     */
    int monitorId = -1;
    /**
     * Assigned only when the singleton is first created, so a Context passed to later getInstance
     * calls is never stored.
     */
    static Context context;

    /**
     * The argument goes unused; getInstance stores the Context in the static field.
     */
    private CacheManager(Context context) {
    }

    /**
     * Only the first call creates the instance and records its Context; every later call returns
     * that same instance unchanged.
     */
    public static CacheManager getInstance(Context context) {
        if (instance == null) {
            instance = new CacheManager(context);
            CacheManager.context = context;
        }
        return instance;
    }

    /**
     * Decodes every row for memberUserId and the current monitorId as a WeightBean. It reports
     * code 1 with the list, or code 2 with the no_data string when no rows exist. A null callback
     * makes the call silent.
     */
    void queryBeans(String memberUserId, ApiCallback invokeCallback) {

        ArrayList queryBean = BeanDatabase.getInstance(context).query(memberUserId, monitorId, null);
        int size = queryBean.size();
        ArrayList profileBeens = new ArrayList();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                WeightBean tempBean = new WeightBean();
                tempBean.fromJson(((ProfileBean) queryBean.get(i)).getSignature());
                profileBeens.add(tempBean);
            }
            if (invokeCallback != null) {
                if (profileBeens.size() > 0) {
                    invokeCallback.onResponse(1, profileBeens);
                } else {
                    invokeCallback.onResponse(2, context.getString(R.string.no_data));
                }
            }

        } else {
            if (invokeCallback != null) invokeCallback.onResponse(2, context.getString(R.string.no_data));
        }

    }

    /**
     * The parameter named invokeCallback is the server payload: its toString is parsed as JSON and
     * must hold result.data as an array. Otherwise JSONException propagates to the caller before
     * any local state changes.
     */
    void parseMonitorData(String userId, Object invokeCallback) throws JSONException {

        JSONObject object = new JSONObject(invokeCallback.toString());
        JSONArray data = object.getJSONObject("result").getJSONArray("data");
        // fatalSignal and total change only when the response carries them, so older values remain
        // visible through the getters.
        if (object.getJSONObject("result").has("fatalSignal")) {
            fatalSignal = object.getJSONObject("result").getString("fatalSignal");
        }
        if (object.getJSONObject("result").has("total")) {
            total = object.getJSONObject("result").getInt("total");
        }

        int length = data.length();
        List<MonitorDataBean> beanList = null;

        if (length > 0) {

            // The list exists only in return mode (monitorId -1); in store mode each bean goes
            // straight to the database.
            if (monitorId == -1) {
                beanList = new ArrayList<MonitorDataBean>();
            }
            // Clears the current type's local rows before storing, so the cache mirrors the newest
            // response instead of piling onto older rows.
            BeanDatabase.getInstance(context).deleteByType(monitorId);

            for (int i = 0; i < length; i++) {

                JSONObject tempItem = data.getJSONObject(i);
                MonitorDataBean monitorBean = new MonitorDataBean();
                // The owner id comes from preferences, not from the userId argument.
                monitorBean.setUserId(UserPrefs.getInstance(context).getUserId());
                // getInt and getString throw when a key is missing. A malformed item therefore
                // aborts the loop after the delete above has run, leaving only the items before it
                // stored.
                monitorBean.setDataBaseId(tempItem.getInt("id"));
                monitorBean.setCreateDate(tempItem.getString("createTime"));
                monitorBean.setMonitorType(tempItem.getInt("monitorType"));
                monitorBean.setMonitorRate(tempItem.getInt("monitorRate"));
                monitorBean.setMonitorOxygen(tempItem.getInt("monitorOxygen"));

                // "score" is the only optional field; a bean from an item without it keeps its
                // default score.
                if (tempItem.has("score")) {
                    monitorBean.setScore(tempItem.getString("score"));
                }
                monitorBean.setMonitorLow(tempItem.getInt("monitorLow"));
                // The double is truncated toward zero, so an uric acid value of 6.8 is stored as
                // 6.
                monitorBean.setUnicAcid((int) tempItem.getDouble("monitorUnicAcid"));
                monitorBean.setBloodSugar((float) tempItem.getDouble("monitorBloodSugar"));
                monitorBean.setBloodSugarPos(tempItem.getInt("monitorBloodSugarPos"));

                monitorBean.setBmi((float) tempItem.getDouble("monitorBMI"));
                monitorBean.setMonitorHigh(tempItem.getInt("monitorHigh"));
                monitorBean.setPi((float) tempItem.getDouble("monitorPI"));
                monitorBean.setMonitorBreath(tempItem.getInt("monitorBreath"));

                monitorBean.setSportStep(tempItem.getInt("sportStep"));
                monitorBean.setSportDistance(tempItem.getDouble("sportDistance"));
                monitorBean.setSportSpeed(tempItem.getDouble("sportSpeed"));
                monitorBean.setSportCalorie(tempItem.getInt("sportCalorie"));
                monitorBean.setRecordStartTime(tempItem.getString("recordStartTime"));
                monitorBean.setRecordEndTime(tempItem.getString("recordEndTime"));

                // In store mode every bean goes through addRecord, so its duplicate check and
                // per-type row cap apply. addRecord replaces the owner argument with the account
                // or token from preferences.
                if (monitorId != -1) {
                    monitorBean.setDataBaseType(monitorId); // 设置type
                    addRecord(UserPrefs.getInstance(context).getCurrentUserId(), monitorBean.getType(), monitorBean); // save
                    // 到本地
                } else {
                    beanList.add(monitorBean);
                }

            }
        } else {

            // 删除当前type 的本地数据
            deleteByType(monitorId);
        }

        // When data was empty, beanList is still null, so the callback receives code 1 with null.
        if (monitorId == -1) {
            listCallback.onResponse(1, beanList);
        }
    }

    // 查询bean的方法
    private void queryFilteredBeans(String deviceId, String memberUserId, ApiCallback invokeCallback) {

        // Decodes the rows for deviceId and monitorId as DaySportBeans and keeps only those whose
        // extra2 equals memberUserId. If rows exist but none match, it reports code 2.
        ArrayList queryBean = BeanDatabase.getInstance(context).query(deviceId, monitorId, null);
        int size = queryBean.size();
        if (size > 0) {
            ArrayList profileBeens = new ArrayList();
            for (int i = 0; i < size; i++) {
                DaySportBean tempBean = new DaySportBean();
                tempBean.loadFromJson(((ProfileBean) queryBean.get(i)).getSignature());
                if (tempBean.getExtra2().equals(memberUserId)) {
                    profileBeens.add(tempBean);
                }
            }
            if (invokeCallback != null) {
                if (profileBeens.size() > 0) {
                    invokeCallback.onResponse(1, profileBeens);
                } else {
                    invokeCallback.onResponse(2, context.getString(R.string.no_data));
                }
            }

        } else {
            if (invokeCallback != null) invokeCallback.onResponse(2, context.getString(R.string.no_data));
        }

    }

    /**
     * Throws IllegalArgumentException until getInstance has created the singleton.
     */
    public static CacheManager getExistingInstance() {
        if (instance != null) return instance;
        else throw new IllegalArgumentException("null cache manager ");
    }

    /**
     * Keeps only MonitorDataBeans whose extra2 equals filterMonitorId. Code 2 covers both no rows
     * and no match.
     */
    final void queryRecordsByKey(String userId, String filterMonitorId, ApiCallback invokeCallback) {

        ArrayList queryBean = BeanDatabase.getInstance(context).query(userId, monitorId, null);
        int size = queryBean.size();

        if (size > 0) {
            ArrayList profileBeens = new ArrayList();
            for (int i = 0; i < size; i++) {

                MonitorDataBean tempBean = new MonitorDataBean();
                tempBean.fromJson(((ProfileBean) queryBean.get(i)).getSignature());
                if (tempBean.getExtra2().equals(filterMonitorId)) {
                    profileBeens.add(tempBean);
                }
            }
            if (invokeCallback != null) {
                if (profileBeens.size() > 0) {
                    invokeCallback.onResponse(1, profileBeens);
                } else {
                    invokeCallback.onResponse(2, context.getString(R.string.no_data));
                }
            }
        } else {
            if (invokeCallback != null) invokeCallback.onResponse(2, context.getString(R.string.no_data));
        }

    }

    /**
     * Asks for the first user's records of today only: both bounds are the current date and the
     * given page is sent as pageNo. The user id comes from preferences, and the response goes to
     * dayCallback. A JSONException from building the parameters is only logged, so no callback
     * fires.
     */
    private void requestDayRecords(String targetUserId, int page) {

        JSONObject params = new JSONObject();
        try {
            params.put("userId", UserPrefs.getInstance(context).getUserId());
            params.put("monitorType", monitorType);
            params.put("beginTime", TimeUtil.getCurrentDate());
            params.put("endTime", TimeUtil.getCurrentDate());
            params.put("pageNo", page);
            MonitorDataManager.getInstance(context).getCustomizeHistoryData(params, dayCallback);
        } catch (JSONException e) {
            Log.e(TAG, e.toString());
        }

    }

    /**
     * Unlike the day and month variants, it sends targetUserId itself. The range runs from last
     * week's date to today, and the response goes to yearCallback.
     */
    private void requestPagedRecords(String targetUserId, int pageNum) {

        JSONObject params = new JSONObject();
        try {
            params.put("userId", targetUserId);
            params.put("monitorType", monitorType);
            params.put("beginTime", TimeUtil.getLastWeekDate());
            params.put("endTime", TimeUtil.getCurrentDate());
            params.put("pageNo", pageNum);
            MonitorDataManager.getInstance(context).getCustomizeHistoryData(params, yearCallback);
        } catch (JSONException e) {
            Log.e(TAG, e.toString());
        }

    }

    /**
     * Asks for the last month of records, page by page, with the response going to
     * quarterCallback. If the parameters cannot be built, it falls back to local data through
     * queryAdjustedRecords.
     */
    private void requestMonthRecords(String targetUserId, int pageNum) {

        JSONObject params = new JSONObject();
        try {
            params.put("userId", UserPrefs.getInstance(context).getUserId());
            params.put("monitorType", monitorType);
            params.put("beginTime", TimeUtil.getLastMonthDate());
            params.put("endTime", TimeUtil.getCurrentDate());
            params.put("pageNo", pageNum);
            MonitorDataManager.getInstance(context).getCustomizeHistoryData(params, quarterCallback);
        } catch (JSONException e) {
            Log.e(TAG, e.toString());
            queryAdjustedRecords(targetUserId);
        }

    }

    /**
     * Sends the current year as beginTime and an empty endTime, with the response going to
     * weekCallback. It falls back to queryRecordsByType when building the parameters fails.
     */
    private void requestWeekRecords(String userId, int pageNo) {

        JSONObject params = new JSONObject();
        try {
            params.put("userId", UserPrefs.getInstance(context).getUserId());
            params.put("monitorType", monitorType);
            params.put("beginTime", TimeUtil.getCurrentYear());
            params.put("endTime", "");
            params.put("pageNo", pageNo);
            MonitorDataManager.getInstance(context).getCustomizeHistoryData(params, weekCallback);
        } catch (JSONException e) {
            Log.e(TAG, e.toString());
            queryRecordsByType(userId);
        }

    }

    /**
     * Keeps rows whose type equals monitorId and whose createdAt text before the first space
     * equals TimeUtil.getCurrentDate. A value of "D T" is compared as "D", so only today's records
     * reach listCallback.
     */
    final void queryTodayRecords(String memberUserId) {

        ArrayList queryBean = BeanDatabase.getInstance(context).query(memberUserId, monitorId, null);
        int size = queryBean.size();
        if (size > 0) {
            List<MonitorDataBean> profileBeens = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                MonitorDataBean tempBean = new MonitorDataBean();
                tempBean.fromJson(((ProfileBean) queryBean.get(i)).getSignature());
                if (tempBean.getType() == monitorId && tempBean.getCreatedAt().split(" ")[0].equals(TimeUtil.getCurrentDate())) {
                    profileBeens.add(tempBean);
                }
            }
            if (listCallback != null) {
                if (profileBeens.size() > 0) {
                    listCallback.onResponse(1, profileBeens);
                } else {
                    listCallback.onResponse(2, context.getString(R.string.no_data));
                }
            }

        } else {
            if (listCallback != null) {
                listCallback.onResponse(2, context.getString(R.string.no_data));
            }
        }

    }

    /**
     * Reads local rows of the current type, flags the start of each date group with setNewDate and
     * sends at most 30 beans to pagedCallback.
     */
    final void queryPagedRecords(String memberUserId) {

        List<MonitorDataBean> profileBeens = null;
        ArrayList queryBean = BeanDatabase.getInstance(context).query(memberUserId, monitorId, null);
        int size = queryBean.size();
        Log.i(TAG, "queryBeanSize= " + size);
        if (size > 0) {
            profileBeens = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                MonitorDataBean tempBean = new MonitorDataBean();
                tempBean.fromJson(((ProfileBean) queryBean.get(i)).getSignature());
                if (tempBean.getType() == monitorId) {
                    // The first row, and any row whose date part differs from profileBeens entry
                    // i-1, starts a new date group.
                    if (i == 0) {
                        tempBean.setNewDate(true);
                    } else if (!tempBean.getCreatedAt().split(" ")[0].equals(profileBeens.get(i - 1).getCreatedAt().split
                            (" ")[0])) {
                        tempBean.setNewDate(true);
                    }
                    profileBeens.add(tempBean);
                }
            }
            if (pagedCallback != null) {
                // Caps the page at 30. For 45 matching rows, subList(0, 30) delivers the first 30
                // as a view backed by the full list.
                if (profileBeens.size() > 30) {
                    pagedCallback.onResponse(1, profileBeens.subList(0, 30));
                } else {
                    pagedCallback.onResponse(1, profileBeens);
                }
            }

        } else {
            if (pagedCallback != null) {
                pagedCallback.onResponse(2, context.getString(R.string.no_data));
            }
        }

    }

    /**
     * Adjusts monitorHigh and monitorLow in two bands and keeps beans whose sport calorie equals
     * monitorType. Code 1 is sent even when no bean passes the filter.
     */
    final void queryScaledRecords(String memberUserId) {

        ArrayList queryBean = BeanDatabase.getInstance(context).query(memberUserId, monitorId, null);
        int size = queryBean.size();
        if (size > 0) {
            List<MonitorDataBean> profileBeens = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                MonitorDataBean tempBean = new MonitorDataBean();
                tempBean.fromJson(((ProfileBean) queryBean.get(i)).getSignature());

                // The band is exclusive: high 80 and low 60 become 120 and 90 after truncation.
                // The smallest scaled high is 76 times 1.5, which is 114, so a bean scaled here
                // never also enters the second band.
                if (tempBean.getMonitorHigh() > 75 && tempBean.getMonitorHigh() < 90) {
                    tempBean.setMonitorHigh((int) (tempBean.getMonitorHigh() * 1.5));
                    tempBean.setMonitorLow((int) (tempBean.getMonitorLow() * 1.5));
                }

                // A high in 56 to 59 doubles together with its low: 58 and 40 become 116 and 80.
                if (tempBean.getMonitorHigh() > 55 && tempBean.getMonitorHigh() < 60) {
                    tempBean.setMonitorHigh(tempBean.getMonitorHigh() * 2);
                    tempBean.setMonitorLow(tempBean.getMonitorLow() * 2);
                }
                Log.i("querybean", "querybean=" + ((ProfileBean) queryBean.get(i)).getSignature());
                if (tempBean.getSportCalorie() == monitorType) {
                    profileBeens.add(tempBean);
                }
            }
            // Code 1 may carry an empty list here, unlike queryTodayRecords, which reports code 2
            // in that case.
            if (listCallback != null) listCallback.onResponse(1, profileBeens);

        } else {
            if (listCallback != null) {
                listCallback.onResponse(2, context.getString(R.string.no_data));
            }
        }

    }

    /**
     * Uses the same two-band adjustment and monitorType filter as queryScaledRecords, without its
     * per-row logging. It is the offline and failure path for the month requests.
     */
    final void queryAdjustedRecords(String memberUserId) {

        ArrayList queryBean = BeanDatabase.getInstance(context).query(memberUserId, monitorId, null);
        int size = queryBean.size();
        if (size > 0) {
            List<MonitorDataBean> profileBeens = new ArrayList<>();
            for (int i = 0; i < size; i++) {

                MonitorDataBean tempBean = new MonitorDataBean();
                tempBean.fromJson(((ProfileBean) queryBean.get(i)).getSignature());

                if (tempBean.getMonitorHigh() > 75 && tempBean.getMonitorHigh() < 90) {
                    tempBean.setMonitorHigh((int) (tempBean.getMonitorHigh() * 1.5));
                    tempBean.setMonitorLow((int) (tempBean.getMonitorLow() * 1.5));
                }

                if (tempBean.getMonitorHigh() > 55 && tempBean.getMonitorHigh() < 60) {
                    tempBean.setMonitorHigh(tempBean.getMonitorHigh() * 2);
                    tempBean.setMonitorLow(tempBean.getMonitorLow() * 2);
                }
                if (tempBean.getSportCalorie() == monitorType) {
                    profileBeens.add(tempBean);
                }
            }
            if (listCallback != null) {
                listCallback.onResponse(1, profileBeens);
            }

        } else {
            if (listCallback != null) {
                listCallback.onResponse(2, context.getString(R.string.no_data));
            }
        }

    }

    /**
     * Asks the summary endpoint for today with searchType 1; the response goes to dayCallback. The
     * search requests below use searchType 2 for a week, 3 for a month and 4 for a year.
     */
    private void requestSearchDay(String targetUserId) {

        JSONObject params = new JSONObject();
        try {
            params.put("userId", UserPrefs.getInstance(context).getUserId());
            params.put("monitorType", monitorType);
            params.put("beginTime", TimeUtil.getCurrentDate());
            params.put("endTime", TimeUtil.getCurrentDate());
            params.put("searchType", 1);
            MonitorDataManager.getInstance(context).getDataSummaryV2(params, dayCallback);
        } catch (JSONException e) {
            Log.e(TAG, e.toString());
        }

    }

    /**
     * Sends targetUserId itself, unlike the other summary requests, and routes the week summary to
     * yearCallback.
     */
    private void requestSearchWeek(String targetUserId) {

        JSONObject params = new JSONObject();
        try {
            params.put("userId", targetUserId);
            params.put("monitorType", monitorType);
            params.put("beginTime", TimeUtil.getLastWeekDate());
            params.put("endTime", TimeUtil.getCurrentDate());
            params.put("searchType", 2);
            MonitorDataManager.getInstance(context).getDataSummaryV2(params, yearCallback);
        } catch (JSONException e) {
            Log.e(TAG, e.toString());
        }

    }

    /**
     * The month summary goes to monthCallback; a parameter error falls back to
     * queryAdjustedRecords.
     */
    private void requestSearchMonth(String targetUserId) {

        JSONObject params = new JSONObject();
        try {
            params.put("userId", UserPrefs.getInstance(context).getUserId());
            params.put("monitorType", monitorType);
            params.put("beginTime", TimeUtil.getLastMonthDate());
            params.put("endTime", TimeUtil.getCurrentDate());
            params.put("searchType", 3);
            MonitorDataManager.getInstance(context).getDataSummaryV2(params, monthCallback);
        } catch (JSONException e) {
            Log.e(TAG, e.toString());
            queryAdjustedRecords(targetUserId);
        }

    }

    /**
     * Asks GroupRequester for the logged-in user's members by user id and user name. Failing to
     * build the parameters shows the cached members through loadAccountList instead.
     */
    private void requestUserInfo() {

        JSONObject params = new JSONObject();
        try {
            params.put("userId", UserPrefs.getInstance(context).getUserId());
            params.put("userName", UserPrefs.getInstance(context).getUsername());
            GroupRequester.getInstance(context).getMember(params, userInfoCallback);
        } catch (JSONException e) {
            loadAccountList();
            Log.e(TAG, e.toString());
        }

    }

    private void requestSearchRecent(String targetUserId) {

        JSONObject params = new JSONObject();

        try {
            params.put("userId", UserPrefs.getInstance(context).getUserId());
            params.put("monitorType", monitorType);
            // Only the text before the first space of the last-year value is sent, so a "D T"
            // value becomes "D" to match the date-only endTime.
            params.put("beginTime", TimeUtil.getLastYearDate().split(" ")[0]);
            params.put("endTime", TimeUtil.getCurrentDate());
            params.put("searchType", 4);
            MonitorDataManager.getInstance(context).getDataSummaryV2(params, weekCallback);
        } catch (JSONException e) {
            Log.e(TAG, e.toString());
            queryRecordsByType(targetUserId);
        }

    }


    /**
     * Applies the same two-band adjustment as queryScaledRecords but filters on the bean's type
     * equalling monitorId. Code 1 may carry an empty list.
     */
    final void queryRecordsByType(String memberUserId) {

        ArrayList queryBean = BeanDatabase.getInstance(context).query(memberUserId, monitorId, null);
        int size = queryBean.size();
        if (size > 0) {
            ArrayList profileBeens = new ArrayList();
            for (int i = 0; i < size; i++) {

                MonitorDataBean tempBean = new MonitorDataBean();
                tempBean.fromJson(((ProfileBean) queryBean.get(i)).getSignature());

                if (tempBean.getMonitorHigh() > 75 && tempBean.getMonitorHigh() < 90) {
                    tempBean.setMonitorHigh((int) (tempBean.getMonitorHigh() * 1.5));
                    tempBean.setMonitorLow((int) (tempBean.getMonitorLow() * 1.5));
                }

                if (tempBean.getMonitorHigh() > 55 && tempBean.getMonitorHigh() < 60) {
                    tempBean.setMonitorHigh(tempBean.getMonitorHigh() * 2);
                    tempBean.setMonitorLow(tempBean.getMonitorLow() * 2);
                }

                if (tempBean.getType() == monitorId) {
                    profileBeens.add(tempBean);
                }
            }
            if (listCallback != null) listCallback.onResponse(1, profileBeens);

        } else {
            if (listCallback != null) {
                listCallback.onResponse(2, context.getString(R.string.no_data));
            }
        }


    }

    /**
     * Reads type 9 rows for the given owner and decodes them as MessageBeans. The literal "have no
     * data" is reported instead of the no_data resource used elsewhere.
     */
    final void queryStepRecords(String memberUserId) {

        ArrayList queryBean = BeanDatabase.getInstance(context).query(memberUserId, 9, null);

        if (queryBean == null) {
            reportCallback.onResponse(2, "have no data");
        } else {
            int size = queryBean.size();
            if (size > 0) {
                List<MessageBean> profileBeens = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    MessageBean tempBean = new MessageBean();
                    tempBean.loadFromJson(((ProfileBean) queryBean.get(i)).getSignature());
                    // The row id becomes the message id, which is the id deleteRecordsByIds later
                    // matches against.
                    tempBean.setMessageId(((ProfileBean) queryBean.get(i)).getLevel());
                    profileBeens.add(tempBean);
                }
                if (reportCallback != null) {
                    reportCallback.onResponse(1, profileBeens);
                }

            } else {
                if (reportCallback != null) {
                    reportCallback.onResponse(2, "have no data");
                }
            }
        }

    }

    /**
     * Reads type 17 rows through queryByType, which takes no owner, so userId does not narrow the
     * result. It returns null rather than an empty list when there are none.
     */
    public ArrayList queryDeviceRecords(String userId) {

        ArrayList list = BeanDatabase.getInstance(context).queryByType(17, null);
        int size = list.size();
        if (size > 0) {
            ArrayList profileBeens = new ArrayList();
            for (int i = 0; i < size; i++) {
                MonitorDataBean tempBean = new MonitorDataBean();
                tempBean.fromJson(((ProfileBean) list.get(i)).getSignature());
                // the row's id, so that the sync can mark the record uploaded (updateBean)
                tempBean.setDataBaseId(((ProfileBean) list.get(i)).getLevel());
                profileBeens.add(tempBean);
            }
            return profileBeens;
        } else {
            return null;
        }
    }

    /**
     * Value from the last response parsed by parseMonitorData, or 0 if none carried "total".
     */
    public int getTotal() {
        return total;
    }

    /**
     * Must be called before the query, parse and delete paths that read monitorId. Passing -1
     * switches parseMonitorData from storing beans to returning them.
     */
    public void setMonitorId(int i) {
        monitorId = i;
    }

    /**
     * Inserts directly under getCurrentUserAccount, with none of the duplicate checks or row caps
     * in addRecord.
     */
    public void saveBean(int dataType, JsonBean targetBean) {
        UserPrefs userPrefs = UserPrefs.getInstance(context);
        String currentUserId = userPrefs.getCurrentUserAccount();
        BeanDatabase.getInstance(context).insert(currentUserId, targetBean, dataType);
    }

    /**
     * Overwrites the stored JSON of the row with this id.
     */
    public void updateValueById(int databaseId, String newValue) {
        BeanDatabase.getInstance(context).updateValue(databaseId, newValue);
    }

    /**
     * Replaces the stored JSON of every member row whose member user id matches, so duplicated
     * members are all updated. Nothing is inserted when none match.
     */
    public void updateMatchedEntry(MemberBean updatedMember) {

        // members are stored under the account, or the token (addRecord)
        String userId = UserPrefs.getInstance(context).getUserAccount();
        if (TextUtils.isEmpty(userId)) {
            userId = UserPrefs.getInstance(context).getToken();
        }
        BeanDatabase helper = BeanDatabase.getInstance(context);
        ArrayList allMembers = helper.query(userId, 0, null);

        for (int i = 0; i < allMembers.size(); i++) {
            MemberBean holdBean = new MemberBean();
            holdBean.loadFromJson(((ProfileBean) allMembers.get(i)).getSignature());
            if (holdBean.getMemberUserId().equals(updatedMember.getMemberUserId())) {
                // the bean carries no row id, so the row is named by the one found
                helper.updateValue(((ProfileBean) allMembers.get(i)).getLevel(), updatedMember.toJson());
            }
        }

    }

    public void setPagedCallback(ApiCallback listener) {
        this.pagedCallback = listener;
    }

    /**
     * When online, today's summary goes to dayCallback; when offline, today's local rows go to
     * listCallback.
     */
    public void loadRecords(String userId) {
        if (HttpUtil.isNetworkConnected(context)) {
            requestSearchDay(userId);
        } else {
            queryTodayRecords(userId);
        }
    }

    /**
     * Offline this does nothing and no callback fires, since there is no local fallback.
     */
    public void loadDayPage(String deviceId, int i) {
        if (HttpUtil.isNetworkConnected(context)) {
            requestDayRecords(deviceId, i);
        }
    }

    /**
     * Fixes monitorType to 1 regardless of the monitorType field and sends searchType 5. The range
     * runs from the caller's start to the current date-time, and the response goes to the caller's
     * callback.
     */
    public void requestRecordsFrom(String userId, String monitorFrom, ApiCallback ca) {
        JSONObject params = new JSONObject();
        try {
            params.put("userId", userId);
            params.put("monitorType", 1);
            params.put("beginTime", monitorFrom);
            params.put("endTime", TimeUtil.getCurrentDateTime());
            params.put("searchType", 5);
            MonitorDataManager.getInstance(context).getDataSummaryV2(params, ca);
        } catch (JSONException e) {
            Log.e(TAG, e.toString());
        }
    }

    /**
     * Looks up type 23 rows under the bean's account. Each found row's id is placed on the bean
     * and updated in turn, so the result reflects the last update. With no rows the bean goes
     * through addRecord, which stores it under the preference account or token.
     */
    public boolean saveUserBean(UserBean targetBean) {

        ArrayList info = BeanDatabase.getInstance(context).query(targetBean.getUserAccount(), 23, null);
        boolean result = false;
        if (info != null && info.size() > 0) {
            for (int i = 0; i < info.size(); i++) {
                targetBean.setDataBaseId(((ProfileBean) info.get(i)).getLevel());
                result = updateBean(targetBean.getUserAccount(), targetBean.getType(), targetBean);
            }
        } else {
            result = addRecord(targetBean.getUserAccount(), 23, targetBean);
        }

        return result;

    }

    /**
     * Stores one bean under the logged-in account, or the token when there is no account; the
     * currentUserId argument is overwritten. Per type it rejects duplicates, updates members in
     * place and trims old rows to a cap. It returns false for a rejected duplicate or a failed
     * write, and true for a member update or a successful insert.
     */
    public boolean addRecord(String currentUserId, int dataType, JsonBean targetBean) {

        UserPrefs prefs = UserPrefs.getInstance(context);
        currentUserId = prefs.getUserAccount();
        if (TextUtils.isEmpty(currentUserId)) {
            currentUserId = UserPrefs.getInstance(context).getToken();
        }
        BeanDatabase helper = BeanDatabase.getInstance(context);
        // These rows drive both the duplicate checks and the count compared with the cap below.
        ArrayList queryBean = helper.query(currentUserId, dataType, null);

        // Type 24 holds at most one row: update it if any row exists, otherwise insert. The
        // lookup, update and insert are keyed by account.
        if (dataType == 24) {


            if (queryBean.size() > 0) {
                return helper.update(currentUserId, 24, targetBean);
            } else {
                return helper.insert(UserPrefs.getInstance(context).getUserAccount(), targetBean, 24) != -1;
            }
        }

        int realSize;
        // Type 15 is rejected when any stored row has the same database id. Only rows whose city
        // column equals the bean's extra2 count toward the cap: 40 rows with 10 matching gives
        // realSize 10, under the default 30.
        if (dataType == 15) {
            DaySportBean tempBean = (DaySportBean) targetBean;
            realSize = 0;
            for (int i = 0; i < queryBean.size(); i++) {
                DaySportBean tempType = new DaySportBean();
                String extra = ((ProfileBean) queryBean.get(i)).getCity();
                tempType.loadFromJson(((ProfileBean) queryBean.get(i)).getSignature());
                if (tempType.getDataBaseId() == tempBean.getDataBaseId()) {
                    return false;
                }
                if (extra.equals(targetBean.getExtra2())) {
                    realSize += 1;
                }
            }

        } else {
            realSize = queryBean.size();
        }

        // Monitor record types reject a bean whose JSON text exactly equals a stored signature
        // within the first realSize rows.
        if (dataType == 1 || dataType == 2 || dataType == 3 || dataType == 20 || dataType == 17
                || dataType == 4 || dataType == 5 || dataType == 19 || dataType == 6 || dataType == 18) {

            MonitorDataBean tempBean = (MonitorDataBean) targetBean;

            for (int i = 0; i < realSize; i++) {

                if (tempBean.toJson().equals(((ProfileBean) queryBean.get(i)).getSignature())) {
                    return false;
                }

            }
        }
        // Weight types use the same exact-JSON duplicate check.
        if (dataType == 12 || dataType == 13 || dataType == 14 || dataType == 21) {

            WeightBean tempBean = (WeightBean) targetBean;

            for (int i = 0; i < realSize; i++) {

                if (tempBean.toJson().equals(((ProfileBean) queryBean.get(i)).getSignature())) {
                    return false;
                }

            }
        }

        // A member whose member user id is already stored is updated and true is returned at once,
        // skipping the cap and the insert.
        if (dataType == 0) {

            for (int i = 0; i < realSize; i++) {
                boolean match = false;
                MemberBean tempBean = new MemberBean();
                tempBean.loadFromJson(((ProfileBean) queryBean.get(i)).getSignature());
                match = tempBean.getMemberUserId().equals(((MemberBean) targetBean).getMemberUserId());
                if (match) {
                    helper.update(currentUserId, 0, targetBean);
                    return true;
                }
            }

        }

        // Type 7 is a duplicate when a stored weight row has the same database id.
        if (dataType == 7) {

            for (int i = 0; i < realSize; i++) {
                boolean match;
                WeightBean tempBean = new WeightBean();
                tempBean.fromJson(((ProfileBean) queryBean.get(i)).getSignature());
                match = tempBean.getDataBaseId() == targetBean.getDataBaseId();

                if (match) {
                    return false;
                }
            }

        }
        // 每种类型本地最多保留的条数
        int limit = 30;
        // Row caps: 7 for types 2, 5 and 13; 24 for types 1 and 4; 1200 for type 25; 30 for all
        // others.
        if (dataType == 2 || dataType == 5 || dataType == 13) {
            limit = 7;
        } else if (dataType == 4 || dataType == 1) {
            limit = 24;
        } else if (dataType == 25) {
            limit = 1200;
        }

        // Below the cap the bean is inserted; an insert result of -1 counts as failure.
        if (realSize < limit) {
            return helper.insert(currentUserId, targetBean, dataType) != -1;
        }

        // At or above the cap exactly one row is evicted before inserting, so the count stays at
        // its level. Outside type 17 the smallest row id among all queried rows goes: for ids 5, 3
        // and 9, row 3 is deleted.
        if (dataType != 17) {

            int min = ((ProfileBean) queryBean.get(0)).getLevel();
            Log.i(TAG, "localDatabaseId= " + min);

            for (int i = 0; i < queryBean.size(); i++) {

                int temId = ((ProfileBean) queryBean.get(i)).getLevel();
                Log.i(TAG, "tem bean str = " + ((ProfileBean) queryBean.get(i)).getSignature());
                Log.i(TAG, "temId= " + temId);
                min = min > temId ? temId : min;
            }

            helper.deleteById(min);

        } else {

            // 取日期最早的
            int minId = ((ProfileBean) queryBean.get(0)).getLevel();
            // Type 17 evicts the row with the earliest date in its city column, replacing the
            // candidate whenever TimeUtil.isDateAfter(date, tempDate) holds. On equal dates the
            // earlier row in the list stays the candidate.
            String date = ((ProfileBean) queryBean.get(0)).getCity();
            for (int i = 1; i < queryBean.size(); i++) {
                ProfileBean tempProfile = (ProfileBean) queryBean.get(i);
                int id = tempProfile.getLevel();
                String tempDate = tempProfile.getCity();
                if (TimeUtil.isDateAfter(date, tempDate)) {
                    date = tempDate;
                    minId = id;
                }
            }
            helper.deleteById(minId);
        }

        return helper.insert(currentUserId, targetBean, dataType) != -1;
    }

    /**
     * Keeps type 24 to a single row: existing rows are removed with deleteByType, which takes no
     * owner, and the new bean is inserted under the account or token.
     */
    public boolean replaceBean(String memberId, JsonBean incomingBean) {
        String targetId = UserPrefs.getInstance(context).getUserAccount();
        if (TextUtils.isEmpty(targetId)) {
            targetId = UserPrefs.getInstance(context).getToken();
        }
        BeanDatabase helper = BeanDatabase.getInstance(context);
        ArrayList list = helper.query(targetId, 24, null);
        if (list.size() > 0) {
            helper.deleteByType(24);
        }
        return helper.insert(targetId, incomingBean, 24) != -1;

    }

    /**
     * Value from the last response parsed by parseMonitorData, or an empty string if none carried
     * one.
     */
    public String getFatalSignal() {
        return fatalSignal;
    }

    public void setMonitorType(int monitorType) {
        this.monitorType = monitorType;
    }

    public void setAccountCallback(ApiCallback listener) {
        this.accountCallback = listener;
    }

    /**
     * Reads local data only; there is no network branch here.
     */
    public void loadPagedRecords(String memberUserId) {
        queryPagedRecords(memberUserId);
    }

    /**
     * The user id from preferences is sent, not the userId argument. Offline, nothing happens.
     */
    public void requestUserPage(String userId, int pageNum) {

        if (HttpUtil.isNetworkConnected(context)) {
            requestPagedRecords(UserPrefs.getInstance(context).getUserId(), pageNum);
        }
    }

    /**
     * Writes through BeanDatabase.update and logs the bean class and the outcome.
     */
    public boolean updateBean(String targetUserId, int dataType, JsonBean targetBean) {

        BeanDatabase helper = BeanDatabase.getInstance(context);
        boolean sucess = helper.update(targetUserId, dataType, targetBean);
        Log.i(TAG, "update bean " + targetBean.getClass().getName() + " succeed:  " + sucess);
        return sucess;

    }

    /**
     * Scans type 28 rows for deviceId for a stored account equal to the bean's account. The
     * matching row id is copied onto the bean, with the last match winning. A match updates
     * through updateRecord; otherwise the bean is inserted under the fixed owner "account", the
     * owner queryAccounts reads.
     */
    public boolean updateAccount(String deviceId, JsonBean updateBean) {
        int count = -1;
        BeanDatabase helper = BeanDatabase.getInstance(context);
        ArrayList tempQuery = helper.query(deviceId, 28, null);
        AccountBean targetAccount = (AccountBean) updateBean;
        if (tempQuery.size() > 0) {
            for (int i = 0; i < tempQuery.size(); i++) {
                AccountBean tempBean = new AccountBean();
                tempBean.setDataBaseId(((ProfileBean) tempQuery.get(i)).getLevel());
                tempBean.loadFromJson(((ProfileBean) tempQuery.get(i)).getSignature());
                if (tempBean.getAccount().equals(targetAccount.getAccount())) {
                    count = tempBean.getDataBaseId();
                    targetAccount.setDataBaseId(count);
                }
            }
        }
        if (count != -1) {
            return helper.updateRecord(deviceId, updateBean);
        } else {
            long result = helper.insert("account", updateBean, 28);
            return result != -1;
        }

    }

    /**
     * Deletes one row by its row id.
     */
    public void deleteRecord(int itemId) {
        BeanDatabase.getInstance(context).deleteById(itemId);
    }

    public void setReportCallback(ApiCallback listener) {
        this.reportCallback = listener;
    }

    /**
     * When online, the week summary goes to yearCallback; when offline, the band-adjusted local
     * rows go to listCallback.
     */
    public void requestSearchWeekOrScaled(String memberUserId) {
        if (HttpUtil.isNetworkConnected(context)) {
            requestSearchWeek(UserPrefs.getInstance(context).getUserId());
        } else {
            queryScaledRecords(memberUserId);
        }
    }

    /**
     * Online only; offline no callback fires.
     */
    public void requestMonthPage(String targetUserId, int pageNum) {
        if (HttpUtil.isNetworkConnected(context)) {
            requestMonthRecords(targetUserId, pageNum);
        }
    }

    public void clearPagedCallback() {
        if (pagedCallback != null) {
            pagedCallback = null;
        }
    }

    /**
     * Removes stored rows of the given type; parseMonitorData calls it when a response brings no
     * data.
     */
    public void deleteByType(int type) {
        BeanDatabase helper = BeanDatabase.getInstance(context);
        helper.deleteByType(type);
    }

    public void setListCallback(ApiCallback listener) {
        this.listCallback = listener;
    }

    /**
     * When online, the month summary goes to monthCallback; when offline, the band-adjusted local
     * rows go to listCallback.
     */
    public void loadRecordsPeriod(String userId) {
        if (HttpUtil.isNetworkConnected(context)) {
            requestSearchMonth(userId);
        } else {
            queryAdjustedRecords(userId);
        }
    }

    /**
     * Online only, with the week paging routed to weekCallback.
     */
    public void requestWeekPage(String targetUserId, int pageNum) {
        if (HttpUtil.isNetworkConnected(context)) {
            requestWeekRecords(targetUserId, pageNum);
        }
    }

    public void clearAccountCallback() {
        if (accountCallback != null) {
            accountCallback = null;
        }
    }

    /**
     * When online, the yearly summary goes to weekCallback; when offline, the local rows of the
     * current type go to listCallback.
     */
    public void loadRecordsFilter(String memberUserId) {
        if (HttpUtil.isNetworkConnected(context)) {
            requestSearchRecent(memberUserId);
        } else {
            queryRecordsByType(memberUserId);
        }
    }

    public void clearListCallback() {

        if (listCallback != null) {
            listCallback = null;
        }
    }

    /**
     * When online, members come from the server through userInfoCallback; when offline, they come
     * from the cache through accountCallback.
     */
    public void loadUserInfo() {
        if (HttpUtil.isNetworkConnected(context)) {
            requestUserInfo();
        } else {
            loadAccountList();
        }
    }

    /**
     * Takes a comma-separated list of row ids: "4,7" deletes the type 9 rows whose ids are 4 and
     * 7. Integer.valueOf throws NumberFormatException for any entry that is not a bare integer,
     * such as " 7" or an empty list, as soon as a type 9 row exists.
     */
    public void deleteRecordsByIds(String recordIds) {
        BeanDatabase helper = BeanDatabase.getInstance(context);
        ArrayList<ProfileBean> meassageList = helper.queryByType(9, null);
        String[] idArray = recordIds.split(",");
        for (int i = 0; i < meassageList.size(); i++) {
            MessageBean tempBean = new MessageBean();
            ProfileBean tempProfile = meassageList.get(i);
            tempBean.loadFromJson(tempProfile.getSignature());
            int profileId = tempProfile.getLevel();
            tempBean.setMessageId(tempProfile.getLevel());
            for (int j = 0; j < idArray.length; j++) {
                if (tempBean.getMessageId() == Integer.valueOf(idArray[j])) {
                    helper.deleteById(profileId);
                }
            }

        }
    }

    /**
     * Decodes every stored member row as a MemberBean. It reports code 1 with the list, or code 2
     * with no_data, to accountCallback.
     */
    public void loadAccountList() {
        // members are stored (addRecord, UpdateMemberService) under the account, or the token
        String userId = UserPrefs.getInstance(context).getUserAccount();
        if (TextUtils.isEmpty(userId)) {
            userId = UserPrefs.getInstance(context).getToken();
        }
        BeanDatabase helper = BeanDatabase.getInstance(context);
        ArrayList memberList = helper.query(userId, 0, null);
        int size = memberList.size();
        if (memberList.size() > 0) {
            ArrayList accountList = new ArrayList();
            for (int i = 0; i < size; i++) {
                MemberBean tempBean = new MemberBean();
                tempBean.loadFromJson(((ProfileBean) memberList.get(i)).getSignature());
                accountList.add(tempBean);
            }
            if (accountCallback != null) {
                accountCallback.onResponse(1, accountList);
            }
        } else {
            if (accountCallback != null) {
                accountCallback.onResponse(2, context.getString(R.string.no_data));
            }
        }

    }

    /**
     * Searches member rows of every owner through queryByType and deletes each one whose member
     * user id equals the argument.
     */
    public void deleteAccount(String memberDeviceId) {
        String accountUserId = UserPrefs.getInstance(context).getUserId();
        BeanDatabase helper = BeanDatabase.getInstance(context);
        ArrayList memberList = helper.queryByType(0, null);

        for (int i = 0; i < memberList.size(); i++) {
            MemberBean tempBean = new MemberBean();
            tempBean.loadFromJson(((ProfileBean) memberList.get(i)).getSignature());
            if (tempBean.getMemberUserId().equals(memberDeviceId)) {
                helper.deleteById(((ProfileBean) memberList.get(i)).getLevel());
            }
        }

    }

    /**
     * Returns the first type 23 row stored for deviceId, with its row id attached, or null when
     * there is none.
     */
    public UserBean queryFirstBean(String deviceId) {
        UserBean tempBean = null;
        ArrayList userBeanList = BeanDatabase.getInstance(context).query(deviceId, 23, null);
        if (userBeanList != null) {
            if (userBeanList.size() > 0) {
                tempBean = new UserBean();
                int currentId = ((ProfileBean) userBeanList.get(0)).getLevel();
                int addrDatabase = currentId;
                tempBean.setDataBaseId(addrDatabase);
                tempBean.fromJson(((ProfileBean) userBeanList.get(0)).getSignature());
            }
        }

        return tempBean;
    }

    /**
     * Decodes member rows of every owner; it returns null, not an empty list, when none exist.
     */
    public ArrayList getAccountList() {
        ArrayList beanList = null;

        ArrayList queryBean = BeanDatabase.getInstance(context).queryByType(0, null);
        int size = queryBean.size();

        if (queryBean.size() > 0) {
            beanList = new ArrayList();
            for (int i = 0; i < size; i++) {
                MemberBean tempBean = new MemberBean();
                tempBean.loadFromJson(((ProfileBean) queryBean.get(i)).getSignature());
                beanList.add(tempBean);
            }

        }
        return beanList;
    }

    /**
     * Reads type 9 rows under the logged-in account and reports them to reportCallback.
     */
    public void loadPlanRecords() {
        String userId = UserPrefs.getInstance(context).getUserAccount();
        queryStepRecords(userId);
    }

    /**
     * Decodes every type 22 row as an AlarmBean carrying its row id. It returns an empty list,
     * never null, when no alarms are stored.
     */
    public List queryAlarmList() {

        BeanDatabase helper = BeanDatabase.getInstance(context);
        List queryList = helper.queryByType(22, null);
        List alarmList = new ArrayList<AlarmBean>();

        for (int i = 0; i < queryList.size(); i++) {
            AlarmBean alarmBean = new AlarmBean();
            alarmBean.setDataBaseId(((ProfileBean) queryList.get(i)).getLevel());
            alarmBean.loadFromJson(((ProfileBean) queryList.get(i)).getSignature());
            alarmList.add(alarmBean);
        }

        return alarmList;
    }

    /**
     * Decodes type 25 rows, which addRecord caps at 1200, with their row ids. It returns null when
     * none exist.
     */
    public List queryMonitorRecords() {


        List resultBeans = null;

        ArrayList queryBean = BeanDatabase.getInstance(context).queryByType(25, null);
        List profileBeens = new ArrayList();
        int size = queryBean.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                MonitorDataBean tempBean = new MonitorDataBean();
                tempBean.fromJson(((ProfileBean) queryBean.get(i)).getSignature());
                tempBean.setDataBaseId(((ProfileBean) queryBean.get(i)).getLevel());
                profileBeens.add(tempBean);
            }

            resultBeans = profileBeens;

        }

        return resultBeans;

    }

    /**
     * Reads the rows updateAccount inserts under the fixed owner "account" and attaches each row
     * id. The result is empty, never null, when there are none.
     */
    public List queryAccounts() {
        ArrayList accountList = BeanDatabase.getInstance(context).query("account", 28, null);
        List beanList = new ArrayList<AccountBean>();
        if (accountList != null) {
            if (accountList.size() > 0) {
                for (int i = 0; i < accountList.size(); i++) {
                    AccountBean bean = new AccountBean();
                    bean.setDataBaseId(((ProfileBean) accountList.get(i)).getLevel());
                    bean.loadFromJson(((ProfileBean) accountList.get(i)).getSignature());
                    beanList.add(bean);
                }
            }
        }

        return beanList;
    }

    /**
     * Decodes the first type 24 row with its row id, or returns null. addRecord and replaceBean
     * keep type 24 to a single row.
     */
    public MonitorDataBean queryLatestRecord() {
        MonitorDataBean latestBean = null;

        ArrayList queryBean = BeanDatabase.getInstance(context).queryByType(24, null);
        if (queryBean.size() > 0) {

            latestBean = new MonitorDataBean();
            latestBean.fromJson(((ProfileBean) queryBean.get(0)).getSignature());
            latestBean.setDataBaseId(((ProfileBean) queryBean.get(0)).getLevel());

        }

        return latestBean;

    }


}
