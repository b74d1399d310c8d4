package com.jallario.gh.util;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;
import android.util.Xml;

import com.jallario.gh.OrderIdCallback;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.StringReader;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.xmlpull.v1.XmlPullParser;

/**
 * WeChat Pay: signs on the client and places a unified order with WeChat (WXPayOrderTask); with the prepay order, the WeChat client pays.
 * The signature is the upper-case MD5 of the parameters sorted by name and joined as "k=v&...&key=merchant key".
 */
public class WXPayUtil {
	private static final String TAG = WXPayUtil.class.getSimpleName();
	static final String APP_ID = "YOUR_WECHAT_APP_ID";
	static final String MCH_ID = "YOUR_WECHAT_MCH_ID";
	static final String API_KEY = "YOUR_WECHAT_API_KEY";
	static final String NOTIFY_URL = "http://203.0.113.10:8001/qmjk-shopping/wxPayNotify.do";

	final Context context;
	final IWXAPI wxApi;
	OrderIdCallback listener;
	/**
	 * This order's merchant order number, handed to listener when the order is placed
	 */
	String outTradeNo;
	private String body;
	/**
	 * Amount (fen)
	 */
	private long totalFee;

	public WXPayUtil(Context context) {
		this.context = context;
		wxApi = WXAPIFactory.createWXAPI(context, APP_ID);
		wxApi.registerApp(APP_ID);
	}

	public void setListener(OrderIdCallback listener) {
		this.listener = listener;
	}

	/**
	 * Places the order and pays
	 * @param name the goods' description
	 * @param price amount (yuan)
	 */
	public void pay(String name, double price) {
		if (!wxApi.isWXAppInstalled()) {
			new AlertDialog.Builder(context).setTitle("提示").setMessage("您还未安装微信客户端")
					.setPositiveButton("确定", new WXPayDismissListener(this)).show();
			return;
		}
		body = name;
		totalFee = Math.round(price * 100);
		outTradeNo = genNonceStr().substring(0, 16) + System.currentTimeMillis();
		new WXPayOrderTask(this).execute();
	}

	/**
	 * The unified order's request XML (with the signature)
	 */
	String buildRequestXml() {
		List<NameValuePair> params = new LinkedList<NameValuePair>();
		params.add(new BasicNameValuePair("appid", APP_ID));
		params.add(new BasicNameValuePair("body", body));
		params.add(new BasicNameValuePair("mch_id", MCH_ID));
		params.add(new BasicNameValuePair("nonce_str", genNonceStr()));
		params.add(new BasicNameValuePair("notify_url", NOTIFY_URL));
		params.add(new BasicNameValuePair("out_trade_no", outTradeNo));
		params.add(new BasicNameValuePair("spbill_create_ip", "127.0.0.1"));
		params.add(new BasicNameValuePair("total_fee", String.valueOf(totalFee)));
		params.add(new BasicNameValuePair("trade_type", "APP"));
		params.add(new BasicNameValuePair("sign", sign(params)));
		StringBuilder sb = new StringBuilder("<xml>");
		for (NameValuePair pair : params) {
			sb.append('<').append(pair.getName()).append('>');
			sb.append(pair.getValue());
			sb.append("</").append(pair.getName()).append('>');
		}
		sb.append("</xml>");
		return sb.toString();
	}

	/**
	 * Reads the elements under <xml> as name -> text; null when parsing fails
	 */
	Map<String, String> parseXml(String content) {
		Map<String, String> xml = new HashMap<String, String>();
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(new StringReader(content));
			int event = parser.getEventType();
			while (event != XmlPullParser.END_DOCUMENT) {
				if (event == XmlPullParser.START_TAG && !"xml".equals(parser.getName())) {
					String name = parser.getName();
					xml.put(name, parser.nextText());
				}
				event = parser.next();
			}
			return xml;
		} catch (Exception e) {
			Log.e(TAG, e.toString());
			return null;
		}
	}

	/**
	 * Joins the parameters (already sorted by name by the caller) as "k=v&...&key=API_KEY" and takes the upper-case MD5
	 */
	String sign(List<NameValuePair> params) {
		StringBuilder sb = new StringBuilder();
		for (NameValuePair pair : params) {
			sb.append(pair.getName()).append('=').append(pair.getValue()).append('&');
		}
		sb.append("key=").append(API_KEY);
		return md5(sb.toString()).toUpperCase();
	}

	private static String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		} catch (java.io.UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	private static String genNonceStr() {
		return md5(String.valueOf(new Random().nextInt(10000)) + System.nanoTime());
	}
}
