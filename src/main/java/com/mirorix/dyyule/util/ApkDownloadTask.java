/*
 * Runs the whole download on the calling thread: it connects, then streams the body to the file
 * and broadcasts progress only when the percentage moves. It then closes the streams and takes the
 * file name out of the pending list. Last comes one final broadcast, complete or failed. The
 * pending-list removal and the final broadcast always happen, whether the download succeeded or
 * not.
 */
package com.mirorix.dyyule.util;

import android.content.Context;
import android.content.Intent;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads an APK into the app-private file named after the URL's last segment (FileCache reads
 * it from there) and broadcasts what DownloadReceiver decodes: downloadState 273 progress, 274
 * complete, 275 failed, with downloadProgress (percent), downloadSpeed (KB/s), appId and
 * downloadFrom. Run on its own thread by AppUtils.downloadApk.
 */
class ApkDownloadTask implements Runnable {
	final Context context;
	final String url;
	final String fileName;
	final String appId;
	final int downloadFrom;

	ApkDownloadTask(Context context, String url, String fileName, String appId, int downloadFrom) {
		this.context = context;
		this.url = url;
		this.fileName = fileName;
		this.appId = appId;
		this.downloadFrom = downloadFrom;
	}

	@Override
	public void run() {
		boolean done = false;
		HttpURLConnection conn = null;
		InputStream is = null;
		FileOutputStream fos = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(5 * 1000);
			conn.setReadTimeout(30 * 1000);
			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				// getContentLength is -1 when the server sends no length, which the progress
				// formula below handles.
				int length = conn.getContentLength();
				is = conn.getInputStream();
				fos = context.openFileOutput(fileName, Context.MODE_PRIVATE);
				long start = System.currentTimeMillis();
				long count = 0;
				int lastProgress = -1;
				byte[] buf = new byte[8192];
				int numread;
				while ((numread = is.read(buf)) > 0) {
					fos.write(buf, 0, numread);
					count += numread;
					// Without a Content-Length the progress stays 0 until the end.
					int progress = length > 0 ? (int) (count * 100 / length) : 0;
					// Broadcasting only on a change caps progress broadcasts at about 101 per
					// download, however small the reads.
					if (progress != lastProgress) {
						lastProgress = progress;
						// The floor of 1 ms avoids dividing by zero on a very fast first read.
						// Example: 1,048,576 bytes after 2,000 ms give 1,048,576,000 / 1024 / 2000
						// = 512 KB/s.
						long millis = Math.max(1, System.currentTimeMillis() - start);
						broadcast(273, progress, (int) (count * 1000 / 1024 / millis));
					}
				}
				fos.flush();
				// Reached only after the whole body is written and flushed. A non-200 status skips
				// the block, leaving done false and ending in the 275 failed broadcast.
				done = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (fos != null)
					fos.close();
			} catch (Exception e) {
			}
			try {
				if (is != null)
					is.close();
			} catch (Exception e) {
			}
			if (conn != null)
				conn.disconnect();
		}
		// Locks the same list object as AppUtils.downloadApk. The name is removed after the file
		// is closed and before the final broadcast, so a receiver sees it no longer pending.
		synchronized (AppState.pendingList) {
			AppState.pendingList.remove(fileName);
		}
		if (done)
			broadcast(274, 100, 0);
		else
			broadcast(275, 0, 0);
	}

	private void broadcast(int state, int progress, int speed) {
		// 16 is the game centre's action, 17 the challenge's.
		Intent intent = new Intent(downloadFrom == 16 ? "com.mirorix.dyyule.receiver.ApkDownloadReceiver"
				: "com.mirorix.dyyule.receiver.ChallengeApkDownloadReceiver");
		// Setting the package limits delivery to this app's own receivers.
		intent.setPackage(context.getPackageName());
		intent.putExtra("downloadState", state);
		intent.putExtra("downloadProgress", progress);
		intent.putExtra("downloadSpeed", speed);
		intent.putExtra("appId", appId);
		intent.putExtra("downloadFrom", downloadFrom);
		context.sendBroadcast(intent);
	}
}
