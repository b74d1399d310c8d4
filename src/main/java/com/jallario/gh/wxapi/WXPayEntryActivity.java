/*
 * Hosts two screens chosen by the activityType extra: type 1 is a shop web page whose scripts call
 * FunctionPay, type 2 is a wallet recharge form driven by ViewClickListener. Both screens use the
 * package-private fields as shared payment state, which the helper handlers and tasks read and
 * write directly. A payment starts with WXPayUtil for WeChat or genAliPayOrder for Alipay, and its
 * result arrives in onResp or PayResultHandler. A paid shop order is then saved with addOrder
 * followed by addBalance, while a recharge goes straight to addBalance.
 */
package com.jallario.gh.wxapi;

import com.jallario.gh.manager.ApiCallback;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.jallario.gh.GeneralHealthApplication;
import com.jallario.gh.R;
import com.jallario.guardhealth.activity.GlobalActivity;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.util.DensityUtil;
import com.jallario.gh.util.DensityUtil2;
import com.jallario.gh.util.FileCleaner;
import com.jallario.gh.util.HttpUtil;
import com.jallario.gh.util.StayTimeTracker;
import com.jallario.gh.util.WXPayUtil;
import com.jallario.chart.view.ProgressWebView;
import com.jallario.chart.view.SelfDefineAlertDialog;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.text.SimpleDateFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class WXPayEntryActivity extends GlobalActivity
  implements TextWatcher, ApiCallback, IWXAPIEventHandler
{
  private RelativeLayout backLayout;
  EditText amountEdit;
  RadioButton wxRadio;
  RadioButton alipayRadio;
  private Button nextButton;
  /**
   * Gives the yyyyMMddHHmmss time suffix of every order name.
   */
  SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");

  /**
   * In currency units, not cents: FunctionPay divides page prices by 100, while the recharge form
   * stores the typed amount.
   */
  double orderPrice = 0.0D;

  double orderCoupon = 0.0D;

  private boolean isKitKatOrLater = false;

  /**
   * Set while an addBalance request is pending so later calls are dropped; PayDoneHandler clears
   * it when the reply arrives.
   */
  boolean isRequesting = false;

  String orderDetail;

  int userLogisticsId = 0;

  /**
   * Shop payment method, 1 for WeChat and 2 for Alipay, sent by addOrder as payType.
   */
  int payMethod = 0;

  String orderName;

  /**
   * Payment order id: from WXPayUtil's callback for WeChat, from out_trade_no for Alipay.
   */
  String payName;
  /**
   * 1 is the shop web page, 2 the wallet recharge form; set from the intent extra in onCreate and
   * used by most branches.
   */
  int activityType = 1;

  /**
   * Recharge method chosen on the form, 1 WeChat or 2 Alipay; addBalance sends it and
   * PayDoneHandler passes it on.
   */
  int payType = 1;

  /**
   * Server id of the saved order, set by OrderIdHandler and put on the success page URL.
   */
  int orderId = 0;

  WXPayUtil wxPayUtil;

  private IWXAPI wxApi;
  /**
   * Created while the activity is constructed, so it is bound to the main thread's looper;
   * AlipayRunnable sends to it from its background thread.
   */
  Handler alipayHandler = new PayResultHandler(this);

  /**
   * Signed order string from genAliPayOrder's reply; emptied by AlipayRunnable after use.
   */
  String alipayOrderInfo = "";

  /**
   * Both the reply target of genAliPayOrder and the queue that the script bridges post UI-thread
   * tasks to.
   */
  Handler orderInfoHandler = new OrderInfoHandler(this);

  ProgressWebView webView;

  /**
   * Reply targets for addOrder and addBalance respectively.
   */
  private Handler addOrderHandler = new OrderIdHandler(this);

  private Handler addBalanceHandler = new PayDoneHandler(this);

  private com.jallario.gh.OrderIdCallback orderIdCallback = new PayOrderIdCallback(this);
  private int marginPx;
  private int topMarginPx;
  private View.OnClickListener clickListener = new ViewClickListener(this);

  protected void onDestroy()
  {
    super.onDestroy();
    // Stops the stay-time tracker whose page count onCreate sets for the shop screen.
    StayTimeTracker.getInstance().interrupt();
  }

  @SuppressLint({"JavascriptInterface", "ResourceAsColor"})
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      this.isKitKatOrLater = true;
    }
    // Defaults to 1, so an intent without the extra opens the shop page.
    this.activityType = getIntent().getIntExtra("activityType", 1);
    switch (this.activityType)
    {
    case 1:
      setContentView(R.layout.activity_shopping);
      this.marginPx = DensityUtil2.dp2px(10.0F, this);
      Display display = getWindow().getWindowManager().getDefaultDisplay();

      Point point = new Point();
      display.getSize(point);
      int width = point.x;
      int height = point.y;
      // Screens at least 1920 pixels tall get -215 dp instead of -190 dp.
      if (height >= 1920)
        this.topMarginPx = DensityUtil.dp2px(this, -215.0F);
      else {
        this.topMarginPx = DensityUtil.dp2px(this, -190.0F);
      }
      if (this.isKitKatOrLater) {
        findViewById(R.id.margintopll).setVisibility(View.VISIBLE);
        setStatusBarColor(R.color.mainblue);
      }
      this.webView = ((ProgressWebView)findViewById(R.id.webView));
      WebSettings webSettings = this.webView.getSettings();
      webSettings.setJavaScriptEnabled(true);

      // Clears the WebView cache, cache files and WebView databases, and mode 2 (LOAD_NO_CACHE)
      // turns caching off so pages are fetched fresh.
      this.webView.clearCache(true);
      FileCleaner cleaner = new FileCleaner();
      cleaner.deleteOldFiles(getApplicationContext().getCacheDir(), System.currentTimeMillis());
      getApplicationContext().deleteDatabase("webview.db");
      getApplicationContext().deleteDatabase("webviewCache.db");
      cleaner.deleteOldFiles(getApplicationContext().getCacheDir(), System.currentTimeMillis());
      getApplicationContext().deleteDatabase("webview.db");
      getApplicationContext().deleteDatabase("webviewCache.db");
      webSettings.setCacheMode(2);
      // Registered before loading the page so its scripts can call the "shopping" object.
      this.webView.addJavascriptInterface(new FunctionPay(this), "shopping");

      String url = "http://203.0.113.10:8001/qmjk-shopping/html/commodityDetails.html?userId=" + 
        UserPrefs.getInstance().getUserId() + "&userAccount=" + 
        UserPrefs.getInstance().getUserAccount();
      this.webView.loadUrl(url);
      // A plain WebViewClient keeps link navigation inside this web view.
      this.webView.setWebViewClient(new WebViewClient());
      StayTimeTracker.getInstance().countPage(9);
      break;
    case 2:
      setContentView(R.layout.activity_walletrecharge);

      if (this.isKitKatOrLater) {
        findViewById(R.id.margintopll).setVisibility(View.VISIBLE);
      }
      this.backLayout = ((RelativeLayout)findViewById(R.id.back_rl));
      this.backLayout.setOnClickListener(this.clickListener);
      this.amountEdit = ((EditText)findViewById(R.id.walletrecharge_edit));
      this.amountEdit.addTextChangedListener(this);
      this.wxRadio = ((RadioButton)findViewById(R.id.walletrecharge_wx));
      this.alipayRadio = ((RadioButton)findViewById(R.id.walletrecharge_alipay));
      this.nextButton = ((Button)findViewById(R.id.walletrecharge_next));
      this.nextButton.setOnClickListener(this.clickListener);
      this.wxRadio.setOnClickListener(this.clickListener);
      this.alipayRadio.setOnClickListener(this.clickListener);
      // The next button starts disabled; onTextChanged enables it once the amount is above zero.
      disableView(this.nextButton);
    }

    GeneralHealthApplication.getInstance().addActivity(this);
    // handleIntent passes any WeChat response in the launch intent to onResp.
    this.wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
    this.wxApi.handleIntent(getIntent(), this);

    this.wxPayUtil = new WXPayUtil(this);
    this.wxPayUtil.setListener(this.orderIdCallback);
  }

  /**
   * setIntent keeps getIntent current, and handleIntent passes the new intent's WeChat response to
   * onResp.
   */
  protected void onNewIntent(Intent intent)
  {
    super.onNewIntent(intent);
    setIntent(intent);
    this.wxApi.handleIntent(intent, this);
  }

  public void onReq(BaseReq baseReq)
  {
  }

  public void onResp(BaseResp resp)
  {
    // Only type-5 responses are acted on; on the recharge screen any non-zero errCode ends with
    // the dialog below.
    if (resp.getType() == 5) {
      Log.d("", "onPayFinish,errCode=" + resp.errCode);
      if (resp.errCode != 0 && this.activityType == 2) {
        // the wallet's recharge screen has no web page: unpaid, it only tells the user
        showDialog("支付未完成，余额未变");
        return;
      }

      switch (resp.errCode)
      {
      // errCode 0 records the payment: a shop order through addOrder, a recharge through
      // addBalance.
      case 0:
        String url;
        switch (this.activityType)
        {
        case 1:
          addOrder(1);

          break;
        case 2:
          addBalance(1);

          break;
        }

        break;
      // -1 and -2 load the shop result page with payResult 2 and 3; the recharge screen has
      // already returned above for these codes, and other codes do nothing.
      case -1:
        url = "http://203.0.113.10:8001/qmjk-shopping/html/payresult.html?userId=" + 
          UserPrefs.getInstance().getUserId() + "&payResult=2&orderPrice=" + 
          this.orderPrice + "&userLogi=" + this.userLogisticsId;
        this.webView.loadUrl(url);

        break;
      case -2:
        url = "http://203.0.113.10:8001/qmjk-shopping/html/payresult.html?userId=" + 
          UserPrefs.getInstance().getUserId() + "&payResult=3&orderPrice=" + 
          this.orderPrice + "&userLogi=" + this.userLogisticsId;
        this.webView.loadUrl(url);
      }

    }

  }

  /**
   * On the shop screen back steps through web history and reaches the default handling only when
   * there is none; on the recharge screen back finishes and still falls through to the default.
   */
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    switch (this.activityType)
    {
    case 1:
      if ((keyCode == KeyEvent.KEYCODE_BACK) && (this.webView.canGoBack())) {
        this.webView.goBack();
        return true;
      }

      break;
    case 2:
      if (keyCode == KeyEvent.KEYCODE_BACK)
        finish();
      break;
    }
    return super.onKeyDown(keyCode, event);
  }

  public void afterTextChanged(Editable s)
  {
  }

  public void beforeTextChanged(CharSequence s, int start, int count, int after)
  {
  }

  // Keeps the amount below 100000 with at most two decimal places
  public void onTextChanged(CharSequence s, int start, int before, int count)
  {
    double price = 0.0D;
    // A lone "." or "0" becomes "0." with the cursor after it; setText re-enters this method with
    // "0.", which parses to 0 and keeps the button disabled.
    if ((s.toString().equals(".")) || (s.toString().equals("0"))) {
      this.amountEdit.setText("0.");
      this.amountEdit.setSelection(2);
    }
    else {
      price = Double.parseDouble(TextUtils.isEmpty(s.toString()) ? "0" : s.toString());
    }
    if (s.toString().contains(".")) {
      // Above 99999.99 the last character is dropped; setText runs this check again on the shorter
      // text.
      if (price > 99999.99D) {
        this.amountEdit.setText(s.toString().substring(0, s.toString()
          .length() - 1));
        this.amountEdit.setSelection(this.amountEdit.length());
      }
      // temp is the text after the point, or "0" while nothing follows it yet.
      String temp = TextUtils.isEmpty(s.toString().substring(
        s.toString().indexOf(".") + 1)) ? "0" : 
        s.toString().substring(s.toString().indexOf(".") + 1);

      // More than two decimals are cut to two: "12.345" becomes "12." plus "34", giving 12.34.
      if ((Double.parseDouble(temp) > 99.0D) || (temp.length() > 2)) {
        String string = s.toString().substring(0, 
          s.toString().indexOf(".") + 1) + 
          s.toString().substring(s.toString().indexOf(".") + 1)
          .substring(0, 2);
        this.amountEdit.setText(string);
        this.amountEdit.setSelection(string.length());
      }

    }
    else if (price > 99999.0D) {
      this.amountEdit.setText(s.toString().substring(0, 
        s.toString().length() - 1));
      this.amountEdit.setSelection(5);
    }

    // price comes from the text as passed in, before any trimming above.
    if (price > 0.0D)
      enableView(this.nextButton);
    else
      disableView(this.nextButton);
  }

  /**
   * Shows an untitled message dialog whose only button dismisses it.
   */
  void showDialog(String msg)
  {
    SelfDefineAlertDialog.Builder builder = new SelfDefineAlertDialog.Builder(this);

    builder.setPositiveButton("确定", new DismissDialogListener(this));

    builder.setTitle(null);
    builder.setMessage(msg);
    builder.create().show();
  }

  /**
   * Posts the balance change to addBalance.do, with the reply going to PayDoneHandler.
   * isRequesting drops calls while one is pending, and is cleared here when there is no network.
   */
  void addBalance(int payResultSuccess) {
    if (!this.isRequesting) {
      this.isRequesting = true;
      if (!HttpUtil.isNetworkConnected(getApplicationContext())) {
        this.isRequesting = false;
        Toast.makeText(
          getApplicationContext(), 
          getString(R.string.common_no_network), Toast.LENGTH_SHORT).show();
        return;
      }

      JSONObject jo = new JSONObject();
      try {
        jo.put("userId", UserPrefs.getInstance().getUserId());
        jo.put("orderPrice", this.orderPrice);
        jo.put("payName", this.payName);
        jo.put("payType", this.payType);
        jo.put("orderName", this.orderName);
        jo.put("payResult", payResultSuccess);
        // The shop sends the price negated with tradeType 1, e.g. 19.9 becomes -19.9; a recharge
        // sends it positive with tradeType 2; both replace the value put above.
        switch (this.activityType)
        {
        case 1:
          jo.put("orderPrice", -this.orderPrice);
          jo.put("tradeType", 1);

          break;
        case 2:
          jo.put("orderPrice", this.orderPrice);
          jo.put("tradeType", 2);
        }

      }
      catch (JSONException e)
      {
      }
      HttpUtil.postJsonWithHandler(getApplicationContext(), jo, 
        "addBalance.do", this.addBalanceHandler);
    }
  }
  /**
   * Saves a paid shop order to addOrder.do with the fields FunctionPay stored; OrderIdHandler
   * reads the new id and then calls addBalance. With no network it only shows a toast.
   */
  final void addOrder(int payResultSuccess) {
    if (!HttpUtil.isNetworkConnected(getApplicationContext())) {
      Toast.makeText(
        getApplicationContext(), 
        getString(R.string.common_no_network), Toast.LENGTH_SHORT).show();
      return;
    }

    JSONObject jo = new JSONObject();
    try {
      jo.put("userId", UserPrefs.getInstance().getUserId());
      jo.put("orderName", this.orderName);
      jo.put("payName", this.payName);
      jo.put("payType", this.payMethod);
      jo.put("orderDetail", this.orderDetail);
      jo.put("orderPrice", this.orderPrice);
      jo.put("userLogisticsId", this.userLogisticsId);
      jo.put("orderCoupon", this.orderCoupon);
      jo.put("payResult", payResultSuccess);
      jo.put("userAccount", UserPrefs.getInstance().getUserAccount());
    }
    catch (JSONException e)
    {
    }
    HttpUtil.postJsonWithHandlerV2(getApplicationContext(), jo, 
      "addOrder.do", this.addOrderHandler);
  }

  /**
   * Maps a response string to a UI-thread task: "myorder" loads the order list, "myaddress" the
   * address list, "contact" runs a no-op; any other string is ignored.
   */
  public void onResponse(int requestCode, Object obj) {
    String str = obj.toString();
    if (str.equals("myorder"))
      runOnUiThread(new LoadOrderPageTask(this));
    else if (str.equals("myaddress"))
      runOnUiThread(new LoadAddressPageTask(this));
    else if (str.equals("contact"))
      runOnUiThread(new EmptyTask(this));
  }

  /**
   * Asks genALiPayOrder.do for a signed order for the current price and order name;
   * OrderInfoHandler stores it and starts AlipayRunnable. With no network it only shows a toast.
   */
  final void genAliPayOrder()
  {
    if (!HttpUtil.isNetworkConnected(getApplicationContext())) {
      Toast.makeText(
        getApplicationContext(), 
        getString(R.string.common_no_network), Toast.LENGTH_SHORT).show();
      return;
    }
    JSONObject jo = new JSONObject();
    try {
      jo.put("price", this.orderPrice);
      jo.put("title", "全民健康");
      jo.put("desc", "全民健康-" + this.orderName);
    }
    catch (JSONException e) {
      e.printStackTrace();
    }
    HttpUtil.postJsonWithHandler(getApplicationContext(), jo, "genALiPayOrder.do", this.orderInfoHandler);
  }
}
