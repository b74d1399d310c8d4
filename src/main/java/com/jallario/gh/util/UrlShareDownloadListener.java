/*
 * Dialog button listener that opens a fixed download address with an ACTION_VIEW intent started
 * from the UrlShareUtil's context, then dismisses the dialog.
 */
package com.jallario.gh.util;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class UrlShareDownloadListener implements DialogInterface.OnClickListener {

	final UrlShareUtil util;
	
	UrlShareDownloadListener(UrlShareUtil util){
		this.util = util;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Uri uri = Uri.parse("https://qd.myapp.com/myapp/qqteam/AndroidQQ/mobileqq_android.apk");  
        Intent it = new Intent(Intent.ACTION_VIEW, uri);  
        util.context.startActivity(it);
		dialog.dismiss();
	}

}
