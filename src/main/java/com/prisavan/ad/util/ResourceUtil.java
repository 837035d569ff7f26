/*
 * Holds the cache directory path and downloads remote files into it under their file names.
 * initCacheDir must run before the other methods; it picks the external cache when storage is
 * mounted and falls back to the internal one. cacheResourceInThread skips files already present
 * unless forced and fetches the rest on a background thread, so callers learn a resource is ready
 * only when its file exists.
 */
package com.prisavan.ad.util;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.util.Base64;

import com.github.kevinsawicki.http.HttpRequest;
import com.prisavan.ad.json.OpInfo;
import com.prisavan.ad.json.op.App;

import java.io.File;
import java.nio.charset.StandardCharsets;

/**
 * 本地缓存: 插屏图片, 图标, PreferencesUtil 的文件
 */
public abstract class ResourceUtil {
	private static final String TAG = "ResourceUtil";

	public static String sCacheDir;

	public static void initCacheDir(Context context) {
		File dir = null;
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			dir = context.getExternalCacheDir();
		}
		if (dir == null) {
			dir = context.getCacheDir();
		}
		dir.mkdirs();
		sCacheDir = dir.getAbsolutePath() + "/";
	}

	// 按文件名保存，与 url_prefix 无关
	public static String getLocalPath(String url) {
		// Only the last path segment is kept: a url ending in /d2/img_drum.png maps to sCacheDir
		// plus img_drum.png. A url without a slash is used whole, since lastIndexOf gives -1 and
		// the substring starts at 0.
		return sCacheDir + url.substring(url.lastIndexOf('/') + 1);
	}

	public static void cacheResourceInThread(String url) {
		cacheResourceInThread(url, false);
	}

	public static void cacheResourceInThread(final String url, boolean force) {
		final File file = new File(getLocalPath(url));
		if (file.exists() && !force) {
			return;
		}
		// The temp name carries System.nanoTime, so two downloads of the same url started at
		// different moments write different temp files.
		new Thread(new Runnable() {
			@Override
			public void run() {
				// 下载完成后再改名，文件存在即表示可用
				File tmp = new File(file.getPath() + "." + System.nanoTime());
				try {
					HttpRequest request = HttpRequest.get(url);
					if (request.ok()) {
						request.receive(tmp);
						tmp.renameTo(file);
					} else {
						LogUtil.i(TAG, "cache " + url + " failed: " + request.code());
					}
				} catch (HttpRequest.HttpRequestException e) {
					LogUtil.e(TAG, e.getMessage());
				}
			}
		}).start();
	}

	public static void initOpMaterial(Activity activity, OpInfo opInfo) {
		for (App app : opInfo.more) {
			cacheResourceInThread(app.getIcon());
		}
	}

	/**
	 * Prefixes z to the URL-safe Base64 of the UTF-8 bytes, without padding or line breaks; the
	 * tests read a show counter stored under such a key.
	 */
	public static String encodeText(String text) {
		return "z" + Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8),
				Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
	}
}
