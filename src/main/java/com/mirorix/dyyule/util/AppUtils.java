/*
 * Static helpers and shared settings for the screens. The helpers that take no context rely on the
 * context field, so MainActivity must set it before they run. The progress dialog lives in
 * AppState.dialog, so showing and dismissing share that one slot. downloadApk records the file as
 * pending and hands the transfer to ApkDownloadTask on a new thread. sendPackageInfo gathers the
 * package's version, the channel and the app code and queues them through GameServerClient.
 */
package com.mirorix.dyyule.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.mirorix.dyyule.R;
import com.mirorix.dyyule.server.GameServerClient;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Helpers shared by all screens: toast, the progress dialog, the end of a pull-to-refresh, the
 * image loader and its display options, screen size, APK download, device and channel ids, and
 * the startup checks.
 */
public class AppUtils {
	/** Set by MainActivity.onCreate; used by the helpers that take no context. */
	public static Context context;
	/** 本应用的编号 (item= in the version check) */
	public static String appCode = AppState.code;
	/** 屏幕宽度、高度 (px) */
	public static int screenWidth;
	/**
	 * Both stay 0 until assigned; nothing in this class sets them.
	 */
	public static int screenHeight;

	/** Configured by MainActivity.initImageLoader. */
	public static ImageLoader imageLoader = ImageLoader.getInstance();
	/** 小图：图标、列表中的头像 */
	public static DisplayImageOptions loadingOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
			.build();
	/** 大图：图片、截图、广告 */
	public static DisplayImageOptions loadingBigOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
			.imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565).build();
	/** 用户头像, the default avatar until it is loaded */
	public static DisplayImageOptions userIconOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.usericon)
			.showImageForEmptyUri(R.drawable.usericon).showImageOnFail(R.drawable.usericon).cacheInMemory(true).cacheOnDisk(true)
			.build();

	private static final String TAG = "AppUtils";
	/** the server's time format */
	private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

	public static void showToast(Context c, String msg) {
		Toast.makeText(c, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Shows the one modal loading dialog; dismissProgressDialog closes it.
	 */
	public static void showProgressDialog(Context c) {
		// Closing any earlier dialog first keeps one in AppState.dialog. Otherwise the previous
		// one would stay on screen with no reference left to dismiss it.
		dismissProgressDialog();
		TransientDialog dialog = new TransientDialog(c, R.style.dialog);
		dialog.setContentView(new ProgressBar(c));
		// Stored before show, so a dismiss arriving right after this call still finds it.
		AppState.dialog = dialog;
		dialog.show();
	}

	/** Safe when no dialog is showing, and from any thread. */
	public static void dismissProgressDialog() {
		if (AppState.dialog != null) {
			AppState.dialog.dismiss();
			// Clearing the reference makes a second dismiss do nothing.
			AppState.dialog = null;
		}
	}

	/**
	 * For an empty reply: posts to h the hiding of bar (when given) and of the progress dialog.
	 */
	public static void hideProgressLater(Context c, Handler h, ProgressBar bar) {
		// Posting runs the hiding on h's thread after the message h is currently handling. A null
		// bar is skipped by the runnable.
		h.post(new HideProgressRunnable(bar));
	}

	/**
	 * Ends the refresh state of list once the current callback has returned.
	 */
	public static void refreshListLater(PullToRefreshBase<?> list) {
		// The handler is bound to the main looper, so the refresh ends on the UI thread even when
		// this is called from a worker.
		new Handler(Looper.getMainLooper()).post(new RefreshCompleteRunnable(list));
	}

	/** The text of an asset file, trimmed; "" when it can't be read. */
	public static String readAsset(Context c, String name) {
		try {
			InputStream is = c.getAssets().open(name);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[1024];
			int n;
			while ((n = is.read(buf)) > 0)
				out.write(buf, 0, n);
			is.close();
			// All bytes are decoded once at the end, and trim drops surrounding whitespace, so a
			// file holding "abc\n" gives "abc".
			return out.toString("UTF-8").trim();
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/** 推广渠道ID (assets/channelid) */
	public static String getChannelId() {
		return readAsset(context, "channelid");
	}

	/** The device id that needs no phone permission: the Android id. */
	public static String getDeviceId() {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public static boolean isWifiConnected() {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// With no active network, getActiveNetworkInfo gives null, which yields false. A connected
		// mobile network is also false.
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	public static boolean isPackageInstalled(Context c, String pkg) {
		try {
			// Flags 0 ask for nothing extra; only whether the lookup throws matters.
			c.getPackageManager().getPackageInfo(pkg, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * 距当前时间: a server time (yyyy-MM-dd HH:mm:ss) as "刚刚", "N分钟前", "N小时前", "N天前", or its
	 * date when a month or more ago. Text that isn't such a time comes back as it is.
	 */
	public static String formatTimeAgo(String time) {
		Date date;
		try {
			// A new formatter on every call means no SimpleDateFormat instance is shared between
			// threads. Parsing uses the device's default time zone.
			date = new SimpleDateFormat(TIME_FORMAT).parse(time);
		} catch (ParseException e) {
			return time;
		}
		// Integer division truncates, so 119 minutes gives "1小时前" and 150 minutes gives "2小时前". A
		// time in the future gives a negative value and hence "刚刚".
		long minutes = (System.currentTimeMillis() - date.getTime()) / 60000;
		if (minutes < 1)
			return "刚刚";
		if (minutes < 60)
			return minutes + "分钟前";
		if (minutes < 24 * 60)
			return (minutes / 60) + "小时前";
		// The cutoff is 30 × 24 × 60 = 43,200 minutes, so 29 days shows "29天前" and 30 days shows
		// the date.
		if (minutes < 30 * 24 * 60)
			return (minutes / (24 * 60)) + "天前";
		return new SimpleDateFormat("yyyy-MM-dd").format(date);
	}

	/**
	 * Drops what a nickname can't carry to the server: the reply separators '#' and '&', and
	 * characters outside the basic plane (emoji).
	 */
	public static String filterValidChars(String s) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < s.length(); i++) {
			char ch = s.charAt(i);
			// Example: "a#b&c" followed by an emoji gives "abc", because the emoji's two surrogate
			// chars are both dropped.
			if (ch != '#' && ch != '&' && !Character.isSurrogate(ch))
				sb.append(ch);
		}
		return sb.toString();
	}

	/**
	 * Starts downloading the APK at url for the game appId; downloadFrom is 16 (game centre) or 17
	 * (challenge) and picks the broadcast DownloadReceiver listens to. The file is the app-private
	 * file named after the URL's last segment; it is in AppState.pendingList while it loads.
	 */
	public static void downloadApk(Context c, String url, String appId, int downloadFrom) {
		String fileName = url.substring(url.lastIndexOf('/') + 1);
		// Locks the list itself, the same lock ApkDownloadTask takes when it removes the name.
		synchronized (AppState.pendingList) {
			AppState.pendingList.add(fileName);
		}
		// A new thread per call, so downloads run in parallel. Passing the application context
		// means no Activity is held for the download's lifetime.
		new Thread(new ApkDownloadTask(c.getApplicationContext(), url, fileName, appId, downloadFrom)).start();
	}

	/**
	 * Checks the certificate this app is signed with. The sources hold no expected certificate,
	 * so none can match: the check never passes, and it says so in the log.
	 */
	public static void checkSignature() {
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
					PackageManager.GET_SIGNATURES);
			// A null signatures array is counted as 0 rather than throwing.
			int count = info.signatures == null ? 0 : info.signatures.length;
			Log.w(TAG, "signature not verified (" + count + " certificates, no expected signature)");
		} catch (PackageManager.NameNotFoundException e) {
			Log.w(TAG, "signature not verified", e);
		}
	}

	/**
	 * Reports this app's package, version, channel and app code to the server.
	 */
	public static void sendPackageInfo() {
		// Stays "" if the lookup fails; the report is still sent with an empty version.
		String version = "";
		try {
			version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// The call only queues command 027; the reply arrives later on the handlers.
		GameServerClient.sendPackageInfo(context.getPackageName(), version, getChannelId(), appCode);
	}
}
