/*
 * Builds app cache paths, reads asset text, and turns pulse-wave samples into two text files that
 * are handed off for upload on a background thread. saveWaveData makes sure the light cache
 * directory exists and takes one timestamp prefix. It then writes column 0 of each sample to an
 * "ir" file and column 1 to a "red" file, and passes the files it wrote to uploadFiles. The static
 * cachePath is set only by the Context constructor, so getImageCachePath relies on that
 * constructor having run when no external storage is mounted.
 */
package com.jallario.gh.util;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.jallario.gh.base.AppConstants;
import com.jallario.gh.base.TraceLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FileUtil {
	/** 如果有SD卡 */
	private static String externalPath = Environment.getExternalStorageDirectory().getPath();
	
	/** 没sd卡的 应用内部存储地址 */
	private static String cachePath = null;

	protected static final String TAG = FileUtil.class.getSimpleName();
	
	private String cacheDir;
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-sss");
	
	
	/******************************** 文件存放地址 ************************************/

	public FileUtil() {
		super();
	}

	public FileUtil(Context context) {
		boolean sdStatus = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
		// External cache when storage is mounted, otherwise internal cache; cacheDir is set only
		// here.
		cacheDir = sdStatus ? context.getExternalCacheDir().getAbsolutePath()
				: context.getCacheDir().getAbsolutePath();
		cachePath = context.getCacheDir().getPath();// 内部存储
	}
	
	/**
	 * Maps a channel index to a file-name suffix: 1 gives "ir", 2 gives "red", and any other value
	 * gives an empty string.
	 */
	private String getSuffix(int type) {
		String suffix = "";
		switch (type) {
		case 1:
			suffix = "ir";
			break;
		case 2:
			suffix = "red";
			break;
		default:
			break;
		}
		return suffix;
	}

	/**
	 * Returns the whole asset decoded with the platform default charset, or null if opening or
	 * reading throws; the finally block closes the input even when reading stops part-way.
	 */
	public static String readAssetFile(Context context, String name) {
		String content = null;
		ByteArrayOutputStream bo = null;
		InputStream input = null;
		try {
			input = context.getAssets().open(name);
			if (input != null) {
				byte[] buffer = new byte[1024];
				int length = 0;
				bo = new ByteArrayOutputStream();
				while ((length = input.read(buffer)) != -1) {
					bo.write(buffer, 0, length);
				}
				input.close();
				bo.close();
				content = new String(bo.toByteArray());
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (input != null) {
				try {
					input.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return content;
	}

	/**
	 * Returns the formatted current time followed by an underscore; saveWaveData calls it once, so
	 * both files of one batch share the prefix.
	 */
	private String timestampPrefix() {
		String nowTime = dateFormat.format(new Date());
		String currentCacheDir = new StringBuilder(nowTime).append("_")
				.toString();
		return currentCacheDir;
	}

	
	// 设置缓存图片路径 有内存卡时存放在sdcard 否则放在内存存储中
	public String getImageCachePath() {
		boolean sdStatus = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
		return sdStatus ? externalPath + "/gh/ImageCache" : cachePath + "/gh/ImageCache";
	}
	
	/**
	 * Deletes each direct entry of a directory and then the path itself; a plain file is deleted
	 * directly, a missing path does nothing, and delete results are not checked.
	 */
	public void deleteRecursive(String path) {
		File f = new File(path);
		if (f.exists()) {
			if (f.isDirectory()) {
				String[] files = f.list();
				for (int i = 0; i < files.length; i++) {
					File file = new File(f, files[i]);
					file.delete();
				}
			}
			f.delete();
		}

	}
	
	public void uploadFiles(final List<File> fileList, final Context context) {
		// Starts a new thread per call and returns at once, before the FileUploadTask runs.
		Thread thread = new Thread(new FileUploadTask(this, fileList, context));
		thread.start();
	}
	
	
	// 保存脉搏波数据
	public void saveWaveData(List<double[]> datalist, String deviceId, Context context) {
		if (datalist.size() == 0) {
			TraceLog.logWithCaller("脉搏波数据上传异常，datalist.size=0");
			return;
		}
		String lightCacheDir = AppConstants.lightCacheDir;
		String content = null;
		File file = null;
		File root_cache = new File(lightCacheDir);
		 if (!root_cache.exists()) {
			 root_cache.mkdir();
         }

        // mkdir creates only the last directory and gives up if a parent is missing; mkdirs then
        // creates the whole chain.
        if (!root_cache.exists()){
             root_cache.mkdirs();
         }
		String prefixCacheDir = timestampPrefix();
		List<File> fileList = new ArrayList<File>();

		for (int i = 1; i < 3; i++) {
			String fileType = getSuffix(i);
			// Example: prefix "<time>_" gives "<time>_ir.txt" for i = 1 and "<time>_red.txt" for i
			// = 2.
			String fileName = new StringBuilder(prefixCacheDir).append(fileType).toString();
			fileName = new StringBuilder(fileName).append(".txt").toString();
			TraceLog.logWithCaller("fileName---" + fileName);
			file = new File(root_cache.getPath() + "/"+ fileName);
			try {
				if (!file.exists()) {
					file.createNewFile();
				}
				// Opening the stream truncates an existing file, so a name collision replaces its
				// old contents.
				FileOutputStream out = new FileOutputStream(file);
				try {
				int size = datalist.size();
				for (int j = 0; j < size; j++) {
					String end = "\r\n";
					// One value per line with CRLF endings; a sample {1.5, 2.0} adds "1.5\r\n" to
					// the ir file and "2.0\r\n" to the red file, so each array needs at least two
					// elements.
					switch (i) {
					case 1:
						content = "";
						content = datalist.get(j)[0] + end;
						break;
					case 2:
						content = "";
						content = datalist.get(j)[1] + end;
						break;
					default:
						content = "";
						break;
					}
					out.write(content.getBytes("UTF-8"));
				}
				} finally {
					out.close();
				}
				// Reached only when writing finished without an IOException, so a file that failed
				// is logged and left out of the upload.
				fileList.add(file);
			} catch (IOException e) {
				Log.e(TAG, e.toString());
			}
		}
		if (fileList.size() > 0)
			uploadFiles(fileList, context);
	}
	
	// 清除缓存
	public void clearImageCache() {
		// Same one-level deletion as deleteRecursive, applied to whatever getImageCachePath
		// returns now.
		File f = new File(getImageCachePath());
		if (f.exists()) {
			if (f.isDirectory()) {
				String[] files = f.list();
				for (int i = 0; i < files.length; i++) {
					File file = new File(f, files[i]);
					file.delete();
				}
			}
			f.delete();
		}
	}
	
	/******************************** end ************************************/
	
	
	
}
