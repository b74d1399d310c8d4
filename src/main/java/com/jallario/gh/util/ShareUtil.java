/*
 * Captures screen content as bitmaps and starts threads that write them to a PNG path under the
 * app cache directory for sharing. Each share entry point first rebuilds the static sharePath from
 * the cache directory and TimeUtil's current date-time. It then captures the decor view, a
 * ScrollView or an inflated QR-code layout, and passes the bitmap and path to one of three thread
 * classes. State lives in static fields, so every instance and caller overwrites the same
 * sharePath, appContext, shareCallback and shareListener, and the latest share call sets the path.
 */
package com.jallario.gh.util;

import com.jallario.gh.manager.ApiCallback;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jallario.gh.R;
import com.jallario.gh.base.AppConstants;
import com.jallario.chart.view.AndroidShare;
import com.jallario.chart.view.ShareTarget;

import java.io.File;

public class ShareUtil {

	/**
	 * Reassigned by every share method, so it holds the path of the most recent image.
	 */
	static String sharePath = AppConstants.cacheDir;
	private static final String runnerPath = AppConstants.cacheDir+"runner.png";
	static final String TAG = ShareUtil.class.getSimpleName();
	static Context appContext;
	static ShareTarget shareCallback;
	
	/**
	 * Created when the class is first loaded, so it binds to that thread's Looper, which must
	 * exist at that moment.
	 */
	static Handler handler = new Handler();
	
	private static ApiCallback shareListener;
	
	/**
	 * Instances hold no state of their own; this only overwrites the static appContext.
	 */
	public ShareUtil(Context context){
		appContext = context;
	}
	
	/**
	 * The context argument is not used; the capture depends only on the view.
	 */
	public static Bitmap captureScrollView(Context context, ScrollView view) {
		return drawScrollViewBitmap(view);
	}
	
	public static Bitmap drawScrollViewBitmap(ScrollView scrollView){
		int h = 0;
	    Bitmap bitmap ;
	    // 获取ScrollView实际高度
	    for (int i = 0; i < scrollView.getChildCount(); i++) {
			h += scrollView.getChildAt(i).getHeight();
			scrollView.getChildAt(i).setBackgroundColor(
					Color.parseColor("#ffffff"));
		}
	    // 创建对应大小的bitmap
	    bitmap = Bitmap.createBitmap(scrollView.getWidth(), h,
				Bitmap.Config.RGB_565);
	    final Canvas canvas = new Canvas(bitmap);
	    scrollView.draw(canvas);
		return bitmap;
	}
	
	public static void shareScreenshot(Activity activity){

		// This reassigns the shared path from the cache directory.
		sharePath = AppConstants.cacheDir+TimeUtil.getCurrentDateTime()+".png";

		Intent intent = new Intent(Intent.ACTION_SEND, null);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		
		//设置分享的文件的类型
		intent.setType("text/plain");
		
		// The save starts before the dialog is created and shown, and both use the same sharePath.
		Bitmap drawScrollViewBitmap = captureWindow(activity);
		saveBitmapAsync(drawScrollViewBitmap, sharePath);
		
		
		new AndroidShare(activity, "app推荐", sharePath).show();
	}
	public static void shareScreenshotTo(Activity activity,int shareTo){
		// No dialog is shown here; the activity, share target code, bitmap and path all go to
		// BitmapSaveActivityThread.
		sharePath = AppConstants.cacheDir+TimeUtil.getCurrentDateTime()+".png";
		Bitmap drawScrollViewBitmap = captureWindow(activity);
		startShareImageTask(activity,shareTo, drawScrollViewBitmap, sharePath);
		
	}
	
	private static void startShareImageTask(Activity activity ,int shareTo,Bitmap bitmap, String imagePath){
		BitmapSaveActivityThread mBitmapSavehread = new BitmapSaveActivityThread(imagePath, bitmap,activity ,shareTo);
		mBitmapSavehread.start();
	}


	public static void setAppContext(Context context){
		appContext = context;
	}
	
	
	public static void shareScrollView(Context context, ScrollView v, ShareTarget shareTarget){
		//生成的图片文件在退出时删除
		String currentDateTime = TimeUtil.getCurrentDateTime().replace(" ", "").replace(":", "");
		// Spaces and colons are stripped, and only the last eight characters of the date-time
		// string name the file. deleteOnExit registers it for removal when the VM exits normally.
		sharePath = AppConstants.cacheDir+currentDateTime.substring(currentDateTime.length()-8,currentDateTime.length())+".png";
		File shareFile = new File(sharePath);
		shareFile.deleteOnExit();
		
		// The callback and context are stored in statics before the save thread starts, replacing
		// those from any earlier share.
		shareCallback = shareTarget;
		appContext = context;
		Bitmap bitmap = captureScrollView(context, v);
		saveBitmapAsync(bitmap, sharePath);
		
	}
	public static void shareTextWithImage(Context context, String share_content){
		sharePath = AppConstants.cacheDir+TimeUtil.getCurrentDateTime()+".png";
		AndroidShare androidShare = new AndroidShare(context, "app推荐", sharePath);
		androidShare.setExtraShare(share_content);
		androidShare.show();
		// The cast requires an Activity; any other Context throws ClassCastException. The dialog
		// is shown before the window is captured.
		saveQrBitmapAsync(captureWindow((Activity) context), sharePath);
	}
	
	private static void saveBitmapAsync(final Bitmap bitmap, final String path){
		BitmapSaveShareThread saveThread = new BitmapSaveShareThread(path, bitmap);
		saveThread.start();
	}

	public static void setShareListener(ApiCallback callback){
		shareListener = callback;
	}
	
	private static Bitmap captureWindow(Activity activity){
		View view = activity.getWindow().getDecorView();  
		view.setDrawingCacheEnabled(true); 
		view.buildDrawingCache();
		
		Bitmap cacheBitmap = view.getDrawingCache();
		
		// 获取状态栏高度  
		Rect frame = new Rect();  
		activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		int top = frame.top;
		Log.i("TAG", top+"");
		// 获取屏幕长和高  
		int width = DensityUtil.getScreenWidth(activity);
		int height = DensityUtil.getScreenHeight(activity);  
		// 去掉状态栏  
		Bitmap b = Bitmap.createBitmap(cacheBitmap, 0, top, width, height - top); 
		// The crop must be taken before this call, since destroying the cache recycles cacheBitmap.
		view.destroyDrawingCache();  
		
		return b;
	}
	
	/**
	 * 分享app二维码
	 * @param context
	 */
	public static void shareQrCode(Context context){
		sharePath = AppConstants.cacheDir+TimeUtil.getCurrentDateTime()+".png";
		AndroidShare androidShare = new AndroidShare(context, "app推荐", sharePath);
	        // The dialog is shown before the QR bitmap is built and its save is started; both
	        // refer to the same sharePath.
	        androidShare.show();

		Bitmap qrbmp = createQrCodeBitmap(context);
		saveQrBitmapAsync(qrbmp, sharePath);
	}
	
	/**
	 * Uses BitmapSaveThread, a different class from the BitmapSaveShareThread used by
	 * saveBitmapAsync.
	 */
	private static void saveQrBitmapAsync(final Bitmap bitmap, final String path){
		BitmapSaveThread saveThread = new BitmapSaveThread(path, bitmap);
		saveThread.start();
	}
	
	public static Bitmap createQrCodeBitmap(Context context) {
		// The layout is inflated with no parent, measured at exactly the display size and laid out
		// at the origin, so it can draw without being attached to a window.
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.activity_qrcode, null);
		TextView tv = (TextView) view.findViewById(R.id.share_text);
		TextView appVersionTv = (TextView) view.findViewById(R.id.app_version);
		tv.setText("请长按识别此二维码");
		PackageManager manager = context.getApplicationContext().getPackageManager();
		String version;
		try {
			PackageInfo info = manager.getPackageInfo(context.getApplicationContext().getPackageName(), 0);
			version = info.versionName;
			appVersionTv.setText("V"+version);
		} catch (PackageManager.NameNotFoundException e) {
			Log.e(TAG, e.toString());
		}
		
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);  
		int width = wm.getDefaultDisplay().getWidth();  
		int height = wm.getDefaultDisplay().getHeight();  
		int widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);  
		int heightSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);  
		view.measure(widthSpec, heightSpec);  
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());  
		
		//生成绘图缓存  
		view.buildDrawingCache();
		// The returned bitmap is the view's own drawing cache, not a copy, so it stays owned by
		// that detached view.
		Bitmap bitmap = view.getDrawingCache();
		
		return bitmap;
	}
	
	
	
}
