/*
 * Registers a pending install for the detail page's game and copies the downloaded APK out of the
 * cache, all on a background thread. It then either hands the APK to the system package installer
 * or resets the page to its download state. The registry entry is keyed by package name and stores
 * the activity's uiHandler. The install path is built from the cache's apkDir plus the last
 * segment of the APK URL.
 */
package com.mirorix.dyyule.activity;

import android.content.Intent;
import android.net.Uri;

import com.mirorix.dyyule.service.InstallRegistry;
import com.mirorix.dyyule.util.FileCache;

import java.io.File;

class ApkInstallThread extends Thread 
{   
	final ChallengeDetailsActivity activity;
	ApkInstallThread(ChallengeDetailsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
    public void run() 
    {   
    	// 尚未登记时，登记待安装信息
        if (!InstallRegistry.pendingInstalls.containsKey(activity.gameInfo.getPackageName()))
        {
        	// Registered at most once per package; a later run keeps the existing entry and
        	// its handler.
        	final InstallRegistry.PendingInstall pendingInstall = new InstallRegistry.PendingInstall();
        	pendingInstall.gameId = activity.gameInfo.getId();
        	pendingInstall.position = 0;
        	pendingInstall.attempts = 0;
        	pendingInstall.handler = activity.uiHandler;
        	pendingInstall.downloadFrom = 17;
        	InstallRegistry.pendingInstalls.put(activity.gameInfo.getPackageName(), pendingInstall);
        }
    	
    	final String apkUrl = activity.gameInfo.getApkUrl();
        final FileCache fileCache = FileCache.getInstance();
        final String fileName = apkUrl.substring(apkUrl.lastIndexOf('/') + 1, apkUrl.length());
        // The path is plain concatenation, so apkDir must end with a path separator for
        // fullFileName to point into that directory.
        final String fullFileName = fileCache.apkDir + fileName;
        
    	// The copy runs before the validity check and before the intent below refers to the file
    	// at fullFileName.
    	fileCache.copyApkFromCache(activity.context, apkUrl);
    	if(fileCache.isApkPackageValid(activity, apkUrl))
    	{	// 安装.apk文件
    		final Intent intent = new Intent(Intent.ACTION_VIEW);
    		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    		// The standard APK MIME type routes this view intent to the system package installer.
    		// startActivity is called directly from this thread rather than posted.
    		intent.setDataAndType(Uri.fromFile(new File(fullFileName)), "application/vnd.android.package-archive");
    		activity.context.startActivity(intent);    		
    	}
    	else
    	{   //下载文件无效，重置下载状态
    		// Download state 0 is the same state a failed download sets, so the download button comes
    		// back.
    		activity.gameInfo.setDownloadState(0);
    		// No view is touched on this thread. The refresh goes through the activity, and
    		// message 19 is sent to its uiHandler.
    		activity.postRefresh();
    		activity.uiHandler.obtainMessage(19).sendToTarget();
    	}
    }
}
