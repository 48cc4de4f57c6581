/*
 * Background thread that prepares one game's APK and opens the system installer for it. When a
 * handler is given, it first records a PendingInstall under the game's package name, so that later
 * install events can be matched to the game and its handler. It then asks FileCache to copy the
 * APK for the URL and looks for the file in apkDir. If the file exists, it opens it with the
 * package-archive viewer; otherwise it resets the game's download state to 0 and refreshes the
 * fragment.
 */
package com.mirorix.dyyule.data;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import com.mirorix.dyyule.model.Game;
import com.mirorix.dyyule.service.InstallRegistry;
import com.mirorix.dyyule.util.FileCache;

import java.io.File;

class DownloadThread extends Thread{
	final ChallengeFragment fragment;
	private final Game game;
	private final Handler handler;
	private final int downloadFrom;
	
	DownloadThread(ChallengeFragment fragment, Game game, Handler handler, int downloadFrom){
		this.fragment = fragment;
		this.game = game;
		this.handler = handler;
		this.downloadFrom = downloadFrom;
	}
	
	@Override
    public void run() {
        if (handler != null) {
        	// An existing entry for the same package is kept as it is, so a repeated start does
        	// not replace its handler or downloadFrom.
        	if (!InstallRegistry.pendingInstalls.containsKey(game.getPackageName())) {
        		InstallRegistry.PendingInstall pendingInstall = new InstallRegistry.PendingInstall();
        		pendingInstall.gameId = game.getId();
        		pendingInstall.position = 0;
        		pendingInstall.handler = handler;
        		pendingInstall.downloadFrom = downloadFrom;
        		
        		InstallRegistry.pendingInstalls.put(game.getPackageName(), pendingInstall);
        	}
    	}
        String apkUrl = game.getApkUrl();
        FileCache fileCache = FileCache.getInstance();
        // The file name is everything after the last slash, so ".../files/b.apk" gives "b.apk".
        // With no slash, lastIndexOf returns -1 and the whole URL is used.
        String fileName = apkUrl.substring(apkUrl.lastIndexOf('/')+1, apkUrl.length());
        String localPath = fileCache.apkDir + fileName;
			
		File apkFile = new File(localPath);
		fileCache.copyApkFromCache(fragment.context, apkUrl);
			
		if(apkFile != null && apkFile.exists()){
			// SINGLE_TOP reuses the installer activity if it is already on top instead of stacking
			// another copy.
			Intent intent = new Intent(Intent.ACTION_VIEW);
	        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
	        Uri uri = Uri.fromFile(apkFile);
	        intent.setDataAndType(uri, "application/vnd.android.package-archive");
	        fragment.context.startActivity(intent);
		} else {
			game.setDownloadState(0);					
			fragment.refreshGameInfo();
		}
    }
}
