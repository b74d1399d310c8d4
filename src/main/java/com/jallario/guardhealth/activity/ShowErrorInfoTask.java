/*
 * Runnable posted by SmsCodeResponseListener for a failed code request. It reads an error_info
 * string from the JSON reply and shows it as a long toast. When the field is missing or the reply
 * is not JSON, it falls back to the getchecknumfail resource as a short toast.
 */
package com.jallario.guardhealth.activity;

import android.util.Log;

import com.jallario.gh.R;

import org.json.JSONException;
import org.json.JSONObject;

class ShowErrorInfoTask
    implements Runnable
{
    final SmsCodeResponseListener listener;
    private final Object response;

    ShowErrorInfoTask(SmsCodeResponseListener listener, Object obj)
    {
        this.listener = listener;
        response = obj;
    }

    @Override
    public void run()
    {
        String s;
        try
        {
            JSONObject jsonobject = new JSONObject(response.toString());
            if(jsonobject.has("error_info"))
                s = jsonobject.getString("error_info");
            else
                s = null;
        }
        catch(JSONException jsonexception)
        {
            Log.e("GlobalActivity", jsonexception.toString());
            s = null;
        }
        if(s != null)
            listener.activity.showLongToast(s);
        else
            listener.activity.showToast(listener.activity.getString(R.string.getchecknumfail));
    }
}
