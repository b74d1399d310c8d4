/*
 * Fans screen with two tabs, direct fans and fans of fans, each listing members in five
 * collapsible level sections. Selecting a tab posts the user id to the matching endpoint, with a
 * loading dialog shown. FansDataHandler then rebuilds all five level lists, their headers and the
 * total count from the reply, and dismisses the dialog. Both tabs share the same handler, level
 * lists and views, so whichever reply arrives last is what the screen shows. FansClickListener
 * routes taps here, and ShareCallback with QqShareListener handle the share popup. The activity
 * also receives WeChat and Weibo share results.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.manager.ApiCallback;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jallario.gh.GeneralHealthApplication;
import com.jallario.gh.R;
import com.jallario.gh.base.TraceLog;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.bean.FanBean;
import com.jallario.gh.util.HttpUtil;
import com.jallario.gh.util.LoadingDialogHelper;
import com.jallario.gh.util.UrlShareUtil;
import com.jallario.chart.view.ScrollListview;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler.Response;
import com.sina.weibo.sdk.constant.WBConstants;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.tauth.IUiListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/** 粉丝页面  */
public class FansActivity extends GlobalActivity implements Response, IWXAPIEventHandler {	
	private String logTag = "FansActivity";
    
    /**
     * Tab labels; selectTab restyles them so only the chosen one gets the selected background and
     * blue text.
     */
    private TextView directTab, indirectTab;
    
    /**
     * fansNumText and fansCountText both receive the total from FansDataHandler; selectTab blanks
     * fansCountText until a reply arrives.
     */
    TextView fansNumText, fansCountText;
    private TextView fansDescText;
    TextView level1Text, level2Text, level3Text, level4Text, level5Text;
    private RelativeLayout level1Button, level2Button, level3Button, level4Button, level5Button;
    /**
     * Arrow icons that FansClickListener flips between up and down as each level list is shown or
     * hidden.
     */
    ImageView level1Arrow, level2Arrow, level3Arrow, level4Arrow, level5Arrow;
    ScrollListview level1List, level2List, level3List, level4List, level5List;
    private RelativeLayout backLayout;
    LinearLayout addLayout;
    private boolean immersiveMode = false;
    
    UrlShareUtil shareUtil;
    private View.OnClickListener clickListener = new FansClickListener(this);
    IUiListener qqShareListener = new QqShareListener(this);
    
    /**
     * Per-level fan lists that FansDataHandler clears and refills on every successful reply; each
     * adapter keeps its own copy.
     */
    List<FanBean> level1Fans = new ArrayList<FanBean>();
    List<FanBean> level2Fans = new ArrayList<FanBean>();
	List<FanBean> level3Fans = new ArrayList<FanBean>();
	List<FanBean> level4Fans = new ArrayList<FanBean>();
	List<FanBean> level5Fans = new ArrayList<FanBean>();
	
	/**
	 * Receives the results of both getFans.do and getFansFans.do posts, so neither tab can tell
	 * which request a reply belongs to.
	 */
	private Handler dataHandler = new FansDataHandler(this);
	
	ApiCallback shareCallback = new ShareCallback(this);
	
	/**
	 * Replaced on each load and dismissed by FansDataHandler after any message. A second load
	 * started before the first reply overwrites this reference, and the handler then dismisses
	 * only the newer dialog.
	 */
	Dialog loadingDialog;
	
	/**
	 * index 1 selects the direct tab and loads getFans.do; index 2 selects the indirect tab and
	 * loads getFansFans.do. Any other value changes nothing.
	 */
	void selectTab(int index) {
        switch (index) {
        case 1:
        	directTab.setBackgroundResource(R.drawable.fans_selectbg);
        	directTab.setTextColor(getResources().getColor(R.color.mainblue));
        	fansDescText.setText("直接粉丝数量：");
        	// Blanked so the count from the previous tab is not shown under the new label while
        	// loading.
        	fansCountText.setText("");
        	indirectTab.setBackgroundResource(R.drawable.fans_notselectbg);
        	indirectTab.setTextColor(getResources().getColor(R.color.lightgray));
        	// 加载直接会员粉丝数据
	    	loadFans();
            break;
        case 2:
        	indirectTab.setBackgroundResource(R.drawable.fans_selectbg);
        	indirectTab.setTextColor(getResources().getColor(R.color.mainblue));
        	fansDescText.setText("间接粉丝数量：");
        	fansCountText.setText("");
        	directTab.setBackgroundResource(R.drawable.fans_notselectbg);
        	directTab.setTextColor(getResources().getColor(R.color.lightgray));
        	// 加载粉丝的粉丝数据
	    	loadFansFans();
            break;
        }
    }
	
	private void initViews() {
		backLayout = (RelativeLayout) findViewById(R.id.back_rl);
		// One shared listener serves the back row, the add row, both tabs and the five level
		// headers; FansClickListener switches on the view id.
		backLayout.setOnClickListener(clickListener);

		addLayout = (LinearLayout) findViewById(R.id.add_ll);		
		addLayout.setOnClickListener(clickListener);		
		
		directTab = (TextView) findViewById(R.id.fans_direct);
        indirectTab = (TextView) findViewById(R.id.fans_indirect);
        fansNumText = (TextView) findViewById(R.id.fans_num);
        fansDescText = (TextView) findViewById(R.id.fans_desc_num);
        fansCountText = (TextView) findViewById(R.id.fans_tv_num);
        
        level1Text = (TextView) findViewById(R.id.member_level1_tv);
        level2Text = (TextView) findViewById(R.id.member_level2_tv);
        level3Text = (TextView) findViewById(R.id.member_level3_tv);
        level4Text = (TextView) findViewById(R.id.member_level4_tv);
        level5Text = (TextView) findViewById(R.id.member_level5_tv);
        
        level1Button = (RelativeLayout) findViewById(R.id.member_level1_btn);
        level2Button = (RelativeLayout) findViewById(R.id.member_level2_btn);
        level3Button = (RelativeLayout) findViewById(R.id.member_level3_btn);
        level4Button = (RelativeLayout) findViewById(R.id.member_level4_btn);
        level5Button = (RelativeLayout) findViewById(R.id.member_level5_btn);
        
        level1Arrow = (ImageView) findViewById(R.id.member_arrow_1);
        level2Arrow = (ImageView) findViewById(R.id.member_arrow_2);
        level3Arrow = (ImageView) findViewById(R.id.member_arrow_3);
        level4Arrow = (ImageView) findViewById(R.id.member_arrow_4);
        level5Arrow = (ImageView) findViewById(R.id.member_arrow_5);
        
        level1List = (ScrollListview) findViewById(R.id.member_level1_list);
        level2List = (ScrollListview) findViewById(R.id.member_level2_list);
        level3List = (ScrollListview) findViewById(R.id.member_level3_list);
        level4List = (ScrollListview) findViewById(R.id.member_level4_list);
        level5List = (ScrollListview) findViewById(R.id.member_level5_list);
       
        directTab.setOnClickListener(clickListener);
        indirectTab.setOnClickListener(clickListener);
        level1Button.setOnClickListener(clickListener);
        level2Button.setOnClickListener(clickListener);
        level3Button.setOnClickListener(clickListener);
        level4Button.setOnClickListener(clickListener);
        level5Button.setOnClickListener(clickListener);
        
        // Must exist before the share popup can be used, because ShareCallback calls shareUtil
        // directly.
        shareUtil = new UrlShareUtil(this);

		// 加载粉丝数据
		loadFans();
	}
	
	/** 加载粉丝数据  */
	private void loadFans() {
		// 检测网络
		if (!HttpUtil.isNetworkConnected(getApplicationContext())) {
			// With no connection the request is skipped, and the lists keep whatever they showed
			// before.
			Toast.makeText(getApplicationContext(), getString(R.string.common_no_network), Toast.LENGTH_SHORT).show();
			return;
		}
		
		loadingDialog = LoadingDialogHelper.createLoadingDialog(this, getString(R.string.network_save_data));
		loadingDialog.show();
		
		// 传递参数
		JSONObject object = new JSONObject();
		try {
			// A failure to put the id is only logged, and the request is still sent with whatever
			// the object holds.
			object.put("userId", UserPrefs.getInstance(this).getUserId());
		} catch (JSONException e) {
			Log.e(logTag, e.toString());
		}
		// The reply comes back on dataHandler, which fills the five level lists from the result
		// object.
		HttpUtil.postJsonWithHandler(getApplicationContext(), object, "getFans.do", dataHandler);
	}
	
	/** 加载粉丝的粉丝数据  */
	private void loadFansFans() {
		// 检测网络
		if (!HttpUtil.isNetworkConnected(getApplicationContext())) {
			Toast.makeText(getApplicationContext(), getString(R.string.common_no_network), Toast.LENGTH_SHORT).show();
			return;
		}
		
		loadingDialog = LoadingDialogHelper.createLoadingDialog(this, getString(R.string.network_save_data));
		loadingDialog.show();
		
		// 传递参数
		JSONObject object = new JSONObject();
		try {
			object.put("userId", UserPrefs.getInstance(this).getUserId());
		} catch (JSONException e) {
			Log.e(logTag, e.toString());
		}
		// Same request as loadFans but to getFansFans.do; the reply fills the same five lists and
		// totals.
		HttpUtil.postJsonWithHandler(getApplicationContext(), object, "getFansFans.do", dataHandler);
	}
	
    @Override
    public void finish() {
    	// Every close through finish reports RESULT_OK to the caller, including the back row in
    	// FansClickListener.
    	setResult(RESULT_OK);
    	super.finish();
    }
	
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On KitKat and above the layout's top spacer view is shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        	immersiveMode = true;
        }
        setContentView(R.layout.activity_fans);
        if (immersiveMode) {
        	findViewById(R.id.margintopll).setVisibility(View.VISIBLE);
        }
        // Registers this screen with the application object before the views are set up.
        GeneralHealthApplication.getInstance().addActivity(this);
        // initViews also starts the first load, for the direct fans, without calling selectTab.
        initViews();
    }

	/**
	 * WeChat requests need no handling here.
	 */
	@Override
	public void onReq(BaseReq req) {
	}

	/** 重写微信返回结果函数  */
	@Override
	public void onResp(BaseResp resp) {
		TraceLog.logWithCaller("resp.errCode:" + resp.errCode + ",resp.errStr:" + resp.errStr);
		// WeChat share outcomes are only written to the trace log; the user sees no message.
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			TraceLog.logWithCaller("分享成功");
			break;
		
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			TraceLog.logWithCaller("分享取消");
			break;
		
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			TraceLog.logWithCaller("分享拒绝");
		}
	}
	
	/** 重写微博返回结果函数  */
	@Override
	public void onResponse(BaseResponse baseResp) {
		// A null response is ignored; otherwise success, cancel and failure each show a long
		// toast, and failure adds the SDK's error message.
		if (baseResp != null) {
            switch (baseResp.errCode) {
            case WBConstants.ErrorCode.ERR_OK:
            	Toast.makeText(this, R.string.weibosdk_demo_toast_share_success, Toast.LENGTH_LONG).show();
                break;
            
            case WBConstants.ErrorCode.ERR_CANCEL:
            	Toast.makeText(this, R.string.weibosdk_demo_toast_share_canceled, Toast.LENGTH_LONG).show();
                break;
            
            case WBConstants.ErrorCode.ERR_FAIL:
	            Toast.makeText(this, 
	            getString(R.string.weibosdk_demo_toast_share_failed) + "Error Message: " + baseResp.errMsg,
	                           Toast.LENGTH_LONG).show();
	            break;
            }
        }
	}
}
