/*
 * Checks the server for a newer app version and drives the update dialog. init stores the context
 * and force flag and reads the app label used as the download name. When the network is connected,
 * it posts an empty JSON request whose reply goes to VersionHandler, which fills the version codes
 * and calls showUpdateDialog. The dialog view is handed to the VisibilityCallback. Its buttons go
 * to DownloadClickListener, which calls back into downloadApk and the download-provider checks.
 */
package com.jallario.gh.manager;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallario.gh.R;
import com.jallario.gh.VisibilityCallback;
import com.jallario.gh.util.AppInnerDownLoder;
import com.jallario.gh.util.HttpUtil;

import org.json.JSONObject;

public class UpdateChecker {
	
	private Handler handler;
	Context context;
	/**
	 * Set by VersionHandler. UpdateTypeListener stores one of them as the version to forget.
	 */
	int remoteVersionCode;
	int localVersionCode;

	/**
	 * When true, the forgotten version is ignored, an up-to-date result shows a toast, and the
	 * dialog hides its version_type_ll row.
	 */
	boolean forceUpdate;
	
	/**
	 * Gets the dialog view with true to show it and false to hide it. When null, nothing is
	 * displayed.
	 */
	VisibilityCallback listener;
	String apkName;

	public UpdateChecker() {
		this.handler = new VersionHandler(this);
	}

	/**
	 * Must run before the dialog or download paths, which read context and apkName.
	 */
	public void init(Context context, boolean forceUpdate) {
		this.context = context;
		this.forceUpdate = forceUpdate;
		this.apkName = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
		checkVersion();
	}

	public void setListener(VisibilityCallback listener) {
		this.listener = listener;
	}

	private void checkVersion() {

		if (HttpUtil.isNetworkConnected(context)) {
			HttpUtil.postJsonWithHandler(context, new JSONObject(), "getVersionByAndroid.do", handler);
		}
	}


    void showUpdateDialog(String versionName, String versionContent, double versionSize, int type) {
        LayoutInflater inflater = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        View view = inflater.inflate(R.layout.version_update, null);
        TextView nameTextView = ((TextView) view.findViewById(R.id.version_name));
        TextView sizeTextView = ((TextView) view.findViewById(R.id.version_size));
        TextView ContentTextView = ((TextView) view.findViewById(R.id.version_content));
        LinearLayout позицияTextView = (LinearLayout) view.findViewById(R.id.version_type_ll);
        ImageView updateImageView = (ImageView) view.findViewById(R.id.version_close);
        ((CheckBox) view.findViewById(R.id.version_type)).setOnCheckedChangeListener(new UpdateTypeListener(this));
        TextView updateTextView = ((TextView) view.findViewById(R.id.version_forget));
        TextView updateButton = ((TextView) view.findViewById(R.id.version_download));
        nameTextView.setText(versionName);
        sizeTextView.setText(versionSize + "M");
        ContentTextView.setText(versionContent);
        if (type == 1 || this.forceUpdate) {
        	позицияTextView.setVisibility(View.GONE);
        }
        // One listener serves the close, forget and download views and tells them apart by view
        // id.
        DownloadClickListener listener = new DownloadClickListener(this, view, type);
        updateTextView.setOnClickListener(listener);
        updateButton.setOnClickListener(listener);
        updateImageView.setOnClickListener(listener);
        if (this.listener != null) {
        	this.listener.onVisibilityChanged(true, view);
        }
    }
	  
    void downloadApk(Context context, String apkName, String apkUrl, String apkFileName) {
    	AppInnerDownLoder.downLoadApk(this.context, apkUrl, apkName);
    }
    
	private boolean canHandleIntent(Intent intent) {
        boolean contains = true;
        PackageManager packageManager = context.getPackageManager();
        if (packageManager.queryIntentActivities(intent, 65536).size() <= 0) {
            contains = false;
        }
        return contains;
    }
	/**
	 * Any exception, such as an unknown package name, leaves the result false.
	 */
	final boolean isDownloadManagerEnabled() {
		boolean enabled = false;
		String packageName = "com.android.providers.downloads";

		try {
			int state = this.context.getPackageManager().getApplicationEnabledSetting(packageName);
			// 2, 3 and 4 are the disabled states
			if(state != 2 && (state != 3 && state != 4)) {
	            enabled = true;
			}

			return enabled;
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		
		return enabled;
	}

    /**
     * Opens the download provider's app details page so it can be re-enabled, but only if some
     * activity can handle that intent.
     */
    final void openDownloadSettings() {
        String packageName = "com.android.providers.downloads";
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        Uri  uriData = Uri.parse("package:" + packageName);
        intent.setData(uriData);
        if(this.canHandleIntent(intent)) {
            this.context.startActivity(intent);
        }
	}
}
