/*
 * Handles install results for the game center. The message's obj is an app id looked up in the
 * shared games list; what 0 stores arg2 as that game's download state and marks the game
 * installed.
 */
package com.mirorix.dyyule.data;

import android.os.Handler;
import android.os.Message;

import com.mirorix.dyyule.model.Game;
import com.mirorix.dyyule.receiver.DownloadReceiver;

class DownloadHandler extends Handler {

	final GameCenterFragment owner;
	
	DownloadHandler(GameCenterFragment owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		String appId = (String) msg.obj;
		Game game = DownloadReceiver.findByAppId(GameCenterFragment.games, appId);
		if (game != null) {
			switch (msg.what) {
			case 0:
				game.setDownloadState(msg.arg2);
				game.setInstalled(true);
				// The list is notified only while list 0 is shown.
				if (GameCenterFragment.shownList == 0) {
					owner.notifyGamesChanged();
				}
				break;
			}
		}
	}

}
