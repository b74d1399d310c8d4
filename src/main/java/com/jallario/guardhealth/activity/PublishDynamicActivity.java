/*
 * Lets the user compose a post from text, images and a visibility choice. Images come from the
 * gallery (request 1) or the camera (request 2). A returned URI is passed to BitmapUtil.cropImage
 * with request 3, and the cropped or thumbnail bitmap is saved as a PNG in the publish cache and
 * added to picAdapter. Request 36 returns the visibility in "type" and, for types 3 and 4, a
 * string in "data". Clicks on the add, back and visibility rows go to a PublishClickListener;
 * network results go to a PublishResponseListener.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.manager.ApiCallback;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallario.gh.R;
import com.jallario.gh.base.AppConstants;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.util.AsyncImageLoader;
import com.jallario.gh.util.BitmapUtil;
import com.jallario.gh.util.LoadingDialogHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 发布动态
 */
public class PublishDynamicActivity extends GlobalActivity {
    public static final String TAG = PublishDynamicActivity.class.getSimpleName();

    private RelativeLayout backLayout, addLayout;
    PublishPicAdapter picAdapter;
    private GridView picGridView;
    AsyncImageLoader imageUtil;
    EditText shareContentEdit;
    /**
     * 发布等待框
     */
    Dialog publishingDialog;
    private int unusedFlag = 0;
    /**
     * Produces names in the yyyyMMddHH_mm_ss form, so saved file names differ only down to the
     * second.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHH_mm_ss");
    /**
     * Created during field initialization on the main thread, so tasks posted to it run on the UI
     * thread.
     */
    Handler uiHandler = new android.os.Handler();
    /**
     * 权限
     */
    private TextView authorityText;
    RelativeLayout scanLayout;

    /**
     * UI按钮监听器
     */
    private View.OnClickListener clickListener = new PublishClickListener(this);

    /**
     * 网络监听器
     */
    ApiCallback picListener = new PublishResponseListener(this);

    /**
     * The visibility type for the post. It starts at 1 and is replaced by the "type" extra of a
     * request 36 result, which also falls back to 1 when absent.
     */
    int authority = 1;

    /**
     * Stays empty unless visibility 3 or 4 is chosen.
     */
    String imagePath = "";

    /**
     * Picks from the external image store; the result comes back to onActivityResult as request
     * code 1.
     */
    final void pickImage() {
        Intent i = new Intent();
        i.setAction(Intent.ACTION_PICK);
        i.setDataAndType(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(i, 1);
    }

    /**
     * The result comes back as request code 2. Depending on the camera app, it holds either a
     * content URI or only a bitmap in the "data" extra.
     */
    final void captureImage() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(cameraIntent, 2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result is ignored for every request code.
        if (resultCode != RESULT_OK) return;
        String imageFile = "";
        switch (requestCode) {
            case 1:
                // 相册选图后裁剪
                BitmapUtil.cropImage(PublishDynamicActivity.this, data.getData(), 3);
                break;
            case 2:
                // 拍照后裁剪
                if (data != null && data.getData() != null) {
                    BitmapUtil.cropImage(this, data.getData(), 3);
                } else if (data != null && data.getExtras() != null) {
                    // 相机只返回缩略图时直接保存缩略图
                    Bitmap thumb = data.getExtras().getParcelable("data");
                    if (thumb != null) {
                        // The name is the cache dir, then the part of userId before the first "-",
                        // then the timestamp, then ".png". For example, userId "u7-x9" puts "u7"
                        // right after the directory. A userId with no "-" is used whole.
                        imageFile = AppConstants.publishPicCacheDir
                                + UserPrefs.getInstance(this).getUserId().split("-")[0]
                                + dateFormat.format(new Date())
                                + ".png";
                        BitmapUtil.saveBitmap(thumb, imageFile);
                        // Adds the saved file to the grid's list, and refresh makes the new entry
                        // visible.
                        picAdapter.addPath(imageFile);
                        picAdapter.refresh();
                    }
                }
                break;
            case 3:
                // The crop result carries the bitmap in the "data" extra; without extras nothing
                // is saved or added.
                if (data != null && data.getExtras() != null) {
                    imageFile = AppConstants.publishPicCacheDir
                            + UserPrefs.getInstance(this).getUserId().split("-")[0]
                            + dateFormat.format(new Date())
                            + ".png";
                    Bitmap bitmap = data.getExtras().getParcelable("data");
                    BitmapUtil.saveBitmap(bitmap, imageFile);
                    picAdapter.addPath(imageFile);
                    picAdapter.refresh();
                }
                break;
            case 36:
                // Types map to labels as 1 public, 2 private, 3 partly visible and 4 partly
                // hidden. Any other value leaves the label unchanged but is still stored in
                // authority.
                authority = data.getIntExtra("type", 1);
                switch (authority) {
                    case 1:
                        authorityText.setText("公开");
                        break;
                    case 2:
                        authorityText.setText("私人");
                        break;
                    case 3:
                        authorityText.setText("部分可见");
                        break;
                    case 4:
                        authorityText.setText("部分不可见");
                        break;
                    default:
                        break;
                }
                // Only the partial-visibility types read the extra string into imagePath; other
                // types leave its previous value.
                if (authority == 3 || authority == 4) {
                    imagePath = data.getStringExtra("data");
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.publishdynamic);


        // API 19 及以上显示顶部占位
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            findViewById(R.id.margintopll).setVisibility(View.VISIBLE);
        }

        picAdapter = new PublishPicAdapter(this);

        // An image path passed in by the caller is preloaded into the adapter.
        String path = getIntent().getStringExtra("data");
        if (path != null && !TextUtils.isEmpty(path)) {
            picAdapter.addPath(path);
            // The refresh runs 500 ms later on the main thread, by which time setAdapter below has
            // attached the adapter to the grid.
            uiHandler.postDelayed(new AdapterRefreshTask(PublishDynamicActivity.this), 500);
        }

        addLayout = (RelativeLayout) findViewById(R.id.add_rl);
        addLayout.setOnClickListener(clickListener);
        picGridView = (GridView) findViewById(R.id.publishpic_gv);
        backLayout = (RelativeLayout) findViewById(R.id.back_rl);
        backLayout.setOnClickListener(clickListener);
        picGridView.setAdapter(picAdapter);
        shareContentEdit = (EditText) findViewById(R.id.sharecontent_et);

        imageUtil = new AsyncImageLoader();

        // Created once here and kept in the field; it is not shown at this point.
        publishingDialog = LoadingDialogHelper.createLoadingDialog(this, "正在发布...");

        scanLayout = (RelativeLayout) findViewById(R.id.canscan_rl);
        scanLayout.setOnClickListener(clickListener);
        // Must be assigned before any request 36 result arrives, since that case writes the label
        // into it.
        authorityText = (TextView) findViewById(R.id.chooseauthority_tv);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


}
