/*
 * Turns the result of the invitation-code check into UI: message 1 resumes registration through
 * validateInput, and message 2 reads the server reply and shows a toast. It uses the no-argument
 * Handler constructor, so messages run on the looper of the thread that created it.
 */
package com.jallario.guardhealth.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.jallario.gh.R;

import org.json.JSONException;
import org.json.JSONObject;

    /**
     * @brief 处理邀请码服务器通信消息的处理
     */
    class InviteCodeHandler extends Handler {

        InviteCodeHandler(EditRegisterInforActivity act) {
            activity = act;
        }

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                // 回调成功
                case 1: {
                    activity.validateInput();
                }
                break;
                // 回调失败
                case 2: {
                    // msg.obj is parsed as JSON. Status 208 means the code was rejected, and any
                    // other status gets the generic network message.
                    JSONObject jsObject;
                    int code;
                    try {
                        jsObject = new JSONObject(msg.obj.toString());
                        code  = jsObject.getInt("status");
                        if (code == 208) {
                            Toast.makeText(activity, "邀请码不正确，请重新输入~", Toast.LENGTH_SHORT)
                                    .show();
                        }
                        else {
                            Toast.makeText(activity,
                                    activity.getString(R.string.network_server_socket_time),
                                    Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        // A reply that is not valid JSON only prints the stack trace, and no toast
                        // is shown.
                        e.printStackTrace();
                    }
                }
                break;
            }
        }
        final EditRegisterInforActivity activity;
    }
