/*
 * Opens local or network files in another app through an ACTION_VIEW intent, and builds storage
 * paths for saved images. Both open paths go through getOpenTypeIntent, which guesses a MIME type
 * from the extension returned by getFileExtensionFromUrl when none is given. Problems the user can
 * fix, such as a missing file or no app for the type, show a Toast. Only null arguments throw.
 */
package com.eltetor.integrate.sdk.common.utils.file;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.eltetor.integrate.sdk.common.utils.log.LogUtil;

import java.io.File;

/** 文件工具类. */
public class FileUtils {

	/** use another app to open a local file. */
	public static void openFile(Context ctx, String filePath) throws IllegalArgumentException {
		openFile(ctx, filePath, null);
	}

	/** use another app to open a local file. */
	public static void openFile(Context ctx, String filePath, String fileMimeType) throws IllegalArgumentException {
		if (ctx == null) {
			throw new IllegalArgumentException("argument ctx is null.");
		}
		if (filePath == null) {
			throw new IllegalArgumentException("argument path is null.");
		}
		// A missing file or a directory shows a Toast and returns without throwing.
		if (!isFile(filePath)) {
			String msg = "Can't open this file. Path :" + filePath + ", is not a file path, or file not exists.";
			Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show();
		} else {
			Intent intent = getOpenTypeIntent(filePath, fileMimeType);
			try {
				// use another app to open this file.
				ctx.startActivity(intent);
			} catch (Exception e) {
				String msg = "Cannot open file.";
				Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show();
			}
		}
	}

	/** use another app to open a network file. */
	public static void openNetWorkFile(Context ctx, String url) throws IllegalArgumentException {
		openNetWorkFile(ctx, url, null);
	}

	/** use another app to open a network file. */
	public static void openNetWorkFile(Context ctx, String url, String fileMimeType) {
		if (ctx == null) {
			throw new IllegalArgumentException("argument ctx is null.");
		}
		if (url == null) {
			throw new IllegalArgumentException("argument url is null.");
		}
		// Unlike openFile, the URL is not checked for existence and is parsed as given.
		Intent intent = getOpenTypeIntent(url, fileMimeType, true);
		try {
			// use another app to open this file.
			ctx.startActivity(intent);
		} catch (Exception e) {
			String msg = "Cannot open this network file.";
			Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show();
		}
	}

	public static Intent getOpenTypeIntent(String filePath, String fileMimeType) {
		return getOpenTypeIntent(filePath, fileMimeType, false);
	}

	public static Intent getOpenTypeIntent(String filePath, String fileMimeType, boolean isNetWorkFile) {
		if (TextUtils.isEmpty(fileMimeType)) {
			fileMimeType = getFileMimeType(filePath);
		}
		Intent intent = new Intent();
		// NEW_TASK is needed because ctx may be an application or service context rather than an
		// Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(Intent.ACTION_VIEW);
		Uri uri;
		if (isNetWorkFile) {
			uri = Uri.parse(filePath);
		} else {
			uri = Uri.fromFile(new File(filePath));
		}
		intent.setDataAndType(uri, fileMimeType);
		return intent;
	}

	/**
	 * get the mime type of a file.
	 * 
	 * @param path
	 *            file path.
	 * @return type string.
	 */
	public static String getFileMimeType(String path) {
		String type = null;
		String extension = getFileExtensionFromUrl(path);
		if ("epub".equals(extension)) {
			type = "application/epub+zip";
		} else {
			String mimeTypeMap = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
			type = TextUtils.isEmpty(mimeTypeMap) ? "*/*" : mimeTypeMap;
		}
		return type;
	}

	/**
	 * get extension of a network file url.
	 * 
	 * @param url
	 *            file path.
	 * @return extension string.
	 */
	public static String getFileExtensionFromUrl(String url) {
		if (!TextUtils.isEmpty(url)) {
			int f = url.lastIndexOf('#');
			if (f > 0) {
				url = url.substring(0, f);
			}
			f = url.lastIndexOf('?');
			if (f > 0) {
				url = url.substring(0, f);
			}
			f = url.lastIndexOf('/');
			String filename = f >= 0 ? url.substring(f + 1) : url;
			if (!TextUtils.isEmpty(filename)) {
				int dotPos = filename.lastIndexOf('.');
				if (dotPos >= 0) {
					return filename.substring(dotPos + 1);
				}
			}
		}
		// Reached for an empty URL, a trailing '/', or a name with no dot.
		return "";
	}

	/**
	 * @return {@code true} if file path exists and is a file, {@code false} when path is not a file.
	 */
	public static boolean isFile(String path) {
		// A null path throws NullPointerException from the File constructor.
		File file = new File(path);
		return file.exists() && !file.isDirectory();
	}
	
	
	private static final String APP_IMG_FOLDER_NAME = "iss/lecshipper/img";
	/**
	 * Uses external storage when it is mounted and falls back to the app's private files directory
	 * otherwise. The image folder is appended and created if absent. Returns null if any step
	 * throws, and the mkdirs result is not checked.
	 */
	public static String getSaveRootPath(Context context) {
		String path = null;
		try {
			File rootFile = null;
			boolean sdCardExist = Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);// 判断sd卡是否存在
			if (sdCardExist) {
				rootFile = Environment.getExternalStorageDirectory();// 获取根目录
			}
			if (rootFile == null) {
				LogUtil.dt("用户手机无SD 卡，或SD 卡不可用");
				rootFile = context.getFilesDir();
			}
			path = rootFile.toString() + File.separator + APP_IMG_FOLDER_NAME;
			File fileCrtPath = new File(path);
			if (!fileCrtPath.exists()) {
				fileCrtPath.mkdirs();
			}
		} catch (Exception e) {
			LogUtil.dt("getSaveRootPath Exception:"+e.getMessage());
		}
		return path;
	}
	public static File createFile(Context context,String fileName){
		String rootPath=getSaveRootPath(context);
		// If rootPath is null, File(String, String) treats fileName as the whole path.
		return new File(rootPath, fileName);
	}
	
}
