/*
 * Receives the version-check reply for UpdateChecker. Code 1 carries JSON whose result holds the
 * version name, notes, size, update type and version code; code 2 logs the
 * network_server_socket_time string. Both version codes are written into the checker before it
 * decides whether to show the dialog.
 */
package com.jallario.gh.manager;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.jallario.gh.R;
import com.jallario.gh.base.TraceLog;
import com.jallario.gh.base.UserPrefs;

import org.json.JSONException;
import org.json.JSONObject;

class VersionHandler extends Handler {
	final UpdateChecker updater;
	VersionHandler(UpdateChecker updater){
		this.updater = updater;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
        case 1:
            try {
                JSONObject jobj = new JSONObject(msg.obj.toString());
                JSONObject resultrObject = jobj.getJSONObject("result");
                String app_name = resultrObject.getString("versionName");
                String app_content = resultrObject.getString("versionContent");
                double app_size = (resultrObject.getDouble("versionSize"));
                int type = resultrObject.getInt("type");
                PackageInfo packageInfo = updater.context.getPackageManager().getPackageInfo(updater.context.getPackageName(), 0);
                // Kept on the checker because UpdateTypeListener reads them when the checkbox
                // changes.
                this.updater.remoteVersionCode = resultrObject.getInt("versionCode");
                this.updater.localVersionCode = packageInfo.versionCode;
                // The dialog shows when the server code is newer than both the installed code and
                // the forgotten one. For example, with installed 5 and forgotten 7, server 8 shows
                // it and server 7 does not.
                if (this.updater.remoteVersionCode > this.updater.localVersionCode 
                		&& this.updater.remoteVersionCode > UserPrefs.getInstance(this.updater.context).getForgetThisVersionCode()) {
                	// Resets the forgotten code to the installed one, so the version stays skipped
                	// only if the checkbox is ticked again in this dialog.
                	UserPrefs.getInstance(this.updater.context).setForgetThisVersionCode(this.updater.localVersionCode);
                	this.updater.showUpdateDialog(app_name, app_content, app_size, type);
                } else if (this.updater.forceUpdate) {
                	if (this.updater.remoteVersionCode > this.updater.localVersionCode) {
                		this.updater.showUpdateDialog(app_name, app_content, app_size, type);
                	} else {
                		Toast.makeText(this.updater.context, "已经是最新版本了", Toast.LENGTH_SHORT).show();
                	}
                }
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}

            break;
        case 2:
        	TraceLog.logWithCaller(updater.context.getString(R.string.network_server_socket_time));
            break;

	}
}


}
