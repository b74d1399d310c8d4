/*
 * Turns status codes posted to the manager's UI handler into listener results and optional
 * user-log entries. For each known code it builds a map with a Chinese "msg" text, and it always
 * adds a "code" entry equal to msg.what. Most texts also go to the error log. It then calls
 * onResult on every listener. A per-case logType decides what UserLogManager records: 0 records
 * nothing, 1 records the event without the map, 2 records the map. Codes come from classes such as
 * MonitorLoop (101, 103, -1), MonitorCheck (8, 11) and FinishCallback (28).
 */
package com.mimeren.qmjkcloud.manager;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;

import com.mimeren.qmjkcloud.common.AppLog;
import com.mimeren.qmjkcloud.callback.EventListener;
import com.mimeren.qmjkcloud.util.UserLogManager;

class StatusHandler extends Handler {
    final QmjkDeviceManager manager;
    StatusHandler(QmjkDeviceManager m) {
        this.manager = m;
    }
    @Override
    public void handleMessage(Message msg) {

        super.handleMessage(msg);
        // A fresh map is built for each message, so entries from one status never leak into the
        // next.
        Map<String, Object> map = new HashMap<>();
        // 0: no user log, 1: plain user log entry, 2: user log entry with the message map
        int logType = 0;
        // Codes without a case still reach listeners, carrying only the "code" entry.
        switch (msg.what){
            // -4 and -2 bracket an id read. Both are error-logged but kept out of the user log.
            case -4:
                map.put("msg", "读id开始");
                logType = 0;
                AppLog.logError("读id开始");
                break;
            // -3 is the first case with logType 2, so its message map is written to the user log.
            case -3:
                map.put("msg", "测量未登录");
                logType = 2;
                AppLog.logError("测量未登录");
                break;
            case -2:
                map.put("msg", "读id结束");
                logType = 0;
                AppLog.logError("读id结束");
                break;
            // -1 is also what MonitorLoop and StopMonitorTask send when the session is already
            // stopped.
            case -1:
                map.put("msg", "测量开始");
                logType = 0;
                AppLog.logError("测量开始");
                break;
            case 1:
                map.put("msg", "音频设备未插入/蓝牙设备未连接");
                logType = 2;
                AppLog.logError("音频设备未插入/蓝牙设备未连接");
                break;
            case 2:
                map.put("msg", "音量非最大");
                logType = 2;
                AppLog.logError("音量非最大");
                break;
            case 3:
                map.put("msg", "未获取录音权限");
                logType = 2;
                AppLog.logError("未获取录音权限");
                break;
            // Codes 4 to 7 and 10 add no "msg" and leave logType at 0, so listeners get just the
            // code.
            case 4:
                break;
            case 5:
                break;
            case 6:
                break;
            case 7:
                break;
            // 8 is posted by MonitorCheck when a Bluetooth address is set but neither a wave nor a
            // signal was seen. It goes to the user log with its map.
            case 8:
                map.put("msg", "设备调光过程中手指未插入");
                logType = 2;
                AppLog.logError("设备调光过程中手指未插入");
                break;
            case 9:
                map.put("msg", "测量过程中未检测到手指(手指未插入)");
                logType = 2;
                AppLog.logError("测量过程中未检测到手指(手指未插入)");
                break;
            case 10:
                break;
            // 11 is MonitorCheck's counterpart when no Bluetooth address is set.
            case 11:
                map.put("msg", "设备不适配");
                logType = 2;
                AppLog.logError("设备不适配");
                break;
            case 12:
                map.put("msg", "体检未联网");
                logType = 2;
                AppLog.logError("体检未联网");
                break;
            case 13:
                AppLog.logError("未识别的蓝牙设备");
                map.put("msg", "未识别的蓝牙设备");
                logType = 2;
                break;
            // 14 is the only case with no error-log call. It and 15 use logType 1, so the user log
            // gets the event without the map.
            case 14:
                map.put("msg", "断开蓝牙设备");
                logType = 1;
                break;
            case 15:
                AppLog.logError("断开音频设备");
                map.put("msg", "断开音频设备");
                logType = 1;
                break;
            case 16:
                AppLog.logError("已是最新版本");
                map.put("msg", "已是最新版本");
                logType = 0;
                break;
            case 17:
                AppLog.logError("开始下载固件");
                map.put("msg", "开始下载固件");
                logType = 0;
                break;
            case 18:
                AppLog.logError("检查固件版本出错");
                map.put("msg", "检查固件版本出错");
                logType = 2;
                break;
            // 19 may carry the size of the firmware update in the message Bundle.
            case 19:
                AppLog.logError("固件需要升级");
                map.put("msg", "固件需要升级");
                Bundle bundle = msg.getData();
                // The size is added only when the Bundle has a "versionSize" key. It is stored as
                // text with a "k" suffix, so 512 becomes "512k".
                if (bundle != null && bundle.containsKey("versionSize")) {
                    int size = bundle.getInt("versionSize");
                    map.put("versionSize", size+"k");
                }
                logType = 0;
                break;
            // From 20 upward, every case except 103 uses logType 0. Listeners hear these codes,
            // but the user log does not record them.
            case 20:
                AppLog.logError("体检过程波形质量好");
                map.put("msg", "体检过程波形质量好");
                logType = 0;
                break;
            case 21:
                AppLog.logError("体检过程波形质量差");
                map.put("msg", "体检过程波形质量差");
                logType = 0;
                break;
            case 22:
                AppLog.logError("该设备不支持固件升级");
                map.put("msg", "该设备不支持固件升级");
                logType = 0;
                break;
            case 23:
                AppLog.logError("固件升级失败（dfu连接超时）");
                map.put("msg", "固件升级失败（dfu连接超时）");
                logType = 0;
                break;
            case 24:
                AppLog.logError("固件MD5校验失败");
                map.put("msg", "固件MD5校验失败");
                logType = 0;
                break;
            case 25:
                AppLog.logError("电量太低无法固件升级");
                map.put("msg", "电量太低无法固件升级");
                logType = 0;
                break;
            case 26:
                AppLog.logError("固件升级没有联网");
                map.put("msg", "固件升级没有联网");
                logType = 0;
                break;
            case 27:
                AppLog.logError("未知原因断开连接");
                map.put("msg", "未知原因断开连接");
                logType = 0;
                break;
            // 28 is the code FinishCallback posts.
            case 28:
                AppLog.logError("固件下载完成");
                map.put("msg", "固件下载完成");
                logType = 0;
                break;
            case 29:
                AppLog.logError("未打开蓝牙模块");
                map.put("msg", "未打开蓝牙模块");
                logType = 0;
                break;
            case 30:
                AppLog.logError("电量低，无法测量");
                map.put("msg", "电量低，无法测量");
                logType = 0;
                break;
            case 31:
                AppLog.logError("正在测量电量");
                map.put("msg", "正在测量电量");
                logType = 0;
                break;
            case 32:
                AppLog.logError("手机不支持BLE");
                map.put("msg", "手机不支持BLE");
                logType = 0;
                break;
            case 33:
                AppLog.logError("蓝牙内部异常，请重启系统蓝牙");
                map.put("msg", "蓝牙内部异常，请重启系统蓝牙");
                logType = 0;
                break;
            // Codes 34 to 38 each name the connection step that timed out, so listeners can tell
            // the timeouts apart.
            case 34:
                AppLog.logError("连接超时：connect超时");
                map.put("msg", "连接超时：connect超时");
                logType = 0;
                break;
            case 35:
                AppLog.logError("连接超时：readid超时");
                map.put("msg", "连接超时：readid超时");
                logType = 0;
                break;
            case 36:
                AppLog.logError("连接超时：readversion超时");
                map.put("msg", "连接超时：readversion超时");
                logType = 0;
                break;
            case 37:
                AppLog.logError("连接超时：readbattary超时");
                map.put("msg", "连接超时：readbattary超时");
                logType = 0;
                break;
            case 38:
                AppLog.logError("连接超时：servicediscover超时");
                map.put("msg", "连接超时：servicediscover超时");
                logType = 0;
                break;
            case 39:
                AppLog.logError("固件升级失败（未发现dfu设备）");
                map.put("msg", "固件升级失败（未发现dfu设备）");
                logType = 0;
                break;
            case 40:
                AppLog.logError("个体模型建立成功");
                map.put("msg", "个体模型建立成功");
                logType = 0;
                break;
            case 41:
                AppLog.logError("脉搏波校验失败");
                map.put("msg", "脉搏波校验失败");
                logType = 0;
                break;
            case 42:
                AppLog.logError("未找到红外文件");
                map.put("msg", "未找到红外文件");
                logType = 0;
                break;
            case 43:
                AppLog.logError("未找到红光文件");
                map.put("msg", "未找到红光文件");
                logType = 0;
                break;
            case 44:
                AppLog.logError("文件格式不正确");
                map.put("msg", "文件格式不正确");
                logType = 0;
                break;
            case 100:
                map.put("msg", "该机型适配");
                logType = 0;
                AppLog.logError("该机型适配");
                break;
            // 101 is also posted by MonitorLoop when it stops a session with no Bluetooth address
            // set.
            case 101:
                map.put("msg", "该机型不适配");
                logType = 0;
                AppLog.logError("该机型不适配");
                break;
            case 102:
                 map.put("msg", "该机型未经检测");
                logType = 0;
                 AppLog.logError("该机型未经检测");
                 break;
            // 103 is posted by MonitorLoop when an address is set but no signal was seen before
            // stopping. It is the only code above 20 that reaches the user log.
            case 103:
                map.put("msg", "请将右手食指放入指夹");
                logType = 2;
                AppLog.logError("请将右手食指放入指夹");
                break;
            case 1000:
                AppLog.logError("注册app成功");
                map.put("msg", "注册app成功");
                logType = 0;
                break;
            case 1001:
                AppLog.logError("注册app失败");
                map.put("msg", "注册app失败");
                logType = 0;
                break;
            // Unknown codes are still forwarded to listeners, with logType 0.
            default:
                logType = 0;
                break;
        }
        // Added after the switch, so every map carries the numeric code, including maps for
        // unknown codes; no case writes "code" itself.
        map.put("code", msg.what);

        // All listeners receive the same map instance, so a change made by one is seen by those
        // called after it.
        for (EventListener i: manager.dataListeners) {
            i.onResult(msg.what, map);
        }
        // logType 1 records the event with only the device name; the message map is not passed.
        if (logType == 1) {
            UserLogManager.getInstance(QmjkDeviceManager.appContext).addLog(1,"", manager.deviceName);
        } else if (logType == 2) {
            // logType 2 hands over the whole map, "msg" and "code" included.
            UserLogManager.getInstance(QmjkDeviceManager.appContext).addLog(2,map, manager.deviceName);
        }
    }
}
