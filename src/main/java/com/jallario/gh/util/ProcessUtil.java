/*
 * Asks the ActivityManager about this app's process and the top running task.
 */
package com.jallario.gh.util;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

public class ProcessUtil {
    /**
     * Only the first process named like the package is checked: importance exactly 400 gives true
     * and any other value false. No match also gives false.
     */
    public static boolean isAppInBackground(final Context context) {
    boolean brounght=false;
        for (final ActivityManager.RunningAppProcessInfo next : ((ActivityManager)context.getSystemService("activity")).getRunningAppProcesses()) {
            if (!next.processName.equals(context.getPackageName())) {
                continue;
            }
            if (next.importance == 400) {
                Log.i("后台", next.processName);
             brounght=true;
            }
            else
                Log.i("前台", next.processName);
            return brounght;
        }
        return brounght;
    }
        /**
         * A null context yields "none"; otherwise it returns the class name of the top activity of
         * the first task returned.
         */
        public static String getTopActivityName(final Context context) {
            String s = null;
            if (context == null) {
                s = "none";
            }
            else {
                s = ((ActivityManager)context.getSystemService("activity")).getRunningTasks(1).get(0).topActivity.getClassName();
            }
         return s;
        }



}
