/*
 * Shows a user's monitoring history fetched from the server, and opens a record's detail screen
 * when that record is tapped. onCreate registers with the application's activity list, wires the
 * back button and list clicks, then calls getDataByServer once; onDestroy unregisters. The
 * response handler turns each JSON record into a UserdataBean in dataList, flags the one with the
 * largest id as new, and binds the list to a HistoryAdapter. The starting intent must carry a
 * UserinfoBean under userBean.
 */
package com.jallario.gh.activity;

import com.jallario.guardhealth.activity.GlobalActivity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.jallario.gh.GlobleApplication;
import com.jallario.gh.R;
import com.jallario.gh.adapter.HistoryAdapter;
import com.jallario.gh.model.UserManagerBean;
import com.jallario.gh.model.UserdataBean;
import com.jallario.gh.model.UserinfoBean;
import com.jallario.gh.util.HttpUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 历史记录列表
 */
public class HistoryActivity extends GlobalActivity {

    /**
     * True on KitKat or newer, where an extra top spacer view is shown.
     */
    private boolean isSDKEnough = false;

    private ListView mListView;
    private HistoryAdapter mAdapter;

    /**
     * Filled only by the response handler; its positions match the ListView rows, which the item
     * click relies on.
     */
    private List<UserdataBean> dataList = new ArrayList<UserdataBean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            isSDKEnough = true;
        }
        setContentView(R.layout.activity_history);
        if (isSDKEnough) {
            findViewById(R.id.margintopll).setVisibility(View.VISIBLE);
        }
        GlobleApplication.getInstance().addActivity(this);

        findViewById(R.id.back_rl).setOnClickListener(mClickListener);

        mListView = (ListView) findViewById(R.id.history_list);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The detail screen receives the record's mode, the tapped record itself, and the
                // userBean and authBean extras passed on from this activity's own intent.
                Intent intent = new Intent(getApplicationContext(), MonitorResultActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("mode", dataList.get(position).getMode());
                bundle.putSerializable("userBean", (UserinfoBean) getIntent().getSerializableExtra("userBean"));
                bundle.putSerializable("dataBean", dataList.get(position));
                bundle.putSerializable("authBean", (UserManagerBean) getIntent().getSerializableExtra("authBean"));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        getDataByServer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GlobleApplication.getInstance().removeActivity(this);
    }

    //监听click方法
    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.back_rl:
                    finish();
                    break;
			}
		}
	};

    private void getDataByServer() {
        // With no network, only a toast is shown and the list stays empty.
        if (!HttpUtil.isNetworkAvailable(getApplicationContext())) {
            Toast.makeText(getApplicationContext(), getString(R.string.common_no_network), Toast.LENGTH_SHORT).show();
        } else {
            JSONObject obj = new JSONObject();
            try {
                // The user id comes from the userBean extra; if that extra is absent, the
                // getUserId call fails with a NullPointerException.
                obj.put("userId", ((UserinfoBean) getIntent().getSerializableExtra("userBean")).getUserId());
                // Created on the thread running onCreate, so handleMessage runs on the main thread
                // and can update the views directly.
                HttpUtil.postRequest(getApplicationContext(), obj, "getUserDataByUserid.do", new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        try {
                            // msg.obj's text must be a JSON object holding a result array. A
                            // missing or malformed field throws JSONException, which ends the
                            // loop, leaves the records parsed so far in dataList, and skips the
                            // adapter update.
                            JSONObject result = new JSONObject(msg.obj.toString());
                            JSONArray arr = result.getJSONArray("result");
                            int max_id = 0, max_pos = 0;
                            for (int i = 0, length = arr.length(); i < length; i++) {
                                JSONObject obj = arr.getJSONObject(i);
                                UserdataBean dataBean = new UserdataBean();
                                dataBean.setId(obj.getInt("id"));
                                dataBean.setRate(obj.getInt("monitorRate"));
                                dataBean.setOxygen(obj.getInt("monitorOxygen"));
                                dataBean.setBpHigh(obj.getInt("monitorHigh"));
                                dataBean.setBpLow(obj.getInt("monitorLow"));
                                dataBean.setPi(obj.getDouble("monitorPI"));
                                dataBean.setBreath(obj.getInt("monitorBreath"));
                                dataBean.setHrv(obj.getInt("monitorHRV"));
                                dataBean.setBalance(obj.getInt("monitorBalance"));
                                dataBean.setMentalscore(obj.getInt("monitorMentalscore"));
                                dataBean.setPhysical(obj.getInt("monitorPhysical"));
                                dataBean.setAns(obj.getInt("monitorANS"));
                                dataBean.setPns(obj.getInt("monitorPNS"));
                                dataBean.setBmi(obj.getDouble("monitorBMI"));
                                dataBean.setDrug(obj.getInt("monitorDrug"));
                                // Only mode is optional and defaults to 2; every other field must
                                // be present or the record fails.
                                dataBean.setMode(!obj.has("mode") ? 2 : obj.getInt("mode"));
                                dataBean.setCreateTime(obj.getString("createTime"));
                                // Tracks the record with the largest id: for ids 5, 9, 7 the loop
                                // ends with max_id 9 and max_pos 1. Because max_id starts at 0, if
                                // no id is above 0, the first record is the one flagged.
                                if (max_id < dataBean.getId()) {
                                    max_id = dataBean.getId();
                                    max_pos = i;
                                }
                                dataList.add(dataBean);
                            }
                            // max_pos indexes arr, and it matches dataList here only because
                            // dataList starts empty and this request runs once per activity; an
                            // empty result flags nothing.
                            if (dataList.size() > 0)
                                dataList.get(max_pos).setNew(true);
                            // The first response creates and attaches the adapter; any later one
                            // reuses it and notifies it of the change.
                            if (mAdapter == null) {
                                mAdapter = new HistoryAdapter(getApplicationContext());
                                mAdapter.setData(dataList);
                                mListView.setAdapter(mAdapter);
                            } else {
                                mAdapter.setData(dataList);
                                mAdapter.notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
