/*
 * Portrait QR scanning screen. onCreate binds the views, attaches click listeners and opens the
 * camera into a CameraPreview with a looping scan-line animation. Preview frames go to
 * previewCallback and focus results to autoFocusCallback, while a gallery image is decoded with
 * ZXing on a worker thread whose outcome CaptureHandler delivers to handleResult. handleResult
 * accepts only comma-separated payloads starting with qmjk. Depending on the type in field 1, it
 * opens a friend detail screen, resumes scanning or opens the invite code screen. The camera is
 * released on finish and on destroy, and a second release does nothing.
 */
package com.jallario.gh.qrcodelib;

import com.jallario.gh.manager.ApiCallback;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jallario.gh.R;
import com.jallario.guardhealth.activity.FriendDetailActivity;
import com.jallario.guardhealth.activity.GlobalActivity;
import com.jallario.guardhealth.activity.InviteCodeActivity;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.manager.UserSession;
import com.jallario.gh.model.HealthRecord;
import com.jallario.gh.qrcodelib.source.BitmapLuminanceSource;
import com.jallario.gh.util.HttpUtil;
import com.jallario.gh.util.ToastUtil;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;

public class CaptureActivity extends GlobalActivity {
    private String tag = getClass().getName();

    private RelativeLayout addLayout, backLayout, containerLayout, cropLayout;
    private FrameLayout previewContainer;
    private TextView backText;
    TextView scanResult;
    private Button restartButton;

    private CameraManager cameraManager;
    private CameraPreview cameraPreview;
    Camera camera;
    Handler autoFocusHandler;
    private ImageView scanLine;
    String picturePath;
    Dialog dialog;
    Bitmap scanBitmap;
   
    boolean  needRestart = true;
    /**
     * Crop area in camera preview coordinates; it stays null until calculateScanRect runs.
     */
    Rect scanRect = null;
    boolean scanned = false;
    /**
     * Cleared when a qmjk code is accepted and when the camera is released.
     */
    boolean decodeEnabled = true;

    /**
     * Created on the main thread, so messages that DecodeRunnable sends from its worker thread are
     * handled there.
     */
    Handler resultHandler = new CaptureHandler(this);

    Runnable autoFocusRunnable = new AutoFocusRunnable(this);


    /**
     * Starts empty. requestFriendRelation reads field 5 of it, so with the empty value it only
     * logs.
     */
    String lastResult ="";

    Camera.PreviewCallback previewCallback = new PreviewFrameCallback(this);
    Camera.AutoFocusCallback autoFocusCallback = new AutoFocusListener(this);
    private Handler inviteHandler=new ResultHandler(this);
    private Handler friendRelationHandler = new FriendFetchHandler(this);
    private ApiCallback friendRequestCallback=new RequestCallback(this);
    private String friendAlias;


    /**
     * Null or empty text does nothing. For a qmjk code, the preview and frame callback are stopped
     * before the type is read. They stay stopped when the type is not a number, which leaves type
     * 0 and falls to the default branch. Example: qmjk,3,ABC opens InviteCodeActivity with
     * inviteCode ABC.
     */
    void handleResult(String rawResult, Bitmap bundle) {
        if(!TextUtils.isEmpty(rawResult)) {
            Log.i(tag, "qrcode result " + rawResult);

        // Field 0 is the prefix; text with no comma yields the whole text here.
        String debug = rawResult.split(",")[0];
            // only codes carrying the app's own prefix are handled
            if (!debug.equals("qmjk")){
                ToastUtil.showToast(this, "无效的二维码");
            }else{
                if(!TextUtils.isEmpty(rawResult)) {
                    decodeEnabled = false;
                    camera.setPreviewCallback(null);
                    camera.stopPreview();
                    int type = 0;
                    try {
                        type = Integer.parseInt(rawResult.split(",")[1]);
                    }catch(Exception e){
                        Log.e(tag, e.toString());
                        ToastUtil.showToast(this, "Scan failed!");
                    }
                    switch (type) {
                        case 1:
                            HealthRecord data  = new HealthRecord();
                            // Payload qmjk,1,token,sex,name,userId, stored as FriendFetchHandler
                            // stores a stranger: field 3 (sex) must parse as an integer.
                            try {
                                // Example: qmjk,1,T,2,N,U7 sets id U7, pulse 2, phone N and token
                                // T. A non-numeric field 3, or fewer than six fields, shows a
                                // toast and leaves without opening anything.
                                data.setId(rawResult.split(",")[5]);
                                data.setPulse(Integer.parseInt(rawResult.split(",")[3]));
                                data.setPhone(rawResult.split(",")[4]);
                                data.setToken(rawResult.split(",")[2]);
                            } catch (Exception e) {
                                Log.e(tag, e.toString());
                                ToastUtil.showToast(this, "Scan failed!");
                                break;
                            }

                            Intent intent = new Intent(this, FriendDetailActivity.class);
                            // The extra type is set to 2 and the record is attached before
                            // FriendDetailActivity starts. This screen then finishes, which also
                            // releases the camera.
                            intent.putExtra("type", 2);
                            intent.putExtra("data",data);
                            startActivity(intent);
                            this.finish();
                            break;
                        case 2:
                            // nothing to open: scan on, as the rescan button does
                            scanned = true;
                            restartButton.performClick();
                            break;
                        case 3:
                            // Field 2 is passed on as the invite code, then this screen finishes.
                            Intent inputInviteCodeIntent = new Intent(CaptureActivity.this, InviteCodeActivity.class);
                            inputInviteCodeIntent.putExtra("inviteCode", rawResult.split(",")[2]);
                            startActivity(inputInviteCodeIntent);
                            this.finish();
                            break;
                        default:
                            break;
                    }
                }
                }
            }

    }



    /**
     * Looks up every view the other setup steps use, so it must run before initListeners and
     * initCamera. The back label comes from the launching intent's backtv extra; an intent with no
     * extras makes getExtras return null, and this throws.
     */
    private void initViews() {
        previewContainer = (FrameLayout) findViewById(R.id.capture_preview);

        addLayout = (RelativeLayout) findViewById(R.id.add_rl);
        scanResult = (TextView) findViewById(R.id.capture_scan_result);
        restartButton = (Button) findViewById(R.id.capture_restart_scan);

        containerLayout = (RelativeLayout) findViewById(R.id.capture_container);
        cropLayout = (RelativeLayout) findViewById(R.id.capture_crop_view);
        scanLine = (ImageView) findViewById(R.id.capture_scan_line);

        backLayout = (RelativeLayout) findViewById(R.id.back_rl);
        backText = (TextView) findViewById(R.id.back_tv);
        backText.setText(this.getIntent().getExtras().getString("backtv"));
    }

    private void initListeners() {
        restartButton.setOnClickListener(new RescanClickListener(this));
        addLayout.setOnClickListener(new PickImageClickListener(this));
        backLayout.setOnClickListener(new BackClickListener(this));
    }

    /**
     * Needs previewContainer and scanLine from initViews. If openDriver fails, the exception is
     * only printed, camera stays null, and that value is still handed to CameraPreview.
     */
    private void initCamera() {
        autoFocusHandler = new Handler();
        cameraManager = new CameraManager(this);
        try {
            cameraManager.openDriver();
        } catch (IOException e) {
            e.printStackTrace();
        }
        camera = cameraManager.getCamera();
        cameraPreview = new CameraPreview(this, camera, previewCallback, autoFocusCallback);
        previewContainer.addView(cameraPreview);

        // The line moves from the top of its parent to 85% of its height over 3 seconds and back,
        // repeating without end.
        TranslateAnimation mAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT,  0.85f);
        mAnimation.setDuration(3000);
        mAnimation.setRepeatCount(-1);
        mAnimation.setRepeatMode(Animation.REVERSE);
        scanLine.startAnimation(mAnimation);
    }

    /**
     * Drops the frame callback before release so no frame arrives after the camera is gone. Nulls
     * the field so the second call, from finish and then onDestroy, does nothing.
     */
    private void releaseCamera() {
        if (camera != null) {
            decodeEnabled = false;
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        }
    }

    /**
     * Resolution x and y are swapped because the preview is shown rotated 90 degrees. Each value
     * is scaled by camera size over container size, multiplying first to keep integer precision.
     * Example: resolution 1920x1080 gives cameraWidth 1080 and cameraHeight 1920. With a 720x1280
     * container and a 480x480 crop at (120, 300), the result is Rect(180, 450, 900, 1170).
     */
    final void calculateScanRect() {
        int cameraWidth = cameraManager.getCameraResolution().y;
        int cameraHeight = cameraManager.getCameraResolution().x;

        // map the crop view's position inside the container onto camera preview coordinates
        int[] location = new int[2];
        cropLayout.getLocationInWindow(location);

        int cameraCurrentlocationX = location[0];
        // Window coordinates include the status bar, so its height is removed to measure from
        // below it.
        int cameraCurrentlocationY = location[1] - getStatusBarHeight();

        int cropWidth = cropLayout.getWidth();
        int cropHeight = cropLayout.getHeight();
        int containerWidth = containerLayout.getWidth();
        int containerHeight = containerLayout.getHeight();

        int x = cameraCurrentlocationX * cameraWidth / containerWidth;
        int y = cameraCurrentlocationY * cameraHeight / containerHeight;

        int width = cropWidth * cameraWidth / containerWidth;
        int height = cropHeight * cameraHeight / containerHeight;

        scanRect = new Rect(x, y, x + width, y + height);
    }

    /**
     * Reads the framework's internal status_bar_height dimension id by reflection and converts it
     * to pixels. Any failure is printed and yields 0, so the scan rect is then not shifted.
     */
    private int getStatusBarHeight() {
        int statusHeight = 0;
        try{
            Class<?>c=Class.forName("com.android.internal.R$dimen");

            Object obj=c.newInstance();
            Field field=c.getField("status_bar_height");
            int x=Integer.parseInt(field.get(obj).toString());
            statusHeight=getResources().getDimensionPixelSize(x);
        }catch(Exception e){
            e.printStackTrace();
        }
        return statusHeight;
    }

    /**
     * Returns null for an empty path or when ZXing finds no valid QR code. The result text is what
     * DecodeRunnable passes on.
     */
    public com.google.zxing.Result decodeQrcode(String path){
        if(TextUtils.isEmpty(path)) return null;
        com.google.zxing.Result rawResult = null;
        Hashtable<com.google.zxing.DecodeHintType , String> hints = new Hashtable<com.google.zxing.DecodeHintType , String>();
        hints.put(com.google.zxing.DecodeHintType.CHARACTER_SET, "UTF8");
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, only the image size is read and decodeFile returns no
        // pixels, so scanBitmap is replaced by the second decode.
        options.inJustDecodeBounds=true;
        scanBitmap = BitmapFactory.decodeFile(path, options); 
        options.inJustDecodeBounds=false;
        // The sample size is the height over 200, at least 1, and any value of 8 or more becomes
        // 4. Example: a 1000-pixel-high image gives 5, 150 gives 0 raised to 1, and 2000 gives 10
        // reduced to 4.
        int sampleSize=(int)(options.outHeight/(float)200);
        if(sampleSize<=0)
            sampleSize=1;
        if(sampleSize >= 8)
            sampleSize = 4;
        options.inSampleSize=sampleSize;
        scanBitmap = BitmapFactory.decodeFile(path, options);
        BitmapLuminanceSource source = new BitmapLuminanceSource(scanBitmap);
        com.google.zxing.BinaryBitmap binaryBitmap = new com.google.zxing.BinaryBitmap(new com.google.zxing.common.HybridBinarizer(source));
        com.google.zxing.qrcode.QRCodeReader reader= new com.google.zxing.qrcode.QRCodeReader();
        try {
            rawResult=reader.decode(binaryBitmap, hints);
            return rawResult;
        } catch (com.google.zxing.NotFoundException e) {
            e.printStackTrace();
        } catch (com.google.zxing.ChecksumException e) {
            e.printStackTrace();
        } catch (com.google.zxing.FormatException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Without a network, only a toast is shown. The reply goes to friendRelationHandler rather
     * than to a callback.
     */
    final void requestFriendRelation() {
        if (!HttpUtil.isNetworkConnected(this.getApplicationContext())) {
            Toast.makeText(this.getApplicationContext(), getString(R.string.common_no_network), Toast.LENGTH_SHORT)
                    .show();
        } else {
            JSONObject data=new JSONObject();
            try {
                data.put("userId", UserPrefs.getInstance(this).getUserId());
                // Field 5 is sent as the friend id. A payload with fewer fields is only logged and
                // nothing is sent.
                data.put("friendId", lastResult.split(",")[5]);
            } catch (JSONException | ArrayIndexOutOfBoundsException e ) {
                Log.e(tag, e.toString());
                return;
            }
            HttpUtil.postJsonWithHandler(this.getApplicationContext(), data, "getFriendRelation.do", friendRelationHandler);
        }
    }

    /**
     * Builds a push whose msg is one comma-joined string: push_type_mymsg, 1, the user's name, a
     * friend request text, the user id, an extra-message label, sex and age. It is sent to
     * friendAlias through UserSession. A JSONException is only printed, and the partly filled
     * parameter is still pushed; the reply goes to friendRequestCallback.
     */
    final void sendFriendRequest() {


        JSONObject parameter=new JSONObject();
        try {
            parameter.put("title","您有一条好友申请消息");
            parameter.put("alias", friendAlias);
            parameter.put("msg",
                    "push_type_mymsg,"+1
                            +","+UserPrefs.getInstance(this).getUsername()
                            +",请求加您为好友,"+UserPrefs.getInstance(this).getUserId()
                            +",附加消息,"+UserPrefs.getInstance(this).getSex()
                            +","+UserPrefs.getInstance(this).getAge());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UserSession.getInstance().pushMessage(parameter, friendRequestCallback);
    }

    /**
     * Releases the camera right after the normal finish, so closing this screen through finish
     * frees it.
     */
    @Override
    public void finish() {
        super.finish();
        releaseCamera();
    }

    /**
     * Only an OK result for request 100 is handled. The picked image's file path is read from the
     * MediaStore DATA column, then decoded on a new thread so the UI thread is not blocked. A
     * failed or null query leaves picturePath empty, which decodeQrcode turns into null and
     * DecodeRunnable into a Scan failed! toast. An empty cursor keeps the previous picturePath.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
    	super.onActivityResult(requestCode, resultCode, intent);
    	if (resultCode != RESULT_OK) {
            return;
        }
    	switch (requestCode) {
		case 100:
            needRestart = true;
			Cursor cursor = null;
			try {
				cursor = CaptureActivity.this.getContentResolver().query(intent.getData(), null, null, null, null);
				if (cursor.moveToFirst()) {
					int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
					picturePath = cursor.getString(columnIndex);
				}
			} catch (Exception e) {
                Log.e(tag, e.toString());
				picturePath = "";
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
			new Thread(new DecodeRunnable(this)).start();
			break;

		default:
			break;
		}
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.activity_capture);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        	View ll = findViewById(R.id.margintopll);
        	ll.setVisibility(View.VISIBLE);
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        initViews();
        initListeners();
        initCamera();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The system can end the screen without finish(); the camera is freed then too.
        releaseCamera();
    }
}
