/*
 * Shows the user's health records in two tabs, a record list and a trend chart, by swapping each
 * tab's freshly inflated layout in and out of one FrameLayout. Every tab or period change shows
 * the loading dialog, writes a monitor id into the shared CacheManager singleton and then starts a
 * load on it, so the id must be set before the load call. The two ApiCallback objects are
 * registered with CacheManager in initViews before the first request and removed in onDestroy.
 * showListResult and showTrendResult cast a raw result to a MonitorDataBean list and hand it to a
 * task run on the UI thread, and any failure goes to showLoadError.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.manager.ApiCallback;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jallario.gh.R;
import com.jallario.gh.adapter.HistoryRecrdListAdapter;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.bean.MonitorDataBean;
import com.jallario.gh.manager.CacheManager;
import com.jallario.gh.util.ClickThrottle;
import com.jallario.gh.util.LoadingDialogHelper;

import java.util.ArrayList;

public class MyHealthRecordSumActivity extends GlobalActivity {
    private ImageView leftImage;
    private ImageView backIcon;
    private Button rightButton;
    private TextView listTabText;
    private TextView trendTabText;
    private ListView recordListView;
    HistoryRecrdListAdapter recordAdapter;
    RelativeLayout noDataLayout;
    ClickThrottle requestHelper;
    TextView todayText;
    TextView weekText;
    TextView monthText;
    TextView yearText;
    View listBottomLine;
    View trendBottomLine;
    Dialog loadingDialog;
    private Toast toast;
    /**
     * 0 while the list tab is shown and 1 while the trend tab is shown; set at the start of
     * showRecordList and showTrendView.
     */
    int currentTab = 0;
    /**
     * Period of the last trend request: 1 day, 2 week, 3 month, 20 year, the same value each
     * request writes as the monitor id. The default 1 matches the day chart that showTrendView
     * opens with.
     */
    int periodType = 1;

    /**
     * Registered in initViews as CacheManager's paged callback and cleared in onDestroy.
     */
    private ApiCallback recordCallback = new MyHealthRecordSumCallback(
            this);

    /**
     * Registered in initViews as CacheManager's list callback and cleared in onDestroy.
     */
    private ApiCallback trendCallback = new MyHealthRecordTrendCallback(
            this);

    @SuppressWarnings("unchecked")
	void showTrendResult(Object obj) {
        try {
            // A result that is not a list throws ClassCastException here, and a null one throws on
            // size(); both end in showLoadError.
            ArrayList<MonitorDataBean> list = (ArrayList<MonitorDataBean>) obj;
            final MonitorDataBean[] recordArray = new MonitorDataBean[list
                    .size()];
            list.toArray(recordArray);
            // An empty result throws here and is reported as a load error
            recordArray[0].setNewDate(true);

            // runOnUiThread runs the task at once when already on the main thread and posts it
            // otherwise, so the chart task can touch views whichever thread delivered the result.
            runOnUiThread(new MyHealthRecordChartTask(this, recordArray));

        } catch (Exception e) {
            showLoadError();
            Log.e("MyHealthRecordSumActivity", e.toString());
        }
    }

    @SuppressWarnings("unchecked")
	void showListResult(Object obj) {
        try {
            // Calling toString() also makes a null result throw NullPointerException, which the
            // catch turns into a load error.
            Log.i("MyHealthRecordSumActivity", "result string: " + obj.toString());
            ArrayList<MonitorDataBean> list = (ArrayList<MonitorDataBean>) obj;

            int len = list.size();
            // Unlike the trend path, an empty list is not an error here: the count 0 and the list
            // still go to MyHealthRecordDataTask on the UI thread.
            runOnUiThread(new MyHealthRecordDataTask(this, len, list));

        } catch (Exception e) {
            showLoadError();
            Log.e("MyHealthRecordSumActivity", e.toString());
        }
    }

    /**
     * One listener serves the two tab labels, the back icon, the right button and, once the trend
     * tab is built, the four period labels.
     */
    private View.OnClickListener tabClickListener = new MyHealthRecordClickListener(
            this);

    private void initViews() {
        setContentView(R.layout.historyrecordsummerize);
        // Initialize the top title bar
        TextView titleText = (TextView) findViewById(R.id.title_tv);
        titleText.setText(R.string.myhealth_title);
        // leftImage and backIcon are both bound to the same left_btn view; only backIcon gets the
        // click listener below.
        leftImage = (ImageView) findViewById(R.id.left_btn);
        backIcon = (ImageView) findViewById(R.id.left_btn);
        rightButton = (Button) findViewById(R.id.right_btn);
        listTabText = (TextView) findViewById(R.id.historyrecordlist_tv);
        trendTabText = (TextView) findViewById(R.id.historyrecordtrend_tv);
        listBottomLine = findViewById(R.id.listbottom_line);
        trendBottomLine = findViewById(R.id.trendbottom_line);
        listTabText.setOnClickListener(tabClickListener);
        trendTabText.setOnClickListener(tabClickListener);
        backIcon.setOnClickListener(tabClickListener);
        rightButton.setOnClickListener(tabClickListener);
        requestHelper = new ClickThrottle();
        loadingDialog = LoadingDialogHelper.createLoadingDialog(this,
                getString(R.string.network_loading_data));
        // Both callbacks are registered before showRecordList issues the first request, so its
        // result has a receiver.
        CacheManager.getInstance(this).setListCallback(trendCallback);
        CacheManager.getInstance(this).setPagedCallback(recordCallback);

        showRecordList();
    }

    private void requestRecordList() {
        // Shown before the request so it is up while CacheManager loads; onDestroy dismisses it if
        // it is still showing.
        loadingDialog.show();
        // The monitor id and type are state on the shared CacheManager singleton, and the trend
        // requests overwrite the id, so both are set again before each list load.
        CacheManager.getInstance(this).setMonitorId(17);
        CacheManager.getInstance(this).setMonitorType(1);
        // rows are stored under the account (CacheManager.addRecord)
        CacheManager.getInstance(this).loadPagedRecords(UserPrefs.getInstance(this).getUserAccount());
    }

    /**
     * Today's trend chart
     */
    final void requestDayTrend() {
        // Each trend request stores the same number in periodType and as CacheManager's monitor
        // id, then calls a different loader keyed by the current user id, while the list load uses
        // the account instead.
        loadingDialog.show();
        periodType = 1;
        CacheManager.getInstance(this).setMonitorId(1);

        CacheManager.getInstance(this).loadRecords(UserPrefs.getInstance(this).getCurrentUserId());
    }

    /**
     * Weekly trend chart
     */
    final void requestWeekTrend() {
        loadingDialog.show();
        periodType = 2;
        CacheManager.getInstance(this).setMonitorId(2);
        CacheManager.getInstance(this).requestSearchWeekOrScaled(UserPrefs.getInstance(this).getCurrentUserId());
    }

    /**
     * Monthly trend chart
     */
    final void requestMonthTrend() {
        loadingDialog.show();
        periodType = 3;
        CacheManager.getInstance(this).setMonitorId(3);
        CacheManager.getInstance(this).loadRecordsPeriod(UserPrefs.getInstance(this).getCurrentUserId());
    }

    /**
     * Annual trend chart
     */
    final void requestYearTrend() {
        loadingDialog.show();
        // The year request uses 20, not 4, for both periodType and the monitor id.
        periodType = 20;
        CacheManager.getInstance(this).setMonitorId(20);
        CacheManager.getInstance(this).loadRecordsFilter(UserPrefs.getInstance(this).getCurrentUserId());
    }

    final void showLoadError() {
        // Posts MyHealthRecordLoadFailTask to the UI thread, so the catch blocks can call it
        // whatever thread they run on.
        runOnUiThread(new MyHealthRecordLoadFailTask(this));
    }

    final void showRecordList() {
        // Removes the trend layout if present, then inflates a new list layout, adapter and labels
        // every time, so each switch back to this tab sends a new list request.
        currentTab = 0;
        FrameLayout articalLayout = (FrameLayout) findViewById(R.id.historyrecordcontent_fl);
        View trendview = articalLayout
                .findViewById(R.id.historyrecordtrendcontent_sv);
        if (trendview != null) {
            articalLayout.removeView(trendview);
        }

        View listview = View.inflate(this, R.layout.historydatarecordlist, null);
        // noDataLayout is reassigned to whichever tab's layout is current, so code that toggles it
        // acts on the visible tab.
        noDataLayout = (RelativeLayout) listview.findViewById(R.id.no_data_rl);
        recordListView = (ListView) listview
                .findViewById(R.id.health_record_list);
        recordAdapter = new HistoryRecrdListAdapter(this);
        recordListView.setAdapter(recordAdapter);
        // in the order HistoryHorizontalListAdapter shows a record's values
        String[] arrayLabels = new String[]{getString(R.string.bp), getString(R.string.oxygen),
                getString(R.string.heartrate), getString(R.string.br), getString(R.string.pi)};
        recordAdapter.setLabels(arrayLabels);
        articalLayout.addView(listview);
        requestRecordList();
    }

    final void showTrendView() {
        // Mirrors showRecordList: drops the list layout by its root id if present, inflates the
        // trend layout, wires the four period labels to the shared listener and opens with the day
        // chart.
        currentTab = 1;
        FrameLayout articalLayout = (FrameLayout) findViewById(R.id.historyrecordcontent_fl);
        View listview = articalLayout.findViewById(R.id.historyrecordlistcontent_ll);
        if (listview != null) {
            articalLayout.removeView(listview);
        }
        View trendview = View.inflate(this, R.layout.historydatatrend, null);
        noDataLayout = (RelativeLayout) trendview.findViewById(R.id.no_data_rl);
        todayText = (TextView) trendview
                .findViewById(R.id.healthrecordtoday_tv);
        weekText = (TextView) trendview.findViewById(R.id.healthrecordweek_tv);
        monthText = (TextView) trendview
                .findViewById(R.id.healthrecordmonth_tv);
        yearText = (TextView) trendview.findViewById(R.id.healthrecordyear_tv);
        todayText.setOnClickListener(tabClickListener);
        weekText.setOnClickListener(tabClickListener);
        monthText.setOnClickListener(tabClickListener);
        yearText.setOnClickListener(tabClickListener);
        articalLayout.addView(trendview);
        requestDayTrend();
    }

    @Override
    protected void showToast(String message) {
        // Cancelling the previous toast makes a new message replace it at once instead of queueing
        // behind it.
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(MyHealthRecordSumActivity.this, message,
                Toast.LENGTH_SHORT);
        toast.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    @Override
    protected void onDestroy() {
        // Dismissing a still-showing dialog before the activity goes away avoids a leaked window.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
        // Clearing both callbacks on the shared CacheManager keeps a later result from being
        // delivered to this destroyed activity.
        CacheManager.getInstance(this).clearListCallback();
        CacheManager.getInstance(this).clearPagedCallback();
    }
}
