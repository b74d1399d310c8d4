/*
 * Handles clicks on the publish screen. Back finishes the activity, and the scan control opens
 * EditCircleScanActivity for a result. The add control starts a publish: it reads the text and
 * collects every file in the publish picture cache. It builds a JSON payload with the user id,
 * text, authority and comma-joined image ids. It then shows the publishing dialog and hands the
 * files and payload to a PublishUploadThread. Nothing is published when there is neither text nor
 * a picture.
 */
package com.jallario.guardhealth.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.jallario.gh.R;
import com.jallario.gh.base.AppConstants;
import com.jallario.gh.base.UserPrefs;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class PublishClickListener implements View.OnClickListener
{
    final PublishDynamicActivity activity;

    PublishClickListener(PublishDynamicActivity activity)
    {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.back_rl:
                activity.finish();
                break;
            case R.id.add_rl:
                String tempcontent = this.activity.shareContentEdit.getEditableText().toString();
                boolean noDataFlag = TextUtils.isEmpty(tempcontent);
                JSONObject valueObj = null;

                try{
                    valueObj = new JSONObject();

                    File f = new File(AppConstants.publishPicCacheDir);
                    File[] picfiles = f.listFiles();

                    List imgFileIds = new ArrayList();
                    List imageUploadList = new ArrayList();

                    // file names without extension serve as image ids
                    for(int i = 0; i < picfiles.length; ++i) {
                        imageUploadList.add(picfiles[i]);

                        String filename =picfiles[i].getName();

                        // Drops the text from the last dot onward: "a.jpg" gives "a", and
                        // "a.b.png" gives "a.b".
                        filename = filename.substring(0, filename.lastIndexOf("."));

                        imgFileIds.add(filename);
                    }
                    // publish only when there is text or at least one picture
                    if((imgFileIds.size() > 0) || (!noDataFlag))
                    {
                        valueObj.put("userId", UserPrefs.getInstance(activity).getUserId());
                        valueObj.put("content", tempcontent);
                        valueObj.put("auth", this.activity.authority);

                        // Only authority values 3 and 4 add an authGroup entry, taken from the
                        // activity's imagePath.
                        if((3 == this.activity.authority) || (4 == this.activity.authority))
                            valueObj.put("authGroup", this.activity.imagePath);

                        // The dialog is shown before the upload thread starts. PublishFailureTask
                        // or PublishFinishTask dismisses it later.
                        this.activity.publishingDialog.show();

                        StringBuilder sb = new StringBuilder();
                        // Joins the ids with commas and no trailing comma: ids "a" and "b" give
                        // "a,b", and no pictures give an empty string.
                        for(int i = 0; i < imgFileIds.size(); ++i)
                        {
                            sb.append((String)imgFileIds.get(i));

                            if (i < imgFileIds.size() - 1)
                                sb.append(",");
                        }
                        valueObj.put("img", sb.toString());

                        new PublishUploadThread(this,imageUploadList,valueObj).start();
                    }
                }catch(JSONException e){
                    e.printStackTrace();
                }
                break;
            case R.id.canscan_rl:
                Intent intent = new Intent(this.activity, EditCircleScanActivity.class);
                activity.startActivityForResult(intent, 36);
                break;
        }
    }
}
