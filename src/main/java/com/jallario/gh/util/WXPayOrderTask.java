/*
 * Places a payment order in the background; on a successful reply it builds and signs a PayReq and
 * sends it through the WXPayUtil's API object. The request XML, parsing, signing, listener and
 * context all come from that util.
 */
package com.jallario.gh.util;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.tencent.mm.sdk.modelpay.PayReq;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class WXPayOrderTask extends AsyncTask<Void,Void,Map<String, String>> {

	final WXPayUtil util;
	
	WXPayOrderTask(WXPayUtil util){
		this.util = util;
	}
	
	@Override
	protected void onPreExecute(){
		
	}
	
	@Override
	protected Map<String,String> doInBackground(Void... params) {
		String url = String.format("https://api.mch.weixin.qq.com/pay/unifiedorder");
		String entity = util.buildRequestXml();
		Log.e("orion",entity);
		byte[] buf = HttpUtil.httpPost(url, entity);
		// A null body means the post failed; onPostExecute then does nothing.
		if(buf != null){
			// The bytes are decoded with the platform default charset.
			String content = new String(buf);
			Log.e("orion",content);
			Map<String, String> xml= util.parseXml(content);
			return xml;
		}else{
			return null;
		}
	}
	
    @Override
    protected void onCancelled() {
        super.onCancelled();
    }
    
	@Override
	protected void onPostExecute(Map<String,String> result) {
		// Runs on the UI thread; a null or empty map is ignored without notice.
		if(result != null){
			if (!result.isEmpty()) {
				if(result.get("return_code").equals("SUCCESS")){
					if(util.listener != null){
						// The listener receives the util's own trade number before the payment
						// request goes out.
						util.listener.getOrderId(util.outTradeNo);
					}
					PayReq req = new PayReq();
					req.appId			= result.get("appid");
					req.partnerId		= result.get("mch_id");
					req.prepayId		= result.get("prepay_id");
					req.packageValue	= "Sign=WXPay";
					req.nonceStr		= result.get("nonce_str");		
					req.timeStamp		= System.currentTimeMillis() + "";
					// The first ten digits of the millisecond clock are the epoch seconds, as long
					// as that clock value has thirteen digits.
					req.timeStamp		= req.timeStamp.substring(0, 10);

					// Keys are listed in ascending order and repeat the PayReq values, including
					// the same seconds timestamp.
					List<NameValuePair> signParams = new LinkedList<NameValuePair>();
					signParams.add(new BasicNameValuePair("appid", result.get("appid")));
					signParams.add(new BasicNameValuePair("noncestr", result.get("nonce_str")));
					signParams.add(new BasicNameValuePair("package", "Sign=WXPay"));
					signParams.add(new BasicNameValuePair("partnerid", result.get("mch_id")));
					signParams.add(new BasicNameValuePair("prepayid", result.get("prepay_id")));
					signParams.add(new BasicNameValuePair("timestamp", req.timeStamp));

					req.sign = util.sign(signParams);

					util.wxApi.sendReq(req);
				}else{
					// Any other return code shows the server's return_msg as a toast.
					Toast.makeText(util.context, result.get("return_msg"), Toast.LENGTH_SHORT).show();
				}
			}
		}
	}
	
}
