/*
 * Worker thread that installs a game's APK. First, if a handler is given, it records a pending
 * install in InstallRegistry, keyed by package name. It then copies the APK from the file cache
 * into the APK directory. When the file exists, it opens the system installer. If the copy
 * produced no file, it sends message 19 to the fragment's installHandler, resets the game to state
 * 0 and posts AdapterRefresher so the list is redrawn.
 */
package com.mirorix.dyyule.data;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import java.io.File;

import com.mirorix.dyyule.model.Game;
import com.mirorix.dyyule.service.InstallRegistry;
import com.mirorix.dyyule.util.FileCache;

class DownloadThread2 extends Thread{

   final GameCenterFragment owner;
     private final Game game;
         private final Handler handler;
     private final int downloadFrom;

         DownloadThread2(GameCenterFragment owner, Game game, Handler handler, int downloadFrom) {
            this.owner = owner;
            this.game = game;
           this.handler = handler;
            this.downloadFrom = downloadFrom;
        }

        @Override
        public void run()
        {
            // Only the first request for a package is registered; a second install of the same
            // package keeps the earlier entry and its handler.
            if(handler != null && !InstallRegistry.pendingInstalls.containsKey(game.getPackageName()))
            {
               InstallRegistry.PendingInstall pendingInstall = new InstallRegistry.PendingInstall();
                pendingInstall.gameId = game.getId();
                // indexOf gives -1 when the game is not in GameCenterFragment.games.
                pendingInstall.position = GameCenterFragment.games.indexOf(game);
                pendingInstall.handler = handler;
               pendingInstall.downloadFrom = downloadFrom;
                InstallRegistry.pendingInstalls.put(game.getPackageName(), pendingInstall);
            }
            String apkUrl = game.getApkUrl();
            FileCache fileCache = FileCache.getInstance();
            // The local file name is the part of the URL after the last slash, so
            // "files/x/game.apk" becomes "game.apk" under apkDir.
            String fileName = apkUrl.substring(1 + apkUrl.lastIndexOf('/'), apkUrl.length());
            String localPath = fileCache.apkDir + fileName;
           File apkFile = new File(localPath);
            fileCache.copyApkFromCache(owner.context, apkUrl);
            if(apkFile != null && apkFile.exists())
            {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // The file URI with the package-archive MIME type makes ACTION_VIEW open the
                // package installer on the copied file.
                intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
              owner.context.startActivity(intent);
            } else
            {
                owner.installHandler.obtainMessage(19).sendToTarget();
                game.setDownloadState(0);
                handler.post(new AdapterRefresher(this));
            }
        }
    }
