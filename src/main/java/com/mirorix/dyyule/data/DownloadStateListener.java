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
	public void onDownloadProgress(Game game, int progress, int speed,
			int downloadFrom) {
		if(game!=null){
			game.setDownloadState(1);
			game.setProgress(progress);
		}
		// The list is notified even when game is null.
		owner.notifyGamesChanged();
	}

	@Override
	public void onDownloadFailed(Game game, int downloadFrom) {
		if(game!=null){
			// Failure resets the game to state 0 and names it in a toast.
			game.setDownloadState(0);
			AppUtils.showToast(owner.context, "<"+game.getName()+">下载失败");
		}
		owner.notifyGamesChanged();
	}

	@Override
	public void onDownloadComplete(Game game, int downloadFrom) {
		if(game!=null){
			Log.d("state", "onDownloadComplete:::"+game.getDownloadState());
			// Sets state 2 first, then passes the game and its downloadFrom to owner.installGame with
			// the install handler.
			game.setDownloadState(2);
			
			owner.notifyGamesChanged();
			owner.installGame(game, owner.installHandler, downloadFrom);
		}
	}

}
