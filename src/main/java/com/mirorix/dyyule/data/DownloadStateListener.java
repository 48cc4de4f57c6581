package com.mirorix.dyyule.data;

import android.util.Log;

import com.mirorix.dyyule.listener.DownloadListener;
import com.mirorix.dyyule.model.Game;
import com.mirorix.dyyule.util.AppUtils;

class DownloadStateListener implements DownloadListener {

	final GameCenterFragment owner;
	
	DownloadStateListener(GameCenterFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onDownloadProgress(Game app, int progress, int totalSize,
			int speed) {
		if(app!=null){
			app.setStepCount(1);
			app.setCurrentStep(progress);
		}
		// The list is notified even when app is null, while its view is there.
		if (owner.gameAdapter != null)
			owner.gameAdapter.notifyDataSetChanged();
	}

	@Override
	public void onDownloadFailed(Game app, int errorCode) {
		if(app!=null){
			// Failure resets the game to step 0 and names it in a toast.
			app.setStepCount(0);
			AppUtils.showToast(owner.context, "<"+app.getGameName()+">下载失败");
		}
		if (owner.gameAdapter != null)
			owner.gameAdapter.notifyDataSetChanged();
	}

	@Override
	public void onDownloadComplete(Game app, int pos) {
		if(app!=null){
			Log.d("state", "onDownloadComplete:::"+app.getStepCount());
			// Sets step 2 first, then passes the game and its position to owner.startDownload with
			// the list handler.
			app.setStepCount(2);
			
			if (owner.gameAdapter != null)
				owner.gameAdapter.notifyDataSetChanged();
			owner.startDownload(app, owner.listHandler, pos);
		}
	}

}
