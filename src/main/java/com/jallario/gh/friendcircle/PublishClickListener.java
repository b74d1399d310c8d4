/*
 * Handles clicks on the publish screen's header and settings views. The visibility row opens
 * EditCircleScanActivity with request code 36; the add row, when the network is up and there is
 * text or at least one picture, builds the post JSON, shows the loading dialog and starts a
 * PublishUploadThread; the back row leaves at once when nothing was entered and otherwise asks for
 * confirmation. Upload results return to the activity's uiHandler through PublishSubmitRunnable or
 * PublishFailRunnable.
 */
package com.jallario.gh.friendcircle;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;

import com.jallario.gh.R;
import com.jallario.guardhealth.activity.EditCircleScanActivity;
import com.jallario.gh.base.AppConstants;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.util.HttpUtil;
import com.jallario.gh.util.ToastUtil;
import com.jallario.chart.view.SelfDefineAlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class PublishClickListener implements OnClickListener {

    final PublishedActivity activity;

    PublishClickListener(final PublishedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            default:
                break;
            case R.id.canscan_rl: // 可见
                activity.startActivityForResult(new Intent(activity, EditCircleScanActivity.class), 36);
                break;
            case R.id.add_rl:
                // Without a network connection the post is abandoned after a toast, before any
                // JSON is built.
                if (!HttpUtil.isNetworkAvailable(activity)) {
                    ToastUtil.showToast(activity, "请检查网络连接");
                    return;
                }
                final String content = activity.contentEdit.getEditableText().toString();
                final boolean isContentEmpty = TextUtils.isEmpty(content);
                // Nothing is sent when both the text and the picture selection are empty, and no
                // message is shown.
                if (SelectedImages.selectedPaths.size() <= 0 && isContentEmpty) {
                    return;
                }

                try {
                    new File(AppConstants.publishPicCacheDir);
                    final List<String> cacheNames = new ArrayList<String>();
                    final List<File> files = new ArrayList<File>();
                    // Each selected path becomes a File for the upload thread in selection order,
                    // and PublishUploadThread numbers its generated names by that order.
                    for (int k = 0; k < SelectedImages.selectedPaths.size(); k++) {
                        files.add(new File(SelectedImages.selectedPaths.get(k)));
                    }

                    for (int i = 0; i < SelectedImages.selectedPaths.size(); i++) {
                        String friendPic = SelectedImages.selectedPaths.get(i);
                        int dot = friendPic.lastIndexOf(".");
                        cacheNames.add(friendPic.substring(0,
                                dot >= 0 ? dot : friendPic.length()));
                    }
                    final JSONObject json = new JSONObject();
                    json.put("userId", UserPrefs.getInstance(activity).getUserId());
                    json.put("content", content);
                    // auth carries the share type chosen in the visibility screen; types 3 and 4
                    // also put the chosen data under authGroup.
                    json.put("auth", activity.shareType);
                    if (activity.shareType == 3 || activity.shareType == 4) {
                        json.put("authGroup", activity.shareData);
                    }
                    // The loading dialog opened here is closed later on the UI thread by
                    // PublishFailRunnable or PublishFinishRunnable.
                    activity.loadingDialog.show();

                    final StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < cacheNames.size(); i++) {
                        String cacheName = cacheNames.get(i);
                        builder.append(cacheName);
                        if (i < cacheNames.size() - 1) {
                            builder.append(",");
                        }
                    }
                    // The upload runs on its own thread; the JSON object is handed over and gets
                    // its img field there before it is submitted.
                    final Thread t = new PublishUploadThread(this, files, json);
                    t.start();

                } catch (final JSONException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.back_rl: // 返回
                // Leaving is immediate only when both the text and the picture selection are
                // empty; otherwise a dialog with CancelDialogListener and ExitDialogListener
                // decides.
                if (TextUtils.isEmpty(activity.contentEdit.getText().toString())
                        && SelectedImages.selectedPaths.size() <= 0) {
                    activity.finish();
                } else { // 是否退出此次编辑？
                    final SelfDefineAlertDialog.Builder b = new SelfDefineAlertDialog.Builder(activity);
                    b.setNegativeButton("取消",
                            new CancelDialogListener(this));
                    b.setPositiveButton("退出",
                            new ExitDialogListener(this));
                    b.setTitle(null);
                    b.setMessage("是否退出此次编辑？");
                    b.create().show();
                }
                break;
        }
    }
}
