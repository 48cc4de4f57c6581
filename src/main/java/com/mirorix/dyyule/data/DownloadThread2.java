package com.mirorix.dyyule.data;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import java.io.File;

import com.mirorix.dyyule.model.Game;
import com.mirorix.dyyule.service.InstallRegistry;
import com.mirorix.dyyule.util.FileCache;

class DownloadThread2 extends Thread{

   final GameCenterFragment outer;
     private final Game challenge;
         private final Handler handler;
     private final int index;

         DownloadThread2(GameCenterFragment gamecenterfragment, Game Game, Handler handler2, int i) {
            outer = gamecenterfragment;
            challenge = Game;
           handler = handler2;
            index = i;
        }

        @Override
        public void run()
        {
            Game local_Challenge = challenge;
            if(handler != null && !InstallRegistry.pendingInstalls.containsKey(local_Challenge.getExt()))
            {
               InstallRegistry.PendingInstall localPendingInstall = new InstallRegistry.PendingInstall();
                localPendingInstall.token = local_Challenge.getGameId();
                localPendingInstall.flags = GameCenterFragment.games.indexOf(local_Challenge);
                localPendingInstall.handler = handler;
               localPendingInstall.score = index;
                InstallRegistry.pendingInstalls.put(local_Challenge.getExt(), localPendingInstall);
            }
            String coverImage = local_Challenge.getCoverImage();
            FileCache cache = FileCache.getInstance();
            String str1 = coverImage.substring(1 + coverImage.lastIndexOf('/'), coverImage.length());
            String SDCardPath = (new StringBuilder(String.valueOf(FileCache.getInstance().apkDir))).append(str1).toString();
           File local3 = new File(SDCardPath);
            cache.copyApkFromCache(outer.context, coverImage);
            if(local3 != null && local3.exists())
            {
                Intent locIntent = new Intent("android.intent.action.VIEW");
                locIntent.setFlags(0x20000000);
                locIntent.setDataAndType(Uri.fromFile(local3), "application/vnd.android.package-archive");
              outer.context.startActivity(locIntent);
            } else
            {
                outer.listHandler.obtainMessage(19).sendToTarget();
                local_Challenge.setStepCount(0);
                handler.post(new AdapterRefresher(this));
            }
        }
    }
