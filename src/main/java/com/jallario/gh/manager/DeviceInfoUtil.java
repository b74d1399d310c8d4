/*
 * Reads device facts: an identifier string built from the first available source, total memory
 * from /proc/meminfo, and kernel and build info. getDeviceId is static and needs a Context. The
 * memory and system readers are instance methods that read kernel files directly and return
 * fallback values on failure.
 */
package com.jallario.gh.manager;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.UUID;

/**
 * simple wrapper for some device info get method
 */
public class DeviceInfoUtil {

    /**
     * Only stores the cpu0 maximum-frequency sysfs path in the final field.
     */
    public DeviceInfoUtil(){
        cpuMaxFreqPath = "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq";
    }

    /**
     * get device identification
     * @return "android" + source tag (wifi, imei, sn or id) + value
     */
    public static String getDeviceId(Context context) {
        String macStr = "android";
        StringBuilder sb = new StringBuilder();
        sb.append(macStr);
        try {
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi.getConnectionInfo();
            String mac = info.getMacAddress();
            // Sources are tried in order: Wi-Fi MAC, IMEI, SIM serial, then a random UUID; the
            // first non-empty one wins.
            if (!TextUtils.isEmpty(mac)) {
                sb.append("wifi");
                sb.append(mac);
                Log.e("getDeviceId : ", sb.toString());
                // Colons are stripped only for the MAC: "aa:bb:cc" gives "androidwifiaabbcc".
                return sb.toString().replaceAll(":", "");
            }

            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm.getDeviceId();
            if (!TextUtils.isEmpty(imei)) {
                sb.append("imei");
                sb.append(imei);
                Log.e("getDeviceId : ", sb.toString());
                return sb.toString();
            }

            String sn = tm.getSimSerialNumber();
            if (!TextUtils.isEmpty(sn)) {
                sb.append("sn");
                sb.append(sn);
                Log.e("getDeviceId : ", sb.toString());
                return sb.toString();
            }

            // A fresh UUID is made on each call, so this branch gives a different id every time;
            // it keeps its dashes.
            String uuid = UUID.randomUUID().toString();
            if (!TextUtils.isEmpty(uuid)) {
                sb.append("id");
                sb.append(uuid);
                Log.e("getDeviceId : ", sb.toString());
                return sb.toString();
            }

        } catch (Exception e) {
            // Any exception, such as a null system service, falls back to "androidid" plus a UUID
            // with its dashes removed.
            e.printStackTrace();
            sb.append("id").append(
                    UUID.randomUUID().toString().replaceAll("-", ""));
        }
        Log.e("getDeviceId : ", sb.toString());

        return sb.toString();
    }

    /**
     * Returns total memory as the value on the first /proc/meminfo line divided by 1024, so
     * "MemTotal: 2048000 kB" gives 2000. An empty file gives 0 and a read failure gives -1.
     */
    public long getTotalMemory() {
        long mTotal;
        // /proc/meminfo读出的内核信息进行解释
        String path = "/proc/meminfo";
        String content;
        BufferedReader br;
        try {
            FileReader fileReader = new FileReader(path);
            br = new BufferedReader(fileReader, 8192);
            content = br.readLine();
            if (content != null) {
                // The whitespace split puts the number at index 1; integer division drops any
                // remainder.
                String[] array = content.split("\\s+");
                mTotal = Integer.valueOf(array[1]).intValue() / 1024;
            } else {
                mTotal = 0;
            }
            br.close();

        } catch (IOException e) {
            mTotal = -1;
        }

        return mTotal;
    }

    /**
     * Returns four strings: kernel version, Android release, model and display id. Each entry
     * starts as the text "null", which stays in the kernel slot if /proc/version cannot be read.
     */
    public String[] getSystemInfo(){
        String[] strSystemInfo = new String[] { "null", "null", "null", "null" };
        try{
            // system
            FileReader fileReader = new FileReader("/proc/version");
            BufferedReader reader = new BufferedReader(fileReader, 8192);
            // Takes the third whitespace token of /proc/version, for example "3.4.0" from "Linux
            // version 3.4.0 ...".
            String version = reader.readLine().split("\\s+")[2];
            strSystemInfo[0] = version;
            reader.close();
        }catch (IOException e){
        }

        // version
        strSystemInfo[1] = android.os.Build.VERSION.RELEASE;
        // model
        strSystemInfo[2] = android.os.Build.MODEL;
        // display
        strSystemInfo[3] = android.os.Build.DISPLAY;

        return strSystemInfo;
    }

    private final String cpuMaxFreqPath;
}
