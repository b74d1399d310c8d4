/*
 * Shows a bottom-anchored dialog of share channels and launches the chosen one. onCreate calls
 * initTargets, which builds the ordered target list, inflates the layout and binds the five rows
 * to one click listener. onItemClick maps a position into that list and calls share. share picks a
 * branch by the target's class name: it shows a download prompt when the needed package is
 * missing, starts an in-app activity, posts a runnable to a handler, or falls back to a system
 * ACTION_SEND. The callback field, or a constructing context that implements ApiCallback, receives
 * code 1 from the paths that report success, and the other methods help download, scale and encode
 * images.
 */
package com.jallario.chart.view;

import com.jallario.gh.manager.ApiCallback;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Patterns;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.jallario.gh.R;
import com.jallario.guardhealth.activity.WeiboSharActivit;
import com.jallario.gh.friendcircle.PublishedActivity;
import com.jallario.gh.manager.MainHandler;
import com.jallario.gh.util.ToastUtil;
import com.sina.weibo.sdk.api.share.IWeiboHandler;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class AndroidShare extends Dialog implements AdapterView.OnItemClickListener{

	/**
	 * Default share text, replaced by the three-argument constructor and handed to share by
	 * onItemClick.
	 */
	String text = "分享了...哈哈";
	
	String imagePath;
	
	/**
	 * When set, success reports go here instead of to a context that implements ApiCallback.
	 */
	ApiCallback callback;
	
	/**
	 * Optional extra for the publishing activity; the empty default means no extra is put on the
	 * intent.
	 */
	private String extraShare = "";
	
	/**
	 * Filled by initTargets; onItemClick picks from it by position, so the insertion order there
	 * decides which target each position means.
	 */
	List<ShareTarget> shareTargets;
	
	private float density;

	int mode;
	
	/**
	 * Created on the constructing thread, so runnables posted to it run on that thread's looper.
	 */
	Handler handler = new Handler();
	
	/**
	 * Built during field initialisation, before the constructor body assigns context, and posted
	 * by onCreate with a one-second delay.
	 */
	Runnable delayedShow = new SharePoller(this);
		
	public AndroidShare(Context ctx) {
		super(ctx, R.style.shareDialogTheme);
		this.context = ctx;
	}
	
	/**
	 * 分享
	 * @param text 分享文字
	 * @param imgPath 图片的网络地址或本地路径
	 */
	public AndroidShare(Context ctx, String text, String imgPath){
		// imgPath must not be null, since it is matched directly. A string matching the web-URL
		// pattern is fetched on a new thread and imagePath is not set here; any other string is
		// stored as a local path unchanged.
		super(ctx, R.style.shareDialogTheme);
		this.text = text;
		context = ctx;
		
		//判断imgPath是网络地址还是本地路径:
		//imgPath指向一个网络文件
		if(Patterns.WEB_URL.matcher(imgPath).matches()){
			new Thread(new ShareFetchRunnable(this,  imgPath)).start();
		} else {
			imagePath = imgPath;
		}	
	}
	
	/**
	 * Encodes as JPEG at quality 100 only to measure the size in whole kilobytes. Above 400 KB
	 * both sides are divided by the square root of size/400, so the pixel count drops by that
	 * factor: 1600 KB gives ratio 4 and a 2000x1500 bitmap becomes 1000x750. At or below 400 KB
	 * the same bitmap comes back.
	 */
	Bitmap compressToLimit(Bitmap bitmap){
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
		byte[] bytes = stream.toByteArray();
		long len = bytes.length / 1024;
		if(len > 400){
			double ratio = (double) len / 400;
			return scaleBitmap(bitmap, bitmap.getWidth() / Math.sqrt(ratio), bitmap.getHeight() / Math.sqrt(ratio));
		} else
			return bitmap;
	}
	
	/** 
	 * 将bitmap缩放至指定的宽、高
	 */ 
	public static Bitmap scaleBitmap(Bitmap bm, double newWidth, double newHeight){ 

		// Scale factors are target size over current size, e.g. 1000x800 to 500x400 gives 0.5 on
		// both axes; createBitmap applies the matrix to the whole source with filtering and
		// returns a new bitmap.
		int width = bm.getWidth(); 
		int height = bm.getHeight(); 

		// 计算缩放比例 
		float scaleWidth = (float)newWidth / width; 
		float scaleHeight = (float)newHeight / height; 

		// 取得想要缩放的matrix参数 
		Matrix matrix = new Matrix(); 
		matrix.postScale(scaleWidth, scaleHeight); 

		// 得到新的图片 
		Bitmap newbm = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true); 

		return newbm; 
	}
	
	/**
	 * 屏幕方向：0 竖屏，1 横屏
	 */
	public int getOrientation(){
		Display dis = getWindow().getWindowManager().getDefaultDisplay();
		Point point = new Point();
		dis.getSize(point);
		// A square screen, with x equal to y, counts as portrait.
		if (point.x <= point.y) {
			//竖屏
			return 0;
		}
		//横屏
		return 1;
	}

	public String downloadImage(String url, File dir) throws IOException{
		//用url的哈希值加服务器文件名后缀作为本地文件名
		int dot = url.lastIndexOf(".");
		String name = String.valueOf(url.hashCode()) + ((dot < 0 || url.indexOf('/', dot) >= 0) ? "" : url.substring(dot));
		File file = new File(dir, name);
		// A file already stored under that name is returned without a network request.
		if(!file.exists()){
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			try {
				conn.setConnectTimeout(5000);//5s超时
				conn.setRequestMethod("GET");
				conn.setDoInput(true);
				int code = conn.getResponseCode();
				// Any status other than 200 returns null without creating a file.
				if(code == 200){
					InputStream is = conn.getInputStream();
					// Bytes go to a .tmp file first and are renamed into place after both streams
					// close, so the final name appears only for a complete download; a failed
					// rename throws.
					File tmp = new File(dir, name + ".tmp");
					try {
						FileOutputStream fos = new FileOutputStream(tmp);
						try {
							byte[] buffer = new byte[1024];
							int len = 0;
							while((len=is.read(buffer)) != -1){
								fos.write(buffer, 0, len);
							}
						} finally {
							fos.close();
						}
					} finally {
						is.close();
					}
					if(!tmp.renameTo(file)){
						throw new IOException("cannot store " + file.getAbsolutePath());
					}
					return file.getAbsolutePath();
				} else
					return null;
			} finally {
				// Runs on every path, including the null return and exceptions.
				conn.disconnect();
			}
		} else {
			return file.getAbsolutePath();
		}
	}
	
	/**
	 * 创建分享用的目录（优先使用外部存储，否则使用缓存目录）
	 */
	final File getShareDir() {
		File shareDir = null;
		String state = Environment.getExternalStorageState();
		// With mounted external storage the hidden directory sits at its root, otherwise under the
		// app cache directory; both are named by a dot plus the package name and are created if
		// absent.
		if (state.equals(Environment.MEDIA_MOUNTED)) {
			shareDir = new File(Environment.getExternalStorageDirectory()
					+ "/." + getContext().getPackageName());
		} else {
			shareDir = new File(getContext().getCacheDir().getAbsolutePath()
					+ "/." + getContext().getPackageName());
		}
		if (shareDir != null && !shareDir.exists()) {
			shareDir.mkdirs();
		}
		return shareDir;
	}
	
	//在名称后追加当前时间戳，防止重名
	String appendTimestamp(String path) {
		// A null path yields only the millisecond count.
		if (null == path) {
			return String.valueOf(System.currentTimeMillis());
		} else {
			return path + System.currentTimeMillis();
		}
	}
	
	private void shareViaSystem(Context ctx, String emailSubject, String text, String imagePath, ShareTarget target){		
		Intent intent = new Intent(Intent.ACTION_SEND);
		
		// A null or empty image path sends plain text.
		if(imagePath == null || imagePath.equals("")){
			intent.setType("text/plain");
		} else {
			File file = new File(imagePath);
			// The image is attached as a file URI and typed image/png whatever its real format.
			if (file != null && file.exists() && file.isFile()){
				intent.setType("image/png");
				Uri u = Uri.fromFile(file);
				intent.putExtra(Intent.EXTRA_STREAM, u);
			}
		}
		
		//设置主题
		intent.putExtra(Intent.EXTRA_SUBJECT, emailSubject);
		intent.putExtra(Intent.EXTRA_TEXT, text);
		// NEW_TASK is needed because ctx may not be an Activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// A target with a package name is launched directly by component; an empty package name
		// opens the system chooser titled with the subject.
		if(!target.packageName.isEmpty()){
			intent.setComponent(new ComponentName(target.packageName, target.className));
			ctx.startActivity(intent);
		} else {
			ctx.startActivity(Intent.createChooser(intent, emailSubject));
		}
		// Success (1) is reported as soon as the activity is started, not when the share finishes.
		// An explicit callback wins over a context that implements ApiCallback.
		if (callback != null) {
			callback.onResponse(1, null);
		} else if (context instanceof ApiCallback) {
			((ApiCallback) context).onResponse(1, null);
		}
		
	}
	
	/**
	 * 构建分享弹窗
	 */
	void initTargets(Context ctx) {
		DisplayMetrics displayMetrics = new DisplayMetrics();

		//获取当前屏幕密度
		density = ctx.getResources().getDisplayMetrics().density;
		

		//分享渠道
		shareTargets =  new ArrayList<ShareTarget>();
		// The order of these five adds decides which target each position in onItemClick selects.
		shareTargets.add(new ShareTarget("", "com.tencent.mm.ui.tools.ShareImgUI", "com.tencent.mm")); //分享给微信朋友
		shareTargets.add(new ShareTarget("", "com.tencent.mm.ui.tools.ShareToTimeLineUI", "com.tencent.mm")); //分享到微信朋友圈
		shareTargets.add(new ShareTarget("", "com.tencent.mobileqq.activity.JumpActivity", "com.tencent.mobileqq"));//分享到QQ
		shareTargets.add(new ShareTarget("", "com.sina.weibo.EditActivity", "com.sina.weibo")); //新浪微博
		shareTargets.add(new ShareTarget("", "com.jallario.gh.activity.PublishDynamicActivity", "com.jallario.share")); //发布康盟圈
		
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// Must precede the findViewById calls below, which look up views in this layout.
		setContentView(R.layout.choose_share);
		
		LinearLayout shareChartLayout = (LinearLayout) findViewById(R.id.share_wechart);//点击[微信好友]
		LinearLayout shareFriendLayout = (LinearLayout) findViewById(R.id.share_friend);//点击[朋友圈]
		LinearLayout shareQQLayout = (LinearLayout) findViewById(R.id.share_qq);//点击[QQ好友]
		LinearLayout shareWeiboLayout = (LinearLayout) findViewById(R.id.share_weibo);//点击[分享到新浪微博]
		LinearLayout sharefriendcircleLayout = (LinearLayout) findViewById(R.id.share_friendcircle);//分享到康盟圈
		// All five rows share clickListener, which is already set by field initialisation when
		// onCreate reaches here.
		shareChartLayout.setOnClickListener(clickListener);
		shareFriendLayout.setOnClickListener(clickListener);
		shareQQLayout.setOnClickListener(clickListener);
		shareWeiboLayout.setOnClickListener(clickListener);
		sharefriendcircleLayout.setOnClickListener(clickListener);
		
		Window window = getWindow();//得到对话框的窗口．
		WindowManager.LayoutParams wl = window.getAttributes();
		// Zero decor padding and MATCH_PARENT width make the dialog span the full screen width;
		// height wraps the content.
		window.getDecorView().setPadding(0, 0, 0, 0);
		wl.width = WindowManager.LayoutParams.MATCH_PARENT;
		wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(wl);

	}
	
	/**
	 * 检查微信是否安装
	 */
	public boolean isWeixinAvilible(Context context) {
		final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
		// Scans every installed package for an exact name match; false when the list is null or
		// nothing matches.
		List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
		if (pinfo != null) {
			for (int i = 0; i < pinfo.size(); i++) {
				String pn = pinfo.get(i).packageName;
				if (pn.equals("com.tencent.mm")) {
					return true;
				}
			}
		}
		return false;
	}
	
	/**
     * 检查当前设备是否安装了新浪微博客户端。
     * 
     * @param then
     *            the Context the queries the package manager.
     * 
     * @return true:若以安装，false：如果未安装
     */
    public boolean isWeiboInstalled(Context then) {
    	// Names are lower-cased with the English locale before comparison; the loop returns false
    	// once the iterator is exhausted.
    	PackageManager pm = then.getApplicationContext().getPackageManager();
        if (pm != null) {
            // 查询所有已经安装的应用程序
        	List<PackageInfo> packages = pm.getInstalledPackages(0);
            ArrayList<String> packageNames = new ArrayList<String>();
            // 新浪微博包名
            packageNames.add("com.sina.weibo");
            Iterator<PackageInfo> iterator = packages.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    return false;
                }
                if (packageNames.contains(iterator.next().packageName.toLowerCase(Locale.ENGLISH)))
                    return true;
            }
        }
        return false;
    }
    
    /**
     * Context given to the constructor, read as this.context by share for the Activity and
     * ApiCallback checks.
     */
    Context context;
   
    /**
     * 按分享渠道分享
     */
    public void share(Context context, String emailSubject, String text, String imagePath, ShareTarget target) {
            // The branch is chosen by exact class-name string. Here context is the parameter used
            // for prompts and launches, this.context is the one the dialog was built with, and
            // getContext() is the dialog's own context used for install checks.
            if (target.className.equals("com.sina.weibo.EditActivity")) {//=======分享到新浪微博
            	boolean installed = isWeiboInstalled(getContext());
				// When the package is missing, a prompt with confirm and cancel buttons is shown
				// and the method returns before any success report.
				if (!installed) {//不存在新浪微博应用
					//弹框提示
					AlertDialog.Builder dialog = new AlertDialog.Builder(context);
					dialog.setTitle("提示")
							.setMessage("您还没有安装新浪微博，是否前往浏览器下载？")
							.setPositiveButton("确定", new WeiboDownloadClickListener(this))
							.setNegativeButton("取消", new ShareCloseClickListener(this))
							.show();
					return;
				}
				// The extra type separates this branch (0) from the next one (1), which starts the
				// same activity.
				Intent intent = new Intent(context, WeiboSharActivit.class);
				intent.putExtra("imgPath", imagePath);
				intent.putExtra("type", 0);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
				
				if (callback != null) {
					callback.onResponse(1, null);
				} else if (this.context instanceof ApiCallback) {
					((ApiCallback) this.context).onResponse(1, null);
				}
			} else if(target.className.equals("com.qzone.ui.operation.QZoneMoodActivity")){//=======分享到QQ空间
			
				Intent intent = new Intent(context, WeiboSharActivit.class);
				intent.putExtra("imgPath", imagePath);
				intent.putExtra("type", 1);
				context.startActivity(intent);
				
			} else if (target.className.equals("com.jallario.gh.activity.PublishDynamicActivity")) {//=====康盟圈
				
				// The image path travels as data; share is added only when setExtraShare gave a
				// non-empty value.
				Intent intent = new Intent(context, PublishedActivity.class);
				intent.putExtra("data", imagePath);
				if (!TextUtils.isEmpty(extraShare)) {
					intent.putExtra("share", extraShare);
				}
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			} else if (target.className.equals("com.tencent.mm.ui.tools.ShareImgUI")) {// ----微信好友
				// 判断微信是否安装
				boolean installed = isWeixinAvilible(getContext());
				if (!installed) {
					// 弹框提示
					AlertDialog.Builder dialog = new AlertDialog.Builder(
							context);
					dialog.setTitle("提示")
							.setMessage("您还没有安装微信，是否前往浏览器下载？")
							.setPositiveButton("确定", new WeixinTemplateClickListener(this))
							.setNegativeButton("取消", new ShareDialogClickListener(this))
							.show();
				} else {
					// This channel needs this.context to be an Activity; otherwise a runnable is
					// posted instead. The next branch differs only in scene 1 and its runnables.
					if (this.context instanceof Activity) {
						postShare(this.context, 0, imagePath);
						Log.i("AndroidShare", "share from an activity");
					} else {
						handler.post(new ShowShareErrorRunnable(this));
					}
				}
			} else if (target.className
					.equals("com.tencent.mm.ui.tools.ShareToTimeLineUI")) {// ----微信朋友圈
				// 判断微信是否安装
				boolean installed = isWeixinAvilible(getContext());
				if (!installed) {
					// 弹框提示
					AlertDialog.Builder dialog = new AlertDialog.Builder(
							context);
					dialog.setTitle("提示")
							.setMessage("您还没有安装微信，是否前往浏览器下载？")
							.setPositiveButton("确定", new WeixinDownloadClickListener(this))
							.setNegativeButton("取消", new ShareDismissClickListener(this))
							.show();
				} else {
					if (this.context instanceof Activity) {
						postShare(this.context, 1, imagePath);
					} else {
						handler.post(new ShareNotActivityToast(this));
					}
				}
			} else if (target.className
					.equals("com.tencent.mobileqq.activity.JumpActivity")) {// ---QQ好友
				//查询本地是否有QQ客户端
				if (isPackageInstalled(getContext(), "com.tencent.mobileqq")) {
					if(this.context instanceof Activity){
						// The bundle carries the local image path, an app label and req_type 5,
						// and goes to the shared MainHandler instance, not this dialog's handler.
						Bundle bundle = new Bundle();
					    bundle.putString("imageLocalUrl", imagePath);
					    bundle.putString("imageLocalUrl", imagePath);
					    bundle.putString("appName", "全民健康");
					    bundle.putInt("req_type", 5);
					    MainHandler.getInstance().post(new QqShareRunnable(this, bundle));
					    
					} else{
						ToastUtil.showToast(this.context, "share not from an activity");
					}
				} else {
					//弹框提示
					AlertDialog.Builder dialog = new AlertDialog.Builder(context);
					dialog.setTitle("提示")
							.setMessage("您还没有安装QQ，是否前往浏览器下载？")
							.setPositiveButton("确定", new QqDownloadClickListener(this))
							.setNegativeButton("取消", new ShareCancelClickListener(this))
							.show();
				}
			} else {
				// Any class name not matched above goes through the system ACTION_SEND path.
				shareViaSystem(context, emailSubject, text, imagePath, target);
			}
		
	}
    
	public void setExtraShare(String extra) {
		extraShare = extra;
	}

    /**
     * 判断指定应用是否已安装
     */
    public boolean isPackageInstalled(Context context,String packageName){
        boolean installed = false;
        try {
            // An absent package throws NameNotFoundException and leaves installed false;
            // GET_UNINSTALLED_PACKAGES also accepts a package uninstalled with its data kept.
            context.getPackageManager().getApplicationInfo(packageName,
                    PackageManager.GET_UNINSTALLED_PACKAGES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return installed;
    }
	
	private void postShare(Context mContext, int scene, String imagePath) {
		// Posting means the runnable starts after the current message finishes.
		handler.post(new WeixinImageShareRunnable(this, mContext, imagePath, scene));
	}
	
	
	public byte[] bitmapToPng(Bitmap source, boolean compress) {
		ByteArrayOutputStream stream = null;
		try {
			stream = new ByteArrayOutputStream();
			// PNG is lossless, so quality 100 does not change the bytes. When compress is true the
			// source is recycled after encoding and the caller must not draw it again.
			source.compress(Bitmap.CompressFormat.PNG, 100, stream);
			if (compress) {
				source.recycle();
				source = null;
			}
			return stream.toByteArray();
		} finally {
			try {
				stream.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	private View.OnClickListener clickListener = new ShareTargetClickListener(this);
	
	/**
	 * 微博分享回调
	 */
	private IWeiboHandler.Response weiboResponse = new WeiboResponseHandler(this);
	

	/**
	 * initTargets runs here because it calls setContentView and reads the window; afterwards the
	 * window is pinned to the bottom, delayedShow is queued for one second later and a dismiss
	 * listener is set.
	 */
	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initTargets(getContext());
		getWindow().setGravity(Gravity.BOTTOM);
		handler.postDelayed(delayedShow, 1000L);
		setOnDismissListener(new ShareDismissCleanupListener(this));
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// position must lie within the list built by initTargets; the subject is a fixed string.
		ShareTarget target = shareTargets.get(position);
		share(this.getContext(), "分享到...", text, imagePath, target);
	}
	
	@Override public void show() {
		super.show();
	}
	
}
