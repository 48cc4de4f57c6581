/*
 * Reacts to package-install broadcasts: when the installed package has a pending entry in
 * InstallRegistry, it sends that entry's handler the game id and then removes the entry, and an
 * entry with no handler is just removed.
 */
package com.mirorix.dyyule.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.util.Log;

import com.mirorix.dyyule.data.GameCenterFragment;
import com.mirorix.dyyule.receiver.DownloadReceiver;

public   class Receiver extends BroadcastReceiver{
	public Context context;
	/**
	 * Android creates receivers declared in the manifest through this no-argument constructor.
	 */
	public  Receiver(){}
	public Receiver(Context context){
		this.context = context;
		}
	@Override
	public void onReceive(Context context, Intent intent) {
		Log.e("lgw", "收到------>"+intent.getAction());
		if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
                // The broadcast data is a package: URI, whose scheme-specific part is the
                // installed package name.
                String packageName = intent.getData().getSchemeSpecificPart();
	            // Other actions, and packages with no entry, are ignored and the map is left
	            // unchanged.
	            if (InstallRegistry.pendingInstalls.containsKey(packageName)) {
	            	String gameId = ((InstallRegistry.PendingInstall) InstallRegistry.pendingInstalls.get(packageName)).gameId;
	            	if(((InstallRegistry.PendingInstall) InstallRegistry.pendingInstalls.get(packageName)).handler!=null){
		            		Log.e("lgw", "==========Receiver getAddScore:"+gameId);
		            		// The return value of this lookup is not used here.
		            		DownloadReceiver.findByAppId(GameCenterFragment.games, gameId);
		                    // The handler gets what 0 and arg2 3, with the entry's game id as obj.
		                    Message msg = ((InstallRegistry.PendingInstall) InstallRegistry.pendingInstalls.get(packageName)).handler.obtainMessage(0);
				            msg.obj = gameId;
				            msg.arg2 = 3;
    						msg.sendToTarget(); 
    						InstallRegistry.pendingInstalls.remove(packageName);//clean
	            	}else{
	            	InstallRegistry.pendingInstalls.remove(packageName);//clean
	            	}
		            		    }
				}
		}
		
}
