/*
 * Checks a server for a newer app build and walks the user through downloading and installing it.
 * checkUpdate starts a VersionCheckTask thread that fetches the version text and posts it to
 * updateHandler. On the handler's thread, isNewerVersion parses the JSON into versionInfo and
 * compares its version with the installed versionName, then the update dialog is shown. Confirming
 * opens the progress dialog and starts DownloadThread, which writes the apk and posts progress
 * (what 1) and completion (what 2) messages, the latter leading to installApk. The listeners and
 * the handler in this package read and write the package-private fields here directly.
 */
package com.mirorix.dyyule.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.mirorix.dyyule.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateChecker {
	/**
	 * Must be an Activity, both for the dialogs and for the listeners that cast it in order to
	 * finish it.
	 */
	Context context;
	private String downloadDir;
	/**
	 * The download dialog; DownloadThread dismisses it after the loop ends or after it catches an
	 * IOException.
	 */
	private Dialog progressDialog;
	/**
	 * Set by DownloadCancelListener on the main thread and read by the download thread after each
	 * chunk.
	 */
	boolean downloadCancelled = false;
	/**
	 * Built in the constructor on the calling thread's Looper, so the checker must be created on a
	 * thread that has one, where every message is then handled.
	 */
	Handler updateHandler;
	ProgressBar progressBar;
	/**
	 * Percent downloaded; DownloadThread writes it before each what-1 message, and UpdateHandler
	 * copies it into progressBar.
	 */
	int progress;
	/**
	 * Filled by parseVersionInfo with String keys version, name, url, updates and ismustupdate,
	 * each present only if the JSON had it.
	 */
	HashMap versionInfo;

	public UpdateChecker(Context ctx) {
		this.updateHandler = new UpdateHandler(this);
		this.context = ctx;
	}

	/**
	 * Returns true at once. The outcome arrives later through updateHandler, and a dialog appears
	 * only if a newer version is found.
	 */
	public boolean checkUpdate() {
		startCheckThread(); // start check update thread.
		return true;
	}

	// start check update thread.
	private void startCheckThread() {
		Thread thread = new Thread(new VersionCheckTask(this));
		thread.start();
	}

	// parse the "version" object of the netstring into a HashMap.
	private HashMap parseVersionInfo(String netString) {
		// Skips any text before the first brace. Empty or null input, or text with no brace
		// (indexOf gives -1), throws here, and isNewerVersion catches that and reports no update.
		if (netString.charAt(0) != '{') {
			netString = netString.substring(netString.indexOf("{"));
		}
		HashMap<String, String> versionInfo = new HashMap<String, String>();
		JSONObject jsonobj;
		try {
			// Expects an object under the key version. If it is missing or the text is not JSON,
			// the catch returns an empty map, which leads to no update.
			jsonobj = new JSONObject(netString).getJSONObject("version");
			if (jsonobj.has("verno")) {
				// The server's verno value is stored under version, the key isNewerVersion reads.
				versionInfo.put("version", jsonobj.getString("verno"));
			}
			if (jsonobj.has("name")) {
				versionInfo.put("name", jsonobj.getString("name"));
			}
			if (jsonobj.has("url")) {
				versionInfo.put("url", jsonobj.getString("url"));
			}
			if (jsonobj.has("updates")) {
				versionInfo.put("updates", jsonobj.getString("updates"));
			}
			if (jsonobj.has("ismustupdate")) {
				versionInfo.put("ismustupdate", jsonobj.getString("ismustupdate"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return versionInfo;
	}

	// check if newer version app existing
	final boolean isNewerVersion(String netString) {
		boolean hasNewer = false;
		String version, currentVersion = getCurrentVersion(context);
		try {
			// Stored on the instance, where showUpdateDialog, DownloadThread, installApk and
			// DownloadCancelListener read it.
			versionInfo = parseVersionInfo(netString);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		if (null != versionInfo) {
			version = (String) versionInfo.get("version");
			// Only a strictly greater server version counts. For example, 1.2 against 1.2.0
			// compares the missing third part as 0 against 0, returns 0 and gives no update.
			if ((null != version && compareVersions(version, currentVersion) > 0))
				hasNewer = true;
		}
		return hasNewer;
	}

	// compares dotted versions part by part as numbers, so "1.10" is newer than "1.9"; a missing
	// part counts as 0 and, of two parts, the longer digit string is the larger.
	private static int compareVersions(String a, String b) {
		// The dot is escaped because split takes a regex. Example: 3.2 against 3.2.1 ties twice,
		// then compares 0 with 1 and returns a negative value.
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			String p = i < x.length ? x[i] : "0", q = i < y.length ? y[i] : "0";
			// Parts of equal length compare character by character, which for digit strings
			// matches numeric order; 27 against 31 gives a negative value.
			int c = p.length() != q.length() ? p.length() - q.length() : p.compareTo(q);
			if (c != 0)
				return c;
		}
		return 0;
	}

	/**
	 * get current version
	 */
	private String getCurrentVersion(Context ctx) {
		String version = null;
		try {
			PackageManager pkgManager = ctx.getPackageManager();
			// Flags 0 ask only for basic package info. A lookup failure leaves version null.
			PackageInfo pkgInfo = pkgManager.getPackageInfo(ctx.getPackageName(), 0);
			version = pkgInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return version;
	}

	/**
	 * show update dialog
	 */
	final void showUpdateDialog() {
		if (null == context)
			return;
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(R.string.soft_update_title);
		String message = context.getString(R.string.soft_update_info) + "\n";
		// contents
		if ("1".equals(versionInfo.get("ismustupdate"))) {
			message = "检测到有新版本，此版本必需更新才能继续使用！\n";
		}
		message += versionInfo.get("updates");
		builder.setMessage(message);
		// two buttons
		builder.setPositiveButton(R.string.soft_update_updatebtn, new UpdateConfirmListener(this));
		// A mandatory update gets a negative button that finishes the activity instead of only
		// dismissing the dialog.
		if ("1".equals(versionInfo.get("ismustupdate"))) {
			builder.setNegativeButton("取消", new ExitOnCancelListener(this));
		} else {
			builder.setNegativeButton(R.string.soft_update_later, new DismissListener(this));
		}
		Dialog updateDialog = builder.create();
		// Back and outside touches cannot close it, so the user must press one of the two buttons.
		updateDialog.setCancelable(false);
		updateDialog.setCanceledOnTouchOutside(false);
		updateDialog.show();
	}

	final void showDownloadDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(R.string.soft_updating);
		final LayoutInflater inflater = LayoutInflater.from(context);
		// The layout must hold a ProgressBar with id update_progress, which UpdateHandler updates
		// on what-1 messages.
		View v = inflater.inflate(R.layout.softupdate_progress, null);
		progressBar = (ProgressBar) v.findViewById(R.id.update_progress);
		builder.setView(v);
		builder.setNegativeButton(R.string.soft_update_cancel, new DownloadCancelListener(this));
		progressDialog = builder.create();
		// Outside touches are blocked but Back is not; closing the dialog with Back does not set
		// downloadCancelled.
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
		// progressBar is assigned before the thread starts, so it is already set when the first
		// what-1 message arrives.
		startDownload();
	}

	private void startDownload() {
		new DownloadThread().start();
	}

	/**
	 * Downloads versionInfo's url into downloadDir and reports progress and completion through
	 * updateHandler.
	 */
	private class DownloadThread extends Thread {
		@Override
		public void run() {
			try {
				String storagePath;
				// Uses the external storage root when it is mounted, otherwise the app's data
				// directory. downloadDir is kept on the instance so installApk can rebuild the
				// same path.
				if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
					storagePath = Environment.getExternalStorageDirectory() + "/";
				} else {
					storagePath = context.getApplicationInfo().dataDir + "/";
				}
				downloadDir = storagePath + "download";
				URL url = new URL((String) versionInfo.get("url"));
				HttpURLConnection conn = (HttpURLConnection) url.openConnection();
				conn.connect();
				// Total size from the response, used as the denominator of the percentage.
				int length = conn.getContentLength();
				InputStream is = conn.getInputStream();

				File file = new File(downloadDir);
				if (!file.exists()) {
					file.mkdir();
				}
				File apkFile = new File(downloadDir, apkFileName());
				FileOutputStream fos = new FileOutputStream(apkFile);
				int count = 0;
				byte buf[] = new byte[1024];
				do {
					int numread = is.read(buf);
					// At end of stream read returns -1, and max keeps count from dropping.
					// Example: with length 2048, after one full 1024-byte read progress is (1024 /
					// 2048) * 100 = 50.
					count += Math.max(numread, 0);
					progress = (int) (((float) count / length) * 100);
					// Sent before the end check, so the final percentage is posted as well.
					updateHandler.sendEmptyMessage(1); // update progress bar
					// A result of zero or less means end of stream; what 2 makes the handler call
					// installApk.
					if (numread <= 0) {
						// download finished
						updateHandler.sendEmptyMessage(2);
						break;
					}
					fos.write(buf, 0, numread);
				} while (!downloadCancelled); // loop while not cancelled by user.
				fos.close();
				is.close();
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// Also reached after a cancel. In that case no what-2 message was sent and the partial
			// file stays on disk.
			progressDialog.dismiss(); // dismiss the dialog
		}
	}

	// install newly downloaded apk
	final void installApk() {
		// Returns silently if the file is missing or its signing certificates differ from those of
		// the installed app.
		File apkfile = new File(downloadDir, apkFileName());
		if (!apkfile.exists() || !hasSameSignature(apkfile)) {
			return;
		}
		Intent i = new Intent(Intent.ACTION_VIEW);
		// Passes the file to the system package installer as a file URI with the apk MIME type.
		i.setDataAndType(Uri.parse("file://" + apkfile.toString()), "application/vnd.android.package-archive");
		context.startActivity(i);
	}

	// file name of the apk inside the download folder
	private String apkFileName() {
		// getName keeps only the last path segment, so a name such as a/b/app.apk becomes app.apk
		// and the file lands directly in downloadDir.
		return new File((String) versionInfo.get("name")).getName();
	}

	// the downloaded apk must be signed with the same certificates as this app
	private boolean hasSameSignature(File apkFile) {
		try {
			PackageManager pm = context.getPackageManager();
			// A null archive info means the file could not be read as a package, and it is
			// rejected below.
			PackageInfo archiveInfo = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
			PackageInfo installedInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
			if (null == archiveInfo || null == archiveInfo.signatures || archiveInfo.signatures.length == 0
					|| null == installedInfo.signatures) {
				return false;
			}
			// Compared as sets, so order does not matter but both sides must hold exactly the same
			// certificates; an apk with one extra certificate fails.
			return new HashSet<Signature>(Arrays.asList(archiveInfo.signatures))
					.equals(new HashSet<Signature>(Arrays.asList(installedInfo.signatures)));
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return false;
		}
	}
}
