/*
 * Receives download progress messages. For what 0 it stores arg2 as the download state of the
 * first game in ChallengeFragment.games, then posts a DownloadFinished refresh to the fragment's
 * installHandler.
 */
package com.mirorix.dyyule.data;

import android.os.Handler;
import android.os.Message;

import com.mirorix.dyyule.model.Game;

class DownloadProgressHandler extends Handler {
	final ChallengeFragment fragment;
	
	DownloadProgressHandler(ChallengeFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			// Only the game at index 0 is updated, whichever download sent the message.
			case 0: 
				((Game)ChallengeFragment.games.get(0)).setDownloadState(msg.arg2);
				
				fragment.installHandler.post(new DownloadFinished(this));
				break;
			default:
				break;
		}
	}
}
